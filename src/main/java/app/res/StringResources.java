/*
 * Maps each name to a fixed int: every field is public, static and final with a literal
 * initializer, so the class holds no state and runs no code beyond those assignments. Callers read
 * the values by name. Because each one is a compile-time constant, javac copies the literal into
 * every class that uses it, so a changed value here reaches only callers that are recompiled. Down
 * the listing the values strictly rise from 2131886081 to 2131887530, in runs of consecutive
 * numbers broken by skips, so no two fields hold the same value. Being constant expressions, they
 * may also serve as case labels in a switch.
 */
package app.res;

/**
 * Marked final so it cannot be extended. No constructor is declared, so Java supplies a public
 * no-argument one, but every member is static and callers never need an instance. A new field
 * given a value another field already holds would make the two names compare equal. A switch using
 * both as case labels would then fail to compile with a duplicate-label error.
 */
public final class StringResources {

	/**
	 * Opens the run of 27 abc_ fields that ends at abc_toolbar_collapse_description. Their values
	 * are the consecutive integers 2131886081 through 2131886107, so within this run each name is
	 * exactly one above the one before it; abc_action_bar_up_description, for example, is
	 * 2131886081 + 1.
	 */
	public static final int abc_action_bar_home_description = 2131886081;

	public static final int abc_action_bar_up_description = 2131886082;

	public static final int abc_action_menu_overflow_description = 2131886083;

	public static final int abc_action_mode_done = 2131886084;

	public static final int abc_activity_chooser_view_see_all = 2131886085;

	public static final int abc_activitychooserview_choose_application = 2131886086;

	public static final int abc_capital_off = 2131886087;

	public static final int abc_capital_on = 2131886088;

	public static final int abc_menu_alt_shortcut_label = 2131886089;

	public static final int abc_menu_ctrl_shortcut_label = 2131886090;

	public static final int abc_menu_delete_shortcut_label = 2131886091;

	public static final int abc_menu_enter_shortcut_label = 2131886092;

	public static final int abc_menu_function_shortcut_label = 2131886093;

	public static final int abc_menu_meta_shortcut_label = 2131886094;

	public static final int abc_menu_shift_shortcut_label = 2131886095;

	public static final int abc_menu_space_shortcut_label = 2131886096;

	public static final int abc_menu_sym_shortcut_label = 2131886097;

	public static final int abc_prepend_shortcut_label = 2131886098;

	public static final int abc_search_hint = 2131886099;

	public static final int abc_searchview_description_clear = 2131886100;

	public static final int abc_searchview_description_query = 2131886101;

	public static final int abc_searchview_description_search = 2131886102;

	public static final int abc_searchview_description_submit = 2131886103;

	public static final int abc_searchview_description_voice = 2131886104;

	public static final int abc_shareactionprovider_share_with = 2131886105;

	public static final int abc_shareactionprovider_share_with_application = 2131886106;

	public static final int abc_toolbar_collapse_description = 2131886107;

	/**
	 * The numbering jumps here: 2131886135 − 2131886107 = 28, so the 27 integers between the last
	 * abc_ field and this one belong to no field in this class. Code that steps through the values
	 * by adding 1 to a known one would land on integers with no name here, as it also would at
	 * 2131886137 just below.
	 */
	public static final int add_atarw5a2_network = 2131886135;

	public static final int add_atarwra1_network = 2131886136;

	/**
	 * 2131886137 is skipped, so add_device_next_step_next is add_atarwra1_network + 2 rather than
	 * + 1. The two add_device_next_step_ fields are adjacent to each other, at 2131886138 and
	 * 2131886139.
	 */
	public static final int add_device_next_step_next = 2131886138;

	public static final int add_device_next_step_ready = 2131886139;

	/**
	 * The nine add_guide_ fields hold the consecutive values 2131886141 through 2131886149, after
	 * a single skipped integer, 2131886140, following add_device_next_step_ready.
	 */
	public static final int add_guide_atarw4a5 = 2131886141;

	public static final int add_guide_atarwaa4 = 2131886142;

	public static final int add_guide_atarwaa5 = 2131886143;

	public static final int add_guide_atarwba8 = 2131886144;

	public static final int add_guide_atarwba9 = 2131886145;

	public static final int add_guide_atarwda1 = 2131886146;

	public static final int add_guide_atarwda3 = 2131886147;

	public static final int add_guide_atarwea3 = 2131886148;

	public static final int add_guide_atarwha1 = 2131886149;

	/**
	 * Starts the adddevice_ fields, which run to adddevice_youbixuan_robot at 2131886286. The
	 * group begins 18 above the last add_guide_ value (2131886167 − 2131886149) and holds 116
	 * fields spread over 120 integers. The four integers it skips are 2131886207 to 2131886209 and
	 * 2131886221.
	 */
	public static final int adddevice_air_control = 2131886167;

	public static final int adddevice_aircondition_control = 2131886168;

	public static final int adddevice_atarg1a2 = 2131886169;

	public static final int adddevice_atarwla1 = 2131886170;

	public static final int adddevice_black_switches = 2131886171;

	public static final int adddevice_camera = 2131886172;

	public static final int adddevice_camera_iotc = 2131886173;

	public static final int adddevice_camera_iotc_rsd_sxj296 = 2131886174;

	public static final int adddevice_camera_yoosee = 2131886175;

	public static final int adddevice_camera_ys = 2131886176;

	public static final int adddevice_camera_ys_c2 = 2131886177;

	public static final int adddevice_camera_ys_c6 = 2131886178;

	/**
	 * The listing follows numeric order, not the alphabetical order of the names.
	 * adddevice_fenmeno at 2131886179 sits before adddevice_chair at 2131886180, so sorting these
	 * fields by name would put the values out of ascending order. The same holds for
	 * adddevice_velledex below, and for device_fenmeno and device_velledex in the device_ group.
	 */
	public static final int adddevice_fenmeno = 2131886179;

	public static final int adddevice_chair = 2131886180;

	public static final int adddevice_control_center = 2131886181;

	public static final int adddevice_control_center_433 = 2131886182;

	public static final int adddevice_control_center_433_rsd_wg433 = 2131886183;

	public static final int adddevice_control_center_433_wsa2 = 2131886184;

	public static final int adddevice_control_center_433_zax = 2131886185;

	public static final int adddevice_control_center_zigbee = 2131886186;

	public static final int adddevice_control_center_zigbee_rsd_hj6s = 2131886187;

	public static final int adddevice_control_center_zigbee_rsd_wg87h1 = 2131886188;

	public static final int adddevice_cooker = 2131886189;

	public static final int adddevice_curtain = 2131886190;

	public static final int adddevice_curtain_1 = 2131886191;

	public static final int adddevice_curtain_atars4a1 = 2131886192;

	public static final int adddevice_curtain_rsd_cl001w = 2131886193;

