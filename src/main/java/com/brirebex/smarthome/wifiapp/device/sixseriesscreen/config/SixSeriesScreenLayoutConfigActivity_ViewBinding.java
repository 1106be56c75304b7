/*
 * Looks up the activity's top bar in the inflated layout when constructed and clears it on unbind.
 * Because unbind nulls the target, a second call throws.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class SixSeriesScreenLayoutConfigActivity_ViewBinding implements Unbinder {
  private SixSeriesScreenLayoutConfigActivity target;

  @UiThread
  public SixSeriesScreenLayoutConfigActivity_ViewBinding(SixSeriesScreenLayoutConfigActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_topbar_layout, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixSeriesScreenLayoutConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
