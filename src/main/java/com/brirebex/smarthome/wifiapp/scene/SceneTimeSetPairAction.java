/*
 * Shared stateless Action2 that passes a holder, cast to ViewHolder, and an untyped value to the
 * static SceneTimeSetSelctActivity.updateItemValue. The value is passed through without a cast.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeSetPairAction implements Action2 {
  private static final SceneTimeSetPairAction INSTANCE = new SceneTimeSetPairAction();

  private SceneTimeSetPairAction() {
  }

  @Override
  public void call(Object holder, Object value) {
    SceneTimeSetSelctActivity.updateItemValue((ViewHolder) holder, value);
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }
}
