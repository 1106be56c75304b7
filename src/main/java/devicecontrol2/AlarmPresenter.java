/*
 * Sends an alarm string for one of three slots as a single-command control request to the device
 * named by feedId and uuid, through the application's device cache. Each slot method picks its
 * stream name and its own trio of view callbacks. send then routes the response to one of three
 * outcomes: success, a server refusal with code and message, or a thrown error.
 */
package devicecontrol2;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Sends the gateway clock's alarms as the streams "alarm1", "alarm2" and "alarm3" (the names the
 * clock's settings screen is opened with) and reports each outcome to the view.
 */
public class AlarmPresenter implements AlarmActions {

    private AlarmView view;
    private long feedId;
    private String uuid;

    /**
     * Each set call binds the view's callbacks through method references on the view held at that
     * moment.
     */
    public AlarmPresenter(AlarmView view, long feedId, String uuid) {
        this.view = view;
        this.feedId = feedId;
        this.uuid = uuid;
    }

    @Override
    public void setAlarmOne(String alarmStr) {
        send("alarm1", alarmStr, view::onAlarm1Success, view::onAlarm1Error, view::onAlarm1Failure);
    }

    @Override
    public void setAlarmTwo(String alarmStr) {
        send("alarm2", alarmStr, view::onAlarm2Success, view::onAlarm2Error, view::onAlarm2Failure);
    }

    @Override
    public void setAlarmThree(String alarmStr) {
        send("alarm3", alarmStr, view::onAlarm3Success, view::onAlarm3Error, view::onAlarm3Failure);
    }

    /**
     * A two-argument callback for a refusal, matching the onAlarmNError signatures.
     */
    private interface Refusal {
        void call(String code, String msg);
    }

    private void send(String streamId, String value, Action0 onSuccess, Refusal onRefused, Action1<Throwable> onError) {
        // The list is built once, and the supplier lambda below returns that same list each time
        // it is called.
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(streamId, value));
        AppApplication.getInstance().getDeviceCache().controlDevice(feedId, uuid, () -> commands,
                (DeviceControlResponse res) -> {
                    if (res.isSuccess()) {
                        onSuccess.call();
                    } else {
                        onRefused.call(res.code, res.msg);
                    }
                }, onError);
    }
}
