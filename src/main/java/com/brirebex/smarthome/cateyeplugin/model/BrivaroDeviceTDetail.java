/*
 * Carries a larger device-settings snapshot than BrivaroDeviceDetail, covering alarm, camera,
 * screen, PIR, ring and SD-card values, and passes it between components as a Parcelable. Most
 * fields are raw int codes stored as received. getChargeStatusText, getDoorbellSoundName,
 * isHumanDetectEnabled and isRingLedOn turn some of those codes into text or flags for
 * buildReport, which also takes the serial number and SDK version from its caller. toString gives
 * a one-line log form. The Parcel writer and reader share one fixed field sequence.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 猫眼设备信息
 */
public class BrivaroDeviceTDetail implements Parcelable {
    //消息来源
    public String from;
    // 消息去向
    public String to;
    // 报警延迟时间
    public int almDelay;
    //报警模式
    public int almMode;
    //拍照张数
    public int almPicNum;
    //报警灵敏度
    public int almSensitivity;
    //报警声音
    public int almTone;
    //报警声音音量
    public int almVolume;
    //角度
    public int angle;
    //电池电量(%)
    public int batteryLevel;
    //Camera分辨率,高度
    public int cameraHeight;
    //Camera分辨率,宽度
    public int cameraWidth;
    //充电状态：0未插充电器;1充电中;其他为充满
    public int chargeStatus;
    //时间日期
    public String datetime;
    /**
     * toString logs this under the key id.
     */
    public int deviceId;
    //屏幕亮度
    public int lcdLuminance;
    //屏幕休眠时间
    public int lcdTimeout;
    //徘徊报警时间
    public int lingerAlarmTime;
    //免打扰
    public int noDisturb;
    //人体侦测，1为开启
    public int pirStatus;
    //分辨率
    public int resolution;
    public String rev;
    //门铃灯，1为开启
    public int ringLedEnable;
    //门铃铃声0:铃声1;1:铃声2;2:铃声3;其他则自定义
    public int ringTone;
    //门铃铃声音量
    public int ringVolume;
    /**
     * Separate from ringVolume; both are parceled and logged, but buildReport shows neither.
     */
    public int ringtoneVolume;
    //剩余存储空间(MB)
    public int sdRemaining;
    //插卡状态
    public int sdStatus;
    //总存储空间(MB)
    public int sdTotal;
    //信号强度0~4
    public int signalLevel;
    /**
     * Only parceled and logged; no method here interprets it.
     */
    public int stat;
    //天猫绑定信息
    public int tmallBind;
    //省电wifi
    public int wifiSavePower;

    /**
     * Parameters follow the field declaration order, which is also the parcel order. With 33
     * positional values, mostly ints, swapping two neighbours still compiles and stores each value
     * in the other's field.
     */
    public BrivaroDeviceTDetail(String from, String to, int almDelay, int almMode, int almPicNum, int almSensitivity, int almTone, int almVolume, int angle, int batteryLevel,
                              int cameraHeight, int cameraWidth, int chargeStatus, String datetime, int deviceId, int lcdLuminance, int lcdTimeout,
                              int lingerAlarmTime, int noDisturb, int pirStatus, int resolution, String rev, int ringLedEnable, int ringTone,
                              int ringVolume, int ringtoneVolume, int sdRemaining, int sdStatus, int sdTotal, int signalLevel, int stat, int tmallBind, int wifiSavePower) {
        this.from = from;
        this.to = to;
        this.almDelay = almDelay;
        this.almMode = almMode;
        this.almPicNum = almPicNum;
        this.almSensitivity = almSensitivity;
        this.almTone = almTone;
        this.almVolume = almVolume;
        this.angle = angle;
        this.batteryLevel = batteryLevel;
        this.cameraHeight = cameraHeight;
        this.cameraWidth = cameraWidth;
        this.chargeStatus = chargeStatus;
        this.datetime = datetime;
        this.deviceId = deviceId;
        this.lcdLuminance = lcdLuminance;
        this.lcdTimeout = lcdTimeout;
        this.lingerAlarmTime = lingerAlarmTime;
        this.noDisturb = noDisturb;
        this.pirStatus = pirStatus;
        this.resolution = resolution;
        this.rev = rev;
        this.ringLedEnable = ringLedEnable;
        this.ringTone = ringTone;
        this.ringVolume = ringVolume;
        this.ringtoneVolume = ringtoneVolume;
        this.sdRemaining = sdRemaining;
        this.sdStatus = sdStatus;
        this.sdTotal = sdTotal;
        this.signalLevel = signalLevel;
        this.stat = stat;
        this.tmallBind = tmallBind;
        this.wifiSavePower = wifiSavePower;
    }

