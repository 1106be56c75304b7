/*
 * Finds the activity's seventeen annotated views in a source view by ID and assigns them to its
 * fields, then clears them again on unbind. The constructor fails through findRequiredViewAsType
 * if any view is missing or has the wrong type, and the error names the field. unbind works only
 * once: it drops the target reference first, so a second call throws.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;

import rsd.main.lib.R;

public class RefrigeratorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. It is null once unbind has run, which marks the bindings as
   * cleared.
   */
  private RefrigeratorActivity target;

  @UiThread
  public RefrigeratorActivity_ViewBinding(RefrigeratorActivity target, View source) {
    // Keeping the target lets unbind reach the same fields later.
    this.target = target;

    // The quoted field name appears only in the error message when the lookup fails. Every ID must
    // exist in the source view with the listed type, or binding stops at that field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmuitopbar, "field 'topBar'", QMUITopBarLayout.class);
    target.contentBgLayout = Utils.findRequiredViewAsType(source, R.id.contentBgLayout, "field 'contentBgLayout'", ViewGroup.class);
    target.smartIv = Utils.findRequiredViewAsType(source, R.id.smartIv, "field 'smartIv'", ImageView.class);
    target.freezeIv = Utils.findRequiredViewAsType(source, R.id.freezeIv, "field 'freezeIv'", ImageView.class);
    target.coolingIv = Utils.findRequiredViewAsType(source, R.id.coolingIv, "field 'coolingIv'", ImageView.class);
    target.holidayIv = Utils.findRequiredViewAsType(source, R.id.holidayIv, "field 'holidayIv'", ImageView.class);
    target.doorStateIv = Utils.findRequiredViewAsType(source, R.id.doorStateIv, "field 'doorStateIv'", ImageView.class);
    target.doorTipTv = Utils.findRequiredViewAsType(source, R.id.doorTipTv, "field 'doorTipTv'", TextView.class);
    target.storageTemp = Utils.findRequiredViewAsType(source, R.id.storageTemp, "field 'storageTemp'", TextView.class);
    target.freezeTemp = Utils.findRequiredViewAsType(source, R.id.freezeTemp, "field 'freezeTemp'", TextView.class);
    target.errorTipTv = Utils.findRequiredViewAsType(source, R.id.errorTipTv, "field 'errorTipTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.childLock = Utils.findRequiredViewAsType(source, R.id.childLock, "field 'childLock'", ImageView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", ScaleWheelView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", LinearLayout.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.okTv, "field 'okTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before nulling this.target lets the fields still be cleared through
    // that local.
    RefrigeratorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so that the activity no longer references the views; the activity
    // must not use them after unbinding.
    target.topBar = null;
    target.contentBgLayout = null;
    target.smartIv = null;
    target.freezeIv = null;
    target.coolingIv = null;
    target.holidayIv = null;
    target.doorStateIv = null;
    target.doorTipTv = null;
    target.storageTemp = null;
    target.freezeTemp = null;
    target.errorTipTv = null;
    target.errorLayout = null;
    target.childLock = null;
    target.wheelView = null;
    target.selectView = null;
    target.okTv = null;
    target.cancelTv = null;
  }
}
