/*
 * Maps each listed name to a fixed int value, and holds no methods and no mutable state. Each
 * field is a public static final int set from a literal, so it is a compile-time constant. Its
 * value is copied into any class that uses it when that class is compiled, and it can serve as a
 * switch case label. Names appear in alphabetical order and values rise strictly in that same
 * order, so no two names share a value. Consecutive runs of values are broken by skipped numbers,
 * so a value cannot be derived from a neighbour's value.
 */
package resources2;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the default one
 * exists, but an instance gives nothing that the static fields don't already give. Because users
 * hold copies of these numbers, changing a value here leaves any class not recompiled with the old
 * number.
 */
public final class DrawableIds {
  /**
   * 2131230734 is the smallest value in the class. The abc_ names that follow each take the next
   * integer, up to 2131230796.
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

  /**
   * Skips 2131230797 and 2131230798. The previous value is 2131230796, so adding 1 to
   * abc_spinner_textfield_background_material does not reach this constant.
   */
  public static final int abc_switch_thumb_material = 2131230799;

  public static final int abc_switch_track_mtrl_alpha = 2131230800;

  public static final int abc_tab_indicator_material = 2131230801;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230802;

  public static final int abc_text_cursor_material = 2131230803;

  /**
   * Skips 2131230804 through 2131230806. The previous value is abc_text_cursor_material at
   * 2131230803, so this run restarts at 2131230807.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_material = 2131230811;

  public static final int abc_vector_test = 2131230812;

  /**
   * The add_ names begin at 2131230813, exactly one above abc_vector_test at 2131230812. The
   * numbering runs on without a break across the prefix change.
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

  public static final int add_atart3a3_add = 2131230836;

  public static final int add_atart3a4_add = 2131230837;

  public static final int add_atart4a4_add = 2131230838;

  public static final int add_atart4a6_add = 2131230839;

  public static final int add_atart5a1_add = 2131230840;

  public static final int add_atart5a2_add = 2131230841;

  /**
   * Skips 2131230842. add_atart5a2_add is 2131230841 and this constant is 2131230843.
   */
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
   * The _1, _2 and _3 suffixes make three separate constants with consecutive values 2131230858,
   * 2131230859 and 2131230860. Each must be referenced by its full name, because no lookup here
   * joins them.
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

  public static final int add_atarwpa1 = 2131230894;

  public static final int add_atarwpa2 = 2131230895;

  public static final int add_atarwqa4_add = 2131230896;

  public static final int add_atarwra1_add = 2131230897;

  public static final int add_atarwsa1_add = 2131230898;

  public static final int add_atarwsa2_add = 2131230899;

  public static final int add_atarwsa3_add = 2131230900;

  public static final int add_atarwsa4_add = 2131230901;

  public static final int add_atarwta1_add = 2131230902;

  public static final int add_atarwwa1_add = 2131230903;

  /**
   * A second suffixed pair: 2131230904 and 2131230905. The unsuffixed add_atarwza3_add follows at
   * 2131230906.
   */
  public static final int add_atarwza1_add_1 = 2131230904;

  public static final int add_atarwza1_add_2 = 2131230905;

  public static final int add_atarwza3_add = 2131230906;

  public static final int add_atarwza5_add = 2131230907;

  public static final int add_atarwza6_add = 2131230908;

  public static final int add_atarwza7_add = 2131230909;

  public static final int add_atarwza8_add = 2131230910;

  public static final int add_atarwzaa_add = 2131230911;

  public static final int add_atarz1a1_add = 2131230912;

  /**
   * Nine suffixed names follow, three for each of add_atarz4a1, add_atarz4a2 and add_atarz4a3,
   * running consecutively from 2131230913 to 2131230921.
   */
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

  public static final int add_atarz7a2_add = 2131230929;

  public static final int add_atarz7a3_add = 2131230930;

  public static final int add_atarz7a4_add = 2131230931;

  /**
   * Skips 2131230932. add_atarz7a4_add is 2131230931 and this constant is 2131230933.
   */
  public static final int add_atarz8a1_add = 2131230933;

  public static final int add_atarz8a2_add = 2131230934;

  public static final int add_atarz8c1_add = 2131230935;

  public static final int add_atarz9a1_add = 2131230936;

  public static final int add_atarz9a2_add = 2131230937;

  /**
   * Skips 2131230938. add_atarz9a2_add is 2131230937 and this constant is 2131230939.
   */
  public static final int add_atarzaa1_5_add = 2131230939;

  public static final int add_atarzba1_5_add = 2131230940;

