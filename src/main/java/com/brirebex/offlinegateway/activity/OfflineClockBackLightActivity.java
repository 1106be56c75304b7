/*
 * Shows seven backlight levels, "0" to "6", for one gateway device and lets the user pick one. A
 * pick updates the ticks locally and then passes the stream id and level to ControlResultHandler.
 * The activity is also that handler's ControlDoneListener, so onFinished closes the screen. The
 * starting level comes from the launch intent. When it is missing, a getInfo request is sent, and
 * DeviceSubEvent snapshots for this uuid update the tick from the "Backlight1" stream.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.adapter.OfflineClockBackLightAdapter;
import com.brirebex.offlinegateway.bean.DeviceStreamResponse;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import gateway.net.TcpGatewayClient;
import app.gateway.control.ControlDoneListener;
import app.gateway.control.ControlResultHandler;
import app.gateway.control.ControlResultListener;
import app.anim.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rsd.main.lib.base.GatewayBackLight;

public class OfflineClockBackLightActivity extends OfflineBaseActivity implements ControlDoneListener{


    private QMUITopBarLayout topBar;
    private RecyclerView recyclerView;
    OfflineClockBackLightAdapter adapter;
    List<GatewayBackLight> backLights;
    private String backLight;
    private String uuid;
    private String streamId;
    /**
     * Created in onCreate before initView, because the item click handler calls it.
     */
    private ControlResultListener presenter;
    private Long feedId;

    /**
     * The list order matches the level strings, so list position p corresponds to level
     * String.valueOf(p). The click handler relies on this. A backLight that is null or outside
     * "0"–"6" leaves every row unticked.
     */
    private void loadBackLights(){
        backLights = new ArrayList<>();
        backLights.add(new GatewayBackLight("0",false));
        backLights.add(new GatewayBackLight("1",false));
        backLights.add(new GatewayBackLight("2",false));
        backLights.add(new GatewayBackLight("3",false));
        backLights.add(new GatewayBackLight("4",false));
        backLights.add(new GatewayBackLight("5",false));
        backLights.add(new GatewayBackLight("6",false));

        for (GatewayBackLight mGatewayBackLight : backLights) {

            if (TextUtils.equals(mGatewayBackLight.getBackLight(),backLight)){

                mGatewayBackLight.setSelect(true);

            }else {

                mGatewayBackLight.setSelect(false);

            }

        }

        adapter.setNewData(backLights);
    }

    private void requestDeviceInfo() {

        JSONObject jb = new JSONObject();
        try {
            // Asks the device identified by uuid for its info. The answer is expected as a
            // DeviceSubEvent, handled in onEvent below.
            jb.put("code", 2006);
            jb.put("uuid", uuid);
            jb.put("type", "getInfo");
            TcpGatewayClient.getInstance(this).send(jb);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns false unless the context is an Activity and uuid is non-empty; streamId is checked
     * only later, in praseIntent.
     */
    public static boolean launch(@Nullable Context context, long feedId, String uuid, String streamId, String backLight){
        if (!(context instanceof Activity)) return false;
        if (TextUtils.isEmpty(uuid)) return false;

        Intent intent = new Intent(context, OfflineClockBackLightActivity.class);
        intent.putExtra("feedId",feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("streamId", streamId);
        intent.putExtra("backLight",backLight);
        context.startActivity(intent);
        return true;
    }

    private void handleStreamUpdate(String stream_id, String value) {
        if (TextUtils.isEmpty(stream_id)) return;
        //背光对应的数据流
        if (TextUtils.equals(stream_id,"Backlight1")){
            selectBackLight(value);
        }
    }

    /**
     * Sets at most one row as selected, the one whose level string equals value. Example: value
     * "3" ticks the fourth row. It needs backLights and adapter, which initView creates.
     */
    private void selectBackLight(String value){
        backLight = value;
        for (GatewayBackLight mGatewayBackLight : backLights) {

            if (TextUtils.equals(mGatewayBackLight.getBackLight(),this.backLight)){

                mGatewayBackLight.setSelect(true);

            }else {

                mGatewayBackLight.setSelect(false);

            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        topBar = findViewById(ResourceIds.topBar);
        recyclerView = findViewById(ResourceIds.recyclerView);

        topBar.setTitle("背光调节");
        topBar.addLeftImageButton(DrawableIds.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black)
                .setOnClickListener(view -> onBackPressed());

        adapter = new OfflineClockBackLightAdapter(null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position is turned into the level string, so a click on row 2 selects and sends
            // level "2".
            selectBackLight(String.valueOf(position));
            //控制背光
            presenter.onControlResult(this.streamId,this.backLight);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadBackLights();
    }



    private boolean praseIntent(){
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        uuid = bundle.getString("uuid");
        // getLong returns 0 when the extra is missing.
        feedId = bundle.getLong("feedId");
        if (TextUtils.isEmpty(uuid)) return false;

        streamId = bundle.getString("streamId");
        backLight = bundle.getString("backLight");
        return !TextUtils.isEmpty(streamId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!praseIntent()) {
            finish();
            return;
        }
        setContentView(LayoutIds.activity_clock_back_light);
        StatusBarHelper.setup(this);

        //竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RxBusUtils.register(this);
        presenter = new ControlResultHandler(this, this, uuid);
        // Device info is requested only when no level came with the intent; with one, the list is
        // ticked directly from it in initView.
        if (TextUtils.isEmpty(backLight)){
            requestDeviceInfo();
        }

        initView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        Log.e("dev","设备快照11:"+String.valueOf(event.deviceStreamResponse));
        DeviceStreamResponse resp = event.deviceStreamResponse;
        if (resp == null || resp.streams == null) return;
        // Snapshots for other devices are dropped so that only this device's level moves the tick.
        if (!TextUtils.equals(resp.uuid, uuid)) return;

        for (int i = 0; i < event.deviceStreamResponse.streams.size(); i++) {
            handleStreamUpdate(event.deviceStreamResponse.streams.get(i).stream_id, event.deviceStreamResponse.streams.get(i).value);
        }
    }


    @Override
    public void onFinished() {
        finish();
    }
}
