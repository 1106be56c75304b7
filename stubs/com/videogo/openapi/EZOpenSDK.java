// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). initLib makes the instance (getInstance is null
// before, as the app checks); the access token is kept. With no Ezviz cloud the device lists are
// empty and every cloud or device operation throws a BaseException with NO_CLOUD.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.wificonfig.APWifiConfig;

import java.util.ArrayList;
import java.util.List;

public class EZOpenSDK {
    /** The code of every cloud or device call here: no Ezviz cloud on this machine. */
    public static final int NO_CLOUD = -1;

    private static EZOpenSDK instance;
    private static boolean showLog;
    private static boolean p2p;

    private final Application application;
    private final String appKey;
    private String accessToken;

    private EZOpenSDK(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK(application, appKey);
        return true;
    }

    public static boolean initLib(Application application, String appKey, String loadLibraryAbsPath) {
        return initLib(application, appKey);
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    private static BaseException noCloud() {
        return new BaseException("Ezviz cloud not available", NO_CLOUD);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(accessToken, 0);
    }

    public void logout() {
        accessToken = null;
    }

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        return new ArrayList<>();
    }

    public List<EZDeviceInfo> getSharedDeviceList(int pageIndex, int pageSize) throws BaseException {
        return new ArrayList<>();
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        throw noCloud();
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        throw noCloud();
    }

    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        throw noCloud();
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        throw noCloud();
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial, String deviceType) throws BaseException {
        throw noCloud();
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus status) throws BaseException {
        throw noCloud();
    }

    public boolean setDeviceEncryptStatus(String deviceSerial, String verifyCode, boolean encrypt) throws BaseException {
        throw noCloud();
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        throw noCloud();
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        throw noCloud();
    }

    public boolean formatStorage(String deviceSerial, int partitionIndex) throws BaseException {
        throw noCloud();
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action, int speed) throws BaseException {
        throw noCloud();
    }

    /** Pictures are encrypted by the camera; with no camera there is nothing to decrypt. */
    public byte[] decryptData(byte[] data, String verifyCode) {
        return null;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer();
    }

    /** Sound-wave/broadcast provisioning: no camera listens, so the listener hears nothing. */
    public void startConfigWifi(Context context, String ssid, String password, DeviceDiscoveryListener listener) {
    }

    public void stopConfigWiFi() {
    }

    /** Access-point provisioning: no camera's access point exists, so the callback hears nothing. */
    public void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
                                          String apSsid, String apPassword, boolean autoConnect,
                                          APWifiConfig.APConfigCallback callback) {
    }

    public void stopAPConfigWifiWithSsid() {
    }
}
