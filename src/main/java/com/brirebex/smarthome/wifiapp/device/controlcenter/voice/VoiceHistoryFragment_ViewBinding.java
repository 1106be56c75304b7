/*
 * Holds the ButterKnife bindings for VoiceHistoryFragment: the constructor looks up the
 * swipe-refresh layout and the recycler view in the inflated view and assigns them to the
 * fragment, and unbind sets both back to null.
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

public class VoiceHistoryFragment_ViewBinding implements Unbinder {
  private VoiceHistoryFragment target;

  @UiThread
  public VoiceHistoryFragment_ViewBinding(VoiceHistoryFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceHistoryFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
