/*
 * Small helpers for null and empty checks, converting a zero-terminated byte buffer to a String,
 * and validating a CameraModel before use.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.utils;

import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.List;
import java.util.Map;

public class CheckUitls {
    /**
     * Stops at the first zero byte, or takes the whole array if none. Each byte is cast straight
     * to char without charset decoding, so a negative byte such as -1 becomes U+FFFF.
     */
    public static String getString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            if (b != 0x00) {
                builder.append((char) b);
            } else {
                break;
            }
        }
        return builder.toString();
    }

    /**
     * Returns true for a null array, for zero arguments, or when every argument is null.
     */
    public static boolean isAllNull(Object... args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg != null) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <K, V> boolean isEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Returns true as soon as one string is null or empty.
     */
    private static boolean isOneEmpty(String... strings) {
        boolean isOneEmpty = false;
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                isOneEmpty = true;
                break;
            }
        }
        return isOneEmpty;
    }

    public static void checkParams(CameraModel cameraModel) {
        // The WithDef getters never return empty, so only a null model or an empty or null uid
        // triggers the exception.
        boolean check = cameraModel == null || isOneEmpty(cameraModel.getDevUid(), cameraModel.getViewPwdWithDef(), cameraModel.getViewAccountWithDef());
        if (check) {
            throw new IllegalArgumentException("CameraModel为空，或者（uid,pwd,account）中有一个字段为空");
        }
    }

}
