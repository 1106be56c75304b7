/*
 * Holds a flat table of 807 named int values and declares no methods, no changing state and no
 * required order of calls. Every field is public, static and final with an int literal, so each is
 * a compile-time constant: javac copies the number into any class that reads it, and it can serve
 * as a case label in a switch. The names appear in ASCII order, with digits before uppercase
 * letters, then the underscore, then lowercase letters. The values rise strictly with the names,
 * from 2131361795 to 2131364997, so no two fields share a value and any subset of them can label
 * the cases of one switch.
 */
package app.anim;

/**
 * Declared final, so no subclass can add fields or hide these ones. Every field is static, so it
 * is reached through the class name without an instance; for example, ResourceIds.title yields
 * 2131364544.
 */
public final class ResourceIds {

    /**
     * This is the lowest value in the table, 2131361795. The uppercase names come first because
     * ASCII ranks capital letters below lowercase ones, and BOTTOM_START follows at exactly one
     * more.
     */
    public static final int BOTTOM_END = 2131361795; // 底部末尾

    public static final int BOTTOM_START = 2131361796; // 底部开始

    /**
     * This sorts after both BOTTOM_ names because its second letter 'a' is lowercase and ranks
     * above capital 'O'. The four BaseQuickAdapter_ fields hold the unbroken run 2131361797 to
     * 2131361800.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361797; // Base adapter dataBinding

    public static final int BaseQuickAdapter_dragging_support = 2131361798;

    public static final int BaseQuickAdapter_swiping_support = 2131361799;

    public static final int BaseQuickAdapter_viewholder_support = 2131361800;

    /**
     * The value jumps from 2131361800 to 2131361806 here, leaving 2131361801 to 2131361805 without
     * a name in this class. It is the first of many such holes, so the values are not dense.
     */
    public static final int NO_DEBUG = 2131361806; // 无调试

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take three consecutive values, 2131361811 to
     * 2131361813. TOP_END after them skips 2131361814.
     */
    public static final int SHOW_ALL = 2131361811; // 全部显示

    public static final int SHOW_PATH = 2131361812; // 显示路径

    public static final int SHOW_PROGRESS = 2131361813; // 显示进度

    /**
     * TOP_END is the last of the uppercase names at 2131361815. TOP_START follows at 2131361816,
     * and the lowercase block opens at 2131361818 with accelerate.
     */
    public static final int TOP_END = 2131361815;

    public static final int TOP_START = 2131361816; // 顶部开始

    public static final int accelerate = 2131361818; // 加速

    public static final int accessibility_action_clickable_span = 2131361819; // 辅助功能动作可点击跨度

    /**
     * The thirty-two accessibility_custom_action_ fields fill the unbroken run 2131361820 to
     * 2131361851, but in text order rather than numeric order. _0 and _1 come first, then _10
     * through _19, then _2. So the numeric suffix cannot be added to a base value to reach the
     * matching field.
     */
    public static final int accessibility_custom_action_0 = 2131361820; // 辅助功能自定义动作0

    public static final int accessibility_custom_action_1 = 2131361821; // 辅助功能自定义动作1

    /**
     * As a worked example of the text ordering, _10 is 2131361822, one above _1 at 2131361821,
     * while _2 sits later at 2131361832, ten above _10.
     */
    public static final int accessibility_custom_action_10 = 2131361822; // 辅助功能自定义动作10

    public static final int accessibility_custom_action_11 = 2131361823; // 辅助功能自定义动作11

    public static final int accessibility_custom_action_12 = 2131361824; // 辅助功能自定义动作12

    public static final int accessibility_custom_action_13 = 2131361825; // 辅助功能自定义动作13

    public static final int accessibility_custom_action_14 = 2131361826; // 辅助功能自定义动作14

    public static final int accessibility_custom_action_15 = 2131361827; // 辅助功能自定义动作15

    public static final int accessibility_custom_action_16 = 2131361828; // 辅助功能自定义动作16

    public static final int accessibility_custom_action_17 = 2131361829; // 辅助功能自定义动作17

    public static final int accessibility_custom_action_18 = 2131361830; // 辅助功能自定义动作18

    public static final int accessibility_custom_action_19 = 2131361831; // 辅助功能自定义动作19

    /**
     * Right after this field, the suffixes _20 through _29 fill 2131361833 to 2131361842, the same
     * pattern as the _10 to _19 group that follows _1.
     */
    public static final int accessibility_custom_action_2 = 2131361832; // 辅助功能自定义动作2

    public static final int accessibility_custom_action_20 = 2131361833; // 辅助功能自定义动作20

    public static final int accessibility_custom_action_21 = 2131361834; // 辅助功能自定义动作21

    public static final int accessibility_custom_action_22 = 2131361835; // 辅助功能自定义动作22

    public static final int accessibility_custom_action_23 = 2131361836; // 辅助功能自定义动作23

    public static final int accessibility_custom_action_24 = 2131361837; // 辅助功能自定义动作24

    public static final int accessibility_custom_action_25 = 2131361838; // 辅助功能自定义动作25

    public static final int accessibility_custom_action_26 = 2131361839; // 辅助功能自定义动作26

    public static final int accessibility_custom_action_27 = 2131361840; // 辅助功能自定义动作27

    public static final int accessibility_custom_action_28 = 2131361841; // 辅助功能自定义动作28

    public static final int accessibility_custom_action_29 = 2131361842; // 辅助功能自定义动作29

    /**
     * Only _30 and _31 come between this field and _4, because the suffixes stop at 31. So _3 is
     * 2131361843 while _4 is 2131361846, three apart.
     */
    public static final int accessibility_custom_action_3 = 2131361843; // 辅助功能自定义动作3

    public static final int accessibility_custom_action_30 = 2131361844; // 辅助功能自定义动作30

    public static final int accessibility_custom_action_31 = 2131361845; // 辅助功能自定义动作31

    public static final int accessibility_custom_action_4 = 2131361846; // 辅助功能自定义动作4

    public static final int accessibility_custom_action_5 = 2131361847; // 辅助功能自定义动作5

    public static final int accessibility_custom_action_6 = 2131361848; // 辅助功能自定义动作6

    public static final int accessibility_custom_action_7 = 2131361849; // 辅助功能自定义动作7

    public static final int accessibility_custom_action_8 = 2131361850; // 辅助功能自定义动作8

    /**
     * This field ends the accessibility run at 2131361851, and action0 then skips 2131361852.
     */
    public static final int accessibility_custom_action_9 = 2131361851; // 辅助功能自定义动作9

    /**
     * action0 ranks before actionTitleTv and action_bar because the digit '0' is below both
     * uppercase letters and the underscore in ASCII.
     */
    public static final int action0 = 2131361853; // 操作0

    public static final int actionTitleTv = 2131361856; // 操作标题Tv

    /**
     * A name that is a prefix of others sorts before them. So action_bar precedes
     * action_bar_activity_content through action_bar_title, which run unbroken from 2131361857 to
     * 2131361863.
     */
    public static final int action_bar = 2131361857; // 操作栏

    public static final int action_bar_activity_content = 2131361858; // Action bar activity content

    public static final int action_bar_container = 2131361859; // 操作栏容器

    public static final int action_bar_root = 2131361860; // 操作栏根

    public static final int action_bar_spinner = 2131361861; // 操作栏微调器

    public static final int action_bar_subtitle = 2131361862; // 操作栏子标题

    public static final int action_bar_title = 2131361863; // 操作栏标题

    /**
     * From here through action_text, neighbours differ by up to five. For example, action_divider
     * is 2131361870 and action_image is 2131361875, leaving four values unnamed between them.
     */
    public static final int action_container = 2131361866; // 操作容器

    public static final int action_context_bar = 2131361867; // 操作上下文栏

    public static final int action_divider = 2131361870; // 操作分隔线

    public static final int action_image = 2131361875; // 操作图像

    public static final int action_menu_divider = 2131361876; // 操作菜单分隔线

    public static final int action_menu_presenter = 2131361877; // 操作菜单展示器

    /**
     * action_mode_bar, action_mode_bar_stub and action_mode_close_button hold 2131361878 to
     * 2131361880 in a row.
     */
    public static final int action_mode_bar = 2131361878; // 操作模式栏

    public static final int action_mode_bar_stub = 2131361879; // 操作模式栏存根

    public static final int action_mode_close_button = 2131361880; // 操作模式关闭按钮

    public static final int action_text = 2131361885; // 操作文本

    public static final int actions = 2131361886; // 操作

    public static final int activity_chooser_view_content = 2131361887; // 活动选择器视图内容

    /**
     * add sorts before addIconIv and addTimerIv because it is a prefix of both. Its value,
     * 2131361891, is ten below addIconIv.
     */
    public static final int add = 2131361891; // 添加

    public static final int addIconIv = 2131361901; // 添加图标Iv

    public static final int addTimerIv = 2131361913; // 添加计时器Iv

