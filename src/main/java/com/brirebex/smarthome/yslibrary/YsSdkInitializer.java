/*
 * Holds the SDK credentials and server URLs as mutable statics and starts the video SDK. initSdk
 * first requires some supported ABI containing "armeabi"; without one it returns without doing
 * anything. With a supported ABI it checks the phone-state permission: if the check passes it sets
 * logging and P2P, calls initLib with appKey and points the API at openUrl and authUrl; otherwise
 * it subscribes SdkInitCallback to a permission stream, which calls initSdk again with the same
 * arguments when true arrives. SignedParamsBuilder also reads appKey and appSecret from here.
 */
package com.brirebex.smarthome.yslibrary;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;
import com.videogo.util.LogUtil;

public class YsSdkInitializer {


    //萤石开发者平台地址，国内公有云
    public static String openUrl = "https://open.ys7.com";


    //认证地址，国内公有云
    public static String authUrl = "https://auth.ys7.com";

    //帐号申请的appKey
    public static String appKey = "YOUR_APP_KEY";

    //帐号申请的appSecret
    public static String appSecret = "YOUR_APP_SECRET";


    /**
     * 初始化萤石SDK，仅在支持armeabi的设备上进行；
     * 未授予READ_PHONE_STATE权限时先申请权限，授权后再初始化
     *
     * @param application 应用
     * @param deubg       是否输出SDK日志
     */
    public static void initSdk(Application application, boolean deubg) {

        //检查硬件是否支持
        String[] supportedAbis = getSupportedAbis();
        // Any single match is enough; "armeabi-v7a" matches, while "arm64-v8a" does not contain
        // "armeabi".
        boolean support = false;
        for (String abi : supportedAbis) {
            if (abi.contains("armeabi")) {
                support = true;
            }
        }
        if (support) {
            RxPermissions rxPermissions = RxPermissions.getInstance(application);
            // The boolean returned here chooses between initializing now and going through the
            // permission stream.
            boolean hasPermission = rxPermissions.a(Manifest.permission.READ_PHONE_STATE);
            if (hasPermission) {
                //初始化sdk
                EZOpenSDK.showSDKLog(deubg);
                // Failures during setup are caught and printed, so initSdk returns normally even
                // when initialization fails.
                try {
                    LogUtil.DEBUG = deubg;
                    //设置是否支持P2P取流,详见api
                    EZOpenSDK.enableP2P(true);
                    // appKey is read at call time, so it must hold the real key before initSdk
                    // runs.
                    EZOpenSDK.initLib(application, appKey, "");
                    // Server URLs are set only after initLib, using the current static values.
                    EzvizAPI.getInstance().setServerUrl(openUrl, authUrl);

                } catch (Exception e) {
                    // The message is printed with the exception text before the stack trace.
                    System.out.println("OblatixAPIConfig.initSdk##" + e.getMessage());
                    e.printStackTrace();
                }
            } else {

                //高危权限申请，授权后重新初始化
                rxPermissions
                        .b(new String[]{Manifest.permission.READ_PHONE_STATE})
                        .subscribe(SdkInitCallback.create(application, deubg), ThrowableLogger.getInstance());
            }
        }


    }



    /**
     * 获取设备的abis
     */
    private static String[] getSupportedAbis() {
        String[] supportedAbis = null;
        // SUPPORTED_ABIS exists from Lollipop on; older devices only expose the primary and
        // secondary ABI fields.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportedAbis = Build.SUPPORTED_ABIS;
        } else {
            supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        return supportedAbis;
    }
}
