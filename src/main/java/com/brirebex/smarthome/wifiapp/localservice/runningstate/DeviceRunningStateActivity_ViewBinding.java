/*
 * Connects DeviceRunningStateActivity's @BindView fields to views in its layout; ButterKnife.bind
 * in the activity's onCreate creates an instance by its class name. The constructor looks up each
 * id in the source view and assigns the match to the activity's package-visible field. A missing
 * view or one of the wrong type makes the lookup throw. unbind nulls every field and the target
 * reference, so a second call throws.
 */
package com.brirebex.smarthome.wifiapp.localservice.runningstate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class DeviceRunningStateActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, and null afterwards marks the bindings as cleared.
   */
  private DeviceRunningStateActivity target;

  @UiThread
  public DeviceRunningStateActivity_ViewBinding(DeviceRunningStateActivity target, View source) {
    this.target = target;

    // The description string, such as "field 'topBar'", names the field in the exception thrown
    // when the view is missing or has a different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.macTv = Utils.findRequiredViewAsType(source, R.id.macTv, "field 'macTv'", TextView.class);
    target.parentMacTv = Utils.findRequiredViewAsType(source, R.id.parentMacTv, "field 'parentMacTv'", TextView.class);
    target.ipTv = Utils.findRequiredViewAsType(source, R.id.ipTv, "field 'ipTv'", TextView.class);
    target.rssiTv = Utils.findRequiredViewAsType(source, R.id.rssiTv, "field 'rssiTv'", TextView.class);
    target.ssidTv = Utils.findRequiredViewAsType(source, R.id.ssidTv, "field 'ssidTv'", TextView.class);
    target.meshIdTv = Utils.findRequiredViewAsType(source, R.id.meshIdTv, "field 'meshIdTv'", TextView.class);
    target.meshLayerTv = Utils.findRequiredViewAsType(source, R.id.meshLayerTv, "field 'meshLayerTv'", TextView.class);
    target.freeHeapTv = Utils.findRequiredViewAsType(source, R.id.freeHeapTv, "field 'freeHeapTv'", TextView.class);
    target.powerTimeTv = Utils.findRequiredViewAsType(source, R.id.powerTimeTv, "field 'powerTimeTv'", TextView.class);
    target.rebootReasonTv = Utils.findRequiredViewAsType(source, R.id.rebootReasonTv, "field 'rebootReasonTv'", TextView.class);
    target.otaStateTv = Utils.findRequiredViewAsType(source, R.id.otaStateTv, "field 'otaStateTv'", TextView.class);
    target.espIv = Utils.findRequiredViewAsType(source, R.id.espIv, "field 'espIv'", ImageView.class);
    target.mqttIv = Utils.findRequiredViewAsType(source, R.id.mqttIv, "field 'mqttIv'", ImageView.class);
    // The two layout rows are bound as plain View without a type check, because the activity only
    // sets click listeners on them.
    target.eraseFlashLayout = Utils.findRequiredView(source, R.id.eraseFlashLayout, "field 'eraseFlashLayout'");
    target.upLogLayout = Utils.findRequiredView(source, R.id.upLogLayout, "field 'upLogLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRunningStateActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.topBar = null;
    target.macTv = null;
    target.parentMacTv = null;
    target.ipTv = null;
    target.rssiTv = null;
    target.ssidTv = null;
    target.meshIdTv = null;
    target.meshLayerTv = null;
    target.freeHeapTv = null;
    target.powerTimeTv = null;
    target.rebootReasonTv = null;
    target.otaStateTv = null;
    target.espIv = null;
    target.mqttIv = null;
    target.eraseFlashLayout = null;
    target.upLogLayout = null;
  }
}
