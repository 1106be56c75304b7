/*
 * Maps names to fixed int values that other code looks up by name; there are no methods, no
 * instance state and no call order beyond class initialization. Most fields take a literal in
 * their own declaration, which makes each a compile-time constant that javac copies into every
 * class that reads it, so those reads never load this class. The rest are blank finals that the
 * closing static block assigns once, when the class is first initialized by a read of one of them.
 * Each blank final's assigned value falls between the values of the fields declared just before
 * and after it.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers never need an
 * instance; no constructor is written, so Java supplies a public no-argument one. A field's kind
 * decides how callers compile: an inline literal is substituted into the caller at compile time,
 * while a static-block field is read from this class at run time. Moving a field from one kind to
 * the other changes which callers must be recompiled before they see a new value.
 */
public final class DrawableRes2 {
   /**
    * Inline literal, so this is a constant variable: a caller writing
    * DrawableRes2.abc_ab_share_pack_mtrl_alpha compiles to the literal 2131230734 and does not
    * touch this class at run time. Editing the number here reaches such a caller only once that
    * caller is recompiled as well; a stale build of the caller keeps 2131230734.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
   public static final int abc_action_bar_item_background_material = 2131230735;
   public static final int abc_btn_borderless_material = 2131230736;
   public static final int abc_btn_check_material = 2131230737;
   public static final int abc_btn_check_material_anim = 2131230738;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
   public static final int abc_btn_colored_material = 2131230741;
   public static final int abc_btn_default_mtrl_shape = 2131230742;
   public static final int abc_btn_radio_material = 2131230743;
   public static final int abc_btn_radio_material_anim = 2131230744;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
   /**
    * The digits in these two names are far apart, 00001 and 00012, yet the values are consecutive,
    * 2131230747 and 2131230748, so a value can never be computed from a number inside a name.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;
   public static final int abc_cab_background_internal_bg = 2131230749;
   public static final int abc_cab_background_top_material = 2131230750;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230751;
   public static final int abc_control_background_material = 2131230752;
   public static final int abc_dialog_material_background = 2131230753;
   public static final int abc_edit_text_material = 2131230754;
   public static final int abc_ic_ab_back_material = 2131230755;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;
   public static final int abc_ic_clear_material = 2131230757;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;
   public static final int abc_ic_go_search_api_material = 2131230759;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;
   public static final int abc_ic_menu_overflow_material = 2131230762;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;
   public static final int abc_ic_search_api_material = 2131230766;
   public static final int abc_ic_voice_search_api_material = 2131230767;
   /**
    * In each of the five holo dark/light pairs in this run the dark field is one below the light
    * field, for example abc_item_background_holo_dark 2131230768 and
    * abc_item_background_holo_light 2131230769, and abc_list_selector_holo_dark 2131230780 and
    * abc_list_selector_holo_light 2131230781.
    */
   public static final int abc_item_background_holo_dark = 2131230768;
   public static final int abc_item_background_holo_light = 2131230769;
   public static final int abc_list_divider_material = 2131230770;
   public static final int abc_list_divider_mtrl_alpha = 2131230771;
   public static final int abc_list_focused_holo = 2131230772;
   public static final int abc_list_longpressed_holo = 2131230773;
   public static final int abc_list_pressed_holo_dark = 2131230774;
   public static final int abc_list_pressed_holo_light = 2131230775;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
   public static final int abc_list_selector_background_transition_holo_light = 2131230777;
   public static final int abc_list_selector_disabled_holo_dark = 2131230778;
   public static final int abc_list_selector_disabled_holo_light = 2131230779;
   public static final int abc_list_selector_holo_dark = 2131230780;
   public static final int abc_list_selector_holo_light = 2131230781;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
   public static final int abc_popup_background_mtrl_mult = 2131230783;
   public static final int abc_ratingbar_indicator_material = 2131230784;
   public static final int abc_ratingbar_material = 2131230785;
   public static final int abc_ratingbar_small_material = 2131230786;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
   public static final int abc_seekbar_thumb_material = 2131230792;
   public static final int abc_seekbar_tick_mark_material = 2131230793;
   public static final int abc_seekbar_track_material = 2131230794;
   public static final int abc_spinner_mtrl_am_alpha = 2131230795;
   public static final int abc_spinner_textfield_background_material = 2131230796;
   public static final int abc_star_black_48dp = 2131230797;
   public static final int abc_star_half_black_48dp = 2131230798;
   public static final int abc_switch_thumb_material = 2131230799;
   public static final int abc_switch_track_mtrl_alpha = 2131230800;
   public static final int abc_tab_indicator_material = 2131230801;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230802;
   public static final int abc_text_cursor_material = 2131230803;
   public static final int abc_text_select_handle_left_mtrl = 2131230804;
   public static final int abc_text_select_handle_middle_mtrl = 2131230805;
   public static final int abc_text_select_handle_right_mtrl = 2131230806;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
   public static final int abc_textfield_default_mtrl_alpha = 2131230808;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
   public static final int abc_textfield_search_material = 2131230811;
   public static final int abc_vector_test = 2131230812;
   /**
    * The add_ prefix is part of the key: add_atarwpa1 is 2131230894, atarwpa1 is 2131231154 and
    * bind_device_atarwpa1 is 2131231221, so swapping a name for one that shares its stem silently
    * yields a different number rather than a compile error.
    */
   public static final int add_atarg1a2_add = 2131230813;
   public static final int add_atarg1a3_add = 2131230814;
   public static final int add_atarnaa1_5_add = 2131230815;
   public static final int add_atarnaa2_5_add = 2131230816;
   public static final int add_atarnaa3_5_add = 2131230817;
   public static final int add_atarnaa4_5_add = 2131230818;
   public static final int add_atarnab1_5_add = 2131230819;
   public static final int add_atars1a1_5_add = 2131230820;
   public static final int add_atars1aa_7_add = 2131230821;
   public static final int add_atars1ab_7_add = 2131230822;
   public static final int add_atars1ac_7_add = 2131230823;
   public static final int add_atars1bk_add = 2131230824;
   public static final int add_atars1c1_add = 2131230825;
   public static final int add_atars1ca_add = 2131230826;
   public static final int add_atars2a2_add = 2131230827;
   public static final int add_atars2a4_add = 2131230828;
   public static final int add_atars2a5_add = 2131230829;
   public static final int add_atars3a1_add = 2131230830;
   public static final int add_atars4a1_add = 2131230831;
   public static final int add_atars5a1_add = 2131230832;
   public static final int add_atars6a1_add = 2131230833;
   public static final int add_atars6a2_add = 2131230834;
   public static final int add_atars6a3_add = 2131230835;
   /**
    * Blank final: its value, 2131230836, comes from the static block and lands between
    * add_atars6a3_add's 2131230835 and add_atart3a4_add's 2131230837. Because it is not a constant
    * variable, javac rejects it as a switch case label or annotation value, and the first read of
    * it runs this class's static initializer.
    */
   public static final int add_atart3a3_add;
   public static final int add_atart3a4_add = 2131230837;
   public static final int add_atart4a4_add = 2131230838;
   public static final int add_atart4a6_add = 2131230839;
   public static final int add_atart5a1_add = 2131230840;
   public static final int add_atart5a2_add = 2131230841;
   /**
    * Assigned in the static block to 2131230842, filling the slot between add_atart5a2_add
    * (2131230841) and add_atartbb4_add (2131230843). Deleting its static-block assignment would
    * not leave 0 at run time; javac refuses to compile a blank static final that is not definitely
    * assigned.
    */
   public static final int add_atart5a2_large;
   public static final int add_atartbb4_add = 2131230843;
   public static final int add_atartwa1_add = 2131230844;
   public static final int add_atarw1a1_add = 2131230845;
   public static final int add_atarw1a2_add = 2131230846;
   public static final int add_atarw1a3_add = 2131230847;
   public static final int add_atarw2a1_add = 2131230848;
   public static final int add_atarw2a2_add = 2131230849;
   public static final int add_atarw2a3_add = 2131230850;
   public static final int add_atarw3a1_add = 2131230851;
   public static final int add_atarw3a2_add = 2131230852;
   public static final int add_atarw4a1_add = 2131230853;
   public static final int add_atarw4a2_add = 2131230854;
   public static final int add_atarw4a3_add = 2131230855;
   public static final int add_atarw4a4_add = 2131230856;
   public static final int add_atarw4a5_add = 2131230857;
   /**
    * The three _1 to _3 fields take 2131230858, 2131230859 and 2131230860; the next value,
    * 2131230861, already belongs to add_atarw5a1_add, so a new _4 could not simply take the next
    * number without making two names equal.
    */
   public static final int add_atarw4a6_add_1 = 2131230858;
   public static final int add_atarw4a6_add_2 = 2131230859;
   public static final int add_atarw4a6_add_3 = 2131230860;
   public static final int add_atarw5a1_add = 2131230861;
   public static final int add_atarw5a2_add = 2131230862;
   public static final int add_atarw6a1_add = 2131230863;
   public static final int add_atarw8a1_add = 2131230864;
   public static final int add_atarw9a1_add = 2131230865;
   public static final int add_atarw9a2_add = 2131230866;
   public static final int add_atarwaa1_add = 2131230867;
   public static final int add_atarwaa4_add = 2131230868;
   public static final int add_atarwaa5_add = 2131230869;
   public static final int add_atarwaa7_add = 2131230870;
   public static final int add_atarwac1_add = 2131230871;
   public static final int add_atarwba1_add = 2131230872;
   public static final int add_atarwba2_add = 2131230873;
   public static final int add_atarwba6_add = 2131230874;
   public static final int add_atarwba8_add = 2131230875;
   public static final int add_atarwba9_add = 2131230876;
   public static final int add_atarwbac_add = 2131230877;
   public static final int add_atarwbb1_add = 2131230878;
   public static final int add_atarwbb5_add = 2131230879;
   public static final int add_atarwda1_add = 2131230880;
   public static final int add_atarwea2_add = 2131230881;
   public static final int add_atarwea3_add = 2131230882;
   public static final int add_atarwga1_add = 2131230883;
   public static final int add_atarwha1_add = 2131230884;
   public static final int add_atarwia1_add = 2131230885;
   public static final int add_atarwka1_add = 2131230886;
   public static final int add_atarwla1_add = 2131230887;
   public static final int add_atarwla2_add = 2131230888;
   public static final int add_atarwla4_add = 2131230889;
   public static final int add_atarwlc1_add = 2131230890;
   public static final int add_atarwlc2_add = 2131230891;
   public static final int add_atarwlc3_add = 2131230892;
   public static final int add_atarwma2_add = 2131230893;
   /**
    * These two lack the _add suffix their neighbours carry, yet hold the in-sequence values
    * 2131230894 and 2131230895; callers must spell them exactly as declared, because this class
    * has no add_atarwpa1_add field.
    */
   public static final int add_atarwpa1 = 2131230894;
   public static final int add_atarwpa2 = 2131230895;
   public static final int add_atarwqa4_add = 2131230896;
   public static final int add_atarwra1_add = 2131230897;
   public static final int add_atarwsa1_add = 2131230898;
   /**
    * Three consecutive blank finals; the static block gives them 2131230899, 2131230900 and
    * 2131230901, continuing from add_atarwsa1_add's inline 2131230898 up to add_atarwta1_add's
    * 2131230902. Code outside this class sees these values only after static initialization has
    * finished.
    */
   public static final int add_atarwsa2_add;
   public static final int add_atarwsa3_add;
   public static final int add_atarwsa4_add;
   public static final int add_atarwta1_add = 2131230902;
   public static final int add_atarwwa1_add = 2131230903;
   /**
    * The _1 and _2 fields are inline at 2131230904 and 2131230905; the add_atarwza3_add that
    * follows is a blank final, so a switch over this run can use these two as case labels but not
    * the next one.
    */
   public static final int add_atarwza1_add_1 = 2131230904;
   public static final int add_atarwza1_add_2 = 2131230905;
   /**
    * Static block sets it to 2131230906, one above add_atarwza1_add_2. Reading it from another
    * class compiles to a field read on DrawableRes2 rather than a literal, so a changed value here
    * reaches callers without recompiling them, the reverse of the inline fields around it.
    */
   public static final int add_atarwza3_add;
   public static final int add_atarwza5_add = 2131230907;
   public static final int add_atarwza6_add = 2131230908;
   /**
    * Static-block field set to 2131230909, between add_atarwza6_add (2131230908) and
    * add_atarwza8_add (2131230910). Because of this one field, a switch covering add_atarwza5_add
    * through add_atarwza8_add must test this value outside its case labels.
    */
   public static final int add_atarwza7_add;
   public static final int add_atarwza8_add = 2131230910;
   public static final int add_atarwzaa_add = 2131230911;
   public static final int add_atarz1a1_add = 2131230912;
   public static final int add_atarz4a1_add_1 = 2131230913;
   public static final int add_atarz4a1_add_2 = 2131230914;
   public static final int add_atarz4a1_add_3 = 2131230915;
   public static final int add_atarz4a2_add_1 = 2131230916;
   public static final int add_atarz4a2_add_2 = 2131230917;
   public static final int add_atarz4a2_add_3 = 2131230918;
   public static final int add_atarz4a3_add_1 = 2131230919;
   public static final int add_atarz4a3_add_2 = 2131230920;
   public static final int add_atarz4a3_add_3 = 2131230921;
   public static final int add_atarz4a4_add = 2131230922;
   public static final int add_atarz5a1_add = 2131230923;
   public static final int add_atarz5a2_add = 2131230924;
   public static final int add_atarz6a1_add = 2131230925;
   public static final int add_atarz6a2_add = 2131230926;
   public static final int add_atarz6a3_add = 2131230927;
   public static final int add_atarz7a1_add = 2131230928;
   /**
    * These two are blank finals set to 2131230929 and 2131230930, bracketed by add_atarz7a1_add's
    * inline 2131230928 and add_atarz7a4_add's inline 2131230931.
    */
   public static final int add_atarz7a2_add;
   public static final int add_atarz7a3_add;
   public static final int add_atarz7a4_add = 2131230931;
   /**
    * Static block sets this _large field to 2131230932; the _large names are mixed into the add_
    * run rather than grouped, and this one sits just after the add_ field of the same stem,
    * add_atarz7a4_add at 2131230931.
    */
   public static final int add_atarz7a4_large;
   public static final int add_atarz8a1_add = 2131230933;
   public static final int add_atarz8a2_add = 2131230934;
   public static final int add_atarz8c1_add = 2131230935;
   public static final int add_atarz9a1_add = 2131230936;
   public static final int add_atarz9a2_add = 2131230937;
   /**
    * Blank final set to 2131230938, between add_atarz9a2_add (2131230937) and add_atarzaa1_5_add
    * (2131230939). Like every static-block field it holds int's default 0 only while the static
    * initializer has not reached its assignment, and nothing in this class observes that, since no
    * initializer here reads another field.
    */
   public static final int add_atarz9a2_large;
   public static final int add_atarzaa1_5_add = 2131230939;
   public static final int add_atarzba1_5_add = 2131230940;
   public static final int add_atarzca1_5_add = 2131230941;
   public static final int add_atarzda1_add = 2131230942;
   public static final int add_atarzea1_add = 2131230943;
   public static final int add_atarzea3_add = 2131230944;
   public static final int add_atarzea5_add = 2131230945;
   public static final int add_atarzea6_add = 2131230946;
   public static final int add_atarzec1_add = 2131230947;
   /**
    * The values jump from add_atarzec1_add's 2131230947 to 2131230959 here; callers look constants
    * up by name, so the spacing does not affect them, but it shows that adding one to a field's
    * value does not give the next field.
    */
   public static final int add_sub_device_433_control_center = 2131230959;
   public static final int add_sub_device_433_sender_1 = 2131230960;
   public static final int add_sub_device_433_switch_1 = 2131230961;
   public static final int add_sub_device_433_switch_2 = 2131230962;
   public static final int add_sub_device_433_switch_3 = 2131230963;
   public static final int add_sub_device_433_switch_4 = 2131230964;
   public static final int add_sub_device_air_control = 2131230965;
   public static final int add_sub_device_alarm = 2131230966;
   public static final int add_sub_device_camera = 2131230967;
   public static final int add_sub_device_camera_c2 = 2131230968;
   public static final int add_sub_device_camera_c6 = 2131230969;
   public static final int add_sub_device_fenmeno = 2131230970;
   public static final int add_sub_device_chair = 2131230971;
   public static final int add_sub_device_color_lamp = 2131230972;
   public static final int add_sub_device_control_center = 2131230973;
   public static final int add_sub_device_control_lamp_center = 2131230974;
   public static final int add_sub_device_cooker = 2131230975;
   public static final int add_sub_device_curtain = 2131230976;
   public static final int add_sub_device_doorbell = 2131230977;
   public static final int add_sub_device_doorlock = 2131230978;
   public static final int add_sub_device_fbee_door = 2131230979;
   public static final int add_sub_device_fbee_human = 2131230980;
   public static final int add_sub_device_fbee_temp = 2131230981;
   public static final int add_sub_device_gas_lel_sersor = 2131230982;
   public static final int add_sub_device_infrared = 2131230983;
   public static final int add_sub_device_lamp = 2131230984;
   public static final int add_sub_device_leave_control_center = 2131230985;
   public static final int add_sub_device_velledex = 2131230986;
   public static final int add_sub_device_pm_sersor = 2131230987;
   public static final int add_sub_device_pushwindow = 2131230988;
   public static final int add_sub_device_roller_shutters = 2131230989;
   public static final int add_sub_device_sceneswitch = 2131230990;
   public static final int add_sub_device_slot = 2131230991;
   /**
    * The switchs_1 to switchs_3 rows each come in black, gold and white, numbered 2131230992
    * through 2131231000 in that nested order: count 2 in gold is 2131230992 + 3 × 1 + 1 =
    * 2131230996, matching add_sub_device_switchs_2_gold, and count 3 in white is 2131230992 + 6 +
    * 2 = 2131231000.
    */
   public static final int add_sub_device_switchs_1_black = 2131230992;
   public static final int add_sub_device_switchs_1_gold = 2131230993;
   public static final int add_sub_device_switchs_1_white = 2131230994;
   public static final int add_sub_device_switchs_2_black = 2131230995;
   public static final int add_sub_device_switchs_2_gold = 2131230996;
   public static final int add_sub_device_switchs_2_white = 2131230997;
   public static final int add_sub_device_switchs_3_black = 2131230998;
   public static final int add_sub_device_switchs_3_gold = 2131230999;
   public static final int add_sub_device_switchs_3_white = 2131231000;
   public static final int add_sub_device_thermostat = 2131231001;
   public static final int add_sub_device_voice_control_center = 2131231002;
   public static final int add_sub_device_youbixuan_robot = 2131231003;
   public static final int add_sub_device_zax_combustible_gas = 2131231004;
   public static final int add_sub_device_zax_combustible_gas_with_hand = 2131231005;
   public static final int add_sub_device_zax_door_magnetic = 2131231006;
   public static final int add_sub_device_zax_infrared_human = 2131231007;
   public static final int add_sub_device_zax_smoke = 2131231008;
   public static final int add_sub_device_zax_water_immersion = 2131231009;
   /**
    * These five are blank finals given 2131231012 to 2131231016 by the static block; the inline
    * field before them, add_sub_device_zax_water_immersion, is 2131231009, so their values start
    * three higher, not one.
    */
   public static final int addguide_curtain1;
   public static final int addguide_curtain2;
   public static final int addguide_door_magnetic;
   public static final int addguide_doorlock;
   public static final int addguide_emergency_push_btn;
   /**
    * One of only two inline addguide_ fields, the other being addguide_nblock; every other
    * addguide_ entry is a blank final, so among these names only addguide_gas_lel_sersor and
    * addguide_nblock can serve as switch case labels or annotation values.
    */
   public static final int addguide_gas_lel_sersor = 2131231017;
   /**
    * Static block gives 2131231020, between addguide_gas_lel_sersor's 2131231017 and
    * addguide_nblock's 2131231022; neither neighbour is adjacent to it, so its value cannot be
    * inferred from either.
    */
   public static final int addguide_infrared_sensor;
   public static final int addguide_nblock = 2131231022;
   /**
    * These twelve blank finals run to addguide_zigbee_zax_smoke; the static block numbers them
    * from 2131231023 to 2131231036 but passes over 2131231030 and 2131231032, so addguide_temp_hum
    * is 2131231031 and addguide_zigbee_combustible_gas_with_hand is 2131231033.
    */
   public static final int addguide_rollershutters;
   public static final int addguide_slidingwindow1;
   public static final int addguide_slidingwindow2;
   public static final int addguide_slot;
   public static final int addguide_switch_1;
   public static final int addguide_switch_2;
   public static final int addguide_switch_3;
   public static final int addguide_temp_hum;
   public static final int addguide_zigbee_combustible_gas_with_hand;
   public static final int addguide_zigbee_infrared_sensor;
   public static final int addguide_zigbee_temp_hum;
   public static final int addguide_zigbee_zax_smoke;
   /**
    * After the addguide_ run ends at 2131231036 the inline values resume at 2131231116, a step of
    * 80; value order still matches declaration order across the step.
    */
   public static final int air_mode_cool = 2131231116;
   public static final int air_mode_dry = 2131231117;
   public static final int air_mode_heat = 2131231118;
   public static final int air_mode_wind = 2131231119;
   public static final int air_wind_speed_auto = 2131231120;
   public static final int all_sides_bg = 2131231124;
   /**
    * atarg1a2_large (2131231127) is a different field from add_atarg1a2_add (2131230813); the
    * shared stem alone does not pick a value.
    */
   public static final int atarg1a2_large = 2131231127;
   public static final int atarg1a3_large = 2131231128;
   public static final int atarnaa2_large = 2131231129;
   public static final int atarnaa3_5_large = 2131231130;
   public static final int atarnaa4_5_large = 2131231131;
   public static final int atars2a1 = 2131231132;
   public static final int atars2a3 = 2131231133;
   public static final int atars5a1_large = 2131231134;
   public static final int atars6a1 = 2131231135;
   public static final int atars6a2 = 2131231136;
   public static final int atars6a3 = 2131231137;
   public static final int atart1a1 = 2131231138;
   public static final int atart2a1 = 2131231139;
   public static final int atart3a1 = 2131231140;
   /**
    * Blank final set to 2131231141, in the gap between atart3a1 (2131231140) and atart4a1
    * (2131231142). It shares its stem with add_atart3a4_add, which is inline at 2131230837, so of
    * the two only the add_ form is a compile-time constant.
    */
   public static final int atart3a4_large;
   public static final int atart4a1 = 2131231142;
   /**
    * These three are blank finals given 2131231143, 2131231144 and 2131231145; together with
    * atart3a4_large they make every _large field among the atart names a static-block field, while
    * atart1a1 through atart4a1 are inline.
    */
   public static final int atart4a4_large;
   public static final int atart4a6_large;
   public static final int atart5a1_large;
   public static final int atarw1a2_large = 2131231146;
   public static final int atarwaa4_large = 2131231147;
   public static final int atarwaa7_large = 2131231148;
   public static final int atarwba7_large = 2131231149;
   public static final int atarwfa1 = 2131231150;
   public static final int atarwla1_large = 2131231151;
   public static final int atarwla2_large = 2131231152;
   public static final int atarwla3_large = 2131231153;
   public static final int atarwpa1 = 2131231154;
   public static final int atarwpa2 = 2131231155;
   public static final int atarwsa3_large = 2131231156;
   public static final int atarwwa1_large = 2131231157;
   /**
    * Static block sets atarz6a2_large to 2131231158 and atarz6a3_large to 2131231160, with the
    * inline atarz6a3_addguide at 2131231159 between them, so the three values interleave the two
    * kinds.
    */
   public static final int atarz6a2_large;
   public static final int atarz6a3_addguide = 2131231159;
   public static final int atarz6a3_large;
   /**
    * The values jump from atarz6a3_large's 2131231160 to 2131231174 here.
    */
   public static final int avd_hide_password = 2131231174;
   public static final int avd_show_password = 2131231175;
   public static final int bg_white_radius5_commit = 2131231178;
   public static final int bind_atars1aa_large = 2131231180;
   public static final int bind_atars1ab_large = 2131231181;
   public static final int bind_atars1ac_large = 2131231182;
   public static final int bind_atars1ca_large = 2131231183;
   /**
    * Blank finals set to 2131231184 and 2131231185, between bind_atars1ca_large (2131231183) and
    * bind_atartbb4 (2131231186); the names go from a1 to a3 while the values stay consecutive.
    */
   public static final int bind_atars4a1;
   public static final int bind_atars4a3;
   public static final int bind_atartbb4 = 2131231186;
   public static final int bind_atartwa1 = 2131231187;
   public static final int bind_atarw4a5 = 2131231188;
   public static final int bind_atarw4a6 = 2131231189;
   public static final int bind_atarw9a2 = 2131231190;
   public static final int bind_atarwaa4 = 2131231191;
   public static final int bind_atarwaa5 = 2131231192;
   public static final int bind_atarwba8 = 2131231193;
   public static final int bind_atarwba9 = 2131231194;
   public static final int bind_atarwma2 = 2131231195;
   public static final int bind_atarwsa4 = 2131231196;
   public static final int bind_atarwza3 = 2131231197;
   public static final int bind_atarwza5 = 2131231198;
   public static final int bind_atarwza6 = 2131231199;
   public static final int bind_atarwza7 = 2131231200;
   public static final int bind_atarwza8 = 2131231201;
   public static final int bind_atarzda1 = 2131231202;
   public static final int bind_atarzea1 = 2131231203;
   public static final int bind_atarzea5 = 2131231204;
   public static final int bind_atarzea6 = 2131231205;
   public static final int bind_device_433_channel_receiver_1_large = 2131231206;
   public static final int bind_device_433_circle_switch3_large = 2131231207;
   public static final int bind_device_433_control_center_large = 2131231208;
   public static final int bind_device_433_sender_1_large = 2131231209;
   public static final int bind_device_433_square_switch1_large = 2131231210;
   public static final int bind_device_433_square_switch2_large = 2131231211;
   public static final int bind_device_433_square_switch4_large = 2131231212;
   public static final int bind_device_433_zax_gateway_large = 2131231213;
   public static final int bind_device_air_control_large = 2131231214;
   public static final int bind_device_atarw5a2 = 2131231215;
   public static final int bind_device_atarwbac = 2131231216;
   public static final int bind_device_atarwbb1 = 2131231217;
   public static final int bind_device_atarwda1 = 2131231218;
   public static final int bind_device_atarwda3 = 2131231219;
   public static final int bind_device_atarwha1 = 2131231220;
   public static final int bind_device_atarwpa1 = 2131231221;
   public static final int bind_device_atarwpa2 = 2131231222;
   public static final int bind_device_atarwra1 = 2131231223;
   public static final int bind_device_atarwzaa = 2131231224;
   public static final int bind_device_camera_info1 = 2131231225;
   public static final int bind_device_camera_info2 = 2131231226;
   public static final int bind_device_camera_large = 2131231227;
   public static final int bind_device_camera_large_c2 = 2131231228;
   public static final int bind_device_camera_large_c6 = 2131231229;
   public static final int bind_device_camera_large_ysee = 2131231230;
   /**
    * bind_device_cancel_btn_bg at 2131231231 is followed by bind_device_control_center at
    * 2131231233, a step of two within an otherwise consecutive run.
    */
   public static final int bind_device_cancel_btn_bg = 2131231231;
   public static final int bind_device_control_center = 2131231233;
   public static final int bind_device_cooker_large = 2131231234;
   public static final int bind_device_curtain_large = 2131231235;
   public static final int bind_device_gas_lel_sersor_large = 2131231236;
   public static final int bind_device_infrared_large = 2131231237;
   public static final int bind_device_infrared_large_kk = 2131231238;
   public static final int bind_device_infrared_large_kk_2 = 2131231239;
   public static final int bind_device_leave_control_center = 2131231240;
   public static final int bind_device_light_tuya_large = 2131231241;
   public static final int bind_device_nb_combustible_gas_with_hand = 2131231242;
   public static final int bind_device_next_btn_bg = 2131231243;
   public static final int bind_device_pm_sersor_large = 2131231244;
   public static final int bind_device_roller_shutters_large = 2131231245;
   /**
    * Five blank finals, set by the static block to 2131231246 through 2131231250, exactly filling
    * the span between bind_device_roller_shutters_large (2131231245) and
    * bind_device_scene_switch_large (2131231251).
    */
   public static final int bind_device_scene_atars1bk_large;
   public static final int bind_device_scene_atars2a5_large;
   public static final int bind_device_scene_atars6a1_large;
   public static final int bind_device_scene_atars6a2_large;
   public static final int bind_device_scene_atars6a3_large;
   public static final int bind_device_scene_switch_large = 2131231251;
   public static final int bind_device_slidingwindow_large = 2131231252;
   public static final int bind_device_slot_large = 2131231253;
   public static final int bind_device_slot_tuya_large = 2131231254;
   public static final int bind_device_switches6_large = 2131231255;
   public static final int bind_device_switches_large = 2131231256;
   public static final int bind_device_thermostat_large = 2131231257;
   public static final int bind_device_voice_control_center_large = 2131231258;
   public static final int bind_device_zax_combustible_gas = 2131231259;
   public static final int bind_device_zax_door_magnetic = 2131231260;
   public static final int bind_device_zax_infrared_human = 2131231261;
   public static final int bind_device_zax_smoke = 2131231262;
   public static final int bind_device_zax_water_immersion = 2131231263;
   public static final int bind_infrared_kk_icon = 2131231264;
   public static final int bind_infrared_kk_icon_2 = 2131231265;
   public static final int brvah_sample_footer_loading = 2131231266;
   public static final int brvah_sample_footer_loading_progress = 2131231267;
   public static final int btn_checkbox_checked_mtrl = 2131231268;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231269;
   public static final int btn_checkbox_unchecked_mtrl = 2131231270;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231271;
   public static final int btn_radio_off_mtrl = 2131231278;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131231279;
   public static final int btn_radio_on_mtrl = 2131231280;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131231281;
   public static final int button_dialogx_material_light = 2131231284;
   public static final int button_dialogx_material_night = 2131231285;
   /**
    * The center_ values start at 2131231357 and are spaced irregularly; for example
    * center_empty_icon is 2131231370 and center_my_qustion is 2131231387.
    */
   public static final int center_blue_line_devider = 2131231357;
   public static final int center_dash_line_horizontal = 2131231358;
   public static final int center_empty_icon = 2131231370;
   public static final int center_my_qustion = 2131231387;
   public static final int center_scene_action_added = 2131231391;
   public static final int center_scene_add_arrowdown = 2131231392;
   public static final int center_scene_add_arrowright = 2131231393;
   public static final int center_scene_add_byhand_n = 2131231394;
   public static final int center_scene_add_byhand_p = 2131231395;
   public static final int center_scene_add_byhand_selector = 2131231396;
   public static final int center_scene_add_device = 2131231397;
   public static final int center_scene_add_time_n = 2131231398;
   public static final int center_scene_add_time_p = 2131231399;
   public static final int center_scene_add_time_selector = 2131231400;
   public static final int center_scene_addcourse_bg = 2131231401;
   /**
    * The static block sets center_scene_edit_choosed to 2131231403 and center_scene_edit_unchoosed
    * to 2131231412, a gap of nine, after which center_scene_guide1 and center_scene_guide3 take
    * 2131231413 and 2131231414.
    */
   public static final int center_scene_edit_choosed;
   public static final int center_scene_edit_unchoosed;
   public static final int center_scene_guide1;
   public static final int center_scene_guide3;
   /**
    * The only inline field among the center_scene_guide names, at 2131231415; guide1, guide3 and
    * guide5 are blank finals at 2131231413, 2131231414 and 2131231416, so of these only guide4 can
    * be a switch case label.
    */
   public static final int center_scene_guide4 = 2131231415;
   public static final int center_scene_guide5;
   public static final int center_scene_implement_bg = 2131231417;
   public static final int center_user_cancel_bg = 2131231426;
   public static final int center_user_login_bg = 2131231428;
   public static final int channel_add = 2131231439;
   public static final int channel_minus = 2131231440;
   public static final int checkbox_multi_selector = 2131231441;
   public static final int checkbox_single_selector = 2131231442;
   public static final int child_lock_icon = 2131231443;
   public static final int child_lock_off = 2131231444;
   public static final int child_lock_on = 2131231445;
   public static final int child_lock_selector = 2131231446;
   /**
    * Blank finals set to 2131231447 and 2131231448, filling the span between child_lock_selector
    * (2131231446) and clock_details_record_bg (2131231449); close precedes open both in
    * declaration order and in value.
    */
   public static final int cl_close;
   public static final int cl_open;
   public static final int clock_details_record_bg = 2131231449;
   public static final int clock_details_temp_bg = 2131231450;
   public static final int coloratlas_noround_cus = 2131231453;
   public static final int coupon_display_view_bg = 2131231474;
   public static final int coupon_display_view_submit_bg = 2131231475;
   public static final int coupon_display_view_title_bg = 2131231476;
   public static final int curtain_control_seekbar_progress_drawable = 2131231477;
   public static final int design_fab_background = 2131231481;
   public static final int design_ic_visibility = 2131231482;
   public static final int design_ic_visibility_off = 2131231483;
   public static final int design_password_eye = 2131231484;
   public static final int design_snackbar_background = 2131231485;
   public static final int dev_match_lin_bg = 2131231488;
   /**
    * Starts the device_433 group at 2131231489; the group's values pass over 2131231492 and over
    * 2131231504 through 2131231507, so counting fields from device_433 does not give a member's
    * value.
    */
   public static final int device_433 = 2131231489;
   public static final int device_433_channel_receiver_1 = 2131231490;
   public static final int device_433_circle_switches_3 = 2131231491;
   public static final int device_433_control_center_ring = 2131231493;
   public static final int device_433_control_center_spring = 2131231494;
   public static final int device_433_control_center_spring_tree = 2131231495;
   public static final int device_433_sender_1 = 2131231496;
   public static final int device_433_square_switches_1 = 2131231497;
   public static final int device_433_square_switches_1_1 = 2131231498;
   public static final int device_433_square_switches_2 = 2131231499;
   public static final int device_433_square_switches_2_1 = 2131231500;
   public static final int device_433_square_switches_2_2 = 2131231501;
   public static final int device_433_square_switches_3_2 = 2131231502;
   public static final int device_433_square_switches_4 = 2131231503;
   public static final int device_433_zax_combustible_gas = 2131231508;
   public static final int device_433_zax_combustible_gas_with_hand = 2131231509;
   public static final int device_433_zax_control_center_spring = 2131231510;
   public static final int device_433_zax_door = 2131231511;
   public static final int device_433_zax_gateway = 2131231512;
   public static final int device_433_zax_human = 2131231513;
   public static final int device_433_zax_smoke = 2131231514;
   public static final int device_433_zax_water_immersion = 2131231515;
   public static final int device_arrow = 2131231517;
   public static final int device_arrow_next = 2131231518;
   public static final int device_arrow_prev = 2131231519;
   public static final int device_camera = 2131231520;
   public static final int device_camera_c2 = 2131231521;
   public static final int device_camera_c6 = 2131231522;
   public static final int device_camera_ysee = 2131231523;
   public static final int device_fenmeno = 2131231524;
   public static final int device_chair = 2131231525;
   public static final int device_chart_rb_item_bg = 2131231526;
   public static final int device_control_center_adddevice_1 = 2131231527;
   public static final int device_control_center_adddevice_2 = 2131231528;
   public static final int device_control_center_adddevice_3 = 2131231529;
   public static final int device_control_center_spring = 2131231530;
   public static final int device_control_center_spring_bg = 2131231531;
   public static final int device_control_center_spring_tree = 2131231532;
   public static final int device_cooker = 2131231533;
   /**
    * The four buttons alternate close then open from 2131231534 to 2131231541: for button n, close
    * is 2131231532 + 2n and open is one more, so n = 3 gives 2131231538 and 2131231539.
    */
   public static final int device_ctl_btn_1_close = 2131231534;
   public static final int device_ctl_btn_1_open = 2131231535;
   public static final int device_ctl_btn_2_close = 2131231536;
   public static final int device_ctl_btn_2_open = 2131231537;
   public static final int device_ctl_btn_3_close = 2131231538;
   public static final int device_ctl_btn_3_open = 2131231539;
   public static final int device_ctl_btn_4_close = 2131231540;
   public static final int device_ctl_btn_4_open = 2131231541;
   /**
    * close, close_n, close_p and close_selector take four consecutive values from 2131231542; the
    * open and pause groups repeat that pattern from 2131231546 and 2131231550.
    */
   public static final int device_ctl_close = 2131231542;
   public static final int device_ctl_close_n = 2131231543;
   public static final int device_ctl_close_p = 2131231544;
   public static final int device_ctl_close_selector = 2131231545;
   public static final int device_ctl_open = 2131231546;
   public static final int device_ctl_open_n = 2131231547;
   public static final int device_ctl_open_p = 2131231548;
   public static final int device_ctl_open_selector = 2131231549;
   public static final int device_ctl_pause = 2131231550;
   public static final int device_ctl_pause_n = 2131231551;
   public static final int device_ctl_pause_p = 2131231552;
   public static final int device_ctl_pause_selector = 2131231553;
   public static final int device_ctl_remote_opendoor = 2131231554;
   public static final int device_ctl_slot_btn_close = 2131231555;
   public static final int device_ctl_slot_btn_open = 2131231556;
   public static final int device_curtain = 2131231557;
   public static final int device_curtain_bar_large_icon = 2131231558;
   public static final int device_curtain_bar_large_icon_new = 2131231559;
   public static final int device_curtain_left_large_icon = 2131231560;
   public static final int device_curtain_left_large_icon_new = 2131231561;
   public static final int device_curtain_right_large_icon = 2131231562;
   public static final int device_curtain_right_large_icon_new = 2131231563;
   public static final int device_direct = 2131231564;
   public static final int device_doorlock = 2131231565;
   public static final int device_error = 2131231567;
   public static final int device_function_doorlock_auth_openlock = 2131231568;
   public static final int device_function_doorlock_log = 2131231569;
   public static final int device_function_doorlock_member_setting = 2131231570;
   public static final int device_function_doorlock_remote_openlock = 2131231571;
   public static final int device_gas_lel_sersor = 2131231572;
   public static final int device_human_existense_area = 2131231573;
   public static final int device_human_existense_block = 2131231574;
   public static final int device_human_existense_diffval = 2131231575;
   public static final int device_human_existense_factory = 2131231576;
   public static final int device_human_existense_hold = 2131231577;
   public static final int device_human_existense_led_off = 2131231578;
   public static final int device_human_existense_led_on = 2131231579;
   public static final int device_human_existense_state_abnormal = 2131231580;
   public static final int device_human_existense_state_active = 2131231581;
   public static final int device_human_existense_state_bg = 2131231582;
   public static final int device_human_existense_state_fallow = 2131231583;
   public static final int device_human_existense_state_initial = 2131231584;
   public static final int device_human_existense_state_initial_completed = 2131231585;
   public static final int device_human_existense_state_none = 2131231586;
   public static final int device_human_existense_state_sleep = 2131231587;
   public static final int device_human_existense_top_bg_1 = 2131231588;
   public static final int device_human_existense_top_bg_2 = 2131231589;
   public static final int device_human_fall_down = 2131231590;
   public static final int device_info_item_bar_bg = 2131231591;
   public static final int device_infrared = 2131231592;
   public static final int device_infrared_kk = 2131231593;
   public static final int device_item_camera_bg_n = 2131231594;
   public static final int device_item_camera_bg_p = 2131231595;
   public static final int device_item_camera_bg_selector = 2131231596;
   public static final int device_item_fenmeno_bg_n = 2131231597;
   public static final int device_item_fenmeno_bg_p = 2131231598;
   public static final int device_item_fenmeno_bg_selector = 2131231599;
   public static final int device_item_control_center_bg_n = 2131231600;
   public static final int device_item_control_center_bg_p = 2131231601;
   public static final int device_item_control_center_bg_selector = 2131231602;
   public static final int device_item_curtain_bg_n = 2131231603;
   public static final int device_item_curtain_bg_p = 2131231604;
   public static final int device_item_curtain_bg_selector = 2131231605;
   public static final int device_item_doorlock_bg_n = 2131231606;
   public static final int device_item_doorlock_bg_p = 2131231607;
   public static final int device_item_doorlock_bg_selector = 2131231608;
   public static final int device_item_icon_bg_layer = 2131231609;
   public static final int device_item_infrared_bg_n = 2131231610;
   public static final int device_item_infrared_bg_p = 2131231611;
   public static final int device_item_infrared_bg_selector = 2131231612;
   public static final int device_item_sensor_temp_humi_bg_n = 2131231613;
   public static final int device_item_sensor_temp_humi_bg_p = 2131231614;
   public static final int device_item_sensor_temp_humi_bg_selector = 2131231615;
   public static final int device_item_slidingwindow_bg_n = 2131231616;
   public static final int device_item_slidingwindow_bg_p = 2131231617;
   public static final int device_item_slidingwindow_bg_selector = 2131231618;
   public static final int device_item_slot_bg_n = 2131231619;
   public static final int device_item_slot_bg_p = 2131231620;
   public static final int device_item_slot_bg_selector = 2131231621;
   public static final int device_item_switches_bg_n = 2131231622;
   public static final int device_item_switches_bg_p = 2131231623;
   public static final int device_item_switches_bg_selector = 2131231624;
   public static final int device_item_unknown = 2131231625;
   /**
    * The values jump from device_item_unknown's 2131231625 to device_lamp's 2131231700, a step of
    * 75.
    */
   public static final int device_lamp = 2131231700;
   public static final int device_lamp_color = 2131231701;
   public static final int device_leave_control_center = 2131231702;
   public static final int device_list_offline_bg = 2131231703;
   public static final int device_list_online_bg = 2131231704;
   public static final int device_main_doorlock = 2131231705;
   /**
    * Blank final set to 2131231706 by the static block, between device_main_doorlock (2131231705)
    * and device_main_sensor_co (2131231707); the co field is inline, so the four
    * device_main_sensor_ fields mix both kinds.
    */
   public static final int device_main_sensor_alarm;
   public static final int device_main_sensor_co = 2131231707;
   /**
    * This and device_main_sensor_human are blank finals, set to 2131231708 and 2131231709 in the
    * static block. device_velledex follows at 2131231710.
    */
   public static final int device_main_sensor_door;
   public static final int device_main_sensor_human;
   public static final int device_velledex = 2131231710;
   public static final int device_nb = 2131231711;
   public static final int device_offline = 2131231713;
   public static final int device_online = 2131231714;
   public static final int device_pm_middle_bg = 2131231715;
   public static final int device_pm_sersor = 2131231723;
   /**
    * These four are blank finals set to 2131231724 through 2131231727 in declaration order; the
    * pause and pause_unsel fields after them are inline at 2131231728 and 2131231729, so only the
    * pause pair are compile-time constants.
    */
   public static final int device_pushwin_off;
   public static final int device_pushwin_off_unsel;
   public static final int device_pushwin_on;
   public static final int device_pushwin_on_unsel;
   public static final int device_pushwin_pause = 2131231728;
   public static final int device_pushwin_pause_unsel = 2131231729;
   public static final int device_robot_alpha2 = 2131231731;
   public static final int device_roller_shutters = 2131231732;
   public static final int device_roller_shutters_1 = 2131231733;
   /**
    * The values jump from device_roller_shutters_1's 2131231733 to 2131231746 here.
    */
   public static final int device_sensor_temp_humi = 2131231746;
   /**
    * In each device_series_ pair after this one the bg value is one below the icon value, as with
    * the curtain pair at 2131231751 and 2131231752; this cloud_manager pair is the other way
    * round, with the icon at 2131231747 and system_bg at 2131231748.
    */
   public static final int device_series_cloud_manager_icon = 2131231747;
   public static final int device_series_cloud_manager_system_bg = 2131231748;
   public static final int device_series_control_center_bg = 2131231749;
   public static final int device_series_control_center_icon = 2131231750;
   public static final int device_series_curtain_system_bg = 2131231751;
   public static final int device_series_curtain_system_icon = 2131231752;
   public static final int device_series_door_system_bg = 2131231753;
   public static final int device_series_door_system_icon = 2131231754;
   public static final int device_series_environment_monitor_system_bg = 2131231755;
   public static final int device_series_environment_monitor_system_icon = 2131231756;
   public static final int device_series_household_control_system_bg = 2131231757;
   public static final int device_series_household_control_system_icon = 2131231758;
   public static final int device_series_lighting_system_bg = 2131231759;
   public static final int device_series_lighting_system_icon = 2131231760;
   public static final int device_series_safe_protect_system_bg = 2131231761;
   public static final int device_series_safe_protect_system_icon = 2131231762;
   public static final int device_series_switch_slot_system_bg = 2131231763;
   public static final int device_series_switch_slot_system_icon = 2131231764;
   public static final int device_series_video_music_system_bg = 2131231765;
   public static final int device_series_video_music_system_icon = 2131231766;
   public static final int device_set_timer = 2131231767;
   public static final int device_share = 2131231768;
   public static final int device_share_433_circle_switches_3 = 2131231769;
   public static final int device_share_433_square_switches_1 = 2131231770;
   /**
    * These four are blank finals set to 2131231771 through 2131231774, while
    * device_share_433_zax_water_immersion that ends the group is inline at 2131231775.
    */
   public static final int device_share_433_zax_combustible_gas;
   public static final int device_share_433_zax_door;
   public static final int device_share_433_zax_human;
   public static final int device_share_433_zax_smoke;
   public static final int device_share_433_zax_water_immersion = 2131231775;
   public static final int device_share_colorlamp = 2131231776;
   public static final int device_share_lamp = 2131231778;
   public static final int device_share_leave_control_center = 2131231779;
   public static final int device_share_sceneswitchs = 2131231780;
   public static final int device_share_switches_6 = 2131231781;
   public static final int device_share_thermostat = 2131231782;
   public static final int device_slidingwindow = 2131231784;
   public static final int device_slidingwindow_bg = 2131231785;
   public static final int device_slidingwindow_left = 2131231786;
   public static final int device_slidingwindow_right = 2131231787;
   public static final int device_slot = 2131231788;
   public static final int device_slot_big = 2131231789;
   public static final int device_slot_close_large = 2131231790;
   public static final int device_slot_open_large = 2131231791;
   /**
    * Each of the four switch6 buttons has a close then an open value: close is 2131231794 + 2n and
    * open is one higher, so button 4 gives 2131231802 and 2131231803.
    */
   public static final int device_switch6_1_close_large = 2131231796;
   public static final int device_switch6_1_open_large = 2131231797;
   public static final int device_switch6_2_close_large = 2131231798;
   public static final int device_switch6_2_open_large = 2131231799;
   public static final int device_switch6_3_close_large = 2131231800;
   public static final int device_switch6_3_open_large = 2131231801;
   public static final int device_switch6_4_close_large = 2131231802;
   public static final int device_switch6_4_open_large = 2131231803;
   public static final int device_switch_close_large = 2131231804;
   public static final int device_switch_open_large = 2131231805;
   public static final int device_switches_1 = 2131231806;
   public static final int device_switches_2 = 2131231807;
   public static final int device_switches_3 = 2131231808;
   public static final int device_switches_4 = 2131231809;
   public static final int device_switches_6 = 2131231810;
   public static final int device_switches_bg = 2131231811;
   public static final int device_switches_off = 2131231813;
   public static final int device_switches_on = 2131231814;
   public static final int device_thermostat = 2131231815;
   public static final int device_unknown = 2131231816;
   public static final int device_update = 2131231817;
   public static final int device_version_update_bg = 2131231818;
   public static final int device_version_update_icon = 2131231819;
   public static final int device_voice_control_center = 2131231836;
   public static final int device_waiting_wave_anim = 2131231876;
   public static final int device_wifi = 2131231877;
   public static final int device_zigbee = 2131231878;
   public static final int deviceset_add = 2131231879;
   public static final int deviceset_arrow = 2131231880;
   /**
    * Blank finals set to 2131231883 and 2131231884, lying between deviceset_arrow (2131231880) and
    * deviceset_week_1 (2131231885).
    */
   public static final int deviceset_use_close;
   public static final int deviceset_use_open;
   /**
    * For day n from 1 to 7, deviceset_week_n is 2131231883 + 2n and its _un form is one higher, so
    * n = 7 gives 2131231897 and 2131231898.
    */
   public static final int deviceset_week_1 = 2131231885;
   public static final int deviceset_week_1_un = 2131231886;
   public static final int deviceset_week_2 = 2131231887;
   public static final int deviceset_week_2_un = 2131231888;
   public static final int deviceset_week_3 = 2131231889;
   public static final int deviceset_week_3_un = 2131231890;
   public static final int deviceset_week_4 = 2131231891;
   public static final int deviceset_week_4_un = 2131231892;
   public static final int deviceset_week_5 = 2131231893;
   public static final int deviceset_week_5_un = 2131231894;
   public static final int deviceset_week_6 = 2131231895;
   public static final int deviceset_week_6_un = 2131231896;
   public static final int deviceset_week_7 = 2131231897;
   public static final int deviceset_week_7_un = 2131231898;
   public static final int dis_updatedefensegate = 2131231901;
   public static final int door1 = 2131231902;
   public static final int door2 = 2131231903;
   public static final int door3 = 2131231904;
   public static final int door4 = 2131231905;
   public static final int dual_light_power_on_bg = 2131231912;
   public static final int dual_light_power_on_bottom = 2131231913;
   public static final int dual_light_switch = 2131231916;
   public static final int dual_light_theme_bg = 2131231917;
   public static final int dual_light_theme_btn = 2131231918;
   public static final int dual_light_theme_btn_select = 2131231919;
   public static final int dual_light_theme_btn_unselect = 2131231920;
   public static final int dual_light_warm_icon = 2131231921;
   public static final int dual_light_warm_white_icon = 2131231922;
   public static final int dual_light_white_icon = 2131231923;
   public static final int expire_top_img = 2131231933;
   public static final int fragmentation_help = 2131231966;
   public static final int fragmentation_ic_expandable = 2131231967;
   public static final int fragmentation_ic_right = 2131231968;
   public static final int fragmentation_ic_stack = 2131231969;
   public static final int gateway_join_net_anim = 2131231972;
   public static final int gateway_join_net_anim1 = 2131231973;
   public static final int gateway_join_net_anim2 = 2131231974;
   public static final int gateway_join_net_anim3 = 2131231975;
   public static final int hw_btn_selecter = 2131232029;
   public static final int ic_clock_black_24dp = 2131232052;
   public static final int ic_delete = 2131232058;
   public static final int ic_image = 2131232069;
   public static final int ic_keyboard_black_24dp = 2131232074;
   public static final int ic_mtrl_checked_circle = 2131232088;
   public static final int ic_mtrl_chip_checked_black = 2131232089;
   public static final int ic_mtrl_chip_checked_circle = 2131232090;
   public static final int ic_mtrl_chip_close_circle = 2131232091;
   public static final int ic_scan_black_24dp = 2131232113;
   public static final int ic_settings_black_24dp = 2131232122;
   public static final int ic_wel_indicator = 2131232173;
   public static final int ic_wel_indicator_checked = 2131232174;
   public static final int icon_add = 2131232184;
   public static final int icon_del = 2131232185;
   public static final int icon_popup_close_dark = 2131232187;
   public static final int icon_popup_close_with_bg_dark = 2131232188;
   public static final int icon_quick_action_copy = 2131232189;
   public static final int icon_quick_action_delete_line = 2131232190;
   public static final int icon_quick_action_dict = 2131232191;
   public static final int icon_quick_action_line = 2131232192;
   public static final int icon_quick_action_share = 2131232193;
   public static final int ir_air_mode = 2131232197;
   public static final int ir_air_mode_press = 2131232198;
   public static final int ir_air_power = 2131232199;
   public static final int ir_air_power_press = 2131232200;
   public static final int ir_air_windirec = 2131232201;
   public static final int ir_air_windirec_press = 2131232202;
   public static final int ir_air_winspeed = 2131232203;
   public static final int ir_air_winspeed_press = 2131232204;
   public static final int ir_arrow_bottom = 2131232205;
   public static final int ir_arrow_left = 2131232206;
   public static final int ir_arrow_right = 2131232207;
   public static final int ir_arrow_top = 2131232208;
   public static final int ir_control_info_bg = 2131232209;
   public static final int ir_ctl_add = 2131232210;
   public static final int ir_ctl_back_item_bg = 2131232211;
   public static final int ir_ctl_bg = 2131232212;
   public static final int ir_ctl_ok_bg = 2131232213;
   public static final int ir_ctl_plus = 2131232214;
   public static final int ir_ctl_power = 2131232215;
   public static final int ir_ctl_power_off = 2131232216;
   public static final int ir_ctl_power_off_press = 2131232217;
   public static final int ir_ctl_power_press = 2131232218;
   public static final int ir_ctl_press_bg = 2131232219;
   public static final int ir_custom_template1 = 2131232220;
   public static final int ir_custom_template2 = 2131232221;
   public static final int ir_custom_template3 = 2131232222;
   public static final int ir_custom_template4 = 2131232223;
   public static final int ir_has_resp = 2131232224;
   public static final int ir_has_resp_press = 2131232225;
   public static final int ir_learn_btn_bg = 2131232226;
   public static final int ir_march_power = 2131232227;
   public static final int ir_march_power_done = 2131232228;
   public static final int ir_match_channel_add = 2131232229;
   public static final int ir_match_channel_add_disable = 2131232230;
   public static final int ir_match_channel_add_done = 2131232231;
   public static final int ir_match_channeladd_done = 2131232232;
   public static final int ir_match_cold = 2131232233;
   public static final int ir_match_cold_disable = 2131232234;
   public static final int ir_match_cold_done = 2131232235;
   public static final int ir_match_done = 2131232236;
   public static final int ir_match_left = 2131232237;
   public static final int ir_match_left_disable = 2131232238;
   public static final int ir_match_left_done = 2131232239;
   public static final int ir_match_power = 2131232240;
   public static final int ir_match_power_disable = 2131232241;
   public static final int ir_match_power_done = 2131232242;
   public static final int ir_match_power_off = 2131232243;
   public static final int ir_match_power_off_disable = 2131232244;
   public static final int ir_match_power_off_done = 2131232245;
   public static final int ir_match_up = 2131232246;
   public static final int ir_match_up_disable = 2131232247;
   public static final int ir_match_up_done = 2131232248;
   public static final int ir_match_volum_add_disable = 2131232249;
   public static final int ir_match_volume_add = 2131232250;
   public static final int ir_match_volume_add_done = 2131232251;
   public static final int ir_remote_ctl_bg = 2131232252;
   public static final int ir_remote_ctl_bg_press = 2131232253;
   public static final int ir_remote_menu = 2131232254;
   public static final int ir_remote_menu_press = 2131232255;
   public static final int ir_remote_slient = 2131232256;
   public static final int ir_remote_slient_press = 2131232257;
   public static final int ir_remote_tv = 2131232258;
   public static final int ir_remote_tv_press = 2131232259;
   public static final int ir_template1_bg = 2131232260;
   public static final int ir_template2_bg_selector = 2131232261;
   public static final int ir_template2_left_round_selctor = 2131232262;
   public static final int ir_template2_right_round_selctor = 2131232263;
   public static final int ir_template2_round_bg = 2131232264;
   public static final int ir_timer_bg = 2131232265;
   public static final int ir_transparent = 2131232266;
   public static final int isb_indicator_rounded_corners = 2131232267;
   public static final int isb_indicator_square_corners = 2131232268;
   public static final int item_decoration_divider = 2131232270;
   public static final int item_device_open_close_state_round_rect = 2131232286;
   public static final int item_device_type_round_rect_bg = 2131232287;
   public static final int item_mini_pad_control_bg = 2131232288;
   public static final int item_mini_pad_device_bg = 2131232289;
   /**
    * The eight light_scene_ values are 2131232318 plus the number in the name: 01 is 2131232319
    * and 08 is 2131232326.
    */
   public static final int light_scene_01 = 2131232319;
   public static final int light_scene_02 = 2131232320;
   public static final int light_scene_03 = 2131232321;
   public static final int light_scene_04 = 2131232322;
   public static final int light_scene_05 = 2131232323;
   public static final int light_scene_06 = 2131232324;
   public static final int light_scene_07 = 2131232325;
   public static final int light_scene_08 = 2131232326;
   public static final int main_add_deivce_search_input_bg = 2131232363;
   public static final int main_add_device_search_grey_24dp = 2131232364;
   public static final int main_add_gateway_icon_wifi_name = 2131232365;
   public static final int main_add_gateway_icon_wifi_pwd = 2131232366;
   public static final int main_add_gateway_img_fail = 2131232367;
   public static final int main_add_gateway_item_icon = 2131232368;
   /**
    * Each numbered _anim family starts with its unnumbered field and continues with consecutive
    * numbered ones: the 433 prepare family runs 2131232369 for the base and 2131232370 to
    * 2131232372 for _1 to _3.
    */
   public static final int main_add_gateway_joinnet_prepare_433_anim = 2131232369;
   public static final int main_add_gateway_joinnet_prepare_433_anim_1 = 2131232370;
   public static final int main_add_gateway_joinnet_prepare_433_anim_2 = 2131232371;
   public static final int main_add_gateway_joinnet_prepare_433_anim_3 = 2131232372;
   public static final int main_add_gateway_joinnet_prepare_anim = 2131232373;
   public static final int main_add_gateway_joinnet_prepare_anim_1 = 2131232374;
   public static final int main_add_gateway_joinnet_prepare_anim_2 = 2131232375;
   public static final int main_add_gateway_joinnet_prepare_anim_3 = 2131232376;
   public static final int main_add_gateway_joinnet_prepare_anim_4 = 2131232377;
   public static final int main_add_gateway_link_wifi_anim = 2131232378;
   public static final int main_add_gateway_link_wifi_anim_1 = 2131232379;
   public static final int main_add_gateway_link_wifi_anim_2 = 2131232380;
   public static final int main_add_gateway_link_wifi_anim_3 = 2131232381;
   public static final int main_add_gateway_link_wifi_anim_4 = 2131232382;
   public static final int main_add_gateway_search_anim = 2131232383;
   public static final int main_add_gateway_search_anim_1 = 2131232384;
   public static final int main_add_gateway_search_anim_2 = 2131232385;
   public static final int main_add_gateway_search_anim_3 = 2131232386;
   public static final int main_add_gateway_toast_fail = 2131232387;
   public static final int main_add_gateway_toast_success = 2131232388;
   public static final int main_adddevice_433_channel_receiver_1 = 2131232389;
   public static final int main_adddevice_433_circle_switches_3 = 2131232390;
   public static final int main_adddevice_433_control_center_spring_tree = 2131232391;
   public static final int main_adddevice_433_gateway = 2131232392;
   public static final int main_adddevice_433_sender_1 = 2131232393;
   public static final int main_adddevice_433_square_switches_1 = 2131232394;
   public static final int main_adddevice_433_square_switches_2 = 2131232395;
   public static final int main_adddevice_433_square_switches_4 = 2131232396;
   public static final int main_adddevice_aircondition_control = 2131232397;
   public static final int main_adddevice_camera = 2131232398;
   public static final int main_adddevice_camera_c2 = 2131232399;
   public static final int main_adddevice_camera_c6 = 2131232400;
   public static final int main_adddevice_camera_ysee = 2131232401;
   public static final int main_adddevice_fenmeno = 2131232402;
   /**
    * main_adddevice_chai and main_adddevice_chair are separate fields at 2131232403 and
    * 2131232404, so a one-letter slip in a caller compiles and quietly returns the other value.
    */
   public static final int main_adddevice_chai = 2131232403;
   public static final int main_adddevice_chair = 2131232404;
   public static final int main_adddevice_control_center_spring_tree = 2131232405;
   public static final int main_adddevice_cooker = 2131232406;
   public static final int main_adddevice_curtain = 2131232407;
   public static final int main_adddevice_device_pm_sersor = 2131232408;
   public static final int main_adddevice_doorlock = 2131232409;
   public static final int main_adddevice_gas_lel_sersor = 2131232410;
   public static final int main_adddevice_gateway = 2131232411;
   public static final int main_adddevice_heatcontrol = 2131232412;
   public static final int main_adddevice_help = 2131232413;
   public static final int main_adddevice_home_appliances = 2131232414;
   public static final int main_adddevice_infrared = 2131232415;
   public static final int main_adddevice_infrared_kk = 2131232416;
   public static final int main_adddevice_infrared_treasure = 2131232417;
   public static final int main_adddevice_lamp = 2131232418;
   public static final int main_adddevice_leave_control_center = 2131232419;
   public static final int main_adddevice_lock = 2131232420;
   public static final int main_adddevice_lyj = 2131232421;
   public static final int main_adddevice_velledex = 2131232422;
   public static final int main_adddevice_roller_shutters = 2131232423;
   public static final int main_adddevice_scene_switch = 2131232424;
   public static final int main_adddevice_sensor_temp_humi = 2131232425;
   public static final int main_adddevice_slidingwindow = 2131232426;
   public static final int main_adddevice_slot = 2131232427;
   public static final int main_adddevice_sweep_machine = 2131232428;
   public static final int main_adddevice_switch = 2131232429;
   public static final int main_adddevice_switches_1 = 2131232430;
   public static final int main_adddevice_switches_2 = 2131232431;
   public static final int main_adddevice_switches_3 = 2131232432;
   public static final int main_adddevice_switches_4 = 2131232433;
   public static final int main_adddevice_switches_6 = 2131232434;
   public static final int main_adddevice_thermostat = 2131232435;
   public static final int main_adddevice_voice = 2131232436;
   public static final int main_adddevice_voice_control_center = 2131232437;
   public static final int main_adddevice_water_cleaner = 2131232438;
   public static final int main_adddevice_youbixuan_robot = 2131232439;
   public static final int main_addscebe_color_seekbg = 2131232440;
   public static final int main_addscene_alarm = 2131232441;
   public static final int main_addscene_delay_seekbg = 2131232442;
   public static final int main_addscene_delete = 2131232443;
   public static final int main_addscene_icon = 2131232446;
   public static final int main_addscene_lamp_color = 2131232448;
   public static final int main_addscene_lamp_level = 2131232449;
   public static final int main_addscene_light_bright_bg = 2131232450;
   public static final int main_addscene_light_delay_bg = 2131232451;
   public static final int main_addsensor_cond_selctd = 2131232453;
   public static final int main_btn_submit_bg = 2131232454;
   public static final int main_center_device_item_bg_offline = 2131232455;
   public static final int main_center_device_item_bg_online = 2131232456;
   public static final int main_center_top_img = 2131232457;
   public static final int main_center_top_img_ncov = 2131232458;
   public static final int main_center_top_img_new = 2131232459;
   public static final int main_confirm_icon_select = 2131232460;
   public static final int main_confirm_icon_unselect = 2131232461;
   public static final int main_confirm_item_signal_select = 2131232462;
   public static final int main_delete = 2131232463;
   public static final int main_device_add = 2131232464;
   public static final int main_device_close = 2131232465;
   public static final int main_device_doorlock = 2131232466;
   public static final int main_device_enter = 2131232467;
   public static final int main_device_open = 2131232469;
   public static final int main_device_pause = 2131232470;
   public static final int main_device_power_selected = 2131232471;
   public static final int main_device_power_unselected = 2131232472;
   public static final int main_device_ring = 2131232473;
   public static final int main_device_solt_selected = 2131232476;
   public static final int main_device_solt_unselected = 2131232477;
   public static final int main_handle_fail = 2131232484;
   public static final int main_handle_loading = 2131232485;
   public static final int main_scan_qrcode = 2131232523;
   public static final int manipulator_bg = 2131232530;
   public static final int manipulator_power_bg = 2131232531;
   /**
    * Blank finals set to 2131232532 and 2131232533, right after manipulator_power_bg's inline
    * 2131232531; the background field is a compile-time constant while these two state fields are
    * not.
    */
   public static final int manipulator_power_off;
   public static final int manipulator_power_on;
   public static final int material_cursor_drawable = 2131232534;
   public static final int material_ic_calendar_black_24dp = 2131232535;
   public static final int material_ic_clear_black_24dp = 2131232536;
   public static final int material_ic_edit_black_24dp = 2131232537;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232538;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232539;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232540;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232541;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131232542;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131232543;
   public static final int mini_pad_bg = 2131232551;
   public static final int mini_pad_control_light_off = 2131232552;
   public static final int mini_pad_control_light_on = 2131232553;
   public static final int mini_pad_control_switch_off = 2131232554;
   public static final int mini_pad_control_switch_on = 2131232555;
   public static final int mini_pad_device_edit = 2131232556;
   public static final int mini_pad_scene_02 = 2131232557;
   public static final int mini_pad_scene_07 = 2131232558;
   public static final int mini_pad_scene_08 = 2131232559;
   public static final int mini_pad_scene_11 = 2131232560;
   public static final int mini_pad_scene_custom = 2131232561;
   public static final int mini_pad_scene_edit = 2131232562;
   public static final int mini_pad_scene_game = 2131232563;
   public static final int mini_pad_scene_home = 2131232564;
   public static final int mini_pad_scene_leavehome = 2131232565;
   public static final int mini_pad_scene_meet = 2131232566;
   public static final int mini_pad_scene_movice = 2131232567;
   public static final int mini_pad_scene_sleep = 2131232568;
   public static final int mini_pad_tab_indicator = 2131232569;
   public static final int mini_pad_tab_layout_bg = 2131232570;
   public static final int mini_pad_tab_text_bg = 2131232571;
   public static final int mini_pad_tab_text_color = 2131232572;
   public static final int mtrl_dialog_background = 2131232582;
   public static final int mtrl_dropdown_arrow = 2131232583;
   public static final int mtrl_ic_arrow_drop_down = 2131232584;
   public static final int mtrl_ic_arrow_drop_up = 2131232585;
   public static final int mtrl_ic_cancel = 2131232586;
   public static final int mtrl_ic_error = 2131232587;
   public static final int mtrl_navigation_bar_item_background = 2131232588;
   public static final int mtrl_popupmenu_background = 2131232589;
   public static final int mtrl_popupmenu_background_overlay = 2131232590;
   public static final int mtrl_tabs_default_indicator = 2131232591;
   public static final int velledex_animation = 2131232595;
   /**
    * The eight numbered fields are 2131232605 plus the number in the name, so 1 is 2131232606 and
    * 8 is 2131232613.
    */
   public static final int velledex_list_play_animotion1 = 2131232606;
   public static final int velledex_list_play_animotion2 = 2131232607;
   public static final int velledex_list_play_animotion3 = 2131232608;
   public static final int velledex_list_play_animotion4 = 2131232609;
   public static final int velledex_list_play_animotion5 = 2131232610;
   public static final int velledex_list_play_animotion6 = 2131232611;
   public static final int velledex_list_play_animotion7 = 2131232612;
   public static final int velledex_list_play_animotion8 = 2131232613;
   public static final int my_share_device_icon = 2131232631;
   public static final int navigation_empty_icon = 2131232636;
   public static final int next_page = 2131232643;
   public static final int next_page_press = 2131232644;
   public static final int notification_action_background = 2131232646;
   public static final int notification_bg = 2131232647;
   public static final int notification_bg_low = 2131232648;
   public static final int notification_bg_low_normal = 2131232649;
   public static final int notification_bg_low_pressed = 2131232650;
   public static final int notification_bg_normal = 2131232651;
   public static final int notification_bg_normal_pressed = 2131232652;
   public static final int notification_icon_background = 2131232653;
   public static final int notification_template_icon_bg = 2131232654;
   public static final int notification_template_icon_low_bg = 2131232655;
   public static final int notification_tile_bg = 2131232656;
   public static final int notify_panel_notification_icon_bg = 2131232658;
   /**
    * Blank finals set to 2131232673 and 2131232674, following notify_panel_notification_icon_bg's
    * 2131232658 by a step of 15 and sitting just before offline_top_icon's inline 2131232675.
    */
   public static final int offline_gateway_icon;
   public static final int offline_gateway_wza3_icon;
   public static final int offline_top_icon = 2131232675;
   public static final int pager_layout_item_bg = 2131232682;
   public static final int press_to_match = 2131232714;
   public static final int press_to_match_press = 2131232715;
   public static final int previous_page = 2131232720;
   public static final int previous_page_press = 2131232721;
   public static final int qmui_common_bg_with_radius_and_border = 2131232726;
   public static final int qmui_divider = 2131232727;
   public static final int qmui_divider_bottom_bitmap = 2131232728;
   public static final int qmui_divider_top_bitmap = 2131232729;
   public static final int qmui_icon_checkbox_checked = 2131232730;
   public static final int qmui_icon_checkbox_normal = 2131232731;
   public static final int qmui_icon_checkmark = 2131232732;
   public static final int qmui_icon_chevron = 2131232733;
   public static final int qmui_icon_notify_done = 2131232734;
   public static final int qmui_icon_notify_error = 2131232735;
   public static final int qmui_icon_notify_info = 2131232736;
   public static final int qmui_icon_popup_close = 2131232737;
   public static final int qmui_icon_popup_close_with_bg = 2131232738;
   public static final int qmui_icon_pull_down = 2131232739;
   public static final int qmui_icon_quick_action_more_arrow_left = 2131232740;
   public static final int qmui_icon_quick_action_more_arrow_right = 2131232741;
   public static final int qmui_icon_scroll_bar = 2131232742;
   public static final int qmui_icon_switch_checked = 2131232743;
   public static final int qmui_icon_switch_normal = 2131232744;
   public static final int qmui_icon_tip_new = 2131232745;
   public static final int qmui_icon_topbar_back = 2131232746;
   public static final int qmui_more_horiz_black_24dp = 2131232747;
   public static final int qmui_more_horiz_white_24dp = 2131232748;
   public static final int qmui_pager_layout_item_bg = 2131232749;
   public static final int qmui_popup_arrow_down = 2131232750;
   public static final int qmui_popup_arrow_up = 2131232751;
   public static final int qmui_popup_bg = 2131232752;
   public static final int qmui_radius_button_bg = 2131232753;
   public static final int qmui_radius_button_bg_pressed = 2131232754;
   public static final int qmui_s_app_touch_fix_area_bg = 2131232755;
   public static final int qmui_s_checkbox = 2131232756;
   public static final int qmui_s_icon_switch = 2131232757;
   public static final int qmui_s_list_item_bg_1 = 2131232758;
   public static final int qmui_s_list_item_bg_2 = 2131232759;
   public static final int qmui_s_radius_button_bg = 2131232760;
   public static final int qmui_s_switch_thumb = 2131232761;
   public static final int qmui_s_switch_track = 2131232762;
   public static final int qmui_switch_thumb = 2131232763;
   public static final int qmui_switch_thumb_checked = 2131232764;
   public static final int qmui_switch_track = 2131232765;
   public static final int qmui_switch_track_checked = 2131232766;
   public static final int qmui_tab_panel_bg = 2131232767;
   public static final int qmui_tips_point = 2131232768;
   public static final int qmui_web_explorer_progress = 2131232769;
   public static final int quick_cooling = 2131232770;
   public static final int quick_cooling_select = 2131232771;
   public static final int quick_cooling_un = 2131232772;
   public static final int quick_freeze = 2131232773;
   public static final int quick_freeze_select = 2131232774;
   public static final int quick_freeze_un = 2131232775;
   public static final int rect_dialogx_defalut_edittxt_cursor = 2131232776;
   public static final int rect_dialogx_low_api_material_button_press = 2131232777;
   public static final int rect_dialogx_low_api_material_button_press_night = 2131232778;
   public static final int rect_dialogx_material_bkg_light = 2131232779;
   public static final int rect_dialogx_material_bkg_night = 2131232780;
   public static final int rect_dialogx_material_bottom_bkg_light = 2131232781;
   public static final int rect_dialogx_material_bottom_bkg_night = 2131232782;
   public static final int rect_dialogx_material_button_light_forword = 2131232783;
   public static final int rect_dialogx_material_button_night_forword = 2131232784;
   public static final int rect_dialogx_material_dialogtap = 2131232785;
   public static final int rect_dialogx_material_dialogtap_night = 2131232786;
   public static final int rect_dialogx_material_menu_split_divider = 2131232787;
   public static final int rect_dialogx_material_menu_split_divider_night = 2131232788;
   public static final int rect_dialogx_material_popnotification_bkg = 2131232789;
   public static final int rect_dialogx_material_popnotification_bkg_night = 2131232790;
   public static final int rect_dialogx_material_poptip_bkg = 2131232791;
   public static final int rect_dialogx_material_poptip_bkg_night = 2131232792;
   public static final int rect_dialogx_material_wait_bkg = 2131232793;
   public static final int register_checkbox_selector = 2131232795;
   public static final int rsd_bottom_sheet_bg = 2131232803;
   public static final int rsd_common_cursor = 2131232807;
   public static final int rsd_common_linktype_bg = 2131232808;
   public static final int rsd_copyright = 2131232809;
   public static final int rsd_ic_dream_curtain_close = 2131232813;
   public static final int rsd_ic_dream_curtain_left = 2131232814;
   public static final int rsd_ic_dream_curtain_open = 2131232815;
   public static final int rsd_ic_dream_curtain_pause = 2131232816;
   public static final int rsd_ic_dream_curtain_right = 2131232817;
   public static final int rsd_ic_launcher = 2131232818;
   public static final int rsd_linktype_bg_hasupdate = 2131232819;
   public static final int rsd_linktype_bg_offline = 2131232820;
   public static final int rsd_linktype_bg_online = 2131232821;
   public static final int rsd_qmui_popup_box_bg = 2131232822;
   public static final int rsd_splash = 2131232824;
   public static final int rsd_usb_blue = 2131232825;
   public static final int rsd_usb_greyb = 2131232826;
   public static final int s_app_touch_fix_area_bg = 2131232830;
   public static final int s_list_item_bg_dark_1 = 2131232831;
   public static final int s_list_item_bg_dark_2 = 2131232832;
   public static final int scan_flashlight = 2131232833;
   public static final int scan_image_bg_shape = 2131232834;
   public static final int scan_open_flashlight = 2131232835;
   public static final int scene_config_device_off = 2131232838;
   public static final int scene_config_device_on = 2131232839;
   public static final int scene_device_433_channel_receiver_1 = 2131232843;
   public static final int scene_device_433_circle_switch3 = 2131232844;
   public static final int scene_device_433_sender_1 = 2131232845;
   public static final int scene_device_433_square_switch1 = 2131232846;
   public static final int scene_device_433_square_switch2 = 2131232847;
   public static final int scene_device_433_square_switch4 = 2131232848;
   /**
    * scene_device__timecond, with two underscores, at 2131232849, and scene_device_timecond at
    * 2131232879 are distinct fields thirty apart; the single underscore in a caller decides which
    * value it gets.
    */
   public static final int scene_device__timecond = 2131232849;
   public static final int scene_device_camera = 2131232850;
   public static final int scene_device_camera_c2 = 2131232851;
   public static final int scene_device_camera_c6 = 2131232852;
   public static final int scene_device_camera_ysee = 2131232853;
   public static final int scene_device_fenmeno = 2131232854;
   public static final int scene_device_color_lamp = 2131232855;
   public static final int scene_device_cooker = 2131232856;
   public static final int scene_device_curtain = 2131232857;
   public static final int scene_device_door_lock = 2131232858;
   public static final int scene_device_door_magnetic = 2131232859;
   public static final int scene_device_gas_lel_sersor = 2131232860;
   public static final int scene_device_gw = 2131232861;
   public static final int scene_device_infrared = 2131232862;
   public static final int scene_device_infrared_kk = 2131232863;
   public static final int scene_device_lamp = 2131232864;
   public static final int scene_device_velledex = 2131232865;
   public static final int scene_device_nb_zax_combustible_gas_with_hand = 2131232866;
   public static final int scene_device_pm_sersor = 2131232867;
   public static final int scene_device_push_btn = 2131232868;
   public static final int scene_device_roller_shutters = 2131232869;
   public static final int scene_device_slidwindow = 2131232870;
   public static final int scene_device_slot = 2131232871;
   public static final int scene_device_switch1 = 2131232872;
   public static final int scene_device_switch2 = 2131232873;
   public static final int scene_device_switch3 = 2131232874;
   public static final int scene_device_switch4 = 2131232875;
   public static final int scene_device_switches_6 = 2131232876;
   public static final int scene_device_tem_humidity = 2131232877;
   public static final int scene_device_thermostat = 2131232878;
   public static final int scene_device_timecond = 2131232879;
   public static final int scene_device_voice_control_center = 2131232880;
   public static final int scene_device_zax_combustible_gas = 2131232881;
   public static final int scene_device_zax_door_magnetic = 2131232882;
   public static final int scene_device_zax_infrared_human = 2131232883;
   public static final int scene_device_zax_smoke = 2131232884;
   public static final int scene_device_zax_water_immersion = 2131232885;
   public static final int scene_device_zg_infrared = 2131232886;
   /**
    * Blank finals at 2131232887, 2131232888 and 2131232889; in the scene_icon_ run each base icon
    * is followed by its _stop form at the base value plus one, so scene_icon_game's _stop is
    * 2131232890.
    */
   public static final int scene_icon_custom;
   public static final int scene_icon_custom_stop;
   public static final int scene_icon_game;
   public static final int scene_icon_game_stop = 2131232890;
   /**
    * scene_icon_home is a blank final at 2131232891 while its _stop at 2131232892 is inline;
    * scene_icon_leavehome repeats that split at 2131232893 and 2131232894.
    */
   public static final int scene_icon_home;
   public static final int scene_icon_home_stop = 2131232892;
   public static final int scene_icon_leavehome;
   public static final int scene_icon_leavehome_stop = 2131232894;
   /**
    * The meet and movice icons and their _stop forms are all inline, 2131232895 to 2131232898,
    * unlike the blank-final base icons on either side.
    */
   public static final int scene_icon_meet = 2131232895;
   public static final int scene_icon_meet_stop = 2131232896;
   public static final int scene_icon_movice = 2131232897;
   public static final int scene_icon_movice_stop = 2131232898;
   /**
    * Blank final set to 2131232899, with the inline scene_icon_sleep_stop one higher, closing the
    * run that began with scene_icon_custom at 2131232887.
    */
   public static final int scene_icon_sleep;
   public static final int scene_icon_sleep_stop = 2131232900;
   public static final int scene_icon_stopuse = 2131232901;
   public static final int scene_icon_willadd = 2131232902;
   public static final int scene_switch_select = 2131232904;
   public static final int seek_bar_progress_dual_light_horizontal = 2131232909;
   public static final int sensor_air_box_bg = 2131232923;
   public static final int sensor_air_box_block_bg = 2131232924;
   public static final int sensor_air_box_offline = 2131232925;
   public static final int sensor_air_box_online = 2131232926;
   public static final int sensor_air_box_setting = 2131232929;
   public static final int sensor_air_box_switch_off = 2131232930;
   public static final int sensor_air_box_switch_on = 2131232931;
   public static final int setting_enter = 2131232940;
   /**
    * The seven layout fields are 2131232953 plus the number in the name, 00 to 06, and the tab
    * indicator after them is 2131232962, not 2131232960.
    */
   public static final int six_series_screen_layout_00 = 2131232953;
   public static final int six_series_screen_layout_01 = 2131232954;
   public static final int six_series_screen_layout_02 = 2131232955;
   public static final int six_series_screen_layout_03 = 2131232956;
   public static final int six_series_screen_layout_04 = 2131232957;
   public static final int six_series_screen_layout_05 = 2131232958;
   public static final int six_series_screen_layout_06 = 2131232959;
   public static final int six_series_screen_tab_indicator = 2131232962;
   public static final int smart = 2131232965;
   public static final int smart_select = 2131232966;
   public static final int smart_un = 2131232967;
   public static final int suggest_commit = 2131233032;
   public static final int sv_item_select_bg = 2131233036;
   public static final int sv_item_unselect_bg = 2131233037;
   public static final int tab_panel_bg = 2131233039;
   public static final int temp_add = 2131233040;
   public static final int temp_plus = 2131233045;
   public static final int test_custom_background = 2131233046;
   public static final int to_recharge_details = 2131233064;
   public static final int tooltip_frame_dark = 2131233065;
   public static final int tooltip_frame_light = 2131233066;
   public static final int tv_ir_back = 2131233068;
   public static final int tv_ir_back_press = 2131233069;
   public static final int tvir_circle_drbg = 2131233072;
   public static final int unknown = 2131233077;
   public static final int vector_bind_device_wifi_name_icon = 2131233094;
   public static final int vector_bind_device_wifi_pwd_icon = 2131233095;
   public static final int vector_black_close = 2131233096;
   public static final int vector_blue_register_checkbox_1 = 2131233097;
   public static final int vector_blue_register_checkbox_2 = 2131233098;
   public static final int vector_center_main_device_item_update_white = 2131233099;
   public static final int vector_clock_details_humi_icon = 2131233102;
   public static final int vector_clock_details_temp_icon = 2131233103;
   /**
    * The numbers in these names pass over 05, 08 and 13 while the values stay consecutive from
    * 2131233104 to 2131233120, so _06 is 2131233108 and _20 is 2131233120; the value cannot be
    * derived from the number in the name.
    */
   public static final int vector_clothing_care_01 = 2131233104;
   public static final int vector_clothing_care_02 = 2131233105;
   public static final int vector_clothing_care_03 = 2131233106;
   public static final int vector_clothing_care_04 = 2131233107;
   public static final int vector_clothing_care_06 = 2131233108;
   public static final int vector_clothing_care_07 = 2131233109;
   public static final int vector_clothing_care_09 = 2131233110;
   public static final int vector_clothing_care_10 = 2131233111;
   public static final int vector_clothing_care_11 = 2131233112;
   public static final int vector_clothing_care_12 = 2131233113;
   public static final int vector_clothing_care_14 = 2131233114;
   public static final int vector_clothing_care_15 = 2131233115;
   public static final int vector_clothing_care_16 = 2131233116;
   public static final int vector_clothing_care_17 = 2131233117;
   public static final int vector_clothing_care_18 = 2131233118;
   public static final int vector_clothing_care_19 = 2131233119;
   public static final int vector_clothing_care_20 = 2131233120;
   public static final int vector_device_ctl_close_n = 2131233121;
   public static final int vector_device_ctl_close_p = 2131233122;
   public static final int vector_device_ctl_open_n = 2131233123;
   public static final int vector_device_ctl_open_p = 2131233124;
   public static final int vector_device_ctl_pause_n = 2131233125;
   public static final int vector_device_ctl_pause_p = 2131233126;
   /**
    * Blank finals set to 2131233130 and 2131233131, after vector_device_ctl_pause_p's 2131233126
    * and before vector_ic_device_ctl_close's 2131233133.
    */
   public static final int vector_ic_arrow_back_black3;
   public static final int vector_ic_arrow_back_white;
   public static final int vector_ic_device_ctl_close = 2131233133;
   public static final int vector_ic_device_ctl_open = 2131233134;
   public static final int vector_ic_device_ctl_pause = 2131233135;
   public static final int vector_ncov_point_blue_vector = 2131233157;
   public static final int vector_ncov_point_red_vector = 2131233158;
   public static final int vector_offline_gateway_back_light = 2131233160;
   public static final int vector_offline_gateway_channel_setting = 2131233161;
   public static final int vector_offline_gateway_clean_data = 2131233162;
   public static final int vector_offline_gateway_clock_details = 2131233163;
   public static final int vector_offline_gateway_device_info = 2131233164;
   public static final int vector_offline_gateway_infrared = 2131233165;
   public static final int vector_offline_gateway_reboot = 2131233166;
   public static final int vector_offline_gateway_reboot_service = 2131233167;
   public static final int vector_offline_gateway_rename = 2131233168;
   public static final int vector_offline_gateway_time_sync = 2131233169;
   public static final int vector_rsd_alarm_timer_black3 = 2131233171;
   public static final int vector_rsd_bottom_sheet_plus = 2131233172;
   public static final int vector_rsd_bottom_sheet_subtract = 2131233173;
   public static final int vector_rsd_empty_icon = 2131233175;
   /**
    * Four blank finals for indexes 1 and 2, set to 2131233176 through 2131233179 with black3
    * before theme for each index; the inline voice and message pairs that follow keep the same
    * black3-then-theme order at 2131233180 to 2131233183.
    */
   public static final int vector_rsd_ic_1_home_black3;
   public static final int vector_rsd_ic_1_home_theme;
   public static final int vector_rsd_ic_2_scene_black3;
   public static final int vector_rsd_ic_2_scene_theme;
   public static final int vector_rsd_ic_3_voice_black3 = 2131233180;
   public static final int vector_rsd_ic_3_voice_theme = 2131233181;
   public static final int vector_rsd_ic_4_message_black3 = 2131233182;
   public static final int vector_rsd_ic_4_message_theme = 2131233183;
   /**
    * Blank finals set to 2131233184, 2131233185 and 2131233186, directly after the inline
    * 4_message pair ends at 2131233183.
    */
   public static final int vector_rsd_ic_5_my_black3;
   public static final int vector_rsd_ic_5_my_theme;
   public static final int vector_rsd_ic_add_black3;
   public static final int vector_rsd_ic_classify_theme = 2131233187;
   public static final int vector_rsd_ic_delete_black3 = 2131233188;
   public static final int vector_rsd_ic_delete_grey9 = 2131233189;
   public static final int vector_rsd_ic_doorlock_remote_open_door_theme = 2131233190;
   public static final int vector_rsd_ic_edit_black3 = 2131233191;
   public static final int vector_rsd_ic_edit_grey9 = 2131233192;
   public static final int vector_rsd_ic_hoz_more_black3 = 2131233193;
   /**
    * Blank final set to 2131233194; its black3 sibling vector_rsd_ic_hoz_more_black3 is inline at
    * 2131233193, so the two colours of this name differ in kind.
    */
   public static final int vector_rsd_ic_hoz_more_white;
   public static final int vector_rsd_ic_locked_theme = 2131233195;
   public static final int vector_rsd_ic_parent_tag_orange = 2131233196;
   /**
    * Blank finals set to 2131233197 and 2131233198; vector_rsd_ic_ring_btn_theme right after them
    * is inline at 2131233199.
    */
   public static final int vector_rsd_ic_power_btn_greyb;
   public static final int vector_rsd_ic_power_btn_theme;
   public static final int vector_rsd_ic_ring_btn_theme = 2131233199;
   public static final int vector_rsd_ic_share_black3 = 2131233200;
   public static final int vector_rsd_ic_share_grey9 = 2131233201;
   /**
    * Blank finals set to 2131233202 and 2131233203, between vector_rsd_ic_share_grey9 (2131233201)
    * and vector_rsd_ic_start_use_black3 (2131233204).
    */
   public static final int vector_rsd_ic_singal_select_theme;
   public static final int vector_rsd_ic_singal_unselect_grey9;
   public static final int vector_rsd_ic_start_use_black3 = 2131233204;
   public static final int vector_rsd_ic_start_use_grey9 = 2131233205;
   public static final int vector_rsd_ic_stop_use_black3 = 2131233206;
   public static final int vector_rsd_ic_stop_use_grey9 = 2131233207;
   public static final int vector_rsd_ic_unlock_theme = 2131233208;
   public static final int vector_rsd_ic_zone_manager_theme = 2131233209;
   /**
    * Seven linktype pairs run consecutively from 2131233210 with grey9 first, so each white value
    * is its grey9 value plus one: zigbee is 2131233222 and 2131233223.
    */
   public static final int vector_rsd_linktype_433_grey9 = 2131233210;
   public static final int vector_rsd_linktype_433_white = 2131233211;
   public static final int vector_rsd_linktype_485_grey9 = 2131233212;
   public static final int vector_rsd_linktype_485_white = 2131233213;
   public static final int vector_rsd_linktype_bluetooth_grey9 = 2131233214;
   public static final int vector_rsd_linktype_bluetooth_white = 2131233215;
   public static final int vector_rsd_linktype_direct_grey9 = 2131233216;
   public static final int vector_rsd_linktype_direct_white = 2131233217;
   public static final int vector_rsd_linktype_nb_grey9 = 2131233218;
   public static final int vector_rsd_linktype_nb_white = 2131233219;
   public static final int vector_rsd_linktype_wifi_grey9 = 2131233220;
   public static final int vector_rsd_linktype_wifi_white = 2131233221;
   public static final int vector_rsd_linktype_zigbee_grey9 = 2131233222;
   public static final int vector_rsd_linktype_zigbee_white = 2131233223;
   /**
    * Blank finals set to 2131233232 and 2131233233, after the linktype run ends at 2131233223 and
    * before the inline vector_rsd_usb_greyb at 2131233234.
    */
   public static final int vector_rsd_slot_blue;
   public static final int vector_rsd_slot_greyb;
   public static final int vector_rsd_usb_greyb = 2131233234;
   /**
    * Nine blank finals numbered 2131233236 through 2131233244 in declaration order; none is a
    * compile-time constant, so none can be a switch case label.
    */
   public static final int vector_scene_icon_full_close;
   public static final int vector_scene_icon_full_open;
   public static final int vector_scene_icon_get_up;
   public static final int vector_scene_icon_leisure;
   public static final int vector_scene_icon_meet;
   public static final int vector_scene_icon_night;
   public static final int vector_scene_icon_read;
   public static final int vector_scene_icon_repast;
   public static final int vector_scene_icon_welcome;
   /**
    * The values jump from vector_scene_icon_welcome's 2131233244 to 2131233273 here.
    */
   public static final int vector_we_chat_icon = 2131233273;
   public static final int washer_bottom_bg = 2131233316;
   public static final int washer_icon_device = 2131233317;
   /**
    * Ordered by spelling, not by the number in the name: mode_1 at 2131233320 is followed by
    * mode_10, and mode_1_select sits at 2131233337 after mode_19_select, so a mode's plain and
    * _select values are not always adjacent.
    */
   public static final int washer_icon_mode_0 = 2131233318;
   public static final int washer_icon_mode_0_select = 2131233319;
   public static final int washer_icon_mode_1 = 2131233320;
   public static final int washer_icon_mode_10 = 2131233321;
   public static final int washer_icon_mode_10_select = 2131233322;
   public static final int washer_icon_mode_11 = 2131233323;
   public static final int washer_icon_mode_11_select = 2131233324;
   public static final int washer_icon_mode_13 = 2131233325;
   public static final int washer_icon_mode_13_select = 2131233326;
   public static final int washer_icon_mode_14 = 2131233327;
   public static final int washer_icon_mode_14_select = 2131233328;
   public static final int washer_icon_mode_15 = 2131233329;
   public static final int washer_icon_mode_15_select = 2131233330;
   public static final int washer_icon_mode_16 = 2131233331;
   public static final int washer_icon_mode_16_select = 2131233332;
   public static final int washer_icon_mode_18 = 2131233333;
   public static final int washer_icon_mode_18_select = 2131233334;
   public static final int washer_icon_mode_19 = 2131233335;
   public static final int washer_icon_mode_19_select = 2131233336;
   public static final int washer_icon_mode_1_select = 2131233337;
   public static final int washer_icon_mode_2 = 2131233338;
   public static final int washer_icon_mode_20 = 2131233339;
   public static final int washer_icon_mode_20_select = 2131233340;
   public static final int washer_icon_mode_21 = 2131233341;
   public static final int washer_icon_mode_21_select = 2131233342;
   public static final int washer_icon_mode_26 = 2131233343;
   public static final int washer_icon_mode_26_select = 2131233344;
   public static final int washer_icon_mode_27 = 2131233345;
   public static final int washer_icon_mode_27_select = 2131233346;
   public static final int washer_icon_mode_2_select = 2131233347;
   public static final int washer_icon_mode_3 = 2131233348;
   public static final int washer_icon_mode_3_select = 2131233349;
   public static final int washer_icon_mode_4 = 2131233350;
   public static final int washer_icon_mode_44 = 2131233351;
   public static final int washer_icon_mode_44_select = 2131233352;
   public static final int washer_icon_mode_4_select = 2131233353;
   public static final int washer_icon_mode_5 = 2131233354;
   public static final int washer_icon_mode_5_select = 2131233355;
   public static final int washer_icon_mode_6 = 2131233356;
   public static final int washer_icon_mode_6_select = 2131233357;
   public static final int washer_icon_mode_7 = 2131233358;
   public static final int washer_icon_mode_7_select = 2131233359;
   public static final int washer_icon_mode_9 = 2131233360;
   public static final int washer_icon_mode_9_select = 2131233361;
   /**
    * The add and del families each take three consecutive values in select, selector, unselect
    * order, 2131233362 to 2131233364 and 2131233365 to 2131233367; the del unselect name is
    * spelled washer_icon_mode_del_unslect.
    */
   public static final int washer_icon_mode_add_select = 2131233362;
   public static final int washer_icon_mode_add_selector = 2131233363;
   public static final int washer_icon_mode_add_unselect = 2131233364;
   public static final int washer_icon_mode_del_select = 2131233365;
   public static final int washer_icon_mode_del_selector = 2131233366;
   public static final int washer_icon_mode_del_unslect = 2131233367;
   public static final int washer_icon_power = 2131233368;
   public static final int washer_icon_reservation = 2131233369;
   public static final int washer_icon_switch_off = 2131233370;
   public static final int washer_icon_switch_on = 2131233371;
   public static final int washer_icon_switch_selector = 2131233372;
   public static final int washer_item_bg = 2131233373;
   public static final int washer_mode_item_bg = 2131233374;
   public static final int washer_mode_item_bg_selector = 2131233375;
   public static final int washer_mode_item_bg_un = 2131233376;
   public static final int washer_star_bg = 2131233377;
   public static final int web_explorer_progress = 2131233394;
   public static final int wheel = 2131233395;
   public static final int wind_direc_bottom = 2131233401;
   public static final int wind_direc_middle = 2131233402;
   public static final int wind_direc_top = 2131233403;
   public static final int wind_speed_low = 2131233404;
   public static final int wind_speed_max = 2131233405;
   public static final int wind_speed_middle = 2131233406;
   /**
    * The last and largest declared value, 2131233566, is still below Integer.MAX_VALUE
    * (2147483647), so each literal fits an int without a suffix; the largest static-block value is
    * 2131233244.
    */
   public static final int zxing_scan_line = 2131233566;