	public static final int adddevice_curtain_rsd_cl004s = 2131886194;

	public static final int adddevice_curtain_rsd_dj03ak = 2131886195;

	public static final int adddevice_curtain_rsd_dj82 = 2131886196;

	public static final int adddevice_door_magnetic = 2131886197;

	public static final int adddevice_doorlock = 2131886198;

	public static final int adddevice_doorlock_rsd_ms09 = 2131886199;

	public static final int adddevice_doorlock_rsd_nb = 2131886200;

	public static final int adddevice_doorlock_rsd_nb2 = 2131886201;

	public static final int adddevice_doorlock_rsd_nb3 = 2131886202;

	public static final int adddevice_doorlock_rsd_nb4 = 2131886203;

	public static final int adddevice_doorlock_rsd_nb_yd = 2131886204;

	public static final int adddevice_gold_switches = 2131886205;

	public static final int adddevice_heatcontrol = 2131886206;

	/**
	 * adddevice_heatcontrol is 2131886206 and this field is 2131886210, a step of 4, so no field
	 * in this class holds 2131886207, 2131886208 or 2131886209.
	 */
	public static final int adddevice_home_appliances = 2131886210;

	public static final int adddevice_infrared = 2131886211;

	public static final int adddevice_infrared_1 = 2131886212;

	public static final int adddevice_infrared_rsd_hwb001w = 2131886213;

	public static final int adddevice_infrared_rsd_hwb9305cr = 2131886214;

	public static final int adddevice_infrared_rsd_lx = 2131886215;

	public static final int adddevice_infrared_sensor_alarm = 2131886216;

	public static final int adddevice_infrared_sensor_human = 2131886217;

	public static final int adddevice_infrared_sensor_temp = 2131886218;

	public static final int adddevice_lyj = 2131886219;

	public static final int adddevice_lyj_atars5a1 = 2131886220;

	/**
	 * A single skipped integer, 2131886221, separates adddevice_lyj_atars5a1 at 2131886220 from
	 * this field at 2131886222. adddevice_qr_code follows at 2131886223 even though its name sorts
	 * earlier. From here the adddevice_ values climb one at a time to the end of the group.
	 */
	public static final int adddevice_velledex = 2131886222;

	public static final int adddevice_qr_code = 2131886223;

	public static final int adddevice_roller_shutters = 2131886224;

	public static final int adddevice_roller_shutters_rsd_cl002 = 2131886225;

	public static final int adddevice_scene_switch = 2131886226;

	/**
	 * adddevice_sensor and the seventeen adddevice_sensor_ fields after it fill 2131886227 through
	 * 2131886244 without a skip. The seven _zax_ entries take the last seven of those values,
	 * 2131886238 to 2131886244.
	 */
	public static final int adddevice_sensor = 2131886227;

	public static final int adddevice_sensor_door_magnetic = 2131886228;

	public static final int adddevice_sensor_door_magnetic_nb = 2131886229;

	public static final int adddevice_sensor_emergency_btn = 2131886230;

	public static final int adddevice_sensor_gas_lel = 2131886231;

	public static final int adddevice_sensor_infrared_human = 2131886232;

	public static final int adddevice_sensor_nb_combustible_gas = 2131886233;

	public static final int adddevice_sensor_nb_combustible_gas2 = 2131886234;

	public static final int adddevice_sensor_nb_water_t5a1 = 2131886235;

	public static final int adddevice_sensor_pm = 2131886236;

	public static final int adddevice_sensor_temp_hum = 2131886237;

	public static final int adddevice_sensor_zax_combustible_gas = 2131886238;

	public static final int adddevice_sensor_zax_door_magnetic = 2131886239;

	public static final int adddevice_sensor_zax_infrared_human = 2131886240;

	public static final int adddevice_sensor_zax_smoke = 2131886241;

	public static final int adddevice_sensor_zax_smoke_t4a2 = 2131886242;

	public static final int adddevice_sensor_zax_smoke_t4a4 = 2131886243;

	public static final int adddevice_sensor_zax_water_immersion = 2131886244;

	public static final int adddevice_slidingwindow = 2131886245;

	public static final int adddevice_slidingwindow_1 = 2131886246;

	public static final int adddevice_slidingwindow_rsd_kcq3h = 2131886247;

	public static final int adddevice_slidingwindow_rsd_tc001b = 2131886248;

	public static final int adddevice_slidingwindow_rsd_tc002w = 2131886249;

	public static final int adddevice_slot = 2131886250;

	public static final int adddevice_slot_1 = 2131886251;

	public static final int adddevice_slot_atarw1a2 = 2131886252;

	public static final int adddevice_slot_rsd_cz10w = 2131886253;

	public static final int adddevice_slot_rsd_qtcz86 = 2131886254;

	public static final int adddevice_sweep_machine = 2131886255;

	public static final int adddevice_switches = 2131886256;

	/**
	 * The nine colour variants step through counts 1 to 3 and, within each count, black, gold and
	 * white in that order. A value here is therefore 2131886257 + 3 × (count − 1) + 0 for black, 1
	 * for gold or 2 for white; adddevice_switches_2_white is 2131886257 + 3 + 2 = 2131886262.
	 */
	public static final int adddevice_switches_1_black = 2131886257;

	public static final int adddevice_switches_1_gold = 2131886258;

	public static final int adddevice_switches_1_white = 2131886259;

	public static final int adddevice_switches_2_black = 2131886260;

	public static final int adddevice_switches_2_gold = 2131886261;

	public static final int adddevice_switches_2_white = 2131886262;

	public static final int adddevice_switches_3_black = 2131886263;

	public static final int adddevice_switches_3_gold = 2131886264;

	public static final int adddevice_switches_3_white = 2131886265;

	/**
	 * The nine adddevice_switches_433_ fields take the consecutive values 2131886266 to
	 * 2131886274, straight after the colour variants. adddevice_switches_6 continues at
	 * 2131886275.
	 */
	public static final int adddevice_switches_433_danhuo_s1sa = 2131886266;

	public static final int adddevice_switches_433_danhuo_s1sb = 2131886267;

	public static final int adddevice_switches_433_danhuo_s1sc = 2131886268;

	public static final int adddevice_switches_433_receive_s1a1 = 2131886269;

	public static final int adddevice_switches_433_s2a1 = 2131886270;

	public static final int adddevice_switches_433_s2a2 = 2131886271;

	public static final int adddevice_switches_433_s2a3 = 2131886272;

	public static final int adddevice_switches_433_s2a4 = 2131886273;

	public static final int adddevice_switches_433_sender_s3a1 = 2131886274;

	public static final int adddevice_switches_6 = 2131886275;

	public static final int adddevice_thermostat = 2131886276;

	public static final int adddevice_videodoorphone = 2131886277;

