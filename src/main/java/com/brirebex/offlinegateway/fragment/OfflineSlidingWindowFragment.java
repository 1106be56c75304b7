/*
 * Shows a sliding curtain panel whose left image moves sideways to mirror the curtain, and sends
 * open, close and pause commands through a WorkAltPresenter. Reports in onSteamInfoChange and
 * button taps both go through a show method, which sets the label and starts or stops an
 * animation. The current offset is held in pauseTranslationX and in whichever AnimatorSet is held.
 * Every new animation first freezes the old one through pauseTranslationAnimators, so it starts
 * from where the image is. Animations can only run after layout, because the travel distance comes
 * from measured widths.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.devices.DeviceManager;
import app.gateway.control.WorkAltPresenter;
import app.gateway.control.WorkAltView;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

/**
 * 开合帘控制面板
 */

public class OfflineSlidingWindowFragment extends OfflineDeviceFragment implements WorkAltView {
    public static final String TAG6 = OfflineSlidingWindowFragment.class.getName();
    TextView stateText;

    ImageView leftImage;

    ImageView rightImage;

    RelativeLayout slidingLayout;

    /**
     * Travel distance of the left image in pixels; stays 0 until ensureMaxTranslationX measures
     * laid-out views, and is then kept.
     */
    private int maxTranslationX = 0;
    /**
     * Offset the left image last stopped at; a close animation ends at 0 and an open animation at
     * maxTranslationX, and each new one starts from this value.
     */
    private float pauseTranslationX;
    private String streamState;

    WorkAltPresenter presenter;

    /**
     * Each start method clears both of these in pauseTranslationAnimators before setting its own,
     * so at most one is held at a time.
     */
    private AnimatorSet openAnimatorSet, closeAnimatorSet;

    public OfflineSlidingWindowFragment() {
    }

    public static OfflineSlidingWindowFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSlidingWindowFragment fragment = new OfflineSlidingWindowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so bus events reach the @Subscribe methods while
        // the fragment exists.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }

        requestDeviceInfo();

        presenter = new WorkAltPresenter(this);

        View rootView = inflater.inflate(LayoutIds.offline_device_fragment_sliding_window, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateText = view.findViewById(ResourceIds.stateTv);
        leftImage = view.findViewById(ResourceIds.slidingWindowLeftIv);
        rightImage = view.findViewById(ResourceIds.slidingWindowRightIv);
        slidingLayout = view.findViewById(ResourceIds.slidingWindowLayout);

        view.findViewById(ResourceIds.setTimerLayout).setVisibility(View.INVISIBLE);
        view.findViewById(ResourceIds.ctrlOpenIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlPauseIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlCloseIv).setOnClickListener(this::onClick);

        final View deviceLayout = view.findViewById(ResourceIds.deviceLayout);
        // Widths are 0 before the first layout, so a show method called earlier sets the label but
        // cannot animate; this listener re-applies the stored state once the views have sizes.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //根据状态刷新当前显示
                if ("1".equals(streamState)) {
                    showOpenState(false);
                } else if ("2".equals(streamState)) {
                    showCloseState();
                } else if ("3".equals(streamState)) {
                    showPauseState();
                }

                // Removed after the first pass so the stored state is applied once. Later reports
                // update the display in onSteamInfoChange.
                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Each button updates the display first and then sends its command; when the device manager
     * reports the device offline, only a toast is shown.
     */
    public void onClick(View view) {
        if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
            showShortToast("设备不在线");
            return;
        }

        int id = view.getId();
        // Pairing of buttons to commands: open sends setWorkOff, close sends setWorkOn, pause
        // sends setWorkAuto.
        if (id == ResourceIds.ctrlOpenIv) {
            showOpenState(false);
            presenter.setWorkOff(uuid, getContext());
        } else if (id == ResourceIds.ctrlCloseIv) {
            showCloseState();
            presenter.setWorkOn(uuid, getContext());
        } else if (id == ResourceIds.ctrlPauseIv) {
            showPauseState();
            presenter.setWorkAuto(uuid, getContext());
        }
    }


    /**
     * 判断是否有效的最大移动距离
     */
    private boolean ensureMaxTranslationX() {
        // Computes the travel once the views are measured: layout width minus left image width,
        // e.g. 600 - 200 = 400. Returns false while a width is 0 or the image is at least as wide
        // as the layout, and callers then skip the animation.
        if (maxTranslationX > 0) {
            return true;
        }
        int windowW = slidingLayout.getWidth();
        int windowIw = leftImage.getWidth();
        if (windowIw > 0 && windowW > windowIw) {
            maxTranslationX = windowW - windowIw;
            return true;
        }
        return false;
    }

    /**
     * 展示开的状态
     */
    private void showOpenState(boolean watch) {
        stateText.setText(StringResources.device_sliding_window_state_open);
        startOpenAnimation(watch);
    }

