/*
 * Runs the gateway detail screen and its sub-device pairing flow. getData stores the activity,
 * feed id, uuid and optional bound sub-device type. It then requests a status snapshot, picks the
 * artwork and lists the sub-devices whose parent feed id matches this gateway. startFind checks
 * that the device is a master and online, then controlDeviceAnim picks a command value for the
 * gateway model, sometimes through a choice dialog, sends it through ctrlComand and starts a
 * countdown that feeds progress to the view. getData must run before startFind, because it sets
 * the activity, application and device info that startFind uses; stopFind cancels the timer and
 * both subscriptions.
 */
package rsd.main.lib.gateway;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.GatewayCommandStream;
import device.stream.GatewayMaintenanceStream;

/**
 * 网关设备详情页面
 */
public class GatewayDetailsPresenter implements GatewayDetailsContact.Presenter {

    /**
     * Receives every result, error, countdown and progress callback; it is set only in the
     * constructor.
     */
    private GatewayDetailsContact.View view;
    /**
     * 网关设备
     */
    private DeviceUUIDInfo mDeviceUUIDInfo;
    /**
     * Set in getData; gives the device cache, device manager, token and API services used by the
     * other methods.
     */
    private AppApplication application;
    private RxGsonCachedApiService rxGsonCachedApiService;
    private RxFromCachedApiService rxFromCachedApiService;
    /**
     * Subscription of the control command in flight; each send unsubscribes it first, so only the
     * latest command reports back to the view.
     */
    private Subscription deviceControlSubscription;
    /**
     * Subscription of the snapshot request, cancelled before each new request and in stopFind.
     */
    private Subscription getDeviceStreamSubscription;
    /**
     * The one active countdown; startTimerAndAnim stops any earlier timer before creating a new
     * one.
     */
    private CountDownTimer timer;
    private Activity mActivity;
    /**
     * Index picked in a choice dialog; it is reset to 0 before each dialog to match the
     * preselected first item, so confirming without tapping sends the first entry's value.
     */
    private int mChoiceSubDeviceIndex; // 子设备选择索引
    /**
     * Parsed from bindUuid in getData; it stays null when no bind uuid is given, and most gateway
     * branches then send the plain join-network command.
     */
    private UUIDA mBindUUIDA; // 被绑定的uuid
    /**
     * Gateway address passed with each control command.
     */
    private String mUUID;
    /**
     * Feed id that addresses both the control command and the snapshot request.
     */
    private long mFeedId;
    /**
     * Loaded lazily from resources on first lookup and indexed by the dialog choice, so it must
     * list entries in the same order as the dialog's labels.
     */
    private String[] mStreamValues; // 子设备码流值
    private String[] mATARWBA1StreamValues; // ATARWBA2子设备码流值
    private String[] mATARWBB5StreamValues; // ATARWBB5子设备码流值

    /**
     * Length of the pairing window; onFindStart reports it as 60 seconds.
     */
    private static final int TOTAL_MILLIS = 60 * 1000;  // 总时长 ms
    /**
     * The extra 500 ms makes the first tick land just above TOTAL_MILLIS (about 60500), so the
     * first progress step comes on the next tick, at about 59500.
     */
    private static final int TOTAL_MILLIS_SAFE = TOTAL_MILLIS + 500;  // 稍微增加一下安全时长
    /**
     * Progress shown once the first full second has passed; the sine curve then runs from here up
     * to MAX_PROGRESS.
     */
    private static final int START_PROGRESS = 10; // 开始打开 %
    private static final int MAX_PROGRESS = 100; // 最大打开 %

    /**
     * Stores only the view; every other dependency is filled in by getData.
     */
    public GatewayDetailsPresenter(GatewayDetailsContact.View view) {
        this.view = view;
    }

