/*
 * Gives each drawable a name as a public static final int whose value is a fixed resource id, so
 * code can refer to a drawable by field rather than by number. There are no methods, no mutable
 * state and no required call order, because every member is a constant. All values share the upper
 * half 0x7f08 and differ only in the lower 16 bits. Those bits climb by one per field in two runs:
 * 705 fields from 0x7f08000e to 0x7f0802ce, then 345 fields from 0x7f08086b to 0x7f0809c3, so no
 * two fields hold the same id.
 */
package com.brirebex.smarthome.wifiapp;

/**
 * Generated class that lists drawable resource identifiers.
 */
public final class R$drawable {
    /**
     * These fields are static final ints set from literals, which makes them compile-time
     * constants. javac copies each number into every class that reads it, so a class compiled
     * against an old value keeps that old value until it is rebuilt. The same property lets the
     * fields serve as switch case labels. Each value is positive, because the top byte 0x7f leaves
     * the int sign bit clear.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;
    /**
     * In Android's 0xPPTTEEEE id layout, the upper half 0x7f08 holds the package and type bytes,
     * and it is identical in every field here. Only the low 16-bit entry index changes. Here that
     * index is 0x000f, or 15, one above the 14 of the field before it.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000f;
    /**
     * The index steps from 0x000f to 0x0010 here. The carry changes only the third hex digit, so
     * counting up leaves the shared 0x7f08 upper half alone while the index stays at or below
     * 0xffff.
     */
    public static final int abc_btn_borderless_material = 0x7f080010;
    /**
     * Names compare character by character in code order: digits (0x30 to 0x39) come before the
     * underscore (0x5f), which comes before lowercase letters (0x61 to 0x7a). So
     * abc_btn_check_material_anim lands between abc_btn_check_material and
     * abc_btn_check_to_on_mtrl_000, because m sorts before t where the last two first differ.
     */
    public static final int abc_btn_check_material = 0x7f080011;
    public static final int abc_btn_check_material_anim = 0x7f080012;
    /**
     * The 000 and 015 suffixes are padded to the same width, so comparing them as text gives the
     * same order as comparing them as numbers. Unpadded, a name ending in 100 would sort before
     * one ending in 15.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_colored_material = 0x7f080015;
    public static final int abc_btn_default_mtrl_shape = 0x7f080016;
    public static final int abc_btn_radio_material = 0x7f080017;
    public static final int abc_btn_radio_material_anim = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001a;
    /**
     * The five-digit suffixes 00001 and 00012 keep that fixed-width property, so ids 0x7f08001b
     * and 0x7f08001c follow the numeric order of the suffix.
     */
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
    /**
     * Dark and light variants pair up with dark first, because d comes before l. The same pattern
     * gives abc_list_pressed_holo_dark 0x7f080036 and its light twin 0x7f080037, and it repeats
     * for the selector and disabled pairs below.
     */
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
    /**
     * abc_scrubber_control_off_mtrl_alpha (0x43) precedes the two to_pressed frames (0x44, 0x45)
     * because off and to differ at their first letter, o before t. The frames themselves are
     * ordered by their padded 000 and 005 endings.
     */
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
     * abc_vector_test, at index 0x5c (92), closes the abc_ names. The add_ names follow from 0x5d
     * because b sorts before d in the third character.
     */
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * The add_atar names group by the letter after atar, which gives contiguous index blocks: g at
     * 0x5d to 0x5e, n at 0x5f to 0x63, s at 0x64 to 0x73 (16 fields), t at 0x74 to 0x7c, w at 0x7d
     * to 0xbf (67 fields) and z at 0xc0 to 0xe3 (36 fields).
     */
    public static final int add_atarg1a2_add = 0x7f08005d;
    public static final int add_atarg1a3_add = 0x7f08005e;
    public static final int add_atarnaa1_5_add = 0x7f08005f;
    public static final int add_atarnaa2_5_add = 0x7f080060;
    public static final int add_atarnaa3_5_add = 0x7f080061;
    public static final int add_atarnaa4_5_add = 0x7f080062;
    public static final int add_atarnab1_5_add = 0x7f080063;
    /**
     * add_atars1a1_5_add (0x64) sorts before add_atars1aa_7_add (0x65) because 1a1 and 1aa differ
     * only in their last character, where the digit 1 is lower than the letter a. The 1aa, 1ab and
     * 1ac trio then follows in letter order.
     */
    public static final int add_atars1a1_5_add = 0x7f080064;
    public static final int add_atars1aa_7_add = 0x7f080065;
    public static final int add_atars1ab_7_add = 0x7f080066;
    public static final int add_atars1ac_7_add = 0x7f080067;
    /**
     * add_atars1bk_add follows the 1a entries because b comes after a, and add_atars1c1_add
     * follows it because c comes after b. Then 1c1 precedes 1ca, since digits sort before letters.
     */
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
    /**
     * add_atart5a2_large (0x7a) sits right after add_atart5a2_add (0x79). The two names match up
     * to the suffix, and _add precedes _large because a comes before l.
     */
    public static final int add_atart5a2_large = 0x7f08007a;
    /**
     * add_atartbb4_add follows add_atart5a2_large because the digit 5 sorts before the letter b.
     * add_atartwa1_add, the last atart entry at 0x7c, is followed by add_atarw1a1_add at 0x7d,
     * since t sorts before w after atar.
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
     * The three add_atarw4a6_add entries differ only by _1, _2 and _3 and take 0x8a, 0x8b and 0x8c
     * in that order. They sort after add_atarw4a5_add because 6 follows 5.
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
    /**
     * Within atarw, every digit-led name from w1a1 through w9a2 comes first, because digits sort
     * before letters. The letter-led names begin here at 0x93, right after add_atarw9a2_add at
     * 0x92.
     */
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
    /**
     * add_atarwpa1 and add_atarwpa2 have no _add suffix, yet they still sit between
     * add_atarwma2_add and add_atarwqa4_add. Order is settled at the letter after atarw (m, p, q)
     * before any suffix is reached.
     */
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
    public static final int add_atarwza1_add_1 = 0x7f0800b8;
    public static final int add_atarwza1_add_2 = 0x7f0800b9;
    public static final int add_atarwza3_add = 0x7f0800ba;
    public static final int add_atarwza5_add = 0x7f0800bb;
    public static final int add_atarwza6_add = 0x7f0800bc;
    public static final int add_atarwza7_add = 0x7f0800bd;
    public static final int add_atarwza8_add = 0x7f0800be;
    /**
     * add_atarwzaa_add follows add_atarwza8_add because the digit 8 sorts before the letter a. At
     * index 0xbf (191) it is the last atarw entry, and add_atarz1a1_add takes 0xc0 (192).
     */
    public static final int add_atarwzaa_add = 0x7f0800bf;
    public static final int add_atarz1a1_add = 0x7f0800c0;
    /**
     * The add_atarz4a1, 4a2 and 4a3 names each come in _add_1, _add_2 and _add_3 forms, nine
     * fields from 0xc1 (193) to 0xc9 (201). They are ordered first by the a1, a2 or a3 part and
     * only then by the trailing number.
     */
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
    public static final int add_atarz7a4_large = 0x7f0800d4;
    public static final int add_atarz8a1_add = 0x7f0800d5;
    public static final int add_atarz8a2_add = 0x7f0800d6;
    public static final int add_atarz8c1_add = 0x7f0800d7;
    public static final int add_atarz9a1_add = 0x7f0800d8;
    public static final int add_atarz9a2_add = 0x7f0800d9;
    public static final int add_atarz9a2_large = 0x7f0800da;
    /**
     * add_atarz9a2_large (0xda) is the last digit-led atarz name. add_atarzaa1_5_add at 0xdb
     * begins the letter-led ones, again because digits sort before letters.
     */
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
     * add_dev_item_bg (0xe4, 228) follows all add_atar names because d sorts after a in the
     * character after add_. add_dev_item_bg_new extends the same name and follows at 0xe5.
     */
    public static final int add_dev_item_bg = 0x7f0800e4;
    public static final int add_dev_item_bg_new = 0x7f0800e5;
    public static final int add_guide_camerac2_1 = 0x7f0800e6;
    public static final int add_guide_camerac2_2 = 0x7f0800e7;
    public static final int add_guide_camerac6_1 = 0x7f0800e8;
    public static final int add_guide_camerac6_2 = 0x7f0800e9;
    /**
     * add_present_success sorts before add_presentpoint_bg because at the first difference one has
     * an underscore (0x5f) and the other the letter p (0x70), and the underscore is lower.
     */
    public static final int add_present_success = 0x7f0800ea;
    public static final int add_presentpoint_bg = 0x7f0800eb;
    /**
     * add_scene_choosedmode_bg (0xec) precedes add_scene_choosemode_bg (0xed) because, after
     * choose, d sorts before m.
     */
    public static final int add_scene_choosedmode_bg = 0x7f0800ec;
    public static final int add_scene_choosemode_bg = 0x7f0800ed;
    public static final int add_sharedevice_selector = 0x7f0800ee;
    /**
     * The add_sub_device_433 names come before add_sub_device_air_control because their first
     * differing character is the digit 4, which sorts before any letter. The six 433 fields run
     * from 0xef to 0xf4.
     */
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
    /**
     * add_sub_device_cooker holds 0x7f0800ff, entry index 255, the largest index that fits in one
     * byte. The next field, add_sub_device_curtain, takes 0x7f080100 (256), which shows the index
     * is a full 16-bit field rather than a byte.
     */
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
     * The switchs entries group first by the count 1, 2, 3 and then by colour black, gold, white
     * (b before g before w). The nine fields from 0x110 to 0x118 therefore read 1_black, 1_gold,
     * 1_white, 2_black and so on.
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
    /**
     * The _with_hand name follows add_sub_device_zax_combustible_gas directly at 0x11d. The
     * remaining zax fields come after it in the letter order d, i, s, w.
     */
    public static final int add_sub_device_zax_combustible_gas_with_hand = 0x7f08011d;
    public static final int add_sub_device_zax_door_magnetic = 0x7f08011e;
    public static final int add_sub_device_zax_infrared_human = 0x7f08011f;
    public static final int add_sub_device_zax_smoke = 0x7f080120;
    public static final int add_sub_device_zax_water_immersion = 0x7f080121;
    /**
     * addguide_camera1 (0x122) comes after every add_ name because, after add, the underscore
     * (0x5f) sorts before g (0x67). The later prefixes addscene, addshare and addzone follow in
     * the order g, s, z, with addscene before addshare because c precedes h.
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
    /**
     * addguide_switch_1 to _4 take 0x133 to 0x136 in suffix order. They sit right before
     * addguide_temp_hum because the s in switch sorts before the t in temp.
     */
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
    /**
     * addscene_title1, title2 and title3 (0x143 to 0x145) come before addscene_title_complete2 and
     * _complete3 because the digits 1 to 3 sort before the underscore.
     */
    public static final int addscene_title1 = 0x7f080143;
    public static final int addscene_title2 = 0x7f080144;
    public static final int addscene_title3 = 0x7f080145;
    public static final int addscene_title_complete2 = 0x7f080146;
    public static final int addscene_title_complete3 = 0x7f080147;
    public static final int addshare_permis_isconf_bg = 0x7f080148;
    public static final int addzone_empty = 0x7f080149;
    /**
     * air_cond_nopress (0x14a) and air_cond_press (0x14b) sit before air_control_arrow because,
     * after air_con, the d of cond sorts before the t of control. nopress precedes press because n
     * comes before p.
     */
    public static final int air_cond_nopress = 0x7f08014a;
    public static final int air_cond_press = 0x7f08014b;
    public static final int air_control_arrow = 0x7f08014c;
    public static final int air_control_center_item_layer_bg = 0x7f08014d;
    public static final int air_control_center_item_layer_bg_grey = 0x7f08014e;
    public static final int air_control_center_item_layer_top = 0x7f08014f;
    /**
     * Each mode of air_control_center_mode (auto, cool, hot, hum, wind) keeps its variants
     * together in the order blue, close, grey_state, then n, open, p and selector where those
     * exist, following b < c < g < n < o < p < s. For cool this gives seven ids, 0x154 to 0x15a.
     */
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
    public static final int air_control_center_mode_cool_selector = 0x7f08015a;
    public static final int air_control_center_mode_hot_blue = 0x7f08015b;
    public static final int air_control_center_mode_hot_close = 0x7f08015c;
    public static final int air_control_center_mode_hot_grey_state = 0x7f08015d;
    public static final int air_control_center_mode_hot_n = 0x7f08015e;
    public static final int air_control_center_mode_hot_open = 0x7f08015f;
    public static final int air_control_center_mode_hot_p = 0x7f080160;

