/*
 * Numbers the infrared appliance types from 1 to 9, with display names and per-type JSON paths. It
 * maps the codes 1 to 7 to names so getTypeString can look them up. TYPE_UNKNOW and TYPE_ADD have
 * no entry in that map, and no path constant exists for types 7 to 9.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import androidx.collection.ArrayMap;

public class MeldaDorType {

    public final static int TYPE_TV = 1;
    public final static String TYPE_TV_NAME = "电视";
    public final static String TV_COMMONJSON = "app/tv.json";
    public final static int TYPE_AIR = 2;
    public final static String TYPE_AIR_NAME = "空调";
    public final static String AIR_COMMONJSON = "app/air.json";
    public final static int TYPE_STB = 3;
    public final static String STB_COMMONJSON = "app/stb.json";
    public final static String TYPE_STB_NAME = "机顶盒";
    public final static int TYPE_NET_STB = 4;
    public final static String TYPE_NET_STB_NAME = "网络机顶盒";
    public final static String NETSTB_COMMONJSON = "app/net_stb.json";
    public final static int TYPE_PROJECTOR = 5;
    public final static String TYPE_PROJECTOR_NAME = "投影仪";
    public final static String PROJECTOR_COMMONJSON = "app/projector.json";
    public final static int TYPE_DVD = 6;
    public final static String TYPE_DVD_NAME = "DVD";
    public final static String DVD_COMMONJSON = "app/dvd.json";

    //自定义
    public final static int TYPE_CUSTOM = 7;
    public final static String TYPE_CUSTOM_NAME = "自定义";

    public final static int TYPE_UNKNOW = 8;

    public final static int TYPE_ADD = 9;
    public final static String TYPE_ADD_NAME = "添加";


    public static ArrayMap<Integer, String> typeStrMap = new ArrayMap<>();

    static {
        // The names here are repeated as literals instead of using the *_NAME constants, so
        // renaming a constant leaves this map unchanged.
        typeStrMap.put(1, "电视");
        typeStrMap.put(2, "空调");
        typeStrMap.put(3, "机顶盒");
        typeStrMap.put(4, "网络机顶盒");
        typeStrMap.put(5, "投影仪");
        typeStrMap.put(6, "DVD");
        typeStrMap.put(7, "自定义");

    }


    public static String getTypeString(int type) {
        // Example: 2 gives "空调", while 8, 9 or any code outside 1 to 7 gives null.
        if (typeStrMap.containsKey(type)) {
            return typeStrMap.get(type);
        }

        return null;
    }

}
