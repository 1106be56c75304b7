/*
 * Gives each view identifier a public int constant so that code can name a view instead of writing
 * its number. The class holds no state and no logic: every member is a compile-time constant, and
 * the only constructor is private, so no instance is ever made. Names appear in ASCII order, and
 * the 1373 values climb by one from 0x7f0a0730 at openTypeTv to 0x7f0a0c8c at zoom_cutBtn_redTv.
 * That means a constant's distance from the first value equals its zero-based place in the list,
 * which is handy for mapping a logged number back to a name.
 */
package com.brirebex.smarthome.wifiapp;

// Resource-ID constants for views.
public final class R$id {
  /**
   * Lowest value in the class. In decimal 0x7f0a0730 is 2,131,363,632, the form a debugger or a
   * log line prints for an int. Each later constant equals that number plus the name's zero-based
   * position. For example, a logged 2,131,364,082 is 450 above the base, which is 0x7f0a08f2, the
   * value of seekBar.
   */
  public static final int openTypeTv = 0x7f0a0730;

  /**
   * Neighbouring names hold neighbouring values, here 0x7f0a0730 and 0x7f0a0731. A one-digit slip
   * in a hand-typed hex literal therefore usually lands on another real view id rather than on a
   * number no view carries. Android's findViewById then either finds a different view or returns
   * null if that view is not in the current hierarchy, and neither case raises an error at the
   * lookup.
   */
  public static final int openView = 0x7f0a0731;

  /**
   * Each field is a constant variable under Java's rules: it is static, final, of type int and set
   * from a constant expression. The compiler copies the number into every class that reads it
   * instead of reading the field at run time. If a value here changes, any class built against the
   * old value keeps the old number until it is rebuilt too.
   */
  public static final int operateLayout = 0x7f0a0732;

  /**
   * Since every field is a compile-time constant, each one may serve as a case label in a switch
   * on an int id. A switch that listed two of these names with the same value would not compile.
   * That cannot happen with this list, because the values rise by one, so every name has its own
   * number.
   */
  public static final int orderIv = 0x7f0a0733;

  public static final int orderPackLayout = 0x7f0a0734;

  public static final int orderState = 0x7f0a0735;

  /**
   * orderTv (0x7f0a0736) sits before order_seek_bar (0x7f0a0737) because names sort by raw
   * character code. After the common "order", 'T' is 0x54 while '_' is 0x5F, and lowercase letters
   * start at 0x61. So upper case comes first, then the underscore form, then lower case.
   */
  public static final int orderTv = 0x7f0a0736;

  /**
   * The underscore group starts here and runs through order_tv. Inside it the same raw ordering
   * holds: order_set_layout (0x7f0a0739) precedes order_time_tv (0x7f0a073a) because 's' sorts
   * below 't'.
   */
  public static final int order_seek_bar = 0x7f0a0737;

  public static final int order_set_iv = 0x7f0a0738;

  public static final int order_set_layout = 0x7f0a0739;

  public static final int order_time_tv = 0x7f0a073a;

  /**
   * order_tv (0x7f0a073b) and orderTv (0x7f0a0736) are two separate fields, five apart in value.
   * Reading an id through one name when the layout used the other does not fail at build time; the
   * lookup just resolves to a different number.
   */
  public static final int order_tv = 0x7f0a073b;

  public static final int originalPrice = 0x7f0a073c;

  public static final int otaStateLayout = 0x7f0a073d;

  public static final int otaStateTv = 0x7f0a073e;

  /**
   * In decimal, otherLayout is 2,131,363,647, that is 15 above the first constant. This matches
   * its place as the sixteenth name, counting openTypeTv as the first.
   */
  public static final int otherLayout = 0x7f0a073f;

  public static final int outTradeNo = 0x7f0a0740;

  public static final int outline = 0x7f0a0741;

  public static final int outward = 0x7f0a0742;

  public static final int oval = 0x7f0a0743;

  public static final int ovalBgV = 0x7f0a0744;

  /**
   * pWheelView sorts ahead of paDescTv because its second character, uppercase 'W' (0x57), is
   * lower than lowercase 'a' (0x61). A name's place in the list follows character codes, not
   * spoken alphabetical order.
   */
  public static final int pWheelView = 0x7f0a0745;

  public static final int paDescTv = 0x7f0a0746;

  public static final int paTitleTv = 0x7f0a0747;

  public static final int paTv = 0x7f0a0748;

  public static final int packLayout = 0x7f0a0749;

  public static final int packageDuration = 0x7f0a074a;

  public static final int packagePrice = 0x7f0a074b;

  public static final int packed = 0x7f0a074c;

  public static final int pageIndexTv = 0x7f0a074d;

  public static final int palCheckTv = 0x7f0a074e;

  public static final int parallax = 0x7f0a074f;

  /**
   * Despite the plain name, parent is only an int constant like the others, 0x7f0a0750. It is
   * separate from parentPanel (0x7f0a0755), parentRelative (0x7f0a0756) and parent_matrix
   * (0x7f0a0757). The underscore form comes last in that group because '_' sorts above 'R' and 'P'
   * but below every lowercase letter.
   */
  public static final int parent = 0x7f0a0750;

  public static final int parentDeviceNameTagIv = 0x7f0a0751;

  public static final int parentDeviceNameTv = 0x7f0a0752;

  public static final int parentMacLayout = 0x7f0a0753;

  public static final int parentMacTv = 0x7f0a0754;

  public static final int parentPanel = 0x7f0a0755;

  public static final int parentRelative = 0x7f0a0756;

  /**
   * parent_matrix comes right after parentRelative, since 'R' (0x52) is below '_' (0x5F). The next
   * name, passwordLayout, follows because 's' after "pa" is above 'r'.
   */
  public static final int parent_matrix = 0x7f0a0757;

  public static final int passwordLayout = 0x7f0a0758;

  public static final int password_toggle = 0x7f0a0759;

  public static final int path = 0x7f0a075a;

  public static final int pathRelative = 0x7f0a075b;

  public static final int pattern = 0x7f0a075c;

  /**
   * The pause names run in one unbroken block from pause (0x7f0a075d) to pauseView (0x7f0a0762).
   * The bare name pause leads the block because a name that is a prefix of another always sorts
   * first.
   */
  public static final int pause = 0x7f0a075d;

  public static final int pauseIv = 0x7f0a075e;

  public static final int pauseLayout = 0x7f0a075f;

  public static final int pauseSelectIv = 0x7f0a0760;

  public static final int pauseTv = 0x7f0a0761;

  public static final int pauseView = 0x7f0a0762;

  /**
   * payMode follows pauseView because 'y' (0x79) is above 'u' (0x75) at the third character. Its
   * value, 0x7f0a0763, is exactly one above pauseView's.
   */
  public static final int payMode = 0x7f0a0763;

  public static final int payPrice = 0x7f0a0764;

  public static final int payStatus = 0x7f0a0765;

  public static final int payStatusIv = 0x7f0a0766;

  public static final int payStatusTip = 0x7f0a0767;

  public static final int payTime = 0x7f0a0768;

  public static final int payment = 0x7f0a0769;

  public static final int peekHeight = 0x7f0a076a;

  public static final int percent = 0x7f0a076b;

  public static final int periodTv = 0x7f0a076c;

  public static final int phoneEt = 0x7f0a076d;

  public static final int phoneNumberEt = 0x7f0a076e;

  /**
   * phoneTIL (0x7f0a076f) precedes phoneTV (0x7f0a0770) because 'I' (0x49) is below 'V' (0x56).
   * This is also where the low byte rolls over: 0x6f is followed by 0x70, and the step of one
   * still holds.
   */
  public static final int phoneTIL = 0x7f0a076f;

  public static final int phoneTV = 0x7f0a0770;

  public static final int picIV = 0x7f0a0771;

  public static final int picker = 0x7f0a0772;

  public static final int pin = 0x7f0a0773;

  public static final int pir_btn = 0x7f0a0774;

  public static final int pir_desc = 0x7f0a0775;

  public static final int pir_layout = 0x7f0a0776;

  public static final int pir_view = 0x7f0a0777;

  /**
   * The play names form one long run, from playBtn (0x7f0a0778) to playingsongNameTV (0x7f0a0789).
   * In it, play_recycleview (0x7f0a0784) comes before playerLayout (0x7f0a0785) because '_' (0x5F)
   * is below 'e' (0x65).
   */
  public static final int playBtn = 0x7f0a0778;

  public static final int playControlIv = 0x7f0a0779;

  public static final int playIconIv = 0x7f0a077a;

  public static final int playIv = 0x7f0a077b;

  public static final int playModeSelectLayout = 0x7f0a077c;

  public static final int playModeSelectLine = 0x7f0a077d;

  public static final int playModeTv = 0x7f0a077e;

  public static final int playMusicRL = 0x7f0a077f;

  public static final int playNameTv = 0x7f0a0780;

  public static final int playOrPauseLayout = 0x7f0a0781;

  public static final int playOrPauseTv = 0x7f0a0782;

  public static final int playPauseIv = 0x7f0a0783;

  public static final int play_recycleview = 0x7f0a0784;

  public static final int playerLayout = 0x7f0a0785;

  public static final int playerNameTv = 0x7f0a0786;

  public static final int player_full_Iv = 0x7f0a0787;

  public static final int playingIV = 0x7f0a0788;

  public static final int playingsongNameTV = 0x7f0a0789;

  public static final int plus = 0x7f0a078a;

  public static final int plusIv = 0x7f0a078b;

  /**
   * pm10Layout (0x7f0a078c) comes before pm1Layout (0x7f0a0791). Comparing character by character,
   * '0' (0x30) is below 'L' (0x4C), so the group whose name reads as the larger number is listed,
   * and numbered, first.
   */
  public static final int pm10Layout = 0x7f0a078c;

  public static final int pm10MarkTv = 0x7f0a078d;

  public static final int pm10TitleTv = 0x7f0a078e;

  public static final int pm10Tv = 0x7f0a078f;

  public static final int pm10UnitTv = 0x7f0a0790;

  /**
   * The five pm1 names run from 0x7f0a0791 to 0x7f0a0795. The pm25 group starts right after them,
   * because '1' sorts below '2'.
   */
  public static final int pm1Layout = 0x7f0a0791;

  public static final int pm1MarkTv = 0x7f0a0792;

  public static final int pm1TitleTv = 0x7f0a0793;

  public static final int pm1Tv = 0x7f0a0794;

  public static final int pm1UnitTv = 0x7f0a0795;

  public static final int pm25DescTv = 0x7f0a0796;

  public static final int pm25Layout = 0x7f0a0797;

  public static final int pm25MarkTv = 0x7f0a0798;

  public static final int pm25StatusTv = 0x7f0a0799;

  public static final int pm25TitleTv = 0x7f0a079a;

  /**
   * pm25Tv (0x7f0a079b) and pm2_5InnerTv (0x7f0a079d) are unrelated fields that only look alike.
   * pm25... sorts first because '5' (0x35) is below '_' (0x5F).
   */
  public static final int pm25Tv = 0x7f0a079b;

  public static final int pm2_5InnerTitleTv = 0x7f0a079c;

  public static final int pm2_5InnerTv = 0x7f0a079d;

  public static final int pm2_5TitleTv = 0x7f0a079e;

  /**
   * pmData (0x7f0a079f) follows the whole pm2_5 group because '2' (0x32) sorts below 'D' (0x44).
   * The pm10, pm1 and pm2 groups, all starting with a digit, therefore come before any pm name
   * that continues with a letter.
   */
  public static final int pmData = 0x7f0a079f;

  public static final int pmLayout = 0x7f0a07a0;

  public static final int pmLineLayout = 0x7f0a07a1;

  public static final int pmStateTv = 0x7f0a07a2;

  public static final int pmTv = 0x7f0a07a3;

  public static final int portCallView = 0x7f0a07a4;

  public static final int portCaptrueView = 0x7f0a07a5;

  public static final int portHangUpView = 0x7f0a07a6;

  public static final int portMuteIv = 0x7f0a07a7;

  public static final int portMuteView = 0x7f0a07a8;

  public static final int portSayBtn = 0x7f0a07a9;

  public static final int posTv = 0x7f0a07aa;

  public static final int position = 0x7f0a07ab;

  public static final int postLayout = 0x7f0a07ac;

  public static final int powerBgIv = 0x7f0a07ad;

  public static final int powerBtn = 0x7f0a07ae;

