/*
 * Holds compile-time int constants, one per drawable resource, so code can pass DrawableIds.name
 * wherever an Android drawable resource id is expected. Nothing here is computed or looked up.
 * Each field is a fixed literal that must equal the id the resource build gave the drawable of the
 * same name, or Resources lookups will load a different image or throw
 * Resources.NotFoundException. Because every field is public static final int with a literal
 * initializer, javac copies the value into each class that reads it. Editing a value here reaches
 * those classes only after they are recompiled, and the fields can serve as switch case labels.
 * Down the list, names run in character order and values rise with them.
 */
package app.core;

/**
 * An utility class that references all the drawable resources in your application.
 * <p>Simply use <code>DrawableIds.my_drawable</code>.</p>
 */
public final class DrawableIds {

  /**
   * The abc_ block runs from 2131230734 up to abc_vector_test at 2131230812. Neighbouring names
   * mostly hold neighbouring ids, but the run has holes. Never derive one field's value by adding
   * to another's; always reference the field by name.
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
   * Here the sequence skips 2131230797 and 2131230798, which
   * abc_spinner_textfield_background_material at 2131230796 makes easy to miss. No field in this
   * class holds either value.
   */
  public static final int abc_switch_thumb_material = 2131230799;
  public static final int abc_switch_track_mtrl_alpha = 2131230800;
  public static final int abc_tab_indicator_material = 2131230801;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230802;
  public static final int abc_text_cursor_material = 2131230803;
  /**
   * A second hole inside the abc_ block: abc_text_cursor_material is 2131230803 and this field is
   * 2131230807, so 2131230804 to 2131230806 have no constant.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
  public static final int abc_textfield_default_mtrl_alpha = 2131230808;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
  public static final int abc_textfield_search_material = 2131230811;
  public static final int abc_vector_test = 2131230812;
  /**
   * The abc_ run ends here, with a jump of 142 from 2131230812 to 2131230954. From this point the
   * gaps between neighbouring fields grow large, so the class is a selection of ids rather than a
   * dense table.
   */
  public static final int add_present_success = 2131230954;
  public static final int add_presentpoint_bg = 2131230955;
  public static final int alert_smallwindow = 2131231122;
  public static final int alert_win_exit = 2131231123;
  /**
   * The two avd_ entries sit on consecutive ids, 2131231174 and 2131231175.
   */
  public static final int avd_hide_password = 2131231174;
  public static final int avd_show_password = 2131231175;
  /**
   * The btn_ entries form two runs of four: checkbox ids 2131231268 to 2131231271, then radio ids
   * 2131231278 to 2131231281. Nothing here covers the six values between the runs.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231268;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231269;
  public static final int btn_checkbox_unchecked_mtrl = 2131231270;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231271;
  public static final int btn_radio_off_mtrl = 2131231278;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231279;
  public static final int btn_radio_on_mtrl = 2131231280;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231281;
  /**
   * btn_real_play takes 2131231282, directly after btn_radio_on_to_off_mtrl_animation, because
   * "btn_ra" sorts before "btn_re".
   */
  public static final int btn_real_play = 2131231282;
  public static final int cache_box = 2131231286;
  public static final int center_view = 2131231432;
  public static final int connect_reset = 2131231454;
  /**
   * The five design_ entries take consecutive ids 2131231481 to 2131231485.
   */
  public static final int design_fab_background = 2131231481;
  public static final int design_ic_visibility = 2131231482;
  public static final int design_ic_visibility_off = 2131231483;
  public static final int design_password_eye = 2131231484;
  public static final int design_snackbar_background = 2131231485;
  public static final int device_not_support = 2131231712;
  public static final int dis_updatedefensegate = 2131231901;
  /**
   * The ic_ block is the largest, from 2131232039 here to ic_videocam_off_black_36dp at
   * 2131232159. It has holes at 2131232051, 2131232054 to 2131232055, 2131232058, 2131232069,
   * 2131232077 to 2131232078, 2131232105, 2131232109, 2131232113, 2131232122, 2131232128 to
   * 2131232132 and 2131232138 to 2131232146.
   */
  public static final int ic_add2_icon = 2131232039;
  public static final int ic_add_icon = 2131232040;
  public static final int ic_add_white_36dp = 2131232041;
  public static final int ic_alert_bg = 2131232042;
  public static final int ic_back2_icon = 2131232043;
  public static final int ic_back_icon = 2131232044;
  public static final int ic_brightness_6_black_36dp = 2131232045;
  public static final int ic_brightness_medium_black_24dp = 2131232046;
  public static final int ic_camera = 2131232047;
  public static final int ic_camera_enhance_black_24dp = 2131232048;
  public static final int ic_camera_enhance_black_36dp = 2131232049;
  public static final int ic_cancel_icon = 2131232050;
  /**
   * ic_cancel_icon is 2131232050 and this field is 2131232052, so 2131232051 has no constant here.
   */
  public static final int ic_clock_black_24dp = 2131232052;
  public static final int ic_cloud_download_white_18dp = 2131232053;
  public static final int ic_create_white_36dp = 2131232056;
  public static final int ic_default_icon = 2131232057;
  public static final int ic_delete_icon = 2131232059;
  public static final int ic_detail_icon = 2131232060;
  public static final int ic_down_icon = 2131232061;
  /**
   * Each _pressed field here sits one above its base name: down 2131232061 and 2131232062, left
   * 2131232079 and 2131232080, right 2131232110 and 2131232111, up 2131232147 and 2131232148. That
   * pairing is only what the listed literals show, so code picking a pressed state should still
   * name the _pressed field.
   */
  public static final int ic_down_icon_pressed = 2131232062;
  public static final int ic_download_icon = 2131232063;
  public static final int ic_flip_white_36dp = 2131232064;
  public static final int ic_fullscreen_icon = 2131232065;
  public static final int ic_highdefinition_icon = 2131232066;
  public static final int ic_history_white_24dp = 2131232067;
  public static final int ic_history_white_36dp = 2131232068;
  public static final int ic_keyboard_arrow_down_black_36dp = 2131232070;
  public static final int ic_keyboard_arrow_left_black_36dp = 2131232071;
  public static final int ic_keyboard_arrow_right_black_36dp = 2131232072;
  public static final int ic_keyboard_arrow_up_black_36dp = 2131232073;
  public static final int ic_keyboard_black_24dp = 2131232074;
  public static final int ic_label_36dp = 2131232075;
  public static final int ic_label_36dp_no_use = 2131232076;
  /**
   * This follows the hole at 2131232077 and 2131232078, after ic_label_36dp_no_use at 2131232076.
   */
  public static final int ic_left_icon = 2131232079;
  public static final int ic_left_icon_pressed = 2131232080;
  public static final int ic_list2_icon = 2131232081;
  public static final int ic_list_icon = 2131232082;
  public static final int ic_listen_icon = 2131232083;
  /**
   * Each _disable field here is one above its base: listen 2131232083 and 2131232084,
   * present_point 2131232102 and 2131232103, snapshoot 2131232133 and 2131232134, speak 2131232136
   * and 2131232137, video 2131232151 and 2131232152. As with _pressed, reference the _disable
   * field by name.
   */
  public static final int ic_listen_icon_disable = 2131232084;
  public static final int ic_mic_black_24dp = 2131232085;
  public static final int ic_mic_black_36dp = 2131232086;
  public static final int ic_model_icon = 2131232087;
  public static final int ic_mtrl_checked_circle = 2131232088;
  public static final int ic_mtrl_chip_checked_black = 2131232089;
  public static final int ic_mtrl_chip_checked_circle = 2131232090;
  public static final int ic_mtrl_chip_close_circle = 2131232091;
  public static final int ic_onoff2_icon = 2131232092;
  public static final int ic_onoff_icon = 2131232093;
  public static final int ic_photo2_icon = 2131232094;
  public static final int ic_photo_icon = 2131232095;
  public static final int ic_play_arrow_white_18dp = 2131232096;
  public static final int ic_play_arrow_white_24dp = 2131232097;
  public static final int ic_play_btn = 2131232098;
  public static final int ic_play_circle_filled_white_24dp = 2131232099;
  public static final int ic_play_circle_filled_white_36dp = 2131232100;
  public static final int ic_play_icon = 2131232101;
  public static final int ic_present_point_icon = 2131232102;
  public static final int ic_present_point_icon_disable = 2131232103;
  public static final int ic_record_icon = 2131232104;
  public static final int ic_red_dot = 2131232106;
  public static final int ic_replay_black_24dp = 2131232107;
  public static final int ic_replay_black_36dp = 2131232108;
  public static final int ic_right_icon = 2131232110;
  public static final int ic_right_icon_pressed = 2131232111;
  public static final int ic_rotate_icon = 2131232112;
  public static final int ic_scan_icon = 2131232114;
  public static final int ic_scene_bottom_icon = 2131232115;
  public static final int ic_scene_left_icon = 2131232116;
  public static final int ic_scene_right_icon = 2131232117;
  public static final int ic_scene_up_icon = 2131232118;
  public static final int ic_search_icon = 2131232119;
  public static final int ic_search_white_36dp = 2131232120;
  public static final int ic_set_icon = 2131232121;
  public static final int ic_settings_white_24dp = 2131232123;
  public static final int ic_settings_white_36dp = 2131232124;
  public static final int ic_share_icon = 2131232125;
  public static final int ic_share_white_18dp = 2131232126;
  public static final int ic_share_white_24dp = 2131232127;
  /**
   * ic_share_white_24dp is 2131232127, so five values are skipped before this field.
   * ic_snapshoot_selector at 2131232135 then follows the disabled variant directly.
   */
  public static final int ic_snapshoot_icon = 2131232133;
  public static final int ic_snapshoot_icon_disable = 2131232134;
  public static final int ic_snapshoot_selector = 2131232135;
  public static final int ic_speak_icon = 2131232136;
  public static final int ic_speak_icon_disable = 2131232137;
  /**
   * Jumps ten from ic_speak_icon_disable at 2131232137, the widest step inside the ic_ block.
   */
  public static final int ic_up_icon = 2131232147;
  public static final int ic_up_icon_pressed = 2131232148;
  public static final int ic_video_black_36dp_sl = 2131232149;
  public static final int ic_video_down = 2131232150;
  public static final int ic_video_icon = 2131232151;
  public static final int ic_video_icon_disable = 2131232152;
  public static final int ic_video_left = 2131232153;
  public static final int ic_video_on = 2131232154;
  public static final int ic_video_right = 2131232155;
  public static final int ic_videocam_black_24dp = 2131232156;
  public static final int ic_videocam_black_36dp = 2131232157;
  public static final int ic_videocam_off_black_24dp = 2131232158;
  public static final int ic_videocam_off_black_36dp = 2131232159;
  /**
   * The icn_ entries take six consecutive ids, 2131232177 to 2131232182. They come after every ic_
   * name because '_' sorts before 'n'. icon_video then follows at 2131232194.
   */
  public static final int icn_cloud_video_sel2x = 2131232177;
  public static final int icn_cloud_videol2x = 2131232178;
  public static final int icn_clound_video_selector = 2131232179;
  public static final int icn_more_selector = 2131232180;
  public static final int icn_more_video2x = 2131232181;
  public static final int icn_more_video_sel2x = 2131232182;
  public static final int icon_video = 2131232194;
  /**
   * The four logo_loading_ fields take consecutive ids, 2131232332 to 2131232335, in the same
   * order as their numeric suffixes. Code stepping through them should still list the four fields,
   * since nothing in this class promises that spacing.
   */
  public static final int logo_loading_1 = 2131232332;
  public static final int logo_loading_2 = 2131232333;
  public static final int logo_loading_3 = 2131232334;
  public static final int logo_loading_4 = 2131232335;
  /**
   * The ten material_ entries take consecutive ids, 2131232534 to 2131232543.
   */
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
  public static final int miniplayer_icon_full = 2131232573;
  /**
   * The ten mtrl_ entries take consecutive ids, 2131232582 to 2131232591, after
   * miniplayer_icon_full at 2131232573.
   */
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
  public static final int my_cover = 2131232630;
  public static final int navigation_empty_icon = 2131232636;
  /**
   * The eleven notification_ entries take 2131232646 to 2131232656 with no holes.
   * notify_panel_notification_icon_bg follows at 2131232658, skipping one value.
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
  public static final int offline = 2131232672;
  public static final int play_big = 2131232684;
  public static final int play_small = 2131232685;
  public static final int play_small_press = 2131232686;
  public static final int play_smallbtn_selector = 2131232687;
  /**
   * The playback_ fields form two trios, pause at 2131232691 to 2131232693 and play at 2131232694
   * to 2131232696. Within each trio, normal, selected and selector ascend in that order.
   */
  public static final int playback_pause_normal = 2131232691;
  public static final int playback_pause_selected = 2131232692;
  public static final int playback_pause_selector = 2131232693;
  public static final int playback_play_normal = 2131232694;
  public static final int playback_play_selected = 2131232695;
  public static final int playback_play_selector = 2131232696;
  /**
   * present_point_add at 2131232712 and present_point_bg at 2131232713 are separate from
   * add_presentpoint_bg at 2131230955. The names are close but the ids differ, so choose by exact
   * name.
   */
  public static final int present_point_add = 2131232712;
  public static final int present_point_bg = 2131232713;
  public static final int preview_enlarge = 2131232716;
  public static final int preview_enlarge_btn_sel = 2131232717;
  public static final int preview_enlarge_dis = 2131232718;
  public static final int preview_enlarge_selector = 2131232719;
  public static final int scanner_box_bg = 2131232836;
  public static final int small_bg_oval = 2131232964;
  /**
   * The six sound_ entries take consecutive ids, 2131232968 to 2131232973. The last one is spelled
   * sound_on_selecotr, and references must use that exact spelling.
   */
  public static final int sound_off_blue = 2131232968;
  public static final int sound_off_sel_blue = 2131232969;
  public static final int sound_off_selector = 2131232970;
  public static final int sound_on_blue = 2131232971;
  public static final int sound_on_sel_blue = 2131232972;
  public static final int sound_on_selecotr = 2131232973;
  public static final int test_custom_background = 2131233046;
  public static final int text_radius_bg_dr = 2131233047;
  public static final int tooltip_frame_dark = 2131233065;
  public static final int tooltip_frame_light = 2131233066;
  /**
   * The vector_ entries are 2131233132, 2131233136, 2131233137 and 2131233138, so 2131233133 to
   * 2131233135 have no constant here.
   */
  public static final int vector_ic_cloud_download_black3_24dp = 2131233132;
  public static final int vector_ic_record_play_black3_24dp = 2131233136;
  public static final int vector_ic_settings_black3_24dp = 2131233137;
  public static final int vector_ic_share_black3_24dp = 2131233138;
  /**
   * wifi_connected1 to wifi_connected3 take 2131233397 to 2131233399, and wifi_lock follows at
   * 2131233400.
   */
  public static final int wifi_connected1 = 2131233397;
  public static final int wifi_connected2 = 2131233398;
  public static final int wifi_connected3 = 2131233399;
  public static final int wifi_lock = 2131233400;
  /**
   * The last entry, holding the largest value in the class, 2131233544.
   */
  public static final int ys_divider_rr = 2131233544;


}
