/*
 * Captures an id, an enabled flag, a scene id and a feed id, and passes them with the Intent it is
 * called on to SceneDeviceConfigActionActivity.fillActionIntent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

final class SceneDeviceConfigActionIntentSetter implements Action1 {

  private final String id;
  private final boolean enabled;
  private final String sceneId;
  private final String feedId;

  private SceneDeviceConfigActionIntentSetter(String id, boolean enabled, String sceneId, String feedId) {
    this.id = id;
    this.enabled = enabled;
    this.sceneId = sceneId;
    this.feedId = feedId;
  }

  public static Action1 create(String id, boolean enabled, String sceneId, String feedId) {
    return new SceneDeviceConfigActionIntentSetter(id, enabled, sceneId, feedId);
  }

 @Override public void call(Object o) {
    // The argument must be an Intent; nothing here checks the strings for null.
    SceneDeviceConfigActionActivity.fillActionIntent(id, enabled, sceneId, feedId, (Intent) o);
  }
}