	/**
	 * adddevice_voice and the five adddevice_voice_control_center fields hold 2131886278 to
	 * 2131886283. The _2_b5 entry sits between _2 and _3, at 2131886282.
	 */
	public static final int adddevice_voice = 2131886278;

	public static final int adddevice_voice_control_center = 2131886279;

	public static final int adddevice_voice_control_center_1 = 2131886280;

	public static final int adddevice_voice_control_center_2 = 2131886281;

	public static final int adddevice_voice_control_center_2_b5 = 2131886282;

	public static final int adddevice_voice_control_center_3 = 2131886283;

	public static final int adddevice_water_cleaner = 2131886284;

	public static final int adddevice_white_switches = 2131886285;

	public static final int adddevice_youbixuan_robot = 2131886286;

	/**
	 * After adddevice_youbixuan_robot at 2131886286, the four integers 2131886287 to 2131886290
	 * belong to no field. The four air_control_ fields then fill 2131886291 to 2131886294.
	 */
	public static final int air_control_center_item_activity = 2131886291;

	public static final int air_control_settimer_activity = 2131886292;

	public static final int air_control_settimer_close = 2131886293;

	public static final int air_control_settimer_open = 2131886294;

	/**
	 * The ten android_auto_update_ fields are consecutive, 2131886305 to 2131886314, and start 11
	 * above the last air_control_ value.
	 */
	public static final int android_auto_update_dialog_btn_cancel = 2131886305;

	public static final int android_auto_update_dialog_btn_download = 2131886306;

	public static final int android_auto_update_dialog_checking = 2131886307;

	public static final int android_auto_update_dialog_title = 2131886308;

	public static final int android_auto_update_download_error = 2131886309;

	public static final int android_auto_update_download_progress = 2131886310;

	public static final int android_auto_update_download_success = 2131886311;

	public static final int android_auto_update_notify_content = 2131886312;

	public static final int android_auto_update_notify_ticker = 2131886313;

	public static final int android_auto_update_toast_no_new_update = 2131886314;

	/**
	 * From here the values thin out. app_name is 2131886316 and appbar_scrolling_view_behavior is
	 * 2131886318. The five guide fields after them use 2131886319, 2131886320, 2131886322,
	 * 2131886323 and 2131886325, skipping 2131886321 and 2131886324.
	 */
	public static final int app_name = 2131886316;

	public static final int appbar_scrolling_view_behavior = 2131886318;

	public static final int atart3a4_guide = 2131886319;

	public static final int atart4a6_guide = 2131886320;

	public static final int atarz6a2_guide = 2131886322;

	public static final int atarz6a3_guide = 2131886323;

	public static final int atarz8a2_guide = 2131886325;

	public static final int barcode_canner_title = 2131886327;

	public static final int barcode_canner_title2 = 2131886328;

	/**
	 * The bind_ fields are scattered over 2131886330 to 2131886347: 2131886330, 2131886333,
	 * 2131886334, 2131886339, 2131886341, then the four consecutive values 2131886344 to
	 * 2131886347. Neighbouring names here are therefore not neighbouring numbers.
	 */
	public static final int bind_atarwba7 = 2131886330;

	public static final int bind_device_confirm = 2131886333;

	public static final int bind_device_confirm_action = 2131886334;

	public static final int bind_device_next_step = 2131886339;

	public static final int bind_device_retry = 2131886341;

	public static final int bind_infrared_kk_tip = 2131886344;

	public static final int bind_infrared_kk_tip_2 = 2131886345;

	public static final int bind_tip_atarwsa3 = 2131886346;

	public static final int bind_tip_atarwsa4 = 2131886347;

	/**
	 * bottom_sheet_behavior at 2131886348 directly follows bind_tip_atarwsa4 at 2131886347. This
	 * field and the five after it hold 2131886348 through 2131886353 without a skip, and then
	 * button_ok jumps to 2131886356.
	 */
	public static final int bottom_sheet_behavior = 2131886348;

	public static final int bottomsheet_action_expand_halfway = 2131886349;

	public static final int brvah_app_name = 2131886350;

	public static final int brvah_load_end = 2131886351;

	public static final int brvah_load_failed = 2131886352;

	public static final int brvah_loading = 2131886353;

	public static final int button_ok = 2131886356;

	/**
	 * cancel at 2131886371 lies 15 above button_ok at 2131886356.
	 */
	public static final int cancel = 2131886371;

	/**
	 * The center_ fields span 2131886429 to 2131886468, with 34 fields over 40 integers. The
	 * values 2131886431, 2131886437, 2131886457, 2131886458, 2131886460 and 2131886461 are held by
	 * no field in this class. The first center_ value is 58 above cancel.
	 */
	public static final int center_areaaddfirstactivity = 2131886429;

	public static final int center_arealisteditactivity = 2131886430;

	public static final int center_item_device_name_def = 2131886432;

	public static final int center_item_device_title_def = 2131886433;

	public static final int center_item_device_title_format = 2131886434;

	public static final int center_item_grid_text_def = 2131886435;

	public static final int center_my_item_name_text = 2131886436;

	/**
	 * center_scene and the eighteen fields after it, down to center_sceneexpirydate, form an
	 * unbroken run from 2131886438 to 2131886456. Names with and without an underscore after
	 * center_scene interleave by value, so center_sceneaction at 2131886451 comes right after
	 * center_scene_expiry_text at 2131886450.
	 */
	public static final int center_scene = 2131886438;

	public static final int center_scene_add_byhand = 2131886439;

	public static final int center_scene_add_byhand_tip_text = 2131886440;

	public static final int center_scene_add_device = 2131886441;

	public static final int center_scene_add_device_tip_text = 2131886442;

	public static final int center_scene_add_time = 2131886443;

	public static final int center_scene_add_time_tip_text = 2131886444;

	public static final int center_scene_add_title_text = 2131886445;

	public static final int center_scene_added_action_text = 2131886446;

	public static final int center_scene_added_cond_text = 2131886447;

	public static final int center_scene_added_cond_text_all = 2131886448;

	public static final int center_scene_added_cond_text_any_one = 2131886449;

	public static final int center_scene_expiry_text = 2131886450;

	public static final int center_sceneaction = 2131886451;

	public static final int center_sceneaddactivity = 2131886452;

	public static final int center_sceneaddcourse = 2131886453;

	public static final int center_sceneeditallchoose = 2131886454;

	public static final int center_sceneedittitle = 2131886455;

	public static final int center_sceneexpirydate = 2131886456;

	public static final int center_skillmainactivity = 2131886459;

	public static final int center_text_common = 2131886462;

	public static final int center_text_device = 2131886463;

	public static final int center_text_setting = 2131886464;

	public static final int center_text_share = 2131886465;

	public static final int center_xiaodainformationactivity = 2131886466;

	public static final int center_xiaodasetnightactivity = 2131886467;

	public static final int center_xiaodaupdateactivity = 2131886468;

