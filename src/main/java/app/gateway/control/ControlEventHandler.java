/*
 * Forwards each event's stream id and state as a control command for the stored uuid, then
 * notifies the finish listener.
 */
package app.gateway.control;

import android.content.Context;

public class ControlEventHandler extends ControlSenderBase implements ControlEventListener {

    private Context context;
    private ControlFinishListener listener;
    private String uuid;
    public ControlEventHandler(Context context,ControlFinishListener listener, String uuid){
        this.context = context;
        this.listener = listener;
        this.uuid = uuid;
    }
    @Override
    public void onEvent(String streamId, String state) {

        sendControl(uuid,streamId,state,context);
        // Runs as soon as sendControl returns; because that method swallows its own exceptions,
        // this fires even when sending failed.
        listener.onFinished();
    }
}
