/*
 * Carries one status snapshot of a cat-eye device (battery, storage, Wi-Fi, alarm and
 * doorbell-light switches, versions and ring tone) and turns it into display text. It is a
 * Parcelable whose writeToParcel and Parcel constructor must stay in step. isAlarmEnabled,
 * isDbLightEnabled and getDoorbellSoundName feed buildReport, which lists most fields one per
 * line. buildInfoText produces a shorter dialog text and takes the device name and id from its
 * caller rather than from this object.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 猫眼设备信息
 */
public class BrivaroDeviceDetail implements Parcelable {

    // 消息来源
    public String from;
    // 消息去向
    public String to;
    // 电池电量(%)
    public int batteryLevel;
    // 电池状态
    public int batteryStatus;
    // 总存储空间(MB)
    public int storageTotalSize;
    //剩余存储空间(MB)
    public int storageFreeSize;
    //当前连接的网络 SSID
    public String wifiConfig;
    //信号强度(0~4)
    public int wifiLevel;
    // 报警开启状态，1为开启
    public int alarmEnable;
    // 门铃灯开启状态，1为开启
    public int dbLightEnable;
    //硬件版本号
    public String hwVersion;
    //软件版本号
    public String swVersion;
    //SN号
    public String sn;
    //门铃铃声："0"~"2"为预置铃声，其他为自定义铃声
    public String doorbellRing;
    //自定义门铃铃声名称
    public String doorbellRingName;

    /**
     * Leaves every String null and every int 0, so callers fill the public fields before
     * reporting; getDoorbellSoundName needs doorbellRing to be set first.
     */
    public BrivaroDeviceDetail() {
    }

