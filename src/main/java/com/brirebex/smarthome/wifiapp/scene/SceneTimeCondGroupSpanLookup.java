/*
 * Group span lookup for a RecyclerView that answers each position by calling getItemDividerColor
 * on the captured SceneTimeCondSelctActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.util.recycler.SpanHelper;

final class SceneTimeCondGroupSpanLookup implements SpanHelper.GroupSpanLookup {
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondGroupSpanLookup(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static SpanHelper.GroupSpanLookup create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondGroupSpanLookup(sceneTimeCondSelctActivity);
   }

   @Override
   public int getGroupSpanSize(int position, RecyclerView parent) {
      // The activity method's int result is returned unchanged as the group span size for that
      // position.
      return this.activity.getItemDividerColor(position, parent);
   }
}
