// Stand-in for the camera SDK's Wi-Fi configuration progress codes (com.oblatix.sdk.configwifi;
// not in the sources and not served by any registry): only the step the app reads, which
// EZOpenSDK's access-point configuration reports when a camera in access-point pairing mode
// reaches the platform.
package com.oblatix.sdk.configwifi;

public enum EZConfigWifiInfoEnum {
    CONNECTED_TO_PLATFORM(1);

    public final int code;

    EZConfigWifiInfoEnum(int code) {
        this.code = code;
    }
}
