/*
 * Runs a Bluetooth LE provisioning flow for one device found by MAC address, and shows its
 * progress as a list of steps. When the device is connected, one of two paths follows. With a uuid
 * of 8 characters or fewer, the code writes the Wi-Fi credentials, waits for the device to report
 * that it has joined the network, checks through the host that the device is online, and binds it.
 * With a longer uuid, it pushes a stored list of property values to the device instead. The int
 * field state orders these steps. Each handler rebuilds the progress list, sets state and switches
 * the bottom button between hidden, retry and complete. Replies from the device come in as
 * newline-ended JSON notifications on the same characteristic the writes use, and server calls go
 * to the host activity when it implements BindDeviceContact.Presenter.
 */
package rsd.main.lib.adddevice.ble;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.model.ble.UnactivatedBleConfig;
import com.brirebex.smarthome.wifiapp.model.ble.UnactivatedBleNotice;

import toast.ToastUtils;

import app.json.JsonUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.BindDeviceContact;
import rsd.main.lib.bind.adapter.BindInfo;
import rsd.main.lib.bind.adapter.BindInfoItem;
import rsd.main.lib.bind.adapter.BindInfosAdapter;
import rsd.main.lib.bind.adapter.SearchAdapter;
import rsd.main.lib.bind.adapter.SearchItemEntityBle;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindDeviceByBleFragment extends RsdRxSupportFragment {
    private static final String TAG = BindDeviceByBleFragment.class.getSimpleName();
    /**
     * One characteristic carries both directions: every long write goes to it, and the
     * notification subscription reads device replies from it.
     */
    private static final UUID MY_UUID = UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb");

    /**
     * The disconnect handler in onLinkDeviceSuccess compares these values as numeric ranges, so
     * each step's fail value must stay just above its active values. For example, 4 and 5 count as
     * Wi-Fi transfer in progress, and 6 does not.
     */
    private static final int state_link_device = 1;                           // 连接设备ing
    private static final int state_link_device_doing = 2;                     // 连接设备ing
    private static final int state_link_device_fail = 3;                      // 连接设备失败
    private static final int state_trans_wifi_info = 4;						  // 传输wifi信息ing
    private static final int state_trans_wifi_info_doing = 5;                 // 传输wifi信息ing
    private static final int state_trans_wifi_info_fail = 6;                  // 传输wifi信息失败
    private static final int state_connect_wifi = 7;                          // 连接设备网络
    private static final int state_connect_wifi_doing = 8;                    // 连接设备网络ing
    private static final int state_connect_wifi_fail = 9;                     // 连接设备网络失败
    private static final int check_device_online = 10;                        // 检查设备是否在线
    private static final int check_device_online_doing = 11;	              // 检查设备是否在线.ing
    private static final int check_device_online_fail = 12;	                  // 检查设备是否在线失败
    private static final int check_device_bind = 13;	                      // 设备绑定
    private static final int check_device_bind_doing = 14;	                  // 设备绑定ing
    private static final int check_device_bind_fail = 15;	                  // 设备绑定失败
    private static final int check_device_bind_success = 16;	              // 设备绑定成功
    
    /**
     * The replacement-transfer values sit apart from the Wi-Fi path. A disconnect treats 20 to 23
     * as an active transfer and leaves 24 and 25 alone.
     */
    private static final int state_trans_stream_info = 20;					  // 传输数据流信息ing
    private static final int state_trans_stream_info_start = 21;              // 传输数据流信息start
    private static final int state_trans_stream_info_doing = 22;              // 传输数据流信息ing
    private static final int state_trans_stream_info_end = 23;                // 传输数据流信息end
    private static final int state_trans_stream_info_fail = 24;               // 传输数据流信息失败
    private static final int state_trans_stream_info_success = 25;            // 传输数据流信息成功

    private QMUITopBarLayout topBar;

    private RecyclerView searchRv;
    private RecyclerView infoRv;
    private BindInfosAdapter mInfoAdapter;

    private TextView nextTv;

    /**
     * Stays 0 until the first onResume. Every step guard compares against it, and all writes to it
     * run on the main thread because each subscription observes on AndroidSchedulers.mainThread().
     */
    private int state = 0;

    /**
     * Its length chooses the path in onLinkDeviceSuccess. It is also the key for the device-cache
     * lookup in transmissionStreamInfoStart.
     */
    private String mUUID;
    private SendWifiInfo mSendWifiInfo;

    private SearchItemEntityBle mEntity;

    /**
     * Used to get the RxBleDevice in onViewCreated and passed again to presenter.bindDevice.
     */
    private String mMacAddress;

    private RxBleDevice mBleDevice;
    private RxBleClient mBleClient;

    private RxBleConnection mBleConnection;
    private Subscription mConnectStateSub;
    private Subscription mConnectSub;
    private Subscription mNotificationSub;

    private Subscription mTransWiFiSub;

    /**
     * Collects notification chunks until a newline or 1024 bytes. mBufferIndex counts the valid
     * bytes, and both are reset after each complete message.
     */
    byte[] mDataBuffer = new byte[1024];
    int mBufferIndex = 0;


    /**
     * Filled in transmissionStreamInfoStart. Its size goes into the header and end frames and is
     * compared with the count the device returns in end_replace.
     */
    private List<DeviceRepository.PropertyValue> mStreamInfoList;
    /**
     * Counts the bytes acknowledged for the entry being written. The next entry starts when this
     * reaches mWriteTotal, the length of that entry's frame.
     */
    private int mWriteCount = 0;
    private int mWriteTotal = 0;
    private Subscription mTransStreamSub;


    /**
     * Set only from a config notice with status 12. The online check and the bind call both use
     * it, so those steps cannot run before that notice arrives.
     */
    private String mActivateUUID;   //设备上报的激活后的uuid

    private Subscription mCheckDeviceOnlineSub;
    private Subscription mCheckDeviceOnlineDelaySub;
    /**
     * With retryCount running from 0, the online query is sent six times (0 to 5). The call with
     * retryCount 6 reports failure.
     */
    private static final int CheckDeviceOnlineCount_Size = 6;



    private Subscription mBindDeviceSub;

    /**
     * Makes sure the connection is started only on the first onResume of this instance. Later
     * resumes, such as a return from another screen, leave the running flow alone.
     */
    private boolean onResumeExecuted;


    /**
     * 设备绑定
     */
    private void bindDevice() {
        // Runs only right after onCheckDeviceOnlineSuccess has set check_device_bind. Moving to
        // the doing state straight away means a second call cannot send a second bind request.
        if (state != check_device_bind) {
            return;
        }

        state = check_device_bind_doing;

        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter)activity;
            // Any earlier bind request is dropped first, so only one callback can report back.
            unSubBindDevice();
            mBindDeviceSub = presenter.bindDevice(mActivateUUID, mMacAddress, new BindDeviceContact.BindDeviceCallback() {
                @Override
                public void onSuccess() {
                    onBindDeviceSuccess();
                }

                @Override
                public void onFail(String message) {
                    onBindDeviceFail(message);
                }
            });

        } else {
            // When the host is not a presenter, binding cannot be requested and fails with the
            // bare message.
            onBindDeviceFail(null);
        }
    }

    /**
     * Stops every pending BLE and server operation. Unsubscribing mConnectSub also closes the BLE
     * connection, because RxAndroidBle holds a connection only while establishConnection is
     * subscribed.
     */
    private void cancelSubs() {
        if (mConnectSub != null && !mConnectSub.isUnsubscribed()) {
            mConnectSub.unsubscribe();
        }
        if (mConnectStateSub != null && !mConnectStateSub.isUnsubscribed()) {
            mConnectStateSub.unsubscribe();
        }
        if (mNotificationSub != null && !mNotificationSub.isUnsubscribed()) {
            mNotificationSub.unsubscribe();
        }
        if (mTransWiFiSub != null && !mTransWiFiSub.isUnsubscribed()) {
            mTransWiFiSub.unsubscribe();
        }
        if (mTransStreamSub != null && !mTransStreamSub.isUnsubscribed()) {
            mTransStreamSub.unsubscribe();
        }

        unSubCheckDeviceOnline();
        unSubCheckDeviceOnlineDelay();

        unSubBindDevice();
    }

    /**
     * 检查设备是否在线
     * @param retryCount 重试次数
     */
    private void checkDeviceOnline(int retryCount) {
        // A new check must start with retryCount 0 while state is check_device_online. Retries
        // only continue while state is still check_device_online_doing. Trace: queries run with
        // counts 0 to 5, each failure waits 5 s, and the call with count 6 ends in
        // onCheckDeviceOnlineFail(false). If another handler has changed state meanwhile, the
        // pending retry just returns.
        if ((retryCount == 0) && (state == check_device_online)) {
            state = check_device_online_doing;
        } else if (state != check_device_online_doing) {
            return;
        } else if (retryCount >= CheckDeviceOnlineCount_Size) {
            onCheckDeviceOnlineFail(false);
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter)activity;

            unSubCheckDeviceOnline();
            mCheckDeviceOnlineSub = presenter.getDeviceIsonline(mActivateUUID, new BindDeviceContact.GetDeviceIsonlineCallback() {
                @Override
                public void onSuccess() {
                    onCheckDeviceOnlineSuccess();
                }

                @Override
                public void onFail(Throwable e) {

                    // Replacing the pending delay means at most one retry timer exists. The timer
                    // fires on the main thread and calls this method again with the next count.
                    unSubCheckDeviceOnlineDelay();
                    mCheckDeviceOnlineDelaySub = Observable.just(null)
                            .delay(5, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                checkDeviceOnline(retryCount + 1);
                            });
                }

                // A parameter error is not retried. It fails at once with true, which adds the
                // activated uuid and the not-registered note to the message.
                @Override
                public void onParamError() {
                    //此处属于参数错误，不再重试
                    onCheckDeviceOnlineFail(true);
                }
            });

        } else {
            // With no presenter host, the online check cannot be sent, so it fails straight away.
            onCheckDeviceOnlineFail(false);
        }
    }

    /**
     * 失败结束，通知宿主
     */
    private void failComplete() {
        // Hands the end of a failed flow back to the host. A host that is not a presenter gets no
        // signal.
        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter)activity;
            presenter.onFailComplete();
        }
    }

    private void linkDevice() {
        // The error handler below tests for this value, so it must be set before subscribing.
        state = state_link_device_doing;

        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备中...", 0));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        // establishConnection(true) asks for auto-connect. The timeout applies only to the first
        // emission, so a connection that is not made within 15 s errors out, and once connected
        // Observable.never() removes any later timeout.
        mConnectSub = mBleDevice.establishConnection(true)
                .timeout(() -> Observable.timer(15, TimeUnit.SECONDS), connection -> Observable.never())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connection -> {
                    Log.d(TAG, "ble连接设备成功");
                    // Kept for all later writes and for the notification setup, none of which can
                    // run before this point.
                    mBleConnection = connection;
                    onLinkDeviceSuccess();
                }, throwable -> {
                    // Errors that arrive after state has moved on are left to the connection-state
                    // observer. That observer picks the failure that fits the current step, so
                    // this handler does not overwrite it with a connection failure.
                    if (state == state_link_device_doing) {
                        Log.e(TAG, "ble连接设备失败");
                        onLinkDeviceFail();
                    }
                });
    }


    /**
     * newInstance
     *
     * @return the fragment
     */
    public static BindDeviceByBleFragment newInstance(String uuid, SendWifiInfo sendWifiInfo, RxBleClient bleClient, String mac) {
        // The uuid, the Wi-Fi info and the MAC go into both the Bundle and the fields. The
        // RxBleClient goes only into a field.
        Bundle args = new Bundle();

        // The uuid, Wi-Fi info and MAC also go into the Bundle, so that a fragment the system
        // recreates rebuilds them in onViewCreated.
        args.putString("uuid", uuid);
        sendWifiInfo.putIn(args);
        args.putString("mac", mac);
        BindDeviceByBleFragment fragment = new BindDeviceByBleFragment();
        fragment.setArguments(args);
        // Setting the fields directly leaves mUUID non-null. onViewCreated uses that to skip
        // reading the Bundle and to keep the client passed in here.
        fragment.mUUID = uuid;
        fragment.mSendWifiInfo = sendWifiInfo;
        fragment.mBleClient = bleClient;
        fragment.mMacAddress = mac;
        return fragment;
    }

    /**
     * 设备绑定失败
     */
    private void onBindDeviceFail(String message) {
        // For example, onFail("timeout") gives "绑定设备失败, timeout", while a null or empty message
        // leaves only the prefix. The same text goes to the list and to the toast.
        message = "绑定设备失败" + (TextUtils.isEmpty(message) ? "" : ", " +message);
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        // Every handler rebuilds the whole list and replaces the adapter data. In the second
        // BindInfo argument, 0 goes with the in-progress texts, 1 with finished steps and 2 with
        // the failed step.
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接服务器成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo(message, 2));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, message);
        }

        // The fail state stops any late callback whose guard checks for an earlier state, and the
        // retry button becomes the only way forward.
        state = check_device_bind_fail;
        setRetryView();
    }

    /**
     * 设备绑定成功
     */
    private void onBindDeviceSuccess() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接服务器成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备绑定成功", 1));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        state = check_device_bind_success;
        setSuccessView();
    }

    /**
     * 检查设备是否在线失败
     * @param isNotAutoReg 是否是因为设备未自动注册导致失败
     */
    private void onCheckDeviceOnlineFail(boolean isNotAutoReg) {
        // For example, isNotAutoReg true with mActivateUUID "abc" gives "设备连接服务器失败，abc未注册". With
        // false, the message has no suffix.
        String message = "设备连接服务器失败" + (!isNotAutoReg ? "" : "，" +mActivateUUID+"未注册");
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo(message, 2));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        state = check_device_online_fail;
        setRetryView();
    }

    /**
     * 检查设备是否在线成功
     */
    private void onCheckDeviceOnlineSuccess() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接服务器成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备绑定中...", 0));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        // State must be check_device_bind before bindDevice runs, because that method returns at
        // once in any other state.
        state = check_device_bind;
        setDoingView();

        //绑定设备
        bindDevice();

    }

    /**
     * 连接设备网络失败
     */
    private void onConnectWifiFail() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络失败", 2));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        state = state_connect_wifi_fail;
        setRetryView();
    }

    /**
     * 连接设备网路成功
     */
    private void onConnectWifiSuccess() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接服务器中...", 0));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        // This sets the exact state that checkDeviceOnline(0) needs to start. Calling the check
        // without setting it does nothing.
        state = check_device_online;
        setDoingView();

        //检查设备是否在线
        checkDeviceOnline(0);
    }

    /**
     * 连接设备失败
     */
    private void onLinkDeviceFail() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备失败", 2));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        state = state_link_device_fail;
        setRetryView();
    }

    /**
     * 连接设备成功
     */
    private void onLinkDeviceSuccess() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        // The same length test decides both the text of the second row and, further down, which
        // transfer runs.
        if (mUUID.length() <= 8) {
            bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息中...", 0));
            bindInfoItems.add(bindInfoItem);
        } else {
            bindInfoItem = new BindInfoItem(new BindInfo("向新设备传输旧设备数据中...", 0));
            bindInfoItems.add(bindInfoItem);
        }
        mInfoAdapter.setNewDatas(bindInfoItems);

        // Only DISCONNECTED is handled. It maps the current step to its failure: 4 to 5 fails the
        // Wi-Fi transfer, 7 to 8 fails joining the network, and 20 to 23 fails the replacement
        // transfer. In any other state a disconnect changes nothing.
        mConnectStateSub = mBleDevice.observeConnectionStateChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectionState -> {
                    Log.d(TAG, "ble连接状态：" + connectionState.toString());
                    if (connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                        if ((state >= state_trans_wifi_info) && (state < state_trans_wifi_info_fail)) {
                            onTransmissionWiFiInfoFail();
                        } else if ((state >= state_connect_wifi) && (state < state_connect_wifi_fail)) {
                            onConnectWifiFail();
                        } else if ((state >= state_trans_stream_info) && (state < state_trans_stream_info_fail)) {
                            onTransmissionStreamInfoFail();
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "ble连接状态失败：" + throwable.getMessage());
                });

        // concatMap unwraps the notification observable that setupNotification emits, so the
        // subscriber gets each received chunk as a byte array.
        mNotificationSub = mBleConnection.setupNotification(MY_UUID)
                .concatMap(observable -> observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    Log.d(TAG, "ble接收数据：" + "bytes = " + Arrays.toString(bytes) + ", length = " + bytes.length);
                    // Copying stops at the end of the buffer. For example, with mBufferIndex 1020
                    // and a 20-byte chunk, only 4 bytes are copied, mBufferIndex becomes 1024 and
                    // the other 16 bytes are discarded.
                    int copyLength = Math.min(bytes.length, mDataBuffer.length - mBufferIndex);
                    System.arraycopy(bytes, 0, mDataBuffer, mBufferIndex, copyLength);
                    mBufferIndex += copyLength;
                    Log.d(TAG, "ble接收数据：" + "total bytes = " + Arrays.toString(mDataBuffer) + ", length = " + mBufferIndex);
                    Log.d(TAG, "ble接收数据：" + "total data = " + new String(mDataBuffer, 0, mBufferIndex, Charset.forName("UTF-8")));
                    // A message ends when the last stored byte is a newline or the buffer holds
                    // 1024 bytes. A JSON object split over several notifications is therefore
                    // parsed only after its closing chunk arrives.
                    if ((mBufferIndex > 0) && ((mDataBuffer[mBufferIndex - 1] == "\n".getBytes(Charset.forName("UTF-8"))[0]) || (mBufferIndex == 1024))) {
                        // Length mBufferIndex - 1 leaves out the final byte, which in the newline
                        // case is the terminator itself.
                        String jsonData = new String(mDataBuffer, 0, mBufferIndex - 1, Charset.forName("UTF-8"));
                        Log.d(TAG, "ble接收数据：" + "jsonData = " + jsonData);
                        //清空数据
                        Arrays.fill(mDataBuffer, (byte)0);
                        mBufferIndex = 0;
                        //解析数据
                        try {
                            // Gson returns null for empty input, such as a notification that held
                            // only a newline. That case is ignored below.
                            UnactivatedBleNotice unactivatedBleNotice = JsonUtil.getGson().fromJson(jsonData, UnactivatedBleNotice.class);
                            if (unactivatedBleNotice == null) {
                                return;
                            }

                            if (TextUtils.equals(unactivatedBleNotice.type, "config") && (unactivatedBleNotice.notice != null)) {

                                int status = unactivatedBleNotice.notice.status;

                                // Only these three status values change the flow. Any other config
                                // status is received and then ignored.
                                switch (status) {
                                    case 10:
                                        onTransmissionWiFiInfoSuccess();
                                        break;
                                    case 12:
                                        // The uuid the device reports is stored before
                                        // onConnectWifiSuccess, because the online check that
                                        // starts inside that method sends it.
                                        mActivateUUID = unactivatedBleNotice.notice.uuid;
                                        onConnectWifiSuccess();
                                        break;
                                    case 13: //连wifi失败
                                        onConnectWifiFail();
                                        break;
                                }
                            } else if (TextUtils.equals(unactivatedBleNotice.type, "start_replace")) {
                                // The device answers the header frame with start_replace, which
                                // starts writing the entries from index 0.
                                transmissionStreamInfoDoing(0);
                            } else if (TextUtils.equals(unactivatedBleNotice.type, "end_replace")) {

                                // For example, if 5 entries were sent and the device reports count
                                // 3, state goes back to state_trans_stream_info so that the start
                                // guard passes, the list is reloaded and the whole transfer runs
                                // again. A count of 5 or more ends in success.
                                if (unactivatedBleNotice.count < mStreamInfoList.size()) {
                                    state = state_trans_stream_info;
                                    transmissionStreamInfoStart();
                                } else {
                                    onTransmissionStreamInfoSuccess();
                                }
                            }
                        } catch (JsonSyntaxException jE) {
                            Log.e(TAG, "ble接收数据解析失败：" + jE.getMessage());
                            jE.printStackTrace();
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "ble接收数据失败：" + throwable.getMessage());
                });

        // The button stays hidden while the chosen transfer runs.
        setDoingView();

        //判断是否是第一次激活
        if (mUUID.length() <= 8) {
            //传输wifi信息
            state = state_trans_wifi_info;
            // transmissionWiFiInfo checks for state_trans_wifi_info, so the assignment just above
            // must come first.
            transmissionWiFiInfo();
        } else {
            //传输数据流信息
            state = state_trans_stream_info;
            // transmissionStreamInfoStart runs only when state is state_trans_stream_info, which
            // the line above sets.
            transmissionStreamInfoStart();
        }

    }

    /**
     * 传输数据流信息失败
     */
    private void onTransmissionStreamInfoFail() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向新设备传输旧设备数据失败", 2));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);
        // Setting the fail state takes it out of the disconnect range 20 to 23, so a later
        // disconnect does not report again.
        state = state_trans_stream_info_fail;
        setRetryView();
    }

    /**
     * 传输数据流信息成功
     */
    private void onTransmissionStreamInfoSuccess() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向新设备传输旧设备数据成功", 1));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);
        state = state_trans_stream_info_success;
        setSuccessView();
    }

    /**
     * 传输wifi信息失败
     */
    private void onTransmissionWiFiInfoFail() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息失败", 2));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);
        state = state_trans_wifi_info_fail;
        setRetryView();
    }

    /**
     * 传输wifi信息成功
     */
    private void onTransmissionWiFiInfoSuccess() {
        List<BindInfoItem> bindInfoItems = new ArrayList<>();
        BindInfoItem bindInfoItem = new BindInfoItem(new BindInfo("手机连接设备成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("向设备传输WiFi信息成功", 1));
        bindInfoItems.add(bindInfoItem);
        bindInfoItem = new BindInfoItem(new BindInfo("设备连接网络中...", 0));
        bindInfoItems.add(bindInfoItem);
        mInfoAdapter.setNewDatas(bindInfoItems);

        // Nothing is sent here. The next step waits for a config notice with status 12 or 13, or
        // for a disconnect while state is 7 or 8.
        state = state_connect_wifi;
        setDoingView();
    }

    /**
     * The listener is removed as well as the view hidden, so a stale retry or complete action
     * cannot fire during a running step.
     */
    private void setDoingView() {
        nextTv.setVisibility(View.GONE);
        nextTv.setOnClickListener(null);
    }

    /**
     * A press cancels every subscription before the host is told, so no late BLE or server
     * callback can change the view after control has gone back to the host.
     */
    private void setRetryView() {
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setText(R.string.bind_retry);
        nextTv.setOnClickListener(view -> {
            cancelSubs();
            failComplete();
        });
    }

    /**
     * A press only tells the host. The subscriptions are left for onDestroy to cancel.
     */
    private void setSuccessView() {
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setText(R.string.bind_complete);
        nextTv.setOnClickListener(view -> {
            successComplete();
        });
    }

    /**
     * A host that is not a presenter gets no success signal.
     */
    private void successComplete() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter)activity;
            presenter.onSuccessComplete();
        }
    }

    private void transmissionStreamInfoDoing(int index) {
        // The first call, made from start_replace, moves start to doing, and an empty list goes
        // straight to the end frame. Later calls arrive with state already doing and end the loop
        // once index is past the last entry.
        if (state == state_trans_stream_info_start) {
            state = state_trans_stream_info_doing;

            if (mStreamInfoList.isEmpty()) {
                transmissionStreamInfoEnd();
                return;
            }

        } else {
            if (index >= mStreamInfoList.size()) {
                transmissionStreamInfoEnd();
                return;
            }
        }


        DeviceRepository.PropertyValue propertyValue = mStreamInfoList.get(index);
        // Each entry is sent as one JSON object with its name and value, followed by a newline, as
        // a separate UTF-8 long write.
        byte[] wifiData = (JsonUtil.toJson2(new UnactivatedBleConfig(propertyValue.name, propertyValue.value)) + "\n").getBytes(StandardCharsets.UTF_8);
        // Resetting both counters for every entry means the comparison in the callback measures
        // only the current frame.
        mWriteCount = 0;
        mWriteTotal = wifiData.length;
        // Any write still pending is dropped before the next one starts.
        if (mTransStreamSub != null && !mTransStreamSub.isUnsubscribed()) {
            mTransStreamSub.unsubscribe();
        }
        // setMaxBatchSize(20) splits the frame into writes of at most 20 bytes. For example, a
        // 45-byte frame goes as 20, 20 and 5 bytes.
        mTransStreamSub = mBleConnection.createNewLongWriteBuilder()
                .setCharacteristicUuid(MY_UUID)
                .setBytes(wifiData)
                .setMaxBatchSize(20)
                .build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    Log.d(TAG, "ble写入WiFi数据：" + Arrays.toString(bytes));
                    mWriteCount += bytes.length;
                    // Entries are chained through this callback, so they are written one at a time
                    // and in list order. The recursive call passes index + 1 to the next write.
                    if (mWriteCount >= mWriteTotal) {
                        transmissionStreamInfoDoing(index + 1);
                    }
                }, throwable -> {
                    Log.e(TAG, "ble写入WiFi数据失败");
                    onTransmissionStreamInfoFail();
                });
    }

    private void transmissionStreamInfoEnd() {
        // Only the doing state may send the end frame, which stops it being sent twice.
        if (state != state_trans_stream_info_doing) {
            return;
        }

        state = state_trans_stream_info_end;

        // The end frame repeats the entry count with the flag set to true, while the header frame
        // sends it with false. The device's end_replace reply then decides between success and a
        // full restart.
        byte[] wifiData = (JsonUtil.toJson2(new UnactivatedBleConfig(mStreamInfoList.size(), true)) + "\n").getBytes(StandardCharsets.UTF_8);
        if (mTransStreamSub != null && !mTransStreamSub.isUnsubscribed()) {
            mTransStreamSub.unsubscribe();
        }

        mTransStreamSub = mBleConnection
                .createNewLongWriteBuilder()
                .setCharacteristicUuid(MY_UUID)
                .setBytes(wifiData)
                .setMaxBatchSize(20)
                .build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    // Success here only logs. The flow moves on when the device replies with
                    // end_replace.
                    Log.d(TAG, "ble写入WiFi数据：" + Arrays.toString(bytes));
                }, throwable -> {
                    Log.e(TAG, "ble写入WiFi数据失败");
                    onTransmissionStreamInfoFail();
                });
    }

    private void transmissionStreamInfoStart() {
        // Runs only from state_trans_stream_info, which both the first transfer and a
        // count-mismatch restart set.
        if (state == state_trans_stream_info) {
            state = state_trans_stream_info_start;
            if (mStreamInfoList == null) {
                mStreamInfoList = new ArrayList<>();
            } else {
                mStreamInfoList.clear();
            }
            // The properties come from the app-wide device cache. The device is looked up by
            // mUUID, and its feed id then gives the property list.
            DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(mUUID);
            List<DeviceRepository.PropertyValue> list = AppApplication.getInstance().getDeviceCache().getPropertiesByDevice(deviceUUIDInfo.deviceInfo.feedId());
            // A null property list leaves the list empty, so the header announces 0 entries and
            // the first doing call goes straight to the end frame.
            if (list != null) {
                mStreamInfoList.addAll(list);
            }

            // The header carries the entry count with the flag false. The device answers it with
            // start_replace.
            byte[] wifiData = (JsonUtil.toJson2(new UnactivatedBleConfig(mStreamInfoList.size(), false)) + "\n").getBytes(StandardCharsets.UTF_8);

            if (mTransStreamSub != null && !mTransStreamSub.isUnsubscribed()) {
                mTransStreamSub.unsubscribe();
            }

            mTransStreamSub = mBleConnection
                    .createNewLongWriteBuilder()
                    .setCharacteristicUuid(MY_UUID)
                    .setBytes(wifiData)
                    .setMaxBatchSize(20)
                    .build()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                        // The header write only logs on success. The entry writes start from the
                        // start_replace notice.
                        Log.d(TAG, "ble写入WiFi数据：" + Arrays.toString(bytes));
                    }, throwable -> {
                        Log.e(TAG, "ble写入WiFi数据失败");
                        onTransmissionStreamInfoFail();
                    });
        }
    }

    /**
     * 传输wifi信息
     */
    private void transmissionWiFiInfo() {
        // Only the state set in onLinkDeviceSuccess lets this run, and moving to doing at once
        // makes a repeated call return early.
        if (state != state_trans_wifi_info) {
            return;
        }

        state = state_trans_wifi_info_doing;

        int vendorId = 0; // the app has no vendor id of its own (none is configured anywhere)
        // The frame holds the SSID, the password, the uuid field and the vendor field, followed by
        // a newline. The uuid field is empty when mUUID has 8 characters or fewer. With vendorId
        // at 0, the vendor field is an empty string.
        byte[] wifiData = (JsonUtil.toJson2(new UnactivatedBleConfig(mSendWifiInfo.ssid, mSendWifiInfo.psk, mUUID.length() <= 8 ? "" : mUUID, vendorId > 0 ? String.valueOf(vendorId) : "")) + "\n").getBytes(StandardCharsets.UTF_8);

        // Success is not handled here. The device's config notice with status 10 moves the flow
        // on, and a failed write or a disconnect in states 4 to 5 reports the failure.
        mTransWiFiSub = mBleConnection
                .createNewLongWriteBuilder()
                .setCharacteristicUuid(MY_UUID)
                .setBytes(wifiData)
                .setMaxBatchSize(20)
                .build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    // 写入内容含WiFi密码，只记录长度
                    Log.d(TAG, "ble写入WiFi数据：" + bytes.length);
                }, throwable -> {
                    Log.e(TAG, "ble写入WiFi数据失败");
                    onTransmissionWiFiInfoFail();
                });
    }

    /**
     * The field is set to null only when a live subscription was cancelled. An already finished
     * one stays referenced until it is replaced.
     */
    private void unSubBindDevice() {
        if ((mBindDeviceSub != null) && (!mBindDeviceSub.isUnsubscribed())) {
            mBindDeviceSub.unsubscribe();
            mBindDeviceSub = null;
        }
    }

    private void unSubCheckDeviceOnline() {
        if ((mCheckDeviceOnlineSub != null) && (!mCheckDeviceOnlineSub.isUnsubscribed())) {
            mCheckDeviceOnlineSub.unsubscribe();
            mCheckDeviceOnlineSub = null;
        }
    }

    private void unSubCheckDeviceOnlineDelay() {
        if ((mCheckDeviceOnlineDelaySub != null) && (!mCheckDeviceOnlineDelaySub.isUnsubscribed())) {
            mCheckDeviceOnlineDelaySub.unsubscribe();
            mCheckDeviceOnlineDelaySub = null;
        }
    }

    /**
     * Cancelling everything before super.onDestroy stops BLE, timer and server callbacks from
     * touching views and adapters after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        cancelSubs();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // By this point onViewCreated has set up mBleDevice, mInfoAdapter and nextTv, all of which
        // linkDevice and the handlers need.
        if (!onResumeExecuted) {
            onResumeExecuted = true;

            state = state_link_device;
            setDoingView();
            linkDevice();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain topbar, scan_Rv, info_Rv and commit_Tv, which onViewCreated
        // looks up by id.
        return inflater.inflate(R.layout.bind_by_airkiss_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = (QMUITopBarLayout) view.findViewById(R.id.topbar);

        searchRv = (RecyclerView) view.findViewById(R.id.scan_Rv);
        infoRv = (RecyclerView) view.findViewById(R.id.info_Rv);

        nextTv = (TextView) view.findViewById(R.id.commit_Tv);


        topBar.setTitle("连接设备");
        topBar.addLeftImageButton(R.mipmap.topbar_back, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> _mActivity.onBackPressed());

        Bundle args = getArguments();
        // A null mUUID means the fields were not set through newInstance. The values are then read
        // back from the arguments and a new RxBleClient is created.
        if (mUUID == null && args != null) {
            mUUID = args.getString("uuid");
            mSendWifiInfo = SendWifiInfo.from(args);
            mMacAddress = args.getString("mac");
            // The client cannot go into the Bundle: a new one, as GetWifiBleFragment makes it.
            mBleClient = RxBleClient.create(getActivity());
        }
        // This line needs both mBleClient and mMacAddress, taken either from newInstance or from
        // the branch above.
        mBleDevice = mBleClient.getBleDevice(mMacAddress);

        // The single row in searchRv shows the device. It is built from mUUID, the value
        // UUIDA.getUuidA returns for it, and the BLE device name.
        mEntity = new SearchItemEntityBle(UUIDA.getUuidA(mUUID), mUUID, mBleDevice.getName());

        searchRv.setLayoutManager(new LinearLayoutManager(getContext()));
        SearchAdapter searchAdapter = new SearchAdapter(true);
        searchAdapter.setItem(mEntity);
        searchRv.setAdapter(searchAdapter);

        infoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every progress handler calls setNewDatas on this adapter, so no step may run before
        // onViewCreated has created it.
        mInfoAdapter = new BindInfosAdapter();
        infoRv.setAdapter(mInfoAdapter);
    }
}
