/*
 * Integer constants, one per named string entry, grouped by name prefix, with values that rise
 * from the top of the list to the bottom.
 */
package resources2;

/**
 * Each field is a static final int set from a literal, so Java copies its value into every class
 * that reads it. A changed value reaches those classes only after they are recompiled.
 */
public final class StringIds {
  /**
   * The abc-prefixed entries run in steps of one from 0x7f120001 to 0x7f12001b with no gaps.
   */
  public static final int abc_action_bar_home_description=0x7f120001;
  public static final int abc_action_bar_up_description=0x7f120002;
  public static final int abc_action_menu_overflow_description=0x7f120003;
  public static final int abc_action_mode_done=0x7f120004;
  public static final int abc_activity_chooser_view_see_all=0x7f120005;
  public static final int abc_activitychooserview_choose_application=0x7f120006;
  public static final int abc_capital_off=0x7f120007;
  public static final int abc_capital_on=0x7f120008;
  public static final int abc_menu_alt_shortcut_label=0x7f120009;
  public static final int abc_menu_ctrl_shortcut_label=0x7f12000a;
  public static final int abc_menu_delete_shortcut_label=0x7f12000b;
  public static final int abc_menu_enter_shortcut_label=0x7f12000c;
  public static final int abc_menu_function_shortcut_label=0x7f12000d;
  public static final int abc_menu_meta_shortcut_label=0x7f12000e;
  public static final int abc_menu_shift_shortcut_label=0x7f12000f;
  public static final int abc_menu_space_shortcut_label=0x7f120010;
  public static final int abc_menu_sym_shortcut_label=0x7f120011;
  public static final int abc_prepend_shortcut_label=0x7f120012;
  public static final int abc_search_hint=0x7f120013;
  public static final int abc_searchview_description_clear=0x7f120014;
  public static final int abc_searchview_description_query=0x7f120015;
  public static final int abc_searchview_description_search=0x7f120016;
  public static final int abc_searchview_description_submit=0x7f120017;
  public static final int abc_searchview_description_voice=0x7f120018;
  public static final int abc_shareactionprovider_share_with=0x7f120019;
  public static final int abc_shareactionprovider_share_with_application=0x7f12001a;
  public static final int abc_toolbar_collapse_description=0x7f12001b;
  /**
   * Values jump from 0x7f12001b to 0x7f12003a here, so the numbers are not contiguous and no id
   * should be computed from another.
   */
  public static final int add_device_next_step_next=0x7f12003a;
  public static final int add_device_next_step_ready=0x7f12003b;
  /**
   * The device_series entries are consecutive, from 0x7f12022f through 0x7f120239.
   */
  public static final int device_series_cloud_manager_system=0x7f12022f;
  public static final int device_series_control_center=0x7f120230;
  public static final int device_series_curtain_system=0x7f120231;
  public static final int device_series_door_system=0x7f120232;
  public static final int device_series_environment_monitor_system=0x7f120233;
  public static final int device_series_household_control_system=0x7f120234;
  public static final int device_series_lighting_system=0x7f120235;
  public static final int device_series_ncov=0x7f120236;
  public static final int device_series_safe_protect_system=0x7f120237;
  public static final int device_series_switch_slot_system=0x7f120238;
  public static final int device_series_video_music_system=0x7f120239;
  /**
   * Within the dh_433 group the sequence skips 0x7f1202af and 0x7f1202b5, so these entries are not
   * evenly spaced either.
   */
  public static final int dh_433_add_gateway=0x7f1202ae;
  public static final int dh_433_atars4a3=0x7f1202b0;
  public static final int dh_433_atars4a4=0x7f1202b1;
  public static final int dh_433_atars4a5=0x7f1202b2;
  public static final int dh_433_atars4a7=0x7f1202b3;
  public static final int dh_433_atars4a9=0x7f1202b4;
  public static final int dh_433_choice_gateway=0x7f1202b6;
  public static final int dh_433_scan_get_device_uuid=0x7f1202b7;
  /**
   * The last two entries sit far apart from each other and from the groups above.
   */
  public static final int search_menu_title=0x7f1204b7;
  public static final int status_bar_notification_info_overflow=0x7f1204ff;
}
