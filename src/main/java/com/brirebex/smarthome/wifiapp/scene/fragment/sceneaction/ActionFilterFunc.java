/*
 * Adapts an Rx Func1 to VelleDexSceneConfFragment.access$3000. For each emitted item it casts the
 * item to SceneTask.Action and passes it with the string captured at creation. It emits whatever
 * that method returns.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

/**
 * Delegating function to fragment
 *
 */
final class ActionFilterFunc implements Func1 {

  @NonNull
  private final String value;

  private ActionFilterFunc(@NonNull String value) {
    this.value = value;
  }

  @NonNull
  public static Func1 create(@NonNull String value) {
    return new ActionFilterFunc(value);
  }

  @Override
  public Object call(Object object) {
    return VelleDexSceneConfFragment.access$3000(value,(SceneTask.Action) object);
  }
}
