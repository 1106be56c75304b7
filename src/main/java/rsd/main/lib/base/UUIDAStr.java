/*
 * Holds constant tables for device kinds: device identifier strings, display names (some with no
 * identifier, some with several per identifier), category and sub-category labels, integer
 * link-type codes with short tags for some of them, integer show-type codes, and a source-only
 * annotation. Every field is implicitly public, static and final. The string and int values are
 * compile-time constants, so Java copies them into each class that reads them, and changing a
 * value means recompiling those classes too. There are no methods and no state beyond these
 * constants, so nothing here depends on call order.
 */
package rsd.main.lib.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 设备类型标识、显示名称、分类名称、链接类型及显示类型常量
 */
public interface UUIDAStr
{

    /****** 1.***********/
    String ATARZ1A1_NAME = "插座\nRSD-QTCZ86";
    /**
     * Identifier constants hold exactly the text of their own name, eight characters long, and sit
     * beside a matching _NAME label.
     */
    String ATARZ1A1 = "ATARZ1A1";
    String ATARW1A1_NAME = "插座\nRSD-CZ010W";
    String ATARW1A1 = "ATARW1A1";
    String ATARW1A2_NAME = "插座\nRSD-YCZ001W";
    String ATARW1A2 = "ATARW1A2";
    String ATARW1A3_NAME = "插座\nRSD-YCZ003W";
    String ATARW1A3 = "ATARW1A3";

    /**
     * Category labels, the TYPE_ constants, carry only display text and no identifier. The number
     * after TYPE_ sets the group, and LINE_ marks a sub-category within that group.
     */
    String TYPE_1_HOT = "热门";

    /****** 2.***********/
    String TYPE_2_LINE_1_SWITCHES = "零火开关";
    /**
     * This sub-label is numbered LINE_1_1 so it sits beside LINE_1. The other group-2 sub-labels,
     * LINE_2 to LINE_5 and SLOT_SWITCHES, are declared near the end of the interface.
     */
    String TYPE_2_LINE_1_1_SWITCHES = "单火开关";
    /**
     * Display names put a descriptive label and a model code on two lines joined by a newline. Aa,
     * Ab and Ac differ only in key count (one, two and three), and Ah to Aj repeat that pattern
     * for a second model series.
     */
    String ATARS1Aa_NAME = "单火一键开关\nRSD-DHKG861A";
    String ATARS1Aa = "ATARS1Aa";
    String ATARS1Ab_NAME = "单火二键开关\nRSD-DHKG862A";
    String ATARS1Ab = "ATARS1Ab";
    String ATARS1Ac_NAME = "单火三键开关\nRSD-DHKG863A";
    String ATARS1Ac = "ATARS1Ac";
    String ATARS1Ah_NAME = "单火一键开关\nRSD-JXDKG861";
    String ATARS1Ah = "ATARS1Ah";
    String ATARS1Ai_NAME = "单火二键开关\nRSD-JXDKG862";
    String ATARS1Ai = "ATARS1Ai";
    String ATARS1Aj_NAME = "单火三键开关\nRSD-JXDKG863";
    String ATARS1Aj = "ATARS1Aj";
    String ATARS1Bh_NAME = "极光一键开关\nRSD-JGO01W";
    String ATARS1Bh = "ATARS1Bh";
    String ATARS1Bi_NAME = "极光二键开关\nRSD-JGO02W";
    String ATARS1Bi = "ATARS1Bi";
    String ATARS1Bj_NAME = "极光三键开关\nRSD-JGO03W";
    String ATARS1Bj = "ATARS1Bj";
    /**
     * ATARS2A5 is declared among the ATARS1B ids and shares their series label. A constant's
     * position in this list has no effect on any value.
     */
    String ATARS2A5_NAME = "极光六键开关\nRSD-JGO06W";
    String ATARS2A5 = "ATARS2A5";
    String ATARS1Bk_NAME = "极光四键开关\nRSD-JGO04W";
    String ATARS1Bk = "ATARS1Bk";
    String ATARS1Ca_NAME = "单通道控制器\nRSD-DT001B";
    String ATARS1Ca = "ATARS1Ca";
    /**
     * These three names have no identifier constant paired with them, like several others further
     * on, for example the ATARZeC, ATARWLC and ATART2A2 to ATART2Aa names.
     */
    String ATARS1C1_NAME = "三路前置模块";
    String ATARS1C2_NAME = "干接点模块";
    String ATARS1C3_NAME = "插座模块";
    String ATARS2A2_NAME = "翻转型双键开关";
    String ATARS2A2 = "ATARS2A2";
    String ATARS2A4_NAME = "翻转型四键开关";
    String ATARS2A4 = "ATARS2A4";

