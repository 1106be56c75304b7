package com.brirebex.smarthome.wifiapp.device.sceneswitch;

/**
 * Success callback for the scene request. It casts to SceneSwitchGetSceneResponse and hands it to
 * onScenesResponse.
 */
final class SceneSwitchResponseAction implements rx.functions.Action1 {
  private final SceneSwitchPresenter presenter;

  private SceneSwitchResponseAction(SceneSwitchPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SceneSwitchPresenter presenter) {
    return new SceneSwitchResponseAction(presenter);
  }

  @Override
  public void call(Object arg1) {
    presenter.onScenesResponse((com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse) arg1);
  }
}
