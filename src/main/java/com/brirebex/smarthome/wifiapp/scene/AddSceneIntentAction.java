/*
 * Action1 holding one SceneCond. Each emitted Intent is handed with that condition to the static
 * AddSceneActivity.applyCondIntent, so the same condition receives every intent the subscription
 * delivers.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Action1;

final class AddSceneIntentAction implements Action1 {
  private final SceneCond cond;

  private AddSceneIntentAction(SceneCond cond) {
    this.cond = cond;
  }

  @Override
  public void call(Object intent) {
    AddSceneActivity.applyCondIntent(cond, (Intent) intent);
  }

  public static Action1 create(SceneCond cond) {
    return new AddSceneIntentAction(cond);
  }
}
