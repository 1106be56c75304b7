/*
 * SpanSizeLookup for GridSpanHelper that answers each position by calling getItemOffset on the
 * held SceneTimeSetSelctActivity. Its sizes therefore come from that instance method, not from the
 * static getSpanSize that the default lookup uses.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.helper.recycler.GridSpanHelper;

final class SceneTimeSetSpanLookup implements GridSpanHelper.SpanSizeLookup {
  private final SceneTimeSetSelctActivity activity;

  private SceneTimeSetSpanLookup(SceneTimeSetSelctActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getSpanSize(int position, RecyclerView parent) {
    return activity.getItemOffset(position, parent);
  }

  public static GridSpanHelper.SpanSizeLookup create(SceneTimeSetSelctActivity activity) {
    return new SceneTimeSetSpanLookup(activity);
  }
}
