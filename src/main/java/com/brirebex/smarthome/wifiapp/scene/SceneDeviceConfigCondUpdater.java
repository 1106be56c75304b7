/*
 * Passes each Long it receives, with the captured ItemAdapter, to
 * SceneDeviceConfigCondActivity.updateOnTick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;

import rx.functions.Action1;

final class SceneDeviceConfigCondUpdater implements Action1 {

  private final ItemAdapter adapter;

  private SceneDeviceConfigCondUpdater(ItemAdapter adapter) {
    this.adapter = adapter;
  }

  public static Action1 create(ItemAdapter adapter) {
    return new SceneDeviceConfigCondUpdater(adapter);
  }

 @Override public void call(Object o) {
    // One instance serves one adapter; the value must be a Long.
    SceneDeviceConfigCondActivity.updateOnTick(adapter, (Long) o);
  }
}
