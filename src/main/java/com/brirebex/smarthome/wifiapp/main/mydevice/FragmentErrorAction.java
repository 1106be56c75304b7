/*
 * Turns the fragment into an RxJava Action1 error handler that casts the emitted object to
 * Throwable and passes it to onSecondExistError.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class FragmentErrorAction implements Action1 {
   private final MyDeviceFragment fragment;

   private FragmentErrorAction(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(MyDeviceFragment fragment) {
      return new FragmentErrorAction(fragment);
   }

   @Override
   public void call(Object throwable) {
      this.fragment.onSecondExistError((Throwable) throwable);
   }
}
