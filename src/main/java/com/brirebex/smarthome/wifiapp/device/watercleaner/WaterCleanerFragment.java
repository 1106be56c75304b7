/*
 * Shows a water cleaner's live readings and sends its one command. Values arrive by three routes,
 * and all of them go through onSteamInfoChange, which maps a stream id to a view. The routes are
 * cached values read in onViewCreated, the stream list in onGetDeviceStreamNext, and RxBus
 * TransmissionStringMessage events handed to the base class with the presenter's feed id.
 * initInject obtains the presenter through WaterCleanerComponent. The wash button sends its
 * command through that presenter and reports the outcome as a toast. The views are bound in
 * onViewCreated, and onSteamInfoChange writes to them, so updates must not arrive before that.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import java.util.List;
import java.util.Locale;

import purifier.WaterCleanerPresenter;
import purifier.WaterCleanerView;

import rsd.main.lib.R;

public class WaterCleanerFragment extends DeviceFragment implements WaterCleanerView {
    public static final String TAG = WaterCleanerFragment.class.getName();

    /**
     * Set by WaterCleanerFragment_MembersInjector during initInject and again by setPresenter.
     * onEvent is the only method here that checks it for null before use.
     */
    WaterCleanerPresenter presenter;

    private ImageView stateImage;
    private TextView beforeTdsText;
    private TextView afterTdsText;
    private TextView waterCapacityText;
    private TextView filterLife1Text;
    private TextView filterLife2Text;
    private TextView filterLife3Text;
    private TextView filterLife4Text;

    /**
     * Read from the fragment arguments in onCreate and used there to look up deviceInfo.
     * initInject receives its uuid as a separate parameter.
     */
    private String uuid;
    DeviceUUIDInfo deviceInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_watercleaner, container, false);
    }

    /**
     * Builds a component for this fragment, injects the presenter into the field, and returns that
     * presenter as the data provider. Each call creates a new module and a new presenter.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        WaterCleanerComponent.builder()
                .baseAppComponent(baseAppComponent())
                .waterCleanerModule(new WaterCleanerModule(this, feedId, uuid))
                .build()
                .injectMembers(this);

        return presenter;
    }

    /**
     * Registers with RxBus so that onEvent receives messages until onDestroy unregisters the
     * fragment. The "uuid" key is the one that newInstance stores.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register2(this);

        uuid = getArguments().getString("uuid");
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
    }

    /**
     * Unregisters before calling super, pairing with the register call in onCreate so that no
     * further bus events reach this fragment.
     */
    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Drops messages that arrive before the presenter is injected, because the base handler needs
     * the presenter's feed id.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (presenter == null) {
            return;
        }
        super.onEvent(presenter.getFeedId(), message);
    }

    /**
     * Ignores a null or empty stream id and any id not listed here. Values outside the listed
     * codes leave the view unchanged: state "2" shows ic_wash, while state "5" changes nothing.
     */
    @Override
    public void onSteamInfoChange(String streamId, String newValue) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        // state and faultState both draw into stateImage, so whichever of them arrives last
        // decides the picture.
        if (TextUtils.equals(streamId, "state")) {
            if (TextUtils.equals(newValue, "0")) {
                stateImage.setImageResource(R.drawable.bg_picker_normal);
            } else if (TextUtils.equals(newValue, "1")) {
                stateImage.setImageResource(R.drawable.bg_picker_duster);
            } else if (TextUtils.equals(newValue, "2")) {
                stateImage.setImageResource(R.drawable.ic_wash);
            } else if (TextUtils.equals(newValue, "3")) {
                stateImage.setImageResource(R.drawable.bg_picker_off);
            }
        } else if (TextUtils.equals(streamId, "beforetds")) {
            beforeTdsText.setText(newValue);
        } else if (TextUtils.equals(streamId, "aftertds")) {
            afterTdsText.setText(newValue);
        } else if (TextUtils.equals(streamId, "faultState")) {
            // Fault codes 1 to 3 replace the state image with a fault picture, and any other
            // nonzero code leaves the image as it is.
            if (TextUtils.equals(newValue, "0")) {
                // No fault: show the cached "state" value again
                DeviceRepository.PropertyValue propertyValueT = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "state");
                // Replays the cached state through this same method, so a cached state of "1"
                // restores bg_picker_duster. With no cached value the image falls back to
                // bg_picker_off.
                if (propertyValueT != null) {
                    onSteamInfoChange(propertyValueT.name, propertyValueT.value);
                } else {
                    stateImage.setImageResource(R.drawable.bg_picker_off);
                }
            } else if (TextUtils.equals(newValue, "1")) {
                stateImage.setImageResource(R.drawable.bg_picker_nfc);
            } else if (TextUtils.equals(newValue, "2")) {
                stateImage.setImageResource(R.drawable.bg_picker_flowcard);
            } else if (TextUtils.equals(newValue, "3")) {
                stateImage.setImageResource(R.drawable.bg_picker_stm32);
            }
        } else if (TextUtils.equals(streamId, "waterCapacity")) {
            // Appends "/L" to the raw text without parsing it, so "12" shows as "12/L".
            waterCapacityText.setText(String.format(Locale.getDefault(), "%s/L", newValue));
        } else if (TextUtils.equals(streamId, "filterLife1")) {
            // "%%" prints a literal percent sign, so "80" shows as "80%". The other three filter
            // lines are formatted the same way.
            filterLife1Text.setText(String.format(Locale.getDefault(), "%s%%", newValue));
        } else if (TextUtils.equals(streamId, "filterLife2")) {
            filterLife2Text.setText(String.format(Locale.getDefault(), "%s%%", newValue));
        } else if (TextUtils.equals(streamId, "filterLife3")) {
            filterLife3Text.setText(String.format(Locale.getDefault(), "%s%%", newValue));
        } else if (TextUtils.equals(streamId, "filterLife4")) {
            filterLife4Text.setText(String.format(Locale.getDefault(), "%s%%", newValue));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the inherited refreshstateFlag each time the fragment returns to the foreground.
        refreshstateFlag = true;
    }


    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Ignores a failed response, a null result, and a null or empty stream list. Otherwise it
        // applies each non-null stream in list order, so a later entry with the same id overwrites
        // an earlier one.
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream == null) {
                        continue;
                    }
                    onSteamInfoChange(stream.stream_id, stream.current_value);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the views first, because the onSteamInfoChange calls below write to them.
        initView(view);

        // Show the cached stream values right away
        DeviceRepository.PropertyValue stateProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "state");
        if (stateProperty != null) {
            onSteamInfoChange(stateProperty.name, stateProperty.value);
        }
        DeviceRepository.PropertyValue beforeTdsProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "beforetds");
        if (beforeTdsProperty != null) {
            onSteamInfoChange(beforeTdsProperty.name, beforeTdsProperty.value);
        }
        DeviceRepository.PropertyValue afterTdsProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "aftertds");
        if (afterTdsProperty != null) {
            onSteamInfoChange(afterTdsProperty.name, afterTdsProperty.value);
        }
        DeviceRepository.PropertyValue washProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "wash");
        if (washProperty != null) {
            onSteamInfoChange(washProperty.name, washProperty.value);
        }
        DeviceRepository.PropertyValue faultStateProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "faultState");
        if (faultStateProperty != null) {
            onSteamInfoChange(faultStateProperty.name, faultStateProperty.value);
        }
        DeviceRepository.PropertyValue waterCapacityProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "waterCapacity");
        if (waterCapacityProperty != null) {
            onSteamInfoChange(waterCapacityProperty.name, waterCapacityProperty.value);
        }
        DeviceRepository.PropertyValue filterLife1Property = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "filterLife1");
        if (filterLife1Property != null) {
            onSteamInfoChange(filterLife1Property.name, filterLife1Property.value);
        }
        DeviceRepository.PropertyValue filterLife2Property = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "filterLife2");
        if (filterLife2Property != null) {
            onSteamInfoChange(filterLife2Property.name, filterLife2Property.value);
        }
        DeviceRepository.PropertyValue filterLife3Property = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "filterLife3");
        if (filterLife3Property != null) {
            onSteamInfoChange(filterLife3Property.name, filterLife3Property.value);
        }
        DeviceRepository.PropertyValue filterLife4Property = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "filterLife4");
        if (filterLife4Property != null) {
            onSteamInfoChange(filterLife4Property.name, filterLife4Property.value);
        }
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // Keeps the base class's copy and a typed copy in this field. The cast throws
        // ClassCastException if the provider is not a WaterCleanerPresenter.
        this.presenter = (WaterCleanerPresenter) presenter;
        Log.e(TAG, "setPresenter mCookerPresenter = " + this.presenter);
    }

    /**
     * Looks up the views in the inflated layout and attaches the wash button's click handler.
     */
    private void initView(View v) {
        stateImage = v.findViewById(R.id.status_image);
        beforeTdsText = v.findViewById(R.id.city_temperature_label);
        afterTdsText = v.findViewById(R.id.humidity_label);

        v.findViewById(R.id.wash_button).setOnClickListener(this::onWashClicked);
        waterCapacityText = v.findViewById(R.id.pressure_label);
        filterLife1Text = v.findViewById(R.id.filter_life_1_value);
        filterLife2Text = v.findViewById(R.id.filter_life_2_value);
        filterLife3Text = v.findViewById(R.id.filter_life_3_value);
        filterLife4Text = v.findViewById(R.id.filter_life_4_value);
    }

    /**
     * Sends the "wash" command with the value "1". The outcome arrives in handleControlResponse or
     * onCommandError.
     */
    private void onWashClicked(View v) {
        sendCommand("wash", "1");
    }

    /**
     * On success it shows a fixed toast. Otherwise the toast text comes from the response code and
     * message.
     */
    private void handleControlResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.device_send_command_success);
        } else {
            showControlError(response);
        }
    }

    private void showControlError(DeviceControlResponse response) {
        String message = getHttpResponseError(null, response.code, response.msg);
        showShortToast(message);
    }

    private static DeviceControlRequest.Command createCommand(String commandName, String commandValue) {
        return new DeviceControlRequest.Command(commandName, commandValue);
    }

    private void sendCommand(String commandName, String commandValue) {
        // The presenter receives a lambda that builds the command, plus one callback for a
        // response and one for a thrown error.
        presenter.control(
                () -> createCommand(commandName, commandValue),
                this::handleControlResponse,
                this::onCommandError);
    }

    /**
     * The error is not shown; every thrown failure produces the same toast.
     */
    private void onCommandError(Throwable error) {
        showShortToast(R.string.device_send_command_failure);
    }

    /**
     * Stores feedId and uuid in the arguments. onCreate reads "uuid" back by that exact key.
     */
    public static WaterCleanerFragment newInstance(long feedId, String uuid) {
        WaterCleanerFragment fragment = new WaterCleanerFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("feedId", feedId);
        arguments.putString("uuid", uuid);
        fragment.setArguments(arguments);
        return fragment;
    }
}
