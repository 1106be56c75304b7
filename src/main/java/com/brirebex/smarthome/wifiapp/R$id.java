package com.brirebex.smarthome.wifiapp;

// Resource-ID constants for views.
public final class R$id {
  /**
   * Each field is a compile-time int constant, so Java copies its value into every class that
   * reads it. Code built against these values keeps the old numbers until it is rebuilt too. The
   * values here climb by exactly one per line, from 0x7f0a0730 to 0x7f0a08f9 at selectAreaView.
   * That is 458 IDs with no gaps or repeats, and all of them share the high half 0x7f0a.
   */
  public static final int openTypeTv = 0x7f0a0730;

  public static final int openView = 0x7f0a0731;

  public static final int operateLayout = 0x7f0a0732;

  public static final int orderIv = 0x7f0a0733;

  public static final int orderPackLayout = 0x7f0a0734;

  public static final int orderState = 0x7f0a0735;

  public static final int orderTv = 0x7f0a0736;

  /**
   * The ordering follows character codes rather than word sense. 'T' sorts before '_', so orderTv
   * holds 0x7f0a0736 and order_seek_bar the next value, 0x7f0a0737.
   */
  public static final int order_seek_bar = 0x7f0a0737;

  public static final int order_set_iv = 0x7f0a0738;

  public static final int order_set_layout = 0x7f0a0739;

  public static final int order_time_tv = 0x7f0a073a;

  /**
   * order_tv and orderTv are two separate IDs, 0x7f0a073b and 0x7f0a0736. A lookup with one never
   * finds a view tagged with the other.
   */
  public static final int order_tv = 0x7f0a073b;

  public static final int originalPrice = 0x7f0a073c;

  public static final int otaStateLayout = 0x7f0a073d;

  public static final int otaStateTv = 0x7f0a073e;

  public static final int otherLayout = 0x7f0a073f;

  public static final int outTradeNo = 0x7f0a0740;

  public static final int outline = 0x7f0a0741;

  public static final int outward = 0x7f0a0742;

  public static final int oval = 0x7f0a0743;

  public static final int ovalBgV = 0x7f0a0744;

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

  public static final int parent = 0x7f0a0750;

  public static final int parentDeviceNameTagIv = 0x7f0a0751;

  public static final int parentDeviceNameTv = 0x7f0a0752;

  public static final int parentMacLayout = 0x7f0a0753;

  public static final int parentMacTv = 0x7f0a0754;

  public static final int parentPanel = 0x7f0a0755;

  public static final int parentRelative = 0x7f0a0756;

  public static final int parent_matrix = 0x7f0a0757;

  public static final int passwordLayout = 0x7f0a0758;

  public static final int password_toggle = 0x7f0a0759;

  public static final int path = 0x7f0a075a;

  public static final int pathRelative = 0x7f0a075b;

  public static final int pattern = 0x7f0a075c;

  public static final int pause = 0x7f0a075d;

  public static final int pauseIv = 0x7f0a075e;

  public static final int pauseLayout = 0x7f0a075f;

  public static final int pauseSelectIv = 0x7f0a0760;

  public static final int pauseTv = 0x7f0a0761;

  public static final int pauseView = 0x7f0a0762;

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

  public static final int phoneTIL = 0x7f0a076f;

  public static final int phoneTV = 0x7f0a0770;

  public static final int picIV = 0x7f0a0771;

  public static final int picker = 0x7f0a0772;

  public static final int pin = 0x7f0a0773;

  public static final int pir_btn = 0x7f0a0774;

  public static final int pir_desc = 0x7f0a0775;

  public static final int pir_layout = 0x7f0a0776;

  public static final int pir_view = 0x7f0a0777;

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
   * pm10Layout at 0x7f0a078c comes before pm1Layout at 0x7f0a0791 because '0' sorts before 'L'.
   * The pm10 group and the pm1 group each hold five IDs, and the groups do not overlap.
   */
  public static final int pm10Layout = 0x7f0a078c;

  public static final int pm10MarkTv = 0x7f0a078d;

  public static final int pm10TitleTv = 0x7f0a078e;

  public static final int pm10Tv = 0x7f0a078f;

  public static final int pm10UnitTv = 0x7f0a0790;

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

