/*
 * Runs the last stage of binding a device: it sends Wi-Fi details to the device over a local
 * socket, waits for the device to come online, then binds it, showing each step as a row in a
 * status list. Progress is kept in the single int field state. Each step sets a "ready" value,
 * then its guard moves it to a "doing" value, so a late or duplicate callback for a finished step
 * is ignored. Server calls go through the host activity when it implements
 * BindDeviceContact.Presenter, and every running Rx subscription is kept in a field so cancelSubs
 * can stop them all. The flow starts when the view is created, and onResume resumes it after the
 * user fixes Wi-Fi by hand.
 */
package rsd.main.lib.bind;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.bind.adapter.BindInfo;
import rsd.main.lib.bind.adapter.BindInfoItem;
import rsd.main.lib.bind.adapter.BindInfosAdapter;
import rsd.main.lib.bind.adapter.SearchAdapter;
import rsd.main.lib.bind.adapter.SearchItemEntityByWifi;
import rsd.main.lib.bind.entity.CurWifiInfo;
import rsd.main.lib.bind.entity.ReadRsdDeviceInfo;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;
import rsd.main.lib.bind.utils.ReqPermsFragmentDelegate;
import rsd.main.lib.bind.utils.WifiUtil;
import rsd.main.lib.databinding.BindDeviceFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment that drives the transmit, online-check and bind steps and reports the result to its
 * host activity.
 */
public class BindDeviceFragment extends RsdRxSupportFragment {

    /**
     * Values of state, grouped by step: each step has a value meaning ready, a doing value set
     * once the step has really started, and a fail value. The guards in checkDeviceOnline,
     * transmissionInfoToDevice, bindDevice and retryStep compare against these.
     */
    private static final int check_device_online = 7;
    private static final int check_device_online_doing = 8;
    private static final int check_device_online_fail = 9;
    private static final int check_device_bind = 10;
    private static final int check_device_bind_doing = 11;
    private static final int check_device_bind_fail = 12;
    private static final int check_device_bind_success = 13;
    private static final int state_trans_info = 4;
    private static final int state_trans_info_doing = 5;
    private static final int state_trans_info_fail = 6;
    private BindInfosAdapter bindInfosAdapter;
    /**
     * Wi-Fi details saved earlier; getOrgBSSID reads its BSSID only when its SSID matches the
     * network the device was told to join.
     */
    private CurWifiInfo mOrgWifiInfo;
    /**
     * Payload serialised to JSON and written to the device; its ssid and psk also name the network
     * the phone rejoins in connectOrgWifi.
     */
    private SendWifiInfo mSendWifiInfo;
    private BindDeviceFragmentBinding binding;
    /**
     * Device entry shown as the single row of the search list at the top of the screen.
     */
    private SearchItemEntityByWifi mEntity;
    private Subscription mTransmissionInfoSub;
    private Subscription mCheckDeviceOnlineSub;
    private Subscription mCheckDeviceOnlineDelaySub;
    /**
     * Number of online checks allowed before failing: counts 0 to 8 each make a request, and
     * reaching 9 ends the polling.
     */
    private static final int CheckDeviceOnlineCount_Size = 9;
    /**
     * Device reply kept while the no-network dialog is up, so retryStep can restart polling with
     * it after the user returns.
     */
    private ReadRsdDeviceInfo mReadRsdDeviceInfo;
    private Subscription mBindDeviceSub;
    private AlertDialog handLinkWifiDialog;
    private static final int check_device_online_fail_apiNoNetwork = 14;
    private final int requestCode_ConnectOrgWifi = 4;

    /**
     * 当前状态
     */
    private int state = 0;

    /**
     * Requests the permissions and sends the result to the callback. It needs
     * onRequestPermissionsResult to forward the result, which that override does.
     */
    private ReqPermsFragmentDelegate mReqPermsFragmentDelegate = new ReqPermsFragmentDelegate(this);

