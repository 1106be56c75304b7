/*
 * Stateless Func2 kept as one shared instance. It folds a SceneTask into the accumulated state by
 * calling AddSceneActivity.reduceTask and returns that method's result.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func2;

final class AddSceneTaskReducer implements Func2 {
  private static final AddSceneTaskReducer INSTANCE = new AddSceneTaskReducer();

  private AddSceneTaskReducer() {
  }

  @Override
  public Object call(Object state, Object task) {
    return AddSceneActivity.reduceTask(state, (SceneTask) task);
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }
}
