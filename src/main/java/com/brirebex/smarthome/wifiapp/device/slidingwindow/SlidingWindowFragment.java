/*
 * Shows and controls a sliding window device as one pane moving sideways across a track. Button
 * clicks go to the presenter, which sends open, pause or close commands and answers through the
 * view callbacks. State strings "1", "2" and "3" come from the presenter's cache, a stream query
 * or a pushed change, and map to the open, close and pause displays. Each display sets the state
 * text and animates the left image's translationX. pauseAnimators records where the pane stopped,
 * so the next animation resumes from there.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import device.stream.CurtainControl;
import contract.SlidingWindowView;

import java.util.List;

public class SlidingWindowFragment extends DeviceFragment implements SlidingWindowView {

    public static final String TAG = SlidingWindowFragment.class.getName();

    /**
     * Packs the feed id and uuid into the fragment arguments under the keys "feedId" and "uuid".
     */
    public static SlidingWindowFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SlidingWindowFragment fragment = new SlidingWindowFragment();

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Set by the component through SlidingWindowMembersInjector and again by setPresenter. It is
     * null until one of those runs, which onEvent checks for.
     */
    SlidingWindowPresenter presenter;

    TextView stateText;
    ImageView leftImage;
    ImageView rightImage;
    RelativeLayout slidingLayout;

    /**
     * Builds the component with this fragment as the view and injects the presenter field. It
     * returns that same presenter so the caller can use it as the data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        SlidingWindowComponent.builder()
                .setBaseComponent(baseAppComponent())
                .setModule(new SlidingWindowModule(this, feedId, uuid))
                .build()
                .inject(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*init view*/
        View v = inflater.inflate(LayoutRes2.device_fragment_sliding_window, container, false);
        return v;
    }

    /*===============================界面控件操作逻辑==========================================*/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateText = view.findViewById(ResourceIds.stateTv);
        leftImage = view.findViewById(ResourceIds.slidingWindowLeftIv);
        rightImage = view.findViewById(ResourceIds.slidingWindowRightIv);
        slidingLayout = view.findViewById(ResourceIds.slidingWindowLayout);

        view.findViewById(ResourceIds.ctrlOpenIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlPauseIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlCloseIv).setOnClickListener(this::onClick);

        // Applies the cached state right away. Before layout the widths are zero, so
        // computeMaxTranslationX fails and only the state text changes, with no pane movement. A
        // null or unknown state leaves the display as inflated.
        String currentState = presenter.getCurrentState();

        if ("1".equals(currentState)) {
            showOpenState(true);
        } else if ("2".equals(currentState)) {
            showCloseState();
        } else if ("3".equals(currentState)) {
            showPauseState();
        }

        View deviceLayout = view.findViewById(ResourceIds.deviceLayout);
        // Repeats the same mapping once after the first layout pass, when the widths are known and
        // the pane can be placed. Open uses zero duration here, so the pane jumps into place. The
        // listener removes itself so later layouts do not reset the pane.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String currentState = presenter.getCurrentState();
                if ("1".equals(currentState)) {
                    showOpenState(true);
                } else if ("2".equals(currentState)) {
                    showCloseState();
                } else if ("3".equals(currentState)) {
                    showPauseState();
                }
                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Routes each of the three control buttons to its presenter command; any other id is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.ctrlOpenIv) {
            presenter.openWindow();
        } else if (id == ResourceIds.ctrlPauseIv) {
            presenter.pauseWindow();
        } else if (id == ResourceIds.ctrlCloseIv) {
            presenter.closeWindow();
        }
    }

    /**
     * Keeps the base class's provider and also a typed reference; the cast throws
     * ClassCastException for any other provider type.
     */
    @Override
    public void setPresenter(DeviceDataProvider dataProvider) {
        super.setPresenter(dataProvider);
        this.presenter = (SlidingWindowPresenter) dataProvider;

        Log.e(TAG, "setPresenter mSlidingWindowPresenter = " + this.presenter);
    }

    /**
     * Success callbacks update the display first and then call the base class's refresh. Open and
     * close show no toast; pause shows a success toast.
     */
    @Override
    public void onCloseSuccess() {
        showCloseState();

        sendCommandSuccessRefrashState();
    }

    /**
     * Error callbacks turn the server code and message into text through the base class, labelled
     * with the command name.
     */
    @Override
    public void onCloseError(String code, String msg) {
        String controlString = getResources().getString(StringRes2.device_sliding_window_command_close);
        String error = getHttpResponseError(controlString, code, msg);
        showShortToast(error);
    }


    /**
     * Failure callbacks ignore the throwable and show a generic failure message formatted with the
     * command name.
     */
    @Override
    public void onCloseFailure(Throwable tr) {
        showShortToast(getString(StringRes2.device_send_command_failure_format,
                getString(StringRes2.device_sliding_window_command_close)));
    }

    @Override
    public void onOpenSuccess() {
        showOpenAnimated();

        sendCommandSuccessRefrashState();
    }

    /**
     * Opening after a command animates over time instead of jumping, unlike the first open display
     * after layout.
     */
    private void showOpenAnimated() {

        showOpenState(false);
    }

    @Override
    public void onOpenError(String code, String msg) {
        String controlString = getResources().getString(StringRes2.device_sliding_window_command_open);
        String error = getHttpResponseError(controlString, code, msg);
        showShortToast(error);
    }


    @Override
    public void onOpenFailure(Throwable tr) {
        showShortToast(getString(StringRes2.device_send_command_failure_format,
                getString(StringRes2.device_sliding_window_command_open)));
    }

    @Override
    public void onPauseSuccess() {
        showShortToast(getString(StringRes2.device_send_command_success_format,
                getString(StringRes2.device_sliding_window_command_pause)));
        showPauseState();

        sendCommandSuccessRefrashState();
    }

    @Override
    public void onPauseError(String code, String msg) {
        String controlString = getResources().getString(StringRes2.device_sliding_window_command_pause);
        String error = getHttpResponseError(controlString, code, msg);
        showShortToast(error);
    }


    @Override
    public void onPauseFailure(Throwable tr) {
        showShortToast(getString(StringRes2.device_send_command_failure_format,
                getString(StringRes2.device_sliding_window_command_pause)));
    }

    /**
     * Only a successful response with a non-empty stream list is used. Null entries and blank ids
     * are skipped, and only the entry matching CurtainControl.WORK1's stream id is mapped to a
     * display. If several entries match, each is applied in turn, so the last one decides the
     * final state.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result resultObj = response.result;
            if (resultObj == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> devices = resultObj.streams;
            if (devices == null || devices.isEmpty()) {
                return;
            }
            for (GetDeviceStreamResponse.Stream stream : devices) {
                if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                    continue;
                }

                if (stream.stream_id.equals(CurtainControl.WORK1.streamid())) {
                    if ("2".equals(stream.current_value)) {
                        showCloseState();

                    } else if ("1".equals(stream.current_value)) {
                        showOpenAnimated();

                    } else if ("3".equals(stream.current_value)) {
                        showPauseState();
                    }
                }
            }

        }
    }

    /**
     * Maps a pushed value no matter what streamId is. Unlike the display after layout, open
     * animates over time.
     */
    @Override
    public void onSteamInfoChange(String streamId, String streamValue) {
        if ("1".equals(streamValue)) {
            showOpenState(false);

        } else if ("2".equals(streamValue)) {
            showCloseState();

        } else if ("3".equals(streamValue)) {
            showPauseState();
        }
    }

    /**
     * animationImmediate true sets zero duration, so the pane jumps straight to fully open.
     */
    private void showOpenState(boolean animationImmediate) {
        stateText.setText(StringRes2.device_sliding_window_state_open);

        startOpenAnimation(animationImmediate);
    }

    private void showCloseState() {
        stateText.setText(StringRes2.device_sliding_window_state_close);

        startCloseAnimation();
    }

    /**
     * Pausing only stops the running animation and records the pane's position. The text changes
     * even if the layout has no width yet.
     */
    private void showPauseState() {
        stateText.setText(StringRes2.device_sliding_window_state_pause);

        pauseAnimators();
    }

    /**
     * Travel range of the left pane in pixels, computed once from layout widths; zero until
     * computed.
     */
    private int maxTranslationX;
    /**
     * Pane position where the last animation stopped, used as the start of the next animation.
     */
    private float pauseTranslationX;

    private ObjectAnimator createTranslationAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, from, to);
        // With auto-cancel, starting this animator cancels any other ObjectAnimator on the same
        // target and property.
        animator.setAutoCancel(true);
        return animator;
    }

    private AnimatorSet openAnimatorSet, closeAnimatorSet;


    /**
     * Returns false without animating if the track width is not yet known. Example: with
     * maxTranslationX 400 and the pane stopped at 100, the duration is 100 * 5000 / 400 = 1250 ms,
     * moving from 100 to 0.
     */
    private boolean startCloseAnimation() {
        if (!pauseAnimators()) {
            return false;
        }

        // Duration scales with the remaining distance; a full travel takes 5 seconds.
        float duration = (pauseTranslationX * 5000f) / (float) maxTranslationX;
        Log.e(TAG, "startCloseTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator closeLeftAnimator = createTranslationAnimator(leftImage, pauseTranslationX, 0f);
        animatorSet.playTogether(closeLeftAnimator);
        animatorSet.setDuration((int) duration);
        closeAnimatorSet = animatorSet;
        animatorSet.start();

        return true;
    }


    /**
     * Example: with maxTranslationX 400 and the pane stopped at 100, the duration is (400 - 100) *
     * 5000 / 400 = 3750 ms, moving from 100 to 400. From 400 the duration is 0 ms.
     */
    private boolean startOpenAnimation(boolean animationImmediate) {
        if (!pauseAnimators()) {
            return false;
        }

        // Duration scales with the remaining distance; a full travel takes 5 seconds.
        float duration = ((maxTranslationX - pauseTranslationX) * 5000f) / (float) maxTranslationX;
        Log.e(TAG, "startOpenTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator openLeftAnimator = createTranslationAnimator(leftImage, pauseTranslationX, maxTranslationX);
        animatorSet.playTogether(openLeftAnimator);

        if (animationImmediate) {
            animatorSet.setDuration(0);
        } else {
            animatorSet.setDuration((int) duration);
        }

        openAnimatorSet = animatorSet;

        animatorSet.start();

        return true;
    }

    // Stops any running animation and remembers the left pane's current translation.
    private boolean pauseAnimators() {
        // Nothing can be measured before layout, so this returns false and leaves the stored
        // position untouched.
        if (!computeMaxTranslationX()) {
            return false;
        }

        // Starts from the last recorded position and clears the field. A value read from an
        // animator below replaces it.
        float mPauseTranslationX = maxTranslationX;
        if (pauseTranslationX >= 0) {
            mPauseTranslationX = pauseTranslationX;
            pauseTranslationX = 0.0f;
        }

        if (openAnimatorSet != null) {
            // The animated value is read before cancelling, so the pane's current position becomes
            // the next starting point, even mid-travel. The first child is the single translation
            // animator added by the start methods.
            mPauseTranslationX = (float) ((ObjectAnimator) openAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();
            if (openAnimatorSet.isRunning()) {
                openAnimatorSet.cancel();
            }
            openAnimatorSet = null;
        }

        // Same for a close animation. The start methods clear both sets before creating one, so at
        // most one of them is set here.
        if (closeAnimatorSet != null) {
            mPauseTranslationX = (float) ((ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();
            if (closeAnimatorSet.isRunning()) {
                closeAnimatorSet.cancel();
            }
            closeAnimatorSet = null;
        }

        pauseTranslationX = mPauseTranslationX;

        return true;
    }

    /**
     * Keeps the result once it is positive. Example: a 600 px layout with a 200 px icon gives 400.
     * An icon of zero width, or one as wide as the layout, returns false so callers skip
     * animating.
     */
    private boolean computeMaxTranslationX() {
        if (maxTranslationX > 0) {
            return true;
        }

        int layoutWidth = slidingLayout.getWidth();
        int iconWidth = leftImage.getWidth();
        if (iconWidth <= 0 || layoutWidth <= iconWidth) {
            return false;
        }
        maxTranslationX = layoutWidth - iconWidth;
        return true;

    }

    /*===============================接收通信平台数据==========================================*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy set the period in which the @Subscribe
        // methods below get bus events.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage response) {
        // Bus messages can arrive before injection. Without a presenter there is no feed id to
        // pass on, so the message is dropped.
        if (presenter == null) return;
        super.onEvent(presenter.getFeedId(), response);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerDeleteSuccessEvent response){
        super.onEvent(response);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent response){
        super.onEvent(response);
    }
}
