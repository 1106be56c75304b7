/*
 * Action1 that captures one extra string. For each Intent it receives, it calls
 * AddSceneActivity.access$4000 with that string and the intent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;


import rx.functions.Action1;

final /* synthetic */ class IntentExtraAction implements Action1 {
  private final String extra;

  private IntentExtraAction(String extra) {
    this.extra = extra;
  }

  public static Action1 of(String extra) {
    return new IntentExtraAction(extra);
  }

  @Override
  public void call(Object intent) {
    AddSceneActivity.access$4000(extra,(Intent) intent);
  }
}
