/*
 * Shared stateless Action1 that casts each emitted value to CharSequence and passes it to the
 * static AddSceneActivity.clearText, so it needs no activity reference.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class AddSceneTextClearAction implements Action1 {
  private static final AddSceneTextClearAction INSTANCE = new AddSceneTextClearAction();

  private AddSceneTextClearAction() {
  }

  @Override
  public void call(Object text) {
    AddSceneActivity.clearText((CharSequence) text);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
