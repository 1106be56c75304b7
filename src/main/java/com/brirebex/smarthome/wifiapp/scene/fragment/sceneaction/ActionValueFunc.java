/*
 * A stateless Func1 that casts each emitted item to SceneTask.Action and returns what
 * VelleDexSceneConfFragment.access$3400 gives for it. One shared instance serves every caller
 * because it holds no fields.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

/**
 * Delegating function to fragment
 *
 */
final class ActionValueFunc implements Func1 {

  private static final ActionValueFunc INSTANCE = new ActionValueFunc();

  private ActionValueFunc() {
  }

  @NonNull
  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    return VelleDexSceneConfFragment.access$3400((SceneTask.Action) object);
  }
}