	/**
	 * The fields from change_channel_hint to detail sit in small clusters. There are three at
	 * 2131886469 to 2131886471 and three at 2131886473 to 2131886475, then singles and pairs at
	 * 2131886477, 2131886479 to 2131886480 and 2131886483 to 2131886484, before wider steps to
	 * 2131886492, 2131886496 and 2131886509.
	 */
	public static final int change_channel_hint = 2131886469;

	public static final int change_channel_set = 2131886470;

	public static final int change_channel_tips = 2131886471;

	public static final int character_counter_content_description = 2131886473;

	public static final int character_counter_overflowed_content_description = 2131886474;

	public static final int character_counter_pattern = 2131886475;

	public static final int check_soft_update = 2131886477;

	public static final int chip_text = 2131886479;

	public static final int clear_text_end_icon_content_description = 2131886480;

	public static final int close_flash_light = 2131886483;

	public static final int collect = 2131886484;

	public static final int confirm_device_activity = 2131886492;

	public static final int connect = 2131886496;

	/**
	 * The four delete fields are not consecutive: delete is 2131886509, delete_failure 2131886513,
	 * delete_success 2131886515 and delete_tips 2131886516.
	 */
	public static final int delete = 2131886509;

	public static final int delete_failure = 2131886513;

	public static final int delete_success = 2131886515;

	public static final int delete_tips = 2131886516;

	public static final int detail = 2131886518;

	/**
	 * Begins the device_ group, 166 fields that run to device_zigbeedoorlock_send_command_failure
	 * at 2131886748. It starts at 2131886520, two above detail, and is broken by skips;
	 * device_camera, for example, follows this field after a step of 6.
	 */
	public static final int device_add_second_pwd_for_remote_open_doorlock = 2131886520;

	public static final int device_camera = 2131886526;

	public static final int device_fenmeno = 2131886527;

	/**
	 * device_chair at 2131886534 is 7 above device_fenmeno at 2131886527. From here the values
	 * continue without a skip through device_doorlock_command_remote_openlock at 2131886552, after
	 * which 2131886553 is skipped.
	 */
	public static final int device_chair = 2131886534;

	public static final int device_control_center = 2131886535;

	public static final int device_control_center_spring_tree = 2131886536;

	public static final int device_control_center_state = 2131886537;

	public static final int device_controlcenter_zigbee_command_joinnetwork = 2131886538;

	public static final int device_controlcenter_zigbee_command_joinnetwork_tip = 2131886539;

	public static final int device_controlcenter_zigbee_joinnetwork_click = 2131886540;

	public static final int device_controlcenter_zigbee_joinnetworking = 2131886541;

	public static final int device_cooker = 2131886542;

	public static final int device_ctl_remote_opendoor = 2131886543;

	/**
	 * The curtain fields keep one layout: the base name, then _command_close, _command_open and
	 * _command_pause, then _state_close, _state_open and _state_pause, each one above the last. So
	 * device_curtain_state_open is device_curtain + 5 = 2131886549. The roller_shutters and
	 * sliding_window fields below use the same six suffixes in the same order, at 2131886609 to
	 * 2131886614 and 2131886655 to 2131886660.
	 */
	public static final int device_curtain = 2131886544;

	public static final int device_curtain_command_close = 2131886545;

	public static final int device_curtain_command_open = 2131886546;

	public static final int device_curtain_command_pause = 2131886547;

	public static final int device_curtain_state_close = 2131886548;

	public static final int device_curtain_state_open = 2131886549;

	public static final int device_curtain_state_pause = 2131886550;

	public static final int device_doorlock = 2131886551;

	public static final int device_doorlock_command_remote_openlock = 2131886552;

	/**
	 * The four device_function_doorlock_ fields hold 2131886554 to 2131886557, resuming after
	 * 2131886553, which no field holds.
	 */
	public static final int device_function_doorlock_auth_openlock = 2131886554;

	public static final int device_function_doorlock_log = 2131886555;

	public static final int device_function_doorlock_member_setting = 2131886556;

	public static final int device_function_doorlock_remote_openlock = 2131886557;

	public static final int device_infrared = 2131886558;

	/**
	 * device_velledex at 2131886570 is 12 above device_infrared. device_no_master_permission
	 * follows at 2131886571 even though its name sorts earlier.
	 */
	public static final int device_velledex = 2131886570;

	public static final int device_no_master_permission = 2131886571;

	/**
	 * The device_pm_ fields fill 2131886575 to 2131886602 with no skip, 28 fields in all. The
	 * _item_ part covers five names in the order hum, pm10, pm1, pm25, temp, each with _def,
	 * _title and _unit on three consecutive values. So device_pm_item_pm25_unit is 2131886582 + 3
	 * × 3 + 2 = 2131886593.
	 */
	public static final int device_pm_chart_12h = 2131886575;

	public static final int device_pm_chart_24h = 2131886576;

	public static final int device_pm_chart_3days = 2131886577;

	public static final int device_pm_chart_detail_log = 2131886578;

	public static final int device_pm_chart_hum = 2131886579;

	public static final int device_pm_chart_left_axis_name = 2131886580;

	public static final int device_pm_chart_temp = 2131886581;

	public static final int device_pm_item_hum_def = 2131886582;

	public static final int device_pm_item_hum_title = 2131886583;

	public static final int device_pm_item_hum_unit = 2131886584;

	public static final int device_pm_item_pm10_def = 2131886585;

	public static final int device_pm_item_pm10_title = 2131886586;

	public static final int device_pm_item_pm10_unit = 2131886587;

	public static final int device_pm_item_pm1_def = 2131886588;

	public static final int device_pm_item_pm1_title = 2131886589;

	public static final int device_pm_item_pm1_unit = 2131886590;

	public static final int device_pm_item_pm25_def = 2131886591;

	public static final int device_pm_item_pm25_title = 2131886592;

	public static final int device_pm_item_pm25_unit = 2131886593;

	public static final int device_pm_item_temp_def = 2131886594;

	public static final int device_pm_item_temp_title = 2131886595;

	public static final int device_pm_item_temp_unit = 2131886596;

	/**
	 * The six device_pm_pm25_status_ fields map suffix n to 2131886596 + n, so _status_1 is
	 * 2131886597 and _status_6 is 2131886602.
	 */
	public static final int device_pm_pm25_status_1 = 2131886597;

	public static final int device_pm_pm25_status_2 = 2131886598;

	public static final int device_pm_pm25_status_3 = 2131886599;

	public static final int device_pm_pm25_status_4 = 2131886600;

	public static final int device_pm_pm25_status_5 = 2131886601;

	public static final int device_pm_pm25_status_6 = 2131886602;

	/**
	 * device_replace_tips at 2131886604 is two above device_pm_pm25_status_6. From here 63 device_
	 * fields climb one value at a time through device_slot_state_open at 2131886666.
	 */
	public static final int device_replace_tips = 2131886604;

