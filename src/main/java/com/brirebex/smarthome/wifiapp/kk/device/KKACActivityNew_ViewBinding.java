/*
 * Looks up the views of the KKACActivityNew layout inside a root view, stores them in the
 * activity's fields, and sends taps on six of them to the activity's one onViewClicked method;
 * unbind reverses all of this. The constructor must run on the UI thread after the layout is
 * inflated, since each required lookup throws when an id is missing or the view has the wrong
 * class. Every view that gets a listener is also kept here so unbind can detach it, including two
 * that have no activity field.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class KKACActivityNew_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private KKACActivityNew target;

  private View modeLayoutView;

  private View windSpeedLayoutView;

  private View windDirectionLayoutView;

  private View tempLayoutView;

  /**
   * Holds switchLayout, which is bound for clicks only, so this reference is the only way unbind
   * can reach it; secondExtraClickView plays the same role for saveBtn.
   */
  private View firstExtraClickView;

  private View secondExtraClickView;

  @UiThread
  public KKACActivityNew_ViewBinding(KKACActivityNew target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when the id is missing or the view is
    // not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.powerTv = Utils.findRequiredViewAsType(source, R.id.powerTv, "field 'powerTv'", TextView.class);
    target.modeLine = Utils.findRequiredView(source, R.id.modeLine, "field 'modeLine'");
    // Found once as a plain View so the same instance can be cast into the ViewGroup field and
    // given a listener; the local is reused for each clickable view below.
    view = Utils.findRequiredView(source, R.id.modeLayout, "field 'modeLayout' and method 'onViewClicked'");
    target.modeLayout = Utils.castView(view, R.id.modeLayout, "field 'modeLayout'", ViewGroup.class);
    modeLayoutView = view;
    // DebouncingOnClickListener drops a tap that comes before its shared flag is reset on the next
    // main-thread frame, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method, so the activity must branch on the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.windSpeedLine = Utils.findRequiredView(source, R.id.windSpeedLine, "field 'windSpeedLine'");
    view = Utils.findRequiredView(source, R.id.windSpeedLayout, "field 'windSpeedLayout' and method 'onViewClicked'");
    target.windSpeedLayout = Utils.castView(view, R.id.windSpeedLayout, "field 'windSpeedLayout'", ViewGroup.class);
    windSpeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.windSpeedTv = Utils.findRequiredViewAsType(source, R.id.windSpeedTv, "field 'windSpeedTv'", TextView.class);
    target.windDirectionLine = Utils.findRequiredView(source, R.id.windDirectionLine, "field 'windDirectionLine'");
    view = Utils.findRequiredView(source, R.id.windDirectionLayout, "field 'windDirectionLayout' and method 'onViewClicked'");
    target.windDirectionLayout = Utils.castView(view, R.id.windDirectionLayout, "field 'windDirectionLayout'", ViewGroup.class);
    windDirectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.windDirectionTv = Utils.findRequiredViewAsType(source, R.id.windDirectionTv, "field 'windDirectionTv'", TextView.class);
    target.tempLine = Utils.findRequiredView(source, R.id.tempLine, "field 'tempLine'");
    view = Utils.findRequiredView(source, R.id.tempLayout, "field 'tempLayout' and method 'onViewClicked'");
    target.tempLayout = Utils.castView(view, R.id.tempLayout, "field 'tempLayout'", ViewGroup.class);
    tempLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.devDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.dev_delay_seekBar, "field 'devDelaySeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.switchLayout, "method 'onViewClicked'");
    firstExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
    secondExtraClickView = view;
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
    KKACActivityNew target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.powerTv = null;
    target.modeLine = null;
    target.modeLayout = null;
    target.modeTv = null;
    target.windSpeedLine = null;
    target.windSpeedLayout = null;
    target.windSpeedTv = null;
    target.windDirectionLine = null;
    target.windDirectionLayout = null;
    target.windDirectionTv = null;
    target.tempLine = null;
    target.tempLayout = null;
    target.tempTv = null;
    target.devDelaySeekBar = null;

    // Each anonymous listener captures the activity, so removing it keeps a view that outlives the
    // activity from holding it.
    modeLayoutView.setOnClickListener(null);
    modeLayoutView = null;
    windSpeedLayoutView.setOnClickListener(null);
    windSpeedLayoutView = null;
    windDirectionLayoutView.setOnClickListener(null);
    windDirectionLayoutView = null;
    tempLayoutView.setOnClickListener(null);
    tempLayoutView = null;
    firstExtraClickView.setOnClickListener(null);
    firstExtraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
  }
}
