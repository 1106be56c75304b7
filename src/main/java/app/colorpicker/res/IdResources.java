/*
 * Holds a flat table of named int identifiers, each a public static final field with no behavior
 * attached, so other code reads them as IdResources.name. Most fields have a literal initializer
 * and are compile-time constants, which the Java compiler copies into each class that uses them,
 * so a change here reaches those classes only after they are recompiled. Five fields are blank
 * finals set in the static initializer, so they are read at run time. In source order every value
 * is larger than the one before it, so no two fields share a value.
 */
package app.colorpicker.res;

/**
 * Declared final with only static fields, so it serves purely as a holder: nothing here keeps
 * mutable state or computes a value.
 */
public final class IdResources {
  /**
   * Blank final with no initializer: the static block must assign it exactly once, and removing
   * that assignment or adding a second one stops the class compiling. It is not a constant
   * expression, so unlike fields such as ColorPickerView it cannot be used as a switch case label.
   */
  public static final int AlphaSlideBar;

  /**
   * Also a blank final set in the static block. Its value 2131361801 still falls between
   * AlphaSlideBar's 2131361794 and ColorPickerView's 2131361803, which keeps the values ascending.
   */
  public static final int BrightnessSlideBar;

  /**
   * Literal-initialized, so it is a compile-time constant: referring code holds its own copy of
   * 2131361803 rather than reading this field.
   */
  public static final int ColorPickerView = 2131361803;

  public static final int accessibility_action_clickable_span = 2131361819;

  /**
   * The 32 accessibility_custom_action fields are declared in the text order of their names (0, 1,
   * 10, 11 through 19, 2, 20 and so on). Their values rise by one along that declaration order,
   * not along the numeric suffix.
   */
  public static final int accessibility_custom_action_0 = 2131361820;

  public static final int accessibility_custom_action_1 = 2131361821;

  /**
   * For example, _1 is 2131361821 and _10 takes the next value, 2131361822. Action N therefore
   * cannot be computed as action_0 plus N; each one has to be referred to by name.
   */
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
   * _2 comes at 2131361832, right after _19's 2131361831, because the suffixes are ordered as
   * text.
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

  /**
   * _9 ends the run at 2131361851, which is 31 above _0's 2131361820, so the 32 values fill that
   * range with no gaps.
   */
  public static final int accessibility_custom_action_9 = 2131361851;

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

  public static final int alertTitle = 2131361946;

  /**
   * Blank final assigned 2131361965 in the static block, which places it between alertTitle and
   * always by value as well as in source order.
   */
  public static final int alphaSlideBarFrame;

  public static final int always = 2131361967;

  public static final int async = 2131361997;

  public static final int blocking = 2131362039;

  /**
   * Blank final assigned 2131362102 in the static block, between blocking's 2131362039 and
   * buttonPanel's 2131362126.
   */
  public static final int brightnessSlideBarFrame;

  public static final int buttonPanel = 2131362126;

  public static final int checkbox = 2131362197;

  public static final int checked = 2131362199;

  public static final int chronometer = 2131362217;

  /**
   * Blank final assigned 2131362255 in the static block, between chronometer's 2131362217 and
   * content's 2131362292.
   */
  public static final int colorPickerViewFrame;

  public static final int content = 2131362292;

  public static final int contentPanel = 2131362300;

  public static final int custom = 2131362355;

  public static final int customPanel = 2131362357;

  public static final int decor_content_parent = 2131362374;

  public static final int default_activity_button = 2131362375;

  public static final int dialog_button = 2131362507;

  public static final int edit_query = 2131362577;

  public static final int expand_activities_button = 2131362621;

  public static final int expanded_menu = 2131362622;

  public static final int forever = 2131362660;

  public static final int group_divider = 2131362776;

  public static final int home = 2131362834;

  public static final int icon = 2131362874;

  public static final int icon_group = 2131362885;

  public static final int image = 2131362908;

  public static final int info = 2131362957;

  public static final int italic = 2131363028;

  public static final int last = 2131363115;

  public static final int line1 = 2131363149;

  public static final int line3 = 2131363151;

  public static final int listMode = 2131363164;

  public static final int list_item = 2131363165;

  public static final int message = 2131363305;

  public static final int multiply = 2131363451;

  public static final int none = 2131363525;

  public static final int normal = 2131363526;

  public static final int notification_background = 2131363534;

  public static final int notification_main_column = 2131363535;

  public static final int notification_main_column_container = 2131363536;

  public static final int off = 2131363594;

  public static final int on = 2131363604;

  public static final int parentPanel = 2131363669;

  public static final int progress_circular = 2131363808;

  public static final int progress_horizontal = 2131363809;

  public static final int radio = 2131363863;

  public static final int right_icon = 2131363941;

  public static final int right_side = 2131363942;

  public static final int screen = 2131364047;

  public static final int scrollIndicatorDown = 2131364049;

  public static final int scrollIndicatorUp = 2131364050;

  public static final int scrollView = 2131364051;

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

  public static final int shortcut = 2131364153;

  public static final int spacer = 2131364222;

  public static final int split_action_bar = 2131364233;

  public static final int src_atop = 2131364237;

  public static final int src_in = 2131364238;

  public static final int src_over = 2131364239;

  public static final int submenuarrow = 2131364335;

  public static final int submit_area = 2131364339;

  public static final int tabMode = 2131364372;

  /**
   * The tag_ values skip numbers: 2131364379 is followed by 2131364383, then 2131364385. A
   * neighboring field's value cannot be derived by adding one.
   */
  public static final int tag_accessibility_actions = 2131364376;

  public static final int tag_accessibility_clickable_spans = 2131364377;

  public static final int tag_accessibility_heading = 2131364378;

  public static final int tag_accessibility_pane_title = 2131364379;

  public static final int tag_screen_reader_focusable = 2131364383;

  public static final int tag_transition_group = 2131364385;

  public static final int tag_unhandled_key_event_manager = 2131364386;

  public static final int tag_unhandled_key_listeners = 2131364387;

  public static final int text = 2131364432;

  public static final int text2 = 2131364433;

  public static final int textSpacerNoButtons = 2131364441;

  public static final int textSpacerNoTitle = 2131364442;

  public static final int time = 2131364478;

  public static final int title = 2131364544;

  public static final int titleDividerNoCustom = 2131364547;

  public static final int title_template = 2131364560;

  public static final int topPanel = 2131364577;

  public static final int unchecked = 2131364704;

  public static final int uniform = 2131364708;

  public static final int up = 2131364718;

  /**
   * Last and largest value, 2131364962. A field added after it in this order needs a larger value
   * to keep every value distinct.
   */
  public static final int wrap_content = 2131364962;

  static {
    // Runs once, when the class is initialized. A read of any of these five non-constant fields
    // can trigger that initialization, but a read of a literal-initialized constant does not,
    // because the compiler inlines its value.
    AlphaSlideBar = 2131361794;
    BrightnessSlideBar = 2131361801;
    alphaSlideBarFrame = 2131361965;
    brightnessSlideBarFrame = 2131362102;
    colorPickerViewFrame = 2131362255;
  }
}
