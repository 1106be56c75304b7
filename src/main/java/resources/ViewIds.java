/*
 * Defines named integer ids as compile-time constants, each with the high half 0x7f0a, so only the
 * low 16 bits tell them apart. Callers read the fields directly, and because each field is a
 * static final int set to a literal, javac inlines its value into those callers, so they must be
 * recompiled after a value changes. The comment on the last field sets a counting rule that covers
 * a run of ids, not just one value.
 */
package resources;

/**
 * The fields are plain ints, so the compiler accepts a StringIds or DrawableIds2 value wherever
 * one of these is expected; checking that (id >>> 16) == 0x7f0a is how to tell them apart at run
 * time.
 */
public final class ViewIds {
    /**
     * From here down to wrap_content, values rise as the names rise in ASCII order: action0
     * (0x003d) comes before action_bar (0x0041) because '0' (0x30) is below '_' (0x5f).
     */
    public static final int action0 = 0x7f0a003d;
    public static final int action_bar = 0x7f0a0041;
    public static final int action_bar_activity_content = 0x7f0a0042;
    public static final int action_bar_container = 0x7f0a0043;
    public static final int action_bar_root = 0x7f0a0044;
    public static final int action_bar_spinner = 0x7f0a0045;
    public static final int action_bar_subtitle = 0x7f0a0046;
    public static final int action_bar_title = 0x7f0a0047;
    public static final int action_container = 0x7f0a004a;
    public static final int action_context_bar = 0x7f0a004b;
    public static final int action_divider = 0x7f0a004e;
    public static final int action_image = 0x7f0a0053;
    public static final int action_menu_divider = 0x7f0a0054;
    public static final int action_menu_presenter = 0x7f0a0055;
    public static final int action_mode_bar = 0x7f0a0056;
    public static final int action_mode_bar_stub = 0x7f0a0057;
    public static final int action_mode_close_button = 0x7f0a0058;
    public static final int action_text = 0x7f0a005d;
    /**
     * actions (0x005e) follows action_text (0x005d) because '_' sorts below 's', and
     * activity_chooser_view_content takes the next value, 0x005f.
     */
    public static final int actions = 0x7f0a005e;
    public static final int activity_chooser_view_content = 0x7f0a005f;
    public static final int add = 0x7f0a0063;
    public static final int alertTitle = 0x7f0a009a;
    public static final int async = 0x7f0a00cd;
    public static final int auto = 0x7f0a00ce;
    public static final int barrier = 0x7f0a00d9;
    public static final int black = 0x7f0a00f2;
    public static final int black2 = 0x7f0a00f3;
    public static final int blight = 0x7f0a00f4;
    public static final int blight2 = 0x7f0a00f5;
    public static final int blocking = 0x7f0a00f7;
    public static final int bottom = 0x7f0a00fa;
    public static final int bottom_layout = 0x7f0a0106;
    public static final int buttonPanel = 0x7f0a014e;
    public static final int cancel_action = 0x7f0a0164;
    public static final int center = 0x7f0a016d;
    public static final int chains = 0x7f0a0179;
    public static final int checkbox = 0x7f0a0195;
    public static final int chronometer = 0x7f0a01a9;
    public static final int container = 0x7f0a01f1;
    public static final int contentPanel = 0x7f0a01fc;
    public static final int coordinator = 0x7f0a0214;
    public static final int custom = 0x7f0a0233;
    public static final int customPanel = 0x7f0a0235;
    public static final int decor_content_parent = 0x7f0a0246;
    public static final int default_activity_button = 0x7f0a0247;
    public static final int design_bottom_sheet = 0x7f0a0266;
    public static final int design_menu_item_action_area = 0x7f0a0267;
    public static final int design_menu_item_action_area_stub = 0x7f0a0268;
    public static final int design_menu_item_text = 0x7f0a0269;
    public static final int design_navigation_view = 0x7f0a026a;
    public static final int dev_control_main = 0x7f0a027e;
    public static final int dimensions = 0x7f0a02d1;
    public static final int direct = 0x7f0a02d2;
    public static final int edit_query = 0x7f0a0311;
    public static final int end = 0x7f0a0325;
    public static final int end_padder = 0x7f0a032d;
    public static final int expand_activities_button = 0x7f0a033d;
    public static final int expanded_menu = 0x7f0a033e;
    public static final int fill = 0x7f0a034e;
    public static final int fixed = 0x7f0a035b;
    public static final int forever = 0x7f0a0364;
    public static final int ghost_view = 0x7f0a03cf;
    public static final int gone = 0x7f0a03d3;
    public static final int home = 0x7f0a0412;
    public static final int icon = 0x7f0a043a;
    public static final int icon_group = 0x7f0a0445;
    public static final int image = 0x7f0a045c;
    /**
     * info (0x7f0a048d) is twelve above indicatorImg (0x7f0a0481). If indicator ids are counted up
     * from indicatorImg, offsets 0 to 11 match none of the constants shown here, but offset 12,
     * the thirteenth image, has the same value as info.
     */
    public static final int info = 0x7f0a048d;
    public static final int invisible = 0x7f0a049e;
    public static final int italic = 0x7f0a04d4;
    public static final int item_touch_helper_previous_elevation = 0x7f0a04f6;
    public static final int iv_menu = 0x7f0a04fa;
    public static final int iv_more = 0x7f0a04fb;
    public static final int layout = 0x7f0a052f;
    public static final int left = 0x7f0a0535;
    public static final int line1 = 0x7f0a054d;
    public static final int line3 = 0x7f0a054f;
    /**
     * listMode (0x055c) comes before list_item (0x055d) because uppercase 'M' (0x4d) sorts below
     * '_' (0x5f).
     */
    public static final int listMode = 0x7f0a055c;
    public static final int list_item = 0x7f0a055d;
    public static final int masked = 0x7f0a05bd;
    public static final int media_actions = 0x7f0a05dd;
    public static final int message = 0x7f0a05e9;
    public static final int mini = 0x7f0a05f8;
    public static final int multiply = 0x7f0a067b;
    public static final int navigation_header_container = 0x7f0a06b3;
    public static final int none = 0x7f0a06c5;
    public static final int normal = 0x7f0a06c6;
    public static final int notification_background = 0x7f0a06ce;
    public static final int notification_main_column = 0x7f0a06cf;
    public static final int notification_main_column_container = 0x7f0a06d0;
    public static final int packed = 0x7f0a074c;
    public static final int parallax = 0x7f0a074f;
    public static final int parent = 0x7f0a0750;
    public static final int parentPanel = 0x7f0a0755;
    public static final int parent_matrix = 0x7f0a0757;
    public static final int percent = 0x7f0a076b;
    public static final int pin = 0x7f0a0773;
    public static final int progress_circular = 0x7f0a07e0;
    public static final int progress_horizontal = 0x7f0a07e1;
    public static final int radio = 0x7f0a0817;
    public static final int right = 0x7f0a0856;
    public static final int right_icon = 0x7f0a0865;
    public static final int right_side = 0x7f0a0866;
    public static final int save_non_transition_alpha = 0x7f0a0896;
    public static final int screen = 0x7f0a08cf;
    /**
     * For the same reason, scrollView (0x08d3) comes before scrollable (0x08d4), since 'V' is
     * below 'a'.
     */
    public static final int scrollIndicatorDown = 0x7f0a08d1;
    public static final int scrollIndicatorUp = 0x7f0a08d2;
    public static final int scrollView = 0x7f0a08d3;
    public static final int scrollable = 0x7f0a08d4;
    public static final int search_badge = 0x7f0a08e2;
    public static final int search_bar = 0x7f0a08e3;
    public static final int search_button = 0x7f0a08e7;
    public static final int search_close_btn = 0x7f0a08e8;
    public static final int search_edit_frame = 0x7f0a08e9;
    public static final int search_go_btn = 0x7f0a08ea;
    public static final int search_mag_icon = 0x7f0a08eb;
    public static final int search_plate = 0x7f0a08ec;
    public static final int search_src_text = 0x7f0a08ed;
    public static final int search_voice_btn = 0x7f0a08ee;
    public static final int seekbar2 = 0x7f0a08f6;
    public static final int select_dialog_listview = 0x7f0a090c;
    public static final int shortcut = 0x7f0a0939;
    public static final int snackbar_action = 0x7f0a095f;
    public static final int snackbar_text = 0x7f0a0960;
    public static final int spacer = 0x7f0a097e;
    public static final int split_action_bar = 0x7f0a0989;
    public static final int spread = 0x7f0a098a;
    public static final int spread_inside = 0x7f0a098b;
    public static final int src_atop = 0x7f0a098d;
    public static final int src_in = 0x7f0a098e;
    public static final int src_over = 0x7f0a098f;
    public static final int standard = 0x7f0a0997;
    public static final int start = 0x7f0a0998;
    public static final int status_bar_latest_event_content = 0x7f0a09c2;
    public static final int submenuarrow = 0x7f0a09ef;
    public static final int submit_area = 0x7f0a09f3;
    public static final int switch_layout = 0x7f0a0a09;
    public static final int tabMode = 0x7f0a0a14;
    public static final int text = 0x7f0a0a50;
    public static final int text2 = 0x7f0a0a51;
    public static final int textSpacerNoButtons = 0x7f0a0a59;
    public static final int textSpacerNoTitle = 0x7f0a0a5a;
    public static final int textinput_counter = 0x7f0a0a6c;
    public static final int textinput_error = 0x7f0a0a6d;
    public static final int time = 0x7f0a0a7e;
    /**
     * This title (0x7f0a0ac0) is a different constant from StringIds.title (0x7f120529); their
     * qualified names keep them apart.
     */
    public static final int title = 0x7f0a0ac0;
    public static final int titleDividerNoCustom = 0x7f0a0ac3;
    public static final int title_template = 0x7f0a0ad0;
    public static final int top = 0x7f0a0ad7;
    public static final int topPanel = 0x7f0a0ae1;
    public static final int touch_outside = 0x7f0a0aee;
    public static final int transition_current_scene = 0x7f0a0af1;
    public static final int transition_layout_save = 0x7f0a0af2;
    public static final int transition_position = 0x7f0a0af3;
    public static final int transition_scene_layoutid_cache = 0x7f0a0af4;
    public static final int transition_transform = 0x7f0a0af5;
    public static final int tv_white = 0x7f0a0b45;
    public static final int uniform = 0x7f0a0b64;
    public static final int up = 0x7f0a0b6e;
    public static final int view_offset_helper = 0x7f0a0bb6;
    public static final int visible = 0x7f0a0bbd;
    public static final int volumeImg = 0x7f0a0c04;
    public static final int wrap = 0x7f0a0c61;
    public static final int wrap_content = 0x7f0a0c62;
    /**
     * From here on the fields are not listed in name order, but the values checked still fall
     * where the names would sort: bt_open (0x0138) lies between bottom_layout (0x0106) and
     * buttonPanel (0x014e), component (0x01da) lies between chronometer and container, and before
     * (0x00dd) lies between barrier (0x00d9) and black (0x00f2).
     */
    public static final int bt_open = 0x7f0a0138;
    public static final int component = 0x7f0a01da;
    public static final int before = 0x7f0a00dd;
    public static final int hj_img = 0x7f0a040e;
    /**
     * DrawableIds2 also has a wind (0x7f0f002e), and pattern below has a namesake in DrawableIds2
     * too; the shared name does not make the values interchangeable.
     */
    public static final int wind = 0x7f0a0c40;
    public static final int wind_high = 0x7f0a0c57;
    public static final int wind_low = 0x7f0a0c58;
    public static final int im_kt_model_bg = 0x7f0a045a;
    public static final int im_kt_wind = 0x7f0a045b;
    public static final int tv_isnull = 0x7f0a0b2e;
    /**
     * The ll_ ids shown here take low halves from 0x0567 (ll_backgrund_music) to 0x0577
     * (ll_two_dali_adjust), in name order rather than in the order listed.
     */
    public static final int ll_floor_warm = 0x7f0a056c;
    public static final int ll_backgrund_music = 0x7f0a0567;
    public static final int ll_light = 0x7f0a056e;
    public static final int ll_curtain = 0x7f0a0569;
    public static final int ll_new_trend = 0x7f0a056f;
    public static final int musicname = 0x7f0a068d;
    public static final int jian = 0x7f0a0500;
    public static final int plus = 0x7f0a078a;
    public static final int iv_worm_jian = 0x7f0a04fe;
    public static final int pattern = 0x7f0a075c;
    public static final int pause = 0x7f0a075d;
    public static final int iv_test = 0x7f0a04fc;
    public static final int music_open = 0x7f0a0684;
    public static final int music_close = 0x7f0a067d;
    public static final int ll_one_adjust = 0x7f0a0570;
    public static final int ll_two_dali_adjust = 0x7f0a0577;
    public static final int ll_two_adjust = 0x7f0a0576;
    public static final int ll_plug_board = 0x7f0a0571;
    public static final int tv_kt_plus = 0x7f0a0b34;
    public static final int next = 0x7f0a06b9;
    public static final int ll_show_seekbar = 0x7f0a0572;
    public static final int tv_open = 0x7f0a0b3a;
    public static final int music_seekbar = 0x7f0a0689;
    public static final int tv_close = 0x7f0a0b24;
    public static final int ll_hj = 0x7f0a056d;
    public static final int volumnumber = 0x7f0a0c0f;
    public static final int rv_listview = 0x7f0a0887;
    public static final int rv_gridview = 0x7f0a0886;
    public static final int seekbar = 0x7f0a08f5;
    public static final int tv_title = 0x7f0a0b43;
    public static final int iv_worm_plus = 0x7f0a04ff;
    public static final int title_ll = 0x7f0a0acf;
    public static final int tv_scene_name = 0x7f0a0b3f;
    public static final int title_add = 0x7f0a0acd;
    public static final int unit = 0x7f0a0b65;
    /**
     * The sb_adjust_ ids fill 0x089b to 0x089f in name order: one_seekbar, two_dali_seekbar,
     * two_dali_seekbar2, two_seekbar, two_seekbar2. sb_kt_seekbar then takes 0x08a0.
     */
    public static final int sb_adjust_one_seekbar = 0x7f0a089b;
    public static final int sb_adjust_two_dali_seekbar2 = 0x7f0a089d;
    public static final int sb_adjust_two_seekbar2 = 0x7f0a089f;
    public static final int sb_adjust_two_dali_seekbar = 0x7f0a089c;
    public static final int sb_adjust_two_seekbar = 0x7f0a089e;
    public static final int sb_kt_seekbar = 0x7f0a08a0;
    /**
     * The tv_adjust_ ids range from tv_adjust_one_black (0x0b0e) to tv_adjust_two_open (0x0b22).
     * tv_adjust_two_number (0x0b20) and tv_adjust_two_number2 (0x0b21) are consecutive because a
     * name with a trailing digit sorts right after its stem.
     */
    public static final int tv_adjust_one_blight = 0x7f0a0b0f;
    public static final int tv_curtain_open = 0x7f0a0b26;
    public static final int tv_adjust_one_open = 0x7f0a0b12;
    public static final int tv_light_open = 0x7f0a0b36;
    public static final int tv_adjust_one_close = 0x7f0a0b10;
    public static final int tv_kt_close = 0x7f0a0b30;
    public static final int tv_adjust_one_black = 0x7f0a0b0e;
    /**
     * The tv_kt_ ids are consecutive in name order: close 0x0b30, jian 0x0b31, number 0x0b32, open
     * 0x0b33, plus 0x0b34.
     */
    public static final int tv_kt_number = 0x7f0a0b32;
    public static final int tv_kt_jian = 0x7f0a0b31;
    public static final int tv_attr = 0x7f0a0b23;
    public static final int tv_describe = 0x7f0a0b28;
    public static final int tv_curtain_close = 0x7f0a0b25;
    public static final int tv_adjust_two_dali_close = 0x7f0a0b1c;
    public static final int tv_floor_warm_open = 0x7f0a0b2c;
    public static final int tv_adjust_two_dali_number = 0x7f0a0b1d;
    public static final int tv_adjust_two_dali_black2 = 0x7f0a0b1b;
    public static final int tv_adjust_two_black = 0x7f0a0b15;
    public static final int tv_adjust_two_black2 = 0x7f0a0b16;
    public static final int tv_adjust_two_number2 = 0x7f0a0b21;
    public static final int tv_plug_board_close = 0x7f0a0b3b;
    public static final int tv_new_trend_close = 0x7f0a0b37;
    public static final int tv_adjust_two_add = 0x7f0a0b13;
    public static final int tv_adjust_two_add2 = 0x7f0a0b14;
    public static final int tv_light_close = 0x7f0a0b35;
    public static final int tv_floor_warm_close = 0x7f0a0b2b;
    public static final int tv_plug_board_open = 0x7f0a0b3c;
    public static final int tv_adjust_two_close = 0x7f0a0b17;
    public static final int tv_scene_facility_name = 0x7f0a0b3e;
    public static final int tv_number = 0x7f0a0b39;
    public static final int ll_facility = 0x7f0a056b;
    public static final int tv_adjust_two_dali_black = 0x7f0a0b1a;
    public static final int tv_new_trend_open = 0x7f0a0b38;
    public static final int view_pager = 0x7f0a0bb7;
    public static final int tv_adjust_one_number = 0x7f0a0b11;
    public static final int title_left_btn = 0x7f0a0ace;
    public static final int tv_worm_temp = 0x7f0a0b46;
    public static final int tv_adjust_two_number = 0x7f0a0b20;
    public static final int tv_adjust_two_open = 0x7f0a0b22;
    public static final int tv_curtain_stop = 0x7f0a0b27;
    public static final int tv_adjust_two_dali_add = 0x7f0a0b18;
    public static final int tv_adjust_two_dali_add2 = 0x7f0a0b19;
    public static final int tv_adjust_two_dali_number2 = 0x7f0a0b1e;
    public static final int tv_adjust_two_dali_open = 0x7f0a0b1f;
    public static final int tv_kt_open = 0x7f0a0b33;

    /**
     * The first indicator image of an IndicatorLinLayout; the next ones take the following ids.
     */
    public static final int indicatorImg = 0x7f0a0481;
}
