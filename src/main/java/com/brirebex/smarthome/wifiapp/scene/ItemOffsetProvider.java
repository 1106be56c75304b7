package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.util.divider.DividerOffsets;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Supplies the divider offset for each position by asking AddSceneActivity.getSectionState, and
 * returns that value unchanged.
 */
final /* synthetic */ class ItemOffsetProvider implements DividerOffsets.OffsetProvider {
  private final AddSceneActivity activity;

  private ItemOffsetProvider(AddSceneActivity activity) {
    this.activity = activity;
  }

  public static DividerOffsets.OffsetProvider of(AddSceneActivity activity) {
    return new ItemOffsetProvider(activity);
  }

  @Override
  @LambdaForm$Hidden
  public int getItemOffset(int position, RecyclerView parent) {
    return this.activity.getSectionState(position,parent);
  }
}
