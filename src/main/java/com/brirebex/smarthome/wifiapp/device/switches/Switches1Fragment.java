/*
 * Shows one switch and lets the user toggle it. Its presenter is built in createDataSource through
 * DaggerSwitches1Component, with the fragment itself as the view, and is also taken from
 * setDataSource. The displayed on/off state lives in the image view's tag. Stream values,
 * open/close results and the presenter's cached status all write that state through
 * updateSwitchState, and a tap reads it to choose between openSwitch and closeSwitch. The fragment
 * registers with the event bus in onCreate and unregisters in onDestroy, forwarding transmission
 * messages and status events to the base class.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.app.R;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceStatusEvent;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

/**
 * 开关(单联)
 */
public class Switches1Fragment extends AbstractDeviceTimerFragment implements Switches1Contract.View2 {

    public static final String TAG = Switches1Fragment.class.getName();

    /**
     * This field is assigned by injection in createDataSource and by the cast in setDataSource;
     * onViewCreated and onClick dereference it without a null check.
     */
    Switches1Presenter presenter;


    ImageView deviceImageView;

    TextView stateTextView;

    /**
     * A tag that was never set reads as off, so before the first updateSwitchState a tap sends an
     * open command.
     */
    private boolean isSwitchOn() {
        Boolean isOn = (Boolean) deviceImageView.getTag();

        return isOn != null && isOn;
    }

    /**
     * Keeps the tag, image and label in step; every state change in this class goes through here.
     */
    private void updateSwitchState(boolean isOn) {
        deviceImageView.setTag(isOn);

        deviceImageView.setImageResource(isOn ? R.drawable.device_switch_open_large :
                R.drawable.device_switch_close_large);

        stateTextView.setText(isOn ?
                R.string.device_switches_1_state_open :
                R.string.device_switches_1_state_close);
    }

    /**
     * The feed id and uuid are stored in the arguments bundle under the keys "feedId" and "uuid".
     */
    public static Switches1Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        Switches1Fragment fragment = new Switches1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_fragment_switches_1, container, false);
        return v;
    }

    @Override
    public DeviceContract.DeviceDataSource createDataSource(long feedId, String uuid) {

        // Each call builds a new component and presenter; injectFragment stores that presenter in
        // the presenter field, which is then returned.
        DaggerSwitches1Component.builder()
                .setBaseAppComponent(getSession())
                .setSwitches1PresenterModule(new Switches1PresenterModule(this, feedId, uuid))
                .build()
                .injectFragment(this);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceImageView = (ImageView) view.findViewById(R.id.deviceIv);
        stateTextView = (TextView) view.findViewById(R.id.stateTv);

        view.findViewById(R.id.deviceIv).setOnClickListener(this::onClick);

        // Seeds the display from the presenter's cached status; if there is no record, the switch
        // shows as off.
        updateSwitchState(presenter.isSwitchOn());

    }


    @Override
    public void onStreamResponse(GetDeviceStreamResponse response) {

        // An unsuccessful response, a null result, or a null or empty stream list leaves the
        // display unchanged; null entries inside the list are skipped.
        if (response.isSuccess()) {

            final GetDeviceStreamResponse.Result result = response.result;
            if (result != null) {
                final List<GetDeviceStreamResponse.Stream> streams = result.streams;
                if (streams != null && !streams.isEmpty()) {
                    for (GetDeviceStreamResponse.Stream stream : streams) {
                        if (stream != null) {
                            updateStreamValue(stream.stream_id, stream.current_value);
                        }
                    }
                }
            }
        }

    }


    @Override
    public void setDataSource(DeviceContract.DeviceDataSource dataSource) {
        super.setDataSource(dataSource);

        // The cast assumes the data source is a Switches1Presenter; any other type throws a
        // ClassCastException.
        presenter = (Switches1Presenter) dataSource;
        Log.e(TAG, "setPresenter mSwitches1Presenter = " + presenter);

    }

    @Override
    protected void onStreamChanged(String streamId, String value) {
        super.onStreamChanged(streamId, value);
        // 物理按键触发
        if (isReady() && streamId.equals(PowerStream.POWER1.streamid())) {
            playPressAnimation(deviceImageView);
            showLongToast("按键一被触发");
        }
    }

    @Override
    public void updateStreamValue(String streamId, String value) {
        // Example: stream POWER1 with value "1" shows on and "2" shows off; any other value, or
        // any other stream, leaves the state untouched.
        if (!TextUtils.isEmpty(streamId) && streamId.equals(PowerStream.POWER1.streamid())) {
            if ("1".equals(value)) {
                updateSwitchState(true);
            } else if ("2".equals(value)) {
                updateSwitchState(false);
            }
        }

    }

    @Override
    public void onCloseSuccess() {
        //更新状态
        updateSwitchState(false);

        hideLoading();

    }

    @Override
    public void onOpenFailure(String code, String msg) {
        // This is a failure reported in the response: the toast combines the open command's name
        // with the returned code and message.
        showShortToast(buildErrorMessage(
                                         getContext().getString(
                                                 R.string.device_switches_1_command_open),
                                         code, msg));
    }


    public void onClick(View view) {

        // For a passive device a tap only shows a tip, and no command is sent.
        if (isPassive()) {
            showLongToastRes(R.string.device_switch_passive_tips);
            return;
        }

        int id = view.getId();

        if (id == R.id.deviceIv) {
            // A tap toggles the switch: the state shown now decides which command is sent, and the
            // display changes only when a success callback or a stream update arrives.
            boolean isSwitchOn = isSwitchOn();
            if (isSwitchOn) {
                presenter.closeSwitch();
            } else {
                presenter.openSwitch();
            }
        }
    }


    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Bus events can arrive while no presenter has been set; they are dropped instead of
        // failing on getDeviceId().
        if (presenter == null) return;
        super.handleTransmission(presenter.getDeviceId(), message);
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
    public void onCloseFailure(String code, String msg) {

        showShortToast(buildErrorMessage(
                                         getContext().getString(
                                                 R.string.device_switches_1_command_close),
                                         code, msg));
    }

    @Override
    public void onCloseError(Throwable e) {
        // The Throwable itself is not shown; the toast names only the close command inside a fixed
        // failure format.
        showShortToast(formatStringRes(R.string.device_send_command_failure_format,
                                       getStringRes(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onOpenError(Throwable e) {
        showShortToast(formatStringRes(R.string.device_send_command_failure_format,
                                       getStringRes(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onOpenSuccess() {
        //更新状态
        updateSwitchState(true);

        hideLoading();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing with register2 in onCreate so no more
        // events reach this fragment.
        BusHelper.unregister2(this);
        super.onDestroy();
    }


}
