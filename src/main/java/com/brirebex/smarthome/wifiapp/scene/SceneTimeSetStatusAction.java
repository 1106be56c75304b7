/*
 * Shared stateless Action2 that hands a holder and an uncast value to the static
 * SceneTimeSetSelctActivity.updateItemStatus. The holder must be a ViewHolder, or the cast throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeSetStatusAction implements Action2 {
  private static final SceneTimeSetStatusAction INSTANCE = new SceneTimeSetStatusAction();

  private SceneTimeSetStatusAction() {
  }

  @Override
  public void call(Object holder, Object value) {
    SceneTimeSetSelctActivity.updateItemStatus((ViewHolder) holder, value);
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }
}
