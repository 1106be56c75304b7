/*
 * Read-only view of an access record's identity, type, permission, and its date, time and weekday
 * limits.
 */
package com.brirebex.smarthome.base.model;

public interface AccessInfo {

    String uuid();

    int mainSubType();

    String accesspermission();

    String timebegin();

    String timeend();

    String datebegin();

    String dateend();

    int weekvalid();
}
