/*
 * Looks up the fragment's six views by id and assigns them to its fields, then sets them all back
 * to null in unbind. The constructor fails if a view is missing or has another type. unbind may
 * run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class Switches2Fragment_ViewBinding implements Unbinder {
  private Switches2Fragment target;

  @UiThread
  public Switches2Fragment_ViewBinding(Switches2Fragment target, View source) {
    this.target = target;

    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    target.deviceIv2 = Utils.findRequiredViewAsType(source, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Switches2Fragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, and setItemName checks its labels for null
    // before writing.
    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
