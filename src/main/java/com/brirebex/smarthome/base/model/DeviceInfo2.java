/*
 * Adds device identity, parent and owner ids, online status and direct-login details to the
 * access-record view, so device records can be checked for access too.
 */
package com.brirebex.smarthome.base.model;

public interface DeviceInfo2<D> extends AccessInfo {

    int customerId();

    long feedId();

    long pFeedId();

    String deviceName();

    String deviceId();

    int createId();

    String device();

    /**
     * @return 是否在线
     */
    boolean onLine();

    int msgreceive();

    String directpwd();

    String directuser();


}
