/*
 * Assigns the activity's RecyclerView from the source view. unbind nulls it and throws if it is
 * called twice.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SelectIrTypeActivity_ViewBinding implements Unbinder {
  private SelectIrTypeActivity target;

  @UiThread
  public SelectIrTypeActivity_ViewBinding(SelectIrTypeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIrTypeActivity target = this.target;
    // target is cleared before the field, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