    /****** 3.***********/
    String TYPE_3_HOME_SAFE = "家居安防";
    /**
     * Six lock ids follow this sub-label: five share the Na segment (ATARNaA1 to ATARNaA4 and
     * ATARNaB1), while ATARZaA1 uses Za.
     */
    String TYPE_3_LINE_1_DOORLOCK = "智能锁";

    String ATARNaA1_NAME = "NB智能门锁\nRSD-NMS-011G";
    String ATARNaA1 = "ATARNaA1";
    /**
     * The newline in this name falls inside the model code, splitting RSD- from NMS-011G. So the
     * newline is a fixed display line break, not a boundary between label and model.
     */
    String ATARNaB1_NAME = "NB门锁RSD-\nNMS-011G(移动)";
    String ATARNaB1 = "ATARNaB1";
    String ATARNaA4_NAME = "NB智能门锁\nRSD-NMS031G";
    String ATARNaA4 = "ATARNaA4";
    String ATARNaA2_NAME = "NB智能门锁\nRSD-NMS09G";
    String ATARNaA2 = "ATARNaA2";
    String ATARNaA3_NAME = "NB智能门锁\nRSD-NMS023G";
    String ATARNaA3 = "ATARNaA3";
    String ATARZaA1_NAME = "智能云锁\nRSD-MS09";
    String ATARZaA1 = "ATARZaA1";

    String TYPE_3_LINE_2_FENMENO_CAMERA = "智能监控";

    String ATARW4A1_NAME = "摄像机\nRSD-SXJ296";
    String ATARW4A1 = "ATARW4A1";
    String ATARW4A2_NAME = "摄像机C2\nRSD-SXJ002C";
    String ATARW4A2 = "ATARW4A2";
    String ATARW4A3_NAME = "摄像机C6\nRSD-SXJ006C";
    String ATARW4A3 = "ATARW4A3";
    String ATARW4A4_NAME = "摄像机\nRSD-YS001";
    String ATARW4A4 = "ATARW4A4";
    String ATARW4A5_NAME = "摄像机C1\nRSD-SXJ001C";
    String ATARW4A5 = "ATARW4A5";
    /**
     * Four display names, _NAME_1 to _NAME_4, share the single id ATARW4A6, and there is no plain
     * _NAME. The id alone cannot tell which of the four names applies.
     */
    String ATARW4A6_NAME_1 = "萤石\nCS-C6Wi";
    String ATARW4A6_NAME_2 = "萤石\nCS-CTQ6N";
    String ATARW4A6_NAME_3 = "萤石\nCS-CTQ6X";
    String ATARW4A6_NAME_4 = "萤石\nCS-H8";
    String ATARW4A6 = "ATARW4A6";

    String TYPE_3_LINE_3_MANIPULATOR = "机械手";
    String ATARZdA1_NAME = "机械手\nRSD-JXS01Z3";
    String ATARZdA1 = "ATARZdA1";

    String ATARW6A1_NAME = "推窗器\nRSD-TC002W";
    String ATARW6A1 = "ATARW6A1";
    String ATARWAA4_NAME = "超级控制面板\nRSD-MB001";
    String ATARWAA4 = "ATARWAA4";
    /**
     * ATARWAA6 and ATARWAA2 (declared later) have the same model code RSD-S7 on their second line
     * but are distinct ids with different first-line labels.
     */
    String ATARWAA6_NAME = "展厅背景音乐\nRSD-S7";
    String ATARWAA6 = "ATARWAA6";
    /**
     * Some names, such as this one, are a single line with no model code.
     */
    String ATARWAA7_NAME = "展厅播放器";
    String ATARWAA7 = "ATARWAA7";

