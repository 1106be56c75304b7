/*
 * Shows one curtain device and drives it: the control buttons go through onClick to a
 * CurtainPresenter, and results come back through the View2 callbacks. Two images stand for the
 * curtain, and their horizontal scale animates toward 0.25 for open and toward 1.0 for close. The
 * state can come from the stored status at view creation, from stream data, or from a successful
 * command. Each state change first calls getCurrentScale, which stops the running animation and
 * hands its current scale on, so motion resumes rather than jumping.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.res.AppResources;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceStatusEvent;
import com.brirebex.smarthome.device.stream.CurtainFunction;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

/**
 * 窗帘
 */
public class CurtainFragment extends AbstractDeviceTimerFragment implements CurtainContract.View2 {

    public static final String TAG = CurtainFragment.class.getName();

    /**
     * Set by injection in createPresenter and again by setDataSource. Both onViewCreated and
     * onClick dereference it.
     */
    CurtainPresenter presenter;

    ImageView leftImage;
    ImageView rightImage;
    TextView stateText;

    /**
     * Each start goes through getCurrentScale, which clears both fields, so after any start only
     * the animator just started is non-null.
     */
    private AnimatorSet openAnimator;
    private AnimatorSet closeAnimator;
    /**
     * The default of 0 is below 0.25, so the first getCurrentScale call starts from 1.0.
     */
    private float lastScale;

    private void startOpenAnimation() {

        float scaleX = getCurrentScale();
        // The duration is 5000 ms for the full 0.75 travel, scaled by the distance left. From 1.0
        // it runs 5000 ms, from 0.625 it runs 5000*0.375/0.75 = 2500 ms, and from 0.25 it runs 0
        // ms.
        float duration = 5000 * (scaleX - 0.25f) / 0.75f;

        Log.e(TAG, "startOpenScaleAnimatorSet scaleX:" + scaleX + ",duration:" + duration);

        AnimatorSet animatorSet = new AnimatorSet();

        {
            leftImage.setPivotX(1.0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(leftImage, View.SCALE_X, scaleX, 0.25f);
            // From API 18, starting this animator cancels any other ObjectAnimator on the same
            // view and property.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                animator.setAutoCancel(true);
            }
            // Separate play calls with no ordering make both halves animate together with the same
            // values.
            animatorSet.play(animator);
        }
        {
            // The right image pivots at the left image's measured width, which is 0 before layout.
            rightImage.setPivotX(leftImage.getMeasuredWidth());
            ObjectAnimator animator = ObjectAnimator.ofFloat(rightImage, View.SCALE_X, scaleX, 0.25f);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                animator.setAutoCancel(true);
            }
            animatorSet.play(animator);
        }
        animatorSet.setDuration((int) duration);

        // Kept so that the next getCurrentScale can read its position and cancel it.
        openAnimator = animatorSet;