	public static final int device_reset = 2131886605;

	public static final int device_reset_all_data = 2131886606;

	public static final int device_reset_service = 2131886607;

	public static final int device_robot_alpha2 = 2131886608;

	public static final int device_roller_shutters_command_close = 2131886609;

	public static final int device_roller_shutters_command_open = 2131886610;

	public static final int device_roller_shutters_command_pause = 2131886611;

	public static final int device_roller_shutters_state_close = 2131886612;

	public static final int device_roller_shutters_state_open = 2131886613;

	public static final int device_roller_shutters_state_pause = 2131886614;

	public static final int device_scene_switch = 2131886615;

	public static final int device_scene_switch_unadd_scene = 2131886616;

	public static final int device_scene_switch_unlink_scene = 2131886617;

	/**
	 * The check and send-command names pair a plain field with a _format field on adjacent values.
	 * For example, device_send_command_failure is 2131886624 and its _format partner is
	 * 2131886625, then device_send_command_success is 2131886626 and its _format partner is
	 * 2131886627.
	 */
	public static final int device_second_check_failure = 2131886618;

	public static final int device_second_check_failure_format = 2131886619;

	public static final int device_second_check_success = 2131886620;

	public static final int device_second_check_success_remote_open_doorlock = 2131886621;

	public static final int device_second_check_waitting = 2131886622;

	public static final int device_send_command_error = 2131886623;

	public static final int device_send_command_failure = 2131886624;

	public static final int device_send_command_failure_format = 2131886625;

	public static final int device_send_command_success = 2131886626;

	public static final int device_send_command_success_format = 2131886627;

	public static final int device_sensor_alarm = 2131886628;

	public static final int device_sensor_alarm_close_state = 2131886629;

	public static final int device_sensor_alarm_open_state = 2131886630;

	public static final int device_sensor_door = 2131886631;

	public static final int device_sensor_door_close_state = 2131886632;

	public static final int device_sensor_door_open_state = 2131886633;

	public static final int device_sensor_human = 2131886634;

	public static final int device_sensor_human_close_state = 2131886635;

	public static final int device_sensor_human_open_state = 2131886636;

	public static final int device_sensor_temp_humi = 2131886637;

	public static final int device_sensor_temp_humi_state = 2131886638;

	/**
	 * The eleven device_series_ fields are consecutive, 2131886639 to 2131886649, in the order of
	 * their names.
	 */
	public static final int device_series_cloud_manager_system = 2131886639;

	public static final int device_series_control_center = 2131886640;

	public static final int device_series_curtain_system = 2131886641;

	public static final int device_series_door_system = 2131886642;

	public static final int device_series_environment_monitor_system = 2131886643;

	public static final int device_series_household_control_system = 2131886644;

	public static final int device_series_lighting_system = 2131886645;

	public static final int device_series_ncov = 2131886646;

	public static final int device_series_safe_protect_system = 2131886647;

	public static final int device_series_switch_slot_system = 2131886648;

	public static final int device_series_video_music_system = 2131886649;

	public static final int device_set_timer_date_def = 2131886650;

	public static final int device_set_timer_time_def = 2131886651;

	public static final int device_share_not_yet_tips = 2131886652;

	public static final int device_share_outdate_tips = 2131886653;

	public static final int device_share_outdate_tips_del = 2131886654;

	public static final int device_sliding_window_command_close = 2131886655;

	public static final int device_sliding_window_command_open = 2131886656;

	public static final int device_sliding_window_command_pause = 2131886657;

	public static final int device_sliding_window_state_close = 2131886658;

	public static final int device_sliding_window_state_open = 2131886659;

	public static final int device_sliding_window_state_pause = 2131886660;

	public static final int device_slidingwindow = 2131886661;

	public static final int device_slot = 2131886662;

	public static final int device_slot_command_close = 2131886663;

	public static final int device_slot_command_open = 2131886664;

	public static final int device_slot_state_close = 2131886665;

	public static final int device_slot_state_open = 2131886666;

	/**
	 * device_state opens at 2131886670, leaving 2131886667 to 2131886669 without a field. It and
	 * the three device_state_ fields after it are consecutive through 2131886673.
	 */
	public static final int device_state = 2131886670;

	public static final int device_state_offline = 2131886671;

	public static final int device_state_online = 2131886672;

	public static final int device_state_unknown = 2131886673;

	public static final int device_switch_noname = 2131886674;

	public static final int device_switch_passive_tips = 2131886675;

	public static final int device_switch_pfk_tips = 2131886676;

	public static final int device_switch_unlinkage_tips = 2131886677;

	/**
	 * device_switches_1 takes 2131886678, and its four _command_ and _state_ fields take the next
	 * four values. For 2, 3 and 4 only a base field and a _state_pre field follow, two values
	 * each, ending at 2131886688.
	 */
	public static final int device_switches_1 = 2131886678;

	public static final int device_switches_1_command_close = 2131886679;

	public static final int device_switches_1_command_open = 2131886680;

	public static final int device_switches_1_state_close = 2131886681;

	public static final int device_switches_1_state_open = 2131886682;

	public static final int device_switches_2 = 2131886683;

	public static final int device_switches_2_state_pre = 2131886684;

	public static final int device_switches_3 = 2131886685;

	public static final int device_switches_3_state_pre = 2131886686;

	public static final int device_switches_4 = 2131886687;

	public static final int device_switches_4_state_pre = 2131886688;

	/**
	 * Each switch index n has its _close field at 2131886689 + 2 × (n − 1) and its _open field one
	 * higher. So device_switches_state_3_close is 2131886689 + 4 = 2131886693, and
	 * device_switches_state_4_open is 2131886696.
	 */
	public static final int device_switches_state_1_close = 2131886689;

	public static final int device_switches_state_1_open = 2131886690;

	public static final int device_switches_state_2_close = 2131886691;

	public static final int device_switches_state_2_open = 2131886692;

	public static final int device_switches_state_3_close = 2131886693;

	public static final int device_switches_state_3_open = 2131886694;

	public static final int device_switches_state_4_close = 2131886695;

	public static final int device_switches_state_4_open = 2131886696;

	/**
	 * device_thermostat is 2131886697 and device_timer_setting is 2131886699, skipping 2131886698.
	 * The device_title_, device_type_ and device_unknown fields then continue without a skip to
	 * 2131886708.
	 */
	public static final int device_thermostat = 2131886697;

	public static final int device_timer_setting = 2131886699;

	public static final int device_title_add_des = 2131886700;

	public static final int device_title_name_def = 2131886701;

	/**
	 * The five device_type_ fields hold 2131886702 to 2131886706 in the name order of their
	 * suffixes: 433, direct, nb, wifi, zigbee.
	 */
	public static final int device_type_433 = 2131886702;

	public static final int device_type_direct = 2131886703;

	public static final int device_type_nb = 2131886704;