    String ATARWAA5_NAME = "超级控制面板\nRSD-MMB002";
    String ATARWAA5 = "ATARWAA5";
    String ATARWAAb_NAME = "超级控制面板\nRSD-MMB002/N";
    String ATARWAAb = "ATARWAAb";
    String ATARWZA6_NAME = "智能网关\nRSD-GW-HD2003";
    String ATARWZA6 = "ATARWZA6";
    String ATARWZAa_NAME = "多功能控制器\nRSD-WGO11WS";
    String ATARWZAa = "ATARWZAa";
    String ATARWTA1_NAME = "环境监测智能\n网关RSD-WG-005L";
    String ATARWTA1 = "ATARWTA1";
    String ATARTWA1_NAME = "无线蓝牙智控\n中心RSD-WG008B";
    String ATARTWA1 = "ATARTWA1";
    String ATARWZAb_NAME = "多功能控制器\n(有线)";
    String ATARWZAb = "ATARWZAb";
    String ATARWQA4_NAME = "WiFi情景开关\nRSD-QKG002";
    String ATARWQA4 = "ATARWQA4";
    String ATARWBA9_NAME = "智慧屏智控中心\nRSD-ZKP003WZR";
    String ATARWBA9 = "ATARWBA9";
    String ATARWBAc_NAME = "智慧屏\nRSD-MB003";
    String ATARWBAc = "ATARWBAc";
    String ATARWBA8_NAME = "智能语音触控屏\nRSD-ZKP004W";
    String ATARWBA8 = "ATARWBA8";
    /**
     * This name keeps the model on the same line with no newline, so a newline cannot be relied on
     * to separate label from model in every name.
     */
    String ATARW3A2_NAME = "智能猫眼RSD-MY003W";
    String ATARW3A2 = "ATARW3A2";
    String ATARWBA2_NAME = "语音管家\nAIHOME R1H-L";
    String ATARWBA2 = "ATARWBA2";
    String ATARWBA7_NAME = "离线语音";
    String ATARWBA7 = "ATARWBA7";
    String ATARWBB5_NAME = "语音管家\nAIHOME R1H-T";
    String ATARWBB5 = "ATARWBB5";
    String ATARWBB1_NAME = "离线语音管家\nRSD-YY101W";
    String ATARWBB1 = "ATARWBB1";
    String ATARWBA1_NAME = "语音管家\nRSD-AIHXD1";
    String ATARWBA1 = "ATARWBA1";
    String ATARWEA2_NAME = "机器人";
    String ATARWEA2 = "ATARWEA2";

    /**
     * ATARW3A1 has a generic name plus two model-specific variants, _NAME_1 and _NAME_2. ATARZ4A1
     * to ATARZ4A3 use the same base-plus-numbered-variant pattern.
     */
    String ATARW3A1_NAME = "智能猫眼";
    String ATARW3A1_NAME_1 = "智能猫眼RSD-MY001W";
    String ATARW3A1_NAME_2 = "智能猫眼RSD-MY002W";
    String ATARW3A1 = "ATARW3A1";
    String ATARS6A3_NAME = "随意贴开关\nRSD-SYKG863";
    String ATARS6A3 = "ATARS6A3";
    String ATARS6A2_NAME = "随意贴开关\nRSD-SYKG862";
    String ATARS6A2 = "ATARS6A2";
    String ATARS6A1_NAME = "随意贴开关\nRSD-SYKG861";
    String ATARS6A1 = "ATARS6A1";
    //红外宝
    String ATARW2A3_NAME = "红外宝\nRSD-HWB003W";
    String ATARW2A3 = "ATARW2A3";
    String ATARW2A2_NAME = "红外宝\nRSD-HWB002W";
    String ATARW2A2 = "ATARW2A2";
    String ATARW2A1_NAME = "红外宝\nRSD-HWB001W";
    String ATARW2A1 = "ATARW2A1";

