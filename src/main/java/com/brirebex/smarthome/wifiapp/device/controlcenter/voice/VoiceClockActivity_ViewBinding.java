/*
 * Assigns VoiceClockActivity's clockRv and clockSrl fields to the views with those ids under a
 * root view; the one-argument constructor uses the window's decor view. findRequiredViewAsType
 * throws if a view is missing or has another type. unbind clears both fields and drops the target.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoiceClockActivity_ViewBinding implements Unbinder {
  private VoiceClockActivity target;

  @UiThread
  public VoiceClockActivity_ViewBinding(VoiceClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceClockActivity_ViewBinding(VoiceClockActivity target, View source) {
    this.target = target;

    target.clockRv = Utils.findRequiredViewAsType(source, R.id.clockRv, "field 'clockRv'", RecyclerView.class);
    target.clockSrl = Utils.findRequiredViewAsType(source, R.id.clockSrl, "field 'clockSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceClockActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockRv = null;
    target.clockSrl = null;
  }
}
