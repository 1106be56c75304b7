/*
 * Four-argument Rx action for a click on a device-series item. It casts the parent, view,
 * DeviceSeries and position, then forwards them to the fragment's openSeriesDevices.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceSeries;

import rx.functions.Action4;

final class OpenSeriesHandler implements Action4 {
  private final MyDeviceFragment fragment;

  private OpenSeriesHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(MyDeviceFragment fragment) {
    return new OpenSeriesHandler(fragment);
  }

  @Override
  public void call(Object parent, Object view, Object series, Object position) {
    fragment.openSeriesDevices((ViewGroup) parent, (View) view, (DeviceSeries) series, (Integer) position);
  }
}