    //智控中心
    String ATARWSA2_NAME = "单火智控中心\nRSD-WG002D";
    String ATARWSA2 = "ATARWSA2";
    String ATARWSA1_NAME = "无源无线智控\n中心RSD-WG004";
    String ATARWSA1 = "ATARWSA1";
    String ATARWSA3_NAME = "语音闹钟智控\n中心RSD-YY002";
    String ATARWSA3 = "ATARWSA3";
    String ATARWZA2_NAME = "春树智控中心\nRSD-WG005ZR";
    String ATARWZA2 = "ATARWZA2";
    /**
     * This second name for ATARWZA2 has no _NAME_1 sibling. Its label text matches ATARWZA1_NAME_2
     * except for the model code, WG007 versus WG002.
     */
    String ATARWZA2_NAME_2 = "秋叶智控中心\nRSD-WG007";
    String ATARWZA7_NAME = "SquareIOT智控\n中心RSD-WG009ZR";
    String ATARWZA7 = "ATARWZA7";
    /**
     * ATARWZA1 has three names: a plain generic one and two model-specific variants.
     */
    String ATARWZA1_NAME = "Zigbee网关";
    String ATARWZA1_NAME_1 = "智控中心\nRSD-HJ6S";
    String ATARWZA1_NAME_2 = "秋叶智控中心\nRSD-WG002";
    String ATARWZA1 = "ATARWZA1";
    String ATARWZA5_NAME = "智控中心\nRSD-WG005";
    String ATARWZA5 = "ATARWZA5";
    String ATARWZAc_NAME = "4G中控";
    String ATARWZAc = "ATARWZAc";
    String ATARWSA4_NAME = "移动射频中心\nRSD-WG010R";
    String ATARWSA4 = "ATARWSA4";
    String ATARWZA3_NAME = "智控中心\nRSD-WG006Y";
    String ATARWZA3 = "ATARWZA3";
    String ATARWZA9_NAME = "智能网关\nRSD-WG01Z3";
    String ATARWZA9 = "ATARWZA9";
    /**
     * ATARWZA8 is declared in this block, though its label text matches the first line of
     * ATARWLA1_NAME further down.
     */
    String ATARWZA8_NAME = "中央空调氟机\nRSD-KT003X";
    String ATARWZA8 = "ATARWZA8";
    //家电
    String ATARWDA1_NAME = "衣物护理机";
    String ATARWDA1 = "ATARWDA1";
    String ATARWDA2_NAME = "衣物护理机\nRSD-WD02";
    String ATARWDA2 = "ATARWDA2";
    String ATARWDA3_NAME = "衣物护理机\nRSD-WD03";
    String ATARWDA3 = "ATARWDA3";
    String ATARWEA3_NAME = "洗衣机";
    String ATARWEA3 = "ATARWEA3";
    String ATARWPA1_NAME = "智能马桶盖\nRSD-3618";
    String ATARWPA1 = "ATARWPA1";
    String ATARWPA2_NAME = "智能马桶盖\nRSD-K30";
    String ATARWPA2 = "ATARWPA2";
    String ATARWHA1_NAME = "冰箱";
    String ATARWHA1 = "ATARWHA1";
    String ATARWWA1_NAME = "净水器";
    String ATARWWA1 = "ATARWWA1";
    String ATARWGA1_NAME = "按摩椅";
    String ATARWGA1 = "ATARWGA1";
    String ATARWIA1_NAME = "可视对讲";
    String ATARWIA1 = "ATARWIA1";
    String ATARWKA1_NAME = "电磁炉";
    String ATARWKA1 = "ATARWKA1";
    String ATARWMA2_NAME = "养生壶";
    String ATARWMA2 = "ATARWMA2";
    String ATARWRA1_NAME = "晾衣架\nRSD-LYJ005";
    String ATARWRA1 = "ATARWRA1";
    String ATARS5A1_NAME = "晾衣架";
    String ATARS5A1 = "ATARS5A1";
    //背景音乐
    String ATARWAA1_NAME = "背景音乐\nRSD-M3";
    String ATARWAA1 = "ATARWAA1";
    String ATARWAA9_NAME = "背景音乐\nRSD-4X";
    String ATARWAA9 = "ATARWAA9";
    String ATARWAAa_NAME = "智控屏";
    String ATARWAAa = "ATARWAAa";
    /**
     * This name has the same second-line model code as ATARWAA6_NAME above; the two differ only in
     * their first line.
     */
    String ATARWAA2_NAME = "背景音乐\nRSD-S7";
    String ATARWAA2 = "ATARWAA2";

    /******** 4.***********/
    String TYPE_4_CONTROL_LIGHTING = "照明";
    /**
     * Here the newline breaks the word itself, putting 控 and 制器 on different lines, so the text
     * wraps at a fixed point chosen per name.
     */
    String ATARZeA6_NAME = "Zigbee可控硅控\n制器RSD-KZQ003Z";
    String ATARZeA6 = "ATARZeA6";
    String ATARZeA1_NAME = "Zigbee恒流控制\n器RSD-KZQ002Z";
    String ATARZeA1 = "ATARZeA1";
    String ATARZeA5_NAME = "0-10V灯光控制\n器RSD-KZQ005W";
    String ATARZeA5 = "ATARZeA5";
    String ATARZeA3_NAME = "灯带控制器\nRSD-KZQ001W";
    String ATARZeA3 = "ATARZeA3";
    String ATARZeC1_NAME = "白光暖光调光";
    String ATARZeC2_NAME = "可控硅调光";
    String ATARZeC3_NAME = "双色温调光";
    String ATARZeC4_NAME = "RGB灯带";
    String ATARTaA2_NAME = "筒灯\nRSD-ZM001W";
    String ATARTaA2 = "ATARTaA2";
    String ATARTaA3_NAME = "WiFi调光器\nRSD-TGQ001W";
    String ATARTaA3 = "ATARTaA3";
    String ATARTaB1_NAME = "蓝牙调光器\nRSD-TGQ002B";
    String ATARTaB1 = "ATARTaB1";

