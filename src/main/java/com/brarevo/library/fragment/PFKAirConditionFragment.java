/*
 * Shows an air conditioner's power, mode, wind speed and temperature and sends the user's changes
 * to the device. An RxBus ControlRequestData event supplies the token and feed id, and triggers a
 * snapshot fetch through DeviceApi. The snapshot values, and later RsdData status reports for the
 * same feed id, all go through applyDatapoint, which refreshes the views and stores the last
 * reported mode and wind speed. Clicks and seek-bar releases call DeviceHelper.sendControl with
 * one of the stream names "power1", "model", "windSpeed" or "temperature". Mode and wind-speed
 * clicks step through a fixed cycle, counted from the last reported value.
 */
package com.brarevo.library.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brarevo.library.activity.PFKUIActivity;
import com.brarevo.library.bean.ControlRequestData;
import com.brarevo.library.bean.RsdData;
import com.brarevo.library.bean.dev_Data;

import java.util.List;

import resources.DrawableIds;
import resources.ViewIds;
import app.res.LayoutIds;
import resources.DrawableIds2;

import app.network.ToastUtils;
import app.network.DeviceApi;
import app.network.DeviceHelper;

import net.jalvovia.HttpEngine;

import org.json.JSONException;

/**
 * Air conditioner control: power, mode, wind speed and temperature.
 * Mode and wind speed are switched by clicking through their values.
 */
