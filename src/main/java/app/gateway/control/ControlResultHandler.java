/*
 * Relays each control result's stream id and state to the gateway for the stored uuid, then
 * notifies the done listener.
 */
package app.gateway.control;

import android.content.Context;

public class ControlResultHandler extends ControlSenderBase implements ControlResultListener {

    private Context context;
    private ControlDoneListener listener;
    private String uuid;
    public ControlResultHandler(Context context,ControlDoneListener listener,String uuid){
        this.context = context;
        this.listener = listener;
        this.uuid = uuid;
    }
    @Override
    public void onControlResult(String streamId, String state) {

        sendControl(uuid,streamId,state,context);
        // Always reached after the send, because sendControl catches every exception itself.
        listener.onFinished();
    }
}
