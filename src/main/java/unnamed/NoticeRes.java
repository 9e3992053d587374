/*
 * One int identifier, notice, low index 0 under the 0x7f05 prefix.
 */
package unnamed;

public final class NoticeRes {
    public static final int notice = 0x7f050000;
}
