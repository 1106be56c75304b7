/*
 * Connects TYSlotPowerCountActivity's annotated view fields to views found in the inflated layout,
 * and clears them again. The constructor assigns all seven fields. unbind sets each field back to
 * null and drops its own activity reference, so a second unbind throws.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class TYSlotPowerCountActivity_ViewBinding implements Unbinder {
  private TYSlotPowerCountActivity target;

  @UiThread
  public TYSlotPowerCountActivity_ViewBinding(TYSlotPowerCountActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.todayPowerTv = Utils.findRequiredViewAsType(source, R.id.todayPowerTV, "field 'todayPowerTv'", TextView.class);
    target.presentCurrentTv = Utils.findRequiredViewAsType(source, R.id.presentCurrentTV, "field 'presentCurrentTv'", TextView.class);
    target.presentConsumptionTv = Utils.findRequiredViewAsType(source, R.id.presentConsumptionTV, "field 'presentConsumptionTv'", TextView.class);
    target.presentVoltageTv = Utils.findRequiredViewAsType(source, R.id.presentVoltageTV, "field 'presentVoltageTv'", TextView.class);
    target.totalPowerTv = Utils.findRequiredViewAsType(source, R.id.totalPowerTV, "field 'totalPowerTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYSlotPowerCountActivity target = this.target;
    // The reference is cleared before the fields, so a repeated unbind is caught by this null
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.todayPowerTv = null;
    target.presentCurrentTv = null;
    target.presentConsumptionTv = null;
    target.presentVoltageTv = null;
    target.totalPowerTv = null;
    target.recyclerView = null;
  }
}
