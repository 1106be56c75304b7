/*
 * Holds int identifiers for drawable assets as public static final fields, giving each name one
 * hexadecimal number. Most fields are compile-time constants, and javac copies their values into
 * each class that reads them. Four are blank finals that the static block at the end of the class
 * fills in. The class has no methods and keeps no state beyond these fields, so there is no call
 * order to respect. The values rise in the same order as the field names sort.
 */
package app.drawable;

/**
 * Drawable Ids
 */
public final class DrawableIds {
    /**
     * Every value here has the high half 0x7f08 and differs only in the low 16 bits. Worked
     * through, 0x7f08000e is 127 × 16777216 + 8 × 65536 + 14 = 2131230734, which is below
     * Integer.MAX_VALUE (0x7fffffff), so each constant is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;
    public static final int abc_action_bar_item_background_material = 0x7f08000f;
    public static final int abc_btn_borderless_material = 0x7f080010;
    public static final int abc_btn_check_material = 0x7f080011;
    public static final int abc_btn_check_material_anim = 0x7f080012;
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
    /**
     * The numbers jump from 0x7f08004c to 0x7f08004f here, and again from 0x7f080053 to 0x7f080057
     * a few lines below. The class assigns nothing in between, and nothing here checks for
     * duplicates, so a new field needs a value that no other field already holds.
     */
    public static final int abc_switch_thumb_material = 0x7f08004f;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080050;
    public static final int abc_tab_indicator_material = 0x7f080051;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080052;
    public static final int abc_text_cursor_material = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * Fields rise in value in the same order as the ASCII sort of their names. An underscore sorts
     * before a letter, so abc_text_cursor_material (0x7f080053) comes before
     * abc_textfield_activated_mtrl_alpha (0x7f080057). The same rule holds through to the last
     * field.
     */
    public static final int avd_hide_password = 0x7f0801c6;
    public static final int avd_show_password = 0x7f0801c7;
    /**
     * The checkbox and radio entries pair a static state with a transition on adjacent values. For
     * example, btn_radio_off_mtrl is 0x7f08022e and btn_radio_off_to_on_mtrl_animation is
     * 0x7f08022f.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080224;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080225;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080226;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080227;
    public static final int btn_radio_off_mtrl = 0x7f08022e;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08022f;
    public static final int btn_radio_on_mtrl = 0x7f080230;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080231;
    public static final int camera_preset_round_rectangle = 0x7f080239;
    public static final int design_fab_background = 0x7f0802f9;
    public static final int design_ic_visibility = 0x7f0802fa;
    public static final int design_ic_visibility_off = 0x7f0802fb;
    public static final int design_password_eye = 0x7f0802fc;
    public static final int design_snackbar_background = 0x7f0802fd;
    /**
     * ic_clock_black_24dp is 0x7f080534 and ic_keyboard_black_24dp is 0x7f08054a. These are
     * adjacent declarations whose values lie 22 apart, another place where the listed values are
     * not contiguous.
     */
    public static final int ic_clock_black_24dp = 0x7f080534;
    public static final int ic_keyboard_black_24dp = 0x7f08054a;
    public static final int ic_mtrl_checked_circle = 0x7f080558;
    public static final int ic_mtrl_chip_checked_black = 0x7f080559;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08055a;
    public static final int ic_mtrl_chip_close_circle = 0x7f08055b;
    /**
     * Unlike their neighbours, these four have no initializer, so they are blank finals rather
     * than constant expressions. The compiler rejects them as switch case labels or annotation
     * element values, and the class does not compile unless the static block assigns each of them
     * exactly once.
     */
    public static final int logo_loading_1;
    public static final int logo_loading_2;
    public static final int logo_loading_3;
    public static final int logo_loading_4;
    /**
     * This field and every other field with an initializer is a constant expression. A changed
     * value therefore reaches a class that references it only after that class is recompiled.
     * Reading such a field also does not trigger initialization of DrawableIds.
     */
    public static final int material_cursor_drawable = 0x7f080716;
    public static final int material_ic_calendar_black_24dp = 0x7f080717;
    public static final int material_ic_clear_black_24dp = 0x7f080718;
    public static final int material_ic_edit_black_24dp = 0x7f080719;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08071a;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08071b;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08071c;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08071d;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08071e;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08071f;
    public static final int mtrl_dialog_background = 0x7f080746;
    public static final int mtrl_dropdown_arrow = 0x7f080747;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080748;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080749;
    public static final int mtrl_ic_cancel = 0x7f08074a;
    public static final int mtrl_ic_error = 0x7f08074b;
    public static final int mtrl_navigation_bar_item_background = 0x7f08074c;
    public static final int mtrl_popupmenu_background = 0x7f08074d;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08074e;
    public static final int mtrl_tabs_default_indicator = 0x7f08074f;
    public static final int navigation_empty_icon = 0x7f08077c;
    public static final int notification_action_background = 0x7f080786;
    public static final int notification_bg = 0x7f080787;
    public static final int notification_bg_low = 0x7f080788;
    public static final int notification_bg_low_normal = 0x7f080789;
    public static final int notification_bg_low_pressed = 0x7f08078a;
    public static final int notification_bg_normal = 0x7f08078b;
    public static final int notification_bg_normal_pressed = 0x7f08078c;
    public static final int notification_icon_background = 0x7f08078d;
    public static final int notification_template_icon_bg = 0x7f08078e;
    public static final int notification_template_icon_low_bg = 0x7f08078f;
    public static final int notification_tile_bg = 0x7f080790;
    public static final int notify_panel_notification_icon_bg = 0x7f080792;
    /**
     * The ssh_ entries start at 0x7f0808cf, which is 2131230720 + 2255 = 2131232975. Many of these
     * icons come as a plain, a _blue and a _selector variant on consecutive or nearby values.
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
    public static final int ssh_camera_recode_video = 0x7f0808e0;
    public static final int ssh_camera_recode_video_blue = 0x7f0808e1;
    public static final int ssh_camera_recode_video_off = 0x7f0808e2;
    public static final int ssh_camera_recode_video_off_blue = 0x7f0808e3;
    public static final int ssh_camera_recode_video_off_selector = 0x7f0808e4;
    public static final int ssh_camera_recode_video_selector = 0x7f0808e5;
    /**
     * ssh_camera_say shows how the grouping works. ssh_camera_say and ssh_camera_say_blue take
     * 0x7f0808e6 and 0x7f0808e7. The cancel triple takes 0x7f0808e8 to 0x7f0808ea.
     * ssh_camera_say_selector comes last at 0x7f0808eb because "selector" sorts after "cancel".
     */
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
     * The arrow entries follow the same pattern without the camera prefix. ssh_ic_arrow_back alone
     * has four values (0x7f0808f6 to 0x7f0808f9) because it adds a _black variant.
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
    public static final int test_custom_background = 0x7f080916;
    public static final int tooltip_frame_dark = 0x7f080929;
    /**
     * tooltip_frame_light, at 0x7f08092a = 2131233066, is the highest value listed. Every
     * identifier in this class therefore lies between 2131230734 and 2131233066.
     */
    public static final int tooltip_frame_light = 0x7f08092a;

    // Assigned at class initialization, so callers read them at run time instead of inlining them
    static {
        // These assignments run once, when DrawableIds is first initialized, for example on the
        // first read of logo_loading_1. After that the four values stay fixed like any other final
        // field. They are 0x7f08064c through 0x7f08064f, that is 2131232332 to 2131232335. In
        // value order they fall between ic_mtrl_chip_close_circle and material_cursor_drawable,
        // which matches where their declarations sit.
        logo_loading_1 = 0x7f08064c;
        logo_loading_2 = 0x7f08064d;
        logo_loading_3 = 0x7f08064e;
        logo_loading_4 = 0x7f08064f;
    }
}
