/*
 * Connects the activity's four view fields to views found by id under a root view, and clears them
 * again on unbind.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

/**
 * Binds the four views of SolleLioActivity. Every view is required, so a missing id fails at bind
 * time.
 */
public class SolleLioActivity_ViewBinding implements Unbinder {
  private SolleLioActivity target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so a layout without one
   * of these views fails here rather than at first use.
   */
  @UiThread
  public SolleLioActivity_ViewBinding(SolleLioActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.topBgIv = Utils.findRequiredViewAsType(source, R.id.topBgIv, "field 'topBgIv'", ImageView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
  }

  /**
   * Works once only: target is cleared first, so a second call throws IllegalStateException. The
   * view fields are then nulled, so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SolleLioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.topBgIv = null;
    target.stateIv = null;
    target.stateTv = null;
  }
}
