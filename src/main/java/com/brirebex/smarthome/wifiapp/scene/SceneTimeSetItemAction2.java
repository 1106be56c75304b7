/*
 * Action2 that binds a row by passing the holder, cast to ViewHolder, and its position, cast to
 * Integer, to SceneTimeSetSelctActivity.bindItem on the activity that was passed to create.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeSetItemAction2 implements Action2 {
  private final SceneTimeSetSelctActivity activity;

  private SceneTimeSetItemAction2(SceneTimeSetSelctActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object holder, Object position) {
    activity.bindItem((ViewHolder) holder, (Integer) position);
  }

  public static Action2 create(SceneTimeSetSelctActivity activity) {
    return new SceneTimeSetItemAction2(activity);
  }
}