    // 设备控制动画
    private void controlDeviceAnim() {
        // The gateway's own model decides which pairing rules apply below.
        UUIDA uuid = mDeviceUUIDInfo.uuidaInfo.uuida;
        // For these four models: unbound sends join-network; a bound type with linkType 5 maps to
        // a fixed code; linkType 4 sends join-network; any other linkType asks the user.
        if (uuid == UUIDA.ATARWZA2 || uuid == UUIDA.ATARWZA3 || uuid == UUIDA.ATARWZA7 || uuid == UUIDA.ATARWAA4) {
            if (mBindUUIDA == null) {
                // 未绑定
                ctrlComandJoinNetwork();
                startTimerAndAnim();
            } else {
                String type = "7";
                switch (mBindUUIDA.linkType) {
                    case 5:
                        // Worked mapping: a bound ATARS4A1 sends "2", ATARS4A3 sends "5", and any
                        // unlisted linkType-5 type falls back to "1".
                        if (mBindUUIDA == UUIDA.ATARS5A1) {
                            type = "3";
                        } else if (mBindUUIDA == UUIDA.ATARS4A1) {
                            type = "2";
                        } else if (mBindUUIDA == UUIDA.ATARS4A3) {
                            type = "5";
                        } else if (mBindUUIDA == UUIDA.ATARS4A4) {
                            type = "4";
                        } else {
                            type = "1";
                        }
                        ctrlComandSubSetType(type);
                        startTimerAndAnim();
                        break;
                    case 4:
                        ctrlComandJoinNetwork();
                        startTimerAndAnim();
                        break;
                    default:
                        // 都不是 让选择
                        mChoiceSubDeviceIndex = 0;
                        // Dialog rows come from R.array.pairable_devices; nothing is sent until
                        // the positive button is pressed, and cancelling sends nothing.
                        new AlertDialog.Builder(mActivity)
                                .setTitle("选择入网设备")
                                .setSingleChoiceItems(R.array.pairable_devices, 0, (dialog, which) -> {
                                    mChoiceSubDeviceIndex = which;
                                })
                                .setPositiveButton("入网", (dialog, which) -> {
                                    int index = mChoiceSubDeviceIndex;
                                    String chosenType = "1";
                                    // Positions 0 to 4 map to 1, 2, 3, 5, 4; any index past 4
                                    // keeps the default "1".
                                    switch (index) {
                                        case 0:
                                            chosenType = "1";
                                            break;
                                        case 1:
                                            chosenType = "2";
                                            break;
                                        case 2:
                                            chosenType = "3";
                                            break;
                                        case 3:
                                            chosenType = "5";
                                            break;
                                        case 4:
                                            chosenType = "4";
                                            break;
                                    }
                                    ctrlComandSubSetType(chosenType);
                                    startTimerAndAnim();
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                })
                                .create()
                                .show();
                        break;
                }
            }
        } else if (uuid == UUIDA.ATARWSA4 || uuid == UUIDA.ATARWSA5) {
            // Extends the linkType-5 mapping with ATARS4A5 to "6", ATARS4A7 to "8" and ATARS4A9 to
            // "9"; a bound type with any other linkType sends nothing and starts no timer.
            if (mBindUUIDA == null) {
                // 未绑定
                ctrlComandJoinNetwork();
                startTimerAndAnim();
            } else {
                String type = "1";
                switch (mBindUUIDA.linkType) {
                    case 5:
                        if (mBindUUIDA == UUIDA.ATARS5A1) {
                            type = "3";
                        } else if (mBindUUIDA == UUIDA.ATARS4A1) {
                            type = "2";
                        } else if (mBindUUIDA == UUIDA.ATARS4A3) {
                            type = "5";
                        } else if (mBindUUIDA == UUIDA.ATARS4A4) {
                            type = "4";
                        } else if (mBindUUIDA == UUIDA.ATARS4A5) {
                            type = "6";
                        } else if (mBindUUIDA == UUIDA.ATARS4A7) {
                            type = "8";
                        } else if (mBindUUIDA == UUIDA.ATARS4A9) {
                            type = "9";
                        } else {
                            type = "1";
                        }
                        ctrlComandSubSetType(type);
                        startTimerAndAnim();
                        break;
                    default:
                        break;
                }
            }
        } else if (uuid == UUIDA.ATARWSA3) {
            // Same mapping as the first group, but with no dialog: a bound type whose linkType is
            // not 5 sends nothing.
            if (mBindUUIDA == null) {
                // 未绑定
                ctrlComandJoinNetwork();
                startTimerAndAnim();
            } else {
                String type = "7";
                switch (mBindUUIDA.linkType) {
                    case 5:
                        if (mBindUUIDA == UUIDA.ATARS5A1) {
                            type = "3";
                        } else if (mBindUUIDA == UUIDA.ATARS4A1) {
                            type = "2";
                        } else if (mBindUUIDA == UUIDA.ATARS4A3) {
                            type = "5";
                        } else if (mBindUUIDA == UUIDA.ATARS4A4) {
                            type = "4";
                        } else {
                            type = "1";
                        }
                        ctrlComandSubSetType(type);
                        startTimerAndAnim();
                        break;
                }
            }
        } else if (uuid == UUIDA.ATARWSA2) {
            // The dialog is shown when unbound or when the bound linkType is not 5; choices 1 and
            // 2 send "2" and "3", and every other choice sends "1".
            if (mBindUUIDA == null || mBindUUIDA.linkType != 5) {
                mChoiceSubDeviceIndex = 0;
                new AlertDialog.Builder(mActivity)
                        .setTitle("选择入网设备")
                        .setSingleChoiceItems(R.array.pairable_devices1, 0, (dialog, which) -> {
                            mChoiceSubDeviceIndex = which;
                        })
                        .setPositiveButton("入网", (dialog, which) -> {
                            int index = mChoiceSubDeviceIndex;
                            String chosenType = "1";
                            switch (index) {
                                case 1:
                                    chosenType = "2";
                                    break;
                                case 2:
                                    chosenType = "3";
                                    break;
                                default:
                                    chosenType = "1";
                                    break;
                            }
                            ctrlComandSubSetType(chosenType);
                            startTimerAndAnim();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                        })
                        .create()
                        .show();
            } else {
                String type = "1";
                switch (mBindUUIDA.linkType) {
                    // This case always matches, since the branch is reached only when linkType is
                    // 5; types other than ATARS5A1 and ATARS4A1 keep "1".
                    case 5:
                        if (mBindUUIDA == UUIDA.ATARS5A1) {
                            type = "3";
                        } else if (mBindUUIDA == UUIDA.ATARS4A1) {
                            type = "2";
                        }
                        ctrlComandSubSetType(type);
                        startTimerAndAnim();
                        break;
                }
            }
        } else if (uuid == UUIDA.ATARWSA1) {
            // The command value is taken from pairable_devices7_value at the chosen position, so
            // that array must have at least as many entries as the dialog list, or the lookup
            // throws.
            if (mBindUUIDA == null || mBindUUIDA.linkType != 5) {
                mChoiceSubDeviceIndex = 0;
                new AlertDialog.Builder(mActivity)
                        .setTitle("选择入网设备")
                        .setSingleChoiceItems(R.array.pairable_devices7, 0, (dialog, which) -> {
                            mChoiceSubDeviceIndex = which;
                        })
                        .setPositiveButton("入网", (dialog, which) -> {
                            ctrlComandSubSetType(getStreamValue(mChoiceSubDeviceIndex)); // 子设备码流
                            startTimerAndAnim();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                        })
                        .create()
                        .show();
            } else {
                // 已绑定
                String type = mBindUUIDA.device + mBindUUIDA.model; // 子设备类型和型号
                // A bound linkType-5 type sends its concatenated device and model strings
                // directly, with no dialog and no numeric code.
                ctrlComandSubSetType(type);
                startTimerAndAnim();
            }
        } else if (uuid == UUIDA.ATARWBA2) {
            // Same pattern as ATARWSA1, using the pairable_devices2 labels and their matching
            // value array.
            if (mBindUUIDA == null || mBindUUIDA.linkType != 5) {
                mChoiceSubDeviceIndex = 0;
                new AlertDialog.Builder(mActivity)
                        .setTitle("选择入网设备")
                        .setSingleChoiceItems(R.array.pairable_devices2, 0, (dialog, which) -> {
                            mChoiceSubDeviceIndex = which;
                        })
                        .setPositiveButton("入网", (dialog, which) -> {
                            ctrlComandSubSetType(getATARWBA2StreamValue(mChoiceSubDeviceIndex)); // 子设备码流
                            startTimerAndAnim();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                        })
                        .create()
                        .show();
            } else {
                // 已绑定
                String type = mBindUUIDA.device + mBindUUIDA.model; // 子设备类型和型号
                ctrlComandSubSetType(type);
                startTimerAndAnim();
            }
        } else if (uuid == UUIDA.ATARWBB5) {
            // Same pattern again, using the pairable_devices5 labels and their value array.
            if (mBindUUIDA == null || mBindUUIDA.linkType != 5) {
                mChoiceSubDeviceIndex = 0;
                new AlertDialog.Builder(mActivity)
                        .setTitle("选择入网设备")
                        .setSingleChoiceItems(R.array.pairable_devices5, 0, (dialog, which) -> {
                            mChoiceSubDeviceIndex = which;
                        })
                        .setPositiveButton("入网", (dialog, which) -> {
                            ctrlComandSubSetType(getATARWBB5StreamValue(mChoiceSubDeviceIndex)); // 子设备码流
                            startTimerAndAnim();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                        })
                        .create()
                        .show();
            } else {
                // 已绑定
                String type = mBindUUIDA.device + mBindUUIDA.model; // 子设备类型和型号
                ctrlComandSubSetType(type);
                startTimerAndAnim();
            }
        } else {
            // 其他网关直接入网
            ctrlComandJoinNetwork();
            // The countdown starts right after the send is issued, without waiting for its
            // response.
            startTimerAndAnim();
        }
    }