    /********* 5.*********/
    String TYPE_5_CONTROL_CENTER = "网关";
    /**
     * None of the four group-5 sub-labels has a device id of its own.
     */
    String TYPE_5_LINE_1_ZIGBEE_433 = "二合一网关";

    String TYPE_5_LINE_2_ZIGBEE = "ZigBee网关";

    String TYPE_5_LINE_3_433 = "433网关";

    String TYPE_5_LINE_4_485 = "485网关";

    /***********6**************/
    String TYPE_6_MOVIE_HAPPY = "影音娱乐";
    String TYPE_6_LINE_1_VOICE = "智能语音";


    String TYPE_6_LINE_2_MUSIC = "背景音乐";

    String TYPE_6_LINE_3_ENJOY = "娱乐";

    /**
     * A name with no identifier, declared among the group-6 labels.
     */
    String ATARH1A2_NAME = "电视/投影仪";


    /*******7**************/
    String TYPE_7_CURTAIN = "智能门窗";
    String TYPE_7_LINE_1_CURTAIN = "平开帘";
    String TYPE_7_LINE_2_SHUTTER = "卷帘";
    String TYPE_7_LINE_3_PUSH = "推窗器";
    String TYPE_7_LINE_4_MOTOR = "电机";
    String ATARZ7A1_NAME = "门磁\nRSD-MC";
    String ATARZ7A1 = "ATARZ7A1";
    String ATARZ7A2_NAME = "NB门磁\nRSD-NMC006";
    String ATARZ7A2 = "ATARZ7A2";
    String ATARZ7A3_NAME = "NB门磁\nRSD-NMC007";
    String ATARZ7A3 = "ATARZ7A3";

    String ATARZ7A4_NAME = "门磁传感器\nRSD-MC-005Z";
    String ATARZ7A4 = "ATARZ7A4";
    String ATARW5A2_NAME = "窗帘电机\nRSD-CL005W";
    String ATARW5A2 = "ATARW5A2";
    String ATARW5A1_NAME = "窗帘电机\nRSD-CL001W";
    String ATARW5A1 = "ATARW5A1";
    /**
     * The variants are declared in the order _NAME_2, _NAME_1, then the generic _NAME. Only the
     * suffix tells them apart, not the declaration order.
     */
    String ATARS4A3_NAME_2 = "卷帘电机\nRSD-AM45-20";
    String ATARS4A3_NAME_1 = "卷帘电机\nRSD-AM35-10";
    String ATARS4A3_NAME = "433卷帘电机";
    String ATARS4A3 = "ATARS4A3";
    String ATARS4A4_NAME_1 = "平开帘电机\nRSD-AM68-2MP";
    String ATARS4A4_NAME_2 = "平开帘电机\nRSD-AM65-2MP";
    String ATARS4A4_NAME_3 = "平开帘电机\nRSD-LM100";
    String ATARS4A4_NAME = "433窗帘电机";
    String ATARS4A4 = "ATARS4A4";
    String ATARS4A9_NAME = "香格里拉帘电机\nRSD-AM55-20";
    String ATARS4A9 = "ATARS4A9";
    String ATARS4A5_NAME = "梦幻帘套装\nRSD-CLTZ001R";
    String ATARS4A5 = "ATARS4A5";
    String ATARS4A7_NAME = "梦幻帘套装\nRSD-CLTZ002R";
    String ATARS4A7 = "ATARS4A7";
    String ATARS4Ab_NAME = "窗帘电机";
    String ATARS4Ab = "ATARS4Ab";
    String ATARS4A1_NAME = "射频窗帘电机";
    String ATARS4A1 = "ATARS4A1";
    String ATARZ5A1_NAME = "窗帘电机\nRSD-DJ82";
    String ATARZ5A1 = "ATARZ5A1";
    String ATARZ5A2_NAME = "窗帘电机\nRSD-DJ03AK";
    String ATARZ5A2 = "ATARZ5A2";
    String ATARZ5C1_NAME = "总线窗帘";
    String ATARZcA1_NAME = "卷帘电机\nRSD-CL002";
    String ATARZcA1 = "ATARZcA1";
    String ATARZbA1_NAME = "推窗器\nRSD-TC001B";
    String ATARZbA1 = "ATARZbA1";
    String ATARWSA5_NAME = "窗帘面板\nRSD-JGCL006WR";
    String ATARWSA5 = "ATARWSA5";

