/*
 * Adapts the fragment to a no-argument RxJava Action0 that shows the fragment's loading state when
 * run; create is the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action0;

final class FragmentCallAction implements Action0 {
   private final MyDeviceFragment fragment;

   private FragmentCallAction(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static Action0 create(MyDeviceFragment fragment) {
      return new FragmentCallAction(fragment);
   }

   @Override
   public void call() {
      this.fragment.showLoading();
   }
}
