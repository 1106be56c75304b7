/*
 * Connects the activity's layout to its fields: each view is found by id in source and cast to its
 * field's type. Four views, namely the switch, mode and theme rows and the confirm button, get
 * click listeners that forward to onViewClicked. The constructor binds everything at once, and
 * unbind reverses it by nulling the fields and detaching the listeners.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;

import rsd.main.lib.R;

import ssh.aar.tuya.view.DualBrightBar;
import ssh.aar.tuya.view.TempBar;

public class DualLightSceneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DualLightSceneActivity target;

  /**
   * These references are kept so unbind can remove the click listeners.
   */
  private View switchLayoutView;
  private View modeLayoutView;
  private View themeLayoutView;
  private View confirmView;

  @UiThread
  public DualLightSceneActivity_ViewBinding(DualLightSceneActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from the layout, using the quoted
    // description in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onViewClicked'");
    target.switchLayout = Utils.castView(view, R.id.switchLayout, "field 'switchLayout'", ViewGroup.class);
    switchLayoutView = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that follow one another in quick
    // succession before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.switchTv, "field 'switchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modeLayout, "field 'modeLayout' and method 'onViewClicked'");
    target.modeLayout = Utils.castView(view, R.id.modeLayout, "field 'modeLayout'", ViewGroup.class);
    modeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'tempLayout'", ViewGroup.class);
    target.tempSeekBar = Utils.findRequiredViewAsType(source, R.id.tempSeekBar, "field 'tempSeekBar'", TempBar.class);
    target.brightLayout1 = Utils.findRequiredViewAsType(source, R.id.brightLayout1, "field 'brightLayout1'", ViewGroup.class);
    target.brightSeekBar1 = Utils.findRequiredViewAsType(source, R.id.brightSeekBar1, "field 'brightSeekBar1'", DualBrightBar.class);
    target.brightLayout2 = Utils.findRequiredViewAsType(source, R.id.brightLayout2, "field 'brightLayout2'", ViewGroup.class);
    target.brightSeekBar2 = Utils.findRequiredViewAsType(source, R.id.brightSeekBar2, "field 'brightSeekBar2'", DualBrightBar.class);
    view = Utils.findRequiredView(source, R.id.themeLayout, "field 'themeLayout' and method 'onViewClicked'");
    target.themeLayout = Utils.castView(view, R.id.themeLayout, "field 'themeLayout'", ViewGroup.class);
    themeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeTv = Utils.findRequiredViewAsType(source, R.id.themeTv, "field 'themeTv'", TextView.class);
    target.delayLayout = Utils.findRequiredViewAsType(source, R.id.delayLayout, "field 'delayLayout'", ViewGroup.class);
    target.delaySeekBar = Utils.findRequiredViewAsType(source, R.id.delaySeekBar, "field 'delaySeekBar'", DrawProgressSeekbar.class);
    // The confirm button has no field in the activity; it is only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DualLightSceneActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.switchLayout = null;
    target.switchTv = null;
    target.modeLayout = null;
    target.modeTv = null;
    target.tempLayout = null;
    target.tempSeekBar = null;
    target.brightLayout1 = null;
    target.brightSeekBar1 = null;
    target.brightLayout2 = null;
    target.brightSeekBar2 = null;
    target.themeLayout = null;
    target.themeTv = null;
    target.delayLayout = null;
    target.delaySeekBar = null;

    // Listeners are detached so the views no longer reach the activity through them.
    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;
    modeLayoutView.setOnClickListener(null);
    modeLayoutView = null;
    themeLayoutView.setOnClickListener(null);
    themeLayoutView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
