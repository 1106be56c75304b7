/*
 * Binds a fragment, a string value and a follow-up Action1 into an RxJava Action1 that hands each
 * device control response to the fragment's onControlSuccess with both captured values.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class FragmentControlResponseAction implements Action1 {
   private final MyDeviceFragment fragment;
   private final String value;
   private final Action1 action;

   private FragmentControlResponseAction(MyDeviceFragment fragment, String value, Action1 action) {
      this.fragment = fragment;
      this.value = value;
      this.action = action;
   }

   public static Action1 create(MyDeviceFragment fragment, String value, Action1 action) {
      return new FragmentControlResponseAction(fragment, value, action);
   }

   @Override
   public void call(Object response) {
      // The argument arrives as Object, so anything other than a DeviceControlResponse fails here
      // with ClassCastException; value and action pass through unchanged.
      this.fragment.onControlSuccess(this.value, this.action, (DeviceControlResponse) response);
   }
}
