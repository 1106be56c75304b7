/*
 * Shows and controls a curtain device: it reads a feed id and UUID from the launching intent, gets
 * a CurtainPresenter through DaggerCurtainComponent, and forwards open, pause and close taps to
 * it. The curtain position is drawn by scaling two image views horizontally between 1.0 (closed)
 * and 0.25 (open). Every state change goes through cancelAnimatorSets, so a new animation starts
 * from wherever the previous one stopped. State comes from the presenter's work status at startup,
 * a device-stream request, presenter success callbacks and RxBus messages, all mapped the same
 * way: "1" open, "2" closed, "3" paused.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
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

import curtain.CurtainPresenter;
import curtain.CurtainView;

import device.stream.CurtainStream;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

public class CurtainActivity extends RsdRxSupportActivity implements CurtainView {

  public static final String TAG = CurtainActivity.class.getSimpleName();

  CurtainPresenter presenter;
  DeviceSettingsPresenter controller;

  @BindView(R.id.curtainLeftIv) ImageView curtainLeftIv;
  @BindView(R.id.curtainRightIv) ImageView curtainRightIv;
  @BindView(R.id.topBar) QMUITopBarLayout topBar;
  @BindView(R.id.stateTv) TextView stateTv;

  @BindView(R.id.ctrlOpenLayout) ViewGroup ctrlOpenLayout;
  @BindView(R.id.ctrlPauseLayout) ViewGroup ctrlPauseLayout;
  @BindView(R.id.ctrlCloseLayout) ViewGroup ctrlCloseLayout;

  private Long feedId;
  private String uuid;
  private UUIDA uuidA;
  private DeviceUUIDInfo deviceInfo;

  private AnimatorSet openAnimatorSet;
  private AnimatorSet closeAnimatorSet;
  /**
   * The scale carried between animation changes; the initial 0 is treated by cancelAnimatorSets as
   * fully closed (1.0).
   */
  private float currentScale;

  /**
   * Returns false without starting anything when context is null or not an Activity; otherwise
   * passes feedId and uuid as the extras that initIntent reads back.
   */
  public static boolean launch(@Nullable Context context, Long feedId, String uuid) {
    if (!(context instanceof Activity)) {
      return false;
    }
    Intent i = new Intent(context, CurtainActivity.class);
    i.putExtra("feedId", feedId);
    i.putExtra("uuid", uuid);
    context.startActivity(i);
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without valid extras and a cached device the activity finishes before injection, view
    // binding and RxBus registration, since the later steps dereference presenter and deviceInfo.
    if (!initIntent()) {
      finish();
      return;
    }

    initInject(feedId, uuid);

    ActivityTracker.track(this);

    RxBusUtils.register2(this);

    StatusBarHelper.apply(this);

    setContentView(R.layout.activity_curtain);

    // ButterKnife.bind needs the inflated layout, so it must follow setContentView, and initView
    // needs the views it binds.
    ButterKnife.bind(this);

    controller = new DeviceSettingsPresenter(this, feedId, uuid);

    // Snapshot errors are only logged; the screen keeps whatever state initView showed.
    presenter.getDeviceStream().subscribe(this::onDeviceStreamResponse,
      CurtainActivity::logDeviceSnapshotError);

    initView();
  }

  @Override
  protected void onDestroy() {
    RxBusUtils.unregister2(this);
    super.onDestroy();
  }

  private void initInject(long feedId, String uuid) {
    // Builds the curtain component from the app's user API component and a CurtainModule holding
    // this view, the feed id and the UUID, then injects this activity.
    DaggerCurtainComponent.builder()
      .appComponent(AppApplication.getInstance().getUserApi())
      .curtainModule(new CurtainModule(this, feedId, uuid))
      .build()
      .injectActivity(this);
  }

  /**
   * Succeeds only when the uuid extra exists, is non-empty, parses with UUIDA.getUuidA and matches
   * a device in the app device cache; a missing feedId extra reads as 0.
   */
  private boolean initIntent() {
    Intent intent = getIntent();
    if(intent == null){
      return false;
    }
    Bundle bundle = intent.getExtras();
    if(bundle == null){
      return false;
    }

    if (!bundle.containsKey("uuid")) {
      return false;
    }
    feedId = bundle.getLong("feedId");
    uuid = bundle.getString("uuid");

    if (TextUtils.isEmpty(uuid)) {
      return false;
    }

    uuidA = UUIDA.getUuidA(uuid);
    if (uuidA == null) {
      return false;
    }

    deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
    return deviceInfo != null;
  }

  private void initView() {
    topBar.setTitle(deviceInfo.deviceName());
    topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.layout_back).setOnClickListener(v -> onBackPressed());
    topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(v -> controller.showDeviceMenu(v));

    ctrlOpenLayout.setOnClickListener(this::onClick);
    ctrlPauseLayout.setOnClickListener(this::onClick);
    ctrlCloseLayout.setOnClickListener(this::onClick);

    // Open is applied instantly so the screen starts in place instead of animating from closed;
    // any other code leaves the layout's default look.
    String status = presenter.getWorkStatus();
    if("1".equals(status)){
      showOpenState(true);
    }else if("2".equals(status)) {
      showClosedState();
    }else if("3".equals(status)){
      showPausedState();
    }

    View root = findViewById(R.id.deviceLayout);
    // Reapplies the same state once after the first layout pass. The right curtain's pivot comes
    // from curtainLeftIv's measured width, which is 0 before layout. The listener removes itself,
    // so it runs only once.
    root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        String status = presenter.getWorkStatus();
        if("1".equals(status)){
          showOpenState(true);
        }else if("2".equals(status)) {
          showClosedState();
        }else if("3".equals(status)){
          showPausedState();
        }
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  /**
   * Dispatches by view id; a tap does not change the visible state itself, which waits for the
   * presenter's success callback or a device message.
   */
  public void onClick(View v) {
    final int id = v.getId();
    if (id == R.id.ctrlOpenLayout) {
      presenter.open();

    } else if (id == R.id.ctrlPauseLayout) {
      presenter.stop();

    } else if (id == R.id.ctrlCloseLayout) {
      presenter.close();
    }

  }

  @Override
  public void onOpenSuccess() {
    // A confirmed open animates from the current scale, unlike the instant open used at startup.
    showOpenedState();
  }

  @Override
  public void onOpenError(Throwable errorMessage) {
    // Exceptions get a generic server-error toast, while the matching failure callback shows text
    // built from the server's code and message; close and stop follow the same pattern.
    ToastUtils.showRes(this, R.string.server_error);
  }

  @Override
  public void onOpenFailure(String code, String message) {
    ToastUtils.showText(this, getHttpResponseError(code, message));
  }

  @Override
  public void onCloseSuccess() {
    showClosedState();
  }

  @Override
  public void onCloseError(Throwable errorMessage) {
    ToastUtils.showRes(this, R.string.server_error);
  }

  @Override
  public void onCloseFailure(String code, String message) {
    ToastUtils.showText(this, getHttpResponseError(code, message));
  }

  @Override
  public void onStopSuccess() {
    showPausedState();
  }

  @Override
  public void onStopError(Throwable errorMessage) {
    ToastUtils.showRes(this, R.string.server_error);
  }

  @Override
  public void onStopFailure(String code, String message) {
    ToastUtils.showText(this, getHttpResponseError(code, message));
  }

  private void showClosedState() {
    stateTv.setText(R.string.device_curtain_state_close);
    startCloseAnimation();
  }

  private void showOpenedState() {
    showOpenState(false);
  }

  private void showOpenState(boolean instantly) {
    stateTv.setText(R.string.device_curtain_state_open);
    startOpenAnimation(instantly);
  }

  private void showPausedState() {
    stateTv.setText(R.string.device_curtain_state_pause);
    cancelAnimatorSets();
  }

  /**
   * Works out the scale the next animation starts from and stops any current one. The stored scale
   * is kept if it is at least 0.25; otherwise 1.0 is used, so the initial 0 becomes fully closed.
   * An existing open or close set overrides this with its left-curtain animator's current value,
   * which a finished set still holds, for example 0.25 after a completed open. Both sets are
   * dropped and the result is stored in currentScale.
   */
  private float cancelAnimatorSets() {
    float currentScaleX = currentScale;
    if (currentScaleX >= 0.25f) {
      currentScale = 0f;
    } else {
      currentScaleX = 1f;
    }
    if (openAnimatorSet != null) {
      currentScaleX = (float) ((ObjectAnimator) openAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();
      if (openAnimatorSet.isRunning()) {
        openAnimatorSet.cancel();
      }
      openAnimatorSet = null;
    }

    if (closeAnimatorSet != null) {
      currentScaleX = (float) ((ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();
      if (closeAnimatorSet.isRunning()) {
        closeAnimatorSet.cancel();
      }
      closeAnimatorSet = null;
    }
    currentScale = currentScaleX;
    return currentScaleX;
  }

  private void startCloseAnimation() {
    float currentScaleX = cancelAnimatorSets();

    // Duration scales with the distance left to 1.0, so a full close from 0.25 takes 5000 ms; from
    // 0.5 it is (1 - 0.5) * 5000 / 0.75 ≈ 3333 ms, truncated to int.
    float duration = (1.0f - currentScaleX) * 5000f / 0.75f;//持续5s，0.5=5000*（1-0.5）/0.75
    Log.e(TAG, "startCloseScaleAnimatorSet scaleX:" + currentScaleX + ",duration:" + duration);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      createScaleAnimator(curtainLeftIv, 1.0f, currentScaleX, 1.0f),
      createScaleAnimator(curtainRightIv, curtainLeftIv.getMeasuredWidth(), currentScaleX, 1.0f)
    );
    set.setDuration((int) duration);
    closeAnimatorSet = set;
    set.start();
  }

  private void startOpenAnimation(boolean instantly) {
    float currentScaleX = cancelAnimatorSets();

    // Uses the same rate toward 0.25, so a full open from 1.0 takes 5000 ms and an open from 0.5
    // takes (0.5 - 0.25) * 5000 / 0.75 ≈ 1666 ms; instantly replaces this with 0.
    float duration = (currentScaleX - 0.25f) * 5000f / 0.75f;//持续5s，0.5=5000*（0.5-0.25）/0.75
    Log.e(TAG, "startOpenScaleAnimatorSet scaleX:" + currentScaleX + ",duration:" + duration);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      createScaleAnimator(curtainLeftIv, 1.0f, currentScaleX, 0.25f),
      createScaleAnimator(curtainRightIv, curtainLeftIv.getMeasuredWidth(), currentScaleX, 0.25f)
    );
    if (instantly) {
      set.setDuration(0);
    } else {
      set.setDuration((int) duration);
    }
    openAnimatorSet = set;
    set.start();
  }

  /**
   * Sets the pivot before animating so that x position stays fixed while the view scales: the left
   * curtain pivots at x = 1 and the right one at the left curtain's measured width. setAutoCancel
   * makes a later animator on the same view and property cancel this one.
   */
  private ObjectAnimator createScaleAnimator(View target, float pivotX, float... scaleX) {
    target.setPivotX(pivotX);
    ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.SCALE_X, scaleX);
    animator.setAutoCancel(true);
    return animator;
  }

  /**
   * Keeps the title in step with a rename and also updates the cached DeviceUUIDInfo's name.
   */
  @Subscribe
  public void onEvent(DeviceRenameEvent event) {
    if (event == null) {
      return;
    }
    if (event.deviceName != null && deviceInfo != null) {
      deviceInfo.deviceName = event.deviceName;
      topBar.setTitle(deviceInfo.deviceName());
    }
  }

  @Subscribe
  public void onEvent(DeviceDisbindEvent event) {
    // Closes the screen when the unbound device's id matches this one.
    if (!TextUtils.isEmpty(event.deviceId) && event.deviceId.equals(deviceInfo.getDeviceId())) {
      finish();
    }
  }

  @Subscribe
  public void onEvent(TransmissionStringMessage event) {
    if (event == null) {
      return;
    }
    // Drops messages that lack device or stream data, and messages for other feeds.
    if (event.data == null || event.data.device == null || event.data.streams == null) {
      return;
    }
    if (event.data.device.feed_id != feedId) {
      return;
    }
    for (TransmissionStringMessage.Streams stream : event.data.streams) {
      if (stream == null || TextUtils.isEmpty(stream.stream_id) || stream.datapoints == null) {
        continue;
      }
      // The value shown comes from the device repository's current status for this feed and stream
      // id, not from the message's datapoints; streams with no repository value are skipped.
      DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, stream.stream_id);
      if (propertyValue == null) {
        continue;
      }
      onStreamValueChanged(propertyValue.name, propertyValue.value);
    }
  }

  private void onDeviceStreamResponse(GetDeviceStreamResponse response) {
    if (!response.isSuccess()) {
      return;
    }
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
      // Only the WORK1 stream drives the display, and an open value here animates, unlike the
      // startup pass.
      if (stream.stream_id.equals(CurtainStream.WORK1.streamid())) {
        if ("2".equals(stream.current_value)) {
          showClosedState();
        } else if ("1".equals(stream.current_value)) {
          showOpenedState();
        } else if ("3".equals(stream.current_value)) {
          showPausedState();
        }
        continue;
      }
    }
  }

  private static void logDeviceSnapshotError(Throwable ignore) {
    Log.e(TAG, "获取设备快照失败");
  }

  /**
   * Acts on the value alone: "1" animates open, "2" closed and "3" paused, and any other value
   * changes nothing.
   */
  private void onStreamValueChanged(String streamId, String current_value) {
    if ("1".equals(current_value)) {
      showOpenedState();

    } else if ("2".equals(current_value)) {
      showClosedState();
    } else if ("3".equals(current_value)) {
      showPausedState();
    }
  }

  private DeviceRepository baseAppDevicesInterface() {
    return AppApplication.getInstance().getDeviceCache();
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

  @NonNull
  @Override
  public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
    // Observables composed with this transformer stop when the activity reaches DESTROY.
    return bindUntilEvent(ActivityEvent.DESTROY);
  }

}