	public static final int device_type_wifi = 2131886705;

	public static final int device_type_zigbee = 2131886706;

	public static final int device_unknown = 2131886707;

	public static final int device_unknown_state = 2131886708;

	/**
	 * After device_unknown_state at 2131886708 the numbering skips 2131886709 to 2131886711. The
	 * two voice fields take 2131886712 and 2131886713, and device_zax_door then starts 30 higher,
	 * at 2131886743.
	 */
	public static final int device_voice_control_center = 2131886712;

	public static final int device_voice_control_panel_atarw7a1 = 2131886713;

	/**
	 * The five device_zax_ fields are consecutive, 2131886743 to 2131886747.
	 * device_zigbeedoorlock_send_command_failure closes the device_ group at 2131886748.
	 */
	public static final int device_zax_door = 2131886743;

	public static final int device_zax_gas = 2131886744;

	public static final int device_zax_human = 2131886745;

	public static final int device_zax_smoke = 2131886746;

	public static final int device_zax_water = 2131886747;

	public static final int device_zigbeedoorlock_send_command_failure = 2131886748;

	/**
	 * The sixteen deviceset_ fields fill 2131886749 to 2131886764 without a skip, continuing
	 * straight on from the last device_ value.
	 */
	public static final int deviceset_add = 2131886749;

	public static final int deviceset_edit = 2131886750;

	public static final int deviceset_sync_able_error = 2131886751;

	public static final int deviceset_sync_abling = 2131886752;

	public static final int deviceset_sync_adding = 2131886753;

	public static final int deviceset_sync_delete_error = 2131886754;

	public static final int deviceset_sync_deleting = 2131886755;

	public static final int deviceset_sync_editing = 2131886756;

	public static final int deviceset_sync_enable_error = 2131886757;

	public static final int deviceset_sync_enabling = 2131886758;

	public static final int deviceset_sync_format_error = 2131886759;

	public static final int deviceset_sync_over_num = 2131886760;

	public static final int deviceset_sync_success = 2131886761;

	public static final int deviceset_sync_unedit_tips = 2131886762;

	public static final int deviceset_sync_unknown_error = 2131886763;

	public static final int deviceset_timer = 2131886764;

	/**
	 * The eight dh_433_ fields use 2131886766, 2131886768 to 2131886772, 2131886774 and
	 * 2131886775. No field holds 2131886767 or 2131886773, so the eight names are spread over ten
	 * integers.
	 */
	public static final int dh_433_add_gateway = 2131886766;

	public static final int dh_433_atars4a3 = 2131886768;

	public static final int dh_433_atars4a4 = 2131886769;

	public static final int dh_433_atars4a5 = 2131886770;

	public static final int dh_433_atars4a7 = 2131886771;

	public static final int dh_433_atars4a9 = 2131886772;

	public static final int dh_433_choice_gateway = 2131886774;

	public static final int dh_433_scan_get_device_uuid = 2131886775;

	/**
	 * The six dialogx_ fields are consecutive, 2131886778 to 2131886783. The three custom wheel
	 * picker names come first and the three date picker names second, each trio in the order
	 * cancel, ok button, select date.
	 */
	public static final int dialogx_custom_wheel_picker_dialog_cancel = 2131886778;

	public static final int dialogx_custom_wheel_picker_ok_button = 2131886779;

	public static final int dialogx_custom_wheel_picker_please_select_date = 2131886780;

	public static final int dialogx_date_picker_dialog_cancel = 2131886781;

	public static final int dialogx_date_picker_ok_button = 2131886782;

	public static final int dialogx_date_picker_please_select_date = 2131886783;

	/**
	 * From here to loading the fields come in pairs or singles with wide steps between them.
	 * Examples are 2131886797 to 2131886804, a step of 7, and 2131886839 to 2131886859, a step of
	 * 20.
	 */
	public static final int editdaiolg_hint = 2131886796;

	public static final int editdaiolg_title = 2131886797;

	public static final int error_icon_content_description = 2131886804;

	public static final int exposed_dropdown_menu_content_description = 2131886818;

	public static final int fab_transformation_scrim_behavior = 2131886819;

	public static final int fab_transformation_sheet_behavior = 2131886820;

	public static final int fragmentation_stack_help = 2131886825;

	public static final int fragmentation_stack_view = 2131886826;

	public static final int gateway_tuya_guide = 2131886827;

	public static final int gateway_tuya_guide_2 = 2131886828;

	public static final int hide_bottom_view_on_scroll_behavior = 2131886839;

	public static final int home_title_add_des = 2131886859;

	public static final int home_title_name_def = 2131886860;

	public static final int icon_content_description = 2131886863;

	public static final int item_view_role_description = 2131886885;

	public static final int kk_setting_activity = 2131886887;

	public static final int light_tuya_guide = 2131886899;

	public static final int light_tuya_guide_2 = 2131886900;

	public static final int loading = 2131886901;

	/**
	 * The twenty main_add_gateway_ fields fill 2131886909 to 2131886928 with no skip, beginning 8
	 * above loading at 2131886901.
	 */
	public static final int main_add_gateway_433_confirm_tip = 2131886909;

	public static final int main_add_gateway_433_prepare_join_net = 2131886910;

	public static final int main_add_gateway_433_problem_handle = 2131886911;

	public static final int main_add_gateway_433_tip_joinnet_prepare = 2131886912;

	public static final int main_add_gateway_bind = 2131886913;

	public static final int main_add_gateway_btn_bind = 2131886914;

	public static final int main_add_gateway_confirm_tip = 2131886915;

	public static final int main_add_gateway_dailog_canel = 2131886916;

	public static final int main_add_gateway_dailog_message = 2131886917;

	public static final int main_add_gateway_dailog_ok_link_wifi = 2131886918;

	public static final int main_add_gateway_fall_leaf_problem_handle = 2131886919;

	public static final int main_add_gateway_link_wifi = 2131886920;

	public static final int main_add_gateway_next = 2131886921;

	public static final int main_add_gateway_problem_handle = 2131886922;

	public static final int main_add_gateway_retry = 2131886923;

	public static final int main_add_gateway_search = 2131886924;

	public static final int main_add_gateway_search_tip = 2131886925;

	public static final int main_add_gateway_search_tip_success = 2131886926;

	public static final int main_add_gateway_tip_link_wifi = 2131886927;

	public static final int main_add_gateway_tip_link_wifi_fall_leaf = 2131886928;

	/**
	 * main_addscene_device_state_title at 2131886943 stands alone. It is 15 above the last
	 * main_add_gateway_ value and 12 below main_center_bottom_home.
	 */
	public static final int main_addscene_device_state_title = 2131886943;

	/**
	 * The main_center_ fields use 2131886955 to 2131886962, then 2131886966 and 2131886970. No
	 * field holds 2131886963 to 2131886965 or 2131886967 to 2131886969.
	 */
	public static final int main_center_bottom_home = 2131886955;

