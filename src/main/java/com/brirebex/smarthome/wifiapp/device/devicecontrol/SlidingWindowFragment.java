/*
 * Screen for a sliding window: it shows a state text and slides leftView horizontally between 0
 * and the width left over in its parent. The open, pause and close buttons reach the presenter
 * through onClick. createDataSource creates the presenter through DaggerSlidingWindowComponent,
 * and setDataSource also sets it. onViewCreated needs the presenter already set because it reads
 * the cached state. State changes arrive both from command success callbacks and from stream
 * responses, and both go through the same show state methods. The image position is held in
 * pauseTranslationX and the two animator sets, which pauseAnimation reconciles before each new
 * move.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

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
import android.widget.RelativeLayout;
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

public class SlidingWindowFragment extends AbstractDeviceTimerFragment implements SlidingWindowContract.View2 {

    public static final String TAG = SlidingWindowFragment.class.getName();

    TextView stateView;
    ImageView leftView;
    ImageView rightView;
    RelativeLayout slidingWindowLayout;

    /**
     * Package-private so SlidingWindowFragmentMembersInjector in this package can assign it;
     * setDataSource assigns it as well.
     */
    CurtainPresenter presenter;

    /**
     * The current or last open animation. pauseAnimation reads its value, cancels it and clears
     * it, so after any start call at most one of the two sets is non-null.
     */
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;

    /**
     * Last known horizontal offset of leftView in pixels; it starts at 0, the target of the close
     * animation.
     */
    private float pauseTranslationX;

    /**
     * Travel distance in pixels: 0 until measured, and never recomputed once positive.
     */
    private int maxTranslationX;

    public SlidingWindowFragment() {

    }

    /**
     * 最大动画距离
     */
    private boolean initMaxTranslation() {
        // Measures only while no distance is cached; for example, a 600 px parent and a 200 px
        // leftView give 400.
        if (maxTranslationX <= 0) {
            int parentWidth = slidingWindowLayout.getWidth();
            int selfWidth = leftView.getWidth();

            // Before layout the widths are 0, and a parent no wider than the image leaves no room
            // to move; either case makes every animation method return false without moving
            // anything.
            if (selfWidth <= 0 || parentWidth <= selfWidth) {
                return false;
            }

            maxTranslationX = parentWidth - selfWidth;
        }

        return true;
    }


    private ObjectAnimator createTranslationAnimator(View mView, float fromValue, float toValue) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mView, View.TRANSLATION_X, fromValue, toValue);

        // setAutoCancel exists only from API 18; it makes a newly started animator cancel others
        // running on the same target and property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //4.3 以上才有，避免报错
            translationAnimator.setAutoCancel(true);
        }

        return translationAnimator;
    }


    //开启开窗动画
    private boolean startOpenAnimation() {
        // pauseAnimation first freezes any move in progress and stores its position in
        // pauseTranslationX, so the new animation starts from where the image is now.
        if (!pauseAnimation()) {
            return false;
        }

        // Duration scales with the distance still to go, and full travel takes 5000 ms: with max
        // 400 and position 100, 5000 * (400 - 100) / 400 = 3750 ms.
        float duration = 5000 * (maxTranslationX - pauseTranslationX) / maxTranslationX;

        Log.e(TAG, "startOpenTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);

        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                createTranslationAnimator(leftView, pauseTranslationX, maxTranslationX)
        );
        animatorSet.setDuration((int) duration);

        openAnimatorSet = animatorSet;

        openAnimatorSet.start();

        return true;
    }


    //开启关窗动画
    private boolean startCloseAnimation() {
        if (!pauseAnimation()) {
            return false;
        }

        // Closing moves toward 0, so the time is proportional to the current offset: position 100
        // of 400 gives 1250 ms.
        float duration = 5000 * (pauseTranslationX) / maxTranslationX;

        Log.e(TAG, "startCloseTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);

        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                createTranslationAnimator(leftView, pauseTranslationX, 0f)
        );
        animatorSet.setDuration((int) duration);

        closeAnimatorSet = animatorSet;

        closeAnimatorSet.start();

        return true;
    }


    //停止当前动画
    private boolean pauseAnimation() {

        if (!initMaxTranslation()) {
            return false;
        }

        // The full distance is used only if the stored offset is negative.
        float translationX = maxTranslationX;
        if (pauseTranslationX >= 0) {
            translationX = pauseTranslationX;

            //获取后把它给清空
            pauseTranslationX = 0;
        }

        if (openAnimatorSet != null) {

            // A live animator's current value overrides the stored offset because it is where the
            // image actually is; the close set, checked next, wins if both exist.
            translationX = (float) ((ObjectAnimator) openAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();

            if (openAnimatorSet.isRunning()) {
                openAnimatorSet.cancel();
            }
            openAnimatorSet = null;
        }

        if (closeAnimatorSet != null) {

            translationX = (float) ((ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();

            if (closeAnimatorSet.isRunning()) {
                closeAnimatorSet.cancel();
            }
            closeAnimatorSet = null;
        }

        // The result becomes the start point of the next move; for example, cancelling an open
        // animation at 250 px leaves pauseTranslationX at 250.
        pauseTranslationX = translationX;

        return true;
    }

    private void showOpenState() {
        stateView.setText(AppResources.Strings.device_sliding_window_state_open);
        // The text changes even when the animation cannot start because the layout has not been
        // measured yet.
        startOpenAnimation();
    }

    private void showCloseState() {
        stateView.setText(AppResources.Strings.device_sliding_window_state_close);
        startCloseAnimation();
    }

    private void showPauseState() {
        stateView.setText(AppResources.Strings.device_sliding_window_state_pause);
        // Pause only freezes the image at its current offset; it starts no new animator.
        pauseAnimation();
    }

    public static SlidingWindowFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        // The feed id and uuid are carried in the arguments bundle under these keys.
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        SlidingWindowFragment fragment = new SlidingWindowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutIds.device_fragment_sliding_window, container, false);
    }

    @Override
    public DeviceContract.DeviceDataSource createDataSource(long feedId, String uuid) {
        // Builds a new component, passing this fragment, the feed id and the uuid to the module,
        // and injects it; this sets presenter before it is returned.
        DaggerSlidingWindowComponent.builder()
            .appComponent(getSession())
            .slidingWindowPresenterModule(new SlotModuleBase(this, feedId, uuid))
            .build()
            .inject(this);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateView = (TextView) view.findViewById(AppResources.id.stateTv);
        leftView = (ImageView) view.findViewById(AppResources.id.slidingWindowLeftIv);
        rightView = (ImageView) view.findViewById(AppResources.id.slidingWindowRightIv);
        slidingWindowLayout = (RelativeLayout) view.findViewById(AppResources.id.slidingWindowLayout);


        // All three buttons send their clicks to onClick, which picks the command from the view
        // id.
        view.findViewById(AppResources.id.ctrlOpenIv).setOnClickListener(OpenClickListener.create(this));

        view.findViewById(AppResources.id.ctrlPauseIv).setOnClickListener(PauseClickListener.create(this));

        view.findViewById(AppResources.id.ctrlCloseIv).setOnClickListener(CloseClickListener.create(this));

        //根据从设备中读回的状态刷新显示
        int state = presenter.getState();
        // Only state 1 (open) changes the display here; 0 and 2 leave the screen as inflated.
        if (state == 1) {
            showOpenState();
        }
    }

    @Override
    public void onStreamResponse(GetDeviceStreamResponse response) {
        // Unsuccessful or empty responses are ignored; in the list, only the WORK1 stream matters,
        // and null streams or streams without an id are skipped.
        if ((response.isSuccess()) && (response.result != null)) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream != null && !TextUtils.isEmpty(stream.stream_id)) {
                        if (stream.stream_id.equals(CurtainStream.WORK1.streamid())) {//刷新窗帘开合状态
                            // "2" closes, "1" opens and "3" pauses, matching the values the
                            // command suppliers send; any other value leaves the display
                            // unchanged, and a repeated WORK1 entry is applied again in list
                            // order.
                            if ("2".equals(stream.current_value)) {
                                showCloseState();
                            }else if("1".equals(stream.current_value)){
                                showOpenState();
                            }else if("3".equals(stream.current_value)){
                                showPauseState();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource dataSource) {
        super.setDataSource(dataSource);
        // The cast is unconditional, so any data source other than a CurtainPresenter throws
        // ClassCastException.
        presenter = (CurtainPresenter) dataSource;
        Log.e(TAG, "setPresenter mSlidingWindowPresenter = " + presenter);
    }

    @Override
    public void onCommandSent(String code, String msg) {

    }

    @Override
    public void showPauseSuccess() {
        // Only pause success shows a toast; open and close success update the state without one.
        showShortToast(getString(AppResources.Strings.device_send_command_success_format, getString(AppResources.Strings.device_sliding_window_command_pause)));
        showPauseState();
        hideLoading();
    }

    @Override
    public void showOpenError(String code, String msg) {
        // Server errors name the command and include its code and message, while the failure
        // handlers below name only the command and ignore the throwable.
        showShortToast(buildErrorMessage(getContext().getString(AppResources.Strings.device_sliding_window_command_open), code, msg));
    }

    @Override
    public void showOpenSuccess() {
        showOpenState();
        hideLoading();
    }

    @Override
    public void showPauseError(String code, String msg) {
        showShortToast(buildErrorMessage(getContext().getString(AppResources.Strings.device_sliding_window_command_pause), code, msg));
    }

    @Override
    public void showCloseError(String code, String msg) {
        showShortToast(buildErrorMessage(getContext().getString(AppResources.Strings.device_sliding_window_command_close), code, msg));
    }

    /**
     * Shared by the three click listeners; a view with any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.id.ctrlOpenIv) {
            presenter.openCurtain();

        } else if (id == AppResources.id.ctrlPauseIv) {
            presenter.pauseCurtain();

        } else if (id == AppResources.id.ctrlCloseIv) {
            presenter.closeCurtain();

        }
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    public void showPauseFailure(Throwable throwable) {
        showShortToast(getString(AppResources.Strings.device_send_command_failure_format, getString(AppResources.Strings.device_sliding_window_command_pause)));
    }

    @Override
    public void showCloseFailure(Throwable throwable) {
        showShortToast(getString(AppResources.Strings.device_send_command_failure_format, getString(AppResources.Strings.device_sliding_window_command_close)));
    }

    @Override
    public void showOpenFailure(Throwable throwable) {
        showShortToast(getString(AppResources.Strings.device_send_command_failure_format, getString(AppResources.Strings.device_sliding_window_command_open)));
    }

    @Override
    public void showCloseSuccess() {
        // Text and animation are updated first, then the loading indicator is hidden.
        showCloseState();
        hideLoading();
    }
}