	public static final int air_control_center_mode_hot_selector=0x7f080161;
	public static final int air_control_center_mode_hum_blue=0x7f080162;
	public static final int air_control_center_mode_hum_close=0x7f080163;
	public static final int air_control_center_mode_hum_grey_state=0x7f080164;
	public static final int air_control_center_mode_hum_open=0x7f080165;
	/**
	 * air_control_center_mode_n and _p (0x166, 0x167) and mode_selector fall between the hum and
	 * wind groups, because n, p and s sort after h and before w.
	 */
	public static final int air_control_center_mode_n=0x7f080166;
	public static final int air_control_center_mode_p=0x7f080167;
	public static final int air_control_center_mode_selector=0x7f080168;
	public static final int air_control_center_mode_wind_blue=0x7f080169;
	public static final int air_control_center_mode_wind_close=0x7f08016a;
	/**
	 * Only the wind group has both _grey and _grey_state. The bare form takes 0x16b and the longer
	 * one 0x16c, while auto, cool, hot and hum have the _grey_state form alone.
	 */
	public static final int air_control_center_mode_wind_grey=0x7f08016b;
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
	 * wind_speed_0 through wind_speed_5 take 0x175 to 0x17a, one id per step in digit order, so
	 * 0x175 + 3 = 0x178 is wind_speed_3. wind_speed_selector follows at 0x17b because s sorts
	 * after every digit.
	 */
	public static final int air_control_center_wind_speed_0=0x7f080175;
	public static final int air_control_center_wind_speed_1=0x7f080176;
	public static final int air_control_center_wind_speed_2=0x7f080177;
	public static final int air_control_center_wind_speed_3=0x7f080178;
	public static final int air_control_center_wind_speed_4=0x7f080179;
	public static final int air_control_center_wind_speed_5=0x7f08017a;
	public static final int air_control_center_wind_speed_selector=0x7f08017b;
	/**
	 * The air_control_fun pairs (lock, mode, power, wind_speed) each list the plain name before
	 * its _click form, giving eight fields from 0x17c to 0x183.
	 */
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
	/**
	 * air_mode_cool begins the air_mode names after all air_control names, since m follows c.
	 * air_wind_speed_auto (0x190, 400) then precedes alarm_encrypt_image_mid because, after a, the
	 * i of air sorts before the l of alarm.
	 */
	public static final int air_mode_cool=0x7f08018c;
	public static final int air_mode_dry=0x7f08018d;
	public static final int air_mode_heat=0x7f08018e;
	public static final int air_mode_wind=0x7f08018f;
	public static final int air_wind_speed_auto=0x7f080190;
	public static final int alarm_encrypt_image_mid=0x7f080191;
	public static final int alert_smallwindow=0x7f080192;
	public static final int alert_win_exit=0x7f080193;
	/**
	 * all_sides_bg (0x194) follows alarm_encrypt_image_mid because alarm and all differ at their
	 * third letter, a before l. arrow_down and arrow_down_expand follow it, since r comes after l.
	 */
	public static final int all_sides_bg=0x7f080194;
	public static final int arrow_down=0x7f080195;
	public static final int arrow_down_expand=0x7f080196;
	/**
	 * The bare atar names come after arrow_down_expand because t follows r. They keep the same g,
	 * n, s, t, w, z grouping as the add_atar names but hold their own ids, 0x197 to 0x1b8.
	 */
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
	 * atarz6a3_addguide (0x1b7) sorts before atarz6a3_large (0x1b8) because a comes before l. The
	 * two share their leading part, so only the suffix tells them apart.
	 */
	public static final int atarz6a3_addguide=0x7f0801b7;
	public static final int atarz6a3_large=0x7f0801b8;
	public static final int audio_favorite=0x7f0801b9;
	public static final int audio_next=0x7f0801ba;
	/**
	 * audio_paly_bg sorts before audio_play_list because paly and play differ at their third
	 * letter, a before l. Names are compared exactly as spelled.
	 */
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
	/**
	 * The bg_ names (0x1c8 to 0x1cb) sort after avd_ by their first letter and before bind_
	 * because g precedes i.
	 */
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
	/**
	 * bind_device names follow the bind_atar names because d sorts after a. Among them, the 433
	 * entries (0x1e6 to 0x1ed) come first because digits sort before letters.
	 * bind_device_air_control_large then precedes bind_device_atarw5a2 because i comes before t.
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
	/**
	 * The camera entries are ordered info1, info2, large, large_c2, large_c6, large_ysee (0x1f9 to
	 * 0x1fe). info precedes large because i comes before l, and the three suffixed large forms
	 * then sort as c2, c6, ysee.
	 */
	public static final int bind_device_camera_info1=0x7f0801f9;
	public static final int bind_device_camera_info2=0x7f0801fa;
	public static final int bind_device_camera_large=0x7f0801fb;
	public static final int bind_device_camera_large_c2=0x7f0801fc;
	public static final int bind_device_camera_large_c6=0x7f0801fd;
	public static final int bind_device_camera_large_ysee=0x7f0801fe;
	public static final int bind_device_cancel_btn_bg=0x7f0801ff;
	/**
	 * This field holds 0x7f080200, index 512, where the index again carries into a new hex digit
	 * without touching the 0x7f08 half.
	 */
	public static final int bind_device_confrim_btn_bg=0x7f080200;
	public static final int bind_device_control_center=0x7f080201;
	public static final int bind_device_cooker_large=0x7f080202;
	public static final int bind_device_curtain_large=0x7f080203;
	public static final int bind_device_gas_lel_sersor_large=0x7f080204;
	public static final int bind_device_infrared_large=0x7f080205;
	/**
	 * bind_device_infrared_large_kk and bind_device_infrared_large_kk_2 follow
	 * bind_device_infrared_large and take 0x206 and 0x207. Further down, bind_infrared_kk_icon and
	 * its _2 twin take 0x220 and 0x221.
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
	public static final int bind_infrared_kk_icon=0x7f080220;
	public static final int bind_infrared_kk_icon_2=0x7f080221;
	/**
	 * brvah_sample_footer_loading (0x222) follows every bind_ name because r sorts after i. Its
	 * _progress variant follows at 0x223.
	 */
	public static final int brvah_sample_footer_loading=0x7f080222;
	public static final int brvah_sample_footer_loading_progress=0x7f080223;
	/**
	 * The checkbox and radio entries pair a static state with a transition. For example,
	 * checked_mtrl takes 0x224 and checked_to_unchecked_mtrl_animation takes 0x225, because after
	 * checked_ the m of mtrl precedes the t of to.
	 */
	public static final int btn_checkbox_checked_mtrl=0x7f080224;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080225;
	public static final int btn_checkbox_unchecked_mtrl=0x7f080226;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080227;
	/**
	 * btn_click_timeset, btn_click_timeset_pre and btn_click_timeset_selector run from 0x228 to
	 * 0x22a, with pre before selector because p comes before s. btn_click_voice follows because v
	 * comes after t.
	 */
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
	/**
	 * button_dialogx_material_light and _night (0x234, 0x235) come after all btn_ names because bt
	 * and bu differ at the second letter, where u is later.
	 */
	public static final int button_dialogx_material_light=0x7f080234;
	public static final int button_dialogx_material_night=0x7f080235;
	/**
	 * cache_box (0x236) sorts before the camera_ names because their third letters are c and m.
	 */
	public static final int cache_box=0x7f080236;
	public static final int camera_focus_ring_fail=0x7f080237;
	public static final int camera_focus_ring_success=0x7f080238;
	public static final int camera_preset_round_rectangle=0x7f080239;
	/**
	 * Within fenmeno, fenmeno_24g (0x23a) comes first because its first character after the
	 * underscore is the digit 2. The letter-led names follow from fenmeno_arrow at 0x23b.
	 */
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
	/**
	 * The fenmeno_call names run from call_bg to call_voice_white, ten fields from 0x247 to 0x250.
	 * call_bg precedes call_btn_bg because g comes before t, and call_mute precedes call_unmute
	 * because m comes before u.
	 */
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
	/**
	 * fenmeno_failure_1 to _4, fenmeno_green_point_6 and _9, and fenmeno_help_1 to _3 each order
	 * by a single trailing digit. That gives ids in suffix order without padding, because every
	 * suffix within a group is one digit long.
	 */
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
	/**
	 * fenmeno_seek_thumb_bg (0x273) precedes fenmeno_seekbar_horizontal because, after seek, the
	 * underscore sorts before b. The three seekbar names then run horizontal, novoice, voice.
	 */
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
	/**
	 * center_device_add_camera_scan, add_delete, add_scan and add_search run from 0x280 to 0x283.
	 * scan precedes search because their second letters, c and e, differ that way.
	 */
	public static final int center_device_add_camera_scan=0x7f080280;
	public static final int center_device_add_delete=0x7f080281;
	public static final int center_device_add_scan=0x7f080282;
	public static final int center_device_add_search=0x7f080283;
	public static final int center_device_edit_share=0x7f080284;
	public static final int center_device_edit_share_gray=0x7f080285;
	/**
	 * The four center_devicelist_bg states are ordered linktype, offline, online, update (0x286 to
	 * 0x289). offline comes before online because f precedes n.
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
	/**
	 * The center_my_ names run from about (0x291) to suggestion (0x29e). question_icon and
	 * question_question precede qustion because que sorts before qus.
	 */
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
	/**
	 * center_scene_edit (0x2aa) heads ten suffixed variants. Each action name, such as delete,
	 * rename, startuse and stopuse, is followed directly by its _gray form, and unchoosed closes
	 * the group at 0x2b4.
	 */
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
	/**
	 * center_user (0x2c0) is followed by its seven suffixed names in letter order. password
	 * (0x2c5) precedes passwordagain (0x2c6) because it is the shorter of the two names that share
	 * a start.
	 */
	public static final int center_user=0x7f0802c0;
	public static final int center_user_account=0x7f0802c1;
	public static final int center_user_cancel_bg=0x7f0802c2;
	public static final int center_user_code=0x7f0802c3;
	public static final int center_user_login_bg=0x7f0802c4;
	public static final int center_user_password=0x7f0802c5;
	public static final int center_user_passwordagain=0x7f0802c6;
	public static final int center_user_phone=0x7f0802c7;
	/**
	 * center_view (0x2c8) precedes the six center_voice_ names because i sorts before o.
	 */
	public static final int center_view=0x7f0802c8;
	public static final int center_voice_insert_text=0x7f0802c9;
	public static final int center_voice_insert_voice=0x7f0802ca;
	public static final int center_voice_manger_del=0x7f0802cb;
	public static final int center_voice_return_icon=0x7f0802cc;
	public static final int center_voice_text_insert=0x7f0802cd;
	/**
	 * center_voice_user_icon holds 0x7f0802ce, entry index 718, the highest value in the run that
	 * began at index 14: 718 - 14 + 1 = 705 fields.
	 */
	public static final int center_voice_user_icon=0x7f0802ce;


