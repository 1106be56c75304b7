/*
 * Named int constants, one per drawable name, grouped by prefix under section comments. Each is a
 * compile-time constant, so javac copies its value into any class that reads it, and a changed
 * value reaches that class only when it is recompiled. Values rise strictly from the first line to
 * the last, 2131230734 to 2131233066, so no two names share a number and looking a value up finds
 * at most one name. Steps inside a section are often one, but gaps occur, so no value should be
 * derived from a neighbour.
 */
package fenmeno.client;

public final class DrawableIds {

    // drawable: abc_*
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
    /**
     * From 2131230734 each abc_ line adds exactly one, a run that holds through
     * abc_spinner_textfield_background_material at 2131230796.
     */
    public static final int abc_action_bar_item_background_material = 2131230735;
    public static final int abc_btn_borderless_material = 2131230736;
    public static final int abc_btn_check_material = 2131230737;
    public static final int abc_btn_check_material_anim = 2131230738;
    /**
     * The two check-transition frames, 000 and 015, are 2131230739 and 2131230740; the numeric
     * suffix is part of the name only and does not appear in the value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_colored_material = 2131230741;
    public static final int abc_btn_default_mtrl_shape = 2131230742;
    public static final int abc_btn_radio_material = 2131230743;
    public static final int abc_btn_radio_material_anim = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
    /**
     * Switch frames 00001 and 00012 are 2131230747 and 2131230748, adjacent even though their
     * suffixes are eleven apart.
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
    /**
     * The six abc_ic_menu_ names hold 2131230760 to 2131230765 in a row.
     */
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
    /**
     * Dark and light list variants alternate, each dark name one below its light twin, e.g.
     * 2131230776 and 2131230777.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
    public static final int abc_list_selector_background_transition_holo_light = 2131230777;
    public static final int abc_list_selector_disabled_holo_dark = 2131230778;
    public static final int abc_list_selector_disabled_holo_light = 2131230779;
    public static final int abc_list_selector_holo_dark = 2131230780;
    public static final int abc_list_selector_holo_light = 2131230781;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
    public static final int abc_popup_background_mtrl_mult = 2131230783;
    /**
     * The three abc_ratingbar_ names take 2131230784 to 2131230786.
     */
    public static final int abc_ratingbar_indicator_material = 2131230784;
    public static final int abc_ratingbar_material = 2131230785;
    public static final int abc_ratingbar_small_material = 2131230786;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
    /**
     * Scrubber frames 000 and 005 are 2131230788 and 2131230789, adjacent like the other frame
     * pairs.
     */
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
     * First break in the abc_ run: 2131230797 and 2131230798 have no name here, so counting lines
     * from 2131230734 would give 2131230797 for this name instead of 2131230799.
     */
    public static final int abc_switch_thumb_material = 2131230799;
    public static final int abc_switch_track_mtrl_alpha = 2131230800;
    public static final int abc_tab_indicator_material = 2131230801;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230802;
    public static final int abc_text_cursor_material = 2131230803;
    /**
     * Second break: 2131230804 to 2131230806 are skipped, so this is 2131230807 though
     * abc_text_cursor_material just above is 2131230803.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * Last abc_ value; the avd_ section starts at 2131231174, leaving 361 unnamed numbers between.
     */
    public static final int abc_vector_test = 2131230812;

    // drawable: avd_*
    public static final int avd_hide_password = 2131231174;
    /**
     * The avd_ pair is adjacent, 2131231174 then 2131231175, in the same order as the hide and
     * show names.
     */
    public static final int avd_show_password = 2131231175;

    // drawable: btn_*
    public static final int btn_checkbox_checked_mtrl = 2131231268;
    /**
     * Checkbox names run one apart from 2131231268 to 2131231271, static states and transitions
     * interleaved in name order.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231269;
    public static final int btn_checkbox_unchecked_mtrl = 2131231270;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231271;
    /**
     * Six numbers, 2131231272 to 2131231277, are skipped before the radio names, which again run
     * one apart up to 2131231281.
     */
    public static final int btn_radio_off_mtrl = 2131231278;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231279;
    public static final int btn_radio_on_mtrl = 2131231280;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231281;

