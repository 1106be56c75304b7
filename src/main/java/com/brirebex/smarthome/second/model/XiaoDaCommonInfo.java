/*
 * Holds the version strings of the app, device-management and board firmware together with
 * sleep-mode settings. NightMode is Parcelable, and its copy constructor builds a separate
 * instance with the same three fields.
 */
package com.brirebex.smarthome.second.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class XiaoDaCommonInfo {

    /**
     * 应用软件版本
     */
    public String appVersionName;

    /**
     * 设备管理固件版本
     */
    public String devVersionName;

    /**
     * 小达裤衩板固件版本
     */
    public String firVersionName;

    /**
     * 休眠模式信息
     */
    public NightMode nightMode;

    /**
     * Sleep-mode settings: a status code and start and end times kept as strings.
     */
    public static class NightMode implements Parcelable {
        /**
         * 休眠模式状态码
         */
        public int code;
        /**
         * starttime 开始休眠时间
         */
        public String starttime;
        /**
         * endtime 结束休眠时间
         */
        public String endtime;

        public NightMode() {

        }

        public NightMode(int code, String starttime, String endtime) {
            this.code = code;
            this.starttime = starttime;
            this.endtime = endtime;
        }

        /**
         * Copying the fields means later changes to the copy's fields leave the original
         * unchanged; the strings themselves are shared, but they are immutable.
         */
        public NightMode(@NonNull NightMode nightMode) {
            this.code = nightMode.code;
            this.starttime = nightMode.starttime;
            this.endtime = nightMode.endtime;
        }

        /**
         * Reads code, then starttime, then endtime, matching the write order in writeToParcel.
         */
        protected NightMode(Parcel in) {
            code = in.readInt();
            starttime = in.readString();
            endtime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(code);
            dest.writeString(starttime);
            dest.writeString(endtime);
        }

        /**
         * Lets Android recreate NightMode objects and arrays from a Parcel.
         */
        public static final Creator<NightMode> CREATOR = new Creator<NightMode>() {
            @Override
            public NightMode createFromParcel(Parcel in) {
                return new NightMode(in);
            }

            @Override
            public NightMode[] newArray(int size) {
                return new NightMode[size];
            }
        };
    }
}
