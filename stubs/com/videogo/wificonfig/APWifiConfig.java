// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt).

package com.videogo.wificonfig;

public class APWifiConfig {

    public interface APConfigCallback {
        void onInfo(int code, String message);

        void onSuccess();

        void OnError(int code);
    }
}
