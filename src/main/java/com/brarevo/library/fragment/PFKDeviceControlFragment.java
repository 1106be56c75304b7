/*
 * Shows a control panel for one smart-home device and keeps it in step with that device's reported
 * state. An RxBus ControlRequestData event whose upData is "0" sets the token, feed id and
 * device-type code, shows the matching layout and fetches a stream snapshot through DeviceApi;
 * each stream value then goes through updataUi. Button taps and seek-bar releases post a stream id
 * and value pair as JSON to /device/control. Later RsdData events with the same feed id push new
 * datapoints through the same updataUi path. onCreateView must build the views and listeners
 * before any event updates them, and onDestroyView unregisters from the bus.
 */
package com.brarevo.library.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brarevo.library.activity.PFKUIActivity;
import com.brarevo.library.adapter.fragmentEnvironmentMonitorAdapter;
import com.brarevo.library.bean.ControlDevBean;
import com.brarevo.library.bean.ControlRequestData;
import com.brarevo.library.bean.RsdData;
import com.brarevo.library.bean.dev_Data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import resources.DrawableIds;
import resources.ViewIds;
import app.res.LayoutIds;

import app.network.ToastUtils;
import app.network.DeviceApi;
import app.network.DeviceHelper;
import app.network.HttpUtils;

import net.jalvovia.ApiConfig2;
import net.jalvovia.HttpEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces itself so initListener can pass this to every button and to
 * the seek bar.
 */
