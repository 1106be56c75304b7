/*
 * Click handler for a bottom-dialog option row: it keeps the trigger-option binder, the dialog and
 * five icons given at construction, and on every click forwards them with the clicked view to the
 * binder's static dispatchSelect.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import android.view.View;
import android.widget.ImageView;

import com.kongzue.dialogx.dialogs.BottomDialog;

public final class GatewayIO485ClickListener implements View.OnClickListener {
  public final GatewayIO485Fragment.TriggerOptionBinder fragment;

  public final BottomDialog dialog;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final ImageView icon5;

  public GatewayIO485ClickListener(GatewayIO485Fragment.TriggerOptionBinder fragment, BottomDialog dialog,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
  }

  @Override
  public final void onClick(View view) {
    // Arguments keep constructor order, with the clicked view last.
    GatewayIO485Fragment.TriggerOptionBinder.dispatchSelect(fragment, dialog, icon1, icon2, icon3, icon4, icon5, view);
  }
}
