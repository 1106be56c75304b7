/*
 * Maps a reply listing the devices bound to a customer, each as a Result that exposes its fields
 * through the IDeviceInfo interface. Result keeps every value in a public field, and the accessor
 * methods return the field of the same name, with createId returning creater. The type parameter D
 * appears only in getData and setData, and resultlist uses the raw Result type, so D stays unbound
 * for its entries.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.model.IDeviceInfo;

import java.util.List;

public class DeviceCustomerbindlistResponse extends BaseResponse {

    /**
     * Raw Result with no type argument for D, so getData on an entry is typed as Object.
     */
    public List<Result> resultlist;

    @Override
    public String toString() {
        // resultlist prints through the List toString, which calls Result.toString for each entry.
        return "DeviceCustomerbindlistResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * Static nested generic class; its fields are public, so code can read feedId directly or
     * through feedId(), and both give the same value.
     */
    public static class Result<D> implements IDeviceInfo<D> {

        public String id;
        /**
         * An int, while id is a String; createId() returns this value.
         */
        public int creater;
        public int customerId;
        public String phone;
        public String deviceId;
        public long feedId;
        public String deviceName;
        public String accessKey;
        public String device;
        /**
         * An int code, returned unchanged by mainSubType().
         */
        public int mainSubType;
        public String uuid;
        public String model;
        public String brand;
        public String servertime;
        /**
         * accesspermission and source are kept as Strings, whatever values the server sends.
         */
        public String accesspermission;
        public String source;
        public String directuser;
        public String directpwd;
        public String ext1;
        public String ext2;
        public String ext3;
        public String ext4;
        public String ext5;
        public String ext6;
        public String pDeviceId;
        public long pFeedId;
        /**
         * Primitive, so it defaults to false and is never null.
         */
        public boolean onLine;
        public int msgreceive;
        /**
         * timebegin, timeend, dateend and weekvalid share names and types with AddSceneRequest
         * fields, while datebegin is called datebeg there.
         */
        public String timebegin;
        public String timeend;
        public String datebegin;
        public String dateend;
        public int weekvalid;

        /**
         * Returns the String id, which is separate from the int customerId and the String
         * deviceId.
         */
        @Override
        public String id() {
            return id;
        }

        /**
         * Maps the creater field onto the interface's createId name.
         */
        @Override
        public int createId() {
            return creater;
        }

        @Override
        public int customerId() {
            return customerId;
        }

        @Override
        public String phone() {
            return phone;
        }

        @Override
        public String deviceId() {
            return deviceId;
        }

        @Override
        public long feedId() {
            return feedId;
        }

        @Override
        public String deviceName() {
            return deviceName;
        }

        @Override
        public String accessKey() {
            return accessKey;
        }

        @Override
        public String device() {
            return device;
        }

        @Override
        public int mainSubType() {
            return mainSubType;
        }

        @Override
        public String uuid() {
            return uuid;
        }

        @Override
        public String model() {
            return model;
        }

        @Override
        public String brand() {
            return brand;
        }

        @Override
        public String servertime() {
            return servertime;
        }

        @Override
        public String accesspermission() {
            return accesspermission;
        }

        @Override
        public String source() {
            return source;
        }

        @Override
        public String directuser() {
            return directuser;
        }

        @Override
        public String directpwd() {
            return directpwd;
        }

        /**
         * ext1 to ext6 are String fields, each returned by the interface method of the same name
         * with no parsing.
         */
        @Override
        public String ext1() {
            return ext1;
        }

        @Override
        public String ext2() {
            return ext2;
        }

        @Override
        public String ext3() {
            return ext3;
        }

        @Override
        public String ext4() {
            return ext4;
        }

        @Override
        public String ext5() {
            return ext5;
        }

        @Override
        public String ext6() {
            return ext6;
        }

        @Override
        public String pDeviceId() {
            return pDeviceId;
        }

        /**
         * Returns the primitive field, so 0 when it was never set.
         */
        @Override
        public long pFeedId() {
            return pFeedId;
        }

        @Override
        public boolean onLine() {
            return onLine;
        }

        @Override
        public int msgreceive() {
            return msgreceive;
        }

        /**
         * The schedule accessors hand the Strings back as stored; no date or time parsing happens
         * here.
         */
        @Override
        public String timebegin() {
            return timebegin;
        }

        @Override
        public String timeend() {
            return timeend;
        }

        @Override
        public String datebegin() {
            return datebegin;
        }

        @Override
        public String dateend() {
            return dateend;
        }

        @Override
        public int weekvalid() {
            return weekvalid;
        }

        /**
         * Prints every field as name=value, quoting Strings; servertime comes after
         * accesspermission here, the reverse of the field order.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", creater=" + creater +
                    ", customerId=" + customerId +
                    ", phone='" + phone + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", feedId=" + feedId +
                    ", deviceName='" + deviceName + '\'' +
                    ", accessKey='" + accessKey + '\'' +
                    ", device='" + device + '\'' +
                    ", mainSubType=" + mainSubType +
                    ", uuid='" + uuid + '\'' +
                    ", model='" + model + '\'' +
                    ", brand='" + brand + '\'' +
                    ", accesspermission='" + accesspermission + '\'' +
                    ", servertime='" + servertime + '\'' +
                    ", source='" + source + '\'' +
                    ", directuser='" + directuser + '\'' +
                    ", directpwd='" + directpwd + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    ", ext4='" + ext4 + '\'' +
                    ", ext5='" + ext5 + '\'' +
                    ", ext6='" + ext6 + '\'' +
                    ", pDeviceId='" + pDeviceId + '\'' +
                    ", pFeedId=" + pFeedId +
                    ", onLine=" + onLine +
                    ", msgreceive=" + msgreceive +
                    ", timebegin='" + timebegin + '\'' +
                    ", timeend='" + timeend + '\'' +
                    ", datebegin='" + datebegin + '\'' +
                    ", dateend='" + dateend + '\'' +
                    ", weekvalid=" + weekvalid +
                    '}';
        }

        @Override
        public D getData() {
            return null;
        }

        @Override
        public void setData(D data) {

        }
    }
}