  public static final int powerBtn_redTv = 0x7f0a07af;

  public static final int powerChangeView = 0x7f0a07b0;

  public static final int powerIv = 0x7f0a07b1;

  public static final int powerLayout = 0x7f0a07b2;

  /**
   * powerOffIv0 to powerOffIv2 hold 0x7f0a07b3, 0x7f0a07b4 and 0x7f0a07b5. So powerOffIv0 + 2
   * equals powerOffIv2 today. That equality rests only on the current list order: any new name
   * that sorted between them would move the later values.
   */
  public static final int powerOffIv0 = 0x7f0a07b3;

  public static final int powerOffIv1 = 0x7f0a07b4;

  public static final int powerOffIv2 = 0x7f0a07b5;

  public static final int powerOnBottomIv = 0x7f0a07b6;

  public static final int powerOnIv = 0x7f0a07b7;

  public static final int powerTimeLayout = 0x7f0a07b8;

  public static final int powerTimeTv = 0x7f0a07b9;

  public static final int powerTv = 0x7f0a07ba;

  public static final int powerView = 0x7f0a07bb;

  public static final int power_iv = 0x7f0a07bc;

  /**
   * powetIv (0x7f0a07bd) is its own constant, separate from powerIv (0x7f0a07b1) and power_iv
   * (0x7f0a07bc). All three are valid names that resolve to different numbers.
   */
  public static final int powetIv = 0x7f0a07bd;

  public static final int prePwdEdit = 0x7f0a07be;

  public static final int prepareJoinNetLine = 0x7f0a07bf;

  public static final int prepareJoinNetTv = 0x7f0a07c0;

  public static final int presenPointIcon = 0x7f0a07c1;

  public static final int presentConsumptionBg = 0x7f0a07c2;

  public static final int presentConsumptionTitle = 0x7f0a07c3;

  public static final int presentConsumptionTv = 0x7f0a07c4;

  public static final int presentCurrentBg = 0x7f0a07c5;

  public static final int presentCurrentTitle = 0x7f0a07c6;

  public static final int presentCurrentTv = 0x7f0a07c7;

  public static final int presentPointLL = 0x7f0a07c8;

  public static final int presentVoltageBg = 0x7f0a07c9;

  public static final int presentVoltageTitle = 0x7f0a07ca;

  public static final int presentVoltageTv = 0x7f0a07cb;

  public static final int present_point_img_icon = 0x7f0a07cc;

  /**
   * preset1Tv to preset4Tv hold 0x7f0a07cd to 0x7f0a07d0. The step from 0x...cf to 0x...d0 crosses
   * a hex digit boundary, yet the decimal values 2,131,363,791 to 2,131,363,794 still rise by one.
   */
  public static final int preset1Tv = 0x7f0a07cd;

  public static final int preset2Tv = 0x7f0a07ce;

  public static final int preset3Tv = 0x7f0a07cf;

  public static final int preset4Tv = 0x7f0a07d0;

  public static final int presetBgView = 0x7f0a07d1;

  public static final int presetTriangleIv = 0x7f0a07d2;

  public static final int presetTv = 0x7f0a07d3;

  public static final int previewEnlargeIv = 0x7f0a07d4;

  public static final int preview_view = 0x7f0a07d5;

  public static final int price = 0x7f0a07d6;

  public static final int priceLayout = 0x7f0a07d7;

  public static final int priceTv = 0x7f0a07d8;

  public static final int privacyPolicy = 0x7f0a07d9;

  public static final int privacyTv = 0x7f0a07da;

  public static final int productWV = 0x7f0a07db;

  /**
   * progessBar (0x7f0a07dc) and progressBar (0x7f0a07de) are two different fields, with
   * progess_value (0x7f0a07dd) between them. "proge" sorts below "progr" because 'e' is below 'r'.
   * Choosing one name for the other compiles without complaint.
   */
  public static final int progessBar = 0x7f0a07dc;

  public static final int progess_value = 0x7f0a07dd;

  public static final int progressBar = 0x7f0a07de;

  public static final int progressLayout = 0x7f0a07df;

  public static final int progress_circular = 0x7f0a07e0;

  public static final int progress_horizontal = 0x7f0a07e1;

  public static final int ptcIv = 0x7f0a07e2;

  public static final int ptcView = 0x7f0a07e3;

  /**
   * pullToRefresh (0x7f0a07e4) and pull_to_refresh (0x7f0a07e5) are separate constants one apart.
   * The camel-case form sorts first because 'T' is below '_'.
   */
  public static final int pullToRefresh = 0x7f0a07e4;

  public static final int pull_to_refresh = 0x7f0a07e5;

  public static final int pushAccountArrowDownImg = 0x7f0a07e6;

  public static final int pushAccountTitleLL = 0x7f0a07e7;

  public static final int pushInfoContainerLL = 0x7f0a07e8;

  public static final int pushInfoRootLL = 0x7f0a07e9;

  public static final int pushOffIv = 0x7f0a07ea;

  public static final int pushOnIv = 0x7f0a07eb;

  public static final int pwd = 0x7f0a07ec;

  public static final int pwdClearIcon = 0x7f0a07ed;

  public static final int pwdEt = 0x7f0a07ee;

  public static final int pwdEyeIcon = 0x7f0a07ef;

  public static final int pwdIv = 0x7f0a07f0;

  public static final int pwdTIL = 0x7f0a07f1;

  public static final int pwd_layout = 0x7f0a07f2;

  /**
   * From here to 0x7f0a080e, one prefix is shared by twenty-eight names in a row. Sharing a prefix
   * does not group the values in any special way; they simply follow one another in the same
   * one-step sequence as the rest of the class.
   */
  public static final int qmui_bottom_sheet_cancel = 0x7f0a07f3;

  public static final int qmui_bottom_sheet_title = 0x7f0a07f4;

  public static final int qmui_click_debounce_action = 0x7f0a07f5;

  public static final int qmui_click_timestamp = 0x7f0a07f6;

  public static final int qmui_dialog_content_id = 0x7f0a07f7;

  public static final int qmui_dialog_edit_input = 0x7f0a07f8;

  public static final int qmui_dialog_edit_right_icon = 0x7f0a07f9;

  public static final int qmui_dialog_operator_layout_id = 0x7f0a07fa;

  public static final int qmui_dialog_title_id = 0x7f0a07fb;

  public static final int qmui_do_not_intercept_keyboard_inset = 0x7f0a07fc;

  public static final int qmui_popup_close_btn_id = 0x7f0a07fd;

  public static final int qmui_rsd_device_add_scan = 0x7f0a07fe;

  /**
   * At this point the value passes from 0x7f0a07ff to 0x7f0a0800, or from 2,131,363,839 to
   * 2,131,363,840 in decimal. A carry into the third hex digit is still a plain step of one. Code
   * that compares or subtracts these ids as ints sees no break.
   */
  public static final int qmui_skin_adapter = 0x7f0a07ff;

  public static final int qmui_skin_current = 0x7f0a0800;

  public static final int qmui_skin_default_attr_provider = 0x7f0a0801;

  public static final int qmui_skin_dispatch_interceptor = 0x7f0a0802;

  public static final int qmui_skin_skip_for_maker = 0x7f0a0803;

  public static final int qmui_skin_value = 0x7f0a0804;

  public static final int qmui_tab_segment_item_id = 0x7f0a0805;

  public static final int qmui_topbar_confirm = 0x7f0a0806;

  public static final int qmui_topbar_item_left_back = 0x7f0a0807;

  public static final int qmui_topbar_left_back_black = 0x7f0a0808;

  public static final int qmui_topbar_more_horiz = 0x7f0a0809;

  public static final int qmui_view_can_not_cache_tag = 0x7f0a080a;

  public static final int qmui_view_offset_helper = 0x7f0a080b;

  public static final int qmui_window_inset_keyboard_area_consumer = 0x7f0a080c;

  public static final int qmui_ys_video = 0x7f0a080d;

  public static final int qmuidemo = 0x7f0a080e;

  /**
   * qrcodeIv (0x7f0a080f) is the first name starting with "qr". It sorts after every name starting
   * with "qm" because 'r' is above 'm', and before queIv (0x7f0a0810) because 'r' is above 'u'
   * only at... no: "qr" comes before "qu" since 'r' (0x72) is below 'u' (0x75).
   */
  public static final int qrcodeIv = 0x7f0a080f;

  public static final int queIv = 0x7f0a0810;

  public static final int queTV = 0x7f0a0811;

  public static final int questionRL = 0x7f0a0812;

  public static final int question_hint = 0x7f0a0813;

  public static final int question_suggestion = 0x7f0a0814;

  public static final int question_suggestion_et = 0x7f0a0815;

  public static final int quit = 0x7f0a0816;

  public static final int radio = 0x7f0a0817;

  public static final int ratio = 0x7f0a0818;

  public static final int reNewPwdEdit = 0x7f0a0819;

  /**
   * reboot (0x7f0a081a) comes before rebootReasonLayout and rebootService because a name that is a
   * prefix of another sorts first. The three reboot-related names then follow in order of their
   * next character, 'R' then 'S'.
   */
  public static final int reboot = 0x7f0a081a;

  public static final int rebootReasonLayout = 0x7f0a081b;

  public static final int rebootReasonTv = 0x7f0a081c;

  public static final int rebootService = 0x7f0a081d;

  public static final int rebootServiceLine = 0x7f0a081e;

  public static final int receivepush = 0x7f0a081f;

  public static final int recodeVideoTv = 0x7f0a0820;

  public static final int recordDescTv = 0x7f0a0821;

  public static final int recordIv = 0x7f0a0822;

  public static final int recordLayout = 0x7f0a0823;

  public static final int recordLoadingLv = 0x7f0a0824;

  public static final int recordTime = 0x7f0a0825;

  public static final int recordTimeTv = 0x7f0a0826;

  public static final int recordTitleTv = 0x7f0a0827;

  public static final int recordTv = 0x7f0a0828;

  public static final int rectProgressBar = 0x7f0a0829;

  public static final int rectangle = 0x7f0a082a;

  public static final int rectangles = 0x7f0a082b;

  /**
   * recyclerView (0x7f0a082c) and recyclerview (0x7f0a0832) differ only in the case of one letter,
   * yet they are six values apart. recyclerView_lm_set and four recycler_ names sit between them,
   * because 'V' (0x56) is below '_' (0x5F), which is below 'v' (0x76). Its offset from the first
   * constant is 252, its place in the list.
   */
  public static final int recyclerView = 0x7f0a082c;

  public static final int recyclerView_lm_set = 0x7f0a082d;

  public static final int recycler_bluetooth = 0x7f0a082e;

  public static final int recycler_bluetooth_list = 0x7f0a082f;

  public static final int recycler_wifi = 0x7f0a0830;

  public static final int recycler_wifi_list = 0x7f0a0831;

  public static final int recyclerview = 0x7f0a0832;

  public static final int redPointTv = 0x7f0a0833;

  public static final int reduceIv = 0x7f0a0834;

  public static final int referIV = 0x7f0a0835;

  public static final int refreshLayout = 0x7f0a0836;

  public static final int registerBtn = 0x7f0a0837;

  /**
   * relativeLayout (0x7f0a0838) and relativelayout (0x7f0a0839) are two fields, since Java names
   * are case-sensitive. A lookup through the wrong one asks for a different number.
   */
  public static final int relativeLayout = 0x7f0a0838;

  public static final int relativelayout = 0x7f0a0839;

  public static final int relevance = 0x7f0a083a;

  public static final int relevanceBtn = 0x7f0a083b;

  public static final int remainCapacityTv = 0x7f0a083c;

  public static final int remain_number = 0x7f0a083d;

  public static final int remainingTimeTv = 0x7f0a083e;

  public static final int rememberTv = 0x7f0a083f;

  public static final int remoteOpenIv = 0x7f0a0840;

  public static final int remote_tencent_surface_view = 0x7f0a0841;

  public static final int removeIV = 0x7f0a0842;

  public static final int removeSmellyIcon = 0x7f0a0843;

  public static final int removeSmellyLayout = 0x7f0a0844;

  public static final int rename = 0x7f0a0845;

  public static final int renameIv = 0x7f0a0846;

  public static final int renameLayout = 0x7f0a0847;

  public static final int renameTv = 0x7f0a0848;

  public static final int renameView = 0x7f0a0849;

  public static final int render_texture_view = 0x7f0a084a;

