/*
 * Builds the device-adding catalog as lists for the menu adapter. getDeviceAdd returns a fresh
 * DeviceAdd for each menu name, holding DeviceAddLine section headers and DeviceAddSub entries;
 * each entry pairs a device code with a display name, usually split by a newline. The get...Items
 * methods turn such lists into adapter rows and bracket them with AddDeviceItemTop and
 * AddDeviceItemBottom; the offline-gateway list gets only the bottom one. Keyword search reads a
 * separate flat catalog that is built once and cached in a static field, so it is not derived from
 * the menus. getDeviceAddMenus supplies the menu names that getDeviceAdd accepts, and any other
 * name makes it throw.
 */
package rsd.main.lib.base;

import com.brirebex.smarthome.device.uuida.UUIDA;
import collection.ListBuilder;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.menu.adapter.AddDeviceItem;
import rsd.main.lib.menu.adapter.AddDeviceItemBottom;
import rsd.main.lib.menu.adapter.AddDeviceItemLine;
import rsd.main.lib.menu.adapter.AddDeviceItemSub;
import rsd.main.lib.menu.adapter.AddDeviceItemTop;

/**
 * 可添加的设备的UUID与描述，用于设备列表显示，设备添加
 */
public class DeviceAddUtil {
    /**
     * Flat catalog read by the keyword search. It is null until getAllSubs first runs, then holds
     * the same list for the life of the class. Codes repeat across entries (ATARW4A6 appears four
     * times with different names), so it is a list of display rows, not a map keyed by code.
     */
    private static List<DeviceAddSub> sAllSubs;

    /**
     * Turns the named menu into adapter rows: one Top row, then one row per catalog item in
     * catalog order, then one Bottom row. For "照明" the catalog holds one header and seven subs,
     * giving 10 rows. An unknown name makes getDeviceAdd throw IllegalArgumentException, and a
     * null name makes its String switch throw NullPointerException; neither is caught here, so
     * both reach the caller.
     */
    public static List<AddDeviceItem> getAddDeviceItems(String menu) {
        DeviceAdd deviceAdd = getDeviceAdd(menu);
        if (deviceAdd == null) return null;
        List<AddDeviceItem> addDeviceItems = new ArrayList<>();
        // The Top row is added before any catalog item, so it is always the first row of a
        // non-null result.
        addDeviceItems.add(new AddDeviceItemTop());
        // Only DeviceAddSub and DeviceAddLine items produce rows; any other DeviceAddItem subtype
        // is dropped without notice. A new item kind therefore needs its own branch here and in
        // the two matching loops of getOfflineGatewaySubItems and getUnactivatedDeviceSubItems.
        for (DeviceAddItem item : deviceAdd.items) {
            if (item instanceof DeviceAddSub) {
                DeviceAddSub addSub = (DeviceAddSub) item;
                addDeviceItems.add(new AddDeviceItemSub(addSub));
            } else if (item instanceof DeviceAddLine) {
                DeviceAddLine addLine = (DeviceAddLine) item;
                addDeviceItems.add(new AddDeviceItemLine(addLine));
            }
        }
        addDeviceItems.add(new AddDeviceItemBottom());
        return addDeviceItems;
    }

    /**
     * Searches the flat catalog for entries whose name contains word, keeping catalog order. The
     * match is a plain String.contains, so it is case-sensitive and does not skip the newline
     * inside names. For example, "控制器" misses "Zigbee恒流控制\n器RSD-KZQ002Z" because the break falls
     * inside the word. An empty word matches every entry, and a null word makes contains throw
     * NullPointerException.
     */
    public static List<AddDeviceItem> getAddDeviceItemsByWord(String word) {
        // The first search triggers the one-time build of the cached catalog; later searches reuse
        // it.
        List<DeviceAddSub> adds = getAllSubs();
        List<AddDeviceItem> addDeviceItems = new ArrayList<>();
        // Top is added before matching, so the size check below can read the number of matches as
        // size minus one.
        addDeviceItems.add(new AddDeviceItemTop());
        for (DeviceAddSub addSub : adds) {
            // Example: "插座" matches the four socket entries (ATARW1A1, ATARW1A2, ATARW1A3,
            // ATARZ1A1). The result is Top, four Sub rows and Bottom, six rows in all. "萤石"
            // matches the four ATARW4A6 rows, one per model name.
            if (addSub.name.contains(word)) {
                addDeviceItems.add(new AddDeviceItemSub(addSub));
            }
        }
        // The list now holds the Top row plus one row per match, so a size below 2 means nothing
        // matched. In that case the method returns null instead of a Top-only list, and callers
        // must treat null as "no results". For example "xyz" leaves size 1 and returns null.
        if (addDeviceItems.size() < 2) return null;
        // Bottom is appended only after the empty check, so a non-null result always has at least
        // three rows: Top, one match and Bottom.
        addDeviceItems.add(new AddDeviceItemBottom());
        return addDeviceItems;
    }

