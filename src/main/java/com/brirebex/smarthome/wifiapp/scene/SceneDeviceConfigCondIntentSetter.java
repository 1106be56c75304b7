/*
 * Captures a scene id, a feed id and another Action1, then passes them with the Intent it is
 * called on to SceneDeviceConfigCondActivity.fillCondIntent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

final class SceneDeviceConfigCondIntentSetter implements Action1 {

  private final String sceneId;
  private final String feedId;
  private final Action1 listener;

  private SceneDeviceConfigCondIntentSetter(String sceneId, String feedId, Action1 listener) {
    this.sceneId = sceneId;
    this.feedId = feedId;
    this.listener = listener;
  }

  public static Action1 create(String sceneId, String feedId, Action1 listener) {
    return new SceneDeviceConfigCondIntentSetter(sceneId, feedId, listener);
  }

 @Override public void call(Object o) {
    // The nested listener is handed over uncalled; whether it runs is up to fillCondIntent.
    SceneDeviceConfigCondActivity.fillCondIntent(sceneId, feedId, listener, (Intent) o);
  }
}
