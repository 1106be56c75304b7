/*
 * Screen for a single smart plug socket. A tap on the device image toggles the plug through
 * SlotPresenter, and the image, its tag and a state label show whether the plug is on. State
 * arrives from four places: the presenter's stored record when the view is created, stream
 * responses, stream value updates, and the results of open and close commands. The fragment also
 * subscribes to bus events from onCreate to onDestroy, and it gets its presenter either by
 * injection in createPresenter or through setDataSource.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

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
import com.brirebex.smarthome.device.stream.SocketStream;
import com.brirebex.smarthome.resources.AppResources;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

public class SlotFragment extends AbstractDeviceTimerFragment implements SlotContract.SlotView{


    /**
     * The fully qualified class name, used as the log tag.
     */
    public static final String TAG = SlotFragment.class.getName();

    /**
     * Package-private so SlotFragmentMembersInjector can assign it directly. It stays null until
     * injection or setDataSource runs.
     */
    SlotPresenter slotPresenter;


    /**
     * Besides showing the picture, the image view's tag holds the current on/off state as a
     * Boolean.
     */
    ImageView deviceImage;
    TextView stateText;

    /**
     * The image tag is the single record of the displayed state. A tag that is still null, before
     * showState first runs, counts as closed.
     */
    private boolean isOpenState() {
        Boolean isOpen = (Boolean) deviceImage.getTag();
        return isOpen != null && isOpen.booleanValue();
    }

    /**
     * Image, tag and label are updated together, so the tag that onClick reads always matches what
     * the user sees.
     */
    private void showState(boolean on) {
        deviceImage.setTag(on);
        deviceImage.setImageResource(on
                ? AppResources.Drawables.device_slot_open_large
                : AppResources.Drawables.device_slot_close_large);
        stateText.setText(on
                ? AppResources.Strings.device_slot_state_open
                : AppResources.Strings.device_slot_state_close);

    }

    /**
     * The feed id and uuid travel in the argument bundle under the keys "feedId" and "uuid", so
     * they can be recovered when the fragment is recreated.
     */
    public static SlotFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);

        SlotFragment fragment = new SlotFragment();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutIds.device_fragment_slot, container, false);
    }

    /**
     * Builds a new component for this device. Injection assigns slotPresenter, and the injected
     * field is what gets returned. The session serves as the base component that supplies the
     * shared services.
     */
    @Override
    public DeviceContract.DeviceDataSource createPresenter(long feedId, String uuidOrNo) {
        DaggerSlotComponent.builder()
                .baseAppComponent(getSession())
                .slotPresenterModule(new SlotPresenterModule(this, feedId, uuidOrNo))
                .build()
                .inject(this);
        return slotPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for bus events early, so the TransmissionStringMessage handler may run before
        // slotPresenter is assigned. That is why it checks for null.
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceImage = (ImageView) view.findViewById(AppResources.Ids.deviceIv);
        stateText = (TextView) view.findViewById(AppResources.Ids.stateTv);

        //设置startStop的点击回调
        view.findViewById(AppResources.Ids.deviceIv).setOnClickListener(SlotClickListener.create(this));

        // Requires slotPresenter to be set by now, or this throws a NullPointerException. The
        // starting display comes from the presenter's stored device status, not from a fresh
        // request.
        showState(slotPresenter.isOn());

    }

    /**
     * Acts only on successful responses that have a result. Null or empty stream lists, and
     * individual null entries, are skipped without error.
     */
    @Override
    public void onStreamResponse(GetDeviceStreamResponse resp) {

        if (resp.isSuccess() && resp.result != null) {

            List<GetDeviceStreamResponse.Stream> streamList = resp.result.streams;

            if (streamList != null && !streamList.isEmpty()) {

                for (GetDeviceStreamResponse.Stream stream : streamList) {

                    if (stream != null) {
                        // Each stream is handed to the base class's handler one at a time, in the
                        // order the server listed them.
                        onStreamValueChanged(stream.stream_id, stream.current_value);
                    }
                }
            }

        }
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource deviceDataSource) {
        super.setDataSource(deviceDataSource);

        // The cast assumes the data source is a SlotPresenter. Any other type throws
        // ClassCastException here, after the superclass has already stored it.
        slotPresenter = (SlotPresenter) deviceDataSource;
        Log.e(TAG, "setPresenter mSlotPresenter = " + slotPresenter);
    }

    @Override
    public void updateStreamValue(String streamId, String value) {
        // Only the PLUGSEAT1 stream matters. A null or empty id, other streams, and values other
        // than "1" or "2" leave the display unchanged. For example ("PLUGSEAT1's id", "2") shows
        // closed, while the same id with "0" does nothing.
        if (!TextUtils.isEmpty(streamId)) {
            if (streamId.equals(SocketStream.PLUGSEAT1.streamid())) {

                if ("1".equals(value)) {//1：打开插座，2：关闭插座

                    showState(true);

                } else if ("2".equals(value)) {

                    showState(false);

                }
            }

        }

    }

    /**
     * Changes the display only after the server has confirmed the command. A tap alone never flips
     * the image.
     */
    @Override
    public void onCloseSuccess() {
        showState(false);
        onDeviceStateChanged();
    }

    @Override
    public void onCloseFailure(String code, String message) {
        // Failure toasts name the command and include the server's code and message.
        showShortToast(buildErrorMessage(m().getString(AppResources.Strings.device_slot_command_close), code, message));
    }

    /**
     * Toggles from the displayed state: if the tag says open, it sends close, otherwise open. The
     * display then changes only in onCloseSuccess or onOpenSuccess, so a failed request leaves the
     * old state showing.
     */
    public void onClick(View v) {
        if (v.getId() == AppResources.Ids.deviceIv) {
            if (isOpenState()) {

                slotPresenter.sendCloseCommand();
            } else {
                slotPresenter.sendOpenCommand();
            }
        }
    }

    /**
     * Bus messages are passed to the base handler together with this presenter's device id.
     * Messages that arrive before a presenter exists are dropped.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage json) {
        //收到返回
        if(slotPresenter != null){
            super.handleTransmissionMessage(slotPresenter.getDeviceId(), json);
        }
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusEvent e) {
        super.onEvent(e);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent e) {
        super.onEvent(e);
    }

    @Override
    public void onOpenFailure(String code, String message) {
        showShortToast(buildErrorMessage(m().getString(AppResources.Strings.device_slot_command_open), code, message));
    }

    /**
     * The throwable is not shown. The user sees only a generic send-failure message that names the
     * close command.
     */
    @Override
    public void onCloseError(Throwable throwable) {
        showShortToast(a(AppResources.Strings.device_send_command_failure_format,
                a( AppResources.Strings.device_slot_command_close)));
    }

    @Override
    public void onOpenError(Throwable throwable) {
        showShortToast(a(AppResources.Strings.device_send_command_failure_format,
                a( AppResources.Strings.device_slot_command_open)));
    }

    @Override
    public void onOpenSuccess() {
        showState(true);
        onDeviceStateChanged();
    }

    /**
     * Unregistering before super.onDestroy balances the registration made in onCreate, so the bus
     * stops calling this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        BusHelper.unregister2(this);
        super.onDestroy();
    }
}