    /**
     * Builds the flat search catalog on the first call and returns the cached instance after that,
     * so every caller gets the same list object. The search reads only this list, so a device
     * added to a menu in getDeviceAdd is found by keyword only if a matching entry is also added
     * here. The order of entries here is the order of search results.
     */
    private static List<DeviceAddSub> getAllSubs() {
        // Lazy initialisation: the long list is built only when a search first needs it, not when
        // the class loads.
        if (sAllSubs == null) {
            sAllSubs = new ListBuilder<DeviceAddSub>()
                .add(new DeviceAddSub("ATARZ4A1", "幻影黑一位开关\nRSD-HKG861"))
                .add(new DeviceAddSub("ATARZ4A2", "幻影黑二位开关\nRSD-HKG862"))
                .add(new DeviceAddSub("ATARZ4A3", "幻影黑三位开关\nRSD-HKG863"))

                .add(new DeviceAddSub("ATARZ4A1", "皓沙白一位开关\nRSD-BKG861"))
                .add(new DeviceAddSub("ATARZ4A2", "皓沙白二位开关\nRSD-BKG862"))
                .add(new DeviceAddSub("ATARZ4A3", "皓沙白三位开关\nRSD-BKG863"))

                .add(new DeviceAddSub("ATARZ4A1", "中式金一位开关\nRSD-JKG861"))
                .add(new DeviceAddSub("ATARZ4A2", "中式金二位开关\nRSD-JKG862"))
                .add(new DeviceAddSub("ATARZ4A3", "中式金三位开关\nRSD-JKG863"))

                .add(new DeviceAddSub("ATARZ4A4", "四键开关\nRSD-BKG865A"))

                .add(new DeviceAddSub("ATARS1Aa", "单火一键开关\nRSD-DHKG861A"))
                .add(new DeviceAddSub("ATARS1Ab", "单火二键开关\nRSD-DHKG862A"))
                .add(new DeviceAddSub("ATARS1Ac", "单火三键开关\nRSD-DHKG863A"))

                .add(new DeviceAddSub("ATARS1Ah", "单火一键开关\nRSD-JXDKG861"))
                .add(new DeviceAddSub("ATARS1Ai", "单火二键开关\nRSD-JXDKG862"))
                .add(new DeviceAddSub("ATARS1Aj", "单火三键开关\nRSD-JXDKG863"))

                .add(new DeviceAddSub("ATARS1Bh", "极光一键开关\nRSD-JGO01W"))
                .add(new DeviceAddSub("ATARS1Bi", "极光二键开关\nRSD-JGO02W"))
                .add(new DeviceAddSub("ATARS1Bj", "极光三键开关\nRSD-JGO03W"))
                .add(new DeviceAddSub("ATARS1Bk", "极光四键开关\nRSD-JGO04W"))
                .add(new DeviceAddSub("ATARS2A5", "极光六键开关\nRSD-JGO06W"))

                .add(new DeviceAddSub("ATARWQA4", "WiFi情景开关\nRSD-QKG002"))

                .add(new DeviceAddSub("ATARS6A1", "随意贴开关\nRSD-SYKG861"))
                .add(new DeviceAddSub("ATARS6A2", "随意贴开关\nRSD-SYKG862"))
                .add(new DeviceAddSub("ATARS6A3", "随意贴开关\nRSD-SYKG863"))

                .add(new DeviceAddSub("ATARS2A2", "翻转型双键开关"))
                .add(new DeviceAddSub("ATARS2A4", "翻转型四键开关"))

                .add(new DeviceAddSub("ATARS3A1", "无源发射器"))
                .add(new DeviceAddSub("ATARs1A1", "单通道接收器"))
                .add(new DeviceAddSub("ATARS1Ca", "单通道控制器\nRSD-DT001B"))

                .add(new DeviceAddSub("ATARW1A1", "插座\nRSD-CZ010W"))
                .add(new DeviceAddSub("ATARW1A2", "插座\nRSD-YCZ001W"))
                .add(new DeviceAddSub("ATARW1A3", "插座\nRSD-YCZ003W"))
                .add(new DeviceAddSub("ATARZ1A1", "插座\nRSD-QTCZ86"))

                .add(new DeviceAddSub("ATARTbA4", "WiFi通断器"))
                .add(new DeviceAddSub("ATARTbB4", "四通道通断器\nRSD-TDQ004W"))

                .add(new DeviceAddSub("ATARWAA4", "超级控制面板\nRSD-MB001"))
                .add(new DeviceAddSub("ATARWAD1", "超级控制面板\n（绿地）"))

                .add(new DeviceAddSub("ATARWBA9", "智慧屏智控中心\nRSD-ZKP003WZR"))
                .add(new DeviceAddSub("ATARWBAc", "智慧屏\nRSD-MB003"))

                .add(new DeviceAddSub("ATARWAA5", "超级控制面板\nRSD-MMB002"))
                .add(new DeviceAddSub("ATARWAAb", "超级控制面板\nRSD-MMB002/N"))
                .add(new DeviceAddSub("ATARWBA8", "智能语音触控屏\nRSD-ZKP004W"))
                .add(new DeviceAddSub("ATARWAAa", "智控屏"))
                .add(new DeviceAddSub("ATARWLA8", "空调面板"))

                .add(new DeviceAddSub("ATARZaA1", "智能云锁\nRSD-MS09"))

                .add(new DeviceAddSub("ATARNaA1", "NB智能门锁\nRSD-NMS-011G"))
                .add(new DeviceAddSub("ATARNaA2", "NB智能门锁\nRSD-NMS09G"))
                .add(new DeviceAddSub("ATARNaA3", "NB智能门锁\nRSD-NMS023G"))

                .add(new DeviceAddSub("ATARNaA4", "NB智能门锁\nRSD-NMS031G"))
                .add(new DeviceAddSub("ATARNaB1", "NB门锁RSD-\nNMS-011G(移动)"))

                .add(new DeviceAddSub("ATARW3A1", "智能猫眼RSD-MY001W"))
                .add(new DeviceAddSub("ATARW3A1", "智能猫眼RSD-MY002W"))
                .add(new DeviceAddSub("ATARW3A2", "智能猫眼RSD-MY003W"))
                .add(new DeviceAddSub("ATARWIA1", "可视对讲"))
                .add(new DeviceAddSub("ATARW4A2", "摄像机C2\nRSD-SXJ002C"))
                .add(new DeviceAddSub("ATARW4A3", "摄像机C6\nRSD-SXJ006C"))
                .add(new DeviceAddSub("ATARW4A5", "摄像机C1\nRSD-SXJ001C"))

                .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-C6Wi"))
                .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-CTQ6N"))
                .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-CTQ6X"))
                .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-H8"))

                .add(new DeviceAddSub("ATARZdA1", "机械手\nRSD-JXS01Z3"))

                .add(new DeviceAddSub("ATARZeA3", "灯带控制器\nRSD-KZQ001W"))
                .add(new DeviceAddSub("ATARTaA2", "筒灯\nRSD-ZM001W"))
                .add(new DeviceAddSub("ATARTaA3", "WiFi调光器\nRSD-TGQ001W"))
                .add(new DeviceAddSub("ATARTaB1", "蓝牙调光器\nRSD-TGQ002B"))
                .add(new DeviceAddSub("ATARZeA1", "Zigbee恒流控制\n器RSD-KZQ002Z"))
                .add(new DeviceAddSub("ATARZeA6", "Zigbee可控硅控\n制器RSD-KZQ003Z"))
                .add(new DeviceAddSub("ATARZeA5", "0-10V灯光控制\n器RSD-KZQ005W"))

                .add(new DeviceAddSub("ATARWZA2", "春树智控中心\nRSD-WG005ZR"))
                .add(new DeviceAddSub("ATARWZA2", "秋叶智控中心\nRSD-WG007"))
                .add(new DeviceAddSub("ATARWZA3", "智控中心\nRSD-WG006Y"))

                .add(new DeviceAddSub("ATARWZA7", "SquareIOT智控\n中心RSD-WG009ZR"))

                .add(new DeviceAddSub("ATARWZA1", "智控中心\nRSD-HJ6S"))
                .add(new DeviceAddSub("ATARWZA1", "秋叶智控中心\nRSD-WG002"))

                .add(new DeviceAddSub("ATARWZA9", "智能网关\nRSD-WG01Z3"))

                .add(new DeviceAddSub("ATARWZA5", "智控中心\nRSD-WG005"))

                .add(new DeviceAddSub("ATARTWA1", "无线蓝牙智控\n中心RSD-WG008B"))

                .add(new DeviceAddSub("ATARWSA1", "无源无线智控\n中心RSD-WG004"))
                .add(new DeviceAddSub("ATARWSA2", "单火智控中心\nRSD-WG002D"))
                .add(new DeviceAddSub("ATARWSA3", "语音闹钟智控\n中心RSD-YY002"))
                .add(new DeviceAddSub("ATARWTA1", "环境监测智能\n网关RSD-WG-005L"))
                .add(new DeviceAddSub("ATARWSA4", "移动射频中心\nRSD-WG010R"))
                .add(new DeviceAddSub("ATARWSA5", "窗帘面板\nRSD-JGCL006WR"))

                .add(new DeviceAddSub("ATARWZA6", "智能网关\nRSD-GW-HD2003"))
                .add(new DeviceAddSub("ATARWZA8", "中央空调氟机\nRSD-KT003X"))
                .add(new DeviceAddSub("ATARWZAa", "多功能控制器\nRSD-WGO11WS"))
                .add(new DeviceAddSub("ATARWZAb", "多功能控制器\n(有线)"))
                .add(new DeviceAddSub("ATARWZAc", "4G中控"))
                .add(new DeviceAddSub("ATART2Ab", "陀螺仪"))
                .add(new DeviceAddSub("ATART2Ac", "收音机"))
                .add(new DeviceAddSub("ATARWBB1", "离线语音管家\nRSD-YY101W"))
                .add(new DeviceAddSub("ATARWAA1", "背景音乐\nRSD-M3"))
                .add(new DeviceAddSub("ATARWAA2", "背景音乐\nRSD-S7"))
                .add(new DeviceAddSub("ATARWAA9", "背景音乐\nRSD-4X"))
                .add(new DeviceAddSub("ATARWAA6", "展厅背景音乐\nRSD-S7"))
                .add(new DeviceAddSub("ATARWAA7", "展厅播放器"))
                .add(new DeviceAddSub("ATARWEA2", "机器人"))
                .add(new DeviceAddSub("ATARW5A1", "窗帘电机\nRSD-CL001W"))
                .add(new DeviceAddSub("ATARW5A2", "窗帘电机\nRSD-CL005W"))

                .add(new DeviceAddSub("ATARZ5A1", "窗帘电机\nRSD-DJ82"))
                .add(new DeviceAddSub("ATARZ5A2", "窗帘电机\nRSD-DJ03AK"))
                .add(new DeviceAddSub("ATARS4A1", "射频窗帘电机"))
                .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM68-2MP"))
                .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM65-2MP"))
                .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-LM100"))
                .add(new DeviceAddSub("ATARS4A5", "梦幻帘套装\nRSD-CLTZ001R"))
                .add(new DeviceAddSub("ATARS4A7", "梦幻帘套装\nRSD-CLTZ002R"))
                .add(new DeviceAddSub("ATARZcA1", "卷帘电机\nRSD-CL002"))
                .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM35-10"))
                .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM45-20"))
                .add(new DeviceAddSub("ATARS4A9", "香格里拉帘电机\nRSD-AM55-20"))
                .add(new DeviceAddSub("ATARW6A1", "推窗器\nRSD-TC002W"))
                .add(new DeviceAddSub("ATARZbA1", "推窗器\nRSD-TC001B"))
                .add(new DeviceAddSub("ATARS4Ab", "窗帘电机"))

                .add(new DeviceAddSub("ATARW2A1", "红外宝\nRSD-HWB001W"))
                .add(new DeviceAddSub("ATARW2A2", "红外宝\nRSD-HWB002W"))
                .add(new DeviceAddSub("ATARW2A3", "红外宝\nRSD-HWB003W"))

                .add(new DeviceAddSub("ATARZ8A1", "温湿度\nRSD-WSD"))
                .add(new DeviceAddSub("ATARZ8A2", "温湿度传感器\nRSD-WSD-005Z"))

                .add(new DeviceAddSub("ATARW9A1", "五合一传感器\nRSD-PM2.5"))
                .add(new DeviceAddSub("ATARW9A2", "空气盒子\nRSD-CGQ001W"))
                .add(new DeviceAddSub("ATARW9A4", "气象站"))
                .add(new DeviceAddSub("ATARZ6A1", "人体红外\nRSD-RHW"))
                .add(new DeviceAddSub("ATARZ6A2", "人体红外传感\n器RSD-RT-005Z"))
                .add(new DeviceAddSub("ATART2A1", "人体红外传感\n器RSD-RT006Z"))
                .add(new DeviceAddSub("ATARZ6A3", "存在传感器\nRSD-CA001R"))
                .add(new DeviceAddSub("ATARZ6A4", "存在传感器\nRSD-CA002W"))
                .add(new DeviceAddSub("ATARZ6A5", "跌倒传感器"))
                .add(new DeviceAddSub("ATARZ9A1", "紧急按钮\nRSD-SOS"))
                .add(new DeviceAddSub("ATARZ9A2", "紧急按钮\nRSD-JJ001Z"))

                .add(new DeviceAddSub("ATART4A4", "烟雾传感器\nRSD-YW-004N"))
                .add(new DeviceAddSub("ATART4A6", "烟雾传感器\nRSD-YW-005Z"))
                .add(new DeviceAddSub("ATART4A1", "烟雾传感器\nRSD-YW006Z"))

                .add(new DeviceAddSub("ATARW8A1", "可燃气体\nRSD-RQ002W"))
                .add(new DeviceAddSub("ATART3A3", "燃气泄漏传感\n器RSD-RQ-004N"))
                .add(new DeviceAddSub("ATART3A4", "燃气泄漏传感\n器RSD-RQ-005Z"))
                .add(new DeviceAddSub("ATART3A1", "燃气泄漏传感\n器RSD-RQ006Z"))

                .add(new DeviceAddSub("ATARZ7A1", "门磁\nRSD-MC"))
                .add(new DeviceAddSub("ATARZ7A2", "NB门磁\nRSD-NMC006"))
                .add(new DeviceAddSub("ATARZ7A3", "NB门磁\nRSD-NMC007"))
                .add(new DeviceAddSub("ATARZ7A4", "门磁传感器\nRSD-MC-005Z"))
                .add(new DeviceAddSub("ATART1A1", "门磁传感器\nRSD-MC006Z"))

                .add(new DeviceAddSub("ATART5A1", "水浸传感器\nRSD-NSJ003"))
                .add(new DeviceAddSub("ATART5A2", "水浸传感器\nRSD-SJ005Z"))
                .add(new DeviceAddSub("ATART5A3", "水浸传感器\nRSD-SJ006Z"))

                .add(new DeviceAddSub("ATARS5A1", "晾衣架"))
                .add(new DeviceAddSub("ATARWLA1", "中央空调氟机\n控制器"))
                .add(new DeviceAddSub("ATARWLA2", "中央空调水机\n温控器"))
                .add(new DeviceAddSub("ATARG1A2", "新风机"))
                .add(new DeviceAddSub("ATARG1A3", "新风控制器"))
                .add(new DeviceAddSub("ATARWGA1", "按摩椅"))
                .add(new DeviceAddSub("ATARWKA1", "电磁炉"))
                .add(new DeviceAddSub("ATARWWA1", "净水器"))
                .add(new DeviceAddSub("ATARWLA3", "中央空调地暖\n二合一温控器"))
                .add(new DeviceAddSub("ATARWLA7", "电地暖\n温控器"))
                .add(new DeviceAddSub("ATARWPA1", "智能马桶盖\nRSD-3618"))
                .add(new DeviceAddSub("ATARWPA2", "智能马桶盖\nRSD-K30"))
                .add(new DeviceAddSub("ATARWRA1", "晾衣架\nRSD-LYJ005"))
                .add(new DeviceAddSub("ATARWDA1", "衣物护理机"))
                .add(new DeviceAddSub("ATARWDA2", "衣物护理机\nRSD-WD02"))
                .add(new DeviceAddSub("ATARWDA3", "衣物护理机\nRSD-WD03"))
                .add(new DeviceAddSub("ATARWEA3", "洗衣机"))
                .add(new DeviceAddSub("ATARWHA1", "冰箱"))
                .add(new DeviceAddSub("ATARWMA2", "养生壶"))

                .build();
        }
        // Returns the shared cached list itself on every call; getAddDeviceItemsByWord only reads
        // it and never adds to or removes from it.
        return sAllSubs;
    }

