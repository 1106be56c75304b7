/*
 * Holds a list of virtual device records alongside what CodeStringData holds. Only the item type
 * VirDevInfo is Parcelable, so single records or lists of them can be passed between Android
 * components, but the response wrapper cannot. Each record keeps ids, a name, model, type and
 * command fields, a brand, a sort number and two free-text fields.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfflineGetVirDevsResponse extends CodeStringData {

    public List<VirDevInfo> resultlist;

    public static class VirDevInfo implements Parcelable {
        public String id;
        public String deviceid;
        public String name;
        public String modelno;
        public String devicetype;
        public String cmdtype;
        public String cmdid;
        public String brand;
        public int sortno;
        public String remark;
        public String ext1;
        /**
         * 学习编码
         */
        public static final String CODETYPE_STUDY = "2";

        /**
         * 库编码
         */
        public static final String CODETYPE_LIBRARY = "1";

        /**
         * Leaves every string null and sortno at 0, for code that fills the fields one by one.
         */
        public VirDevInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eleven values in a fixed order: ten strings, with sortno as an int in ninth
            // place. The Parcel constructor reads them in the same order, so a new field must be
            // added at the same place in both.
            dest.writeString(this.id);
            dest.writeString(this.deviceid);
            dest.writeString(this.name);
            dest.writeString(this.modelno);
            dest.writeString(this.devicetype);
            dest.writeString(this.cmdtype);
            dest.writeString(this.cmdid);
            dest.writeString(this.brand);
            dest.writeInt(this.sortno);
            dest.writeString(this.remark);
            dest.writeString(this.ext1);
        }

        protected VirDevInfo(Parcel in) {
            this.id = in.readString();
            this.deviceid = in.readString();
            this.name = in.readString();
            this.modelno = in.readString();
            this.devicetype = in.readString();
            this.cmdtype = in.readString();
            this.cmdid = in.readString();
            this.brand = in.readString();
            this.sortno = in.readInt();
            this.remark = in.readString();
            this.ext1 = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR when unparcelling, so it must stay
         * public static final.
         */
        public static final Creator<VirDevInfo> CREATOR = new Creator<VirDevInfo>() {
            @Override
            public VirDevInfo createFromParcel(Parcel source) {
                return new VirDevInfo(source);
            }

            @Override
            public VirDevInfo[] newArray(int size) {
                return new VirDevInfo[size];
            }
        };

        @Override
        public String toString() {
            return "VirDevInfo{" +
                    "id='" + id + '\'' +
                    ", deviceid='" + deviceid + '\'' +
                    ", name='" + name + '\'' +
                    ", modelno='" + modelno + '\'' +
                    ", devicetype='" + devicetype + '\'' +
                    ", cmdtype='" + cmdtype + '\'' +
                    ", cmdid='" + cmdid + '\'' +
                    ", brand='" + brand + '\'' +
                    ", sortno=" + sortno +
                    ", remark='" + remark + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    '}';
        }
    }

}