  public static final int render_texture_view_soft = 0x7f0a084b;

  public static final int repeatDescTv = 0x7f0a084c;

  public static final int repeatFL = 0x7f0a084d;

  public static final int repeatView = 0x7f0a084e;

  public static final int responseModeLayout = 0x7f0a084f;

  public static final int responseModeTv = 0x7f0a0850;

  public static final int restart_preview = 0x7f0a0851;

  public static final int retryBtn = 0x7f0a0852;

  public static final int retryLayout = 0x7f0a0853;

  public static final int return_scan_result = 0x7f0a0854;

  public static final int reverseSawtooth = 0x7f0a0855;

  /**
   * right through right6 take 0x7f0a0856 to 0x7f0a085c, so right6 - right is 6. The arithmetic
   * holds only while no other name sorts inside "right" to "right6". rightArrowV follows right6
   * because digits sort below letters.
   */
  public static final int right = 0x7f0a0856;

  public static final int right1 = 0x7f0a0857;

  public static final int right2 = 0x7f0a0858;

  public static final int right3 = 0x7f0a0859;

  public static final int right4 = 0x7f0a085a;

  public static final int right5 = 0x7f0a085b;

  public static final int right6 = 0x7f0a085c;

  public static final int rightArrowV = 0x7f0a085d;

  public static final int rightArrowV2 = 0x7f0a085e;

  public static final int rightBtn = 0x7f0a085f;

  public static final int rightBtnView = 0x7f0a0860;

  public static final int rightBtn_redTv = 0x7f0a0861;

  public static final int rightIv = 0x7f0a0862;

  public static final int rightLine = 0x7f0a0863;

  public static final int rightToLeft = 0x7f0a0864;

  public static final int right_icon = 0x7f0a0865;

  public static final int right_side = 0x7f0a0866;

  public static final int ringCallView = 0x7f0a0867;

  public static final int ringHangUpView = 0x7f0a0868;

  public static final int ringHeadIv = 0x7f0a0869;

  public static final int ringIv = 0x7f0a086a;

  public static final int ringTv = 0x7f0a086b;

  public static final int ringVideoView = 0x7f0a086c;

  public static final int ringVoiceView = 0x7f0a086d;

  public static final int ringrecodelistView = 0x7f0a086e;

  public static final int rinseLayout = 0x7f0a086f;

  public static final int rinseTv = 0x7f0a0870;

  public static final int rllyt_idf_result_title = 0x7f0a0871;

  public static final int rllyt_title = 0x7f0a0872;

  public static final int rollbackSelectIv = 0x7f0a0873;

  public static final int rollbackTv = 0x7f0a0874;

  public static final int rollbackView = 0x7f0a0875;

  public static final int rollerShuttersIv = 0x7f0a0876;

  public static final int roomTempTv = 0x7f0a0877;

  /**
   * rootLL (0x7f0a0878), rootLinearLayout (0x7f0a0879) and rootRelLayout (0x7f0a087a) sort by
   * their fifth character, 'L' then 'R'. At the sixth character, 'L' (0x4C) is below 'i' (0x69),
   * which keeps rootLL ahead of rootLinearLayout.
   */
  public static final int rootLL = 0x7f0a0878;

  public static final int rootLinearLayout = 0x7f0a0879;

  public static final int rootRelLayout = 0x7f0a087a;

  public static final int roundLayout = 0x7f0a087b;

  public static final int rounded = 0x7f0a087c;

  public static final int rounded_rectangle = 0x7f0a087d;

  public static final int rowLayout = 0x7f0a087e;

  public static final int rowTv = 0x7f0a087f;

  public static final int row_index_key = 0x7f0a0880;

  public static final int rsdTV = 0x7f0a0881;

  public static final int rsdVersionTV = 0x7f0a0882;

  public static final int rssiLayout = 0x7f0a0883;

  public static final int rssiTv = 0x7f0a0884;

  public static final int runningStateTv = 0x7f0a0885;

  public static final int rv_gridview = 0x7f0a0886;

  public static final int rv_listview = 0x7f0a0887;

  public static final int sans = 0x7f0a0888;

  public static final int sat = 0x7f0a0889;

  public static final int satLayout = 0x7f0a088a;

  public static final int satSeek = 0x7f0a088b;

  public static final int satSeekBar = 0x7f0a088c;

  public static final int satSeekTv = 0x7f0a088d;

  public static final int sat_title = 0x7f0a088e;

  public static final int save = 0x7f0a088f;

  /**
   * saveBtn (0x7f0a0890), saveTV (0x7f0a0894) and saveTv (0x7f0a0895) are all separate. The two
   * save-text names differ only in the case of their last letter.
   */
  public static final int saveBtn = 0x7f0a0890;

  public static final int saveElectricityIcon = 0x7f0a0891;

  public static final int saveElectricityLayout = 0x7f0a0892;

  public static final int saveIrTv = 0x7f0a0893;

  public static final int saveTV = 0x7f0a0894;

  public static final int saveTv = 0x7f0a0895;

  public static final int save_non_transition_alpha = 0x7f0a0896;

  public static final int save_overlay_view = 0x7f0a0897;

  public static final int sawtooth = 0x7f0a0898;

  public static final int sayTv = 0x7f0a0899;

  public static final int say_text = 0x7f0a089a;

  public static final int sb_adjust_one_seekbar = 0x7f0a089b;

  public static final int sb_adjust_two_dali_seekbar = 0x7f0a089c;

  public static final int sb_adjust_two_dali_seekbar2 = 0x7f0a089d;

  public static final int sb_adjust_two_seekbar = 0x7f0a089e;

  public static final int sb_adjust_two_seekbar2 = 0x7f0a089f;

  /**
   * sb_kt_seekbar is the last sb_ name at 0x7f0a08a0. After it comes scale, because 'c' (0x63) is
   * above 'b' (0x62).
   */
  public static final int sb_kt_seekbar = 0x7f0a08a0;

  public static final int scale = 0x7f0a08a1;

  public static final int scan = 0x7f0a08a2;

  public static final int scanIV = 0x7f0a08a3;

  public static final int scanRV = 0x7f0a08a4;

  public static final int scanTV = 0x7f0a08a5;

  public static final int scene = 0x7f0a08a6;

  /**
   * The scene names form the largest block with one prefix, from scene (0x7f0a08a6) to
   * scene_enableIv (0x7f0a08ce), forty-one constants in all. Within it, names go in raw character
   * order of the letter after "scene".
   */
  public static final int sceneActionNormalRv = 0x7f0a08a7;

  public static final int sceneActionRv = 0x7f0a08a8;

  public static final int sceneActionSubRv = 0x7f0a08a9;

  public static final int sceneArrowIv = 0x7f0a08aa;

  public static final int sceneCondRv = 0x7f0a08ab;

  public static final int sceneCourseTv = 0x7f0a08ac;

  public static final int sceneDelIv = 0x7f0a08ad;

  public static final int sceneDelaySeekBar = 0x7f0a08ae;

  public static final int sceneDelayTitleTv = 0x7f0a08af;

  public static final int sceneDeleteIv = 0x7f0a08b0;

  public static final int sceneDeleteLayout = 0x7f0a08b1;

  public static final int sceneDeleteTv = 0x7f0a08b2;

  public static final int sceneDeviceCondRv = 0x7f0a08b3;

  public static final int sceneDeviceIV = 0x7f0a08b4;

  public static final int sceneEditIv = 0x7f0a08b5;

  public static final int sceneEditLayout = 0x7f0a08b6;

  public static final int sceneEditRv = 0x7f0a08b7;

  public static final int sceneEnableIv = 0x7f0a08b8;

  public static final int sceneIconIv = 0x7f0a08b9;

  public static final int sceneIconRv = 0x7f0a08ba;

  public static final int sceneIv = 0x7f0a08bb;

  public static final int sceneLayout = 0x7f0a08bc;

  /**
   * sceneNameET (0x7f0a08bd) and sceneNameEt (0x7f0a08be) are two fields one apart. Only the case
   * of the final letter separates them, and uppercase sorts first.
   */
  public static final int sceneNameET = 0x7f0a08bd;

  public static final int sceneNameEt = 0x7f0a08be;

  public static final int sceneNameTv = 0x7f0a08bf;

  public static final int sceneRenameIv = 0x7f0a08c0;

  public static final int sceneRenameLayout = 0x7f0a08c1;

  public static final int sceneRenameTv = 0x7f0a08c2;

  public static final int sceneRv = 0x7f0a08c3;

  public static final int sceneStartuseIv = 0x7f0a08c4;

  public static final int sceneStartuseLayout = 0x7f0a08c5;

  public static final int sceneStartuseTv = 0x7f0a08c6;

  public static final int sceneStopuseIv = 0x7f0a08c7;

  public static final int sceneStopuseLayout = 0x7f0a08c8;

  public static final int sceneStopuseTv = 0x7f0a08c9;

  public static final int sceneSwitch = 0x7f0a08ca;

  /**
   * sceneTV (0x7f0a08cb) and sceneTv (0x7f0a08cc) are distinct, as are sceneEnableIv (0x7f0a08b8)
   * and scene_enableIv (0x7f0a08ce). The underscore form sits 22 values later because '_' follows
   * every uppercase letter.
   */
  public static final int sceneTV = 0x7f0a08cb;

  public static final int sceneTv = 0x7f0a08cc;

  public static final int sceneView = 0x7f0a08cd;

  public static final int scene_enableIv = 0x7f0a08ce;

  public static final int screen = 0x7f0a08cf;

  public static final int scroll = 0x7f0a08d0;

  public static final int scrollIndicatorDown = 0x7f0a08d1;

  public static final int scrollIndicatorUp = 0x7f0a08d2;

  public static final int scrollView = 0x7f0a08d3;

  public static final int scrollable = 0x7f0a08d4;

  public static final int searchBtn = 0x7f0a08d5;

  public static final int searchEt = 0x7f0a08d6;

  public static final int searchFailBtn = 0x7f0a08d7;

  /**
   * searchIV (0x7f0a08d8) and searchIv (0x7f0a08db) are separate constants three apart.
   * searchInput and searchIconView fall between or beside them by raw character order.
   */
  public static final int searchIV = 0x7f0a08d8;

  public static final int searchIconView = 0x7f0a08d9;

  public static final int searchInput = 0x7f0a08da;

  public static final int searchIv = 0x7f0a08db;

  public static final int searchLine = 0x7f0a08dc;

  public static final int searchProgressBar = 0x7f0a08dd;

  public static final int searchSuccessBtn = 0x7f0a08de;

  public static final int searchTitleTv = 0x7f0a08df;

  public static final int searchTv = 0x7f0a08e0;

  public static final int searchView = 0x7f0a08e1;

  public static final int search_badge = 0x7f0a08e2;

  public static final int search_bar = 0x7f0a08e3;

  public static final int search_ble = 0x7f0a08e4;

  public static final int search_book_contents_failed = 0x7f0a08e5;

  public static final int search_book_contents_succeeded = 0x7f0a08e6;

  public static final int search_button = 0x7f0a08e7;

  public static final int search_close_btn = 0x7f0a08e8;

  public static final int search_edit_frame = 0x7f0a08e9;

  public static final int search_go_btn = 0x7f0a08ea;

  public static final int search_mag_icon = 0x7f0a08eb;

  public static final int search_plate = 0x7f0a08ec;

  public static final int search_src_text = 0x7f0a08ed;

  public static final int search_voice_btn = 0x7f0a08ee;

  public static final int seatTemperature = 0x7f0a08ef;

  public static final int seatTemperatureLayout = 0x7f0a08f0;

  public static final int seatTemperatureTv = 0x7f0a08f1;

  /**
   * seekBar is 0x7f0a08f2, or 2,131,364,082, which is 450 above the first value and so the 451st
   * name. seekbar is 0x7f0a08f5 and seekBar2 is 0x7f0a08f3, so the case of a single letter picks a
   * different id.
   */
  public static final int seekBar = 0x7f0a08f2;

  public static final int seekBar2 = 0x7f0a08f3;

  public static final int seekBarLayout = 0x7f0a08f4;

  public static final int seekbar = 0x7f0a08f5;

  public static final int seekbar2 = 0x7f0a08f6;

  public static final int selectAllTv = 0x7f0a08f7;

  public static final int selectAllView = 0x7f0a08f8;

  public static final int selectAreaView = 0x7f0a08f9;

