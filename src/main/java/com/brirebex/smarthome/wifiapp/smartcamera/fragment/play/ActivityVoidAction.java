/*
 * Adapts an RxJava one-argument callback so that each emitted value, cast to Void, is passed with
 * the stored activity to SimplePlayFragment.onBackConfirmed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.brirebex.smarthome.base.BaseActivity;


import rx.functions.Action1;

final class ActivityVoidAction implements Action1 {
  private final SimplePlayFragment owner;

  private final BaseActivity activity;

  private ActivityVoidAction(SimplePlayFragment owner, BaseActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  public static Action1 create(SimplePlayFragment owner, BaseActivity activity) {
    return new ActivityVoidAction(owner, activity);
  }

  @Override
  public void call(Object aVoid) {
    // The cast succeeds only for null, the one value a Void can hold; any other object throws
    // ClassCastException.
    owner.onBackConfirmed(activity, (Void) aVoid);
  }
}
