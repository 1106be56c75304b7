/*
 * Models a server response listing the caller's shared devices, where each entry groups one main
 * device with its sub-devices. ShareDeviceInfo holds the per-device JSON fields and exposes them
 * through IDeviceInfo, so shared devices can be passed to code that works with that interface.
 * Most getters return the matching field, while properties a share record lacks come back as fixed
 * values. The data slot lets a caller attach its own object to a device without changing the
 * model.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.model.IDeviceInfo;

import java.util.List;

public class DeviceMyShareResponse extends BaseResponse {


    public List<ShareItem> resultlist;//list里的每一个元素相当于mainDeviceInfo 下面嵌套着多个subdevices


    /**
     * Groups one main device with the sub-devices listed under it; both levels use the same
     * ShareDeviceInfo type.
     */
    public static class ShareItem {

        public ShareDeviceInfo mainDevice;
        public List<ShareDeviceInfo> subDeviceList;
    }


    public static class ShareDeviceInfo implements IDeviceInfo {


        public int updater;//更新者
        public String access_key;
        public String source;//来源
        public String updatetime;//更新时间
        public String dateend; //结束日期
        public String datebegin;//起始日期
        public String device;//设备类型
        public String brand;//品牌标志位
        public String timeend; //时间结束时间
        public String uuid; //uuid
        public String model;//品牌型号
        public String id;//共享项id
        public String createtime;//创建时间
        /**
         * Stored as an int, but feedId() widens it to long to satisfy the interface; pFeedId is
         * already a long.
         */
        public int feed_id;//该设备的feed id
        public int main_sub_type; // main device  sub device;
        public String timebegin; //时间起始时间
        public String device_name; //设备名称
        public String device_id;//设备id
        public int creater;//创建者

        public int customer_id;
        public String access_permission; //发送权限
        public String phone;
        public int weekvalid;
        public long pFeedId;
        public String pDeviceId;

        /**
         * Package-private opaque slot: nothing in this class reads it except getData, so its
         * meaning is whatever the caller of setData puts there.
         */
        Object data;

        @Override
        public void setData(Object data) {
            this.data = data;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public int customerId() {
            return customer_id;
        }
        /**
         * Widens the int feed_id to the interface's long return type; the value itself is
         * unchanged.
         */
        @Override
        public long feedId() {
            return feed_id;
        }

        @Override
        public String deviceId() {
            return device_id;
        }

        @Override
        public String deviceName() {
            return device_name;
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
        public String accesspermission() {
            return access_permission;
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
        public String timebegin() {
            return timebegin;
        }

        @Override
        public String timeend() {
            return timeend;
        }

        @Override
        public int weekvalid() {
            return weekvalid;
        }

        @Override
        public String phone() {
            return phone;
        }

        @Override
        public String accessKey() {
            return access_key;
        }




        @Override
        public String device() {
            return device;
        }

        @Override
        public String uuid() {
            return uuid;
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public long pFeedId() {
            return pFeedId;
        }

        @Override
        public String pDeviceId() {
            return pDeviceId;
        }

        @Override
        public int mainSubType() {
            return main_sub_type;
        }

        /**
         * A share record carries no online or message-receive state, so these two always report
         * false and 0 whatever the device.
         */
        @Override
        public boolean onLine() {
            return false;
        }

        @Override
        public int msgreceive() {
            return 0;
        }

        /**
         * Maps the interface's creator id onto the creater field.
         */
        @Override
        public int createId() {
            return creater;
        }

        @Override
        public String source() {
            return source;
        }

        /**
         * servertime, the direct user and password pair, and ext1 to ext6 are not part of a share
         * record and always return null, so callers must null-check them.
         */
        @Override
        public String servertime() {
            return null;
        }


        @Override
        public String directuser() {
            return null;
        }



        @Override
        public String directpwd() {
            return null;
        }

        @Override
        public String ext1() {
            return null;
        }

        @Override
        public String ext2() {
            return null;
        }

        @Override
        public String ext3() {
            return null;
        }

        @Override
        public String ext4() {
            return null;
        }

        @Override
        public String ext5() {
            return null;
        }

        @Override
        public String ext6() {
            return null;
        }
    }
}
