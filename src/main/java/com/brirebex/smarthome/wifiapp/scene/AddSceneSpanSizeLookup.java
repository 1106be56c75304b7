/*
 * Shared, stateless span-size lookup that forwards every query to the static
 * AddSceneActivity.getSpanSize.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.util.recycler.SpanHelper;

final class AddSceneSpanSizeLookup implements SpanHelper.SpanSizeLookup {
   /**
    * Created eagerly at class load; the private constructor keeps this the only instance.
    */
   private static final AddSceneSpanSizeLookup instance = new AddSceneSpanSizeLookup();

   private AddSceneSpanSizeLookup() {
   }

   public static SpanHelper.SpanSizeLookup getInstance() {
      return instance;
   }

   @Override
   public int getSpanSize(int position, RecyclerView parent) {
      return AddSceneActivity.getSpanSize(position, parent);
   }
}
