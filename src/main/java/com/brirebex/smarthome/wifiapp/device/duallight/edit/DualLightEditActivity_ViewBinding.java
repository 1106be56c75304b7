/*
 * Binds the dual-light edit screen's views into fields of the activity, and clears those fields
 * again later. The constructor finds each view by resource id inside the given source view, checks
 * it is the expected class, and stores it on the activity. unbind nulls the same fields. The
 * binding keeps its activity reference only until unbind, so unbind may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.duallight.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

import ssh.aar.tuya.view.DualBrightBar;
import ssh.aar.tuya.view.TempBar;

public class DualLightEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the bindings as cleared, so a second unbind
   * throws.
   */
  private DualLightEditActivity target;

  @UiThread
  public DualLightEditActivity_ViewBinding(DualLightEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with that id, or if the view is not of
    // the requested class. The quoted field name goes into that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // The temperature group: a container, start and end TempBar bars, a gradient text and a cycle
    // image.
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'tempLayout'", ViewGroup.class);
    target.tempStartSeekBar = Utils.findRequiredViewAsType(source, R.id.tempStartSeekBar, "field 'tempStartSeekBar'", TempBar.class);
    target.tempEndSeekBar = Utils.findRequiredViewAsType(source, R.id.tempEndSeekBar, "field 'tempEndSeekBar'", TempBar.class);
    target.tempGradientTv = Utils.findRequiredViewAsType(source, R.id.tempGradientTv, "field 'tempGradientTv'", TextView.class);
    target.tempCycleIv = Utils.findRequiredViewAsType(source, R.id.tempCycleIv, "field 'tempCycleIv'", ImageView.class);
    // Two parallel brightness groups, suffixed 1 and 2, follow. Each has the same five views as
    // the temperature group, but its start and end bars are DualBrightBar.
    target.brightLayout1 = Utils.findRequiredViewAsType(source, R.id.brightLayout1, "field 'brightLayout1'", ViewGroup.class);
    target.brightStartSeekBar1 = Utils.findRequiredViewAsType(source, R.id.brightStartSeekBar1, "field 'brightStartSeekBar1'", DualBrightBar.class);
    target.brightEndSeekBar1 = Utils.findRequiredViewAsType(source, R.id.brightEndSeekBar1, "field 'brightEndSeekBar1'", DualBrightBar.class);
    target.brightGradientTv1 = Utils.findRequiredViewAsType(source, R.id.brightGradientTv1, "field 'brightGradientTv1'", TextView.class);
    target.brightCycleIv1 = Utils.findRequiredViewAsType(source, R.id.brightCycleIv1, "field 'brightCycleIv1'", ImageView.class);
    target.brightLayout2 = Utils.findRequiredViewAsType(source, R.id.brightLayout2, "field 'brightLayout2'", ViewGroup.class);
    target.brightStartSeekBar2 = Utils.findRequiredViewAsType(source, R.id.brightStartSeekBar2, "field 'brightStartSeekBar2'", DualBrightBar.class);
    target.brightEndSeekBar2 = Utils.findRequiredViewAsType(source, R.id.brightEndSeekBar2, "field 'brightEndSeekBar2'", DualBrightBar.class);
    target.brightGradientTv2 = Utils.findRequiredViewAsType(source, R.id.brightGradientTv2, "field 'brightGradientTv2'", TextView.class);
    target.brightCycleIv2 = Utils.findRequiredViewAsType(source, R.id.brightCycleIv2, "field 'brightCycleIv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is nulled before the views are cleared. The
    // null check above therefore catches any later call.
    DualLightEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds none of these views after
    // unbind.
    target.topBar = null;
    target.nameTv = null;
    target.tempLayout = null;
    target.tempStartSeekBar = null;
    target.tempEndSeekBar = null;
    target.tempGradientTv = null;
    target.tempCycleIv = null;
    target.brightLayout1 = null;
    target.brightStartSeekBar1 = null;
    target.brightEndSeekBar1 = null;
    target.brightGradientTv1 = null;
    target.brightCycleIv1 = null;
    target.brightLayout2 = null;
    target.brightStartSeekBar2 = null;
    target.brightEndSeekBar2 = null;
    target.brightGradientTv2 = null;
    target.brightCycleIv2 = null;
  }
}
