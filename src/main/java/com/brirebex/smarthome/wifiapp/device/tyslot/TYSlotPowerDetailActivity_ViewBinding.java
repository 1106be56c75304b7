/*
 * Connects TYSlotPowerDetailActivity's four annotated view fields to views in the inflated layout
 * and clears them on unbind. Each lookup throws when the id is missing or the view has another
 * type. unbind drops its activity reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lecho.lib.hellocharts.view.LineChartView;

import rsd.main.lib.R;

public class TYSlotPowerDetailActivity_ViewBinding implements Unbinder {
  private TYSlotPowerDetailActivity target;

  @UiThread
  public TYSlotPowerDetailActivity_ViewBinding(TYSlotPowerDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.monthTitleTv = Utils.findRequiredViewAsType(source, R.id.monthTitleTV, "field 'monthTitleTv'", TextView.class);
    target.monthPowerTv = Utils.findRequiredViewAsType(source, R.id.monthPowerTV, "field 'monthPowerTv'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYSlotPowerDetailActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.monthTitleTv = null;
    target.monthPowerTv = null;
    target.chartView = null;
  }
}
