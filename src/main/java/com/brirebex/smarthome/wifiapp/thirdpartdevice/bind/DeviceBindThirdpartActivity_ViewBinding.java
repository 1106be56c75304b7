/*
 * Wires the third-party bind screen's layout into DeviceBindThirdpartActivity. It fills the four
 * view fields by id and routes bind-button clicks to onClick; unbind clears both again and works
 * only once.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class DeviceBindThirdpartActivity_ViewBinding implements Unbinder {
  private DeviceBindThirdpartActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View sourceView;

  @UiThread
  public DeviceBindThirdpartActivity_ViewBinding(final DeviceBindThirdpartActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSnidEt = Utils.findRequiredViewAsType(source, R.id.snid_et, "field 'mSnidEt'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.device_bind_bt, "field 'mDeviceBindBt' and method 'onClick'");
    target.mDeviceBindBt = Utils.castView(view, R.id.device_bind_bt, "field 'mDeviceBindBt'", Button.class);
    sourceView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, which keeps a quick double tap from starting two admin checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewAccountEt = Utils.findRequiredViewAsType(source, R.id.view_account_et, "field 'mViewAccountEt'", EditText.class);
    target.mViewPwdEt = Utils.findRequiredViewAsType(source, R.id.view_pwd_et, "field 'mViewPwdEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindThirdpartActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnidEt = null;
    target.mDeviceBindBt = null;
    target.mViewAccountEt = null;
    target.mViewPwdEt = null;

    // Removing the listener stops clicks from reaching an activity whose fields have been cleared.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
