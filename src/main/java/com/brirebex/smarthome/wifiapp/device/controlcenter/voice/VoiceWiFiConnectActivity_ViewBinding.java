/*
 * Finds the SSID label, password field and connect button in the activity's decor view or a
 * supplied root. Each must exist with the given id and type, and each is stored in the matching
 * activity field. unbind nulls those fields and the stored target, so calling it twice throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VoiceWiFiConnectActivity_ViewBinding implements Unbinder {
  private VoiceWiFiConnectActivity target;

  @UiThread
  public VoiceWiFiConnectActivity_ViewBinding(VoiceWiFiConnectActivity target) {
    // With no root given, the window decor view is used, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceWiFiConnectActivity_ViewBinding(VoiceWiFiConnectActivity target, View source) {
    this.target = target;

    target.wifi_name = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifi_name'", TextView.class);
    target.wifi_pwd = Utils.findRequiredViewAsType(source, R.id.wifi_pwd, "field 'wifi_pwd'", EditText.class);
    target.wifi_connect = Utils.findRequiredViewAsType(source, R.id.wifi_connect, "field 'wifi_connect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceWiFiConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_name = null;
    target.wifi_pwd = null;
    target.wifi_connect = null;
  }
}
