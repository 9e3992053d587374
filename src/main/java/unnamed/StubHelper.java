/*
 * Contains only an empty private static method, so it has no effect.
 */
package unnamed;

public final class StubHelper {

	private static void init() {
	}

}
