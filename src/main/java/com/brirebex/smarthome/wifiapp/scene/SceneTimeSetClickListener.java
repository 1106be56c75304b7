/*
 * Click listener bound to one ViewHolder. On click it calls
 * SceneTimeSetSelctActivity.showTimePicker with that holder and the clicked view, so the call
 * always names the row the listener was created for.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class SceneTimeSetClickListener implements View.OnClickListener {
  private final SceneTimeSetSelctActivity activity;
  private final ViewHolder item;

  private SceneTimeSetClickListener(SceneTimeSetSelctActivity activity, ViewHolder item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    activity.showTimePicker(item, view);
  }

  public static View.OnClickListener create(SceneTimeSetSelctActivity activity, ViewHolder item) {
    return new SceneTimeSetClickListener(activity, item);
  }
}
