/*
 * Runs a remote door-unlock flow and also offers a few small view helpers. A code-entry dialog
 * pinned to the bottom of the screen collects a code. In virtual mode it opens a shared virtual
 * dialog, starts a 90-second countdown and polls the device stream until a recent "messagenum"
 * entry shows up. That entry triggers one open command carrying the code, the user's phone and the
 * message number; on success an open event is posted on the app bus, followed by a timeout event
 * 30 seconds later. All flow state lives in static fields shared by every call, so only one open
 * attempt is tracked at a time.
 */
package app.doorlock;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenTimeoutEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.base.ui.widget.InputCodeView;
import com.brirebex.smarthome.base.ui.widget.NumberCodeView;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import app.shared.DateMessageUtils;
import device.stream.SmartLockSteam;
import toast.ToastUtils;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.virtual.DoorLockVirtualDialog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.schedulers.Schedulers;

public class DoorLockRemoteHelper {

    /**
     * Shared virtual dialog, created lazily in showDoorLockDialog and set back to null when it
     * reports dismissal. Every status update checks it for null first, because network and timer
     * callbacks can arrive after dismissal.
     */
    private static DoorLockVirtualDialog dialog;
    /**
     * Becomes true only when the dialog callback receives "6". startCountdown resets it, and the
     * countdown's onFinish reads it to decide whether to show failure.
     */
    private static boolean opened;
    /**
     * True from the start of a virtual attempt until the first confirmOpen or a dismissal. Later
     * poll results that also carry a recent message number therefore cannot send a second open
     * command.
     */
    private static boolean pendingOpen;
    /**
     * Code string from the last accepted virtual input, sent as the value of the operate stream in
     * sendOpenCommand.
     */
    private static String operateCode;
    public static long streamTime;
    /**
     * -1 means no usable message number. handleStreamResponse resets it on every call, so
     * sendOpenCommand only adds a messagenum command for a value parsed from the response that
     * triggered it.
     */
    private static int messageNum = -1;

    /**
     * At most one timer is live, because startCountdown cancels any previous one before creating a
     * new one.
     */
    private static CountDownTimer countDownTimer;
    private static Subscription pollSubscription;

    /**
     * Detaches the view from a ViewGroup parent; a null view or a non-ViewGroup parent is a no-op.
     * Off the main thread the removal is posted to it with zero delay, since Android only allows
     * view hierarchy changes on the UI thread.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    parentViewGroup.removeView(view);
                } else {
                    RxUtils.runOnMainThread(0L, () -> removeChildView(parent, view));
                }
            }
        }
    }

    public static void setBackgroundRes(View view, @DrawableRes int resId) {
        if (view == null) return;
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        setBackground(view, drawable);
    }

    /**
     * Padding is saved before and restored after the background change, because a drawable with
     * its own padding can replace the view's padding. setBackground exists from API 16; older
     * versions use setBackgroundDrawable.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (view == null) return;
        int paddingBottom = view.getPaddingBottom();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingLeft = view.getPaddingLeft();
        if (DeviceUtils.isSdkAtLeast(16)) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Margins are applied only when the current layout params support them; otherwise the view is
     * left unchanged. Reassigning the params makes the new margins take effect.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns silently for a null or finishing activity. A null code or one under 6 bytes goes to
     * errorCallback and the input dialog stays open. A valid code dismisses it, then either starts
     * the virtual open flow or hands the input to confirmCallback unchanged.
     */
    public static void showDoorLockDialog(final Activity activity, final Action3<View, byte[], String> confirmCallback, final Action1<String> errorCallback, final boolean useVirtualDialog, final String deviceAddr, final long deviceId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(rsd.main.lib.R.layout.activity_input_code2, null, false);
        InputCodeView inputCodeView = (InputCodeView) view.findViewById(rsd.main.lib.R.id.numbers);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, com.iflytek.voicedemo.R.style.dialog)
                .setView(view)
                .show();
        inputCodeView.setNumberCodeCallback(new InputCodeView.NumberCodeCallback() {
            @Override
            public void onCodeInput(View view, byte[] bytes, String code) {
                if (bytes == null) {
                    errorCallback.call("输入为空!");
                    return;
                }
                if (bytes.length < 6) {
                    errorCallback.call("密码位数请控制在6到10位!");
                    return;
                }
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (useVirtualDialog) {
                    // The dialog is reused across attempts until a dismissal clears it, and it
                    // must exist before startCountdown, which dereferences it.
                    if (dialog == null) {
                        dialog = new DoorLockVirtualDialog(activity);
                    }
                    // On dismissal, pending state and both timers are cleared and the dialog
                    // reference is dropped so the next attempt builds a new one. Any other message
                    // is treated as a final result: "6" marks success and sets opened, and
                    // anything else marks failure.
                    dialog.setCallBack((msg, dismissed) -> {
                        if (dismissed) {
                            pendingOpen = false;
                            stopPolling();
                            stopCountdown();
                            dialog = null;
                        } else {
                            stopPolling();
                            stopCountdown();
                            if (dialog != null) {
                                if ("6".equals(msg)) {
                                    opened = true;
                                    dialog.setOpenSuccess();
                                } else {
                                    dialog.setOpenFail();
                                }
                            }
                        }
                    });
                    operateCode = code;
                    dialog.show();
                    // pendingOpen is set before polling starts because the first poll fires with
                    // no delay, and confirmOpen ignores results while pendingOpen is false.
                    pendingOpen = true;
                    startCountdown();
                    startPolling(deviceAddr, deviceId, activity);
                } else {
                    confirmCallback.call(view, bytes, code);
                }
            }

            @Override
            public void onConfirm() {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // Anchors the dialog at the bottom with width -1 (MATCH_PARENT) and a fixed height from
        // resources.
        final Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.num_input_view_default_height);
            window.setLayout(-1, height);
        }
    }

