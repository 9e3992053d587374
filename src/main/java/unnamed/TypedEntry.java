/*
 * Pairs an int kind code with a ContentInfo channel.
 */
package unnamed;

public final class TypedEntry {

	public int kind;
	public ContentInfo channel;

}