    /**
     * Location and Wi-Fi permissions requested before the phone tries to rejoin the original
     * network.
     */
    private String[] connectWifiPerms = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    /**
     * Writes all three values into the arguments Bundle and also sets them on the fields directly.
     * The first onCreate uses the fields, and a recreated fragment rebuilds them from the
     * arguments.
     */
    public static BindDeviceFragment newInstance(SearchItemEntityByWifi mEntity, SendWifiInfo mSendWifiInfo, CurWifiInfo mOrgWifiInfo) {
        Bundle args = new Bundle();
        mEntity.putIn(args);
        mSendWifiInfo.putIn(args);
        mOrgWifiInfo.putIn(args);
        BindDeviceFragment fragment = new BindDeviceFragment();
        fragment.setArguments(args);
        fragment.mEntity = mEntity;
        fragment.mSendWifiInfo = mSendWifiInfo;
        fragment.mOrgWifiInfo = mOrgWifiInfo;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Fields are null only when the system created the fragment again without newInstance, so
        // in that case they are rebuilt from the saved arguments.
        if (mEntity == null && args != null) {
            mEntity = SearchItemEntityByWifi.from(args);
            mSendWifiInfo = SendWifiInfo.from(args);
            mOrgWifiInfo = CurWifiInfo.from(args);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BindDeviceFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        binding.topBar.setTitle("连接设备");
        binding.topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> {
            _mActivity.onBackPressed();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SearchAdapter searchAdapter = new SearchAdapter(true);
        searchAdapter.setItem(mEntity);
        binding.recyclerView.setAdapter(searchAdapter);

        binding.infoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        bindInfosAdapter = new BindInfosAdapter();
        binding.infoRv.setAdapter(bindInfosAdapter);

        setDoingView();

        // Starts the flow as soon as the view exists: the phone is treated as already connected to
        // the device, and the data transfer is scheduled.
        onPhoneLinkDeviceSuccess();

        return binding.getRoot();
    }

    /**
     * Stops all pending work and closes the dialog, so no callback tries to update a fragment that
     * is being destroyed.
     */
    @Override
    public void onDestroy() {
        cancelSubs();
        dismissHandLinkWifiDialog();
        super.onDestroy();
    }

    /**
     * Cancels the transfer, online request, retry delay and bind subscriptions. Each unSub method
     * does nothing when its subscription is absent or already ended.
     */
    private void cancelSubs() {
        unSubTransmissionInfo();
        unSubCheckDeviceOnline();
        unSubCheckDeviceOnlineDelay();
        unSubBindDevice();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mReqPermsFragmentDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first resume, but retryStep does nothing unless the online check failed
        // for lack of network, such as after returning from the Wi-Fi settings.
        retryStep();
    }

    /**
     * Polls the server through the presenter to learn whether the device is online. Each failure
     * waits 5 seconds and calls again with count + 1; apiNoNetwork records whether the last
     * failure carried an exception.
     */
    private void checkDeviceOnline(@NonNull final ReadRsdDeviceInfo info, final int count, final boolean apiNoNetwork) {
        // Only three entries go ahead: count 0 while ready, which moves state to doing; counts 1
        // to 8 while doing; and count 9 while doing, which fails. Anything else is a stale call,
        // for example one that fires after state moved on, and it returns. Example: if every
        // request fails, requests run at counts 0 to 8 with 5-second gaps, and the ninth delay
        // ends in failure.
        if (count == 0 && state == check_device_online) {
            state = check_device_online_doing;
        } else if (count > 0 && count < CheckDeviceOnlineCount_Size && state == check_device_online_doing) {
            // still polling, check again
        } else if (count == CheckDeviceOnlineCount_Size && state == check_device_online_doing) {
            onCheckDeviceOnlineFail(info, apiNoNetwork, false);
            return;
        } else {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            final BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter) activity;
            // Drops any earlier request so only one online request is in flight.
            unSubCheckDeviceOnline();
            mCheckDeviceOnlineSub = presenter.getDeviceIsonline(info.uuid, new BindDeviceContact.GetDeviceIsonlineCallback() {
                @Override
                public void onSuccess() {
                    onCheckDeviceOnlineSuccess(info);
                }

                @Override
                public void onParamError() {
                    // A parameter error ends the polling at once and adds the invalid UUID note to
                    // the failure row.
                    onCheckDeviceOnlineFail(info, false, true);
                }

                @Override
                public void onFail(final Throwable e) {
                    // Replaces any pending delay, so one retry timer at most is waiting.
                    unSubCheckDeviceOnlineDelay();
                    // interval followed by first() emits once, 5 seconds later, and then
                    // completes, so this acts as a single delayed retry on the main thread.
                    mCheckDeviceOnlineDelaySub = Observable.interval(5, 5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .first()
                            .subscribe(new Action1<Long>() {
                                           @Override
                                           public void call(Long aLong) {
                                               // A non-null error passes apiNoNetwork as true. If
                                               // count + 1 reaches the limit, that flag picks
                                               // between the manual Wi-Fi dialog and the plain
                                               // failure.
                                               checkDeviceOnline(info, count + 1, e != null);
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                }
            });
        } else {
            // Without a presenter the device cannot be checked, so the step fails at once.
            onCheckDeviceOnlineFail(info, false, false);
        }
    }

    /**
     * Called on the main thread with the device's reply. It shows the first two steps done and the
     * third running; status 1 marks a done row, 0 a running row and 2 a failed row.
     */
    private void onTransmissionInfoSuccess(@NonNull ReadRsdDeviceInfo info) {
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("设备连接网络中...", 0)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();
        // Must be set before checkDeviceOnline below, whose guard accepts count 0 only in this
        // state.
        state = check_device_online;

        // Asks for the location and Wi-Fi permissions; once they are granted, the phone tries to
        // rejoin the network it was told to pass to the device.
        mReqPermsFragmentDelegate.initPermissions(connectWifiPerms, new ReqPermsFragmentDelegate.ReqPermsCallback() {
            @Override
            public int getRequestCode() {
                return requestCode_ConnectOrgWifi;
            }

            @Override
            public String getDeniedTitle() {
                return "无法获取WiFi列表信息";
            }

            @Override
            public String getDeniedMessage() {
                return "请在权限管理中，允许【定位】权限";
            }

            @Override
            public void onGranted() {
                connectOrgWifi(getActivity());
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });

        Log.e("BindDeviceFragment", "onTransmissionInfoSuccess connectOrgWifi");
        // Polling starts here and does not wait for the permission result or the Wi-Fi reconnect.
        checkDeviceOnline(info, 0, false);
    }

    /**
     * Shows the transfer as failed and offers the bottom button, which leaves through
     * failComplete.
     */
    private void onTransmissionInfoFail() {
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息失败", 2)));
        bindInfosAdapter.setNewDatas(infos);

        state = state_trans_info_fail;
        setRetryView();
    }

    /**
     * Connects to the device, writes the JSON payload and reads the JSON reply on an IO thread,
     * then handles the result on the main thread.
     */
    private void transmissionInfoToDevice() {
        // Runs only after onPhoneLinkDeviceSuccess set the ready state; the move to doing stops a
        // second call from opening another socket.
        if (state != state_trans_info) {
            return;
        }
        state = state_trans_info_doing;
        unSubTransmissionInfo();
        // The local copy is read by the background callable instead of the field.
        final SendWifiInfo mSendWifiInfo = this.mSendWifiInfo;
        mTransmissionInfoSub = Observable.fromCallable(new Callable<ReadRsdDeviceInfo>() {
            @Override
            public ReadRsdDeviceInfo call() throws Exception {
                Socket socket = null;
                // Up to 10 connect attempts, each with a 2-second connect timeout and a 3-second
                // pause after a failure. The whole loop can take roughly 50 seconds before it
                // gives up.
                for (int i = 0; i < 10; i++) {
                    try {
                        socket = new Socket();
                        // The host can be overridden with the softap.host system property, and the
                        // literal is used when the property is unset.
                        socket.connect(new InetSocketAddress(System.getProperty("softap.host", "192.168.4.1"), 2019), 2000);
                        break;
                    } catch (Exception e) {
                        Log.e("BindDeviceFragment", "connect i = " + i, e);
                    }
                    Thread.sleep(3000);
                }

                if (socket == null) {
                    return null;
                }
                Gson gson = new Gson();
                OutputStream os = null;
                InputStream is = null;
                try {
                    os = socket.getOutputStream();
                    // The payload is encoded with the platform default charset, as the reply is
                    // decoded below.
                    String writeJson = gson.toJson(mSendWifiInfo);
                    Log.e("BindDeviceFragment", "writeJson length = " + writeJson.length());
                    os.write(writeJson.getBytes());
                    os.flush();
                    Log.e("BindDeviceFragment", "write success");

                    is = socket.getInputStream();
                    // Each read waits at most 10 seconds. A timeout throws, which reaches the
                    // error action and marks the transfer failed.
                    socket.setSoTimeout(10000);

                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] bytes = new byte[256];
                    ReadRsdDeviceInfo info = null;
                    int count;
                    // Collects chunks until the whole buffer so far parses as ReadRsdDeviceInfo.
                    // Example: a reply that arrives as 200 bytes and then 60 bytes fails to parse
                    // on the first pass, which is caught, and parses once all 260 bytes are
                    // buffered. If the stream ends first, info stays null.
                    while (info == null && (count = is.read(bytes)) > 0) {
                        Log.e("BindDeviceFragment", "read count = " + count);
                        buffer.write(bytes, 0, count);
                        String readJson = buffer.toString();
                        Log.e("BindDeviceFragment", "read readJson = " + readJson);
                        try {
                            // Incomplete JSON throws JsonParseException here, and catching it
                            // keeps the loop reading.
                            info = gson.fromJson(readJson, ReadRsdDeviceInfo.class);
                        } catch (JsonParseException e) {
                            info = null;
                        }
                    }
                    return info;
                } finally {
                    // Streams and socket are closed in separate try blocks, so a failure closing
                    // one still lets the others close.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                        }
                    }
                    try {
                        socket.close();
                    } catch (Exception e) {
                    }
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReadRsdDeviceInfo>() {
                    @Override
                    public void call(ReadRsdDeviceInfo info) {
                        Log.e("BindDeviceFragment", "info = " + info);
                        // A null reply, meaning no parsable answer before the stream ended, counts
                        // as a transfer failure, just like an exception.
                        if (info == null) {
                            onTransmissionInfoFail();
                        } else {
                            onTransmissionInfoSuccess(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("BindDeviceFragment", "transmissionInfoToDevice", throwable);
                        onTransmissionInfoFail();
                    }
                });
    }

    /**
     * Returns the saved BSSID only when the saved SSID equals the target SSID. Example: with
     * target "home" and saved "home" the saved BSSID is returned; with saved "office" it is null,
     * and the scan lookup gets no BSSID.
     */
    private String getOrgBSSID() {
        String orgSSID = getOrgSSID();
        if (TextUtils.isEmpty(orgSSID)) {
            return null;
        }
        if (TextUtils.equals(mOrgWifiInfo.SSID, orgSSID)) {
            return mOrgWifiInfo.wifiInfo.getBSSID();
        }
        return null;
    }

    /**
     * Reconnects the phone to the target network using the scanned security capabilities. If no
     * scan result matches, "WPA" is passed.
     */
    private void connectOrgWifi(final Activity activity) {
        if (activity == null) {
            return;
        }
        ScanResult scanResult = GetCurWifiInfoUtil.getScanResult(activity, getOrgSSID(), getOrgBSSID());
        String capabilities;
        if (scanResult == null) {
            capabilities = "WPA";
        } else {
            capabilities = scanResult.capabilities;
        }
        WifiUtil.connectTargetWifi(activity, getOrgSSID(), getOrgPwd(), capabilities, new WifiUtil.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    return;
                }
                ToastUtils.showError(activity, "连接【" + getOrgSSID() + "】网络失败，请手动连接！");

                // On Android 10 and later the failure toast is followed 3 seconds later by the
                // system Wi-Fi panel, so the user can join the network by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Observable.timer(3000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (activity == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                                    activity.startActivity(intent);
                                }
                            });
                }
            }
        });
    }

    /**
     * The password and SSID come from the payload sent to the device, so the phone rejoins the
     * same network the device was told to use.
     */
    private String getOrgPwd() {
        if (mSendWifiInfo == null) {
            return null;
        }
        return mSendWifiInfo.psk;
    }

    private String getOrgSSID() {
        if (mSendWifiInfo == null) {
            return null;
        }
        return mSendWifiInfo.ssid;
    }

    /**
     * Marks the device online, then moves state to the bind-ready value before calling bindDevice,
     * whose guard needs that value.
     */
    private void onCheckDeviceOnlineSuccess(@NonNull ReadRsdDeviceInfo info) {
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("绑定设备中...", 0)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();
        state = check_device_bind;
        bindDevice(info);
    }

    /**
     * Shows the online check as failed. apiNoNetwork chooses between the manual Wi-Fi dialog and
     * the retry button; uuidIsInvalid only changes the row text.
     */
    private void onCheckDeviceOnlineFail(ReadRsdDeviceInfo info, boolean apiNoNetwork, boolean uuidIsInvalid) {
        StringBuilder sb = new StringBuilder();
        sb.append("设备连接网络失败");
        if (uuidIsInvalid) {
            sb.append(", UUID不合法");
        }
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        infos.add(new BindInfoItem(new BindInfo(sb.toString(), 2)));
        bindInfosAdapter.setNewDatas(infos);

        // In the no-network case the reply is kept and the dialog is shown, and onResume can later
        // restart polling through retryStep.
        state = apiNoNetwork ? check_device_online_fail_apiNoNetwork : check_device_online_fail;
        if (state == check_device_online_fail_apiNoNetwork) {
            mReadRsdDeviceInfo = info;
            showHandLinkWifiDialog();
        } else {
            setRetryView();
        }
    }

    /**
     * First step: marks the phone-to-device link as done and schedules the transfer 2 seconds
     * later. The timer is stored in the transfer field, so cancelSubs also cancels it.
     */
    private void onPhoneLinkDeviceSuccess() {
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息中...", 0)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();
        state = state_trans_info;
        mTransmissionInfoSub = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   transmissionInfoToDevice();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * Shows all four steps done and turns the bottom button into the confirm action.
     */
    private void onBindDeviceSuccess() {
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("绑定设备成功", 1)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();
        state = check_device_bind_success;
        setSuccessView();
    }

    /**
     * Adds the server message to the failure text when there is one, shows it in the last row and
     * in a toast, then offers the bottom button.
     */
    private void onBindDeviceFail(String msg) {
        msg = "绑定设备失败" + (TextUtils.isEmpty(msg) ? "" : ", " + msg);
        List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        infos.add(new BindInfoItem(new BindInfo(msg, 2)));
        bindInfosAdapter.setNewDatas(infos);
        if (getContext() != null) {
            ToastUtils.showMessage(getContext(), msg);
        }

        state = check_device_bind_fail;
        setRetryView();
    }

    /**
     * The guard lets one bind request run at a time, since state leaves the ready value at once.
     */
    private void bindDevice(@NonNull ReadRsdDeviceInfo info) {
        if (state != check_device_bind) {
            return;
        }
        state = check_device_bind_doing;

        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter) activity;
            unSubBindDevice();
            // Sends the UUID and MAC from the device's reply to the server through the presenter.
            mBindDeviceSub = presenter.bindDevice(info.uuid, info.mac, new BindDeviceContact.BindDeviceCallback() {

                @Override
                public void onSuccess() {
                    onBindDeviceSuccess();
                }

                @Override
                public void onFail(String msg) {
                    onBindDeviceFail(msg);
                }
            });
        } else {
            // Without a presenter the bind fails with no extra message.
            onBindDeviceFail(null);
        }
    }

    /**
     * Both complete methods only notify the host when it implements the presenter interface;
     * otherwise the tap does nothing.
     */
    private void successComplete() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            ((BindDeviceContact.Presenter) activity).onSuccessComplete();
        }
    }

    private void failComplete() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            ((BindDeviceContact.Presenter) activity).onFailComplete();
        }
    }

    /**
     * The bottom button, labelled as a confirmation, reports success to the host.
     */
    private void setSuccessView() {
        binding.nextTv.setVisibility(View.VISIBLE);
        binding.nextTv.setText(R.string.bind_device_confirm);
        binding.nextTv.setOnClickListener(v -> {
            successComplete();
        });
    }

    /**
     * Hides the button and removes its listener while a step is running, so it cannot be tapped
     * halfway through.
     */
    private void setDoingView() {
        binding.nextTv.setVisibility(View.GONE);
        binding.nextTv.setOnClickListener(null);
    }

    /**
     * The bottom button, labelled as a retry, cancels all pending work and reports failure to the
     * host.
     */
    private void setRetryView() {
        binding.nextTv.setVisibility(View.VISIBLE);
        binding.nextTv.setText(R.string.bind_device_retry);
        binding.nextTv.setOnClickListener(v -> {
            cancelSubs();
            failComplete();
        });
    }

    /**
     * Acts only when the online check failed for lack of network.
     */
    private void retryStep() {
        if (check_device_online_fail_apiNoNetwork == state) {
            // Polling restarts from count 0 only when there is a saved reply and a connected
            // network; otherwise the step fails without the dialog.
            if (mReadRsdDeviceInfo != null && isNetworkAvailable()) {
                List<BindInfoItem> infos = new ArrayList<>();
                infos.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
                infos.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
                infos.add(new BindInfoItem(new BindInfo("设备连接网络中...", 0)));
                bindInfosAdapter.setNewDatas(infos);

                setDoingView();
                state = check_device_online;
                checkDeviceOnline(mReadRsdDeviceInfo, 0, false);
            } else {
                onCheckDeviceOnlineFail(null, false, false);
            }
        }
    }

    /**
     * Clears the field only when the dialog is still showing.
     */
    private void dismissHandLinkWifiDialog() {
        if (handLinkWifiDialog != null && handLinkWifiDialog.isShowing()) {
            handLinkWifiDialog.dismiss();
            handLinkWifiDialog = null;
        }
    }

    /**
     * Closes any earlier dialog before building a new one, so one dialog at most is open.
     */
    private void showHandLinkWifiDialog() {
        dismissHandLinkWifiDialog();
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        handLinkWifiDialog = new AlertDialog.Builder(activity)
                .setMessage("未连接有效WiFi，无法获取设备是否连接网络，请手动设置WiFi！")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opening system settings leaves the fragment; coming back calls onResume,
                        // which runs retryStep.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling gives up on the manual fix and shows the plain failure with
                        // the retry button.
                        onCheckDeviceOnlineFail(null, false, false);
                    }
                })
                .create();
        handLinkWifiDialog.show();
    }

    /**
     * True only when an activity is attached and the active network reports the CONNECTED state.
     */
    private boolean isNetworkAvailable() {
        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED){
                return true;
            }
        }
        return false;
    }

    /**
     * Each unSub method clears its field only when it actually cancels a subscription that is
     * still active.
     */
    private void unSubTransmissionInfo() {
        if (mTransmissionInfoSub != null && !mTransmissionInfoSub.isUnsubscribed()) {
            mTransmissionInfoSub.unsubscribe();
            mTransmissionInfoSub = null;
        }
    }

    private void unSubCheckDeviceOnline() {
        if (mCheckDeviceOnlineSub != null && !mCheckDeviceOnlineSub.isUnsubscribed()) {
            mCheckDeviceOnlineSub.unsubscribe();
            mCheckDeviceOnlineSub = null;
        }
    }

    private void unSubCheckDeviceOnlineDelay() {
        if (mCheckDeviceOnlineDelaySub != null && !mCheckDeviceOnlineDelaySub.isUnsubscribed()) {
            mCheckDeviceOnlineDelaySub.unsubscribe();
            mCheckDeviceOnlineDelaySub = null;
        }
    }

    private void unSubBindDevice() {
        if (mBindDeviceSub != null && !mBindDeviceSub.isUnsubscribed()) {
            mBindDeviceSub.unsubscribe();
            mBindDeviceSub = null;
        }
    }
}
