/*
 * Shared, stateless Rx callback that forwards a ViewHolder and its untyped item to the static
 * SceneTimeCondSelctActivity.onHeaderClick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeCondHeaderAction implements Action2 {
   /**
    * Built once at class load; getInstance always returns this object.
    */
   private static final SceneTimeCondHeaderAction instance = new SceneTimeCondHeaderAction();

   private SceneTimeCondHeaderAction() {
   }

   public static Action2 getInstance() {
      return instance;
   }

   @Override
   public void call(Object holder, Object item) {
      SceneTimeCondSelctActivity.onHeaderClick((ViewHolder)holder, item);
   }
}