  public static final int pm25Tv = 0x7f0a079b;

  /**
   * The pm2_5 names are IDs of their own and are not the same as the pm25 names. pm25Tv is
   * 0x7f0a079b while pm2_5InnerTv is 0x7f0a079d.
   */
  public static final int pm2_5InnerTitleTv = 0x7f0a079c;

  public static final int pm2_5InnerTv = 0x7f0a079d;

  public static final int pm2_5TitleTv = 0x7f0a079e;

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

  /**
   * powerIv (0x7f0a07b1), power_iv (0x7f0a07bc) and powetIv (0x7f0a07bd) are three different
   * values. Code must use the exact name the view was tagged with.
   */
  public static final int powerIv = 0x7f0a07b1;

  public static final int powerLayout = 0x7f0a07b2;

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
   * progessBar (0x7f0a07dc) and progressBar (0x7f0a07de) are two distinct IDs. A view found
   * through one is not found through the other.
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
   * pullToRefresh (0x7f0a07e4) and pull_to_refresh (0x7f0a07e5) are separate IDs, even though they
   * differ only in case and underscores.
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
   * The next value is 0x7f0a07ff + 1 = 0x7f0a0800. The carry into the third hex digit is still a
   * step of one, so there is no gap here.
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
   * recyclerView (0x7f0a082c) and recyclerview (0x7f0a0832) differ only in case, yet they are
   * distinct IDs. Uppercase sorts before lowercase, which is why the capitalised name gets the
   * smaller value.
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
   * relativeLayout (0x7f0a0838) and relativelayout (0x7f0a0839) are distinct IDs that differ only
   * by the case of one letter.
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

  public static final int saveBtn = 0x7f0a0890;

  public static final int saveElectricityIcon = 0x7f0a0891;

  public static final int saveElectricityLayout = 0x7f0a0892;

  public static final int saveIrTv = 0x7f0a0893;

  /**
   * saveTV (0x7f0a0894) and saveTv (0x7f0a0895) are distinct IDs. The all-caps suffix sorts first.
   */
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

  public static final int sb_kt_seekbar = 0x7f0a08a0;

  public static final int scale = 0x7f0a08a1;

  public static final int scan = 0x7f0a08a2;

  public static final int scanIV = 0x7f0a08a3;

  public static final int scanRV = 0x7f0a08a4;

  public static final int scanTV = 0x7f0a08a5;

  public static final int scene = 0x7f0a08a6;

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

  /**
   * sceneEnableIv (0x7f0a08b8) and scene_enableIv (0x7f0a08ce) are separate IDs.
   */
  public static final int sceneEnableIv = 0x7f0a08b8;

  public static final int sceneIconIv = 0x7f0a08b9;

  public static final int sceneIconRv = 0x7f0a08ba;

  public static final int sceneIv = 0x7f0a08bb;

  public static final int sceneLayout = 0x7f0a08bc;

  /**
   * sceneNameET (0x7f0a08bd) and sceneNameEt (0x7f0a08be) are separate IDs that differ only in the
   * case of the last letter.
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
   * sceneTV (0x7f0a08cb) and sceneTv (0x7f0a08cc) are distinct. Code must use the exact case of
   * the name the view was tagged with.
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
   * searchIV (0x7f0a08d8) and searchIv (0x7f0a08db) are distinct IDs. Three other names sort
   * between them because 'V' comes before 'c' and 'n'.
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
   * seekBar (0x7f0a08f2) and seekbar (0x7f0a08f5) are separate IDs, and so are seekBar2
   * (0x7f0a08f3) and seekbar2 (0x7f0a08f6). The capitalised pair takes the lower values, and
   * seekBarLayout sits between the two pairs.
   */
  public static final int seekBar = 0x7f0a08f2;

  public static final int seekBar2 = 0x7f0a08f3;

  public static final int seekBarLayout = 0x7f0a08f4;

  public static final int seekbar = 0x7f0a08f5;

  public static final int seekbar2 = 0x7f0a08f6;

  public static final int selectAllTv = 0x7f0a08f7;

  public static final int selectAllView = 0x7f0a08f8;

  public static final int selectAreaView = 0x7f0a08f9;
}
