/*
 * Holds the three values sent to a version-check call, ostype, category and oldversioncode, and
 * the String constants callers pick them from. The private ATARWBA2_ and ATARWBB5_ codes reach
 * callers only through the two public arrays, indexed by the INDEX_CATEGORY_ constants.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 检查版本
 */
public class CheckAppVersionRequest {

    public static final String OSTYPE_ANDROID = "1";
    public static final String OSTYPE_IOS = "2";
    public static final String OSTYPE_OTHER = "3";

    // 类型 0|失效 1|手机版本 2|pad版本 3|IOS热更新
    public static final String CATEGORY_ANDROID_PHONE_APK = "1";
    public static final String CATEGORY_ANDROID_PAD_APK = "2";
    public static final String CATEGORY_IOS_CODE_HOTUPDATE = "3";
    public static final String CATEGORY_ANDROID_WIFI_PHONE_APK = "31";

    public static final int INDEX_CATEGORY_HouseKeeper = 0;// 智联管家
    public static final int INDEX_CATEGORY_DevManager = 1;
    public static final int INDEX_CATEGORY_FIRMWARE = 2;// 智联管家固件，控制设备用

    private static final String ATARWBA2_HouseKeeper = "38";
    private static final String ATARWBA2_DevManager = "37";
    private static final String ATARWBA2_FIRMWARE = "39";
    private static final String ATARWBB5_HouseKeeper = "70";
    private static final String ATARWBB5_DevManager = "69";
    private static final String ATARWBB5_FIRMWARE = "76";

    /**
     * Index with INDEX_CATEGORY_ values: CATEGORY_ATARWBA2[INDEX_CATEGORY_FIRMWARE] is element 2,
     * "39", and CATEGORY_ATARWBB5[INDEX_CATEGORY_HouseKeeper] is element 0, "70".
     */
    public static final String[] CATEGORY_ATARWBA2 = {ATARWBA2_HouseKeeper, ATARWBA2_DevManager, ATARWBA2_FIRMWARE};
    /**
     * Same order as CATEGORY_ATARWBA2, so one index picks the matching code from either array,
     * e.g. index 1 gives "37" or "69".
     */
    public static final String[] CATEGORY_ATARWBB5 = {ATARWBB5_HouseKeeper, ATARWBB5_DevManager, ATARWBB5_FIRMWARE};

    public static final String AUTO_CHECK_APP_VERSION = "auto_check_app_version";

    public String ostype;    //	操作系统类型 	String	必填字段，1|Android 2|IOS 3|其他
    /**
     * Kept as a String, so pass one of the CATEGORY_ constants or an element of the two arrays.
     */
    public String category;    //	类型 0|失效 1|手机版本 2|pad版本 3|IOS热更新	 		Integer	必填字段
    public String oldversioncode;//	当前版本	String	必填字段

    /**
     * Leaves all three fields null.
     */
    public CheckAppVersionRequest() {
    }

    /**
     * @param ostype         操作系统类型, 1|Android,2|IOS,3|其他 {@link #OSTYPE_ANDROID}
     * @param category       类型0|失效 1|手机版本 2|pad版本 3|IOS热更新	 	 	 {@link #CATEGORY_ANDROID_PHONE_APK}
     * @param oldversioncode 当前版本	String	必填字段
     */
    public CheckAppVersionRequest(String ostype, String category, String oldversioncode) {
        this.ostype = ostype;
        this.category = category;
        this.oldversioncode = oldversioncode;
    }

    @Override
    public String toString() {
        return "CheckAppVersionRequest{" +
                "ostype='" + ostype + '\'' +
                ", category='" + category + '\'' +
                ", oldversioncode='" + oldversioncode + '\'' +
                '}';
    }
}
