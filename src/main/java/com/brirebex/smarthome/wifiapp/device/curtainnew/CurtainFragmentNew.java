/*
 * Shows a curtain device as two image panels scaled horizontally, with a seek bar for the open
 * percentage and open, pause and close buttons. initInject builds the Dagger component that
 * supplies the CurtainPresenter, which sends commands and answers through the CurtainView
 * callbacks. Seek-bar releases and stream reports pass through syncProgress. It turns a percentage
 * into a panel scale and uses animateToPosition for smaller scales or animateToPercent for larger
 * ones. Both animations share the fraction field and the two animator fields through
 * currentFraction, and when one ends the reached scale is written back to the seek bar.
 */
package com.brirebex.smarthome.wifiapp.device.curtainnew;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import app.anim.LayoutRes2;
import app.anim.ResourceIds;
import app.anim.StringRes2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import app.curtain.CurtainPresenter;
import app.curtain.CurtainView;
import device.stream.CurtainStream;

import java.util.List;

public class CurtainFragmentNew extends DeviceFragment implements CurtainView {

    public static final String TAG = CurtainFragmentNew.class.getName();

    /**
     * Set by the component's inject and again by setPresenter. isOnline, the click handlers and
     * the layout listener use it without a null check, so they must run after injection.
     */
    CurtainPresenter presenter;

    /**
     * Only leftImage's scale is read back as the curtain's position; rightImage just mirrors the
     * same animation.
     */
    private ImageView leftImage, rightImage;

    /**
     * Last percentage from the seek bar or a stream report; it is sent to the device when the user
     * releases the bar.
     */
    private int progress;
    /**
     * Set from currentFraction() after animation steps. It is also set to the left panel's
     * current scale when a stream value arrives.
     */
    private float fraction;
    /**
     * Hold the set last started by animateToPosition or by animateToPercent. currentFraction reads
     * such a set and then nulls its reference.
     */
    private AnimatorSet openAnimator, closeAnimator;

    /**
     * Stops whichever set is running but keeps the references, so a following currentFraction can
     * still read the scale the set stopped at.
     */
    private void cancelAnimations() {
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
    }

    //当前的占比
    private float currentFraction() {
        // Finds the starting scale for the next animation. A stored fraction below 0.1, such as
        // the initial 0, counts as 1.0 (fully closed). A stored animator overrides that with the
        // current value of its first child, and that reference is dropped. closeAnimator wins if
        // both are set. The result is written back to fraction, so a repeat call with no new
        // animator returns the same value.
        float current = fraction;
        if (current >= 0.1f) {
            fraction = 0f;
        } else {
            current = 1.0f;
        }
        if (openAnimator != null) {
            // The first child is the left panel's animator, which both animate methods add first
            // to playTogether.
            current = (Float) ((ObjectAnimator) openAnimator.getChildAnimations().get(0)).getAnimatedValue();
            openAnimator = null;
        }
        if (closeAnimator != null) {
            current = (Float) ((ObjectAnimator) closeAnimator.getChildAnimations().get(0)).getAnimatedValue();
            closeAnimator = null;
        }
        fraction = current;
        return current;
    }

