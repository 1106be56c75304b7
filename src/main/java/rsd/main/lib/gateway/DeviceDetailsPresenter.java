/*
 * Presenter for a gateway's details screen that sends single maintenance commands to one device
 * (reboot sub-devices, reboot the device, clear all data, refresh sub-device names, change the 433
 * channel) through the application's device cache. Each of the three destructive actions first
 * shows a confirmation dialog, and only the OK button sends its command. Every send follows the
 * same path: cancel the previous subscription of the same kind, build one
 * DeviceControlRequest.Command from a stream id and a value, then call controlDevice with the
 * inherited feed id and UUID. Reboot and clear results appear as toasts, while the channel change
 * reports back to the view.
 */
package rsd.main.lib.gateway;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import device.stream.GatewayMaintenanceStream;

import toast.ToastUtils;

import toast.ToastUtils;

import app.di.SessionManager;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.view.CustomEditTextDialogBuilder;

import rx.Subscription;

/**
 * Builds on DevicePresenter, whose members supply mFeedId, mUUID and mRxGsonCachedApiService,
 * which this class uses but does not declare.
 */
public class DeviceDetailsPresenter extends DevicePresenter implements DeviceDetailsContact.Persenter {
    public static final String TAG = DeviceDetailsPresenter.class.getName();
    /**
     * Kept under the detailed contract type so that channel results can reach
     * onChangeChannelSuccess and onChangeChannelError. The base constructor receives the same
     * object.
     */
    private DeviceDetailsContact.View mDetailsView;

    /**
     * Style applied to the three confirmation dialogs. The channel dialog names its style
     * directly.
     */
    private int mCurrentDialogStyle = R.style.QMUI_BottomSheet;



    /**
     * There is one handle per command kind, and it is replaced on every send. Cancelling the old
     * one before storing the new one means a repeated action drops the earlier call's callbacks,
     * while different kinds can still run side by side.
     */
    private Subscription resetZllSubscription; //重启子设备
    private Subscription resetDeviceSubscription; //重启设备
    private Subscription resetAllDataSubscription; //清除所有数据
    private Subscription upNamesSubscription; //更新子设备命名
    private Subscription changeChannelSubscription; //修改433无线通道


    /**
     * Protected, so it is reached through DeviceDetailsPresenter_Factory in the same package. That
     * factory also runs setupListeners after construction.
     */
    protected DeviceDetailsPresenter(long mFeedId, String mUUID, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager mBaseAppUserInterface, DeviceDetailsContact.View mDetailsView) {
        super(mFeedId, mUUID, mRxFromCachedApiService, mRxGsonCachedApiService, mBaseAppUserInterface, mDetailsView);
        this.mDetailsView = mDetailsView;
        this.mRxGsonCachedApiService = mRxGsonCachedApiService;

        Log.e(TAG, "VelleDexPresenter()");
    }

    /**
     * Runs once, right after construction, through DeviceDetailsPresenter_MembersInjector. It adds
     * only logging to the base behaviour.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * These five helpers share one rule: they unsubscribe and null the field only while the
     * subscription is live. A handle that has already finished or been cancelled stays in the
     * field until the next send overwrites it.
     */
    private void changeChannelSubscriptionUnsubscribe() {
        if (changeChannelSubscription != null && !changeChannelSubscription.isUnsubscribed()) {
            changeChannelSubscription.unsubscribe();
            changeChannelSubscription = null;
        }
    }

    private void resetAllDataSubscriptionUnsubscribe() {
        if (resetAllDataSubscription != null && !resetAllDataSubscription.isUnsubscribed()) {
            resetAllDataSubscription.unsubscribe();
            resetAllDataSubscription = null;
        }
    }

    private void resetDeviceSubscriptionUnsubscribe() {
        if (resetDeviceSubscription != null && !resetDeviceSubscription.isUnsubscribed()) {
            resetDeviceSubscription.unsubscribe();
            resetDeviceSubscription = null;
        }
    }

    private void resetZllSubscriptionUnsubscribe() {
        if (resetZllSubscription != null && !resetZllSubscription.isUnsubscribed()) {
            resetZllSubscription.unsubscribe();
            resetZllSubscription = null;
        }
    }

