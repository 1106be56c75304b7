/*
 * Turns a camera auto-focus result into a Handler message. setHandler stores the target and
 * message id, and onAutoFocus posts the success flag as the message object 1.5 seconds later.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 向Handler延迟1.5秒发送一条自动对焦结果消息Message，发送后清除Handler
 */
final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusCallbackHandler.class.getSimpleName();

    private Handler handler;
    private int messageId;

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageId, (Boolean) success);
            // 延迟1.5秒发送对焦结果
            handler.sendMessageDelayed(message, 1500L);
            // Clearing the handler means each setHandler call yields at most one message; a later
            // callback only logs.
            handler = null;
        }
        else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