    //创建横向缩放动画
    private ObjectAnimator createScaleAnimator(View view, float pivotX, float start, float end) {
        // The pivot is the x position inside the view that stays fixed while scaleX changes.
        // setAutoCancel makes a new animator on the same view and property cancel a running one.
        view.setPivotX(pivotX);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.SCALE_X, start, end);
        anim.setAutoCancel(true);
        return anim;
    }

    //放下
    private void animateToPercent(float finalScale) {
        //开始时的缩放比例
        float startScale = currentFraction();
        // Grows the panels toward scale 1, closing the curtain; a target of 0 means fully closed.
        // Duration is distance × 5000 / 0.9 ms, so the full 0.9 range takes 5000 ms. For example,
        // from 0.55 with target 0 the distance is 1 − 0.55 = 0.45, giving 2500 ms.
        float difference;
        if (startScale > finalScale) {
            difference = startScale - finalScale;
        } else if (startScale < finalScale) {
            difference = finalScale - startScale;
        } else {
            // Equal start and target use startScale itself as the distance; 0.55 gives about 3055
            // ms with no visible movement.
            difference = startScale;
        }
        // Checked before finalScale is replaced below, so the distance is measured up to scale 1.
        if (finalScale == 0) {
            difference = 1 - startScale;
        }
        if (finalScale == 0) {
            finalScale = 1f;
        }
        int duration = (int) (difference * 5000 / 0.9f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator openAnim = createScaleAnimator(leftImage, 1, startScale, finalScale);
        // The left panel pivots at x = 1, and the right panel pivots at the left panel's measured
        // width.
        ObjectAnimator closeAnim = createScaleAnimator(rightImage, leftImage.getMeasuredWidth(), startScale, finalScale);
        animatorSet.playTogether(openAnim, closeAnim);
        animatorSet.setDuration(duration);
        // Stored before start so cancelAnimations and currentFraction can reach it while it runs.
        closeAnimator = animatorSet;
        closeAnimator.start();
        closeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Maps the reached scale s back to a percentage as round((1 − s) × 10000 / 90):
                // 0.1 gives 100, 0.55 gives 50 and 1 gives 0. Calling currentFraction here also
                // drops the finished set's reference.
                seekBar.setProgress(Math.round((1f - currentFraction()) * 100 * 100 / 90));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //打开 true 直接跳转到 false
    private void animateToPosition(boolean isFormCtrol, float finalScale) {
        //开始时的缩放比例
        float startScale = currentFraction();
        // Moves toward the open end. Passing isFormCtrol as true jumps there with duration 0.
        // A target of 0 becomes 0.1, so the panels never shrink below scale 0.1.
        if (finalScale == 0) {
            finalScale = 0.1f;
        }
        float difference;
        if (startScale > finalScale) {
            difference = startScale - finalScale;
        } else if (startScale < finalScale) {
            difference = finalScale - startScale;
        } else {
            difference = startScale;
        }
        // The distance is computed after the 0 → 0.1 substitution. Going from scale 1 to target
        // 0 therefore gives 0.9 × 5000 / 0.9 = 5000 ms.
        int duration = (int) (difference * 5000 / 0.9f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator openAnim = createScaleAnimator(leftImage, 1, startScale, finalScale);
        ObjectAnimator closeAnim = createScaleAnimator(rightImage, leftImage.getMeasuredWidth(), startScale, finalScale);
        animatorSet.playTogether(openAnim, closeAnim);
        if (isFormCtrol)
            animatorSet.setDuration(0);
        else
            animatorSet.setDuration(duration);
        // Stored so a pause, a later animation or currentFraction can read or stop it partway.
        openAnimator = animatorSet;
        openAnimator.start();
        openAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same scale-to-percentage mapping as in animateToPercent's listener, so a
                // finished open at scale 0.1 puts the bar at 100.
                seekBar.setProgress(Math.round((1f - currentFraction()) * 100 * 100 / 90));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Maps a percentage string to a panel scale. −1 counts as 0, then scale = 1 − 0.9 × p / 100,
     * so 0 gives 1, 100 gives 0.1 and "50" gives 0.55. A target below the left panel's current
     * scale goes to animateToPosition, a higher one to animateToPercent, and an equal one only
     * stops running animations. Integer.parseInt throws NumberFormatException on a non-numeric
     * string.
     */
    private void syncProgress(String progress) {
        int value = Integer.parseInt(progress);
        value = value == -1 ? 0 : value;
        float scale = value * 0.01f;
        float target = 1 - scale * 0.9f;
        if (target < leftImage.getScaleX()) {//升起 90
            animateToPosition(false, target);
        } else if (target > leftImage.getScaleX()) {//放下
            animateToPercent(target);
        } else {
            cancelAnimations();
        }
    }

    private boolean isOnline() {//设备是否在线
        // Looks up the device by the presenter's UUID in the shared AppDevicesPresenter instance,
        // so the presenter must already be set.
        return AppDevicesPresenter.getInstance().getDeviceByAddress(presenter.getUUID()).deviceInfo.onLine();
    }

    public static CurtainFragmentNew newInstance(long deviceId, String uuid) {
        // Stores the feed ID and UUID as arguments under the keys "feedId" and "uuid".
        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", uuid);
        CurtainFragmentNew fragment = new CurtainFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    //----------------------------------MVP--------------------------------------------
    @Override
    public void onOpenSuccess() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onOpenError(Throwable e) {
        showShortToast(getString(StringRes2.device_send_command_failure_format, getString(StringRes2.device_curtain_command_open)));
    }

    @Override
    public void onOpenFailed(String code, String desc) {
        showShortToast(getHttpResponseError(getResources().getString(StringRes2.device_curtain_command_open), code, desc));
    }

    @Override
    public void onCloseSuccess() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onCloseError(Throwable e) {
        showShortToast(getString(StringRes2.device_send_command_failure_format, getString(StringRes2.device_curtain_command_close)));
    }

    @Override
    public void onCloseFailed(String code, String desc) {
        showShortToast(getHttpResponseError(getResources().getString(StringRes2.device_curtain_command_close), code, desc));
    }

    @Override
    public void onStopFailed(String code, String desc) {
        showShortToast(getHttpResponseError(getResources().getString(StringRes2.device_curtain_command_pause), code, desc));
    }

    @Override
    public void onStopSuccess() {
        // Of the three commands, only stop shows a success toast before the refresh; open and
        // close go straight to the refresh.
        showShortToast(getString(StringRes2.device_send_command_success_format, getString(StringRes2.device_curtain_command_pause)));
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onStopError(Throwable e) {
        showShortToast(getString(StringRes2.device_send_command_failure_format, getString(StringRes2.device_curtain_command_pause)));
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // Builds a new component each call, with a module that holds this fragment as the view.
        // inject fills presenter, which is then returned.
        DaggerCurtainFragmentNewComponent.builder()
                .appComponent(baseAppComponent())
                .curtainFragmentModule(new CurtainFragmentNewModule(this, feedId, uuid))
                .build()
                .inject(this);
        return presenter;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast means any other DeviceDataProvider fails here with a ClassCastException.
        this.presenter = (CurtainPresenter) presenter;
        Log.e(TAG, "setPresenter mCurtainPresenter = "+ this.presenter);
    }

    @Subscribe//响应RxBus消息
    public void onEvent(TransmissionStringMessage msg) {
        // Messages arriving before a presenter is set are ignored, since the feed ID comes from
        // it.
        if (presenter == null) return;
        super.onEvent(presenter.getFeedId(), msg);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions stay registered for the fragment's whole lifetime and are released in
        // onDestroy.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    //--------------------------------setContentView-----------------------------------------
    private SeekBar seekBar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflate, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflate.inflate(LayoutRes2.device_fragment_curtain_new, container, false);
    }

    //--------------------------------setContentView-----------------------------------------

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The panels and seek bar are found here, so the animation, seek-bar and stream code needs
        // onViewCreated to have run.
        leftImage = ((ImageView) view.findViewById(ResourceIds.curtainLeftIv));
        rightImage = ((ImageView) view.findViewById(ResourceIds.curtainRightIv));
        seekBar = view.findViewById(ResourceIds.seekBar);

        view.findViewById(ResourceIds.ctrlOpenLayout).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlPauseLayout).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlCloseLayout).setOnClickListener(this::onClick);

        View deviceLayout = view.findViewById(ResourceIds.deviceLayout);
        // Waits for the first layout pass before querying the stream value. By then the panels are
        // measured, and the reply's animation uses leftImage's measured width as a pivot. The
        // listener removes itself, so the query is sent once.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                presenter.getStreamValue(); //进入后主动发送查询命令
                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress follows the bar only while the device is online, so offline drags leave
                // the stored value unchanged.
                if (isOnline()) {
                    CurtainFragmentNew.this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isOnline()) {
                    //发送 百分比 值
                    presenter.sendCommand(CurtainStream.PERCENTAGE.streamid, String.valueOf(progress));
                    syncProgress(String.valueOf(progress));
                } else {
                    // Offline, the bar snaps back to the last stored percentage.
                    seekBar.setProgress(progress);
                    showShortToast("设备不在线");
                }
            }
        });
    }

    public void onClick(View view) {
        // Open animates toward scale 0.1 (100%) before sending open. Close sends first and then
        // animates toward scale 1. Each button only toasts when the device is offline.
        int i = view.getId();
        if (i == ResourceIds.ctrlOpenLayout) {
            if (isOnline()) {
                animateToPosition(false, 0);
                presenter.open();
            } else {
                showShortToast("设备不在线！");
            }
        } else if (i == ResourceIds.ctrlPauseLayout) {
            if (isOnline()) {
                // Cancelling first keeps the stopped set referenced, so currentFraction reads the
                // scale it stopped at into the seek bar.
                cancelAnimations();
                seekBar.setProgress(Math.round((1f - currentFraction()) * 100 * 100 / 90));//外部停止
                presenter.stop();
            } else {
                showShortToast("设备不在线！");
            }
        } else if (i == ResourceIds.ctrlCloseLayout) {
            if (isOnline()) {
                presenter.close();
                animateToPercent(0);
            } else {
                showShortToast("设备不在线！");
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Skips failed or empty responses and entries without a stream ID; only the percentage
        // stream is used.
        if (!response.isSuccess() || response.result == null) return;
        List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
        if (streams == null || streams.isEmpty()) return;
        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id)) continue;
            if (CurtainStream.PERCENTAGE.streamid.equals(stream.stream_id)) {
                // A non-numeric current_value throws NumberFormatException here.
                progress = Integer.parseInt(stream.current_value);
                seekBar.setProgress(Integer.parseInt(stream.current_value));
                // The animation starts from the panels' current scale and moves to the reported
                // percentage.
                fraction = leftImage.getScaleX(); //跟随 90%图片比例
                // syncProgress compares against the same left-panel scale just stored in fraction,
                // unless a stored animator overrides it in currentFraction.
                syncProgress(stream.current_value);
            }
        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
        if (CurtainStream.PERCENTAGE.streamid.equals(streamId)) {

        } else if (CurtainStream.WORK1.streamid.equals(streamId)) {

        }
    }
}