    /**
     * addTimerIv precedes this field at 2131361913 because, after the shared addT, 'i' ranks below
     * 'o'. The two values differ by two.
     */
    public static final int addTodoList = 2131361915; // 添加Todo列表

    /**
     * The five alarm fields sit at 2131361933, 2131361934, 2131361936, 2131361937 and 2131361939.
     * They are ordered by the capital letter after alarm: C, D, I, L, T.
     */
    public static final int alarmCloseIv = 2131361933; // 闹钟关闭Iv

    public static final int alarmDescTv = 2131361934; // 闹钟描述Tv

    public static final int alarmIv = 2131361936; // 闹钟Iv

    public static final int alarmLayout = 2131361937; // 闹钟布局

    public static final int alarmTv = 2131361939; // 闹钟Tv

    public static final int alertTitle = 2131361946; // 提示标题

    public static final int aligned = 2131361947; // 对齐

    public static final int all = 2131361948; // 所有

    public static final int always = 2131361967; // 永远

    public static final int animateToEnd = 2131361969; // 动画到末尾

    public static final int animateToStart = 2131361970; // 动画到开始

    public static final int arc = 2131361979; // 弧

    public static final int areaTopView = 2131361988; // Area top view

    public static final int arrowIv = 2131361991; // 箭头Iv

    public static final int asConfigured = 2131361994; // 按配置

    public static final int async = 2131361997; // 异步

    public static final int auto = 2131361998; // 自动

    /**
     * autoComplete, autoCompleteToEnd and autoCompleteToStart take 2131361999 to 2131362001 and
     * cross the thousand boundary with no hole. ToEnd ranks before ToStart because 'E' is below
     * 'S'.
     */
    public static final int autoComplete = 2131361999; // 自动完成

    public static final int autoCompleteToEnd = 2131362000; // 自动完成到末尾

    public static final int autoCompleteToStart = 2131362001; // 自动完成到开始

    public static final int barrier = 2131362009; // 屏障

    public static final int baseline = 2131362010; // 基线

    public static final int beginning = 2131362016; // 开始

    public static final int bgLayout = 2131362024; // BG布局

    /**
     * bkg and box_bkg further down are separate fields, with values 2131362033 and 2131362062.
     */
    public static final int bkg = 2131362033; // 背景

    public static final int blocking = 2131362039; // 阻塞

    public static final int bottom = 2131362042; // 底部

    public static final int bottomLayout = 2131362046; // 底部布局

    public static final int bottom_sheet = 2131362056; // 底部Sheet

    public static final int bounce = 2131362060; // 跳动

    /**
     * The eleven box_ fields fill 2131362062 to 2131362072 without a hole. box_custom comes before
     * box_customView because it is a prefix of it.
     */
    public static final int box_bkg = 2131362062; // Box框背景

    public static final int box_body = 2131362063; // Box框体

    public static final int box_button = 2131362064; // Box框按钮

    public static final int box_content = 2131362065; // Box框内容

    public static final int box_custom = 2131362066; // Box框自定义

    public static final int box_customView = 2131362067; // Box框自定义View

    public static final int box_item = 2131362068; // Box框项目

    public static final int box_list = 2131362069; // Box框列表

    public static final int box_progress = 2131362070; // Box框进度

    public static final int box_root = 2131362071; // Box框根

    public static final int box_wheel = 2131362072;

    /**
     * The value jumps 48 here, from box_wheel at 2131362072 to 2131362120, the widest step so far
     * in the table. The three btn_select fields then take 2131362120 to 2131362122.
     */
    public static final int btn_selectNegative = 2131362120; // 选择否定按钮

    public static final int btn_selectOther = 2131362121; // 选择其他按钮

    public static final int btn_selectPositive = 2131362122; // 选择肯定按钮

    public static final int buttonPanel = 2131362126; // 按钮面板

    /**
     * cancel starts a cluster of seven cancel names. cancelIv, cancelOrderIv, cancelOrderTv and
     * cancelTv come ahead of cancel_action and cancel_button because uppercase letters sort below
     * the underscore.
     */
    public static final int cancel = 2131362140; // 取消

    public static final int cancelIv = 2131362142; // 取消Iv

    public static final int cancelOrderIv = 2131362144; // 取消订单Iv

    public static final int cancelOrderTv = 2131362145; // 取消订单Tv

    public static final int cancelTv = 2131362147; // 取消Tv

    public static final int cancel_action = 2131362148; // 取消操作

    public static final int cancel_button = 2131362149; // Cancel button

    /**
     * center, center_horizontal and center_vertical sit at 2131362157, 2131362164 and 2131362166.
     * A value between them, such as 2131362160, has no name in this class.
     */
    public static final int center = 2131362157; // 居中

    public static final int center_horizontal = 2131362164; // 水平居中

    public static final int center_vertical = 2131362166; // 垂直居中

    public static final int chain = 2131362168; // 链

    public static final int checkIv = 2131362194; // 检查Iv

    public static final int checkbox = 2131362197; // 复选框

    public static final int checked = 2131362199; // 已选中

    public static final int chevron = 2131362204;

    public static final int childLock = 2131362205; // 儿童锁

    /**
     * chip precedes chip1 to chip3, which take the consecutive values 2131362207 to 2131362209.
     * chip_group then follows at 2131362210 because digits rank below the underscore.
     */
    public static final int chip = 2131362206;

    public static final int chip1 = 2131362207; // Chip1

    public static final int chip2 = 2131362208; // Chip2

    public static final int chip3 = 2131362209; // Chip3

    public static final int chip_group = 2131362210; // Chip组

    public static final int chronometer = 2131362217; // 记时时钟

    public static final int circle_center = 2131362218; // 圆心

    public static final int circular_bubble = 2131362219; // 圆形气泡

    /**
     * cleanWaterDescTv and cleanWaterTv are consecutive at 2131362222 and 2131362223, with Desc
     * first because 'D' ranks below 'T'. The wasteWater pair near the end keeps the same order.
     */
    public static final int cleanWaterDescTv = 2131362222; // 洗净水描述Tv

    public static final int cleanWaterTv = 2131362223; // 洗净水Tv

    public static final int clear_text = 2131362225; // 清除文本

    public static final int clip_horizontal = 2131362229; // 剪切水平

    public static final int clip_vertical = 2131362230; // 裁剪垂直

    public static final int clockwise = 2131362234; // 顺时针

    /**
     * The close fields from closeIv to closeView hold 2131362236 through 2131362242, an unbroken
     * run of seven.
     */
    public static final int closeIv = 2131362236; // 关闭Iv

    public static final int closeLayout = 2131362237; // 关闭布局

    public static final int closeSelectIv = 2131362238; // 关闭Select Iv

    public static final int closeTipTv = 2131362239; // 关闭提示Tv

    public static final int closeTopIv = 2131362240;

    public static final int closeTv = 2131362241; // 关闭Tv

    public static final int closeView = 2131362242; // Close view

    public static final int collapseActionView = 2131362248;

    public static final int compareTv = 2131362263; // 比较Tv

    public static final int compress = 2131362267; // 压缩

    public static final int confirm_button = 2131362279; // Confirm button

    /**
     * container at 2131362289 and content at 2131362292 are distinct fields despite the shared
     * cont prefix. As with every pair in this table, their values differ.
     */
    public static final int container = 2131362289; // 容器

    public static final int content = 2131362292; // 内容

    public static final int contentBgLayout = 2131362293;

    public static final int contentFrameLayout = 2131362296; // 内容框架布局

    public static final int contentLayout = 2131362299; // 内容布局

    public static final int contentPanel = 2131362300; // 内容面板

    public static final int contentTv = 2131362305; // 内容Tv

    public static final int contiguous = 2131362319; // 相邻的

    public static final int coolingIv = 2131362323; // 冷却Iv

    public static final int coordinator = 2131362324; // 协调

    public static final int cos = 2131362327; // 余弦

    public static final int counterclockwise = 2131362331; // 逆时针

    /**
     * Nine ctrl-prefixed fields run without a hole from 2131362335 to 2131362343. The Left, Right
     * and Stand layouts fall between the Close, Open and Pause pairs by the letter after ctrl.
     */
    public static final int ctrlCloseIv = 2131362335; // 关闭控制Iv

    public static final int ctrlCloseLayout = 2131362336; // Ctrl关闭布局

    public static final int ctrlLeftLayout = 2131362337; // 控制器左布局

    public static final int ctrlOpenIv = 2131362338; // 打开控制Iv

    public static final int ctrlOpenLayout = 2131362339; // 打开控制布局

    public static final int ctrlPauseIv = 2131362340; // 暂停控制Iv

    public static final int ctrlPauseLayout = 2131362341;

    public static final int ctrlRightLayout = 2131362342; // 控制器右布局

    public static final int ctrlStandLayout = 2131362343; // 控制器站布局

    public static final int curtainLeftIv = 2131362353; // 窗帘左Iv

