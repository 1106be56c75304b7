/*
 * Shows one curtain device and sends open, close, stop and partial commands to it through
 * RollerShuttersPresenter. onCreate reads the feed id and UUID from the launch intent, finishes if
 * the device cannot be resolved, then builds the presenter through DaggerRollerShuttersComponent
 * before any view work. The curtain state comes from three sources that map the WORK1 stream value
 * the same way: the presenter's cached value at startup, a one-time snapshot request, and pushed
 * bus events. Each state change sets a label and animates the image's vertical scale between 1
 * (closed) and 0.25 (open).
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import app.shutter.RollerShuttersView;

import device.stream.CurtainControl;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * 窗帘控制
 */
public class RollerShuttersActivity extends RsdRxSupportActivity implements RollerShuttersView {

    public static final String TAG = RollerShuttersActivity.class.getSimpleName();

    /**
     * Taken from the intent's "feedId" extra; compared with each pushed message's feed id to drop
     * messages meant for other devices.
     */
    private Long feedId;

    private String uuid;

    /**
     * Resolved from uuid by UUIDA.getUuidA; only ATARS4A9 shows the mode tabs.
     */
    private UUIDA uuidType;

    /**
     * Looked up by UUID in the device repository; its name titles the top bar and its device id is
     * matched against disbind events.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * False while tab 0 is selected and true for the other tab; it only changes for ATARS4A9
     * devices, so other types always send the full open, close and stop commands.
     */
    private boolean manualMode;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.modeTabs)
    TabLayout modeTabs;

    @BindView(R.id.rollerShuttersIv)
    ImageView rollerShuttersIv;

    @BindView(R.id.stateTv)
    TextView stateTv;

    @BindView(R.id.ctrlOpenLayout)
    ViewGroup ctrlOpenLayout;

    @BindView(R.id.ctrlPauseLayout)
    ViewGroup ctrlPauseLayout;

    @BindView(R.id.ctrlCloseLayout)
    ViewGroup ctrlCloseLayout;

    /**
     * Set by RollerShuttersMembersInjector during initInject and null before that, so nothing may
     * use it until onCreate has called initInject.
     */
    RollerShuttersPresenter presenter;

    DeviceSettingsPresenter moreMenuPresenter;

    /**
     * Created on the first showLoading and reused afterwards.
     */
    private QMUITipDialog loadingDialog;

    // 处理动画
    private float scale;
    /**
     * At most one of these animators is kept at a time, because each start first clears both
     * through stopAnimators, which also records the last scale in scale.
     */
    private ObjectAnimator openAnimator;
    private ObjectAnimator closeAnimator;

    /**
     * 启动此界面
     */
    public static boolean start(@Nullable Context from, Long feedId, String uuid) {
        // Returns false without starting anything unless from is an Activity, which also covers a
        // null context.
        if (!(from instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(from, RollerShuttersActivity.class);
        // Both keys must match those read by initIntent; "uuid" is the one whose presence
        // initIntent checks.
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        from.startActivity(intent);
        return true;
    }

    /**
     * Returns true only when the extras contain "uuid", the UUID is non-empty, UUIDA recognises it
     * and the repository has a device at that address. feedId is read without a presence check, so
     * a missing "feedId" extra reads as 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        if (bundle.containsKey("uuid")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            uuidType = UUIDA.getUuidA(uuid);
            if (uuidType == null) {
                return false;
            }
            deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);

            if (deviceInfo != null) {
                return true;
            }
        }

        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything below needs feedId, uuid, uuidType and deviceInfo, so an unresolved device
        // finishes the activity before any setup.
        if (!initIntent()) {
            finish();
            return;
        }

        // Must run before the snapshot request and initView, which both use the injected
        // presenter.
        initInject(feedId, uuid);

        ActivityTracker.setTop(this);

        // Registers the three @Subscribe onEvent handlers; onDestroy unregisters them.
        RxBusUtils.register2(this);

        StatusBarHelper.init(this);
        // The layout must be set and ButterKnife bound before initView touches the bound views.
        setContentView(R.layout.activity_roller_shutters);
        ButterKnife.bind(this);

        // 更多菜单
        moreMenuPresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        // 获取设备快照
        presenter.getDeviceStream().subscribe(this::handleDeviceStream, RollerShuttersActivity::onDeviceStreamError);

        initView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Ignores events without a name or arriving before the device is known; otherwise updates
        // the held device name and the title.
        if (event != null && event.deviceName != null && deviceInfo != null) {
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        // Closes the screen when the unbound device is the one shown; an empty device id never
        // matches.
        if (!TextUtils.isEmpty(event.deviceId)
                && event.deviceId.equals(deviceInfo.getDeviceId())) {
            finish();
        }
    }

    /**
     * ws状态流接收
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Drops incomplete messages and those for another feed. For the rest only the WORK1 stream
        // is used, and its value is read back from the repository's status store rather than from
        // the message datapoints.
        if (message == null || message.data == null || message.data.device == null || message.data.streams == null) {
            return;
        }
        if (message.data.device.feed_id != feedId) {
            return;
        }

        for (TransmissionStringMessage.Streams stream : message.data.streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id) || stream.datapoints == null) {
                continue;
            }
            if (!stream.stream_id.equals(CurtainControl.WORK1.streamid())) {
                continue;
            }

            // A stream with no stored status for this feed is skipped, even if the message carried
            // datapoints.
            DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, stream.stream_id);
            if (propertyValue == null) {
                continue;
            }

            // handleStreamValue never reads its first argument. Only the WORK1 stream reaches it,
            // as in the snapshot.
            handleStreamValue(propertyValue.name, propertyValue.value);
        }
    }

    /**
     * 处理推送过来的状态流
     */
    private void handleStreamValue(String stream_id, String value) {
        // Values 1 or 5 show open at once, 2 or 7 animate to closed, and 3 or 6 stop the animation
        // as paused; any other value, including null, leaves the screen unchanged.
        if ("1".equals(value) || "5".equals(value)) {//拉开
            showOpened(true);
        } else if ("2".equals(value) || "7".equals(value)) {//关闭
            showClosed();
        } else if ("3".equals(value) || "6".equals(value)) {//暂停
            showPaused();
        }
    }

    /**
     * 处理快照流
     */
    private void handleDeviceStream(GetDeviceStreamResponse response) {
        // Only a successful response with a non-empty stream list is used. Unlike pushes, the
        // snapshot reads current_value directly and animates an open state instead of jumping to
        // it.
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }
            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                    continue;
                }
                if (stream.stream_id.equals(CurtainControl.WORK1.streamid())) {

                    if ("1".equals(stream.current_value) || "5".equals(stream.current_value)) {//拉开
                        showOpenedAnimated();
                    } else if ("2".equals(stream.current_value) || "7".equals(stream.current_value)) {//关闭
                        showClosed();
                    } else if ("3".equals(stream.current_value) || "6".equals(stream.current_value)) {//暂停
                        showPaused();
                    }
                }
            }
        }

    }

    /**
     * 快照接口出错
     */
    private static void onDeviceStreamError(Throwable throwable) {
        // Only logs; the screen keeps whatever state the cached value gave it.
        Log.e(TAG, "获取设备快照失败");
    }

    /**
     * Shared by initIntent and the push handler.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceRepository();
    }

    private void initView() {
        // deviceInfo is non-null here because onCreate finishes before initView when initIntent
        // fails.
        topBar.setTitle(deviceInfo.deviceName());

        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back_back)
                .setOnClickListener(v -> onBackPressed());

        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> moreMenuPresenter.showDeviceMenu(v));


        // Only ATARS4A9 devices get the two mode tabs; for other types the tabs are hidden and
        // manualMode stays false.
        if (uuidType == UUIDA.ATARS4A9) {
            modeTabs.setVisibility(View.VISIBLE);

            // modetabs
            modeTabs.setTabMode(TabLayout.MODE_FIXED);
            modeTabs.setTabGravity(TabLayout.GRAVITY_FILL);
            modeTabs.addTab(modeTabs.newTab().setText("连动"));
            modeTabs.addTab(modeTabs.newTab().setText("点动"));

            modeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab 0 clears manualMode and any other tab sets it, which switches onClick to
                    // the partial commands.
                    if (tab.getPosition() == 0) {
                        manualMode = false;
                    } else {
                        manualMode = true;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } else {
            modeTabs.setVisibility(View.GONE);
        }

        // All three share onClick, which tells them apart by view id.
        ctrlOpenLayout.setOnClickListener(this::onClick);
        ctrlPauseLayout.setOnClickListener(this::onClick);
        ctrlCloseLayout.setOnClickListener(this::onClick);

        // 按缓存的工作状态显示
        String cachedWorkValue = presenter.getCachedWorkValue();
        // The cached value is applied at once, with an instant open, before any snapshot or push
        // arrives; later updates override it.
        if ("1".equals(cachedWorkValue) || "5".equals(cachedWorkValue)) {//拉开
            showOpened(true);
        } else if ("2".equals(cachedWorkValue) || "7".equals(cachedWorkValue)) {//关闭
            showClosed();
        } else if ("3".equals(cachedWorkValue) || "6".equals(cachedWorkValue)) {//暂停
            showPaused();
        }


        // After the first layout pass the cached value is applied again, then the listener removes
        // itself so later layouts do not reset the state.
        final View deviceLayout = findViewById(R.id.deviceLayout);
        ViewTreeObserver vto = deviceLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String cachedValue = presenter.getCachedWorkValue();
                if ("1".equals(cachedValue) || "5".equals(cachedValue)) {//拉开
                    showOpened(true);
                } else if ("2".equals(cachedValue) || "7".equals(cachedValue)) {//关闭
                    showClosed();
                } else if ("3".equals(cachedValue) || "6".equals(cachedValue)) {//暂停
                    showPaused();
                }

                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Building the component requires both the app component and the module; injectMembers then
     * sets presenter on this activity.
     */
    private void initInject(long feedId, String uuid) {

        DaggerRollerShuttersComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .rollerShuttersModule(new RollerShuttersModule(this, feedId, uuid))
                .build()
                .injectMembers(this);
    }

    /**
     * Closed and paused always follow the animation's current progress; only the open state has an
     * instant variant.
     */
    private void showClosed() {
        stateTv.setText(R.string.device_roller_shutters_state_close);
        startCloseAnimation();
    }

    /**
     * Opens with an animation; the snapshot uses it, while pushes and the cached value use
     * showOpened(true) instead.
     */
    private void showOpenedAnimated() {
        showOpened(false);
    }

    /**
     * true makes startOpenAnimation use a zero duration, so the image jumps to the open scale.
     */
    private void showOpened(boolean instant) {
        stateTv.setText(R.string.device_roller_shutters_state_open);
        startOpenAnimation(instant);
    }

    /**
     * Cancels any running animator and leaves the image at its current scale, which stopAnimators
     * stores for the next animation.
     */
    private void showPaused() {
        stateTv.setText(R.string.device_roller_shutters_state_pause);

        stopAnimators();
    }

    @Override
    public void onStatusChanged(String stream_id, String current_value) {
        // Shows the text from getHttpResponseError for the given pair as a toast.
        ToastUtils.showText(this, getHttpResponseError(stream_id, current_value));
    }

    @Override
    public void onClose() {
        showClosed();
    }

    @Override
    public void onEmpty() {
        showOpened(false);
    }

    @Override
    public void onReady() {
        showPaused();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
    }

    @Override
    public void showLoading() {
        // Any dialog already showing is dismissed first; the dialog is then built once and reused.
        dismissLoading();

        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is not showing.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void onSaveError(Throwable throwable) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showDialog(String msg, String msg2) {
        ToastUtils.showText(this, getHttpResponseError(msg, msg2));
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showMessage(String msg, String msg2) {
        ToastUtils.showText(this, getHttpResponseError(msg, msg2));
    }

    /**
     * With manualMode false the open, pause and close layouts send open, close and stop; with it
     * true they send openPartial, closePartial and setPosition.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ctrlOpenLayout) {
            if (!manualMode) {
                presenter.open();
            } else {
                presenter.openPartial();
            }
        } else if (id == R.id.ctrlPauseLayout) {
            if (!manualMode) {
                presenter.close();
            } else {
                presenter.closePartial();
            }
        } else if (id == R.id.ctrlCloseLayout) {
            if (!manualMode) {
                presenter.stop();
            } else {
                presenter.setPosition();
            }
        }
    }

    /**
     * Animates scaleY down to 0.25 from wherever stopAnimators left it, at the rate that covers
     * the full 0.75 range in 5000 ms. From 1.0 the duration is 5000 ms; from a paused 0.625 it is
     * 0.375 × 5000 / 0.75 = 2500 ms. With force the duration is 0 and the image jumps.
     */
    private void startOpenAnimation(boolean force) {
        float scaleY = stopAnimators();
        // 关闭到打开：duration = (5*1000)/(1-0.25)*(scaleY-0.25)
        float duration = (scaleY - 0.25f) * (5 * 1000) / (1 - 0.25f);

        Log.e(TAG, "startOpenScaleAnimatorSet scaleY:" + scaleY + ",duration:" + duration);

        ObjectAnimator objectAnimator = createScaleAnimator(rollerShuttersIv, 1.0f, scaleY, 0.25f);
        if (force) {
            objectAnimator.setDuration(0);
        } else {
            objectAnimator.setDuration((int) duration);
        }
        openAnimator = objectAnimator;
        openAnimator.start();
    }

    /**
     * Animates scaleY up to 1.0 at the same rate: from 0.25 it takes 5000 ms, from 0.625 it takes
     * 2500 ms, and from 1.0 it takes 0 ms.
     */
    private void startCloseAnimation() {
        float scaleY = stopAnimators();
        // 打开到关闭：duration = (5*1000)/(1-0.25)*(1-scaleY)
        float duration = (1 - scaleY) * (5 * 1000) / (1 - 0.25f);

        Log.e(TAG, "startCloseScaleAnimatorSet scaleY:" + scaleY + ",duration:" + duration);

        ObjectAnimator objectAnimator = createScaleAnimator(rollerShuttersIv, 1.0f, scaleY, 1.0f);
        objectAnimator.setDuration((int) duration);
        closeAnimator = objectAnimator;
        closeAnimator.start();
    }

    /**
     * Returns the scale the next animation should start from and stores it in scale. With no
     * animator, a stored value of 0.25 or more is returned, and a value below 0.25, such as the
     * initial 0, gives 1.0, so the first animation starts fully closed. A live animator's current
     * value wins, the close animator's if both exist, and each is cancelled if running and
     * dropped.
     */
    private float stopAnimators() {
        float scaleY = scale;
        if (scaleY >= 0.25f) {
            scale = 0f;
        } else {
            scaleY = 1f;
        }

        if (openAnimator != null) {
            scaleY = (float) openAnimator.getAnimatedValue();
            if (openAnimator.isRunning()) {
                openAnimator.cancel();
            }
            openAnimator = null;
        }

        if (closeAnimator != null) {
            scaleY = (float) closeAnimator.getAnimatedValue();
            if (closeAnimator.isRunning()) {
                closeAnimator.cancel();
            }
            closeAnimator = null;
        }

        scale = scaleY;
        return scaleY;
    }

    private ObjectAnimator createScaleAnimator(View view, float pivotY, float start, float end) {
        // The pivot is one pixel from the top, so the image shrinks and grows toward its top edge.
        view.setPivotY(pivotY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, start, end);
        // Starting another animator on the same view and property cancels this one.
        objectAnimator.setAutoCancel(true);
        return objectAnimator;
    }
}
