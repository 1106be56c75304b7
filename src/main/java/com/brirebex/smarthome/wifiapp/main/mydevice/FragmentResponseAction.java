/*
 * Wraps the fragment and a follow-up Action0 into an RxJava Action1 that casts each emitted object
 * to BaseResponse and passes it, with the captured action, to onSecondCheckResult.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class FragmentResponseAction implements Action1 {
   private final MyDeviceFragment fragment;
   private final Action0 action;

   private FragmentResponseAction(MyDeviceFragment fragment, Action0 action) {
      this.fragment = fragment;
      this.action = action;
   }

   public static Action1 create(MyDeviceFragment fragment, Action0 action) {
      return new FragmentResponseAction(fragment, action);
   }

   @Override
   public void call(Object response) {
      // The captured action is not run here; it is only handed on to the fragment.
      this.fragment.onSecondCheckResult(this.action, (BaseResponse) response);
   }
}
