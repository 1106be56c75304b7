/*
 * Holds two names and a list, then on each call forwards them and the received Intent to
 * SceneCondSelectActivity.fillTwoNameIntent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectTwoNameIntentSetter implements Action1 {

  private final String name;
  private final String otherName;
  private final ArrayList list;

  private SceneCondSelectTwoNameIntentSetter(String name, String otherName, ArrayList list) {
    this.name = name;
    this.otherName = otherName;
    this.list = list;
  }

  public static Action1 create(String name, String otherName, ArrayList list) {
    return new SceneCondSelectTwoNameIntentSetter(name, otherName, list);
  }

 @Override public void call(Object o) {
    // The fields are final, so every call passes the same name, otherName and list references.
    SceneCondSelectActivity.fillTwoNameIntent(name, otherName, list, (Intent) o);
  }
}