  public static final int selectDateTv = 0x7f0a08fa;
  public static final int selectEnter = 0x7f0a08fb;
  public static final int selectInfoTv = 0x7f0a08fc;
  public static final int selectIv = 0x7f0a08fd;
  /**
   * selectIv0 to selectIv7 span 0x7f0a08fe to 0x7f0a0905, passing 0x7f0a0900 (2,131,364,096) at
   * selectIv2. selectIvNew (0x7f0a0906) follows selectIv7 because '7' (0x37) is below 'N' (0x4E).
   */
  public static final int selectIv0 = 0x7f0a08fe;
  public static final int selectIv1 = 0x7f0a08ff;
  public static final int selectIv2 = 0x7f0a0900;
  public static final int selectIv3 = 0x7f0a0901;
  public static final int selectIv4 = 0x7f0a0902;
  public static final int selectIv5 = 0x7f0a0903;
  public static final int selectIv6 = 0x7f0a0904;
  public static final int selectIv7 = 0x7f0a0905;
  public static final int selectIvNew = 0x7f0a0906;
  public static final int selectPlayModeTv = 0x7f0a0907;
  public static final int selectSongTitle = 0x7f0a0908;
  public static final int selectSongTv = 0x7f0a0909;
  public static final int selectTimeTv = 0x7f0a090a;
  public static final int selectView = 0x7f0a090b;
  public static final int select_dialog_listview = 0x7f0a090c;
  /**
   * selected (0x7f0a090d) and selectedTv (0x7f0a090e) come after every select-plus-capital name
   * and after select_dialog_listview. This is because 'e' is above both uppercase letters and '_'.
   */
  public static final int selected = 0x7f0a090d;
  public static final int selectedTv = 0x7f0a090e;
  public static final int selection_type = 0x7f0a090f;
  public static final int sendBgIv = 0x7f0a0910;
  public static final int sendLayout = 0x7f0a0911;
  public static final int sendTv = 0x7f0a0912;
  public static final int sendVerifyCodeTv = 0x7f0a0913;
  public static final int sendVycodeTv = 0x7f0a0914;
  public static final int separatorLine = 0x7f0a0915;
  public static final int seriesIconIv = 0x7f0a0916;
  public static final int seriesNameTv = 0x7f0a0917;
  public static final int serif = 0x7f0a0918;
  public static final int serve_protocolTV = 0x7f0a0919;
  public static final int setDateTitleTv = 0x7f0a091a;
  public static final int setDayTv = 0x7f0a091b;
  public static final int setMode = 0x7f0a091c;
  public static final int setNightTimeLayout = 0x7f0a091d;
  public static final int setRepeatTv = 0x7f0a091e;
  public static final int setTempSeekBar = 0x7f0a091f;
  public static final int setTempTv = 0x7f0a0920;
  public static final int setTimerLayout = 0x7f0a0921;
  public static final int setTimerTitleTv = 0x7f0a0922;
  public static final int setTimerView = 0x7f0a0923;
  public static final int set_authId = 0x7f0a0924;
  public static final int setnet_main = 0x7f0a0925;
  public static final int setting = 0x7f0a0926;
  public static final int settingIconIv = 0x7f0a0927;
  public static final int settingLayout = 0x7f0a0928;
  public static final int settingNameTv = 0x7f0a0929;
  public static final int settingTv = 0x7f0a092a;
  public static final int shareDateFL = 0x7f0a092b;
  public static final int shareDateTv = 0x7f0a092c;
  public static final int shareIconIv = 0x7f0a092d;
  public static final int shareIv = 0x7f0a092e;
  public static final int shareLayout = 0x7f0a092f;
  /**
   * shareNameTV (0x7f0a0930) and shareNameTv (0x7f0a0931) are two constants that only the case of
   * their last letter tells apart.
   */
  public static final int shareNameTV = 0x7f0a0930;
  public static final int shareNameTv = 0x7f0a0931;
  public static final int sharePeopleLL = 0x7f0a0932;
  public static final int shareStateIv = 0x7f0a0933;
  public static final int shareTimeFL = 0x7f0a0934;
  public static final int shareTimeTv = 0x7f0a0935;
  public static final int shareTv = 0x7f0a0936;
  public static final int shareView = 0x7f0a0937;
  public static final int share_device = 0x7f0a0938;
  public static final int shortcut = 0x7f0a0939;
  public static final int showCustom = 0x7f0a093a;
  public static final int showEmptyText = 0x7f0a093b;
  public static final int showHome = 0x7f0a093c;
  public static final int showIv = 0x7f0a093d;
  public static final int showMsg = 0x7f0a093e;
  public static final int showPwd = 0x7f0a093f;
  public static final int showRegFbk = 0x7f0a0940;
  public static final int showTitle = 0x7f0a0941;
  public static final int showTv = 0x7f0a0942;
  public static final int showViewPager = 0x7f0a0943;
  public static final int sideBar = 0x7f0a0944;
  public static final int sin = 0x7f0a0945;
  public static final int singleIV = 0x7f0a0946;
  public static final int singleLL = 0x7f0a0947;
  public static final int skillDownIv = 0x7f0a0948;
  public static final int skillHandTv = 0x7f0a0949;
  public static final int skillLayout = 0x7f0a094a;
  public static final int skillRv = 0x7f0a094b;
  public static final int skillTv = 0x7f0a094c;
  public static final int skillUpIv = 0x7f0a094d;
  public static final int skillhandLayout = 0x7f0a094e;
  public static final int skipCollapsed = 0x7f0a094f;
  public static final int slide = 0x7f0a0950;
  public static final int slideLine = 0x7f0a0951;
  public static final int slideView = 0x7f0a0952;
  public static final int slideViewName = 0x7f0a0953;
  public static final int slideViewPwd = 0x7f0a0954;
  public static final int slidingWindowLayout = 0x7f0a0955;
  public static final int slidingWindowLeftIv = 0x7f0a0956;
  public static final int slidingWindowRightIv = 0x7f0a0957;
  public static final int smallCircle = 0x7f0a0958;
  public static final int smallWindownIv = 0x7f0a0959;
  public static final int smartIv = 0x7f0a095a;
  public static final int smsCodeEt = 0x7f0a095b;
  public static final int sms_received2 = 0x7f0a095c;
  public static final int sms_received3 = 0x7f0a095d;
  public static final int sms_received5 = 0x7f0a095e;
  public static final int snackbar_action = 0x7f0a095f;
  public static final int snackbar_text = 0x7f0a0960;
  public static final int snap = 0x7f0a0961;
  public static final int snapMargins = 0x7f0a0962;
  public static final int snapshotTv = 0x7f0a0963;
  public static final int snapt_img_icon = 0x7f0a0964;
  public static final int snidEt = 0x7f0a0965;
  public static final int softTV = 0x7f0a0966;
  public static final int softUpdateLayout = 0x7f0a0967;
  public static final int softVersionTv = 0x7f0a0968;
  public static final int songLengthTV = 0x7f0a0969;
  public static final int songModeLL = 0x7f0a096a;
  public static final int songNameTV = 0x7f0a096b;
  public static final int songNumTV = 0x7f0a096c;
  public static final int songSelectLayout = 0x7f0a096d;
  public static final int songSelectLine = 0x7f0a096e;
  public static final int songStateIV = 0x7f0a096f;
  public static final int songTv = 0x7f0a0970;
  public static final int songlistIV = 0x7f0a0971;
  public static final int songmodeIV = 0x7f0a0972;
  public static final int songmodeTV = 0x7f0a0973;
  public static final int soundOnOffIv = 0x7f0a0974;
  public static final int soundTv = 0x7f0a0975;
  /**
   * space through space5 hold 0x7f0a0976 to 0x7f0a097b. Then the space_ names follow, because '5'
   * (0x35) sorts below '_' (0x5F).
   */
  public static final int space = 0x7f0a0976;
  public static final int space1 = 0x7f0a0977;
  public static final int space2 = 0x7f0a0978;
  public static final int space3 = 0x7f0a0979;
  public static final int space4 = 0x7f0a097a;
  public static final int space5 = 0x7f0a097b;
  public static final int space_dialogx_right_padding = 0x7f0a097c;
  public static final int space_other_button = 0x7f0a097d;
  public static final int spacer = 0x7f0a097e;
  public static final int speakVoiceBtn = 0x7f0a097f;
  public static final int speak_img_icon = 0x7f0a0980;
  public static final int special_effects_controller_view_tag = 0x7f0a0981;
  public static final int speechIv = 0x7f0a0982;
  public static final int speechLayout = 0x7f0a0983;
  public static final int speedLayout = 0x7f0a0984;
  public static final int speedTv = 0x7f0a0985;
  public static final int spinnerTaskResultCount = 0x7f0a0986;
  public static final int splashIV = 0x7f0a0987;
  public static final int spline = 0x7f0a0988;
  public static final int split_action_bar = 0x7f0a0989;
  public static final int spread = 0x7f0a098a;
  public static final int spread_inside = 0x7f0a098b;
  public static final int square = 0x7f0a098c;
  public static final int src_atop = 0x7f0a098d;
  public static final int src_in = 0x7f0a098e;
  public static final int src_over = 0x7f0a098f;
  public static final int sshStatusBar = 0x7f0a0990;
  public static final int ssidEt = 0x7f0a0991;
  public static final int ssidLayout = 0x7f0a0992;
  public static final int ssidTIL = 0x7f0a0993;
  public static final int ssidTv = 0x7f0a0994;
  public static final int stainLayout = 0x7f0a0995;
  public static final int stainTv = 0x7f0a0996;
  public static final int standard = 0x7f0a0997;
  public static final int start = 0x7f0a0998;
  public static final int startBtn = 0x7f0a0999;
  public static final int startDateDscTv = 0x7f0a099a;
  public static final int startDateLayout = 0x7f0a099b;
  public static final int startDateTitleTV = 0x7f0a099c;
  public static final int startDateTv = 0x7f0a099d;
  public static final int startHorizontal = 0x7f0a099e;
  public static final int startIv = 0x7f0a099f;
  public static final int startIv2 = 0x7f0a09a0;
  public static final int startTimeLL = 0x7f0a09a1;
  public static final int startToEnd = 0x7f0a09a2;
  public static final int startTv = 0x7f0a09a3;
  public static final int startTv2 = 0x7f0a09a4;
  public static final int startUseIv = 0x7f0a09a5;
  public static final int startUseTv = 0x7f0a09a6;
  public static final int startUseView = 0x7f0a09a7;
  public static final int startVertical = 0x7f0a09a8;
  public static final int start_tv = 0x7f0a09a9;
  public static final int start_understander = 0x7f0a09aa;
  public static final int stateBgIv = 0x7f0a09ab;
  /**
   * stateIV (0x7f0a09ac) and stateIv (0x7f0a09af) are separate. The same pattern holds for stateTV
   * (0x7f0a09b3), stateTv (0x7f0a09b7) and state_tv (0x7f0a09bd): three names, three different
   * values.
   */
  public static final int stateIV = 0x7f0a09ac;
  public static final int stateIcon = 0x7f0a09ad;
  public static final int stateImgIv = 0x7f0a09ae;
  public static final int stateIv = 0x7f0a09af;
  public static final int stateLayout = 0x7f0a09b0;
  public static final int stateSetSpinner = 0x7f0a09b1;
  public static final int stateShowTv = 0x7f0a09b2;
  public static final int stateTV = 0x7f0a09b3;
  public static final int stateTipEnTv = 0x7f0a09b4;
  public static final int stateTipTv = 0x7f0a09b5;
  public static final int stateTitleTv = 0x7f0a09b6;
  public static final int stateTv = 0x7f0a09b7;
  public static final int stateTv1 = 0x7f0a09b8;
  public static final int stateTv2 = 0x7f0a09b9;
  public static final int stateTv3 = 0x7f0a09ba;
  public static final int stateTvPre = 0x7f0a09bb;
  public static final int state_title = 0x7f0a09bc;
  public static final int state_tv = 0x7f0a09bd;
  public static final int staticLayout = 0x7f0a09be;
  public static final int staticPostLayout = 0x7f0a09bf;
  public static final int statusBar = 0x7f0a09c0;
  public static final int statusIv = 0x7f0a09c1;
  public static final int status_bar_latest_event_content = 0x7f0a09c2;
  public static final int steamIdValuesTv = 0x7f0a09c3;
  public static final int step1Iv = 0x7f0a09c4;
  public static final int step1Tv = 0x7f0a09c5;
  public static final int step1View = 0x7f0a09c6;
  public static final int step2Iv = 0x7f0a09c7;
  public static final int step2Tv = 0x7f0a09c8;
  public static final int step2View = 0x7f0a09c9;
  /**
   * step31View to step33View (0x7f0a09ca to 0x7f0a09cc) come before step3Iv (0x7f0a09cd) because
   * '1' (0x31) is below 'I' (0x49). The step4 names likewise go F, I, S, T by character code.
   */
  public static final int step31View = 0x7f0a09ca;
  public static final int step32View = 0x7f0a09cb;
  public static final int step33View = 0x7f0a09cc;
  public static final int step3Iv = 0x7f0a09cd;
  public static final int step3Tv = 0x7f0a09ce;
  public static final int step4FView = 0x7f0a09cf;
  public static final int step4Iv = 0x7f0a09d0;
  public static final int step4SView = 0x7f0a09d1;
  public static final int step4Tv = 0x7f0a09d2;
  public static final int stepBtn1 = 0x7f0a09d3;
  public static final int stepBtn2 = 0x7f0a09d4;
  public static final int stepBtn31 = 0x7f0a09d5;
  public static final int stepBtn32 = 0x7f0a09d6;
  public static final int stepBtn4F = 0x7f0a09d7;
  public static final int stepBtn4S = 0x7f0a09d8;
  public static final int stepIv = 0x7f0a09d9;
  public static final int stewed_dishes_iv = 0x7f0a09da;
  public static final int stewed_dishes_layout = 0x7f0a09db;
  public static final int stop = 0x7f0a09dc;
  public static final int stopIv = 0x7f0a09dd;
  public static final int stopIv2 = 0x7f0a09de;
  public static final int stopLayout = 0x7f0a09df;
  public static final int stopTipTv = 0x7f0a09e0;
  public static final int stopTv = 0x7f0a09e1;
  public static final int stopTv2 = 0x7f0a09e2;
  public static final int stopUseIv = 0x7f0a09e3;
  public static final int stopUseTv = 0x7f0a09e4;
  public static final int stopUseView = 0x7f0a09e5;
  public static final int storageTemp = 0x7f0a09e6;
  public static final int streamLayout = 0x7f0a09e7;
  public static final int streamid = 0x7f0a09e8;
  public static final int stretch = 0x7f0a09e9;
  public static final int subLayout = 0x7f0a09ea;
  public static final int subNameTv = 0x7f0a09eb;
  public static final int subRv = 0x7f0a09ec;
  public static final int subTitleTv = 0x7f0a09ed;
  public static final int subTv = 0x7f0a09ee;
  public static final int submenuarrow = 0x7f0a09ef;
  public static final int submitTV = 0x7f0a09f0;
  public static final int submitTv = 0x7f0a09f1;
  public static final int submitView = 0x7f0a09f2;
  public static final int submit_area = 0x7f0a09f3;
  public static final int subscribeIv = 0x7f0a09f4;
  public static final int subsetTv = 0x7f0a09f5;
  public static final int subtitleTv = 0x7f0a09f6;
  public static final int subtitleTv1 = 0x7f0a09f7;
  public static final int subtitleTv2 = 0x7f0a09f8;
  public static final int subtitleTv3 = 0x7f0a09f9;
  public static final int subtractIv = 0x7f0a09fa;
  public static final int suggest_answer = 0x7f0a09fb;
  public static final int suggest_ask = 0x7f0a09fc;
  public static final int surfaceBgIv = 0x7f0a09fd;
  public static final int surfaceView = 0x7f0a09fe;
  /**
   * swipeRefreshLayout is 0x7f0a09ff and swipelayout is 0x7f0a0a00, that is 2,131,364,351 then
   * 2,131,364,352. The step of one carries across a hex digit boundary, and 'R' sorts below 'l' so
   * the capitalised name comes first.
   */
  public static final int swipeRefreshLayout = 0x7f0a09ff;
  public static final int swipelayout = 0x7f0a0a00;
  public static final int switch1Iv = 0x7f0a0a01;
  public static final int switch2Iv = 0x7f0a0a02;
  public static final int switch3Iv = 0x7f0a0a03;
  public static final int switchArrowIv = 0x7f0a0a04;
  public static final int switchIcon = 0x7f0a0a05;
  public static final int switchIsSsidHidden = 0x7f0a0a06;
  public static final int switchLayout = 0x7f0a0a07;
  public static final int switchTv = 0x7f0a0a08;
  public static final int switch_layout = 0x7f0a0a09;
  public static final int switch_mode = 0x7f0a0a0a;
  public static final int switch_text = 0x7f0a0a0b;
  public static final int switch_text_redTv = 0x7f0a0a0c;
  public static final int switcher = 0x7f0a0a0d;
  public static final int symbolTv = 0x7f0a0a0e;
  public static final int sync = 0x7f0a0a0f;
  public static final int syncBtn = 0x7f0a0a10;
  public static final int syncStateTv = 0x7f0a0a11;
  public static final int syncTv = 0x7f0a0a12;
  public static final int tabLayout = 0x7f0a0a13;
  public static final int tabMode = 0x7f0a0a14;
  public static final int tab_text = 0x7f0a0a15;
  public static final int tabs = 0x7f0a0a16;
  public static final int tabsLayout = 0x7f0a0a17;
  /**
   * The thirteen tag_ names, tag_accessibility_actions through
   * tag_window_insets_animation_callback, take 0x7f0a0a18 to 0x7f0a0a24 in one run. They are view
   * ids like every other constant here.
   */
  public static final int tag_accessibility_actions = 0x7f0a0a18;
  public static final int tag_accessibility_clickable_spans = 0x7f0a0a19;
  public static final int tag_accessibility_heading = 0x7f0a0a1a;
  public static final int tag_accessibility_pane_title = 0x7f0a0a1b;
  public static final int tag_on_apply_window_listener = 0x7f0a0a1c;
  public static final int tag_on_receive_content_listener = 0x7f0a0a1d;
  public static final int tag_on_receive_content_mime_types = 0x7f0a0a1e;
  public static final int tag_screen_reader_focusable = 0x7f0a0a1f;
  public static final int tag_state_description = 0x7f0a0a20;
  public static final int tag_transition_group = 0x7f0a0a21;
  public static final int tag_unhandled_key_event_manager = 0x7f0a0a22;
  public static final int tag_unhandled_key_listeners = 0x7f0a0a23;
  public static final int tag_window_insets_animation_callback = 0x7f0a0a24;
  public static final int tagsLayout = 0x7f0a0a25;
  /**
   * temTextTV (0x7f0a0a26) precedes temp (0x7f0a0a27) because after "tem" the uppercase 'T' is
   * below 'p'. It is a separate constant from the temp... group that follows.
   */
  public static final int temTextTV = 0x7f0a0a26;
  public static final int temp = 0x7f0a0a27;
  public static final int tempAndHumLayout = 0x7f0a0a28;
  public static final int tempArrowIv = 0x7f0a0a29;
  public static final int tempBrightLayout = 0x7f0a0a2a;
  public static final int tempCycleIv = 0x7f0a0a2b;
  public static final int tempDescTv = 0x7f0a0a2c;
  public static final int tempDownIv = 0x7f0a0a2d;
  /**
   * tempDownIv_redTv (0x7f0a0a2e) comes directly after tempDownIv (0x7f0a0a2d) because a name that
   * is a prefix of another sorts first. The same holds for tempUpIv and tempUpIv_redTv.
   */
  public static final int tempDownIv_redTv = 0x7f0a0a2e;
  public static final int tempEndSeekBar = 0x7f0a0a2f;
  public static final int tempEndTv = 0x7f0a0a30;
  public static final int tempFlagTv = 0x7f0a0a31;
  public static final int tempGradientTitle = 0x7f0a0a32;
  public static final int tempGradientTv = 0x7f0a0a33;
  public static final int tempHumiLayout = 0x7f0a0a34;
  public static final int tempLL = 0x7f0a0a35;
  public static final int tempLayout = 0x7f0a0a36;
  public static final int tempLine = 0x7f0a0a37;
  public static final int tempMarkTV = 0x7f0a0a38;
  public static final int tempMarklineTV = 0x7f0a0a39;
  public static final int tempOpenlockSendmsgTv = 0x7f0a0a3a;
  public static final int tempPicker0 = 0x7f0a0a3b;
  public static final int tempSeekBar = 0x7f0a0a3c;
  public static final int tempStartSeekBar = 0x7f0a0a3d;
  public static final int tempStartTv = 0x7f0a0a3e;
  public static final int tempTitle = 0x7f0a0a3f;
  public static final int tempTitleTv = 0x7f0a0a40;
  public static final int tempTv = 0x7f0a0a41;
  public static final int tempUnitTv = 0x7f0a0a42;
  public static final int tempUpIv = 0x7f0a0a43;
  public static final int tempUpIv_redTv = 0x7f0a0a44;
  public static final int tempView = 0x7f0a0a45;
  public static final int temp_set_layout = 0x7f0a0a46;
  public static final int temp_title_tv = 0x7f0a0a47;
  public static final int temp_tv = 0x7f0a0a48;
  public static final int temperatureTV = 0x7f0a0a49;
  public static final int templateViewId = 0x7f0a0a4a;
  public static final int testTv = 0x7f0a0a4b;
  public static final int test_checkbox_android_button_tint = 0x7f0a0a4c;
  public static final int test_checkbox_app_button_tint = 0x7f0a0a4d;
  public static final int test_radiobutton_android_button_tint = 0x7f0a0a4e;
  public static final int test_radiobutton_app_button_tint = 0x7f0a0a4f;
  public static final int text = 0x7f0a0a50;
  public static final int text2 = 0x7f0a0a51;
  public static final int textBg = 0x7f0a0a52;
  public static final int textEnd = 0x7f0a0a53;
  public static final int textInputEditText = 0x7f0a0a54;
  public static final int textInputIL = 0x7f0a0a55;
  public static final int textInputIv = 0x7f0a0a56;
  public static final int textInputLayout = 0x7f0a0a57;
  public static final int textLL = 0x7f0a0a58;
  public static final int textSpacerNoButtons = 0x7f0a0a59;
  public static final int textSpacerNoTitle = 0x7f0a0a5a;
  public static final int textStart = 0x7f0a0a5b;
  public static final int textTop = 0x7f0a0a5c;
  public static final int textTv = 0x7f0a0a5d;
  public static final int textView = 0x7f0a0a5e;
  /**
   * textView10 to textView12 (0x7f0a0a5f to 0x7f0a0a61) come before textView2 (0x7f0a0a62). Names
   * compare character by character, and '1' is below '2', so a two-digit suffix does not sort by
   * its numeric size.
   */
  public static final int textView10 = 0x7f0a0a5f;
  public static final int textView11 = 0x7f0a0a60;
  public static final int textView12 = 0x7f0a0a61;
  public static final int textView2 = 0x7f0a0a62;
  public static final int textView4 = 0x7f0a0a63;
  public static final int textView5 = 0x7f0a0a64;
  public static final int textView6 = 0x7f0a0a65;
  public static final int textWatcher = 0x7f0a0a66;
  public static final int text_input_end_icon = 0x7f0a0a67;
  public static final int text_input_error_icon = 0x7f0a0a68;
  public static final int text_input_start_icon = 0x7f0a0a69;
  public static final int text_understander = 0x7f0a0a6a;
  public static final int textbgIV = 0x7f0a0a6b;
  public static final int textinput_counter = 0x7f0a0a6c;
  public static final int textinput_error = 0x7f0a0a6d;
  public static final int textinput_helper_text = 0x7f0a0a6e;
  public static final int textinput_placeholder = 0x7f0a0a6f;
  public static final int textinput_prefix_text = 0x7f0a0a70;
  public static final int textinput_suffix_text = 0x7f0a0a71;
  public static final int themeIv1 = 0x7f0a0a72;
  public static final int themeIv2 = 0x7f0a0a73;
  public static final int themeIv3 = 0x7f0a0a74;
  public static final int themeIv4 = 0x7f0a0a75;
  public static final int themeLayout = 0x7f0a0a76;
  public static final int themeTitleTv = 0x7f0a0a77;
  public static final int themeTv = 0x7f0a0a78;
  public static final int themeTv1 = 0x7f0a0a79;
  public static final int themeTv2 = 0x7f0a0a7a;
  public static final int themeTv3 = 0x7f0a0a7b;
  public static final int themeTv4 = 0x7f0a0a7c;
  public static final int threedayRB = 0x7f0a0a7d;
  public static final int time = 0x7f0a0a7e;
  public static final int timeArrowIv = 0x7f0a0a7f;
  public static final int timeCountTv = 0x7f0a0a80;
  public static final int timeEditIv = 0x7f0a0a81;
  public static final int timeEndWheelView = 0x7f0a0a82;
  public static final int timeLayout = 0x7f0a0a83;
  public static final int timeLine = 0x7f0a0a84;
  public static final int timePeriodTv = 0x7f0a0a85;
  public static final int timePeriodTvLL = 0x7f0a0a86;
  public static final int timeRecordCheckTv = 0x7f0a0a87;
  public static final int timeRecordTimesetTv = 0x7f0a0a88;
  public static final int timeSetIv = 0x7f0a0a89;
  public static final int timeSetLayout = 0x7f0a0a8a;
  public static final int timeSetTv = 0x7f0a0a8b;
  public static final int timeSetView = 0x7f0a0a8c;
  public static final int timeStart = 0x7f0a0a8d;
  public static final int timeStartWheelView = 0x7f0a0a8e;
  public static final int timeSync = 0x7f0a0a8f;
  public static final int timeSyncLine = 0x7f0a0a90;
  public static final int timeTitleTv = 0x7f0a0a91;
  public static final int timeTv = 0x7f0a0a92;
  public static final int timeWheelView = 0x7f0a0a93;
  public static final int timeZoneLL = 0x7f0a0a94;
  public static final int timeZoneLayout = 0x7f0a0a95;
  public static final int timeZoneTv = 0x7f0a0a96;
  public static final int time_title_tv = 0x7f0a0a97;
  public static final int time_tv = 0x7f0a0a98;
  public static final int timerCloseTv = 0x7f0a0a99;
  public static final int timerCloseView = 0x7f0a0a9a;
  public static final int timerIconIv = 0x7f0a0a9b;
  public static final int timerOpenTv = 0x7f0a0a9c;
  public static final int timerOpenView = 0x7f0a0a9d;
  public static final int timerTitleTv = 0x7f0a0a9e;
  public static final int tip = 0x7f0a0a9f;
  public static final int tip1 = 0x7f0a0aa0;
  public static final int tip1Tv = 0x7f0a0aa1;
  public static final int tip2Tv = 0x7f0a0aa2;
  public static final int tip3Tv = 0x7f0a0aa3;
  public static final int tip4Tv = 0x7f0a0aa4;
  public static final int tipIv = 0x7f0a0aa5;
  public static final int tipTv = 0x7f0a0aa6;
  public static final int tip_bt_answer_imageView = 0x7f0a0aa7;
  public static final int tip_bt_hungup_imageView = 0x7f0a0aa8;
  public static final int tipsIv1 = 0x7f0a0aa9;
  public static final int tipsIv2 = 0x7f0a0aaa;
  public static final int tipsIv31 = 0x7f0a0aab;
  public static final int tipsIv4F = 0x7f0a0aac;
  public static final int tipsIv4S = 0x7f0a0aad;
  public static final int tipsLL33 = 0x7f0a0aae;
  public static final int tipsTv = 0x7f0a0aaf;
  public static final int tipsTv1_1 = 0x7f0a0ab0;
  public static final int tipsTv1_2 = 0x7f0a0ab1;
  public static final int tipsTv2_1 = 0x7f0a0ab2;
  public static final int tipsTv2_2 = 0x7f0a0ab3;
  public static final int tipsTv31Help = 0x7f0a0ab4;
  public static final int tipsTv31_1 = 0x7f0a0ab5;
  public static final int tipsTv31_2 = 0x7f0a0ab6;
  public static final int tipsTv31_3 = 0x7f0a0ab7;
  public static final int tipsTv32 = 0x7f0a0ab8;
  public static final int tipsTv33_1 = 0x7f0a0ab9;
  public static final int tipsTv33_2 = 0x7f0a0aba;
  public static final int tipsTv4FHelp = 0x7f0a0abb;
  public static final int tipsTv4F_1 = 0x7f0a0abc;
  public static final int tipsTv4F_2 = 0x7f0a0abd;
  public static final int tipsTv4F_3 = 0x7f0a0abe;
  /**
   * titile (0x7f0a0abf) and title (0x7f0a0ac0) are two different fields one apart. Since 'i' sorts
   * below 'l', titile is listed first.
   */
  public static final int titile = 0x7f0a0abf;
  public static final int title = 0x7f0a0ac0;
  public static final int titleAddIv = 0x7f0a0ac1;
  public static final int titleBottomLine = 0x7f0a0ac2;
  public static final int titleDividerNoCustom = 0x7f0a0ac3;
  public static final int titleIV = 0x7f0a0ac4;
  public static final int titleLayout = 0x7f0a0ac5;
  public static final int titleNameTv = 0x7f0a0ac6;
  public static final int titleTV = 0x7f0a0ac7;
  /**
   * titleTV (0x7f0a0ac7) and titleTv (0x7f0a0ac8) differ only in case. titleTv sits 920 above the
   * first value, or 2,131,364,552 in decimal.
   */
  public static final int titleTv = 0x7f0a0ac8;
  public static final int titleTv1 = 0x7f0a0ac9;
  public static final int titleTv2 = 0x7f0a0aca;
  public static final int titleTv3 = 0x7f0a0acb;
  public static final int title_ad = 0x7f0a0acc;
  public static final int title_add = 0x7f0a0acd;
  public static final int title_left_btn = 0x7f0a0ace;
  public static final int title_ll = 0x7f0a0acf;
  public static final int title_template = 0x7f0a0ad0;