    // drawable: fenmeno_*
    public static final int fenmeno_24g = 2131231290;
    /**
     * The fenmeno_ section is a single unbroken run from 2131231290 to 2131231355, 66 names each
     * one above the line before.
     */
    public static final int fenmeno_arrow = 2131231291;
    public static final int fenmeno_arrow_right = 2131231292;
    public static final int fenmeno_bind_anim = 2131231293;
    /**
     * Within this run bind_anim_n equals 2131231293 plus n for n from 1 to 6, e.g. bind_anim_4 is
     * 2131231297; that follows only from the listing order.
     */
    public static final int fenmeno_bind_anim_1 = 2131231294;
    public static final int fenmeno_bind_anim_2 = 2131231295;
    public static final int fenmeno_bind_anim_3 = 2131231296;
    public static final int fenmeno_bind_anim_4 = 2131231297;
    public static final int fenmeno_bind_anim_5 = 2131231298;
    public static final int fenmeno_bind_anim_6 = 2131231299;
    public static final int fenmeno_bind_success = 2131231300;
    public static final int fenmeno_bottom_delete = 2131231301;
    public static final int fenmeno_btn_bg = 2131231302;
    public static final int fenmeno_call_bg = 2131231303;
    public static final int fenmeno_call_btn_bg = 2131231304;
    public static final int fenmeno_call_captrue = 2131231305;
    public static final int fenmeno_call_doorlock = 2131231306;
    public static final int fenmeno_call_hangup = 2131231307;
    /**
     * Mute and unmute differ by one, 2131231308 and 2131231309; nothing in the values marks them
     * as a pair beyond that.
     */
    public static final int fenmeno_call_mute = 2131231308;
    public static final int fenmeno_call_unmute = 2131231309;
    public static final int fenmeno_call_video = 2131231310;
    public static final int fenmeno_call_voice = 2131231311;
    public static final int fenmeno_call_voice_white = 2131231312;
    public static final int fenmeno_device_bg = 2131231313;
    public static final int fenmeno_device_def = 2131231314;
    public static final int fenmeno_device_online = 2131231315;
    public static final int fenmeno_device_screen_bg = 2131231316;
    public static final int fenmeno_device_screen_def = 2131231317;
    public static final int fenmeno_device_setting = 2131231318;
    public static final int fenmeno_divider_hline_h = 2131231319;
    public static final int fenmeno_divider_vline_w = 2131231320;
    public static final int fenmeno_edit_bg = 2131231321;
    /**
     * Likewise failure_n is 2131231321 plus n for n from 1 to 4, so failure_3 is 2131231324.
     */
    public static final int fenmeno_failure_1 = 2131231322;
    public static final int fenmeno_failure_2 = 2131231323;
    public static final int fenmeno_failure_3 = 2131231324;
    public static final int fenmeno_failure_4 = 2131231325;
    public static final int fenmeno_green_point_6 = 2131231326;
    public static final int fenmeno_green_point_9 = 2131231327;
    /**
     * And help_n is 2131231327 plus n for n from 1 to 3; help_2 is 2131231329.
     */
    public static final int fenmeno_help_1 = 2131231328;
    public static final int fenmeno_help_2 = 2131231329;
    public static final int fenmeno_help_3 = 2131231330;
    public static final int fenmeno_ic_alarms = 2131231331;
    public static final int fenmeno_ic_captrues = 2131231332;
    public static final int fenmeno_ic_closed = 2131231333;
    public static final int fenmeno_ic_delete = 2131231334;
    public static final int fenmeno_ic_item_call = 2131231335;
    public static final int fenmeno_ic_opened = 2131231336;
    public static final int fenmeno_ic_rings = 2131231337;
    public static final int fenmeno_ic_video = 2131231338;
    public static final int fenmeno_phone_online = 2131231339;
    /**
     * Progress names hold 2131231340 to 2131231344; step 4 has two names, the error one at
     * 2131231343 and the success one at 2131231344.
     */
    public static final int fenmeno_progress_1_prepare = 2131231340;
    public static final int fenmeno_progress_2_conn = 2131231341;
    public static final int fenmeno_progress_3_scan = 2131231342;
    public static final int fenmeno_progress_4_bind_error = 2131231343;
    public static final int fenmeno_progress_4_bind_success = 2131231344;
    /**
     * Red point select and unselect are adjacent, 2131231345 and 2131231346.
     */
    public static final int fenmeno_red_point_select = 2131231345;
    public static final int fenmeno_red_point_unselect = 2131231346;
    public static final int fenmeno_seek_thumb_bg = 2131231347;
    public static final int fenmeno_seekbar_horizontal = 2131231348;
    /**
     * The novoice and voice seekbar names are 2131231349 and 2131231350.
     */
    public static final int fenmeno_seekbar_novoice = 2131231349;
    public static final int fenmeno_seekbar_voice = 2131231350;
    public static final int fenmeno_selectall_red = 2131231351;
    public static final int fenmeno_step1_iv = 2131231352;
    public static final int fenmeno_step2_iv = 2131231353;
    public static final int fenmeno_tips_bg = 2131231354;
    /**
     * The select-all and unselect-all names are not adjacent: 2131231351 and 2131231355, with
     * three other names between.
     */
    public static final int fenmeno_unselectall_red = 2131231355;

