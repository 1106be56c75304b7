/*
 * Lets an RxJava stream of strings show each item as a short toast through the fragment's
 * showShortToast; an item that is not a String throws ClassCastException at the cast.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class FragmentStringAction implements Action1 {
   private final MyDeviceFragment fragment;

   private FragmentStringAction(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(MyDeviceFragment fragment) {
      return new FragmentStringAction(fragment);
   }

   @Override
   public void call(Object message) {
      this.fragment.showShortToast((String) message);
   }
}
