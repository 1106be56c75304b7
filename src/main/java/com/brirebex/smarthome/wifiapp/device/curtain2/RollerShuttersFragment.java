/*
 * Shows a roller-shutter device. Three buttons send open, pause and close through the presenter,
 * and a text label plus a vertical scale animation of the shutter image show the state. State
 * arrives either from command results reported through the view callbacks or from stream responses
 * carrying the WORK1 value. The open animation shrinks the image toward a scale of 0.25 and the
 * close animation grows it back to 1. Both resume from wherever the last animation or pause left
 * off, tracked through lastScale and the two animator fields.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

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
import com.brirebex.smarthome.device.stream.CurtainStream;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

public class RollerShuttersFragment extends AbstractDeviceTimerFragment implements CurtainContract.View{

    public static final String TAG = RollerShuttersFragment.class.getName();

    /**
     * Set by the component's members injector during createPresenter and again by setDataSource;
     * onViewCreated and onClick assume it is non-null.
     */
    CurtainPresenter presenter;

    TextView stateTextView;
    ImageView rollerShuttersImageView;
    /**
     * Scale at which the image last stopped; it is zero until resolveScale first runs, and values
     * below 0.25 count as unset.
     */
    private float lastScale;

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource presenter) {
        super.setDataSource(presenter);
        // The cast throws ClassCastException for any other data source type.
        this.presenter = (CurtainPresenter) presenter;
        Log.e(TAG, "setPresenter mSlidingWindowPresenter = " + this.presenter);
    }

    @Override
    public DeviceContract.DeviceDataSource createPresenter(long deviceId, String deviceKey) {
        // Builds a fresh component with this fragment as the view; inject assigns presenter as a
        // side effect, which is why the field is returned afterwards.
        DaggerRollerShuttersComponent.builder()
                .appComponent(getSession())
                .rollerShuttersPresenterModule(new RollerShuttersPresenterModule(this, deviceId, deviceKey))
                .build().inject(this);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutIds.device_fragment_roller_shutters, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the event bus so the @Subscribe handlers below receive device status and
        // timer events.
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateTextView = (TextView) view.findViewById(AppResources.Ids.stateTv);
        rollerShuttersImageView = (ImageView) view.findViewById(AppResources.Ids.rollerShuttersIv);
        view.findViewById(AppResources.Ids.ctrlOpenIv).setOnClickListener(v-> onClick(v));
        view.findViewById(AppResources.Ids.ctrlPauseIv).setOnClickListener(v-> onClick(v));
        view.findViewById(AppResources.Ids.ctrlCloseIv).setOnClickListener(v-> onClick(v));
        // 1: 打开
        if (presenter.getCurrentState() == 1) {
            showOpenState();
        }
    }

    @Override
    public void onStreamResponse(GetDeviceStreamResponse response) {
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streamList = response.result.streams;
            if (streamList != null && !streamList.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streamList) {
                    if (stream != null && !TextUtils.isEmpty(stream.stream_id)) {
                        if (stream.stream_id.equals(CurtainStream.WORK1.streamid()) ) {
                            if ("2".equals(stream.current_value)) {
                                /** 关闭 */
                                showCloseState();
                            } else if ("1".equals(stream.current_value)) {
                                /** 打开 */
                                showOpenState();
                            } else if ("3".equals(stream.current_value)) {
                                /** 暂停 */
                                showPauseState();
                            }
                        }
                    }
                }
            }
        }
    }

    private ObjectAnimator openAnimator;

    private void startOpenAnimation(){
        float scaleY = resolveScale();
        // Full travel from 1 to 0.25 takes 5000 ms, so the duration scales with the distance left:
        // from 1 it is 5000 ms, from 0.625 it is 0.375 * 5000 / 0.75 = 2500 ms.
        float duration = (scaleY - 0.25f) * 5000 / 0.75f;
        Log.e(TAG, "startOpenScaleAnimatorSet scaleY:" + scaleY + ",duration:" + duration);
        ObjectAnimator animator1 = createScaleAnimator(rollerShuttersImageView, 1f, scaleY, 0.25f);
        animator1.setDuration((int) duration);
        openAnimator = animator1;
        openAnimator.start();
    }

    /**
     * pivotY is in pixels, so 1f keeps the top edge almost fixed and the bottom edge moves as the
     * scale changes.
     */
    private ObjectAnimator createScaleAnimator(View target, float pivotY, float scaleY1, float scaleY2) {
        target.setPivotY(pivotY);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, View.SCALE_Y, scaleY1, scaleY2);
        //setAutoCancel(boolean)方法需要在API Level 18及以上
        if (Build.VERSION.SDK_INT >= 18) {
            animator1.setAutoCancel(true);
        }
        return animator1;
    }

    private ObjectAnimator closeAnimator;
    private void startCloseAnimation(){
        float scaleY = resolveScale();
        // Mirrors the open timing: from 0.25 the close takes 5000 ms, and from 0.625 it takes
        // 0.375 * 5000 / 0.75 = 2500 ms.
        float duration = (1 - scaleY) * 5000 / 0.75f;
        Log.e(TAG, "startCloseScaleAnimatorSet scaleY:" + scaleY + ",duration:" + duration);
        ObjectAnimator animator1 = createScaleAnimator(rollerShuttersImageView, 1f, scaleY, 1f);
        animator1.setDuration((int) duration);
        closeAnimator = animator1;
        closeAnimator.start();
    }

    /**
     * Finds the scale the next animation starts from and stops any running animation. It starts at
     * 1 and takes lastScale if that is at least 0.25. The current value of an open or close
     * animator, if one exists, overrides that, and the animator is cancelled and dropped. The
     * result is stored back in lastScale, so a pause freezes the position for the next command.
     */
    private float resolveScale() {
        //获取当前停止时的状态
        float cscaleY = 1f;
        if (lastScale >= 0.25f) {
            cscaleY = lastScale;
            lastScale = 0;
        }

        if (openAnimator != null) {
            // Read before cancelling so the position reached so far is captured.
            cscaleY = (float) openAnimator.getAnimatedValue();
            if (openAnimator.isRunning()) {
                openAnimator.cancel();
            }
            openAnimator = null;
        }

        if (closeAnimator != null) {
            // If both animators are set, the close animator's value wins because it is read last.
            cscaleY = (float) closeAnimator.getAnimatedValue();
            if (closeAnimator.isRunning()) {
                closeAnimator.cancel();
            }
            closeAnimator = null;
        }

        lastScale = cscaleY;

        return cscaleY;
    }

    private void showOpenState() {
        stateTextView.setText(AppResources.Strings.device_roller_shutters_state_open);
        startOpenAnimation();
    }

    private void showCloseState() {
        stateTextView.setText(AppResources.Strings.device_roller_shutters_state_close);
        startCloseAnimation();
    }

    private void showPauseState() {
        stateTextView.setText(AppResources.Strings.device_roller_shutters_state_pause);
        //获取当前停止时的状态
        resolveScale();
    }

    /**
     * Open and close successes show no toast; the new label and animation are the feedback.
     */
    @Override
    public void showOpenSucceeded() {
        showOpenState();
        hideLoading();
    }

    @Override
    public void showOpenFailed(String code, String errCode) {
        // The response code and message go into the toast through buildErrorMessage.
        showShortToast(buildErrorMessage(
                getActivity().getString(AppResources.Strings.device_roller_shutters_command_open), code, errCode));
    }

    @Override
    public void showOpenError(Throwable e) {
        // The Throwable is not shown; the toast only names the command that failed.
        showShortToast(getString(
                AppResources.Strings.device_send_command_failure_format,
                getString(AppResources.Strings.device_roller_shutters_command_open)));
    }

    @Override
    public void showPauseSucceeded() {
        showShortToast(getString(
                AppResources.Strings.device_send_command_success_format,
                getString(AppResources.Strings.device_roller_shutters_command_pause)));
        showPauseState();
        hideLoading();
    }

    @Override
    public void showPauseFailed(String code, String errCode) {
        showShortToast(buildErrorMessage(
                getActivity().getString(AppResources.Strings.device_roller_shutters_command_pause), code, errCode));
    }

    @Override
    public void showPauseError(Throwable e) {
        showShortToast(getString(
                AppResources.Strings.device_send_command_failure_format,
                getString(AppResources.Strings.device_roller_shutters_command_pause)));
    }

    @Override
    public void showCloseSucceeded() {
        showCloseState();
        hideLoading();
    }

    @Override
    public void showCloseFailed(String code, String errCode) {
        showShortToast(buildErrorMessage(
                getActivity().getString(AppResources.Strings.device_roller_shutters_command_close), code, errCode));
    }

    @Override
    public void showCloseError(Throwable e) {
        showShortToast(getString(
                AppResources.Strings.device_send_command_failure_format,
                getString(AppResources.Strings.device_roller_shutters_command_close)));
    }

    @Override
    public void onCommandSent(String code, String message) {

    }

    /**
     * Dispatches by view id to the matching presenter command; clicks from any other view are
     * ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.Ids.ctrlOpenIv) {
            presenter.openCurtain();

        } else if (id == AppResources.Ids.ctrlPauseIv) {
            presenter.pauseCurtain();

        } else if (id == AppResources.Ids.ctrlCloseIv) {
            presenter.closeCurtain();

        }
    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    /**
     * Stores the device id under "feedId" and the key under "uuid" in the fragment's arguments.
     */
    public static RollerShuttersFragment newInstance(long deviceId, String deviceKey) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", deviceId);
        bundle.putString("uuid", deviceKey);
        RollerShuttersFragment fragment = new RollerShuttersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