    public static final int curtainRightIv = 2131362354; // 窗帘右Iv

    public static final int custom = 2131362355; // 自定义

    public static final int customMessage = 2131362356; // 自定义消息

    public static final int customPanel = 2131362357; // 自定义面板

    public static final int cut = 2131362358; // 切

    /**
     * dataBinding is a separate field from BaseQuickAdapter_databinding_support near the top. The
     * names differ in case and prefix, and their values, 2131362360 and 2131361797, are far apart.
     */
    public static final int dataBinding = 2131362360; // 数据绑定

    public static final int dateArrowIv = 2131362361; // 日期箭头Iv

    public static final int dateLayout = 2131362362; // 日期布局

    public static final int dateTv = 2131362364; // 日期Tv

    public static final int date_picker_actions = 2131362365; // 日期选择器操作

    public static final int decelerate = 2131362368; // 减速

    public static final int decelerateAndComplete = 2131362369; // 减速和完成

    public static final int decor_content_parent = 2131362374; // Decor内容父级

    public static final int default_activity_button = 2131362375;

    public static final int default_item_date_name_tv = 2131362376; // Default item date name tv

    public static final int delayLayout = 2131362383; // 延迟布局

    public static final int delayLine = 2131362384; // 延迟线

    public static final int delaySeekBar = 2131362385; // 延迟Seek Bar

    public static final int deleteCancelTv = 2131362388; // 删除取消Tv

    public static final int deleteIv = 2131362390; // 删除Iv

    public static final int deleteSubmitTv = 2131362394; // 删除提交Tv

    public static final int deltaRelative = 2131362398; // 增量相对

    public static final int descTv = 2131362401; // 描述Tv

    /**
     * design_bottom_sheet is distinct from bottom_sheet at 2131362056. The five design_ fields
     * that start here take 2131362406 to 2131362410 in a row.
     */
    public static final int design_bottom_sheet = 2131362406; // 设计底部Sheet

    public static final int design_menu_item_action_area = 2131362407; // Design menu item action area

    public static final int design_menu_item_action_area_stub = 2131362408; // Design menu item action area stub

    public static final int design_menu_item_text = 2131362409; // 设计菜单项目文本

    public static final int design_navigation_view = 2131362410; // 设计导航视图

    public static final int detergentIv = 2131362415; // 洗涤剂Iv

    public static final int detergentLayout = 2131362416; // 洗涤剂布局

    public static final int detergentState = 2131362417; // 洗涤剂状态

    public static final int devIv = 2131362422; // Dev Iv

    /**
     * deviceDoorDescTv and deviceDoorTv are consecutive at 2131362443 and 2131362444, following
     * the same Desc-before-Tv order as the cleanWater pair.
     */
    public static final int deviceDoorDescTv = 2131362443; // 设备门描述Tv

    public static final int deviceDoorTv = 2131362444; // 设备门Tv

    /**
     * deviceIv precedes deviceIv1 to deviceIv6, which take 2131362450 to 2131362455 in order.
     * Within this run, deviceIvN equals deviceIv1 plus N minus 1; for example, deviceIv4 is
     * 2131362450 + 3 = 2131362453.
     */
    public static final int deviceIv = 2131362449; // 设备Iv

    public static final int deviceIv1 = 2131362450; // 设备Iv1

    public static final int deviceIv2 = 2131362451; // 设备Iv2

    public static final int deviceIv3 = 2131362452; // 设备Iv3

    public static final int deviceIv4 = 2131362453; // 设备Iv4

    public static final int deviceIv5 = 2131362454; // 设备Iv5

    public static final int deviceIv6 = 2131362455; // 设备Iv6

    public static final int deviceLayout = 2131362456; // 设备布局

    public static final int deviceNameTv = 2131362465; // 设备名称Tv

    /**
     * deviceSetTimerRv and deviceSetTimerSrl sit next to each other at 2131362472 and 2131362473.
     * Both come before deviceTv1 because 'S' precedes 'T'.
     */
    public static final int deviceSetTimerRv = 2131362472; // 定时计时器Rv

    public static final int deviceSetTimerSrl = 2131362473; // 定时计时器Srl

    /**
     * deviceTv1 to deviceTv6 run 2131362480 to 2131362485. This mirrors the deviceIv run, thirty
     * values higher: deviceTv1 minus deviceIv1 is 30.
     */
    public static final int deviceTv1 = 2131362480; // 设备Tv1

    public static final int deviceTv2 = 2131362481; // 设备Tv2

    public static final int deviceTv3 = 2131362482; // 设备Tv3

    public static final int deviceTv4 = 2131362483; // 设备Tv4

    public static final int deviceTv5 = 2131362484; // 设备Tv5

    public static final int deviceTv6 = 2131362485; // 设备Tv6

    public static final int deviceZoneNameTv = 2131362487; // 设备区名称Tv

    /**
     * devideV is at 2131362505, two below dialog_button at 2131362507.
     */
    public static final int devideV = 2131362505; // 分隔V

    public static final int dialog_button = 2131362507; // Dialog button

    public static final int dialogx_view_binding_tag_key = 2131362511;

    public static final int disableHome = 2131362520; // 禁用主页

    public static final int disjoint = 2131362527; // 不相交

    public static final int displayview = 2131362528; // 展示视图

    public static final int disposable = 2131362529; // 一次性的

    public static final int divider = 2131362532; // 分隔线

    public static final int doorStateIv = 2131362539;

    public static final int doorTipTv = 2131362540;

    /**
     * The six drag fields take 2131362547 to 2131362552 in alphabetical order of the direction
     * word, so dragEnd sits between dragDown and dragLeft.
     */
    public static final int dragDown = 2131362547; // 拖下

    public static final int dragEnd = 2131362548; // 拖尾

    public static final int dragLeft = 2131362549; // 拖动

    public static final int dragRight = 2131362550;

    public static final int dragStart = 2131362551; // 拖动开始

    public static final int dragUp = 2131362552; // 拖动

    public static final int dropdown_menu = 2131362555; // 下拉菜单

    public static final int dryingLayout = 2131362562; // Drying布局

    public static final int dryingTv = 2131362563; // Drying Tv

    /**
     * easeIn, easeInOut and easeOut hold 2131362564 to 2131362566. easeIn comes first as a prefix
     * of easeInOut.
     */
    public static final int easeIn = 2131362564; // Ease

    public static final int easeInOut = 2131362565; // 入和出

    public static final int easeOut = 2131362566;

    public static final int editDeleteLayout = 2131362568; // Edit delete布局

    public static final int editText = 2131362574; // 编辑文本

    public static final int edit_query = 2131362577; // Edit query

    public static final int elastic = 2131362584; // 弹性

    /**
     * emptyIV and emptyTV differ only in one capital letter and hold 2131362585 and 2131362587.
     * Java names are case-sensitive, so the capitals must be written exactly as here.
     */
    public static final int emptyIV = 2131362585; // Empty iv

    public static final int emptyTV = 2131362587; // Empty tv

    /**
     * empty_button and the four empty_view_ fields fill 2131362590 to 2131362594 without a hole.
     * The underscore keeps all of them after emptyTV.
     */
    public static final int empty_button = 2131362590; // Empty button

    public static final int empty_view_button = 2131362591; // 空视图按钮

    public static final int empty_view_detail = 2131362592; // 空视图详情

    public static final int empty_view_loading = 2131362593; // 空视图Loading

    public static final int empty_view_title = 2131362594; // 空视图标题

    /**
     * end sorts first among the end names. endToStart precedes end_padder because 'T' ranks below
     * '_', and end_padder precedes enterAlways because 'd' ranks below 't'.
     */
    public static final int end = 2131362597; // 结尾

    public static final int endDateLayout = 2131362599; // End date布局

    public static final int endDateTv = 2131362601; // End date Tv

    public static final int endToStart = 2131362604; // 结束到开始

    public static final int end_padder = 2131362605; // End padder

    public static final int enterAlways = 2131362606; // Enter always

    public static final int enterAlwaysCollapsed = 2131362607; // Enter always collapsed

    public static final int errorLayout = 2131362609; // Error布局

    public static final int errorTipTv = 2131362611; // 错误提示Tv

    public static final int exitUntilCollapsed = 2131362618; // 退出直到折叠

    public static final int expand_activities_button = 2131362621; // 展开活动按钮

    public static final int expanded_menu = 2131362622; // 展开菜单

    public static final int expireTv = 2131362624; // Expire Tv

    public static final int expiryDateTitleTv = 2131362625; // Expiry date标题Tv

    public static final int fade = 2131362630; // 渐变

    public static final int fill = 2131362638; // 填满

    public static final int fill_horizontal = 2131362639; // Fill horizontal

    public static final int fill_vertical = 2131362640; // Fill vertical

    public static final int filled = 2131362641;

    public static final int filterTv = 2131362648; // Filter Tv

