package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action2;

/**
 * A single shared stateless instance that forwards to SceneDeviceConfigCondActivity.updateChecked.
 */
final class SceneDeviceConfigCheckedUpdater implements Action2 {

  private static final SceneDeviceConfigCheckedUpdater INSTANCE = new SceneDeviceConfigCheckedUpdater();

  private SceneDeviceConfigCheckedUpdater() { }

  public static Action2 getInstance() {
    return INSTANCE;
  }

 /**
  * The first argument must be a Boolean and the second a RecyclerView.ViewHolder.
  */
 @Override public void call(Object o, Object o2) {
    SceneDeviceConfigCondActivity.updateChecked((Boolean) o, (RecyclerView.ViewHolder) o2);
  }
}
