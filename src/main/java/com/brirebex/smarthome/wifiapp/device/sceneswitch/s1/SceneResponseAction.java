/*
 * Adapts a presenter's onSceneResponse into an RxJava Action1, so each scene response a
 * subscription emits is passed straight to that presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;

import rx.functions.Action1;

final class SceneResponseAction implements Action1<SceneSwitchGetSceneResponse> {
  private final SwitchS1Presenter presenter;

  private SceneResponseAction(SwitchS1Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(SceneSwitchGetSceneResponse p1) {
    presenter.onSceneResponse(p1);
  }

  /**
   * Returns a new wrapper on each call, holding the given presenter for the action's lifetime.
   */
  public static Action1<SceneSwitchGetSceneResponse> create(SwitchS1Presenter presenter) {
    return new SceneResponseAction(presenter);
  }
}
