/*
 * Binds the command picker's top bar, list and delete and save buttons from its layout, throwing
 * if any is missing or the wrong type. unbind nulls the same four fields, and a second call throws
 * because the target is cleared first.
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

public class VoiceBindAddFragment_ViewBinding implements Unbinder {
  private VoiceBindAddFragment target;

  @UiThread
  public VoiceBindAddFragment_ViewBinding(VoiceBindAddFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent or not a
    // QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceBindAddFragment target = this.target;
    // The target is read and cleared before nulling so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.deleteTv = null;
    target.saveTv = null;
  }
}
