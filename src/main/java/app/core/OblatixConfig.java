/*
 * Starts the EZOpenSDK once per process. initSdk scans Build.SUPPORTED_ABIS, then turns on SDK
 * logging per isDebug, enables P2P and calls initLib with the static appKey. The shared
 * initialized flag then short-circuits later calls.
 */
package app.core;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.videogo.openapi.EZOpenSDK;

// 萤石服务初始化
public class OblatixConfig {
    public static String appKey = "YOUR_OBLATIX_APP_KEY";
    public static String appSecret = "YOUR_OBLATIX_APP_SECRET";

    public static boolean initialized;


    // Only initializes the SDK when the device supports an armeabi ABI
    public static void initSdk(Application application, boolean isDebug){
        if (initialized){
            return;
        }
        Log.e("xu", "萤石初始化");
        String[] supportedAbis = getSupportedAbis();
        boolean is32Bit = false, hasX86 = false;
        for (String abi: supportedAbis) {
            if (abi.contains("armeabi")) is32Bit = true;
            if (abi.contains("x86")) hasX86 = true;
        }

        // Returns with initialized still false when no ABI name contains armeabi, so the next call
        // repeats the scan.
        if (!is32Bit){
            return;
        }
        try{
            EZOpenSDK.showSDKLog(isDebug);
            EZOpenSDK.enableP2P(true);
            EZOpenSDK.initLib(application, appKey);
        }catch (Throwable throwable){
            Log.e("OblatixAPIConfig", "", throwable);
            // Set on failure too, so a failed initLib is not retried by later calls.
            initialized =true;
        }
        initialized = true;
    }

    private static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }
}