public class PFKDeviceControlFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    String legacyCode = "Y2swMTc0MjE2MzY5NjMxMTIwNTQ=";
    long legacyNumber = 26949;
    private TextView lightOpenText;
    private TextView lightCloseText;
    /**
     * Set only by onEvent(ControlRequestData); while it is null, controlDivice shows a toast and
     * sends nothing.
     */
    private String token;
    private long feedId;
    /**
     * Device-type code that picks the layout in showDeviceViews and the branch in updataUi; while
     * it is null, neither method changes the screen.
     */
    private String devType;
    private TextView curtainOpenText;
    private TextView curtainStopText;
    private TextView curtainCloseText;
    private SeekBar seekBar;
    private TextView percentText;
    /**
     * Curtain position from 0 to 100, written by onProgressChanged and by zhouUp/zhouDown, and
     * read by onClick when it sends the plus or minus step.
     */
    private int percent;
    private DeviceApi deviceService;
    private RecyclerView gridView;
    private LinearLayout hjLayout;
    private LinearLayout curtainLayout;
    private TextView plugBoardOpenText;
    private TextView plugBoardCloseText;
    private TextView nullText;
    private LinearLayout lightLayout;
    private ImageView testImage;
    private LinearLayout seekBarLayout;
    private LinearLayout plugBoardLayout;
    private String logTag="cxl";


    /**
     * Applies one stream value to the widgets of the current device type; values are compared as
     * strings and a null value is ignored. Example for ATARZ5C1: stream "percentage1" with "40"
     * moves the seek bar to 40 and shows "40%", while any other stream id goes to the curtain
     * buttons. ATARZ8C1 and unknown types match no case here and are drawn by initRequest instead.
     */
    private void updataUi(String stream_id, String current_value) {
        if (devType != null && current_value!=null) {
            switch (devType) {
                case "ATARZ5C1":
                    Log.i(logTag, "UpdataUi: 第三方窗帘型号");
                    if (!"percentage1".equals(stream_id)) {
                        upCurtainOpenOrCloseUi(current_value);
                    }
                    if (stream_id.equals("percentage1")) {
                        // The percentage value must be a decimal integer string; anything else
                        // makes parseInt throw NumberFormatException.
                        int progress = Integer.parseInt(current_value);
                        seekBar.setProgress(progress);
                        percentText.setText(current_value + "%");
                    }
                    break;
                case "ATARS1C3":
                    Log.i(logTag, "UpdataUi: 插座ui");
                    updateOpenClose(plugBoardOpenText, plugBoardCloseText, current_value);
                    break;
                case "ATARS1C1":
                    Log.i(logTag, "UpdataUi: 灯光UI");
                    updateOpenClose(lightOpenText, lightCloseText, current_value);
                    break;
                case "ATARS4A2":
                    Log.i(logTag, "UpdataUi: 窗帘ui");
                    upCurtainOpenOrCloseUi(current_value);
                    break;
            }

        }
    }


    /**
     * Must run before initListener and before any update method, since they all use the view
     * fields set here.
     */
    private void initView(View view) {
        DeviceHelper.initTitleBar(view, (PFKUIActivity) getActivity());
        nullText = view.findViewById(ViewIds.tv_isnull);
        lightLayout = view.findViewById(ViewIds.ll_light);
        curtainLayout = view.findViewById(ViewIds.ll_curtain);
        seekBarLayout = view.findViewById(ViewIds.ll_show_seekbar);
        plugBoardLayout = view.findViewById(ViewIds.ll_plug_board);

        lightOpenText = view.findViewById(ViewIds.tv_light_open);
        lightCloseText = view.findViewById(ViewIds.tv_light_close);
        testImage = view.findViewById(ViewIds.iv_test);

        curtainOpenText = view.findViewById(ViewIds.tv_curtain_open);
        curtainStopText = view.findViewById(ViewIds.tv_curtain_stop);
        curtainCloseText = view.findViewById(ViewIds.tv_curtain_close);

        seekBar = view.findViewById(ViewIds.seekbar);
        percentText = view.findViewById(ViewIds.tv_number);
        plugBoardOpenText = view.findViewById(ViewIds.tv_plug_board_open);
        plugBoardCloseText = view.findViewById(ViewIds.tv_plug_board_close);

        hjLayout = view.findViewById(ViewIds.ll_hj);
        gridView = view.findViewById(ViewIds.rv_gridview);


    }

    /**
     * Fetches the current value of every stream of feedId and feeds each one through updataUi. For
     * ATARZ8C1 it also collects the pairs into environmentList and shows them in a grid once the
     * loop ends.
     */
    private void initRequest() {
        List environmentList = new ArrayList<>();
        deviceService.fetchStreamData(getActivity(), token, feedId, new HttpEngine.Callback2<dev_Data>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                Log.i(logTag, "获取快照--->onError: ");
            }

            @Override
            public void onSuccess(dev_Data dev_data) {
                super.onSuccess(dev_data);
                Log.i(logTag, "获取快照--->onSuccess: " + dev_data.toString());
                dev_Data.ResultBean result = dev_data.getResult();
                // A snapshot with no result returns here and leaves the screen unchanged.
                if (result == null) return;

                List<dev_Data.ResultBean.StreamsBean> streams = result.getStreams();
                for (int i = 0; i < streams.size(); i++) {
                    dev_Data.ResultBean.StreamsBean streamsBean = streams.get(i);
                    String stream_id = streamsBean.getStream_id();
                    String current_value = streamsBean.getCurrent_value();
                    updataUi(stream_id, current_value);
                    //环境监测的更新ui
                    if ("ATARZ8C1".equals(devType)) {
                        DeviceHelper.addEnvironmentItem(environmentList, stream_id, current_value);
                    }
                }

                // The adapter is built after the loop so that it receives the complete list; each
                // snapshot replaces the previous adapter.
                if ("ATARZ8C1".equals(devType)) {
                    fragmentEnvironmentMonitorAdapter hjAdapter = new fragmentEnvironmentMonitorAdapter();
                    hjAdapter.setEnvironmentList(environmentList);


                    // GridLayoutManager extends LinearLayoutManager, so this variable type accepts
                    // it; the grid has 4 columns and scrolls vertically.
                    LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    gridView.setLayoutManager(layoutManager);
                    gridView.setAdapter(hjAdapter);
                }


            }


        });
    }


    /**
     * Lowers percent by one and never below 0: 1 becomes 0, and 0 stays 0 with "0%" shown.
     * setProgress can call back into onProgressChanged, which stores the same value again.
     */
    private void zhouDown() {
        if (percent >= 1) {
            percent -= 1;
            percentText.setText(percent + "%");
            seekBar.setProgress(percent);

        } else {
            percentText.setText("0%");
            seekBar.setProgress(0);
        }
    }

    /**
     * Raises percent by one and never above 100: 99 becomes 100, and 100 stays 100 with "100%"
     * shown.
     */
    private void zhouUp() {
        if (percent <= 99) {
            percent += 1;
            percentText.setText(percent + "%");
            seekBar.setProgress(percent);
        } else {
            percentText.setText("100%");
            seekBar.setProgress(100);
        }
    }

    /**
     * 控制设备的方法
     */
    private void controlDivice(String stream_id, String current_value) {

        // Needs a token from a ControlRequestData event; without one no request is made.
        if (token == null) {
            ToastUtils.showToast(getActivity(), "token  null");
            return;
        }

        JSONObject jsonObject1 = new JSONObject();
        //请求体
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject1.put("delay", 0);
            jsonObject1.put("current_value", current_value);
            jsonObject1.put("stream_id", stream_id);

            jsonArray.put(jsonObject1);

            jsonObject.put("control", jsonArray);
            jsonObject.put("feed_id", feedId);

            Log.i(logTag, "jsonObject1: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<ControlDevBean> controls = new ArrayList<>();
        //请求体 下面的是模型对象
        List<ControlDevBean.Command> commands = new ArrayList<>();
        ControlDevBean.Command command = new ControlDevBean.Command();
        command.setStream_id(stream_id);
        command.setCurrent_value(current_value);
        commands.add(command);

        ControlDevBean device = new ControlDevBean();
        device.setFeed_id(feedId);
        device.setControl(commands);

        controls.add(device);


        try {

            // The final address is ApiConfig2.BASE_URL followed by "/device/control?token=" and
            // the token, with the JSON body posted to it; an IOException is only printed.
            String url = "/device/control";
            HttpUtils.postJson(ApiConfig2.BASE_URL + url + "?token=" + token, jsonObject.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * "1" gives the open button selector_open_n and the close button selector_close, and "2" swaps
     * them. Any other value leaves both backgrounds unchanged.
     */
    private void updateOpenClose(TextView openText, TextView CloseText, String current_value) {
        if ("1".equals(current_value)) {
            openText.setBackgroundResource(DrawableIds.selector_open_n);
            CloseText.setBackgroundResource(DrawableIds.selector_close);

        } else if ("2".equals(current_value)) {

            openText.setBackgroundResource(DrawableIds.selector_open);
            CloseText.setBackgroundResource(DrawableIds.selector_close_n);

        }
    }

    /**
     * Values "1", "2" and "3" mean open, close and stop, the same codes onClick sends on stream
     * work1. Other values leave the buttons as they are. updataUi only calls this with a non-null
     * value, which the string switch needs.
     */
    private void upCurtainOpenOrCloseUi(String current_value) {
        Log.i(logTag, "upCurtainOpenOrCloseUi: ");
        switch (current_value) {
            case "1":
                curtainOpenText.setBackgroundResource(DrawableIds.selector_open_n);
                curtainCloseText.setBackgroundResource(DrawableIds.selector_curtain_close);
                curtainStopText.setBackgroundResource(DrawableIds.selector_stop);

                break;
            case "2":
                curtainOpenText.setBackgroundResource(DrawableIds.selector_open);
                curtainCloseText.setBackgroundResource(DrawableIds.selector_curtain_close_n);
                curtainStopText.setBackgroundResource(DrawableIds.selector_stop);

                break;
            case "3":
                curtainOpenText.setBackgroundResource(DrawableIds.selector_open);
                curtainCloseText.setBackgroundResource(DrawableIds.selector_curtain_close);
                curtainStopText.setBackgroundResource(DrawableIds.selector_stop_n);
                break;
        }
    }


    /**
     * Registers this fragment on every control button and on the seek bar, so all events arrive in
     * onClick and the seek-bar callbacks.
     */
    private void initListener() {
        lightOpenText.setOnClickListener(this);
        lightCloseText.setOnClickListener(this);
        testImage.setOnClickListener(this);

        curtainCloseText.setOnClickListener(this);
        curtainOpenText.setOnClickListener(this);
        curtainStopText.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        plugBoardCloseText.setOnClickListener(this);
        plugBoardOpenText.setOnClickListener(this);

    }

    /**
     * Each known type shows its own layout and hides the others, and only ATARZ5C1 also shows the
     * seek-bar row. An unknown type shows nullText but does not hide any layout.
     */
    private void showDeviceViews() {
        Log.i(logTag, "showDeviceView: ");
        if (devType != null) {

            switch (devType) {
                //开合灯
                case "ATARS1C1":
                    Log.i(logTag, "sATARS1C1: ");
                    lightLayout.setVisibility(View.VISIBLE);
                    curtainLayout.setVisibility(View.GONE);
                    plugBoardLayout.setVisibility(View.GONE);
                    hjLayout.setVisibility(View.GONE);
                    //窗帘
                    break;
                case "ATARZ5C1":

                    curtainLayout.setVisibility(View.VISIBLE);
                    seekBarLayout.setVisibility(View.VISIBLE);
                    lightLayout.setVisibility(View.GONE);
                    plugBoardLayout.setVisibility(View.GONE);
                    hjLayout.setVisibility(View.GONE);
                    break;
                case "ATARS1C3":
                    plugBoardLayout.setVisibility(View.VISIBLE);
                    curtainLayout.setVisibility(View.GONE);
                    lightLayout.setVisibility(View.GONE);
                    hjLayout.setVisibility(View.GONE);
                    break;
                case "ATARS4A2":
                    curtainLayout.setVisibility(View.VISIBLE);
                    lightLayout.setVisibility(View.GONE);
                    plugBoardLayout.setVisibility(View.GONE);
                    hjLayout.setVisibility(View.GONE);
                    break;
                case "ATARZ8C1":
                    hjLayout.setVisibility(View.VISIBLE);
                    curtainLayout.setVisibility(View.GONE);
                    lightLayout.setVisibility(View.GONE);
                    plugBoardLayout.setVisibility(View.GONE);
                    break;
                default:
                    nullText.setVisibility(View.VISIBLE);
                    break;
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Maps each button to a stream id and value. Open is "1", close "2" and stop "3", the same
        // codes updataUi reads back, so a device report shows the state that was sent.
        int i = view.getId();
        if (i == ViewIds.tv_light_open) {
            controlDivice("power1", "1");

        } else if (i == ViewIds.tv_light_close) {
            controlDivice("power1", "2");


        } else if (i == ViewIds.tv_curtain_close) {
            controlDivice("work1", "2");


        } else if (i == ViewIds.tv_curtain_open) {
            controlDivice("work1", "1");


        } else if (i == ViewIds.tv_curtain_stop) {
            controlDivice("work1", "3");


        } else if (i == ViewIds.tv_plug_board_close) {
            controlDivice("plugseat1", "2");


        } else if (i == ViewIds.tv_plug_board_open) {
            controlDivice("plugseat1", "1");

        } else if (i == ViewIds.iv_test) {

        } else if (i == ViewIds.jian) {
            // The step runs first so the sent value is the new one: percent 40 with plus sends
            // "41", and percent 0 with minus sends "0".
            zhouDown();
            controlDivice("percentage1", percent + "");
        } else if (i == ViewIds.plus) {
            zhouUp();
            controlDivice("percentage1", percent + "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views, listeners and the DeviceApi instance are all created here before the view is
        // returned.
        View view = inflater.inflate(LayoutIds.fragment_device_control, null);
        RxBus.get().register(this);
        initView(view);
        initListener();
        initData();
        Log.i(logTag, "PFKDeviceControlFragment onCreateView: ");
        return view;
    }

    @Override
    public void onDestroyView() {
        Log.i(logTag, "PFKDeviceControlFragment onDestroyView: ");
        super.onDestroyView();
        // Pairs with the register call in onCreateView so bus events no longer reach views that
        // have been destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * Ignores the event unless the event, its type, token and upData are all non-null and upData
     * is "0". Otherwise it stores the device identity, shows the matching layout and then requests
     * a snapshot.
     */
    @Subscribe
    public void onEvent(ControlRequestData requestData) throws JSONException {

        Log.i(logTag, "onEvent: ControlRequestData---->");
        if (requestData != null && requestData.getDev_type() != null && requestData.getToken() != null && requestData.getUpData() != null) {
            if (requestData.getUpData().equals("0")) {
                token = requestData.getToken();
                devType = requestData.getDev_type();
                feedId = requestData.getFeed_id();
                String upData = requestData.getUpData();
                showDeviceViews();


                // the token itself is a credential and is kept out of the log
                Log.i(logTag, "mToken: <hidden>");
                Log.i(logTag, "mDev_type: " + devType);
                Log.i(logTag, "mFeed_id: " + feedId);
                Log.i(logTag, "upData: " + upData);

                initRequest();
            }
        }

    }


    /**
     * Fires both for drags and for setProgress calls, and only stores and displays the value.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        percent = progress;
        percentText.setText(progress + "%");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * A drag sends a single command with the position at release rather than one for each step of
     * the drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controlDivice("percentage1", seekBar.getProgress() + "");
    }

    /**
     * Applies pushed datapoints only when the event's feed id string equals feedId as text, for
     * example 123 matches "123". Datapoints are applied in list order, so the last one of a stream
     * is what stays on screen.
     */
    @Subscribe
    public void onEvent(RsdData requestData) throws JSONException {

        if (requestData != null) {
            String fid = requestData.getDevice().getFeed_id();
            if (fid.equals(String.valueOf(feedId))) {
                Log.i(logTag, "onEvent: 接收到状态--->PFKDeviceControlFragment--feed_id-->>" + fid);
                List<RsdData.StreamsBean> streams = requestData.getStreams();
                for (int i = 0; i < streams.size(); i++) {
                    RsdData.StreamsBean streamsBean = streams.get(i);
                    String stream_id = streamsBean.getStream_id();
                    List<RsdData.StreamsBean.DatapointsBean> datapoints = streamsBean.getDatapoints();
                    for (int j = 0; j < datapoints.size(); j++) {
                        String current_value = datapoints.get(j).getValue();

                        Log.i(logTag, "j datapoints: " + current_value + "，stream_id-->" + stream_id);

                        updataUi(stream_id, current_value);

                    }
                }
            }

        }

    }


    /**
     * Creates the DeviceApi that initRequest uses for the snapshot fetch.
     */
    private void initData() {
        deviceService = new DeviceApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
