/*
 * Wraps the fragment and a follow-up Action1 into an RxJava Action1 that casts each emitted object
 * to SecondExistResponse and passes it, with that action, to onSecondExistResult.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class FragmentSecondExistAction implements Action1 {
   private final MyDeviceFragment fragment;
   private final Action1 action;

   private FragmentSecondExistAction(MyDeviceFragment fragment, Action1 action) {
      this.fragment = fragment;
      this.action = action;
   }

   public static Action1 create(MyDeviceFragment fragment, Action1 action) {
      return new FragmentSecondExistAction(fragment, action);
   }

   @Override
   public void call(Object response) {
      // The captured action is only handed on, not invoked here; a wrong response type throws
      // ClassCastException at the cast.
      this.fragment.onSecondExistResult(this.action, (SecondExistResponse) response);
   }
}