    /**********8***********/

    String TYPE_8_INFRARED = "红外遥控";

    /**************9 传感***********/

    String TYPE_9_SENSOR = "传感器";

    /**
     * Group 9 sub-labels LINE_1 to LINE_6 each come before the device constants listed under them.
     * The comments below split LINE_1 into temperature-humidity and air-quality names.
     */
    String TYPE_9_LINE_1_TEMP_HUMI = "温湿度传感器";
    // 温湿度
    String ATARZ8A2_NAME = "温湿度传感器\nRSD-WSD-005Z";
    String ATARZ8A2 = "ATARZ8A2";
    String ATARZ8A1_NAME = "温湿度\nRSD-WSD";
    String ATARZ8A1 = "ATARZ8A1";
    String ATARZ8C1_NAME = "环境监测仪";
    /**
     * A plain name with no id and no model line. It holds the same text as
     * TYPE_9_LINE_1_TEMP_HUMI, so the two constants are equal strings.
     */
    String ATARW9A5_NAME = "温湿度传感器";
    // 空气质量
    String ATARW9A1_NAME = "五合一传感器\nRSD-PM2.5";
    String ATARW9A1 = "ATARW9A1";
    String ATARW9A2_NAME = "空气盒子\nRSD-CGQ001W";
    String ATARW9A2 = "ATARW9A2";
    String ATARW9A3_NAME = "多合一空气\n质量传感器";
    String ATARW9A4_NAME = "气象站";
    String ATARW9A4 = "ATARW9A4";

    String TYPE_9_LINE_2_BODY = "人体传感器";

    String ATARZ6A2_NAME = "人体红外传感\n器RSD-RT-005Z";
    String ATARZ6A2 = "ATARZ6A2";
    String ATARZ6A1_NAME = "人体红外\nRSD-RHW";
    String ATARZ6A1 = "ATARZ6A1";
    /**
     * The two presence-sensor names share a first line and differ only by model code.
     */
    String ATARZ6A3_NAME = "存在传感器\nRSD-CA001R";//存在
    String ATARZ6A3 = "ATARZ6A3";
    String ATARZ6A4_NAME = "存在传感器\nRSD-CA002W";//存在
    String ATARZ6A4 = "ATARZ6A4";
    String ATARZ6A5_NAME = "跌倒传感器";
    String ATARZ6A5 = "ATARZ6A5";
    String ATART2A1_NAME = "人体红外传感\n器RSD-RT006Z";
    String ATART2A1 = "ATART2A1";
    String ATART2A2_NAME = "睡眠传感器";
    String ATART2A3_NAME = "氧气传感器";
    String ATART2A5_NAME = "负氧离子\n传感器";
    String ATART2A6_NAME = "电表";
    String ATART2A7_NAME = "声光报警器";
    String ATART2A8_NAME = "三相电表";
    String ATART2A9_NAME = "内置DTU";
    String ATART2Aa_NAME = "高精度定位模块";
    String ATART2Ab_NAME = "陀螺仪";
    String ATART2Ab = "ATART2Ab";
    String ATART2Ac_NAME = "收音机";
    String ATART2Ac = "ATART2Ac";
    String TYPE_9_LINE_3_SMOKE = "烟雾传感器";

    String ATART4A1_NAME = "烟雾传感器\nRSD-YW006Z";
    String ATART4A1 = "ATART4A1";
    String ATART4A6_NAME = "烟雾传感器\nRSD-YW-005Z";
    String ATART4A6 = "ATART4A6";
    String ATART4A4_NAME = "烟雾传感器\nRSD-YW-004N";
    String ATART4A4 = "ATART4A4";
    String ATART4A2_NAME = "";
    String TYPE_9_LINE_4_GAS = "燃气传感器";

    String ATART3A1_NAME = "燃气泄漏传感\n器RSD-RQ006Z";
    String ATART3A1 = "ATART3A1";
    String ATART3A3_NAME = "燃气泄漏传感\n器RSD-RQ-004N";
    String ATART3A3 = "ATART3A3";
    String ATART3A4_NAME = "燃气泄漏传感\n器RSD-RQ-005Z";
    String ATART3A4 = "ATART3A4";
    String ATART3A2_NAME = "";
    String ATARW8A1_NAME = "可燃气体\nRSD-RQ002W";
    String ATARW8A1 = "ATARW8A1";
    /**
     * This label equals the first line of ATARZ7A4_NAME and ATART1A1_NAME. Those names add a
     * newline and a model code, so neither full string equals the label.
     */
    String TYPE_9_LINE_5_DOOR = "门磁传感器";
    String ATART1A1_NAME = "门磁传感器\nRSD-MC006Z";
    String ATART1A1 = "ATART1A1";
    String TYPE_9_LINE_6_WATER = "水浸传感器";
    String ATART5A1_NAME = "水浸传感器\nRSD-NSJ003";
    String ATART5A1 = "ATART5A1";
    String ATART5A2_NAME = "水浸传感器\nRSD-SJ005Z";
    String ATART5A2 = "ATART5A2";
    String ATART5A3_NAME = "水浸传感器\nRSD-SJ006Z";
    String ATART5A3 = "ATART5A3";


