/*
 * Shared stateless span lookup for GridSpanHelper. It answers each position's default span size by
 * delegating to the static SceneTimeSetSelctActivity.getSpanSize with the same position and
 * RecyclerView.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.helper.recycler.GridSpanHelper;

final class SceneTimeSetDefaultSpanLookup implements GridSpanHelper.DefaultSpanLookup {
  private static final SceneTimeSetDefaultSpanLookup INSTANCE = new SceneTimeSetDefaultSpanLookup();

  private SceneTimeSetDefaultSpanLookup() {
  }

  @Override
  public int getSpanSize(int position, RecyclerView parent) {
    return SceneTimeSetSelctActivity.getSpanSize(position, parent);
  }

  public static GridSpanHelper.DefaultSpanLookup getInstance() {
    return INSTANCE;
  }
}