    @Override
    public String toString() {
        // The log label is BrivaroDevInfo and the keys use short names such as bat_lvl. Search logs
        // by these labels, not by the class or field names.
        return "BrivaroDevInfo{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", alm_dly=" + almDelay +
                ", alm_mod=" + almMode +
                ", alm_pic_num=" + almPicNum +
                ", alm_sens=" + almSensitivity +
                ", alm_tone=" + almTone +
                ", alm_vol=" + almVolume +
                ", angle=" + angle +
                ", bat_lvl=" + batteryLevel +
                ", camera_height=" + cameraHeight +
                ", camera_width=" + cameraWidth +
                ", chg_stat=" + chargeStatus +
                ", datetime='" + datetime + '\'' +
                ", id=" + deviceId +
                ", lcd_lum=" + lcdLuminance +
                ", lcd_timeout=" + lcdTimeout +
                ", linger_alm_time=" + lingerAlarmTime +
                ", no_disturb=" + noDisturb +
                ", pir_stat=" + pirStatus +
                ", resol=" + resolution +
                ", rev='" + rev + '\'' +
                ", ring_led=" + ringLedEnable +
                ", ring_tone=" + ringTone +
                ", ring_vol=" + ringVolume +
                ", ringtone_v=" + ringtoneVolume +
                ", sd_rem=" + sdRemaining +
                ", sd_stat=" + sdStatus +
                ", sd_total=" + sdTotal +
                ", sig_lvl=" + signalLevel +
                ", stat=" + stat +
                ", tmall_bind=" + tmallBind +
                ", wifi_save_power=" + wifiSavePower +
                '}';
    }

    /**
     * 格式化成设备信息报告
     */
    public String buildReport(String snRemote, String sdkVersion) {
        // Unlike BrivaroDeviceDetail, this report has no SSID or version lines. It shows human
        // detection instead of alarm state and turns chargeStatus into text.
        StringBuilder sb = new StringBuilder();
        // batteryLevel is printed as given, followed by a % sign, with no clamping to 0 to 100.
        sb.append("电量：").append(batteryLevel).append("%").append("\n");
        sb.append("电池状态：").append(getChargeStatusText()).append("\n");
        // Storage comes from sdTotal and sdRemaining, and the signal line from signalLevel, which
        // play the roles of BrivaroDeviceDetail's storage and wifiLevel fields.
        sb.append("总存储空间(MB)：").append(sdTotal).append("\n");
        sb.append("剩余存储空间(MB)：").append(sdRemaining).append("\n");
        sb.append("信号强度(0~4)：").append(signalLevel).append("\n");
        sb.append("人体侦测开启状态：").append(isHumanDetectEnabled() ? "开启" : "关闭").append("\n");
        sb.append("门铃灯开启状态：").append(isRingLedOn() ? "开启" : "关闭").append("\n");
        // The serial number always comes from the caller, because this class has no sn field.
        sb.append("SN 号：").append(snRemote).append("\n");
        sb.append("门铃铃声：").append(getDoorbellSoundName()).append("\n");
        // A null or empty sdkVersion drops this line; otherwise the report ends with it. Every
        // line, including the last, ends in a newline.
        if (!TextUtils.isEmpty(sdkVersion)) {
            sb.append("sdk版本：").append(sdkVersion).append("\n");
        }
        return sb.toString();
    }

    /**
     * 门铃铃声0:铃声1;1:铃声2;2:铃声3;其他则自定义
     */
    public String getDoorbellSoundName() {
        // The code is an int, so there is no null case. The default branch always shows the
        // generic custom label, because this class stores no custom ring name.
        switch (ringTone) {
            case 0:
                return "铃声1";
            case 1:
                return "铃声2";
            case 2:
                return "铃声3";
            default:
                return "自定义铃声";
        }
    }

