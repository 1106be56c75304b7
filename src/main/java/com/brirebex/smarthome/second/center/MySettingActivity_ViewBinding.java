/*
 * Binds MySettingActivity's recyclerView and exitBtn fields to views in the given source and nulls
 * them again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.brirebex.smarthome.second.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.item_exit, "field 'exitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // The target is cleared before the fields, so a second unbind hits this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.exitBtn = null;
  }
}