    //安全
    String ATARZ9A1_NAME = "紧急按钮\nRSD-SOS";
    String ATARZ9A1 = "ATARZ9A1";
    String ATARZ9A2_NAME = "紧急按钮\nRSD-JJ001Z";
    String ATARZ9A2 = "ATARZ9A2";

    /**************A***********/
    String TYPE_10_HOME_APPLIANCE = "生活家电";
    // 空调、新风、地暖
    String ATARWLA1_NAME = "中央空调氟机\n控制器";
    /**
     * Among these climate-control entries, ATARWLC1 to ATARWLC3 have names only, while the other
     * WL entries each pair a name with an id.
     */
    String ATARWLA1 = "ATARWLA1";
    String ATARWLA2_NAME = "中央空调水机\n温控器";
    String ATARWLA2 = "ATARWLA2";
    String ATARWLA3_NAME = "中央空调地暖\n二合一温控器";
    String ATARWLA3 = "ATARWLA3";
    String ATARWLA4_NAME = "空调(485子设备)";
    String ATARWLA4 = "ATARWLA4";
    String ATARWLA7_NAME = "电地暖\n温控器";
    String ATARWLA7 = "ATARWLA7";
    String ATARWLA8_NAME = "空调面板";
    String ATARWLA8 = "ATARWLA8";
    String ATARWLC1_NAME = "空调网关";
    String ATARWLC2_NAME = "新风";
    String ATARWLC3_NAME = "地暖";
    String ATARG1A2_NAME = "新风机";
    String ATARG1A2 = "ATARG1A2";
    String ATARG1A3_NAME = "新风控制器";
    String ATARG1A3 = "ATARG1A3";

    String TYPE_11_PAD = "中控屏";
    /**
     * ATARWAC1_NAME, ATARWAC2_NAME and TYPE_6_LINE_2_MUSIC all hold the same text, so a string
     * compared against them cannot show which constant it came from.
     */
    String ATARWAC1_NAME = "背景音乐";
    String ATARWAC2_NAME = "背景音乐";
    String ATARWAD1_NAME = "超级控制面板\n（绿地）";
    String ATARWAD1 = "ATARWAD1";
    String ATARWQC1_NAME = "自复位总线面板";

    String TYPE_11_LINE_1_MAX = "大屏";
    String TYPE_11_LINE_2_MINI = "小屏";

    /**************Z***********/

    String TYPE_2_LINE_2_SCENE_SWITCHES = "场景开关";
    /**
     * Java string comparison is case-sensitive, so the lowercase s makes ATARs1A1 a different id
     * from the ATARS ones.
     */
    String ATARs1A1_NAME = "单通道接收器";
    String ATARs1A1 = "ATARs1A1";

    String TYPE_2_LINE_3_NOLINE_SWITCHES = "无线开关";
    String ATARS3A1_NAME = "无源发射器";
    String ATARS3A1 = "ATARS3A1";

    String TYPE_2_LINE_4_SLOT = "插座";

    /**
     * ATARTbB4 and ATARTbA4 differ in the letter after Tb: one names a four-channel model, the
     * other is a generic name.
     */
    String TYPE_2_LINE_5_ONOFF_SWITCHS = "通断器";
    String ATARTbB4_NAME = "四通道通断器\nRSD-TDQ004W";
    String ATARTbB4 = "ATARTbB4";
    String ATARTbA4_NAME = "WiFi通断器";
    String ATARTbA4 = "ATARTbA4";

    String TYPE_2_SLOT_SWITCHES = "开关插座";
    /**
     * This name lists three device kinds separated by commas and has no id.
     */
    String ATARS4A2_NAME = "双火线窗帘，机械手，电推窗";

    String ATARZ4A4_NAME = "四键开关\nRSD-BKG865A";
    String ATARZ4A4 = "ATARZ4A4";

