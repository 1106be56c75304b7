/*
 * Builds a cloud-list thumbnail URL by appending x=200, plus a decodekey carrying the verify code
 * when the encryption flag is non-empty.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.text.TextUtils;

public class EzRemoteUtils {

    public static String getCloudListItemPicUrl(String url, String encryptOrNot, String verifyCode) {
        boolean isPwdEncrypt = !TextUtils.isEmpty(encryptOrNot);
        String picUrl;
        if (isPwdEncrypt) {
            //加密账号
            picUrl = url + "&x=200&decodekey=" + verifyCode;
        } else {
            picUrl = url + "&x=200";
        }
        return picUrl;
    }

}
