/*
 * Shows the seconds left on the send-code label at each countdown tick, and turns the label back
 * into a usable send button on the last tick.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.widget.TextView;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class CountdownAction implements Action1 {
    private final TextView countdownView;

    private CountdownAction(TextView countdownView){
        this.countdownView = countdownView;
    }

    public static Action1 create(TextView countdownView) {
        return new CountdownAction(countdownView);
    }

    @Override
    public void call(Object object) {
        Long aLong = (Long)object;
        // Tick 0 shows 60 and tick 58 shows 2. At tick 59, x is 1, so the send text replaces the
        // formatted text and the label is enabled.
        long x = 60 - aLong;
        countdownView.setText(BaseContext.getFormattedString(R.string.retry_send_vycode_format, 60 - aLong));
        if (x == 1){
            countdownView.setText(R.string.send_vycode);
            countdownView.setEnabled(true);
        }
    }
}