  public static final int add_atarzca1_5_add = 2131230941;

  public static final int add_atarzda1_add = 2131230942;

  public static final int add_atarzea1_add = 2131230943;

  public static final int add_atarzea3_add = 2131230944;

  public static final int add_atarzea5_add = 2131230945;

  public static final int add_atarzea6_add = 2131230946;

  /**
   * 2131230947 is the last value of the add_ names. The next constant sits well above it.
   */
  public static final int add_atarzec1_add = 2131230947;

  /**
   * Jumps from 2131230947 to 2131231127, a difference of 180, so 179 values between the two are
   * not used by any name here.
   */
  public static final int atarg1a2_large = 2131231127;

  public static final int atarg1a3_large = 2131231128;

  public static final int atarnaa2_large = 2131231129;

  public static final int atarnaa3_5_large = 2131231130;

  public static final int atarnaa4_5_large = 2131231131;

  /**
   * These two names carry no _large suffix, unlike their neighbours. They still sort
   * alphabetically among them, and their values stay in that order.
   */
  public static final int atars2a1 = 2131231132;

  public static final int atars2a3 = 2131231133;

  public static final int atars5a1_large = 2131231134;

  /**
   * Skips 2131231135 through 2131231137. atars5a1_large is 2131231134.
   */
  public static final int atart1a1 = 2131231138;

  public static final int atart2a1 = 2131231139;

  public static final int atart3a1 = 2131231140;

  /**
   * Skips 2131231141. atart3a1 is 2131231140.
   */
  public static final int atart4a1 = 2131231142;

  /**
   * Skips 2131231143 and 2131231144. atart4a1 is 2131231142.
   */
  public static final int atart5a1_large = 2131231145;

  public static final int atarw1a2_large = 2131231146;

  public static final int atarwaa4_large = 2131231147;

  public static final int atarwaa7_large = 2131231148;

  /**
   * Skips 2131231149. atarwaa7_large is 2131231148.
   */
  public static final int atarwfa1 = 2131231150;

  public static final int atarwla1_large = 2131231151;

  public static final int atarwla2_large = 2131231152;

  /**
   * Skips 2131231153. atarwla2_large is 2131231152.
   */
  public static final int atarwpa1 = 2131231154;

  public static final int atarwpa2 = 2131231155;

  /**
   * Skips 2131231156. atarwpa2 is 2131231155.
   */
  public static final int atarwwa1_large = 2131231157;

  /**
   * Skips 2131231158. This name and atarz6a3_large sort next to each other, so they hold the
   * neighbouring values 2131231159 and 2131231160.
   */
  public static final int atarz6a3_addguide = 2131231159;

  public static final int atarz6a3_large = 2131231160;

  /**
   * The bind_ names begin at 2131231180, 20 above atarz6a3_large at 2131231160, so 19 values are
   * skipped.
   */
  public static final int bind_atars1aa_large = 2131231180;

  public static final int bind_atars1ab_large = 2131231181;

  public static final int bind_atars1ac_large = 2131231182;

  public static final int bind_atars1ca_large = 2131231183;

  public static final int bind_atars4a1 = 2131231184;

  public static final int bind_atars4a3 = 2131231185;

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

  /**
   * The bind_device_ names are part of the same alphabetical run as the other bind_ names. They
   * continue from bind_atarzea6 at 2131231205 with 2131231206.
   */
  public static final int bind_device_433_channel_receiver_1_large = 2131231206;

  public static final int bind_device_433_circle_switch3_large = 2131231207;

  public static final int bind_device_433_control_center_large = 2131231208;

  public static final int bind_device_433_sender_1_large = 2131231209;

  public static final int bind_device_433_square_switch1_large = 2131231210;

  public static final int bind_device_433_square_switch2_large = 2131231211;

  public static final int bind_device_433_square_switch4_large = 2131231212;

  public static final int bind_device_433_zax_gateway_large = 2131231213;

  /**
   * Skips 2131231214 and 2131231215. bind_device_433_zax_gateway_large is 2131231213.
   */
  public static final int bind_device_atarwbac = 2131231216;

  public static final int bind_device_atarwbb1 = 2131231217;

  /**
   * Skips six values, 2131231218 through 2131231223, between bind_device_atarwbb1 at 2131231217
   * and this constant.
   */
  public static final int bind_device_atarwzaa = 2131231224;

  /**
   * Skips 2131231225 and 2131231226.
   */
  public static final int bind_device_camera_large = 2131231227;

