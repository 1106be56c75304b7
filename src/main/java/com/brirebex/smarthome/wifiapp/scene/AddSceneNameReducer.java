/*
 * Shared stateless Func2 that folds a String name into the accumulated state through
 * AddSceneActivity.reduceName and returns whatever that method returns.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Func2;

final class AddSceneNameReducer implements Func2 {
  private static final AddSceneNameReducer INSTANCE = new AddSceneNameReducer();

  private AddSceneNameReducer() {
  }

  @Override
  public Object call(Object state, Object name) {
    return AddSceneActivity.reduceName(state, (String) name);
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }
}
