/*
 * A single shared stateless Action0 whose call logs the EZ Open SDK out. clearCache schedules it
 * through RxHelper.runDelayed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.videogo.openapi.EZOpenSDK;

import rx.functions.Action0;

final class LogoutAction implements Action0 {
  private static final LogoutAction INSTANCE = new LogoutAction();

  private LogoutAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  public void call() {
    EZOpenSDK.getInstance().logout();
  }
}
