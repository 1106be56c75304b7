/*
 * Adapts bindItem on the captured activity, together with a fixed DataAdapter, to RxJava's
 * two-argument Action2.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneDeviceConfigCondViewUpdater implements Action2 {

  private final SceneDeviceConfigCondActivity activity;
  private final DataAdapter adapter;

  private SceneDeviceConfigCondViewUpdater(SceneDeviceConfigCondActivity activity, DataAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  public static Action2 create(SceneDeviceConfigCondActivity activity, DataAdapter adapter) {
    return new SceneDeviceConfigCondViewUpdater(activity, adapter);
  }

 @Override public void call(Object o, Object o2) {
    // The first argument must be a ViewHolder and the second a CondItem nested in
    // SceneDeviceConfigCondActivity; either wrong type throws ClassCastException before bindItem
    // runs.
    activity.bindItem(adapter, (ViewHolder) o, (SceneDeviceConfigCondActivity.CondItem) o2);
  }
}
