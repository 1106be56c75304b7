/*
 * Adapts an RxJava error callback: each Throwable passed to call goes to the presenter's
 * onScenesError, and instances are made only through of.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import rx.functions.Action1;

final class SceneErrorAction implements Action1<Throwable> {

  private final SwitchS2Presenter presenter;

  private SceneErrorAction(SwitchS2Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public void call(Throwable e) {
    presenter.onScenesError(e);
  }

  public static Action1<Throwable> of(SwitchS2Presenter presenter) {
    return new SceneErrorAction(presenter);
  }
}
