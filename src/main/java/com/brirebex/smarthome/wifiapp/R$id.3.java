package com.brirebex.smarthome.wifiapp;

/**
 * Holds one int constant per view id. Each field is a static final compile-time constant, so javac
 * copies its value into every class that reads it. A changed value here takes effect only in
 * classes recompiled against it.
 */
public final class R$id {
  /**
   * Every value shares the upper 16 bits 0x7f0a. Only the low 16 bits differ, rising by exactly
   * one per field in ASCII order of the field name. From 0x0ad1 here to 0x0c8c in the last field
   * is 0x1bb = 443 steps, so the class holds 444 ids with no gaps and no repeats.
   */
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

  /**
   * Constant fields are allowed as case labels, so a switch on View.getId() can branch directly on
   * them. Two labels can never collide, because every value in this class is unique.
   */
  public static final int topLayout = 0x7f0a0add;

  public static final int topLine = 0x7f0a0ade;

  public static final int topLineV = 0x7f0a0adf;

  public static final int topLinear = 0x7f0a0ae0;

  public static final int topPanel = 0x7f0a0ae1;

  public static final int topRL = 0x7f0a0ae2;

  public static final int topView = 0x7f0a0ae3;

  public static final int topView1 = 0x7f0a0ae4;

  /**
   * top_layout (0x7f0a0ae5) and topLayout (0x7f0a0add) are separate ids. A view declared with one
   * is never found by looking it up with the other. ASCII order puts digits and uppercase before
   * '_', and '_' before lowercase, which is why topView1 sits just above this field.
   */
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

  /**
   * triangleIV and triangleIv differ only in letter case. They are distinct ids one apart, with
   * 'V' (0x56) sorting before 'v' (0x76).
   */
  public static final int triangleIv = 0x7f0a0af8;

  public static final int trigger_layout_1 = 0x7f0a0af9;

  public static final int trigger_layout_2 = 0x7f0a0afa;

  public static final int trigger_layout_3 = 0x7f0a0afb;

  public static final int tts_btn_person_select = 0x7f0a0afc;

  public static final int tts_cancel = 0x7f0a0afd;

  public static final int tts_pause = 0x7f0a0afe;

  public static final int tts_play = 0x7f0a0aff;

  public static final int tts_radioCloud = 0x7f0a0b00;

  public static final int tts_rediogroup = 0x7f0a0b01;

  public static final int tts_resume = 0x7f0a0b02;

  public static final int tts_text = 0x7f0a0b03;

  public static final int tv = 0x7f0a0b04;

  public static final int tvApPassword = 0x7f0a0b05;

  public static final int tvApSsid = 0x7f0a0b06;

  public static final int tvApSssidConnected = 0x7f0a0b07;

  /**
   * Names with an uppercase letter after the prefix sort ahead of the lowercase ones. 'D' (0x44)
   * is below 'a' (0x61), so tv_DialogTextView_Message comes before tv_adjust_one_black.
   */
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

  /**
   * The values encode only position in name order, not what the view is. Code should compare
   * against these fields, never against the literal numbers, since a field added earlier in the
   * order moves every value after it.
   */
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
   * viewPager, view_pager and viewpager are three different ids (0x7f0a0bb4, 0x7f0a0bb7,
   * 0x7f0a0bbc). findViewById returns null for whichever of them is not present in the inflated
   * hierarchy, so the spelling must match the layout exactly.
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

  public static final int voice_upgrade_apps = 0x7f0a0c00;

  public static final int voicedown = 0x7f0a0c01;

  public static final int voicemail = 0x7f0a0c02;

  public static final int voiceup = 0x7f0a0c03;

  public static final int volumeImg = 0x7f0a0c04;

  public static final int volumeLayout = 0x7f0a0c05;

  public static final int volumeLine = 0x7f0a0c06;

  /**
   * volumeSeekBar and volumeSeekbar are separate ids that differ only by the case of one letter.
   * Mixing them up compiles cleanly and fails only at lookup time.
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
   * Last and highest value in the class, 0x7f0a0c8c.
   */
  public static final int zoom_cutBtn_redTv = 0x7f0a0c8c;

  /**
   * The private constructor keeps the class from being instantiated. It serves only as a namespace
   * for the id constants.
   */
  private R$id() {}
}