    // design_*
    public static final int design_fab_background = 2131231481;
    /**
     * design_ values are unbroken from 2131231481 to 2131231485, starting 126 above the last
     * fenmeno_ value.
     */
    public static final int design_ic_visibility = 2131231482;
    public static final int design_ic_visibility_off = 2131231483;
    public static final int design_password_eye = 2131231484;
    public static final int design_snackbar_background = 2131231485;

    // device_*
    public static final int device_kk_bg = 2131231626;
    /**
     * device_ names are far apart: 2131231626 and 2131231777 differ by 151.
     */
    public static final int device_share_doorlock = 2131231777;

    // ic_*
    public static final int ic_clock_black_24dp = 2131232052;
    /**
     * ic_ values start spaced, 2131232052, 2131232074, 2131232088, then the last four run one
     * apart to 2131232091.
     */
    public static final int ic_keyboard_black_24dp = 2131232074;
    public static final int ic_mtrl_checked_circle = 2131232088;
    public static final int ic_mtrl_chip_checked_black = 2131232089;
    public static final int ic_mtrl_chip_checked_circle = 2131232090;
    public static final int ic_mtrl_chip_close_circle = 2131232091;

    // material_*
    public static final int material_cursor_drawable = 2131232534;
    /**
     * material_ holds ten consecutive values, 2131232534 to 2131232543, in alphabetical name
     * order.
     */
    public static final int material_ic_calendar_black_24dp = 2131232535;
    public static final int material_ic_clear_black_24dp = 2131232536;
    public static final int material_ic_edit_black_24dp = 2131232537;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232538;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232539;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232540;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232541;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232542;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232543;

    // mtrl*
    public static final int mtrl_dialog_background = 2131232582;
    /**
     * mtrl entries are likewise ten consecutive values, 2131232582 through 2131232591.
     */
    public static final int mtrl_dropdown_arrow = 2131232583;
    public static final int mtrl_ic_arrow_drop_down = 2131232584;
    public static final int mtrl_ic_arrow_drop_up = 2131232585;
    public static final int mtrl_ic_cancel = 2131232586;
    public static final int mtrl_ic_error = 2131232587;
    public static final int mtrl_navigation_bar_item_background = 2131232588;
    /**
     * The popup menu background and its overlay variant are 2131232589 and 2131232590.
     */
    public static final int mtrl_popupmenu_background = 2131232589;
    public static final int mtrl_popupmenu_background_overlay = 2131232590;
    public static final int mtrl_tabs_default_indicator = 2131232591;

    // navigation_*
    public static final int navigation_empty_icon = 2131232636;

    // notification*
    public static final int notification_action_background = 2131232646;
    /**
     * Notification values run 2131232646 to 2131232656 without a gap across eleven names.
     */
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
     * This entry sits under the notification section though its name starts with notify_, and its
     * value 2131232658 skips 2131232657.
     */
    public static final int notify_panel_notification_icon_bg = 2131232658;

    // test_*
    public static final int test_custom_background = 2131233046;

    // tooltip_*
    public static final int tooltip_frame_dark = 2131233065;
    /**
     * Highest value in the file, 2131233066, still under Integer.MAX_VALUE, 2147483647, so every
     * constant here is a positive int.
     */
    public static final int tooltip_frame_light = 2131233066;
}