public class PFKAirConditionFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * View references filled by bindViews in onCreateView; every handler below assumes they are
     * already bound.
     */
    private ImageView modelImage, windImage, patternView;
    private TextView openText, closeText, minusView, plusView, temperatureText;
    private SeekBar temperatureSeekBar;


    /**
     * Credentials and device id copied from a ControlRequestData event whose upData is "1"; until
     * then commands go out with a null token and feed id 0.
     */
    private String token;
    private String devType;
    /**
     * Also used to filter RsdData reports, which are accepted only when their feed_id text equals
     * this value.
     */
    private long feedId;

    /**
     * Current target temperature, kept between 16 and 30 by the handlers; the seek bar shows it as
     * progress temperature - 16, so 0 to 14.
     */
    private int temperature = 16;


    /**
     * Step counters for the mode and wind cycles, reset to 5 whenever the device reports a value;
     * because 5 % 4 is 1, the first click after a report moves one step past the reported value.
     */
    private int modeCounter = 5;
    private int windSpeedCounter = 5;
    /**
     * Last values reported by the device; the cycle methods read them but never change them, so
     * only reports move the cycle's starting point.
     */
    private String modelValue;
    private String windSpeedValue;
    /**
     * Created in initData; fetchSnapshot needs it to be set first.
     */
    private app.network.DeviceApi dataManager;


    /**
     * Picks the next mode from the cycle cold, hot, wind, wet, offset from the reported value by
     * modeCounter % 4, then sends it and updates the icon. Example: reported "hot" with counter 5
     * gives offset 1, so "wind" is sent and the counter becomes 6; a second click gives offset 2,
     * so "wet".
     */
    private void cycleMode(String value) {
        // A null value means no mode has been reported yet, so nothing is sent and a toast is
        // shown instead.
        if (value == null) {
            Log.i(tag, "ContosoMode: mAir_model_value   null ");
            ToastUtils.showToast(getActivity(), "模式状态为空!");
            return;
        }
        // An empty reported value is treated like "cold", so the cycle starts from cold.
        if (value.equals("")) {
            String mMode = "cold";
            if (modeCounter % 4 == 0) {
                mMode = "cold";
            } else if (modeCounter % 4 == 1) {
                mMode = "hot";
            } else if (modeCounter % 4 == 2) {
                mMode = "wind";
            } else if (modeCounter % 4 == 3) {
                mMode = "wet";
            }
            modeCounter++;
            DeviceHelper.sendControl(getActivity(), token, feedId, "model", mMode);
            updateModelImage(mMode);
        }
        if (value.equals("cold")) {
            String mMode = "cold";
            if (modeCounter % 4 == 0) {
                mMode = "cold";
            } else if (modeCounter % 4 == 1) {
                mMode = "hot";
            } else if (modeCounter % 4 == 2) {
                mMode = "wind";
            } else if (modeCounter % 4 == 3) {
                mMode = "wet";
            }
            modeCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "model", mMode);
            updateModelImage(mMode);
        }

        // Each branch uses the same cycle, rotated so that offset 0 is the reported mode. A value
        // outside the five handled cases sends nothing.
        if (value.equals("hot")) {

            String mMode = null;
            if (modeCounter % 4 == 0) {
                mMode = "hot";
            } else if (modeCounter % 4 == 1) {
                mMode = "wind";
            } else if (modeCounter % 4 == 2) {
                mMode = "wet";
            } else {
                mMode = "cold";
            }
            modeCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "model", mMode);

            updateModelImage(mMode);
        }

        if (value.equals("wind")) {

            String mMode = null;
            if (modeCounter % 4 == 0) {
                mMode = "wind";
            } else if (modeCounter % 4 == 1) {
                mMode = "wet";
            } else if (modeCounter % 4 == 2) {
                mMode = "cold";
            } else if (modeCounter % 4 == 3) {
                mMode = "hot";
            } else {
                mMode = "cold";
            }
            modeCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "model", mMode);

            updateModelImage(mMode);
        }

        if (value.equals("wet")) {
            String mMode = null;

            if (modeCounter % 4 == 0) {
                mMode = "wet";
            } else if (modeCounter % 4 == 1) {
                mMode = "cold";
            } else if (modeCounter % 4 == 2) {
                mMode = "hot";
            } else if (modeCounter % 4 == 3) {
                mMode = "wind";
            } else {
                mMode = "cold";
            }
            modeCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "model", mMode);

            updateModelImage(mMode);

        }
    }

    /**
     * Works like cycleMode over the cycle auto, high, middle, low. Example: reported "high" with
     * counter 5 gives offset 1, so "middle" is sent. A null value shows a toast; an unrecognised
     * value sends nothing.
     */
    private void cycleWindSpeed(String value) {
        if (value == null) {
            ToastUtils.showToast(getActivity(), "送风状态空!");
            return;
        }
        // An empty reported value starts the cycle from "auto".
        if (value.equals("")) {
            String mAir_windSpeed_value = "";
            if (windSpeedCounter % 4 == 0) {
                mAir_windSpeed_value = "auto";
            } else if (windSpeedCounter % 4 == 1) {
                mAir_windSpeed_value = "high";
            } else if (windSpeedCounter % 4 == 2) {
                mAir_windSpeed_value = "middle";
            } else if (windSpeedCounter % 4 == 3) {
                mAir_windSpeed_value = "low";
            }
            windSpeedCounter++;
            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", mAir_windSpeed_value);
            updateWindImage(mAir_windSpeed_value);
        }

        if (value.equals("high")) {
            String mAir_windSpeed_value = "";
            if (windSpeedCounter % 4 == 0) {
                mAir_windSpeed_value = "high";
            } else if (windSpeedCounter % 4 == 1) {
                mAir_windSpeed_value = "middle";
            } else if (windSpeedCounter % 4 == 2) {
                mAir_windSpeed_value = "low";
            } else if (windSpeedCounter % 4 == 3) {
                mAir_windSpeed_value = "auto";
            }
            windSpeedCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", mAir_windSpeed_value);

            updateWindImage(mAir_windSpeed_value);
        }

        if (value.equals("middle")) {
            String mAir_windSpeed_value = "";
            if (windSpeedCounter % 4 == 0) {
                mAir_windSpeed_value = "middle";
            } else if (windSpeedCounter % 4 == 1) {
                mAir_windSpeed_value = "low";
            } else if (windSpeedCounter % 4 == 2) {
                mAir_windSpeed_value = "auto";
            } else if (windSpeedCounter % 4 == 3) {
                mAir_windSpeed_value = "high";
            }
            windSpeedCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", mAir_windSpeed_value);
            updateWindImage(mAir_windSpeed_value);
        }

        if (value.equals("low")) {
            String mAir_windSpeed_value = "";
            if (windSpeedCounter % 4 == 0) {
                mAir_windSpeed_value = "low";
            } else if (windSpeedCounter % 4 == 1) {
                mAir_windSpeed_value = "auto";
            } else if (windSpeedCounter % 4 == 2) {
                mAir_windSpeed_value = "high";
            } else if (windSpeedCounter % 4 == 3) {
                mAir_windSpeed_value = "middle";
            }
            windSpeedCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", mAir_windSpeed_value);
            updateWindImage(mAir_windSpeed_value);

        }

        if (value.equals("auto")) {
            String mAir_windSpeed_value = "";
            if (windSpeedCounter % 4 == 0) {
                mAir_windSpeed_value = "auto";
            } else if (windSpeedCounter % 4 == 1) {
                mAir_windSpeed_value = "high";
            } else if (windSpeedCounter % 4 == 2) {
                mAir_windSpeed_value = "middle";
            } else if (windSpeedCounter % 4 == 3) {
                mAir_windSpeed_value = "low";
            }
            windSpeedCounter++;

            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", mAir_windSpeed_value);
            updateWindImage(mAir_windSpeed_value);
        }

    }

    /**
     * Looks up the views in the inflated layout and sets up the title bar with the host activity.
     * The cast requires the fragment to be hosted by a PFKUIActivity.
     */
    private void bindViews(View view) {

        openText = (TextView) view.findViewById(ViewIds.tv_kt_open);
        closeText = (TextView) view.findViewById(ViewIds.tv_kt_close);
        patternView = (ImageView) view.findViewById(ViewIds.pattern);
        temperatureSeekBar = (SeekBar) view.findViewById(ViewIds.sb_kt_seekbar);
        minusView = (TextView) view.findViewById(ViewIds.tv_kt_jian);
        plusView = (TextView) view.findViewById(ViewIds.tv_kt_plus);
        temperatureText = (TextView) view.findViewById(ViewIds.tv_kt_number);
        modelImage = (ImageView) view.findViewById(ViewIds.im_kt_model_bg);
        windImage = (ImageView) view.findViewById(ViewIds.im_kt_wind);
        DeviceHelper.initTitleBar(view, (PFKUIActivity) getActivity());
    }


    /**
     * Maps a mode string to its icon. Any unrecognised value, including null, gets the same icon
     * as "cold".
     */
    private void updateModelImage(String model) {
        if ("cold".equals(model)) {
            modelImage.setImageResource(DrawableIds2.inside9);
        } else if ("hot".equals(model)) {
            modelImage.setImageResource(DrawableIds2.inside8);
        } else if ("wind".equals(model)) {
            modelImage.setImageResource(DrawableIds2.wind);
        } else if ("wet".equals(model)) {
            modelImage.setImageResource(DrawableIds2.inside10);
        } else {
            modelImage.setImageResource(DrawableIds2.inside9);
        }
    }

    /**
     * Maps a wind-speed string to its icon. Unknown or null values fall back to the "auto" icon.
     */
    private void updateWindImage(String windSpeed) {
        if ("high".equals(windSpeed)) {
            windImage.setImageResource(DrawableIds2.wind3_b);
        } else if ("middle".equals(windSpeed)) {
            windImage.setImageResource(DrawableIds2.air_wind2_b);
        } else if ("low".equals(windSpeed)) {
            windImage.setImageResource(DrawableIds2.wind1_b);
        } else if ("auto".equals(windSpeed)) {
            windImage.setImageResource(DrawableIds2.wind4_b);
        } else {
            windImage.setImageResource(DrawableIds2.wind4_b);
        }
    }

    /**
     * Raises the temperature by one up to 30. Example: 29 becomes 30 with progress 14. At 30 it
     * only rewrites the label and progress. Calling setProgress also fires onProgressChanged when
     * the progress changes, which recomputes the same temperature from the progress.
     */
    private void increaseTemperature() {
        if (temperature <= 29) {
            temperature = temperature + 1;
            temperatureText.setText(temperature + "℃");
            temperatureSeekBar.setProgress(temperature - 16);
        } else {
            temperatureText.setText("30℃");
            temperatureSeekBar.setProgress(14);
        }
    }

    /**
     * Lowers the temperature by one down to 16. Example: 17 becomes 16 with progress 0. At 16 it
     * just re-shows 16℃.
     */
    private void decreaseTemperature() {
        if (temperature >= 17) {
            temperature = temperature - 1;
            temperatureText.setText(temperature + "℃");
            temperatureSeekBar.setProgress(temperature - 16);
        } else {
            temperatureText.setText("16℃");
            temperatureSeekBar.setProgress(0);
        }
    }

    /**
     * "1" from the power1 stream selects one pair of backgrounds; any other value, including "2",
     * selects the opposite pair.
     */
    private void updatePowerButtons(String mData) {
        if ("1".equals(mData)) {
            openText.setBackgroundResource(DrawableIds.selector_open_n);
            closeText.setBackgroundResource(DrawableIds.selector_close);
        } else {
            openText.setBackgroundResource(DrawableIds.selector_open);
            closeText.setBackgroundResource(DrawableIds.selector_close_n);
        }
    }

    /**
     * Routes all the clickable views to onClick and the seek bar to this fragment's SeekBar
     * callbacks.
     */
    private void setListeners() {
        openText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        patternView.setOnClickListener(this);
        temperatureSeekBar.setOnSeekBarChangeListener(this);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        windImage.setOnClickListener(this);
    }


    /**
     * Dispatches by view id. Power clicks send "1" to open and "2" to close, without changing the
     * buttons locally; the buttons change only when the device reports power1.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.tv_kt_open) {
            DeviceHelper.sendControl(getContext(), token, feedId, "power1", "1");


        } else if (viewId == ViewIds.tv_kt_close) {
            DeviceHelper.sendControl(getContext(), token, feedId, "power1", "2");


        } else if (viewId == ViewIds.pattern) {
            cycleMode(modelValue);


        } else if (viewId == ViewIds.tv_kt_jian) {
            // The temperature is sent even when it is already at the limit, so pressing minus at
            // 16 sends "16" again.
            decreaseTemperature();
            DeviceHelper.sendControl(getActivity(), token, feedId, "temperature", temperature + "");


        } else if (viewId == ViewIds.tv_kt_plus) {
            increaseTemperature();
            DeviceHelper.sendControl(getActivity(), token, feedId, "temperature", temperature + "");


        } else if (viewId == ViewIds.im_kt_wind) {
            cycleWindSpeed(windSpeedValue);


        }
    }

    /**
     * Applies one reported stream value to the views and state. Used for both snapshot values and
     * live reports. Null ids or values are ignored, and unknown stream ids fall through to the
     * default case.
     */
    private void applyDatapoint(String streamId, String value) {
        if (streamId == null || value == null) {
            return;
        }
        switch (streamId) {
            case "power1":
                updatePowerButtons(value);
                break;
            case "windSpeed":
                // Resetting the counter to 5 makes the next click move one step past this newly
                // reported value.
                windSpeedCounter = 5;
                windSpeedValue = value;
                updateWindImage(value);
                break;
            case "model":
                modeCounter = 5;
                modelValue = value;
                updateModelImage(value);
                break;
            case "temperature":
                // Only a number from 16 to 30 is shown as it is. Example: "24" sets progress 8 and
                // temperature 24. An empty or out-of-range value resets the view to 16℃ and
                // progress 0.
                if (!value.equals("")
                        && (Integer.parseInt(value) >= 16)
                        && (Integer.parseInt(value) <= 30)) {
                    temperatureSeekBar.setProgress(Integer.parseInt(value) - 16);
                    temperatureText.setText(value + "℃");
                    temperature = Integer.parseInt(value);
                } else {
                    temperatureSeekBar.setProgress(0);
                    temperatureText.setText("16℃");
                    temperature = 16;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers on the bus before binding views, then creates the DeviceApi in initData, so the
     * data manager exists before any snapshot is fetched after this returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_air_condition, null);
        RxBus.get().register(this);
        bindViews(view);
        setListeners();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView so this fragment receives no bus events
        // after its views are gone.
        RxBus.get().unregister(this);
    }

    /**
     * Accepts device credentials from the bus. It ignores the event when any required field is
     * null, and stores the fields only when upData is "1". It then loads the current state with
     * fetchSnapshot.
     */
    @Subscribe
    public void onEvent(ControlRequestData data) throws JSONException {
        Log.i(tag, "onEvent: ControlRequestData---->");

        if (data == null || data.getDev_type() == null || data.getToken() == null || data.getUpData() == null) {
            return;
        }
        if (data.getUpData().equals("1")) {
            token = data.getToken();
            devType = data.getDev_type();
            feedId = data.getFeed_id();
            String upData = data.getUpData();
            Log.i(tag, "mToken: " + token);
            Log.i(tag, "mDev_type: " + devType);
            Log.i(tag, "mFeed_id: " + feedId);
            Log.i(tag, "upData: " + upData);
            fetchSnapshot();
        }
    }

    /**
     * Runs for user drags and for setProgress calls. It only updates the temperature and its
     * label; nothing is sent until the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        temperature = progress + 16;
        temperatureText.setText(temperature + "℃");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends the temperature once, when a drag ends, so the device gets only the final value and
     * not every step of the drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DeviceHelper.sendControl(getActivity(), token, feedId, "temperature", temperature + "");
    }

    /**
     * Handles live status reports. Reports for another feed id are dropped. Every datapoint of
     * every stream is applied in order, so when a stream has several datapoints, the last one
     * decides what is shown.
     */
    @Subscribe
    public void onEvent(RsdData rsdData) throws JSONException {
        if (rsdData == null) {
            return;
        }
        //获取设备状态
        String reportFeedId = rsdData.getDevice().getFeed_id();
        if (reportFeedId.equals(String.valueOf(feedId))) {
            Log.i(tag, "onEvent: 接收到状态--->" + "PFKAirConditionFragment--" + "feed_id-->>" + reportFeedId);

        } else {
            return;
        }
        List<RsdData.StreamsBean> streams = rsdData.getStreams();
        for (int i = 0; i < streams.size(); i++) {
            RsdData.StreamsBean streamsBean = streams.get(i);
            String stream_id = streamsBean.getStream_id();
            List<RsdData.StreamsBean.DatapointsBean> datapoints = streamsBean.getDatapoints();
            for (int j = 0; j < datapoints.size(); j++) {
                String value = datapoints.get(j).getValue();
                applyDatapoint(stream_id, value);
            }
        }
    }

    /**
     * Requests the current value of each of the device's streams. On success, each stream's
     * current_value goes through applyDatapoint, just like a live report. A null result, or an
     * error, leaves the views unchanged apart from a log line.
     */
    private void fetchSnapshot() {
        dataManager.fetchStreamData(getActivity(), token, feedId, new HttpEngine.Callback2<dev_Data>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Log.i(tag, "获取快照--->onError: ");
            }

            @Override
            public void onSuccess(dev_Data dev_data) {
                super.onSuccess(dev_data);
                Log.i(tag, "获取快照--->onSuccess: " + dev_data.toString());

                dev_Data.ResultBean result = dev_data.getResult();
                if (result == null) {
                    return;
                }
                List<dev_Data.ResultBean.StreamsBean> streams = result.getStreams();
                for (int i = 0; i < streams.size(); i++) {
                    dev_Data.ResultBean.StreamsBean streamsBean = streams.get(i);
                    String stream_id = streamsBean.getStream_id();
                    String current_value = streamsBean.getCurrent_value();
                    applyDatapoint(stream_id, current_value);
                }
            }
        });
    }

    /**
     * Called at the end of onCreateView; fetchSnapshot depends on the DeviceApi created here.
     */
    private void initData() {
        dataManager = new DeviceApi();
    }
}