    private void upNamesSubscriptionUnsubscribe() {
        if (upNamesSubscription != null && !upNamesSubscription.isUnsubscribed()) {
            upNamesSubscription.unsubscribe();
            upNamesSubscription = null;
        }
    }

    /**
     * @param activity
     * @Description: 重启子设备
     */
    @Override
    public void onMenuResetZll(Activity activity) {

            // The Cancel button only dismisses the dialog. OK dismisses it first, then sends the
            // sub-device reboot command with the value "1".
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setMessage(R.string.zll_reset_service)
                    .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                    .addAction(R.string.ok, (dialog, index) -> {
                        dialog.dismiss();
                        resetZllSubscriptionUnsubscribe();
                        final DeviceControlRequest.Command command = new DeviceControlRequest.Command(GatewayMaintenanceStream.REBOOTZLL1.streamid(), "1");
                        // controlDevice takes the feed id, the UUID, a supplier that returns the
                        // command list, a response callback and an error callback. The supplier
                        // builds a new one-element list each time it is invoked.
                        resetZllSubscription = AppApplication.getInstance().getDeviceCache().controlDevice(mFeedId, mUUID, () -> {
                                    List<DeviceControlRequest.Command> commands = new ArrayList<DeviceControlRequest.Command>();
                                    commands.add(command);
                                    return commands;
                                },
                                response -> {

                                    // A response that arrives but is not a success counts as a
                                    // failure. This is separate from the error callback, which
                                    // handles the case where the command could not be sent at all.
                                    if (response.isSuccess()) {
                                        ToastUtils.showShortToast("重启成功");
                                    } else {
                                        // TextUtils.isEmpty is true for both null and "". In
                                        // either case only the plain failure toast appears;
                                        // otherwise the server message is appended after a
                                        // full-width comma.
                                        if (TextUtils.isEmpty(response.msg)) {
                                            ToastUtils.showShortToast("重启失败");
                                        } else {
                                            ToastUtils.showShortToast("重启失败，" + response.msg);
                                        }
                                    }

                                }, throwable -> {
                                    //直接指令下发失败
                                    ToastUtils.showShortToast("重启失败，网络状况比较差");
                                });
                    })


                    .create(mCurrentDialogStyle).show();
        }

    /**
     * @param activity
     * @Description: 重启设备
     */
    @Override
    public void onMenuResetDevice(Activity activity) {

            // Same flow as onMenuResetZll, but with the device reboot prompt and the REBOOT1
            // stream id.
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setMessage(R.string.zll_reset_device)
                    .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                    .addAction(R.string.ok, (dialog, index) -> {
                        dialog.dismiss();
                        resetDeviceSubscriptionUnsubscribe();
                        final DeviceControlRequest.Command command = new DeviceControlRequest.Command(GatewayMaintenanceStream.REBOOT1.streamid(), "1");
                        resetDeviceSubscription = AppApplication.getInstance().getDeviceCache().controlDevice(mFeedId, mUUID, () -> {
                                    List<DeviceControlRequest.Command> commands = new ArrayList<DeviceControlRequest.Command>();
                                    commands.add(command);
                                    return commands;
                                },
                                response -> {

                                    if (response.isSuccess()) {
                                        ToastUtils.showShortToast("重启成功");
                                    } else {
                                        if (TextUtils.isEmpty(response.msg)) {
                                            ToastUtils.showShortToast("重启失败");
                                        } else {
                                            ToastUtils.showShortToast("重启失败，" + response.msg);
                                        }
                                    }

                                }, throwable -> {
                                    //直接指令下发失败
                                    ToastUtils.showShortToast("重启失败，网络状况比较差");
                                });
                    })


                    .create(mCurrentDialogStyle).show();
        }


