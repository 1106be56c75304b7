/*
 * Shows one on/off slot of a device as an image and a state label, and lets a tap switch it.
 * initInject builds SlotComponent, which fills slotPresenter. onCreate resolves the uuid argument
 * and registers for bus events, and onViewCreated binds the views and draws the presenter's
 * current state. A tap asks the presenter to turn on or off, and its callbacks either redraw the
 * state or show a toast. Stream values, from a fetched response or from the bus, also redraw the
 * state. The image's tag holds the open flag that taps read back.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.anim.DrawableIds;
import app.res.LayoutIds;
import app.anim.ResourceIds;
import res.StringIds;

import app.device.slot.SlotPresenter;
import app.device.slot.SlotView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import device.stream.UsbPlugSocket;

import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SlotFragment extends DeviceFragment implements SlotView {
  
    public static final String TAG = SlotFragment.class.getName();

    /**
     * Package-private so SlotFragmentInjector can assign it during initInject; setPresenter may
     * replace it later. Several handlers dereference it, so it must be set before the view is
     * created.
     */
    SlotPresenter slotPresenter;

    ImageView deviceImage;

    TextView stateText;

    private String uuid;
    /**
     * Resolved in onCreate from the "uuid" argument; onViewCreated compares it with UUIDA.ATARW1A2
     * to decide whether the timer view is shown.
     */
    private UUIDA deviceUuid;

    /**
     * Reads the flag that setSlotState stores as the image's tag. A null tag, meaning no state has
     * been drawn yet, counts as closed.
     */
    private boolean isSlotOpen(){
        Boolean b = (Boolean) deviceImage.getTag();
        return b != null && b;
    }

    /**
     * onCreate reads "uuid" back by this same key, so the key names must match.
     */
    public static SlotFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SlotFragment fragment = new SlotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setting the tag here is what isSlotOpen reads later, which keeps the remembered flag in step
     * with the image and label drawn.
     */
    private void setSlotState(boolean open) {
        deviceImage.setTag(open);
        deviceImage.setImageResource(open ? DrawableIds.vector_rsd_slot_blue : DrawableIds.vector_rsd_slot_greyb);
        stateText.setText(open ? StringIds.device_slot_state_open : StringIds.device_slot_state_close);
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // Injection assigns slotPresenter before this line returns it. Both builder setters are
        // needed, or build() throws.
        SlotComponent.builder()
                .appComponent(baseAppComponent())
                .slotModule(new SlotModule(this,feedId,uuid))
                .build().inject(this);
        return slotPresenter;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.device_fragment_slot, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        deviceImage = (ImageView) rootView.findViewById(ResourceIds.deviceIv);
        stateText = (TextView) rootView.findViewById(ResourceIds.stateTv);
        deviceImage.setOnClickListener(this::onClick);
        // Dereferences slotPresenter, so injection must already have run when the view is created.
        setSlotState(slotPresenter.isPlugOn());

        // A uuid that resolves to UUIDA.ATARW1A2 hides the timer view; every other resolved value
        // shows it.
        if (deviceUuid == UUIDA.ATARW1A2){
            rootView.findViewById(ResourceIds.setTimerView).setVisibility(View.GONE);
        }else {
            rootView.findViewById(ResourceIds.setTimerView).setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment must carry arguments, as
        // newInstance provides.
        uuid = getArguments().getString("uuid");
        deviceUuid = UUIDA.getUuidA(uuid);
        // Paired with unregister2 in onDestroy, so the @Subscribe handlers receive events for the
        // fragment's lifetime.
        RxBusUtils.register2(this);
    }

    public void onClick(View v) {
        if (v.getId() == ResourceIds.deviceIv) {
            // The decision uses the tag, not the device. A slot drawn open sends turnOff, and one
            // drawn closed or not yet drawn sends turnOn. The drawing changes only after a success
            // callback or a stream value.
            if (isSlotOpen()) {
                slotPresenter.turnOff();
            } else {
                slotPresenter.turnOn();
            }
        }
    }



    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast requires a SlotPresenter; any other DeviceDataProvider throws
        // ClassCastException here.
        this.slotPresenter = (SlotPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + slotPresenter);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage e) {
        // Messages that arrive before a presenter is set are dropped, because the feed id comes
        // from the presenter.
        if (slotPresenter == null) {
            return;
        }
        super.onEvent(slotPresenter.getFeedId(), e);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    /**
     * The slot is redrawn as open before the state refresh runs. The failure and error callbacks
     * leave the drawing unchanged and only show a toast.
     */
    @Override
    public void onOnSucceeded() {
        setSlotState(true);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onOnFailed(String errormsg, String errorCode) {
        // The open-command label is passed in so the toast names which command failed.
        showShortToast(getHttpResponseError(getResources().getString(StringIds.device_slot_command_open), errormsg, errorCode));
    }

    @Override
    public void onOnError(Throwable e) {
        showShortToast(getString(StringIds.device_send_command_failure_format, getString(StringIds.device_slot_command_open)));
    }

    @Override
    public void onOffSucceeded() {
        setSlotState(false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onOffFailed(String errormsg, String errorCode) {
        showShortToast(getHttpResponseError(getResources().getString(StringIds.device_slot_command_close), errormsg, errorCode));
    }

    @Override
    public void onOffError(Throwable e) {
        showShortToast(getString(StringIds.device_send_command_failure_format, getString(StringIds.device_slot_command_close)));
    }


    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Skipped cases are: an unsuccessful response, a null result, a null or empty stream list,
        // and null entries. Each remaining stream goes through onSteamInfoChange.
        if(response.isSuccess()){
            GetDeviceStreamResponse.Result result = response.result;
            if(result==null) return;
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if(streams==null || streams.isEmpty())return;

            for(GetDeviceStreamResponse.Stream s : streams){
                if(s==null) continue;
                onSteamInfoChange(s.stream_id, s.current_value);
            }
        }
    }

    @Override
    public void onSteamInfoChange(String streamId,String value) {
        if(TextUtils.isEmpty(streamId))return;

        // Only the PLUGSEAT1 stream matters. The value "1" draws the slot open and "2" draws it
        // closed. Any other value, including null, leaves the drawing as it was.
        if (streamId.equals(UsbPlugSocket.PLUGSEAT1.streamid())){
            if ("1".equals(value)){
                setSlotState(true);
            }else if("2".equals(value)){
                setSlotState(false);
            }
        }
    }
}
