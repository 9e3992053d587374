/*
 * Maps descriptive names to fixed int values so other code can refer to each identifier by name
 * instead of by a bare number. There are no methods, no mutable state and no required call order:
 * every member is a public static final int set from a literal, which makes it a compile-time
 * constant that javac copies into each class that reads it. Declaration order follows the names,
 * not the values. The values shown run from 2131230720 (x) to 2131231448
 * (xlistview_header_progressbar), and related names often sit in short runs of consecutive
 * numbers. Short numbers in the comments below are the trailing digits of a full value quoted
 * nearby.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. With no explicit constructor, Java supplies a public
 * no-argument one, but an instance would carry no state, so members are read statically as
 * ViewIdentifiers.NAME. Because each value is a constant expression, the fields are legal as
 * switch case labels, and a switch listing two constants with equal values would fail to compile
 * with a duplicate label. Changing a value here means recompiling every class that uses it, since
 * the old number was copied into those classes at compile time.
 */
public final class ViewIdentifiers {
  /**
   * FILL and STROKE are the only all-uppercase names, and uppercase sorts before lowercase, so
   * they lead the list even though STROKE (2131230729) is one below FILL (2131230730). Both fall
   * in the lowest run of values, 2131230720 to 2131230730.
   */
  public static final int FILL = 2131230730;
  public static final int STROKE = 2131230729;
  /**
   * Java identifiers are case-sensitive, so TextView01 to TextView05 and the lowercase textView1
   * and textView2 are separate fields. The uppercase run is 2131231212 to 2131231215, then
   * TextView05 jumps to 2131231217 because 2131231216 belongs to textView2.
   */
  public static final int TextView01 = 2131231212;
  public static final int TextView02 = 2131231213;
  public static final int TextView03 = 2131231214;
  public static final int TextView04 = 2131231215;
  public static final int TextView05 = 2131231217;
  /**
   * The about and logo ids share one run: mobile_about 2131230731, settings_page_logo 732,
   * about_app_name_txt 733, version_flag_txt 734 and about_txt 735. The gap between the two about_
   * names here is filled by a field declared much later.
   */
  public static final int about_app_name_txt = 2131230733;
  public static final int about_txt = 2131230735;
  public static final int account_layout = 2131231007;
  public static final int ad_page_img = 2131230742;
  /**
   * Numeric order need not match the alphabetical order of declaration: add_account_edit
   * (2131230743) is one below add_account_delete_img (2131230744), and add_account_txt follows at
   * 2131230745.
   */
  public static final int add_account_delete_img = 2131230744;
  public static final int add_account_edit = 2131230743;
  public static final int add_account_txt = 2131230745;
  public static final int add_device_img = 2131230944;
  public static final int add_new_road_layout = 2131231260;
  public static final int alarm_control_listView = 2131231038;
  public static final int alarm_disalarm_description = 2131230802;
  public static final int alarm_file_btn = 2131231143;
  public static final int alarm_image = 2131230826;
  public static final int alarm_image_one = 2131230772;
  public static final int alarm_image_two = 2131230773;
  public static final int alarm_image_video_layout = 2131230771;
  public static final int alarm_listView = 2131230779;
  /**
   * One unbroken run ties the alarm list entries together: alarm_list_item_layout 2131230767,
   * alarm_type_iamge 768, alarm_time_txt 769, show_bottom 770, the image and video ids at 771 to
   * 775, choose_time 776, the start and stop times at 777 and 778, and alarm_listView 779. After
   * these, week_group takes 780.
   */
  public static final int alarm_list_item_layout = 2131230767;
  public static final int alarm_list_start_time = 2131230777;
  public static final int alarm_list_stop_time = 2131230778;
  public static final int alarm_mp_name = 2131230825;
  public static final int alarm_quary = 2131231231;
  /**
   * The alarm settings block runs from set_alarm_txt (2131230800) through time_arm_setting (803),
   * alarm_setting_timing (804), alarm_setting_day (805) and auto_open_close (806). It continues
   * with the time slots at 807 to 815 and ends with alarm_setting_view at 2131230816.
   */
  public static final int alarm_setting_day = 2131230805;
  public static final int alarm_setting_timing = 2131230804;
  public static final int alarm_setting_view = 2131230816;
  public static final int alarm_settings = 2131231035;
  public static final int alarm_time_txt = 2131230769;
  public static final int alarm_type = 2131230824;
  public static final int alarm_type_iamge = 2131230768;
  public static final int alarm_type_logo = 2131230822;
  public static final int alarm_video = 2131230774;
  public static final int alarm_video_play = 2131230775;
  /**
   * alertTitle sits inside the run 2131230788 to 2131230797, formed by parentPanel, topPanel,
   * title_template, alertTitle, contentPanel, scrollView, message, buttonPanel, confirm and
   * cancle. These are ten consecutive values whose names are spread across the alphabetical
   * listing.
   */
  public static final int alertTitle = 2131230791;
  public static final int all_device_txt = 2131230995;
  public static final int alpha = 2131231396;
  public static final int alphabet_tip = 2131231400;
  public static final int animation_view = 2131230869;
  public static final int arc_progress = 2131231293;
  public static final int area_info = 2131231250;
  public static final int area_listView = 2131230799;
  public static final int auto_open_close = 2131230806;
  public static final int back_to_live = 2131231099;
  /**
   * Twelve of the ids with this push prefix fill 2131230828 to 2131230839 without a gap, starting
   * with the page back id and ending with the three nodata ids. Within that run the list,
   * list_down and listView variants for alarm and notice are interleaved rather than grouped by
   * kind. The thirteenth id with the prefix, the time-line layout, sits apart at 2131230820.
   */
  public static final int baidu_push_alarm_list = 2131230831;
  public static final int baidu_push_alarm_listView = 2131230835;
  public static final int baidu_push_alarm_list_down = 2131230832;
  /**
   * The time-line layout at 2131230820 opens a run that continues with time_line 821,
   * alarm_type_logo 822, time 823, alarm_type 824, alarm_mp_name 825, alarm_image 826 and
   * notice_title 827, directly before the other push ids begin at 828.
   */
  public static final int baidu_push_alarm_time_line_layout = 2131230820;
  public static final int baidu_push_notice_list = 2131230833;
  public static final int baidu_push_notice_listView = 2131230836;
  public static final int baidu_push_notice_list_down = 2131230834;
  public static final int baidu_push_page_back = 2131230828;
  public static final int baidu_push_page_back_hide = 2131230830;
  public static final int baidu_push_page_nodata = 2131230837;
  public static final int baidu_push_page_nodata_iamge = 2131230838;
  public static final int baidu_push_page_nodata_text = 2131230839;
  public static final int baidu_push_page_title_layout = 2131230829;
  public static final int barss = 2131231375;
  /**
   * The bind and flow ids form one run from flow_webView (2131230980) to device_flow_nodata
   * (2131230994). Inside it the three bind_check ids are 986 for the layout, 987 for num and 988
   * for get_num, between flow_phone_bind_num at 985 and flow_show_num at 989.
   */
  public static final int bind_check_get_num = 2131230988;
  public static final int bind_check_num = 2131230987;
  public static final int bind_check_num_layout = 2131230986;
  public static final int bind_device_save = 2131230841;
  public static final int bind_name = 2131230840;
  public static final int blue_filck = 2131231439;
  public static final int bottom_alarm = 2131231114;
  public static final int bottom_arm_btn = 2131231117;
  public static final int bottom_btn = 2131230950;
  public static final int bottom_camera_float = 2131231110;
  public static final int bottom_chose = 2131231058;
  public static final int bottom_device_btn = 2131231116;
  public static final int bottom_img_cut = 2131231111;
  public static final int bottom_memu = 2131231208;
  public static final int bottom_store_btn = 2131231119;
  public static final int bottom_voice = 2131231113;
  public static final int bottom_voice_to_voice = 2131231112;
  public static final int bottom_wifi_btn = 2131231118;
  /**
   * btn_before (2131230874) is one below btn_after (2131230875), the reverse of their declared
   * order. They sit between chose_line at 873 and menu_layout at 876.
   */
  public static final int btn_after = 2131230875;
  public static final int btn_before = 2131230874;
  public static final int btn_cancel = 2131231121;
  public static final int buttonPanel = 2131230795;
  public static final int calender_item_count = 2131230844;
  public static final int calender_iv_circle = 2131230842;
  /**
   * The camara_layout family is 2131231177 to 2131231180 in the order layout, dot, toast, time,
   * which differs from the alphabetical order dot, time, toast. player_float_land_layout follows
   * at 2131231181.
   */
  public static final int camara_layout = 2131231177;
  public static final int camara_layout_dot = 2131231178;
  public static final int camara_layout_time = 2131231180;
  public static final int camara_layout_toast = 2131231179;
  public static final int camera_float = 2131230879;
  public static final int cancel = 2131230951;
  public static final int cancel_btn = 2131231144;
  public static final int cancle = 2131230797;
  public static final int center_cloud = 2131231102;
  public static final int check_all_or_not = 2131231335;
  public static final int check_item = 2131231013;
  public static final int choose_time = 2131230776;
  public static final int chose_line = 2131230873;
  public static final int city_name = 2131231397;
  /**
   * The portrait angle ids are not consecutive in name order: left is 2131230858, up 860, down 861
   * and right 862, with cloud_up_down_layout at 859 between them. The _land variants use another
   * order (up 2131231182, down 1183, left 1184, right 1185), so no single offset maps a portrait
   * id to its land counterpart: up differs by 322, left by 326.
   */
  public static final int cloud_angle_down = 2131230861;
  public static final int cloud_angle_down_land = 2131231183;
  public static final int cloud_angle_layout = 2131230855;
  public static final int cloud_angle_left = 2131230858;
  public static final int cloud_angle_left_land = 2131231184;
  public static final int cloud_angle_right = 2131230862;
  public static final int cloud_angle_right_land = 2131231185;
  public static final int cloud_angle_title = 2131230856;
  public static final int cloud_angle_up = 2131230860;
  public static final int cloud_angle_up_land = 2131231182;
  public static final int cloud_control_layout = 2131231338;
  public static final int cloud_control_text = 2131231339;
  public static final int cloud_enlarge_reduce_layout = 2131230866;
  public static final int cloud_expiry_date_layout = 2131230904;
  public static final int cloud_expiry_date_txt = 2131230905;
  public static final int cloud_lens_enlarge = 2131230867;
  public static final int cloud_lens_enlarge_land = 2131231172;
  public static final int cloud_lens_layout = 2131230864;
  public static final int cloud_lens_reduce = 2131230868;
  public static final int cloud_lens_reduce_land = 2131231171;
  public static final int cloud_lens_title = 2131230865;
  /**
   * The cloud credential ids follow the same layout, edit_tv, tv order as the device form:
   * cloud_pri_code_layout 2131231154, edit_tv 1155, tv 1156, then password_layout 1157,
   * password_edit_tv 1158 and password_name_tv 1159. cloud_ok closes the run at 2131231160.
   */
  public static final int cloud_ok = 2131231160;
  public static final int cloud_operate_layout = 2131230854;
  public static final int cloud_pri_code_edit_tv = 2131231155;
  public static final int cloud_pri_code_layout = 2131231154;
  public static final int cloud_pri_code_tv = 2131231156;
  public static final int cloud_seek_bar = 2131231340;
  public static final int cloud_terrace = 2131230877;
  public static final int cloud_up_down_layout = 2131230859;
  public static final int cloud_up_down_left_right_layout = 2131230857;
  public static final int cloud_value_text = 2131231341;
  public static final int common_title = 2131231331;
  public static final int common_title_center_down_txt = 2131230888;
  public static final int common_title_center_txt = 2131230749;
  public static final int common_title_center_txt_layout = 2131231079;
  public static final int common_title_change_txt = 2131230889;
  /**
   * The common title ids run layout-first: common_title_rl 2131230746, left 747, right 748, center
   * 749. The related center_down, change and left_land ids are far away at 888 to 890, and
   * common_title_center_txt_layout is at 2131231079.
   */
  public static final int common_title_left_txt = 2131230747;
  public static final int common_title_left_txt_land = 2131230890;
  public static final int common_title_right_txt = 2131230748;
  public static final int common_title_rl = 2131230746;
  public static final int confirm = 2131230796;
  public static final int content = 2131230818;
  public static final int contentPanel = 2131230792;
  public static final int content_view_image = 2131231146;
  public static final int content_view_progress = 2131231147;
  public static final int content_view_text1 = 2131231149;
  /**
   * The month ids increase in the same order as their names suggest: prevMonth 2131231223,
   * currentMonth 1224, nextMonth 1225. flipper follows at 1226, and the start and stop time pairs
   * take 1227 to 1230.
   */
  public static final int currentMonth = 2131231224;
  public static final int current_time = 2131231000;
  public static final int custoemr_btn = 2131230897;
  public static final int customer_content = 2131230896;
  public static final int customer_view = 2131230895;
  public static final int del_img = 2131230853;
  public static final int delete_billing_account_txt = 2131230741;
  public static final int delete_mp_btn = 2131231120;
  public static final int device_chose_item = 2131231115;
  public static final int device_detail_back_img = 2131230906;
  public static final int device_detail_item_gv = 2131230908;
  public static final int device_detail_play_img = 2131230907;
  public static final int device_detail_watch_name = 2131230901;
  public static final int device_detail_watch_serial_no = 2131230902;
  public static final int device_flow_item_mpname = 2131230911;
  public static final int device_flow_item_mpname_div = 2131230912;
  public static final int device_flow_item_mpname_div2 = 2131230910;
  public static final int device_flow_listView = 2131230993;
  public static final int device_flow_nodata = 2131230994;
  public static final int device_group_layout = 2131230760;
  public static final int device_group_name_tv = 2131230762;
  public static final int device_group_tv = 2131230761;
  public static final int device_info = 2131231220;
  public static final int device_listView = 2131230923;
  public static final int device_name = 2131231033;
  public static final int device_name_alarm = 2131231221;
  /**
   * The device form ids repeat a layout, edit_tv, tv pattern. Serial is 2131230753 to 755, with
   * device_serial_addimg at 756; name is 757 to 759; the group ids use layout 760, tv 761 and
   * name_tv 762, before device_ok at 763.
   */
  public static final int device_name_edit_tv = 2131230758;
  public static final int device_name_layout = 2131230757;
  public static final int device_name_query_alarm = 2131231222;
  public static final int device_name_tv = 2131230759;
  public static final int device_name_txt = 2131230921;
  public static final int device_ok = 2131230763;
  public static final int device_quality_choose_listView = 2131231191;
  public static final int device_serial_addimg = 2131230756;
  public static final int device_serial_edit_tv = 2131230754;
  public static final int device_serial_layout = 2131230753;
  public static final int device_serial_tv = 2131230755;
  public static final int device_voice_open_close = 2131230903;
  /**
   * dialog_content (2131230946), dialog_content_left (947) and dialog_content_down (948) are
   * consecutive in that order. They come after enter_content at 945 and before list_line at 949,
   * bottom_btn at 950, cancel at 951 and ok at 952.
   */
  public static final int dialog_content = 2131230946;
  public static final int dialog_content_down = 2131230948;
  public static final int dialog_content_left = 2131230947;
  public static final int dialog_title = 2131230817;
  public static final int dialog_title_txt = 2131231345;
  /**
   * The drag list item ids are del_image 2131230927, position_txt 928, text 929 and image 930, so
   * the image id comes last although it sorts first among its siblings. other_drag_list follows at
   * 931.
   */
  public static final int drag_list_item_del_image = 2131230927;
  public static final int drag_list_item_image = 2131230930;
  public static final int drag_list_item_position_txt = 2131230928;
  public static final int drag_list_item_text = 2131230929;
  public static final int dy_btn = 2131231059;
  public static final int edit_account_delete_img = 2131230739;
  public static final int edit_account_edit = 2131230738;
  public static final int edit_group_add_rl = 2131230933;
  public static final int edit_group_page_lv = 2131230932;
  public static final int eidt_group_listview_item_count_tv = 2131230936;
  public static final int eidt_group_listview_item_right_edit = 2131230937;
  public static final int eidt_group_listview_item_right_more = 2131230938;
  public static final int eidt_group_listview_item_tv = 2131230935;
  public static final int empty = 2131230909;
  public static final int enter_again_new_password_txt = 2131231087;
  public static final int enter_content = 2131230945;
  public static final int enter_login_txt = 2131231193;
  public static final int enter_new_password_txt = 2131231086;
  public static final int enter_original_password_txt = 2131231085;
  public static final int enter_pre_acceptance = 2131231195;
  public static final int enter_wifi = 2131231428;
  public static final int equipment_offline_settings = 2131231036;
  /**
   * The experience ids do not form one run. The list and find ids are 2131230953 to 956,
   * experience_map is 964 while experience_map_layout is 958, and the pop ids are split between
   * 967 to 969 and the pop_all variants at 972 to 974.
   */
  public static final int experience_find = 2131230955;
  public static final int experience_find_down = 2131230956;
  public static final int experience_gv = 2131230966;
  public static final int experience_icon_list = 2131230975;
  public static final int experience_img = 2131230961;
  public static final int experience_list = 2131230953;
  public static final int experience_list_down = 2131230954;
  public static final int experience_map = 2131230964;
  public static final int experience_map_down = 2131230965;
  public static final int experience_map_layout = 2131230958;
  public static final int experience_pop_all_img = 2131230973;
  public static final int experience_pop_all_layout = 2131230972;
  public static final int experience_pop_all_txt = 2131230974;
  public static final int experience_pop_img = 2131230968;
  public static final int experience_pop_layout = 2131230967;
  public static final int experience_pop_txt = 2131230969;
  public static final int experience_top_layout = 2131230963;
  public static final int experience_txt = 2131230962;
  public static final int experience_web_list = 2131230957;
  public static final int experience_web_second_list = 2131230976;
  public static final int fast_scroller = 2131231399;
  public static final int feed_back_commit = 2131230978;
  public static final int feed_back_confirm = 2131230979;
  public static final int feedback_et = 2131230977;
  public static final int flipper = 2131231226;
  /**
   * The 3G and 4G flow ids mirror each other with an offset of four: layout 2131230913 and 917,
   * name 914 and 918, status 915 and 919, processbar 916 and 920.
   */
  public static final int flow_3g_layout = 2131230913;
  public static final int flow_3g_name = 2131230914;
  public static final int flow_3g_processbar = 2131230916;
  public static final int flow_3g_status = 2131230915;
  /**
   * flow_4g_icon (2131231029) is not part of that mirrored block. It belongs to the main page flow
   * run, where the layout is 1024, upper 1025, 3g_state 1026, lower 1027 and 4g_state 1028.
   */
  public static final int flow_4g_icon = 2131231029;
  public static final int flow_4g_layout = 2131230917;
  public static final int flow_4g_name = 2131230918;
  public static final int flow_4g_processbar = 2131230920;
  public static final int flow_4g_status = 2131230919;
  public static final int flow_logo = 2131231023;
  public static final int flow_phone_bind_num = 2131230985;
  /**
   * flow_phone_bind_page_upper (2131230981) directly follows flow_webView at 980. The phone ids
   * then run no_num 982, icon 983, txt 984 and bind_num 985, so the order differs from the
   * alphabetical declaration order.
   */
  public static final int flow_phone_bind_page_upper = 2131230981;
  public static final int flow_phone_icon = 2131230983;
  public static final int flow_phone_no_num = 2131230982;
  public static final int flow_phone_txt = 2131230984;
  public static final int flow_show_num = 2131230989;
  public static final int flow_show_num_phonenum = 2131230991;
  public static final int flow_show_num_unbind = 2131230992;
  public static final int flow_show_num_upper = 2131230990;
  public static final int flow_webView = 2131230980;
  public static final int footer_layout = 2131230764;
  public static final int framelayout = 2131231145;
  /**
   * The from-direction ids are fromTop 2131230723, fromBottom 724, fromLeft 725 and fromRight 726,
   * followed by visible 727 and invisible 728. Together with the three single-letter ids below
   * them and STROKE and FILL, they make up the eleven lowest values.
   */
  public static final int fromBottom = 2131230724;
  public static final int fromLeft = 2131230725;
  public static final int fromRight = 2131230726;
  public static final int fromTop = 2131230723;
  public static final int get_phone_number = 2131230940;
  /**
   * Each wifi traffic id is its gprs counterpart plus three: today 2131231410 and 1413, month 1411
   * and 1414, total 1412 and 1415.
   */
  public static final int gprs_month_flow = 2131231411;
  public static final int gprs_today_flow = 2131231410;
  public static final int gprs_total_flow = 2131231412;
  public static final int group = 2131231034;
  public static final int group_device_check = 2131230922;
  public static final int group_device_check_iv = 2131230996;
  public static final int group_name_listView = 2131230997;
  public static final int guide_layout = 2131230882;
  public static final int help_webView = 2131231369;
  public static final int history_time = 2131231100;
  /**
   * house_4_img holds the smallest of the four house values, 2131231201, with house_1 to house_3
   * at 1202 to 1204. The run starts with sun 1198, moon 1199 and star_oneshot_img 1200, and
   * continues with the money, query and bottom_memu ids up to 1208.
   */
  public static final int house_1_img = 2131231202;
  public static final int house_2_img = 2131231203;
  public static final int house_3_img = 2131231204;
  public static final int house_4_img = 2131231201;
  /**
   * loadingImageView 2131230883 and id_tv_loadingmsg 884 are followed by progress_layout 885,
   * progress_small_title 886 and progerss_text 887. progress_small_title1 sits far below, at
   * 2131230766.
   */
  public static final int id_tv_loadingmsg = 2131230884;
  public static final int imageView_role = 2131230798;
  public static final int image_location_layout = 2131231002;
  public static final int img_cut = 2131230880;
  public static final int img_layout = 2131231032;
  public static final int info_window = 2131230891;
  public static final int interest = 2131231122;
  public static final int invisible = 2131230728;
  public static final int is_loadding = 2131231276;
  public static final int iv_content = 2131231218;
  public static final int juzhongxianshi = 2131231186;
  public static final int line = 2131230863;
  public static final int line_img = 2131231005;
  public static final int list_line = 2131230949;
  public static final int liuliang_logo = 2131231022;
  public static final int load_more = 2131230765;
  public static final int loadingImageView = 2131230883;
  public static final int local_media_title = 2131230998;
  public static final int local_play_seek = 2131230999;
  public static final int location_list = 2131231408;
  /**
   * The login ids occupy one gap-free run from login_log_img (2131231006) to user_experience_txt
   * (2131231017). This run also takes in account_layout 1007, relative_login_password 1010,
   * check_item 1013 and register_txt 1016, so a name prefix does not show which run an id belongs
   * to.
   */
  public static final int login_account_delete = 2131231009;
  public static final int login_account_edt = 2131231008;
  public static final int login_forget_password_txt = 2131231014;
  public static final int login_log_img = 2131231006;
  public static final int login_password_delete = 2131231012;
  public static final int login_password_edt = 2131231011;
  public static final int login_txt = 2131231015;
  public static final int main = 2131231053;
  public static final int main_grid_view = 2131231031;
  public static final int main_layout_bg = 2131231018;
  public static final int main_layout_icon = 2131230898;
  public static final int main_layout_name = 2131230899;
  public static final int main_logo = 2131231021;
  public static final int main_page_bg = 2131231019;
  public static final int main_page_show_flow_3g_state = 2131231026;
  public static final int main_page_show_flow_4g_state = 2131231028;
  public static final int main_page_show_flow_layout = 2131231024;
  public static final int main_page_show_flow_lower = 2131231027;
  public static final int main_page_show_flow_upper = 2131231025;
  public static final int main_prience_tv = 2131231030;
  public static final int manage_group_add_rl = 2131231043;
  /**
   * The manage group ids are consecutive from manage_group_device_item_cb (2131231039) to
   * manage_group_add_rl (2131231043): the cb and tv item ids come first, then the two lv ids, then
   * add_rl.
   */
  public static final int manage_group_device_item_cb = 2131231039;
  public static final int manage_group_device_item_tv = 2131231040;
  public static final int manage_group_device_lv = 2131231041;
  public static final int manage_group_page_lv = 2131231042;
  public static final int map = 2131230959;
  public static final int map_go_left = 2131230960;
  public static final int map_go_right = 2131230970;
  public static final int media_count_txt = 2131231050;
  public static final int media_player_quality_choose_txt = 2131231044;
  public static final int media_player_surplus_time_txt = 2131231045;
  public static final int media_show_video_icon = 2131231066;
  public static final int media_show_video_play = 2131231067;
  /**
   * The four media source _rb ids rank cut 2131231054, dowload 1055, alarm 1056, cloud 1057. This
   * is the opposite of the alphabetical order in which they are declared, so walking the fields by
   * name does not give ascending values.
   */
  public static final int media_source_alarm_rb = 2131231056;
  public static final int media_source_cloud_rb = 2131231057;
  public static final int media_source_cut_rb = 2131231054;
  public static final int media_source_default_img = 2131231047;
  public static final int media_source_delete_txt = 2131231051;
  public static final int media_source_dowload_rb = 2131231055;
  public static final int media_source_layout_rl = 2131231046;
  public static final int media_source_list = 2131231061;
  public static final int media_source_name_txt = 2131231049;
  public static final int media_source_play_img = 2131231048;
  public static final int media_source_right_img = 2131231052;
  public static final int medial_view_page = 2131231063;
  /**
   * The six _for_land ids are consecutive, from menu_for_land (2131231091) through stop, record,
   * shot and voice to unfull_for_land (1096). monitor_player follows immediately at 1097.
   */
  public static final int menu_for_land = 2131231091;
  public static final int menu_layout = 2131230876;
  public static final int message = 2131230794;
  public static final int middle_view = 2131231407;
  public static final int mine_btn = 2131231060;
  public static final int mobile_about = 2131230731;
  public static final int mobile_kan_dian = 2131231148;
  public static final int mobile_monitore_change_view = 2131231082;
  public static final int mobile_monitoring_group_lsitview = 2131231081;
  public static final int mobile_monitoring_lsitview = 2131231080;
  public static final int mobile_pullrefresh = 2131231037;
  public static final int modify_billing_account_txt = 2131230740;
  public static final int modify_device_name = 2131231083;
  public static final int modify_device_save = 2131231084;
  public static final int modify_password_datemine = 2131231088;
  public static final int money_left_img = 2131231205;
  public static final int money_right_img = 2131231206;
  public static final int monitor_player = 2131231097;
  public static final int monitor_player_img = 2131231103;
  public static final int monitoring_alarm_status_img = 2131231078;
  public static final int monitoring_default_img = 2131230846;
  public static final int monitoring_name_txt = 2131230849;
  public static final int monitoring_picture_layout_rl = 2131230845;
  public static final int monitoring_share_status_img = 2131230850;
  public static final int monitoring_text_layout = 2131230848;
  public static final int moon = 2131231199;
  /**
   * The more-pop ids run rename 2131231133, del 1134, cancel 1135, again the reverse of
   * alphabetical order. The two names_list_item ids follow at 1136 and 1137.
   */
  public static final int more_pop_view_cancel = 2131231135;
  public static final int more_pop_view_del = 2131231134;
  public static final int more_pop_view_rename = 2131231133;
  public static final int name = 2131231003;
  public static final int name_rl = 2131230900;
  public static final int names_list_item_more = 2131231137;
  public static final int names_list_item_name = 2131231136;
  public static final int nextMonth = 2131231225;
  public static final int no_flicker = 2131231426;
  public static final int notice_content = 2131231377;
  public static final int notice_title = 2131230827;
  public static final int notification_icon = 2131231150;
  public static final int notification_text = 2131231152;
  public static final int notification_time = 2131231153;
  public static final int notification_title = 2131231151;
  public static final int offline_img = 2131231098;
  public static final int ok = 2131230952;
  public static final int on_or_off_line_point = 2131231077;
  public static final int oper_chose_item = 2131231109;
  public static final int oper_live_and_his = 2131231104;
  public static final int operation_control_start = 2131231162;
  public static final int operation_control_stop = 2131231163;
  public static final int opreation_introduce = 2131231161;
  public static final int other_drag_list = 2131230931;
  public static final int palyer_center_layout = 2131231188;
  public static final int parentPanel = 2131230788;
  public static final int pass_txt = 2131231430;
  public static final int password_edit_tv = 2131231158;
  public static final int password_layout = 2131231157;
  public static final int password_name_tv = 2131231159;
  public static final int password_show = 2131231431;
  public static final int person_to_add_account_layout = 2131230736;
  public static final int person_to_modify_account_layout = 2131230737;
  /**
   * personal_manager_account (2131231164) starts a run: the account manager layout, txt and image
   * take 1165 to 1167, and the modify password layout, txt and right_img take 1168 to 1170. The
   * set_ entries under the same prefix live elsewhere, at 1068 to 1076.
   */
  public static final int personal_manager_account = 2131231164;
  public static final int personal_manager_account_manager_image = 2131231167;
  public static final int personal_manager_account_manager_layout = 2131231165;
  public static final int personal_manager_account_manager_txt = 2131231166;
  public static final int personal_manager_modify_password_layout = 2131231168;
  public static final int personal_manager_modify_password_right_img = 2131231170;
  public static final int personal_manager_modify_password_txt = 2131231169;
  /**
   * Within the set_ group each layout is followed by its txt and then its right_img: user is
   * 2131231071 to 1073, alarm 1074 to 1076. The voice pair at 1068 and 1069 has no right_img, and
   * set_notice has only a right_img, at 1070.
   */
  public static final int personal_manager_set_alarm_layout = 2131231074;
  public static final int personal_manager_set_alarm_right_img = 2131231076;
  public static final int personal_manager_set_alarm_txt = 2131231075;
  public static final int personal_manager_set_notice_right_img = 2131231070;
  public static final int personal_manager_set_user_layout = 2131231071;
  public static final int personal_manager_set_user_right_img = 2131231073;
  public static final int personal_manager_set_user_txt = 2131231072;
  public static final int personal_manager_set_voice_layout = 2131231068;
  public static final int personal_manager_set_voice_txt = 2131231069;
  public static final int photo_btn = 2131231141;
  public static final int photo_catch_btn = 2131231142;
  public static final int play_guide_image = 2131231174;
  public static final int play_guide_layout = 2131231173;
  public static final int play_img = 2131230847;
  public static final int play_stop = 2131230878;
  public static final int player_float_land_layout = 2131231181;
  public static final int player_horizontal_pro = 2131231101;
  public static final int player_layout = 2131231187;
  public static final int player_play_layout = 2131231189;
  public static final int player_voice = 2131231090;
  public static final int pop_cancel = 2131231336;
  public static final int pop_layout = 2131231138;
  public static final int popwindow = 2131231190;
  public static final int pre_acceptance_img = 2131231194;
  public static final int pre_acceptance_img_item = 2131231192;
  public static final int pre_exper_tv = 2131231211;
  public static final int pre_guide = 2131230870;
  public static final int pre_login_tv = 2131231209;
  public static final int pre_login_vp = 2131231196;
  public static final int pre_prience_tv = 2131231197;
  public static final int pre_register_tv = 2131231210;
  public static final int prevMonth = 2131231223;
  public static final int progerss_text = 2131230887;
  /**
   * progress_bar 2131231433, roundProgressBar 1434, wait_txt 1435 and progress_error 1436 form one
   * run. This run is separate from progress_layout at 885 and progress_small_title at 886.
   */
  public static final int progress_bar = 2131231433;
  public static final int progress_error = 2131231436;
  public static final int progress_layout = 2131230885;
  public static final int progress_small_title = 2131230886;
  public static final int progress_small_title1 = 2131230766;
  public static final int quality_choose = 2131230881;
  public static final int quality_chose_spinner = 2131230924;
  public static final int query_onshot_img = 2131231207;
  public static final int real_time_com = 2131231089;
  public static final int record_for_land = 2131231093;
  public static final int red_flick = 2131231437;
  public static final int red_light = 2131231438;
  /**
   * The registration ids take 2131231232 to 2131231252 without a gap, from regiser_top_layout
   * through the inputcode, agree, success and userinfo ids, and also include terms_of_service_txt
   * 1244 and area_info 1250. register_txt itself is outside, at 2131231016 in the login run.
   */
  public static final int regiser_top_layout = 2131231232;
  public static final int register_account = 2131231235;
  public static final int register_agree_service_checkbox = 2131231243;
  public static final int register_back_icon = 2131231233;
  public static final int register_back_txt = 2131231234;
  public static final int register_get_auth_code_txt = 2131231245;
  public static final int register_inputcode_code = 2131231239;
  public static final int register_inputcode_next = 2131231240;
  public static final int register_inputcode_phone = 2131231238;
  public static final int register_inputcode_reget = 2131231241;
  public static final int register_ok_txt = 2131231237;
  public static final int register_password = 2131231236;
  public static final int register_phone_num_edit = 2131231242;
  public static final int register_success_account = 2131231246;
  public static final int register_success_login = 2131231248;
  public static final int register_success_password = 2131231247;
  public static final int register_txt = 2131231016;
  public static final int register_userinfo_area = 2131231251;
  public static final int register_userinfo_name = 2131231249;
  public static final int register_userinfo_ok = 2131231252;
  public static final int relative_login_password = 2131231010;
  public static final int reset_edt = 2131231253;
  public static final int reset_edt_delete = 2131231254;
  /**
   * The reset code ids are split. reset_get_code_success_txt 2131230939, get_phone_number 940,
   * reset_user_get_code 941, next_step 942 and reset_reget_code_txt 943 form one run. reset_edt,
   * its delete id and reset_get_code_txt are at 1253 to 1255, and reset_new_password_txt is at
   * 1343.
   */
  public static final int reset_get_code_next_step = 2131230942;
  public static final int reset_get_code_success_txt = 2131230939;
  public static final int reset_get_code_txt = 2131231255;
  public static final int reset_new_password_txt = 2131231343;
  public static final int reset_reget_code_txt = 2131230943;
  public static final int reset_toast_txt = 2131231256;
  public static final int reset_user_get_code = 2131230941;
  public static final int right_img = 2131231004;
  /**
   * road_layout (2131230750), road_name_edt (751) and road_name_delete (752) are consecutive and
   * sit just after the common title ids at 746 to 749. The roads_result, road_name_list and
   * add_new_road ids are much higher, at 1257 to 1261.
   */
  public static final int road_layout = 2131230750;
  public static final int road_name_delete = 2131230752;
  public static final int road_name_edt = 2131230751;
  public static final int road_name_list = 2131231259;
  public static final int road_with_no_data = 2131231261;
  public static final int roads_line_list = 2131231273;
  public static final int roads_result_del = 2131231258;
  public static final int roads_result_name = 2131231257;
  public static final int roundProgressBar = 2131231434;
  /**
   * The route planning ids interleave with the roads ids: up_img 2131231266, layout 1267, down_img
   * 1268, edit_layout 1269, left_text 1270, text 1271 and right_text 1272. roads_line_list takes
   * 1273, before show_roads at 1274 and its nodata id at 1275.
   */
  public static final int route_planning_layout = 2131231267;
  public static final int route_planning_layout_down_img = 2131231268;
  public static final int route_planning_layout_edit_layout = 2131231269;
  public static final int route_planning_layout_left_text = 2131231270;
  public static final int route_planning_layout_right_text = 2131231272;
  public static final int route_planning_layout_show_roads = 2131231274;
  public static final int route_planning_layout_show_roads_nodata = 2131231275;
  public static final int route_planning_layout_text = 2131231271;
  public static final int route_planning_layout_up_img = 2131231266;
  /**
   * The safe page ids span 2131231290 to 2131231323, with arc_progress at 1293, safe_checking at
   * 1294 and title_group_pop_ll at 1314 mixed in. Icons do not always follow their base id:
   * safe_page_protect is 1303 but its icon is 1306, after the login manager pair at 1304 and 1305.
   */
  public static final int safe_checking = 2131231294;
  public static final int safe_page_alarm = 2131231301;
  public static final int safe_page_alarm_icon = 2131231302;
  public static final int safe_page_back = 2131231291;
  public static final int safe_page_center_layout = 2131231292;
  public static final int safe_page_check = 2131231290;
  public static final int safe_page_data = 2131231310;
  public static final int safe_page_data_icon = 2131231313;
  public static final int safe_page_data_manager_icon = 2131231311;
  public static final int safe_page_data_manager_txt = 2131231312;
  public static final int safe_page_login = 2131231297;
  public static final int safe_page_login_icon = 2131231298;
  public static final int safe_page_login_manager_icon = 2131231304;
  public static final int safe_page_login_manager_txt = 2131231305;
  public static final int safe_page_mon = 2131231307;
  public static final int safe_page_mon_manager_icon = 2131231308;
  public static final int safe_page_mon_manager_txt = 2131231309;
  public static final int safe_page_off = 2131231299;
  public static final int safe_page_off_icon = 2131231300;
  /**
   * Each pop change entry is followed by its _text id: psd 2131231316 and 1317, login 1318 and
   * 1319, alarm 1320 and 1321, buche 1322 and 1323. All of them come after safe_page_pop_close at
   * 1315.
   */
  public static final int safe_page_pop_change_alarm = 2131231320;
  public static final int safe_page_pop_change_alarm_text = 2131231321;
  public static final int safe_page_pop_change_buche = 2131231322;
  public static final int safe_page_pop_change_buche_text = 2131231323;
  public static final int safe_page_pop_change_login = 2131231318;
  public static final int safe_page_pop_change_login_text = 2131231319;
  public static final int safe_page_pop_change_psd = 2131231316;
  public static final int safe_page_pop_change_psd_text = 2131231317;
  public static final int safe_page_pop_close = 2131231315;
  public static final int safe_page_protect = 2131231303;
  public static final int safe_page_protect_icon = 2131231306;
  public static final int safe_page_score = 2131231295;
  public static final int safe_page_test = 2131231296;
  public static final int sav_txt = 2131231376;
  public static final int scalePanel = 2131230872;
  public static final int scrollView = 2131230793;
  /**
   * The sd ids run sd_layout 2131231324, name 1325, progress 1326, capacity 1327, status 1328,
   * status_txt 1329 and checkbox 1330. common_title takes 1331, before sd_manager_list at 1332 and
   * the bottom layout and txt at 1333 and 1334.
   */
  public static final int sd_bottom_layout = 2131231333;
  public static final int sd_bottom_txt = 2131231334;
  public static final int sd_capacity = 2131231327;
  public static final int sd_checkbox = 2131231330;
  public static final int sd_layout = 2131231324;
  public static final int sd_manager_list = 2131231332;
  public static final int sd_name = 2131231325;
  public static final int sd_progress = 2131231326;
  public static final int sd_status = 2131231328;
  public static final int sd_status_txt = 2131231329;
  public static final int search_result_list = 2131231409;
  public static final int search_result_name = 2131231337;
  public static final int set_alarm_status = 2131230801;
  public static final int set_alarm_txt = 2131230800;
  public static final int set_new_password_txt = 2131231342;
  public static final int set_password_complete = 2131231344;
  /**
   * Most settings entries use three consecutive values in the order base, icon, txt: about
   * 2131231365 to 1367, feedback 1362 to 1364, help 1351 to 1353, introduction 1354 to 1356, and
   * account, message and share at 1123 to 1131. The update entry adds img after txt at 1360, and
   * right_more at 1361.
   */
  public static final int settings_page_about_manager = 2131231365;
  public static final int settings_page_about_manager_icon = 2131231366;
  public static final int settings_page_about_manager_txt = 2131231367;
  public static final int settings_page_account_manager = 2131231123;
  public static final int settings_page_account_manager_icon = 2131231124;
  public static final int settings_page_account_manager_txt = 2131231125;
  public static final int settings_page_feedback_manager = 2131231362;
  public static final int settings_page_feedback_manager_icon = 2131231363;
  public static final int settings_page_feedback_manager_txt = 2131231364;
  public static final int settings_page_help_img = 2131231368;
  public static final int settings_page_help_manager = 2131231351;
  public static final int settings_page_help_manager_icon = 2131231352;
  public static final int settings_page_help_manager_txt = 2131231353;
  public static final int settings_page_introduction_manager = 2131231354;
  public static final int settings_page_introduction_manager_icon = 2131231355;
  public static final int settings_page_introduction_manager_txt = 2131231356;
  public static final int settings_page_keep_flow_manager_icon = 2131231348;
  public static final int settings_page_keep_flow_manager_txt = 2131231349;
  public static final int settings_page_logo = 2131230732;
  public static final int settings_page_logout = 2131231132;
  public static final int settings_page_message_manager = 2131231126;
  public static final int settings_page_message_manager_icon = 2131231127;
  public static final int settings_page_message_manager_txt = 2131231128;
  /**
   * The push entry breaks the base, icon, txt pattern: settings_page_push_manager is 2131231347
   * but its icon is 1350. The keep_flow icon and txt, which have no base id, take 1348 and 1349.
   */
  public static final int settings_page_push_manager = 2131231347;
  public static final int settings_page_push_manager_icon = 2131231350;
  public static final int settings_page_share_manager = 2131231129;
  public static final int settings_page_share_manager_icon = 2131231130;
  public static final int settings_page_share_manager_txt = 2131231131;
  public static final int settings_page_update_manager = 2131231357;
  public static final int settings_page_update_manager_icon = 2131231358;
  public static final int settings_page_update_manager_img = 2131231360;
  public static final int settings_page_update_manager_txt = 2131231359;
  public static final int settings_page_update_right_more = 2131231361;
  /**
   * share_item1 to share_item4 are consecutive, 2131231371 to 1374, between tvPop at 1370 and
   * barss at 1375.
   */
  public static final int share_item1 = 2131231371;
  public static final int share_item2 = 2131231372;
  public static final int share_item3 = 2131231373;
  public static final int share_item4 = 2131231374;
  public static final int share_media = 2131231065;
  public static final int share_view = 2131231064;
  public static final int shot_for_land = 2131231094;
  public static final int show_bottom = 2131230770;
  public static final int splash_page_rl = 2131231378;
  public static final int ssid_txt = 2131231429;
  public static final int star_oneshot_img = 2131231200;
  public static final int start_time = 2131231227;
  public static final int start_time_text = 2131231228;
  public static final int stop_for_land = 2131231092;
  public static final int stop_time = 2131231229;
  public static final int stop_time_text = 2131231230;
  public static final int sun = 2131231198;
  public static final int take_photo_btn = 2131231139;
  public static final int take_video_btn = 2131231140;
  public static final int terms_of_service_txt = 2131231244;
  public static final int test_pic = 2131231062;
  public static final int textView1 = 2131230934;
  public static final int textView2 = 2131231216;
  public static final int theme_item_icon = 2131231379;
  public static final int theme_item_name = 2131231380;
  public static final int theme_list = 2131231381;
  public static final int thumbnai_item = 2131231382;
  public static final int thumbnai_item_image = 2131231383;
  public static final int thumbnai_item_video_play_img = 2131231384;
  public static final int thumbnail_bottom_delete_img = 2131231388;
  public static final int thumbnail_bottom_delete_layout = 2131231387;
  public static final int thumbnail_bottom_delete_txt = 2131231389;
  public static final int thumbnail_grid = 2131231386;
  public static final int thumbnail_item_check_img = 2131231385;
  /**
   * The six time slots interleave with three clear ids: time0_1_clear_txt 2131230807, time0 808,
   * time1 809, time2_3_clear_txt 810, time2 811, time3 812, time4_5_clear_txt 813, time4 814,
   * time5 815. So timeN is not a fixed offset from time0: time2 is three above it, not two.
   */
  public static final int time = 2131230823;
  public static final int time0 = 2131230808;
  public static final int time0_1_clear_txt = 2131230807;
  public static final int time1 = 2131230809;
  public static final int time2 = 2131230811;
  public static final int time2_3_clear_txt = 2131230810;
  public static final int time3 = 2131230812;
  public static final int time4 = 2131230814;
  public static final int time4_5_clear_txt = 2131230813;
  public static final int time5 = 2131230815;
  public static final int time_arm_setting = 2131230803;
  public static final int time_choose = 2131230871;
  public static final int time_day = 2131231279;
  public static final int time_hours = 2131231280;
  public static final int time_line = 2131230821;
  public static final int time_mins = 2131231281;
  public static final int time_month = 2131231278;
  /**
   * The picker ids form two separate runs. time_year through time_mins, plus the start, day and
   * stop fields with bottom_btn, cancel and ok, fill 2131231277 to 1289. time_picker_year, month,
   * hour and mins are at 1390 to 1393, while time_picker_day belongs to the first run at 1284.
   */
  public static final int time_picker_bottom_btn = 2131231287;
  public static final int time_picker_cancel = 2131231288;
  public static final int time_picker_day = 2131231284;
  public static final int time_picker_hour = 2131231392;
  public static final int time_picker_mins = 2131231393;
  public static final int time_picker_month = 2131231391;
  public static final int time_picker_ok = 2131231289;
  public static final int time_picker_start_hour = 2131231282;
  public static final int time_picker_start_mins = 2131231283;
  public static final int time_picker_stop_hour = 2131231285;
  public static final int time_picker_stop_mins = 2131231286;
  public static final int time_picker_year = 2131231390;
  public static final int time_year = 2131231277;
  public static final int title = 2131230893;
  public static final int title_add = 2131230894;
  public static final int title_group_pop_ll = 2131231314;
  public static final int title_group_pop_lv = 2131231394;
  public static final int title_group_pop_tv = 2131231395;
  public static final int title_logo = 2131231020;
  public static final int title_star = 2131231265;
  public static final int title_template = 2131230790;
  public static final int topPanel = 2131230789;
  public static final int total_time = 2131231001;
  public static final int traffic_area_layout = 2131230971;
  public static final int traffic_city_list_view = 2131231398;
  public static final int traffic_layout = 2131231402;
  public static final int traffic_location = 2131231406;
  public static final int traffic_map = 2131231401;
  public static final int traffic_menu_layout = 2131231404;
  public static final int traffic_play_stop = 2131231405;
  public static final int traffic_search = 2131231264;
  public static final int traffic_search_input = 2131231263;
  public static final int traffic_search_layout = 2131231262;
  public static final int traffic_state_count = 2131231176;
  public static final int traffic_state_speed = 2131231175;
  public static final int traffic_video_top = 2131231403;
  public static final int tvPop = 2131231370;
  public static final int tv_title = 2131231219;
  public static final int tvtext = 2131230843;
  public static final int unfull_for_land = 2131231096;
  public static final int up_layout = 2131230892;
  public static final int update_bottom_btn = 2131230819;
  public static final int user_broadband_account = 2131231419;
  public static final int user_experience_txt = 2131231017;
  public static final int user_interest_name = 2131231416;
  public static final int user_message_commit = 2131231420;
  public static final int user_name = 2131231417;
  public static final int user_phone = 2131231418;
  public static final int version_flag_txt = 2131230734;
  public static final int visible = 2131230727;
  public static final int voice_close = 2131230926;
  public static final int voice_for_land = 2131231095;
  public static final int voice_open = 2131230925;
  public static final int wait_txt = 2131231435;
  /**
   * week1 to week7 are the consecutive values 2131230781 to 2131230787, and week_group is directly
   * below at 780. So weekN equals week_group plus N; for week3 that is 780 plus 3, giving 783.
   */
  public static final int week1 = 2131230781;
  public static final int week2 = 2131230782;
  public static final int week3 = 2131230783;
  public static final int week4 = 2131230784;
  public static final int week5 = 2131230785;
  public static final int week6 = 2131230786;
  public static final int week7 = 2131230787;
  public static final int week_group = 2131230780;
  /**
   * wifi_config_ssid_txt has the smallest of these four values, 2131231421, though it is declared
   * last of them. isuserd (1422), signal_img (1423) and right_more (1424) follow it.
   */
  public static final int wifi_config_isuserd_txt = 2131231422;
  public static final int wifi_config_right_more = 2131231424;
  public static final int wifi_config_signal_img = 2131231423;
  public static final int wifi_config_ssid_txt = 2131231421;
  public static final int wifi_edit = 2131231346;
  public static final int wifi_month_flow = 2131231414;
  public static final int wifi_one_next = 2131231427;
  public static final int wifi_today_flow = 2131231413;
  public static final int wifi_total_flow = 2131231415;
  public static final int wifi_two_next = 2131231432;
  public static final int wifisetting_tip = 2131231425;
  public static final int wirless_page_list = 2131231440;
  /**
   * x, y and z hold 2131230720, 2131230721 and 2131230722, the three smallest values in the class.
   */
  public static final int x = 2131230720;
  /**
   * The xlistview footer ids are content 2131231441, progressbar 1442 and hint_textview 1443, so
   * the progressbar value precedes the hint value despite the declared order.
   */
  public static final int xlistview_footer_content = 2131231441;
  public static final int xlistview_footer_hint_textview = 2131231443;
  public static final int xlistview_footer_progressbar = 2131231442;
  /**
   * The header ids follow the footer directly: content 1444, text 1445, hint_textview 1446, arrow
   * 1447 and progressbar 1448, the highest value in the class.
   */
  public static final int xlistview_header_arrow = 2131231447;
  public static final int xlistview_header_content = 2131231444;
  public static final int xlistview_header_hint_textview = 2131231446;
  public static final int xlistview_header_progressbar = 2131231448;
  public static final int xlistview_header_text = 2131231445;
  public static final int y = 2131230721;
  public static final int yun_img = 2131231107;
  public static final int yun_layout = 2131231106;
  public static final int yun_name = 2131230851;
  public static final int yun_time = 2131230852;
  public static final int yun_txt = 2131231108;
  public static final int yunluxiang_layout = 2131231105;
  public static final int z = 2131230722;
}
