/*
 * Binds TYLightNewActivity's top bar, the layouts for switch, mode, temperature, brightness, hue,
 * saturation, value, scene and delay, and their labels and seek bars. Clicks on the switch, mode
 * and scene layouts and on the action view are routed to the activity's onViewClicked. Every
 * lookup is required, so a layout missing any of these ids fails in the constructor rather than
 * later. unbind nulls the activity's fields, detaches the four click listeners, and may run only
 * once.
 */
package com.brirebex.smarthome.wifiapp.device.tylight;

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

import ssh.aar.tuya.view.HueBar;
import ssh.aar.tuya.view.TempBar;

public class TYLightNewActivity_ViewBinding implements Unbinder {
  private TYLightNewActivity activity;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners; the activity
   * has no field for the action view.
   */
  private View switchLayoutView;

  private View modeLayoutView;

  private View sceneLayoutView;

  private View actionView;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source.
   */
  @UiThread
  public TYLightNewActivity_ViewBinding(TYLightNewActivity activity, View source) {
    this.activity = activity;

    activity.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // view is reused for each clickable lookup: it is found untyped, cast into the activity field,
    // saved for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onViewClicked'");
    activity.switchLayout = Utils.castView(view, R.id.switchLayout, "field 'switchLayout'", ViewGroup.class);
    switchLayoutView = view;
    // The listener passes on the clicked view, so onViewClicked tells the four sources apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modeLayout, "field 'modeLayout' and method 'onViewClicked'");
    activity.modeLayout = Utils.castView(view, R.id.modeLayout, "field 'modeLayout'", ViewGroup.class);
    modeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // These layouts, labels and bars get no listener here, only a typed field in the activity.
    activity.tempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'tempLayout'", ViewGroup.class);
    activity.brightLayout = Utils.findRequiredViewAsType(source, R.id.brightLayout, "field 'brightLayout'", ViewGroup.class);
    activity.hueLayout = Utils.findRequiredViewAsType(source, R.id.hueLayout, "field 'hueLayout'", ViewGroup.class);
    activity.satLayout = Utils.findRequiredViewAsType(source, R.id.satLayout, "field 'satLayout'", ViewGroup.class);
    activity.valLayout = Utils.findRequiredViewAsType(source, R.id.valLayout, "field 'valLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.sceneLayout, "field 'sceneLayout' and method 'onViewClicked'");
    activity.sceneLayout = Utils.castView(view, R.id.sceneLayout, "field 'sceneLayout'", ViewGroup.class);
    sceneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.delayLayout = Utils.findRequiredViewAsType(source, R.id.delayLayout, "field 'delayLayout'", ViewGroup.class);
    activity.switchTv = Utils.findRequiredViewAsType(source, R.id.switchTv, "field 'switchTv'", TextView.class);
    activity.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    activity.tempSeekBar = Utils.findRequiredViewAsType(source, R.id.tempSeekBar, "field 'tempSeekBar'", TempBar.class);
    // Brightness, saturation, value and delay share DrawProgressSeekbar, while temperature and hue
    // use their own bar types.
    activity.brightSeekBar = Utils.findRequiredViewAsType(source, R.id.brightSeekBar, "field 'brightSeekBar'", DrawProgressSeekbar.class);
    activity.hueSeekBar = Utils.findRequiredViewAsType(source, R.id.hueSeekBar, "field 'hueSeekBar'", HueBar.class);
    activity.satSeekBar = Utils.findRequiredViewAsType(source, R.id.satSeekBar, "field 'satSeekBar'", DrawProgressSeekbar.class);
    activity.valSeekBar = Utils.findRequiredViewAsType(source, R.id.valSeekBar, "field 'valSeekBar'", DrawProgressSeekbar.class);
    activity.sceneTv = Utils.findRequiredViewAsType(source, R.id.sceneTv, "field 'sceneTv'", TextView.class);
    activity.delaySeekBar = Utils.findRequiredViewAsType(source, R.id.delaySeekBar, "field 'delaySeekBar'", DrawProgressSeekbar.class);
    // The action view is looked up only for its click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.action, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TYLightNewActivity activity = this.activity;
    // A null activity means unbind already ran. This check keeps a repeated call from reaching the
    // listener clearing below, where the saved views would already be null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.topBar = null;
    activity.switchLayout = null;
    activity.modeLayout = null;
    activity.tempLayout = null;
    activity.brightLayout = null;
    activity.hueLayout = null;
    activity.satLayout = null;
    activity.valLayout = null;
    activity.sceneLayout = null;
    activity.delayLayout = null;
    activity.switchTv = null;
    activity.modeTv = null;
    activity.tempSeekBar = null;
    activity.brightSeekBar = null;
    activity.hueSeekBar = null;
    activity.satSeekBar = null;
    activity.valSeekBar = null;
    activity.sceneTv = null;
    activity.delaySeekBar = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity, from the
    // views.
    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;
    modeLayoutView.setOnClickListener(null);
    modeLayoutView = null;
    sceneLayoutView.setOnClickListener(null);
    sceneLayoutView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