    public static final int finish = 2131362649; // 结束

    public static final int fixed = 2131362651; // 固定

    public static final int flip = 2131362652; // 翻转

    public static final int floating = 2131362653; // 浮动

    public static final int forever = 2131362660; // Forever

    public static final int fragment_container_view_tag = 2131362666; // 碎片容器视图标记

    public static final int freezeIv = 2131362674; // 冻结Iv

    /**
     * freezeTemp and storageTemp are separate fields, at 2131362675 and 2131364326.
     */
    public static final int freezeTemp = 2131362675; // 冻结温度

    /**
     * gapTv comes after a jump of 33 from freezeTemp and is followed by a jump of 59 to ghost_view
     * at 2131362767.
     */
    public static final int gapTv = 2131362708; // 缺口Tv

    public static final int ghost_view = 2131362767;

    public static final int ghost_view_holder = 2131362768; // 幽灵视图支架

    public static final int gone = 2131362771; // 消失

    public static final int group_divider = 2131362776; // Group divider

    /**
     * The eight group_list_item_ fields and group_list_section_header_textView fill 2131362778 to
     * 2131362786. Within the item group, suffixes such as accessoryView and detailTextView are
     * ordered by their first letter.
     */
    public static final int group_list_item_accessoryView = 2131362778; // Group list item accessory view

    public static final int group_list_item_detailTextView = 2131362779; // Group list item detail text view

    public static final int group_list_item_holder_after_title = 2131362780; // Group list item holder after title

    public static final int group_list_item_holder_before_accessory = 2131362781; // Group list item holder before accessory

    public static final int group_list_item_imageView = 2131362782; // Group list item image view

    public static final int group_list_item_textView = 2131362783; // Group list item text view

    public static final int group_list_item_tips_dot = 2131362784; // Group list item tips dot

    public static final int group_list_item_tips_new = 2131362785; // Group list item tips new

    public static final int group_list_section_header_textView = 2131362786; // Group list section header text view

    /**
     * guideline precedes guideline1 and guideline2, and the three take 2131362802 to 2131362804 in
     * a row.
     */
    public static final int guideline = 2131362802; // Guideline

    public static final int guideline1 = 2131362803; // Guideline1

    public static final int guideline2 = 2131362804; // Guideline2

    public static final int header_title = 2131362814; // 标题

    public static final int hierarchy = 2131362823; // 等级

    public static final int holidayIv = 2131362833; // 假日Iv

    public static final int home = 2131362834; // 家

    public static final int homeAsUp = 2131362836; // Home as up

    public static final int honorRequest = 2131362846; // 荣耀请求

    public static final int horizontal = 2131362847; // 水平

    public static final int horizontalLine = 2131362848; // 水平线

    public static final int icon = 2131362874; // 图标

    public static final int iconIv = 2131362878; // 图标Iv

    public static final int icon_group = 2131362885; // 图标组

    /**
     * The six id_ time fields follow the alphabet rather than calendar order: day, hour, minute,
     * month, second, year at 2131362890, 2131362893, 2131362894, 2131362895, 2131362897 and
     * 2131362898.
     */
    public static final int id_day = 2131362890;

    public static final int id_hour = 2131362893;

    public static final int id_minute = 2131362894;

    public static final int id_month = 2131362895;

    public static final int id_second = 2131362897;

    public static final int id_year = 2131362898;

    public static final int ifRoom = 2131362903;

    public static final int ignore = 2131362904; // 忽视

    public static final int ignoreRequest = 2131362905;

    public static final int image = 2131362908;

    public static final int image_top = 2131362915;

    /**
     * The three img_dialogx_ fields take 2131362925 to 2131362927 in a row.
     */
    public static final int img_dialogx_menu_icon = 2131362925;

    public static final int img_dialogx_menu_selection = 2131362926;

    public static final int img_dialogx_pop_icon = 2131362927;

    public static final int img_tab = 2131362932;

    public static final int img_zoom_activity = 2131362936; // Img zoom activity

    public static final int implementTv = 2131362938;

    public static final int incompressible = 2131362941; // 不可压缩

    public static final int indicatorImg = 2131362945;

    public static final int indicator_arrow = 2131362955; // 指示箭头

    public static final int indicator_container = 2131362956; // 指示标记容器

    public static final int info = 2131362957; // 信息

    public static final int inputTv = 2131362971;

    public static final int invisible = 2131362974; // 看不见

    public static final int inward = 2131362975; // 向内

    /**
     * isb_progress comes after a jump of 35, from inward at 2131362975 to 2131363010.
     */
    public static final int isb_progress = 2131363010;

    /**
     * Because isexpand is all lowercase, plain letter order decides its place: after isb_, 'e'
     * ranks above 'b', so it follows isb_progress.
     */
    public static final int isexpand = 2131363017; // 是否展开

    public static final int italic = 2131363028; // Italic

    /**
     * itemTipsTv1 and itemTipsTv2 form a pair of consecutive values, 2131363052 and 2131363053.
     * itemTv1 and itemTv2 form another, 2131363055 and 2131363056.
     */
    public static final int itemTipsTv1 = 2131363052; // Item tips Tv1

    public static final int itemTipsTv2 = 2131363053; // Item tips Tv2

    public static final int itemTv1 = 2131363055; // Item Tv1

    public static final int itemTv2 = 2131363056; // Item Tv2

    /**
     * itemView, itemView1 and itemView2 hold 2131363058 to 2131363060.
     * item_touch_helper_previous_elevation follows at 2131363062, after every itemX name, because
     * '_' ranks above uppercase letters.
     */
    public static final int itemView = 2131363058; // 项目视图

    public static final int itemView1 = 2131363059; // 项目视图1

    public static final int itemView2 = 2131363060; // 项目视图2

    public static final int item_touch_helper_previous_elevation = 2131363062; // Item touch helper previous elevation

    public static final int jumpToEnd = 2131363076; // 跳到末尾

    public static final int jumpToStart = 2131363077; // 跳到开始

    public static final int labeled = 2131363104; // 贴有标签的

    public static final int layout = 2131363119; // 布局

    public static final int layout_for_test = 2131363121; // Layout for test

    /**
     * left precedes left1 to left6, which run 2131363126 to 2131363131 without a hole. So leftN is
     * 2131363125 plus N here; for example, left5 is 2131363130.
     */
    public static final int left = 2131363125; // 左

    public static final int left1 = 2131363126; // 左1

    public static final int left2 = 2131363127; // 左2

    public static final int left3 = 2131363128; // 左3

    public static final int left4 = 2131363129; // 左4

    public static final int left5 = 2131363130; // 左5

    public static final int left6 = 2131363131; // 左6

    /**
     * leftToRight precedes left_center for the same reason endToStart precedes end_padder: 'T'
     * ranks below '_'.
     */
    public static final int leftToRight = 2131363138; // 左到右

    public static final int left_center = 2131363139; // Left center

    /**
     * line1 and line3 hold 2131363149 and 2131363151, leaving 2131363150 unnamed in this table.
     */
    public static final int line1 = 2131363149; // line1

    public static final int line3 = 2131363151; // line3

    public static final int lineView = 2131363153; // Line View

    public static final int linear = 2131363157; // Linear

    public static final int listMenu = 2131363163; // 列表菜单

    public static final int listMode = 2131363164; // 列表模式

    public static final int list_item = 2131363165; // 列表项

    public static final int ll_title = 2131363188; // 标题

    public static final int ll_title_background = 2131363189;

    /**
     * The three load_more_ fields take 2131363196 to 2131363198 in a row, ordered end, fail,
     * loading.
     */
    public static final int load_more_load_end_view = 2131363196;

    public static final int load_more_load_fail_view = 2131363197; // Load more load fail view

    public static final int load_more_loading_view = 2131363198; // Load more loading view

    public static final int loading_progress = 2131363202; // 加载进度

    public static final int loading_text = 2131363203; // Loading text

    /**
     * The five lock fields run from 2131363209 to 2131363214, with only 2131363213 unnamed between
     * them.
     */
    public static final int lockCheckmarkIv = 2131363209; // 复选标记锁Iv

    public static final int lockDescTv = 2131363210; // 锁描述Tv

    public static final int lockIv = 2131363211; // 锁Iv

    public static final int lockLayout = 2131363212; // 锁布局

    public static final int lockTv = 2131363214; // 锁Tv

    public static final int logLayout = 2131363215; // 日志布局

    /**
     * mToolbar sorts after logLayout and before main_center_add_device because uppercase 'T' ranks
     * below lowercase 'a'. Its value is 2131363225.
     */
    public static final int mToolbar = 2131363225;

    /**
     * The five main_center_ fields and main_container take 2131363239 to 2131363244 without a
     * hole.
     */
    public static final int main_center_add_device = 2131363239; // Main center add设备

    public static final int main_center_add_scene = 2131363240; // Main center add场景

    public static final int main_center_back = 2131363241; // Main center返回