    /**
     * @param activity
     * @Description: 清除所有数据
     */
    @Override
    public void onMenuResetAllData(Activity activity) {
            // Same confirmation and send flow, using the RESETDATA1 stream id and clear-data
            // wording in every toast.
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setMessage(R.string.zll_reset_all_data_tips)
                    .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                    .addAction(R.string.ok, (dialog, index) -> {
                        dialog.dismiss();
                        resetAllDataSubscriptionUnsubscribe();
                        final DeviceControlRequest.Command command = new DeviceControlRequest.Command(GatewayMaintenanceStream.RESETDATA1.streamid(), "1");
                        resetAllDataSubscription = AppApplication.getInstance().getDeviceCache().controlDevice(mFeedId, mUUID, () -> {
                                    List<DeviceControlRequest.Command> commands = new ArrayList<DeviceControlRequest.Command>();
                                    commands.add(command);
                                    return commands;
                                },
                                response -> {

                                    if (response.isSuccess()) {
                                        ToastUtils.showShortToast("清除所有数据成功");
                                    } else {
                                        if (TextUtils.isEmpty(response.msg)) {
                                            ToastUtils.showShortToast("清除所有数据失败");
                                        } else {
                                            ToastUtils.showShortToast("清除所有数据失败，" + response.msg);
                                        }
                                    }

                                }, throwable -> {
                                    //直接指令下发失败
                                    ToastUtils.showShortToast("清除所有数据失败，网络状况比较差");
                                });
                    })


                    .create(mCurrentDialogStyle).show();
        }

    /**
     * @Description: 更新子设备命名
     */
    @Override
    public void upNames() {
        // There is no dialog here, and both callbacks are empty. The command "upnames1"="1" is
        // sent, and neither its outcome nor any error is shown to the user.
        upNamesSubscriptionUnsubscribe();
        final DeviceControlRequest.Command command = new DeviceControlRequest.Command("upnames1", "1");
        upNamesSubscription = AppApplication.getInstance().getDeviceCache().controlDevice(mFeedId, mUUID, () -> {
                    List<DeviceControlRequest.Command> commands = new ArrayList<DeviceControlRequest.Command>();
                    commands.add(command);
                    return commands;
                },
                response -> {


                }, throwable -> {


                });
    }


    /**
     * @Description: 修改无线通道
     */
    public void ChangeChannel(String channel) {
        // No range check happens here. showChangeChannelDialog accepts only 1 to 16 before
        // calling, and the entered text is sent as typed. For example, "07" parses to 7, passes
        // the check, and goes out as "07".
        changeChannelSubscriptionUnsubscribe();
        final DeviceControlRequest.Command command = new DeviceControlRequest.Command("channel_433", channel);
        changeChannelSubscription = AppApplication.getInstance().getDeviceCache().controlDevice(mFeedId, mUUID, () -> {
                    List<DeviceControlRequest.Command> commands = new ArrayList<DeviceControlRequest.Command>();
                    commands.add(command);
                    return commands;
                },
                response -> {
                    // Results go to the view instead of a toast. On failure the response code and
                    // message are passed on unchanged. A thrown error shows a network toast.
                    if (response.isSuccess()) {
                        mDetailsView.onChangeChannelSuccess();
                    } else {
                        mDetailsView.onChangeChannelError(response.code, response.msg);
                    }
                }, throwable -> {
                    ToastUtils.showShortToast("修改通道失败，网络状况比较差");

                });


    }

    /**
     * @Description: 显示变更通道
     */
    @Override
    public void showChangeChannelDialog(Activity activity) {
        // The field is prefilled with the cached value of "channel_433". When the cache has no
        // entry, the field starts empty.
        DeviceRepository.PropertyValue value = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(mFeedId, "channel_433");

        String ipstr = value != null ? value.value : "";

        // The builder is held in a local variable so that the OK handler can read its EditText.
        CustomEditTextDialogBuilder builder = new CustomEditTextDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.change_channel_set))
                .setMessage(activity.getString(R.string.change_channel_tips))
                .setPlaceholder(activity.getString(R.string.change_channel_hint))
                .setDefaultText(ipstr)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setCanceledOnTouchOutside(false)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {

                    String str = builder.getEditText().getText().toString();

                    // Empty text, or a number too long for an int, is rejected. For example, "16"
                    // is accepted, while "0" and "17" show the hint again.
                    int channel;
                    try {
                        channel = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        // Falling back to 0 sends every unparsable entry into the rejection
                        // branch, because 0 lies outside 1 to 16.
                        channel = 0;
                    }
                    if (!TextUtils.isEmpty(str) && channel >= 1 && channel <= 16) {
                        //保存操作
                        ChangeChannel(str);


                        // The dialog closes only after a valid value has been sent. Invalid input
                        // leaves it open with the hint toast, so the user can correct the number.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showMessage(activity, activity.getString(R.string.change_channel_hint));

                    }
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

}
