/*
 * Turns three alarm callbacks into gateway control commands for the stored uuid. Each callback
 * sends its own fixed stream id together with the action string it is given.
 */
package app.gateway.control;

import android.content.Context;

import control.AlarmViewListener;

public class AlarmHandler extends ControlSenderBase implements AlarmListener {

    private Context context;
    private AlarmViewListener listener;
    private String uuid;
    public AlarmHandler(Context context,AlarmViewListener listener,String uuid){
        this.context = context;
        this.listener = listener;
        this.uuid = uuid;
    }

    @Override
    public void onAlarm1(String action) {

        // The stream id is the literal "alarm1"; onAlarm2 and onAlarm3 differ from this only in
        // that string, so each alarm maps to its own stream.
        sendControl(uuid,"alarm1",action,context);
    }

    @Override
    public void onAlarm2(String action) {
        sendControl(uuid,"alarm2",action,context);
    }

    @Override
    public void onAlarm3(String action) {
        sendControl(uuid,"alarm3",action,context);
    }
}
