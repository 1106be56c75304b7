/*
 * Binds the fragment's two view fields to views in its inflated layout and clears them again on
 * unbind. The constructor looks up historyRv and historySrl by id and type. unbind nulls both
 * fields and drops the fragment reference, so a second unbind throws IllegalStateException.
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

public class VoiceMusicHistoryFragment_ViewBinding implements Unbinder {
  private VoiceMusicHistoryFragment target;

  @UiThread
  public VoiceMusicHistoryFragment_ViewBinding(VoiceMusicHistoryFragment target, View source) {
    this.target = target;

    target.historyRv = Utils.findRequiredViewAsType(source, R.id.historyRv, "field 'historyRv'", RecyclerView.class);
    target.historySrl = Utils.findRequiredViewAsType(source, R.id.historySrl, "field 'historySrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMusicHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRv = null;
    // After this, the fragment's cancelRefreshHistorySrl sees a null historySrl and returns early.
    target.historySrl = null;
  }
}
