/*
 * Adapts an RxJava success callback so each SceneSwitchGetSceneResponse emitted is handed
 * unchanged to the presenter's onScenesLoaded; instances are created only through of, since the
 * constructor is private.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;

import rx.functions.Action1;

final class SceneResponseAction implements Action1<SceneSwitchGetSceneResponse> {

  private final SwitchS2Presenter presenter;

  private SceneResponseAction(SwitchS2Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public void call(
      SceneSwitchGetSceneResponse scenes) {
    presenter.onScenesLoaded(scenes);
  }

  public static Action1<SceneSwitchGetSceneResponse> of(SwitchS2Presenter presenter) {
    return new SceneResponseAction(presenter);
  }
}