  public static final int todayPowerTv = 0x7f0a0ad1;

  public static final int todoLine = 0x7f0a0ad2;

  public static final int todoRecyclerView = 0x7f0a0ad3;

  public static final int todoTv = 0x7f0a0ad4;

  public static final int toggle = 0x7f0a0ad5;

  public static final int toolbar_landscape = 0x7f0a0ad6;

  public static final int top = 0x7f0a0ad7;

  public static final int topBar = 0x7f0a0ad8;

  public static final int topBgIv = 0x7f0a0ad9;

  public static final int topBgView = 0x7f0a0ada;

  public static final int topIv = 0x7f0a0adb;

  public static final int topLandscapeFL = 0x7f0a0adc;

  public static final int topLayout = 0x7f0a0add;

  public static final int topLine = 0x7f0a0ade;

  public static final int topLineV = 0x7f0a0adf;

  public static final int topLinear = 0x7f0a0ae0;

  public static final int topPanel = 0x7f0a0ae1;

  public static final int topRL = 0x7f0a0ae2;

  public static final int topView = 0x7f0a0ae3;

  public static final int topView1 = 0x7f0a0ae4;

  public static final int top_layout = 0x7f0a0ae5;

  public static final int topbar_right_about_button = 0x7f0a0ae6;

  public static final int topbar_right_change_button = 0x7f0a0ae7;

