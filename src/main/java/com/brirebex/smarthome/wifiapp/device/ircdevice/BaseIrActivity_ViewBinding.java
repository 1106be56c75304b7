/*
 * Connects BaseIrActivity's mRecyclerView field to the view with id mRecyclerView inside the given
 * source view, and clears that field again on unbind.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseIrActivity_ViewBinding implements Unbinder {
  private BaseIrActivity target;

  @UiThread
  public BaseIrActivity_ViewBinding(BaseIrActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseIrActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