    public static final int main_center_edit_scene = 2131363242; // Main center编辑场景

    public static final int main_center_select_all = 2131363243; // Main center选择所有

    public static final int main_container = 2131363244; // Main容器

    public static final int masked = 2131363261; // 遮蔽

    /**
     * The material_ fields fill an unbroken run of nineteen values, from 2131363270 to 2131363288.
     */
    public static final int material_clock_display = 2131363270; // Material clock display

    public static final int material_clock_face = 2131363271; // 材质时钟面

    public static final int material_clock_hand = 2131363272; // Material clock hand

    public static final int material_clock_period_am_button = 2131363273; // Material clock period am button

    public static final int material_clock_period_pm_button = 2131363274; // Material clock period pm button

    public static final int material_clock_period_toggle = 2131363275; // Material clock period toggle

    public static final int material_hour_text_input = 2131363276; // Material hour text input

    public static final int material_hour_tv = 2131363277; // Material hour Tv

    public static final int material_label = 2131363278; // Material label

    public static final int material_minute_text_input = 2131363279; // Material minute text input

    public static final int material_minute_tv = 2131363280; // Material minute Tv

    /**
     * material_textinput_timepicker sits after material_minute_tv and before
     * material_timepicker_cancel_button because 'te' ranks below 'ti'.
     */
    public static final int material_textinput_timepicker = 2131363281; // Material textinput timepicker

    public static final int material_timepicker_cancel_button = 2131363282; // Material timepicker cancel button

    public static final int material_timepicker_container = 2131363283; // Material timepicker container

    public static final int material_timepicker_edit_text = 2131363284; // Material timepicker edit text

    public static final int material_timepicker_mode_button = 2131363285;

    public static final int material_timepicker_ok_button = 2131363286; // Material timepicker ok button

    public static final int material_timepicker_view = 2131363287; // Material timepicker view

    public static final int material_value_index = 2131363288; // Material value index

    public static final int media_actions = 2131363293; // 媒体操作

    public static final int message = 2131363305; // 消息

    public static final int middle = 2131363315; // 中间

    public static final int mini = 2131363320; // 迷你

    public static final int mini_content_protection = 2131363321; // Mini content protection

    public static final int modeControlTv = 2131363329; // Mode control Tv

    public static final int modeDescTv = 2131363332; // 模式描述Tv

    public static final int modeIndicatorIv = 2131363345; // 模式指示器Iv

    public static final int modeIv = 2131363355; // 模式Iv

    public static final int modeLayout = 2131363358; // Mode布局

    public static final int modeLockLayout = 2131363365; // Mode lock布局

    public static final int modeNameTv = 2131363367; // 模式名称Tv

    /**
     * The mode fields spread from 2131363329 to 2131363389 with uneven steps. For example,
     * modeTabs is at 2131363378 and modeTv at 2131363389.
     */
    public static final int modeRv = 2131363368; // 模式Rv

    public static final int modeStateLayout = 2131363375; // 模式状态布局

    public static final int modeStateTv = 2131363376; // 模式状态Tv

    public static final int modeSubTv = 2131363377; // 模式子Tv

    public static final int modeTabs = 2131363378; // 模式选项卡

    public static final int modeTv = 2131363389; // 模式Tv

    public static final int moneyDescTv = 2131363401; // 钱描述Tv

    public static final int moneyTv = 2131363403; // 金钱Tv

    public static final int monospace = 2131363404; // 等宽

    public static final int month_grid = 2131363408; // 月网格

    public static final int month_navigation_bar = 2131363409; // 月导航栏

    public static final int month_navigation_fragment_toggle = 2131363410; // 月导航片段切换

    public static final int month_navigation_next = 2131363411; // 下个月导航

    public static final int month_navigation_previous = 2131363412; // 上个月导航

    public static final int month_title = 2131363413; // 月标题

    public static final int moreIv = 2131363416; // 更多Iv

    public static final int motion_base = 2131363424; // Motion base

    /**
     * The mtrl_ fields run unbroken from 2131363428 to 2131363450, twenty-three values, and
     * multiply follows at 2131363451.
     */
    public static final int mtrl_anchor_parent = 2131363428; // Mtrl 锚父级

    public static final int mtrl_calendar_day_selector_frame = 2131363429;

    /**
     * mtrl_calendar_day_selector_frame comes just before this field because, after day, '_' ranks
     * below 's'.
     */
    public static final int mtrl_calendar_days_of_week = 2131363430;

    public static final int mtrl_calendar_frame = 2131363431;

    public static final int mtrl_calendar_main_pane = 2131363432; // Mtrl 日历主面板

    public static final int mtrl_calendar_months = 2131363433; // Mtrl日历月

    public static final int mtrl_calendar_selection_frame = 2131363434; // Mtrl 日历选择框

    public static final int mtrl_calendar_text_input_frame = 2131363435; // Mtrl 日历文本输入框

    public static final int mtrl_calendar_year_selector_frame = 2131363436; // Mtrl日历年份选择器框

    public static final int mtrl_card_checked_layer_id = 2131363437;

    public static final int mtrl_child_content_container = 2131363438; // 材料子内容容器

    public static final int mtrl_internal_children_alpha_tag = 2131363439; // Mtrl 内部子女阿尔法标记

    public static final int mtrl_motion_snapshot_view = 2131363440; // 材质运动快照视图

    public static final int mtrl_picker_fullscreen = 2131363441; // 材质选取器全屏选择器

    public static final int mtrl_picker_header = 2131363442; // Mtrl选取器页眉

    public static final int mtrl_picker_header_selection_text = 2131363443;

    public static final int mtrl_picker_header_title_and_selection = 2131363444; // Mtrl选取器标头标题和选择

    public static final int mtrl_picker_header_toggle = 2131363445; // Mtrl选取器页眉切换

    public static final int mtrl_picker_text_input_date = 2131363446; // Mtrl选取器文本输入日期

    public static final int mtrl_picker_text_input_range_end = 2131363447; // Mtrl选取器文本输入范围结束

    public static final int mtrl_picker_text_input_range_start = 2131363448; // Mtrl选取器文本输入范围开始

    public static final int mtrl_picker_title_text = 2131363449;

    public static final int mtrl_view_tag_bottom_padding = 2131363450; // Mtrl view标记底部填充

    /**
     * multiply is followed by a jump of 38, to nameLayout at 2131363489.
     */
    public static final int multiply = 2131363451; // 乘

    public static final int nameLayout = 2131363489; // 名称布局

    public static final int nameTv = 2131363494;

    /**
     * The nav_ and navigation_ fields run unbroken from 2131363499 to 2131363507. The two nav_
     * fields come first because '_' ranks below 'i'.
     */
    public static final int nav_controller_view_tag = 2131363499; // 导航控制器视图标记

    public static final int nav_host_fragment_container = 2131363500; // NAV主机碎片容器

    public static final int navigation_bar_item_active_indicator_view = 2131363501; // 导航栏项目活动指示器视图

    public static final int navigation_bar_item_icon_container = 2131363502; // 导航栏项目图标容器

    public static final int navigation_bar_item_icon_view = 2131363503; // 导航栏项目图标视图

    public static final int navigation_bar_item_labels_group = 2131363504; // Navigation bar项目标签组

    public static final int navigation_bar_item_large_label_view = 2131363505; // Navigation bar项目大标签视图

    public static final int navigation_bar_item_small_label_view = 2131363506; // Navigation bar项目小标签视图

    public static final int navigation_header_container = 2131363507; // 导航标题容器

    public static final int never = 2131363510; // 绝不

    public static final int next = 2131363513; // 下一个

    public static final int nightIv = 2131363518; // Night Iv

    public static final int nightLayout = 2131363519; // Night布局

    public static final int none = 2131363525; // None

    public static final int normal = 2131363526; // 正常

    public static final int notification_background = 2131363534;

    public static final int notification_main_column = 2131363535; // 通知栏主列

    public static final int notification_main_column_container = 2131363536; // 通知主列容器

    /**
     * off follows notification_main_column_container after a jump of 58, from 2131363536 to
     * 2131363594.
     */
    public static final int off = 2131363594; // Off

    public static final int okIv = 2131363601; // Ok Iv

    public static final int okTv = 2131363603; // Ok Tv

    /**
     * on sits between okTv and onAttachStateChangeListener: 'k' ranks below 'n', and a prefix
     * sorts before the longer names that start with it. Its value, 2131363604, is ten above off.
     */
    public static final int on = 2131363604; // On

    public static final int onAttachStateChangeListener = 2131363605; // On附加状态更改监听器

    /**
     * onAttachStateChangeListener and onDateChanged take 2131363605 and 2131363606, directly after
     * on.
     */
    public static final int onDateChanged = 2131363606; // 日期改变

    /**
     * The open fields mirror the close ones in name but not in value. openIv is 2131363626, while
     * closeIv is 2131362236.
     */
    public static final int openIv = 2131363626; // 打开Iv

