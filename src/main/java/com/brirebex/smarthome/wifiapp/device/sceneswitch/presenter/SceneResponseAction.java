/*
 * Wraps a SwitchS4Presenter as the RxJava success callback for the scene request and forwards each
 * response unchanged to handleSceneResponse().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;

import rx.functions.Action1;

final class SceneResponseAction implements Action1<SceneSwitchGetSceneResponse> {
  private final SwitchS4Presenter presenter;

  /**
   * Private, so instances come only from create(), which returns them as the Action1 type.
   */
  private SceneResponseAction(SwitchS4Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<SceneSwitchGetSceneResponse> create(SwitchS4Presenter presenter) {
    return new SceneResponseAction(presenter);
  }

  @Override
  public void call(SceneSwitchGetSceneResponse sceneSwitchGetSceneResponse) {
    presenter.handleSceneResponse(sceneSwitchGetSceneResponse);
  }
}
