/*
 * Controls a curtain device. Three buttons send work-mode commands through WorkModePresenter and
 * animate two curtain images by scaling them along X, from 1.0 (closed) to 0.25 (open). The state
 * the device reports arrives in onSteamInfoChange. It is stored in mSteamState and either applied
 * directly or, before the first layout, by a one-shot layout listener. stopAnimatorsAndGetScale
 * cancels any running animation and returns the scale it reached, so each new animation continues
 * from where the curtains are. The bus subscription is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.brirebex.offlinegateway.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.devices.DeviceManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringResources;

import app.gateway.control.WorkModePresenter;
import app.gateway.control.WorkModeView;

public class OfflineCurtainFragment extends OfflineDeviceFragment implements WorkModeView{
    public static final String TAG2 = OfflineCurtainFragment.class.getName();
    ImageView leftCurtain;
    ImageView rightCurtain;
    TextView stateText;
    /**
     * 1 打开，2 关闭，3 暂停
     */
    private String mSteamState;

    public static OfflineCurtainFragment newInstance(long channelId, String gatewayUuid) {
        OfflineCurtainFragment fragment = new OfflineCurtainFragment();
        Bundle args = new Bundle();
        args.putLong("feedId", channelId);
        args.putString("uuid", gatewayUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            uuid = args.getString("uuid");
        }

        // Device info is requested before the views exist. onSteamInfoChange only stores the
        // state until the views are laid out, so nothing touches views early.
        requestDeviceInfo();
        // Created before the layout is returned, so the button handlers wired in onViewCreated
        // always have a presenter.
        cotroller = new WorkModePresenter(this);
        return inflater.inflate(LayoutIds.offline_device_fragment_curtain, container, false);
    }

    WorkModePresenter cotroller;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leftCurtain = view.findViewById(ResourceIds.curtainLeftIv);
        rightCurtain = view.findViewById(ResourceIds.curtainRightIv);
        stateText = view.findViewById(ResourceIds.stateTv);



        // INVISIBLE hides the timer controls but keeps their space in the layout.
        view.findViewById(ResourceIds.setTimerLayout).setVisibility(View.INVISIBLE);

        view.findViewById(ResourceIds.ctrlOpenIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlPauseIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlCloseIv).setOnClickListener(this::onClick);





        View deviceLayout = view.findViewById(ResourceIds.deviceLayout);
        // Runs once after the first layout pass, when measured widths exist, and applies whatever
        // state arrived early. Open is shown in fast mode here, so the curtains jump straight to
        // the open position; the listener then removes itself so later layouts do not replay it.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if ("1".equals(mSteamState)) {
                    showOpenState(true);
                } else if ("2".equals(mSteamState)) {
                    showCloseState();
                } else if ("3".equals(mSteamState)){
                    showPauseState();
                }
                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    public void onClick(View view){
        // Offline devices get a toast, and no animation or command is sent.
        if (!DeviceManager.getInstance().isDeviceOnline(uuid)){
            showShortToast("设备不在线");
            return;
        }

        int id = view.getId();
        // The view is updated before the command goes out, so the shown state does not wait for
        // any reply from the device.
        if (id == ResourceIds.ctrlOpenIv) { //打开
            showOpenStateAnimated();
            cotroller.setWorkOff(uuid,getContext());
        } else if (id == ResourceIds.ctrlPauseIv) { //暂停
            showPauseState();
            cotroller.setWorkAuto(uuid,getContext());
        } else if (id == ResourceIds.ctrlCloseIv) { //关闭
            showCloseState();
            cotroller.setWorkOn(uuid,getContext());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSubEvent event) {
        super.onEvent(event);

    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);


    }

    @Override
    public void onAliasInfoChange(String uuid, String alias) {

    }

    @Override
    public void onSteamInfoChange(String uuid, String type) {
        // Stored for the layout listener, which uses it on the first layout pass. Once the
        // views are laid out, the state is shown directly.
        mSteamState = type;
        // Until the curtain view exists and has been laid out, only the stored value is kept,
        // since the animations need measured widths.
        if (leftCurtain == null || !leftCurtain.isLaidOut()) {
            return;
        }

        if ("1".equals(type)){
            showOpenStateAnimated();
        } else if ("2".equals(type)){
            showCloseState();
        } else if ("3".equals(type)){
            showPauseState();
        }
    }

    @Override
    public void showLoading() {

    }

    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;

    /**
     * Animates both curtains back to full width. Duration scales with the distance left: from
     * fully open (0.25), 5000 * 0.75 / 0.75 = 5000 ms; from 0.625, 5000 * 0.375 / 0.75 = 2500 ms.
     */
    private void startCloseAnimation() {
        float scaleX = stopAnimatorsAndGetScale();

        float totalScale = 5000;
        float curScale = 1.0f - scaleX;
        float duration = totalScale * curScale / 0.75f;
        Log.e(TAG2,"startCloseScaleAnimatorSet scaleX:"+scaleX+",duration:"+duration);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = createScaleAnimator(leftCurtain, 1.0f, scaleX, 1.0f);
        // The right curtain pivots at the left curtain's measured width, which is its own right
        // edge when both images are the same width.
        ObjectAnimator animator1 = createScaleAnimator(rightCurtain, leftCurtain.getMeasuredWidth(), scaleX, 1.0f);
        animatorSet.playTogether(animator, animator1);
        animatorSet.setDuration((int)duration);
        closeAnimatorSet = animatorSet;
        closeAnimatorSet.start();
    }

    private void showCloseState(){
        stateText.setText(StringResources.device_curtain_state_close);
        startCloseAnimation();
    }



    /**
     * The last curtain scale reached; 0 until the first stop.
     */
    private float scale;

    // stops running animations and returns the curtain scale they reached
    private float stopAnimatorsAndGetScale() {
        // With no previous value (scale below 0.25), the curtains are taken as closed, at 1.0. Any
        // existing animator set then overrides this with its left curtain's current value. For
        // example, an open animation cancelled halfway from 1.0 yields about 0.625. The result is
        // saved in scale for the next call.
        float scaleX = scale;
        if (scale >= 0.25f){
            scale = 0.0f;
        } else {
            scaleX = 1.0f;
        }
        if (openAnimatorSet != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) openAnimatorSet.getChildAnimations().get(0);
            scaleX = (float) objectAnimator.getAnimatedValue();
            if (openAnimatorSet.isRunning()) {
                openAnimatorSet.cancel();
            }
            openAnimatorSet = null;
        }

        if (closeAnimatorSet != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0);
            scaleX = (float) objectAnimator.getAnimatedValue();
            if (closeAnimatorSet.isRunning()) {
                closeAnimatorSet.cancel();
            }
            closeAnimatorSet = null;
        }
        scale = scaleX;
        return scaleX;
    }

    private ObjectAnimator createScaleAnimator(View view, float pivotX, float start, float end) {
        view.setPivotX(pivotX);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, start, end);
        // When started, this cancels any other ObjectAnimator running on the same view and
        // property, so two curtain animations cannot fight.
        animator.setAutoCancel(true);
        return animator;
    }

    /**
     * Shrinks both curtains to 0.25. Duration is 5000 * (scaleX - 0.25) / 0.75, so a full open
     * from 1.0 takes 5000 ms, and fastMode forces 0 ms.
     */
    private void startOpenAnimation(boolean fastMode) {
        float scaleX = stopAnimatorsAndGetScale();

        float totalScale = 5000;
        float curScale = scaleX - 0.25f;
        float duration = totalScale * curScale / 0.75f;
        Log.e(TAG2,"startOpenScaleAnimatorSet scaleX:"+scaleX+",duration:"+duration);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = createScaleAnimator(leftCurtain, 1.0f, scaleX, 0.25f);
        ObjectAnimator animator1 = createScaleAnimator(rightCurtain, leftCurtain.getMeasuredWidth(), scaleX, 0.25f);
        animatorSet.playTogether(animator, animator1);
        if (fastMode) {
            animatorSet.setDuration(0);
        } else {
            animatorSet.setDuration((int)duration);
        }
        openAnimatorSet = animatorSet;
        openAnimatorSet.start();
    }

    private void showOpenState(boolean fastMode) {
        stateText.setText(StringResources.device_curtain_state_open);
        startOpenAnimation(fastMode);
    }

    private void showOpenStateAnimated() {
        showOpenState(false);
    }

    /**
     * Only stops the motion; the curtains stay at whatever scale they had reached.
     */
    private void showPauseState(){
        stateText.setText(StringResources.device_curtain_state_pause);
        stopAnimatorsAndGetScale();
    }

}
