/*
 * Fills the activity's three bound view fields from the root view by id, and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SelectIrTemplateActivity_ViewBinding implements Unbinder {
  private SelectIrTemplateActivity target;

  @UiThread
  public SelectIrTemplateActivity_ViewBinding(SelectIrTemplateActivity target, View source) {
    this.target = target;

    // Runs when ButterKnife.bind is called in onCreate, so the pager, dot row and submit button
    // are usable only after that call.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorLL = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'mIndicatorLL'", LinearLayout.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIrTemplateActivity target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorLL = null;
    target.mSubmitTV = null;
  }
}
