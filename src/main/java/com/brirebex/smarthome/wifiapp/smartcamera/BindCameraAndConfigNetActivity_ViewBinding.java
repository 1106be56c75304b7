/*
 * Binds the layout views of BindCameraAndConfigNetActivity into its fields and clears them again.
 * The one-argument constructor uses the activity window's decor view as the source, so the layout
 * must already be set. Each lookup throws an exception naming the field if the id is missing.
 * unbind nulls every field and throws if called a second time.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

/**
 * 配网
 *
 *
 */

public class BindCameraAndConfigNetActivity_ViewBinding implements Unbinder {
  private BindCameraAndConfigNetActivity target;

  @UiThread
  public BindCameraAndConfigNetActivity_ViewBinding(BindCameraAndConfigNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCameraAndConfigNetActivity_ViewBinding(
      BindCameraAndConfigNetActivity target, View source) {
    this.target = target;

    target.bind_alertTV = Utils.findRequiredViewAsType(source, R.id.bind_alertTV, "field 'bind_alertTV'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    // inputLayout and progressLayout are taken as plain View, so no type check is made for them;
    // the other fields are checked against their declared classes.
    target.inputLayout = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
    target.ssidEt = Utils.findRequiredViewAsType(source, R.id.ssidEt, "field 'ssidEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.startBtn, "field 'startBtn'", Button.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCameraAndConfigNetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.bind_alertTV = null;
    target.ok = null;
    target.inputLayout = null;
    target.ssidEt = null;
    target.pwdEt = null;
    target.startBtn = null;
    target.top_layout = null;
    target.progressLayout = null;
  }
}
