/*
 * Binds the fragment's six view fields to views looked up by id in the inflated layout, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type throws
 * at bind time instead of leaving a null field.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SensorGasLELFragment_ViewBinding implements Unbinder {
  private SensorGasLELFragment target;

  @UiThread
  public SensorGasLELFragment_ViewBinding(SensorGasLELFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gasValueTv = Utils.findRequiredViewAsType(source, R.id.gasValueTv, "field 'gasValueTv'", TextView.class);
    target.stateTipEnTv = Utils.findRequiredViewAsType(source, R.id.stateTipEnTv, "field 'stateTipEnTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.stateTipTv = Utils.findRequiredViewAsType(source, R.id.stateTipTv, "field 'stateTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorGasLELFragment target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment stops holding references to the discarded view
    // tree.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.gasValueTv = null;
    target.stateTipEnTv = null;
    target.stateTv = null;
    target.stateTipTv = null;
  }
}
