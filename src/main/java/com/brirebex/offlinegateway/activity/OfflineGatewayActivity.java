/*
 * Shows the gateway screen for the device whose uuid comes in the launch intent, hosts a
 * GatewayCenterFragment, and serves as both scene-list host and scene navigator. onCreate reads
 * the uuid, registers on the RxBus, creates the ReportSender and sends a code 2010 query through
 * the TCP gateway client; later results arrive as bus events. Scene list events feed the attached
 * SceneListView and DeviceManager. Version alias events are saved to preferences when their uuid
 * matches. A logout event opens login and then finishes the activity. attachView must run before a
 * SceneListEvent arrives, because that handler uses presenter directly.
 */
package com.brirebex.offlinegateway.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.devices.DeviceManager;
import app.json.PreferenceUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;
import gateway.net.TcpGatewayClient;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.event.LocalLoginEvent;
import com.brirebex.offlinegateway.event.LocalLogoutEvent;
import com.brirebex.offlinegateway.event.SceneListEvent;
import com.brirebex.offlinegateway.event.SpeechDeviceKeyListEvent;
import com.brirebex.offlinegateway.fragment.GatewayCenterFragment;
import com.brirebex.offlinegateway.scene.activity.SceneConditionActivity;
import com.brirebex.offlinegateway.scene.activity.SceneDetailActivity;
import com.brirebex.offlinegateway.scene.activity.SceneGuideActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SplashFinishEvent;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import scene.SceneListView;
import scene.ScenePresenterHolder;
import scene.SceneNavigator;

import app.gateway.control.ReportSender;

public class OfflineGatewayActivity extends OfflineBaseActivity implements ScenePresenterHolder, SceneNavigator {

    /**
     * Created in onCreate and handed to the view in attachView, so an attachView call before
     * onCreate would pass null.
     */
    private ReportSender model;
    private SceneListView presenter;
    /**
     * Read from the "uuid" extra, then sent in the query, passed to the fragment and compared
     * against version events.
     */
    private String uuid;

    /**
     * Builds {"code":2010,"uuid":uuid} and sends it through the shared client instance; a
     * JSONException is only logged and nothing is sent.
     */
    private void sendQueryRequest() {

        try {
            JSONObject object = new JSONObject();
            object.put("code", 2010);
            object.put("uuid", uuid);

            TcpGatewayClient.getInstance(this).send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachView(SceneListView sceneListView) {
        // Kept so the scene-list event handler can push data and stop the refresh indicator.
        presenter = sceneListView;
        sceneListView.setCallbacks(this, model);
    }

    // Returns true when the "uuid" extra is present but empty
    public boolean initIntent() {
        // A missing intent or extras bundle returns false, so onCreate goes on with uuid left
        // null; a bundle without a non-empty "uuid" string returns true and makes onCreate finish.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        uuid = bundle.getString("uuid");
        return TextUtils.isEmpty(uuid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        // Returns before RxBus registration and fragment setup, so nothing is subscribed for an
        // activity finished here.
        if (initIntent()) {
            finish();
            return;
        }
        RxBusUtils.register(this);
        model = new ReportSender(this);
        setContentView(LayoutIds.offline_gateway_layout);

        GatewayCenterFragment fragment;
        // A new root fragment is loaded only when findFragment returns none, so a recreated
        // activity keeps its existing fragment instead of adding another.
        fragment = findFragment(GatewayCenterFragment.class);
        if (fragment == null) {
            fragment = GatewayCenterFragment.newInstance(uuid);
            loadRootFragment(ResourceIds.fragmentContainer, fragment);
        }
        // Sent on every onCreate, including recreation.
        sendQueryRequest();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(SceneListEvent event) {
        // The refresh indicator stops even when the response or its list is null.
        presenter.setSwipeRefreshLayout(false);
        Log.e("xu", "首页场景列表:" + event.sceneListResponse);

        if (event.sceneListResponse != null && event.sceneListResponse.resultlist != null) {
            // A fresh copy of resultlist; the presenter and DeviceManager both receive this same
            // copy.
            List<SceneListResponse.Scene> list = new ArrayList<>();
            for (int i = 0, size = event.sceneListResponse.resultlist.size(); i < size; i++) {
                list.add(event.sceneListResponse.resultlist.get(i));
            }
            presenter.setData(list);

            DeviceManager.getInstance().setScenes(list);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only the first.
        RxBusUtils.post(new SplashFinishEvent());
    }

    @Subscribe
    public void onEvent(LocalLogoutEvent message) {
        startLoginActivity();
        // Login opens first; finishOnLogout runs on the first tick of an interval with a 300 ms
        // initial delay. Errors go to an empty handler, and in that case the activity is not
        // finished.
        Observable.interval(300, 0, TimeUnit.MILLISECONDS)
                .first()
                .subscribe(this::finishOnLogout,
                        OfflineGatewayActivity::onLogoutError);
    }

    private void finishOnLogout(Long aLong) {
        // Posts a LocalLoginEvent with four empty strings before finishing.
        RxBusUtils.post(new LocalLoginEvent("", "", "", ""));
        finish();
    }

    private static void onLogoutError(Throwable e) {
    }

    @Subscribe
    public void onEvent(SpeechDeviceKeyListEvent event) {

        if (event.deviceAliasAndVersionResponse != null && event.deviceAliasAndVersionResponse.alias != null) {
            // Events for other devices are ignored; TextUtils.equals also treats two null uuids as
            // equal.
            if (TextUtils.equals(event.deviceAliasAndVersionResponse.uuid, uuid)) {
                for (int i = 0; i < event.deviceAliasAndVersionResponse.alias.size(); i++) {
                    saveVersionSetting(event.deviceAliasAndVersionResponse.alias.get(i).stream_id,
                            event.deviceAliasAndVersionResponse.alias.get(i).value);
                }
            }
        }
    }

    /**
     * Only three stream ids are stored, each under a key equal to the stream id; for example
     * stream_id "_soft_version" with value "1.2" stores "1.2" under "_soft_version". Other ids are
     * dropped.
     */
    private void saveVersionSetting(String stream_id, String version) {
        if (TextUtils.equals("_soft_version", stream_id)) {
            PreferenceUtils.put(this, "_soft_version", version);
        } else if (TextUtils.equals("_hard_version", stream_id)) {
            PreferenceUtils.put(this, "_hard_version", version);
        } else if (TextUtils.equals("_voice_version", stream_id)) {
            PreferenceUtils.put(this, "_voice_version", version);
        }
    }

    @Override
    public void onSceneSelected(SceneListResponse.Scene scene) {
        SceneDetailActivity.startEdit(this, scene);

    }

    @Override
    public void toSceneAddAct() {
        SceneConditionActivity.startFirstAdd(this, false);
    }

    @Override
    public void toSceneGuideAct(int scenetype) {
        // scenetype is passed through unchanged.
        SceneGuideActivity.lunchActivity(this, scenetype);
    }

    /**
     * Puts the "uuid" extra that initIntent reads back.
     */
    public static void startOfflineGateway(Context context, String uuid) {
        Intent intent = new Intent(context, OfflineGatewayActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }
}
