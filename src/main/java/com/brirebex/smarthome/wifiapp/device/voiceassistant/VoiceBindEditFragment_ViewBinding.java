/*
 * Binds the fragment's four @BindView fields to views looked up in the inflated layout, and clears
 * them again on unbind.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class VoiceBindEditFragment_ViewBinding implements Unbinder {
  private VoiceBindEditFragment target;

  @UiThread
  public VoiceBindEditFragment_ViewBinding(VoiceBindEditFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type; the quoted field name
    // appears in the error if it doesn't.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceBindEditFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment can't reach the old views after unbinding.
    target.topBar = null;
    target.recyclerView = null;
    target.deleteTv = null;
    target.saveTv = null;
  }
}
