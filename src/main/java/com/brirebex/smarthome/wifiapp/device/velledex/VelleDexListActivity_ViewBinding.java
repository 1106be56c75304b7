/*
 * Fills VelleDexListActivity's recyclerView when ButterKnife.bind runs, throwing if the layout
 * lacks that id; unbind clears the field again.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VelleDexListActivity_ViewBinding implements Unbinder {
  private VelleDexListActivity target;

  @UiThread
  public VelleDexListActivity_ViewBinding(VelleDexListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VelleDexListActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