    // 入网指令
    private void ctrlComandJoinNetwork() {
        // The empty value makes ctrlComand pick the maintenance stream id and send the value "1".
        ctrlComand("");
    }

    // 子设备设置类型
    private void ctrlComandSubSetType(String type) {
        // A non-empty type switches ctrlComand to the command stream id; an empty type behaves
        // exactly like join-network.
        ctrlComand(type);
    }

    // 发送指令
    private void ctrlComand(String types) {
        // Cancelling first keeps an earlier, slower response from reaching the view after a new
        // command is sent.
        deviceControlSubscriptionUnsubscribe();
        String uuid;
        uuid = GatewayMaintenanceStream.JOINNETWORK1.streamid(); // 打开允许入网
        // Non-empty types go to the command stream id with the type as value; an empty value keeps
        // the maintenance stream id and becomes "1".
        if (!TextUtils.isEmpty(types)) {
            uuid = GatewayCommandStream.JOINNETWORK1.streamid(); // 打开允许入网
        } else {
            types = "1";
        }
        final String joinnetwork_stream = uuid;
        final String type = types;
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(joinnetwork_stream, type);
        // Sends a one-command list; success calls onSendCommandJoinNetworkSuccess, a failed
        // response passes its code and msg, and a thrown error uses the Throwable overload.
        this.deviceControlSubscription = application.getDeviceCache().controlDevice(mFeedId, mUUID,
                () -> {
                    List<DeviceControlRequest.Command> commandList = new ArrayList<>();
                    commandList.add(command);
                    return commandList;
                }, response -> {
                    if (response.isSuccess()) {
                        view.onSendCommandJoinNetworkSuccess();
                    } else {
                        view.onSendCommandJoinNetworkError(response.code, response.msg);
                    }
                }, throwable -> {
                    view.onSendCommandJoinNetworkError(throwable);
                });
    }