    /**
     * 人体侦测开启状态
     */
    public boolean isHumanDetectEnabled() {
        // Only 1 means on; any other pirStatus, including 2, reads as off.
        return pirStatus == 1;
    }

    /**
     * 门铃灯开启状态
     */
    public boolean isRingLedOn() {
        // Same exact-1 rule, applied to ringLedEnable.
        return ringLedEnable == 1;
    }

    /**
     * 0 and 1 each get their own label, and every other value falls to the default, so an
     * unexpected code such as -1 or 7 is shown as fully charged.
     */
    public String getChargeStatusText() {
        switch (chargeStatus) {
            case 0:
                return "未插充电器";
            case 1:
                return "充电中";
            default:
                return "充满";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names, so these 33 writes must match BrivaroDeviceTDetail(Parcel) in
        // order and type. The Strings sit at positions 1, 2, 14 and 22, and misplacing one
        // misreads every later value.
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeInt(this.almDelay);
        dest.writeInt(this.almMode);
        dest.writeInt(this.almPicNum);
        dest.writeInt(this.almSensitivity);
        dest.writeInt(this.almTone);
        dest.writeInt(this.almVolume);
        dest.writeInt(this.angle);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.cameraHeight);
        dest.writeInt(this.cameraWidth);
        dest.writeInt(this.chargeStatus);
        dest.writeString(this.datetime);
        dest.writeInt(this.deviceId);
        dest.writeInt(this.lcdLuminance);
        dest.writeInt(this.lcdTimeout);
        dest.writeInt(this.lingerAlarmTime);
        dest.writeInt(this.noDisturb);
        dest.writeInt(this.pirStatus);
        dest.writeInt(this.resolution);
        dest.writeString(this.rev);
        dest.writeInt(this.ringLedEnable);
        dest.writeInt(this.ringTone);
        dest.writeInt(this.ringVolume);
        dest.writeInt(this.ringtoneVolume);
        dest.writeInt(this.sdRemaining);
        dest.writeInt(this.sdStatus);
        dest.writeInt(this.sdTotal);
        dest.writeInt(this.signalLevel);
        dest.writeInt(this.stat);
        dest.writeInt(this.tmallBind);
        dest.writeInt(this.wifiSavePower);
    }

    /**
     * Leaves every String null and every int 0. With ringTone 0 and chargeStatus 0, buildReport
     * would show the first ring tone and the no-charger label.
     */
    public BrivaroDeviceTDetail() {
    }

    /**
     * Calls readString at the four String positions and readInt everywhere else; this list and
     * writeToParcel must change together.
     */
    protected BrivaroDeviceTDetail(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.almDelay = in.readInt();
        this.almMode = in.readInt();
        this.almPicNum = in.readInt();
        this.almSensitivity = in.readInt();
        this.almTone = in.readInt();
        this.almVolume = in.readInt();
        this.angle = in.readInt();
        this.batteryLevel = in.readInt();
        this.cameraHeight = in.readInt();
        this.cameraWidth = in.readInt();
        this.chargeStatus = in.readInt();
        this.datetime = in.readString();
        this.deviceId = in.readInt();
        this.lcdLuminance = in.readInt();
        this.lcdTimeout = in.readInt();
        this.lingerAlarmTime = in.readInt();
        this.noDisturb = in.readInt();
        this.pirStatus = in.readInt();
        this.resolution = in.readInt();
        this.rev = in.readString();
        this.ringLedEnable = in.readInt();
        this.ringTone = in.readInt();
        this.ringVolume = in.readInt();
        this.ringtoneVolume = in.readInt();
        this.sdRemaining = in.readInt();
        this.sdStatus = in.readInt();
        this.sdTotal = in.readInt();
        this.signalLevel = in.readInt();
        this.stat = in.readInt();
        this.tmallBind = in.readInt();
        this.wifiSavePower = in.readInt();
    }

    /**
     * Android finds this field by its exact name to rebuild the object through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BrivaroDeviceTDetail> CREATOR = new Parcelable.Creator<BrivaroDeviceTDetail>() {
        @Override
        public BrivaroDeviceTDetail createFromParcel(Parcel source) {
            return new BrivaroDeviceTDetail(source);
        }

        @Override
        public BrivaroDeviceTDetail[] newArray(int size) {
            return new BrivaroDeviceTDetail[size];
        }
    };
}
