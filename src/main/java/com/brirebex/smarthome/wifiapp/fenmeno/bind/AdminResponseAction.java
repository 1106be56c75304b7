/*
 * Adapts an RxJava Action1 callback so that the value it receives is cast to DeviceAdminResponse
 * and handed to the activity's onOtherUserBindResult, together with the five values captured when
 * the action was built. Instances come only from create, because the constructor is private.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;

import rx.functions.Action1;

final class AdminResponseAction implements Action1 {

  private final DeviceBindFenmeNoActivity activity;
  private final String loginName;
  private final String oldBdyName;
  private final String bid;
  private final ICVSSUserClient fenmeNoDevice;
  private final String reqId;

  private AdminResponseAction(DeviceBindFenmeNoActivity activity, String loginName, String oldBdyName, String bid, ICVSSUserClient fenmeNoDevice, String reqId) {
    this.activity = activity;
    this.loginName = loginName;
    this.oldBdyName = oldBdyName;
    this.bid = bid;
    this.fenmeNoDevice = fenmeNoDevice;
    this.reqId = reqId;
  }

  public static Action1 create(DeviceBindFenmeNoActivity activity, String loginName, String oldBdyName, String bid, ICVSSUserClient fenmeNoDevice, String reqId) {
    return new AdminResponseAction(activity, loginName, oldBdyName, bid, fenmeNoDevice, reqId);
  }

  /**
   * The cast throws ClassCastException if the emitted object is not a DeviceAdminResponse, while a
   * null response passes through the cast and reaches the activity as null.
   */
  @Override public void call(Object response) {
    activity.onOtherUserBindResult(loginName, oldBdyName, bid, fenmeNoDevice, reqId, (DeviceAdminResponse) response);
  }
}