    /**
     * 取消指令订阅
     */
    private void deviceControlSubscriptionUnsubscribe() {
        // Unsubscribes only a live subscription and clears the field, so calling this again or
        // with nothing pending does nothing.
        if (deviceControlSubscription != null && !deviceControlSubscription.isUnsubscribed()) {
            deviceControlSubscription.unsubscribe();
            deviceControlSubscription = null;
        }
    }

    /**
     * 取消订阅获取设备快照
     */
    private void deviceStreamSubscriptionUnsubscribe() {
        if (getDeviceStreamSubscription != null && !getDeviceStreamSubscription.isUnsubscribed()) {
            getDeviceStreamSubscription.unsubscribe();
            getDeviceStreamSubscription = null;
        }
    }

    /**
     * 获取子设备码流
     */
    private String getATARWBA2StreamValue(int index) {
        if (mATARWBA1StreamValues == null) {
            mATARWBA1StreamValues = mActivity.getResources().getStringArray(R.array.pairable_devices2_value);
        }
        // The index comes straight from the dialog and is not range-checked against the array.
        return mATARWBA1StreamValues[index];
    }

    /**
     * 获取子设备码流
     */
    private String getATARWBB5StreamValue(int index) {
        if (mATARWBB5StreamValues == null) {
            mATARWBB5StreamValues = mActivity.getResources().getStringArray(R.array.pairable_devices5_value);
        }
        return mATARWBB5StreamValues[index];
    }

    /**
     * 获取子设备码流
     */
    private String getStreamValue(int index) {
        if (mStreamValues == null) {
            mStreamValues = mActivity.getResources().getStringArray(R.array.pairable_devices7_value);
        }
        return mStreamValues[index];
    }

    /**
     * 是否主设备
     */
    private boolean isMaster() {
        // Master means mainSubType equals 0x01; missing device or access info counts as not
        // master, so startFind then reports to the view instead of sending anything.
        if (mDeviceUUIDInfo != null) {
            IDeviceVaildAccessInfo deviceVaildAccessInfo = mDeviceUUIDInfo.deviceInfo;
            if (deviceVaildAccessInfo != null) {
                int mainType = deviceVaildAccessInfo.mainSubType();
                return mainType == 0x01;
            }
        }
        return false;
    }

