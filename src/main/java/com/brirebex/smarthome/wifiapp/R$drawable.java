package com.brirebex.smarthome.wifiapp;

/**
 * Generated class that lists drawable resource identifiers.
 */
public final class R$drawable {
    /**
     * Each value is an Android resource ID packed as 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. For example, 0x7f08000e splits into package 0x7f, type 0x08 and entry
     * 0x000e = 14. Every constant in this class shares the 0x7f08 prefix, so only the entry index
     * tells the drawables apart. The resource build tool assigns these values, and they must match
     * the compiled resource table. A value edited by hand points at another drawable or at none.
     * In that case, calls such as Resources.getDrawable throw Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;
    /**
     * These are static final int fields with constant initializers, so javac copies the literal
     * into every class that reads them. A class compiled against an older copy of this file keeps
     * the old number until it is rebuilt too.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000f;
    public static final int abc_btn_borderless_material = 0x7f080010;
    public static final int abc_btn_check_material = 0x7f080011;
    public static final int abc_btn_check_material_anim = 0x7f080012;
    /**
     * Entry indices rise by one per constant in name order, and each name maps to exactly one
     * value. For example, ..._000 is 0x7f080013 and ..._015 is 0x7f080014. The value gap is one
     * even though the name suffixes differ by 15. The digits in a name have no arithmetic link to
     * its ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_colored_material = 0x7f080015;
    public static final int abc_btn_default_mtrl_shape = 0x7f080016;
    public static final int abc_btn_radio_material = 0x7f080017;
    public static final int abc_btn_radio_material_anim = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001c;
    public static final int abc_cab_background_internal_bg = 0x7f08001d;
    public static final int abc_cab_background_top_material = 0x7f08001e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001f;
    public static final int abc_control_background_material = 0x7f080020;
    public static final int abc_dialog_material_background = 0x7f080021;
    public static final int abc_edit_text_material = 0x7f080022;
    public static final int abc_ic_ab_back_material = 0x7f080023;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080024;
    public static final int abc_ic_clear_material = 0x7f080025;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_go_search_api_material = 0x7f080027;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080028;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080029;
    public static final int abc_ic_menu_overflow_material = 0x7f08002a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_search_api_material = 0x7f08002e;
    public static final int abc_ic_voice_search_api_material = 0x7f08002f;
    public static final int abc_item_background_holo_dark = 0x7f080030;
    public static final int abc_item_background_holo_light = 0x7f080031;
    public static final int abc_list_divider_material = 0x7f080032;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;
    public static final int abc_list_focused_holo = 0x7f080034;
    public static final int abc_list_longpressed_holo = 0x7f080035;
    public static final int abc_list_pressed_holo_dark = 0x7f080036;
    public static final int abc_list_pressed_holo_light = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;
    public static final int abc_list_selector_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_holo_light = 0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;
    public static final int abc_ratingbar_indicator_material = 0x7f080040;
    public static final int abc_ratingbar_material = 0x7f080041;
    public static final int abc_ratingbar_small_material = 0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;
    public static final int abc_seekbar_thumb_material = 0x7f080048;
    public static final int abc_seekbar_tick_mark_material = 0x7f080049;
    public static final int abc_seekbar_track_material = 0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_spinner_textfield_background_material = 0x7f08004c;
    public static final int abc_star_black_48dp = 0x7f08004d;
    public static final int abc_star_half_black_48dp = 0x7f08004e;
    public static final int abc_switch_thumb_material = 0x7f08004f;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080050;
    public static final int abc_tab_indicator_material = 0x7f080051;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080052;
    public static final int abc_text_cursor_material = 0x7f080053;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    /**
     * The sequence runs straight across name prefixes: abc_vector_test is 0x7f08005c and
     * add_atarg1a2_add is 0x7f08005d. Adding or removing any drawable whose name sorts before
     * another shifts that one's ID. So these ints must not be stored outside the running build,
     * for example in preferences, a database or a server message, and later read back as IDs.
     */
    public static final int abc_vector_test = 0x7f08005c;
    public static final int add_atarg1a2_add = 0x7f08005d;
    public static final int add_atarg1a3_add = 0x7f08005e;
    public static final int add_atarnaa1_5_add = 0x7f08005f;
    public static final int add_atarnaa2_5_add = 0x7f080060;
    public static final int add_atarnaa3_5_add = 0x7f080061;
    public static final int add_atarnaa4_5_add = 0x7f080062;
    public static final int add_atarnab1_5_add = 0x7f080063;
    public static final int add_atars1a1_5_add = 0x7f080064;
    public static final int add_atars1aa_7_add = 0x7f080065;
    public static final int add_atars1ab_7_add = 0x7f080066;
    public static final int add_atars1ac_7_add = 0x7f080067;
    public static final int add_atars1bk_add = 0x7f080068;
    public static final int add_atars1c1_add = 0x7f080069;
    public static final int add_atars1ca_add = 0x7f08006a;
    public static final int add_atars2a2_add = 0x7f08006b;
    public static final int add_atars2a4_add = 0x7f08006c;
    public static final int add_atars2a5_add = 0x7f08006d;
    public static final int add_atars3a1_add = 0x7f08006e;
    public static final int add_atars4a1_add = 0x7f08006f;
    public static final int add_atars5a1_add = 0x7f080070;
    public static final int add_atars6a1_add = 0x7f080071;
    public static final int add_atars6a2_add = 0x7f080072;
    public static final int add_atars6a3_add = 0x7f080073;
    public static final int add_atart3a3_add = 0x7f080074;
    public static final int add_atart3a4_add = 0x7f080075;
    public static final int add_atart4a4_add = 0x7f080076;
    public static final int add_atart4a6_add = 0x7f080077;
    public static final int add_atart5a1_add = 0x7f080078;
    public static final int add_atart5a2_add = 0x7f080079;
    public static final int add_atart5a2_large = 0x7f08007a;
    /**
     * Names are ordered by character code, and digits sort before letters. add_atart5a2_large
     * therefore precedes add_atartbb4_add, because '5' (0x35) is lower than 'b' (0x62).
     */
    public static final int add_atartbb4_add = 0x7f08007b;
    public static final int add_atartwa1_add = 0x7f08007c;
    public static final int add_atarw1a1_add = 0x7f08007d;
    public static final int add_atarw1a2_add = 0x7f08007e;
    public static final int add_atarw1a3_add = 0x7f08007f;
    public static final int add_atarw2a1_add = 0x7f080080;
    public static final int add_atarw2a2_add = 0x7f080081;
    public static final int add_atarw2a3_add = 0x7f080082;
    public static final int add_atarw3a1_add = 0x7f080083;
    public static final int add_atarw3a2_add = 0x7f080084;
    public static final int add_atarw4a1_add = 0x7f080085;
    public static final int add_atarw4a2_add = 0x7f080086;
    public static final int add_atarw4a3_add = 0x7f080087;
    public static final int add_atarw4a4_add = 0x7f080088;
    public static final int add_atarw4a5_add = 0x7f080089;
    /**
     * The three _add_1, _add_2 and _add_3 variants happen to be consecutive: 0x7f08008a,
     * 0x7f08008b and 0x7f08008c. Code that picks one by adding an offset to the first ID works
     * only while no new name sorts between them. Referring to each constant by name avoids that
     * dependency.
     */
    public static final int add_atarw4a6_add_1 = 0x7f08008a;
    public static final int add_atarw4a6_add_2 = 0x7f08008b;
    public static final int add_atarw4a6_add_3 = 0x7f08008c;
    public static final int add_atarw5a1_add = 0x7f08008d;
    public static final int add_atarw5a2_add = 0x7f08008e;
    public static final int add_atarw6a1_add = 0x7f08008f;
    public static final int add_atarw8a1_add = 0x7f080090;
    public static final int add_atarw9a1_add = 0x7f080091;
    public static final int add_atarw9a2_add = 0x7f080092;
    public static final int add_atarwaa1_add = 0x7f080093;
    public static final int add_atarwaa4_add = 0x7f080094;
    public static final int add_atarwaa5_add = 0x7f080095;
    public static final int add_atarwaa7_add = 0x7f080096;
    public static final int add_atarwac1_add = 0x7f080097;
    public static final int add_atarwba1_add = 0x7f080098;
    public static final int add_atarwba2_add = 0x7f080099;
    public static final int add_atarwba6_add = 0x7f08009a;
    public static final int add_atarwba8_add = 0x7f08009b;
    public static final int add_atarwba9_add = 0x7f08009c;
    public static final int add_atarwbac_add = 0x7f08009d;
    public static final int add_atarwbb1_add = 0x7f08009e;
    public static final int add_atarwbb5_add = 0x7f08009f;
    public static final int add_atarwda1_add = 0x7f0800a0;
    public static final int add_atarwea2_add = 0x7f0800a1;
    public static final int add_atarwea3_add = 0x7f0800a2;
    public static final int add_atarwga1_add = 0x7f0800a3;
    public static final int add_atarwha1_add = 0x7f0800a4;
    public static final int add_atarwia1_add = 0x7f0800a5;
    public static final int add_atarwka1_add = 0x7f0800a6;
    public static final int add_atarwla1_add = 0x7f0800a7;
    public static final int add_atarwla2_add = 0x7f0800a8;
    public static final int add_atarwla4_add = 0x7f0800a9;
    public static final int add_atarwlc1_add = 0x7f0800aa;
    public static final int add_atarwlc2_add = 0x7f0800ab;
    public static final int add_atarwlc3_add = 0x7f0800ac;
    public static final int add_atarwma2_add = 0x7f0800ad;
    public static final int add_atarwpa1 = 0x7f0800ae;
    public static final int add_atarwpa2 = 0x7f0800af;
    public static final int add_atarwqa4_add = 0x7f0800b0;
    public static final int add_atarwra1_add = 0x7f0800b1;
    public static final int add_atarwsa1_add = 0x7f0800b2;
    public static final int add_atarwsa2_add = 0x7f0800b3;
    public static final int add_atarwsa3_add = 0x7f0800b4;
    public static final int add_atarwsa4_add = 0x7f0800b5;
    public static final int add_atarwta1_add = 0x7f0800b6;
    public static final int add_atarwwa1_add = 0x7f0800b7;
    /**
     * add_atarwza1_add_1 and add_atarwza1_add_2 differ only in their last character, yet they are
     * independent entries: 0x7f0800b8 and 0x7f0800b9. Neither ID can stand in for the other.
     */
    public static final int add_atarwza1_add_1 = 0x7f0800b8;
    public static final int add_atarwza1_add_2 = 0x7f0800b9;
    public static final int add_atarwza3_add = 0x7f0800ba;
    public static final int add_atarwza5_add = 0x7f0800bb;
    public static final int add_atarwza6_add = 0x7f0800bc;
    public static final int add_atarwza7_add = 0x7f0800bd;
    public static final int add_atarwza8_add = 0x7f0800be;
    public static final int add_atarwzaa_add = 0x7f0800bf;
    public static final int add_atarz1a1_add = 0x7f0800c0;
    public static final int add_atarz4a1_add_1 = 0x7f0800c1;
    public static final int add_atarz4a1_add_2 = 0x7f0800c2;
    public static final int add_atarz4a1_add_3 = 0x7f0800c3;
    public static final int add_atarz4a2_add_1 = 0x7f0800c4;
    public static final int add_atarz4a2_add_2 = 0x7f0800c5;
    public static final int add_atarz4a2_add_3 = 0x7f0800c6;
    public static final int add_atarz4a3_add_1 = 0x7f0800c7;
    public static final int add_atarz4a3_add_2 = 0x7f0800c8;
    public static final int add_atarz4a3_add_3 = 0x7f0800c9;
    public static final int add_atarz4a4_add = 0x7f0800ca;
    public static final int add_atarz5a1_add = 0x7f0800cb;
    public static final int add_atarz5a2_add = 0x7f0800cc;
    public static final int add_atarz6a1_add = 0x7f0800cd;
    public static final int add_atarz6a2_add = 0x7f0800ce;
    public static final int add_atarz6a3_add = 0x7f0800cf;
    public static final int add_atarz7a1_add = 0x7f0800d0;
    public static final int add_atarz7a2_add = 0x7f0800d1;
    public static final int add_atarz7a3_add = 0x7f0800d2;
    public static final int add_atarz7a4_add = 0x7f0800d3;
    /**
     * _large variants sort after the matching _add name, so each gets the next index. For example,
     * add_atarz7a4_add is 0x7f0800d3 and add_atarz7a4_large is 0x7f0800d4.
     */
    public static final int add_atarz7a4_large = 0x7f0800d4;
    public static final int add_atarz8a1_add = 0x7f0800d5;
    public static final int add_atarz8a2_add = 0x7f0800d6;
    public static final int add_atarz8c1_add = 0x7f0800d7;
    public static final int add_atarz9a1_add = 0x7f0800d8;
    public static final int add_atarz9a2_add = 0x7f0800d9;
    public static final int add_atarz9a2_large = 0x7f0800da;
    public static final int add_atarzaa1_5_add = 0x7f0800db;
    public static final int add_atarzba1_5_add = 0x7f0800dc;
    public static final int add_atarzca1_5_add = 0x7f0800dd;
    public static final int add_atarzda1_add = 0x7f0800de;
    public static final int add_atarzea1_add = 0x7f0800df;
    public static final int add_atarzea3_add = 0x7f0800e0;
    public static final int add_atarzea5_add = 0x7f0800e1;
    public static final int add_atarzea6_add = 0x7f0800e2;
    public static final int add_atarzec1_add = 0x7f0800e3;
    /**
     * add_dev_item_bg is entry 0x00e4 = 228, one past add_atarzec1_add at 0x00e3 = 227.
     */
    public static final int add_dev_item_bg = 0x7f0800e4;
    public static final int add_dev_item_bg_new = 0x7f0800e5;
    public static final int add_guide_camerac2_1 = 0x7f0800e6;
    public static final int add_guide_camerac2_2 = 0x7f0800e7;
    public static final int add_guide_camerac6_1 = 0x7f0800e8;
    public static final int add_guide_camerac6_2 = 0x7f0800e9;
    public static final int add_present_success = 0x7f0800ea;
    public static final int add_presentpoint_bg = 0x7f0800eb;
    public static final int add_scene_choosedmode_bg = 0x7f0800ec;
    public static final int add_scene_choosemode_bg = 0x7f0800ed;
    public static final int add_sharedevice_selector = 0x7f0800ee;
    public static final int add_sub_device_433_control_center = 0x7f0800ef;
    public static final int add_sub_device_433_sender_1 = 0x7f0800f0;
    public static final int add_sub_device_433_switch_1 = 0x7f0800f1;
    public static final int add_sub_device_433_switch_2 = 0x7f0800f2;
    public static final int add_sub_device_433_switch_3 = 0x7f0800f3;
    public static final int add_sub_device_433_switch_4 = 0x7f0800f4;
    public static final int add_sub_device_air_control = 0x7f0800f5;
    public static final int add_sub_device_alarm = 0x7f0800f6;
    public static final int add_sub_device_camera = 0x7f0800f7;
    public static final int add_sub_device_camera_c2 = 0x7f0800f8;
    public static final int add_sub_device_camera_c6 = 0x7f0800f9;
    public static final int add_sub_device_fenmeno = 0x7f0800fa;
    public static final int add_sub_device_chair = 0x7f0800fb;
    public static final int add_sub_device_color_lamp = 0x7f0800fc;
    public static final int add_sub_device_control_center = 0x7f0800fd;
    public static final int add_sub_device_control_lamp_center = 0x7f0800fe;
    public static final int add_sub_device_cooker = 0x7f0800ff;
    public static final int add_sub_device_curtain = 0x7f080100;
    public static final int add_sub_device_doorbell = 0x7f080101;
    public static final int add_sub_device_doorlock = 0x7f080102;
    public static final int add_sub_device_fbee_door = 0x7f080103;
    public static final int add_sub_device_fbee_human = 0x7f080104;
    public static final int add_sub_device_fbee_temp = 0x7f080105;
    public static final int add_sub_device_gas_lel_sersor = 0x7f080106;
    public static final int add_sub_device_infrared = 0x7f080107;
    public static final int add_sub_device_lamp = 0x7f080108;
    public static final int add_sub_device_leave_control_center = 0x7f080109;
    public static final int add_sub_device_velledex = 0x7f08010a;
    public static final int add_sub_device_pm_sersor = 0x7f08010b;
    public static final int add_sub_device_pushwindow = 0x7f08010c;
    public static final int add_sub_device_roller_shutters = 0x7f08010d;
    public static final int add_sub_device_sceneswitch = 0x7f08010e;
    public static final int add_sub_device_slot = 0x7f08010f;
    /**
     * The colour suffix sorts after the count, so the order is black, gold, white within each
     * count. Count 1 runs 0x7f080110 to 0x7f080112, and count 2 starts at 0x7f080113. Selecting a
     * variant by arithmetic on these IDs depends on that exact name order.
     */
    public static final int add_sub_device_switchs_1_black = 0x7f080110;
    public static final int add_sub_device_switchs_1_gold = 0x7f080111;
    public static final int add_sub_device_switchs_1_white = 0x7f080112;
    public static final int add_sub_device_switchs_2_black = 0x7f080113;
    public static final int add_sub_device_switchs_2_gold = 0x7f080114;
    public static final int add_sub_device_switchs_2_white = 0x7f080115;
    public static final int add_sub_device_switchs_3_black = 0x7f080116;
    public static final int add_sub_device_switchs_3_gold = 0x7f080117;
    public static final int add_sub_device_switchs_3_white = 0x7f080118;
    public static final int add_sub_device_thermostat = 0x7f080119;
    public static final int add_sub_device_voice_control_center = 0x7f08011a;
    public static final int add_sub_device_youbixuan_robot = 0x7f08011b;
    public static final int add_sub_device_zax_combustible_gas = 0x7f08011c;
    public static final int add_sub_device_zax_combustible_gas_with_hand = 0x7f08011d;
    public static final int add_sub_device_zax_door_magnetic = 0x7f08011e;
    public static final int add_sub_device_zax_infrared_human = 0x7f08011f;
    public static final int add_sub_device_zax_smoke = 0x7f080120;
    public static final int add_sub_device_zax_water_immersion = 0x7f080121;
    /**
     * addguide_ names come after every add_ name because '_' (0x5F) sorts before 'g' (0x67).
     * add_sub_device_zax_water_immersion ends the add_ run at 0x7f080121, and addguide_camera1
     * follows at 0x7f080122.
     */
    public static final int addguide_camera1 = 0x7f080122;
    public static final int addguide_camera2 = 0x7f080123;
    public static final int addguide_curtain1 = 0x7f080124;
    public static final int addguide_curtain2 = 0x7f080125;
    public static final int addguide_door_magnetic = 0x7f080126;
    public static final int addguide_doorlock = 0x7f080127;
    public static final int addguide_emergency_push_btn = 0x7f080128;
    public static final int addguide_gas_lel_sersor = 0x7f080129;
    public static final int addguide_infrared1 = 0x7f08012a;
    public static final int addguide_infrared2 = 0x7f08012b;
    public static final int addguide_infrared_sensor = 0x7f08012c;
    public static final int addguide_velledex = 0x7f08012d;
    public static final int addguide_nblock = 0x7f08012e;
    public static final int addguide_rollershutters = 0x7f08012f;
    public static final int addguide_slidingwindow1 = 0x7f080130;
    public static final int addguide_slidingwindow2 = 0x7f080131;
    public static final int addguide_slot = 0x7f080132;
    public static final int addguide_switch_1 = 0x7f080133;
    public static final int addguide_switch_2 = 0x7f080134;
    public static final int addguide_switch_3 = 0x7f080135;
    public static final int addguide_switch_4 = 0x7f080136;
    public static final int addguide_temp_hum = 0x7f080137;
    public static final int addguide_videopad = 0x7f080138;
    public static final int addguide_zigbee_combustible_gas_with_hand = 0x7f080139;
    public static final int addguide_zigbee_infrared_sensor = 0x7f08013a;
    public static final int addguide_zigbee_temp_hum = 0x7f08013b;
    public static final int addguide_zigbee_zax_smoke = 0x7f08013c;
    public static final int addscene_add = 0x7f08013d;
    public static final int addscene_btn_pushwin_selector = 0x7f08013e;
    public static final int addscene_btn_state_selector = 0x7f08013f;
    public static final int addscene_btn_switches_state_selector = 0x7f080140;
    public static final int addscene_default = 0x7f080141;
    public static final int addscene_imgv_weekbg = 0x7f080142;
    public static final int addscene_title1 = 0x7f080143;
    public static final int addscene_title2 = 0x7f080144;
    public static final int addscene_title3 = 0x7f080145;
    public static final int addscene_title_complete2 = 0x7f080146;
    public static final int addscene_title_complete3 = 0x7f080147;
    public static final int addshare_permis_isconf_bg = 0x7f080148;
    public static final int addzone_empty = 0x7f080149;
    /**
     * air_ names come after addzone_ because 'i' sorts after 'd' in the second character.
     * addzone_empty is 0x7f080149 and air_cond_nopress is 0x7f08014a.
     */
    public static final int air_cond_nopress = 0x7f08014a;
    public static final int air_cond_press = 0x7f08014b;
    public static final int air_control_arrow = 0x7f08014c;
    public static final int air_control_center_item_layer_bg = 0x7f08014d;
    public static final int air_control_center_item_layer_bg_grey = 0x7f08014e;
    public static final int air_control_center_item_layer_top = 0x7f08014f;
    public static final int air_control_center_mode_auto_blue = 0x7f080150;
    public static final int air_control_center_mode_auto_close = 0x7f080151;
    public static final int air_control_center_mode_auto_grey_state = 0x7f080152;
    public static final int air_control_center_mode_auto_open = 0x7f080153;
    public static final int air_control_center_mode_cool_blue = 0x7f080154;
    public static final int air_control_center_mode_cool_close = 0x7f080155;
    public static final int air_control_center_mode_cool_grey_state = 0x7f080156;
    public static final int air_control_center_mode_cool_n = 0x7f080157;
    public static final int air_control_center_mode_cool_open = 0x7f080158;
    public static final int air_control_center_mode_cool_p = 0x7f080159;
    /**
     * A selector, its _n and _p entries and its colour-state entries all get separate IDs, and
     * nothing in their values links them. Which drawable a selector shows is decided by the
     * resource itself, not by these numbers.
     */
    public static final int air_control_center_mode_cool_selector = 0x7f08015a;
    public static final int air_control_center_mode_hot_blue = 0x7f08015b;
    public static final int air_control_center_mode_hot_close = 0x7f08015c;
    public static final int air_control_center_mode_hot_grey_state = 0x7f08015d;
    public static final int air_control_center_mode_hot_n = 0x7f08015e;
    public static final int air_control_center_mode_hot_open = 0x7f08015f;
    /**
     * The highest entry here is 0x0160 = 352. Entries run from 14 to 352, which makes 339
     * constants, one per value with no gaps or repeats. Two constants given the same value would
     * make both names load the same drawable.
     */
    public static final int air_control_center_mode_hot_p = 0x7f080160;
}