    /**
     * 显示关的状态
     */
    private void showCloseState() {
        stateText.setText(StringResources.device_sliding_window_state_close);
        startCloseAnimation();
    }

    /**
     * 显示暂停状态的状态
     */
    private void showPauseState() {
        stateText.setText(StringResources.device_sliding_window_state_pause);
        pauseTranslationAnimators();
    }

    /**
     * 暂停开合帘关或者开动画
     */
    private boolean pauseTranslationAnimators() {
        // Works out where the left image is now, stores it in pauseTranslationX and cancels any
        // open or close animation so the next one starts there. Candidates are tried in order,
        // each overwriting the last: maxTranslationX, the stored offset (reset to 0 once read),
        // the open set's animated value, the close set's animated value. Returns false, changing
        // nothing, before the views are measured.
        if (!ensureMaxTranslationX()) {
            return false;
        }

        float pauseTranslationX = maxTranslationX;
        if (this.pauseTranslationX >= 0) {
            pauseTranslationX = this.pauseTranslationX;
            this.pauseTranslationX = 0;//重置
        }

        if (openAnimatorSet != null) {
            // The cast holds because both start methods build sets with a single ObjectAnimator
            // from createTranslationAnimator; getAnimatedValue gives the value last computed, so a
            // finished set yields its end offset.
            ObjectAnimator animator = (ObjectAnimator) openAnimatorSet.getChildAnimations().get(0);
            pauseTranslationX = (float) animator.getAnimatedValue();

            if (openAnimatorSet.isRunning()) {
                openAnimatorSet.cancel();
            }
            openAnimatorSet = null;
        }

        if (closeAnimatorSet != null) {
            ObjectAnimator animator = (ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0);
            pauseTranslationX = (float) animator.getAnimatedValue();

            if (closeAnimatorSet.isRunning()) {
                closeAnimatorSet.cancel();
            }
            closeAnimatorSet = null;
        }

        this.pauseTranslationX = pauseTranslationX;
        return true;
    }

    /**
     * 创建移动属性动画
     */
    private ObjectAnimator createTranslationAnimator(View view, float from, float to) {
        // setAutoCancel makes starting this animator cancel any running ObjectAnimator on the same
        // view and property, so two translations never drive the image at once.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setAutoCancel(true);
        return animator;
    }

    /**
     * 记录服务器上报的开关状态
     */
    @Override
    public void onSteamInfoChange(String streamId, String streamValue) {
        // Stored for the first-layout listener, and shown at once when the view exists.
        streamState = streamValue;
        // Before onViewCreated the views are null, so only the stored value is kept; values other
        // than "1", "2" and "3" are stored but change nothing on screen.
        if (stateText == null) {
            return;
        }
        if ("1".equals(streamValue)) {
            showOpenState(false);
        } else if ("2".equals(streamValue)) {
            showCloseState();
        } else if ("3".equals(streamValue)) {
            showPauseState();
        }
    }

    private boolean startCloseAnimation() {
        if (!pauseTranslationAnimators()) {
            return false;
        }

        // Duration scales with the distance left to 0, 5000 ms for the full travel: with
        // maxTranslationX 400 and the image at 100, 5000 * 100 / 400 = 1250 ms from 100 back to 0.
        final float duration = 5000 * pauseTranslationX / maxTranslationX;
        Log.e(TAG6, "startCloseTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);

        ObjectAnimator animator1 = createTranslationAnimator(leftImage, pauseTranslationX, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1);
        animatorSet.setDuration((int) duration);
        closeAnimatorSet = animatorSet;
        animatorSet.start();

        return true;
    }

    /**
     * @param watch 为 true 时直接跳到打开位置, 不播放动画
     */
    private boolean startOpenAnimation(boolean watch) {
        if (!pauseTranslationAnimators()) {
            return false;
        }

        // Duration scales with the distance left to maxTranslationX: with maxTranslationX 400 and
        // the image at 100, 5000 * 300 / 400 = 3750 ms; at the open end it is 0 ms.
        final float duration = 5000 * (maxTranslationX - pauseTranslationX) / maxTranslationX;
        Log.e(TAG6, "startOpenTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);

        ObjectAnimator animator1 = createTranslationAnimator(leftImage, pauseTranslationX, maxTranslationX);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1);
        // watch only selects a zero duration, so the image jumps straight to the open offset;
        // every call in this class passes false.
        if (watch) {
            animatorSet.setDuration(0);
        } else {
            animatorSet.setDuration((int) duration);
        }
        openAnimatorSet = animatorSet;
        animatorSet.start();

        return true;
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
    public void showLoading() {

    }

    @Override
    public void onAliasInfoChange(String aliasName, String mAliasNumberValue) {

    }
}
