/*
 * Handler callback that forwards each message to IotcCameraConnAction.handleMessage and returns
 * its answer. A true answer stops the Handler from running its own handleMessage afterwards; false
 * lets it run.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import android.os.Handler;
import android.os.Message;


final class MessageHandler implements Handler.Callback {
    private final IotcCameraConnAction presenter;

    private MessageHandler(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Handler.Callback create(IotcCameraConnAction presenter) {
        return new MessageHandler(presenter);
    }

    @Override
    public boolean handleMessage(Message message) {
        return presenter.handleMessage(message);
    }
}
