/*
 * Attaches the activity's RecyclerView and SwipeRefreshLayout fields to views found in a source
 * view, and clears them again on unbind.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class MemberSettingActivity_ViewBinding implements Unbinder {
  private MemberSettingActivity target;

  @UiThread
  public MemberSettingActivity_ViewBinding(MemberSettingActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails here instead of leaving a
    // null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSettingActivity target = this.target;
    // Unbinding twice is an error. The target reference is cleared first, so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
