/*
 * Handler.Callback that sends each Message to the presenter's handleMessageAndStop2 and returns
 * that result. Under the Handler contract, returning true stops the Handler's own handleMessage
 * from running.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import android.os.Handler;
import android.os.Message;

final class PresenterMessageCallback implements Handler.Callback {
    private final IotcCameraConnAction presenter;

    private PresenterMessageCallback(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Handler.Callback create(IotcCameraConnAction presenter) {
        return new PresenterMessageCallback(presenter);
    }

    @Override
    public boolean handleMessage(Message m) {
        return presenter.handleMessageAndStop2(m);
    }
}
