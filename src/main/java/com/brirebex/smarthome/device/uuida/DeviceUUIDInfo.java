/*
 * Wraps a device record from IDeviceInfo and derives from it the zone text, an unactivated flag
 * and a BaseUUIDAInfo subtype. The constructor looks the uuid up as a UUIDA and picks the info
 * class by the UUIDA's linkType, and for link type 2 by the exact UUIDA. The accessors read
 * through deviceInfo or uuidaInfo and return null or false when either is missing, so an instance
 * from the empty constructor or from an unknown uuid stays usable.
 */
package com.brirebex.smarthome.device.uuida;

import android.text.TextUtils;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.CameraUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.FenmenoUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.VelleDexUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.S433UUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.YsCameraUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.ZigbeeUUIDAInfo;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

import util2.RoomInfo;

/**
 * @desc 描述 设备UUIDA相关信息
 */
public class DeviceUUIDInfo {

    public IDeviceInfo deviceInfo;

    /**
     * When non-empty, deviceName() returns this value instead of the name from deviceInfo.
     */
    public String deviceName;

    /**
     * 区域
     */
    public String zoneText;

    /**
     * True only when ext4 is exactly "1"; setUnactivated can change it later.
     */
    private boolean unactivated;

    /**
     * UUIDA信息
     */
    public BaseUUIDAInfo uuidaInfo;

    public DeviceUUIDInfo() {
    }

    /**
     * A null deviceInfo leaves every field unset and unactivated false.
     */
    public DeviceUUIDInfo(IDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        this.deviceInfo = deviceInfo;
        this.zoneText = deviceInfo.ext3();

        // A null, empty or any other ext4 value counts as activated.
        if (!TextUtils.isEmpty(deviceInfo.ext4()) && TextUtils.equals(deviceInfo.ext4(), "1")) {
            unactivated = true;
        } else {
            unactivated = false;
        }

        String uuid = deviceInfo.uuid();
        UUIDA uuida = UUIDA.getUuidA(uuid);
        // A uuid with no matching UUIDA leaves uuidaInfo null, so getUUIDA, getCameraSnid and
        // getSteams return null and isUUida returns false.
        if (uuida == null) {
            return;
        }
        // Link types not listed, such as 3, match no case and leave uuidaInfo null.
        switch (uuida.linkType) {
            case 4: { // zigbee
                this.uuidaInfo = new ZigbeeUUIDAInfo(uuid);
                break;
            }
            case 5:
            case 6:
            case 8: { // 433
                this.uuidaInfo = new S433UUIDAInfo(uuid);
                break;
            }
            case 1: { // wifi设备
                this.uuidaInfo = new WifiUUIDAInfo(uuid);
                break;
            }
            case 7:
            case 9: {
                this.uuidaInfo = new BaseUUIDAInfo(uuid);
                break;
            }

            // Link type 2 is split by the exact UUIDA; any value not named here still gets a
            // BaseUUIDAInfo.
            case 2: {
                if (UUIDA.ATARW3A1 == uuida
                        || UUIDA.ATARW3A2 == uuida) { // 猫眼
                    this.uuidaInfo = new FenmenoUUIDAInfo(uuid);
                } else if (UUIDA.ATARW4A1 == uuida
                        || UUIDA.ATARW4A4 == uuida) { // 摄像头
                    this.uuidaInfo = new CameraUUIDAInfo(uuid);
                } else if (UUIDA.ATARW4A2 == uuida
                        || UUIDA.ATARW4A3 == uuida
                        || UUIDA.ATARW4A5 == uuida
                        || UUIDA.ATARW4A6 == uuida) {
                    this.uuidaInfo = new YsCameraUUIDAInfo(uuid);
                } else if (UUIDA.ATARWAA1 == uuida) { // 音乐盘
                    this.uuidaInfo = new VelleDexUUIDAInfo(uuid);
                } else if (UUIDA.ATARWBA1 == uuida
                        || UUIDA.ATARWBA2 == uuida
                        || UUIDA.ATARWBB5 == uuida
                ) {
                    this.uuidaInfo = new BaseUUIDAInfo(uuid);
                } else {
                    this.uuidaInfo = new BaseUUIDAInfo(uuid);
                }
                break;
            }
        }
    }

