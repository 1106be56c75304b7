/*
 * Shows and toggles the three outlets of a power device. newInstance packs the feed id and uuid
 * into a Bundle. createPresenter builds a Dagger component that injects a PowerSlotPresenter, with
 * this fragment as its view. Each switch's on/off state lives in its icon's tag, which only
 * updateSwitch writes. Clicks read that tag and ask the presenter for the opposite state, and the
 * presenter answers through the turnSwitchN and error callbacks. Device stream values also drive
 * updateSwitch: "1" means on and "2" means off. The fragment is registered on the event bus from
 * onCreate until onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceStatusEvent;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.resources.R;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

public class Switches3Fragment
        extends AbstractDeviceTimerFragment
        implements Switches3Contract.View2 {
    public static final String TAG = Switches3Fragment.class.getName();

    /**
     * These views are looked up in onViewCreated and are null before then. updateSwitch and the
     * isSwitchNOn checks therefore need the view to exist.
     */
    ImageView switch1Icon;
    ImageView switch2Icon;

    TextView switch1State;
    TextView switch2State;

    ImageView switch3Icon;
    TextView switch3State;


    /**
     * This field is set by Dagger injection in createPresenter and again by setDataSource. onEvent
     * drops transmission messages while it is still null.
     */
    PowerSlotPresenter presenter;

    public Switches3Fragment() {
    }

    /**
     * The feed id is stored under "feedId" and the key under "uuid" in a new Bundle, which is then
     * passed to g.
     */
    public static Switches3Fragment newInstance(long feedId, String key) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", key);
        Switches3Fragment fragment = new Switches3Fragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * The three-switch layout is inflated without attaching it to the container; its views are
     * bound in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_switches_3, container, false);
    }

    @Override
    public DeviceContract.DeviceDataSource createPresenter(long feedId, String uuid) {

        // A new component is built on every call, so every call yields a new presenter. The module
        // gets this fragment as the view along with the given feed id and uuid. inject fills the
        // presenter field, which is then returned.
        DaggerSwitches3Component.builder()
                .appComponent(getSession())
                .presenterModule(new Switches3PresenterModule(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource presenter) {
        super.setDataSource(presenter);
        // The cast throws ClassCastException for any data source that is not a PowerSlotPresenter.
        this.presenter = (PowerSlotPresenter) presenter;
        Log.e(TAG, "setPresenter mSwitches1Presenter = " + this.presenter);
    }

    @Override
    public void onStreamResponse(GetDeviceStreamResponse response) {
        // Failed responses and responses without a result are ignored. Each non-null stream is
        // passed to onStreamValue with its stream id and current value.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream != null) {
                        onStreamValue(stream.stream_id, stream.current_value);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister2 call in onDestroy().
        BusHelper.register2(this);
    }

    /**
     * 是否开启
     */
    private boolean isSwitch1On() {
        // The tag holds the Boolean written by updateSwitch. A missing tag counts as off, so a
        // switch reads as off until updateSwitch has run for it.
        Boolean state = (Boolean) switch1Icon.getTag();

        if (state != null && state) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isSwitch1On, applied to the second icon's tag.
     */
    private boolean isSwitch2On() {
        Boolean state = (Boolean) switch2Icon.getTag();

        if (state != null && state) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule again for the third icon: only a tag of true counts as on.
     */
    private boolean isSwitch3On() {
        Boolean state = (Boolean) switch3Icon.getTag();

        if (state != null && state) {
            return true;
        } else {
            return false;
        }
    }

    public void onClick(View v) {
        // In passive mode a click only shows a hint toast and sends no command.
        if (isPassiveMode()) {
            showLongToastRes(R.string.device_switch_passive_tips);
            return;
        }

        int id = v.getId();
        // The click asks the presenter for the opposite of the displayed state. The icon does not
        // change here; it changes only when a turnSwitch callback calls updateSwitch.
        if (id == R.id.deviceIv1) {
            if (isSwitch1On()) {
                presenter.turnOff1();
            } else {
                presenter.turnOn1();
            }
        } else if (id == R.id.deviceIv2) {
            if (isSwitch2On()) {
                presenter.turnOff2();
            } else {
                presenter.turnOn2();
            }
        } else if (id == R.id.deviceIv3) {
            if (isSwitch3On()) {
                presenter.turnOff3();
            } else {
                presenter.turnOn3();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switch1Icon = (ImageView) view.findViewById(R.id.deviceIv1);
        switch2Icon = (ImageView) view.findViewById(R.id.deviceIv2);

        switch1State = (TextView) view.findViewById(R.id.stateTv1);
        switch2State = (TextView) view.findViewById(R.id.stateTv2);

        switch3Icon = (ImageView) view.findViewById(R.id.deviceIv3);
        switch3State = (TextView) view.findViewById(R.id.stateTv3);

        // The lines below read the initial state from presenter, so it must already be injected
        // when the view is created; otherwise they throw NullPointerException.
        view.findViewById(R.id.deviceIv1).setOnClickListener(Switch1ClickListener.create(this));
        view.findViewById(R.id.deviceIv2).setOnClickListener(Switch2ClickListener.create(this));
        view.findViewById(R.id.deviceIv3).setOnClickListener(Switch3ClickListener.create(this));

        //init UI State
        updateSwitch(1, presenter.isPower1On());
        updateSwitch(2, presenter.isPower2On());
        updateSwitch(3, presenter.isPower3On());
    }

    /**
     * Writes one switch's state to three places: the icon tag read by isSwitchNOn, the open or
     * close image, and the state label. An index outside 1 to 3 does nothing. For example,
     * updateSwitch(2, true) tags switch2Icon with true and shows the open image and the switch 2
     * open text.
     */
    private void updateSwitch(int switchIdx, boolean turnOn) {
        switch (switchIdx) {
            case 1:
                switch1Icon.setTag(turnOn);
                switch1Icon.setImageResource(turnOn ? R.drawable.device_switch_open_large
                        : R.drawable.device_switch_close_large);
                switch1State.setText(turnOn ? R.string.device_switches_state_1_open
                        : R.string.device_switches_state_1_close);
                break;
            case 2:
                switch2Icon.setTag(turnOn);
                switch2Icon.setImageResource(turnOn ? R.drawable.device_switch_open_large
                        : R.drawable.device_switch_close_large);
                switch2State.setText(turnOn ? R.string.device_switches_state_2_open
                        : R.string.device_switches_state_2_close);
                break;
            case 3:
                switch3Icon.setTag(turnOn);
                switch3Icon.setImageResource(turnOn ? R.drawable.device_switch_open_large
                        : R.drawable.device_switch_close_large);
                switch3State.setText(turnOn ? R.string.device_switches_state_3_open
                        : R.string.device_switches_state_3_close);
                break;
        }
    }

    @Override
    public void updateStreamValue(String feedId, String json) {
        // Null or empty ids are ignored. For a matching power stream, "1" turns the displayed
        // switch on and "2" turns it off. Any other value, such as "0" or null, leaves the display
        // unchanged, and so does an unknown id.
        if (TextUtils.isEmpty(feedId))
            return;
        if (feedId.equals(PowerStream.POWER1.streamid())) {
            //开关1状态
            if ("1".equals(json)) {
                updateSwitch(1, true);

            } else if ("2".equals(json)) {
                updateSwitch(1, false);
            }
        } else if (feedId.equals(PowerStream.POWER2.streamid())) {
            //开关2状态
            if ("1".equals(json)) {
                updateSwitch(2, true);
            } else if ("2".equals(json)) {
                updateSwitch(2, false);
            }
        } else if (feedId.equals(PowerStream.POWER3.streamid())) {
            //开关3状态
            if ("1".equals(json)) {
                updateSwitch(3, true);
            } else if ("2".equals(json)) {
                updateSwitch(3, false);
            }
        }
    }

    @Override
    protected void onStreamTriggered(String feedId, String json) {
        // The base-class handling runs first, and the highlight and toast follow only when
        // triggers are enabled; feedId must be non-null here.
        super.onStreamTriggered(feedId, json);
        if (isTriggerEnabled()) {
            // Each matching branch highlights that switch's icon and shows a long toast naming the
            // triggered key.
            if (feedId.equals(PowerStream.POWER1.streamid())) {
                //开关1状态
                highlightIcon(switch1Icon);
                showLongToast("按键一被触发");
            } else if (feedId.equals(PowerStream.POWER2.streamid())) {
                highlightIcon(switch2Icon);
                showLongToast("按键二被触发");
            } else if (feedId.equals(PowerStream.POWER3.streamid())) {
                highlightIcon(switch3Icon);
                showLongToast("按键三被触发");
            }
        }
    }

    @Override
    public void showSwitch1OnError(Throwable e) {
        // The Throwable is not displayed. The message comes from the command-failure format
        // resource with a command label resource as its argument.
        showMessage(a(R.string.device_send_command_failure_format,
                new Object[]{a(R.string.device_switches_1_command_close)}));
    }

    @Override
    public void showSwitch2OnError(Throwable e) {
        showMessage(a(R.string.device_send_command_failure_format,
                new Object[]{a(R.string.device_switches_1_command_close)}));
    }

    @Override
    public void showSwitch1OffError(Throwable e) {
        showMessage(a(R.string.device_send_command_failure_format,
                new Object[]{a(R.string.device_switches_1_command_open)}));
    }

    @Override
    public void showSwitch2OffError(Throwable e) {
        showMessage(a(R.string.device_send_command_failure_format,
                new Object[]{a(R.string.device_switches_1_command_open)}));
    }

    @Override
    public void showSwitch3OnError(Throwable e) {
        showMessage(a(R.string.device_send_command_failure_format,
                new Object[]{a(R.string.device_switches_1_command_close)}));
    }

    @Override
    public void showSwitch3OffError(Throwable e) {
        showMessage(a(R.string.device_send_command_failure_format,
                new Object[]{a(R.string.device_switches_1_command_open)}));
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // The message is passed to the base class together with the presenter's device id, and it
        // is dropped while the presenter is still null.
        if (presenter != null) {
            super.onTransmissionMessage(presenter.getDeviceId(), message);
        }
    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    public void showSwitch1OpenCommand(String title, String message) {
        // Passes the open-command label, the title and the message to formatCommandMessage and
        // shows the result; the result callback below uses the same label.
        showMessage(formatCommandMessage(m().getString(R.string.device_switches_1_command_open), title, message));
    }

    @Override
    public void showSwitch1OpenResult(String title, String message) {
        showMessage(formatCommandMessage(m().getString(R.string.device_switches_1_command_open), title, message));
    }

    @Override
    public void turnSwitch1On() {
        // Updates the displayed state first and then calls onSwitchChanged; every turnSwitch
        // callback keeps this order.
        updateSwitch(1, true);
        onSwitchChanged();
    }

    @Override
    public void turnSwitch2On() {
        updateSwitch(2, true);
        onSwitchChanged();
    }

    @Override
    public void showSwitch1CloseResult(String title, String message) {
        showMessage(formatCommandMessage(m().getString(R.string.device_switches_1_command_close), title, message));
    }

    @Override
    public void showSwitch1CloseCommand(String title, String message) {
        showMessage(formatCommandMessage(m().getString(R.string.device_switches_1_command_close), title, message));
    }

    @Override
    public void turnSwitch1Off() {
        updateSwitch(1, false);
        onSwitchChanged();
    }

    @Override
    public void turnSwitch2Off() {
        updateSwitch(2, false);
        onSwitchChanged();
    }

    @Override
    public void showSwitch3OpenCommand(String title, String message) {
        showMessage(formatCommandMessage(m().getString(R.string.device_switches_1_command_open), title, message));
    }

    @Override
    public void turnSwitch3On() {
        updateSwitch(3, true);
        onSwitchChanged();
    }

    @Override
    public void turnSwitch3Off() {
        updateSwitch(3, false);
        onSwitchChanged();
    }

    @Override
    public void showSwitch3CloseCommand(String title, String message) {
        showMessage(formatCommandMessage(m().getString(R.string.device_switches_1_command_close), title, message));
    }


    /**
     * Unregistration from the bus happens before super.onDestroy() runs.
     */
    @Override
    public void onDestroy() {
        BusHelper.unregister2(this);
        super.onDestroy();
    }


}