    /**
     * Builds a new DeviceAdd for the given menu name on every call. Each case returns directly, so
     * no case falls into the next. Within a case, a DeviceAddLine starts a section, and the
     * DeviceAddSub entries after it belong to that section until the next header. A name without a
     * case throws IllegalArgumentException with the name in its message, and null throws
     * NullPointerException from the String switch.
     */
    public static DeviceAdd getDeviceAdd(String menu) {
        // Case labels must match the strings in getDeviceAddMenus exactly. Renaming a menu there
        // without renaming its case here makes selecting that menu throw.
        switch (menu) {
            case "热门":
                // This list repeats entries from other menus under a single header and is not
                // linked to them. Changing a device's name in its own menu or in getAllSubs leaves
                // this copy unchanged.
                return new DeviceAdd("热门")
                    .add(new DeviceAddLine("热门"))
                    .add(new DeviceAddSub("ATARS1Bh", "极光一键开关\nRSD-JGO01W"))
                    .add(new DeviceAddSub("ATARS1Bi", "极光二键开关\nRSD-JGO02W"))
                    .add(new DeviceAddSub("ATARS1Bj", "极光三键开关\nRSD-JGO03W"))

                    .add(new DeviceAddSub("ATARWBA9", "智慧屏智控中心\nRSD-ZKP003WZR"))
                    .add(new DeviceAddSub("ATARWBA8", "智能语音触控屏\nRSD-ZKP004W"))
                    .add(new DeviceAddSub("ATARWBAc", "智慧屏\nRSD-MB003"))

                    .add(new DeviceAddSub("ATARTbB4", "四通道通断器\nRSD-TDQ004W"))
                    .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-CTQ6N"))

                    .add(new DeviceAddSub("ATARZeA5", "0-10V灯光控制\n器RSD-KZQ005W"))

                    .add(new DeviceAddSub("ATARWSA3", "语音闹钟智控\n中心RSD-YY002"))
                    .add(new DeviceAddSub("ATARWSA4", "移动射频中心\nRSD-WG010R"))

                    .add(new DeviceAddSub("ATARWZAa", "多功能控制器\nRSD-WGO11WS"))
                    .add(new DeviceAddSub("ATARWAA2", "背景音乐\nRSD-S7"))
                    .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-LM100"))
                    .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM35-10"))
                ;
            case "开关插座":
                // Six DeviceAddLine headers, each followed by its devices. The code ATARZ4A1
                // appears three times with different names, and so do ATARZ4A2 and ATARZ4A3. Rows
                // are therefore told apart by name, not by code.
                return new DeviceAdd("开关插座")
                    .add(new DeviceAddLine("零火开关"))
                    .add(new DeviceAddSub("ATARZ4A1", "幻影黑一位开关\nRSD-HKG861"))
                    .add(new DeviceAddSub("ATARZ4A2", "幻影黑二位开关\nRSD-HKG862"))
                    .add(new DeviceAddSub("ATARZ4A3", "幻影黑三位开关\nRSD-HKG863"))

                    .add(new DeviceAddSub("ATARZ4A1", "皓沙白一位开关\nRSD-BKG861"))
                    .add(new DeviceAddSub("ATARZ4A2", "皓沙白二位开关\nRSD-BKG862"))
                    .add(new DeviceAddSub("ATARZ4A3", "皓沙白三位开关\nRSD-BKG863"))

                    .add(new DeviceAddSub("ATARZ4A1", "中式金一位开关\nRSD-JKG861"))
                    .add(new DeviceAddSub("ATARZ4A2", "中式金二位开关\nRSD-JKG862"))
                    .add(new DeviceAddSub("ATARZ4A3", "中式金三位开关\nRSD-JKG863"))

                    .add(new DeviceAddSub("ATARZ4A4", "四键开关\nRSD-BKG865A"))

                    .add(new DeviceAddSub("ATARS1Bh", "极光一键开关\nRSD-JGO01W"))
                    .add(new DeviceAddSub("ATARS1Bi", "极光二键开关\nRSD-JGO02W"))
                    .add(new DeviceAddSub("ATARS1Bj", "极光三键开关\nRSD-JGO03W"))
                    .add(new DeviceAddSub("ATARS1Bk", "极光四键开关\nRSD-JGO04W"))
                    .add(new DeviceAddSub("ATARS2A5", "极光六键开关\nRSD-JGO06W"))

                    .add(new DeviceAddLine("单火开关"))
                    .add(new DeviceAddSub("ATARS1Aa", "单火一键开关\nRSD-DHKG861A"))
                    .add(new DeviceAddSub("ATARS1Ab", "单火二键开关\nRSD-DHKG862A"))
                    .add(new DeviceAddSub("ATARS1Ac", "单火三键开关\nRSD-DHKG863A"))

                    .add(new DeviceAddSub("ATARS1Ah", "单火一键开关\nRSD-JXDKG861"))
                    .add(new DeviceAddSub("ATARS1Ai", "单火二键开关\nRSD-JXDKG862"))
                    .add(new DeviceAddSub("ATARS1Aj", "单火三键开关\nRSD-JXDKG863"))

                    .add(new DeviceAddLine("场景开关"))
                    .add(new DeviceAddSub("ATARWQA4", "WiFi情景开关\nRSD-QKG002"))

                    .add(new DeviceAddSub("ATARS6A1", "随意贴开关\nRSD-SYKG861"))
                    .add(new DeviceAddSub("ATARS6A2", "随意贴开关\nRSD-SYKG862"))
                    .add(new DeviceAddSub("ATARS6A3", "随意贴开关\nRSD-SYKG863"))

                    .add(new DeviceAddLine("无线开关"))
                    .add(new DeviceAddSub("ATARS2A2", "翻转型双键开关"))
                    .add(new DeviceAddSub("ATARS2A4", "翻转型四键开关"))

                    .add(new DeviceAddSub("ATARS3A1", "无源发射器"))
                    .add(new DeviceAddSub("ATARs1A1", "单通道接收器"))
                    .add(new DeviceAddSub("ATARS1Ca", "单通道控制器\nRSD-DT001B"))

                    .add(new DeviceAddLine("插座"))
                    .add(new DeviceAddSub("ATARW1A1", "插座\nRSD-CZ010W"))
                    .add(new DeviceAddSub("ATARW1A2", "插座\nRSD-YCZ001W"))
                    .add(new DeviceAddSub("ATARW1A3", "插座\nRSD-YCZ003W"))
                    .add(new DeviceAddSub("ATARZ1A1", "插座\nRSD-QTCZ86"))

                    .add(new DeviceAddLine("通断器"))
                    .add(new DeviceAddSub("ATARTbA4", "WiFi通断器"))
                    .add(new DeviceAddSub("ATARTbB4", "四通道通断器\nRSD-TDQ004W"))

                ;
            case "照明":
                // A single header followed by seven entries, which getAddDeviceItems turns into
                // ten rows.
                return new DeviceAdd("照明")
                    .add(new DeviceAddLine("照明"))
                    .add(new DeviceAddSub("ATARZeA3", "灯带控制器\nRSD-KZQ001W"))
                    .add(new DeviceAddSub("ATARTaA2", "筒灯\nRSD-ZM001W"))
                    .add(new DeviceAddSub("ATARTaA3", "WiFi调光器\nRSD-TGQ001W"))
                    .add(new DeviceAddSub("ATARTaB1", "蓝牙调光器\nRSD-TGQ002B"))
                    .add(new DeviceAddSub("ATARZeA1", "Zigbee恒流控制\n器RSD-KZQ002Z"))
                    .add(new DeviceAddSub("ATARZeA6", "Zigbee可控硅控\n制器RSD-KZQ003Z"))
                    .add(new DeviceAddSub("ATARZeA5", "0-10V灯光控制\n器RSD-KZQ005W"))
                ;
            case "网关":
                // Four headers, one per gateway group. ATART2Ab and ATART2Ac come last and fall
                // under the 485网关 header, because no new header comes before them.
                return new DeviceAdd("网关")
                    .add(new DeviceAddLine("二合一网关"))
                    .add(new DeviceAddSub("ATARWZA2", "春树智控中心\nRSD-WG005ZR"))
                    .add(new DeviceAddSub("ATARWZA2", "秋叶智控中心\nRSD-WG007"))
                    .add(new DeviceAddSub("ATARWZA3", "智控中心\nRSD-WG006Y"))
                    .add(new DeviceAddSub("ATARWZA7", "SquareIOT智控\n中心RSD-WG009ZR"))

                    .add(new DeviceAddLine("ZigBee网关"))
                    .add(new DeviceAddSub("ATARWZA1", "智控中心\nRSD-HJ6S"))
                    .add(new DeviceAddSub("ATARWZA1", "秋叶智控中心\nRSD-WG002"))
                    .add(new DeviceAddSub("ATARWZA9", "智能网关\nRSD-WG01Z3"))
                    .add(new DeviceAddSub("ATARWZA5", "智控中心\nRSD-WG005"))
                    .add(new DeviceAddSub("ATARTWA1", "无线蓝牙智控\n中心RSD-WG008B"))

                    .add(new DeviceAddLine("433网关"))
                    .add(new DeviceAddSub("ATARWSA1", "无源无线智控\n中心RSD-WG004"))
                    .add(new DeviceAddSub("ATARWSA2", "单火智控中心\nRSD-WG002D"))
                    .add(new DeviceAddSub("ATARWSA3", "语音闹钟智控\n中心RSD-YY002"))
                    .add(new DeviceAddSub("ATARWTA1", "环境监测智能\n网关RSD-WG-005L"))
                    .add(new DeviceAddSub("ATARWSA4", "移动射频中心\nRSD-WG010R"))
                    .add(new DeviceAddSub("ATARWSA5", "窗帘面板\nRSD-JGCL006WR"))

                    .add(new DeviceAddLine("485网关"))
                    .add(new DeviceAddSub("ATARWZA6", "智能网关\nRSD-GW-HD2003"))
                    .add(new DeviceAddSub("ATARWZA8", "中央空调氟机\nRSD-KT003X"))
                    .add(new DeviceAddSub("ATARWZAa", "多功能控制器\nRSD-WGO11WS"))
                    .add(new DeviceAddSub("ATARWZAb", "多功能控制器\n(有线)"))
                    .add(new DeviceAddSub("ATARWZAc", "4G中控"))

                    .add(new DeviceAddSub("ATART2Ab", "陀螺仪"))
                    .add(new DeviceAddSub("ATART2Ac", "收音机"))
                ;
            case "中控屏":
                // Two headers split the screens into a first group of four entries and a second
                // group of five.
                return new DeviceAdd("中控屏")
                    .add(new DeviceAddLine("大屏"))
                    .add(new DeviceAddSub("ATARWAA4", "超级控制面板\nRSD-MB001"))
                    .add(new DeviceAddSub("ATARWAD1", "超级控制面板\n（绿地）"))

                    .add(new DeviceAddSub("ATARWBA9", "智慧屏智控中心\nRSD-ZKP003WZR"))
                    .add(new DeviceAddSub("ATARWBAc", "智慧屏\nRSD-MB003"))

                    .add(new DeviceAddLine("小屏"))
                    .add(new DeviceAddSub("ATARWAA5", "超级控制面板\nRSD-MMB002"))
                    .add(new DeviceAddSub("ATARWAAb", "超级控制面板\nRSD-MMB002/N"))
                    .add(new DeviceAddSub("ATARWBA8", "智能语音触控屏\nRSD-ZKP004W"))
                    .add(new DeviceAddSub("ATARWAAa", "智控屏"))
                    .add(new DeviceAddSub("ATARWLA8", "空调面板"))
                ;
            case "家居安防":
                // Three headers with six, eleven and one entries. ATARW3A1 and ATARW4A6 each
                // repeat with different model names, so one code can yield several rows.
                return new DeviceAdd("家居安防")
                    .add(new DeviceAddLine("智能锁"))
                    .add(new DeviceAddSub("ATARZaA1", "智能云锁\nRSD-MS09"))
                    .add(new DeviceAddSub("ATARNaA1", "NB智能门锁\nRSD-NMS-011G"))
                    .add(new DeviceAddSub("ATARNaB1", "NB门锁RSD-\nNMS-011G(移动)"))
                    .add(new DeviceAddSub("ATARNaA2", "NB智能门锁\nRSD-NMS09G"))
                    .add(new DeviceAddSub("ATARNaA3", "NB智能门锁\nRSD-NMS023G"))
                    .add(new DeviceAddSub("ATARNaA4", "NB智能门锁\nRSD-NMS031G"))

                    .add(new DeviceAddLine("智能监控"))
                    .add(new DeviceAddSub("ATARW3A1", "智能猫眼RSD-MY001W"))
                    .add(new DeviceAddSub("ATARW3A1", "智能猫眼RSD-MY002W"))
                    .add(new DeviceAddSub("ATARW3A2", "智能猫眼RSD-MY003W"))
                    .add(new DeviceAddSub("ATARWIA1", "可视对讲"))
                    .add(new DeviceAddSub("ATARW4A2", "摄像机C2\nRSD-SXJ002C"))
                    .add(new DeviceAddSub("ATARW4A3", "摄像机C6\nRSD-SXJ006C"))
                    .add(new DeviceAddSub("ATARW4A5", "摄像机C1\nRSD-SXJ001C"))
                    .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-C6Wi"))
                    .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-CTQ6N"))
                    .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-CTQ6X"))
                    .add(new DeviceAddSub("ATARW4A6", "萤石\nCS-H8"))

                    .add(new DeviceAddLine("机械手"))
                    .add(new DeviceAddSub("ATARZdA1", "机械手\nRSD-JXS01Z3"))
                    ;
            case "智能门窗":
                // Four headers. ATARS4A4 appears three times and ATARS4A3 twice, each time with a
                // different model in the name.
                return new DeviceAdd("智能门窗")
                    .add(new DeviceAddLine("平开帘"))
                    .add(new DeviceAddSub("ATARW5A1", "窗帘电机\nRSD-CL001W"))
                    .add(new DeviceAddSub("ATARW5A2", "窗帘电机\nRSD-CL005W"))
                    .add(new DeviceAddSub("ATARZ5A1", "窗帘电机\nRSD-DJ82"))
                    .add(new DeviceAddSub("ATARZ5A2", "窗帘电机\nRSD-DJ03AK"))
                    .add(new DeviceAddSub("ATARS4A1", "射频窗帘电机"))
                    .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM68-2MP"))
                    .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM65-2MP"))
                    .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-LM100"))
                    .add(new DeviceAddSub("ATARS4A5", "梦幻帘套装\nRSD-CLTZ001R"))
                    .add(new DeviceAddSub("ATARS4A7", "梦幻帘套装\nRSD-CLTZ002R"))

                    .add(new DeviceAddLine("卷帘"))
                    .add(new DeviceAddSub("ATARZcA1", "卷帘电机\nRSD-CL002"))
                    .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM35-10"))
                    .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM45-20"))
                    .add(new DeviceAddSub("ATARS4A9", "香格里拉帘电机\nRSD-AM55-20"))

                    .add(new DeviceAddLine("推窗器"))
                    .add(new DeviceAddSub("ATARW6A1", "推窗器\nRSD-TC002W"))
                    .add(new DeviceAddSub("ATARZbA1", "推窗器\nRSD-TC001B"))

                    .add(new DeviceAddLine("电机"))
                    .add(new DeviceAddSub("ATARS4Ab", "窗帘电机"))
                ;
            case "生活家电":
                // One header followed by nineteen entries.
                return new DeviceAdd("生活家电")
                    .add(new DeviceAddLine("生活家电"))
                    .add(new DeviceAddSub("ATARS5A1", "晾衣架"))
                    .add(new DeviceAddSub("ATARWLA1", "中央空调氟机\n控制器"))
                    .add(new DeviceAddSub("ATARWLA2", "中央空调水机\n温控器"))
                    .add(new DeviceAddSub("ATARG1A2", "新风机"))
                    .add(new DeviceAddSub("ATARG1A3", "新风控制器"))
                    .add(new DeviceAddSub("ATARWGA1", "按摩椅"))
                    .add(new DeviceAddSub("ATARWKA1", "电磁炉"))
                    .add(new DeviceAddSub("ATARWWA1", "净水器"))
                    .add(new DeviceAddSub("ATARWLA3", "中央空调地暖\n二合一温控器"))
                    .add(new DeviceAddSub("ATARWLA7", "电地暖\n温控器"))
                    .add(new DeviceAddSub("ATARWPA1", "智能马桶盖\nRSD-3618"))
                    .add(new DeviceAddSub("ATARWPA2", "智能马桶盖\nRSD-K30"))
                    .add(new DeviceAddSub("ATARWRA1", "晾衣架\nRSD-LYJ005"))
                    .add(new DeviceAddSub("ATARWDA1", "衣物护理机"))
                    .add(new DeviceAddSub("ATARWDA2", "衣物护理机\nRSD-WD02"))
                    .add(new DeviceAddSub("ATARWDA3", "衣物护理机\nRSD-WD03"))
                    .add(new DeviceAddSub("ATARWEA3", "洗衣机"))
                    .add(new DeviceAddSub("ATARWHA1", "冰箱"))
                    .add(new DeviceAddSub("ATARWMA2", "养生壶"))
                ;
            case "影音娱乐":
                // Three headers introducing one, five and one entry, so a section may hold a
                // single device.
                return new DeviceAdd("影音娱乐")
                    .add(new DeviceAddLine("智能语音"))
                    .add(new DeviceAddSub("ATARWBB1", "离线语音管家\nRSD-YY101W"))
                    .add(new DeviceAddLine("背景音乐"))
                    .add(new DeviceAddSub("ATARWAA1", "背景音乐\nRSD-M3"))
                    .add(new DeviceAddSub("ATARWAA2", "背景音乐\nRSD-S7"))
                    .add(new DeviceAddSub("ATARWAA9", "背景音乐\nRSD-4X"))
                    .add(new DeviceAddSub("ATARWAA6", "展厅背景音乐\nRSD-S7"))
                    .add(new DeviceAddSub("ATARWAA7", "展厅播放器"))
                    .add(new DeviceAddLine("娱乐"))
                    .add(new DeviceAddSub("ATARWEA2", "机器人"))
                ;
            case "红外遥控":
                // One header and three entries; getAddDeviceItems turns them into six rows once
                // Top and Bottom are added.
                return new DeviceAdd("红外遥控")
                    .add(new DeviceAddLine("红外遥控"))
                    .add(new DeviceAddSub("ATARW2A1", "红外宝\nRSD-HWB001W"))
                    .add(new DeviceAddSub("ATARW2A2", "红外宝\nRSD-HWB002W"))
                    .add(new DeviceAddSub("ATARW2A3", "红外宝\nRSD-HWB003W"))
                ;
            case "传感器":
                // Six headers. The first section also holds ATARW9A1, ATARW9A2 and ATARW9A4,
                // because no header separates them from the two entries before them.
                return new DeviceAdd("传感器")
                    .add(new DeviceAddLine("温湿度传感器"))
                    .add(new DeviceAddSub("ATARZ8A1", "温湿度\nRSD-WSD"))
                    .add(new DeviceAddSub("ATARZ8A2", "温湿度传感器\nRSD-WSD-005Z"))

                    .add(new DeviceAddSub("ATARW9A1", "五合一传感器\nRSD-PM2.5"))
                    .add(new DeviceAddSub("ATARW9A2", "空气盒子\nRSD-CGQ001W"))
                    .add(new DeviceAddSub("ATARW9A4", "气象站"))

                    .add(new DeviceAddLine("人体传感器"))
                    .add(new DeviceAddSub("ATARZ6A1", "人体红外\nRSD-RHW"))//人体红外
                    .add(new DeviceAddSub("ATARZ6A2", "人体红外传感\n器RSD-RT-005Z"))
                    .add(new DeviceAddSub("ATART2A1", "人体红外传感\n器RSD-RT006Z"))
                    .add(new DeviceAddSub("ATARZ6A3", "存在传感器\nRSD-CA001R"))
                    .add(new DeviceAddSub("ATARZ6A4", "存在传感器\nRSD-CA002W"))
                    .add(new DeviceAddSub("ATARZ6A5", "跌倒传感器"))
                    .add(new DeviceAddSub("ATARZ9A1", "紧急按钮\nRSD-SOS"))
                    .add(new DeviceAddSub("ATARZ9A2", "紧急按钮\nRSD-JJ001Z"))

                    .add(new DeviceAddLine("烟雾传感器"))
                    .add(new DeviceAddSub("ATART4A4", "烟雾传感器\nRSD-YW-004N"))
                    .add(new DeviceAddSub("ATART4A6", "烟雾传感器\nRSD-YW-005Z"))
                    .add(new DeviceAddSub("ATART4A1", "烟雾传感器\nRSD-YW006Z"))

                    .add(new DeviceAddLine("燃气传感器"))
                    .add(new DeviceAddSub("ATARW8A1", "可燃气体\nRSD-RQ002W"))
                    .add(new DeviceAddSub("ATART3A3", "燃气泄漏传感\n器RSD-RQ-004N"))
                    .add(new DeviceAddSub("ATART3A4", "燃气泄漏传感\n器RSD-RQ-005Z"))
                    .add(new DeviceAddSub("ATART3A1", "燃气泄漏传感\n器RSD-RQ006Z"))

                    .add(new DeviceAddLine("门磁传感器"))
                    .add(new DeviceAddSub("ATARZ7A1", "门磁\nRSD-MC"))
                    .add(new DeviceAddSub("ATARZ7A2", "NB门磁\nRSD-NMC006"))
                    .add(new DeviceAddSub("ATARZ7A3", "NB门磁\nRSD-NMC007"))
                    .add(new DeviceAddSub("ATARZ7A4", "门磁传感器\nRSD-MC-005Z"))
                    .add(new DeviceAddSub("ATART1A1", "门磁传感器\nRSD-MC006Z"))

                    .add(new DeviceAddLine("水浸传感器"))
                    .add(new DeviceAddSub("ATART5A1", "水浸传感器\nRSD-NSJ003"))
                    .add(new DeviceAddSub("ATART5A2", "水浸传感器\nRSD-SJ005Z"))
                    .add(new DeviceAddSub("ATART5A3", "水浸传感器\nRSD-SJ006Z"))
                ;
            default:
                // Reached for any name without a case above. The exception propagates through
                // getAddDeviceItems to its caller.
                throw new IllegalArgumentException("不存在的menu：" + menu);
        }
    }

