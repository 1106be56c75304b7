/*
 * ButterKnife binding that fills VoiceConfigActivity's recyclerView and swipeRefreshLayout from a
 * view tree, using the window's decor view when no source is given; unbind clears both fields.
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

public class VoiceConfigActivity_ViewBinding implements Unbinder {
  private VoiceConfigActivity target;

  @UiThread
  public VoiceConfigActivity_ViewBinding(VoiceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceConfigActivity_ViewBinding(VoiceConfigActivity target, View source) {
    this.target = target;

      // findRequiredViewAsType raises an error naming the field when the id is missing or the view
      // has another type.
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceConfigActivity target = this.target;
    if (target == null) {
        // A second unbind throws, because the first one cleared the target reference.
        throw new IllegalStateException("Bindings already cleared.");
    } this.target = null;
      target.recyclerView = null;
      target.swipeRefreshLayout = null;
  }
}
