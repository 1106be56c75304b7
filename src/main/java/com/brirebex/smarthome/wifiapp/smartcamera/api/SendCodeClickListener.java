/*
 * Passes a click on the send-code label to PlaybackController.requestVerifyCode, together with the
 * phone and the label fixed when the dialog was built.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.view.View;
import android.widget.TextView;

final class SendCodeClickListener implements View.OnClickListener {
    private final PlaybackController controller;
    private final String phone;
    /**
     * The same label that receives the click; it later shows the countdown.
     */
    private final TextView countdownView;

    private SendCodeClickListener(PlaybackController controller, String phone, TextView countdownView){

        this.controller = controller;
        this.phone = phone;
        this.countdownView = countdownView;
    }

    public static View.OnClickListener create(PlaybackController controller, String phone, TextView countdownView) {
        return new SendCodeClickListener(controller, phone, countdownView);
    }

    @Override
    public void onClick(View view) {
        controller.requestVerifyCode(phone, countdownView, view);
    }
}
