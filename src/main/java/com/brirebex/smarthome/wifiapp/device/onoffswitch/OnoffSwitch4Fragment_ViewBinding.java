/*
 * Binds the four-switch fragment's icon, label and refresh-layout fields from an inflated layout,
 * and clears them again on unbind. The constructor fills each field through a required lookup.
 * unbind nulls the same fields and may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class OnoffSwitch4Fragment_ViewBinding implements Unbinder {
  private OnoffSwitch4Fragment target;

  @UiThread
  public OnoffSwitch4Fragment_ViewBinding(OnoffSwitch4Fragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the field name in the message, if the id is
    // absent or the view has another type. A layout missing any of these nine views therefore
    // fails at bind time rather than later in the fragment.
    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", 
        ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", 
        TextView.class);
    target.deviceIv2 = Utils.findRequiredViewAsType(source, R.id.deviceIv2, "field 'deviceIv2'", 
        ImageView.class);
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", 
        TextView.class);
    target.deviceIv3 = Utils.findRequiredViewAsType(source, R.id.deviceIv3, "field 'deviceIv3'", 
        ImageView.class);
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", 
        TextView.class);
    target.deviceIv4 = Utils.findRequiredViewAsType(source, R.id.deviceIv4, "field 'deviceIv4'", 
        ImageView.class);
    target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", 
        TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", 
        SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OnoffSwitch4Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks on its label views skip further text
    // updates.
    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.deviceIv4 = null;
    target.deviceTv4 = null;
    target.swipeRefreshLayout = null;
  }
}
