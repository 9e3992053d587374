/*
 * Maps 520 names to int ids as a single table of public static final int fields. It has no methods
 * and no mutable state, so callers only read fields and there is no call order to follow. Values
 * run from 0x7f020000 to 0x7f020207, each one above the field before it, and the names run in
 * ascending character order, so a field's place in the list fixes its value. Every field is a
 * compile-time constant, so the Java compiler copies the literal into each class that reads it
 * instead of loading it from here at run time.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide constants. With only static fields it needs no
 * instance, and code reads values as DrawableIds.name. Each field is a constant expression, so it
 * may serve as a case label in a switch. Such a switch needs its labels to be distinct, which the
 * table keeps by giving every name its own value.
 */
public final class DrawableIds {
  /**
   * Position zero of the sequence. Each later value is 0x7f020000 plus the field's zero-based
   * position, so the top 16 bits stay 0x7f02 throughout and only the low 16 bits change. To get a
   * field's position, subtract this value: add_equipment_pic2 at 0x7f02000a is position 10.
   */
  public static final int accel_dial_plate = 0x7f020000;
  public static final int add_account_icon = 0x7f020001;
  public static final int add_device_bg = 0x7f020002;
  public static final int add_device_normal = 0x7f020003;
  public static final int add_device_pressed = 0x7f020004;
  public static final int add_equipment_blue_light = 0x7f020005;
  public static final int add_equipment_btn_look = 0x7f020006;
  public static final int add_equipment_btn_unlook = 0x7f020007;
  public static final int add_equipment_pic1 = 0x7f020008;
  /**
   * pic1_1 comes after pic1 because a name that is a prefix of another sorts first. It comes
   * before pic2 because at the first differing character '1' is below '2'. Taking 0x09 here is
   * what leaves pic2 at 0x0a.
   */
  public static final int add_equipment_pic1_1 = 0x7f020009;
  public static final int add_equipment_pic2 = 0x7f02000a;
  public static final int add_equipment_pic3 = 0x7f02000b;
  public static final int add_equipment_pic4 = 0x7f02000c;
  public static final int add_equipment_red_light_1 = 0x7f02000d;
  public static final int add_equipment_red_light_2 = 0x7f02000e;
  /**
   * redblue_light takes 0x0f after red_light_1 and red_light_2. Comparing 'red_' with 'redb', '_'
   * (0x5F) is below 'b' (0x62), so both underscore names get the lower ids 0x0d and 0x0e.
   */
  public static final int add_equipment_redblue_light = 0x7f02000f;
  public static final int add_equipment_whirl = 0x7f020010;
  /**
   * The alarm_disalarm_ names fill positions 17 to 26 (0x11 to 0x1a). They precede alarm_image_ at
   * 0x1b because 'd' is below 'i' in the first character after 'alarm_'.
   */
  public static final int alarm_disalarm_down_more = 0x7f020011;
  public static final int alarm_disalarm_left_pressed = 0x7f020012;
  public static final int alarm_disalarm_left_unpress = 0x7f020013;
  public static final int alarm_disalarm_middle_pressed = 0x7f020014;
  public static final int alarm_disalarm_middle_unpress = 0x7f020015;
  public static final int alarm_disalarm_right_pressed = 0x7f020016;
  public static final int alarm_disalarm_right_unpress = 0x7f020017;
  public static final int alarm_disalarm_time_change_left = 0x7f020018;
  public static final int alarm_disalarm_time_change_middle = 0x7f020019;
  public static final int alarm_disalarm_time_change_right = 0x7f02001a;
  public static final int alarm_image_bg = 0x7f02001b;
  public static final int alarm_image_down = 0x7f02001c;
  public static final int alarm_image_up = 0x7f02001d;
  public static final int alarm_list_image = 0x7f02001e;
  public static final int alarm_list_vedio = 0x7f02001f;
  public static final int alarm_normal = 0x7f020020;
  public static final int alarm_pressed = 0x7f020021;
  public static final int alarm_un = 0x7f020022;
  public static final int alarm_video_bg = 0x7f020023;
  public static final int alarm_video_down = 0x7f020024;
  public static final int alarm_video_up = 0x7f020025;
  public static final int all_rongliang = 0x7f020026;
  public static final int alphabet_bg = 0x7f020027;
  public static final int alphabet_bg_pressed = 0x7f020028;
  public static final int alphabet_bg_unpressed = 0x7f020029;
  public static final int arrow_down = 0x7f02002a;
  public static final int available_rongliang = 0x7f02002b;
  public static final int backgound_down = 0x7f02002c;
  public static final int bar_btn_add = 0x7f02002d;
  public static final int bar_btn_back = 0x7f02002e;
  public static final int bar_btn_back_1 = 0x7f02002f;
  public static final int bar_btn_home = 0x7f020030;
  /**
   * bg sits at 0x31, position 49, between bar_btn_home and billing_status_disable. Order is
   * decided character by character, not by length: 'a' < 'g' puts bar_ first, and 'g' < 'i' puts
   * bg before billing_.
   */
  public static final int bg = 0x7f020031;
  public static final int billing_status_disable = 0x7f020032;
  public static final int billing_status_offical = 0x7f020033;
  public static final int billing_status_try = 0x7f020034;
  public static final int billing_status_will_stop = 0x7f020035;
  public static final int bottom_filleted_corner_bg = 0x7f020036;
  public static final int btn_after_bg = 0x7f020037;
  public static final int btn_after_nor = 0x7f020038;
  public static final int btn_after_pre = 0x7f020039;
  public static final int btn_after_un = 0x7f02003a;
  /**
   * btn_all at 0x3b lands after the btn_after_ names and before btn_before_bg, because 'af' < 'al'
   * < 'be'. Grouping by meaning plays no part in where a name lands.
   */
  public static final int btn_all = 0x7f02003b;
  public static final int btn_before_bg = 0x7f02003c;
  public static final int btn_before_nor = 0x7f02003d;
  public static final int btn_before_pre = 0x7f02003e;
  public static final int btn_before_un = 0x7f02003f;
  public static final int btn_blue = 0x7f020040;
  public static final int btn_cancle = 0x7f020041;
  public static final int btn_choose_alarm = 0x7f020042;
  public static final int btn_choose_alarm_un = 0x7f020043;
  public static final int btn_cloud_no = 0x7f020044;
  public static final int btn_cloud_nor = 0x7f020045;
  public static final int btn_default = 0x7f020046;
  public static final int btn_delete_orange = 0x7f020047;
  public static final int btn_details = 0x7f020048;
  public static final int btn_device_settings = 0x7f020049;
  public static final int btn_download = 0x7f02004a;
  public static final int btn_enter_main = 0x7f02004b;
  public static final int btn_flow = 0x7f02004c;
  public static final int btn_flow_bind = 0x7f02004d;
  public static final int btn_flow_monitoring = 0x7f02004e;
  public static final int btn_flow_nar = 0x7f02004f;
  public static final int btn_flow_sel = 0x7f020050;
  public static final int btn_full_screen = 0x7f020051;
  public static final int btn_history = 0x7f020052;
  public static final int btn_list = 0x7f020053;
  public static final int btn_list_bg = 0x7f020054;
  public static final int btn_list_press = 0x7f020055;
  public static final int btn_live = 0x7f020056;
  public static final int btn_login = 0x7f020057;
  public static final int btn_more = 0x7f020058;
  public static final int btn_nar = 0x7f020059;
  public static final int btn_picture = 0x7f02005a;
  public static final int btn_picture_bg = 0x7f02005b;
  public static final int btn_picture_press = 0x7f02005c;
  public static final int btn_play = 0x7f02005d;
  /**
   * btn_press (0x5e) and btn_pressed (0x5f) are separate ids even though one name is a prefix of
   * the other. Here the shorter name takes the lower value, as string order requires.
   */
  public static final int btn_press = 0x7f02005e;
  public static final int btn_pressed = 0x7f02005f;
  public static final int btn_pulldown = 0x7f020060;
  public static final int btn_register = 0x7f020061;
  public static final int btn_shrink_screen = 0x7f020062;
  public static final int btn_storage = 0x7f020063;
  public static final int btn_storage_un = 0x7f020064;
  public static final int btn_test = 0x7f020065;
  public static final int btn_tick = 0x7f020066;
  public static final int btn_try = 0x7f020067;
  public static final int btn_unpressed = 0x7f020068;
  public static final int btn_wifi = 0x7f020069;
  public static final int btn_wifi_un = 0x7f02006a;
  /**
   * btndrawable_qr at 0x6b comes after every btn_ field, which ends with btn_wifi_un at 0x6a. '_'
   * (0x5F) is below 'd' (0x64), so the whole btn_ run sorts ahead. button_split follows at 0x6c
   * because 'n' < 'u'.
   */
  public static final int btndrawable_qr = 0x7f02006b;
  public static final int button_split = 0x7f02006c;
  public static final int calendar_circle = 0x7f02006d;
  public static final int cancle_words = 0x7f02006e;
  public static final int centering = 0x7f02006f;
  public static final int check_item_style = 0x7f020070;
  public static final int check_item_style_sd = 0x7f020071;
  /**
   * The cloud_ names take 21 consecutive ids, 0x72 to 0x86 (positions 114 to 134). Several come in
   * threes such as cloud_down, cloud_down_bg and cloud_down_selected, and each member of a three
   * is its own value.
   */
  public static final int cloud_angle_title = 0x7f020072;
  public static final int cloud_down = 0x7f020073;
  public static final int cloud_down_bg = 0x7f020074;
  public static final int cloud_down_selected = 0x7f020075;
  public static final int cloud_enlarge = 0x7f020076;
  public static final int cloud_enlarge_bg = 0x7f020077;
  public static final int cloud_enlarge_selected = 0x7f020078;
  public static final int cloud_left = 0x7f020079;
  public static final int cloud_left_bg = 0x7f02007a;
  public static final int cloud_left_selected = 0x7f02007b;
  public static final int cloud_lens_title = 0x7f02007c;
  public static final int cloud_line = 0x7f02007d;
  public static final int cloud_reduce = 0x7f02007e;
  public static final int cloud_reduce_bg = 0x7f02007f;
  public static final int cloud_reduce_selected = 0x7f020080;
  public static final int cloud_right = 0x7f020081;
  public static final int cloud_right_bg = 0x7f020082;
  public static final int cloud_right_selected = 0x7f020083;
  public static final int cloud_up = 0x7f020084;
  public static final int cloud_up_bg = 0x7f020085;
  public static final int cloud_up_selected = 0x7f020086;
  /**
   * The common_ run spans 0x87 to 0x97. common_anim_dialog_bg precedes common_anima_progress_1
   * because, after the shared 'common_anim', '_' is below 'a'.
   */
  public static final int common_anim_dialog_bg = 0x7f020087;
  public static final int common_anima_progress_1 = 0x7f020088;
  public static final int common_anima_progress_2 = 0x7f020089;
  public static final int common_anima_progress_3 = 0x7f02008a;
  public static final int common_anima_progress_4 = 0x7f02008b;
  public static final int common_anima_progress_bg = 0x7f02008c;
  public static final int common_title_back_pressed = 0x7f02008d;
  public static final int common_title_back_unpress = 0x7f02008e;
  public static final int common_title_btn_pressed = 0x7f02008f;
  public static final int common_title_btn_unpress = 0x7f020090;
  public static final int common_title_complete_btn_bg = 0x7f020091;
  public static final int common_title_complete_pressed = 0x7f020092;
  public static final int common_title_complete_unpress = 0x7f020093;
  public static final int common_title_head_back_btn = 0x7f020094;
  public static final int common_title_head_btn = 0x7f020095;
  public static final int common_title_land_back = 0x7f020096;
  public static final int common_transparent_filleted_corner_bg = 0x7f020097;
  public static final int current_speed = 0x7f020098;
  public static final int delete = 0x7f020099;
  /**
   * The device_ names take 17 consecutive ids from 0x9a to 0xaa. device_alarm, device_alarm_query
   * and device_alarm_query_off follow the prefix-first rule, giving 0x9a, 0x9b and 0x9c.
   */
  public static final int device_alarm = 0x7f02009a;
  public static final int device_alarm_query = 0x7f02009b;
  public static final int device_alarm_query_off = 0x7f02009c;
  public static final int device_detail_alarm = 0x7f02009d;
  public static final int device_detail_alarm_off = 0x7f02009e;
  public static final int device_detail_business_manager_offline = 0x7f02009f;
  public static final int device_detail_business_manager_online = 0x7f0200a0;
  public static final int device_detail_details = 0x7f0200a1;
  public static final int device_detail_offline = 0x7f0200a2;
  public static final int device_detail_online = 0x7f0200a3;
  public static final int device_detail_replay = 0x7f0200a4;
  public static final int device_detail_wifi = 0x7f0200a5;
  public static final int device_detail_wifi_off = 0x7f0200a6;
  public static final int device_disalarm = 0x7f0200a7;
  public static final int device_down_line = 0x7f0200a8;
  public static final int device_sd_manager = 0x7f0200a9;
  public static final int device_sd_manager_off = 0x7f0200aa;
  public static final int dialog_bg = 0x7f0200ab;
  public static final int direct_login_1 = 0x7f0200ac;
  public static final int experience_picture_bg = 0x7f0200ad;
  public static final int experience_picture_ped_bg = 0x7f0200ae;
  public static final int first_login_enter = 0x7f0200af;
  public static final int flash_words = 0x7f0200b0;
  public static final int flow_monitoring_btn_nar = 0x7f0200b1;
  public static final int flow_monitoring_btn_sel = 0x7f0200b2;
  public static final int fresh_rect = 0x7f0200b3;
  public static final int friend_circle_icon = 0x7f0200b4;
  public static final int full_screen_nor2 = 0x7f0200b5;
  public static final int full_screen_press2 = 0x7f0200b6;
  public static final int group_icon_add = 0x7f0200b7;
  public static final int group_icon_import = 0x7f0200b8;
  public static final int guide = 0x7f0200b9;
  public static final int hand1 = 0x7f0200ba;
  public static final int hand2 = 0x7f0200bb;
  public static final int handsearch_words = 0x7f0200bc;
  public static final int head_bg = 0x7f0200bd;
  public static final int help_1 = 0x7f0200be;
  public static final int help_2 = 0x7f0200bf;
  public static final int help_3 = 0x7f0200c0;
  public static final int help_5 = 0x7f0200c1;
  /**
   * hend_bg_land (0xc2) follows the help_ names and comes before house_1 (0xc3). At the third
   * character, 'l' < 'n' < 'u'.
   */
  public static final int hend_bg_land = 0x7f0200c2;
  public static final int house_1 = 0x7f0200c3;
  public static final int house_2 = 0x7f0200c4;
  public static final int house_3 = 0x7f0200c5;
  public static final int house_4 = 0x7f0200c6;
  /**
   * The ic_ names come before the icon_ names because, after the shared 'ic', '_' (0x5F) is below
   * 'o' (0x6F). The 18 ic_ fields span 0xc7 to 0xd8.
   */
  public static final int ic_bufang = 0x7f0200c7;
  public static final int ic_camara_now = 0x7f0200c8;
  public static final int ic_camera_float_normal = 0x7f0200c9;
  public static final int ic_camera_float_pressed = 0x7f0200ca;
  public static final int ic_chefang = 0x7f0200cb;
  public static final int ic_close = 0x7f0200cc;
  public static final int ic_cloud_normal = 0x7f0200cd;
  public static final int ic_cloud_pressed = 0x7f0200ce;
  public static final int ic_continue = 0x7f0200cf;
  public static final int ic_dialog_menu_generic = 0x7f0200d0;
  public static final int ic_location_map = 0x7f0200d1;
  public static final int ic_open = 0x7f0200d2;
  public static final int ic_pause_normal = 0x7f0200d3;
  public static final int ic_pause_pressed = 0x7f0200d4;
  public static final int ic_play = 0x7f0200d5;
  public static final int ic_screen_shot_normal = 0x7f0200d6;
  public static final int ic_screen_shot_pressed = 0x7f0200d7;
  public static final int ic_timing = 0x7f0200d8;
  /**
   * The icon_ run starts here and holds 34 fields, 0xd9 to 0xfa. icon_video_marke_ed is the last
   * of them and im_attachment_default_pic follows at 0xfb.
   */
  public static final int icon_about = 0x7f0200d9;
  public static final int icon_alarm = 0x7f0200da;
  public static final int icon_avatar = 0x7f0200db;
  public static final int icon_circle = 0x7f0200dc;
  public static final int icon_cloud = 0x7f0200dd;
  public static final int icon_cxll = 0x7f0200de;
  public static final int icon_dataquota = 0x7f0200df;
  public static final int icon_device_add = 0x7f0200e0;
  public static final int icon_feedback = 0x7f0200e1;
  public static final int icon_finish = 0x7f0200e2;
  public static final int icon_flow = 0x7f0200e3;
  public static final int icon_flow_btn = 0x7f0200e4;
  public static final int icon_flow_package = 0x7f0200e5;
  public static final int icon_flow_press = 0x7f0200e6;
  public static final int icon_flow_protect = 0x7f0200e7;
  public static final int icon_flow_statistics = 0x7f0200e8;
  public static final int icon_help = 0x7f0200e9;
  public static final int icon_introduction = 0x7f0200ea;
  public static final int icon_massage = 0x7f0200eb;
  public static final int icon_monitoring = 0x7f0200ec;
  public static final int icon_more_user = 0x7f0200ed;
  public static final int icon_new = 0x7f0200ee;
  public static final int icon_off = 0x7f0200ef;
  public static final int icon_password = 0x7f0200f0;
  public static final int icon_protect = 0x7f0200f1;
  public static final int icon_safe = 0x7f0200f2;
  public static final int icon_set = 0x7f0200f3;
  public static final int icon_share = 0x7f0200f4;
  public static final int icon_try = 0x7f0200f5;
  public static final int icon_update = 0x7f0200f6;
  public static final int icon_user = 0x7f0200f7;
  public static final int icon_user_login = 0x7f0200f8;
  public static final int icon_video_marke = 0x7f0200f9;
  public static final int icon_video_marke_ed = 0x7f0200fa;
  public static final int im_attachment_default_pic = 0x7f0200fb;
  public static final int indeterminatedrawable = 0x7f0200fc;
  public static final int infraredalarm = 0x7f0200fd;
  public static final int input = 0x7f0200fe;
  /**
   * input_bg holds 0x7f0200ff, the last value whose position fits in one byte.
   */
  public static final int input_bg = 0x7f0200ff;
  /**
   * Here the position reaches 0x100, so the value becomes 0x7f020100 while the 0x7f02 prefix stays
   * the same. Keeping only the low byte would give 0x00 both here and for accel_dial_plate, so ids
   * must be compared as whole ints.
   */
  public static final int input_down = 0x7f020100;
  public static final int input_down_bg = 0x7f020101;
  public static final int input_down_foucus = 0x7f020102;
  public static final int input_focused = 0x7f020103;
  public static final int input_up = 0x7f020104;
  public static final int input_up_bg = 0x7f020105;
  public static final int input_up_foucus = 0x7f020106;
  public static final int item_bg = 0x7f020107;
  public static final int land_record_bg = 0x7f020108;
  public static final int land_shot_bg = 0x7f020109;
  public static final int land_stop_bg = 0x7f02010a;
  public static final int land_unfull_bg = 0x7f02010b;
  public static final int land_voiceoff_bg = 0x7f02010c;
  public static final int land_voiceon_bg = 0x7f02010d;
  /**
   * line at 0x10e sits between land_voiceon_bg and list_device_offline, since 'a' < 'i' at the
   * second character and the shorter 'line' precedes 'list'.
   */
  public static final int line = 0x7f02010e;
  public static final int list_device_offline = 0x7f02010f;
  public static final int list_device_online = 0x7f020110;
  public static final int list_drive = 0x7f020111;
  public static final int list_icon = 0x7f020112;
  public static final int list_icon_alarmed = 0x7f020113;
  public static final int list_icon_offline = 0x7f020114;
  public static final int list_icon_online = 0x7f020115;
  public static final int list_icon_play = 0x7f020116;
  public static final int list_icon_shared = 0x7f020117;
  /**
   * liuliang (0x118) comes after every list_ field because 's' < 'u' at the third character.
   * local_ then follows at 0x119 because 'i' < 'o' at the second.
   */
  public static final int liuliang = 0x7f020118;
  public static final int local_pause_btn = 0x7f020119;
  public static final int local_play_btn = 0x7f02011a;
  public static final int local_play_duration = 0x7f02011b;
  public static final int local_play_position = 0x7f02011c;
  public static final int local_play_process = 0x7f02011d;
  public static final int local_play_thumb_process = 0x7f02011e;
  public static final int local_seekbar_style = 0x7f02011f;
  /**
   * The login_ run covers 11 fields, 0x120 to 0x12a. logo at 0x12b comes right after, because
   * 'logi' < 'logo'.
   */
  public static final int login_bg = 0x7f020120;
  public static final int login_btn_bg = 0x7f020121;
  public static final int login_btn_pressed = 0x7f020122;
  public static final int login_btn_unpress = 0x7f020123;
  public static final int login_checked = 0x7f020124;
  public static final int login_lock = 0x7f020125;
  public static final int login_logo = 0x7f020126;
  public static final int login_page_bg = 0x7f020127;
  public static final int login_progress = 0x7f020128;
  public static final int login_uncheck = 0x7f020129;
  public static final int login_user = 0x7f02012a;
  public static final int logo = 0x7f02012b;
  /**
   * The main_ run holds 13 fields, 0x12c to 0x138. Within it, main_page_bg, main_persional_manager
   * and main_preacceptance order as 'pa' < 'pe' < 'pr'.
   */
  public static final int main_alarm = 0x7f02012c;
  public static final int main_device_manager = 0x7f02012d;
  public static final int main_item_bg = 0x7f02012e;
  public static final int main_logo = 0x7f02012f;
  public static final int main_media_source = 0x7f020130;
  public static final int main_message = 0x7f020131;
  public static final int main_miaoyiyan = 0x7f020132;
  public static final int main_mobile_watch = 0x7f020133;
  public static final int main_page_bg = 0x7f020134;
  public static final int main_persional_manager = 0x7f020135;
  public static final int main_preacceptance = 0x7f020136;
  public static final int main_setting = 0x7f020137;
  public static final int main_traffic = 0x7f020138;
  public static final int map_btn_down = 0x7f020139;
  public static final int map_btn_side_hide = 0x7f02013a;
  public static final int map_btn_side_show = 0x7f02013b;
  public static final int map_btn_up = 0x7f02013c;
  public static final int map_icon_route = 0x7f02013d;
  public static final int map_plan_bg = 0x7f02013e;
  public static final int map_plan_icon_down = 0x7f02013f;
  public static final int map_plan_icon_up = 0x7f020140;
  public static final int map_pop_bg = 0x7f020141;
  public static final int map_pop_bg_roads = 0x7f020142;
  public static final int media_player_bg = 0x7f020143;
  public static final int media_resource_tab_change_bg = 0x7f020144;
  public static final int media_resource_tab_normal = 0x7f020145;
  public static final int media_resource_tab_pressed = 0x7f020146;
  public static final int menu_bar = 0x7f020147;
  public static final int message_icon = 0x7f020148;
  public static final int message_image = 0x7f020149;
  public static final int middle_button_split = 0x7f02014a;
  public static final int money_left = 0x7f02014b;
  public static final int money_right = 0x7f02014c;
  public static final int moon = 0x7f02014d;
  public static final int mptype_private = 0x7f02014e;
  public static final int mptype_public = 0x7f02014f;
  public static final int mptype_shar = 0x7f020150;
  /**
   * mute_no, mute_nor2 and mute_normal take 0x151 to 0x153. The shortest name comes first, and the
   * digit '2' (0x32) is below 'm' (0x6D).
   */
  public static final int mute_no = 0x7f020151;
  public static final int mute_nor2 = 0x7f020152;
  public static final int mute_normal = 0x7f020153;
  public static final int mute_press2 = 0x7f020154;
  public static final int mute_pressed = 0x7f020155;
  public static final int mute_un = 0x7f020156;
  public static final int navigation = 0x7f020157;
  public static final int new_base_alert_bottom_bg = 0x7f020158;
  public static final int new_base_alert_cancle_btn = 0x7f020159;
  public static final int new_base_alert_confirm_btn = 0x7f02015a;
  /**
   * next_month is at 0x15b but prev_month is at 0x172. The table orders only by name, so names
   * that are used together can sit far apart, and nothing can be inferred from the gap between
   * their values.
   */
  public static final int next_month = 0x7f02015b;
  public static final int panel_bg = 0x7f02015c;
  public static final int pic_1 = 0x7f02015d;
  public static final int pic_2 = 0x7f02015e;
  public static final int pic_3 = 0x7f02015f;
  public static final int pic_4 = 0x7f020160;
  public static final int pic_cover = 0x7f020161;
  public static final int pic_flow = 0x7f020162;
  public static final int pic_no = 0x7f020163;
  public static final int pic_offline = 0x7f020164;
  public static final int pic_un = 0x7f020165;
  public static final int pic_wave = 0x7f020166;
  public static final int pin_default = 0x7f020167;
  public static final int play_big = 0x7f020168;
  public static final int play_small = 0x7f020169;
  /**
   * player_layout_top_bg at 0x16a follows play_small at 0x169 because 'play_' < 'playe'.
   */
  public static final int player_layout_top_bg = 0x7f02016a;
  public static final int player_top_bg = 0x7f02016b;
  public static final int player_voice_close = 0x7f02016c;
  public static final int player_voice_open = 0x7f02016d;
  public static final int point = 0x7f02016e;
  public static final int pop_icon_collect = 0x7f02016f;
  public static final int popover_btn_edit = 0x7f020170;
  /**
   * pop_icon_collect, popover_btn_edit and popupbg fall in that order at 0x16f to 0x171, decided
   * at the fourth character: '_' < 'o' < 'u'.
   */
  public static final int popupbg = 0x7f020171;
  public static final int prev_month = 0x7f020172;
  public static final int pro_alarm_bg = 0x7f020173;
  public static final int pro_camera_bg = 0x7f020174;
  public static final int pro_cut_bg = 0x7f020175;
  public static final int pro_voice_off_bg = 0x7f020176;
  public static final int pro_voice_on_bg = 0x7f020177;
  public static final int progress_icon_white = 0x7f020178;
  /**
   * progressbar at 0x179 comes before its _3g, _4g and _white forms. Digits sort below letters, so
   * the six digit forms take 0x17a to 0x17f and progressbar_white ends the run at 0x180.
   */
  public static final int progressbar = 0x7f020179;
  public static final int progressbar_3g_with_60black = 0x7f02017a;
  public static final int progressbar_3g_with_black = 0x7f02017b;
  public static final int progressbar_3g_with_white = 0x7f02017c;
  public static final int progressbar_4g_with_60black = 0x7f02017d;
  public static final int progressbar_4g_with_black = 0x7f02017e;
  public static final int progressbar_4g_with_white = 0x7f02017f;
  public static final int progressbar_white = 0x7f020180;
  /**
   * Names are compared as characters, not as numbers. '1' < '4', so proportion_16_to_9 takes 0x181
   * ahead of proportion_4_to_3 at 0x182.
   */
  public static final int proportion_16_to_9 = 0x7f020181;
  public static final int proportion_4_to_3 = 0x7f020182;
  public static final int proportion_full = 0x7f020183;
  public static final int proportion_one_to_one = 0x7f020184;
  public static final int ptz_float_bg = 0x7f020185;
  public static final int ptz_icon = 0x7f020186;
  public static final int quality_choose_bg = 0x7f020187;
  public static final int query_1 = 0x7f020188;
  public static final int query_2 = 0x7f020189;
  public static final int query_3 = 0x7f02018a;
  public static final int query_arrow_down = 0x7f02018b;
  public static final int query_arrow_up = 0x7f02018c;
  public static final int query_oneshot = 0x7f02018d;
  public static final int real_time_communication = 0x7f02018e;
  public static final int recording_no = 0x7f02018f;
  public static final int recording_nor2 = 0x7f020190;
  public static final int recording_normal = 0x7f020191;
  public static final int recording_press2 = 0x7f020192;
  public static final int recording_pressed = 0x7f020193;
  public static final int recording_un = 0x7f020194;
  public static final int register_fail = 0x7f020195;
  public static final int register_success = 0x7f020196;
  public static final int right_more = 0x7f020197;
  public static final int road_with_no_data = 0x7f020198;
  public static final int scan_bottom_h = 0x7f020199;
  public static final int scan_line = 0x7f02019a;
  public static final int scan_word = 0x7f02019b;
  public static final int scan_word_right = 0x7f02019c;
  public static final int scanner_title_back = 0x7f02019d;
  public static final int scanner_title_back_bg = 0x7f02019e;
  public static final int scanner_title_back_pressed = 0x7f02019f;
  public static final int scanner_title_bg = 0x7f0201a0;
  public static final int scanner_title_name = 0x7f0201a1;
  public static final int screenshot_no = 0x7f0201a2;
  public static final int screenshot_nor2 = 0x7f0201a3;
  public static final int screenshot_normal = 0x7f0201a4;
  /**
   * screenshot_normals at 0x1a5 differs from screenshot_normal at 0x1a4 by one trailing letter,
   * yet the two are distinct ids. Picking the wrong one compiles without complaint.
   */
  public static final int screenshot_normals = 0x7f0201a5;
  public static final int screenshot_press2 = 0x7f0201a6;
  public static final int screenshot_pressed = 0x7f0201a7;
  public static final int screenshot_un = 0x7f0201a8;
  /**
   * sd at 0x1a9 comes right after screenshot_un at 0x1a8, since 'c' < 'd' at the second character.
   */
  public static final int sd = 0x7f0201a9;
  public static final int sd_delete = 0x7f0201aa;
  public static final int sd_manager_progress_drawable = 0x7f0201ab;
  public static final int seek_bar_bg = 0x7f0201ac;
  public static final int seek_bar_thumb = 0x7f0201ad;
  public static final int seekbar_pop = 0x7f0201ae;
  public static final int seekbar_style = 0x7f0201af;
  /**
   * setspeed (0x1b0) precedes the settings_page_ names because 'sets' < 'sett'.
   */
  public static final int setspeed = 0x7f0201b0;
  public static final int settings_page_down_bg = 0x7f0201b1;
  public static final int settings_page_logout_bg = 0x7f0201b2;
  public static final int settings_page_logout_pressed = 0x7f0201b3;
  public static final int settings_page_logout_unpress = 0x7f0201b4;
  public static final int settings_page_middle_bg = 0x7f0201b5;
  public static final int settings_page_up_bg = 0x7f0201b6;
  public static final int share_btn = 0x7f0201b7;
  public static final int share_btn_bg = 0x7f0201b8;
  public static final int shrink_screen_nor2 = 0x7f0201b9;
  public static final int shrink_screen_press2 = 0x7f0201ba;
  public static final int sinaweibo_icon = 0x7f0201bb;
  public static final int sort_icon_bg_click = 0x7f0201bc;
  public static final int sound_no = 0x7f0201bd;
  public static final int sound_nor2 = 0x7f0201be;
  public static final int sound_normal = 0x7f0201bf;
  public static final int sound_press2 = 0x7f0201c0;
  public static final int sound_pressed = 0x7f0201c1;
  public static final int sound_un = 0x7f0201c2;
  public static final int splash_bg1 = 0x7f0201c3;
  public static final int split = 0x7f0201c4;
  public static final int ss_checked = 0x7f0201c5;
  public static final int ss_uncheck = 0x7f0201c6;
  public static final int star_oneshot = 0x7f0201c7;
  public static final int star_oneshot_1 = 0x7f0201c8;
  public static final int star_oneshot_2 = 0x7f0201c9;
  public static final int star_oneshot_3 = 0x7f0201ca;
  public static final int stop_nar2 = 0x7f0201cb;
  public static final int stop_press2 = 0x7f0201cc;
  public static final int sun = 0x7f0201cd;
  public static final int surfingeyes_logo = 0x7f0201ce;
  public static final int surfingeyes_main_logo = 0x7f0201cf;
  /**
   * The thumbnail_ names take 0x1d0 to 0x1d3. thumbnailchecked comes next at 0x1d4 because '_' <
   * 'c', and thumnail_check_drawable ends the group at 0x1d5 because 'b' < 'n'.
   */
  public static final int thumbnail_bottom_delete = 0x7f0201d0;
  public static final int thumbnail_item_bg = 0x7f0201d1;
  public static final int thumbnail_uncheck = 0x7f0201d2;
  public static final int thumbnail_vedio_item = 0x7f0201d3;
  public static final int thumbnailchecked = 0x7f0201d4;
  public static final int thumnail_check_drawable = 0x7f0201d5;
  public static final int tick_off = 0x7f0201d6;
  public static final int tick_on = 0x7f0201d7;
  public static final int time_bg = 0x7f0201d8;
  /**
   * The timeline_icon_ names start at 0x1d9, after time_bg at 0x1d8, since 'time_' < 'timel'.
   */
  public static final int timeline_icon_door_arm = 0x7f0201d9;
  public static final int timeline_icon_infrared_arm = 0x7f0201da;
  public static final int timeline_icon_input_arm = 0x7f0201db;
  public static final int timeline_icon_message = 0x7f0201dc;
  public static final int title_divier = 0x7f0201dd;
  public static final int titlebar_btn_cancle = 0x7f0201de;
  public static final int titlebar_map = 0x7f0201df;
  public static final int toast_bg = 0x7f0201e0;
  public static final int top_filleted_corner_bg = 0x7f0201e1;
  public static final int traffic_divider = 0x7f0201e2;
  /**
   * The video_btn_ptz_ names form eight consecutive ids, 0x1e3 to 0x1ea. zoom_in precedes zoom_out
   * because 'i' < 'o'.
   */
  public static final int video_btn_ptz_down = 0x7f0201e3;
  public static final int video_btn_ptz_left = 0x7f0201e4;
  public static final int video_btn_ptz_nor = 0x7f0201e5;
  public static final int video_btn_ptz_right = 0x7f0201e6;
  public static final int video_btn_ptz_sel = 0x7f0201e7;
  public static final int video_btn_ptz_up = 0x7f0201e8;
  public static final int video_btn_ptz_zoom_in = 0x7f0201e9;
  public static final int video_btn_ptz_zoom_out = 0x7f0201ea;
  public static final int video_btn_stop_nar = 0x7f0201eb;
  public static final int video_default_icon = 0x7f0201ec;
  public static final int video_default_icon_big = 0x7f0201ed;
  public static final int video_download = 0x7f0201ee;
  /**
   * voice_0 through voice_3 take 0x1ef to 0x1f2, before voice_no, because digits sort below
   * letters.
   */
  public static final int voice_0 = 0x7f0201ef;
  public static final int voice_1 = 0x7f0201f0;
  public static final int voice_2 = 0x7f0201f1;
  public static final int voice_3 = 0x7f0201f2;
  public static final int voice_no = 0x7f0201f3;
  public static final int voice_nor = 0x7f0201f4;
  public static final int voice_un = 0x7f0201f5;
  public static final int warn_icon_door_arm = 0x7f0201f6;
  public static final int warn_icon_infrared_arm = 0x7f0201f7;
  public static final int warn_icon_input_arm = 0x7f0201f8;
  public static final int wechat_icon = 0x7f0201f9;
  public static final int wheel_bg = 0x7f0201fa;
  public static final int wheel_val = 0x7f0201fb;
  public static final int whirl = 0x7f0201fc;
  public static final int wifi_lock = 0x7f0201fd;
  /**
   * The wifi_signa_no_ names (0x1fe to 0x201) precede the wifi_signal_ names (0x202 to 0x205)
   * because, after 'wifi_signa', '_' is below 'l'.
   */
  public static final int wifi_signa_no_1 = 0x7f0201fe;
  public static final int wifi_signa_no_2 = 0x7f0201ff;
  /**
   * The second byte rollover happens here: wifi_signa_no_2 is 0x7f0201ff and this field is
   * 0x7f020200, with the 0x7f02 prefix unchanged.
   */
  public static final int wifi_signa_no_3 = 0x7f020200;
  public static final int wifi_signa_no_4 = 0x7f020201;
  public static final int wifi_signal_1 = 0x7f020202;
  public static final int wifi_signal_2 = 0x7f020203;
  public static final int wifi_signal_3 = 0x7f020204;
  public static final int wifi_signal_4 = 0x7f020205;
  public static final int xlistview_arrow = 0x7f020206;
  /**
   * The final field, at position 519. The low 16 bits could count up to 0xffff before reaching the
   * prefix. Adding a name in order gives it the next value at its place and raises every later
   * field by one, up to 0x7f020208 here. Because these values are inlined, classes compiled
   * against the old table keep the old literals until they are recompiled.
   */
  public static final int yiyan_about = 0x7f020207;
}
