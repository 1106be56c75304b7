/*
 * Runs the pairing confirmation screen for one curtain-type sub-device. The user taps the control
 * image to send an open or close test command, then reports whether the device reacted. A positive
 * report sends a confirm message for the bind uuid, and pairing succeeds only when a later
 * DeviceListEvent lists that uuid as a sub-device. A negative report first flips the command
 * direction and then offers a retry dialog, which a 100-second countdown also raises when it runs
 * out. Each outcome path posts a ConfirmDeviceEvent and sets resultSent, and onDestroy posts a
 * failure event if none was sent.
 */
package com.brirebex.offlinegateway.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.offlinegateway.bean.Device;
import com.brirebex.offlinegateway.event.ConfirmDeviceEvent;
import com.brirebex.offlinegateway.event.DeviceListEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.json.PreferenceUtils;
import app.json.JsonUtil;

import app.res.DrawableRes2;
import app.res.ResourceIds;
import app.res.LayoutIds;
import res.StyleResources;
import app.res.StringResources;

import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

import device.stream.CurtainStream;

import gateway.net.TcpGatewayClient;

import rx.functions.Action0;

public class ConfirmDeviceActivity extends OfflineBaseActivity {

    private static final String TAG_DEVICE = "duuid";               //设备的UUID
    /**
     * Extra key for the uuid sent as "uuid" in the confirm message; it is absent when the screen
     * is opened through start4.
     */
    private static final String TAG_BIND = "bindUuid";

    String deviceUuid;
    String bindUuid;
    /**
     * 配对时uuid
     */
    private String pairUuid;
    /**
     * Decoded from deviceUuid. Only ATARS4A3/4/5/7/9 get past praseIntent, and the click handler
     * and setSwitchState pick the stream and labels from it.
     */
    UUIDA deviceType;

    private ProgressDialog progressDialog;
    private AlertDialog confirmDialog;
    private TextView timeCountText;
    private ImageView controlImage;
    private TextView controlText;
    private View hasResponseView;
    /**
     * Direction of the next test command: true sends "1" with an open label, false sends "2" with
     * a close label. It starts true and becomes false after the first no-response answer.
     */
    private boolean switchOn;
    /**
     * Set each time a ConfirmDeviceEvent is posted, so onDestroy does not add a failure event
     * after a real outcome.
     */
    private boolean resultSent;
    private Subscription countdownSubscription;
    /**
     * Seconds left. Starting from 100, the text counts down to 0s, and the 101st tick takes the
     * value to -1, which opens the retry dialog.
     */
    private int countdown = 100; // 初始倒计时时间