    /**
     * Values are stored as given, with no range check, so a battery level of 150 would be shown as
     * 150%.
     */
    public BrivaroDeviceDetail(String from, String to, int batteryLevel, int batteryStatus, int storageTotalSize, int storageFreeSize,
                             String wifiConfig, int wifiLevel, int alarmEnable, int dbLightEnable,
                             String hwVersion, String swVersion, String sn, String doorbellRing, String doorbellRingName) {
        this.from = from;
        this.to = to;
        this.batteryLevel = batteryLevel;
        this.batteryStatus = batteryStatus;
        this.storageTotalSize = storageTotalSize;
        this.storageFreeSize = storageFreeSize;
        this.wifiConfig = wifiConfig;
        this.wifiLevel = wifiLevel;
        this.alarmEnable = alarmEnable;
        this.dbLightEnable = dbLightEnable;
        this.hwVersion = hwVersion;
        this.swVersion = swVersion;
        this.sn = sn;
        this.doorbellRing = doorbellRing;
        this.doorbellRingName = doorbellRingName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names, so this sequence must match BrivaroDeviceDetail(Parcel) line
        // for line. Reordering or inserting a field shifts every later value.
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.batteryStatus);
        dest.writeInt(this.storageTotalSize);
        dest.writeInt(this.storageFreeSize);
        dest.writeString(this.wifiConfig);
        dest.writeInt(this.wifiLevel);
        dest.writeInt(this.alarmEnable);
        dest.writeInt(this.dbLightEnable);
        dest.writeString(this.hwVersion);
        dest.writeString(this.swVersion);
        dest.writeString(this.sn);
        dest.writeString(this.doorbellRing);
        dest.writeString(this.doorbellRingName);
    }

    /**
     * Reads Strings and ints in exactly the sequence writeToParcel writes them.
     */
    protected BrivaroDeviceDetail(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.batteryLevel = in.readInt();
        this.batteryStatus = in.readInt();
        this.storageTotalSize = in.readInt();
        this.storageFreeSize = in.readInt();
        this.wifiConfig = in.readString();
        this.wifiLevel = in.readInt();
        this.alarmEnable = in.readInt();
        this.dbLightEnable = in.readInt();
        this.hwVersion = in.readString();
        this.swVersion = in.readString();
        this.sn = in.readString();
        this.doorbellRing = in.readString();
        this.doorbellRingName = in.readString();
    }

    /**
     * Android looks this public static field up by name to rebuild the object, here through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BrivaroDeviceDetail> CREATOR = new Parcelable.Creator<BrivaroDeviceDetail>() {
        @Override
        public BrivaroDeviceDetail createFromParcel(Parcel source) {
            return new BrivaroDeviceDetail(source);
        }

        @Override
        public BrivaroDeviceDetail[] newArray(int size) {
            return new BrivaroDeviceDetail[size];
        }
    };

    /**
     * 报警开启的状态
     */
    public boolean isAlarmEnabled() {
        // Only exactly 1 means on; 2 or -1 read as off, unlike the greater-than-zero tests in
        // BrivaroDevice.Online.
        return alarmEnable == 1;
    }

    /**
     * 门铃灯开启的状态
     */
    public boolean isDbLightEnabled() {
        // Same rule as isAlarmEnabled: only 1 means on.
        return dbLightEnable == 1;
    }

    /**
     * The text of the device-info dialog: name, id, battery, storage, Wi-Fi and versions, a line
     * each.
     */
    public String buildInfoText(String bdyName, String name) {
        // bdyName is printed under the ID label and name under the name label. With 512 MB free of
        // 8192, the storage line reads 512/8192MB. The last line has no trailing newline.
        return "名称：" + name + "\n"
                + "ID：" + bdyName + "\n"
                + "电量：" + batteryLevel + "%\n"
                + "存储：" + storageFreeSize + "/" + storageTotalSize + "MB\n"
                + "WiFi：" + wifiConfig + "\n"
                + "硬件版本：" + hwVersion + "\n"
                + "软件版本：" + swVersion;
    }

    @Override
    public String toString() {
        return "BrivaroDeviceDetail{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", battery_level=" + batteryLevel +
                ", battery_status=" + batteryStatus +
                ", storage_total_size=" + storageTotalSize +
                ", storage_free_size=" + storageFreeSize +
                ", wifi_config='" + wifiConfig + '\'' +
                ", wifi_level=" + wifiLevel +
                ", alarm_enable=" + alarmEnable +
                ", db_light_enable=" + dbLightEnable +
                ", hw_version='" + hwVersion + '\'' +
                ", sw_version='" + swVersion + '\'' +
                ", sn='" + sn + '\'' +
                ", doorbell_ring='" + doorbellRing + '\'' +
                ", doorbell_ring_name='" + doorbellRingName + '\'' +
                '}';
    }

    /**
     * 格式化成设备信息报告
     */
    public String buildReport(String snRemote, String sdkVersion) {
        // Builds twelve fixed lines, each ending in a newline, plus an optional sdk line.
        StringBuilder sb = new StringBuilder();
        sb.append("电量：").append(batteryLevel).append("%").append("\n");
        sb.append("电池状态：").append(batteryStatus).append("\n");
        sb.append("总存储空间(MB)：").append(storageTotalSize).append("\n");
        sb.append("剩余存储空间(MB)：").append(storageFreeSize).append("\n");
        sb.append("当前连接的网络 SSID：").append(wifiConfig).append("\n");
        sb.append("信号强度(0~4)：").append(wifiLevel).append("\n");
        sb.append("报警开启状态：").append(isAlarmEnabled() ? "开启" : "关闭").append("\n");
        sb.append("门铃灯开启状态：").append(isDbLightEnabled() ? "开启" : "关闭").append("\n");
        sb.append("硬件版本号：").append(hwVersion).append("\n");
        sb.append("软件版本号：").append(swVersion).append("\n");
        // Prints the snRemote argument, not this object's sn field.
        sb.append("SN 号：").append(snRemote).append("\n");
        sb.append("门铃铃声：").append(getDoorbellSoundName()).append("\n");
        // TextUtils.isEmpty is true for both null and an empty string, so either one drops the sdk
        // line entirely.
        if (!TextUtils.isEmpty(sdkVersion)) {
            sb.append("sdk版本：").append(sdkVersion).append("\n");
        }
        return sb.toString();
    }

    /**
     * 门铃铃声："0"=铃声一;"1"=铃声二;"2"=铃声三; 其他则为自定义铃声
     */
    public String getDoorbellSoundName() {
        // A switch on a String calls hashCode on it, so doorbellRing must be non-null here or a
        // NullPointerException is thrown.
        switch (doorbellRing) {
            case "0":
                return "铃声一";
            case "1":
                return "铃声二";
            case "2":
                return "铃声三";
            default:
                // Any other code, such as "3", shows doorbellRingName, falling back to the generic
                // custom label when that name is null or empty.
                return TextUtils.isEmpty(doorbellRingName)?"自定义铃声":doorbellRingName;
        }
    }
}
