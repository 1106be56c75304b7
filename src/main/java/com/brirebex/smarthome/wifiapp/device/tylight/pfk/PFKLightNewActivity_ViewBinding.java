/*
 * Wires the activity's view fields and its submit click by id on construction, then detaches them
 * on unbind. Each lookup is required, so a layout missing one of these ids fails during binding.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.pfk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;

import rsd.main.lib.R;

public class PFKLightNewActivity_ViewBinding implements Unbinder {
  private PFKLightNewActivity target;

  private View submitView;

  /**
   * The fields are assigned before the click listener, so onViewClicked only ever runs with every
   * view already bound.
   */
  @UiThread
  public PFKLightNewActivity_ViewBinding(final PFKLightNewActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'tempLayout'", ConstraintLayout.class);
    target.brightLayout = Utils.findRequiredViewAsType(source, R.id.brightLayout, "field 'brightLayout'", ConstraintLayout.class);
    target.delayLayout = Utils.findRequiredViewAsType(source, R.id.delayLayout, "field 'delayLayout'", ConstraintLayout.class);
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.brightTv = Utils.findRequiredViewAsType(source, R.id.brightTv, "field 'brightTv'", TextView.class);
    target.tempSeekBar = Utils.findRequiredViewAsType(source, R.id.tempSeekBar, "field 'tempSeekBar'", DrawProgressSeekbar.class);
    target.brightSeekBar = Utils.findRequiredViewAsType(source, R.id.brightSeekBar, "field 'brightSeekBar'", DrawProgressSeekbar.class);
    target.delaySeekBar = Utils.findRequiredViewAsType(source, R.id.delaySeekBar, "field 'delaySeekBar'", DrawProgressSeekbar.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // A DebouncingOnClickListener forwards the submit click to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, and a second call throws IllegalStateException.
   * The view fields are nulled, and the submit listener is removed so the view no longer points
   * back at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PFKLightNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tempLayout = null;
    target.brightLayout = null;
    target.delayLayout = null;
    target.tempTv = null;
    target.brightTv = null;
    target.tempSeekBar = null;
    target.brightSeekBar = null;
    target.delaySeekBar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
