/*
 * Adapts an Action1 so each value it receives is cast to Boolean and handed, with the wrapped
 * action, to PlaybackController.deliverResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

final class BooleanActionAdapter implements Action1 {
  private final Action1 action;

  private BooleanActionAdapter(Action1 action) {
    this.action = action;
  }

  public static Action1 wrap(Action1 action) {
    return new BooleanActionAdapter(action);
  }

  public void call(Object o) {
    PlaybackController.deliverResult(this.action, (Boolean) o);
  }
}