    /**
     * 开始动画
     */
    private void startTimerAndAnim() {
        // 更新定时器
        stopTimer();
        // Ticks once a second over 60.5 s; onTick reports the remaining time and the eased
        // progress.
        timer = new CountDownTimer(TOTAL_MILLIS_SAFE, 1000) {

            // Stays true until the remaining time drops below TOTAL_MILLIS, so the first tick only
            // reports the countdown.
            boolean first = true;

            @Override
            public void onFinish() {
                // Calling stopFind on expiry also drops any pending command and snapshot
                // subscriptions before the final zero is reported.
                stopFind();
                view.onFindCountDown(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, truncated: 59500 ms shows as 59.
                view.onFindCountDown((int) (millisUntilFinished / 1000));
                if (first) {
                    if (millisUntilFinished < TOTAL_MILLIS) {
                        first = false;
                        view.onFindProgress(START_PROGRESS);
                    }
                    return;
                }

                // update progress
                int progress = (int) ((TOTAL_MILLIS_SAFE - millisUntilFinished) * (MAX_PROGRESS - START_PROGRESS) / TOTAL_MILLIS);
                // Reached once 500 ms or less remain, e.g. 500 left gives 60000 * 90 / 60000 = 90,
                // shown as 100.
                if (progress >= (MAX_PROGRESS - START_PROGRESS)) {
                    view.onFindProgress(MAX_PROGRESS);
                } else if (progress % 6 == 0) { // 频率小一点
                    double factor = (MAX_PROGRESS - START_PROGRESS);
                    // Sine easing maps 0..90 onto 10..100, fast at first and slow near the end: 36
                    // gives 90 * sin(36 degrees) + 10 = 62.9, sent as 62.
                    progress = (int) (factor * Math.sin(progress * Math.PI / 2 / factor) + START_PROGRESS);
                    view.onFindProgress(progress);
                }

            }
        }.start();
        // The view gets a null list before onFindStart is given the window in seconds, matching
        // TOTAL_MILLIS.
        view.onDataComplete(null);
        view.onFindStart(60);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // Cancelling and clearing lets stopTimer run when no timer exists and lets a new timer
        // replace the old one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(String uuid, long feedId, String bindUuid, Activity mActivity) {
        // The activity is kept for the choice dialogs and the lazy resource lookups.
        this.mActivity = mActivity;
        this.application = AppApplication.getInstance();
        this.mFeedId = feedId;
        this.mUUID = uuid;
        this.rxGsonCachedApiService = application.getApiComponent().getRxGsonCachedApiService();
        this.rxFromCachedApiService = application.getApiComponent().getRxFromCachedApiService();
        // Can be null for an unknown address; isMaster then returns false.
        mDeviceUUIDInfo = AppDevicesPresenter.getInstance().getDeviceByAddress(uuid);

        // 获取设备快照
        getDeviceStream();

        // An empty or null bindUuid leaves mBindUUIDA as it was, null on first use.
        if (!TextUtils.isEmpty(bindUuid)) {
            mBindUUIDA = UUIDA.getUuidA(bindUuid);
        }

        // Artwork is chosen from this gateway's own model; unlisted models get no onImageResource
        // call.
        UUIDA gowUUIA = UUIDA.getUuidA(uuid);
        if (gowUUIA == UUIDA.ATARWZA1 || gowUUIA == UUIDA.ATARWSA2 || gowUUIA == UUIDA.ATARWZA2) {
            view.onImageResource(R.drawable.add_atarwsa2_add, R.drawable.gateway_join_net_anim);
        } else if (gowUUIA == UUIDA.ATARWSA1) {
            view.onImageResource(R.drawable.add_atarwsa1_add, R.drawable.gateway_join_net_anim);
        } else if (gowUUIA == UUIDA.ATARWTA1 || gowUUIA == UUIDA.ATARWZA9) {
            view.onImageResource(R.drawable.add_atarwta1_add, R.drawable.gateway_join_net_anim);
        } else if (gowUUIA == UUIDA.ATARWZA3) {
            view.onImageResource(R.drawable.add_atarwza3_add, R.drawable.gateway_join_net_anim);
        } else if (gowUUIA == UUIDA.ATARWZA7) {
            view.onImageResource(R.drawable.add_atarwza7_add, R.drawable.gateway_join_net_anim);
        } else if (gowUUIA == UUIDA.ATARWSA3) {
            view.onImageResource(R.drawable.add_atarwsa3_add, R.drawable.gateway_join_net_anim);
        }  else if (gowUUIA == UUIDA.ATARWSA4) {
            view.onImageResource(R.drawable.add_atarwsa4_add, R.drawable.gateway_join_net_anim);
        } else if (gowUUIA == UUIDA.ATARWSA5) {
            view.onImageResource(R.drawable.add_atars2a5_add, R.drawable.gateway_join_net_anim);
        }

        // 获取主设备feedId
        List<DeviceUUIDInfo> deviceUUIDInfoList = application.getDeviceCache().getDevicesBySeries(null);
        // Stays 0 if the gateway is not in the cache; the sub-device filter then keeps nothing,
        // because entries with pFeedId 0 are skipped.
        long pFeedId = 0;
        for (int i = 0; i < deviceUUIDInfoList.size(); i++) {
            DeviceUUIDInfo deviceUUIDInfo = deviceUUIDInfoList.get(i);
            // The first cache entry whose uuid equals this gateway's uuid supplies the parent feed
            // id.
            if (uuid.equals(deviceUUIDInfo.uuidaInfo.uuid)) {
                pFeedId = deviceUUIDInfo.deviceInfo.feedId();
                break;
            }
        }

        // 获取子设备
        List<DeviceUUIDInfo> subDeviceInfos = new ArrayList<>();
        for (int i = 0; i < deviceUUIDInfoList.size(); i++) {
            // A non-zero pFeedId marks a sub-device, and only those whose parent is this gateway
            // are listed.
            if (deviceUUIDInfoList.get(i).deviceInfo.pFeedId() != 0) {
                // 子设备
                if (deviceUUIDInfoList.get(i).deviceInfo.pFeedId() == pFeedId) {
                    subDeviceInfos.add(deviceUUIDInfoList.get(i));
                }
            }
        }

        // 表格展示
        List<GatewayDetailsItemSub> items = new ArrayList<>();
        for (DeviceUUIDInfo d : subDeviceInfos) {
            // Each row holds the model's drawable, the display name, the uuid and the device id.
            GatewayDetailsItemSub item = new GatewayDetailsItemSub(d.uuidaInfo.uuida.deviceDrawableResId,
                    d.deviceName(), d.uuidaInfo.uuid, d.deviceInfo.deviceId());
            items.add(item);
        }
        // 展示子设备列表
        if (items.size() > 0) {
            // The list is pushed only when at least one sub-device is found; otherwise
            // onDataComplete is not called here.
            view.onDataComplete(items);
        }
    }

    /**
     * 初次进入界面获取设备状态快照
     */
    public void getDeviceStream() {
        // Cancels any earlier snapshot request, so repeated calls keep only the newest result.
        deviceStreamSubscriptionUnsubscribe();
        // Runs the request on the io scheduler and delivers on the main thread; a successful
        // response goes to AppDevicesPresenter, while a failed response or an error only logs.
        this.getDeviceStreamSubscription = rxFromCachedApiService.getDeviceStream(String.valueOf(mFeedId), application.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        AppDevicesPresenter.getInstance().onDeviceStream(response);
                    }
                }, throwable -> {
                    Log.e("xu", "getDeviceStream: 获取设备快照失败");
                });
    }

    /**
     * 开启入网
     */
    @Override
    public void startFind() {
        // 是否主设备
        boolean isMaster = isMaster();
        // 是否在线
        boolean online = application.getDeviceManager().isDeviceOnline(mDeviceUUIDInfo);
        // When either check fails, the view is told which one; no command is sent and no timer
        // starts.
        if (!isMaster || !online) {
            view.onIsMasterOrIsOnline(isMaster, online);
        } else {
            controlDeviceAnim();
        }
    }

    /**
     * 停止入网
     */
    @Override
    public void stopFind() {
        // Stops the countdown first, then both subscriptions, so no later tick or response reaches
        // the view.
        stopTimer();
        deviceControlSubscriptionUnsubscribe();
        deviceStreamSubscriptionUnsubscribe();
    }

    /**
     * 获取设备基本信息
     */
    public DeviceUUIDInfo getmDeviceUUIDInfo() {
        return mDeviceUUIDInfo;
    }

}
