/*
 * Binds the collect list view and its pull-to-refresh container from the given root into the
 * fragment's fields. unbind sets both fields back to null.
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

public class VoiceMusicCollectFragment_ViewBinding implements Unbinder {
  private VoiceMusicCollectFragment target;

  @UiThread
  public VoiceMusicCollectFragment_ViewBinding(VoiceMusicCollectFragment target, View source) {
    this.target = target;

    // If either id is missing from the layout, the lookup fails with the quoted field name.
    target.collectRv = Utils.findRequiredViewAsType(source, R.id.collectRv, "field 'collectRv'", RecyclerView.class);
    target.collectSrl = Utils.findRequiredViewAsType(source, R.id.collectSrl, "field 'collectSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMusicCollectFragment target = this.target;
    // The first unbind clears the target, so a second call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectRv = null;
    target.collectSrl = null;
  }
}