	public static final int main_center_bottom_message = 2131886956;

	public static final int main_center_bottom_my = 2131886957;

	public static final int main_center_bottom_scene = 2131886958;

	public static final int main_center_bottom_voice = 2131886959;

	public static final int main_center_edit_bottom_delete = 2131886960;

	public static final int main_center_edit_bottom_rename = 2131886961;

	public static final int main_center_edit_bottom_share = 2131886962;

	public static final int main_center_select_all = 2131886966;

	public static final int main_center_unselect_all = 2131886970;

	/**
	 * The eleven main_fragment_gateway_ fields are consecutive, 2131886975 to 2131886985. Their
	 * last four suffixes match the four server_error fields near the end, but the values differ:
	 * 2131886982 here against 2131887308 for server_error. A comparison against one set therefore
	 * never matches the other.
	 */
	public static final int main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork = 2131886975;

	public static final int main_fragment_gateway_device_send_command_failure_format = 2131886976;

	public static final int main_fragment_gateway_device_send_command_success_format = 2131886977;

	public static final int main_fragment_gateway_have_subset = 2131886978;

	public static final int main_fragment_gateway_network_size_hint = 2131886979;

	public static final int main_fragment_gateway_search_stop = 2131886980;

	public static final int main_fragment_gateway_search_subset = 2131886981;

	public static final int main_fragment_gateway_server_error = 2131886982;

	public static final int main_fragment_gateway_server_error_code_format = 2131886983;

	public static final int main_fragment_gateway_server_error_function_code_format = 2131886984;

	public static final int main_fragment_gateway_server_error_function_format = 2131886985;

	/**
	 * master jumps to 2131887017, 32 above the last main_fragment_gateway_ value. The twenty
	 * material_ fields then run unbroken from 2131887020 to 2131887039.
	 */
	public static final int master = 2131887017;

	public static final int material_clock_display_divider = 2131887020;

	public static final int material_clock_toggle_content_description = 2131887021;

	public static final int material_hour_selection = 2131887022;

	public static final int material_hour_suffix = 2131887023;

	public static final int material_minute_selection = 2131887024;

	public static final int material_minute_suffix = 2131887025;

	public static final int material_motion_easing_accelerated = 2131887026;

	public static final int material_motion_easing_decelerated = 2131887027;

	public static final int material_motion_easing_emphasized = 2131887028;

	public static final int material_motion_easing_linear = 2131887029;

	public static final int material_motion_easing_standard = 2131887030;

	public static final int material_slider_range_end = 2131887031;

	public static final int material_slider_range_start = 2131887032;

	public static final int material_timepicker_am = 2131887033;

	public static final int material_timepicker_clock_mode_description = 2131887034;

	public static final int material_timepicker_hour = 2131887035;

	public static final int material_timepicker_minute = 2131887036;

	public static final int material_timepicker_pm = 2131887037;

	public static final int material_timepicker_select_time = 2131887038;

	public static final int material_timepicker_text_input_mode_description = 2131887039;

	/**
	 * The three msg_ fields are 2131887060, 2131887061 and 2131887064, with 2131887062 and
	 * 2131887063 held by no field.
	 */
	public static final int msg_camera_framework_bug = 2131887060;

	public static final int msg_camera_framework_bug2 = 2131887061;

	public static final int msg_default_status = 2131887064;

	/**
	 * The 35 mtrl_ fields run unbroken from 2131887070 through 2131887104. So mtrl_picker_save,
	 * the 25th of them, is 2131887070 + 24 = 2131887094.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131887070;

	public static final int mtrl_chip_close_icon_content_description = 2131887071;

	public static final int mtrl_exceed_max_badge_number_content_description = 2131887072;

	public static final int mtrl_exceed_max_badge_number_suffix = 2131887073;

	public static final int mtrl_picker_a11y_next_month = 2131887074;

	public static final int mtrl_picker_a11y_prev_month = 2131887075;

	public static final int mtrl_picker_announce_current_selection = 2131887076;

	public static final int mtrl_picker_cancel = 2131887077;

	public static final int mtrl_picker_confirm = 2131887078;

	public static final int mtrl_picker_date_header_selected = 2131887079;

	public static final int mtrl_picker_date_header_title = 2131887080;

	public static final int mtrl_picker_date_header_unselected = 2131887081;

	public static final int mtrl_picker_day_of_week_column_header = 2131887082;

	public static final int mtrl_picker_invalid_format = 2131887083;

	public static final int mtrl_picker_invalid_format_example = 2131887084;

	public static final int mtrl_picker_invalid_format_use = 2131887085;

	public static final int mtrl_picker_invalid_range = 2131887086;

	public static final int mtrl_picker_navigate_to_year_description = 2131887087;

	public static final int mtrl_picker_out_of_range = 2131887088;

	public static final int mtrl_picker_range_header_only_end_selected = 2131887089;

	public static final int mtrl_picker_range_header_only_start_selected = 2131887090;

	public static final int mtrl_picker_range_header_selected = 2131887091;

	public static final int mtrl_picker_range_header_title = 2131887092;

	public static final int mtrl_picker_range_header_unselected = 2131887093;

	public static final int mtrl_picker_save = 2131887094;

	public static final int mtrl_picker_text_input_date_hint = 2131887095;

	public static final int mtrl_picker_text_input_date_range_end_hint = 2131887096;

	public static final int mtrl_picker_text_input_date_range_start_hint = 2131887097;

	public static final int mtrl_picker_text_input_day_abbr = 2131887098;

	public static final int mtrl_picker_text_input_month_abbr = 2131887099;

	public static final int mtrl_picker_text_input_year_abbr = 2131887100;

	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887101;

	public static final int mtrl_picker_toggle_to_day_selection = 2131887102;

	public static final int mtrl_picker_toggle_to_text_input_mode = 2131887103;

	public static final int mtrl_picker_toggle_to_year_selection = 2131887104;

	/**
	 * The my_title_, nav_app_bar_ and network_poor fields come in adjacent pairs: 2131887114 and
	 * 2131887115, 2131887119 and 2131887120, then 2131887126 and 2131887127.
	 */
	public static final int my_title_name_def = 2131887114;

	public static final int my_title_setting = 2131887115;

	public static final int nav_app_bar_navigate_up_description = 2131887119;

	public static final int nav_app_bar_open_drawer_description = 2131887120;

	public static final int network_poor = 2131887126;

	public static final int network_poor_function_format = 2131887127;

	/**
	 * ok at 2131887144 and onoff_switch_tuya_guide at 2131887145 are adjacent. open_flash_light
	 * then skips one value, to 2131887147.
	 */
	public static final int ok = 2131887144;

	public static final int onoff_switch_tuya_guide = 2131887145;

	public static final int open_flash_light = 2131887147;