    /**
     * Returns false when there are no extras or the device uuid does not decode to one of the five
     * curtain types, so onCreate finishes at once. A missing bind extra is accepted here and only
     * fails later in onBindClick.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }

        bindUuid = extras.getString(TAG_BIND);

        deviceUuid = extras.getString(TAG_DEVICE);
        deviceType = UUIDA.getUuidA(deviceUuid);

        return deviceType == UUIDA.ATARS4A3
                || deviceType == UUIDA.ATARS4A4
                || deviceType == UUIDA.ATARS4A5
                || deviceType == UUIDA.ATARS4A7
                || deviceType == UUIDA.ATARS4A9;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(LayoutIds.activity_offline_confirm_device);
        QMUITopBarLayout topBar = findViewById(ResourceIds.topBar);
        topBar.setTitle("设备对码");
        resultSent = false;
        initView();
        // Registration lets onEvent receive DeviceListEvent posts from the bus; onDestroy
        // unregisters.
        RxBusUtils.register2(this);
        countdown = 100;
        // Shows 100s straight away, because the interval's first tick arrives only after one
        // second.
        updateCountdownText();
        // 启动倒计时
        countdownSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilDestoryEvent())
                .subscribe(this::onCountdownTick, ConfirmDeviceActivity::onCountdownError);

    }

    private void initView() {
        timeCountText = findViewById(ResourceIds.timeCountTv);
        controlImage = findViewById(ResourceIds.controlIv);
        controlText = findViewById(ResourceIds.controlTv);
        hasResponseView = findViewById(ResourceIds.hasResponseView);
        // Both curtain groups use stream WORK1 with "1" or "2" and differ only in the label text.
        // Showing hasResponseView after sending lets the user answer whether the device moved.
        controlImage.setOnClickListener(v->{
            String streamid;
            String stateValue;
            String description;
            if (deviceType == UUIDA.ATARS4A4|| deviceType == UUIDA.ATARS4A5||deviceType == UUIDA.ATARS4A7) {
                streamid = CurtainStream.WORK1.streamid;
                stateValue = switchOn ? "1" : "2";
                description = switchOn ? "窗帘-开" : "窗帘-关";
            }else  if(deviceType == UUIDA.ATARS4A3 || deviceType == UUIDA.ATARS4A9){
                streamid = CurtainStream.WORK1.streamid;
                stateValue = switchOn ? "1" : "2";
                description = switchOn ? "卷帘-开" : "卷帘-关";

            }else {
                return;
            }
            hasResponseView.setVisibility(View.VISIBLE);
            sendSwitchCommand(streamid, stateValue, description);

        });
        // On the first no-response, switchOn is true, so the command flips to close and the user
        // can try the other direction. A second no-response opens the retry dialog.
        findViewById(ResourceIds.noResponseTv).setOnClickListener(v ->{
            hasResponseView.setVisibility(View.GONE);
            if(switchOn){
                setSwitchState(false);
            }else {
                showRetryDialog();
            }
        });
        findViewById(ResourceIds.hasResponseTv).setOnClickListener(v->onBindClick());
        // Starts on the open command, with the answer buttons hidden until a command has been
        // sent.
        setSwitchState(true);
        hasResponseView.setVisibility(View.GONE);
    }
    /**
     * The type check repeats praseIntent's, so failure in practice comes from a bind uuid that is
     * null or at most 8 characters, as with start4. On failure the event is posted but the screen
     * stays open.
     */
    private void onBindClick() {
        if (isValidUuid(bindUuid) && (deviceType == UUIDA.ATARS4A3
                || deviceType == UUIDA.ATARS4A4
                || deviceType == UUIDA.ATARS4A5
                || deviceType == UUIDA.ATARS4A7
                || deviceType == UUIDA.ATARS4A9)) {
            pairUuid = bindUuid;
            sendConfirmPairing(pairUuid);
        } else {
            showLongToast("配对失败");
            resultSent = true;
            RxBusUtils.post2(new ConfirmDeviceEvent(deviceUuid, pairUuid, false, false));
        }
    }

    /**
     * Only a length check: a 9-character string passes and an 8-character one fails.
     */
    private boolean isValidUuid(String uuid) {
        return uuid != null && uuid.length() > 8;
    }

    /**
     * Stores the direction and shows the matching icon and text. The label word differs between
     * the two curtain groups, and other types leave the views unchanged.
     */
    private void setSwitchState(boolean newState) {
        switchOn = newState;
        if (deviceType == UUIDA.ATARS4A4
                || deviceType == UUIDA.ATARS4A5
                ||deviceType == UUIDA.ATARS4A7) {
            if (switchOn) {
                controlImage.setImageResource(DrawableRes2.cl_open);
                controlText.setText("窗帘-开");
            } else {
                controlImage.setImageResource(DrawableRes2.cl_close);
                controlText.setText("窗帘-关");
            }
        }
        if(deviceType == UUIDA.ATARS4A3 || deviceType == UUIDA.ATARS4A9){
            if (switchOn) {
                controlImage.setImageResource(DrawableRes2.cl_open);
                controlText.setText("卷帘-开");
            } else {
                controlImage.setImageResource(DrawableRes2.cl_close);
                controlText.setText("卷帘-关");
            }
        }
    }

