/*
 * Wraps a name, an index and a list in an Action1 that hands them, with the Intent it is called
 * on, to SceneCondSelectActivity.fillIndexIntent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectIndexIntentSetter implements Action1 {

  private final String name;
  private final int index;
  private final ArrayList list;

  private SceneCondSelectIndexIntentSetter(String name, int index, ArrayList list) {
    this.name = name;
    this.index = index;
    this.list = list;
  }

  public static Action1 create(String name, int index, ArrayList list) {
    return new SceneCondSelectIndexIntentSetter(name, index, list);
  }

 @Override public void call(Object o) {
    // The argument must be an Intent.
    SceneCondSelectActivity.fillIndexIntent(name, index, list, (Intent) o);
  }
}
