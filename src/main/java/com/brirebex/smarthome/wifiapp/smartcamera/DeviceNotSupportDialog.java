/*
 * Shows a dialog inflated from the dialog_device_not_support layout with two buttons. The close
 * button finishes the hosting Activity through FinishActivityClickListener, and the contact button
 * gets EmptyClickListener, which calls onContactClick.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brirebex.smarthome.wifiapp.R;

public class DeviceNotSupportDialog {
  public static void show(Context context) {
    Dialog dialog = new Dialog(context);
    View content = LayoutInflater.from(context).inflate(R.layout.dialog_device_not_support, null, false);
    Button closeDialogBtn = (Button) content.findViewById(R.id.close_dialog_btn);
    Button contactDialogBtn = (Button) content.findViewById(R.id.contact_dialog_btn);
    contactDialogBtn.setOnClickListener(EmptyClickListener.get());
    closeDialogBtn.setOnClickListener(FinishActivityClickListener.create(context));
    dialog.setContentView(content);
    dialog.show();
  }

  /**
   * Casts the Context to Activity, so show must be given an Activity context or a close click
   * throws ClassCastException.
   */
  static void finishActivity(Context context, View view) {
    ((Activity) context).finish();
  }

  // The contact button has no action.
  static void onContactClick(View view) {
  }
}
