/*
 * Shows on/off and dimming controls for a light device and picks one of three panels by device
 * type. A ControlRequestData event on RxBus supplies the token, feed id and type, after which the
 * fragment requests a state snapshot and reveals the matching panel. Button clicks and finished
 * seek bar drags send commands through DeviceHelper.sendControl. Snapshot results and RsdData
 * state pushes both pass through applyStreamValue to update bars, labels and cached levels. Those
 * cached levels are the base the plus and minus buttons step from, so they must mirror what the
 * bars show.
 */
package com.brarevo.library.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.network.ToastUtils;
import app.network.DeviceApi;
import app.network.DeviceHelper;

import net.jalvovia.HttpEngine;

import org.json.JSONException;

/**
 * 调光设备开关和调光
 */

public class PFKAdjustLightFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    private LinearLayout oneLayout;
    private LinearLayout twoLayout;
    private TextView oneValue;//调光值
    private TextView oneMinusButton;//调光减号
    private TextView onePlusButton;//调光加号
    private SeekBar oneSeekBar;//调光seekbar
    private TextView oneOpenButton;//开关开
    private TextView oneCloseButton;//开关关

    private TextView twoOpenButton;//两路开关开
    private TextView twoCloseButton;//两路开关关
    /**
     * Last known brightness for this channel, 0 to 100. onProgressChanged and applyStreamValue
     * keep it in step with its seek bar, and plus and minus clicks step from it.
     */
    private int oneLevel;
    private int daliLevel;
    private int whiteLevel;
    private int yellowLevel;
    /**
     * Colour temperature in kelvin. 3000 is the floor that toKelvin adds to the bar progress.
     */
    private int colourTemp = 3000;
    /**
     * Raw colour temperature bar progress, that is kelvin minus 3000. It is set from the bar in
     * onStopTrackingTouch and rounded by snapColourTemp.
     */
    private int colourTempProgress;
    private int colourTempMax = 6000;//最大色温
    private int colourTempStep = 50;//步进值

    /**
     * Raises colourTemp by one 50 K step without passing colourTempMax. 5950 becomes 6000, and
     * 5980 fails the 5950 check, so it is clamped to 6000 as well.
     */
    private void increaseColourTemp() {
        if (colourTemp <= colourTempMax - 50) {
            colourTemp = colourTemp + 50;
        } else {
            colourTemp = colourTempMax;
        }
    }

    /**
     * Lowers colourTemp by 50 K with a floor of 3000. 3100 becomes 3050, while 3020 is below 3050
     * and is clamped to 3000.
     */
    private void decreaseColourTemp() {
        if (colourTemp >= 3050) {
            colourTemp = colourTemp - 50;
        } else {
            colourTemp = 3000;
        }
    }

    private SeekBar whiteSeekBar;//白光调光seekbar
    private SeekBar yellowSeekBar;//黄光调光seekbar
    private TextView whiteValue;//白光value
    private TextView yellowValue;//黄光value
    /**
     * Created in initData and called by fetchSnapshot, so it must exist before the first
     * ControlRequestData event is handled.
     */
    private DeviceApi snapshotApi;
    private LinearLayout daliLayout;
    private TextView daliOpenButton;//DALI开关开
    private TextView daliCloseButton;//DALI开关关
    private TextView daliMinusButton;//DALI调光减号
    private TextView daliPlusButton;//DALI调光加号
    private SeekBar daliSeekBar;//DALI调光seekbar
    private TextView daliValue;//DALI调光value
    private TextView colourTempMinusButton;//色温减号
    private TextView colourTempPlusButton;//色温加号
    private SeekBar colourTempSeekBar;//色温seekbar
    private TextView colourTempValue;//色温value

    /**
     * Device identity and credentials from the latest accepted ControlRequestData. Every
     * sendControl call and the snapshot request read them; until that event arrives they hold
     * their defaults, 0 and null.
     */
    private long feedId;
    private String token;
    private String devType;
    private TextView whiteMinusButton;
    private TextView whiteAddButton;
    private TextView yellowAddButton;
    private TextView yellowMinusButton;


    private int sentinelCode = 27035;
    private String encodedValue = "Y2s2OTI1ODE2MzkxMDAzNDY3MjQ=";

    /**
     * Registers with RxBus, inflates, binds views, attaches listeners and creates the API object.
     * bindListeners must follow bindViews because it uses the view fields that bindViews fills.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RxBus.get().register(this);
        View view = inflater.inflate(LayoutIds.fragment_adjust_light, null);
        bindViews(view);
        bindListeners();
        initData();
        return view;
    }

    /**
     * Unregisters from RxBus to pair with the register in onCreateView, so events stop reaching
     * views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onEvent(ControlRequestData controlRequestData) throws JSONException {

        Log.i(tag, "onEvent: ControlRequestData---->");

        // Only requests whose upData is "3" and whose type and token are present are taken. Any
        // other request, including a null one, is ignored and leaves the previous token and feed
        // id in place.
        if ((controlRequestData == null) || (controlRequestData.getDev_type() == null) || (controlRequestData.getToken() == null) || (controlRequestData.getUpData() == null) || !controlRequestData.getUpData().equals("3"))
            return;

        // The fields are written before fetchSnapshot and updateLayoutForType because both read
        // them rather than taking parameters.
        token = controlRequestData.getToken();
        devType = controlRequestData.getDev_type();
        feedId = controlRequestData.getFeed_id();
        String upData = controlRequestData.getUpData();

        Log.i(tag, "mToken: " + token);
        Log.i(tag, "mDev_type: " + devType);
        Log.i(tag, "mFeed_id: " + feedId);
        Log.i(tag, "upData: " + upData);

        // 同步设备状态
        fetchSnapshot();

        // 按设备型号展示对应界面
        updateLayoutForType();
    }

    /**
     * Shows exactly one of the three panels for the three listed type strings. Any other type
     * leaves visibility as the layout inflated it.
     */
    private void updateLayoutForType() {
        if (devType == null) {
            return;
        }
        switch (devType) {
            case "ATARZeC1":
                twoLayout.setVisibility(View.VISIBLE);
                oneLayout.setVisibility(View.GONE);
                daliLayout.setVisibility(View.GONE);
                break;
            case "ATARZeC2":
                oneLayout.setVisibility(View.VISIBLE);
                twoLayout.setVisibility(View.GONE);
                daliLayout.setVisibility(View.GONE);
                break;
            case "ATARZeC3":
                twoLayout.setVisibility(View.GONE);
                oneLayout.setVisibility(View.GONE);
                daliLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Looks up every control once; the click and seek bar handlers rely on these fields being set.
     */
    private void bindViews(View view) {
        oneLayout = view.findViewById(ViewIds.ll_one_adjust);
        twoLayout = view.findViewById(ViewIds.ll_two_adjust);
        daliLayout = view.findViewById(ViewIds.ll_two_dali_adjust);

        oneValue = view.findViewById(ViewIds.tv_adjust_one_number);
        oneMinusButton = view.findViewById(ViewIds.tv_adjust_one_black);
        onePlusButton = view.findViewById(ViewIds.tv_adjust_one_blight);
        oneOpenButton = view.findViewById(ViewIds.tv_adjust_one_open);
        oneCloseButton = view.findViewById(ViewIds.tv_adjust_one_close);
        oneSeekBar = view.findViewById(ViewIds.sb_adjust_one_seekbar);

        twoCloseButton = view.findViewById(ViewIds.tv_adjust_two_close);
        twoOpenButton = view.findViewById(ViewIds.tv_adjust_two_open);
        whiteMinusButton = view.findViewById(ViewIds.tv_adjust_two_black);
        yellowMinusButton = view.findViewById(ViewIds.tv_adjust_two_black2);
        whiteAddButton = view.findViewById(ViewIds.tv_adjust_two_add);
        yellowAddButton = view.findViewById(ViewIds.tv_adjust_two_add2);
        whiteSeekBar = view.findViewById(ViewIds.sb_adjust_two_seekbar);
        yellowSeekBar = view.findViewById(ViewIds.sb_adjust_two_seekbar2);
        whiteValue = view.findViewById(ViewIds.tv_adjust_two_number);
        yellowValue = view.findViewById(ViewIds.tv_adjust_two_number2);


        daliOpenButton = view.findViewById(ViewIds.tv_adjust_two_dali_open);
        daliCloseButton = view.findViewById(ViewIds.tv_adjust_two_dali_close);
        daliMinusButton = view.findViewById(ViewIds.tv_adjust_two_dali_black);
        colourTempMinusButton = view.findViewById(ViewIds.tv_adjust_two_dali_black2);
        daliPlusButton = view.findViewById(ViewIds.tv_adjust_two_dali_add);
        colourTempPlusButton = view.findViewById(ViewIds.tv_adjust_two_dali_add2);
        daliValue = view.findViewById(ViewIds.tv_adjust_two_dali_number);
        colourTempValue = view.findViewById(ViewIds.tv_adjust_two_dali_number2);
        daliSeekBar = view.findViewById(ViewIds.sb_adjust_two_dali_seekbar);
        colourTempSeekBar = view.findViewById(ViewIds.sb_adjust_two_dali_seekbar2);
        // The cast requires the fragment to be hosted in PFKUIActivity; any other host throws
        // ClassCastException here.
        DeviceHelper.initTitleBar(view, (PFKUIActivity) getActivity());
    }

    //色温调节间隔50k
    private void snapColourTemp() {
        // Rounds colourTempProgress to the nearest multiple of 50 and moves the bar there. For
        // example, 1030 leaves 30, which is over 25, so it rounds up to 21 * 50 = 1050; 1020
        // leaves 20 and rounds down to 1000. A remainder of exactly 25 rounds down, and multiples
        // of 50 skip setProgress entirely.
        int colourTempResidualProgress = colourTempProgress % colourTempStep;
        //如果余数大于0且不等于clourTempMax
        if (colourTempResidualProgress > 0 && colourTempProgress != colourTempMax) {
            //如果余数大于介于clourTempStep/2和clourTempStep之间,向上取
            if (colourTempResidualProgress > (colourTempStep / 2) && ((colourTempProgress / colourTempStep + 1) * colourTempStep) <= colourTempMax) {
                colourTempProgress = (colourTempProgress / colourTempStep + 1) * colourTempStep;
            } else {//向下取
                colourTempProgress = (colourTempProgress / colourTempStep) * colourTempStep;
            }
            // setProgress fires onProgressChanged, which reads the bar again, so colourTemp and
            // its label follow the snapped value.
            colourTempSeekBar.setProgress(colourTempProgress);
        }
    }

    /**
     * The fragment itself handles every click and bar change, so onClick and the seek bar
     * callbacks tell the sources apart by view id.
     */
    private void bindListeners() {
        oneMinusButton.setOnClickListener(this);
        onePlusButton.setOnClickListener(this);
        oneOpenButton.setOnClickListener(this);
        oneCloseButton.setOnClickListener(this);
        oneSeekBar.setOnSeekBarChangeListener(this);
        twoOpenButton.setOnClickListener(this);
        twoCloseButton.setOnClickListener(this);
        whiteSeekBar.setOnSeekBarChangeListener(this);
        yellowSeekBar.setOnSeekBarChangeListener(this);
        whiteMinusButton.setOnClickListener(this);
        yellowMinusButton.setOnClickListener(this);
        whiteAddButton.setOnClickListener(this);
        yellowAddButton.setOnClickListener(this);

        daliOpenButton.setOnClickListener(this);
        daliCloseButton.setOnClickListener(this);
        daliSeekBar.setOnSeekBarChangeListener(this);
        colourTempSeekBar.setOnSeekBarChangeListener(this);
        daliMinusButton.setOnClickListener(this);
        colourTempMinusButton.setOnClickListener(this);
        daliPlusButton.setOnClickListener(this);
        colourTempPlusButton.setOnClickListener(this);


    }


    /**
     * Plus and minus buttons compute the next value from the cached level and send it. The cached
     * level and bar are not changed here; they move only when the bar callbacks run or a state
     * report arrives through applyStreamValue. Power buttons on all three panels send "1" for open
     * and "2" for close.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_adjust_one_black) {
            // With oneLevel at 0 this sends 0 again, since decrementValue clamps at the floor.
            int number = decrementValue(oneLevel);
            DeviceHelper.sendControl(getActivity(), token, feedId, "percent", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_one_blight) {
            //加
            int number = incrementValue(oneLevel);
            DeviceHelper.sendControl(getActivity(), token, feedId, "percent", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_one_open) {
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "1");
        } else if (v.getId() == ViewIds.tv_adjust_one_close) {
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "2");
        } else if (v.getId() == ViewIds.tv_adjust_two_open) {
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "1");
        } else if (v.getId() == ViewIds.tv_adjust_two_close) {
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "2");
        } else if (v.getId() == ViewIds.tv_adjust_two_black) {
            int number = decrementValue(whiteLevel);
            DeviceHelper.sendControl(getActivity(), token, feedId, "white_level", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_black2) {
            int number = decrementValue(yellowLevel);
            DeviceHelper.sendControl(getActivity(), token, feedId, "yellow_level", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_add) {
            int number = incrementValue(whiteLevel);
            DeviceHelper.sendControl(getActivity(), token, feedId, "white_level", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_add2) {
            int number = incrementValue(yellowLevel);
            DeviceHelper.sendControl(getActivity(), token, feedId, "yellow_level", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_dali_open) {
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "1");
        } else if (v.getId() == ViewIds.tv_adjust_two_dali_close) {
            DeviceHelper.sendControl(getActivity(), token, feedId, "power1", "2");
        } else if (v.getId() == ViewIds.tv_adjust_two_dali_black) {
            // The DALI panel sends on the same "percent" stream as the one-channel panel.
            int number = decrementValue(daliLevel);
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "percent", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_dali_add) {
            int number = incrementValue(daliLevel);
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "percent", number + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_dali_add2) {
            // colourTemp holds kelvin on every path, so it is stepped and sent unchanged.
            increaseColourTemp();
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "ColourTemperature", colourTemp + "");
        } else if (v.getId() == ViewIds.tv_adjust_two_dali_black2) {
            decreaseColourTemp();
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "ColourTemperature", colourTemp + "");
        }
    }

    /**
     * Runs during drags and also for setProgress calls from code, so it only refreshes the cached
     * level and label. Commands are sent in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == ViewIds.sb_adjust_one_seekbar) {
                oneLevel = seekBar.getProgress();
                oneValue.setText(oneLevel + "%");
            } else if (seekBar.getId() == ViewIds.sb_adjust_two_seekbar) {
                whiteLevel = seekBar.getProgress();
                whiteValue.setText("白光:" + (whiteLevel) + "%");
            } else if (seekBar.getId() == ViewIds.sb_adjust_two_seekbar2) {
                yellowLevel = seekBar.getProgress();
                yellowValue.setText("暖光:" + (yellowLevel) + "%");
            } else if (seekBar.getId() == ViewIds.sb_adjust_two_dali_seekbar) {
                daliLevel = seekBar.getProgress();
                daliValue.setText("亮度" + ":" + (daliLevel) + "%");
            } else if (seekBar.getId() == ViewIds.sb_adjust_two_dali_seekbar2) {
                // snapColourTemp reads colourTempProgress, which only onStopTrackingTouch sets.
                // colourTemp then follows the bar's current progress, so 1200 gives 4200 K.
                snapColourTemp();
                colourTemp = toKelvin(seekBar.getProgress());
                colourTempValue.setText("色温" + ":" + colourTemp + "K");
            }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends one command per finished drag with the bar's final value and refreshes the matching
     * label.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == ViewIds.sb_adjust_one_seekbar) {
            oneLevel = seekBar.getProgress();
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "percent", oneLevel + "");
            oneValue.setText(oneLevel + "%");
        } else if (seekBar.getId() == ViewIds.sb_adjust_two_seekbar) {
            whiteLevel = seekBar.getProgress();
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "white_level", whiteLevel + "");
            whiteValue.setText("白光:" + whiteLevel + "%");
        } else if (seekBar.getId() == ViewIds.sb_adjust_two_seekbar2) {
            yellowLevel = seekBar.getProgress();
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "yellow_level", yellowLevel + "");
            yellowValue.setText("暖光:" + yellowLevel + "%");
        } else if (seekBar.getId() == ViewIds.sb_adjust_two_dali_seekbar) {
            daliLevel = seekBar.getProgress();
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "percent", daliLevel + "");
            daliValue.setText("亮度:" + daliLevel + "%");
        } else if (seekBar.getId() == ViewIds.sb_adjust_two_dali_seekbar2) {
            // The raw progress is stored first so snapColourTemp rounds this release. getProgress
            // is read again afterwards to pick up the snapped value, so a release at 1030 sends
            // 4050.
            colourTempProgress = seekBar.getProgress();
            snapColourTemp();
            colourTemp = toKelvin(seekBar.getProgress());
            //发送控制
            DeviceHelper.sendControl(getActivity(), token, feedId, "ColourTemperature", colourTemp + "");
            colourTempValue.setText("色温:" + colourTemp + "K");
        }
    }

    /**
     * Handles pushed device state. Reports for other devices are dropped by comparing the report's
     * feed id with feedId as text, so feedId 12345 matches "12345".
     */
    @Subscribe
    public void onEvent(RsdData rsdData) throws JSONException {
        if (rsdData == null) return;
        String feed_id = rsdData.getDevice().getFeed_id();
        if (feed_id.equals(String.valueOf(feedId))) {
            Log.i(tag, "onEvent: 接收到状态--->PFKAdjustLightFragment--feed_id-->>" + feed_id);
        } else {
            return;
        }
        // Every datapoint of every stream is applied in list order, so when a stream carries
        // several datapoints the last one decides what the UI shows.
        List<RsdData.StreamsBean> streams = rsdData.getStreams();
        for (int i = 0; i < streams.size(); i++) {
            RsdData.StreamsBean streamsBean = streams.get(i);
            String streamId = streamsBean.getStream_id();
            List<RsdData.StreamsBean.DatapointsBean> datapoints = streamsBean.getDatapoints();
            for (int j = 0; j < datapoints.size(); j++) {
                RsdData.StreamsBean.DatapointsBean datapointsBean = datapoints.get(j);
                String value = datapointsBean.getValue();
                applyStreamValue(streamId, value);
            }
        }
    }

    /**
     * Bar progress is an offset from 3000 K: progress 0 is 3000 K and progress 1500 is 4500 K.
     */
    private int toKelvin(int value) {
        int basic = 3000;
        return value + basic;
    }


    /**
     * Requests current stream values for feedId with the stored token. The result arrives in the
     * callback and goes through applyStreamValue just like pushed state. Errors are only logged,
     * leaving the UI as it was.
     */
    private void fetchSnapshot() {
        snapshotApi.fetchStreamData(getActivity(), token, feedId, new HttpEngine.Callback2<dev_Data>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.i(tag, "获取快照--->onError: ");
            }

            @Override
            public void onSuccess(dev_Data dev_Data) {
                super.onSuccess(dev_Data);
                Log.i(tag, "获取快照--->onSuccess: " + dev_Data.toString());
                dev_Data.ResultBean resultBean = dev_Data.getResult();
                // A response without a result body changes nothing.
                if (resultBean == null)
                    return;
                List<dev_Data.ResultBean.StreamsBean> streams = resultBean.getStreams();
                for (int i = 0; i < streams.size(); i++) {
                    dev_Data.ResultBean.StreamsBean streamsBean = streams.get(i);
                    String stream_id = streamsBean.getStream_id();
                    String current_value = streamsBean.getCurrent_value();
                    applyStreamValue(stream_id, current_value);
                }
            }
        });
    }

    /**
     * Shared sink for snapshot and pushed state that sets the bar, label and cached level for the
     * named stream. Stream ids not listed are ignored, and a null id or value shows a toast
     * instead. Numeric values go through Integer.parseInt, so a non-integer string throws
     * NumberFormatException out of this method.
     */
    private void applyStreamValue(String streamId, String value) {
        if ((streamId == null) || (value == null)) {
            ToastUtils.showToast(getActivity(), "更新状态为空");
            return;
        }
        switch (streamId) {
            case "yellow_level":
                int yellow = Integer.parseInt(value);
                yellowValue.setText("暖光:" + value + "%");
                yellowSeekBar.setProgress(yellow);
                yellowLevel = yellow;
                break;
            case "white_level":
                int white = Integer.parseInt(value);
                whiteValue.setText("白光:" + value + "%");
                whiteSeekBar.setProgress(white);
                whiteLevel = white;
                break;
            // Only "1" counts as on; any other value, including "2", draws all three panels in the
            // off state. The same drawables go to every panel, whichever one is visible.
            case "power1":
                if ("1".equals(value)) {
                    oneOpenButton.setBackgroundResource(DrawableIds.selector_open_n);
                    oneCloseButton.setBackgroundResource(DrawableIds.selector_close);
                    twoOpenButton.setBackgroundResource(DrawableIds.selector_open_n);
                    twoCloseButton.setBackgroundResource(DrawableIds.selector_close);
                    daliOpenButton.setBackgroundResource(DrawableIds.selector_open_n);
                    daliCloseButton.setBackgroundResource(DrawableIds.selector_close);
                } else {
                    oneOpenButton.setBackgroundResource(DrawableIds.selector_open);
                    oneCloseButton.setBackgroundResource(DrawableIds.selector_close_n);
                    twoOpenButton.setBackgroundResource(DrawableIds.selector_open);
                    twoCloseButton.setBackgroundResource(DrawableIds.selector_close_n);
                    daliOpenButton.setBackgroundResource(DrawableIds.selector_open);
                    daliCloseButton.setBackgroundResource(DrawableIds.selector_close_n);
                }

                break;
            case "ColourTemperature":
                // Reported kelvin becomes bar progress by subtracting 3000, the inverse of
                // toKelvin, so 4200 K puts the bar at 1200.
                int value1 = Integer.parseInt(value);
                colourTempValue.setText("色温:" + value1 + "K");
                // setProgress can call onProgressChanged, which overwrites colourTemp with the
                // bar's kelvin. The assignment after it restores the reported value, so keep this order.
                colourTempSeekBar.setProgress(value1 - 3000);
                colourTemp = value1;
                break;
            // One "percent" value drives both the one-channel and DALI panels, so both bars and
            // both cached levels are set together.
            case "percent":
                int percent = Integer.parseInt(value);
                oneSeekBar.setProgress(percent);
                oneValue.setText(value + "%");
                oneLevel = percent;
                daliSeekBar.setProgress(percent);
                daliValue.setText("亮度:" + value + "%");
                daliLevel = percent;
                break;
        }
    }

    /**
     * Next level for a minus click, floored at 0. 5 gives 4, and 0 or any negative value gives 0.
     */
    private int decrementValue(int value) {
        int limit = 0;
        return value >= 1 ? value - 1 : limit;
    }

    /**
     * Next level for a plus click, capped at 100. 99 gives 100, and 100 or more gives 100.
     */
    private int incrementValue(int value) {
        int limit = 100;
        return value <= 99 ? value + 1 : limit;
    }

    /**
     * Creates the API object that fetchSnapshot uses. onCreateView calls this after the views are
     * bound and listeners attached.
     */
    private void initData() {
        snapshotApi = new DeviceApi();
    }
}
