/*
 * Holds a fixed table of named int identifiers, one public static final field per name, with no
 * methods of its own. Most fields get their value from a constant initializer, so any class that
 * reads them compiles the number straight into its own code. Seven fields are declared blank and
 * receive their values from the static block at the end, so the number behind them is read from
 * this class at run time, after that block has run. Every value begins with 0x7f08, and in
 * declaration order the values climb with gaps, so no two fields share a number.
 */
package app.anim;

/**
 * 资源id编号
 */
public final class DrawableIds {
    /**
     * A static final int with a constant initializer is a compile-time constant: javac copies
     * 0x7f08000e into every class that reads it, and such a read does not initialize this class.
     * Changing a number here therefore only reaches callers that are recompiled. Because it is a
     * constant, it can also serve as a switch case label or an annotation value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f08000e;
    public static final int abc_action_bar_item_background_material=0x7f08000f;
    public static final int abc_btn_borderless_material=0x7f080010;
    public static final int abc_btn_check_material=0x7f080011;
    public static final int abc_btn_check_material_anim=0x7f080012;
    /**
     * The _000 and _015 suffixes are not offsets: the two values are 0x7f080013 and 0x7f080014,
     * one apart. A caller that adds the number in a name to a base value would land on the wrong
     * entry. Step through the list by field, not by the digits in the name.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f080014;
    public static final int abc_btn_colored_material=0x7f080015;
    public static final int abc_btn_default_mtrl_shape=0x7f080016;
    public static final int abc_btn_radio_material=0x7f080017;
    public static final int abc_btn_radio_material_anim=0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f08001a;
    /**
     * Same rule as the pair above: _00001 and _00012 map to 0x7f08001b and 0x7f08001c, which are
     * adjacent values, so the gap of 11 in the names has no match in the numbers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08001b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08001c;
    public static final int abc_cab_background_internal_bg=0x7f08001d;
    public static final int abc_cab_background_top_material=0x7f08001e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f08001f;
    public static final int abc_control_background_material=0x7f080020;
    public static final int abc_dialog_material_background=0x7f080021;
    public static final int abc_edit_text_material=0x7f080022;
    public static final int abc_ic_ab_back_material=0x7f080023;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080024;
    public static final int abc_ic_clear_material=0x7f080025;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080026;
    public static final int abc_ic_go_search_api_material=0x7f080027;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080028;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080029;
    public static final int abc_ic_menu_overflow_material=0x7f08002a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08002b;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08002c;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f08002d;
    public static final int abc_ic_search_api_material=0x7f08002e;
    public static final int abc_ic_voice_search_api_material=0x7f08002f;
    public static final int abc_item_background_holo_dark=0x7f080030;
    public static final int abc_item_background_holo_light=0x7f080031;
    public static final int abc_list_divider_material=0x7f080032;
    public static final int abc_list_divider_mtrl_alpha=0x7f080033;
    public static final int abc_list_focused_holo=0x7f080034;
    public static final int abc_list_longpressed_holo=0x7f080035;
    public static final int abc_list_pressed_holo_dark=0x7f080036;
    public static final int abc_list_pressed_holo_light=0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light=0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark=0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light=0x7f08003b;
    public static final int abc_list_selector_holo_dark=0x7f08003c;
    public static final int abc_list_selector_holo_light=0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003e;
    public static final int abc_popup_background_mtrl_mult=0x7f08003f;
    public static final int abc_ratingbar_indicator_material=0x7f080040;
    public static final int abc_ratingbar_material=0x7f080041;
    public static final int abc_ratingbar_small_material=0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080043;
    /**
     * Another suffix pair, _000 and _005, on adjacent values 0x7f080044 and 0x7f080045. Code that
     * animates between the two should name both fields rather than derive one value from the
     * other.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f080047;
    public static final int abc_seekbar_thumb_material=0x7f080048;
    public static final int abc_seekbar_tick_mark_material=0x7f080049;
    public static final int abc_seekbar_track_material=0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha=0x7f08004b;
    public static final int abc_spinner_textfield_background_material=0x7f08004c;
    public static final int abc_star_black_48dp=0x7f08004d;
    public static final int abc_star_half_black_48dp=0x7f08004e;
    public static final int abc_switch_thumb_material=0x7f08004f;
    public static final int abc_switch_track_mtrl_alpha=0x7f080050;
    public static final int abc_tab_indicator_material=0x7f080051;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f080052;
    public static final int abc_text_cursor_material=0x7f080053;
    public static final int abc_text_select_handle_left_mtrl=0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl=0x7f080055;
    public static final int abc_text_select_handle_right_mtrl=0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha=0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;
    public static final int abc_textfield_search_material=0x7f08005b;
    /**
     * The run from abc_ab_share_pack_mtrl_alpha at 0x7f08000e to here at 0x7f08005c has no gaps:
     * 0x5c - 0x0e = 78, plus one gives 79 fields, which matches the 79 declarations in that run.
     * Adding a field inside the run without renumbering the ones after it would give two names the
     * same value.
     */
    public static final int abc_vector_test=0x7f08005c;
    /**
     * The add_atar run continues directly from the previous value (0x5c, then 0x5d) and stays
     * contiguous up to add_atarzec1_add at 0x7f0800e3. That is 0xe3 - 0x5d + 1 = 135 values for
     * 135 declarations. Taken with the run above, 0x7f08000e through 0x7f0800e3 is a single
     * unbroken sequence of 214 values.
     */
    public static final int add_atarg1a2_add=0x7f08005d;
    public static final int add_atarg1a3_add=0x7f08005e;
    public static final int add_atarnaa1_5_add=0x7f08005f;
    public static final int add_atarnaa2_5_add=0x7f080060;
    public static final int add_atarnaa3_5_add=0x7f080061;
    public static final int add_atarnaa4_5_add=0x7f080062;
    public static final int add_atarnab1_5_add=0x7f080063;
    public static final int add_atars1a1_5_add=0x7f080064;
    public static final int add_atars1aa_7_add=0x7f080065;
    public static final int add_atars1ab_7_add=0x7f080066;
    public static final int add_atars1ac_7_add=0x7f080067;
    public static final int add_atars1bk_add=0x7f080068;
    public static final int add_atars1c1_add=0x7f080069;
    public static final int add_atars1ca_add=0x7f08006a;
    public static final int add_atars2a2_add=0x7f08006b;
    public static final int add_atars2a4_add=0x7f08006c;
    public static final int add_atars2a5_add=0x7f08006d;
    public static final int add_atars3a1_add=0x7f08006e;
    public static final int add_atars4a1_add=0x7f08006f;
    public static final int add_atars5a1_add=0x7f080070;
    public static final int add_atars6a1_add=0x7f080071;
    public static final int add_atars6a2_add=0x7f080072;
    public static final int add_atars6a3_add=0x7f080073;
    public static final int add_atart3a3_add=0x7f080074;
    public static final int add_atart3a4_add=0x7f080075;
    public static final int add_atart4a4_add=0x7f080076;
    public static final int add_atart4a6_add=0x7f080077;
    public static final int add_atart5a1_add=0x7f080078;
    public static final int add_atart5a2_add=0x7f080079;
    /**
     * A _large name sits inside the _add sequence at 0x7f08007a, between add_atart5a2_add and
     * add_atartbb4_add. A loop that walks the range and assumes every entry ends in _add would
     * pick this one up too.
     */
    public static final int add_atart5a2_large=0x7f08007a;
    public static final int add_atartbb4_add=0x7f08007b;
    public static final int add_atartwa1_add=0x7f08007c;
    public static final int add_atarw1a1_add=0x7f08007d;
    public static final int add_atarw1a2_add=0x7f08007e;
    public static final int add_atarw1a3_add=0x7f08007f;
    public static final int add_atarw2a1_add=0x7f080080;
    public static final int add_atarw2a2_add=0x7f080081;
    public static final int add_atarw2a3_add=0x7f080082;
    public static final int add_atarw3a1_add=0x7f080083;
    public static final int add_atarw3a2_add=0x7f080084;
    public static final int add_atarw4a1_add=0x7f080085;
    public static final int add_atarw4a2_add=0x7f080086;
    public static final int add_atarw4a3_add=0x7f080087;
    public static final int add_atarw4a4_add=0x7f080088;
    public static final int add_atarw4a5_add=0x7f080089;
    /**
     * Three numbered variants on consecutive values 0x8a, 0x8b and 0x8c. Within this trio,
     * add_atarw4a6_add_1 + 2 equals add_atarw4a6_add_3, but that arithmetic holds only while the
     * three stay adjacent. Any new value placed between them breaks it.
     */
    public static final int add_atarw4a6_add_1=0x7f08008a;
    public static final int add_atarw4a6_add_2=0x7f08008b;
    public static final int add_atarw4a6_add_3=0x7f08008c;
    public static final int add_atarw5a1_add=0x7f08008d;
    public static final int add_atarw5a2_add=0x7f08008e;
    public static final int add_atarw6a1_add=0x7f08008f;
    public static final int add_atarw8a1_add=0x7f080090;
    public static final int add_atarw9a1_add=0x7f080091;
    public static final int add_atarw9a2_add=0x7f080092;
    public static final int add_atarwaa1_add=0x7f080093;
    public static final int add_atarwaa4_add=0x7f080094;
    public static final int add_atarwaa5_add=0x7f080095;
    public static final int add_atarwaa7_add=0x7f080096;
    public static final int add_atarwac1_add=0x7f080097;
    public static final int add_atarwba1_add=0x7f080098;
    public static final int add_atarwba2_add=0x7f080099;
    public static final int add_atarwba6_add=0x7f08009a;
    public static final int add_atarwba8_add=0x7f08009b;
    public static final int add_atarwba9_add=0x7f08009c;
    public static final int add_atarwbac_add=0x7f08009d;
    public static final int add_atarwbb1_add=0x7f08009e;
    public static final int add_atarwbb5_add=0x7f08009f;
    public static final int add_atarwda1_add=0x7f0800a0;
    public static final int add_atarwea2_add=0x7f0800a1;
    public static final int add_atarwea3_add=0x7f0800a2;
    public static final int add_atarwga1_add=0x7f0800a3;
    public static final int add_atarwha1_add=0x7f0800a4;
    public static final int add_atarwia1_add=0x7f0800a5;
    public static final int add_atarwka1_add=0x7f0800a6;
    public static final int add_atarwla1_add=0x7f0800a7;
    public static final int add_atarwla2_add=0x7f0800a8;
    public static final int add_atarwla4_add=0x7f0800a9;
    public static final int add_atarwlc1_add=0x7f0800aa;
    public static final int add_atarwlc2_add=0x7f0800ab;
    public static final int add_atarwlc3_add=0x7f0800ac;
    public static final int add_atarwma2_add=0x7f0800ad;
    /**
     * add_atarwpa1 and add_atarwpa2 have no _add suffix and are separate from atarwpa1 and
     * atarwpa2 further down at 0x7f0801b2 and 0x7f0801b3. The similar names carry different
     * numbers, so using one name where the other is meant gives a different value with no compile
     * error.
     */
    public static final int add_atarwpa1=0x7f0800ae;
    public static final int add_atarwpa2=0x7f0800af;
    public static final int add_atarwqa4_add=0x7f0800b0;
    public static final int add_atarwra1_add=0x7f0800b1;
    public static final int add_atarwsa1_add=0x7f0800b2;
    public static final int add_atarwsa2_add=0x7f0800b3;
    public static final int add_atarwsa3_add=0x7f0800b4;
    public static final int add_atarwsa4_add=0x7f0800b5;
    public static final int add_atarwta1_add=0x7f0800b6;
    public static final int add_atarwwa1_add=0x7f0800b7;
    /**
     * Two numbered variants on 0x7f0800b8 and 0x7f0800b9. Nothing in this class links them to
     * add_atarwza3_add, which follows at 0x7f0800ba. Each one is a separate field.
     */
    public static final int add_atarwza1_add_1=0x7f0800b8;
    public static final int add_atarwza1_add_2=0x7f0800b9;
    public static final int add_atarwza3_add=0x7f0800ba;
    public static final int add_atarwza5_add=0x7f0800bb;
    public static final int add_atarwza6_add=0x7f0800bc;
    public static final int add_atarwza7_add=0x7f0800bd;
    public static final int add_atarwza8_add=0x7f0800be;
    public static final int add_atarwzaa_add=0x7f0800bf;
    public static final int add_atarz1a1_add=0x7f0800c0;
    /**
     * Nine fields, add_atarz4a1 to add_atarz4a3, each with _add_1 to _add_3, fill 0x7f0800c1
     * through 0x7f0800c9 in order. Within this block, add_atarz4aG_add_V equals 0x7f0800c1 +
     * 3*(G-1) + (V-1). For example G=2, V=3 gives 0xc1 + 3 + 2 = 0xc6, the value of
     * add_atarz4a2_add_3. add_atarz4a4_add at 0xca does not follow this pattern.
     */
    public static final int add_atarz4a1_add_1=0x7f0800c1;
    public static final int add_atarz4a1_add_2=0x7f0800c2;
    public static final int add_atarz4a1_add_3=0x7f0800c3;
    public static final int add_atarz4a2_add_1=0x7f0800c4;
    public static final int add_atarz4a2_add_2=0x7f0800c5;
    public static final int add_atarz4a2_add_3=0x7f0800c6;
    public static final int add_atarz4a3_add_1=0x7f0800c7;
    public static final int add_atarz4a3_add_2=0x7f0800c8;
    public static final int add_atarz4a3_add_3=0x7f0800c9;
    public static final int add_atarz4a4_add=0x7f0800ca;
    public static final int add_atarz5a1_add=0x7f0800cb;
    public static final int add_atarz5a2_add=0x7f0800cc;
    public static final int add_atarz6a1_add=0x7f0800cd;
    public static final int add_atarz6a2_add=0x7f0800ce;
    public static final int add_atarz6a3_add=0x7f0800cf;
    public static final int add_atarz7a1_add=0x7f0800d0;
    public static final int add_atarz7a2_add=0x7f0800d1;
    public static final int add_atarz7a3_add=0x7f0800d2;
    public static final int add_atarz7a4_add=0x7f0800d3;
    public static final int add_atarz7a4_large=0x7f0800d4;
    public static final int add_atarz8a1_add=0x7f0800d5;
    public static final int add_atarz8a2_add=0x7f0800d6;
    public static final int add_atarz8c1_add=0x7f0800d7;
    public static final int add_atarz9a1_add=0x7f0800d8;
    public static final int add_atarz9a2_add=0x7f0800d9;
    public static final int add_atarz9a2_large=0x7f0800da;
    public static final int add_atarzaa1_5_add=0x7f0800db;
    public static final int add_atarzba1_5_add=0x7f0800dc;
    public static final int add_atarzca1_5_add=0x7f0800dd;
    public static final int add_atarzda1_add=0x7f0800de;
    public static final int add_atarzea1_add=0x7f0800df;
    public static final int add_atarzea3_add=0x7f0800e0;
    public static final int add_atarzea5_add=0x7f0800e1;
    public static final int add_atarzea6_add=0x7f0800e2;
    public static final int add_atarzec1_add=0x7f0800e3;
    /**
     * The numbering jumps here from 0x7f0800e3 to 0x7f0800ef. The eleven values 0xe4 to 0xee are
     * not declared in this class, so a scan of the numeric range in that span finds no name.
     */
    public static final int add_sub_device_433_control_center=0x7f0800ef;
    public static final int add_sub_device_433_sender_1=0x7f0800f0;
    public static final int add_sub_device_433_switch_1=0x7f0800f1;
    public static final int add_sub_device_433_switch_2=0x7f0800f2;
    public static final int add_sub_device_433_switch_3=0x7f0800f3;
    public static final int add_sub_device_433_switch_4=0x7f0800f4;
    public static final int add_sub_device_air_control=0x7f0800f5;
    public static final int add_sub_device_alarm=0x7f0800f6;
    public static final int add_sub_device_camera=0x7f0800f7;
    public static final int add_sub_device_camera_c2=0x7f0800f8;
    public static final int add_sub_device_camera_c6=0x7f0800f9;
    /**
     * Value order and name order differ here: add_sub_device_fenmeno (0x7f0800fa) comes before
     * add_sub_device_chair (0x7f0800fb), although "chair" sorts first. Code that looks up a name
     * by binary search on sorted names over this list, or that expects a value from the
     * alphabetical position, would go wrong at this point.
     */
    public static final int add_sub_device_fenmeno=0x7f0800fa;
    public static final int add_sub_device_chair=0x7f0800fb;
    public static final int add_sub_device_color_lamp=0x7f0800fc;
    public static final int add_sub_device_control_center=0x7f0800fd;
    public static final int add_sub_device_control_lamp_center=0x7f0800fe;
    public static final int add_sub_device_cooker=0x7f0800ff;
    public static final int add_sub_device_curtain=0x7f080100;
    public static final int add_sub_device_doorbell=0x7f080101;
    public static final int add_sub_device_doorlock=0x7f080102;
    public static final int add_sub_device_fbee_door=0x7f080103;
    public static final int add_sub_device_fbee_human=0x7f080104;
    public static final int add_sub_device_fbee_temp=0x7f080105;
    public static final int add_sub_device_gas_lel_sersor=0x7f080106;
    public static final int add_sub_device_infrared=0x7f080107;
    public static final int add_sub_device_lamp=0x7f080108;
    public static final int add_sub_device_leave_control_center=0x7f080109;
    /**
     * Another spot where the sequence does not follow the alphabet: add_sub_device_velledex at
     * 0x7f08010a falls between the leave_control_center and pm_sersor entries. Use the field by
     * name rather than its position.
     */
    public static final int add_sub_device_velledex=0x7f08010a;
    public static final int add_sub_device_pm_sersor=0x7f08010b;
    public static final int add_sub_device_pushwindow=0x7f08010c;
    public static final int add_sub_device_roller_shutters=0x7f08010d;
    public static final int add_sub_device_sceneswitch=0x7f08010e;
    public static final int add_sub_device_slot=0x7f08010f;
    /**
     * The nine switchs fields run 0x7f080110 to 0x7f080118, grouped by number and then by colour
     * black, gold, white. So add_sub_device_switchs_N_C = 0x7f080110 + 3*(N-1) + c, where c is 0,
     * 1 or 2. For example switchs_2_gold is 0x110 + 3 + 1 = 0x114, which matches the declaration
     * below.
     */
    public static final int add_sub_device_switchs_1_black=0x7f080110;
    public static final int add_sub_device_switchs_1_gold=0x7f080111;
    public static final int add_sub_device_switchs_1_white=0x7f080112;
    public static final int add_sub_device_switchs_2_black=0x7f080113;
    public static final int add_sub_device_switchs_2_gold=0x7f080114;
    public static final int add_sub_device_switchs_2_white=0x7f080115;
    public static final int add_sub_device_switchs_3_black=0x7f080116;
    public static final int add_sub_device_switchs_3_gold=0x7f080117;
    public static final int add_sub_device_switchs_3_white=0x7f080118;
    public static final int add_sub_device_thermostat=0x7f080119;
    public static final int add_sub_device_voice_control_center=0x7f08011a;
    public static final int add_sub_device_youbixuan_robot=0x7f08011b;
    public static final int add_sub_device_zax_combustible_gas=0x7f08011c;
    public static final int add_sub_device_zax_combustible_gas_with_hand=0x7f08011d;
    public static final int add_sub_device_zax_door_magnetic=0x7f08011e;
    public static final int add_sub_device_zax_infrared_human=0x7f08011f;
    public static final int add_sub_device_zax_smoke=0x7f080120;
    public static final int add_sub_device_zax_water_immersion=0x7f080121;
    /**
     * The addguide run starts at 0x7f080124 after add_sub_device_zax_water_immersion at
     * 0x7f080121. Within it the numbering skips several times, for instance from 0x129 to 0x12c
     * and from 0x135 to 0x137. So addguide values cannot be found by counting from the first one.
     */
    public static final int addguide_curtain1=0x7f080124;
    public static final int addguide_curtain2=0x7f080125;
    public static final int addguide_door_magnetic=0x7f080126;
    public static final int addguide_doorlock=0x7f080127;
    public static final int addguide_emergency_push_btn=0x7f080128;
    public static final int addguide_gas_lel_sersor=0x7f080129;
    public static final int addguide_infrared_sensor=0x7f08012c;
    public static final int addguide_nblock=0x7f08012e;
    public static final int addguide_rollershutters=0x7f08012f;
    public static final int addguide_slidingwindow1=0x7f080130;
    public static final int addguide_slidingwindow2=0x7f080131;
    public static final int addguide_slot=0x7f080132;
    public static final int addguide_switch_1=0x7f080133;
    public static final int addguide_switch_2=0x7f080134;
    public static final int addguide_switch_3=0x7f080135;
    public static final int addguide_temp_hum=0x7f080137;
    public static final int addguide_zigbee_combustible_gas_with_hand=0x7f080139;
    public static final int addguide_zigbee_infrared_sensor=0x7f08013a;
    public static final int addguide_zigbee_temp_hum=0x7f08013b;
    public static final int addguide_zigbee_zax_smoke=0x7f08013c;
    /**
     * The numbering jumps from 0x7f08013c to 0x7f080194 here, so 87 values lie between the
     * addguide entries and this one.
     */
    public static final int all_sides_bg=0x7f080194;
    public static final int atarg1a2_large=0x7f080197;
    public static final int atarg1a3_large=0x7f080198;
    public static final int atarnaa2_large=0x7f080199;
    public static final int atarnaa3_5_large=0x7f08019a;
    public static final int atarnaa4_5_large=0x7f08019b;
    /**
     * These atar-named fields have no add_ or bind_ prefix and hold their own values. atars2a1 is
     * 0x7f08019c, which differs from every add_atars2aN_add value in the block at the top.
     */
    public static final int atars2a1=0x7f08019c;
    public static final int atars2a3=0x7f08019d;
    public static final int atars5a1_large=0x7f08019e;
    public static final int atars6a1=0x7f08019f;
    public static final int atars6a2=0x7f0801a0;
    public static final int atars6a3=0x7f0801a1;
    public static final int atart1a1=0x7f0801a2;
    public static final int atart2a1=0x7f0801a3;
    public static final int atart3a1=0x7f0801a4;
    /**
     * atart3a1 is 0x7f0801a4 and atart4a1 is 0x7f0801a6, so 0x1a5 is skipped. A neighbour computed
     * as atart3a1 + 1 does not give atart4a1.
     */
    public static final int atart4a1=0x7f0801a6;
    public static final int atart4a4_large=0x7f0801a7;
    public static final int atart5a1_large=0x7f0801a9;
    public static final int atarw1a2_large=0x7f0801aa;
    public static final int atarwaa4_large=0x7f0801ab;
    public static final int atarwaa7_large=0x7f0801ac;
    public static final int atarwfa1=0x7f0801ae;
    public static final int atarwla1_large=0x7f0801af;
    public static final int atarwla2_large=0x7f0801b0;
    public static final int atarwpa1=0x7f0801b2;
    public static final int atarwpa2=0x7f0801b3;
    public static final int atarwwa1_large=0x7f0801b5;
    public static final int atarz6a3_addguide=0x7f0801b7;
    public static final int atarz6a3_large=0x7f0801b8;
    /**
     * Two adjacent values, 0x7f0801c6 and 0x7f0801c7, for the hide and show pair. A toggle between
     * them has to read both fields; adding one to the hide value gives the show value only as long
     * as they stay consecutive.
     */
    public static final int avd_hide_password=0x7f0801c6;
    public static final int avd_show_password=0x7f0801c7;
    public static final int bg_white_radius5_commit=0x7f0801ca;
    /**
     * The bind_ prefix covers 0x7f0801cc through 0x7f08021f but is not contiguous. For example,
     * bind_device_air_control_large is 0x1ee and bind_device_atarwbac is 0x1f0, and
     * bind_device_atarwbb1 at 0x1f1 jumps to bind_device_atarwzaa at 0x1f8.
     */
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
    /**
     * The bind_device_433 entries take eight consecutive values, 0x7f0801e6 to 0x7f0801ed. Their
     * names mix channel_receiver, circle_switch, control_center, sender, square_switch and
     * zax_gateway, so the number in a name such as square_switch4 is not an index.
     */
    public static final int bind_device_433_channel_receiver_1_large=0x7f0801e6;
    public static final int bind_device_433_circle_switch3_large=0x7f0801e7;
    public static final int bind_device_433_control_center_large=0x7f0801e8;
    public static final int bind_device_433_sender_1_large=0x7f0801e9;
    public static final int bind_device_433_square_switch1_large=0x7f0801ea;
    public static final int bind_device_433_square_switch2_large=0x7f0801eb;
    public static final int bind_device_433_square_switch4_large=0x7f0801ec;
    public static final int bind_device_433_zax_gateway_large=0x7f0801ed;
    public static final int bind_device_air_control_large=0x7f0801ee;
    public static final int bind_device_atarwbac=0x7f0801f0;
    public static final int bind_device_atarwbb1=0x7f0801f1;
    public static final int bind_device_atarwzaa=0x7f0801f8;
    public static final int bind_device_camera_info1=0x7f0801f9;
    public static final int bind_device_camera_info2=0x7f0801fa;
    public static final int bind_device_camera_large=0x7f0801fb;
    public static final int bind_device_camera_large_c2=0x7f0801fc;
    public static final int bind_device_camera_large_c6=0x7f0801fd;
    public static final int bind_device_camera_large_ysee=0x7f0801fe;
    public static final int bind_device_control_center=0x7f080201;
    public static final int bind_device_cooker_large=0x7f080202;
    public static final int bind_device_curtain_large=0x7f080203;
    public static final int bind_device_gas_lel_sersor_large=0x7f080204;
    public static final int bind_device_infrared_large=0x7f080205;
    /**
     * Two kk variants on consecutive values 0x7f080206 and 0x7f080207. Only the second has a
     * numeric suffix; the first one holds its own value and is not a default or alias for the
     * second.
     */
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
    public static final int bind_device_switches6_large=0x7f080217;
    public static final int bind_device_switches_large=0x7f080218;
    public static final int bind_device_thermostat_large=0x7f080219;
    public static final int bind_device_voice_control_center_large=0x7f08021a;
    public static final int bind_device_zax_combustible_gas=0x7f08021b;
    public static final int bind_device_zax_door_magnetic=0x7f08021c;
    public static final int bind_device_zax_infrared_human=0x7f08021d;
    public static final int bind_device_zax_smoke=0x7f08021e;
    public static final int bind_device_zax_water_immersion=0x7f08021f;
    /**
     * The numbering skips 0x220 and 0x221 after the bind_ run. The two brvah fields sit at
     * 0x7f080222 and 0x7f080223.
     */
    public static final int brvah_sample_footer_loading=0x7f080222;
    public static final int brvah_sample_footer_loading_progress=0x7f080223;
    /**
     * Four checkbox fields take 0x7f080224 to 0x7f080227 and alternate between static states and
     * transition names. The radio quartet below starts at 0x22e, so six values lie between the two
     * groups and no fixed offset maps a checkbox field to its radio counterpart.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f080224;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080225;
    public static final int btn_checkbox_unchecked_mtrl=0x7f080226;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080227;
    public static final int btn_radio_off_mtrl=0x7f08022e;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f08022f;
    public static final int btn_radio_on_mtrl=0x7f080230;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f080231;
    /**
     * A light and night pair on consecutive values 0x7f080234 and 0x7f080235. The rect_dialogx
     * fields further down also come in light and night pairs, but with different offsets, so each
     * pair has to be chosen field by field.
     */
    public static final int button_dialogx_material_light=0x7f080234;
    public static final int button_dialogx_material_night=0x7f080235;
    /**
     * The numbering jumps from 0x7f080235 to 0x7f08027d here, so 71 values come before the center_
     * entries. Inside the center_ group there are more jumps, for example from 0x28a to 0x29b.
     */
    public static final int center_blue_line_devider=0x7f08027d;
    public static final int center_dash_line_horizontal=0x7f08027e;
    public static final int center_empty_icon=0x7f08028a;
    public static final int center_my_qustion=0x7f08029b;
    public static final int center_scene_action_added=0x7f08029f;
    public static final int center_scene_add_arrowdown=0x7f0802a0;
    public static final int center_scene_add_arrowright=0x7f0802a1;
    /**
     * Each byhand and time group is an _n, _p, _selector triple on consecutive values, 0x2a2 to
     * 0x2a4 and 0x2a6 to 0x2a8. center_scene_add_device at 0x2a5 sits between the two triples, so
     * the second triple starts four values after the first, not three.
     */
    public static final int center_scene_add_byhand_n=0x7f0802a2;
    public static final int center_scene_add_byhand_p=0x7f0802a3;
    public static final int center_scene_add_byhand_selector=0x7f0802a4;
    public static final int center_scene_add_device=0x7f0802a5;
    public static final int center_scene_add_time_n=0x7f0802a6;
    public static final int center_scene_add_time_p=0x7f0802a7;
    public static final int center_scene_add_time_selector=0x7f0802a8;
    public static final int center_scene_addcourse_bg=0x7f0802a9;
    public static final int center_scene_edit_choosed=0x7f0802ab;
    public static final int center_scene_edit_unchoosed=0x7f0802b4;
    public static final int center_scene_guide1=0x7f0802b5;
    public static final int center_scene_guide3=0x7f0802b6;
    public static final int center_scene_guide4=0x7f0802b7;
    public static final int center_scene_guide5=0x7f0802b8;
    public static final int center_scene_implement_bg=0x7f0802b9;
    public static final int center_user_cancel_bg=0x7f0802c2;
    public static final int center_user_login_bg=0x7f0802c4;
    /**
     * child_lock_icon, _off, _on and _selector take 0x7f0802d3 through 0x7f0802d6 in that order.
     * Code that picks the on or off state by adding a boolean to child_lock_off relies on _on
     * coming right after _off.
     */
    public static final int child_lock_icon=0x7f0802d3;
    public static final int child_lock_off=0x7f0802d4;
    public static final int child_lock_on=0x7f0802d5;
    public static final int child_lock_selector=0x7f0802d6;
    public static final int coloratlas_noround_cus=0x7f0802dd;
    public static final int coupon_display_view_bg=0x7f0802f2;
    public static final int coupon_display_view_submit_bg=0x7f0802f3;
    public static final int coupon_display_view_title_bg=0x7f0802f4;
    public static final int curtain_control_seekbar_progress_drawable=0x7f0802f5;
    /**
     * The design_ group starts at 0x7f0802f9 after curtain_control_seekbar_progress_drawable at
     * 0x2f5, so it skips three values. Its five members are consecutive up to 0x2fd.
     */
    public static final int design_fab_background=0x7f0802f9;
    public static final int design_ic_visibility=0x7f0802fa;
    public static final int design_ic_visibility_off=0x7f0802fb;
    public static final int design_password_eye=0x7f0802fc;
    public static final int design_snackbar_background=0x7f0802fd;
    /**
     * device_433 opens the device_ run at 0x7f080301. Inside the 433 group, 0x304 is skipped
     * between circle_switches_3 and control_center_ring, and 0x310 to 0x313 are skipped before the
     * zax entries at 0x314.
     */
    public static final int device_433=0x7f080301;
    public static final int device_433_channel_receiver_1=0x7f080302;
    public static final int device_433_circle_switches_3=0x7f080303;
    public static final int device_433_control_center_ring=0x7f080305;
    public static final int device_433_control_center_spring=0x7f080306;
    public static final int device_433_control_center_spring_tree=0x7f080307;
    public static final int device_433_sender_1=0x7f080308;
    public static final int device_433_square_switches_1=0x7f080309;
    /**
     * The square_switches names carry one or two numbers, such as 1, 1_1, 2, 2_1, 2_2, 3_2 and 4,
     * and take consecutive values 0x309 to 0x30f. Which suffixes exist is set only by the
     * declarations, so code that loops over gang and channel numbers has to handle combinations
     * that have no field, such as 3_1.
     */
    public static final int device_433_square_switches_1_1=0x7f08030a;
    public static final int device_433_square_switches_2=0x7f08030b;
    public static final int device_433_square_switches_2_1=0x7f08030c;
    public static final int device_433_square_switches_2_2=0x7f08030d;
    public static final int device_433_square_switches_3_2=0x7f08030e;
    public static final int device_433_square_switches_4=0x7f08030f;
    public static final int device_433_zax_combustible_gas=0x7f080314;
    public static final int device_433_zax_combustible_gas_with_hand=0x7f080315;
    public static final int device_433_zax_control_center_spring=0x7f080316;
    public static final int device_433_zax_door=0x7f080317;
    public static final int device_433_zax_gateway=0x7f080318;
    public static final int device_433_zax_human=0x7f080319;
    public static final int device_433_zax_smoke=0x7f08031a;
    public static final int device_433_zax_water_immersion=0x7f08031b;
    public static final int device_arrow=0x7f08031d;
    public static final int device_arrow_next=0x7f08031e;
    public static final int device_arrow_prev=0x7f08031f;
    public static final int device_camera=0x7f080320;
    public static final int device_camera_c2=0x7f080321;
    public static final int device_camera_c6=0x7f080322;
    public static final int device_camera_ysee=0x7f080323;
    /**
     * As in the add_sub_device group, fenmeno (0x7f080324) comes before chair (0x7f080325) even
     * though chair sorts first. The same order appears again in the main_adddevice and
     * scene_device groups.
     */
    public static final int device_fenmeno=0x7f080324;
    public static final int device_chair=0x7f080325;
    public static final int device_chart_rb_item_bg=0x7f080326;
    public static final int device_control_center_adddevice_1=0x7f080327;
    public static final int device_control_center_adddevice_2=0x7f080328;
    public static final int device_control_center_adddevice_3=0x7f080329;
    public static final int device_control_center_spring=0x7f08032a;
    public static final int device_control_center_spring_bg=0x7f08032b;
    public static final int device_control_center_spring_tree=0x7f08032c;
    public static final int device_cooker=0x7f08032d;
    /**
     * Eight fields cover buttons 1 to 4, close then open, at 0x7f08032e to 0x7f080335.
     * device_ctl_btn_K_close = 0x7f08032e + 2*(K-1) and open = close + 1. For example btn_3_open =
     * 0x32e + 4 + 1 = 0x333.
     */
    public static final int device_ctl_btn_1_close=0x7f08032e;
    public static final int device_ctl_btn_1_open=0x7f08032f;
    public static final int device_ctl_btn_2_close=0x7f080330;
    public static final int device_ctl_btn_2_open=0x7f080331;
    public static final int device_ctl_btn_3_close=0x7f080332;
    public static final int device_ctl_btn_3_open=0x7f080333;
    public static final int device_ctl_btn_4_close=0x7f080334;
    public static final int device_ctl_btn_4_open=0x7f080335;
    /**
     * The close, open and pause groups each have four fields in the order base, _n, _p, _selector,
     * filling 0x336 to 0x341 without gaps. So in each group _selector is base + 3, for example
     * 0x339 for close and 0x341 for pause.
     */
    public static final int device_ctl_close=0x7f080336;
    public static final int device_ctl_close_n=0x7f080337;
    public static final int device_ctl_close_p=0x7f080338;
    public static final int device_ctl_close_selector=0x7f080339;
    public static final int device_ctl_open=0x7f08033a;
    public static final int device_ctl_open_n=0x7f08033b;
    public static final int device_ctl_open_p=0x7f08033c;
    public static final int device_ctl_open_selector=0x7f08033d;
    public static final int device_ctl_pause=0x7f08033e;
    public static final int device_ctl_pause_n=0x7f08033f;
    public static final int device_ctl_pause_p=0x7f080340;
    public static final int device_ctl_pause_selector=0x7f080341;
    public static final int device_ctl_remote_opendoor=0x7f080342;
    public static final int device_ctl_slot_btn_close=0x7f080343;
    public static final int device_ctl_slot_btn_open=0x7f080344;
    public static final int device_curtain=0x7f080345;
    public static final int device_curtain_bar_large_icon=0x7f080346;
    public static final int device_curtain_bar_large_icon_new=0x7f080347;
    public static final int device_curtain_left_large_icon=0x7f080348;
    public static final int device_curtain_left_large_icon_new=0x7f080349;
    public static final int device_curtain_right_large_icon=0x7f08034a;
    public static final int device_curtain_right_large_icon_new=0x7f08034b;
    public static final int device_direct=0x7f08034c;
    public static final int device_doorlock=0x7f08034d;
    /**
     * device_error at 0x7f08034f comes right after device_doorlock at 0x34d, so 0x34e has no name
     * here. The next four doorlock function fields run 0x350 to 0x353.
     */
    public static final int device_error=0x7f08034f;
    public static final int device_function_doorlock_auth_openlock=0x7f080350;
    public static final int device_function_doorlock_log=0x7f080351;
    public static final int device_function_doorlock_member_setting=0x7f080352;
    public static final int device_function_doorlock_remote_openlock=0x7f080353;
    public static final int device_gas_lel_sersor=0x7f080354;
    /**
     * The human_existense fields take 0x7f080355 through 0x7f080365 with no gaps. The state_ names
     * are not alphabetical in the middle: state_fallow comes between state_bg and state_initial.
     * The two top_bg fields close the group at 0x364 and 0x365.
     */
    public static final int device_human_existense_area=0x7f080355;
    public static final int device_human_existense_block=0x7f080356;
    public static final int device_human_existense_diffval=0x7f080357;
    public static final int device_human_existense_factory=0x7f080358;
    public static final int device_human_existense_hold=0x7f080359;
    public static final int device_human_existense_led_off=0x7f08035a;
    public static final int device_human_existense_led_on=0x7f08035b;
    public static final int device_human_existense_state_abnormal=0x7f08035c;
    public static final int device_human_existense_state_active=0x7f08035d;
    public static final int device_human_existense_state_bg=0x7f08035e;
    public static final int device_human_existense_state_fallow=0x7f08035f;
    public static final int device_human_existense_state_initial=0x7f080360;
    public static final int device_human_existense_state_initial_completed=0x7f080361;
    public static final int device_human_existense_state_none=0x7f080362;
    public static final int device_human_existense_state_sleep=0x7f080363;
    public static final int device_human_existense_top_bg_1=0x7f080364;
    public static final int device_human_existense_top_bg_2=0x7f080365;
    public static final int device_human_fall_down=0x7f080366;
    public static final int device_info_item_bar_bg=0x7f080367;
    public static final int device_infrared=0x7f080368;
    public static final int device_infrared_kk=0x7f080369;
    /**
     * The device_item entries come in _n, _p, _selector triples starting at 0x36a, but
     * device_item_icon_bg_layer at 0x379 breaks the stride. Before it, doorlock starts at 0x376 =
     * 0x36a + 3*4; after it, infrared starts at 0x37a rather than 0x379. A base + 3*k formula
     * gives the wrong value past that point.
     */
    public static final int device_item_camera_bg_n=0x7f08036a;
    public static final int device_item_camera_bg_p=0x7f08036b;
    public static final int device_item_camera_bg_selector=0x7f08036c;
    public static final int device_item_fenmeno_bg_n=0x7f08036d;
    public static final int device_item_fenmeno_bg_p=0x7f08036e;
    public static final int device_item_fenmeno_bg_selector=0x7f08036f;
    public static final int device_item_control_center_bg_n=0x7f080370;
    public static final int device_item_control_center_bg_p=0x7f080371;
    public static final int device_item_control_center_bg_selector=0x7f080372;
    public static final int device_item_curtain_bg_n=0x7f080373;
    public static final int device_item_curtain_bg_p=0x7f080374;
    public static final int device_item_curtain_bg_selector=0x7f080375;
    public static final int device_item_doorlock_bg_n=0x7f080376;
    public static final int device_item_doorlock_bg_p=0x7f080377;
    public static final int device_item_doorlock_bg_selector=0x7f080378;
    public static final int device_item_icon_bg_layer=0x7f080379;
    public static final int device_item_infrared_bg_n=0x7f08037a;
    public static final int device_item_infrared_bg_p=0x7f08037b;
    public static final int device_item_infrared_bg_selector=0x7f08037c;
    public static final int device_item_sensor_temp_humi_bg_n=0x7f08037d;
    public static final int device_item_sensor_temp_humi_bg_p=0x7f08037e;
    public static final int device_item_sensor_temp_humi_bg_selector=0x7f08037f;
    public static final int device_item_slidingwindow_bg_n=0x7f080380;
    public static final int device_item_slidingwindow_bg_p=0x7f080381;
    public static final int device_item_slidingwindow_bg_selector=0x7f080382;
    public static final int device_item_slot_bg_n=0x7f080383;
    public static final int device_item_slot_bg_p=0x7f080384;
    public static final int device_item_slot_bg_selector=0x7f080385;
    public static final int device_item_switches_bg_n=0x7f080386;
    public static final int device_item_switches_bg_p=0x7f080387;
    public static final int device_item_switches_bg_selector=0x7f080388;
    public static final int device_item_unknown=0x7f080389;
    /**
     * The numbering jumps from device_item_unknown at 0x7f080389 to device_lamp at 0x7f0803d4, so
     * 74 values lie between them. device_lamp_color follows directly at 0x3d5.
     */
    public static final int device_lamp=0x7f0803d4;
    public static final int device_lamp_color=0x7f0803d5;
    public static final int device_leave_control_center=0x7f0803d6;
    public static final int device_list_offline_bg=0x7f0803d7;
    public static final int device_list_online_bg=0x7f0803d8;
    public static final int device_main_doorlock=0x7f0803d9;
    public static final int device_main_sensor_alarm=0x7f0803da;
    public static final int device_main_sensor_co=0x7f0803db;
    public static final int device_main_sensor_door=0x7f0803dc;
    public static final int device_main_sensor_human=0x7f0803dd;
    public static final int device_velledex=0x7f0803de;
    public static final int device_nb=0x7f0803df;
    public static final int device_offline=0x7f0803e1;
    public static final int device_online=0x7f0803e2;
    public static final int device_pm_middle_bg=0x7f0803e3;
    public static final int device_pm_sersor=0x7f0803eb;
    /**
     * The push-window fields come in pairs, a state and its _unsel form, for off, on and pause on
     * 0x3ec to 0x3f1. The pair order is off, on, pause, which differs from the close, open, pause
     * order of the device_ctl groups.
     */
    public static final int device_pushwin_off=0x7f0803ec;
    public static final int device_pushwin_off_unsel=0x7f0803ed;
    public static final int device_pushwin_on=0x7f0803ee;
    public static final int device_pushwin_on_unsel=0x7f0803ef;
    public static final int device_pushwin_pause=0x7f0803f0;
    public static final int device_pushwin_pause_unsel=0x7f0803f1;
    public static final int device_robot_alpha2=0x7f0803f3;
    public static final int device_roller_shutters=0x7f0803f4;
    public static final int device_roller_shutters_1=0x7f0803f5;
    public static final int device_sensor_temp_humi=0x7f080402;
    /**
     * The series fields come in bg and icon pairs, but the order inside each pair differs. For
     * cloud_manager the icon is 0x403 and system_bg is 0x404, while for control_center the bg is
     * 0x405 and the icon is 0x406. So "icon = bg + 1" is true for most pairs but not for the first
     * one.
     */
    public static final int device_series_cloud_manager_icon=0x7f080403;
    public static final int device_series_cloud_manager_system_bg=0x7f080404;
    public static final int device_series_control_center_bg=0x7f080405;
    public static final int device_series_control_center_icon=0x7f080406;
    public static final int device_series_curtain_system_bg=0x7f080407;
    public static final int device_series_curtain_system_icon=0x7f080408;
    public static final int device_series_door_system_bg=0x7f080409;
    public static final int device_series_door_system_icon=0x7f08040a;
    public static final int device_series_environment_monitor_system_bg=0x7f08040b;
    public static final int device_series_environment_monitor_system_icon=0x7f08040c;
    public static final int device_series_household_control_system_bg=0x7f08040d;
    public static final int device_series_household_control_system_icon=0x7f08040e;
    public static final int device_series_lighting_system_bg=0x7f08040f;
    public static final int device_series_lighting_system_icon=0x7f080410;
    public static final int device_series_safe_protect_system_bg=0x7f080411;
    public static final int device_series_safe_protect_system_icon=0x7f080412;
    public static final int device_series_switch_slot_system_bg=0x7f080413;
    public static final int device_series_switch_slot_system_icon=0x7f080414;
    public static final int device_series_video_music_system_bg=0x7f080415;
    public static final int device_series_video_music_system_icon=0x7f080416;
    public static final int device_set_timer=0x7f080417;
    public static final int device_share=0x7f080418;
    /**
     * Inside the device_share group the numbering skips 0x421 (between colorlamp and lamp) and
     * 0x427 (between thermostat and device_slidingwindow).
     */
    public static final int device_share_433_circle_switches_3=0x7f080419;
    public static final int device_share_433_square_switches_1=0x7f08041a;
    public static final int device_share_433_zax_combustible_gas=0x7f08041b;
    public static final int device_share_433_zax_door=0x7f08041c;
    public static final int device_share_433_zax_human=0x7f08041d;
    public static final int device_share_433_zax_smoke=0x7f08041e;
    public static final int device_share_433_zax_water_immersion=0x7f08041f;
    public static final int device_share_colorlamp=0x7f080420;
    public static final int device_share_lamp=0x7f080422;
    public static final int device_share_leave_control_center=0x7f080423;
    public static final int device_share_sceneswitchs=0x7f080424;
    public static final int device_share_switches_6=0x7f080425;
    public static final int device_share_thermostat=0x7f080426;
    public static final int device_slidingwindow=0x7f080428;
    public static final int device_slidingwindow_bg=0x7f080429;
    public static final int device_slidingwindow_left=0x7f08042a;
    public static final int device_slidingwindow_right=0x7f08042b;
    public static final int device_slot=0x7f08042c;
    public static final int device_slot_big=0x7f08042d;
    public static final int device_slot_close_large=0x7f08042e;
    public static final int device_slot_open_large=0x7f08042f;
    /**
     * The switch6 pairs run close then open for gangs 1 to 4 on 0x434 to 0x43b, so
     * device_switch6_K_close = 0x7f080434 + 2*(K-1). The next two fields, the single-switch close
     * and open, continue at 0x43c and 0x43d, and a loop that uses the K formula with K = 5 reaches
     * them.
     */
    public static final int device_switch6_1_close_large=0x7f080434;
    public static final int device_switch6_1_open_large=0x7f080435;
    public static final int device_switch6_2_close_large=0x7f080436;
    public static final int device_switch6_2_open_large=0x7f080437;
    public static final int device_switch6_3_close_large=0x7f080438;
    public static final int device_switch6_3_open_large=0x7f080439;
    public static final int device_switch6_4_close_large=0x7f08043a;
    public static final int device_switch6_4_open_large=0x7f08043b;
    public static final int device_switch_close_large=0x7f08043c;
    public static final int device_switch_open_large=0x7f08043d;
    public static final int device_switches_1=0x7f08043e;
    public static final int device_switches_2=0x7f08043f;
    public static final int device_switches_3=0x7f080440;
    public static final int device_switches_4=0x7f080441;
    /**
     * switches_1 to _4 are 0x43e to 0x441, but switches_6 is 0x442, right after switches_4. So
     * base + (count - 1) gives the right value for counts 1 to 4 but not for 6: it would give
     * 0x443, which is device_switches_bg.
     */
    public static final int device_switches_6=0x7f080442;
    public static final int device_switches_bg=0x7f080443;
    /**
     * device_switches_off is 0x445 and _on is 0x446, with 0x444 skipped after device_switches_bg.
     * These two stay adjacent, so a boolean added to _off selects between them.
     */
    public static final int device_switches_off=0x7f080445;
    public static final int device_switches_on=0x7f080446;
    public static final int device_thermostat=0x7f080447;
    public static final int device_unknown=0x7f080448;
    public static final int device_update=0x7f080449;
    public static final int device_version_update_bg=0x7f08044a;
    public static final int device_version_update_icon=0x7f08044b;
    /**
     * After the version_update fields at 0x44b the numbering jumps to 0x45c here and then to 0x484
     * for device_waiting_wave_anim. device_wifi and device_zigbee follow at 0x485 and 0x486.
     */
    public static final int device_voice_control_center=0x7f08045c;
    public static final int device_waiting_wave_anim=0x7f080484;
    public static final int device_wifi=0x7f080485;
    public static final int device_zigbee=0x7f080486;
    public static final int deviceset_add=0x7f080487;
    public static final int deviceset_arrow=0x7f080488;
    public static final int deviceset_use_close=0x7f08048b;
    public static final int deviceset_use_open=0x7f08048c;
    /**
     * Weekday fields pair a selected and an _un form: deviceset_week_N = 0x7f08048d + 2*(N-1) and
     * _un = that + 1. For N = 7 this gives 0x48d + 12 = 0x499 and 0x49a, the last two declarations
     * in the group.
     */
    public static final int deviceset_week_1=0x7f08048d;
    public static final int deviceset_week_1_un=0x7f08048e;
    public static final int deviceset_week_2=0x7f08048f;
    public static final int deviceset_week_2_un=0x7f080490;
    public static final int deviceset_week_3=0x7f080491;
    public static final int deviceset_week_3_un=0x7f080492;
    public static final int deviceset_week_4=0x7f080493;
    public static final int deviceset_week_4_un=0x7f080494;
    public static final int deviceset_week_5=0x7f080495;
    public static final int deviceset_week_5_un=0x7f080496;
    public static final int deviceset_week_6=0x7f080497;
    public static final int deviceset_week_6_un=0x7f080498;
    public static final int deviceset_week_7=0x7f080499;
    public static final int deviceset_week_7_un=0x7f08049a;
    public static final int dis_updatedefensegate=0x7f08049d;
    /**
     * door1 to door4 are 0x49e to 0x4a1, so doorN = 0x7f08049d + N. That base is the value of
     * dis_updatedefensegate, the field just above.
     */
    public static final int door1=0x7f08049e;
    public static final int door2=0x7f08049f;
    public static final int door3=0x7f0804a0;
    public static final int door4=0x7f0804a1;
    /**
     * Within the dual_light group the numbering skips 0x4aa and 0x4ab between power_on_bottom and
     * switch. The theme_btn, _select and _unselect fields then run 0x4ae to 0x4b0.
     */
    public static final int dual_light_power_on_bg=0x7f0804a8;
    public static final int dual_light_power_on_bottom=0x7f0804a9;
    public static final int dual_light_switch=0x7f0804ac;
    public static final int dual_light_theme_bg=0x7f0804ad;
    public static final int dual_light_theme_btn=0x7f0804ae;
    public static final int dual_light_theme_btn_select=0x7f0804af;
    public static final int dual_light_theme_btn_unselect=0x7f0804b0;
    public static final int dual_light_warm_icon=0x7f0804b1;
    public static final int dual_light_warm_white_icon=0x7f0804b2;
    public static final int dual_light_white_icon=0x7f0804b3;
    public static final int fragmentation_help=0x7f0804de;
    public static final int fragmentation_ic_expandable=0x7f0804df;
    public static final int fragmentation_ic_right=0x7f0804e0;
    public static final int fragmentation_ic_stack=0x7f0804e1;
    /**
     * From here the ic_ entries are spread out: 0x534, 0x54a, 0x558 to 0x55b, 0x571 and 0x5ad.
     * Only the four mtrl chip and checked-circle fields are adjacent.
     */
    public static final int ic_clock_black_24dp=0x7f080534;
    public static final int ic_keyboard_black_24dp=0x7f08054a;
    public static final int ic_mtrl_checked_circle=0x7f080558;
    public static final int ic_mtrl_chip_checked_black=0x7f080559;
    public static final int ic_mtrl_chip_checked_circle=0x7f08055a;
    public static final int ic_mtrl_chip_close_circle=0x7f08055b;
    public static final int ic_scan_black_24dp=0x7f080571;
    public static final int ic_wel_indicator=0x7f0805ad;
    public static final int ic_wel_indicator_checked=0x7f0805ae;
    /**
     * Two popup close fields at 0x5bb and 0x5bc are followed by five quick_action fields at 0x5bd
     * to 0x5c1. Further down the qmui entries have names that look alike but hold other values,
     * for example qmui_icon_popup_close at 0x7f0807e1.
     */
    public static final int icon_popup_close_dark=0x7f0805bb;
    public static final int icon_popup_close_with_bg_dark=0x7f0805bc;
    public static final int icon_quick_action_copy=0x7f0805bd;
    public static final int icon_quick_action_delete_line=0x7f0805be;
    public static final int icon_quick_action_dict=0x7f0805bf;
    public static final int icon_quick_action_line=0x7f0805c0;
    public static final int icon_quick_action_share=0x7f0805c1;
    public static final int ir_template2_bg_selector=0x7f080605;
    /**
     * This is the first of seven blank finals in the class; it gets 0x7f08060b in the static block
     * below. It is not a compile-time constant, so it cannot be a case label or an annotation
     * value, and the first read from another class initializes this class. A field initializer
     * above the static block that reads it as DrawableIds.isb_indicator_rounded_corners would see
     * 0.
     */
    public static final int isb_indicator_rounded_corners;
    public static final int isb_indicator_square_corners;
    /**
     * Also a blank final, set to 0x7f08060e in the static block. Its neighbours here and in the
     * block, 0x60b and 0x60c, leave 0x60d unnamed, and item_device_open_close_state_round_rect
     * below starts at 0x61e.
     */
    public static final int item_decoration_divider;
    public static final int item_device_open_close_state_round_rect=0x7f08061e;
    public static final int item_device_type_round_rect_bg=0x7f08061f;
    public static final int item_mini_pad_control_bg=0x7f080620;
    public static final int item_mini_pad_device_bg=0x7f080621;
    /**
     * The main_adddevice fields are contiguous from 0x685 to 0x6b7: 0x6b7 - 0x685 + 1 = 51 values
     * for 51 declarations. main_adddevice_chai and main_adddevice_chair are separate fields at
     * 0x693 and 0x694.
     */
    public static final int main_adddevice_433_channel_receiver_1=0x7f080685;
    public static final int main_adddevice_433_circle_switches_3=0x7f080686;
    public static final int main_adddevice_433_control_center_spring_tree=0x7f080687;
    public static final int main_adddevice_433_gateway=0x7f080688;
    public static final int main_adddevice_433_sender_1=0x7f080689;
    public static final int main_adddevice_433_square_switches_1=0x7f08068a;
    public static final int main_adddevice_433_square_switches_2=0x7f08068b;
    public static final int main_adddevice_433_square_switches_4=0x7f08068c;
    public static final int main_adddevice_aircondition_control=0x7f08068d;
    public static final int main_adddevice_camera=0x7f08068e;
    public static final int main_adddevice_camera_c2=0x7f08068f;
    public static final int main_adddevice_camera_c6=0x7f080690;
    public static final int main_adddevice_camera_ysee=0x7f080691;
    public static final int main_adddevice_fenmeno=0x7f080692;
    public static final int main_adddevice_chai=0x7f080693;
    public static final int main_adddevice_chair=0x7f080694;
    public static final int main_adddevice_control_center_spring_tree=0x7f080695;
    public static final int main_adddevice_cooker=0x7f080696;
    public static final int main_adddevice_curtain=0x7f080697;
    public static final int main_adddevice_device_pm_sersor=0x7f080698;
    public static final int main_adddevice_doorlock=0x7f080699;
    public static final int main_adddevice_gas_lel_sersor=0x7f08069a;
    public static final int main_adddevice_gateway=0x7f08069b;
    public static final int main_adddevice_heatcontrol=0x7f08069c;
    public static final int main_adddevice_help=0x7f08069d;
    public static final int main_adddevice_home_appliances=0x7f08069e;
    public static final int main_adddevice_infrared=0x7f08069f;
    public static final int main_adddevice_infrared_kk=0x7f0806a0;
    public static final int main_adddevice_infrared_treasure=0x7f0806a1;
    public static final int main_adddevice_lamp=0x7f0806a2;
    public static final int main_adddevice_leave_control_center=0x7f0806a3;
    public static final int main_adddevice_lock=0x7f0806a4;
    public static final int main_adddevice_lyj=0x7f0806a5;
    /**
     * main_adddevice_velledex at 0x6a6 sits between lyj and roller_shutters, so here too
     * declaration order is not alphabetical.
     */
    public static final int main_adddevice_velledex=0x7f0806a6;
    public static final int main_adddevice_roller_shutters=0x7f0806a7;
    public static final int main_adddevice_scene_switch=0x7f0806a8;
    public static final int main_adddevice_sensor_temp_humi=0x7f0806a9;
    public static final int main_adddevice_slidingwindow=0x7f0806aa;
    public static final int main_adddevice_slot=0x7f0806ab;
    public static final int main_adddevice_sweep_machine=0x7f0806ac;
    public static final int main_adddevice_switch=0x7f0806ad;
    public static final int main_adddevice_switches_1=0x7f0806ae;
    public static final int main_adddevice_switches_2=0x7f0806af;
    public static final int main_adddevice_switches_3=0x7f0806b0;
    public static final int main_adddevice_switches_4=0x7f0806b1;
    public static final int main_adddevice_switches_6=0x7f0806b2;
    public static final int main_adddevice_thermostat=0x7f0806b3;
    public static final int main_adddevice_voice=0x7f0806b4;
    public static final int main_adddevice_voice_control_center=0x7f0806b5;
    public static final int main_adddevice_water_cleaner=0x7f0806b6;
    public static final int main_adddevice_youbixuan_robot=0x7f0806b7;
    /**
     * main_addscebe_color_seekbg is spelled as it stands and is a different field from the
     * main_addscene_ ones that follow. Inside this group the numbering skips 0x6bc, 0x6bd, 0x6bf
     * and 0x6c4.
     */
    public static final int main_addscebe_color_seekbg=0x7f0806b8;
    public static final int main_addscene_alarm=0x7f0806b9;
    public static final int main_addscene_delay_seekbg=0x7f0806ba;
    public static final int main_addscene_delete=0x7f0806bb;
    public static final int main_addscene_icon=0x7f0806be;
    public static final int main_addscene_lamp_color=0x7f0806c0;
    public static final int main_addscene_lamp_level=0x7f0806c1;
    public static final int main_addscene_light_bright_bg=0x7f0806c2;
    public static final int main_addscene_light_delay_bg=0x7f0806c3;
    public static final int main_addsensor_cond_selctd=0x7f0806c5;
    public static final int main_btn_submit_bg=0x7f0806c6;
    /**
     * The main_ device fields are spread out: 0x6cf to 0x6d3, then 0x6d5 to 0x6d9, then 0x6dc and
     * 0x6dd. The power and solt fields are selected and unselected pairs on adjacent values.
     */
    public static final int main_delete=0x7f0806cf;
    public static final int main_device_add=0x7f0806d0;
    public static final int main_device_close=0x7f0806d1;
    public static final int main_device_doorlock=0x7f0806d2;
    public static final int main_device_enter=0x7f0806d3;
    public static final int main_device_open=0x7f0806d5;
    public static final int main_device_pause=0x7f0806d6;
    public static final int main_device_power_selected=0x7f0806d7;
    public static final int main_device_power_unselected=0x7f0806d8;
    public static final int main_device_ring=0x7f0806d9;
    public static final int main_device_solt_selected=0x7f0806dc;
    public static final int main_device_solt_unselected=0x7f0806dd;
    public static final int main_scan_qrcode=0x7f08070b;
    /**
     * After main_scan_qrcode at 0x70b the manipulator fields start at 0x712. manipulator_power_off
     * and _on are adjacent at 0x714 and 0x715.
     */
    public static final int manipulator_bg=0x7f080712;
    public static final int manipulator_power_bg=0x7f080713;
    public static final int manipulator_power_off=0x7f080714;
    public static final int manipulator_power_on=0x7f080715;
    public static final int material_cursor_drawable=0x7f080716;
    public static final int material_ic_calendar_black_24dp=0x7f080717;
    public static final int material_ic_clear_black_24dp=0x7f080718;
    public static final int material_ic_edit_black_24dp=0x7f080719;
    /**
     * The four keyboard_arrow fields take 0x71a to 0x71d in the order left, next, previous, right.
     * So left and right are not adjacent; each direction needs its own field.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f08071a;
    public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f08071b;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f08071c;
    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f08071d;
    public static final int material_ic_menu_arrow_down_black_24dp=0x7f08071e;
    public static final int material_ic_menu_arrow_up_black_24dp=0x7f08071f;
    public static final int mini_pad_bg=0x7f080727;
    public static final int mini_pad_control_light_off=0x7f080728;
    public static final int mini_pad_control_light_on=0x7f080729;
    public static final int mini_pad_control_switch_off=0x7f08072a;
    public static final int mini_pad_control_switch_on=0x7f08072b;
    public static final int mini_pad_device_edit=0x7f08072c;
    /**
     * The mini_pad_scene fields ending in 02, 07, 08 and 11 take consecutive values 0x72d to
     * 0x730, so their suffixes do not match their positions. The named scenes after them (custom,
     * edit, game and so on) continue to 0x738.
     */
    public static final int mini_pad_scene_02=0x7f08072d;
    public static final int mini_pad_scene_07=0x7f08072e;
    public static final int mini_pad_scene_08=0x7f08072f;
    public static final int mini_pad_scene_11=0x7f080730;
    public static final int mini_pad_scene_custom=0x7f080731;
    public static final int mini_pad_scene_edit=0x7f080732;
    public static final int mini_pad_scene_game=0x7f080733;
    public static final int mini_pad_scene_home=0x7f080734;
    public static final int mini_pad_scene_leavehome=0x7f080735;
    public static final int mini_pad_scene_meet=0x7f080736;
    public static final int mini_pad_scene_movice=0x7f080737;
    public static final int mini_pad_scene_sleep=0x7f080738;
    public static final int mini_pad_tab_indicator=0x7f080739;
    public static final int mini_pad_tab_layout_bg=0x7f08073a;
    public static final int mini_pad_tab_text_bg=0x7f08073b;
    public static final int mini_pad_tab_text_color=0x7f08073c;
    public static final int mtrl_dialog_background=0x7f080746;
    public static final int mtrl_dropdown_arrow=0x7f080747;
    public static final int mtrl_ic_arrow_drop_down=0x7f080748;
    public static final int mtrl_ic_arrow_drop_up=0x7f080749;
    public static final int mtrl_ic_cancel=0x7f08074a;
    public static final int mtrl_ic_error=0x7f08074b;
    public static final int mtrl_navigation_bar_item_background=0x7f08074c;
    public static final int mtrl_popupmenu_background=0x7f08074d;
    public static final int mtrl_popupmenu_background_overlay=0x7f08074e;
    public static final int mtrl_tabs_default_indicator=0x7f08074f;
    /**
     * velledex_animation is 0x753 and the eight numbered frames follow after a skip, at 0x75e to
     * 0x765. Frame K is 0x7f08075d + K; for example K = 5 gives 0x762, the value of
     * velledex_list_play_animotion5.
     */
    public static final int velledex_animation=0x7f080753;
    public static final int velledex_list_play_animotion1=0x7f08075e;
    public static final int velledex_list_play_animotion2=0x7f08075f;
    public static final int velledex_list_play_animotion3=0x7f080760;
    public static final int velledex_list_play_animotion4=0x7f080761;
    public static final int velledex_list_play_animotion5=0x7f080762;
    public static final int velledex_list_play_animotion6=0x7f080763;
    public static final int velledex_list_play_animotion7=0x7f080764;
    public static final int velledex_list_play_animotion8=0x7f080765;
    public static final int my_share_device_icon=0x7f080777;
    public static final int navigation_empty_icon=0x7f08077c;
    /**
     * The notification fields run 0x786 to 0x790 with no gaps. notify_panel_notification_icon_bg
     * comes after them at 0x792, skipping 0x791.
     */
    public static final int notification_action_background=0x7f080786;
    public static final int notification_bg=0x7f080787;
    public static final int notification_bg_low=0x7f080788;
    public static final int notification_bg_low_normal=0x7f080789;
    public static final int notification_bg_low_pressed=0x7f08078a;
    public static final int notification_bg_normal=0x7f08078b;
    public static final int notification_bg_normal_pressed=0x7f08078c;
    public static final int notification_icon_background=0x7f08078d;
    public static final int notification_template_icon_bg=0x7f08078e;
    public static final int notification_template_icon_low_bg=0x7f08078f;
    public static final int notification_tile_bg=0x7f080790;
    public static final int notify_panel_notification_icon_bg=0x7f080792;
    public static final int offline_gateway_icon=0x7f0807a1;
    public static final int offline_gateway_wza3_icon=0x7f0807a2;
    public static final int pager_layout_item_bg=0x7f0807aa;
    /**
     * From qmui_common_bg_with_radius_and_border at 0x7d6 through rect_dialogx_material_wait_bkg
     * at 0x819 the values do not skip: 0x819 - 0x7d6 + 1 = 68 values for 68 declarations, covering
     * the qmui_, quick_ and rect_dialogx_ groups.
     */
    public static final int qmui_common_bg_with_radius_and_border=0x7f0807d6;
    public static final int qmui_divider=0x7f0807d7;
    public static final int qmui_divider_bottom_bitmap=0x7f0807d8;
    public static final int qmui_divider_top_bitmap=0x7f0807d9;
    public static final int qmui_icon_checkbox_checked=0x7f0807da;
    public static final int qmui_icon_checkbox_normal=0x7f0807db;
    public static final int qmui_icon_checkmark=0x7f0807dc;
    public static final int qmui_icon_chevron=0x7f0807dd;
    public static final int qmui_icon_notify_done=0x7f0807de;
    public static final int qmui_icon_notify_error=0x7f0807df;
    public static final int qmui_icon_notify_info=0x7f0807e0;
    public static final int qmui_icon_popup_close=0x7f0807e1;
    public static final int qmui_icon_popup_close_with_bg=0x7f0807e2;
    public static final int qmui_icon_pull_down=0x7f0807e3;
    public static final int qmui_icon_quick_action_more_arrow_left=0x7f0807e4;
    public static final int qmui_icon_quick_action_more_arrow_right=0x7f0807e5;
    public static final int qmui_icon_scroll_bar=0x7f0807e6;
    public static final int qmui_icon_switch_checked=0x7f0807e7;
    public static final int qmui_icon_switch_normal=0x7f0807e8;
    public static final int qmui_icon_tip_new=0x7f0807e9;
    public static final int qmui_icon_topbar_back=0x7f0807ea;
    public static final int qmui_more_horiz_black_24dp=0x7f0807eb;
    public static final int qmui_more_horiz_white_24dp=0x7f0807ec;
    public static final int qmui_pager_layout_item_bg=0x7f0807ed;
    public static final int qmui_popup_arrow_down=0x7f0807ee;
    public static final int qmui_popup_arrow_up=0x7f0807ef;
    public static final int qmui_popup_bg=0x7f0807f0;
    public static final int qmui_radius_button_bg=0x7f0807f1;
    public static final int qmui_radius_button_bg_pressed=0x7f0807f2;
    /**
     * qmui_s_app_touch_fix_area_bg (0x7f0807f3) and s_app_touch_fix_area_bg (0x7f08083e) have
     * similar names but different values, as do the pager_layout_item_bg pair and the tab_panel_bg
     * pair. Read the exact field you mean.
     */
    public static final int qmui_s_app_touch_fix_area_bg=0x7f0807f3;
    public static final int qmui_s_checkbox=0x7f0807f4;
    public static final int qmui_s_icon_switch=0x7f0807f5;
    public static final int qmui_s_list_item_bg_1=0x7f0807f6;
    public static final int qmui_s_list_item_bg_2=0x7f0807f7;
    public static final int qmui_s_radius_button_bg=0x7f0807f8;
    public static final int qmui_s_switch_thumb=0x7f0807f9;
    public static final int qmui_s_switch_track=0x7f0807fa;
    public static final int qmui_switch_thumb=0x7f0807fb;
    public static final int qmui_switch_thumb_checked=0x7f0807fc;
    public static final int qmui_switch_track=0x7f0807fd;
    public static final int qmui_switch_track_checked=0x7f0807fe;
    public static final int qmui_tab_panel_bg=0x7f0807ff;
    public static final int qmui_tips_point=0x7f080800;
    public static final int qmui_web_explorer_progress=0x7f080801;
    /**
     * Each quick_ group is a triple of base, _select and _un, so _un = base + 2: quick_cooling
     * 0x802 to 0x804 and quick_freeze 0x805 to 0x807. The smart triple further down follows the
     * same order.
     */
    public static final int quick_cooling=0x7f080802;
    public static final int quick_cooling_select=0x7f080803;
    public static final int quick_cooling_un=0x7f080804;
    public static final int quick_freeze=0x7f080805;
    public static final int quick_freeze_select=0x7f080806;
    public static final int quick_freeze_un=0x7f080807;
    /**
     * Most rect_dialogx fields come as a light or unmarked field followed by a _night one. The
     * first field, the edittxt cursor, and the last one, wait_bkg, have no partner, and the first
     * low_api press pair has no light marker.
     */
    public static final int rect_dialogx_defalut_edittxt_cursor=0x7f080808;
    public static final int rect_dialogx_low_api_material_button_press=0x7f080809;
    public static final int rect_dialogx_low_api_material_button_press_night=0x7f08080a;
    public static final int rect_dialogx_material_bkg_light=0x7f08080b;
    public static final int rect_dialogx_material_bkg_night=0x7f08080c;
    public static final int rect_dialogx_material_bottom_bkg_light=0x7f08080d;
    public static final int rect_dialogx_material_bottom_bkg_night=0x7f08080e;
    public static final int rect_dialogx_material_button_light_forword=0x7f08080f;
    public static final int rect_dialogx_material_button_night_forword=0x7f080810;
    public static final int rect_dialogx_material_dialogtap=0x7f080811;
    public static final int rect_dialogx_material_dialogtap_night=0x7f080812;
    public static final int rect_dialogx_material_menu_split_divider=0x7f080813;
    public static final int rect_dialogx_material_menu_split_divider_night=0x7f080814;
    public static final int rect_dialogx_material_popnotification_bkg=0x7f080815;
    public static final int rect_dialogx_material_popnotification_bkg_night=0x7f080816;
    public static final int rect_dialogx_material_poptip_bkg=0x7f080817;
    public static final int rect_dialogx_material_poptip_bkg_night=0x7f080818;
    public static final int rect_dialogx_material_wait_bkg=0x7f080819;
    /**
     * The rsd_ fields are spread out, from 0x823 to 0x83a, with skips such as 0x829 to 0x82d and
     * 0x832 to 0x838. The five dream_curtain fields are adjacent, 0x82d to 0x831.
     */
    public static final int rsd_bottom_sheet_bg=0x7f080823;
    public static final int rsd_common_cursor=0x7f080827;
    public static final int rsd_copyright=0x7f080829;
    public static final int rsd_ic_dream_curtain_close=0x7f08082d;
    public static final int rsd_ic_dream_curtain_left=0x7f08082e;
    public static final int rsd_ic_dream_curtain_open=0x7f08082f;
    public static final int rsd_ic_dream_curtain_pause=0x7f080830;
    public static final int rsd_ic_dream_curtain_right=0x7f080831;
    public static final int rsd_ic_launcher=0x7f080832;
    public static final int rsd_splash=0x7f080838;
    public static final int rsd_usb_blue=0x7f080839;
    public static final int rsd_usb_greyb=0x7f08083a;
    public static final int s_app_touch_fix_area_bg=0x7f08083e;
    public static final int s_list_item_bg_dark_1=0x7f08083f;
    public static final int s_list_item_bg_dark_2=0x7f080840;
    public static final int scene_config_device_off=0x7f080846;
    public static final int scene_config_device_on=0x7f080847;
    /**
     * The scene_device fields, together with the scene_icon run after them, are contiguous from
     * 0x84b to 0x886: 0x886 - 0x84b + 1 = 60 values for 60 declarations.
     */
    public static final int scene_device_433_channel_receiver_1=0x7f08084b;
    public static final int scene_device_433_circle_switch3=0x7f08084c;
    public static final int scene_device_433_sender_1=0x7f08084d;
    public static final int scene_device_433_square_switch1=0x7f08084e;
    public static final int scene_device_433_square_switch2=0x7f08084f;
    public static final int scene_device_433_square_switch4=0x7f080850;
    /**
     * scene_device__timecond, with two underscores, is 0x7f080851. scene_device_timecond, declared
     * further down, is 0x7f08086f. They are two separate fields despite the near-identical names,
     * so a typo between them changes the value used.
     */
    public static final int scene_device__timecond=0x7f080851;
    public static final int scene_device_camera=0x7f080852;
    public static final int scene_device_camera_c2=0x7f080853;
    public static final int scene_device_camera_c6=0x7f080854;
    public static final int scene_device_camera_ysee=0x7f080855;
    public static final int scene_device_fenmeno=0x7f080856;
    public static final int scene_device_color_lamp=0x7f080857;
    public static final int scene_device_cooker=0x7f080858;
    public static final int scene_device_curtain=0x7f080859;
    public static final int scene_device_door_lock=0x7f08085a;
    public static final int scene_device_door_magnetic=0x7f08085b;
    public static final int scene_device_gas_lel_sersor=0x7f08085c;
    public static final int scene_device_gw=0x7f08085d;
    public static final int scene_device_infrared=0x7f08085e;
    public static final int scene_device_infrared_kk=0x7f08085f;
    public static final int scene_device_lamp=0x7f080860;
    public static final int scene_device_velledex=0x7f080861;
    public static final int scene_device_nb_zax_combustible_gas_with_hand=0x7f080862;
    public static final int scene_device_pm_sersor=0x7f080863;
    public static final int scene_device_push_btn=0x7f080864;
    public static final int scene_device_roller_shutters=0x7f080865;
    public static final int scene_device_slidwindow=0x7f080866;
    public static final int scene_device_slot=0x7f080867;
    public static final int scene_device_switch1=0x7f080868;
    public static final int scene_device_switch2=0x7f080869;
    public static final int scene_device_switch3=0x7f08086a;
    public static final int scene_device_switch4=0x7f08086b;
    public static final int scene_device_switches_6=0x7f08086c;
    public static final int scene_device_tem_humidity=0x7f08086d;
    public static final int scene_device_thermostat=0x7f08086e;
    public static final int scene_device_timecond=0x7f08086f;
    public static final int scene_device_voice_control_center=0x7f080870;
    public static final int scene_device_zax_combustible_gas=0x7f080871;
    public static final int scene_device_zax_door_magnetic=0x7f080872;
    public static final int scene_device_zax_infrared_human=0x7f080873;
    public static final int scene_device_zax_smoke=0x7f080874;
    public static final int scene_device_zax_water_immersion=0x7f080875;
    public static final int scene_device_zg_infrared=0x7f080876;
    /**
     * The scene_icon fields come as name and _stop pairs: custom 0x877/0x878, game 0x879/0x87a, up
     * to sleep 0x883/0x884. So _stop = base + 1 inside each pair. The two single fields after
     * them, stopuse and willadd, are not paired.
     */
    public static final int scene_icon_custom=0x7f080877;
    public static final int scene_icon_custom_stop=0x7f080878;
    public static final int scene_icon_game=0x7f080879;
    public static final int scene_icon_game_stop=0x7f08087a;
    public static final int scene_icon_home=0x7f08087b;
    public static final int scene_icon_home_stop=0x7f08087c;
    public static final int scene_icon_leavehome=0x7f08087d;
    public static final int scene_icon_leavehome_stop=0x7f08087e;
    public static final int scene_icon_meet=0x7f08087f;
    public static final int scene_icon_meet_stop=0x7f080880;
    public static final int scene_icon_movice=0x7f080881;
    public static final int scene_icon_movice_stop=0x7f080882;
    public static final int scene_icon_sleep=0x7f080883;
    public static final int scene_icon_sleep_stop=0x7f080884;
    public static final int scene_icon_stopuse=0x7f080885;
    public static final int scene_icon_willadd=0x7f080886;
    public static final int scene_switch_select=0x7f080888;
    /**
     * Here the numbering jumps from 0x888 to 0x89b. Inside the air_box group, 0x89f and 0x8a0 are
     * skipped between online and setting, and switch_off and _on are adjacent at 0x8a2 and 0x8a3.
     */
    public static final int sensor_air_box_bg=0x7f08089b;
    public static final int sensor_air_box_block_bg=0x7f08089c;
    public static final int sensor_air_box_offline=0x7f08089d;
    public static final int sensor_air_box_online=0x7f08089e;
    public static final int sensor_air_box_setting=0x7f0808a1;
    public static final int sensor_air_box_switch_off=0x7f0808a2;
    public static final int sensor_air_box_switch_on=0x7f0808a3;
    public static final int setting_enter=0x7f0808ac;
    /**
     * The layout fields 00 to 06 are contiguous, so six_series_screen_layout_N = 0x7f0808b9 + N; N
     * = 4 gives 0x8bd. The tab indicator after them skips to 0x8c2, so N = 7 or above does not
     * reach it.
     */
    public static final int six_series_screen_layout_00=0x7f0808b9;
    public static final int six_series_screen_layout_01=0x7f0808ba;
    public static final int six_series_screen_layout_02=0x7f0808bb;
    public static final int six_series_screen_layout_03=0x7f0808bc;
    public static final int six_series_screen_layout_04=0x7f0808bd;
    public static final int six_series_screen_layout_05=0x7f0808be;
    public static final int six_series_screen_layout_06=0x7f0808bf;
    public static final int six_series_screen_tab_indicator=0x7f0808c2;
    public static final int smart=0x7f0808c5;
    public static final int smart_select=0x7f0808c6;
    public static final int smart_un=0x7f0808c7;
    public static final int suggest_commit=0x7f080908;
    public static final int tab_panel_bg=0x7f08090f;
    public static final int test_custom_background=0x7f080916;
    public static final int tooltip_frame_dark=0x7f080929;
    public static final int tooltip_frame_light=0x7f08092a;
    public static final int unknown=0x7f080935;
    public static final int vector_black_close=0x7f080948;
    /**
     * The clothing_care suffixes skip numbers (no 05, 08 or 13), but the values do not: care_04 is
     * 0x953 and care_06 is 0x954. Suffix 20 ends up at 0x960, so no formula maps a care number to
     * its field.
     */
    public static final int vector_clothing_care_01=0x7f080950;
    public static final int vector_clothing_care_02=0x7f080951;
    public static final int vector_clothing_care_03=0x7f080952;
    public static final int vector_clothing_care_04=0x7f080953;
    public static final int vector_clothing_care_06=0x7f080954;
    public static final int vector_clothing_care_07=0x7f080955;
    public static final int vector_clothing_care_09=0x7f080956;
    public static final int vector_clothing_care_10=0x7f080957;
    public static final int vector_clothing_care_11=0x7f080958;
    public static final int vector_clothing_care_12=0x7f080959;
    public static final int vector_clothing_care_14=0x7f08095a;
    public static final int vector_clothing_care_15=0x7f08095b;
    public static final int vector_clothing_care_16=0x7f08095c;
    public static final int vector_clothing_care_17=0x7f08095d;
    public static final int vector_clothing_care_18=0x7f08095e;
    public static final int vector_clothing_care_19=0x7f08095f;
    public static final int vector_clothing_care_20=0x7f080960;
    /**
     * The six vector_device_ctl fields pair _n and _p for close, open and pause on 0x961 to 0x966.
     * The three vector_ic_device_ctl fields below are separate fields at 0x96d to 0x96f.
     */
    public static final int vector_device_ctl_close_n=0x7f080961;
    public static final int vector_device_ctl_close_p=0x7f080962;
    public static final int vector_device_ctl_open_n=0x7f080963;
    public static final int vector_device_ctl_open_p=0x7f080964;
    public static final int vector_device_ctl_pause_n=0x7f080965;
    public static final int vector_device_ctl_pause_p=0x7f080966;
    public static final int vector_ic_arrow_back_black3=0x7f08096a;
    public static final int vector_ic_arrow_back_white=0x7f08096b;
    public static final int vector_ic_device_ctl_close=0x7f08096d;
    public static final int vector_ic_device_ctl_open=0x7f08096e;
    public static final int vector_ic_device_ctl_pause=0x7f08096f;
    /**
     * The offline_gateway fields are contiguous from 0x988 to 0x991. Their order follows the names
     * alphabetically, from back_light to time_sync.
     */
    public static final int vector_offline_gateway_back_light=0x7f080988;
    public static final int vector_offline_gateway_channel_setting=0x7f080989;
    public static final int vector_offline_gateway_clean_data=0x7f08098a;
    public static final int vector_offline_gateway_clock_details=0x7f08098b;
    public static final int vector_offline_gateway_device_info=0x7f08098c;
    public static final int vector_offline_gateway_infrared=0x7f08098d;
    public static final int vector_offline_gateway_reboot=0x7f08098e;
    public static final int vector_offline_gateway_reboot_service=0x7f08098f;
    public static final int vector_offline_gateway_rename=0x7f080990;
    public static final int vector_offline_gateway_time_sync=0x7f080991;
    public static final int vector_rsd_alarm_timer_black3=0x7f080993;
    public static final int vector_rsd_bottom_sheet_plus=0x7f080994;
    public static final int vector_rsd_bottom_sheet_subtract=0x7f080995;
    public static final int vector_rsd_ic_add_black3=0x7f0809a2;
    public static final int vector_rsd_ic_hoz_more_white=0x7f0809aa;
    /**
     * This and the next field are blank finals set to 0x7f0809ad and 0x7f0809ae in the static
     * block. They fall between hoz_more_white at 0x9aa and singal_select_theme at 0x9b2, so they
     * are ordered by value even though the value is not written on this line.
     */
    public static final int vector_rsd_ic_power_btn_greyb;
    public static final int vector_rsd_ic_power_btn_theme;
    public static final int vector_rsd_ic_singal_select_theme=0x7f0809b2;
    public static final int vector_rsd_ic_singal_unselect_grey9=0x7f0809b3;
    /**
     * Two more blank finals, set to 0x7f0809d0 and 0x7f0809d1 in the static block. Together with
     * vector_rsd_usb_greyb at 0x9d2 they make three consecutive values, but only the usb one is a
     * compile-time constant that a switch case label can use.
     */
    public static final int vector_rsd_slot_blue;
    public static final int vector_rsd_slot_greyb;
    public static final int vector_rsd_usb_greyb=0x7f0809d2;
    public static final int vector_scene_icon_full_close=0x7f0809d4;
    public static final int vector_scene_icon_full_open=0x7f0809d5;
    public static final int vector_scene_icon_get_up=0x7f0809d6;
    public static final int vector_scene_icon_leisure=0x7f0809d7;
    public static final int vector_scene_icon_meet=0x7f0809d8;
    public static final int vector_scene_icon_night=0x7f0809d9;
    public static final int vector_scene_icon_read=0x7f0809da;
    public static final int vector_scene_icon_repast=0x7f0809db;
    public static final int vector_scene_icon_welcome=0x7f0809dc;
    public static final int vector_we_chat_icon=0x7f0809f9;
    /**
     * The washer group runs 0xa24 to 0xa61. Mode icons are ordered by the characters of their
     * names, not by mode number, so mode_10 (0xa29) comes right after mode_1 (0xa28), ahead of
     * mode_1_select.
     */
    public static final int washer_bottom_bg=0x7f080a24;
    public static final int washer_icon_device=0x7f080a25;
    public static final int washer_icon_mode_0=0x7f080a26;
    public static final int washer_icon_mode_0_select=0x7f080a27;
    public static final int washer_icon_mode_1=0x7f080a28;
    public static final int washer_icon_mode_10=0x7f080a29;
    public static final int washer_icon_mode_10_select=0x7f080a2a;
    public static final int washer_icon_mode_11=0x7f080a2b;
    public static final int washer_icon_mode_11_select=0x7f080a2c;
    public static final int washer_icon_mode_13=0x7f080a2d;
    public static final int washer_icon_mode_13_select=0x7f080a2e;
    public static final int washer_icon_mode_14=0x7f080a2f;
    public static final int washer_icon_mode_14_select=0x7f080a30;
    public static final int washer_icon_mode_15=0x7f080a31;
    public static final int washer_icon_mode_15_select=0x7f080a32;
    public static final int washer_icon_mode_16=0x7f080a33;
    public static final int washer_icon_mode_16_select=0x7f080a34;
    public static final int washer_icon_mode_18=0x7f080a35;
    public static final int washer_icon_mode_18_select=0x7f080a36;
    public static final int washer_icon_mode_19=0x7f080a37;
    public static final int washer_icon_mode_19_select=0x7f080a38;
    /**
     * washer_icon_mode_1_select is 0xa39, after mode_19_select at 0xa38, because in character
     * order "_" comes after "9". So mode_1 and mode_1_select are 0x11 = 17 apart, while mode_0 and
     * mode_0_select at 0xa26 and 0xa27 are one apart. A "select = mode + 1" rule breaks here.
     */
    public static final int washer_icon_mode_1_select=0x7f080a39;
    public static final int washer_icon_mode_2=0x7f080a3a;
    public static final int washer_icon_mode_20=0x7f080a3b;
    public static final int washer_icon_mode_20_select=0x7f080a3c;
    public static final int washer_icon_mode_21=0x7f080a3d;
    public static final int washer_icon_mode_21_select=0x7f080a3e;
    public static final int washer_icon_mode_26=0x7f080a3f;
    public static final int washer_icon_mode_26_select=0x7f080a40;
    public static final int washer_icon_mode_27=0x7f080a41;
    public static final int washer_icon_mode_27_select=0x7f080a42;
    public static final int washer_icon_mode_2_select=0x7f080a43;
    public static final int washer_icon_mode_3=0x7f080a44;
    public static final int washer_icon_mode_3_select=0x7f080a45;
    public static final int washer_icon_mode_4=0x7f080a46;
    public static final int washer_icon_mode_44=0x7f080a47;
    public static final int washer_icon_mode_44_select=0x7f080a48;
    public static final int washer_icon_mode_4_select=0x7f080a49;
    public static final int washer_icon_mode_5=0x7f080a4a;
    public static final int washer_icon_mode_5_select=0x7f080a4b;
    public static final int washer_icon_mode_6=0x7f080a4c;
    public static final int washer_icon_mode_6_select=0x7f080a4d;
    public static final int washer_icon_mode_7=0x7f080a4e;
    public static final int washer_icon_mode_7_select=0x7f080a4f;
    public static final int washer_icon_mode_9=0x7f080a50;
    public static final int washer_icon_mode_9_select=0x7f080a51;
    /**
     * The add and del groups each hold three fields in the order _select, _selector, and _unselect
     * or _unslect. _selector sits in the middle, at 0xa53 and 0xa56, not at the start.
     */
    public static final int washer_icon_mode_add_select=0x7f080a52;
    public static final int washer_icon_mode_add_selector=0x7f080a53;
    public static final int washer_icon_mode_add_unselect=0x7f080a54;
    public static final int washer_icon_mode_del_select=0x7f080a55;
    public static final int washer_icon_mode_del_selector=0x7f080a56;
    public static final int washer_icon_mode_del_unslect=0x7f080a57;
    public static final int washer_icon_power=0x7f080a58;
    public static final int washer_icon_reservation=0x7f080a59;
    public static final int washer_icon_switch_off=0x7f080a5a;
    public static final int washer_icon_switch_on=0x7f080a5b;
    public static final int washer_icon_switch_selector=0x7f080a5c;
    public static final int washer_item_bg=0x7f080a5d;
    public static final int washer_mode_item_bg=0x7f080a5e;
    public static final int washer_mode_item_bg_selector=0x7f080a5f;
    public static final int washer_mode_item_bg_un=0x7f080a60;
    /**
     * washer_star_bg at 0xa61 is the last washer field. The numbering then jumps to 0xa72 for
     * web_explorer_progress, which is separate from qmui_web_explorer_progress at 0x7f080801.
     */
    public static final int washer_star_bg=0x7f080a61;
    public static final int web_explorer_progress=0x7f080a72;
    /**
     * wheel at 0x7f080a73 holds the highest value in the class. Every value lies between
     * 0x7f08000e and this one, so each is positive and fits in an int.
     */
    public static final int wheel=0x7f080a73;

    static {
        // The static block runs once, when the class is first initialized, and assigns the seven
        // blank finals in order. Java requires each blank static final to be assigned exactly once
        // before the block ends: leaving one out or assigning one twice stops compilation. After
        // this point the values cannot change.
        isb_indicator_rounded_corners=0x7f08060b;
        isb_indicator_square_corners=0x7f08060c;
        item_decoration_divider=0x7f08060e;
        // These two complete the power_btn pair declared above: greyb at 0x9ad and theme at 0x9ae,
        // adjacent values.
        vector_rsd_ic_power_btn_greyb=0x7f0809ad;
        vector_rsd_ic_power_btn_theme=0x7f0809ae;
        // The slot pair ends the block: blue at 0x9d0 and greyb at 0x9d1. Classes that read them
        // pick up these numbers at run time, so a change here reaches them without recompiling
        // them, unlike a change to the constant fields.
        vector_rsd_slot_blue=0x7f0809d0;
        vector_rsd_slot_greyb=0x7f0809d1;
    }
}
