/*
 * Connects CompletedOrderActivity's annotated fields to views in its layout: the constructor looks
 * up each id in source and stores the view in the matching field, and unbind clears every one.
 * Each lookup is required, so the layout must contain every id with a compatible view type.
 */
package com.brirebex.smarthome.wifiapp.order.complete;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class CompletedOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  private CompletedOrderActivity target;

  @UiThread
  public CompletedOrderActivity_ViewBinding(CompletedOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType uses the quoted field description in its error when the id is missing
    // or the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.tb_topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iv_pack_icon, "field 'iconIV'", ImageView.class);
    // The id tv_pay_status is read as an ImageView here, so that layout view must be an ImageView.
    target.payStatusIv = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'payStatusIv'", ImageView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'originalPrice'", TextView.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.tv_pack_new_price, "field 'packagePrice'", TextView.class);
    target.packageDuration = Utils.findRequiredViewAsType(source, R.id.tv_pack_new_duration, "field 'packageDuration'", TextView.class);
    target.devName = Utils.findRequiredViewAsType(source, R.id.tv_pack_info_title, "field 'devName'", TextView.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.tv_pack_info_pay_status, "field 'payStatus'", TextView.class);
    target.payStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_tip, "field 'payStatusTip'", TextView.class);
    target.outTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'outTradeNo'", TextView.class);
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'timeStart'", TextView.class);
    target.payMode = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_mode, "field 'payMode'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time2, "field 'payTime'", TextView.class);
  }

  /**
   * Clears the target first, so a second unbind throws IllegalStateException instead of clearing
   * fields again; afterwards all the activity's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompletedOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.iconIV = null;
    target.payStatusIv = null;
    target.payPrice = null;
    target.originalPrice = null;
    target.packagePrice = null;
    target.packageDuration = null;
    target.devName = null;
    target.payStatus = null;
    target.payStatusTip = null;
    target.outTradeNo = null;
    target.timeStart = null;
    target.payMode = null;
    target.payTime = null;
  }
}
