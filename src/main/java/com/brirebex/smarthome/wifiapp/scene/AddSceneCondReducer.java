/*
 * Stateless Func2 shared as one instance. It folds a SceneCond into the accumulated state by
 * calling AddSceneActivity.reduceCond and returns that method's result unchanged.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func2;

final class AddSceneCondReducer implements Func2 {
  private static final AddSceneCondReducer INSTANCE = new AddSceneCondReducer();

  private AddSceneCondReducer() {
  }

  @Override
  public Object call(Object state, Object cond) {
    // The second argument must be a SceneCond or null; any other type throws ClassCastException
    // here.
    return AddSceneActivity.reduceCond(state, (SceneCond) cond);
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }
}
