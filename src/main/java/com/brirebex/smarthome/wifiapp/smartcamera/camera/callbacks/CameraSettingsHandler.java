/*
 * Turns IOCTRL responses from a camera into stored settings and callbacks. onCommandReceived
 * switches on the response type. Acknowledgements of set commands read byte 0, where 0 means
 * success, and go to the single FeatureToggleListener controller. State reports parse fields from
 * the payload and check their range. They then write the values into the shared CameraDevInfo and
 * pass them, with readable text, to every registered CameraEventListener. The controller, devInfo
 * and listeners may each be absent and are then skipped, so setDevInfo, setController and
 * addListener must run before responses arrive for their updates to be seen. Payloads shorter than
 * a case needs are ignored.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FeatureToggleListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.tutk.IOTC.Packet;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingsHandler {

    /**
     * Settings object that the report cases update in place. It is package-private and may be
     * null.
     */
    CameraDevInfo devInfo;

    /**
     * Created lazily by addListener and null until the first listener is added.
     */
    private List<CameraEventListener> listeners;

    /**
     * Receives the success flags for set commands. Only one is held at a time, and setController
     * replaces it.
     */
    private FeatureToggleListener controller;

    /**
     * 监听IOCTRL事件，更新设置并传递变化的事件
     * @param type IOCTRL类型
     * @param data IOCTRL数据
     */
    public void onCommandReceived(int type, byte[] data) {
        switch (type) {
            // 设置录像模式
            case 785:
                // Set acknowledgements like this one need only byte 0, where 0 means the camera
                // accepted the change.
                if (controller != null && hasLength(data, 1)) {
                    controller.onRecordModeResult(data[0] == 0);
                }
                break;
            // 录像模式
            case 787:
                if (!hasLength(data, 8)) {
                    break;
                }
                // Record mode is a little-endian int at bytes 4 to 7. Only 0, 1 and 2 are
                // accepted; any other value leaves devInfo and the listeners untouched.
                int recordType = Packet.byteArrayToInt_Little(data, 4);
                if (recordType >= 0 && recordType <= 2) {
                    if (devInfo != null) {
                        devInfo.recordType = recordType;
                    }
                    if (listeners != null && !listeners.isEmpty()) {
                        for (CameraEventListener tl : listeners) {
                            // Recording counts as enabled for every mode except 0.
                            tl.onRecordInfo(recordType != 0, recordType, getRecordModeText(recordType));
                        }
                    }
                }
                break;
            // 设置清晰度
            case 801:
                if (controller != null && hasLength(data, 1)) {
                    controller.onVideoQualityResult(data[0] == 0);
                }
                break;
            // 设备视频质量控制
            case 803:
                if (!hasLength(data, 5)) {
                    break;
                }
                // The quality level is the single byte at index 4. Because a byte is signed, raw
                // values above 127 read as negative and fail the 0 to 5 check.
                byte qualityMode = data[4];
                if (qualityMode >= 0 && qualityMode <= 5) {
                    if (devInfo != null) {
                        devInfo.videoQuality = qualityMode;
                    }
                    if (listeners != null && !listeners.isEmpty()) {
                        for (CameraEventListener tl : listeners) {
                            tl.onVideoQualityInfo(qualityMode, getQualityText(qualityMode));
                        }
                    }
                }
                break;
            // 设置灵敏度
            case 805:
                if (controller != null && hasLength(data, 1)) {
                    controller.onMotionDetectResult(data[0] == 0);
                }
                break;
            // 灵敏度
            case 807:
                if (!hasLength(data, 8)) {
                    break;
                }
                // Sensitivity is stored and reported without a range check. Listeners get the
                // enabled flag only for 1 to 100, so 0 reports as disabled.
                int sensitivity = Packet.byteArrayToInt_Little(data, 4);
                if (devInfo != null) {
                    devInfo.sensitivity = sensitivity;
                }
                if (listeners != null && !listeners.isEmpty()) {
                    for (CameraEventListener tl : listeners) {
                        tl.onMotionDetectInfo(sensitivity > 0 && sensitivity <= 100, sensitivity,
                                getSensitivityText(sensitivity));
                    }
                }
                break;
            // 摄像机信息
            case 817:
                // Layout: bytes 0-15 hold the model text, 16-31 the version text, 32-35 the
                // version int, 40-43 the total size and 44-47 the free size. Bytes 36-39 are not
                // read.
                if (!hasLength(data, 48)) {
                    break;
                }
                byte[] modelBytes = new byte[16];
                byte[] versionBytes = new byte[16];

                System.arraycopy(data, 0, modelBytes, 0, 16);
                System.arraycopy(data, 16, versionBytes, 0, 16);

                String devModel = CameraUtils.bytesToString(modelBytes);
                String devVersion = CameraUtils.bytesToString(versionBytes);

                // The version int is shown as four dotted bytes through ipToString, so 0x01020304
                // becomes 1.2.3.4.
                int puVersion = Packet.byteArrayToInt_Little(data, 32);

                int freeSize = Packet.byteArrayToInt_Little(data, 44);
                int totalSize = Packet.byteArrayToInt_Little(data, 40);

                String version = ipToString(puVersion);

                if (devInfo != null) {
                    devInfo.devMode = devModel + "(" + devVersion + ")";
                    devInfo.version = version;
                    devInfo.sdFresSize = freeSize + "MB";
                    devInfo.sdTotalSize = totalSize + "MB";
                }

                if (listeners != null && !listeners.isEmpty()) {
                    for (CameraEventListener tl : listeners) {
                        // 摄像机型号
                        tl.onVersionInfo(devModel + "(" + devVersion + ")");
                        // SD卡信息
                        tl.onSdCardInfo(totalSize > 0, freeSize, totalSize);
                    }
                }

                break;
            case 819:
                if (controller != null && hasLength(data, 1)) {
                    controller.onPasswordResult(data[0] == 0);
                }
                break;
            case 833:
                // This report is forwarded without reading data, so it fires even for a null
                // payload.
                if (listeners != null && !listeners.isEmpty()) {
                    for (CameraEventListener tl : listeners) {
                        tl.onWifiInfo();
                    }
                }
                break;
            case 835:
                if (controller != null && hasLength(data, 1)) {
                    controller.onWifiResult(data[0] == 0);
                }
                break;
            // 设置环境模式
            case 865:
                if (controller != null && hasLength(data, 1)) {
                    controller.onEnvModeResult(data[0] == 0);
                }
                break;
            // 环境模式
            case 867:
                if (!hasLength(data, 5)) {
                    break;
                }
                byte envMode = data[4];
                // Modes 0 to 3 are stored, but getEnvModeText labels only 0 and 1, so 2 and 3
                // arrive with an empty string.
                if (envMode >= 0 && envMode <= 3) {
                    if (devInfo != null) {
                        devInfo.envMode = envMode;
                    }
                    if (listeners != null && !listeners.isEmpty()) {
                        for (CameraEventListener tl : listeners) {
                            tl.onEnvModeInfo(envMode, getEnvModeText(envMode));
                        }
                    }
                }
                break;
            // 设置视频模式
            case 881:
                if (controller != null && hasLength(data, 1)) {
                    controller.onRotationResult(data[0] == 0);
                }
                break;
            // 获取视频模式
            case 883:
                if (!hasLength(data, 5)) {
                    break;
                }
                byte videoMode = data[4];
                // Video mode is byte 4, accepted in the range 0 to 3, and each mode has its own
                // label from getVideoModeText.
                if (videoMode >= 0 && videoMode <= 3) {
                    if (devInfo != null) {
                        devInfo.videoMode = videoMode;
                    }
                    if (listeners != null && !listeners.isEmpty()) {
                        for (CameraEventListener tl : listeners) {
                            tl.onRotationInfo(videoMode, getVideoModeText(videoMode));
                        }
                    }
                }
                break;
            case 897:
                if (controller != null && hasLength(data, 1)) {
                    controller.onFormatResult(data[0] == 0);
                }
                break;

            default:
                break;
        }
    }

    private static boolean hasLength(byte[] data, int length) {
        // A null array counts as too short, so every case that checks the length also handles null
        // data.
        return data != null && data.length >= length;
    }

    /**
     * contains uses equals, so adding the same listener twice keeps one entry, and that listener
     * is notified once per report.
     */
    public void addListener(CameraEventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<CameraEventListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setController(FeatureToggleListener controller) {
        this.controller = controller;
    }

    public void setDevInfo(CameraDevInfo devInfo) {
        this.devInfo = devInfo;
    }

    /**
     * Both 0 and any value outside 1 to 5 give the unknown label.
     */
    public String getQualityText(int quality) {
        String qualityText = "未知";
        if (quality == 0) {
            qualityText = "未知";
        } else if (quality == 1) {
            qualityText = "超清";
        } else if (quality == 2) {
            qualityText = "高清";
        } else if (quality == 3) {
            qualityText = "标清";
        } else if (quality == 4) {
            qualityText = "一般";
        } else if (quality == 5) {
            qualityText = "流畅";
        }
        return qualityText;
    }

    public void removeListener(CameraEventListener listener) {
        if (listeners != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    /**
     * Values outside 0 to 2 return an empty string.
     */
    public String getRecordModeText(int recordMode) {
        String recordModeText = "";
        if (recordMode == 0) {
            recordModeText = "录像模式: 关闭";
        } else if (recordMode == 1) {
            recordModeText = "录像模式: 全天录像";
        } else if (recordMode == 2) {
            recordModeText = "录像模式: 有人时录像";
        }
        return recordModeText;
    }

    /**
     * The bands are 0 off, 1-25 low, 26-50 medium, 51-75 high and exactly 100 highest. The values
     * 76-99, negative numbers and anything above 100 return an empty string.
     */
    public String getSensitivityText(int sensitivity) {
        String sensitivityText = "";
        if (sensitivity == 0) {
            sensitivityText = "关闭";
        } else if (sensitivity > 0 && sensitivity <= 25) {
            sensitivityText = "低";
        } else if (sensitivity > 25 && sensitivity <= 50) {
            sensitivityText = "中";
        } else if (sensitivity > 50 && sensitivity <= 75) {
            sensitivityText = "高";
        } else if (sensitivity == 100) {
            sensitivityText = "最高";
        }
        return sensitivityText;
    }


    public String getEnvModeText(int envMode) {
        String envModeText = "";
        if (envMode == 0) {
            envModeText = "环境模式: 50Hz";
        } else if (envMode == 1) {
            envModeText = "环境模式: 60Hz";
        }
        return envModeText;
    }

    /**
     * Splits the int high byte first and masks each byte with 0xFF so it prints as 0-255; for
     * example, -1 becomes 255.255.255.255.
     */
    public String ipToString(int ip) {
        byte[] ipRaw = new byte[4];
        ipRaw[0] = (byte) (ip >>> 24);
        ipRaw[1] = (byte) (ip >>> 16);
        ipRaw[2] = (byte) (ip >>> 8);
        ipRaw[3] = (byte) ip;
        StringBuilder builder = new StringBuilder();
        builder.append(ipRaw[0] & 0xFF).append('.').append(ipRaw[1] & 0xFF).append('.').append(ipRaw[2] & 0xFF).append('.')
                .append(ipRaw[3] & 0xFF);
        String ipString = builder.toString();
        return ipString;
    }


    public String getVideoModeText(int videoMode) {
        String videoModeText = "";
        if (videoMode == 0) {
            videoModeText = "视频模式: 正常";
        } else if (videoMode == 1) {
            videoModeText = "视频模式: 垂直翻转";
        }
        // This starts a new if rather than continuing the chain, but the values are disjoint, so
        // each mode still gets one label. Values outside 0 to 3 return an empty string.
        if (videoMode == 2) {
            videoModeText = "视频模式: 水平翻转（镜像）";
        } else if (videoMode == 3) {
            videoModeText = "视频模式: 垂直于水平翻转";
        }
        return videoModeText;
    }

}