  public static final int bind_device_camera_large_c2 = 2131231228;

  public static final int bind_device_camera_large_c6 = 2131231229;

  public static final int bind_device_camera_large_ysee = 2131231230;

  /**
   * Skips 2131231231 and 2131231232. bind_device_camera_large_ysee is 2131231230.
   */
  public static final int bind_device_control_center = 2131231233;

  public static final int bind_device_cooker_large = 2131231234;

  public static final int bind_device_curtain_large = 2131231235;

  public static final int bind_device_gas_lel_sersor_large = 2131231236;

  public static final int bind_device_infrared_large = 2131231237;

  public static final int bind_device_infrared_large_kk = 2131231238;

  public static final int bind_device_infrared_large_kk_2 = 2131231239;

  /**
   * Skips 2131231240. bind_device_infrared_large_kk_2 is 2131231239.
   */
  public static final int bind_device_light_tuya_large = 2131231241;

  /**
   * Skips 2131231242 and 2131231243.
   */
  public static final int bind_device_pm_sersor_large = 2131231244;

  public static final int bind_device_roller_shutters_large = 2131231245;

  public static final int bind_device_scene_atars1bk_large = 2131231246;

  public static final int bind_device_scene_atars2a5_large = 2131231247;

  public static final int bind_device_scene_atars6a1_large = 2131231248;

  public static final int bind_device_scene_atars6a2_large = 2131231249;

  public static final int bind_device_scene_atars6a3_large = 2131231250;

  public static final int bind_device_scene_switch_large = 2131231251;

  public static final int bind_device_slidingwindow_large = 2131231252;

  public static final int bind_device_slot_large = 2131231253;

  public static final int bind_device_slot_tuya_large = 2131231254;

  public static final int bind_device_switches6_large = 2131231255;

  public static final int bind_device_switches_large = 2131231256;

  public static final int bind_device_thermostat_large = 2131231257;

  public static final int bind_device_voice_control_center_large = 2131231258;

  /**
   * The btn_ names begin at 2131231268, 10 above bind_device_voice_control_center_large at
   * 2131231258, so 9 values are skipped.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231268;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231269;

  public static final int btn_checkbox_unchecked_mtrl = 2131231270;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231271;

  /**
   * Skips six values, 2131231272 through 2131231277. The radio constants then take four
   * consecutive values ending at 2131231281.
   */
  public static final int btn_radio_off_mtrl = 2131231278;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231279;

  public static final int btn_radio_on_mtrl = 2131231280;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231281;

  /**
   * The device_series_ names begin at 2131231747, 466 above 2131231281, so 465 values are skipped.
   * Each series name comes as a bg and icon pair in neighbouring values, but alphabetical order
   * decides which comes first. Here icon is 2131231747 and bg is 2131231748, while the
   * control_center bg is 2131231749 and its icon is 2131231750. So "bg plus one equals icon" does
   * not hold for every pair.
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

  /**
   * The device_share_ names begin at 2131231769. This skips 2131231767 and 2131231768 after
   * device_series_video_music_system_icon at 2131231766.
   */
  public static final int device_share_433_circle_switches_3 = 2131231769;

  public static final int device_share_433_square_switches_1 = 2131231770;

  public static final int device_share_433_zax_combustible_gas = 2131231771;

  public static final int device_share_433_zax_door = 2131231772;

  public static final int device_share_433_zax_human = 2131231773;

  public static final int device_share_433_zax_smoke = 2131231774;

  /**
   * Skips six values, 2131231775 through 2131231780. device_share_433_zax_smoke is 2131231774.
   */
  public static final int device_share_switches_6 = 2131231781;

  public static final int device_share_thermostat = 2131231782;

  /**
   * The notification_ names begin at 2131232646, 864 above device_share_thermostat at 2131231782.
   * They run consecutively through 2131232656.
   */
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

  /**
   * Skips 2131232657. notification_tile_bg is 2131232656.
   */
  public static final int notify_panel_notification_icon_bg = 2131232658;

  /**
   * The tooltip_ pair begins at 2131233065, 407 above notify_panel_notification_icon_bg at
   * 2131232658.
   */
  public static final int tooltip_frame_dark = 2131233065;

  public static final int tooltip_frame_light = 2131233066;

  /**
   * 2131233077 is the largest value in the class, 11 above tooltip_frame_light at 2131233066.
   * Integer.MAX_VALUE is 2147483647, so adding an offset of more than 16250570 to this value would
   * overflow an int.
   */
  public static final int unknown = 2131233077;
}
