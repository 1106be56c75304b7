/*
 * Holds integer ids for animation and interpolator resources as public static final constants, one
 * per name, with no methods or state. Because each is a compile-time constant, Java copies the
 * value into any class that reads it, so a changed value only reaches callers that are recompiled.
 * The constants are not in value order and the values have gaps, so one id can't be worked out
 * from another by adding or subtracting.
 */
package app.anim;

/**
 * Animation resource ids.
 */
public final class AnimRes {

    /**
     * Listed first although its value is higher than the entries that follow; where it sits in the
     * list has no effect on its value.
     */
    public static final int device_switch_alpha = 0x7f01002c;
    /**
     * Twelve abc_ entries with consecutive values, starting from the lowest id in the file,
     * covering fades, grow and shrink, popups, slides from top and bottom, and tooltips.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Dialog animations come in enter and exit pairs for bottom, left, right, top, notification
     * and default; the two alpha entries have only an enter id here.
     */
    public static final int anim_dialogx_alpha_enter = 0x7f01000c;
    public static final int anim_dialogx_bottom_enter = 0x7f01000d;
    public static final int anim_dialogx_bottom_exit = 0x7f01000e;
    public static final int anim_dialogx_default_alpha_enter = 0x7f01000f;
    public static final int anim_dialogx_default_enter = 0x7f010010;
    public static final int anim_dialogx_default_exit = 0x7f010011;
    public static final int anim_dialogx_left_enter = 0x7f010012;
    public static final int anim_dialogx_left_exit = 0x7f010013;
    public static final int anim_dialogx_notification_enter = 0x7f010014;
    public static final int anim_dialogx_notification_exit = 0x7f010015;
    public static final int anim_dialogx_right_enter = 0x7f010016;
    public static final int anim_dialogx_right_exit = 0x7f010017;
    public static final int anim_dialogx_top_enter = 0x7f010018;
    public static final int anim_dialogx_top_exit = 0x7f010019;
    /**
     * Six checkbox entries come first, three each for the to-checked and to-unchecked transitions,
     * followed by six radio entries split the same way between to-off and to-on.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001a;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001b;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001c;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001d;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001e;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001f;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010020;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010021;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010022;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010023;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010024;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010025;
    /**
     * Interpolator ids sit in this same class as the animations; mtrl_card_lowers_interpolator
     * further down is another.
     */
    public static final int decelerate_factor_interpolator = 0x7f010026;
    public static final int decelerate_low_factor_interpolator = 0x7f010027;
    public static final int design_bottom_sheet_slide_in = 0x7f010028;
    public static final int design_bottom_sheet_slide_out = 0x7f010029;
    public static final int design_snackbar_in = 0x7f01002a;
    public static final int design_snackbar_out = 0x7f01002b;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01002f;
    /**
     * Six grow_from_ ids, one per starting edge or corner, each mirrored by a shrink_from_ id with
     * the same suffix further down.
     */
    public static final int grow_from_bottom = 0x7f010030;
    public static final int grow_from_bottomleft_to_topright = 0x7f010031;
    public static final int grow_from_bottomright_to_topleft = 0x7f010032;
    public static final int grow_from_top = 0x7f010033;
    public static final int grow_from_topleft_to_bottomright = 0x7f010034;
    public static final int grow_from_topright_to_bottomleft = 0x7f010035;
    /**
     * Four h_fragment_ ids covering enter, exit, pop enter and pop exit; the v_fragment_ and
     * nav_default_ groups have the same four roles.
     */
    public static final int h_fragment_enter = 0x7f010036;
    public static final int h_fragment_exit = 0x7f010037;
    public static final int h_fragment_pop_enter = 0x7f010038;
    public static final int h_fragment_pop_exit = 0x7f010039;
    public static final int image_fade_in = 0x7f01003a;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01003d;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01003e;
    public static final int mtrl_card_lowers_interpolator = 0x7f01003f;
    public static final int nav_default_enter_anim = 0x7f010040;
    public static final int nav_default_exit_anim = 0x7f010041;
    public static final int nav_default_pop_enter_anim = 0x7f010042;
    public static final int nav_default_pop_exit_anim = 0x7f010043;
    public static final int no_anim = 0x7f010044;
    public static final int pop_exit_no_anim = 0x7f010045;
    /**
     * scale_in_center and scale_out_center pair up like the grow and shrink sets, while
     * ui_fade_out and ui_scale_in below have no counterpart here.
     */
    public static final int scale_in_center = 0x7f010052;
    public static final int scale_out_center = 0x7f010053;
    public static final int shrink_from_bottom = 0x7f010054;
    public static final int shrink_from_bottomleft_to_topright = 0x7f010055;
    public static final int shrink_from_bottomright_to_topleft = 0x7f010056;
    public static final int shrink_from_top = 0x7f010057;
    public static final int shrink_from_topleft_to_bottomright = 0x7f010058;
    public static final int shrink_from_topright_to_bottomleft = 0x7f010059;
    public static final int ui_fade_out = 0x7f01005b;
    public static final int ui_scale_in = 0x7f01005c;
    public static final int v_fragment_enter = 0x7f010066;
    public static final int v_fragment_exit = 0x7f010067;
    public static final int v_fragment_pop_enter = 0x7f010068;
    public static final int v_fragment_pop_exit = 0x7f010069;

}