    /**
     * Same bottom code-entry dialog and 6-byte minimum as showDoorLockDialog, but a valid code
     * always goes straight to confirmCallback with no virtual flow.
     */
    public static void showCodeInputDialog(Activity activity, Action3<View, byte[], String> confirmCallback, Action1<String> errorCallback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_input_code2, null, false);
        InputCodeView inputCodeView = (InputCodeView) view.findViewById(rsd.main.lib.R.id.numbers);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, com.iflytek.voicedemo.R.style.dialog)
                .setView(view)
                .show();
        inputCodeView.setNumberCodeCallback(new InputCodeView.NumberCodeCallback() {
            @Override
            public void onCodeInput(View view, byte[] bytes, String code) {
                if (bytes == null) {
                    errorCallback.call("输入为空!");
                    return;
                }
                if (bytes.length < 6) {
                    errorCallback.call("密码位数请控制在6到10位!");
                    return;
                }
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                confirmCallback.call(view, bytes, code);
            }

            @Override
            public void onConfirm() {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        final Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.num_input_view_default_height);
            window.setLayout(-1, height);
        }
    }

    /**
     * Variant that uses the numeric-pad layout with a 4-byte minimum. Cancelling only dismisses
     * the dialog, and neither callback is called.
     */
    public static void showNumberCodeDialog(Activity activity, Action3<View, byte[], String> confirmCallback, Action1<String> errorCallback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_input_code1, null, false);
        NumberCodeView numberCodeView = (NumberCodeView) view.findViewById(rsd.main.lib.R.id.numbers);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, com.iflytek.voicedemo.R.style.dialog)
                .setView(view)
                .show();
        numberCodeView.setNumberCodeCallback(new NumberCodeView.NumberCodeCallback() {
            @Override
            public void onCodeSubmitted(View view, byte[] bytes, String code) {
                if (bytes == null) {
                    errorCallback.call("输入为空!");
                    return;
                }
                if (bytes.length < 4) {
                    errorCallback.call("密码位数请控制在4到8位!");
                    return;
                }
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                confirmCallback.call(view, bytes, code);
            }

            @Override
            public void onCancel() {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        final Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.num_input_view_default_height);
            window.setLayout(-1, height);
        }
    }

    /**
     * Looks for the "messagenum" stream and accepts it only if its timestamp is within 20 seconds
     * of now. For example, an entry stamped 12 s ago gives a difference of 12000 and triggers
     * confirmOpen, while one stamped 25 s ago is skipped and messageNum stays -1. A non-numeric
     * current_value makes parseInt throw NumberFormatException.
     */
    public static void handleStreamResponse(GetDeviceStreamResponse response, String deviceAddr, long deviceId, Activity activity) {
        messageNum = -1;
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }
            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream != null && !TextUtils.isEmpty(stream.stream_id) && stream.stream_id.equals("messagenum")) {
                    streamTime = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_COMPACT_DATETIME, stream.at);
                    Log.e("xu", "时间差：  " + (System.currentTimeMillis() - streamTime));
                    // Only a message number reported within 20 seconds of now triggers the open command
                    if (-20000L < System.currentTimeMillis() - streamTime && System.currentTimeMillis() - streamTime < 20000L) {
                        messageNum = Integer.parseInt(stream.current_value);
                        confirmOpen(deviceAddr, deviceId, activity);
                    }
                }
            }
        }
    }

    /**
     * Cancels polling before sending so no further fetches start, then switches the dialog from
     * waiting to opening. Clearing pendingOpen afterwards makes this run once per attempt.
     */
    private static void confirmOpen(String deviceAddr, long deviceId, Activity activity) {
        if (!pendingOpen) {
            return;
        }
        cancelPolling();
        if (dialog != null) {
            dialog.isWaitActivation(false);
            dialog.setOpenLock();
        }
        sendOpenCommand(deviceAddr, deviceId, activity);
        pendingOpen = false;
    }

    /**
     * Command list: the operate stream with the entered code, the app-number stream with the
     * user's phone when one is set, and messagenum when one was parsed. onRemoteOpenResult
     * receives successful responses.
     */
    private static void sendOpenCommand(String deviceAddr, long deviceId, Activity activity) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), operateCode));
        String phone = AppApplication.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(phone)) {
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), phone));
        }
        if (messageNum != -1) {
            commands.add(new DeviceControlRequest.Command("messagenum", String.valueOf(messageNum)));
        }
        sendDeviceCommand(deviceAddr, deviceId, commands, "远程开门", response -> onRemoteOpenResult(response), activity);
    }

    /**
     * No stored access info counts as valid. vaildState 2 and 3 each show their own tip and block
     * the command; every other value is allowed.
     */
    private static boolean isAccessValid(String deviceAddr, Activity activity) {
        DeviceVaildAccessInfo info = AppDevicesPresenter.getInstance().getAccessInfo(deviceAddr);
        if (info != null) {
            if (info.vaildState == 2) {
                ToastUtils.showTip(activity, rsd.main.lib.R.string.device_share_not_yet_tips);
                return false;
            } else if (info.vaildState == 3) {
                ToastUtils.showTip(activity, rsd.main.lib.R.string.device_share_outdate_tips);
                return false;
            }
        }
        return true;
    }

    /**
     * When access is blocked, no request is made and no callback runs, so the virtual dialog keeps
     * waiting until its countdown ends. Otherwise the device cache sends the request and routes
     * the result to onControlResponse or the failure to onControlError.
     */
    private static void sendDeviceCommand(String deviceAddr, long deviceId, List<DeviceControlRequest.Command> commands, String deviceName, Action1<? super DeviceControlResponse> successCallback, Activity activity) {
        if (!isAccessValid(deviceAddr, activity)) {
            return;
        }
        AppApplication.getInstance().getDeviceCache().controlDevice(deviceId, deviceAddr,
                () -> passThrough(commands),
                response -> onControlResponse(successCallback, deviceName, activity, response),
                throwable -> onControlError(deviceName, activity, throwable));
    }

    /**
     * Runs in doOnNext, so a successful snapshot reaches the presenter before handleStreamResponse
     * inspects it.
     */
    private static void saveDeviceStream(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            AppDevicesPresenter.getInstance().onDeviceStream(response);
        }
    }

    /**
     * On success, calls successCallback first and then shows a toast, generic when deviceName is
     * empty and formatted with it otherwise. An unsuccessful response marks the virtual dialog
     * failed and shows the lock-specific failure text.
     */
    private static void onControlResponse(Action1 successCallback, String deviceName, Activity activity, DeviceControlResponse response) {
        if (response.isSuccess()) {
            if (successCallback != null) {
                successCallback.call(response);
            }
            if (TextUtils.isEmpty(deviceName)) {
                ToastUtils.showToast(activity, rsd.main.lib.R.string.device_send_command_success);
            } else {
                ToastUtils.showText(activity, activity.getString(rsd.main.lib.R.string.device_send_command_success_format, deviceName));
            }
        } else {
            if (dialog != null) {
                dialog.setOpenFail();
            }
            ToastUtils.showText(activity, activity.getString(rsd.main.lib.R.string.device_zigbeedoorlock_send_command_failure));
        }
    }

    /**
     * Transport errors show a failure toast (formatted with the name when present) and mark any
     * live virtual dialog as failed.
     */
    private static void onControlError(String deviceName, Activity activity, Throwable throwable) {
        if (TextUtils.isEmpty(deviceName)) {
            ToastUtils.showText(activity, activity.getString(rsd.main.lib.R.string.device_send_command_failure));
        } else {
            ToastUtils.showText(activity, activity.getString(rsd.main.lib.R.string.device_send_command_failure_format, deviceName));
        }
        if (dialog != null) {
            dialog.setOpenFail();
        }
    }

    /**
     * Requires a non-null dialog. The 90500 ms total with 1000 ms ticks means the first tick sees
     * about 90500 ms and shows 90, because integer division floors. A finish without a recorded
     * success shows failure.
     */
    private static void startCountdown() {
        cancelCountdown();
        opened = false;
        dialog.isWaitActivation(true);
        countDownTimer = new CountDownTimer(90500L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dialog != null) {
                    dialog.setTime(millisUntilFinished / 1000L);
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.setTime(0L);
                    if (!opened) {
                        dialog.setOpenFail();
                    }
                }
            }
        }.start();
    }

    private static void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The reference is cleared only when the subscription was still active; an already finished
     * one stays referenced until the next startPolling replaces it.
     */
    private static void cancelPolling() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }

    /**
     * The initial delay of 0 makes the first fetch immediate, so the ticks land at 0, 5, ..., 75
     * s. The last fetch therefore happens well inside the 90-second countdown.
     */
    private static void startPolling(String deviceAddr, long deviceId, Activity activity) {
        cancelPolling();
        // Polls the device stream every 5 seconds, 16 times at most
        pollSubscription = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .limit(16)
                .subscribe(tick -> onPollTick(deviceAddr, deviceId, activity, tick),
                        throwable -> onPollError(throwable));
    }

    /**
     * Each call starts its own request on the IO scheduler and delivers on the main thread. These
     * requests are not tracked by pollSubscription, so cancelling polling does not stop one
     * already in flight. A late response still reaches handleStreamResponse, but confirmOpen
     * ignores it once pendingOpen is false.
     */
    private static void fetchDeviceStream(String deviceAddr, long deviceId, Activity activity) {
        AppApplication.getInstance().getApiComponent().getDeviceApi()
                .getDeviceStream(String.valueOf(deviceId), AppApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> saveDeviceStream(response))
                .subscribe(response -> onStreamFetched(deviceAddr, deviceId, activity, response),
                        throwable -> onStreamError(throwable));
    }

    private static void ignoreOpenTimeoutError(Throwable throwable) {
    }

    /**
     * Wraps the original open event in a timeout event on the "app" tag; the tick value is not
     * used.
     */
    private static void postOpenTimeout(DoorLockRemoteOpenEvent event, Long tick) {
        RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
    }

    /**
     * Only successful responses post the open event, built from the response serial and feed id.
     * The one-shot 30-second timer is not stored, so it fires whether or not a later result
     * arrives, and receivers must match it to its event.
     */
    private static void onRemoteOpenResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            DoorLockRemoteOpenEvent openEvent = new DoorLockRemoteOpenEvent(response.serial, response.feedid);
            RxBusUtils.postTagged("app", openEvent);
            // Reports a timeout for the open event after 30 seconds
            Observable.interval(30L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe(tick -> postOpenTimeout(openEvent, tick), throwable -> ignoreOpenTimeoutError(throwable));
        }
    }

    /**
     * Returns the same list instance, so the device cache receives exactly the list built by the
     * caller.
     */
    private static List passThrough(List list) {
        return list;
    }

    private static void onPollTick(String deviceAddr, long deviceId, Activity activity, Long tick) {
        fetchDeviceStream(deviceAddr, deviceId, activity);
    }

    /**
     * An error here ends the interval stream, so polling stops for the rest of the attempt; only
     * the log records it.
     */
    private static void onPollError(Throwable throwable) {
        Log.e("xu", "轮询设备快照", throwable);
    }

    private static void onStreamFetched(String deviceAddr, long deviceId, Activity activity, GetDeviceStreamResponse response) {
        handleStreamResponse(response, deviceAddr, deviceId, activity);
    }

    private static void onStreamError(Throwable throwable) {
        Log.e("xu", "获取设备快照", throwable);
    }

    /**
     * The cast is safe only because removeFromParent passes parents already checked to be
     * ViewGroups.
     */
    private static void removeChildView(ViewParent parent, View view) {
        ((ViewGroup) parent).removeView(view);
    }

    /**
     * Package-level accessors expose the shared static state to other classes in this package.
     */
    static DoorLockVirtualDialog getDialog() {
        return dialog;
    }

    static void setDialog(DoorLockVirtualDialog dialog) {
        DoorLockRemoteHelper.dialog = dialog;
    }

    static boolean isOpened() {
        return opened;
    }

    static void setOpened(boolean opened) {
        DoorLockRemoteHelper.opened = opened;
    }

    static void setPendingOpen(boolean pendingOpen) {
        DoorLockRemoteHelper.pendingOpen = pendingOpen;
    }

    static void setOperateCode(String operateCode) {
        DoorLockRemoteHelper.operateCode = operateCode;
    }

    static void startStreamPolling(String deviceAddr, long deviceId, Activity activity) {
        startPolling(deviceAddr, deviceId, activity);
    }

    /**
     * Like startCountdown, this needs the dialog set beforehand, or the call fails on the null
     * dialog.
     */
    static void startCountdownTimer() {
        startCountdown();
    }

    static void stopCountdown() {
        cancelCountdown();
    }

    static void stopPolling() {
        cancelPolling();
    }
}