    /**
     * Returns a new list of the eleven menu names in display order, which differs from the case
     * order in getDeviceAdd. Every name here has a matching case there, so passing any of them to
     * getDeviceAdd or getAddDeviceItems does not throw. Adding a menu means adding it in both
     * places.
     */
    public static ArrayList<String> getDeviceAddMenus() {

        return new ListBuilder<String>()
            .add("热门")
            .add("开关插座")
            .add("中控屏")
            .add("家居安防")
            .add("照明")
            .add("网关")
            .add("影音娱乐")
            .add("智能门窗")
            .add("红外遥控")
            .add("传感器")
            .add("生活家电")
            .build();
    }

    /**
     * Converts the sub-device list of a given gateway the same way getAddDeviceItems converts a
     * menu, but without a Top row. The result is the Sub rows followed by one Bottom row. For a
     * gateway that resolves to ATARWSA3, that is 25 Sub rows plus Bottom, 26 rows.
     */
    public static List<AddDeviceItem> getOfflineGatewaySubItems(String uuid) {
        DeviceAdd deviceAdd = getOfflineGatewaySubs(uuid);
        if (deviceAdd == null) return null;
        List<AddDeviceItem> addDeviceItems = new ArrayList<>();
        // The two lists from getOfflineGatewaySubs contain no DeviceAddLine entries, so only the
        // Sub branch produces rows today. The Line branch would handle a header if one were added
        // to those lists.
        for (DeviceAddItem item : deviceAdd.items) {
            if (item instanceof DeviceAddSub) {
                DeviceAddSub addSub = (DeviceAddSub) item;
                addDeviceItems.add(new AddDeviceItemSub(addSub));
            } else if (item instanceof DeviceAddLine) {
                DeviceAddLine addLine = (DeviceAddLine) item;
                addDeviceItems.add(new AddDeviceItemLine(addLine));
            }
        }
        // Only a Bottom row is appended. Unlike the other two converters there is no Top row, so
        // code that reads the first row as Top must not assume it here.
        addDeviceItems.add(new AddDeviceItemBottom());
        return addDeviceItems;
    }

