/*
 * Shows one of three device panels (background music, fresh-air wind speed, floor heating), sends
 * taps to the device and applies device reports to the views. onCreateView registers the fragment
 * on RxBus, binds the views and listeners, and creates the snapshot loader. A ControlRequestData
 * event whose upData is "2" sets the token, device type and feed id, loads a snapshot, then picks
 * the visible panel. Snapshot values and matching RsdData reports both go through updateUi, keyed
 * by stream id. Click and seek-bar handlers send commands with the stored token and feedId, so
 * commands sent before that event carry a null token and feed id 0.
 */
package com.brarevo.library.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 背景音乐
 *
 */
public class PFKBackgrundMusicFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private LinearLayout musicLayout;
    private String logTag = "cxl";
    /**
     * Null until onEvent(ControlRequestData) accepts an event; every sendControl call passes it as
     * is.
     */
    private String token;
    private String devType;
    /**
     * Stays 0 until a ControlRequestData event is accepted; onEvent(RsdData) compares its decimal
     * text with each report's feed id.
     */
    private long feedId;
    private TextView musicNameText;
    private Button pauseButton;
    private ImageView beforeImage;
    private ImageView nextImage;
    /**
     * Mirrors the last known play state, where true means not playing; both updateUi and the pause
     * click write it.
     */
    private boolean paused;
    /**
     * Assigned in initData; loadSnapshot dereferences it.
     */
    private DeviceApi snapshotLoader;
    private TextView musicOpenText;
    private TextView musicCloseText;
    private SeekBar musicSeekBar;
    private TextView volumeNumberText;
    /**
     * Last volume from a device report, a snapshot or the seek bar; onStopTrackingTouch sends it.
     */
    private int volume;
    private LinearLayout newTrendLayout;
    private ImageView windImage;
    private ImageView windLowImage;
    private ImageView windHighImage;
    private TextView newTrendOpenText;
    private TextView newTrendCloseText;
    private TextView windSpeedText;
    private LinearLayout floorWarmLayout;
    private ImageView wormDownImage;
    private ImageView wormUpImage;
    private TextView floorWarmOpenText;
    private TextView floorWarmCloseText;
    private TextView wormTempText;
    /**
     * Starts at 16, which is also the lower bound in decreaseTemperature, and is replaced by each
     * "temperature" report; the +/- clicks read it but never write it.
     */
    private Integer temperature = 16;

    /**
     * Assigns the view fields, so it must run before bindListeners, which uses pauseButton and the
     * other music views. Listeners for the wind and floor-heating views are attached here; the
     * music listeners are attached in bindListeners.
     */
    private void bindViews(View view) {
        musicLayout = (LinearLayout) view.findViewById(ViewIds.ll_backgrund_music);
        pauseButton = (Button) view.findViewById(ViewIds.pause);
        beforeImage = (ImageView) view.findViewById(ViewIds.before);
        nextImage = (ImageView) view.findViewById(ViewIds.next);
        musicOpenText = (TextView) view.findViewById(ViewIds.music_open);
        musicCloseText = (TextView) view.findViewById(ViewIds.music_close);
        musicNameText = (TextView) view.findViewById(ViewIds.musicname);
        musicSeekBar = (SeekBar) view.findViewById(ViewIds.music_seekbar);
        volumeNumberText = (TextView) view.findViewById(ViewIds.volumnumber);

        newTrendLayout = (LinearLayout) view.findViewById(ViewIds.ll_new_trend);
        windImage = (ImageView) view.findViewById(ViewIds.wind);
        windLowImage = (ImageView) view.findViewById(ViewIds.wind_low);
        windHighImage = (ImageView) view.findViewById(ViewIds.wind_high);
        windImage.setOnClickListener(this);
        windLowImage.setOnClickListener(this);
        windHighImage.setOnClickListener(this);
        newTrendOpenText = (TextView) view.findViewById(ViewIds.tv_new_trend_open);
        newTrendCloseText = (TextView) view.findViewById(ViewIds.tv_new_trend_close);
        newTrendCloseText.setOnClickListener(this);
        newTrendOpenText.setOnClickListener(this);
        windSpeedText = (TextView) view.findViewById(ViewIds.tv_describe);

        floorWarmLayout = (LinearLayout) view.findViewById(ViewIds.ll_floor_warm);
        wormDownImage = (ImageView) view.findViewById(ViewIds.iv_worm_jian);
        wormUpImage = (ImageView) view.findViewById(ViewIds.iv_worm_plus);
        wormDownImage.setOnClickListener(this);
        wormUpImage.setOnClickListener(this);
        floorWarmOpenText = (TextView) view.findViewById(ViewIds.tv_floor_warm_open);
        floorWarmCloseText = (TextView) view.findViewById(ViewIds.tv_floor_warm_close);
        floorWarmOpenText.setOnClickListener(this);
        floorWarmCloseText.setOnClickListener(this);
        wormTempText = (TextView) view.findViewById(ViewIds.tv_worm_temp);

        // The cast throws ClassCastException if the hosting activity is not a PFKUIActivity.
        DeviceHelper.initTitleBar(view, (PFKUIActivity) getActivity());
    }

    /**
     * The icon for the reported speed gets its _k drawable and the other two get _g; for example
     * "low" gives new_trend2_k with new_trend1_g and new_trend3_g. Any other value leaves all four
     * views unchanged.
     */
    private void updateWindSpeed(String wind) {
        switch (wind) {
            case "low":
                windSpeedText.setText("风速:低");
                windImage.setImageResource(DrawableIds2.new_trend1_g);
                windLowImage.setImageResource(DrawableIds2.new_trend2_k);
                windHighImage.setImageResource(DrawableIds2.new_trend3_g);
                break;
            case "high":
                windSpeedText.setText("风速:高");
                windImage.setImageResource(DrawableIds2.new_trend1_g);
                windLowImage.setImageResource(DrawableIds2.new_trend2_g);
                windHighImage.setImageResource(DrawableIds2.new_trend3_k);
                break;
            case "stop":
                windSpeedText.setText("风速:停");
                windImage.setImageResource(DrawableIds2.new_trend1_k);
                windLowImage.setImageResource(DrawableIds2.new_trend2_g);
                windHighImage.setImageResource(DrawableIds2.new_trend3_g);
                break;
        }
    }

    private void bindListeners() {
        pauseButton.setOnClickListener(this);
        beforeImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        musicOpenText.setOnClickListener(this);
        musicCloseText.setOnClickListener(this);
        musicSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 根绝设备的类型显示不同的布局
     */
    private void updateLayoutForDevType() {
        // A null device type, or a type not listed below, keeps whatever visibility the inflated
        // layout had.
        if (devType != null) {
            switch (devType) {
                case "ATARWAC1": //背景音乐
                    musicLayout.setVisibility(View.VISIBLE);
                    newTrendLayout.setVisibility(View.GONE);
                    floorWarmLayout.setVisibility(View.GONE);
                    break;
                case "ATARWAC2": //背景音乐2
                    musicLayout.setVisibility(View.VISIBLE);
                    newTrendLayout.setVisibility(View.GONE);
                    floorWarmLayout.setVisibility(View.GONE);
                    break;
                case "ATARWLC2": //新风
                    newTrendLayout.setVisibility(View.VISIBLE);
                    musicLayout.setVisibility(View.GONE);
                    floorWarmLayout.setVisibility(View.GONE);
                    break;
                case "ATARWLC3": //地暖
                    floorWarmLayout.setVisibility(View.VISIBLE);
                    musicLayout.setVisibility(View.GONE);
                    newTrendLayout.setVisibility(View.GONE);

                    break;
            }
        }
    }

    /**
     * Only "1" selects the selector_open_n/selector_close pair; any other value, including the "2"
     * sent by the close buttons, selects the opposite pair. All three panels are updated whatever
     * panel is visible.
     */
    private void updatePowerState(String power) {
        if ("1".equals(power)) {
            musicOpenText.setBackgroundResource(DrawableIds.selector_open_n);
            musicCloseText.setBackgroundResource(DrawableIds.selector_close);
            newTrendOpenText.setBackgroundResource(DrawableIds.selector_open_n);
            newTrendCloseText.setBackgroundResource(DrawableIds.selector_close);
            floorWarmOpenText.setBackgroundResource(DrawableIds.selector_open_n);
            floorWarmCloseText.setBackgroundResource(DrawableIds.selector_close);
        } else {
            musicOpenText.setBackgroundResource(DrawableIds.selector_open);
            musicCloseText.setBackgroundResource(DrawableIds.selector_close_n);
            newTrendOpenText.setBackgroundResource(DrawableIds.selector_open);
            newTrendCloseText.setBackgroundResource(DrawableIds.selector_close_n);
            floorWarmOpenText.setBackgroundResource(DrawableIds.selector_open);
            floorWarmCloseText.setBackgroundResource(DrawableIds.selector_close_n);
        }
    }

    /**
     * Applies one stream value to the views. Both the snapshot callback and onEvent(RsdData) feed
     * it, so one path covers initial and live state.
     */
    private void updateUi(String streamId, String value) {
        // A null id or value shows a toast and stops. The checks below switch on streamId, and a
        // switch on a null String throws.
        if (streamId == null || value == null) {
            ToastUtils.showToast(getActivity(), "更新状态为空");
            return;
        }
        //判断该设备的最大音量值
        if ("ATARWAC1".equals(devType)) {
            // The maximum is set before every value, so it follows devType even if the type
            // changes later. On an ATARWAC1 device a reported volume of 20 is clamped by SeekBar
            // to 15, while volumeNumberText still shows "20".
            musicSeekBar.setMax(15);
        } else {
            musicSeekBar.setMax(30);
        }
        // Unknown stream ids fall through the switch and change nothing except the seek bar
        // maximum set above.
        switch (streamId) {
            case "song_name": //歌曲名称
                musicNameText.setText(value);
                Log.i(logTag, "updateUi: 歌曲名称：" + value);

                break;
            case "playstate": //播放状态
                String playState = value;
                if ("play".equals(playState)) {
                    pauseButton.setBackgroundResource(DrawableIds2.zanting);
                    // Here paused is false while the device reports "play" and true for any other
                    // state; onClick reads the flag with the same meaning.
                    paused = false;
                } else {
                    pauseButton.setBackgroundResource(DrawableIds2.bofang13x);
                    paused = true;
                }
                break;
            case "power1": //开关机
                String power = value;
                updatePowerState(power);
                break;

            case "windSpeed": //风速
                String wind = value;
                updateWindSpeed(wind);
                break;
            case "temperature":
                // Integer.valueOf throws NumberFormatException on non-numeric text, which leaves
                // updateUi before the label changes.
                temperature = Integer.valueOf(value);
                wormTempText.setText(value + "℃");
                break;
            case "volume": //音量
                // value must be decimal integer text, otherwise NumberFormatException leaves updateUi
                // and the subscriber.
                int v = Integer.parseInt(value);
                // setProgress fires onProgressChanged with fromUser false, but onStopTrackingTouch
                // does not run, so a reported volume updates the views without sending a command
                // back.
                musicSeekBar.setProgress(v);
                volumeNumberText.setText(value);
                volume = v;
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Every branch sends one command through DeviceHelper.sendControl, made of a stream name
        // and a string value, for the device given by token and feedId. Wind and heating taps
        // change no views here; the views change only when a report or snapshot comes back.
        int id = v.getId();
        if (id == ViewIds.pause) { //暂停
            // paused true means the last known state was not "play", so "play" is sent. The flag
            // flips locally at once, and the next "playstate" report from the device overwrites
            // it.
            if (paused) {
                DeviceHelper.sendControl(getActivity(), token, feedId, "playstate", "play");
                Log.i(logTag, "onClick: " + paused + "play");
                paused = false;
            } else {
                DeviceHelper.sendControl(getActivity(), token, feedId, "playstate", "pause");
                Log.i(logTag, "onClick: " + paused + "pause");
                paused = true;
            }
        } else if (id == ViewIds.before) { //上一曲
            DeviceHelper.sendControl(getActivity(), token, feedId, "playcontrol", "pre");
        } else if (id == ViewIds.next) { //下一曲
            DeviceHelper.sendControl(getActivity(), token, feedId, "playcontrol", "next");
        } else if (id == ViewIds.music_open) { //开机
            // The power-on and power-off buttons of all three panels send the same "power1"
            // values, "1" and "2"; which device receives them depends only on feedId.
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "1");
        } else if (id == ViewIds.music_close) { // 停
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "2");
        } else if (id == ViewIds.tv_new_trend_open) { //新风开
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "1");
        } else if (id == ViewIds.tv_new_trend_close) { //新风停
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "2");
        } else if (id == ViewIds.wind) { //风速 停
            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", "stop");
        } else if (id == ViewIds.wind_low) { //风速 低
            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", "low");
        } else if (id == ViewIds.wind_high) { //风速 高
            DeviceHelper.sendControl(getActivity(), token, feedId, "windSpeed", "high");
        } else if (id == ViewIds.tv_floor_warm_open) { //地暖开
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "1");
        } else if (id == ViewIds.tv_floor_warm_close) { //地暖停
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "2");
        } else if (id == ViewIds.iv_worm_jian) { //地暖温度减
            // Example: a stored temperature of 20 sends "19", and 16 sends "16". The field is not
            // written, so two quick taps from 20 both send "19" until a "temperature" report
            // arrives.
            int temperaturnumber = decreaseTemperature(temperature);
            DeviceHelper.sendControl(getActivity(), token, feedId, "temperature", temperaturnumber + "");
        } else if (id == ViewIds.iv_worm_plus) { //地暖温度加
            // Example: 34 sends "35", and 35 sends "35" again.
            int temperaturnumber = increaseTemperature(temperature);
            DeviceHelper.sendControl(getActivity(), token, feedId, "temperature", temperaturnumber + "");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_backgrund_music, null);
        // Registration makes both @Subscribe methods receive posted events; onDestroyView
        // unregisters, so no events reach views that have been destroyed.
        RxBus.get().register(this);
        bindViews(rootView);
        bindListeners();
        // Creates snapshotLoader, which loadSnapshot needs once a ControlRequestData event is
        // accepted.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /** 解注册 */
        RxBus.get().unregister(this);
    }


    /**
     * Accepts an event only if it is non-null, has a device type and token, and has upData "2";
     * other events leave all state unchanged. The fields are set before loadSnapshot and
     * updateLayoutForDevType, because updateUi and the layout switch both read devType.
     */
    @Subscribe
    public void onEvent(ControlRequestData data) throws JSONException {
        Log.i(logTag, "onEvent: ControlRequestData---->");
        if (data != null) {
            if (data.getDev_type() != null && data.getToken() != null) {
                if (data.getUpData() != null) {
                    if (data.getUpData().equals("2")) {
                        token = data.getToken();
                        devType = data.getDev_type();
                        feedId = data.getFeed_id();
                        String upData = data.getUpData();
                        Log.i(logTag, "mToken: " + token);
                        Log.i(logTag, "mDev_type: " + devType);
                        Log.i(logTag, "mFeed_id: " + feedId);
                        Log.i(logTag, "upData: " + upData);
                        //加载一次快照
                        loadSnapshot();
                        updateLayoutForDevType();
                    }
                }
            }
        }
    }

    /**
     * Runs for user drags and for setProgress in updateUi alike. It only updates the label and the
     * volume field; nothing is sent from here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        volume = progress;
        volumeNumberText.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The command is sent once when the drag ends, so the positions passed during a drag send
        // nothing. Example: dragging from 5 to 12 sends just "12".
        volume = seekBar.getProgress();
        DeviceHelper.sendControl(getActivity(), token, feedId, "volume", volume + "");
        volumeNumberText.setText(volume + "");
    }

    /**
     * 实时监测
     * @param data
     * @throws JSONException
     */
    @Subscribe
    public void onEvent(RsdData data) throws JSONException {
        // Live reports for other devices are skipped by comparing feed ids as strings. Within a
        // stream every datapoint goes through updateUi in list order, so the last datapoint sets
        // the final view state.
        if (data != null) {
            String feed_id = data.getDevice().getFeed_id();
            if (feed_id.equals(String.valueOf(feedId))) {
                Log.i(logTag, "onEvent: 接收到状态--->PFKBackgrundMusicFragment--feed_id-->>" + feed_id);
                List<RsdData.StreamsBean> streamsBeanList = data.getStreams();
                for (int i = 0; i < streamsBeanList.size(); i++) {
                    RsdData.StreamsBean streamsBean = streamsBeanList.get(i);
                    String stream_id = streamsBean.getStream_id();
                    List<RsdData.StreamsBean.DatapointsBean> datapointsBeanList = streamsBean.getDatapoints();
                    for (int j = 0; j < datapointsBeanList.size(); j++) {
                        String value = datapointsBeanList.get(j).getValue();
                        updateUi(stream_id, value);
                    }
                }
            }
        }
    }

    /**
     * 获取快照
     */
    private void loadSnapshot() {
        // Fetches the current stream values for the stored token and feed id, and applies each one
        // through the same updateUi path as live reports.
        snapshotLoader.fetchStreamData(getActivity(), token, feedId, new HttpEngine.Callback2<dev_Data>() {
            @Override
            public void onError(int code, String errorMessage) {
                // A failed snapshot is only logged, so the views keep their previous state until a
                // live report arrives.
                super.onError(code, errorMessage);
                Log.i(logTag, "获取快照--->onError: ");
            }

            @Override
            public void onSuccess(dev_Data data) {
                super.onSuccess(data);
                Log.i(logTag, "获取快照--->onSuccess: " + data.toString());
                dev_Data.ResultBean resultBean = data.getResult();
                // A response without a result body leaves the views untouched.
                if (resultBean == null) {
                    return;
                }
                List<dev_Data.ResultBean.StreamsBean> streamsBeanList = resultBean.getStreams();
                for (int i = 0; i < streamsBeanList.size(); i++) {
                    dev_Data.ResultBean.StreamsBean streamsBean = streamsBeanList.get(i);
                    String stream_id = streamsBean.getStream_id();
                    String current_value = streamsBean.getCurrent_value();
                    // A stream whose current_value is null makes updateUi show a toast, one for
                    // each such stream.
                    updateUi(stream_id, current_value);
                }

            }
        });
    }


    //减温度
    private int decreaseTemperature(int temperature) {
        // Values of 16 or below return 16, so 16 is the floor for what the minus button sends.
        // Example: 12 returns 16.
        if (temperature > 16) {
            temperature--;
        } else {
            temperature = 16;
        }
        return temperature;
    }

    private int increaseTemperature(int temperature) {
        // Values of 35 or above return 35, so 35 is the ceiling for what the plus button sends.
        // Example: 40 returns 35.
        if (temperature < 35) {
            temperature++;
        } else {
            temperature = 35;
        }
        return temperature;
    }

    private void initData() {
        snapshotLoader = new DeviceApi();
    }
}
