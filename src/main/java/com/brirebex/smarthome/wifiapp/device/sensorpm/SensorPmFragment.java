/*
 * Shows live readings of a particulate and climate sensor: PM1, PM2.5, PM10, temperature and
 * humidity. initInject builds the presenter through SensorPmComponentImpl, onCreateView binds the
 * views, and onViewCreated fills them from device values cached in the repository. Later updates
 * arrive as stream id and value pairs, from stream responses or events, and all pass through
 * onSteamInfoChange, which picks the view for each stream. PM2.5 also sets a six-level status
 * whose color is applied to the page, status bar and toolbar.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.List;

import rb.SensorPmComponent;
import rb.SensorPmPresenter;
import rb.SensorPmView;
import rsd.main.lib.R;

import device.stream.EnvironmentSensor;

public class SensorPmFragment extends DeviceFragment implements SensorPmView {

    public static final String TAG = SensorPmFragment.class.getName();

    /**
     * Package-private so SensorPmFragment_MembersInjector can assign it; setPresenter also assigns
     * it after handing the same object to the base class.
     */
    SensorPmPresenter presenter;

    @BindView(R.id.pm25Tv)
    TextView pm25Tv;
    @BindView(R.id.pm25StatusTv)
    TextView pm25StatusTv;
    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.humTv)
    TextView humTv;
    @BindView(R.id.pm1Tv)
    TextView pm1Tv;
    @BindView(R.id.pm10Tv)
    TextView pm10Tv;
    @BindView(R.id.fragmentLayout)
    LinearLayout fragmentLayout;

    /**
     * 创建该设备的仪表盘对象
     */
    public static SensorPmFragment newInstance(long feedId, String UUID) {
        // The feed id and UUID go into the argument bundle under "feedId" and "uuid", which
        // Android keeps when it recreates the fragment.
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", UUID);
        SensorPmFragment sensorFragment = new SensorPmFragment();
        sensorFragment.setArguments(args);
        return sensorFragment;
    }


    @Override
    public DevicePresenter initInject(long feedId, String UUID) {
        // The module wraps this fragment as the view, together with the feed id and UUID. inject
        // then fills the presenter field, which is why presenter is set by the return below.
        SensorPmComponent sensorPmComponent = SensorPmComponentImpl.builder()
                .appComponent(baseAppComponent())
                .sensorPmModule(new SensorPmModule(this, feedId, UUID))
                .build();
        sensorPmComponent.inject(this);
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the @Subscribe handlers below receive events for
        // the fragment's whole life.
        RxBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_device_pm25, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the last known value of each stream from the repository so the screen is filled
        // before live updates arrive. The value's name is passed as the stream id, so it only
        // updates a view when it matches one of the EnvironmentSensor stream ids.
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(presenter.getFeedId(), EnvironmentSensor.PM1.streamid());
        if (propertyValue != null) onSteamInfoChange(propertyValue.name, propertyValue.value);

        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(presenter.getFeedId(), EnvironmentSensor.PM25.streamid());
        if (propertyValue != null) {
            // PM2.5 is normalized here: "80" parses to 80 and shows level 2. A missing entry, or a
            // value that is not an int such as "35.5", falls back to 21, which lands in the lowest
            // band, so the status view is never left empty.
            try {
                int pm25 = Integer.parseInt(propertyValue.value);
                onSteamInfoChange(propertyValue.name, String.valueOf(pm25));
            } catch (Exception e) {
                updatePm25Info(21);
            }
        } else {
            updatePm25Info(21);
        }

        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(presenter.getFeedId(), EnvironmentSensor.PM10.streamid());
        if (propertyValue != null) onSteamInfoChange(propertyValue.name, propertyValue.value);

        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(presenter.getFeedId(), EnvironmentSensor.TEMPERATURE.streamid());
        if (propertyValue != null) onSteamInfoChange(propertyValue.name, propertyValue.value);

        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(presenter.getFeedId(), EnvironmentSensor.HUMIDITY.streamid());
        if (propertyValue != null) onSteamInfoChange(propertyValue.name, propertyValue.value);

    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider mSensorPmPresenter) {
        super.setPresenter(mSensorPmPresenter);
        // The cast requires the provider to be a SensorPmPresenter; any other type throws
        // ClassCastException.
        presenter = (SensorPmPresenter) mSensorPmPresenter;
        Log.e(TAG, "setPresenter mSensorPmPresenter = " + presenter);
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {

        // A null or empty stream id is ignored, and an id matching none of the five streams has no
        // effect.
        if (TextUtils.isEmpty(streamId)) return;

        if (streamId.equals(EnvironmentSensor.PM1.streamid())) {

            // PM1 and PM10 are shown exactly as received, without parsing; an empty value keeps
            // the previous text.
            if (!TextUtils.isEmpty(value)) pm1Tv.setText(value);

        } else if (streamId.equals(EnvironmentSensor.PM25.streamid())) {

            if (!TextUtils.isEmpty(value)) {
                try {
                    // Only whole numbers reach updatePm25Info. A decimal or malformed value is
                    // dropped and the previous level stays.
                    updatePm25Info(Integer.parseInt(value));
                } catch (Exception e) {
                    // ignore values that are not numbers
                }

            }

        } else if (streamId.equals(EnvironmentSensor.PM10.streamid())) {

            if (!TextUtils.isEmpty(value)) pm10Tv.setText(value);

        } else if (streamId.equals(EnvironmentSensor.TEMPERATURE.streamid())) {

            try {
                // Temperature and humidity are rounded with Math.round, so "23.5" shows 24 and
                // "23.4" shows 23. A null or non-numeric value throws inside parseDouble and is
                // skipped.
                long temperature = Math.round(Double.parseDouble(value));
                tempTv.setText(String.valueOf(temperature));
            } catch (Exception e) {
                // ignore values that are not numbers
            }

        } else if (streamId.equals(EnvironmentSensor.HUMIDITY.streamid())) {
            try {
                long humidity = Math.round(Double.parseDouble(value));
                humTv.setText(String.valueOf(humidity));
            } catch (Exception e) {
                // ignore values that are not numbers
            }
        }
    }

    /**
     * 更新pm25和污染等级
     */
    private void updatePm25Info(int pm25) {
        int color;
        // The bands go by upper bound: below 55 is level 1, 55–109 level 2, 110–129 level 3,
        // 130–199 level 4, 200–309 level 5, and 310 and above level 6; negatives fall in level 1.
        // For 120, the first two tests fail, so level 3 text, badge and color are used.
        pm25Tv.setText(String.valueOf(pm25));
        if (pm25 < 55) {
            color = R.color.device_pm_bg_1;
            pm25StatusTv.setText(R.string.device_pm_pm25_status_1);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_1);
        } else if (pm25 < 110) {
            color = R.color.device_pm_bg_2;
            pm25StatusTv.setText(R.string.device_pm_pm25_status_2);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_2);
        } else if (pm25 < 130) {
            color = R.color.device_pm_bg_3;
            pm25StatusTv.setText(R.string.device_pm_pm25_status_3);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_3);
        } else if (pm25 < 200) {
            color = R.color.device_pm_bg_4;
            pm25StatusTv.setText(R.string.device_pm_pm25_status_4);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_4);
        } else if (pm25 < 310) {
            color = R.color.device_pm_bg_5;
            pm25StatusTv.setText(R.string.device_pm_pm25_status_5);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_5);
        } else {
            color = R.color.device_pm_bg_6;
            pm25StatusTv.setText(R.string.device_pm_pm25_status_6);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_6);
        }

        // The same color resource sets the page background and, when the host is a BaseActivity,
        // the status bar and toolbar, so the whole screen shows the current level.
        fragmentLayout.setBackgroundResource(color);

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setStatusAndToolbarResource(color);
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Failed responses, a missing result, empty stream lists and null entries are skipped.
        // Each remaining stream is passed on by its stream_id and current_value.
        if (!response.isSuccess()) return;
        if (response.result == null) return;
        List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
        if (streams == null || streams.isEmpty()) return;
        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null) continue;
            onSteamInfoChange(stream.stream_id, stream.current_value);

        }
    }


    @OnClick({R.id.pmChartView, R.id.tempHumiView})
    public void onClick(View view) {
        int id = view.getId();
        // Both tiles open DeviceActivity for the same feed and UUID; the extra "pm_chart" or
        // "temp_humi" picks the page.
        if (id == R.id.pmChartView) {
            DeviceActivity.startDeviceWithExtra(getActivity(), presenter.getFeedId(), presenter.getUUID(), "pm_chart");

        } else if (id == R.id.tempHumiView) {
            DeviceActivity.startDeviceWithExtra(getActivity(), presenter.getFeedId(), presenter.getUUID(), "temp_humi");
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages that arrive before a presenter is set are dropped, since the feed id comes from
        // the presenter.
        if (presenter == null) return;

        super.onEvent(presenter.getFeedId(), message);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }


    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }
}