    /**
     * Chooses the sub-devices offered for a gateway by the value that UUIDA.getUuidA gives for its
     * uuid. ATARWSA3 gets a 25-entry list, and any other value gets the broader default list
     * below. Both lists are named "热门", the same name as the hot menu, so the DeviceAdd name
     * cannot tell them apart.
     */
    public static DeviceAdd getOfflineGatewaySubs(String gatewayUuid) {
        // The value from getUuidA is compared by identity with ==. The branch is taken only when
        // getUuidA returns the very object held in UUIDA.ATARWSA3.
        if (UUIDA.getUuidA(gatewayUuid) == UUIDA.ATARWSA3) {
            return new DeviceAdd("热门")
                .add(new DeviceAddSub("ATARS1Aa", "单火一键开关\nRSD-DHKG861A"))
                .add(new DeviceAddSub("ATARS1Ab", "单火二键开关\nRSD-DHKG862A"))
                .add(new DeviceAddSub("ATARS1Ac", "单火三键开关\nRSD-DHKG863A"))

                .add(new DeviceAddSub("ATARS1Ah", "单火一键开关\nRSD-JXDKG861"))
                .add(new DeviceAddSub("ATARS1Ai", "单火二键开关\nRSD-JXDKG862"))
                .add(new DeviceAddSub("ATARS1Aj", "单火三键开关\nRSD-JXDKG863"))

                .add(new DeviceAddSub("ATARS1Bh", "极光一键开关\nRSD-JGO01W"))
                .add(new DeviceAddSub("ATARS1Bi", "极光二键开关\nRSD-JGO02W"))
                .add(new DeviceAddSub("ATARS1Bj", "极光三键开关\nRSD-JGO03W"))
                .add(new DeviceAddSub("ATARS1Bk", "极光四键开关\nRSD-JGO04W"))
                .add(new DeviceAddSub("ATARS2A5", "极光六键开关\nRSD-JGO06W"))

                .add(new DeviceAddSub("ATARS6A1", "随意贴开关\nRSD-SYKG861"))
                .add(new DeviceAddSub("ATARS6A2", "随意贴开关\nRSD-SYKG862"))
                .add(new DeviceAddSub("ATARS6A3", "随意贴开关\nRSD-SYKG863"))

                .add(new DeviceAddSub("ATARS1Ca", "单通道控制器\nRSD-DT001B"))

                .add(new DeviceAddSub("ATARS4A1", "射频窗帘电机"))
                .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM68-2MP"))
                .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM65-2MP"))
                .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-LM100"))
                .add(new DeviceAddSub("ATARS4A5", "梦幻帘套装\nRSD-CLTZ001R"))
                .add(new DeviceAddSub("ATARS4A7", "梦幻帘套装\nRSD-CLTZ002R"))
                .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM35-10"))
                .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM45-20"))
                .add(new DeviceAddSub("ATARS4A9", "香格里拉帘电机\nRSD-AM55-20"))

                .add(new DeviceAddSub("ATARZ6A3", "存在传感器\nRSD-CA001R"))
                ;
        }
        // Default list for every other value. Unlike the ATARWSA3 list, it includes the ATARZ4
        // switches, the ATARZ1A1 socket, the ATARZ5 and ATARZcA1 curtain entries, ATARZbA1 and a
        // set of sensor entries. ATARS4A5, ATARS4A7 and ATARS4A9 appear only in the ATARWSA3 list.
        return new DeviceAdd("热门")
            .add(new DeviceAddSub("ATARZ4A1", "幻影黑一位开关\nRSD-HKG861"))
            .add(new DeviceAddSub("ATARZ4A2", "幻影黑二位开关\nRSD-HKG862"))
            .add(new DeviceAddSub("ATARZ4A3", "幻影黑三位开关\nRSD-HKG863"))

            .add(new DeviceAddSub("ATARZ4A1", "皓沙白一位开关\nRSD-BKG861"))
            .add(new DeviceAddSub("ATARZ4A2", "皓沙白二位开关\nRSD-BKG862"))
            .add(new DeviceAddSub("ATARZ4A3", "皓沙白三位开关\nRSD-BKG863"))

            .add(new DeviceAddSub("ATARZ4A1", "中式金一位开关\nRSD-JKG861"))
            .add(new DeviceAddSub("ATARZ4A2", "中式金二位开关\nRSD-JKG862"))
            .add(new DeviceAddSub("ATARZ4A3", "中式金三位开关\nRSD-JKG863"))

            .add(new DeviceAddSub("ATARZ4A4", "四键开关\nRSD-BKG865A"))

            .add(new DeviceAddSub("ATARS1Aa", "单火一键开关\nRSD-DHKG861A"))
            .add(new DeviceAddSub("ATARS1Ab", "单火二键开关\nRSD-DHKG862A"))
            .add(new DeviceAddSub("ATARS1Ac", "单火三键开关\nRSD-DHKG863A"))

            .add(new DeviceAddSub("ATARS1Ah", "单火一键开关\nRSD-JXDKG861"))
            .add(new DeviceAddSub("ATARS1Ai", "单火二键开关\nRSD-JXDKG862"))
            .add(new DeviceAddSub("ATARS1Aj", "单火三键开关\nRSD-JXDKG863"))

            .add(new DeviceAddSub("ATARS1Bh", "极光一键开关\nRSD-JGO01W"))
            .add(new DeviceAddSub("ATARS1Bi", "极光二键开关\nRSD-JGO02W"))
            .add(new DeviceAddSub("ATARS1Bj", "极光三键开关\nRSD-JGO03W"))
            .add(new DeviceAddSub("ATARS1Bk", "极光四键开关\nRSD-JGO04W"))
            .add(new DeviceAddSub("ATARS2A5", "极光六键开关\nRSD-JGO06W"))

            .add(new DeviceAddSub("ATARS6A1", "随意贴开关\nRSD-SYKG861"))
            .add(new DeviceAddSub("ATARS6A2", "随意贴开关\nRSD-SYKG862"))
            .add(new DeviceAddSub("ATARS6A3", "随意贴开关\nRSD-SYKG863"))

            .add(new DeviceAddSub("ATARS1Ca", "单通道控制器\nRSD-DT001B"))

            .add(new DeviceAddSub("ATARZ1A1", "插座\nRSD-QTCZ86"))
            .add(new DeviceAddSub("ATARZ5A1", "窗帘电机\nRSD-DJ82"))
            .add(new DeviceAddSub("ATARZ5A2", "窗帘电机\nRSD-DJ03AK"))
            .add(new DeviceAddSub("ATARS4A1", "射频窗帘电机"))
            .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM68-2MP"))
            .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-AM65-2MP"))
            .add(new DeviceAddSub("ATARS4A4", "平开帘电机\nRSD-LM100"))

            .add(new DeviceAddSub("ATARZcA1", "卷帘电机\nRSD-CL002"))
            .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM35-10"))
            .add(new DeviceAddSub("ATARS4A3", "卷帘电机\nRSD-AM45-20"))

            .add(new DeviceAddSub("ATARZbA1", "推窗器\nRSD-TC001B"))

            .add(new DeviceAddSub("ATARZ8A1", "温湿度\nRSD-WSD"))
            .add(new DeviceAddSub("ATARZ8A2", "温湿度传感器\nRSD-WSD-005Z"))
            .add(new DeviceAddSub("ATARZ6A1", "人体红外\nRSD-RHW"))//人体红外
            .add(new DeviceAddSub("ATARZ6A2", "人体红外传感\n器RSD-RT-005Z"))
            .add(new DeviceAddSub("ATARZ6A3", "存在传感器\nRSD-CA001R"))
            .add(new DeviceAddSub("ATARZ9A1", "紧急按钮\nRSD-SOS"))
            .add(new DeviceAddSub("ATARZ9A2", "紧急按钮\nRSD-JJ001Z"))
            .add(new DeviceAddSub("ATART4A6", "烟雾传感器\nRSD-YW-005Z"))
            .add(new DeviceAddSub("ATART3A4", "燃气泄漏传感\n器RSD-RQ-005Z"))
            .add(new DeviceAddSub("ATARZ7A1", "门磁\nRSD-MC"))
            .add(new DeviceAddSub("ATARZ7A4", "门磁传感器\nRSD-MC-005Z"))
            .add(new DeviceAddSub("ATART5A2", "水浸传感器\nRSD-SJ005Z"))

            ;
    }

