// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). initLib makes the instance (getInstance is null
// before, as the app checks); the access token is kept. Probing and adding a camera ask the Ezviz
// cloud at the ys.url setting (the cloud stand-in) with the token; its error codes come back as the
// SDK's (in the probe's result or thrown). A camera in Wi-Fi pairing mode (cameraInPairing, for
// tests, with its verify code and the network it can see) hears the next sound-wave configuration:
// with that network's name and password it reports itself on the Wi-Fi, then on the platform,
// online at the Ezviz cloud stand-in (a wrong password: never);
// one in access-point pairing mode (cameraInApPairing) does the same through its hotspot, by the
// access-point configuration's callback (com.oblatix.sdk.configwifi codes). The device list is the
// token user's cameras as the cloud lists them (the shared list is empty), each with whether it has
// pan/tilt as the cloud lists it; a player plays a camera that list gave as online. Pan/tilt commands
// (controlPTZ) go to the camera through the cloud, which refuses them for a camera without pan/tilt.
// Every other cloud or device operation throws a BaseException with NO_CLOUD.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;
import com.oblatix.sdk.configwifi.EZConfigWifiInfoEnum;
import com.videogo.wificonfig.APWifiConfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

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

    /** Serials of the cameras the last device list gave as online. */
    private final Set<String> online = new CopyOnWriteArraySet<>();

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        List<EZDeviceInfo> list = new ArrayList<>();
        if (accessToken == null) return list;
        for (JsonElement e : call("/api/lapp/device/list", "pageStart=" + pageIndex + "&pageSize=" + pageSize).getAsJsonArray("data")) {
            JsonObject camera = e.getAsJsonObject();
            EZDeviceInfo device = new EZDeviceInfo(camera.get("deviceSerial").getAsString(),
                    camera.get("deviceName").getAsString(), camera.get("status").getAsInt(),
                    camera.has("supportPTZ") && camera.get("supportPTZ").getAsInt() == 1);
            if (device.getStatus() == 1) online.add(device.getDeviceSerial());
            else online.remove(device.getDeviceSerial());
            list.add(device);
        }
        return list;
    }

    boolean isOnline(String deviceSerial) {
        return online.contains(deviceSerial);
    }

    public List<EZDeviceInfo> getSharedDeviceList(int pageIndex, int pageSize) throws BaseException {
        return new ArrayList<>();
    }

    /** Posts the form to the Ezviz cloud's open API; a code other than 200 is thrown. */
    public JsonObject call(String path, String form) throws BaseException {
        JsonObject answer;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("ys.url", "https://open.ys7.com") + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("accessToken=" + URLEncoder.encode(String.valueOf(accessToken), "UTF-8") + "&" + form).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw noCloud();
        }
        String code = answer.get("code").getAsString();
        if (!"200".equals(code)) {
            throw new BaseException(answer.get("msg").getAsString(), Integer.parseInt(code));
        }
        return answer;
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        call("/api/lapp/device/add", "deviceSerial=" + deviceSerial + "&validateCode=" + verifyCode);
        return true;
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        throw noCloud();
    }

    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        throw noCloud();
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        return probeDeviceInfo(deviceSerial, null);
    }

    /** What the cloud knows of the serial; its refusal is kept in the result, not thrown. */
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial, String deviceType) throws BaseException {
        try {
            call("/api/lapp/device/probe", "deviceSerial=" + deviceSerial);
            return new EZProbeDeviceInfo(deviceSerial, null);
        } catch (BaseException e) {
            return new EZProbeDeviceInfo(deviceSerial, e);
        }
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

    /**
     * Starts or stops turning the camera through the Ezviz cloud (ptz/start, ptz/stop; direction as
     * the open API numbers it: 0 up, 1 down, 2 left, 3 right); the cloud's refusal is thrown.
     */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action, int speed) throws BaseException {
        int direction = command == EZConstants.EZPTZCommand.EZPTZCommandUp ? 0
                : command == EZConstants.EZPTZCommand.EZPTZCommandDown ? 1
                : command == EZConstants.EZPTZCommand.EZPTZCommandLeft ? 2 : 3;
        String path = action == EZConstants.EZPTZAction.EZPTZActionSTART ? "/api/lapp/device/ptz/start" : "/api/lapp/device/ptz/stop";
        call(path, "deviceSerial=" + deviceSerial + "&channelNo=" + cameraNo + "&direction=" + direction + "&speed=" + speed);
        return true;
    }

    /** Pictures are encrypted by the camera; with no camera there is nothing to decrypt. */
    public byte[] decryptData(byte[] data, String verifyCode) {
        return null;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial);
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(this, null);
    }

    /** The cameras waiting in Wi-Fi pairing mode: serial, and the network (name, password) each can see and its verify code. */
    private static final Map<String, String[]> pairing = new ConcurrentHashMap<>();
    private Thread configuring;

    /** A camera with this serial and verify code waits in Wi-Fi pairing mode, in reach of this network (for tests). */
    public static void cameraInPairing(String serial, String verifyCode, String ssid, String password) {
        pairing.put(serial, new String[]{ssid, password, verifyCode});
    }

    /**
     * Sound-wave/broadcast provisioning: each camera in pairing mode that can see the network sent,
     * with that password, joins it and is found (on the Wi-Fi, then on the platform, where it is
     * online at the Ezviz cloud stand-in).
     */
    public synchronized void startConfigWifi(Context context, String ssid, String password, DeviceDiscoveryListener listener) {
        if (ssid == null || ssid.isEmpty()) return;
        configuring = new Thread(() -> {
            try {
                for (String serial : pairing.keySet()) {
                    String[] network = pairing.get(serial);
                    if (network == null || !ssid.equals(network[0]) || !network[1].equals(password)) continue;
                    Thread.sleep(300);
                    listener.onDeviceFound(new DeviceInfo(serial, DeviceInfo.State.WIFI));
                    Thread.sleep(300);
                    pairing.remove(serial);
                    cloud.CameraPaths.cameraOnline(serial, network[2]);
                    listener.onDeviceFound(new DeviceInfo(serial, DeviceInfo.State.PLAT));
                }
            } catch (InterruptedException stopped) {
                // configuration stopped
            }
        }, "ezviz-config-wifi");
        configuring.setDaemon(true);
        configuring.start();
    }

    public synchronized void stopConfigWiFi() {
        if (configuring != null) configuring.interrupt();
        configuring = null;
    }

    /** Cameras waiting in access-point pairing mode: serial, and its verify code and the network (name, password) it can see. */
    private static final Map<String, String[]> apPairing = new ConcurrentHashMap<>();
    private Thread apConfiguring;

    /** A camera with this serial and verify code opens its access point, in reach of this network (for tests). */
    public static void cameraInApPairing(String serial, String verifyCode, String ssid, String password) {
        apPairing.put(serial, new String[]{verifyCode, ssid, password});
    }

    /**
     * Access-point provisioning: the camera in access-point pairing mode whose hotspot this is (its
     * name ends in its serial, its password in its verify code) takes the network (onSuccess); with
     * that network's name and password it joins it and reaches the platform (onInfo
     * CONNECTED_TO_PLATFORM, online at the Ezviz cloud stand-in); a wrong password: never.
     */
    public synchronized void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
                                                       String apSsid, String apPassword, boolean autoConnect,
                                                       APWifiConfig.APConfigCallback callback) {
        String[] camera = deviceSerial == null ? null : apPairing.get(deviceSerial);
        if (camera == null || !camera[0].equals(verifyCode) || apSsid == null || !apSsid.endsWith(deviceSerial)
                || apPassword == null || !apPassword.endsWith(camera[0])) {
            return;
        }
        apConfiguring = new Thread(() -> {
            try {
                Thread.sleep(300);
                callback.onSuccess();
                if (!camera[1].equals(ssid) || !camera[2].equals(password)) return;
                Thread.sleep(300);
                apPairing.remove(deviceSerial);
                cloud.CameraPaths.cameraOnline(deviceSerial, verifyCode);
                callback.onInfo(EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code, EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.name());
            } catch (InterruptedException stopped) {
                // configuration stopped
            }
        }, "ezviz-ap-config-wifi");
        apConfiguring.setDaemon(true);
        apConfiguring.start();
    }

    public synchronized void stopAPConfigWifiWithSsid() {
        if (apConfiguring != null) apConfiguring.interrupt();
        apConfiguring = null;
    }
}
