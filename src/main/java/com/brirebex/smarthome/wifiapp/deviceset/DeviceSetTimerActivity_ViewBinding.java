/*
 * Connects DeviceSetTimerActivity's mRecyclerView field to the R.id.recyclerView view inside the
 * given source view; findRequiredViewAsType fails if that view is absent or of another type.
 * unbind clears both the field and the target, and a second unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class DeviceSetTimerActivity_ViewBinding implements Unbinder {
  private DeviceSetTimerActivity target;

  @UiThread
  public DeviceSetTimerActivity_ViewBinding(DeviceSetTimerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
