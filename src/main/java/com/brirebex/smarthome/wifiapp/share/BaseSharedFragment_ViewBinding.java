/*
 * ButterKnife binding for BaseSharedFragment: the constructor looks up recyclerView and
 * bottom_delete_layout in the fragment's root view and assigns them, throwing if one is absent or
 * has another type. unbind nulls both fields and drops the target, so any later unbind call fails
 * with IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseSharedFragment_ViewBinding implements Unbinder {
  private BaseSharedFragment target;

  @UiThread
  public BaseSharedFragment_ViewBinding(BaseSharedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomDeleteLayout = Utils.findRequiredViewAsType(source, R.id.bottom_delete_layout, "field 'bottomDeleteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSharedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomDeleteLayout = null;
  }
}
