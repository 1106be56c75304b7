/*
 * Holds int constants for animation entries, each name bound to a fixed number. As compile-time
 * constants, their values are copied into calling classes at compile time, so changing one here
 * only takes effect in classes recompiled against it. The values rise in the same order as the
 * alphabetically sorted names, mostly by one, but with gaps.
 */
package app.res;

public final class AnimRes {
	/**
	 * The twelve abc_ constants take consecutive values from 2130771968 to 2130771979.
	 */
	public static final int abc_fade_in=2130771968;
	public static final int abc_fade_out=2130771969;
	public static final int abc_grow_fade_in_from_bottom=2130771970;
	public static final int abc_popup_enter=2130771971;
	public static final int abc_popup_exit=2130771972;
	public static final int abc_shrink_fade_out_from_bottom=2130771973;
	public static final int abc_slide_in_bottom=2130771974;
	public static final int abc_slide_in_top=2130771975;
	public static final int abc_slide_out_bottom=2130771976;
	public static final int abc_slide_out_top=2130771977;
	public static final int abc_tooltip_enter=2130771978;
	public static final int abc_tooltip_exit=2130771979;
	/**
	 * The fourteen anim_dialogx_ constants continue straight on from 2130771980 to 2130771993, in
	 * enter/exit pairs for each direction.
	 */
	public static final int anim_dialogx_alpha_enter=2130771980;
	public static final int anim_dialogx_bottom_enter=2130771981;
	public static final int anim_dialogx_bottom_exit=2130771982;
	public static final int anim_dialogx_default_alpha_enter=2130771983;
	public static final int anim_dialogx_default_enter=2130771984;
	public static final int anim_dialogx_default_exit=2130771985;
	public static final int anim_dialogx_left_enter=2130771986;
	public static final int anim_dialogx_left_exit=2130771987;
	public static final int anim_dialogx_notification_enter=2130771988;
	public static final int anim_dialogx_notification_exit=2130771989;
	public static final int anim_dialogx_right_enter=2130771990;
	public static final int anim_dialogx_right_exit=2130771991;
	public static final int anim_dialogx_top_enter=2130771992;
	public static final int anim_dialogx_top_exit=2130771993;
	/**
	 * The checkbox and radio animation names run consecutively from 2130771994 to 2130772005.
	 */
	public static final int btn_checkbox_to_checked_box_inner_merged_animation=2130771994;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation=2130771995;
	public static final int btn_checkbox_to_checked_icon_null_animation=2130771996;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=2130771997;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation=2130771998;
	public static final int btn_checkbox_to_unchecked_icon_null_animation=2130771999;
	public static final int btn_radio_to_off_mtrl_dot_group_animation=2130772000;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation=2130772001;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=2130772002;
	public static final int btn_radio_to_on_mtrl_dot_group_animation=2130772003;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation=2130772004;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=2130772005;
	public static final int decelerate_factor_interpolator=2130772006;
	public static final int decelerate_low_factor_interpolator=2130772007;
	public static final int design_bottom_sheet_slide_in=2130772008;
	public static final int design_bottom_sheet_slide_out=2130772009;
	public static final int design_snackbar_in=2130772010;
	public static final int design_snackbar_out=2130772011;
	public static final int device_switch_alpha=2130772012;
	/**
	 * Values 2130772013 and 2130772014 are not used here, so no value can be derived by offset
	 * from a neighbour.
	 */
	public static final int fragment_fast_out_extra_slow_in=2130772015;
	public static final int grow_from_bottom=2130772016;
	public static final int grow_from_bottomleft_to_topright=2130772017;
	public static final int grow_from_bottomright_to_topleft=2130772018;
	public static final int grow_from_top=2130772019;
	public static final int grow_from_topleft_to_bottomright=2130772020;
	public static final int grow_from_topright_to_bottomleft=2130772021;
	/**
	 * The four h_fragment_ constants form an enter, exit, pop-enter, pop-exit set; the v_fragment_
	 * set at the end follows the same pattern.
	 */
	public static final int h_fragment_enter=2130772022;
	public static final int h_fragment_exit=2130772023;
	public static final int h_fragment_pop_enter=2130772024;
	public static final int h_fragment_pop_exit=2130772025;
	public static final int image_fade_in=2130772026;
	/**
	 * The sequence jumps from 2130772026 to 2130772029 here.
	 */
	public static final int mtrl_bottom_sheet_slide_in=2130772029;
	public static final int mtrl_bottom_sheet_slide_out=2130772030;
	public static final int mtrl_card_lowers_interpolator=2130772031;
	/**
	 * The four nav_default_ constants are consecutive, from 2130772032 to 2130772035.
	 */
	public static final int nav_default_enter_anim=2130772032;
	public static final int nav_default_exit_anim=2130772033;
	public static final int nav_default_pop_enter_anim=2130772034;
	public static final int nav_default_pop_exit_anim=2130772035;
	public static final int no_anim=2130772036;
	public static final int pop_exit_no_anim=2130772037;
	/**
	 * The sequence jumps from 2130772037 to 2130772050 here.
	 */
	public static final int scale_in_center=2130772050;
	public static final int scale_out_center=2130772051;
	public static final int shrink_from_bottom=2130772052;
	public static final int shrink_from_bottomleft_to_topright=2130772053;
	public static final int shrink_from_bottomright_to_topleft=2130772054;
	public static final int shrink_from_top=2130772055;
	public static final int shrink_from_topleft_to_bottomright=2130772056;
	public static final int shrink_from_topright_to_bottomleft=2130772057;
	public static final int ui_fade_in=2130772058;
	public static final int ui_fade_out=2130772059;
	public static final int ui_scale_in=2130772060;
	/**
	 * The sequence jumps from 2130772060 to 2130772070 for the final v_fragment_ set.
	 */
	public static final int v_fragment_enter=2130772070;
	public static final int v_fragment_exit=2130772071;
	public static final int v_fragment_pop_enter=2130772072;
	public static final int v_fragment_pop_exit=2130772073;
}
