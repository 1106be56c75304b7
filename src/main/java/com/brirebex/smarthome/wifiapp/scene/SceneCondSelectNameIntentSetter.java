/*
 * Binds a name and a list into an Action1 that forwards them to
 * SceneCondSelectActivity.fillNameIntent along with the Intent it receives.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectNameIntentSetter implements Action1 {

  private final String name;
  private final ArrayList list;

  private SceneCondSelectNameIntentSetter(String name, ArrayList list) {
    this.name = name;
    this.list = list;
  }

  public static Action1 create(String name, ArrayList list) {
    return new SceneCondSelectNameIntentSetter(name, list);
  }

 @Override public void call(Object o) {
    // The argument must be an Intent.
    SceneCondSelectActivity.fillNameIntent(name, list, (Intent) o);
  }
}
