/*
 * Shows a curtain device, sends open, pause, close and three preset commands through
 * CurtainPresenter, and mirrors the working state as a label plus a horizontal scale animation of
 * two curtain images. onCreate validates the extras, injects, registers on the event bus and binds
 * views before anything uses them. State comes from the presenter's work value at startup, a
 * device-stream request, and bus messages resolved through the device cache. Scale 1 is closed and
 * 0.25 is open; stopAnimations captures the current scale so each new animation resumes from there
 * for its remaining share of five seconds.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import android.animation.AnimatorSet;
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

import talberio.CurtainPresenter;
import talberio.CurtainView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import device.stream.CurtainStream;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.util.List;

import tracker.ActivityTracker;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * 梦想窗帘
 */
public class TalbeRioActivity extends RsdRxSupportActivity  implements CurtainView {

    public final static String TAG = TalbeRioActivity.class.getSimpleName();

    @BindView(R.id.ctrlOpenLayout)
    ViewGroup ctrlOpenLayout;
    @BindView(R.id.ctrlPauseLayout)
    ViewGroup ctrlPauseLayout;
    @BindView(R.id.ctrlCloseLayout)
    ViewGroup ctrlCloseLayout;
    @BindView(R.id.ctrlLeftLayout)
    ViewGroup ctrlLeftLayout;
    @BindView(R.id.ctrlStandLayout)
    ViewGroup ctrlStandLayout;
    @BindView(R.id.ctrlRightLayout)
    ViewGroup ctrlRightLayout;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.stateTv)
    TextView stateTv;

    @BindView(R.id.curtainLeftIv)
    ImageView curtainLeftIv;
    @BindView(R.id.curtainRightIv)
    ImageView curtainRightIv;

    /**
     * At most one of these two sets is non-null at a time: each start method clears both through
     * stopAnimations before storing its own.
     */
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    /**
     * Last captured scale of the curtain images, 1 closed and 0.25 open; the initial 0 is below
     * 0.25, so stopAnimations treats it as fully closed.
     */
    private float scale;
    private Long feedId;
    private String uuid;
    /**
     * Device model resolved from uuid; it chooses the preset values sent by the left, stand and
     * right buttons.
     */
    private UUIDA uuidA;
    /**
     * Cached device entry found by uuid; it supplies the title and is renamed in place by
     * DeviceRenameEvent.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * Latest REVERSE1 value from either the stream request or a bus message.
     */
    String reverseState;

    CurtainPresenter presenter;
    /**
     * Handles the top bar's more menu and is created in onCreate.
     */
    DeviceSettingsPresenter curtainPresenter;

    /**
     * 开始设备详情页面(使用类名启动)
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        // A null or non-Activity context returns false without starting anything, letting callers
        // see whether the screen opened.
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, TalbeRioActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Returns false, making onCreate finish, when the intent or extras are missing, uuid is absent
     * or empty, uuid maps to no model, or the device cache has no entry for it. A missing feedId
     * is read as 0 by getLong.
     */
    private boolean initIntent(){
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if(!bundle.containsKey("uuid")){
            return false;
        }
        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
        if(TextUtils.isEmpty(uuid)){
            return false;
        }
        uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return false;
        }
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        if(deviceInfo==null){
            return false;
        }
        return true;
    }

    private void initInject(long feedId, String uuid){
        TalbeRioActivityComponent.builder()
                .setAppComponent(AppApplication.getInstance().getUserApi())
                .setModule(new TalbeRioModule(this, feedId, uuid))
                .build()
                .injectActivity(this);
    }


    private void initView(){
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener((v)->onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(view -> curtainPresenter.showDeviceMenu(view));

        ctrlOpenLayout.setOnClickListener(this::onClick);
        ctrlPauseLayout.setOnClickListener(this::onClick);
        ctrlCloseLayout.setOnClickListener(this::onClick);
        ctrlLeftLayout.setOnClickListener(this::onClick);
        ctrlStandLayout.setOnClickListener(this::onClick);
        ctrlRightLayout.setOnClickListener(this::onClick);

        // The current work value is applied with no visible animation: "1" open, "2" closed, "3"
        // paused; any other value leaves the label and images unchanged.
        String state = presenter.getWorkValue();

        if ("1".equals(state)) {
            showOpenState(true);
        }else if ("2".equals(state)) {
            showClosed();
        }else if ("3".equals(state)) {
            showPaused();
        }

        // Applied again after the first layout pass, because the right image's pivot is the left
        // image's measured width, which is 0 before layout; the listener removes itself so this
        // runs once.
        final View deviceLayout = findViewById(R.id.deviceLayout);
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String state = presenter.getWorkValue();
                if ("1".equals(state)) {
                    showOpenState(true);
                }else if ("2".equals(state)) {
                    showClosed();
                }else if ("3".equals(state)) {
                    showPaused();
                }
                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Dispatches on view id; the preset buttons send different values for ATARS4A5 than for other
     * models, for example the left button sends "11" for ATARS4A5 and "5" otherwise.
     */
    public void onClick(View view) {
        if(view.getId() == R.id.ctrlOpenLayout) {
            //开启
            presenter.openCurtain();
        }else if(view.getId() == R.id.ctrlPauseLayout) {
            //暂停
            presenter.stopCurtain();
        }else if(view.getId() == R.id.ctrlCloseLayout) {
            //关闭
            presenter.closeCurtain();
        }else if(view.getId() == R.id.ctrlLeftLayout) {
            presenter.setPosition(uuidA == UUIDA.ATARS4A5 ? "11" : "5");
        }else if(view.getId() == R.id.ctrlStandLayout) {
            presenter.setSpeed(uuidA == UUIDA.ATARS4A5 ? "18" : "6");
        }else if(view.getId() == R.id.ctrlRightLayout) {
            presenter.setLevel(uuidA == UUIDA.ATARS4A5 ? "12" : "7");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Invalid extras finish the activity before injection, which needs feedId and uuid.
        if(!initIntent()){
            finish();
            return;
        }
        initInject(feedId, uuid);

        ActivityTracker.track(this);
        // Lets the @Subscribe methods below receive bus events; paired with unregister2 in
        // onDestroy.
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_dream_curtain);
        // Views must be bound before initView and the stream handlers use stateTv, topBar or the
        // curtain images.
        ButterKnife.bind(this);

        // Created before initView, whose more button click calls it.
        curtainPresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        // The snapshot may update the label and animation; failures are only logged.
        presenter.getDeviceStream().subscribe(this::handleStreamResponse,(throwable)->logError(throwable));
        initView();

    }


    /**
     * Only a successful response with a non-empty stream list is read, and null or id-less streams
     * are skipped. WORK1 maps "1" to an animated open, "2" to closed and "3" to paused; REVERSE1
     * is stored in reverseState.
     */
    private void handleStreamResponse(GetDeviceStreamResponse response){
        if (response.isSuccess() && response.result!=null && response.result.streams!=null && !response.result.streams.isEmpty()) {
            for (GetDeviceStreamResponse.Stream stream : response.result.streams) {
                if (stream==null || TextUtils.isEmpty(stream.stream_id)) {
                    continue;
                }
                if(stream.stream_id.equals(CurtainStream.WORK1.streamid())){
                    if ("2".equals(stream.current_value)) {
                        showClosed();
                    }else if ("1".equals(stream.current_value)) {
                        showOpenAnimated();
                    }else if ("3".equals(stream.current_value)) {
                        showPaused();
                    }
                }else if(stream.stream_id.equals(CurtainStream.REVERSE1.streamid())) {
                    reverseState = stream.current_value;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Renames the cached entry in place and refreshes the title; ignored when the name or
     * deviceInfo is missing.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event){
        if(event!=null && event.deviceName!=null && deviceInfo!=null){
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    @Subscribe
    public void onEvent(final TransmissionStringMessage msg) {
        // Drops incomplete messages and those for another feed.
        if (msg == null || msg.data == null || msg.data.device==null || msg.data.streams==null) {
            return;
        }
        if(msg.data.device.feed_id!=feedId){
            return;
        }

            for (TransmissionStringMessage.Streams stream : msg.data.streams) {
                if (stream==null || TextUtils.isEmpty(stream.stream_id) || stream.datapoints==null) {
                    continue;
                }
                // The applied value comes from the device cache, looked up by feedId and stream
                // id, rather than from the message's datapoints, which are only checked for null;
                // streams the cache does not know are skipped.
                DeviceRepository.PropertyValue value = baseAppDevicesInterface().getDeviceStatusValue(feedId, stream.stream_id);
                if(value==null){
                    continue;
                }
                handleStreamUpdate(value.name, value.value);
            }

    }

    /**
     * Same mapping as handleStreamResponse, matched against the cached property name.
     */
    private void handleStreamUpdate(String identifier, String value){
        if(TextUtils.equals(identifier, CurtainStream.WORK1.streamid())){
            if ("1".equals(value)) {
                showOpenAnimated();
            }else if ("2".equals(value)) {
                showClosed();
            }else if ("3".equals(value)) {
                showPaused();
            }
        }else if(TextUtils.equals(identifier, CurtainStream.REVERSE1.streamid())) {
            reverseState = value;
        }
    }

    private static void logError(Throwable throwable) {
        Log.e(TAG, "获取设备快照失败");
    }

    private DeviceRepository baseAppDevicesInterface(){
        return AppApplication.getInstance().getDeviceCache();
    }


    private void showOpenAnimated() {
        showOpenState(false);
    }


    private void showOpenState(boolean animated) {
        stateTv.setText(R.string.device_curtain_state_open);
        startOpenAnimation(animated);
    }

    private void showClosed() {
        stateTv.setText(R.string.device_curtain_state_close);
        startCloseAnimation();
    }

    private void showPaused() {
        stateTv.setText(R.string.device_curtain_state_pause);
        stopAnimations();
    }


    /**
     * Returns the current scale and stops both sets. A stored scale below 0.25, including the
     * initial 0, becomes 1 (closed); an existing set then overrides it with its first child's
     * value, the left image, and the close set wins if both exist. Example: an open animation
     * stopped at 0.625 yields 0.625, which is stored back into scale.
     */
    private float stopAnimations() {
        float scaleX = scale;

        if (scaleX < 0.25f) {
            scaleX = 1f;
        } else {
            scale = 0f;
        }

        if (openAnimatorSet != null) {
            ObjectAnimator animator = (ObjectAnimator) openAnimatorSet.getChildAnimations().get(0);
            scaleX = (float) animator.getAnimatedValue();

            if (openAnimatorSet.isRunning()) {
                openAnimatorSet.cancel();
            }
            openAnimatorSet = null;
        }

        if (closeAnimatorSet != null) {
            ObjectAnimator animator = (ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0);
            scaleX = (float) animator.getAnimatedValue();

            if (closeAnimatorSet.isRunning()) {
                closeAnimatorSet.cancel();
            }
            closeAnimatorSet = null;
        }

        scale = scaleX;
        return scaleX;
    }

    private void startCloseAnimation() {
        float scaleX = stopAnimations();

        // Time is proportional to the distance left to 1: from 0.25 it takes 5000 ms, from 0.625
        // it takes 2500 ms, and from 1 it takes 0.
        float duration = 5000 * (1.0f - scaleX) / (1.0f - 0.25f);

        Log.e(TAG, "startCloseScaleAnimatorSet scaleX:" + scaleX + ",duration:" + duration);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorLeft = createScaleAnimator(curtainLeftIv, 1f, scaleX, 1f);
        // The left image scales about x=1, near its left edge, and the right image about x equal
        // to the left image's measured width.
        ObjectAnimator animatorRight = createScaleAnimator(curtainRightIv, curtainLeftIv.getMeasuredWidth(), scaleX, 1f);

        animatorSet.playTogether(animatorLeft, animatorRight);

        // The float duration is truncated to whole milliseconds.
        animatorSet.setDuration((int) duration);

        closeAnimatorSet = animatorSet;
        closeAnimatorSet.start();
    }

    private void startOpenAnimation(boolean showExistState) {
        float scaleX = stopAnimations();

        // Time is proportional to the distance left to 0.25: from 1 it takes 5000 ms, and from
        // 0.625 it takes 2500 ms.
        float duration = 5000 * (scaleX - 0.25f) / (1.0f - 0.25f);

        Log.e(TAG, "startOpenScaleAnimatorSet scaleX:" + scaleX + ",duration:" + duration);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorLeft = createScaleAnimator(curtainLeftIv, 1f, scaleX, 0.25f);
        ObjectAnimator animatorRight = createScaleAnimator(curtainRightIv, curtainLeftIv.getMeasuredWidth(), scaleX, 0.25f);

        animatorSet.playTogether(animatorLeft, animatorRight);

        // True jumps straight to the open scale with zero duration, as initView does for a curtain
        // that is already open.
        if (showExistState) {
            animatorSet.setDuration(0);
        } else {
            animatorSet.setDuration((int) duration);
        }


        openAnimatorSet = animatorSet;

        openAnimatorSet.start();

    }

    /**
     * The pivot is set before the animator is built so scaling happens around it; setAutoCancel
     * makes a later SCALE_X animator on the same target cancel this one when it starts.
     */
    private ObjectAnimator createScaleAnimator(
            View target,
            float pivotX,
            float fromScale,
            float toScale) {
        target.setPivotX(pivotX);
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                target,
                View.SCALE_X,
                fromScale,
                toScale);
        animator.setAutoCancel(true);
        return animator;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Failures that carry a response code show text from getHttpResponseError; the throwable
     * variants below show a generic server error instead.
     */
    @Override
    public void showOpenFailed(String code, String errMsg) {
        ToastUtils.showText(this, getHttpResponseError(code, errMsg));
    }

    @Override
    public void showCloseFailed(String code, String errMsg) {
        ToastUtils.showText(this, getHttpResponseError(code, errMsg));
    }

    @Override
    public void showStopFailed(String code, String errMsg) {
        ToastUtils.showText(this, getHttpResponseError(code, errMsg));
    }

    @Override
    public void showSpeedSetFailed(String code, String errMsg) {
        ToastUtils.showText(this, getHttpResponseError(code, errMsg));
    }

    @Override
    public void showPositionSetFailed(String code, String errMsg) {
        ToastUtils.showText(this, getHttpResponseError(code, errMsg));
    }

    @Override
    public void showLevelSetFailed(String code, String errMsg) {
        ToastUtils.showText(this, getHttpResponseError(code, errMsg));
    }

    @Override
    public void showOpenError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void showCloseError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void showStopError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void showSpeedSetError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void showPositionError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void showLevelSetError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    /**
     * Successful open, close and stop commands update the state display directly; speed, position
     * and level successes only show a toast.
     */
    @Override
    public void showOpenSuccess() {
        showOpenAnimated();
    }

    @Override
    public void showCloseSuccess() {
        showClosed();
    }

    @Override
    public void showStopSuccess() {
        showPaused();
    }

    @Override
    public void showSpeedSet(String s) {
        ToastUtils.showRes(this, R.string.device_send_command_success);
    }

    @Override
    public void showPositionSet(String s) {
        ToastUtils.showRes(this, R.string.device_send_command_success);
    }

    @Override
    public void showLevelSet(String s) {
        ToastUtils.showRes(this, R.string.device_send_command_success);
    }


    /**
     * Ends bound streams when this activity reaches its DESTROY event.
     */
    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }


}
