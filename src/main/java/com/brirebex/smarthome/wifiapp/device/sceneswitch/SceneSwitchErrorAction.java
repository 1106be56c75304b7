/*
 * Forwards an RxJava error to SceneSwitchPresenter.handleError, casting the argument to Throwable.
 * Each instance stays bound to the presenter passed to create().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

final class SceneSwitchErrorAction implements rx.functions.Action1 {
  private final SceneSwitchPresenter presenter;

  private SceneSwitchErrorAction(SceneSwitchPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SceneSwitchPresenter presenter) {
    return new SceneSwitchErrorAction(presenter);
  }

  @Override
  public void call(Object arg1) {
    presenter.handleError((java.lang.Throwable) arg1);
  }
}
