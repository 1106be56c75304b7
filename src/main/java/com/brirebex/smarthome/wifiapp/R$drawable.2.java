package com.brirebex.smarthome.wifiapp;

/**
 * Holds one int constant per drawable resource, and each value is the ID that a Resources or
 * Context lookup resolves to a file in the compiled resource table. The numbers must match that
 * table entry for entry, so a change belongs in the resources that this list is rebuilt from. A
 * value altered here alone would make a lookup return a different image or throw
 * Resources.NotFoundException. Each field is a static final int with a constant initializer, so
 * Java copies the literal into every class that reads it when that class is compiled. Those
 * callers keep the old number until they are recompiled along with this class.
 */
public final class R$drawable {
	/**
	 * Each ID follows the usual Android layout. The top byte is the package (0x7f). The next byte
	 * is the resource type, and every entry in this class shares it (0x08). The low 16 bits are
	 * the entry index. Here the index is 0x0161, which is 353.
	 */
	public static final int air_control_center_mode_hot_selector=0x7f080161;
	/**
	 * Names ascend in character order and each one takes the next index. If indices are reassigned
	 * the same way, adding a drawable whose name sorts earlier moves every later name up by one.
	 * Any ID number stored outside the app could then point at a different drawable, so code
	 * should refer to these names, not their literal values.
	 */
	public static final int air_control_center_mode_hum_blue=0x7f080162;
	public static final int air_control_center_mode_hum_close=0x7f080163;
	public static final int air_control_center_mode_hum_grey_state=0x7f080164;
	public static final int air_control_center_mode_hum_open=0x7f080165;
	public static final int air_control_center_mode_n=0x7f080166;
	public static final int air_control_center_mode_p=0x7f080167;
	public static final int air_control_center_mode_selector=0x7f080168;
	public static final int air_control_center_mode_wind_blue=0x7f080169;
	public static final int air_control_center_mode_wind_close=0x7f08016a;
	public static final int air_control_center_mode_wind_grey=0x7f08016b;
	/**
	 * A name that is a prefix of another sorts first: ..._wind_grey takes 0x16b and
	 * ..._wind_grey_state takes 0x16c.
	 */
	public static final int air_control_center_mode_wind_grey_state=0x7f08016c;
	public static final int air_control_center_mode_wind_open=0x7f08016d;
	public static final int air_control_center_power_n=0x7f08016e;
	public static final int air_control_center_power_p=0x7f08016f;
	public static final int air_control_center_power_selector=0x7f080170;
	public static final int air_control_center_seekbar_point=0x7f080171;
	public static final int air_control_center_wind_grey_state=0x7f080172;
	public static final int air_control_center_wind_n=0x7f080173;
	public static final int air_control_center_wind_p=0x7f080174;
	/**
	 * The six wind_speed entries are consecutive, at 0x175 + n for n from 0 to 5, so speed 3 is
	 * 0x178. This holds only because their names sort next to each other. Referring to each one by
	 * name keeps working even if another name is later inserted between them.
	 */
	public static final int air_control_center_wind_speed_0=0x7f080175;
	public static final int air_control_center_wind_speed_1=0x7f080176;
	public static final int air_control_center_wind_speed_2=0x7f080177;
	public static final int air_control_center_wind_speed_3=0x7f080178;
	public static final int air_control_center_wind_speed_4=0x7f080179;
	public static final int air_control_center_wind_speed_5=0x7f08017a;
	public static final int air_control_center_wind_speed_selector=0x7f08017b;
	public static final int air_control_fun_lock=0x7f08017c;
	public static final int air_control_fun_lock_click=0x7f08017d;
	public static final int air_control_fun_mode=0x7f08017e;
	public static final int air_control_fun_mode_click=0x7f08017f;
	public static final int air_control_fun_power=0x7f080180;
	public static final int air_control_fun_power_click=0x7f080181;
	public static final int air_control_fun_wind_speed=0x7f080182;
	public static final int air_control_fun_wind_speed_click=0x7f080183;
	public static final int air_control_locked=0x7f080184;
	public static final int air_control_mode_cool=0x7f080185;
	public static final int air_control_mode_fire=0x7f080186;
	public static final int air_control_mode_hot=0x7f080187;
	public static final int air_control_mode_wind=0x7f080188;
	public static final int air_control_seekbar_point=0x7f080189;
	public static final int air_control_seekbar_progress_drawable=0x7f08018a;
	public static final int air_control_unlock=0x7f08018b;
	public static final int air_mode_cool=0x7f08018c;
	public static final int air_mode_dry=0x7f08018d;
	public static final int air_mode_heat=0x7f08018e;
	public static final int air_mode_wind=0x7f08018f;
	public static final int air_wind_speed_auto=0x7f080190;
	public static final int alarm_encrypt_image_mid=0x7f080191;
	public static final int alert_smallwindow=0x7f080192;
	public static final int alert_win_exit=0x7f080193;
	public static final int all_sides_bg=0x7f080194;
	public static final int arrow_down=0x7f080195;
	public static final int arrow_down_expand=0x7f080196;
	public static final int atarg1a2_large=0x7f080197;
	public static final int atarg1a3_large=0x7f080198;
	public static final int atarnaa2_large=0x7f080199;
	public static final int atarnaa3_5_large=0x7f08019a;
	public static final int atarnaa4_5_large=0x7f08019b;
	public static final int atars2a1=0x7f08019c;
	public static final int atars2a3=0x7f08019d;
	public static final int atars5a1_large=0x7f08019e;
	public static final int atars6a1=0x7f08019f;
	public static final int atars6a2=0x7f0801a0;
	public static final int atars6a3=0x7f0801a1;
	public static final int atart1a1=0x7f0801a2;
	public static final int atart2a1=0x7f0801a3;
	public static final int atart3a1=0x7f0801a4;
	public static final int atart3a4_large=0x7f0801a5;
	public static final int atart4a1=0x7f0801a6;
	public static final int atart4a4_large=0x7f0801a7;
	public static final int atart4a6_large=0x7f0801a8;
	public static final int atart5a1_large=0x7f0801a9;
	public static final int atarw1a2_large=0x7f0801aa;
	public static final int atarwaa4_large=0x7f0801ab;
	public static final int atarwaa7_large=0x7f0801ac;
	public static final int atarwba7_large=0x7f0801ad;
	public static final int atarwfa1=0x7f0801ae;
	public static final int atarwla1_large=0x7f0801af;
	public static final int atarwla2_large=0x7f0801b0;
	public static final int atarwla3_large=0x7f0801b1;
	public static final int atarwpa1=0x7f0801b2;
	public static final int atarwpa2=0x7f0801b3;
	public static final int atarwsa3_large=0x7f0801b4;
	public static final int atarwwa1_large=0x7f0801b5;
	public static final int atarz6a2_large=0x7f0801b6;
	/**
	 * atarz6a3_addguide (0x1b7) sits between atarz6a2_large (0x1b6) and atarz6a3_large (0x1b8).
	 * The whole name is compared, so after the shared "atarz6a3_" the 'a' of "addguide" sorts
	 * before the 'l' of "large".
	 */
	public static final int atarz6a3_addguide=0x7f0801b7;
	public static final int atarz6a3_large=0x7f0801b8;
	public static final int audio_favorite=0x7f0801b9;
	public static final int audio_next=0x7f0801ba;
	public static final int audio_paly_bg=0x7f0801bb;
	public static final int audio_play_list=0x7f0801bc;
	public static final int audio_playing=0x7f0801bd;
	public static final int audio_previous=0x7f0801be;
	public static final int audio_repeat_all=0x7f0801bf;
	public static final int audio_repeat_one=0x7f0801c0;
	public static final int audio_shuffle=0x7f0801c1;
	public static final int audio_song_bg=0x7f0801c2;
	public static final int audio_stop=0x7f0801c3;
	public static final int audio_unfavorite=0x7f0801c4;
	public static final int audio_volume=0x7f0801c5;
	public static final int avd_hide_password=0x7f0801c6;
	public static final int avd_show_password=0x7f0801c7;
	public static final int bg_activity_toilet_lid_icon=0x7f0801c8;
	public static final int bg_black_and_zngreen_nr=0x7f0801c9;
	public static final int bg_white_radius5_commit=0x7f0801ca;
	public static final int bg_wright_r10=0x7f0801cb;
	public static final int bind_atars1aa_large=0x7f0801cc;
	public static final int bind_atars1ab_large=0x7f0801cd;
	public static final int bind_atars1ac_large=0x7f0801ce;
	public static final int bind_atars1ca_large=0x7f0801cf;
	public static final int bind_atars4a1=0x7f0801d0;
	public static final int bind_atars4a3=0x7f0801d1;
	public static final int bind_atartbb4=0x7f0801d2;
	public static final int bind_atartwa1=0x7f0801d3;
	public static final int bind_atarw4a5=0x7f0801d4;
	public static final int bind_atarw4a6=0x7f0801d5;
	public static final int bind_atarw9a2=0x7f0801d6;
	public static final int bind_atarwaa4=0x7f0801d7;
	public static final int bind_atarwaa5=0x7f0801d8;
	public static final int bind_atarwba8=0x7f0801d9;
	public static final int bind_atarwba9=0x7f0801da;
	public static final int bind_atarwma2=0x7f0801db;
	public static final int bind_atarwsa4=0x7f0801dc;
	public static final int bind_atarwza3=0x7f0801dd;
	public static final int bind_atarwza5=0x7f0801de;
	public static final int bind_atarwza6=0x7f0801df;
	public static final int bind_atarwza7=0x7f0801e0;
	public static final int bind_atarwza8=0x7f0801e1;
	public static final int bind_atarzda1=0x7f0801e2;
	public static final int bind_atarzea1=0x7f0801e3;
	public static final int bind_atarzea5=0x7f0801e4;
	public static final int bind_atarzea6=0x7f0801e5;
	public static final int bind_device_433_channel_receiver_1_large=0x7f0801e6;
	public static final int bind_device_433_circle_switch3_large=0x7f0801e7;
	public static final int bind_device_433_control_center_large=0x7f0801e8;
	public static final int bind_device_433_sender_1_large=0x7f0801e9;
	public static final int bind_device_433_square_switch1_large=0x7f0801ea;
	public static final int bind_device_433_square_switch2_large=0x7f0801eb;
	public static final int bind_device_433_square_switch4_large=0x7f0801ec;
	public static final int bind_device_433_zax_gateway_large=0x7f0801ed;
	public static final int bind_device_air_control_large=0x7f0801ee;
	public static final int bind_device_atarw5a2=0x7f0801ef;
	public static final int bind_device_atarwbac=0x7f0801f0;
	public static final int bind_device_atarwbb1=0x7f0801f1;
	public static final int bind_device_atarwda1=0x7f0801f2;
	public static final int bind_device_atarwda3=0x7f0801f3;
	public static final int bind_device_atarwha1=0x7f0801f4;
	public static final int bind_device_atarwpa1=0x7f0801f5;
	public static final int bind_device_atarwpa2=0x7f0801f6;
	public static final int bind_device_atarwra1=0x7f0801f7;
	public static final int bind_device_atarwzaa=0x7f0801f8;
	public static final int bind_device_camera_info1=0x7f0801f9;
	public static final int bind_device_camera_info2=0x7f0801fa;
	public static final int bind_device_camera_large=0x7f0801fb;
	public static final int bind_device_camera_large_c2=0x7f0801fc;
	public static final int bind_device_camera_large_c6=0x7f0801fd;
	public static final int bind_device_camera_large_ysee=0x7f0801fe;
	public static final int bind_device_cancel_btn_bg=0x7f0801ff;
	public static final int bind_device_confrim_btn_bg=0x7f080200;
	public static final int bind_device_control_center=0x7f080201;
	public static final int bind_device_cooker_large=0x7f080202;
	public static final int bind_device_curtain_large=0x7f080203;
	public static final int bind_device_gas_lel_sersor_large=0x7f080204;
	public static final int bind_device_infrared_large=0x7f080205;
	public static final int bind_device_infrared_large_kk=0x7f080206;
	public static final int bind_device_infrared_large_kk_2=0x7f080207;
	public static final int bind_device_leave_control_center=0x7f080208;
	public static final int bind_device_light_tuya_large=0x7f080209;
	public static final int bind_device_nb_combustible_gas_with_hand=0x7f08020a;
	public static final int bind_device_next_btn_bg=0x7f08020b;
	public static final int bind_device_pm_sersor_large=0x7f08020c;
	public static final int bind_device_roller_shutters_large=0x7f08020d;
	public static final int bind_device_scene_atars1bk_large=0x7f08020e;
	public static final int bind_device_scene_atars2a5_large=0x7f08020f;
	public static final int bind_device_scene_atars6a1_large=0x7f080210;
	public static final int bind_device_scene_atars6a2_large=0x7f080211;
	public static final int bind_device_scene_atars6a3_large=0x7f080212;
	public static final int bind_device_scene_switch_large=0x7f080213;
	public static final int bind_device_slidingwindow_large=0x7f080214;
	public static final int bind_device_slot_large=0x7f080215;
	public static final int bind_device_slot_tuya_large=0x7f080216;
	/**
	 * bind_device_switches6_large (0x217) comes before bind_device_switches_large (0x218) because
	 * the digit '6' (0x36) has a lower character code than '_' (0x5F). The list is ordered by
	 * character code, not by word.
	 */
	public static final int bind_device_switches6_large=0x7f080217;
	public static final int bind_device_switches_large=0x7f080218;
	public static final int bind_device_thermostat_large=0x7f080219;
	public static final int bind_device_voice_control_center_large=0x7f08021a;
	public static final int bind_device_zax_combustible_gas=0x7f08021b;
	public static final int bind_device_zax_door_magnetic=0x7f08021c;
	public static final int bind_device_zax_infrared_human=0x7f08021d;
	public static final int bind_device_zax_smoke=0x7f08021e;
	public static final int bind_device_zax_water_immersion=0x7f08021f;
	public static final int bind_infrared_kk_icon=0x7f080220;
	public static final int bind_infrared_kk_icon_2=0x7f080221;
	public static final int brvah_sample_footer_loading=0x7f080222;
	public static final int brvah_sample_footer_loading_progress=0x7f080223;
	public static final int btn_checkbox_checked_mtrl=0x7f080224;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080225;
	public static final int btn_checkbox_unchecked_mtrl=0x7f080226;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080227;
	public static final int btn_click_timeset=0x7f080228;
	public static final int btn_click_timeset_pre=0x7f080229;
	public static final int btn_click_timeset_selector=0x7f08022a;
	public static final int btn_click_voice=0x7f08022b;
	public static final int btn_cond_add=0x7f08022c;
	public static final int btn_default_flat=0x7f08022d;
	public static final int btn_radio_off_mtrl=0x7f08022e;
	public static final int btn_radio_off_to_on_mtrl_animation=0x7f08022f;
	public static final int btn_radio_on_mtrl=0x7f080230;
	public static final int btn_radio_on_to_off_mtrl_animation=0x7f080231;
	public static final int btn_real_play=0x7f080232;
	public static final int btn_timeset_click_small=0x7f080233;
	public static final int button_dialogx_material_light=0x7f080234;
	public static final int button_dialogx_material_night=0x7f080235;
	public static final int cache_box=0x7f080236;
	public static final int camera_focus_ring_fail=0x7f080237;
	public static final int camera_focus_ring_success=0x7f080238;
	public static final int camera_preset_round_rectangle=0x7f080239;
	public static final int fenmeno_24g=0x7f08023a;
	public static final int fenmeno_arrow=0x7f08023b;
	public static final int fenmeno_arrow_right=0x7f08023c;
	public static final int fenmeno_bind_anim=0x7f08023d;
	/**
	 * The unsuffixed fenmeno_bind_anim (0x23d) comes just before fenmeno_bind_anim_1 to _6 (0x23e to
	 * 0x243) because a prefix sorts ahead of its longer forms.
	 */
	public static final int fenmeno_bind_anim_1=0x7f08023e;
	public static final int fenmeno_bind_anim_2=0x7f08023f;
	public static final int fenmeno_bind_anim_3=0x7f080240;
	public static final int fenmeno_bind_anim_4=0x7f080241;
	public static final int fenmeno_bind_anim_5=0x7f080242;
	public static final int fenmeno_bind_anim_6=0x7f080243;
	public static final int fenmeno_bind_success=0x7f080244;
	public static final int fenmeno_bottom_delete=0x7f080245;
	public static final int fenmeno_btn_bg=0x7f080246;
	public static final int fenmeno_call_bg=0x7f080247;
	public static final int fenmeno_call_btn_bg=0x7f080248;
	public static final int fenmeno_call_captrue=0x7f080249;
	public static final int fenmeno_call_doorlock=0x7f08024a;
	public static final int fenmeno_call_hangup=0x7f08024b;
	public static final int fenmeno_call_mute=0x7f08024c;
	public static final int fenmeno_call_unmute=0x7f08024d;
	public static final int fenmeno_call_video=0x7f08024e;
	public static final int fenmeno_call_voice=0x7f08024f;
	public static final int fenmeno_call_voice_white=0x7f080250;
	public static final int fenmeno_device_bg=0x7f080251;
	public static final int fenmeno_device_def=0x7f080252;
	public static final int fenmeno_device_online=0x7f080253;
	public static final int fenmeno_device_screen_bg=0x7f080254;
	public static final int fenmeno_device_screen_def=0x7f080255;
	public static final int fenmeno_device_setting=0x7f080256;
	public static final int fenmeno_divider_hline_h=0x7f080257;
	public static final int fenmeno_divider_vline_w=0x7f080258;
	public static final int fenmeno_edit_bg=0x7f080259;
	public static final int fenmeno_failure_1=0x7f08025a;
	public static final int fenmeno_failure_2=0x7f08025b;
	public static final int fenmeno_failure_3=0x7f08025c;
	public static final int fenmeno_failure_4=0x7f08025d;
	public static final int fenmeno_green_point_6=0x7f08025e;
	public static final int fenmeno_green_point_9=0x7f08025f;
	public static final int fenmeno_help_1=0x7f080260;
	public static final int fenmeno_help_2=0x7f080261;
	public static final int fenmeno_help_3=0x7f080262;
	public static final int fenmeno_ic_alarms=0x7f080263;
	public static final int fenmeno_ic_captrues=0x7f080264;
	public static final int fenmeno_ic_closed=0x7f080265;
	public static final int fenmeno_ic_delete=0x7f080266;
	public static final int fenmeno_ic_item_call=0x7f080267;
	public static final int fenmeno_ic_opened=0x7f080268;
	public static final int fenmeno_ic_rings=0x7f080269;
	public static final int fenmeno_ic_video=0x7f08026a;
	public static final int fenmeno_phone_online=0x7f08026b;
	/**
	 * The fenmeno_progress_ entries sort by their leading digit, from 1_prepare (0x26c) to the two
	 * 4_ entries. The two 4_ entries are then split by their next differing letter: 4_bind_error
	 * (0x26f) comes before 4_bind_success (0x270).
	 */
	public static final int fenmeno_progress_1_prepare=0x7f08026c;
	public static final int fenmeno_progress_2_conn=0x7f08026d;
	public static final int fenmeno_progress_3_scan=0x7f08026e;
	public static final int fenmeno_progress_4_bind_error=0x7f08026f;
	public static final int fenmeno_progress_4_bind_success=0x7f080270;
	public static final int fenmeno_red_point_select=0x7f080271;
	public static final int fenmeno_red_point_unselect=0x7f080272;
	public static final int fenmeno_seek_thumb_bg=0x7f080273;
	public static final int fenmeno_seekbar_horizontal=0x7f080274;
	public static final int fenmeno_seekbar_novoice=0x7f080275;
	public static final int fenmeno_seekbar_voice=0x7f080276;
	public static final int fenmeno_selectall_red=0x7f080277;
	public static final int fenmeno_step1_iv=0x7f080278;
	public static final int fenmeno_step2_iv=0x7f080279;
	public static final int fenmeno_tips_bg=0x7f08027a;
	public static final int fenmeno_unselectall_red=0x7f08027b;
	public static final int center_back=0x7f08027c;
	public static final int center_blue_line_devider=0x7f08027d;
	public static final int center_dash_line_horizontal=0x7f08027e;
	public static final int center_dash_line_rectangle=0x7f08027f;
	public static final int center_device_add_camera_scan=0x7f080280;
	public static final int center_device_add_delete=0x7f080281;
	public static final int center_device_add_scan=0x7f080282;
	public static final int center_device_add_search=0x7f080283;
	public static final int center_device_edit_share=0x7f080284;
	public static final int center_device_edit_share_gray=0x7f080285;
	/**
	 * The center_devicelist_ entries (0x286 to 0x289) follow every center_device_ entry (0x280 to
	 * 0x285) because '_' (0x5F) sorts before 'l' (0x6C).
	 */
	public static final int center_devicelist_bg_linktype=0x7f080286;
	public static final int center_devicelist_bg_offline=0x7f080287;
	public static final int center_devicelist_bg_online=0x7f080288;
	public static final int center_devicelist_bg_update=0x7f080289;
	public static final int center_empty_icon=0x7f08028a;
	public static final int center_help=0x7f08028b;
	public static final int center_main_completion=0x7f08028c;
	public static final int center_main_device_selector=0x7f08028d;
	public static final int center_main_setting_selector=0x7f08028e;
	public static final int center_message=0x7f08028f;
	public static final int center_message_item_bg=0x7f080290;
	public static final int center_my_about=0x7f080291;
	public static final int center_my_alarm=0x7f080292;
	public static final int center_my_answer_icon=0x7f080293;
	public static final int center_my_device_share=0x7f080294;
	public static final int center_my_openyscloud=0x7f080295;
	public static final int center_my_password=0x7f080296;
	public static final int center_my_photo=0x7f080297;
	public static final int center_my_product=0x7f080298;
	public static final int center_my_question_icon=0x7f080299;
	public static final int center_my_question_question=0x7f08029a;
	public static final int center_my_qustion=0x7f08029b;
	public static final int center_my_scene_share=0x7f08029c;
	public static final int center_my_setting=0x7f08029d;
	public static final int center_my_suggestion=0x7f08029e;
	public static final int center_scene_action_added=0x7f08029f;
	public static final int center_scene_add_arrowdown=0x7f0802a0;
	public static final int center_scene_add_arrowright=0x7f0802a1;
	public static final int center_scene_add_byhand_n=0x7f0802a2;
	public static final int center_scene_add_byhand_p=0x7f0802a3;
	public static final int center_scene_add_byhand_selector=0x7f0802a4;
	public static final int center_scene_add_device=0x7f0802a5;
	public static final int center_scene_add_time_n=0x7f0802a6;
	public static final int center_scene_add_time_p=0x7f0802a7;
	public static final int center_scene_add_time_selector=0x7f0802a8;
	public static final int center_scene_addcourse_bg=0x7f0802a9;
	public static final int center_scene_edit=0x7f0802aa;
	public static final int center_scene_edit_choosed=0x7f0802ab;
	public static final int center_scene_edit_delete=0x7f0802ac;
	public static final int center_scene_edit_delete_gray=0x7f0802ad;
	public static final int center_scene_edit_rename=0x7f0802ae;
	public static final int center_scene_edit_rename_gray=0x7f0802af;
	public static final int center_scene_edit_startuse=0x7f0802b0;
	public static final int center_scene_edit_startuse_gray=0x7f0802b1;
	public static final int center_scene_edit_stopuse=0x7f0802b2;
	public static final int center_scene_edit_stopuse_gray=0x7f0802b3;
	public static final int center_scene_edit_unchoosed=0x7f0802b4;
	public static final int center_scene_guide1=0x7f0802b5;
	public static final int center_scene_guide3=0x7f0802b6;
	public static final int center_scene_guide4=0x7f0802b7;
	public static final int center_scene_guide5=0x7f0802b8;
	public static final int center_scene_implement_bg=0x7f0802b9;
	public static final int center_scene_rename_cancel_bg=0x7f0802ba;
	public static final int center_scene_rename_name_bg=0x7f0802bb;
	public static final int center_scene_set_time_triangle_bg=0x7f0802bc;
	public static final int center_setting=0x7f0802bd;
	public static final int center_share=0x7f0802be;
	public static final int center_suggest_bg=0x7f0802bf;
	public static final int center_user=0x7f0802c0;
	public static final int center_user_account=0x7f0802c1;
	public static final int center_user_cancel_bg=0x7f0802c2;
	public static final int center_user_code=0x7f0802c3;
	public static final int center_user_login_bg=0x7f0802c4;
	public static final int center_user_password=0x7f0802c5;
	public static final int center_user_passwordagain=0x7f0802c6;
	public static final int center_user_phone=0x7f0802c7;
	public static final int center_view=0x7f0802c8;
	public static final int center_voice_insert_text=0x7f0802c9;
	public static final int center_voice_insert_voice=0x7f0802ca;
	public static final int center_voice_manger_del=0x7f0802cb;
	public static final int center_voice_return_icon=0x7f0802cc;
	public static final int center_voice_text_insert=0x7f0802cd;
	/**
	 * The last index is 0x02ce, which is 718. From 353 to 718 that gives 718 - 353 + 1 = 366
	 * values, one per declared field, with no gaps or repeats.
	 */
	public static final int center_voice_user_icon=0x7f0802ce;
}
