/*
 * Maps names to fixed int values, all declared as static final int fields initialised with
 * literals; the final class holds no other members and no behaviour. Because each field is a
 * constant variable, javac copies its value into every class that reads it, so editing a value
 * here does not reach already-compiled readers until they are rebuilt. The same property lets the
 * fields serve as case labels in a switch.
 */
package resources;

/**
 * The values rise strictly in declaration order and no two fields share one, so a reverse lookup
 * from value to name is unambiguous as long as no duplicate is added.
 */
public final class DrawableIds {
  /**
   * The abc_ fields hold the lowest values, from 2131230734 here up to 2131230812 at
   * abc_vector_test, but not every integer in that span belongs to a field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;

  public static final int abc_action_bar_item_background_material = 2131230735;

  public static final int abc_btn_borderless_material = 2131230736;

  public static final int abc_btn_check_material = 2131230737;

  /**
   * The sequence is not contiguous: abc_btn_check_material is 2131230737 and this field is
   * 2131230739, so 2131230738 belongs to no field; code that steps through consecutive values
   * would land on such holes.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;

  public static final int abc_btn_colored_material = 2131230741;

  public static final int abc_btn_default_mtrl_shape = 2131230742;

  public static final int abc_btn_radio_material = 2131230743;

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

  /**
   * Another hole: abc_item_background_holo_light is 2131230769 and this is 2131230771.
   */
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
   * The gap here is two wide: abc_spinner_textfield_background_material is 2131230796, so
   * 2131230797 and 2131230798 are unused.
   */
  public static final int abc_switch_thumb_material = 2131230799;

  public static final int abc_switch_track_mtrl_alpha = 2131230800;

  public static final int abc_tab_indicator_material = 2131230801;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230802;

  public static final int abc_text_cursor_material = 2131230803;

  /**
   * abc_text_cursor_material is 2131230803 and this is 2131230807, leaving three unused values
   * between them.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_material = 2131230811;

  public static final int abc_vector_test = 2131230812;

  /**
   * The largest jump in the class: from 2131230812 at abc_vector_test to 2131231174 here, 362
   * apart.
   */
  public static final int avd_hide_password = 2131231174;

  public static final int avd_show_password = 2131231175;

  public static final int bg_black_and_zngreen_nr = 2131231177;

  public static final int bg_wright_r10 = 2131231179;

  /**
   * Each _h field is one below its _n partner, here 2131231451 and 2131231452, and the kt_, off_
   * and opn_ pairs below follow the same pattern.
   */
  public static final int close_h = 2131231451;

  public static final int close_n = 2131231452;

  public static final int design_fab_background = 2131231481;

  public static final int design_ic_visibility = 2131231482;

  public static final int design_ic_visibility_off = 2131231483;

  public static final int design_password_eye = 2131231484;

  public static final int design_snackbar_background = 2131231485;

  public static final int ic_launcher_background = 2131232077;

  public static final int ic_launcher_foreground = 2131232078;

  /**
   * icon_add is 2131232184 and icon_less 2131232186, so these neighbours are not adjacent values.
   */
  public static final int icon_add = 2131232184;

  public static final int icon_less = 2131232186;

  public static final int kt_h = 2131232316;

  public static final int kt_n = 2131232317;

  public static final int navigation_empty_icon = 2131232636;

  /**
   * The eleven notification_ fields from here to notification_tile_bg take consecutive values,
   * 2131232646 through 2131232656.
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

  public static final int notify_panel_notification_icon_bg = 2131232658;

  public static final int off_h = 2131232670;

  public static final int off_n = 2131232671;

  public static final int opn_h = 2131232676;

  public static final int opn_n = 2131232677;

  /**
   * scene_close 2131232837 and scene_open 2131232903 are 66 apart although declared next to each
   * other.
   */
  public static final int scene_close = 2131232837;

  public static final int scene_open = 2131232903;

  public static final int seekbar_progress_drawable = 2131232910;

  public static final int seekbar_thumb = 2131232911;

  /**
   * The selector_ fields run from 2131232913 to 2131232922 with only 2131232917 unused, between
   * selector_curtain_close_n and selector_open.
   */
  public static final int selector_close = 2131232913;

  public static final int selector_close_n = 2131232914;

  public static final int selector_curtain_close = 2131232915;

  public static final int selector_curtain_close_n = 2131232916;

  public static final int selector_open = 2131232918;

  public static final int selector_open_n = 2131232919;

  public static final int selector_scene = 2131232920;

  public static final int selector_stop = 2131232921;

  public static final int selector_stop_n = 2131232922;

  public static final int tooltip_frame_dark = 2131233065;

  public static final int tooltip_frame_light = 2131233066;

  /**
   * yuan holds the largest value in the class, so the constants all fall between 2131230734 and
   * 2131233547.
   */
  public static final int yuan = 2131233547;
}
