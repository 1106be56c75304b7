// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). A camera's firmware version state.
package com.videogo.openapi.bean;

public class EZDeviceVersion {
    private String currentVersion;
    private int isNeedUpgrade;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getIsNeedUpgrade() {
        return isNeedUpgrade;
    }
}
