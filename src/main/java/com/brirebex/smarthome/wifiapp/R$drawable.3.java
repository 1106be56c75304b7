package com.brirebex.smarthome.wifiapp;

/**
 * Holds the drawable resource IDs as int constants, one per drawable name. Each field is a
 * compile-time constant, so any code that reads it gets the number copied in when that code is
 * compiled. A changed value here has no effect on callers until they are rebuilt as well. Because
 * the fields are final, they can also serve as case labels in a switch. The numbers belong to one
 * build's resources and can differ in another build, so keep the field name rather than the int
 * when saving a choice across builds. Every value here is nonzero, and Android resource lookups
 * treat zero as "no resource".
 */
public final class R$drawable {

    /**
     * Each ID follows Android's 0xPPTTEEEE layout: package byte 0x7f, then type byte 0x08, which
     * every field in this class shares, then a 16-bit entry index. For 0x7f08086b the entry is
     * 0x086b, which is 2155.
     */
    public static final int scene_device_switch4 = 0x7f08086b;
    public static final int scene_device_switches_6 = 0x7f08086c;
    public static final int scene_device_tem_humidity = 0x7f08086d;
    public static final int scene_device_thermostat = 0x7f08086e;
    public static final int scene_device_timecond = 0x7f08086f;
    public static final int scene_device_voice_control_center = 0x7f080870;
    public static final int scene_device_zax_combustible_gas = 0x7f080871;
    public static final int scene_device_zax_door_magnetic = 0x7f080872;
    public static final int scene_device_zax_infrared_human = 0x7f080873;
    public static final int scene_device_zax_smoke = 0x7f080874;
    public static final int scene_device_zax_water_immersion = 0x7f080875;
    public static final int scene_device_zg_infrared = 0x7f080876;
    /**
     * scene_icon_custom follows scene_device_zg_infrared by one in value, because "device" sorts
     * before "icon". Each _stop entry comes right after its base name, so it always equals that
     * base value plus one in this set. Treat that as coincidence, not a rule to compute with.
     */
    public static final int scene_icon_custom = 0x7f080877;
    public static final int scene_icon_custom_stop = 0x7f080878;
    public static final int scene_icon_game = 0x7f080879;
    public static final int scene_icon_game_stop = 0x7f08087a;
    public static final int scene_icon_home = 0x7f08087b;
    public static final int scene_icon_home_stop = 0x7f08087c;
    public static final int scene_icon_leavehome = 0x7f08087d;
    public static final int scene_icon_leavehome_stop = 0x7f08087e;
    public static final int scene_icon_meet = 0x7f08087f;
    public static final int scene_icon_meet_stop = 0x7f080880;
    public static final int scene_icon_movice = 0x7f080881;
    public static final int scene_icon_movice_stop = 0x7f080882;
    public static final int scene_icon_sleep = 0x7f080883;
    public static final int scene_icon_sleep_stop = 0x7f080884;
    public static final int scene_icon_stopuse = 0x7f080885;
    public static final int scene_icon_willadd = 0x7f080886;
    public static final int scene_open = 0x7f080887;
    public static final int scene_switch_select = 0x7f080888;
    public static final int scene_text_bg = 0x7f080889;
    /**
     * Names sort by plain character order, and values rise by one in the same order. scene_text_bg
     * (0x7f080889) comes before scrubber_control_normal_holo (0x7f08088a) because 'c' sorts before
     * 'e' at the second letter.
     */
    public static final int scrubber_control_normal_holo = 0x7f08088a;
    public static final int scrubber_control_pressed_holo = 0x7f08088b;
    public static final int see_scene_more = 0x7f08088c;
    public static final int seek_bar_progress_dual_light_horizontal = 0x7f08088d;
    public static final int seekbar_progress_drawable = 0x7f08088e;
    public static final int seekbar_thumb = 0x7f08088f;
    public static final int select_enter = 0x7f080890;
    public static final int selector_close = 0x7f080891;
    public static final int selector_close_n = 0x7f080892;
    public static final int selector_curtain_close = 0x7f080893;
    public static final int selector_curtain_close_n = 0x7f080894;
    public static final int selector_kettle_btn_bg = 0x7f080895;
    public static final int selector_open = 0x7f080896;
    public static final int selector_open_n = 0x7f080897;
    public static final int selector_scene = 0x7f080898;
    public static final int selector_stop = 0x7f080899;
    public static final int selector_stop_n = 0x7f08089a;
    public static final int sensor_air_box_bg = 0x7f08089b;
    public static final int sensor_air_box_block_bg = 0x7f08089c;
    public static final int sensor_air_box_offline = 0x7f08089d;
    public static final int sensor_air_box_online = 0x7f08089e;
    public static final int sensor_air_box_seek_bar_progress = 0x7f08089f;
    public static final int sensor_air_box_seek_bar_thumb = 0x7f0808a0;
    public static final int sensor_air_box_setting = 0x7f0808a1;
    public static final int sensor_air_box_switch_off = 0x7f0808a2;
    public static final int sensor_air_box_switch_on = 0x7f0808a3;
    public static final int sensor_device_log_checked_point = 0x7f0808a4;
    public static final int sensor_device_log_unchecked_point = 0x7f0808a5;
    public static final int setnet_main = 0x7f0808a6;
    public static final int setnet_point1 = 0x7f0808a7;
    public static final int setnet_point2 = 0x7f0808a8;
    public static final int setnet_point3 = 0x7f0808a9;
    public static final int setnet_point_progress = 0x7f0808aa;
    public static final int setting = 0x7f0808ab;
    public static final int setting_enter = 0x7f0808ac;
    public static final int setting_new = 0x7f0808ad;
    public static final int setting_p = 0x7f0808ae;
    public static final int shape_gray_round_frame_n = 0x7f0808af;
    public static final int shape_kettle_seek_bar_progress = 0x7f0808b0;
    public static final int share_add = 0x7f0808b1;
    public static final int share_arrow_down = 0x7f0808b2;
    public static final int share_check = 0x7f0808b3;
    public static final int share_delete = 0x7f0808b4;
    public static final int share_edit = 0x7f0808b5;
    public static final int share_search = 0x7f0808b6;
    public static final int share_tab_bg_selector = 0x7f0808b7;
    public static final int share_uncheck = 0x7f0808b8;
    /**
     * Layouts _00 to _06 happen to be adjacent, 0x7f0808b9 to 0x7f0808bf. Code that needs layout n
     * should still name each constant rather than add n to the _00 value, since only these values
     * show the adjacency.
     */
    public static final int six_series_screen_layout_00 = 0x7f0808b9;
    public static final int six_series_screen_layout_01 = 0x7f0808ba;
    public static final int six_series_screen_layout_02 = 0x7f0808bb;
    public static final int six_series_screen_layout_03 = 0x7f0808bc;
    public static final int six_series_screen_layout_04 = 0x7f0808bd;
    public static final int six_series_screen_layout_05 = 0x7f0808be;
    public static final int six_series_screen_layout_06 = 0x7f0808bf;
    public static final int six_series_screen_layout_edit_bg = 0x7f0808c0;
    public static final int six_series_screen_layout_edit_item_bg = 0x7f0808c1;
    public static final int six_series_screen_tab_indicator = 0x7f0808c2;
    public static final int skip_bg = 0x7f0808c3;
    public static final int small_bg_oval = 0x7f0808c4;
    public static final int smart = 0x7f0808c5;
    public static final int smart_select = 0x7f0808c6;
    public static final int smart_un = 0x7f0808c7;
    public static final int sound_off_blue = 0x7f0808c8;
    public static final int sound_off_sel_blue = 0x7f0808c9;
    public static final int sound_off_selector = 0x7f0808ca;
    public static final int sound_on_blue = 0x7f0808cb;
    public static final int sound_on_sel_blue = 0x7f0808cc;
    public static final int sound_on_selecotr = 0x7f0808cd;
    public static final int splash = 0x7f0808ce;
    public static final int ssh_camera_alpha_round_black_bg = 0x7f0808cf;
    public static final int ssh_camera_ic_fullscreen_exit_white = 0x7f0808d0;
    public static final int ssh_camera_ic_fullscreen_white = 0x7f0808d1;
    public static final int ssh_camera_ic_pause_white = 0x7f0808d2;
    public static final int ssh_camera_ic_play = 0x7f0808d3;
    public static final int ssh_camera_ic_play_blue = 0x7f0808d4;
    public static final int ssh_camera_ic_play_selector = 0x7f0808d5;
    public static final int ssh_camera_ic_play_white = 0x7f0808d6;
    public static final int ssh_camera_lock_open_white = 0x7f0808d7;
    public static final int ssh_camera_lock_white = 0x7f0808d8;
    public static final int ssh_camera_number_bg = 0x7f0808d9;
    public static final int ssh_camera_number_bg_blue = 0x7f0808da;
    public static final int ssh_camera_number_bg_grey = 0x7f0808db;
    public static final int ssh_camera_number_bg_selector = 0x7f0808dc;
    public static final int ssh_camera_preset = 0x7f0808dd;
    public static final int ssh_camera_preset_blue = 0x7f0808de;
    public static final int ssh_camera_preset_selector = 0x7f0808df;
    public static final int ssh_camera_recode_video = 0x7f0808e0;
    public static final int ssh_camera_recode_video_blue = 0x7f0808e1;
    public static final int ssh_camera_recode_video_off = 0x7f0808e2;
    public static final int ssh_camera_recode_video_off_blue = 0x7f0808e3;
    public static final int ssh_camera_recode_video_off_selector = 0x7f0808e4;
    public static final int ssh_camera_recode_video_selector = 0x7f0808e5;
    public static final int ssh_camera_say = 0x7f0808e6;
    public static final int ssh_camera_say_blue = 0x7f0808e7;
    public static final int ssh_camera_say_cancel = 0x7f0808e8;
    public static final int ssh_camera_say_cancel_blue = 0x7f0808e9;
    public static final int ssh_camera_say_cancel_selector = 0x7f0808ea;
    public static final int ssh_camera_say_selector = 0x7f0808eb;
    public static final int ssh_camera_snapshot = 0x7f0808ec;
    public static final int ssh_camera_snapshot_blue = 0x7f0808ed;
    public static final int ssh_camera_snapshot_selector = 0x7f0808ee;
    public static final int ssh_camera_sound = 0x7f0808ef;
    public static final int ssh_camera_sound_blue = 0x7f0808f0;
    public static final int ssh_camera_sound_off = 0x7f0808f1;
    public static final int ssh_camera_sound_off_blue = 0x7f0808f2;
    public static final int ssh_camera_sound_off_selector = 0x7f0808f3;
    public static final int ssh_camera_sound_selector = 0x7f0808f4;
    public static final int ssh_camera_vector_triangle = 0x7f0808f5;
    public static final int ssh_ic_arrow_back = 0x7f0808f6;
    public static final int ssh_ic_arrow_back_black = 0x7f0808f7;
    public static final int ssh_ic_arrow_back_blue = 0x7f0808f8;
    public static final int ssh_ic_arrow_back_selector = 0x7f0808f9;
    public static final int ssh_ic_arrow_downward = 0x7f0808fa;
    public static final int ssh_ic_arrow_downward_blue = 0x7f0808fb;
    public static final int ssh_ic_arrow_downward_selector = 0x7f0808fc;
    public static final int ssh_ic_arrow_forward = 0x7f0808fd;
    public static final int ssh_ic_arrow_forward_blue = 0x7f0808fe;
    public static final int ssh_ic_arrow_forward_selector = 0x7f0808ff;
    /**
     * The step from 0x7f0808ff to 0x7f080900 is a plain increment, 2303 to 2304 in the entry
     * index, and not a gap. The entry field is 16 bits wide, so a carry out of the low byte stays
     * inside it.
     */
    public static final int ssh_ic_arrow_upward = 0x7f080900;
    public static final int ssh_ic_arrow_upward_blue = 0x7f080901;
    public static final int ssh_ic_arrow_upward_selector = 0x7f080902;
    /**
     * stb_nopress and stb_press are adjacent only because "nopress" sorts before "press". The same
     * holds for tv_nopress and tv_press further down, so neither pair's order says which is the
     * default state.
     */
    public static final int stb_nopress = 0x7f080903;
    public static final int stb_press = 0x7f080904;
    public static final int stopped = 0x7f080905;
    public static final int suggest_answer = 0x7f080906;
    public static final int suggest_ask = 0x7f080907;
    public static final int suggest_commit = 0x7f080908;
    public static final int suggest_gray_bg = 0x7f080909;
    public static final int suggest_new_msg = 0x7f08090a;
    public static final int suggest_remain = 0x7f08090b;
    public static final int sv_item_select_bg = 0x7f08090c;
    public static final int sv_item_unselect_bg = 0x7f08090d;
    public static final int switches_sync_data_edit = 0x7f08090e;
    public static final int tab_panel_bg = 0x7f08090f;
    public static final int temp_add = 0x7f080910;
    /**
     * Countdown frames _1 to _3 sit at 0x7f080911 to 0x7f080913. As with the layouts above, select
     * a frame by its field, not by arithmetic on _1.
     */
    public static final int temp_doorlock_pwd_countdown_1 = 0x7f080911;
    public static final int temp_doorlock_pwd_countdown_2 = 0x7f080912;
    public static final int temp_doorlock_pwd_countdown_3 = 0x7f080913;
    public static final int temp_openlock = 0x7f080914;
    public static final int temp_plus = 0x7f080915;
    public static final int test_custom_background = 0x7f080916;
    public static final int text_radius_bg_dr = 0x7f080917;
    public static final int thermostat_model_cool = 0x7f080918;
    public static final int thermostat_model_ctl = 0x7f080919;
    public static final int thermostat_model_ctl_grey = 0x7f08091a;
    public static final int thermostat_model_heat = 0x7f08091b;
    public static final int thermostat_power_close = 0x7f08091c;
    public static final int thermostat_power_open = 0x7f08091d;
    public static final int thermostat_temp_decrease = 0x7f08091e;
    public static final int thermostat_temp_increase = 0x7f08091f;
    public static final int thermostat_wind_speed_auto = 0x7f080920;
    public static final int thermostat_wind_speed_ctl = 0x7f080921;
    public static final int thermostat_wind_speed_ctl_grey = 0x7f080922;
    public static final int thermostat_wind_speed_high = 0x7f080923;
    public static final int thermostat_wind_speed_low = 0x7f080924;
    public static final int thermostat_wind_speed_middle = 0x7f080925;
    public static final int time_select = 0x7f080926;
    public static final int time_select_disable = 0x7f080927;
    public static final int to_recharge_details = 0x7f080928;
    public static final int tooltip_frame_dark = 0x7f080929;
    public static final int tooltip_frame_light = 0x7f08092a;
    public static final int transpant_bg = 0x7f08092b;
    public static final int tv_ir_back = 0x7f08092c;
    public static final int tv_ir_back_press = 0x7f08092d;
    public static final int tv_nopress = 0x7f08092e;
    public static final int tv_press = 0x7f08092f;
    public static final int tvir_circle_drbg = 0x7f080930;
    public static final int ty_color_seek_bar_progress = 0x7f080931;
    public static final int ty_color_seek_bar_thumb = 0x7f080932;
    public static final int ty_light_bg = 0x7f080933;
    public static final int ty_light_white_bg = 0x7f080934;
    /**
     * unknown is an ordinary entry in the same range as the rest, 0x7f080935, and not a reserved
     * or zero ID. Passing it to a drawable lookup loads a real resource.
     */
    public static final int unknown = 0x7f080935;
    public static final int updatedefensegate = 0x7f080936;
    public static final int user = 0x7f080937;
    public static final int user_login_account = 0x7f080938;
    public static final int user_login_bg = 0x7f080939;
    public static final int user_login_btn = 0x7f08093a;
    public static final int user_login_or_bottom = 0x7f08093b;
    public static final int user_login_or_top = 0x7f08093c;
    public static final int user_login_pwd = 0x7f08093d;
    public static final int user_rember_pwd_sel = 0x7f08093e;
    public static final int user_rember_pwd_unsel = 0x7f08093f;
    public static final int user_save_btn_bg = 0x7f080940;
    public static final int vector_air_auto_mode = 0x7f080941;
    public static final int vector_air_lock = 0x7f080942;
    public static final int vector_air_pm_set = 0x7f080943;
    public static final int vector_air_un_auto_mode = 0x7f080944;
    public static final int vector_air_unlock = 0x7f080945;
    public static final int vector_bind_device_wifi_name_icon = 0x7f080946;
    public static final int vector_bind_device_wifi_pwd_icon = 0x7f080947;
    public static final int vector_black_close = 0x7f080948;
    public static final int vector_blue_register_checkbox_1 = 0x7f080949;
    public static final int vector_blue_register_checkbox_2 = 0x7f08094a;
    public static final int vector_center_main_device_item_update_white = 0x7f08094b;
    public static final int vector_center_my_device_recharge = 0x7f08094c;
    public static final int vector_center_my_order = 0x7f08094d;
    public static final int vector_clock_details_humi_icon = 0x7f08094e;
    public static final int vector_clock_details_temp_icon = 0x7f08094f;
    /**
     * The name suffixes skip 05, 08 and 13, but the values do not: _04 is 0x7f080953 and _06 is
     * 0x7f080954. The number in a name is therefore not an offset from _01. Look each one up by
     * its own field.
     */
    public static final int vector_clothing_care_01 = 0x7f080950;
    public static final int vector_clothing_care_02 = 0x7f080951;
    public static final int vector_clothing_care_03 = 0x7f080952;
    public static final int vector_clothing_care_04 = 0x7f080953;
    public static final int vector_clothing_care_06 = 0x7f080954;
    public static final int vector_clothing_care_07 = 0x7f080955;
    public static final int vector_clothing_care_09 = 0x7f080956;
    public static final int vector_clothing_care_10 = 0x7f080957;
    public static final int vector_clothing_care_11 = 0x7f080958;
    public static final int vector_clothing_care_12 = 0x7f080959;
    public static final int vector_clothing_care_14 = 0x7f08095a;
    public static final int vector_clothing_care_15 = 0x7f08095b;
    public static final int vector_clothing_care_16 = 0x7f08095c;
    public static final int vector_clothing_care_17 = 0x7f08095d;
    public static final int vector_clothing_care_18 = 0x7f08095e;
    public static final int vector_clothing_care_19 = 0x7f08095f;
    public static final int vector_clothing_care_20 = 0x7f080960;
    public static final int vector_device_ctl_close_n = 0x7f080961;
    public static final int vector_device_ctl_close_p = 0x7f080962;
    public static final int vector_device_ctl_open_n = 0x7f080963;
    public static final int vector_device_ctl_open_p = 0x7f080964;
    public static final int vector_device_ctl_pause_n = 0x7f080965;
    public static final int vector_device_ctl_pause_p = 0x7f080966;
    public static final int vector_door_lock_loading = 0x7f080967;
    public static final int vector_door_lock_open_fail = 0x7f080968;
    public static final int vector_door_lock_open_success = 0x7f080969;
    public static final int vector_ic_arrow_back_black3 = 0x7f08096a;
    public static final int vector_ic_arrow_back_white = 0x7f08096b;
    public static final int vector_ic_cloud_download_black3_24dp = 0x7f08096c;
    public static final int vector_ic_device_ctl_close = 0x7f08096d;
    public static final int vector_ic_device_ctl_open = 0x7f08096e;
    public static final int vector_ic_device_ctl_pause = 0x7f08096f;
    public static final int vector_ic_record_play_black3_24dp = 0x7f080970;
    public static final int vector_ic_settings_black3_24dp = 0x7f080971;
    public static final int vector_ic_share_black3_24dp = 0x7f080972;
    public static final int vector_led_icon = 0x7f080973;
    public static final int vector_login_clear_icon = 0x7f080974;
    public static final int vector_login_eye1 = 0x7f080975;
    public static final int vector_login_eye2 = 0x7f080976;
    public static final int vector_login_password = 0x7f080977;
    public static final int vector_login_user_icon = 0x7f080978;
    public static final int vector_lyj_disinfect = 0x7f080979;
    public static final int vector_lyj_disinfect_select = 0x7f08097a;
    public static final int vector_lyj_down = 0x7f08097b;
    public static final int vector_lyj_drying = 0x7f08097c;
    public static final int vector_lyj_drying_select = 0x7f08097d;
    public static final int vector_lyj_fan = 0x7f08097e;
    public static final int vector_lyj_fan_select = 0x7f08097f;
    public static final int vector_lyj_icon = 0x7f080980;
    public static final int vector_lyj_power = 0x7f080981;
    public static final int vector_lyj_stop = 0x7f080982;
    public static final int vector_lyj_up = 0x7f080983;
    public static final int vector_ncov_door_vector = 0x7f080984;
    public static final int vector_ncov_point_blue_vector = 0x7f080985;
    public static final int vector_ncov_point_red_vector = 0x7f080986;
    public static final int vector_new_air_control_bg = 0x7f080987;
    public static final int vector_offline_gateway_back_light = 0x7f080988;
    public static final int vector_offline_gateway_channel_setting = 0x7f080989;
    public static final int vector_offline_gateway_clean_data = 0x7f08098a;
    public static final int vector_offline_gateway_clock_details = 0x7f08098b;
    public static final int vector_offline_gateway_device_info = 0x7f08098c;
    public static final int vector_offline_gateway_infrared = 0x7f08098d;
    public static final int vector_offline_gateway_reboot = 0x7f08098e;
    public static final int vector_offline_gateway_reboot_service = 0x7f08098f;
    public static final int vector_offline_gateway_rename = 0x7f080990;
    public static final int vector_offline_gateway_time_sync = 0x7f080991;
    public static final int vector_rsd_alarm_notify = 0x7f080992;
    public static final int vector_rsd_alarm_timer_black3 = 0x7f080993;
    public static final int vector_rsd_bottom_sheet_plus = 0x7f080994;
    public static final int vector_rsd_bottom_sheet_subtract = 0x7f080995;
    public static final int vector_rsd_check_the_battery = 0x7f080996;
    public static final int vector_rsd_empty_icon = 0x7f080997;
    public static final int vector_rsd_ic_1_home_black3 = 0x7f080998;
    public static final int vector_rsd_ic_1_home_theme = 0x7f080999;
    public static final int vector_rsd_ic_2_scene_black3 = 0x7f08099a;
    public static final int vector_rsd_ic_2_scene_theme = 0x7f08099b;
    public static final int vector_rsd_ic_3_voice_black3 = 0x7f08099c;
    public static final int vector_rsd_ic_3_voice_theme = 0x7f08099d;
    public static final int vector_rsd_ic_4_message_black3 = 0x7f08099e;
    public static final int vector_rsd_ic_4_message_theme = 0x7f08099f;
    public static final int vector_rsd_ic_5_my_black3 = 0x7f0809a0;
    public static final int vector_rsd_ic_5_my_theme = 0x7f0809a1;
    public static final int vector_rsd_ic_add_black3 = 0x7f0809a2;
    public static final int vector_rsd_ic_classify_theme = 0x7f0809a3;
    public static final int vector_rsd_ic_delete_black3 = 0x7f0809a4;
    public static final int vector_rsd_ic_delete_grey9 = 0x7f0809a5;
    public static final int vector_rsd_ic_doorlock_remote_open_door_theme = 0x7f0809a6;
    public static final int vector_rsd_ic_edit_black3 = 0x7f0809a7;
    public static final int vector_rsd_ic_edit_grey9 = 0x7f0809a8;
    public static final int vector_rsd_ic_hoz_more_black3 = 0x7f0809a9;
    public static final int vector_rsd_ic_hoz_more_white = 0x7f0809aa;
    public static final int vector_rsd_ic_locked_theme = 0x7f0809ab;
    public static final int vector_rsd_ic_parent_tag_orange = 0x7f0809ac;
    public static final int vector_rsd_ic_power_btn_greyb = 0x7f0809ad;
    public static final int vector_rsd_ic_power_btn_theme = 0x7f0809ae;
    public static final int vector_rsd_ic_ring_btn_theme = 0x7f0809af;
    public static final int vector_rsd_ic_share_black3 = 0x7f0809b0;
    public static final int vector_rsd_ic_share_grey9 = 0x7f0809b1;
    public static final int vector_rsd_ic_singal_select_theme = 0x7f0809b2;
    public static final int vector_rsd_ic_singal_unselect_grey9 = 0x7f0809b3;
    public static final int vector_rsd_ic_start_use_black3 = 0x7f0809b4;
    public static final int vector_rsd_ic_start_use_grey9 = 0x7f0809b5;
    public static final int vector_rsd_ic_stop_use_black3 = 0x7f0809b6;
    public static final int vector_rsd_ic_stop_use_grey9 = 0x7f0809b7;
    public static final int vector_rsd_ic_unlock_theme = 0x7f0809b8;
    public static final int vector_rsd_ic_zone_manager_theme = 0x7f0809b9;
    /**
     * The _grey9 and _white link-type icons alternate, and each _white value is its _grey9 value
     * plus one here. For example, 433 grey9 is 0x7f0809ba and 433 white is 0x7f0809bb. Choose
     * between them by field, not by adding one.
     */
    public static final int vector_rsd_linktype_433_grey9 = 0x7f0809ba;
    public static final int vector_rsd_linktype_433_white = 0x7f0809bb;
    public static final int vector_rsd_linktype_485_grey9 = 0x7f0809bc;
    public static final int vector_rsd_linktype_485_white = 0x7f0809bd;
    public static final int vector_rsd_linktype_bluetooth_grey9 = 0x7f0809be;
    public static final int vector_rsd_linktype_bluetooth_white = 0x7f0809bf;
    public static final int vector_rsd_linktype_direct_grey9 = 0x7f0809c0;
    public static final int vector_rsd_linktype_direct_white = 0x7f0809c1;
    public static final int vector_rsd_linktype_nb_grey9 = 0x7f0809c2;
    /**
     * The last entry is 0x09c3, which is 2499. From 2155 to 2499 inclusive is 345 IDs, one for
     * each field in this class, with no gaps and no repeats. Every field must keep a distinct
     * value, because two names sharing an ID would resolve to the same drawable.
     */
    public static final int vector_rsd_linktype_nb_white = 0x7f0809c3;
}
