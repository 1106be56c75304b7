/*
 * Declares the full device contract on top of the access-rule accessors of IDeviceVaildAccessInfo,
 * with a type parameter D for the payload that implementers attach through getData and setData.
 */
package com.brirebex.smarthome.base.model;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备信息
 */
public interface IDeviceInfo<D> extends IDeviceVaildAccessInfo{

    /**
     * SOURCE retention: these annotations let lint flag other values at build time but do no
     * checking at run time.
     */
    @StringDef({DEVICETYPE_WIFI, DEVICETYPE_THIRD, DEVICETYPE_EXT, DEVICETYPE_ZIGBEE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {}

    @DeviceType
    String DEVICETYPE_WIFI = "1";
    @DeviceType
    String DEVICETYPE_THIRD = "2";
    @DeviceType
    String DEVICETYPE_EXT = "3";
    @DeviceType
    String DEVICETYPE_ZIGBEE = "4";

    /**
     * MainSubType allows TYPE_UNKNOWN alongside TYPE_MAIN and TYPE_SUB. DeviceVaildAccessInfo
     * skips rule checks only for TYPE_MAIN, so unknown devices are checked like sub devices.
     */
    int TYPE_UNKNOWN = 0;
    /**
     * # main sub type
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_UNKNOWN, TYPE_MAIN, TYPE_SUB})
    @interface MainSubType {}

    int TYPE_MAIN = 1;
    int TYPE_SUB = 2;

    String id();

    String deviceId();

    long feedId();

    /* pF 为 Parent */
    long pFeedId();

    /* 只提供给用户看的名称，不唯一 */
    String deviceName();

    String model();

    String brand();

    String ext1();

    String accessKey();

    String directpwd();

    String directuser();

    String phone();

    String ext2();

    String ext3();

    String ext4();

    String ext5();

    String ext6();

    int msgreceive();

    /**
     * 当前是否在线
     */
    boolean onLine();

    /**
     * 设备的父模块设备 id
     */
    String pDeviceId();

    String device();

    String source();

    String servertime();

    /**
     * getData and setData carry the D payload.
     */
    D getData();

    void setData(D data);

    int createId();

    int customerId();
}
