/*
 * Connects MiniPadSyncDataActivity's topBar and recyclerView fields to the views with those ids in
 * the given source view, and fails if either is missing or has the wrong type. unbind nulls both
 * fields again. A second unbind throws IllegalStateException because the first one clears the
 * target reference.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.wifiapp.R;

public class MiniPadSyncDataActivity_ViewBinding implements Unbinder {
  private MiniPadSyncDataActivity target;

  @UiThread
  public MiniPadSyncDataActivity_ViewBinding(MiniPadSyncDataActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when the id is missing.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniPadSyncDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
