/*
 * Holds the int identifiers for layouts as public static final constants, so other code can name a
 * layout by field instead of by number. All 164 values share the 0x7f03 upper half, and their low
 * 16 bits run from 0x0000 to 0x00a3. Unlike the other classes, this one lists the fields so that
 * both the names and the values rise together. Each value therefore equals the field's zero-based
 * position in the list. Each initializer is a constant expression, so Java copies the value into
 * every class that reads it, and a changed value reaches that class only after it is recompiled.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it carries no instance state, only the static fields
 * below.
 */
public final class LayoutRes {
    /**
     * First field, value 0x00; each following line adds exactly one, so a field's low bits count
     * how many fields come before it.
     */
    public static final int about_mobile_instruction = 0x7f030000;
    public static final int about_surfingeyes_page = 0x7f030001;
    public static final int account_manager_page = 0x7f030002;
    public static final int ad_page_view = 0x7f030003;
    public static final int add_account_page = 0x7f030004;
    public static final int add_group_page = 0x7f030005;
    public static final int add_new_device_page = 0x7f030006;
    public static final int add_roads_page = 0x7f030007;
    /**
     * The three alarm_list_ fields take 0x08, 0x09 and 0x0a, consecutive because their names sort
     * next to each other.
     */
    public static final int alarm_list_footview = 0x7f030008;
    public static final int alarm_list_item = 0x7f030009;
    public static final int alarm_list_page = 0x7f03000a;
    public static final int alarm_settings_day = 0x7f03000b;
    public static final int alert_dialog = 0x7f03000c;
    public static final int animaition_dialog = 0x7f03000d;
    public static final int area_list_page = 0x7f03000e;
    public static final int arm_and_disarm_setting = 0x7f03000f;
    public static final int auto_update_dialog = 0x7f030010;
    public static final int baidu_push_alarm_item = 0x7f030011;
    public static final int baidu_push_notice_item = 0x7f030012;
    public static final int baidu_push_page = 0x7f030013;
    public static final int binding_page = 0x7f030014;
    public static final int calendar_item = 0x7f030015;
    public static final int cloud_bigimg_item = 0x7f030016;
    public static final int cloud_operate_layout = 0x7f030017;
    public static final int cloud_player_layout = 0x7f030018;
    /**
     * The common_ fields run from 0x19 to 0x1c; common_title_land (0x1c) follows common_title
     * (0x1b) because a name that is a prefix of another sorts first.
     */
    public static final int common_progress = 0x7f030019;
    public static final int common_progressbar_white_layout = 0x7f03001a;
    public static final int common_title = 0x7f03001b;
    public static final int common_title_land = 0x7f03001c;
    public static final int custom_info_window = 0x7f03001d;
    public static final int custom_info_window_roads_plan = 0x7f03001e;
    public static final int customer_item_view = 0x7f03001f;
    /**
     * device_detail_layout_item is 0x20, which is 32, so exactly 32 fields come before it.
     */
    public static final int device_detail_layout_item = 0x7f030020;
    public static final int device_detail_watch = 0x7f030021;
    public static final int device_details_page = 0x7f030022;
    public static final int device_flow_item = 0x7f030023;
    public static final int device_list_item = 0x7f030024;
    public static final int device_list_page = 0x7f030025;
    public static final int device_quality_choose_page = 0x7f030026;
    public static final int drag_list_item = 0x7f030027;
    public static final int drag_list_main = 0x7f030028;
    public static final int edit_group_page = 0x7f030029;
    /**
     * eidt_group_list_item (0x2a) sorts after edit_group_page (0x29) because 'i' comes after 'd'
     * in the second letter; its value follows from that position.
     */
    public static final int eidt_group_list_item = 0x7f03002a;
    public static final int enter_code_page = 0x7f03002b;
    public static final int exit_dialog_layout = 0x7f03002c;
    public static final int experience_back_page = 0x7f03002d;
    public static final int experience_item = 0x7f03002e;
    public static final int experience_page = 0x7f03002f;
    public static final int experience_pop_item = 0x7f030030;
    public static final int experience_pop_view = 0x7f030031;
    public static final int experience_second_page = 0x7f030032;
    /**
     * feed_back__page (0x33) comes before feed_back_dialog (0x34) because '_' (0x5f) is lower than
     * 'd' (0x64) in ASCII.
     */
    public static final int feed_back__page = 0x7f030033;
    public static final int feed_back_dialog = 0x7f030034;
    public static final int flow_layout = 0x7f030035;
    public static final int flow_phone_num_bind_page = 0x7f030036;
    public static final int group_name_list_page = 0x7f030037;
    public static final int local_player_layout = 0x7f030038;
    public static final int location_list_item = 0x7f030039;
    public static final int login_page = 0x7f03003a;
    public static final int main_layout_item = 0x7f03003b;
    /**
     * main_page is 0x3c, which is 60, matching the 60 fields listed above it.
     */
    public static final int main_page = 0x7f03003c;
    public static final int main_page_back = 0x7f03003d;
    public static final int manage_device_item = 0x7f03003e;
    public static final int manage_device_page = 0x7f03003f;
    public static final int manage_group_device_item = 0x7f030040;
    public static final int manage_group_device_page = 0x7f030041;
    public static final int manage_group_page = 0x7f030042;
    public static final int media_player_quality_choose = 0x7f030043;
    public static final int media_player_surplus_time = 0x7f030044;
    public static final int media_resource_item = 0x7f030045;
    public static final int media_resource_page = 0x7f030046;
    public static final int media_resource_page_yun = 0x7f030047;
    public static final int media_show_page = 0x7f030048;
    public static final int media_show_video_item = 0x7f030049;
    public static final int message_manager_settings_page = 0x7f03004a;
    public static final int mobile_monitoring_bigimg_item = 0x7f03004b;
    public static final int mobile_monitoring_item = 0x7f03004c;
    public static final int mobile_monitoring_page = 0x7f03004d;
    public static final int modify_device_name_page = 0x7f03004e;
    public static final int modify_password_page = 0x7f03004f;
    /**
     * The three monitor_player_ fields take 0x50, 0x51 and 0x52; monitor_player_layout comes first
     * because 'l' sorts before 'm' and 'p'.
     */
    public static final int monitor_player_layout = 0x7f030050;
    public static final int monitor_player_m_layout = 0x7f030051;
    public static final int monitor_player_pro_layout = 0x7f030052;
    public static final int more_choose_dialog = 0x7f030053;
    public static final int more_page = 0x7f030054;
    public static final int more_pop_view = 0x7f030055;
    public static final int names_list_item = 0x7f030056;
    public static final int new_cloud_alert_dialog = 0x7f030057;
    public static final int newcamera_preview = 0x7f030058;
    public static final int notice_dialog_xml = 0x7f030059;
    public static final int notification_custom_builder = 0x7f03005a;
    public static final int online_player_layout = 0x7f03005b;
    public static final int open_cloud_page = 0x7f03005c;
    public static final int operation_control_page = 0x7f03005d;
    public static final int personal_manager_settings_page = 0x7f03005e;
    public static final int play_big_smal = 0x7f03005f;
    public static final int play_guide = 0x7f030060;
    public static final int play_traffic_state = 0x7f030061;
    public static final int player_far_near = 0x7f030062;
    public static final int player_float_land = 0x7f030063;
    public static final int player_layout = 0x7f030064;
    public static final int player_quality_choose_dialog = 0x7f030065;
    public static final int pre_acceptance_item = 0x7f030066;
    public static final int pre_acceptance_page = 0x7f030067;
    public static final int pre_login_page = 0x7f030068;
    public static final int ptz_float = 0x7f030069;
    public static final int pull_down_bar = 0x7f03006a;
    public static final int query_alarm_page = 0x7f03006b;
    public static final int query_video_page = 0x7f03006c;
    /**
     * The five register_ fields run consecutively from 0x6d to 0x71.
     */
    public static final int register_back_dialog = 0x7f03006d;
    public static final int register_inputcode_page = 0x7f03006e;
    public static final int register_main_page = 0x7f03006f;
    public static final int register_success_page = 0x7f030070;
    public static final int register_userinfo_page = 0x7f030071;
    public static final int rename_roads_page = 0x7f030072;
    public static final int reset_password_page = 0x7f030073;
    public static final int roads_list_item = 0x7f030074;
    public static final int roads_page = 0x7f030075;
    public static final int roads_plan_page = 0x7f030076;
    /**
     * s2e_time_picker_dialog (0x77) and time_picker_dialog (0x91) are far apart in value because
     * their names sort far apart.
     */
    public static final int s2e_time_picker_dialog = 0x7f030077;
    public static final int safe_device_list_item = 0x7f030078;
    public static final int safe_device_list_page = 0x7f030079;
    public static final int safe_page = 0x7f03007a;
    public static final int safe_page_pop = 0x7f03007b;
    public static final int sd_manager_item = 0x7f03007c;
    public static final int sd_manager_page = 0x7f03007d;
    public static final int sd_notice_dialog = 0x7f03007e;
    public static final int search_list_item = 0x7f03007f;
    public static final int set_cloud_value_page = 0x7f030080;
    public static final int set_net_page = 0x7f030081;
    public static final int set_password_page = 0x7f030082;
    public static final int set_wifi_message_dialog = 0x7f030083;
    public static final int settings_page = 0x7f030084;
    public static final int settings_page_help = 0x7f030085;
    public static final int settings_page_online_help = 0x7f030086;
    public static final int settings_page_ptz_text = 0x7f030087;
    public static final int share_item = 0x7f030088;
    public static final int show_media_from_notify_page = 0x7f030089;
    public static final int show_message_from_notify_page = 0x7f03008a;
    public static final int show_yun_resource_page = 0x7f03008b;
    /**
     * splash_page is 0x8c, which is 140.
     */
    public static final int splash_page = 0x7f03008c;
    public static final int theme_item = 0x7f03008d;
    public static final int theme_main = 0x7f03008e;
    public static final int thumbnail_item = 0x7f03008f;
    public static final int thumbnail_page = 0x7f030090;
    public static final int time_picker_dialog = 0x7f030091;
    public static final int title_group_pop = 0x7f030092;
    public static final int title_pop_textview = 0x7f030093;
    /**
     * The eight traffic_ fields run consecutively from 0x94 to 0x9b.
     */
    public static final int traffic_city_list_item = 0x7f030094;
    public static final int traffic_city_list_page = 0x7f030095;
    public static final int traffic_map_view = 0x7f030096;
    public static final int traffic_monitor_player_layout = 0x7f030097;
    public static final int traffic_player_layout = 0x7f030098;
    public static final int traffic_pop_view = 0x7f030099;
    public static final int traffic_stat_page = 0x7f03009a;
    public static final int traffic_watch_page = 0x7f03009b;
    public static final int user_interest_item = 0x7f03009c;
    public static final int user_pre_acceptance_message = 0x7f03009d;
    public static final int wifi_config_item = 0x7f03009e;
    /**
     * wifi_setting_page_1 (0x9f) precedes wifi_setting_page_2 (0xa0) because the digit '1' sorts
     * before '2'.
     */
    public static final int wifi_setting_page_1 = 0x7f03009f;
    public static final int wifi_setting_page_2 = 0x7f0300a0;
    public static final int wireless_page = 0x7f0300a1;
    public static final int xlistview_footer = 0x7f0300a2;
    /**
     * Last field, value 0xa3 or 163; together with the 0x00 start this gives the 164 constants in
     * the class.
     */
    public static final int xlistview_header = 0x7f0300a3;
}
