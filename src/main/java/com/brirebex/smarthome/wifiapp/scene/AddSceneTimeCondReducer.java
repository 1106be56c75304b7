/*
 * Shared stateless Func2 that folds a SceneTimeCond into the accumulated state through
 * AddSceneActivity.reduceTimeCond and returns that result. An argument of another type fails with
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

import rx.functions.Func2;

final class AddSceneTimeCondReducer implements Func2 {
  private static final AddSceneTimeCondReducer INSTANCE = new AddSceneTimeCondReducer();

  private AddSceneTimeCondReducer() {
  }

  @Override
  public Object call(Object state, Object timeCond) {
    return AddSceneActivity.reduceTimeCond(state, (SceneTimeCond) timeCond);
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }
}