    /**
     * Converts the fixed list from getUnactivatedDeviceSubs into rows bracketed by Top and Bottom.
     * With the three entries listed there, the result has five rows.
     */
    public static List<AddDeviceItem> getUnactivatedDeviceSubItems() {
        List<DeviceAddItem> deviceAddItems = getUnactivatedDeviceSubs();
        if (deviceAddItems == null) return null;
        List<AddDeviceItem> addDeviceItems = new ArrayList<>();
        addDeviceItems.add(new AddDeviceItemTop());
        // Uses the same two-branch conversion as getAddDeviceItems, so header lines in the source
        // list would become Line rows in order.
        for (DeviceAddItem item : deviceAddItems) {
            if (item instanceof DeviceAddSub) {
                DeviceAddSub addSub = (DeviceAddSub) item;
                addDeviceItems.add(new AddDeviceItemSub(addSub));
            } else if (item instanceof DeviceAddLine) {
                DeviceAddLine addLine = (DeviceAddLine) item;
                addDeviceItems.add(new AddDeviceItemLine(addLine));
            }
        }
        addDeviceItems.add(new AddDeviceItemBottom());
        return addDeviceItems;
    }

    /**
     * Builds a new three-entry list on every call. It is typed as DeviceAddItem, so DeviceAddLine
     * headers could sit among the subs and still be converted by getUnactivatedDeviceSubItems.
     */
    public static List<DeviceAddItem> getUnactivatedDeviceSubs() {
        return new ListBuilder<DeviceAddItem>()
            .add(new DeviceAddSub("ATARZ4A1", "幻影黑一位开关\nRSD-HKG861"))
            .add(new DeviceAddSub("ATARZ4A2", "幻影黑二位开关\nRSD-HKG862"))
            .add(new DeviceAddSub("ATARZ4A3", "幻影黑三位开关\nRSD-HKG863"))
            .build();
    }

}
