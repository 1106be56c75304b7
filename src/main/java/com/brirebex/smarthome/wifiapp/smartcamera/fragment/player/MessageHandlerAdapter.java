/*
 * Forwards Handler messages to CameraPlayController.handleMessage, so the Handler made in init
 * dispatches SDK player messages to the controller; the controller's return value is passed back
 * unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.os.Handler;
import android.os.Message;

final class MessageHandlerAdapter implements Handler.Callback {
    private final CameraPlayController controller;

    private MessageHandlerAdapter(CameraPlayController controller) {
        this.controller = controller;
    }

    public static Handler.Callback create(CameraPlayController controller) {
        return new MessageHandlerAdapter(controller);
    }

    @Override
    public boolean handleMessage(Message message) {
        return controller.handleMessage(message);
    }
}
