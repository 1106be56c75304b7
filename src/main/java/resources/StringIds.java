/*
 * Defines named integer ids as compile-time constants, each with the high half 0x7f12, so only the
 * low 16 bits tell them apart; it holds no state and no behaviour.
 */
package resources;

public final class StringIds {
    public static final int abc_action_bar_home_description = 0x7f120001;
    public static final int abc_action_bar_up_description = 0x7f120002;
    public static final int abc_action_menu_overflow_description = 0x7f120003;
    public static final int abc_action_mode_done = 0x7f120004;
    public static final int abc_activity_chooser_view_see_all = 0x7f120005;
    public static final int abc_activitychooserview_choose_application = 0x7f120006;
    /**
     * After abc_capital_on (0x0008), none of these constants use low halves 0x0009 through 0x0012;
     * the run resumes at abc_search_hint, 0x0013.
     */
    public static final int abc_capital_off = 0x7f120007;
    public static final int abc_capital_on = 0x7f120008;
    public static final int abc_search_hint = 0x7f120013;
    public static final int abc_searchview_description_clear = 0x7f120014;
    public static final int abc_searchview_description_query = 0x7f120015;
    public static final int abc_searchview_description_search = 0x7f120016;
    public static final int abc_searchview_description_submit = 0x7f120017;
    public static final int abc_searchview_description_voice = 0x7f120018;
    public static final int abc_shareactionprovider_share_with = 0x7f120019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;
    public static final int abc_toolbar_collapse_description = 0x7f12001b;
    public static final int app_name = 0x7f1200ec;
    public static final int appbar_scrolling_view_behavior = 0x7f1200ee;
    public static final int bottom_sheet_behavior = 0x7f12010c;
    public static final int character_counter_pattern = 0x7f12018b;
    public static final int isnull = 0x7f120324;
    public static final int password_toggle_content_description = 0x7f120431;
    public static final int path_password_eye = 0x7f120432;
    public static final int path_password_eye_mask_strike_through = 0x7f120433;
    public static final int path_password_eye_mask_visible = 0x7f120434;
    public static final int path_password_strike_through = 0x7f120435;
    public static final int search_menu_title = 0x7f1204b7;
    public static final int status_bar_notification_info_overflow = 0x7f1204ff;
    /**
     * ViewIds also declares a field called title, with value 0x7f0a0ac0, so write the class name
     * before title if both classes are imported with static wildcards.
     */
    public static final int title = 0x7f120529;
    /**
     * These two come after title in the list, but their values fit the name order: net_error
     * (0x0413) lies between isnull (0x0324) and password_toggle_content_description (0x0431), and
     * program_error (0x0460) lies between path_password_strike_through and search_menu_title.
     */
    public static final int net_error = 0x7f120413;
    public static final int program_error = 0x7f120460;
}
