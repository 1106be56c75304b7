package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

public class ParseUtils {

    /**
     * 转换int
     * @param value 要转换的值
     * @param defaultValue 转换失败时的默认值
     * @return 转换结果
     */
    public static int parseIntOrDefault(String value, int defaultValue){
        int result = defaultValue;

        try {
            // Null or empty input keeps the default.
            if(!TextUtils.isEmpty(value)){
                result = Integer.parseInt(value);
            }

        }catch (NumberFormatException e){
            //ignore
        }
        return result;
    }
}
