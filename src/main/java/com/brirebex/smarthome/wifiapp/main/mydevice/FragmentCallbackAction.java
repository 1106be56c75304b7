/*
 * Wraps a fragment as an RxJava Action0 that calls its showLoading each time it runs, the same
 * effect FragmentCallAction has; instances come only from create.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action0;

final class FragmentCallbackAction implements Action0 {
   private final MyDeviceFragment fragment;

   private FragmentCallbackAction(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static Action0 create(MyDeviceFragment fragment) {
      return new FragmentCallbackAction(fragment);
   }

   @Override
   public void call() {
      this.fragment.showLoading();
   }
}
