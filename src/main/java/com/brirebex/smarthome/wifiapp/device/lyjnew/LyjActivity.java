/*
 * An activity that shows and controls one device: four toggles (fan, disinfect, light, hotair), a
 * work mode and a power button. onCreate validates the intent, injects the presenter, binds views,
 * then asks the presenter once for the stream snapshot and applies each stream through
 * updateStreamState. Live updates arrive as RxBus messages; onEvent filters them by feed id, reads
 * each changed value from the app's device store and applies it the same way. The last toggle
 * values are kept so each tap sends the opposite one, and control results come back through the
 * VelleDexView callbacks as toasts.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import java.util.List;

import quanoto.VelleDexPresenter;
import quanoto.VelleDexView;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import tracker.ActivityTracker;
import statusbar.StatusBarHelper;

public class LyjActivity extends BaseActivity implements VelleDexView {

    /**
     * Filled by LyjActivityInjector in initInject, which runs before getDeviceStream is called in
     * onCreate.
     */
    VelleDexPresenter presenter;

    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.fanIcon)
    ImageView fanIcon;
    @BindView(R.id.disinfectIcon)
    ImageView disinfectIcon;
    @BindView(R.id.lightIcon)
    ImageView lightIcon;
    @BindView(R.id.dryingIcon)
    ImageView dryingIcon;


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    /**
     * The last value seen for each toggle stream, null until a snapshot or message sets it.
     * onClick reads these to choose the next value.
     */
    private String fanState, disinfectState, lightState, hotairState;
    /**
     * Set by initIntent before RxBus registration, and getLong never yields null, so unboxing it
     * in onEvent cannot meet null.
     */
    private Long feedId;
    private String uuid;


    /**
     * A null or non-Activity context returns false without starting anything, since instanceof is
     * false for null. Otherwise the values go into extras under "feedId" and "uuid", matching what
     * initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {

        if (!(context instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(context, LyjActivity.class);

        intent.putExtra("feedId", feedId);

        intent.putExtra("uuid", uuid);

        context.startActivity(intent);

        return true;
    }


    /**
     * A failed response, a null result or an empty stream list leaves the screen unchanged. Null
     * entries and entries without a stream id are skipped one by one.
     */
    private void handleStreams(GetDeviceStreamResponse response) {
        if (!response.isSuccess()) return;

        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) return;

        List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
        if (streams == null || streams.isEmpty()) return;
        for (final GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null) continue;
            if (TextUtils.isEmpty(stream.stream_id)) continue;

            updateStreamState(stream.stream_id, stream.current_value);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateStreamState(String stream_id, String current_value) {
        // Each toggle stores its value and shows the "on" icon only for exactly "1". For example,
        // fan "2" stores "2" and shows device_lyj_fan. Unknown stream ids change nothing.
        if (stream_id.equals("fan")) {
            fanState = current_value;
            fanIcon.setImageResource(current_value.equals("1") ? R.drawable.device_lyj_fan_on : R.drawable.device_lyj_fan);
        }
        if (stream_id.equals("disinfect")) {
            disinfectState = current_value;
            disinfectIcon.setImageResource(current_value.equals("1") ? R.drawable.device_lyj_disinfect_on : R.drawable.device_lyj_disinfect);
        }
        if (stream_id.equals("light")) {
            lightState = current_value;
            lightIcon.setImageResource(current_value.equals("1") ? R.drawable.device_lyj_light_on : R.drawable.device_lyj_light);
        }
        if (stream_id.equals("hotair")) {
            hotairState = current_value;
            dryingIcon.setImageResource(current_value.equals("1") ? R.drawable.device_lyj_drying_on : R.drawable.device_lyj_drying);
        }

        // Work values "1", "2" and "3" each set a fixed status text; any other value leaves the
        // text as it was.
        if (stream_id.equals("work")) {
            switch (current_value) {
                case "1":
                    this.stateTv.setText("上升中");
                    break;
                case "2":
                    this.stateTv.setText("下降中");
                    break;
                case "3":
                    this.stateTv.setText("暂停");
                    break;
            }
        }
    }

    private void initInject(long feedId, String uuid) {
        // The module receives this activity as the view with the feed id and uuid, and
        // injectActivity fills presenter.
        LyjActivityInjector.builder()
                .setAppComponent(baseAppComponent())
                .setPresenterModule(new LyjPresenterModule(this, feedId, uuid))
                .build().injectActivity(this);
    }

    private DeviceUUIDInfo deviceInfo;

    private UUIDA deviceUuid;


    /**
     * Returns false, so onCreate finishes the activity, when any of these holds: there are no
     * extras, the uuid is missing or empty, no device is known at that uuid, or UUIDA.getUuidA
     * returns null. feedId is read only after the device lookup succeeds, and getLong gives 0 when
     * the key is absent.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;
        if (!extras.containsKey("uuid")) return false;
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        //获取device
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        if (deviceInfo == null) return false;
        feedId = extras.getLong("feedId");

        deviceUuid = UUIDA.getUuidA(uuid);
        return deviceUuid != null;
    }

    private DeviceSettingsPresenter devicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish stops the remaining setup, which depends on deviceInfo,
        // feedId and uuid.
        if (!initIntent()) {
            finish();
            return;
        }
        //依赖注入
        initInject(feedId, uuid);

        ActivityTracker.add(this);
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);

        // ButterKnife fills topBar and the icon fields here, so this must come before the title
        // call and any stream update.
        setContentView(R.layout.device_lyj_activity);
        ButterKnife.bind(this);

        topBar.setTitle(deviceInfo.deviceName());
        // Created before initView wires the menu button that calls it.
        devicePresenter = new DeviceSettingsPresenter(this, feedId, uuid);


        // A one-time snapshot of current stream values; a failure is only logged.
        presenter.getDeviceStream().subscribe((response) -> handleStreams(response), (throwable) -> logSnapshotError(throwable));

        //初始化view
        initView();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    private void initView() {
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_left_back_black)
                .setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> devicePresenter.showDeviceMenu(v));
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages missing data, device or streams, or belonging to another feed id, are ignored.
        if (event == null) {
            return;
        }
        if (event.data == null) {
            return;
        }
        if (event.data.device == null) {
            return;
        }
        if (event.data.streams == null) {
            return;
        }
        if (event.data.device.feed_id != feedId) {
            return;
        }

        DeviceRepository.PropertyValue propertyValue;
        for (final TransmissionStringMessage.Streams item : event.data.streams) {
            if (item == null) continue;
            if (TextUtils.isEmpty(item.stream_id)) continue;
            if (item.datapoints == null) continue;

            // The applied value comes from the app's device store, not from the message. The
            // message's datapoints only need to be non-null, and a stream unknown to the store is
            // skipped.
            propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, item.stream_id);

            if  (propertyValue == null) continue;

            // Each value is also passed to the settings presenter, then applied under the store's
            // property name.
            if (devicePresenter != null) devicePresenter.onSoftwareVersionChanged(propertyValue.name, propertyValue.value);

            updateStreamState(propertyValue.name, propertyValue.value);
        }
    }

    private static void logSnapshotError(Throwable e) {
        Log.e("ToiletLidActivity", "获取设备快照失败");
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }


    /**
     * Work and power send fixed values. Each toggle sends the opposite of its last known value:
     * fanState "1" sends fan "2", while "2" or a never-set null sends "1".
     */
    @OnClick({R.id.workOne, R.id.workThree, R.id.workTwo, R.id.power, R.id.fanLayout, R.id.disinfectLayout, R.id.dryingLayout, R.id.lightLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.workOne:
                presenter.sendCommand("work", "1");
                break;
            case R.id.workThree:
                presenter.sendCommand("work", "3");
                break;
            case R.id.workTwo:
                presenter.sendCommand("work", "2");
                break;
            case R.id.power:
                presenter.sendCommand("power", "2");
                break;
            case R.id.fanLayout:
                presenter.sendCommand("fan", TextUtils.equals(fanState, "1") ? "2" : "1");
                break;
            case R.id.disinfectLayout:
                presenter.sendCommand("disinfect", TextUtils.equals(disinfectState, "1") ? "2" : "1");
                break;
            case R.id.lightLayout:
                presenter.sendCommand("light", TextUtils.equals(lightState, "1") ? "2" : "1");
                break;
            case R.id.dryingLayout:
                presenter.sendCommand("hotair", TextUtils.equals(hotairState, "1") ? "2" : "1");
                break;
        }
    }

    @Override
    public void onControlFailure(String code, String msg) {
        showShortToast(getHttpResponseError(code, msg));
    }

    @Override
    public void onControlError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @Override
    public void onControlSuccess() {
        showShortToast("控制成功");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Delegates to the base activity's bindUntilDestoryEvent.
        return super.bindUntilDestoryEvent();
    }
}
