/*
 * Shows a dialog built from the device_not_support_dialog layout, whose close button finishes the
 * screen that opened it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import rsd.main.lib.R;

public class NotSupportDialog {
    
    
    public static void showDeviceNotSupportDialog(Context context) {
        Dialog mdialog;
        mdialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.device_not_support_dialog, null, false);
        Button customClose = dialogView.findViewById(R.id.custom_close);
        Button storeBt = dialogView.findViewById(R.id.win_btn_submit);
        storeBt.setOnClickListener(v -> {

        });
        // The context must be an Activity because it is cast to one here. Any other context would
        // throw ClassCastException on tap.
        customClose.setOnClickListener(v -> {
            // 关闭当前页面
            ((Activity) context).finish();
        });
        mdialog.setContentView(dialogView);
        mdialog.show();
    }
}
