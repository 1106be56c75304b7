/*
 * Light screen with open and close buttons; each tap posts a power command as JSON to the device
 * control endpoint, using the token and feed id from the launching intent. The activity is
 * registered on the RxBus from initData until onDestroy, and each RsdData event it receives is
 * shown as a toast and logged.
 */
package com.brarevo.library.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brarevo.library.bean.ControlDevBean;
import com.brarevo.library.bean.RsdData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.res.LayoutIds;
import resources.ViewIds;

import net.jalvovia.ApiConfig2;

import app.network.HttpUtils;
import app.network.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class commonLightActivity extends BaseActivity implements View.OnClickListener {

    private TextView openView, closeView;

    private String token = null;
    /**
     * Taken from the feed_id extra, 1000 when absent, and sent as the feed_id of each command.
     */
    private long feedId;

    public commonLightActivity() {
        super(LayoutIds.activity_common_light);
    }

    @Override
    protected void initViews() {
        setTitleText("灯光");
        hideStatusLayouts();
        showErrorLayout();

        // Makes a tap on the error layout, when there is one, finish this screen.
        bindCloseOnClick(this);

        bindViews();
    }

    private void bindViews() {
        openView = findViewById(ViewIds.tv_open);
        closeView = findViewById(ViewIds.tv_close);


    }

    @Override
    protected void initListeners() {
        // These views were bound in initViews, which BaseActivity runs before this hook.
        openView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister call in onDestroy.
        RxBus.get().register(this);

        Intent intent = getIntent();
        this.token = intent.getStringExtra("token");
        this.feedId = intent.getLongExtra("feed_id", 1000L);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ViewIds.tv_open) {
            // Open sends power value 1; close sends power value 2.
            sendControlCommand("power", "1");
        } else if (vId == ViewIds.tv_close) {
            sendControlCommand("power", "2");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Invoked by RxBus for each RsdData posted while this activity is registered.
     */
    @Subscribe
    public void onEvent(RsdData rsdData) {
        ToastUtils.showToast(context, "接收状态成功");
        Log.i("cxl", "onEvent: " + rsdData.toString());
    }


    /**
     * word becomes the stream id, and time becomes the value written to it.
     */
    private void sendControlCommand(String word, String time) {

        // Without a token no request is made, and the user only sees a toast.
        if (token == null) {
            ToastUtils.showToast(context, "token  null");
            return;
        }

        // Builds a body with a control array of one item (delay 0, current_value, stream_id) plus
        // feed_id. For open with the default feed id that is stream power, value 1, feed 1000.
        JSONObject controlItem = new JSONObject();
        JSONArray arrayControl = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();


        try {
            controlItem.put("delay", 0);
            controlItem.put("current_value", time);
            controlItem.put("stream_id", word);

            arrayControl.put(controlItem);
            jsonObject1.put("control", arrayControl);
            jsonObject1.put("feed_id", feedId);

            Log.i("cxl", "jsonObject1: " + jsonObject1.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        List<ControlDevBean> rsdConfig = new ArrayList<>();


        List<ControlDevBean.Command> commands = new ArrayList<>();
        ControlDevBean.Command command = new ControlDevBean.Command();
        command.setStream_id(word);
        command.setCurrent_value(time);
        commands.add(command);


        ControlDevBean controlDevBean = new ControlDevBean();
        controlDevBean.setFeed_id(feedId);
        controlDevBean.setControl(commands);
        rsdConfig.add(controlDevBean);


        Gson gson = new Gson();
        String rgsJson = gson.toJson(rsdConfig);
        try {
            // The token travels as a query parameter; an IOException is only printed, so the user
            // gets no feedback on failure.
            HttpUtils.postJson(ApiConfig2.BASE_URL + "/device/control?" + "token=" + token, jsonObject1.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