    public static final int openLayout = 2131363627; // 打开布局

    public static final int openSelectIv = 2131363629; // 打开选择Iv

    public static final int openTv = 2131363630; // 打开Tv

    public static final int openView = 2131363633; // 打开视图

    public static final int operateLayout = 2131363634; // 操作布局

    public static final int orderIv = 2131363635; // 订单Iv

    public static final int orderTv = 2131363638; // 订单Tv

    public static final int outline = 2131363649;

    public static final int outward = 2131363650; // 向外

    public static final int oval = 2131363651; // 椭圆

    public static final int packed = 2131363660;

    public static final int parallax = 2131363663; // 视差

    public static final int parent = 2131363664;

    public static final int parentPanel = 2131363669; // Parent面板

    public static final int parentRelative = 2131363670; // Parent Relative

    public static final int parent_matrix = 2131363671; // Parent matrix

    public static final int password_toggle = 2131363673; // 切换密码可见性

    /**
     * path precedes pathRelative as its prefix, and the two hold the consecutive values 2131363674
     * and 2131363675.
     */
    public static final int path = 2131363674; // 路径

    public static final int pathRelative = 2131363675; // 路径

    public static final int pauseIv = 2131363678; // 暂停Iv

    public static final int pauseTv = 2131363681; // 暂停Tv

    public static final int percent = 2131363691; // 百分之

    public static final int pin = 2131363699; // 针

    /**
     * plusIv is followed by a jump of 32, to position at 2131363755.
     */
    public static final int plusIv = 2131363723; // Plus iv

    public static final int position = 2131363755; // 位置

    public static final int postLayout = 2131363756; // 后布局

    public static final int powerBgIv = 2131363757; // Power背景Iv

    public static final int powerIv = 2131363761; // 电源Iv

    /**
     * progress_circular and progress_horizontal hold 2131363808 and 2131363809, after a jump of 47
     * from powerIv.
     */
    public static final int progress_circular = 2131363808; // 进度圈

    public static final int progress_horizontal = 2131363809; // 进度水平

    /**
     * pushOffIv and pushOnIv take 2131363818 and 2131363819. After pushO, 'f' ranks below 'n', so
     * Off comes first.
     */
    public static final int pushOffIv = 2131363818; // Push off Iv

    public static final int pushOnIv = 2131363819; // Push on Iv

    /**
     * The qmui_ fields and qmuidemo fill an unbroken run of twenty-eight values, from 2131363827
     * to 2131363854. qmuidemo comes last because '_' ranks below 'd'.
     */
    public static final int qmui_bottom_sheet_cancel = 2131363827; // 取消按钮

    public static final int qmui_bottom_sheet_title = 2131363828; // Qmui底部页标题

    public static final int qmui_click_debounce_action = 2131363829; // Qmui点击防抖动操作

    public static final int qmui_click_timestamp = 2131363830; // Qmui点击时间戳

    public static final int qmui_dialog_content_id = 2131363831; // 内容编号

    public static final int qmui_dialog_edit_input = 2131363832; // Qmui对话框编辑输入

    public static final int qmui_dialog_edit_right_icon = 2131363833; // Qmui对话框编辑右侧图标

    public static final int qmui_dialog_operator_layout_id = 2131363834;

    public static final int qmui_dialog_title_id = 2131363835;

    public static final int qmui_do_not_intercept_keyboard_inset = 2131363836;

    public static final int qmui_popup_close_btn_id = 2131363837; // 关闭按钮id

    public static final int qmui_rsd_device_add_scan = 2131363838;

    /**
     * The six qmui_skin_ fields take 2131363839 to 2131363844 in a row.
     */
    public static final int qmui_skin_adapter = 2131363839; // Qmui皮肤适配器

    public static final int qmui_skin_current = 2131363840; // Qmui皮肤当前

    public static final int qmui_skin_default_attr_provider = 2131363841; // Qmui皮肤默认attr提供者

    public static final int qmui_skin_dispatch_interceptor = 2131363842; // Qmui皮肤调度拦截器

    public static final int qmui_skin_skip_for_maker = 2131363843; // Qmui皮肤跳过制造商

    public static final int qmui_skin_value = 2131363844; // Qmui皮肤值

    public static final int qmui_tab_segment_item_id = 2131363845; // Qmui标签段项目编号

    public static final int qmui_topbar_confirm = 2131363846;

    public static final int qmui_topbar_item_left_back = 2131363847; // 返回键

    public static final int qmui_topbar_left_back_black = 2131363848; // 黑色返回键

    public static final int qmui_topbar_more_horiz = 2131363849; // 更多按钮

    public static final int qmui_view_can_not_cache_tag = 2131363850; // Qmui视图无法缓存标记

    /**
     * qmui_view_offset_helper at 2131363851 and view_offset_helper at 2131364790 are separate
     * fields with the same suffix; only the prefix tells them apart.
     */
    public static final int qmui_view_offset_helper = 2131363851; // Qmui视图偏移器

    public static final int qmui_window_inset_keyboard_area_consumer = 2131363852;

    public static final int qmui_ys_video = 2131363853; // YS视频

    public static final int qmuidemo = 2131363854; // Qmuidemo

    public static final int radio = 2131363863;

    public static final int rectangle = 2131363882; // 长方形

    /**
     * rectangle precedes rectangles as its prefix. The two hold 2131363882 and 2131363883, and
     * recyclerView follows at 2131363884.
     */
    public static final int rectangles = 2131363883; // Rectangles

    public static final int recyclerView = 2131363884; // Recycler视图

    public static final int remainingTimeTv = 2131363902; // Remaining time Tv

    public static final int reverseSawtooth = 2131363925; // 反向锯齿

    /**
     * right and right1 to right6 run unbroken from 2131363926 to 2131363932, the same shape as the
     * left run. Each right field is 801 above its left counterpart; for example, right3 minus
     * left3 is 2131363929 - 2131363128 = 801.
     */
    public static final int right = 2131363926; // 右

    public static final int right1 = 2131363927; // 右1

    public static final int right2 = 2131363928; // 右2

    public static final int right3 = 2131363929; // 右3

    public static final int right4 = 2131363930; // 右4

    public static final int right5 = 2131363931; // 右5

    public static final int right6 = 2131363932; // 右6

    /**
     * rightToLeft precedes right_icon and right_side because 'T' ranks below '_'.
     */
    public static final int rightToLeft = 2131363940; // 从右到左

    public static final int right_icon = 2131363941; // 右图标

    public static final int right_side = 2131363942; // 右面

    public static final int rinseLayout = 2131363951; // 冲洗布局

    public static final int rinseTv = 2131363952;

    public static final int rollbackSelectIv = 2131363955; // Rollback Select Iv

    public static final int rollbackTv = 2131363956; // Rollback Tv

    public static final int rollbackView = 2131363957; // 回滚视图

    public static final int rollerShuttersIv = 2131363958; // 卷帘Iv

    /**
     * rounded and rounded_rectangle hold 2131363964 and 2131363965, separate from rectangle at
     * 2131363882.
     */
    public static final int rounded = 2131363964; // 圆

    public static final int rounded_rectangle = 2131363965; // 圆矩形

    public static final int row_index_key = 2131363968; // 行索引键

    public static final int runningStateTv = 2131363973; // Running state Tv

    public static final int sans = 2131363976;

    public static final int saveTv = 2131363989; // 保存Tv

    public static final int save_non_transition_alpha = 2131363990;

    public static final int save_overlay_view = 2131363991; // Save overlay view

    /**
     * sawtooth at 2131363992 and reverseSawtooth at 2131363925 are independent values, 67 apart.
     */
    public static final int sawtooth = 2131363992; // 锯齿

    public static final int scale = 2131364001;

    /**
     * The scene fields spread from 2131364007 to 2131364031 with uneven steps. sceneActionNormalRv
     * precedes sceneActionRv because 'N' ranks below 'R'.
     */
    public static final int sceneActionNormalRv = 2131364007; // 场景动作正常Rv

    public static final int sceneActionRv = 2131364008; // 场景动作Rv

    public static final int sceneCondRv = 2131364011; // 场景Cond Rv

    public static final int sceneCourseTv = 2131364012; // Scene course Tv

    public static final int sceneDeviceCondRv = 2131364019;

    public static final int sceneEditRv = 2131364023; // 场景编辑Rv

    public static final int sceneEnableIv = 2131364024; // Scene enable Iv

    public static final int sceneIconIv = 2131364025; // 场景图标Iv

    public static final int sceneIconRv = 2131364026; // 场景图标Rv

    public static final int sceneNameTv = 2131364031; // Scene name Tv

    /**
     * screen through scrollable take 2131364047 to 2131364052 without a hole. scrollView precedes
     * scrollable because uppercase 'V' ranks below lowercase 'a'.
     */
    public static final int screen = 2131364047; // 屏幕

