/*
 * Adapts the fragment to an RxJava Action2 so that each view holder and device series pair it
 * receives is bound by the fragment's bindSeriesItem.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceSeries;

import rx.functions.Action2;

final class FragmentDeviceSeriesAction implements Action2 {
   private final MyDeviceFragment fragment;

   private FragmentDeviceSeriesAction(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static Action2 create(MyDeviceFragment fragment) {
      return new FragmentDeviceSeriesAction(fragment);
   }

   @Override
   public void call(Object holder, Object series) {
      // Argument order matters: the first must be a ViewHolder and the second a DeviceSeries, or a
      // cast throws ClassCastException.
      this.fragment.bindSeriesItem((ViewHolder) holder, (DeviceSeries) series);
   }
}
