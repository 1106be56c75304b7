/*
 * Holds a flat table of named int constants in the app.core package, with no methods or logic of
 * its own. Code elsewhere reads these fields directly. All but two of the fields are compile-time
 * constants, so their values are copied into any class that uses them when that class is compiled.
 * The last two are blank finals that get their values in a static initializer at class load.
 */
package app.core;

/**
 * The class is final, so it can't be subclassed. It still has the implicit public constructor,
 * though no instance state exists to use.
 */
public final class ViewIds {
    /**
     * Names are listed in ASCII order, so upper-case names such as TOP_START come before
     * lower-case ones such as accelerate. In the shown list, values rise in declaration order.
     * Editing a constant value here does not change classes already compiled against it until they
     * are recompiled, because javac inlines the value.
     */
    public static final int AlertZoomMode = 2131361793;
    public static final int BOTTOM_END = 2131361795;
    public static final int BOTTOM_START = 2131361796;
    public static final int NO_DEBUG = 2131361806;
    public static final int SHOW_ALL = 2131361811;
    public static final int SHOW_PATH = 2131361812;
    public static final int SHOW_PROGRESS = 2131361813;
    public static final int TOP_END = 2131361815;
    public static final int TOP_START = 2131361816;
    public static final int accelerate = 2131361818;
    public static final int accessibility_action_clickable_span = 2131361819;
    /**
     * These thirty-two constants take consecutive values, but in name order, not numeric order.
     * For example, _1 is 2131361821 and _10 is 2131361822, while _2 is 2131361832.
     */
    public static final int accessibility_custom_action_0 = 2131361820;
    public static final int accessibility_custom_action_1 = 2131361821;
    public static final int accessibility_custom_action_10 = 2131361822;
    public static final int accessibility_custom_action_11 = 2131361823;
    public static final int accessibility_custom_action_12 = 2131361824;
    public static final int accessibility_custom_action_13 = 2131361825;
    public static final int accessibility_custom_action_14 = 2131361826;
    public static final int accessibility_custom_action_15 = 2131361827;
    public static final int accessibility_custom_action_16 = 2131361828;
    public static final int accessibility_custom_action_17 = 2131361829;
    public static final int accessibility_custom_action_18 = 2131361830;
    public static final int accessibility_custom_action_19 = 2131361831;
    /**
     * This is where _2 falls in the name order, after _19 and before _20, as the example above
     * traces.
     */
    public static final int accessibility_custom_action_2 = 2131361832;
    public static final int accessibility_custom_action_20 = 2131361833;
    public static final int accessibility_custom_action_21 = 2131361834;
    public static final int accessibility_custom_action_22 = 2131361835;
    public static final int accessibility_custom_action_23 = 2131361836;
    public static final int accessibility_custom_action_24 = 2131361837;
    public static final int accessibility_custom_action_25 = 2131361838;
    public static final int accessibility_custom_action_26 = 2131361839;
    public static final int accessibility_custom_action_27 = 2131361840;
    public static final int accessibility_custom_action_28 = 2131361841;
    public static final int accessibility_custom_action_29 = 2131361842;
    public static final int accessibility_custom_action_3 = 2131361843;
    public static final int accessibility_custom_action_30 = 2131361844;
    public static final int accessibility_custom_action_31 = 2131361845;
    public static final int accessibility_custom_action_4 = 2131361846;
    public static final int accessibility_custom_action_5 = 2131361847;
    public static final int accessibility_custom_action_6 = 2131361848;
    public static final int accessibility_custom_action_7 = 2131361849;
    public static final int accessibility_custom_action_8 = 2131361850;
    public static final int accessibility_custom_action_9 = 2131361851;
    /**
     * There are gaps in the value sequence, for example 2131361853 here after 2131361851 for the
     * _9 entry. Don't assume that consecutive names have consecutive values.
     */
    public static final int action0 = 2131361853;
    public static final int action_bar = 2131361857;
    public static final int action_bar_activity_content = 2131361858;
    public static final int action_bar_container = 2131361859;
    public static final int action_bar_root = 2131361860;
    public static final int action_bar_spinner = 2131361861;
    public static final int action_bar_subtitle = 2131361862;
    public static final int action_bar_title = 2131361863;
    public static final int action_container = 2131361866;
    public static final int action_context_bar = 2131361867;
    public static final int action_divider = 2131361870;
    public static final int action_image = 2131361875;
    public static final int action_menu_divider = 2131361876;
    public static final int action_menu_presenter = 2131361877;
    public static final int action_mode_bar = 2131361878;
    public static final int action_mode_bar_stub = 2131361879;
    public static final int action_mode_close_button = 2131361880;
    public static final int action_text = 2131361885;
    public static final int actions = 2131361886;
    public static final int activity_chooser_view_content = 2131361887;
    public static final int add = 2131361891;
    /**
     * addBtn1 to addBtn4 have consecutive values, 2131361893 to 2131361896. Code that computes one
     * from another by adding an offset would depend on this, so keep them in step if you change
     * any.
     */
    public static final int addBtn1 = 2131361893;
    public static final int addBtn2 = 2131361894;
    public static final int addBtn3 = 2131361895;
    public static final int addBtn4 = 2131361896;
    public static final int alertTitle = 2131361946;
    public static final int aligned = 2131361947;
    public static final int animateToEnd = 2131361969;
    public static final int animateToStart = 2131361970;
    public static final int arc = 2131361979;
    public static final int asConfigured = 2131361994;
    public static final int async = 2131361997;
    public static final int auto = 2131361998;
    public static final int autoComplete = 2131361999;
    public static final int autoCompleteToEnd = 2131362000;
    public static final int autoCompleteToStart = 2131362001;
    public static final int barrier = 2131362009;
    public static final int baseline = 2131362010;
    public static final int blocking = 2131362039;
    public static final int bottom = 2131362042;
    public static final int bottom_bright = 2131362053;
    public static final int bottom_photo = 2131362055;
    public static final int bottom_video = 2131362057;
    public static final int bottom_voice = 2131362058;
    public static final int bounce = 2131362060;
    public static final int buttonPanel = 2131362126;
    public static final int cameraIsInListening = 2131362137;
    public static final int cancel_action = 2131362148;
    public static final int cancel_button = 2131362149;
    public static final int center = 2131362157;
    public static final int center_present_point = 2131362165;
    public static final int chain = 2131362168;
    public static final int checkbox = 2131362197;
    public static final int checked = 2131362199;
    public static final int chip = 2131362206;
    /**
     * chip1 to chip3 follow chip at consecutive values, 2131362207 to 2131362209.
     */
    public static final int chip1 = 2131362207;
    public static final int chip2 = 2131362208;
    public static final int chip3 = 2131362209;
    public static final int chip_group = 2131362210;
    public static final int chronometer = 2131362217;
    public static final int circle_center = 2131362218;
    public static final int clear_text = 2131362225;
    public static final int clockwise = 2131362234;
    public static final int close_dialog_btn = 2131362243;
    public static final int compress = 2131362267;
    public static final int confirm_button = 2131362279;
    public static final int contact_dialog_btn = 2131362287;
    public static final int container = 2131362289;
    public static final int content = 2131362292;
    public static final int contentPanel = 2131362300;
    public static final int contiguous = 2131362319;
    public static final int coordinator = 2131362324;
    public static final int cos = 2131362327;
    public static final int counterclockwise = 2131362331;
    public static final int custom = 2131362355;
    public static final int customPanel = 2131362357;
    public static final int cut = 2131362358;
    public static final int dataBinding = 2131362360;
    public static final int date_picker_actions = 2131362365;
    public static final int decelerate = 2131362368;
    public static final int decelerateAndComplete = 2131362369;
    public static final int decor_content_parent = 2131362374;
    public static final int default_activity_button = 2131362375;
    public static final int deltaRelative = 2131362398;
    public static final int design_bottom_sheet = 2131362406;
    public static final int design_menu_item_action_area = 2131362407;
    public static final int design_menu_item_action_area_stub = 2131362408;
    public static final int design_menu_item_text = 2131362409;
    public static final int design_navigation_view = 2131362410;
    public static final int dialog_button = 2131362507;
    /**
     * The four direction button constants run 2131362516 to 2131362519 in the alphabetical order
     * bottom, left, right, top, not in any spatial order.
     */
    public static final int direction_bottom_btn = 2131362516;
    public static final int direction_left_btn = 2131362517;
    public static final int direction_right_btn = 2131362518;
    public static final int direction_top_btn = 2131362519;
    public static final int disjoint = 2131362527;
    /**
     * The six drag constants take consecutive values, in name order from dragDown to dragUp.
     */
    public static final int dragDown = 2131362547;
    public static final int dragEnd = 2131362548;
    public static final int dragLeft = 2131362549;
    public static final int dragRight = 2131362550;
    public static final int dragStart = 2131362551;
    public static final int dragUp = 2131362552;
    public static final int dropdown_menu = 2131362555;
    public static final int easeIn = 2131362564;
    public static final int easeInOut = 2131362565;
    public static final int easeOut = 2131362566;
    public static final int edit_query = 2131362577;
    public static final int elastic = 2131362584;
    public static final int emptyView = 2131362589;
    public static final int end = 2131362597;
    public static final int endToStart = 2131362604;
    public static final int end_padder = 2131362605;
    public static final int exitV = 2131362619;
    public static final int expand_activities_button = 2131362621;
    public static final int expanded_menu = 2131362622;
    public static final int fade = 2131362630;
    public static final int fill = 2131362638;
    public static final int filled = 2131362641;
    public static final int fixed = 2131362651;
    public static final int flip = 2131362652;
    public static final int floating = 2131362653;
    public static final int footRL = 2131362659;
    public static final int forever = 2131362660;
    public static final int fragment_container_view_tag = 2131362666;
    public static final int ghost_view = 2131362767;
    public static final int ghost_view_holder = 2131362768;
    public static final int gone = 2131362771;
    public static final int group_divider = 2131362776;
    public static final int guideline = 2131362802;
    public static final int header_title = 2131362814;
    public static final int home = 2131362834;
    public static final int honorRequest = 2131362846;
    public static final int horizontal = 2131362847;
    public static final int hoverIv = 2131362852;
    public static final int icon = 2131362874;
    public static final int icon_group = 2131362885;
    public static final int ignore = 2131362904;
    public static final int ignoreRequest = 2131362905;
    public static final int image = 2131362908;
    public static final int img = 2131362918;
    public static final int info = 2131362957;
    public static final int invisible = 2131362974;
    public static final int inward = 2131362975;
    public static final int isAlertMode = 2131363005;
    public static final int italic = 2131363028;
    public static final int item_touch_helper_previous_elevation = 2131363062;
    public static final int jumpToEnd = 2131363076;
    public static final int jumpToStart = 2131363077;
    public static final int labeled = 2131363104;
    public static final int lastModified = 2131363116;
    public static final int layout = 2131363119;
    public static final int left = 2131363125;
    public static final int leftToRight = 2131363138;
    /**
     * line1 and line3 are 2131363149 and 2131363151. No constant here holds the value between
     * them.
     */
    public static final int line1 = 2131363149;
    public static final int line3 = 2131363151;
    public static final int linear = 2131363157;
    public static final int listMode = 2131363164;
    public static final int list_item = 2131363165;
    /**
     * This is a blank final, so it is not a compile-time constant. Every read goes to the field at
     * run time and triggers initialization of this class. It can't be used as a switch case label
     * or annotation value, unlike the other fields.
     */
    public static final int loading_text;
    public static final int loading_view;
    /**
     * The two blank finals above get 2131363203 and 2131363204 in the static block, so in value
     * order they fall between list_item (2131363165) and masked (2131363261), matching their place
     * in the name order.
     */
    public static final int masked = 2131363261;
    /**
     * The material_ constants take consecutive values from 2131363270 to 2131363288, one per name
     * in alphabetical order.
     */
    public static final int material_clock_display = 2131363270;
    public static final int material_clock_face = 2131363271;
    public static final int material_clock_hand = 2131363272;
    public static final int material_clock_period_am_button = 2131363273;
    public static final int material_clock_period_pm_button = 2131363274;
    public static final int material_clock_period_toggle = 2131363275;
    public static final int material_hour_text_input = 2131363276;
    public static final int material_hour_tv = 2131363277;
    public static final int material_label = 2131363278;
    public static final int material_minute_text_input = 2131363279;
    public static final int material_minute_tv = 2131363280;
    public static final int material_textinput_timepicker = 2131363281;
    public static final int material_timepicker_cancel_button = 2131363282;
    public static final int material_timepicker_container = 2131363283;
    public static final int material_timepicker_edit_text = 2131363284;
    public static final int material_timepicker_mode_button = 2131363285;
    public static final int material_timepicker_ok_button = 2131363286;
    public static final int material_timepicker_view = 2131363287;
    public static final int material_value_index = 2131363288;
    public static final int media_actions = 2131363293;
    public static final int message = 2131363305;
    public static final int middle = 2131363315;
    public static final int mini = 2131363320;
    public static final int month_grid = 2131363408;
    public static final int month_navigation_bar = 2131363409;
    public static final int month_navigation_fragment_toggle = 2131363410;
    public static final int month_navigation_next = 2131363411;
    public static final int month_navigation_previous = 2131363412;
    public static final int month_title = 2131363413;
    public static final int motion_base = 2131363424;
    public static final int mtrl_anchor_parent = 2131363428;
    /**
     * The mtrl_ constants are consecutive from 2131363428 to 2131363450. multiply, at 2131363451,
     * continues the same run without a gap.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131363429;
    public static final int mtrl_calendar_days_of_week = 2131363430;
    public static final int mtrl_calendar_frame = 2131363431;
    public static final int mtrl_calendar_main_pane = 2131363432;
    public static final int mtrl_calendar_months = 2131363433;
    public static final int mtrl_calendar_selection_frame = 2131363434;
    public static final int mtrl_calendar_text_input_frame = 2131363435;
    public static final int mtrl_calendar_year_selector_frame = 2131363436;
    public static final int mtrl_card_checked_layer_id = 2131363437;
    public static final int mtrl_child_content_container = 2131363438;
    public static final int mtrl_internal_children_alpha_tag = 2131363439;
    public static final int mtrl_motion_snapshot_view = 2131363440;
    public static final int mtrl_picker_fullscreen = 2131363441;
    public static final int mtrl_picker_header = 2131363442;
    public static final int mtrl_picker_header_selection_text = 2131363443;
    public static final int mtrl_picker_header_title_and_selection = 2131363444;
    public static final int mtrl_picker_header_toggle = 2131363445;
    public static final int mtrl_picker_text_input_date = 2131363446;
    public static final int mtrl_picker_text_input_range_end = 2131363447;
    public static final int mtrl_picker_text_input_range_start = 2131363448;
    public static final int mtrl_picker_title_text = 2131363449;
    public static final int mtrl_view_tag_bottom_padding = 2131363450;
    public static final int multiply = 2131363451;
    public static final int nav_controller_view_tag = 2131363499;
    public static final int nav_host_fragment_container = 2131363500;
    /**
     * The navigation_bar_item_ constants and navigation_header_container are consecutive, from
     * 2131363501 to 2131363507.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131363501;
    public static final int navigation_bar_item_icon_container = 2131363502;
    public static final int navigation_bar_item_icon_view = 2131363503;
    public static final int navigation_bar_item_labels_group = 2131363504;
    public static final int navigation_bar_item_large_label_view = 2131363505;
    public static final int navigation_bar_item_small_label_view = 2131363506;
    public static final int navigation_header_container = 2131363507;
    public static final int noText = 2131363524;
    public static final int none = 2131363525;
    public static final int normal = 2131363526;
    public static final int notification_background = 2131363534;
    public static final int notification_main_column = 2131363535;
    public static final int notification_main_column_container = 2131363536;
    public static final int off = 2131363594;
    public static final int on = 2131363604;
    public static final int onAttachStateChangeListener = 2131363605;
    public static final int onDateChanged = 2131363606;
    public static final int outline = 2131363649;
    public static final int outward = 2131363650;
    public static final int packed = 2131363660;
    public static final int parallax = 2131363663;
    public static final int parent = 2131363664;
    public static final int parentPanel = 2131363669;
    public static final int parentRelative = 2131363670;
    public static final int parent_matrix = 2131363671;
    public static final int password_toggle = 2131363673;
    public static final int path = 2131363674;
    public static final int pathRelative = 2131363675;
    public static final int percent = 2131363691;
    public static final int pin = 2131363699;
    public static final int position = 2131363755;
    public static final int postLayout = 2131363756;
    public static final int present_point_img_icon = 2131363788;
    public static final int progress_circular = 2131363808;
    public static final int progress_horizontal = 2131363809;
    public static final int radio = 2131363863;
    public static final int rectangles = 2131363883;
    public static final int recyclerView = 2131363884;
    public static final int refreshLayout = 2131363894;
    public static final int reverseSawtooth = 2131363925;
    public static final int right = 2131363926;
    public static final int rightToLeft = 2131363940;
    public static final int right_icon = 2131363941;
    public static final int right_side = 2131363942;
    public static final int rounded = 2131363964;
    public static final int row_index_key = 2131363968;
    public static final int save_non_transition_alpha = 2131363990;
    public static final int save_overlay_view = 2131363991;
    public static final int sawtooth = 2131363992;
    public static final int scale = 2131364001;
    public static final int screen = 2131364047;
    public static final int scrollIndicatorDown = 2131364049;
    public static final int scrollIndicatorUp = 2131364050;
    public static final int scrollView = 2131364051;
    public static final int scrollable = 2131364052;
    public static final int search_badge = 2131364066;
    public static final int search_bar = 2131364067;
    public static final int search_button = 2131364071;
    public static final int search_close_btn = 2131364072;
    public static final int search_edit_frame = 2131364073;
    public static final int search_go_btn = 2131364074;
    public static final int search_mag_icon = 2131364075;
    public static final int search_plate = 2131364076;
    public static final int search_src_text = 2131364077;
    public static final int search_voice_btn = 2131364078;
    public static final int select_dialog_listview = 2131364108;
    public static final int selected = 2131364109;
    public static final int selection_type = 2131364111;
    public static final int shortcut = 2131364153;
    public static final int showEmptyText = 2131364155;
    public static final int sin = 2131364165;
    public static final int slide = 2131364176;
    public static final int snackbar_action = 2131364191;
    public static final int snackbar_text = 2131364192;
    public static final int snapt_img_icon = 2131364196;
    public static final int spacer = 2131364222;
    public static final int speak_img_icon = 2131364224;
    public static final int spline = 2131364232;
    public static final int split_action_bar = 2131364233;
    public static final int spread = 2131364234;
    public static final int spread_inside = 2131364235;
    public static final int square = 2131364236;
    public static final int src_atop = 2131364237;
    public static final int src_in = 2131364238;
    public static final int src_over = 2131364239;
    public static final int standard = 2131364247;
    public static final int start = 2131364248;
    public static final int startHorizontal = 2131364254;
    public static final int startToEnd = 2131364258;
    public static final int startVertical = 2131364264;
    public static final int staticLayout = 2131364286;
    public static final int staticPostLayout = 2131364287;
    public static final int status_bar_latest_event_content = 2131364290;
    public static final int stop = 2131364316;
    public static final int stretch = 2131364329;
    public static final int submenuarrow = 2131364335;
    public static final int submit_area = 2131364339;
    public static final int tabMode = 2131364372;
    /**
     * The tag_ constants run without gaps from 2131364376 to 2131364388.
     */
    public static final int tag_accessibility_actions = 2131364376;
    public static final int tag_accessibility_clickable_spans = 2131364377;
    public static final int tag_accessibility_heading = 2131364378;
    public static final int tag_accessibility_pane_title = 2131364379;
    public static final int tag_on_apply_window_listener = 2131364380;
    public static final int tag_on_receive_content_listener = 2131364381;
    public static final int tag_on_receive_content_mime_types = 2131364382;
    public static final int tag_screen_reader_focusable = 2131364383;
    public static final int tag_state_description = 2131364384;
    public static final int tag_transition_group = 2131364385;
    public static final int tag_unhandled_key_event_manager = 2131364386;
    public static final int tag_unhandled_key_listeners = 2131364387;
    public static final int tag_window_insets_animation_callback = 2131364388;
    /**
     * The four test_ constants are consecutive, and text and text2 follow straight after at
     * 2131364432 and 2131364433.
     */
    public static final int test_checkbox_android_button_tint = 2131364428;
    public static final int test_checkbox_app_button_tint = 2131364429;
    public static final int test_radiobutton_android_button_tint = 2131364430;
    public static final int test_radiobutton_app_button_tint = 2131364431;
    public static final int text = 2131364432;
    public static final int text2 = 2131364433;
    public static final int textSpacerNoButtons = 2131364441;
    public static final int textSpacerNoTitle = 2131364442;
    public static final int textView = 2131364446;
    public static final int textWatcher = 2131364454;
    public static final int text_input_end_icon = 2131364455;
    public static final int text_input_error_icon = 2131364456;
    public static final int text_input_start_icon = 2131364457;
    /**
     * The textinput_ constants run from 2131364460 to 2131364465. The text_input_ icons before
     * them stop at 2131364457, so there is a gap of two values between the groups.
     */
    public static final int textinput_counter = 2131364460;
    public static final int textinput_error = 2131364461;
    public static final int textinput_helper_text = 2131364462;
    public static final int textinput_placeholder = 2131364463;
    public static final int textinput_prefix_text = 2131364464;
    public static final int textinput_suffix_text = 2131364465;
    public static final int time = 2131364478;
    public static final int title = 2131364544;
    public static final int titleDividerNoCustom = 2131364547;
    public static final int title_template = 2131364560;
    public static final int top = 2131364567;
    public static final int topPanel = 2131364577;
    public static final int touch_outside = 2131364590;
    /**
     * The five transition_ constants are consecutive from 2131364593, and triangle continues the
     * run at 2131364598.
     */
    public static final int transition_current_scene = 2131364593;
    public static final int transition_layout_save = 2131364594;
    public static final int transition_position = 2131364595;
    public static final int transition_scene_layoutid_cache = 2131364596;
    public static final int transition_transform = 2131364597;
    public static final int triangle = 2131364598;
    public static final int unchecked = 2131364704;
    public static final int uniform = 2131364708;
    public static final int unlabeled = 2131364713;
    public static final int up = 2131364718;
    public static final int vertical = 2131364770;
    public static final int videoPlayPb = 2131364778;
    public static final int videoRL = 2131364779;
    public static final int video_img_icon = 2131364782;
    public static final int view_offset_helper = 2131364790;
    public static final int visible = 2131364797;
    public static final int visible_removing_fragment_view_tag = 2131364798;
    public static final int voice_img_icon = 2131364841;
    /**
     * The last constants are spread out, for example 2131364841 for voice_img_icon and then
     * 2131364954 here. Don't assume there is room to insert a value next to a neighbour.
     */
    public static final int withinBounds = 2131364954;
    public static final int wrap = 2131364961;
    public static final int wrap_content = 2131364962;
    public static final int zero_corner_chip = 2131364993;

    static {
        // The static block runs once, when the class is first initialized. A blank static final
        // must be assigned exactly once here, or the class does not compile. Any read from another
        // class first forces this initialization, so callers always see these values and never the
        // default zero.
        loading_text = 2131363203;
        // This value is one more than loading_text's, so the two keep the consecutive pattern seen
        // in the constant groups above.
        loading_view = 2131363204;
    }
}