  public static final int totalCapacityTv = 0x7f0a0ae8;

  public static final int totalPowerBg = 0x7f0a0ae9;

  public static final int totalPowerTitle = 0x7f0a0aea;

  public static final int totalPowerTv = 0x7f0a0aeb;

  public static final int touchIconIv = 0x7f0a0aec;

  public static final int touchTitleTv = 0x7f0a0aed;

  public static final int touch_outside = 0x7f0a0aee;

  public static final int transitionToEnd = 0x7f0a0aef;

  public static final int transitionToStart = 0x7f0a0af0;

  public static final int transition_current_scene = 0x7f0a0af1;

  public static final int transition_layout_save = 0x7f0a0af2;

  public static final int transition_position = 0x7f0a0af3;

  public static final int transition_scene_layoutid_cache = 0x7f0a0af4;

  public static final int transition_transform = 0x7f0a0af5;

  public static final int triangle = 0x7f0a0af6;

  public static final int triangleIV = 0x7f0a0af7;

  public static final int triangleIv = 0x7f0a0af8;

  public static final int trigger_layout_1 = 0x7f0a0af9;

  public static final int trigger_layout_2 = 0x7f0a0afa;

  public static final int trigger_layout_3 = 0x7f0a0afb;

  public static final int tts_btn_person_select = 0x7f0a0afc;

  public static final int tts_cancel = 0x7f0a0afd;

  public static final int tts_pause = 0x7f0a0afe;

  public static final int tts_play = 0x7f0a0aff;

  /**
   * tts_radioCloud is 0x7f0a0b00, or 2,131,364,608, where the third hex digit steps from 0 to b...
   * rather, where the two low hex digits roll from ff to 00. Its neighbour tts_play holds
   * 0x7f0a0aff, one below.
   */
  public static final int tts_radioCloud = 0x7f0a0b00;

  public static final int tts_rediogroup = 0x7f0a0b01;

  public static final int tts_resume = 0x7f0a0b02;

  public static final int tts_text = 0x7f0a0b03;

  /**
   * tv (0x7f0a0b04) comes before tvApPassword, and all tvAp names come before
   * tv_DialogTextView_Message, because 'A' (0x41) is below '_'. Inside the tv_ group,
   * tv_DialogTextView, tv_TextView and tv_WifiapItem sort ahead of tv_adjust because uppercase is
   * below lowercase.
   */
  public static final int tv = 0x7f0a0b04;

  public static final int tvApPassword = 0x7f0a0b05;

  public static final int tvApSsid = 0x7f0a0b06;

  public static final int tvApSssidConnected = 0x7f0a0b07;

  public static final int tv_DialogTextView_Message = 0x7f0a0b08;

  public static final int tv_DialogTextView_Title = 0x7f0a0b09;

  public static final int tv_TextView = 0x7f0a0b0a;

  public static final int tv_WifiapItem_Desc = 0x7f0a0b0b;

  public static final int tv_WifiapItem_Name = 0x7f0a0b0c;

  public static final int tv_WifiapTextViewState = 0x7f0a0b0d;

  public static final int tv_adjust_one_black = 0x7f0a0b0e;

  public static final int tv_adjust_one_blight = 0x7f0a0b0f;

  public static final int tv_adjust_one_close = 0x7f0a0b10;

  public static final int tv_adjust_one_number = 0x7f0a0b11;

  public static final int tv_adjust_one_open = 0x7f0a0b12;

  public static final int tv_adjust_two_add = 0x7f0a0b13;

  public static final int tv_adjust_two_add2 = 0x7f0a0b14;

  public static final int tv_adjust_two_black = 0x7f0a0b15;

  public static final int tv_adjust_two_black2 = 0x7f0a0b16;

  public static final int tv_adjust_two_close = 0x7f0a0b17;

  public static final int tv_adjust_two_dali_add = 0x7f0a0b18;

  public static final int tv_adjust_two_dali_add2 = 0x7f0a0b19;

  public static final int tv_adjust_two_dali_black = 0x7f0a0b1a;

  public static final int tv_adjust_two_dali_black2 = 0x7f0a0b1b;

  public static final int tv_adjust_two_dali_close = 0x7f0a0b1c;

  /**
   * tv_adjust_two_dali_number (0x7f0a0b1d), tv_adjust_two_number (0x7f0a0b20), tv_kt_number
   * (0x7f0a0b32) and tv_number (0x7f0a0b39) are four separate constants that share a final word.
   */
  public static final int tv_adjust_two_dali_number = 0x7f0a0b1d;

  public static final int tv_adjust_two_dali_number2 = 0x7f0a0b1e;

  public static final int tv_adjust_two_dali_open = 0x7f0a0b1f;

  public static final int tv_adjust_two_number = 0x7f0a0b20;

  public static final int tv_adjust_two_number2 = 0x7f0a0b21;

  public static final int tv_adjust_two_open = 0x7f0a0b22;

  public static final int tv_attr = 0x7f0a0b23;

  public static final int tv_close = 0x7f0a0b24;

  public static final int tv_curtain_close = 0x7f0a0b25;

  public static final int tv_curtain_open = 0x7f0a0b26;

  public static final int tv_curtain_stop = 0x7f0a0b27;

  public static final int tv_describe = 0x7f0a0b28;

  public static final int tv_example1 = 0x7f0a0b29;

  public static final int tv_example2 = 0x7f0a0b2a;

  public static final int tv_floor_warm_close = 0x7f0a0b2b;