	/**
	 * password_toggle_content_description at 2131887153 and the four path_ fields after it are
	 * consecutive through 2131887157.
	 */
	public static final int password_toggle_content_description = 2131887153;

	public static final int path_password_eye = 2131887154;

	public static final int path_password_eye_mask_strike_through = 2131887155;

	public static final int path_password_eye_mask_visible = 2131887156;

	public static final int path_password_strike_through = 2131887157;

	/**
	 * please_input_word and please_select_week are five apart, at 2131887181 and 2131887186. The
	 * qmui_ and rationale_ pairs that follow take 2131887205, 2131887206, 2131887208 and
	 * 2131887209.
	 */
	public static final int please_input_word = 2131887181;

	public static final int please_select_week = 2131887186;

	public static final int qmui_cancel = 2131887205;

	public static final int qmui_tool_fixellipsize = 2131887206;

	public static final int rationale_ask = 2131887208;

	public static final int rationale_ask_again = 2131887209;

	/**
	 * recrivepush is 2131887221 and unrecrivepush, further down, is 2131887429. The two names
	 * differ only by a prefix, but their values are 208 apart, so neither can be derived from the
	 * other by arithmetic.
	 */
	public static final int recrivepush = 2131887221;

	public static final int rename = 2131887231;

	/**
	 * The twelve reset_guide_ fields take 2131887235 to 2131887241 and then 2131887244 to
	 * 2131887248. The values 2131887242 and 2131887243 are skipped between reset_guide_atarwma2
	 * and reset_guide_atarwzaa.
	 */
	public static final int reset_guide_atars1bh = 2131887235;

	public static final int reset_guide_atars4ab = 2131887236;

	public static final int reset_guide_atartbb4 = 2131887237;

	public static final int reset_guide_atarw9a2 = 2131887238;

	public static final int reset_guide_atarwaaa = 2131887239;

	public static final int reset_guide_atarwbb1 = 2131887240;

	public static final int reset_guide_atarwma2 = 2131887241;

	public static final int reset_guide_atarwzaa = 2131887244;

	public static final int reset_guide_atarzda1 = 2131887245;

	public static final int reset_guide_atarzea1 = 2131887246;

	public static final int reset_guide_atarzea5 = 2131887247;

	public static final int reset_guide_atarzea6 = 2131887248;

	/**
	 * rsd_device_classify at 2131887255 sits alone. The save_ fields then take 2131887267 to
	 * 2131887269, with save_failure_433 between save_failure and save_success.
	 */
	public static final int rsd_device_classify = 2131887255;

	public static final int save_failure = 2131887267;

	public static final int save_failure_433 = 2131887268;

	public static final int save_success = 2131887269;

	public static final int scan_tips = 2131887271;

	/**
	 * scene_switch_guide at 2131887278 and the three scene_title_ fields form one consecutive run
	 * ending at 2131887281. The search_ pair follows at 2131887286 and 2131887287.
	 */
	public static final int scene_switch_guide = 2131887278;

	public static final int scene_title_add_des = 2131887279;

	public static final int scene_title_edit_des = 2131887280;

	public static final int scene_title_name_def = 2131887281;

	public static final int search_ble = 2131887286;

	public static final int search_menu_title = 2131887287;

	/**
	 * The four server_error fields hold 2131887308 to 2131887311. The two set_name_ fields
	 * continue at 2131887312 and 2131887313, and setting follows at 2131887319.
	 */
	public static final int server_error = 2131887308;

	public static final int server_error_code_format = 2131887309;

	public static final int server_error_function_code_format = 2131887310;

	public static final int server_error_function_format = 2131887311;

	public static final int set_name_error = 2131887312;

	public static final int set_name_success = 2131887313;

	public static final int setting = 2131887319;

	/**
	 * slot_guide and slot_tuya_guide, at 2131887346 and 2131887347, follow setting after a step of
	 * 27. The four switch_ fields further down are consecutive from 2131887370 to 2131887373.
	 */
	public static final int slot_guide = 2131887346;

	public static final int slot_tuya_guide = 2131887347;

	public static final int speech_title_name_def = 2131887354;

	public static final int status_bar_notification_info_overflow = 2131887359;

	public static final int switch_433_guide_danhuo = 2131887370;

	public static final int switch_guide = 2131887371;

	public static final int switch_guide_new = 2131887372;

	public static final int switch_mode = 2131887373;

	/**
	 * title_settings_dialog at 2131887419 is 46 above switch_mode. The toilet pair follows at
	 * 2131887422 and 2131887423.
	 */
	public static final int title_settings_dialog = 2131887419;

	public static final int toilet_3618_network = 2131887422;

	public static final int toilet_k30_network = 2131887423;

	public static final int unrecrivepush = 2131887429;

	/**
	 * The two wifi_ fields are four apart, 2131887468 and 2131887472, and no field holds the
	 * values between them.
	 */
	public static final int wifi_atarwla3 = 2131887468;

	public static final int wifi_scene_switch_guide = 2131887472;

	/**
	 * The eighteen zigbee_ fields are consecutive from 2131887507 to 2131887524, starting 35 above
	 * wifi_scene_switch_guide.
	 */
	public static final int zigbee_atart5a2_guide = 2131887507;

	public static final int zigbee_atarz7a4_guide = 2131887508;

	public static final int zigbee_atarz9a2_guide = 2131887509;

	public static final int zigbee_curtain_atarz5a1 = 2131887510;

	public static final int zigbee_curtain_rsd_dj03ak_guide = 2131887511;

	public static final int zigbee_door_magnetic_atarz7a1 = 2131887512;

	public static final int zigbee_doorlock_guide = 2131887513;

	public static final int zigbee_infrared_sensor_atarz6a1 = 2131887514;

	public static final int zigbee_infrared_sensor_atarz8a1 = 2131887515;

	public static final int zigbee_infrared_sensor_atarz9a1 = 2131887516;

	public static final int zigbee_rollershutters_guide = 2131887517;

	public static final int zigbee_save_failure = 2131887518;

	public static final int zigbee_sensor_guide = 2131887519;

	public static final int zigbee_slidingwindow_guide = 2131887520;

	public static final int zigbee_slot_atarz1a1 = 2131887521;

	public static final int zigbee_switche1_atarz2a1 = 2131887522;

	public static final int zigbee_switche2_atarz3a1 = 2131887523;

	public static final int zigbee_switche3atarz4a1 = 2131887524;

	/**
	 * The four zll_ fields close the class at 2131887527 to 2131887530. The largest value,
	 * 2131887530, is 15596117 below Integer.MAX_VALUE (2147483647). Int arithmetic that adds more
	 * than that to it wraps around to a negative number.
	 */
	public static final int zll_reset_all_data_tips = 2131887527;

	public static final int zll_reset_device = 2131887528;

	public static final int zll_reset_service = 2131887529;

	public static final int zll_reset_system = 2131887530;
}
