/*
 * Binds VoicePlayMainActivity's grid RecyclerView by id, by default under the window's decor view,
 * and clears it in unbind, which throws if called twice.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import rsd.main.lib.R;

public class VoicePlayMainActivity_ViewBinding implements Unbinder {
  private VoicePlayMainActivity target;

  @UiThread
  public VoicePlayMainActivity_ViewBinding(VoicePlayMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicePlayMainActivity_ViewBinding(VoicePlayMainActivity target, View source) {
    this.target = target;

    // Throws if play_recycleview is missing under source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.play_recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicePlayMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
