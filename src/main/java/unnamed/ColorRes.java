/*
 * Holds the int identifiers for colors as public static final constants, so other code can name a
 * color by field instead of by number. Every value has the same 0x7f09 upper half and differs only
 * in its low 16 bits. Those low bits run from 0x0000 to 0x0033 with no gaps and no repeats across
 * all 52 fields. Fields are listed in ASCII order of their names, so the values are out of order.
 * Each initializer is a constant expression, so Java copies the value into every class that reads
 * it, and a changed value reaches that class only after it is recompiled.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it has no instance state, only the static fields
 * below.
 */
public final class ColorRes {
    /**
     * alarm_clear_txt is 0x20, yet the next two fields are 0x1e and 0x1d, so a field's place in
     * this list tells nothing about its value.
     */
    public static final int alarm_clear_txt = 0x7f090020;
    public static final int alarm_disalarm_description_txt = 0x7f09001e;
    public static final int alarm_disalarm_time_txt = 0x7f09001d;
    public static final int background_color = 0x7f090017;
    public static final int bar_black = 0x7f090005;
    public static final int color_38 = 0x7f090006;
    public static final int color_b2 = 0x7f090007;
    public static final int color_cd = 0x7f09000a;
    public static final int color_e6 = 0x7f090008;
    public static final int color_f5 = 0x7f090009;
    public static final int common_black = 0x7f090003;
    public static final int common_light_green = 0x7f090001;
    public static final int common_red = 0x7f090004;
    public static final int common_touming = 0x7f090022;
    /**
     * common_transparent holds the lowest value here, 0x7f090000, and dialog_txt the highest,
     * 0x7f090033.
     */
    public static final int common_transparent = 0x7f090000;
    public static final int common_white = 0x7f090002;
    public static final int device_offline_txt_color = 0x7f09001c;
    public static final int dialog_txt = 0x7f090033;
    public static final int experience_pic_pressed = 0x7f090023;
    public static final int experience_pic_unpress = 0x7f090024;
    public static final int grey = 0x7f09000b;
    public static final int grey_deep_transparent_color = 0x7f090013;
    public static final int grey_transparent_color = 0x7f090012;
    public static final int light_grey_for_custom_bg = 0x7f090011;
    public static final int menu_background_lan = 0x7f09002f;
    public static final int menu_background_pro = 0x7f09002e;
    public static final int menu_bar_live = 0x7f090029;
    public static final int menu_tran_color = 0x7f090028;
    public static final int mobile_instruction_txt = 0x7f090015;
    public static final int new_account_login_edit = 0x7f090010;
    public static final int notice_text_color = 0x7f090018;
    public static final int query_alarm_bg = 0x7f09000c;
    public static final int query_alarm_level1 = 0x7f09000d;
    public static final int query_alarm_level2 = 0x7f09000e;
    public static final int query_alarm_level3 = 0x7f09000f;
    public static final int register_success_fail_txt = 0x7f09001f;
    public static final int safe_page_low = 0x7f090025;
    public static final int safe_page_lower = 0x7f090027;
    public static final int safe_page_up = 0x7f090026;
    public static final int setting_page_name_txt = 0x7f090016;
    public static final int setting_seek_text = 0x7f090014;
    public static final int submit_btn_txt = 0x7f090031;
    public static final int title_black_color = 0x7f090032;
    public static final int video_color = 0x7f090030;
    public static final int white_transparent = 0x7f090021;
    public static final int wifi_inuse = 0x7f090019;
    public static final int wifi_item_bg = 0x7f09001b;
    public static final int wifi_txt_color = 0x7f09001a;
    /**
     * The four yun_ fields take the consecutive values 0x2a through 0x2d in the order listed.
     */
    public static final int yun_back_nomorl = 0x7f09002a;
    public static final int yun_back_pressed = 0x7f09002b;
    public static final int yun_text_nomorl = 0x7f09002c;
    public static final int yun_text_pressed = 0x7f09002d;
}
