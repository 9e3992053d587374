/*
 * Two int dimension identifiers, low indexes 0 and 1 under the 0x7f0a prefix.
 */
package unnamed;

public final class DimenRes {
    public static final int activity_horizontal_margin = 0x7f0a0000;
    public static final int activity_vertical_margin = 0x7f0a0001;
}