    /**
     * Values restart here at 0x7f08086b (index 2155) and rise by one per field. The step from
     * 0x2ce above to 0x86b is more than one, so code must not treat the ids as one unbroken range,
     * for example by looping from the first id to the last. scene_device_switch4 precedes
     * scene_device_switches_6 because the digit 4 sorts before e.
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
     * Each scene_icon_ name is followed by its _stop variant, as custom at 0x877 and custom_stop
     * at 0x878. scene_icon_stopuse and scene_icon_willadd have no such partner and take one id
     * each.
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
    /**
     * scene_open, scene_switch_select and scene_text_bg follow the scene_icon_ names in the letter
     * order i, o, s, t. The scrubber_ names come next because the third letter e of scene precedes
     * the r of scrubber.
     */
    public static final int scene_open = 0x7f080887;
    public static final int scene_switch_select = 0x7f080888;
    public static final int scene_text_bg = 0x7f080889;
    public static final int scrubber_control_normal_holo = 0x7f08088a;
    public static final int scrubber_control_pressed_holo = 0x7f08088b;
    public static final int see_scene_more = 0x7f08088c;
    /**
     * seek_bar_progress_dual_light_horizontal precedes seekbar_progress_drawable because, after
     * seek, an underscore sorts before b. For the same reason, select_enter (0x890) precedes the
     * selector_ names, since the underscore sorts before o.
     */
    public static final int seek_bar_progress_dual_light_horizontal = 0x7f08088d;
    public static final int seekbar_progress_drawable = 0x7f08088e;
    public static final int seekbar_thumb = 0x7f08088f;
    public static final int select_enter = 0x7f080890;
    /**
     * The selector_ entries pair plain and _n forms: close then close_n, open then open_n, stop
     * then stop_n. curtain_close, kettle_btn_bg and scene fit in between by their first letters.
     */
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
    /**
     * The nine sensor_air_box_ names take 0x89b to 0x8a3. They follow the selector_ names because
     * sel and sen differ at l and n.
     */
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
    /**
     * setnet_point1 to setnet_point3 (0x8a7 to 0x8a9) precede setnet_point_progress because the
     * digits sort before the underscore.
     */
    public static final int setnet_main = 0x7f0808a6;
    public static final int setnet_point1 = 0x7f0808a7;
    public static final int setnet_point2 = 0x7f0808a8;
    public static final int setnet_point3 = 0x7f0808a9;
    public static final int setnet_point_progress = 0x7f0808aa;
    /**
     * setting (0x8ab) is followed by its suffixed forms enter, new and p in the letter order e, n,
     * p, which makes setting_p 0x8ae.
     */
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
     * six_series_screen_layout_00 to _06 are zero-padded, so text order equals numeric order
     * across 0x8b9 to 0x8bf. layout_edit_bg and layout_edit_item_bg follow because every digit
     * sorts before e.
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
    /**
     * sound_off_sel_blue precedes sound_off_selector because, after sel, an underscore sorts
     * before e. The off trio (0x8c8 to 0x8ca) precedes the on trio because f sorts before n.
     */
    public static final int sound_off_blue = 0x7f0808c8;
    public static final int sound_off_sel_blue = 0x7f0808c9;
    public static final int sound_off_selector = 0x7f0808ca;
    public static final int sound_on_blue = 0x7f0808cb;
    public static final int sound_on_sel_blue = 0x7f0808cc;
    public static final int sound_on_selecotr = 0x7f0808cd;
    public static final int splash = 0x7f0808ce;
    /**
     * The ssh_camera_ names run from 0x8cf to 0x8f5, 39 fields, and mostly come in plain, _blue
     * and _selector forms, ordered that way because b precedes s. ssh_camera_preset, _preset_blue
     * and _preset_selector, for example, take 0x8dd to 0x8df.
     */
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
    /**
     * recode_video and recode_video_off each have _blue and _selector forms. The off group (0x8e2
     * to 0x8e4) sits between recode_video_blue and recode_video_selector because o falls between b
     * and s.
     */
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
    /**
     * The ssh_ic_arrow_ names follow ssh_camera_ because i sorts after c. Each direction lists the
     * plain name, then _blue, then _selector. back also has _black, which precedes _blue because
     * bla sorts before blu, and ssh_ic_arrow_upward holds 0x900, index 2304.
     */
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
    public static final int ssh_ic_arrow_upward = 0x7f080900;
    public static final int ssh_ic_arrow_upward_blue = 0x7f080901;
    public static final int ssh_ic_arrow_upward_selector = 0x7f080902;
    /**
     * stb_nopress and stb_press (0x903, 0x904) follow all ssh_ names because t sorts after s.
     * stopped follows them because b precedes o.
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
    /**
     * sv_item_select_bg and sv_item_unselect_bg fall between the suggest_ names and
     * switches_sync_data_edit, following u < v < w in the second letter.
     */
    public static final int sv_item_select_bg = 0x7f08090c;
    public static final int sv_item_unselect_bg = 0x7f08090d;
    public static final int switches_sync_data_edit = 0x7f08090e;
    public static final int tab_panel_bg = 0x7f08090f;
    public static final int temp_add = 0x7f080910;
    /**
     * temp_doorlock_pwd_countdown_1 to _3 (0x911 to 0x913) sit between temp_add and temp_openlock
     * because d falls between a and o. temp_plus follows because p comes after o.
     */
    public static final int temp_doorlock_pwd_countdown_1 = 0x7f080911;
    public static final int temp_doorlock_pwd_countdown_2 = 0x7f080912;
    public static final int temp_doorlock_pwd_countdown_3 = 0x7f080913;
    public static final int temp_openlock = 0x7f080914;
    public static final int temp_plus = 0x7f080915;
    public static final int test_custom_background = 0x7f080916;
    public static final int text_radius_bg_dr = 0x7f080917;
    /**
     * thermostat_model_ctl and thermostat_model_ctl_grey follow thermostat_model_cool because ct
     * sorts after co. The model, power, temp and wind_speed groups follow one another in the
     * letter order m, p, t, w.
     */
    public static final int thermostat_model_cool = 0x7f080918;
    public static final int thermostat_model_ctl = 0x7f080919;
    public static final int thermostat_model_ctl_grey = 0x7f08091a;
    public static final int thermostat_model_heat = 0x7f08091b;
    public static final int thermostat_power_close = 0x7f08091c;
    public static final int thermostat_power_open = 0x7f08091d;
    public static final int thermostat_temp_decrease = 0x7f08091e;
    public static final int thermostat_temp_increase = 0x7f08091f;
    /**
     * The six thermostat_wind_speed_ names are ordered auto, ctl, ctl_grey, high, low, middle by
     * letter (0x920 to 0x925), so their id order does not follow speed from low to high.
     */
    public static final int thermostat_wind_speed_auto = 0x7f080920;
    public static final int thermostat_wind_speed_ctl = 0x7f080921;
    public static final int thermostat_wind_speed_ctl_grey = 0x7f080922;
    public static final int thermostat_wind_speed_high = 0x7f080923;
    public static final int thermostat_wind_speed_low = 0x7f080924;
    public static final int thermostat_wind_speed_middle = 0x7f080925;
    public static final int time_select = 0x7f080926;
    public static final int time_select_disable = 0x7f080927;
    /**
     * to_recharge_details (0x928) precedes tooltip_frame_dark because, after to, an underscore
     * sorts before o. The tv_ names precede tvir_circle_drbg for the same reason, underscore
     * before i.
     */
    public static final int to_recharge_details = 0x7f080928;
    public static final int tooltip_frame_dark = 0x7f080929;
    public static final int tooltip_frame_light = 0x7f08092a;
    public static final int transpant_bg = 0x7f08092b;
    public static final int tv_ir_back = 0x7f08092c;
    public static final int tv_ir_back_press = 0x7f08092d;
    public static final int tv_nopress = 0x7f08092e;
    public static final int tv_press = 0x7f08092f;
    public static final int tvir_circle_drbg = 0x7f080930;
    /**
     * The ty_ names follow tvir_circle_drbg because v sorts before y in the second letter.
     */
    public static final int ty_color_seek_bar_progress = 0x7f080931;
    public static final int ty_color_seek_bar_thumb = 0x7f080932;
    public static final int ty_light_bg = 0x7f080933;
    public static final int ty_light_white_bg = 0x7f080934;
    /**
     * unknown, updatedefensegate and user follow one another because their second letters n, p and
     * s run that way. The user_ names then extend user, ending with user_save_btn_bg at 0x940.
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
    /**
     * vector_air_un_auto_mode (0x944) precedes vector_air_unlock because, after un, an underscore
     * sorts before l. auto_mode, lock and pm_set come first in the letter order a, l, p.
     */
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
     * The vector_clothing_care_ suffixes are zero-padded two-digit numbers, so the 17 fields from
     * 0x950 to 0x960 follow the numeric order of the suffix. The id cannot be found by adding the
     * suffix to a base, though: care_06 is 0x954, only four above care_01 at 0x950.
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
    /**
     * vector_device_ctl_ close, open and pause each list _n before _p (0x961 to 0x966), ordered by
     * their action names c, o, p. The vector_door_lock_ names follow because device and door
     * differ at e and o.
     */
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
    /**
     * The ten vector_offline_gateway_ names run from 0x988 to 0x991 in letter order, from
     * back_light to time_sync. reboot (0x98e) precedes reboot_service (0x98f) because it is the
     * shorter of the two.
     */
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
    /**
     * The vector_rsd_ names fill the last 50 ids, from 0x992 (2450) to 0x9c3 (2499), all in one
     * rising run.
     */
    public static final int vector_rsd_alarm_notify = 0x7f080992;
    public static final int vector_rsd_alarm_timer_black3 = 0x7f080993;
    public static final int vector_rsd_bottom_sheet_plus = 0x7f080994;
    public static final int vector_rsd_bottom_sheet_subtract = 0x7f080995;
    public static final int vector_rsd_check_the_battery = 0x7f080996;
    public static final int vector_rsd_empty_icon = 0x7f080997;
    /**
     * vector_rsd_ic_1_home to vector_rsd_ic_5_my each come as _black3 then _theme (b before t),
     * ten fields from 0x998 to 0x9a1. The digit prefixes keep them ahead of
     * vector_rsd_ic_add_black3 at 0x9a2.
     */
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
    /**
     * singal_select_theme (0x9b2) precedes singal_unselect_grey9 because s sorts before u.
     */
    public static final int vector_rsd_ic_singal_select_theme = 0x7f0809b2;
    public static final int vector_rsd_ic_singal_unselect_grey9 = 0x7f0809b3;
    public static final int vector_rsd_ic_start_use_black3 = 0x7f0809b4;
    public static final int vector_rsd_ic_start_use_grey9 = 0x7f0809b5;
    public static final int vector_rsd_ic_stop_use_black3 = 0x7f0809b6;
    public static final int vector_rsd_ic_stop_use_grey9 = 0x7f0809b7;
    public static final int vector_rsd_ic_unlock_theme = 0x7f0809b8;
    public static final int vector_rsd_ic_zone_manager_theme = 0x7f0809b9;
    /**
     * The linktype names are ordered 433, 485, bluetooth, direct, nb, with digits first. Each has
     * a grey9 form followed by a white form (g before w), giving ten fields from 0x9ba to 0x9c3.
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
     * vector_rsd_linktype_nb_white holds 0x7f0809c3, index 2499, the highest value in the class.
     * The second run therefore has 2499 - 2155 + 1 = 345 fields.
     */
    public static final int vector_rsd_linktype_nb_white = 0x7f0809c3;
}
