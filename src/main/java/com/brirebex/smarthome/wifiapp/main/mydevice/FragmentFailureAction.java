/*
 * Turns the fragment into an RxJava Action1 error handler that casts each emitted object to
 * Throwable and hands it to onSecondCheckError.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class FragmentFailureAction implements Action1 {
   private final MyDeviceFragment fragment;

   private FragmentFailureAction(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(MyDeviceFragment fragment) {
      return new FragmentFailureAction(fragment);
   }

   @Override
   public void call(Object throwable) {
      this.fragment.onSecondCheckError((Throwable) throwable);
   }
}
