/*
 * Walks the user through confirming one newly joined sub-device on a feed, reading the device ids
 * from the launching intent and running a 100-second countdown. Tapping the status image sends a
 * test command so the user can see whether the device reacts. The confirm button gets a uuid,
 * either the passed bindUuid or one the server assigns, and then checks admin binding or sends a
 * confirm=1 command. Success arrives either through the admin check or through a matching
 * SubDeviceListChangeMessage, and both open the center activity. Timeout or cancel leads to a
 * retry dialog that sends confirm=0. The shared finished flag records that an exit path has
 * already reported or succeeded, so onDestroy posts a failure ConfirmDeviceEvent only when nothing
 * else did.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAssignUuidResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest.Command;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.ConfirmDeviceEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.RsdCenterActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import device.stream.CurtainStream;

public class ConfirmDeviceActivity extends BaseActivity {

    String deviceId;
    /**
     * Filters which SubDeviceListChangeMessage onEvent accepts, and is the feed that sendCommands
     * routes every control request to.
     */
    long feedId;
    /**
     * Device uuid from the intent; it selects uuidType, is the target of test and end-pairing
     * commands, and is accepted as a match in onEvent.
     */
    String duuid;
    /**
     * Set only by launchWithBindUuid; when valid and the type allows it, startPairing reuses it
     * instead of asking the server.
     */
    String bindUuid;
    UUIDA uuidType;

    /**
     * Seconds left, shown in countdownText; after 101 ticks it goes negative and the retry dialog
     * opens.
     */
    private int countdown = 100;
    /**
     * Set on every path that has already posted an event or opened the center, so onDestroy does
     * not post a second, failing event.
     */
    private boolean finished;
    /**
     * The uuid being confirmed, taken from bindUuid or the server; onEvent compares incoming
     * sub-device uuids against it.
     */
    private String uuid;

    private TextView countdownText;
    private ImageView statusImage;
    private TextView statusText;
    private View confirmPanel;

    /**
     * Which state the status image shows; tapping sends the matching command, and the first cancel
     * flips it to closed before a second cancel shows the retry dialog.
     */
    private boolean isOpen;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;

    private Subscription countdownSubscription;

    /**
     * Returns true only when deviceId is non-empty, a feedId extra exists and duuid maps to one of
     * seven supported types. For example, an intent carrying deviceId but no feedId returns false,
     * and onCreate then finishes.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        deviceId = bundle.getString("deviceId");
        if (TextUtils.isEmpty(deviceId)) return false;
        // Bundle.getLong returns 0 for a missing key, so presence is checked explicitly rather
        // than trusting the value.
        if (bundle.containsKey("feedId")) {
            feedId = bundle.getLong("feedId");
            bindUuid = bundle.getString("bindUuid");
            duuid = bundle.getString("duuid");
            uuidType = UUIDA.getUuidA(duuid);
            return uuidType == UUIDA.ATARS4A1
                    || uuidType == UUIDA.ATARS5A1
                    || uuidType == UUIDA.ATARS4A3
                    || uuidType == UUIDA.ATARS4A4
                    || uuidType == UUIDA.ATARS4A5
                    || uuidType == UUIDA.ATARS4A7
                    || uuidType == UUIDA.ATARS4A9
                    ;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Invalid launches finish before any layout is inflated or bus registration happens, and
        // onDestroy then skips nothing harmful because the views are unused.
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_confirm_device);

        finished = false;
        initView();
        // Registration is what lets onEvent receive sub-device list changes; it is undone in
        // onDestroy.
        RxBusUtils.register2(this);

        // The text shows 100s at once; Observable.interval first emits after one second and then
        // once per second, observed on the main thread because onTick updates views.
        countdown = 100;
        updateCountdown();
        countdownSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onTick, ConfirmDeviceActivity::onCountdownError);
    }

    @Override
    protected void onDestroy() {
        // Posts a failure event with both flags false when the user leaves without any path having
        // reported a result.
        if (!finished) {
            finished = true;
            RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, false));
        }
        RxBusUtils.unregister2(this);
        dismissProgress();
        dismissAlert();

        super.onDestroy();
    }

    /**
     * Errors are swallowed, so the countdown simply stops with no dialog.
     */
    private static void onCountdownError(Throwable throwable) {
        // ignore
    }

    private void onTick(Long aLong) {
        countdown--;
        updateCountdown();
    }

    private void updateCountdown() {
        // With countdown starting at 100, tick 100 shows 0s and tick 101 reaches -1. At that point
        // the subscription is cancelled first, so no later tick can open the dialog again.
        if (countdown < 0) {
            cancelCountdown();
            showRetryDialog();
            return;
        }

        countdownText.setText("配对剩余时间：" + countdown + "s");
    }

    private void cancelCountdown() {
        // Clearing the reference makes a repeated call a no-op.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    private void showRetryDialog() {
        // Clearing both dialogs first keeps at most one dialog or progress on screen.
        dismissProgress();
        dismissAlert();

        alertDialog = new AlertDialog.Builder(this)
                .setMessage("设备入网失败，是否进行重新入网？")
                .setOnCancelListener(dialog -> {
                    setPanelState(true);
                    confirmPanel.setVisibility(View.GONE);
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    finished = true;
                    // Differs from the negative button's event only in its flags; the retry button
                    // sets the second flag.
                    RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, true));
                    sendEndPairing(duuid);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    finished = true;
                    RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, false, true));
                    sendEndPairing(duuid);
                })
                .create();
        alertDialog.show();
    }

    private void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private void initView() {
        countdownText = (TextView) findViewById(R.id.tv_confirm_countdown);
        statusImage = (ImageView) findViewById(R.id.iv_window_status);
        statusText = (TextView) findViewById(R.id.tv_window_status);
        confirmPanel = findViewById(R.id.ll_confirm_panel);

        // Picks the stream and key by device type. Curtain and roller types send WORK1 with "1"
        // while isOpen and "2" otherwise, and ATARS5A1 sends "work1" with "4". For example, isOpen
        // true on ATARS4A1 sends WORK1=1, after which the confirm panel appears.
        statusImage.setOnClickListener(view -> {
            // 发送当前状态对应的控制命令
            String streamid;
            String keypower;
            String msg;
            if (uuidType == UUIDA.ATARS4A1
                    || uuidType == UUIDA.ATARS4A4
                    || uuidType == UUIDA.ATARS4A5
                    || uuidType == UUIDA.ATARS4A7) {
                streamid = CurtainStream.WORK1.streamid;
                keypower = isOpen ? "1" : "2";
                msg = isOpen ? "窗帘-开" : "窗帘-关";
            } else if (uuidType == UUIDA.ATARS4A3 || uuidType == UUIDA.ATARS4A9) {
                streamid = CurtainStream.WORK1.streamid;
                keypower = isOpen ? "1" : "2";
                msg = isOpen ? "卷帘-开" : "卷帘-关";
            } else if (uuidType == UUIDA.ATARS5A1) {
                // 晾衣架照明
                streamid = "work1";
                keypower = "4";
                msg = "晾衣架-照明";
            } else {
                // Every type praseIntent accepts is covered above, so this only guards against
                // other values.
                return;
            }
            confirmPanel.setVisibility(View.VISIBLE);
            sendCurtainCommand(streamid, keypower, msg);
        });

        // A first cancel while open switches the display to closed so the other command can be
        // tried. A cancel while already closed offers the retry dialog.
        findViewById(R.id.iv_cancel).setOnClickListener(view -> {
            confirmPanel.setVisibility(View.GONE);

            if (isOpen) {
                setPanelState(false);
            } else {
                showRetryDialog();
            }
        });

        findViewById(R.id.bt_confirm).setOnClickListener(view -> {
            startPairing();
        });

        // Starts in the open state with the confirm panel hidden until a test command has been
        // sent.
        setPanelState(true);
        confirmPanel.setVisibility(View.GONE);
    }

    /**
     * The three checks are independent, and for ATARS5A1 the flag is stored but the image and text
     * stay the same.
     */
    private void setPanelState(boolean isOpen) {
        this.isOpen = isOpen;
        if (uuidType == UUIDA.ATARS4A1
                || uuidType == UUIDA.ATARS4A4
                || uuidType == UUIDA.ATARS4A5
                || uuidType == UUIDA.ATARS4A7) {
            if (isOpen) {
                statusImage.setImageResource(R.mipmap.window_open);
                statusText.setText("窗帘-开");
            } else {
                statusImage.setImageResource(R.mipmap.window_close);
                statusText.setText("窗帘-关");
            }
        }
        if (uuidType == UUIDA.ATARS4A3 || uuidType == UUIDA.ATARS4A9) {
            if (isOpen) {
                statusImage.setImageResource(R.mipmap.window_open);
                statusText.setText("卷帘-开");
            } else {
                statusImage.setImageResource(R.mipmap.window_close);
                statusText.setText("卷帘-关");
            }
        }

        if (uuidType == UUIDA.ATARS5A1) {
            statusImage.setImageResource(R.mipmap.clothesrack_status);
            statusText.setText("晾衣架-照明");
        }
    }

    private void startPairing() {
        // Without a token, the failure is reported and the activity closes before any request is
        // made.
        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast(ConfirmDeviceActivity.this, "配对失败，未登陆");
            finished = true;
            RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, false));
            finish();
            return;
        }
        // Only five types may reuse bindUuid, which excludes ATARS4A1 and ATARS5A1. For example, a
        // 9-character bindUuid passes isValidUuid while an 8-character one does not.
        if (isValidUuid(bindUuid)
                && (uuidType == UUIDA.ATARS4A3
                        || uuidType == UUIDA.ATARS4A4
                        || uuidType == UUIDA.ATARS4A5
                        || uuidType == UUIDA.ATARS4A7
                        || uuidType == UUIDA.ATARS4A9)) {
            uuid = bindUuid;
            requestAdminBind();
            return;
        }
        // Otherwise the server assigns a uuid for the type's device and model, and the result is
        // delivered on the main thread.
        baseAppComponent().getRxFromCachedApiService()
                .deviceAssignUuid(token, uuidType.device, uuidType.model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onAssignUuidResponse, this::onAssignUuidError);
    }

    private boolean isValidUuid(String bindUuid) {
        return bindUuid != null && bindUuid.length() > 8;
    }

    private void requestAdminBind() {
        AppApplication application = AppApplication.getInstance();
        String token = application.getToken();
        // Asks whether uuid already has an admin; the response decides between confirming and
        // stopping.
        DeviceAdminRequest request = new DeviceAdminRequest(token, null, uuid);
        application.getApiComponent().getRxFromCachedApiService()
                .deviceAdmin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdminResponse, this::onAdminError);
    }

    /**
     * Only a toast is shown; the countdown keeps running, so the timeout path still applies.
     */
    private void onAdminError(Throwable throwable) {
        ToastUtils.showMessage(ConfirmDeviceActivity.this, "网络异常");
    }

    private void onAdminResponse(DeviceAdminResponse response) {
        // An unsuccessful response is ignored, leaving the countdown to decide the outcome.
        if (response.isSuccess()) {
            if (!response.isBind()) {
                sendConfirmPairing(uuid);
            } else {
                // The device is bound to someone else when adminphone differs from the current
                // user id. In that case the activity reports failure and closes; a match counts as
                // success and opens the center without posting an event.
                if (!TextUtils.equals(AppApplication.getInstance().getDeviceCache().getCurrentUserId(), response.adminphone)) {
                    ToastUtils.showToast(ConfirmDeviceActivity.this, "该设备已经与其他用户(" + response.adminphone + ")绑定");
                    finished = true;
                    RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, false));
                    finish();
                } else {
                    ToastUtils.showMessage(ConfirmDeviceActivity.this, "配对成功");
                    finished = true;
                    RsdCenterActivity.start(this);
                }
            }
        }
    }

    private void onAssignUuidResponse(DeviceAssignUuidResponse response) {
        // A success flag with an empty uuid still counts as failure. The event is posted but the
        // activity stays open with the countdown running.
        if (response.isSuccess() && !TextUtils.isEmpty(response.uuid)) {
            uuid = response.uuid;
            sendConfirmPairing(uuid);
        } else {
            ToastUtils.showToast(ConfirmDeviceActivity.this, "配对失败，获取uuid失败");
            finished = true;
            RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, false));
        }
    }

    private void onAssignUuidError(Throwable throwable) {
        ToastUtils.showToast(ConfirmDeviceActivity.this, "配对失败");
        finished = true;
        RxBusUtils.post2(new ConfirmDeviceEvent(duuid, bindUuid, false, false));
    }

    /**
     * Messages for other feeds are ignored. The first sub whose uuid equals the assigned uuid or
     * duuid marks success and opens the center.
     */
    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        Log.e("ConfirmDeviceAct", "message:" + message);
        if (message != null && message.feed_id == feedId) {
            if (message.sub != null && !message.sub.isEmpty()) {
                for (SubDeviceListChangeMessage.Sub sub : message.sub) {
                    Log.e("ConfirmDeviceAct", "sub.uuid = " + sub.uuid + ", uuid = " + uuid);
                    if (TextUtils.equals(sub.uuid, uuid) || TextUtils.equals(sub.uuid, duuid)) {
                        ToastUtils.showToast(ConfirmDeviceActivity.this, "配对成功！");
                        finished = true;
                        RsdCenterActivity.start(this);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Carries no bindUuid, so startPairing always requests a uuid from the server.
     */
    public static void start(Context context, String deviceId, long feedId, String duuid) {
        Intent intent = new Intent(context, ConfirmDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("feedId", feedId);
        intent.putExtra("duuid", duuid);
        context.startActivity(intent);
    }

    public static void launchWithBindUuid(Context context, String deviceId, long feedId, String duuid, String uuid) {
        Intent intent = new Intent(context, ConfirmDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("feedId", feedId);
        intent.putExtra("duuid", duuid);
        intent.putExtra("bindUuid", uuid);
        context.startActivity(intent);
    }

    /**
     * The progress can be dismissed with back but not by touching outside.
     */
    private void showSyncProgress() {
        dismissProgress();

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Light_Dialog);
        progressDialog.setMessage("正在同步数据,请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Puts the device uuid first and the stream command second; the result callback does nothing,
     * so only the toast reflects the outcome.
     */
    public void sendCurtainCommand(String streamid, String keypower, String desc) {
        List<Command> commands = new ArrayList<>();
        commands.add(new Command("uuid", duuid));
        commands.add(new Command(streamid, keypower));
        sendCommands(commands, desc, ConfirmDeviceActivity::onCommandResult);
    }

    private static void onCommandResult(DeviceControlResponse response) {
        // ignore
    }

    /**
     * Sends confirm=0 while the progress is shown; finishPairing closes the activity on success.
     */
    public void sendEndPairing(String uuid) {
        List<Command> commands = new ArrayList<>();
        commands.add(new Command("uuid", uuid));
        commands.add(new Command("confirm", "0"));

        showSyncProgress();
        sendCommands(commands, "结束配对", this::finishPairing);
    }

    private void finishPairing(DeviceControlResponse data) {
        dismissProgress();
        finish();
    }

    /**
     * Sends confirm=1 with both uuids. Completion still depends on onEvent, and the callback only
     * shows the sync progress.
     */
    public void sendConfirmPairing(String uuid) {
        List<Command> commands = new ArrayList<>();
        commands.add(new Command("uuid", uuid));
        commands.add(new Command("confirm", "1"));
        commands.add(new Command("duuid", duuid));
        sendCommands(commands, "配对成功", this::onSuccessResponse);
    }

    private void onSuccessResponse(DeviceControlResponse data) {
        // If the retry dialog is already open, because the countdown ran out meanwhile, the
        // progress is skipped so it does not cover the dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        showSyncProgress();
    }

    public void sendCommands(List<Command> commands, String desc, final Action1<? super DeviceControlResponse> resultAction) {
        // Every command is sent through controlDevice for this feed and device. Transport errors
        // go to showCommandError, and responses go to handleCommandResult.
        baseAppDevicesInterface().controlDevice(feedId, duuid, () -> commands, response -> {
            handleCommandResult(resultAction, desc, response);
        }, throwable -> {
            showCommandError(desc, throwable);
        });
    }

    private void showCommandError(String desc, Throwable throwable){
        // With no desc, the generic failure text is shown; otherwise desc fills the format.
        if (TextUtils.isEmpty(desc)) {
            showShortToast(R.string.device_send_command_failure);
        } else {
            showShortToast(getString(R.string.device_send_command_failure_format, desc));
        }
    }

    private void handleCommandResult(Action1<? super DeviceControlResponse> resultAction, String desc, DeviceControlResponse response) {

        // resultAction runs only on success and before the toast, so failed commands never reach
        // finishPairing or onSuccessResponse.
        if (response.isSuccess()) {
            //  回调Action
            if (resultAction != null) {
                resultAction.call(response);
            }

            if (TextUtils.isEmpty(desc)) {
                showShortToast(R.string.device_send_command_success);
            } else {
                showShortToast(getString(R.string.device_send_command_success_format, desc));
            }
        } else {

            if (TextUtils.isEmpty(desc)) {
                if (TextUtils.isEmpty(response.msg)) {
                    showShortToast(R.string.device_send_command_failure);
                } else {
                    showShortToast(response.msg);
                }
            } else {
                // A server message takes precedence over desc. For example, with desc set and a
                // non-empty msg, the format is filled with msg and desc is dropped.
                if (TextUtils.isEmpty(response.msg)) {
                    showShortToast(getString(R.string.device_send_command_failure_format, desc));
                } else {
                    showShortToast(getString(R.string.device_send_command_failure_format, response.msg));
                }
            }
        }
    }
}