    public static final int scroll = 2131364048; // 滚动

    public static final int scrollIndicatorDown = 2131364049; // 滚动指示器向下

    public static final int scrollIndicatorUp = 2131364050; // 滚动指示器向上

    public static final int scrollView = 2131364051; // 滚动视图

    public static final int scrollable = 2131364052; // 可滚动

    /**
     * search_badge and search_bar are at 2131364066 and 2131364067, then search_button jumps to
     * 2131364071. From there the search_ fields run unbroken to 2131364078.
     */
    public static final int search_badge = 2131364066; // 搜索徽章

    public static final int search_bar = 2131364067; // 搜索栏

    public static final int search_button = 2131364071; // 搜索按钮

    public static final int search_close_btn = 2131364072; // 搜索关闭按钮

    public static final int search_edit_frame = 2131364073; // 搜索编辑框

    public static final int search_go_btn = 2131364074; // 搜索转到按钮

    public static final int search_mag_icon = 2131364075; // 搜索Mag图标

    public static final int search_plate = 2131364076; // 搜索板

    public static final int search_src_text = 2131364077; // 搜索源文本

    public static final int search_voice_btn = 2131364078; // 语音搜索按钮

    /**
     * seekBar and seekBarLayout sit at 2131364082 and 2131364084, separate from delaySeekBar at
     * 2131362385.
     */
    public static final int seekBar = 2131364082; // Seek bar

    public static final int seekBarLayout = 2131364084; // Seek bar布局

    /**
     * selectIv is at 2131364093, and selectView, select_dialog_listview, selected, selectedTv and
     * selection_type then run 2131364107 to 2131364111. Their order comes from uppercase, then
     * underscore, then lowercase letters.
     */
    public static final int selectIv = 2131364093; // 选择Iv

    public static final int selectView = 2131364107; // 选择视图

    public static final int select_dialog_listview = 2131364108; // Select dialog listview

    public static final int selected = 2131364109; // 选定

    public static final int selectedTv = 2131364110; // 选定Tv

    public static final int selection_type = 2131364111; // 所选类型

    public static final int serif = 2131364120; // 衬线

    public static final int setTimerLayout = 2131364129; // Set定时布局

    public static final int setTimerTitleTv = 2131364130; // Set定时器标题Tv

    public static final int setTimerView = 2131364131; // Set计时器视图

    public static final int shareStateIv = 2131364147; // Share状态Iv

    public static final int shortcut = 2131364153; // 快捷键

    /**
     * showCustom, showHome and showTitle are separate from the SHOW_ fields at the top. Java names
     * are case-sensitive, so showTitle and SHOW_ALL never clash.
     */
    public static final int showCustom = 2131364154; // 显示自定义

    public static final int showHome = 2131364156; // 显示主页

    public static final int showTitle = 2131364161; // 显示标题

    public static final int sin = 2131364165;

    public static final int slide = 2131364176; // 滑动

    /**
     * slidingWindowLayout, slidingWindowLeftIv and slidingWindowRightIv take 2131364181 to
     * 2131364183 in a row.
     */
    public static final int slidingWindowLayout = 2131364181; // 侧拉窗口布局

    public static final int slidingWindowLeftIv = 2131364182; // 侧拉窗口左Iv

    public static final int slidingWindowRightIv = 2131364183; // Sliding windows right Iv

    public static final int smartIv = 2131364186; // 智能Iv

    public static final int snackbar_action = 2131364191; // Snackbar操作

    public static final int snackbar_text = 2131364192;

    public static final int snap = 2131364193;

    /**
     * This follows snap after a jump of 27. space_dialogx_right_padding, space_other_button and
     * spacer then run 2131364220 to 2131364222, with spacer last because '_' ranks below 'e'.
     */
    public static final int space_dialogx_right_padding = 2131364220;

    public static final int space_other_button = 2131364221;

    public static final int spacer = 2131364222;

    public static final int special_effects_controller_view_tag = 2131364225; // 特效控制器视图标签

    public static final int speedLayout = 2131364228; // Speed布局

    public static final int speedTv = 2131364229;

    public static final int spline = 2131364232; // 样条

    public static final int split_action_bar = 2131364233; // 分段式操作栏

    public static final int spread = 2131364234;

    public static final int spread_inside = 2131364235;

    public static final int square = 2131364236;

    /**
     * src_atop, src_in and src_over take 2131364237 to 2131364239, right after square.
     */
    public static final int src_atop = 2131364237;

    public static final int src_in = 2131364238;

    public static final int src_over = 2131364239;

    public static final int stainLayout = 2131364245;

    public static final int stainTv = 2131364246;

    public static final int standard = 2131364247; // 标准

    /**
     * start heads the start names at 2131364248. startIv2 and startTv2 each follow their
     * unnumbered partner directly, at 2131364256 and 2131364260.
     */
    public static final int start = 2131364248; // 开始

    public static final int startDateLayout = 2131364251; // Start date布局

    public static final int startDateTv = 2131364253;

    public static final int startHorizontal = 2131364254; // Start horizontal

    public static final int startIv = 2131364255; // 开始Iv

    public static final int startIv2 = 2131364256; // 开始iv2

    /**
     * startToEnd sits between startIv2 and startTv because 'To' ranks below 'Tv'. Its value,
     * 2131364258, is far from endToStart at 2131362604.
     */
    public static final int startToEnd = 2131364258; // 从头到尾

    public static final int startTv = 2131364259; // 开始Tv

    public static final int startTv2 = 2131364260; // Start tv2

    public static final int startVertical = 2131364264; // Start vertical

    public static final int stateLayout = 2131364272; // 状态布局

    public static final int stateShowTv = 2131364274; // 状态显示Tv

    public static final int stateTitleTv = 2131364278; // 状态标题Tv

    public static final int stateTv = 2131364279; // 状态Tv

    public static final int staticLayout = 2131364286; // 静态布局

    public static final int staticPostLayout = 2131364287; // 静态后布局

    public static final int status_bar_latest_event_content = 2131364290; // 状态栏最新事件内容

    public static final int steamIdValuesTv = 2131364291; // Steam id values Tv

    /**
     * stop precedes stopIv, stopIv2, stopTipTv, stopTv and stopTv2. These run from 2131364317 to
     * 2131364322, with only 2131364319 unnamed.
     */
    public static final int stop = 2131364316; // 停

    public static final int stopIv = 2131364317;

    public static final int stopIv2 = 2131364318; // 停止iv2

    public static final int stopTipTv = 2131364320; // 停止提示Tv

    public static final int stopTv = 2131364321; // 停止Tv

    public static final int stopTv2 = 2131364322; // 停止tv2

    public static final int storageTemp = 2131364326; // 仓储温度

    public static final int stretch = 2131364329; // 伸展

    public static final int submenuarrow = 2131364335; // Submenuarrow

    public static final int submitView = 2131364338; // 提交视图

    public static final int submit_area = 2131364339; // 提交区域

    public static final int subscribeIv = 2131364340; // 订阅Iv

    public static final int subtractIv = 2131364346; // 减数Iv

    public static final int swipeRefreshLayout = 2131364351; // 刷新布局

    public static final int switcher = 2131364365; // 开关

    public static final int syncTv = 2131364370; // 同步Tv

    public static final int tabMode = 2131364372; // 选项卡模式

    /**
     * The thirteen tag_ fields fill 2131364376 to 2131364388 without a hole.
     */
    public static final int tag_accessibility_actions = 2131364376; // 标记辅助功能操作

    public static final int tag_accessibility_clickable_spans = 2131364377; // 标签辅助功能可点击跨度

    public static final int tag_accessibility_heading = 2131364378;

    public static final int tag_accessibility_pane_title = 2131364379; // 标签可访问性窗格标题

    public static final int tag_on_apply_window_listener = 2131364380; // On应用窗口监听器

    public static final int tag_on_receive_content_listener = 2131364381; // 在接收内容监听器标记

    public static final int tag_on_receive_content_mime_types = 2131364382; // 在接收内容mime类型标签上

    public static final int tag_screen_reader_focusable = 2131364383; // 标记屏幕阅读器可聚焦

    public static final int tag_state_description = 2131364384; // 状态描述

    public static final int tag_transition_group = 2131364385; // 标记转换组

    public static final int tag_unhandled_key_event_manager = 2131364386; // Tag unhandled key event manager

    public static final int tag_unhandled_key_listeners = 2131364387; // 标签未处理的关键事件侦听器

    public static final int tag_window_insets_animation_callback = 2131364388;

    public static final int tempLayout = 2131364406; // Temp布局

    public static final int tempTv = 2131364417; // 温度Tv

    /**
     * The four test_ fields, text and text2 run unbroken from 2131364428 to 2131364433. text2
     * follows text because text is its prefix.
     */
    public static final int test_checkbox_android_button_tint = 2131364428; // 测试复选框android按钮着色

