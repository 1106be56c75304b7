/*
 * Shared, stateless Rx callback that passes a ViewHolder and its item to the static
 * SceneTimeCondSelctActivity.onDismissItem.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeCondDismissAction implements Action2 {
   private static final SceneTimeCondDismissAction instance = new SceneTimeCondDismissAction();

   private SceneTimeCondDismissAction() {
   }

   public static Action2 getInstance() {
      return instance;
   }

   @Override
   public void call(Object holder, Object item) {
      // Only the holder is cast; the item is forwarded as a raw Object.
      SceneTimeCondSelctActivity.onDismissItem((ViewHolder)holder, item);
   }
}