        animatorSet.start();
    }

    private void startCloseAnimation() {

        float scaleX = getCurrentScale();
        // Mirrors the open duration, using the distance to 1.0: from 0.25 it runs 5000 ms, from
        // 0.7 it runs 5000*0.3/0.75 = 2000 ms, and from 1.0 it runs 0 ms.
        float duration = 5000 * (1.0f - scaleX) / 0.75f;

        Log.e(TAG, "startCloseScaleAnimatorSet scaleX:" + scaleX + ",duration:" + duration);

        AnimatorSet animatorSet = new AnimatorSet();

        {
            leftImage.setPivotX(1.0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(leftImage, View.SCALE_X, scaleX, 1.0f);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                animator.setAutoCancel(true);
            }
            animatorSet.play(animator);
        }
        {
            rightImage.setPivotX(leftImage.getMeasuredWidth());
            ObjectAnimator animator = ObjectAnimator.ofFloat(rightImage, View.SCALE_X, scaleX, 1.0f);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                animator.setAutoCancel(true);
            }
            animatorSet.play(animator);
        }

        animatorSet.setDuration((int) duration);

        closeAnimator = animatorSet;

        animatorSet.start();
    }

    /**
     * Starts from 1.0, or from lastScale when that is at least 0.25. The live value of any stored
     * animator then overrides it, and each animator is cancelled and cleared; the close animator
     * is checked last, so its value wins if both exist. Saving the result in lastScale lets a
     * paused run resume: an open run paused at 0.6 makes the next close take 5000*0.4/0.75 ≈ 2667
     * ms.
     */
    private float getCurrentScale() {

        float scaleX = 1.0f;

        if (lastScale >= 0.25f) {
            scaleX = lastScale;
            lastScale = 0;
        }

        if (openAnimator != null) {
            ObjectAnimator animator = (ObjectAnimator) openAnimator.getChildAnimations().get(0);
            // The value is read before cancelling, so it is the position actually reached.
            scaleX = ((float) animator.getAnimatedValue());

            if (openAnimator.isRunning()) {
                openAnimator.cancel();
            }

            openAnimator = null;
        }
        if (closeAnimator != null) {
            ObjectAnimator animator = (ObjectAnimator) closeAnimator.getChildAnimations().get(0);
            scaleX = ((float) animator.getAnimatedValue());
            if (closeAnimator.isRunning()) {
                closeAnimator.cancel();
            }
            closeAnimator = null;
        }
        lastScale = scaleX;

        return scaleX;
    }


    private void showOpenState() {
        stateText.setText(AppResources.Strings.device_curtain_state_open);
        startOpenAnimation();
    }

    private void showCloseState() {
        stateText.setText(AppResources.Strings.device_curtain_state_close);
        startCloseAnimation();
    }

    private void showPauseState() {
        stateText.setText(AppResources.Strings.device_curtain_state_pause);

        // Pause starts no animation. This call only stops the running one and records where it
        // stopped.
        getCurrentScale();
    }


    public static CurtainFragment newInstance(long deviceId, String deviceKey) {
        Bundle argument = new Bundle();
        // The device id is stored under "feedId" and the key under "uuid".
        argument.putLong("feedId", deviceId);
        argument.putString("uuid", deviceKey);
        CurtainFragment instance = new CurtainFragment();
        instance.setArguments(argument);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutIds.device_fragment_curtain, container, false);
    }

    @Override
    public DeviceContract.DeviceDataSource createPresenter(long deviceId, String deviceKey) {

        // Injection fills the presenter field as a side effect, and that field is what gets
        // returned.
        DaggerCurtainComponent.builder()
                .initialize(getSession())
                .curtainPresenterModule(new CurtainPresenterModule(this, deviceId, deviceKey))
                .build().injectMembers(this);

        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with BusHelper lets the @Subscribe handlers below receive events.
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leftImage = (ImageView) view.findViewById(AppResources.id.curtainLeftIv);
        rightImage = (ImageView) view.findViewById(AppResources.id.curtainRightIv);
        stateText = (TextView) view.findViewById(AppResources.id.stateTv);

        view.findViewById(AppResources.id.ctrlOpenIv).setOnClickListener(OpenClickListener.create(this));
        view.findViewById(AppResources.id.ctrlPauseIv).setOnClickListener(PauseClickListener.create(this));
        view.findViewById(AppResources.id.ctrlCloseIv).setOnClickListener(CloseClickListener.create(this));

        // Only the open state (1) is restored here. A stored close or pause state starts no
        // animation.
        if (presenter.getCurtainState() == 1) {
            showOpenState();
        }

    }

    @Override
    public void onStreamResponse(GetDeviceStreamResponse data) {
        //根据流的状态恢复界面
        if (data.isSuccess() && data.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = data.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream each : streams) {
                    // Only WORK1 streams count: "1" opens, "2" closes and "3" pauses. Any other
                    // value, a null or empty list, or an unsuccessful response changes nothing.
                    if (each != null && !TextUtils.isEmpty(each.stream_id) && each.stream_id.equals(CurtainFunction.WORK1.streamid())) {
                        if ("2".equals(each.current_value)) {
                            showCloseState();
                        } else if ("1".equals(each.current_value)) {
                            showOpenState();
                        } else if ("3".equals(each.current_value)) {
                            showPauseState();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource dataSource) {
        super.setDataSource(dataSource);
        // Throws ClassCastException if the data source is not a CurtainPresenter.
        this.presenter = (CurtainPresenter) dataSource;
        Log.e(TAG, "setPresenter mCurtainPresenter = " + presenter);
    }

    @Override
    public void showPauseCommand(String code, String msg) {
        // The device replied without success, so the toast combines the command name with the
        // reply code and message.
        showShortToast(buildErrorMessage(getContext().getString(AppResources.Strings.device_curtain_command_pause), code, msg));

    }

    @Override
    public void showPauseCommandError(Throwable throwable) {
        // The request itself failed. Only the command name is shown, and the throwable is not.
        showShortToast(getString(AppResources.Strings.device_send_command_failure_format, getString(AppResources.Strings.device_curtain_command_pause)));
    }

    @Override
    public void onCommandAccepted(String code, String msg) {

    }

    @Override
    public void showCloseCommand(String code, String msg) {
        showShortToast(buildErrorMessage(getContext().getString(AppResources.Strings.device_curtain_command_close), code, msg));

    }

    @Override
    public void showCloseCommandError(Throwable throwable) {
        showShortToast(getString(AppResources.Strings.device_send_command_failure_format, getString(AppResources.Strings.device_curtain_command_close)));
    }

    @Override
    public void showOpenCommand(String code, String msg) {
        showShortToast(buildErrorMessage(getContext().getString(AppResources.Strings.device_curtain_command_open), code, msg));

    }

    @Override
    public void showOpenCommandError(Throwable throwable) {
        showShortToast(getString(AppResources.Strings.device_send_command_failure_format, getString(AppResources.Strings.device_curtain_command_open)));

    }

    @Override
    public void showOpenSuccess() {
        showOpenState();
        dismissProgressDialog();
    }

    @Override
    public void showPauseSuccess() {
        // Pause is the only success that shows a toast. Open and close show success through the
        // animation alone.
        showShortToast(getString(AppResources.Strings.device_send_command_success_format, getString(AppResources.Strings.device_curtain_command_pause)));
        showPauseState();
        dismissProgressDialog();
    }

    @Override
    public void showCloseSuccess() {
        showCloseState();
        dismissProgressDialog();
    }


    /**
     * Ids other than the three control buttons are ignored.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == AppResources.id.ctrlOpenIv) {
            presenter.openCurtain();
        } else if (viewId == AppResources.id.ctrlPauseIv) {
            presenter.pauseCurtain();
        } else if (viewId == AppResources.id.ctrlCloseIv) {
            presenter.closeCurtain();
        }
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusEvent deviceStatusEvent) {
        super.onEvent(deviceStatusEvent);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }
}
