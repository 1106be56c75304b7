/*
 * Drives the screen for one device. onCreate gives up unless the user is logged in and both extras
 * are present. It then finds the device by name and its UUID record, wires the four entry views
 * and starts loading. Loading runs as a chain: if the per-user session is not logged in, it logs
 * in and waits for LoginEvent. If the device is still unknown, it fetches the device list and
 * waits for GetDeviceListEvent. It then asks for device details, which arrive as
 * GetDeviceInfoEvent. Menu actions (settings, rename, delete, detail, restart, upgrade, admin
 * lookup) read the shared fields device, deviceDetail and devicePresenter that these handlers fill
 * in.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.DelDeviceByOtherEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceListEvent;
import com.brirebex.smarthome.cateyeplugin.event.LoginEvent;
import com.brirebex.smarthome.cateyeplugin.event.RestartDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.UpgradeDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.BrivaroManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.call.FenmeNoCallActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.alarm.FenmeNoAlarmRecordActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.captrue.FenmeNoCaptrueActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.ring.FenmeNoRingRecordActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.setting.FenmeNoDeviceSettingActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceOperations;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Screen for one cat-eye device, keyed by the username and bdyname extras. It finishes during
 * onCreate when no one is logged in or either extra is empty. Results arrive as bus events tagged
 * "fenmeno", received between onCreate and onDestroy.
 */
public class FenmeNoDeviceActivity extends BaseActivity {

