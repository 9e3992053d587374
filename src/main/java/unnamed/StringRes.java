/*
 * Holds the int identifiers for strings as public static final constants; the fields carry only
 * numbers, not the text. Each of the 163 values shares the 0x7f06 upper half, and the low bits
 * range from 0x0000 on permission_service to 0x00a2 on scan_failed. Fields are listed in ASCII
 * order of their names, so related values are scattered through the list rather than adjacent.
 * Each initializer is a constant expression, so Java copies the value into every class that reads
 * it, and a changed value reaches that class only after it is recompiled.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it holds no instance state, only the static fields
 * below.
 */
public final class StringRes {
    public static final int about = 0x7f060049;
    public static final int about_instruction = 0x7f060072;
    public static final int account_is_null = 0x7f060020;
    /**
     * The five action_ fields before action_settings count down from 0x08 to 0x04 as the list goes
     * on, while action_settings itself is 0x0e.
     */
    public static final int action_opensdk_consult = 0x7f060008;
    public static final int action_opensdk_vote = 0x7f060007;
    public static final int action_protect_broadcast_clinet = 0x7f060006;
    public static final int action_protect_broadcast_service = 0x7f060005;
    public static final int action_protect_service_start = 0x7f060004;
    public static final int action_settings = 0x7f06000e;
    public static final int add_new_device_txt = 0x7f060031;
    public static final int add_new_road = 0x7f06009d;
    public static final int add_new_road_name = 0x7f06009e;
    public static final int alarm_list = 0x7f06005b;
    public static final int alarm_start_time = 0x7f060056;
    public static final int alarm_stop_time = 0x7f060057;
    /**
     * app_name is 0x0d, and the values just after it go to action_settings (0x0e), hello_world
     * (0x0f), login_button_txt (0x10), forget_password_txt (0x11) and register_txt (0x12), all
     * spread across the list.
     */
    public static final int app_name = 0x7f06000d;
    public static final int automatic_arm_and_disarm = 0x7f060053;
    public static final int btn_text_cancel = 0x7f06004e;
    public static final int btn_text_sure = 0x7f06004f;
    public static final int cancel = 0x7f060070;
    public static final int change_theme = 0x7f06004a;
    public static final int check_new_vision = 0x7f060048;
    public static final int clean_all = 0x7f060074;
    public static final int cloud_control_values = 0x7f060041;
    public static final int cloud_fail = 0x7f060055;
    public static final int code_is_wrong = 0x7f060036;
    public static final int comm_not_net = 0x7f06008a;
    public static final int common_title_back = 0x7f06002d;
    public static final int connent_mode_unavailable = 0x7f06004c;
    public static final int device_add_fail = 0x7f06003c;
    public static final int device_add_name = 0x7f060033;
    public static final int device_add_ok = 0x7f060038;
    public static final int device_add_sucess = 0x7f06003b;
    public static final int device_arm_and_disarm = 0x7f06005d;
    public static final int device_business = 0x7f060061;
    public static final int device_detail = 0x7f06005c;
    public static final int device_input_name_hint = 0x7f060035;
    public static final int device_input_serialno_hint = 0x7f060034;
    public static final int device_name_un_empty = 0x7f06003e;
    public static final int device_offline = 0x7f0600a0;
    public static final int device_query = 0x7f060060;
    public static final int device_replay = 0x7f06005e;
    public static final int device_sd_manager = 0x7f060062;
    public static final int device_serial_no = 0x7f060032;
    public static final int device_serial_un_empty = 0x7f06003d;
    public static final int device_title_name = 0x7f060039;
    public static final int device_video_quality = 0x7f060063;
    public static final int device_wifi = 0x7f06005f;
    /**
     * download (0x99) sorts before downloadDone (0x93) because it is a prefix of it, and
     * downloadDone sorts before download_video_now (0x3f) because 'D' (0x44) is lower than '_'
     * (0x5f).
     */
    public static final int download = 0x7f060099;
    public static final int downloadDone = 0x7f060093;
    public static final int download_video_now = 0x7f06003f;
    public static final int downloadfail = 0x7f060095;
    public static final int end_camara = 0x7f060054;
    public static final int enter_again_new_password_txt = 0x7f06001b;
    public static final int enter_new_password_txt = 0x7f06001a;
    public static final int enter_original_password_txt = 0x7f060019;
    public static final int error_camara = 0x7f060043;
    public static final int exit_app_tip = 0x7f060071;
    public static final int flow_pag = 0x7f0600a1;
    public static final int flow_statistics = 0x7f060045;
    public static final int forget_password_txt = 0x7f060011;
    public static final int friendcicle = 0x7f060083;
    /**
     * The five flow fields form the run 0x75 to 0x79 in value: gprs_flow, wifi_flow, today_flow,
     * month_flow, total_flow.
     */
    public static final int gprs_flow = 0x7f060075;
    public static final int hello_world = 0x7f06000f;
    public static final int help = 0x7f060047;
    public static final int help_online = 0x7f060046;
    public static final int input_account_hint = 0x7f06008b;
    public static final int input_password_hint = 0x7f06008c;
    public static final int load_more = 0x7f060069;
    public static final int load_more_now = 0x7f06006a;
    public static final int loading = 0x7f06005a;
    public static final int login_button_txt = 0x7f060010;
    /**
     * The main_layout_ fields take 0x22 and then 0x25 to 0x2c; the gap at 0x23 and 0x24 is filled
     * by main_title_name and query_alarm_title_name.
     */
    public static final int main_layout_1 = 0x7f060022;
    public static final int main_layout_2 = 0x7f060025;
    public static final int main_layout_2_2 = 0x7f060026;
    public static final int main_layout_3 = 0x7f060027;
    public static final int main_layout_4 = 0x7f060028;
    public static final int main_layout_5 = 0x7f060029;
    public static final int main_layout_6 = 0x7f06002a;
    public static final int main_layout_7 = 0x7f06002b;
    public static final int main_layout_8 = 0x7f06002c;
    public static final int main_title_name = 0x7f060023;
    public static final int manage_divice_title_name = 0x7f06003a;
    public static final int manually_arm_and_disarm = 0x7f060052;
    public static final int max_camara = 0x7f060042;
    public static final int media_alarm_file = 0x7f060067;
    public static final int media_cut_file = 0x7f060066;
    public static final int media_dowload_file = 0x7f060068;
    public static final int media_source_delete = 0x7f06006c;
    public static final int media_source_manager = 0x7f06006b;
    public static final int modify_device_name = 0x7f060065;
    public static final int modify_password = 0x7f060040;
    public static final int modify_password_datemine = 0x7f06001c;
    public static final int month_flow = 0x7f060078;
    public static final int net_is_null = 0x7f06004d;
    /**
     * ok (0x6f) and cancel (0x70) sit next to each other in value, with tip at 0x6e just before
     * them.
     */
    public static final int ok = 0x7f06006f;
    public static final int opreation_introduce_page = 0x7f06009c;
    public static final int password_is_not_same = 0x7f060037;
    public static final int password_is_null = 0x7f060021;
    /**
     * The four permission_ fields hold 0x00 to 0x03, the lowest values in the class, in the order
     * 0x03, 0x01, 0x00, 0x02 as listed.
     */
    public static final int permission_client = 0x7f060003;
    public static final int permission_provider = 0x7f060001;
    public static final int permission_service = 0x7f060000;
    public static final int permission_vote = 0x7f060002;
    /**
     * The six play_menu_ fields cover 0x7a to 0x7f exactly once each, although their listed order
     * is 0x7a, 0x7f, 0x7c, 0x7e, 0x7d, 0x7b.
     */
    public static final int play_menu_cloud = 0x7f06007a;
    public static final int play_menu_cut_pic = 0x7f06007f;
    public static final int play_menu_pause = 0x7f06007c;
    public static final int play_menu_record_cancle = 0x7f06007e;
    public static final int play_menu_record_start = 0x7f06007d;
    public static final int play_menu_start = 0x7f06007b;
    public static final int player_record_ing = 0x7f060085;
    public static final int pre_acceptance = 0x7f060073;
    public static final int query_alarm = 0x7f060058;
    public static final int query_alarm_title_name = 0x7f060024;
    public static final int query_video = 0x7f060080;
    public static final int register_txt = 0x7f060012;
    public static final int repressed_to_background = 0x7f06009a;
    /**
     * The reset_ fields are spread from 0x13 to 0x30; reset_pwd_account_is_null (0x2f) and
     * reset_pwd_account_is_wrong (0x30) are the only pair adjacent in both name and value.
     */
    public static final int reset_get_code_next_step = 0x7f060016;
    public static final int reset_get_code_success_txt = 0x7f060015;
    public static final int reset_get_code_txt = 0x7f060013;
    public static final int reset_new_password_txt = 0x7f06001f;
    public static final int reset_pwd_account_is_null = 0x7f06002f;
    public static final int reset_pwd_account_is_wrong = 0x7f060030;
    public static final int reset_pwd_title_center = 0x7f06002e;
    public static final int reset_reget_code_txt = 0x7f060018;
    public static final int reset_toast_txt = 0x7f060014;
    public static final int reset_user_get_code = 0x7f060017;
    public static final int road_exist = 0x7f06009f;
    public static final int save = 0x7f060064;
    public static final int save_to_local = 0x7f060097;
    /**
     * scan_failed holds 0xa2, the highest value in this class.
     */
    public static final int scan_failed = 0x7f0600a2;
    public static final int sd_not_exit = 0x7f060050;
    /**
     * The four sdk_ fields take the consecutive values 0x09 to 0x0c in the order listed.
     */
    public static final int sdk_appid = 0x7f060009;
    public static final int sdk_appkey = 0x7f06000a;
    public static final int sdk_domain = 0x7f06000b;
    public static final int sdk_scheme = 0x7f06000c;
    public static final int select_device_name = 0x7f060059;
    /**
     * setUp (0x94) is listed before set_new_password_txt and set_password_complete because 'U'
     * (0x55) sorts before '_' (0x5f).
     */
    public static final int setUp = 0x7f060094;
    public static final int set_new_password_txt = 0x7f06001e;
    public static final int set_password_complete = 0x7f06001d;
    public static final int setting_feedback = 0x7f06004b;
    public static final int sevirce_connet_fail = 0x7f060044;
    public static final int share_this = 0x7f06006d;
    public static final int share_to = 0x7f060081;
    public static final int show_res = 0x7f06008f;
    public static final int sinaweibo = 0x7f060084;
    public static final int start_camara = 0x7f060051;
    /**
     * str_download (0x91) and str_downloading (0x92) are adjacent in value and in the list.
     */
    public static final int str_download = 0x7f060091;
    public static final int str_downloading = 0x7f060092;
    public static final int terms_of_service = 0x7f06009b;
    public static final int three_time_toast = 0x7f060098;
    public static final int tip = 0x7f06006e;
    public static final int title_activity_main_ui = 0x7f060090;
    public static final int today_flow = 0x7f060077;
    public static final int total_flow = 0x7f060079;
    public static final int traffic_area = 0x7f060086;
    public static final int traffic_city_choice = 0x7f060089;
    public static final int traffic_interest = 0x7f060087;
    public static final int traffic_map = 0x7f060088;
    public static final int tryAgain = 0x7f060096;
    public static final int update = 0x7f06008d;
    public static final int wechat = 0x7f060082;
    public static final int wifi_configration = 0x7f06008e;
    public static final int wifi_flow = 0x7f060076;
}