   static {
      // Runs once, when the JVM initializes DrawableRes2; the first read of any blank final
      // triggers it, while reads of inline constants never do. Each blank final must be assigned
      // exactly once here: javac rejects one left unassigned or assigned twice. A thread that
      // reads a field while another thread is initializing the class waits until initialization
      // completes, so it sees these values.
      add_atart3a3_add = 2131230836;
      add_atart5a2_large = 2131230842;
      add_atarwsa2_add = 2131230899;
      add_atarwsa3_add = 2131230900;
      add_atarwsa4_add = 2131230901;
      // Every right-hand side here is a literal and no statement reads another field, so the
      // statements could be reordered with the same result; keeping declaration order makes it
      // easy to check each value against its neighbours.
      add_atarwza3_add = 2131230906;
      add_atarwza7_add = 2131230909;
      add_atarz7a2_add = 2131230929;
      add_atarz7a3_add = 2131230930;
      add_atarz7a4_large = 2131230932;
      add_atarz9a2_large = 2131230938;
      // The nineteen addguide_ assignments start here; giving one a value already held by another
      // field would make two names compare equal, so a caller testing for addguide_curtain1
      // (2131231012) would also match any field set to the same number.
      addguide_curtain1 = 2131231012;
      addguide_curtain2 = 2131231013;
      addguide_door_magnetic = 2131231014;
      addguide_doorlock = 2131231015;
      addguide_emergency_push_btn = 2131231016;
      addguide_infrared_sensor = 2131231020;
      addguide_rollershutters = 2131231023;
      addguide_slidingwindow1 = 2131231024;
      addguide_slidingwindow2 = 2131231025;
      addguide_slot = 2131231026;
      addguide_switch_1 = 2131231027;
      addguide_switch_2 = 2131231028;
      addguide_switch_3 = 2131231029;
      addguide_temp_hum = 2131231031;
      addguide_zigbee_combustible_gas_with_hand = 2131231033;
      addguide_zigbee_infrared_sensor = 2131231034;
      addguide_zigbee_temp_hum = 2131231035;
      addguide_zigbee_zax_smoke = 2131231036;
      // The four atart _large assignments, 2131231141 and 2131231143 to 2131231145, are
      // interrupted only by atart4a1's inline 2131231142 in declaration order.
      atart3a4_large = 2131231141;
      atart4a4_large = 2131231143;
      atart4a6_large = 2131231144;
      atart5a1_large = 2131231145;
      // atarz6a2_large gets 2131231158 and atarz6a3_large 2131231160, skipping the inline
      // atarz6a3_addguide's 2131231159.
      atarz6a2_large = 2131231158;
      atarz6a3_large = 2131231160;
      // The only two bind_ fields without the device_ part that are set here; every other
      // bind_atar field is inline.
      bind_atars4a1 = 2131231184;
      bind_atars4a3 = 2131231185;
      // The five bind_device_scene_ fields get consecutive values 2131231246 to 2131231250, one
      // per statement, in declaration order.
      bind_device_scene_atars1bk_large = 2131231246;
      bind_device_scene_atars2a5_large = 2131231247;
      bind_device_scene_atars6a1_large = 2131231248;
      bind_device_scene_atars6a2_large = 2131231249;
      bind_device_scene_atars6a3_large = 2131231250;
      // center_scene_edit_choosed at 2131231403 and center_scene_edit_unchoosed at 2131231412 are
      // nine apart although declared side by side.
      center_scene_edit_choosed = 2131231403;
      center_scene_edit_unchoosed = 2131231412;
      center_scene_guide1 = 2131231413;
      center_scene_guide3 = 2131231414;
      center_scene_guide5 = 2131231416;
      // cl_close and cl_open receive 2131231447 and 2131231448; these two lines are the only place
      // their values are set.
      cl_close = 2131231447;
      cl_open = 2131231448;
      // The three device_main_sensor_ assignments, 2131231706, 2131231708 and 2131231709, step
      // around device_main_sensor_co's inline 2131231707.
      device_main_sensor_alarm = 2131231706;
      device_main_sensor_door = 2131231708;
      device_main_sensor_human = 2131231709;
      // The four pushwin assignments run 2131231724 to 2131231727, immediately before the inline
      // pause pair.
      device_pushwin_off = 2131231724;
      device_pushwin_off_unsel = 2131231725;
      device_pushwin_on = 2131231726;
      device_pushwin_on_unsel = 2131231727;
      // The four zax assignments run 2131231771 to 2131231774 and stop one short of the inline
      // water_immersion value 2131231775.
      device_share_433_zax_combustible_gas = 2131231771;
      device_share_433_zax_door = 2131231772;
      device_share_433_zax_human = 2131231773;
      device_share_433_zax_smoke = 2131231774;
      // deviceset_use_close gets 2131231883 and deviceset_use_open 2131231884, two below
      // deviceset_week_1's inline 2131231885 and the week formula's base.
      deviceset_use_close = 2131231883;
      deviceset_use_open = 2131231884;
      // manipulator_power_off at 2131232532 and manipulator_power_on at 2131232533; off precedes
      // on in value as in declaration.
      manipulator_power_off = 2131232532;
      manipulator_power_on = 2131232533;
      // Both offline_gateway_ icon fields are set here, to 2131232673 and 2131232674.
      offline_gateway_icon = 2131232673;
      offline_gateway_wza3_icon = 2131232674;
      // Six scene_icon_ base fields are set from here, 2131232887 to 2131232899, together with
      // scene_icon_custom_stop; all other _stop forms are inline.
      scene_icon_custom = 2131232887;
      scene_icon_custom_stop = 2131232888;
      scene_icon_game = 2131232889;
      scene_icon_home = 2131232891;
      scene_icon_leavehome = 2131232893;
      scene_icon_sleep = 2131232899;
      // The two arrow_back colours, black3 at 2131233130 and white at 2131233131.
      vector_ic_arrow_back_black3 = 2131233130;
      vector_ic_arrow_back_white = 2131233131;
      // The home and scene tab fields, 2131233176 to 2131233179, alternate black3 and theme.
      vector_rsd_ic_1_home_black3 = 2131233176;
      vector_rsd_ic_1_home_theme = 2131233177;
      vector_rsd_ic_2_scene_black3 = 2131233178;
      vector_rsd_ic_2_scene_theme = 2131233179;
      // The 5_my pair and add_black3, 2131233184 to 2131233186, are set together although
      // add_black3 belongs to a different name pattern.
      vector_rsd_ic_5_my_black3 = 2131233184;
      vector_rsd_ic_5_my_theme = 2131233185;
      vector_rsd_ic_add_black3 = 2131233186;
      // The white hoz_more field gets 2131233194, one above its inline black3 sibling.
      vector_rsd_ic_hoz_more_white = 2131233194;
      // Both power_btn colours, greyb at 2131233197 and theme at 2131233198.
      vector_rsd_ic_power_btn_greyb = 2131233197;
      vector_rsd_ic_power_btn_theme = 2131233198;
      // The singal select and unselect fields, 2131233202 and 2131233203.
      vector_rsd_ic_singal_select_theme = 2131233202;
      vector_rsd_ic_singal_unselect_grey9 = 2131233203;
      // The two slot fields, blue at 2131233232 and greyb at 2131233233.
      vector_rsd_slot_blue = 2131233232;
      vector_rsd_slot_greyb = 2131233233;
      // The final nine assignments set the vector_scene_icon_ fields from 2131233236 to
      // 2131233244; once the last one runs, initialization is complete and every blank final in
      // the class holds its value.
      vector_scene_icon_full_close = 2131233236;
      vector_scene_icon_full_open = 2131233237;
      vector_scene_icon_get_up = 2131233238;
      vector_scene_icon_leisure = 2131233239;
      vector_scene_icon_meet = 2131233240;
      vector_scene_icon_night = 2131233241;
      vector_scene_icon_read = 2131233242;
      vector_scene_icon_repast = 2131233243;
      vector_scene_icon_welcome = 2131233244;
   }
}
