/*
 * Connects the views of the smartlink binding screen's layout to fields of
 * BindDeviceWifiSmartlinkActivity and clears them again. The constructor looks up each view by id
 * in the given root view and stores it on the activity. unbind drops those references and works
 * only once per binding.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class BindDeviceWifiSmartlinkActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private BindDeviceWifiSmartlinkActivity target;

  @UiThread
  public BindDeviceWifiSmartlinkActivity_ViewBinding(BindDeviceWifiSmartlinkActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested class, so a successful binding leaves no field null.
    target.bind_alertTV = Utils.findRequiredViewAsType(source, R.id.bind_alertTV, "field 'bind_alertTV'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.progess_value = Utils.findRequiredViewAsType(source, R.id.progess_value, "field 'progess_value'", TextView.class);
    target.progessBar = Utils.findRequiredViewAsType(source, R.id.progessBar, "field 'progessBar'", ProgressBar.class);
    // inputLayout and progressLayout are looked up without a type check, as plain View.
    target.inputLayout = Utils.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.ssidEt = Utils.findRequiredViewAsType(source, R.id.ssid_et, "field 'ssidEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", Button.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceWifiSmartlinkActivity target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout even while the activity object
    // lives on.
    target.bind_alertTV = null;
    target.ok = null;
    target.progess_value = null;
    target.progessBar = null;
    target.inputLayout = null;
    target.ssidEt = null;
    target.pwdEt = null;
    target.startBtn = null;
    target.progressLayout = null;
  }
}
