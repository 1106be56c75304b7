/*
 * Binds the top bar and list of KKACConfigActivity by id when constructed on the UI thread,
 * throwing if either is missing or of another class; unbind nulls both fields and throws on a
 * second call.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class KKACConfigActivity_ViewBinding implements Unbinder {
  private KKACConfigActivity target;

  @UiThread
  public KKACConfigActivity_ViewBinding(KKACConfigActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKACConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