    private static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS, Manifest
            .permission.WRITE_CONTACTS};

    /**
     * Session key for the device SDK, read from the "username" extra. parseIntent guarantees it is
     * non-empty once onCreate gets past it.
     */
    String username;
    /**
     * Device name from the "bdyname" extra. It is used to find the device in the list, and with
     * the ATARW3A1 prefix it forms the UUID key.
     */
    String bdyName;
    /**
     * True only when the "mainSubType" extra is 1. onCreateOptionsMenu uses it to choose which
     * menu item to remove.
     */
    boolean isSubDevice;

    /** 库中的设备 */
    BrivaroDevice device;
    /**
     * First non-empty SDK version string the session reports. Once set it is never cleared, and it
     * is passed to buildInfoText as the second argument.
     */
    private String cachedName;

    /** 数据设备 */
    DeviceUUIDInfo uuidInfo;

    /**
     * Session returned by getOrCreateSession for username. It stays null until loadDevice runs,
     * which is why most methods check it or call hasDevice first.
     */
    private ICVSSUserClient devicePresenter;
    /**
     * Set only by the GetDeviceInfoEvent handler, and only when the event's from or to matches
     * device.bid. Once set, getBdyName returns its "to" instead of device.bid.
     */
    BrivaroDeviceDetail deviceDetail;

    private ProgressDialog loadingDialog;

    /** 访问 token */
    private String accessToken;

    /**
     * Created in onCreate after the intent is parsed. Only renameDevice uses it.
     */
    DeviceOperations deviceManager;

    /**
     * hideDeleteProgress dismisses this dialog but keeps the reference. showDeleteProgress
     * replaces it on the next delete.
     */
    private ProgressDialog deleteDialog;
    /**
     * Holds only the "please wait" detail dialog opened before details arrived, so that
     * updateDetailDialog can later put the real text into the same dialog.
     */
    AlertDialog dialog;


    /**
     * Saves the token at creation time. The disbind request later uses this saved value, while the
     * admin lookup and rename read the token again when they run. A false result makes onCreate
     * finish.
     */
    private boolean prepareToken() {
        if (!appApplication().isLoggedIn()) {
            return false;
        }
        accessToken = appApplication().getToken();
        return true;
    }

    /**
     * Shared guard for every bus handler that compares bids, and for detail and delete requests.
     * It is false until a session exists and a device with a non-empty bid is known.
     */
    private boolean hasDevice() {

        return devicePresenter != null
                && device != null
                && !TextUtils.isEmpty(device.bid);

    }

    /**
     * Example: when device.bid is "A1" and no detail has arrived, the result is "A1". After a
     * detail with to "A2" is stored, it is "A2". It returns null while no device is known.
     */
    private String getBdyName() {

        return device == null ? null : deviceDetail == null ? device.bid : deviceDetail
                .to;

    }

    /**
     * Returns false when the intent, its extras, username or bdyname is missing or empty. device
     * and uuidInfo may still come out null. A null device is filled later from the device list,
     * and a null uuidInfo only turns off rename and the admin lookup.
     */
    private boolean parseIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        username = bundle.getString("username");
        bdyName = bundle.getString("bdyname");
        if (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(bdyName)) {
            return false;
        }
        device = getDataManager().findDeviceByName(bdyName);

        // With no extra the value defaults to 0, so the screen is treated as not a sub-device.
        isSubDevice = bundle.getInt("mainSubType", 0) == 1;

        // The same prefixed key is returned by needCheckVaildAccessUUID.
        uuidInfo = getStreamStore().getDeviceByUuid(UUIDA.ATARW3A1.prefix + bdyName);

        return true;
    }

    ImageView bottomImage;
    View alarmListView;
    View ringListView;
    View captureListView;
    View callView;

    /**
     * Must run after setContentView, because findViewById needs the inflated layout. Each of the
     * four views forwards its click to one handler.
     */
    private void bindViews() {
        bottomImage = (ImageView) findViewById(R.id.fenmenoBottomIv);
        alarmListView = findViewById(R.id.alarmlistView);
        ringListView = findViewById(R.id.ringrecodelistView);
        captureListView = findViewById(R.id.captruelistView);
        callView = findViewById(R.id.callView);

        alarmListView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                onAlarmClick(view);
            }
        });

        ringListView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                onRingClick(view);
            }
        });
        captureListView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                onCaptureClick(view);
            }
        });
        callView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startCall(view);
            }
        });

    }

    void onRingClick(View view){
        openRingRecord();
    }

    void onAlarmClick(View view){
        openAlarmRecord();
    }

    void onCaptureClick(View view){
        openCapture();
    }

    private void openCapture(){
        FenmeNoCaptrueActivity.start(this);
    }

    /**
     * Any earlier dialog is closed first, so only one loading dialog is referenced at a time. The
     * back key can cancel it, but a touch outside cannot.
     */
    private void showLoading() {
        hideLoading();
        loadingDialog = new ProgressDialog(this,R.style.Ui_Progress_Theme);
        loadingDialog.setMessage("加载中,请稍等...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * The reference is cleared only when the dialog was still showing. A dialog the user cancelled
     * keeps its reference until showLoading replaces it.
     */
    private void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {

            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * Picks one of three starts. If the session is not logged in, it logs in and shows the loading
     * dialog. If logged in but the device is unknown, it fetches the list with the dialog. If both
     * are known, it asks for details directly with no dialog.
     */
    private void loadDevice() {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            return;
        }
        devicePresenter = appApplication().getAppComponent().getDeviceManager().getOrCreateSession(username);

        if (!devicePresenter.isLogin()) {
            showLoading();
            devicePresenter.login(this);
        } else {
            if (device == null) {
                showLoading();
                refreshDevice();
            } else {
                requestDetail();
            }
        }

    }

    /**
     * The reply comes back as GetDeviceListEvent, which selects the device whose name equals
     * bdyName.
     */
    private void refreshDevice() {
        if (devicePresenter != null) {
            devicePresenter.getDeviceList();
        }
    }

    /**
     * The reply comes back as GetDeviceInfoEvent. It returns false, and sends nothing, when there
     * is no session or device, or when the name from getBdyName is empty.
     */
    private boolean requestDetail() {
        if (!hasDevice()) {
            return false;
        }
        String bdy = getBdyName();
        if (TextUtils.isEmpty(bdy)) {
            return false;
        }
        devicePresenter.getDeviceInfo(bdy);
        return true;
    }

    /**
     * Looks up who administers the device by its UUID. It does nothing without a token, or without
     * a UUID record that has a non-empty uuid.
     */
    private void requestMaster() {
        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (uuidInfo == null || uuidInfo.deviceInfo == null) {
            return;
        }
        String uuid = uuidInfo.deviceInfo.uuid();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(token, null, uuid);

        // The request runs on the IO scheduler and delivers on the main thread. The destroy
        // binding ends the subscription, so neither callback runs after the activity is destroyed.
        appComponent().getRxFromCachedApiService()
                .deviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DeviceAdminResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<DeviceAdminResponse>() {
                    @Override
                    public void call(DeviceAdminResponse response) {
                        onAdminResponse(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onMasterError(e);
                    }
                });

    }

    /**
     * Reads the main/sub type from the stored UUID record, while isSubDevice reads it from the
     * intent extra. The two can differ when the record is missing.
     */
    private boolean isMainSubType() {
        return uuidInfo != null && uuidInfo.deviceInfo != null && uuidInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * Passes the device id and the current token to modifyName. It returns without action when
     * there is no token or the record is not main/sub type 1.
     */
    private void renameDevice() {
        String userId = appApplication().getToken();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (!isMainSubType()) {
            return;
        }

        deviceManager.modifyName(uuidInfo.deviceInfo.deviceId(), userId);

    }


    /**
     * Opens settings only when a device name can be resolved. deviceDetail may still be null at
     * this point.
     */
    private void openSettings() {
        String bdy = getBdyName();
        if (TextUtils.isEmpty(bdy)) {
            return;
        }
        FenmeNoDeviceSettingActivity.start(this, needCheckVaildAccessUUID(), device, deviceDetail, null);
    }

    /**
     * Needs a known device with a bid plus both extras. Without any of them the click is ignored
     * silently.
     */
    private void openAlarmRecord() {
        if (device == null
                || TextUtils.isEmpty(device.bid)
                || TextUtils.isEmpty(bdyName)
                || TextUtils.isEmpty(username)) {
            return;
        }

        FenmeNoAlarmRecordActivity.start(this, bdyName, username, device);
    }

    /**
     * Uses the same preconditions as openAlarmRecord.
     */
    private void openRingRecord() {
        if (device == null
                || TextUtils.isEmpty(device.bid)
                || TextUtils.isEmpty(bdyName)
                || TextUtils.isEmpty(username)) {
            return;
        }
        FenmeNoRingRecordActivity.start(this, bdyName, username, device);
    }

    /**
     * A false return makes the menu handler show a "cannot restart" toast. The name is taken when
     * the dialog opens, and confirming sends exactly that name to onRestartConfirmed.
     */
    private boolean confirmRestart() {
        if (devicePresenter == null || device == null) {
            return false;
        }
        final String bdy = getBdyName();
        if (TextUtils.isEmpty(bdy)) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否重启远端设备");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRestartConfirmed(bdy, dialog, which);
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Requires device.detail. When the device's online record offers no remote upgrade, it shows a
     * toast and returns true, so the menu handler adds no second toast.
     */
    private boolean confirmUpgrade() {
        if (devicePresenter == null || device == null) {
            return false;
        }
        if (deviceDetail == null) {
            return false;
        }
        final String bdy = getBdyName();
        if (TextUtils.isEmpty(bdy)) {
            return false;
        }
        if (device.online == null || !device.online.isRemoteUpgrade()) {
            showShortToast("不需要升级");
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("远端设备需要更新是否升级");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onUpgradeConfirmed(bdy, dialog, which);
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Only the positive button goes further, into onDeleteConfirmed. The negative button just
     * closes the dialog.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_tips)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteConfirmed(dialog, which);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Closes any visible earlier delete dialog first. The back key can cancel it, but a touch
     * outside cannot.
     */
    private void showDeleteProgress() {
        hideDeleteProgress();
        deleteDialog = new ProgressDialog(this,R.style.Ui_Progress_Theme);
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setMessage("正在删除...");
        deleteDialog.show();
    }

    private void hideDeleteProgress() {
        if (deleteDialog == null) {
            return;
        }
        if (!deleteDialog.isShowing()) {
            return;
        }
        deleteDialog.dismiss();
    }

    /**
     * Asks the session to delete the device by bid. If the session then reports success in
     * DelDeviceEvent, the screen finishes.
     */
    private boolean removeDevice() {
        if (!hasDevice()) {
            return false;
        }
        devicePresenter.delDevice(device.bid);
        return true;
    }

    /**
     * Short-circuits to false unless the record and both of its parts exist and the uuida is
     * ATARW3A1. After that, the result of launch is returned.
     */
    public static boolean launchFromInfo(Context context, DeviceUUIDInfo uuidInfo) {
        return uuidInfo != null
                && uuidInfo.uuidaInfo != null
                && uuidInfo.deviceInfo != null
                && uuidInfo.uuidaInfo.uuida == UUIDA.ATARW3A1
                && launch(context, uuidInfo.deviceInfo.directuser(), uuidInfo.uuidaInfo.fenmenoBdyName(), uuidInfo.deviceInfo.mainSubType());
    }

    /**
     * Static entry point that uses the application singleton rather than an activity. It refuses
     * when no device matches bdyName and the repository's containsDevice(username) returns true.
     * Otherwise it starts the screen with the three extras and returns true.
     */
    public static boolean launch(Context context, String username, String bdyName, int mainSubType) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        if (TextUtils.isEmpty(bdyName)) {
            return false;
        }
        BrivaroManager equsManager = AppApplication.getInstance().getSessionRepo();
        BrivaroDevice device = equsManager.findDeviceByName(bdyName);
        if (device == null) {
            if (equsManager.containsDevice(username)) {
                return false;
            }
        }

        Intent intent = new Intent(context, FenmeNoDeviceActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("bdyname", bdyName);
        intent.putExtra("mainSubType", mainSubType);
        context.startActivity(intent);

        return true;
    }

    /**
     * Fills in only the waiting dialog opened by showDeviceDetail. It does nothing when no details
     * exist, no waiting dialog is referenced, or that dialog has already closed.
     */
    private void updateDetailDialog() {
        if (deviceDetail == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            return;
        }
        String info = deviceDetail.buildInfoText(bdyName,getCachedName());
        dialog.setMessage(info);
    }

    /**
     * The title comes from device.name once a device is known, and from bdyName before that.
     * Example: if device.name is empty, the name is empty and the title is left unchanged rather
     * than falling back to bdyName.
     */
    public void showNoUpdate() {
        String name = bdyName;
        if (device != null) {
            name = device.name;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        setTitle(name);
    }

    /**
     * A missing or empty SDK version is not cached, so it is asked for again on each call until a
     * non-empty value comes back.
     */
    public String getCachedName() {
        if (cachedName != null) {
            return cachedName;
        }
        if (devicePresenter == null) {
            return null;
        }
        String sdk = devicePresenter.getSdkVersion();
        if (!TextUtils.isEmpty(sdk)) {
            cachedName = sdk;
            return cachedName;
        }
        return null;
    }

    /**
     * Only an earlier dialog that is still showing is dismissed and forgotten. When details are
     * already known, the new dialog is not stored in the dialog field, so updateDetailDialog never
     * changes it.
     */
    public void showDeviceDetail() {

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设备详情");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The menu handler calls requestDetail just before this. On the first use this branch
        // usually runs, and the GetDeviceInfoEvent handler fills the text in afterwards.
        if (deviceDetail == null) {
            builder.setMessage("暂未获取，请稍等...");
            dialog = builder.create();
            dialog.show();
        } else {
            final String realName = getCachedName();
            final String info = deviceDetail.buildInfoText(bdyName,realName);

            builder.setMessage(info);
            builder.create().show();
        }
    }

    /**
     * Needs a resolvable device name and a username, and passes 0 as the last argument.
     */
    void startCall(View view) {
        String bdy = getBdyName();
        if (TextUtils.isEmpty(bdy)) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            return;
        }
        FenmeNoCallActivity.startFenmeNoCall(this, username, bdy, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters. Login and intent checks run before setContentView, so a screen that will
     * finish never inflates its layout. bindViews needs the layout. Bus registration comes last,
     * after loadDevice has started the request chain.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!prepareToken()) {
            finish();
            return;
        }
        if (!parseIntent()) {
            finish();
            return;
        }
        deviceManager = new DeviceOperations(this);
        setContentView(R.layout.fenmeno_activity_device);
        showNoUpdate();

        bindViews();
        loadDevice();
        BusHelper.register2(this);
    }

    /**
     * A sub-device loses the admin lookup item, and any other device loses rename, so exactly one
     * of the two stays.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.fenmeno_menu_device, menu);
        if (isSubDevice) {
            menu.removeItem(R.id.get_master);
        } else {
            menu.removeItem(R.id.action_rename);
        }
        return true;
    }

    /**
     * Unregisters before super.onDestroy, so no bus handler runs on a screen that is being torn
     * down.
     */
    @Override
    protected void onDestroy() {
        BusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * The only subscription here without the "fenmeno" tag. The screen closes when the share
     * message's uuid equals the raw, unprefixed bdyName.
     */
    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        if (event == null || event.msgData == null) {
            return;
        }
        if (TextUtils.isEmpty(bdyName)) {
            return;
        }
        if (event.msgData.getSubShareMessage().uuid != null
                && event.msgData.getSubShareMessage().uuid.equals(bdyName)) {
            finish();
        }

    }

    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(DelDeviceByOtherEvent event) {
        // The event is ignored unless it names this screen's device bid.
        if (!hasDevice()) {
            return;
        }
        if (!device.bid.equals(event.bid)) {
            return;
        }
        showShortToast("设备已被其他客户端删除");
        finish();
    }

    /** 删除设备回调 */
    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(DelDeviceEvent event) {
        // A failed delete is ignored, and the screen stays open with no message.
        if (!hasDevice()) {
            return;
        }
        if (!device.bid.equals(event.bid)) {
            return;
        }
        if (event.isSuccess()) {
            finish();
        }
    }

    /** 查询设备回调 */
    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(GetDeviceInfoEvent event) {
        // Either the from or the to field may carry this device's bid, so both are checked before
        // the detail is accepted.
        if (event.deviceDetail == null) {
            return;
        }
        if (!hasDevice()) {
            return;
        }
        if (!device.bid.equals(event.deviceDetail.from) && !device.bid.equals(event.deviceDetail.to)) {
            return;
        }
        deviceDetail = event.deviceDetail;
        updateDetailDialog();
    }

    /** 查询设备列表回调 */
    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(GetDeviceListEvent event) {
        // Events from a session of another user are ignored. An empty or missing list, or a list
        // without a matching name, leaves the loading dialog open.
        if (devicePresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (TextUtils.isEmpty(bdyName)) {
            return;
        }
        if (!username.equals(devicePresenter.getUserName())) {
            return;
        }
        final List<BrivaroDevice> deviceList = event.devices;
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        // The first device whose name equals bdyName wins. The title is updated, details are
        // requested and the loading dialog is closed.
        for (final BrivaroDevice candidate : deviceList) {
            if (bdyName.equals(candidate.name)) {
                device = candidate;
                showNoUpdate();
                requestDetail();
                hideLoading();
                break;
            }
        }
    }

    /** 设备登录回调 */
    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(LoginEvent event) {
        // A failed login leaves the loading dialog in place. A session logged in as another user
        // makes the screen finish.
        if (!event.isSuccess()) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (!username.equals(devicePresenter.getUserName())) {
            finish();
        } else if (device == null) {
            refreshDevice();
        } else {
            hideLoading();
            requestDetail();
        }
    }

    /** 重启远端设备回调 */
    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(RestartDeviceEvent event) {
        if (!hasDevice()) {
            return;
        }
        // Either side of the event may carry this device's bid, the same as for device info.
        if (!device.bid.equals(event.from) && !device.bid.equals(event.to)) {
            return;
        }
        if (event.isSuccess()) {
            showShortToast("重启远端设备成功");
        } else {
            showShortToast("重启远端设备失败");
        }
    }

    /** 远程更新设备回调 */
    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(UpgradeDeviceEvent event) {
        if (!hasDevice()) {
            return;
        }
        if (!device.bid.equals(event.from) && !device.bid.equals(event.to)) {
            return;
        }
        // The result flags are tested in order from 0 to 4, and the first true flag picks the
        // toast. When none is true, the unknown-status toast is shown.
        if (event.isResult0()) {
            showShortToast("升级失败");
        } else if (event.isResult1()) {
            showShortToast("需要更新");
        } else if (event.isResult2()) {
            showShortToast("正在更新");
        } else if (event.isResult3()) {
            showShortToast("电量不足");
        } else if (event.isResult4()) {
            showShortToast("存储空间不足");
        } else {
            showShortToast("更新未知状态");
        }
    }

    /**
     * Every item listed here returns true. For restart and upgrade, a false result from the
     * confirm step only adds a toast.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_setting) {
            openSettings();
            return true;
        } else if (id == R.id.action_rename) {
            renameDevice();
            return true;
        } else if (id == R.id.action_delete) {
            confirmDelete();
            return true;
        } else if (id == R.id.action_detail) {
            // Details are requested before the dialog is shown, so a dialog opened without details
            // can be filled in when the reply arrives.
            requestDetail();
            showDeviceDetail();
            return true;
        } else if (id == R.id.action_restart_device) {
            if (!confirmRestart()) {
                showShortToast("无法重启远端");
                return true;
            } else {
                return true;
            }
        } else if (id == R.id.action_check_update) {
            if (!confirmUpgrade()) {
                showShortToast("无法检查更新状态");
                return true;
            } else {
                return true;
            }
        } else if (id == R.id.get_master) {
            requestMaster();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null when bdyName is empty. Otherwise it returns the ATARW3A1 prefix followed by the
     * name, the same key parseIntent uses for its lookup.
     */
    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(bdyName) ? null : UUIDA.ATARW3A1.prefix + bdyName;
    }


    /**
     * The dialog and which arguments are not used. Both the request and the toast are skipped when
     * there is no session.
     */
    void onUpgradeConfirmed(String bdy, DialogInterface dialog, int which) {
        if (devicePresenter != null) {
            devicePresenter.upgradeDevice(bdy);
            showLongToast("请求升级中");
        }
    }

    void onRestartConfirmed(String bdy, DialogInterface dialog, int which) {
        if (devicePresenter != null) {
            devicePresenter.restartDevice(bdy);
            showLongToast("请求重启中");
        }
    }

    void onMasterError(Throwable e) {
        showAppToast(getResources().getString(R.string.network_poor));
    }

    /**
     * A tips dialog with the admin phone numbers appears only when the response reports both
     * success and bind. Any other case shows the "master not got" message.
     */
    void onAdminResponse(DeviceAdminResponse response) {

        if (response.isSuccess() && response.isBind()) {
            showMasterTips(response.adminphone);
        } else {
            showAppToast(getResources().getString(R.string.master_not_get));
        }
    }

    /**
     * The phones string is inserted into the master_tips_format resource. The OK button has no
     * listener, so it only closes the dialog.
     */
    private void showMasterTips(String phones) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.master_tips_format, phones))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();

    }

    /**
     * The confirm dialog is closed before any check, so it disappears even when the delete stops
     * early. Nothing happens when the store is not ready or the device id is empty.
     */
    final void onDeleteConfirmed(DialogInterface dialog, int which) {
        final DeviceRepository streamStore = getStreamStore();
        dialog.dismiss();
        if (!streamStore.isReady()) {
            return;
        }
        final String deviceId = streamStore.getDeviceById(bdyName).deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        showDeleteProgress();

        DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);

        Log.e("FenmeNoDeviceActivity", "" + request);

        // The request uses the token saved in prepareToken. doOnNext posts DeviceDisbindEvent on
        // the main thread before onDisbindResponse runs, and only when disbindSuccess is true.
        appComponent().getRxGsonCachedApiService().deviceDisbind(accessToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<DeviceDisbindResponse>() {
                    @Override
                    public void call(DeviceDisbindResponse response) {
                        if (response.disbindSuccess()) {
                            BusHelper.post(new DeviceDisbindEvent(deviceId));
                        }
                    }
                })
                .compose(this.<DeviceDisbindResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<DeviceDisbindResponse>() {
                               @Override
                               public void call(DeviceDisbindResponse response) {
                                   onDisbindResponse(response);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                onDeleteError(e);
                            }
                        });

    }

    /**
     * On success it shows a toast and finishes. For main/sub type 1 it first asks the session to
     * delete the device as well. On failure it shows the server's message, or a generic failure
     * when that message is empty.
     */
    void onDisbindResponse(final DeviceDisbindResponse response) {
        LogUtils.logErrorMessage("FenmeNoDeviceActivity", "onDeleteSuccess:" + response);
        hideDeleteProgress();

        if (response.disbindSuccess()) {
            Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
            if (isMainSubType()) {
                removeDevice();
            }
            finish();
        } else if (TextUtils.isEmpty(response.msg)) {
            showAppToast(getString(R.string.delete_failure));
        } else {
            showShortToast(response.msg);
        }
    }

    /**
     * Network or parse errors close the progress dialog and show the generic delete-failure
     * message, and the screen stays open.
     */
    void onDeleteError(Throwable e) {
        LogUtils.logError("FenmeNoDeviceActivity", "onDeleteError", e);
        hideDeleteProgress();
        showAppToast(getString(R.string.delete_failure));
    }
}