  public static final int tv_floor_warm_open = 0x7f0a0b2c;

  public static final int tv_ignore = 0x7f0a0b2d;

  public static final int tv_isnull = 0x7f0a0b2e;

  public static final int tv_item_recycler_footer = 0x7f0a0b2f;

  public static final int tv_kt_close = 0x7f0a0b30;

  public static final int tv_kt_jian = 0x7f0a0b31;

  public static final int tv_kt_number = 0x7f0a0b32;

  public static final int tv_kt_open = 0x7f0a0b33;

  public static final int tv_kt_plus = 0x7f0a0b34;

  public static final int tv_light_close = 0x7f0a0b35;

  public static final int tv_light_open = 0x7f0a0b36;

  public static final int tv_new_trend_close = 0x7f0a0b37;

  public static final int tv_new_trend_open = 0x7f0a0b38;

  public static final int tv_number = 0x7f0a0b39;

  public static final int tv_open = 0x7f0a0b3a;

  public static final int tv_plug_board_close = 0x7f0a0b3b;

  public static final int tv_plug_board_open = 0x7f0a0b3c;

  public static final int tv_prompt = 0x7f0a0b3d;

  public static final int tv_scene_facility_name = 0x7f0a0b3e;

  public static final int tv_scene_name = 0x7f0a0b3f;

  public static final int tv_seek_name1 = 0x7f0a0b40;

  public static final int tv_seek_name2 = 0x7f0a0b41;

  public static final int tv_time = 0x7f0a0b42;

  /**
   * tv_title is 0x7f0a0b43 and titleTv is 0x7f0a0ac8, 123 apart. Values follow the full name's
   * sort order, so names made of the same words in a different arrangement end up far apart.
   */
  public static final int tv_title = 0x7f0a0b43;

  public static final int tv_update_info = 0x7f0a0b44;

  public static final int tv_white = 0x7f0a0b45;

  public static final int tv_worm_temp = 0x7f0a0b46;

  public static final int tweet_sent = 0x7f0a0b47;

  public static final int twoIV1 = 0x7f0a0b48;

  public static final int twoIV2 = 0x7f0a0b49;

  public static final int twoLL = 0x7f0a0b4a;

  public static final int txt_dialog_tip = 0x7f0a0b4b;

  public static final int txt_dialog_title = 0x7f0a0b4c;

  public static final int txt_dialogx_button = 0x7f0a0b4d;

  public static final int txt_dialogx_menu_text = 0x7f0a0b4e;

  public static final int txt_dialogx_pop_message = 0x7f0a0b4f;

  public static final int txt_dialogx_pop_text = 0x7f0a0b50;

  public static final int txt_dialogx_pop_title = 0x7f0a0b51;

  public static final int txt_group_mygroup = 0x7f0a0b52;

  public static final int txt_group_name = 0x7f0a0b53;

  public static final int txt_groupid = 0x7f0a0b54;

  public static final int txt_hint = 0x7f0a0b55;

  public static final int txt_idf_result_title = 0x7f0a0b56;

  public static final int txt_info = 0x7f0a0b57;

  public static final int txt_input = 0x7f0a0b58;

  public static final int txt_login_title = 0x7f0a0b59;

  public static final int txt_username = 0x7f0a0b5a;

  public static final int typeIV = 0x7f0a0b5b;

  public static final int typeNameTv = 0x7f0a0b5c;

  public static final int type_circle = 0x7f0a0b5d;

  public static final int type_rect = 0x7f0a0b5e;

  public static final int unSelectBgView = 0x7f0a0b5f;

  public static final int unchecked = 0x7f0a0b60;

  public static final int understander_cancel = 0x7f0a0b61;

  public static final int understander_stop = 0x7f0a0b62;

  public static final int understander_text = 0x7f0a0b63;

  public static final int uniform = 0x7f0a0b64;

  public static final int unit = 0x7f0a0b65;

  public static final int unitEt = 0x7f0a0b66;

  public static final int unitText = 0x7f0a0b67;

  public static final int unitTv = 0x7f0a0b68;

  public static final int unlabeled = 0x7f0a0b69;

  public static final int unread_icon = 0x7f0a0b6a;

  public static final int unread_text = 0x7f0a0b6b;

  public static final int unreadnumberTV = 0x7f0a0b6c;

  public static final int unscanTv = 0x7f0a0b6d;

  /**
   * up (0x7f0a0b6e) leads the up group because a prefix sorts first. upBtn, upBtnView and
   * upBtn_redTv follow in that order: after "upBtn", the end of the name comes before 'V', and 'V'
   * comes before '_'.
   */
  public static final int up = 0x7f0a0b6e;

  public static final int upBtn = 0x7f0a0b6f;

  public static final int upBtnView = 0x7f0a0b70;

  public static final int upBtn_redTv = 0x7f0a0b71;

  public static final int upIv = 0x7f0a0b72;

  public static final int upLayout = 0x7f0a0b73;

  public static final int upLogLayout = 0x7f0a0b74;

  public static final int upView = 0x7f0a0b75;

  public static final int updateStateIv = 0x7f0a0b76;

  public static final int usbIv = 0x7f0a0b77;

  public static final int usbTv = 0x7f0a0b78;

  public static final int useDateIv = 0x7f0a0b79;

  public static final int useIv = 0x7f0a0b7a;

  public static final int useLogo = 0x7f0a0b7b;

  public static final int userAgreement = 0x7f0a0b7c;

  /**
   * userIV (0x7f0a0b7d) comes before userId (0x7f0a0b7e) because 'V' is below 'd'.
   * userNameClearIcon (0x7f0a0b80) and usernameEt (0x7f0a0b87) are seven apart, since 'N' sorts
   * well below 'n' and user_info_layout falls between them.
   */
  public static final int userIV = 0x7f0a0b7d;

  public static final int userId = 0x7f0a0b7e;

  public static final int userIdTv = 0x7f0a0b7f;

  public static final int userNameClearIcon = 0x7f0a0b80;

  public static final int userNameHint = 0x7f0a0b81;

  public static final int userPwdHint = 0x7f0a0b82;

  public static final int userRemberPwdIv = 0x7f0a0b83;

  public static final int userType = 0x7f0a0b84;

  public static final int userTypeTv = 0x7f0a0b85;

  public static final int user_info_layout = 0x7f0a0b86;

  public static final int usernameEt = 0x7f0a0b87;

  public static final int usernameTV = 0x7f0a0b88;

  public static final int usernumberTV = 0x7f0a0b89;

  public static final int uuidET = 0x7f0a0b8a;

  public static final int v_DialogView = 0x7f0a0b8b;

  public static final int val = 0x7f0a0b8c;

  public static final int valEt = 0x7f0a0b8d;

  public static final int valLayout = 0x7f0a0b8e;

  public static final int valSeek = 0x7f0a0b8f;

  public static final int valSeekBar = 0x7f0a0b90;

  public static final int valSeekTv = 0x7f0a0b91;

  public static final int validityPeriodSp = 0x7f0a0b92;

  public static final int valueClearIcon = 0x7f0a0b93;

  public static final int valueEt = 0x7f0a0b94;

  public static final int valueLayout = 0x7f0a0b95;

  public static final int valueSpinner = 0x7f0a0b96;

  public static final int valueTimerCloseLine = 0x7f0a0b97;

  public static final int valueTimerCloseTv = 0x7f0a0b98;

  public static final int valueTimerOpenTv = 0x7f0a0b99;

  public static final int valueTv = 0x7f0a0b9a;

  public static final int verifyCodeClearIcon = 0x7f0a0b9b;

  public static final int verifyCodeEt = 0x7f0a0b9c;

  public static final int verifyCodeHint = 0x7f0a0b9d;

  public static final int verifyCodeIm = 0x7f0a0b9e;

  public static final int verifyCodeLayout = 0x7f0a0b9f;

  public static final int versionTV = 0x7f0a0ba0;

  public static final int version_codeTV = 0x7f0a0ba1;

  public static final int vertical = 0x7f0a0ba2;

  public static final int verticalLine = 0x7f0a0ba3;

  public static final int videoBottomBar = 0x7f0a0ba4;

  public static final int videoCallBtn = 0x7f0a0ba5;

  public static final int videoLoadingAnimTv = 0x7f0a0ba6;

  public static final int videoLoadingPlayIv = 0x7f0a0ba7;

  public static final int videoLoadingTipTv = 0x7f0a0ba8;

  public static final int videoLoadingView = 0x7f0a0ba9;

  public static final int videoPlayPb = 0x7f0a0baa;

  public static final int videoRL = 0x7f0a0bab;

  public static final int videoSurfaceV = 0x7f0a0bac;

  public static final int videoView = 0x7f0a0bad;

  public static final int video_img_icon = 0x7f0a0bae;

  public static final int vidoFlipCb = 0x7f0a0baf;

  public static final int view1 = 0x7f0a0bb0;

  public static final int view2 = 0x7f0a0bb1;

  public static final int viewAccountEt = 0x7f0a0bb2;

  public static final int viewMoreImgIv = 0x7f0a0bb3;

  /**
   * viewPager (0x7f0a0bb4), view_pager (0x7f0a0bb7) and viewpager (0x7f0a0bbc) are three separate
   * constants. viewPager sits 1156 above the first value, matching its place in the list.
   */
  public static final int viewPager = 0x7f0a0bb4;

  public static final int viewPwdEt = 0x7f0a0bb5;

  public static final int view_offset_helper = 0x7f0a0bb6;

  public static final int view_pager = 0x7f0a0bb7;

  public static final int view_tree_lifecycle_owner = 0x7f0a0bb8;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0bb9;

  public static final int view_tree_view_model_store_owner = 0x7f0a0bba;

  public static final int viewfinder_view = 0x7f0a0bbb;

  public static final int viewpager = 0x7f0a0bbc;

  public static final int visible = 0x7f0a0bbd;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0bbe;

  /**
   * vlotage1State (0x7f0a0bbf) precedes vlotageState (0x7f0a0bc0) because the digit '1' sorts
   * below 'S'.
   */
  public static final int vlotage1State = 0x7f0a0bbf;

  public static final int vlotageState = 0x7f0a0bc0;

  public static final int vocal_idf_edt_result = 0x7f0a0bc1;

  public static final int vocal_idf_rllyt_title = 0x7f0a0bc2;

  public static final int vocal_idf_txt_groupid = 0x7f0a0bc3;

  public static final int vocal_idf_txt_tag_groupid = 0x7f0a0bc4;

  public static final int vocal_idf_txt_title = 0x7f0a0bc5;

  public static final int vocal_radioEnroll = 0x7f0a0bc6;

  public static final int vocal_radioGroup1 = 0x7f0a0bc7;

  public static final int vocal_radioVerify = 0x7f0a0bc8;

  public static final int voice = 0x7f0a0bc9;

  public static final int voiceAssistantIv = 0x7f0a0bca;

  public static final int voiceBindLayout = 0x7f0a0bcb;

  public static final int voiceEditIv = 0x7f0a0bcc;

  public static final int voiceInputIv = 0x7f0a0bcd;

  public static final int voiceIv = 0x7f0a0bce;

  public static final int voiceLanguageLayout = 0x7f0a0bcf;

  public static final int voiceLanguageTv = 0x7f0a0bd0;

  public static final int voiceLayout = 0x7f0a0bd1;

  public static final int voiceModeLayout = 0x7f0a0bd2;

  public static final int voiceModeTv = 0x7f0a0bd3;

  public static final int voiceMsgTv = 0x7f0a0bd4;

  public static final int voicePowerIv = 0x7f0a0bd5;

  public static final int voicePowerLayout = 0x7f0a0bd6;

  public static final int voiceSpeakIndiIv = 0x7f0a0bd7;

  public static final int voiceStartIv = 0x7f0a0bd8;

  public static final int voiceStartLayout = 0x7f0a0bd9;

  public static final int voiceTimeTv = 0x7f0a0bda;

  public static final int voiceTimerTv = 0x7f0a0bdb;

  public static final int voiceTv = 0x7f0a0bdc;

  public static final int voiceView = 0x7f0a0bdd;

  public static final int voice_addBtn = 0x7f0a0bde;

  public static final int voice_addBtnView = 0x7f0a0bdf;

  public static final int voice_addBtn_redTv = 0x7f0a0be0;

  public static final int voice_btn_delete = 0x7f0a0be1;

