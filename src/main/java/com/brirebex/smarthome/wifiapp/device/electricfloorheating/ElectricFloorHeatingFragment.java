/*
 * Floor-heating control screen that shows target and room temperature, power, mode, child lock and
 * heating state, and sends commands from user input. initInject obtains the presenter through the
 * component. onViewCreated restores the feed id and uuid, registers for bus events, replays cached
 * device properties and wires the listeners. Cached properties and confirmed commands all pass
 * through onSteamInfoChange, which parses each value into a field and refreshes its views.
 * Temperatures travel as integers scaled by DeviceLabels.defaultLimit, and the seek bar moves in
 * half-degree steps over a range chosen by the sensor type.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import com.brirebex.smarthome.device.labels.DeviceLabels;

import devices.DeviceView;

import java.util.Locale;

import rsd.main.lib.R;

public class ElectricFloorHeatingFragment extends DeviceFragment implements DeviceView {

    /**
     * Assigned by FragmentPresenterInjector during initInject, or by setPresenter. While it is
     * null, onEvent drops incoming messages.
     */
    ElectricFloorHeatingPresenter presenter;

    private long feedId;
    private String uuid;

    /**
     * The ids go into both the fields and the arguments bundle. A fragment the framework recreates
     * has default field values, and onViewCreated restores the ids from the bundle.
     */
    static public ElectricFloorHeatingFragment newInstance(long feedId, String uuid) {
        ElectricFloorHeatingFragment fragment = new ElectricFloorHeatingFragment();
        fragment.feedId = feedId;
        fragment.uuid = uuid;

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tempTv)
    TextView tempTv;

    @BindView(R.id.roomTempTv)
    TextView roomTempTv;

    @BindView(R.id.minTempTv)
    TextView minTempTv;

    @BindView(R.id.maxTempTv)
    TextView maxTempTv;

    @BindView(R.id.tempSeekBar)
    SeekBar tempSeekBar;


    @BindView(R.id.powerIv)
    ImageView powerIv;

    @BindView(R.id.powerTv)
    TextView powerTv;

    @BindView(R.id.modeIv)
    ImageView modeIv;

    @BindView(R.id.modeTv)
    TextView modeTv;

    @BindView(R.id.lockIv)
    ImageView lockIv;

    @BindView(R.id.lockTv)
    TextView lockTv;

    @BindView(R.id.heatingStateIv)
    ImageView heatingStateIv;

    @BindView(R.id.lockStateIv)
    ImageView lockStateIv;

    /**
     * Range used for sensor type 0. A sensor report replaces it.
     */
    private int minTemp = 16;
    private int maxTemp = 32;

    /**
     * Takes the fromUser flag of the latest progress change. When a touch ends, a command is sent
     * only if this is set, and the flag is cleared afterwards.
     */
    private boolean dragging = false;

    private float targetTemp;   //目标温度
    private float roomTemp;   //室温
    /**
     * 1 means on. The temperature, mode and lock controls refuse to send while it is anything
     * else.
     */
    private int powerState; //开关
    private int mode; // 模式；1 自动，0手动
    /**
     * A value of 0 shows heatingStateIv.
     */
    private int workState; // 工作状态
    private int childLock; // 童锁；0 未锁，1已锁
    private int sensorType; // 传感器类型
    /**
     * Stored as the raw string and not shown anywhere on this screen.
     */
    private String fault;


    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {

        // The module is given this fragment as the view. inject fills the presenter field, which
        // is then returned as the data provider.
        ElectricFloorHeatingComponent.builder()
                .appComponent(baseAppComponent())
                .module(new ElectricFloorHeatingModule(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_electricfloorheating, container, false);
        // Fills the @BindView fields through ElectricFloorHeatingFragment_ViewBinding, so it must
        // run before any view field is used.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register2 call in onViewCreated.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // A message that arrives before injection is ignored. Otherwise DeviceFragment handles it
        // with this fragment's feed id.
        if (presenter == null) {
            return;
        }
        super.onEvent(feedId, message);
    }

    @Override
    public void onPair(String key, String value) {
        // The presenter calls this only after a successful response. The sent value is applied
        // locally as if the device had reported it, so the screen updates right away.
        showShortToast(R.string.device_send_command_success);
        onSteamInfoChange(key, value);
    }

    @Override
    public void onError(String key, Throwable e) {
        showShortToast(getString(R.string.device_send_command_error));
    }

    @Override
    public void onResult(String key, String message) {
        // A failed response with an empty message falls back to the generic failure text.
        showShortToast(TextUtils.isEmpty(message) ? getString(R.string.device_send_command_failure) : message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing keys fall back to the current field values, so ids set by newInstance stay in
        // place.
        Bundle args = getArguments();
        if (args != null) {
            feedId = args.getLong("feedId", feedId);
            uuid = args.getString("uuid", uuid);
        }
        RxBusUtils.register2(this);
        // Runs after binding, because the replay writes to views.
        syncInitialState();

        tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dragging = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (dragging) {
                    dragging = false;
                    if (powerState == 1) {
                        // Converts progress to a device value: progress / 2 + minTemp degrees,
                        // multiplied by defaultLimit and truncated to int. For example, progress 7
                        // with minTemp 16 gives 19.5 degrees before scaling.
                        int c = (int)((seekBar.getProgress() / 2.0 + minTemp) * DeviceLabels.defaultLimit);

                        presenter.sendCommand("temp_set", String.valueOf(c));
                    } else {
                        // The device is off, so only a toast is shown and no command is sent.
                        showShortToast("请先打开设备");
                    }
                }
            }
        });

        powerIv.setOnClickListener(v -> {
            // Power is the only control that works while the device is off. It sends the opposite
            // of the current powerState.
            presenter.sendCommand("switch", powerState == 1 ? "0" : "1");
        });

        modeIv.setOnClickListener(v -> {
            if (powerState == 1) {
                // Mode toggles between 1 and 0 and needs the device to be on. The lock below
                // follows the same rule.
                presenter.sendCommand("mode", mode == 1 ? "0" : "1");
            } else {
                showShortToast("请先打开设备");
            }
        });

        lockIv.setOnClickListener(v -> {
            if (powerState == 1) {
                presenter.sendCommand("child_lock", childLock == 1 ? "0" : "1");
            } else {
                showShortToast("请先打开设备");
            }
        });
    }

    /**
     * Each property is replayed only if its cached value is non-null; a missing one leaves its
     * field default. Order matters: sensor comes before temp_set, so the range is widened before
     * the target is clamped. A cached target of 45 degrees with sensor type 1 would otherwise be
     * cut to 32.
     */
    private void syncInitialState() {
        String switchCurrentState = baseAppDevicesInterface().getDeviceProperty(feedId, "switch");
        if (switchCurrentState != null) {
            onSteamInfoChange("switch", switchCurrentState);
        }
        String sensorSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "sensor");
        if (sensorSteamInfo != null) {
            onSteamInfoChange("sensor", sensorSteamInfo);
        }
        String tempSetSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "temp_set");
        if (tempSetSteamInfo != null) {
            onSteamInfoChange("temp_set", tempSetSteamInfo);
        }
        String currentTempCurrentSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "temp_current");
        if (currentTempCurrentSteamInfo != null) {
            onSteamInfoChange("temp_current", currentTempCurrentSteamInfo);
        }
        String modeSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "mode");
        if (modeSteamInfo != null) {
            onSteamInfoChange("mode", modeSteamInfo);
        }
        String workStateSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "work_state");
        if (workStateSteamInfo != null) {
            onSteamInfoChange("work_state", workStateSteamInfo);
        }
        String childLockSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "child_lock");
        if (childLockSteamInfo != null) {
            onSteamInfoChange("child_lock", childLockSteamInfo);
        }
        String faultSteamInfo = baseAppDevicesInterface().getDeviceProperty(feedId, "fault");
        if (faultSteamInfo != null) {
            onSteamInfoChange("fault", faultSteamInfo);
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse) {
    }

    @Override
    public void onSteamInfoChange(String key, String value) {

        if (TextUtils.equals(key, "switch")) {
            powerState = Integer.parseInt(value);
            powerTv.setText(powerState == 1 ? "开" : "关");
        } else if (TextUtils.equals(key, "temp_set")) {
            // The device integer is divided by defaultLimit and clamped to the current range. The
            // progress is then (target - minTemp) * 2; for example, 20.5 degrees with minTemp 16
            // gives progress 9.
            targetTemp = (float) (Integer.parseInt(value) * 1.0 / DeviceLabels.defaultLimit);
            if (targetTemp < minTemp) {
                targetTemp = minTemp;
            } else if (targetTemp > maxTemp) {
                targetTemp = maxTemp;
            }

            tempTv.setText(String.format(Locale.getDefault(), "%.1f", targetTemp));
            tempSeekBar.setProgress((int) ((targetTemp - minTemp) * 2));
        } else if (TextUtils.equals(key, "temp_current")) {
            roomTemp = (float) (Integer.parseInt(value) * 1.0 / DeviceLabels.defaultLimit);
            roomTempTv.setText(String.format(Locale.getDefault(), "室温：%.1f℃", roomTemp));
        } else if (TextUtils.equals(key, "mode")) {
            mode = Integer.parseInt(value);
            modeTv.setText(mode == 1 ? "自动" : "手动");
        } else if (TextUtils.equals(key, "work_state")) {
            workState = Integer.parseInt(value);
            heatingStateIv.setVisibility(workState == 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (TextUtils.equals(key, "child_lock")) {
            childLock = Integer.parseInt(value);
            lockStateIv.setVisibility(childLock == 1 ? View.VISIBLE : View.INVISIBLE);
            lockTv.setText(childLock == 1 ? "已锁" : "未锁");
        } else if (TextUtils.equals(key, "fault")) {
            fault = value;
        } else if (TextUtils.equals(key, "sensor")) {
            sensorType = Integer.parseInt(value);

            //调整温度区间
            if (sensorType == 0) {
                minTemp = 16;
                maxTemp = 32;
            } else {
                minTemp = 5;
                maxTemp = 50;
            }
            tempSeekBar.setMax((maxTemp - minTemp) * 2);
            minTempTv.setText(String.format(Locale.getDefault(), "%d℃", minTemp));
            maxTempTv.setText(String.format(Locale.getDefault(), "%d℃", maxTemp));
            // Also refreshes the power label from the stored powerState.
            powerTv.setText(powerState == 1 ? "开" : "关");
        }
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        this.presenter = ((ElectricFloorHeatingPresenter) presenter);
        Log.e(DeviceFragment.TAG, "setPresenter mPresenter = " + this.presenter);
    }
}
