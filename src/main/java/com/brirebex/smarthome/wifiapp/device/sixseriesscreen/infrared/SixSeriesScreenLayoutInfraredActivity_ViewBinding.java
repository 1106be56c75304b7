/*
 * ButterKnife view binding for SixSeriesScreenLayoutInfraredActivity. It looks up the required
 * topBar view in the given source view and assigns it to the activity, and unbind clears that
 * field again.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.infrared;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import rsd.main.lib.R;

public class SixSeriesScreenLayoutInfraredActivity_ViewBinding implements Unbinder {
  private SixSeriesScreenLayoutInfraredActivity target;

  @UiThread
  public SixSeriesScreenLayoutInfraredActivity_ViewBinding(
      SixSeriesScreenLayoutInfraredActivity target, View source) {
    this.target = target;

    // Throws if the layout has no topBar view or if that view is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixSeriesScreenLayoutInfraredActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
