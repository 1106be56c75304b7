/*
 * Binds four views in a VoiceBindFragment's layout to its fields and later clears them. The
 * constructor looks each one up by resource id in the given source view and throws
 * IllegalStateException if a view is missing or has the wrong type. unbind nulls the fields and
 * the stored target, so a second unbind throws IllegalStateException.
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

public class VoiceBindFragment_ViewBinding implements Unbinder {
  private VoiceBindFragment target;

  @UiThread
  public VoiceBindFragment_ViewBinding(VoiceBindFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.deleteTv = null;
    target.saveTv = null;
  }
}
