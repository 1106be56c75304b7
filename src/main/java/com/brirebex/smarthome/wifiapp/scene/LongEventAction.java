/*
 * Action1 that casts each emitted value to Long and hands it to the bound AddSceneActivity's
 * onTimerTick. A value of any other type fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;


import rx.functions.Action1;

final /* synthetic */ class LongEventAction implements Action1 {
  private final AddSceneActivity activity;

  private LongEventAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(AddSceneActivity activity) {
    return new LongEventAction(activity);
  }

  @Override
  public void call(Object tick) {
    this.activity.onTimerTick((Long) tick);
  }
}