    // Zigbee 开关
    String ATARZ4A3_NAME_1 = "幻影黑三位开关\nRSD-HKG863";
    String ATARZ4A3_NAME_2 = "皓沙白三位开关\nRSD-BKG863";
    String ATARZ4A3_NAME_3 = "中式金三位开关\nRSD-JKG863";
    String ATARZ4A3_NAME = "Zigbee三位开关";
    String ATARZ4A3 = "ATARZ4A3";
    /**
     * These variants are declared with _NAME_3 first. Across ATARZ4A1 to ATARZ4A3 each suffix
     * keeps the same colour series: _NAME_1 幻影黑, _NAME_2 皓沙白, _NAME_3 中式金.
     */
    String ATARZ4A2_NAME_3 = "中式金二位开关\nRSD-JKG862";
    String ATARZ4A2_NAME_2 = "皓沙白二位开关\nRSD-BKG862";
    String ATARZ4A2_NAME_1 = "幻影黑二位开关\nRSD-HKG862";
    String ATARZ4A2_NAME = "Zigbee二位开关";
    String ATARZ4A2 = "ATARZ4A2";
    String ATARZ4A1_NAME_3 = "中式金一位开关\nRSD-JKG861";
    String ATARZ4A1_NAME_2 = "皓沙白一位开关\nRSD-BKG861";
    String ATARZ4A1_NAME_1 = "幻影黑一位开关\nRSD-HKG861";
    String ATARZ4A1_NAME = "Zigbee一位开关";
    String ATARZ4A1 = "ATARZ4A1";
    /**
     * Four relay-switch names, for one to four keys, none with an id.
     */
    String ATARZ4A5_NAME = "继电器一键开关";
    String ATARZ4A6_NAME = "继电器二键开关";
    String ATARZ4A7_NAME = "继电器三键开关";
    String ATARZ4A8_NAME = "继电器四键开关";

    /**
     * 链接类型
     */
    int LINKTYPE_433 = 5;
    /**
     * Link-type codes use each value from 1 to 9 once: WIFI 1, THIRD 2, EXT 3, ZIGBEE 4, 433 5,
     * ZAX 6, NB 7, 485 8, BLUETOOTH 9. A new code needs a value outside that set to stay
     * unambiguous.
     */
    String LINKTYPE_433_NAME = "433";
    int LINKTYPE_BLUETOOTH = 9;
    /**
     * The short tags are one letter for BLUETOOTH, THIRD and ZIGBEE, and the code's own text for
     * 433, 485 and NB.
     */
    String LINKTYPE_BLUETOOTH_NAME = "B";
    /**
     * WIFI, EXT and ZAX have no _NAME tag; only the other six link codes have one.
     */
    int LINKTYPE_EXT = 3;
    int LINKTYPE_485 = 8;
    String LINKTYPE_485_NAME = "485";
    int LINKTYPE_NB = 7;
    String LINKTYPE_NB_NAME = "NB";
    int LINKTYPE_THIRD = 2;
    String LINKTYPE_THIRD_NAME = "D";
    int LINKTYPE_WIFI = 1;
    int LINKTYPE_ZAX = 6;
    int LINKTYPE_ZIGBEE = 4;
    String LINKTYPE_ZIGBEE_NAME = "Z";
    /**
     * 显示类型
     */
    int SHOW_TYPE_DOORLOCK = 6;
    /**
     * Show-type codes cover 0 to 14 with no gaps or repeats. NORMAL is 0, SLOT1 is 1, SWITCHE1 to
     * SWITCHE4 are 2 to 5, and the remaining nine take 6 to 14.
     */
    int SHOW_TYPE_GATEWAY = 8;
    int SHOW_TYPE_NORMAL = 0;
    int SHOW_TYPE_PFK_BUTTON = 12;
    int SHOW_TYPE_RING = 9;
    int SHOW_TYPE_SENSOR = 10;
    int SHOW_TYPE_SENSOR_TempHum = 11;
    int SHOW_TYPE_SLOT1 = 1;
    /**
     * Each switch code is its key count plus one, so SWITCHE1 is 2 and SWITCHE3 is 4.
     */
    int SHOW_TYPE_SWITCHE1 = 2;
    int SHOW_TYPE_SWITCHE2 = 3;
    int SHOW_TYPE_SWITCHE3 = 4;
    int SHOW_TYPE_SWITCHE4 = 5;
    int SHOW_TYPE_YOOSEE = 7;
    int SHOW_TYPE_TY_LIGHT = 13;
    int SHOW_TYPE_TY_SWITCH = 14;

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceLinkType
    {
    }
}
