/*
 * Adapts the fragment and a captured Action1 into an RxJava Action3 whose three arguments go to
 * onNumberCodeShown, with the captured action placed first.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

import rx.functions.Action1;
import rx.functions.Action3;

final class FragmentViewDataAction implements Action3 {
   private final MyDeviceFragment fragment;
   private final Action1 action;

   private FragmentViewDataAction(MyDeviceFragment fragment, Action1 action) {
      this.fragment = fragment;
      this.action = action;
   }

   public static Action3 create(MyDeviceFragment fragment, Action1 action) {
      return new FragmentViewDataAction(fragment, action);
   }

   @Override
   public void call(Object view, Object bytes, Object text) {
      // The arguments must arrive as a View, then a byte array, then a String; any other order
      // makes a cast throw ClassCastException.
      this.fragment.onNumberCodeShown(this.action, (View) view, (byte[]) bytes, (String) text);
   }
}
