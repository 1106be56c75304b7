/*
 * Span-size lookup that answers each RecyclerView position by calling getSpanSize on the captured
 * SceneTimeCondSelctActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.util.recycler.SpanHelper;

final class SceneTimeCondSpanSizeLookup implements SpanHelper.SpanSizeLookup {
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondSpanSizeLookup(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static SpanHelper.SpanSizeLookup create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondSpanSizeLookup(sceneTimeCondSelctActivity);
   }

   @Override
   public int getSpanSize(int position, RecyclerView parent) {
      // Uses the instance method rather than a static one, so each lookup is tied to a single
      // activity.
      return this.activity.getSpanSize(position, parent);
   }
}
