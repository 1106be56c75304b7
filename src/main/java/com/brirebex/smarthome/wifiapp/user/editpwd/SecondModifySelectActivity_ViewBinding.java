/*
 * Fills SecondModifySelectActivity's recyclerView field from the given root view on construction
 * and clears it in unbind; a missing or wrongly typed view fails at bind time.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SecondModifySelectActivity_ViewBinding implements Unbinder {
  private SecondModifySelectActivity target;

  @UiThread
  public SecondModifySelectActivity_ViewBinding(SecondModifySelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondModifySelectActivity target = this.target;
    // Calling unbind twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
