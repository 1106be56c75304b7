/*
 * ButterKnife binding for BaseSelectShareActivity: the constructor finds saveTV and recyclerView
 * in the given root view and assigns them to the target. It fails if either view is missing or has
 * the wrong type. unbind clears both fields and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseSelectShareActivity_ViewBinding implements Unbinder {
  private BaseSelectShareActivity target;

  @UiThread
  public BaseSelectShareActivity_ViewBinding(BaseSelectShareActivity target, View source) {
    this.target = target;

    target.saveTV = Utils.findRequiredViewAsType(source, R.id.saveTV, "field 'saveTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveTV = null;
    target.recyclerView = null;
  }
}