  public static final int voice_btn_reboot = 0x7f0a0be2;

  public static final int voice_clearcache = 0x7f0a0be3;

  public static final int voice_cutBtn = 0x7f0a0be4;

  public static final int voice_cutBtnView = 0x7f0a0be5;

  public static final int voice_cutBtn_redTv = 0x7f0a0be6;

  public static final int voice_device_name = 0x7f0a0be7;

  public static final int voice_device_version = 0x7f0a0be8;

  public static final int voice_img_icon = 0x7f0a0be9;

  public static final int voice_irc = 0x7f0a0bea;

  public static final int voice_irc_name = 0x7f0a0beb;

  public static final int voice_irc_spinner = 0x7f0a0bec;

  public static final int voice_main_back = 0x7f0a0bed;

  public static final int voice_main_set = 0x7f0a0bee;

  public static final int voice_main_viewpager = 0x7f0a0bef;

  public static final int voice_music_icon1 = 0x7f0a0bf0;

  public static final int voice_music_icon2 = 0x7f0a0bf1;

  public static final int voice_music_icon3 = 0x7f0a0bf2;

  public static final int voice_music_img = 0x7f0a0bf3;

  public static final int voice_music_main_play = 0x7f0a0bf4;

  public static final int voice_notice = 0x7f0a0bf5;

  public static final int voice_play_cancle = 0x7f0a0bf6;

  public static final int voice_play_content = 0x7f0a0bf7;

  public static final int voice_play_submit = 0x7f0a0bf8;

  public static final int voice_seekBar = 0x7f0a0bf9;

  public static final int voice_set_irc = 0x7f0a0bfa;

  public static final int voice_songName = 0x7f0a0bfb;

  public static final int voice_songerName = 0x7f0a0bfc;

  public static final int voice_updata = 0x7f0a0bfd;

  public static final int voice_upgrade = 0x7f0a0bfe;

  public static final int voice_upgrade_app = 0x7f0a0bff;

  /**
   * voice_upgrade_apps is 0x7f0a0c00, or 2,131,364,864. The voicedown, voicemail and voiceup names
   * come after every voice_ name because '_' (0x5F) is below 'd' (0x64).
   */
  public static final int voice_upgrade_apps = 0x7f0a0c00;

  public static final int voicedown = 0x7f0a0c01;

  public static final int voicemail = 0x7f0a0c02;

  public static final int voiceup = 0x7f0a0c03;

  public static final int volumeImg = 0x7f0a0c04;

  public static final int volumeLayout = 0x7f0a0c05;

  public static final int volumeLine = 0x7f0a0c06;

  /**
   * volumeSeekBar (0x7f0a0c07) and volumeSeekbar (0x7f0a0c08) differ only in the case of one
   * letter. volumeSetSeekBar (0x7f0a0c09) follows them because 'e' is below 't'.
   */
  public static final int volumeSeekBar = 0x7f0a0c07;

  public static final int volumeSeekbar = 0x7f0a0c08;

  public static final int volumeSetSeekBar = 0x7f0a0c09;

  public static final int volumeTv = 0x7f0a0c0a;

  public static final int volume_add = 0x7f0a0c0b;

  public static final int volume_add_redTv = 0x7f0a0c0c;

  public static final int volume_minus = 0x7f0a0c0d;

  public static final int volume_minus_redTv = 0x7f0a0c0e;

  public static final int volumnumber = 0x7f0a0c0f;

  public static final int vycodeEt = 0x7f0a0c10;

  public static final int warmIv = 0x7f0a0c11;

  public static final int warmWhiteIv = 0x7f0a0c12;

  public static final int warnTv = 0x7f0a0c13;

  public static final int washTv = 0x7f0a0c14;

  public static final int washerStateTv = 0x7f0a0c15;

  public static final int wasteWaterDescTv = 0x7f0a0c16;

  public static final int wasteWaterTv = 0x7f0a0c17;

  public static final int waterDoorLayout = 0x7f0a0c18;

  public static final int waterPressureLayout = 0x7f0a0c19;

  public static final int waterTemperatureLayout = 0x7f0a0c1a;

  public static final int waterTemperatureTv = 0x7f0a0c1b;

  public static final int we_chat_tip = 0x7f0a0c1c;

  public static final int webview = 0x7f0a0c1d;

  public static final int weekDayTv = 0x7f0a0c1e;

  public static final int weekImgIv = 0x7f0a0c1f;

  /**
   * weekIv1 to weekIv7 hold 0x7f0a0c20 to 0x7f0a0c26, so weekIv1 + 6 equals weekIv7 in the current
   * order. weekSelctedRv follows because 'S' is above 'I'.
   */
  public static final int weekIv1 = 0x7f0a0c20;

  public static final int weekIv2 = 0x7f0a0c21;

  public static final int weekIv3 = 0x7f0a0c22;

  public static final int weekIv4 = 0x7f0a0c23;

  public static final int weekIv5 = 0x7f0a0c24;

  public static final int weekIv6 = 0x7f0a0c25;

  public static final int weekIv7 = 0x7f0a0c26;

  public static final int weekSelctedRv = 0x7f0a0c27;

  public static final int weekSelectView = 0x7f0a0c28;

  public static final int weekTv = 0x7f0a0c29;

  public static final int wetIv = 0x7f0a0c2a;

  public static final int wetValueDescTv = 0x7f0a0c2b;

  public static final int wetValueSeek = 0x7f0a0c2c;

  public static final int wetValueTitleTv = 0x7f0a0c2d;

  public static final int wheelView = 0x7f0a0c2e;

  public static final int wheelView2 = 0x7f0a0c2f;

  public static final int whiteIv = 0x7f0a0c30;

  /**
   * wifiNameEt (0x7f0a0c31) and wifi_name (0x7f0a0c39) are unrelated constants eight apart. The
   * wifi_ group sorts after every wifiN and wifiP name because '_' is above uppercase letters.
   */
  public static final int wifiNameEt = 0x7f0a0c31;

  public static final int wifiNameIv = 0x7f0a0c32;

  public static final int wifiNameView = 0x7f0a0c33;

  public static final int wifiPwdEt = 0x7f0a0c34;

  public static final int wifiPwdIv = 0x7f0a0c35;

  public static final int wifiPwdView = 0x7f0a0c36;

  public static final int wifiTv = 0x7f0a0c37;

  public static final int wifi_connect = 0x7f0a0c38;

  public static final int wifi_name = 0x7f0a0c39;

  public static final int wifi_pwd = 0x7f0a0c3a;

  public static final int wifi_set = 0x7f0a0c3b;

  public static final int wifi_set_lin = 0x7f0a0c3c;

  public static final int wifi_strength = 0x7f0a0c3d;

  public static final int wifi_type = 0x7f0a0c3e;

  public static final int wifiap_ly_wifistatus = 0x7f0a0c3f;

  public static final int wind = 0x7f0a0c40;

  public static final int windDirecBtn = 0x7f0a0c41;

  public static final int windDirecBtn_redTv = 0x7f0a0c42;

  public static final int windDirecIv = 0x7f0a0c43;

  public static final int windDirecTv = 0x7f0a0c44;

  public static final int windDirecView = 0x7f0a0c45;

  public static final int windDirection = 0x7f0a0c46;

  public static final int windDirectionLayout = 0x7f0a0c47;

  public static final int windDirectionLine = 0x7f0a0c48;

  public static final int windDirectionTv = 0x7f0a0c49;

  public static final int windRateBtn = 0x7f0a0c4a;

  public static final int windRateBtn_redTv = 0x7f0a0c4b;

  public static final int windSpeed = 0x7f0a0c4c;

  public static final int windSpeedArrowIv = 0x7f0a0c4d;

  public static final int windSpeedIv = 0x7f0a0c4e;

  public static final int windSpeedLayout = 0x7f0a0c4f;

  public static final int windSpeedLine = 0x7f0a0c50;

  public static final int windSpeedStateIv = 0x7f0a0c51;

  public static final int windSpeedTv = 0x7f0a0c52;

  public static final int windSpeedView = 0x7f0a0c53;

  public static final int windTemperatureLayout = 0x7f0a0c54;

  public static final int windTemperatureTv = 0x7f0a0c55;

  public static final int windView = 0x7f0a0c56;

  public static final int wind_high = 0x7f0a0c57;

  public static final int wind_low = 0x7f0a0c58;

  public static final int withText = 0x7f0a0c59;

  public static final int withinBounds = 0x7f0a0c5a;

  public static final int workDayTv = 0x7f0a0c5b;

  public static final int workModeTv = 0x7f0a0c5c;

  public static final int workTv = 0x7f0a0c5d;

  public static final int workingModeTv = 0x7f0a0c5e;

  public static final int workingModeTv2 = 0x7f0a0c5f;

  public static final int workmodeIv = 0x7f0a0c60;

  public static final int wrap = 0x7f0a0c61;

  /**
   * wrap_content (0x7f0a0c62) is a view id constant here like every other field. It is an int
   * field of this class and nothing else in the class refers to it.
   */
  public static final int wrap_content = 0x7f0a0c62;

  public static final int wxIV = 0x7f0a0c63;

  public static final int wxLayout = 0x7f0a0c64;

  public static final int wxTV = 0x7f0a0c65;

  public static final int xiaodaBluetooth = 0x7f0a0c66;

  public static final int xiaodaBluetoothPower = 0x7f0a0c67;

  public static final int xiaodaChuxing = 0x7f0a0c68;

  public static final int xiaodaChuxingTV = 0x7f0a0c69;

  public static final int xiaodaCompany = 0x7f0a0c6a;

  public static final int xiaodaDeviceFeedid = 0x7f0a0c6b;

  public static final int xiaodaDeviceFeedidTV = 0x7f0a0c6c;

  public static final int xiaodaDeviceType = 0x7f0a0c6d;

  public static final int xiaodaDeviceTypeTv = 0x7f0a0c6e;

  public static final int xiaodaDeviceUUIDTV = 0x7f0a0c6f;

  public static final int xiaodaDeviceuuid = 0x7f0a0c70;

  public static final int xiaodaHome = 0x7f0a0c71;

  public static final int xiaodaLayout = 0x7f0a0c72;

  public static final int xiaodaLocation = 0x7f0a0c73;

  public static final int xiaodaName = 0x7f0a0c74;

  public static final int xiaodaNameTV = 0x7f0a0c75;

  public static final int xiaodaNight = 0x7f0a0c76;

  public static final int xiaodaNightPower = 0x7f0a0c77;

  public static final int xiaodaSlide = 0x7f0a0c78;

  public static final int xiaodaSynchronous = 0x7f0a0c79;

  public static final int xiaodaTabs = 0x7f0a0c7a;

  public static final int xiaodaTv = 0x7f0a0c7b;

  public static final int xiaodaUpdate = 0x7f0a0c7c;

  public static final int xiaodaViewPager = 0x7f0a0c7d;

  public static final int xiaodaWangguan = 0x7f0a0c7e;

  public static final int xiaodaWifi = 0x7f0a0c7f;

  public static final int yosee_historyRecord = 0x7f0a0c80;

  public static final int zero_corner_chip = 0x7f0a0c81;

  public static final int zoneLayout = 0x7f0a0c82;

  public static final int zoneNameTv = 0x7f0a0c83;

  public static final int zoneRv = 0x7f0a0c84;

  public static final int zoneTv = 0x7f0a0c85;

  public static final int zoomLayout = 0x7f0a0c86;

  public static final int zoom_addBtn = 0x7f0a0c87;

  public static final int zoom_addBtnView = 0x7f0a0c88;

  public static final int zoom_addBtn_redTv = 0x7f0a0c89;

  public static final int zoom_cutBtn = 0x7f0a0c8a;

  public static final int zoom_cutBtnView = 0x7f0a0c8b;

  /**
   * Highest value in the class: 0x7f0a0c8c, or 2,131,365,004. It is 1372 above the first value, so
   * the class holds 1373 constants. The largest value is still about sixteen million below
   * Integer.MAX_VALUE (2,147,483,647), so every id is a positive int. None equals 0, which Android
   * resources treat as no resource, or -1, which is View.NO_ID.
   */
  public static final int zoom_cutBtn_redTv = 0x7f0a0c8c;

  /**
   * The only constructor is private and the class is final, so the class can be neither
   * instantiated nor subclassed. All access goes through the static fields, for example
   * R$id.titleTv, and no object of this type ever exists.
   */
  private R$id() {}
}