    public UUIDA getUUIDA() {
        if (uuidaInfo != null && uuidaInfo.uuida != null) {
            return uuidaInfo.uuida;
        }
        return null;
    }

    /**
     * Decoding the zone text is left to RoomInfo.decodeArea; a null zoneText is passed through as
     * it is.
     */
    public String getZoneName() {
        return RoomInfo.decodeArea(zoneText);
    }

    /**
     * Compares by identity. With no uuidaInfo it returns false even for a null argument, while an
     * info whose uuida is null makes isUUida(null) return true.
     */
    public boolean isUUida(UUIDA uuida) {
        if (uuidaInfo == null) {
            return false;
        }
        return uuidaInfo.uuida == uuida;
    }

    public String deviceName() {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }
        return deviceInfo == null ? null : deviceInfo.deviceName();
    }

    public String getCameraSnid() {
        if (uuidaInfo == null || uuidaInfo.uuida == null) {
            return null;
        }
        return uuidaInfo.cameraSnid();
    }

    public String getDeviceId() {
        if (deviceInfo != null) {
            return deviceInfo.deviceId();
        }
        return null;
    }

    /**
     * Builds a new list on each call; the result is null when any link from uuidaInfo to steams is
     * missing, and empty when no element is an ISteamInfo.
     */
    public List<ISteamInfo> getSteams() {
        if (uuidaInfo != null && uuidaInfo.uuida != null && uuidaInfo.uuida.steams != null) {
            // Only the streams that are ISteamInfo; the older stream enums are not.
            List<ISteamInfo> steams = new ArrayList<>();
            for (Object steam : uuidaInfo.uuida.steams) {
                if (steam instanceof ISteamInfo) {
                    steams.add((ISteamInfo) steam);
                }
            }
            return steams;
        }
        return null;
    }

    /**
     * Prefers the uuid from deviceInfo and falls back to the one held by uuidaInfo.
     */
    public String getUuid() {
        if(deviceInfo!=null){
            return deviceInfo.uuid();
        }
        if(uuidaInfo!=null){
            return uuidaInfo.uuid();
        }
        return null;
    }

    public boolean isUnactivated() {
        return unactivated;
    }

    public void setUnactivated(boolean unactivated) {
        this.unactivated = unactivated;
    }

    public static boolean isEmptyZone(String zoneText) {
        if (TextUtils.isEmpty(zoneText)) {
            return true;
        }
        String[] ss = zoneText.split("@#!#@");
        if (ss.length <= 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否是PFK设备
     * @return true 是 PFK设备
     */
    public boolean isPfkDevice(){
        // getUUIDA is called again for each comparison; a null UUIDA matches none of the listed
        // constants, so the method returns false.
        if (getUUIDA() == UUIDA.ATARWZA6
                || getUUIDA() == UUIDA.ATARS4A2
                || getUUIDA() == UUIDA.ATARS1C1
                || getUUIDA() == UUIDA.ATARS1C2
                || getUUIDA() == UUIDA.ATARS1C3
                || getUUIDA() == UUIDA.ATARWAC1
                || getUUIDA() == UUIDA.ATARWAC2
                || getUUIDA() == UUIDA.ATARZ5C1
                || getUUIDA() == UUIDA.ATARS1C4
                || getUUIDA() == UUIDA.ATARWLC1
                || getUUIDA() == UUIDA.ATARWLC2
                || getUUIDA() == UUIDA.ATARWLC3
                || getUUIDA() == UUIDA.ATARZ8C1
                || getUUIDA() == UUIDA.ATARZeC1
                || getUUIDA() == UUIDA.ATARZeC2
                || getUUIDA() == UUIDA.ATARZeC3
                || getUUIDA() == UUIDA.ATARZeC4
        ) {
            return true;
        }
        return false;
    }


    /**
     * Only deviceInfo and uuidaInfo are printed, under the label UUIDADeviceInfo.
     */
    @Override
    public String toString() {
        return "UUIDADeviceInfo{" +
                "deviceInfo=" + deviceInfo +
                ", uuidaInfo=" + uuidaInfo +
                '}';
    }
}
