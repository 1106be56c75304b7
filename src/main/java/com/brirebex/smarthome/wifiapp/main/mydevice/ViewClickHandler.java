/*
 * Action1 that receives a View from an Rx stream and passes it to the fragment's bindContentClick.
 * A value that is not a View fails the cast.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

import rx.functions.Action1;

final class ViewClickHandler implements Action1 {
  private final MyDeviceFragment fragment;

  private ViewClickHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ViewClickHandler(fragment);
  }

  @Override
  public void call(Object view) {
    fragment.bindContentClick((View) view);
  }
}
