/*
 * Holds 16 int identifiers for styles, whose low bits cover 0x00 through 0x0f exactly once each
 * under the 0x7f0b prefix, listed in ASCII order of their names.
 */
package unnamed;

public final class StyleRes {
    /**
     * Names starting with a capital letter come first, because uppercase letters sort before
     * lowercase in ASCII.
     */
    public static final int AnimBottom = 0x7f0b000f;
    public static final int AppBaseTheme = 0x7f0b0000;
    public static final int AppTheme = 0x7f0b0002;
    public static final int CustomDialog = 0x7f0b0006;
    public static final int CustomProgressDialog = 0x7f0b0007;
    public static final int animation2_dialog = 0x7f0b0003;
    public static final int common_list_view = 0x7f0b0008;
    public static final int contact_info_padding = 0x7f0b0004;
    public static final int no_title_dialog = 0x7f0b0005;
    public static final int process_3g_with_60black = 0x7f0b000a;
    public static final int process_3g_with_black = 0x7f0b0009;
    public static final int process_3g_with_white = 0x7f0b000b;
    public static final int process_4g_with_60black = 0x7f0b000d;
    public static final int process_4g_with_black = 0x7f0b000c;
    public static final int process_4g_with_white = 0x7f0b000e;
    public static final int weekName = 0x7f0b0001;
}
