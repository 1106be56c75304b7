/*
 * Connects OnoffSwitch2Fragment's four view fields to the layout. The constructor looks up each id
 * in the source view and assigns it to the fragment, throwing if a view is missing or has the
 * wrong type. unbind nulls the same fields, and it first clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class OnoffSwitch2Fragment_ViewBinding implements Unbinder {
  private OnoffSwitch2Fragment target;

  @UiThread
  public OnoffSwitch2Fragment_ViewBinding(OnoffSwitch2Fragment target, View source) {
    this.target = target;

    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    target.deviceIv2 = Utils.findRequiredViewAsType(source, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnoffSwitch2Fragment target = this.target;
    // Guards against a double unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
  }
}
