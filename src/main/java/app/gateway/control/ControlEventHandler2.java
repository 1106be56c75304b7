/*
 * Sends each command's stream id and state as a control for the stored uuid, then notifies the
 * done listener.
 */
package app.gateway.control;

import android.content.Context;

public class ControlEventHandler2 extends ControlSenderBase implements ClockSyncPresenter {

    private Context context;
    private DoneListener listener;
    private String uuid;
    public ControlEventHandler2(Context context,DoneListener listener, String uuid){
        this.context = context;
        this.listener = listener;
        this.uuid = uuid;
    }
    @Override
    public void sendCommand(String streamId, String state) {

        sendControl(uuid,streamId,state,context);
        // Called right after sendControl returns, which reports no failure, so the listener fires
        // whether or not the send worked.
        listener.onFinished();
    }
}
