/*
 * Shows a roller shutter control screen whose image is scaled vertically to show the shutter's
 * position, with a text naming its state. Button taps and streamed reports both lead to the same
 * three state methods. Each sets the text and starts a scale animation from wherever the previous
 * one stopped. resetAnimators is the shared step that hands position from one animation to the
 * next: it cancels any animator and leaves the scale it reached in the scaleY field. The uuid from
 * the arguments must be set before the online check and the presenter calls use it.
 */
package com.brirebex.offlinegateway.fragment;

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
import app.gateway.control.WorkPresenter;
import app.gateway.control.WorkView;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

public class OfflineRollerShuttersFragment extends OfflineDeviceFragment implements WorkView {

    public static final String TAG3 = OfflineRollerShuttersFragment.class.getName();

    /**
     * Last streamed state code, kept so the first-layout listener can draw it if it arrived before
     * the views were bound.
     */
    private String streamState;
    private ImageView rollerImage;
    private TextView stateText;

    /**
     * Created in onCreateView with this fragment as its view; onClick sends the control commands
     * through it.
     */
    private WorkPresenter presenter;

    /**
     * After a start method runs at most one of these is non-null, since each start method resets
     * both before creating its own.
     */
    private ObjectAnimator openAnimator, closeAnimator;
    // scaleY
    private float scaleY;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The uuid is read here, before requestDeviceInfo and before any click or stream handler
        // can use it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString("uuid");
        }

        requestDeviceInfo();

        presenter = new WorkPresenter(this);

        return inflater.inflate(LayoutIds.offline_device_fragment_roller_shutters, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.stateText = view.findViewById(ResourceIds.stateTv);
        // The timer row of the shared layout is hidden but still takes part in layout, so the
        // other views keep their places.
        view.findViewById(ResourceIds.setTimerLayout).setVisibility(View.INVISIBLE);

        this.rollerImage = view.findViewById(ResourceIds.rollerShuttersIv);
        // All three buttons share onClick, which branches on the clicked view's id.
        view.findViewById(ResourceIds.ctrlOpenIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlPauseIv).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.ctrlCloseIv).setOnClickListener(this::onClick);


        //首次获取需要展示的样子
        View deviceLayout = view.findViewById(ResourceIds.deviceLayout);
        // Runs once after the first layout, then removes itself. A state is drawn here only if it
        // arrived before this point. Later stream values are shown by onSteamInfoChange.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // 卷帘门动作: 开 1, 关 2, 停止 3
                if ("1".equals(streamState)) {
                    showOpened();
                } else if ("2".equals(streamState)) {
                    showClosed();
                } else if ("3".equals(streamState)) {
                    showPaused();
                }

                // Removing the listener inside its own callback keeps later layouts from redrawing
                // the initial state and restarting an animation over one in progress.
                deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Each branch updates the screen first and then sends the command, so the image reacts before
     * the device does. Open calls setWorkOff, pause calls setWorkAuto and close calls setWorkOn.
     */
    public void onClick(View v) {

        // An offline device gets only a toast; neither the screen nor the presenter is touched.
        if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
            showShortToast("设备不在线");
            return;
        }

        int id = v.getId();
        if (id == ResourceIds.ctrlOpenIv) {
            showOpened();
            presenter.setWorkOff(uuid, getContext());

        } else if (id == ResourceIds.ctrlPauseIv) {
            showPaused();
            presenter.setWorkAuto(uuid, getContext());

        } else if (id == ResourceIds.ctrlCloseIv) {
            showClosed();
            presenter.setWorkOn(uuid, getContext());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering in onCreate and unregistering in onDestroy ties bus delivery to the
        // fragment's whole life, not just to its view's.
        super.onCreate(savedInstanceState);
        // 注册事件
        RxBusUtils.register2(this);

    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 设备上报信息回调
     *
     * @param event 设备上报信息
     */
    @Override
    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        // Overridden only so the method on the registered object carries @Subscribe; the handling
        // itself stays in the parent.
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSteamInfoChange(String streamId, String msg) {
        // Records the value for the first-layout listener, and shows it at once when the view
        // exists.
        this.streamState = msg;
        // Until onViewCreated binds the views, the state methods would have no text view to write
        // to, so the method stops after storing the code.
        if (stateText == null) {
            return;
        }
        // 卷帘门动作: 开 1, 关 2, 停止 3
        if ("1".equals(msg)) {
            showOpened();
        } else if ("2".equals(msg)) {
            showClosed();
        } else if ("3".equals(msg)) {
            showPaused();
        }
    }

    @Override
    public void onAliasInfoChange(String streamId, String msg) {

    }

    /**
     * 卷帘门完全打开
     */
    private void showOpened() {
        // Always the timed path, so the image runs from its current scale down to 0.25 instead of
        // jumping there.
        showOpening(false);
    }

    /**
     * 暂停
     */
    private void showPaused() {
        stateText.setText(StringResources.device_roller_shutters_state_pause);
        // Pausing only cancels animations. A cancelled animator leaves the view at the scale it
        // had reached, and resetAnimators stores that scale in scaleY.
        resetAnimators();
    }

    /**
     * 打开动画
     *
     * @param immediately 是否立即显示打开完成后的结果
     */
    private void showOpening(boolean immediately) {
        stateText.setText(StringResources.device_roller_shutters_state_open);
        startOpenAnimation(immediately);
    }

    /**
     * 关闭动画
     */
    private void showClosed() {
        stateText.setText(StringResources.device_roller_shutters_state_close);
        startCloseAnimation();
    }

    /**
     * 重置scaleY，以及动画器
     *
     * @return 当前scaleY
     */
    private float resetAnimators() {

        //totalScaleY = 1F；markerScaleY ＝ 0.25F；currentScaleY（0～totalScaleY）
        float currentScaleY = scaleY;
        // 当前高度不低于 markerScaleY：字段重置为 0，当前值保留
        if (currentScaleY >= 0.25F) {
            // A scale at or above 0.25 is kept as the starting point. The field's default 0, or
            // any lower value, is replaced by 1, the scale the close animation ends at. Example:
            // on the first call scaleY is 0 and there are no animators, so the result is 1.
            this.scaleY = 0F;
        } else {
            // 否则，重置为 totalScaleY（表示全部打开）
            currentScaleY = 1F;
        }

        // 取消开启中动画
        if (this.openAnimator != null) {
            // An animator's last value wins over the stored scale, so the next animation starts
            // exactly where this one stopped. Example: an open animation cancelled halfway from 1
            // toward 0.25 gives 0.625.
            currentScaleY = (float) this.openAnimator.getAnimatedValue();
            if (this.openAnimator.isRunning()) {
                this.openAnimator.cancel();
            }
            this.openAnimator = null;
        }

        // 取消关闭中动画
        if (this.closeAnimator != null) {
            currentScaleY = (float) this.closeAnimator.getAnimatedValue();
            if (this.closeAnimator.isRunning()) {
                this.closeAnimator.cancel();
            }
            this.closeAnimator = null;
        }

        // Storing the result keeps scaleY in step with the view after the animators are dropped,
        // so a later reset with no animator still starts from here.
        this.scaleY = currentScaleY;

        return currentScaleY;
    }

    // the rollerScreen scale animation
    private void startOpenAnimation(boolean immediately) {
        float currentScaleY = resetAnimators();
        float markerScaleY = 0.25F;
        float totalScaleY = 1F;

        // assume totalScaleY，给它一个时间
        int totalDuration = 5000;

        // ( currentScaleY - markerScaleY ) / ( totalScaleY - markerScaleY ) * totalDuration
        float duration = totalDuration * (currentScaleY - markerScaleY) / (totalScaleY - markerScaleY);
        // Duration is proportional to the distance left down to 0.25, at 5000 ms for the full 0.75
        // span. From 1 it is 5000 ms, from 0.625 it is 2500 ms, and at 0.25 it is 0.
        Log.e(TAG3, "startOpenScaleAnimatorSet scaleY:" + currentScaleY + ",duration:" + duration);
        this.openAnimator = createScaleAnimator(rollerImage, 1F, currentScaleY, markerScaleY);

        // 立即显示打开后的结果
        if (immediately) {

            // A zero duration jumps straight to 0.25. showOpened passes false, so it takes the
            // timed branch.
            this.openAnimator.setDuration(0);

        } else {

            this.openAnimator.setDuration((int) duration);
        }

        this.openAnimator.start();
    }

    // the rollerScreen scale animation
    private void startCloseAnimation() {
        float currentScaleY = resetAnimators();
        float totalScaleY = 1F;

        // assume totalScaleY，给它一个时间
        int totalDuration = 5000;
        // Mirrors the open timing, measured as the distance still to go up to 1. From 0.25 it
        // takes 5000 ms, from 0.625 it takes 2500 ms, and from 1 it takes 0.
        float duration = totalDuration * (totalScaleY - currentScaleY) / (totalScaleY - 0.25F);

        Log.e(TAG3, "startCloseScaleAnimatorSet scaleY:" + currentScaleY + ",duration:" + duration);

        this.closeAnimator = createScaleAnimator(rollerImage, 1F, currentScaleY, totalScaleY);
        this.closeAnimator.setDuration((int) duration);
        this.closeAnimator.start();

    }


    private ObjectAnimator createScaleAnimator(View view, float pivotY, float fromY, float toY) {

        // Pivot values are in pixels, so 1 puts the pivot one pixel below the top edge and the
        // image grows or shrinks downward from there.
        view.setPivotY(pivotY);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, fromY, toY);
        // With auto-cancel, starting this animator cancels any other running ObjectAnimator on the
        // same view and property.
        scaleY.setAutoCancel(true);

        return scaleY;
    }

    /**
     * feedId is stored in the arguments, but onCreateView reads back only uuid.
     */
    public static OfflineRollerShuttersFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineRollerShuttersFragment fragment = new OfflineRollerShuttersFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
