/*
 * One int identifier, base, low index 0 under the 0x7f0c prefix.
 */
package unnamed;

public final class IdRes {
    public static final int base = 0x7f0c0000;
}
