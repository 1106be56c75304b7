/*
 * Connects a Switches6Fragment to its layout. The constructor looks up six image and text view
 * pairs, a status RecyclerView and a SwipeRefreshLayout in the given root view and writes them
 * into the fragment's fields. unbind later drops every one of those references. unbind is valid
 * once per binding, after construction.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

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

public class Switches6Fragment_ViewBinding implements Unbinder {
  private Switches6Fragment target;

  @UiThread
  public Switches6Fragment_ViewBinding(Switches6Fragment target, View source) {
    this.target = target;

    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    target.deviceIv2 = Utils.findRequiredViewAsType(source, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    target.deviceIv3 = Utils.findRequiredViewAsType(source, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    target.deviceIv4 = Utils.findRequiredViewAsType(source, R.id.deviceIv4, "field 'deviceIv4'", ImageView.class);
    target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", TextView.class);
    target.deviceIv5 = Utils.findRequiredViewAsType(source, R.id.deviceIv5, "field 'deviceIv5'", ImageView.class);
    target.deviceTv5 = Utils.findRequiredViewAsType(source, R.id.deviceTv5, "field 'deviceTv5'", TextView.class);
    target.deviceIv6 = Utils.findRequiredViewAsType(source, R.id.deviceIv6, "field 'deviceIv6'", ImageView.class);
    target.deviceTv6 = Utils.findRequiredViewAsType(source, R.id.deviceTv6, "field 'deviceTv6'", TextView.class);
    // The field is named recyclerView but is bound to the recycler_view_status id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_status, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Switches6Fragment target = this.target;
    // target is cleared before the fields. A second unbind call therefore finds null and throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to these views.
    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.deviceIv4 = null;
    target.deviceTv4 = null;
    target.deviceIv5 = null;
    target.deviceTv5 = null;
    target.deviceIv6 = null;
    target.deviceTv6 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
