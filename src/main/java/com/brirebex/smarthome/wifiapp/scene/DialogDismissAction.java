/*
 * Stateless Action1 that casts its argument to Dialog and passes it to
 * AddSceneActivity.access$3600. of() returns the same single instance every time.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Dialog;


import rx.functions.Action1;

final /* synthetic */ class DialogDismissAction implements Action1 {
  private DialogDismissAction() {
  }

  private static final DialogDismissAction INSTANCE = new DialogDismissAction();

  public static Action1 of() {
    return INSTANCE;
  }

  @Override
  public void call(Object dialog) {
    AddSceneActivity.access$3600((Dialog) dialog);
  }
}
