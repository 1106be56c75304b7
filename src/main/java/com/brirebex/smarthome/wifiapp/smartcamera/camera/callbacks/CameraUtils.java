/*
 * Static helpers for camera code. They decode zero-terminated byte fields into strings, reject a
 * CameraModel that lacks a uid, password or account, and check lists, maps and argument arrays for
 * emptiness while treating null as empty.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.List;
import java.util.Map;

public class CameraUtils {

    /**
     * Stops at the first zero byte and casts each earlier byte to a char, so only single-byte
     * characters decode as expected. If there is no zero byte, the whole array is used.
     */
    public static String bytesToString(byte[] cs){
        StringBuilder builder = new StringBuilder();
        for (byte c : cs) {
            if (c == 0)break;
            builder.append((char)c);
        }
        return builder.toString();
    }


    /**
     * Check cameramodel
     * @param cameraModel Mode
     */
    public static void checkCameraModel(CameraModel cameraModel) {
        // Throws IllegalArgumentException when the model is null or any of the three values is
        // null or empty.
        boolean isEmpty = cameraModel == null || hasEmptyString(
                cameraModel.getDevUid(),
                cameraModel.getViewPwdWithDef(),
                cameraModel.getViewAccountWithDef()
        );
        if (isEmpty){
            throw new IllegalArgumentException("CameraModel为空，或者（uid,pwd,account）中有一个字段为空");
        }
    }

    /**
     * 列表是否为空
     * @param list : List
     * @return : Empty
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Map是否为空
     * @param map : Map
     * @return : Empty Map
     */
    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 检查所有单元是否为空
     * @param args : All Object
     * @return : Empty
     */
    public static boolean allNull(Object... args) {
        // A null or empty argument array counts as all null and returns true.
        if (args != null) {
            for (Object arg : args) {
                if (arg != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否有为""的字符串
     * @param pars : Source string
     * @return 是否有空字符串
     */
    private static boolean hasEmptyString(String... pars) {
        for (String str : pars) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }
}