    private static void onCountdownError(Throwable throwable) {
    }

    /**
     * Runs on the main thread because the interval is observed there, so it can update the text
     * view directly.
     */
    private void onCountdownTick(Long aLong) {
        countdown--;
        updateCountdownText();
    }

    /**
     * The field is cleared after unsubscribing, so a later call does nothing.
     */
    private void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    /**
     * Below zero, the timer stops and the retry dialog replaces the text update, so the view keeps
     * showing 0s.
     */
    private void updateCountdownText() {
        if (countdown < 0) {
            cancelCountdown();
            showRetryDialog();
            return;
        }
        timeCountText.setText("配对剩余时间：" + countdown + "s");
    }

    /**
     * Any progress or earlier retry dialog is dismissed first, so only one dialog is visible.
     * Cancelling with back returns to the open command. Both buttons post a failure event and send
     * cancel-pairing, which closes the screen; they differ only in the flags the event carries.
     */
    private void showRetryDialog() {
        dismissProgressDialog();
        dismissConfirmDialog();

        confirmDialog = new AlertDialog.Builder(this)
                .setMessage("设备入网失败，是否进行重新入网？")
                .setOnCancelListener(dialog -> onRetryCanceled(dialog))
                .setPositiveButton("确定", (dialog, which) -> onRetryConfirmed(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onCancelPairing(dialog, which))
                .create();
        confirmDialog.show();
    }

    private void onRetryCanceled(DialogInterface dialog) {
        setSwitchState(true);
        hasResponseView.setVisibility(View.GONE);
    }

    /**
     * The fourth event flag is true here, unlike the negative button, which separates a requested
     * retry from a plain cancel.
     */
    private void onRetryConfirmed(DialogInterface dialog, int which) {
        resultSent = true;
        RxBusUtils.post2(new ConfirmDeviceEvent(deviceUuid, pairUuid, false, true));
        sendCancelPairing(deviceUuid);
    }

    /**
     * Uses the five-argument event form, with the fourth flag false and a trailing true.
     */
    private void onCancelPairing(DialogInterface dialog, int which) {
        resultSent = true;
        RxBusUtils.post2(new ConfirmDeviceEvent(deviceUuid, pairUuid, false, false,true));
        sendCancelPairing(deviceUuid);
    }

    /**
     * If the retry dialog is open when the confirm send completes, the sync spinner is not shown
     * over it.
     */
    private void showSyncProgressIfIdle() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        showSyncProgress();
    }

    private static void onSwitchCommandDone() {

    }

    private static void onCancelDone() {
    }

/**
 * Wraps the controls in a ControlBean addressed with the offline_uuid preference (an empty string
 * when unset) and code 1002, serialises it to JSON and hands it to the shared TCP client.
 * doAfterSend runs only if nothing threw; any exception from building or sending shows the failure
 * toast and returns false.
 */
public boolean sendCommand(ArrayList<ControlBean.Control> controls,String successDesc,Action0 doAfterSend) {
    boolean ok = false;
    try {
        ControlBean controlBean = new ControlBean(controls, PreferenceUtils.get(this,"offline_uuid",""), 1002);
        TcpGatewayClient.getInstance(this).send(new JSONObject(JsonUtil.toJsonWithStringAdapter(controlBean)));
        showToast(StringResources.device_send_command_success);

        doAfterSend.call();
        ok = true;
    } catch (Exception e) {
        showToast(StringResources.device_send_command_failure);
    }
    return ok;
}
    /**
     * 控制
     */
    public void sendSwitchCommand(String streamid, String stateValue, String description) {
        // For example, a close test sends uuid=deviceUuid plus the WORK1 stream set to "2".
        ArrayList<ControlBean.Control> controls = new ArrayList<>();
        controls.add(new ControlBean.Control("uuid", deviceUuid));
        controls.add(new ControlBean.Control(streamid, stateValue));
       sendCommand(controls,description,ConfirmDeviceActivity::onSwitchCommandDone);
    }
    /**
     * 取消配对
     */
    public void sendCancelPairing(String uuid) {
        ArrayList<ControlBean.Control> controls = new ArrayList<>();
        controls.add(new ControlBean.Control("uuid", uuid));
        // confirm "0" is what separates this message from sendConfirmPairing's "1".
        controls.add(new ControlBean.Control("confirm", "0"));
        sendCommand(controls,"取消配对",ConfirmDeviceActivity::onCancelDone);
        // Finishes whether or not the send succeeded, because each caller has already posted its
        // outcome event.
        finish();
    }

