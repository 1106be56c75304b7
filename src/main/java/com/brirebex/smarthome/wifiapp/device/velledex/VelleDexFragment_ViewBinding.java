/*
 * Runs when ButterKnife.bind is applied to the fragment's view, filling its view fields and wiring
 * two click listeners; unbind reverses both.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

/**
 * Binds VelleDexFragment's views and clicks. A required view id missing from the layout throws
 * while this binding is built.
 */
public class VelleDexFragment_ViewBinding implements Unbinder {
  private VelleDexFragment target;

  /**
   * Kept so unbind can remove the click listener from this view; bgView is kept for the same
   * reason.
   */
  private View musicStateBgView;

  private View bgView;

  @UiThread
  public VelleDexFragment_ViewBinding(final VelleDexFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the onClick method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.musicstatebgIV, "field 'musicstatebgIV' and method 'onClick'");
    target.musicstatebgIV = Utils.castView(view, R.id.musicstatebgIV, "field 'musicstatebgIV'", ImageView.class);
    musicStateBgView = view;
    // Both click targets route to VelleDexFragment.onClick, which switches on the view id. The
    // debouncing listener drops a repeat click posted before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.musicstateIV = Utils.findRequiredViewAsType(source, R.id.musicstateIV, "field 'musicstateIV'", ImageView.class);
    target.textbgIV = Utils.findRequiredViewAsType(source, R.id.textbgIV, "field 'textbgIV'", ImageView.class);
    // bgView is only a click target; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.bgView, "method 'onClick'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VelleDexFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.musicstatebgIV = null;
    target.musicstateIV = null;
    target.textbgIV = null;

    // Clearing the listeners stops these views from keeping the fragment reachable after unbind.
    musicStateBgView.setOnClickListener(null);
    musicStateBgView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