    public static final int test_checkbox_app_button_tint = 2131364429; // 测试复选框应用按钮色调

    public static final int test_radiobutton_android_button_tint = 2131364430; // 测试单选按钮Android按钮色调

    public static final int test_radiobutton_app_button_tint = 2131364431; // 测试单选按钮应用按钮色调

    public static final int text = 2131364432; // 文本

    public static final int text2 = 2131364433; // 文本2

    public static final int textInputEditText = 2131364436; // Text input Edit text

    /**
     * textInputEditText, textInputIL and textInputLayout sit at 2131364436, 2131364437 and
     * 2131364439. textInputIL precedes textInputLayout because capital 'I' ranks below 'L'.
     */
    public static final int textInputIL = 2131364437;

    public static final int textInputLayout = 2131364439; // Text input布局

    public static final int textSpacerNoButtons = 2131364441; // 文本间隔 无按钮

    public static final int textSpacerNoTitle = 2131364442; // 文本间隔无标题

    /**
     * textWatcher precedes text_input_end_icon because 'W' ranks below '_'. The textinput_ fields
     * come after the text_input_ ones because '_' ranks below 'i'.
     */
    public static final int textWatcher = 2131364454;

    public static final int text_input_end_icon = 2131364455;

    public static final int text_input_error_icon = 2131364456; // 文本输入错误图标

    public static final int text_input_start_icon = 2131364457; // 文本输入起始图标

    /**
     * The six textinput_ fields run 2131364460 to 2131364465 without a hole.
     */
    public static final int textinput_counter = 2131364460; // 文本输入计数器

    public static final int textinput_error = 2131364461; // 文本输入错误

    public static final int textinput_helper_text = 2131364462; // 文本输入帮助器文本

    public static final int textinput_placeholder = 2131364463; // 文本输入占位符

    public static final int textinput_prefix_text = 2131364464; // 文本输入前缀文本

    public static final int textinput_suffix_text = 2131364465; // 文本输入后缀文本

    /**
     * time through timeWheelView spread from 2131364478 to 2131364499. timeEndWheelView and
     * timeStartWheelView are twelve apart, at 2131364482 and 2131364494.
     */
    public static final int time = 2131364478; // 时间

    public static final int timeArrowIv = 2131364479; // 时间箭头Iv

    public static final int timeEndWheelView = 2131364482; // Time end wheel视图

    public static final int timeLayout = 2131364483; // Time布局

    public static final int timeStartWheelView = 2131364494; // Time start wheel视图

    public static final int timeTv = 2131364498; // 时间Tv

    public static final int timeWheelView = 2131364499; // Time wheel视图

    public static final int timerIconIv = 2131364507; // Timer图标Iv

    public static final int timerTitleTv = 2131364510; // Timer标题Tv

    public static final int tipTv = 2131364518; // 提示Tv

    public static final int title = 2131364544; // 标题

    public static final int titleDividerNoCustom = 2131364547; // 标题分隔线无自定义

    public static final int titleTv = 2131364552; // 标题Tv

    public static final int title_template = 2131364560; // 标题模板

    public static final int todoLine = 2131364562; // 待办线

    public static final int todoRecyclerView = 2131364563; // Todo recycler视图

    /**
     * top, topBar, topBgIv and topIv take 2131364567 to 2131364571, with only 2131364570 unnamed.
     * topBar precedes topBgIv because 'a' ranks below 'g'.
     */
    public static final int top = 2131364567; // 上

    public static final int topBar = 2131364568; // 顶部栏

    public static final int topBgIv = 2131364569; // Top Bg Iv

    public static final int topIv = 2131364571; // 顶部Iv

    public static final int topPanel = 2131364577; // 顶部面板

    public static final int topView = 2131364579; // 顶部视图

    /**
     * The lowercase topbar_ fields sort after topView because '_' ranks above 'V'. These two take
     * 2131364582 and 2131364583 and are separate from qmui_topbar_confirm.
     */
    public static final int topbar_right_about_button = 2131364582; // 关于页面按钮

    public static final int topbar_right_change_button = 2131364583;

    public static final int touchIconIv = 2131364588; // 触摸图标Iv

    public static final int touchTitleTv = 2131364589; // 触摸标题Tv

    public static final int touch_outside = 2131364590; // Touch outside

    /**
     * The five transition_ fields and triangle fill 2131364593 to 2131364598 without a hole.
     */
    public static final int transition_current_scene = 2131364593;

    public static final int transition_layout_save = 2131364594;

    public static final int transition_position = 2131364595; // 转换

    public static final int transition_scene_layoutid_cache = 2131364596; // 转换场景布局缓存

    public static final int transition_transform = 2131364597;

    public static final int triangle = 2131364598; // 三角形

    /**
     * tv_prompt comes after triangle with a jump of 71, from 2131364598 to 2131364669, the second
     * widest step between neighbours in this table.
     */
    public static final int tv_prompt = 2131364669;

    public static final int txt_dialog_tip = 2131364683;

    public static final int txt_dialog_title = 2131364684;

    /**
     * The five txt_dialogx_ fields run 2131364685 to 2131364689 in a row. txt_dialog_title
     * precedes them because, after txt_dialog, '_' ranks below 'x'.
     */
    public static final int txt_dialogx_button = 2131364685;

    public static final int txt_dialogx_menu_text = 2131364686;

    public static final int txt_dialogx_pop_message = 2131364687;

    public static final int txt_dialogx_pop_text = 2131364688;

    public static final int txt_dialogx_pop_title = 2131364689;

    public static final int txt_info = 2131364695;

    public static final int txt_input = 2131364696; // 输入

    public static final int type_circle = 2131364701; // 类型圈

    public static final int type_rect = 2131364702;

    public static final int unSelectBgView = 2131364703; // 非选定背景视图

    /**
     * unchecked at 2131364704 and checked at 2131362199 are independent values; neither is derived
     * from the other.
     */
    public static final int unchecked = 2131364704;

    public static final int uniform = 2131364708;

    public static final int unlabeled = 2131364713; // 无标签

    public static final int up = 2131364718; // 向上

    public static final int usbIv = 2131364727; // USBIv

    public static final int usbTv = 2131364728; // Usb Tv

    public static final int useLogo = 2131364731; // 使用标志

    public static final int valueTv = 2131364762; // 值Tv

    public static final int vertical = 2131364770; // 垂直

    public static final int verticalLine = 2131364771; // 垂直线

    public static final int view_offset_helper = 2131364790; // 视图偏移帮助器

    /**
     * The three view_tree_ fields take 2131364792 to 2131364794 in a row, and view_offset_helper
     * just before them is at 2131364790.
     */
    public static final int view_tree_lifecycle_owner = 2131364792; // 视图树lifecycle所有人

    public static final int view_tree_saved_state_registry_owner = 2131364793; // 视图树保存的状态注册者所有人

    public static final int view_tree_view_model_store_owner = 2131364794; // 视图树型模型存储所有者

    /**
     * visible and visible_removing_fragment_view_tag hold 2131364797 and 2131364798, separate from
     * invisible at 2131362974.
     */
    public static final int visible = 2131364797; // 可见的

    public static final int visible_removing_fragment_view_tag = 2131364798; // 可见移除片段视图标签

    /**
     * washerStateTv comes after a jump of 87 from 2131364798, the widest step between neighbours
     * anywhere in this table. washerStateTv through waterDoorLayout then run 2131364885 to
     * 2131364888.
     */
    public static final int washerStateTv = 2131364885; // Washer状态Tv

    public static final int wasteWaterDescTv = 2131364886; // 废水描述Tv

    public static final int wasteWaterTv = 2131364887; // 废水Tv

    public static final int waterDoorLayout = 2131364888;

    public static final int weekSelectView = 2131364904; // Week select视图

    public static final int weekTv = 2131364905; // 周Tv

    /**
     * wheelView at 2131364910 is separate from timeWheelView and the other wheel names. withText
     * follows after a jump of 43.
     */
    public static final int wheelView = 2131364910;

    public static final int withText = 2131364953; // 带文字

    public static final int withinBounds = 2131364954; // Within bounds

    public static final int workTv = 2131364957; // Work Tv

    public static final int workingModeTv = 2131364958; // Working mode Tv

    public static final int workingModeTv2 = 2131364959; // Working mode Tv2

    /**
     * wrap precedes wrap_content as its prefix, at 2131364961 and 2131364962.
     */
    public static final int wrap = 2131364961; // 包装

    public static final int wrap_content = 2131364962; // 包裹的内容

    /**
     * zero_corner_chip sorts before zoneTv because, after z, 'e' ranks below 'o'.
     */
    public static final int zero_corner_chip = 2131364993;

    /**
     * This is the highest value in the table, 2131364997, which is 3202 above BOTTOM_END. The
     * whole range is small, so subtracting any two fields gives a result well inside int range
     * without overflow.
     */
    public static final int zoneTv = 2131364997; // 区域Tv
}
