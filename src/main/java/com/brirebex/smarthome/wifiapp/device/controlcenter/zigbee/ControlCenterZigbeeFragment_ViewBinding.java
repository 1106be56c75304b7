/*
 * Looks up the fragment's five view fields by id in an inflated view, each required to exist with
 * the given type, and clears them on unbind. Once unbound, these fields are null, which is the
 * case the fragment's deviceAnimIv null checks return early on.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class ControlCenterZigbeeFragment_ViewBinding implements Unbinder {
  private ControlCenterZigbeeFragment target;

  @UiThread
  public ControlCenterZigbeeFragment_ViewBinding(ControlCenterZigbeeFragment target, View source) {
    this.target = target;

    target.deviceAnimIv = Utils.findRequiredViewAsType(source, R.id.deviceAnimIv, "field 'deviceAnimIv'", ImageView.class);
    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.deviceIv, "field 'deviceIv'", ImageView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.deviceLayout, "field 'deviceLayout'", RelativeLayout.class);
    target.addDeviceStateTv = Utils.findRequiredViewAsType(source, R.id.addDeviceStateTv, "field 'addDeviceStateTv'", TextView.class);
    target.deviceListRv = Utils.findRequiredViewAsType(source, R.id.deviceListRv, "field 'deviceListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlCenterZigbeeFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceAnimIv = null;
    target.deviceIv = null;
    target.deviceLayout = null;
    target.addDeviceStateTv = null;
    target.deviceListRv = null;
  }
}