    /**
     * 确认配对
     */
    public void sendConfirmPairing(String uuid) {
        // Sends the bind uuid, confirm=1 and the new device's uuid together. Success is not
        // assumed here; it is detected later in onEvent.
        ArrayList<ControlBean.Control> controls = new ArrayList<>();
        controls.add(new ControlBean.Control("uuid", uuid));
        controls.add(new ControlBean.Control("confirm", "1"));
        controls.add(new ControlBean.Control("duuid", deviceUuid));
        sendCommand(controls,"配对成功",this::showSyncProgressIfIdle);
    }


    private void showSyncProgress() {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this, StyleResources.Ui_Progress_Theme);
        progressDialog.setMessage("正在同步数据,请稍等...");
        // Back can close the spinner, but touches outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Posts a failure event if the screen ends without one, including after the early finish
        // in onCreate or when the user leaves with back.
        if (resultSent == false) {
            resultSent = true;
            RxBusUtils.post2(new ConfirmDeviceEvent(deviceUuid, pairUuid, false, false));
        }
        RxBusUtils.unregister2(this);
        dismissProgressDialog();
        dismissConfirmDialog();
        super.onDestroy();
    }

    /**
     * 启动改界面
     */
    public static void start4(Context context, String duuid) {
        Intent intent = new Intent(context, ConfirmDeviceActivity.class);
        intent.putExtra(TAG_DEVICE, duuid);
        context.startActivity(intent);
    }
    /**
     * 启动改界面
     */
    public static void startWithBind(Context context, String duuid,String bindUuid) {
        Intent intent = new Intent(context, ConfirmDeviceActivity.class);
        intent.putExtra(TAG_DEVICE, duuid);
        intent.putExtra(TAG_BIND, bindUuid);
        context.startActivity(intent);
    }

    /**
     * Success is recognised only here. When a device list arrives containing a sub-device whose
     * uuid equals pairUuid, a success event is posted and the screen closes. Lists without that
     * uuid are ignored, and the countdown keeps running.
     */
    @Subscribe
    public void onEvent(DeviceListEvent message) {
        // 检查消息是否非空，并且其子设备列表也非空
        Log.e("ConfirmDeviceAct", "message:" + message);

        if (message != null && message.deviceListResponse != null
                && message.deviceListResponse.subdevice != null
                && !message.deviceListResponse.subdevice.isEmpty()) {
            // 遍历传入消息中的子设备列表
            for (Device sub : message.deviceListResponse.subdevice) {
                Log.e("ConfirmDeviceAct", "sub.uuid = " + sub.uuid + ", uuid = " + pairUuid);
                if (TextUtils.equals(sub.uuid, pairUuid)) {
                    // 发送配对成功告知
                    showLongToast("配对成功！");
                    resultSent = true;
                    RxBusUtils.post2(new ConfirmDeviceEvent(deviceUuid, pairUuid, true, false));
                    // 完成当前页面
                    finish();
                    break;
                }
            }
        }

    }

    /**
     * Ties the countdown to the activity's destroy event, so it stops on its own when the screen
     * is destroyed; cancelCountdown is needed only when the countdown expires.
     */
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestoryEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

}
