/*
 * Binds the activity's recycler view and swipe-refresh layout from the window decor view, or from
 * a given root. Each lookup requires the id to exist with the stated type. unbind clears both
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VoiceWiFiActivity_ViewBinding implements Unbinder {
  private VoiceWiFiActivity target;

  @UiThread
  public VoiceWiFiActivity_ViewBinding(VoiceWiFiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceWiFiActivity_ViewBinding(VoiceWiFiActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceWiFiActivity target = this.target;
    // The target is cleared before the fields are, so this check turns a repeated unbind into an
    // exception instead of a silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
