/*
 * Finds the fragment's eight views in the inflated layout and assigns them to its fields, then
 * clears those fields again on unbind. findRequiredViewAsType throws if a view is missing or has
 * the wrong type, and the message names the field. After unbind the fields are null, and fragment
 * code that runs later must handle that, as setItemName does.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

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

public class Switches3Fragment_ViewBinding implements Unbinder {
  private Switches3Fragment target;

  @UiThread
  public Switches3Fragment_ViewBinding(Switches3Fragment target, View source) {
    this.target = target;

    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    target.deviceIv2 = Utils.findRequiredViewAsType(source, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    target.deviceIv3 = Utils.findRequiredViewAsType(source, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Switches3Fragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
