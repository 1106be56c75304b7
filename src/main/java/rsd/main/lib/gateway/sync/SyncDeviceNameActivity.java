/*
 * Screen that compares a gateway's online sub-device and key names with local names and uploads a
 * chosen set. onCreate reads the uuid, feedId and deviceId extras, injects the presenter, and
 * requests the online names; onSubNamesListSuccess turns them into onlineList rows.
 * getUpNamesSuccess parses local names into offlineList, and combineData pairs each one with its
 * online row into list, which the adapter shows. The sync button sends the adapter's upload list,
 * and on success a DeviceRenameEvent is posted for each entry before the screen closes. The
 * adapter reports selection counts back through updateSelectSize, which enables or disables the
 * sync button.
 */
package rsd.main.lib.gateway.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.SubNamesResponse;
import com.brirebex.smarthome.base.entity.http.SyncDeviceNameSelectRequest;
import com.brirebex.smarthome.base.entity.sync.SyncDeviceNameItemBean;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.base.DeviceAddIconUtil;

public class SyncDeviceNameActivity extends BaseActivity implements SyncNameContract.View {

    /**
     * Merged rows shown by the adapter, built by combineData from offlineList and onlineList.
     */
    private List<SyncDeviceNameItemBean> list;
    private List<SubNamesResponse.Result> subNames;
    /**
     * Rows from the server: itemViewType 0 for a device, 1 for each of its keys, and 2 as a marker
     * after each device's rows.
     */
    private List<SyncDeviceNameItemBean> onlineList;
    /**
     * Rows parsed from local names, using the same 0, 1 and 2 row types as onlineList.
     */
    private List<SyncDeviceNameItemBean> offlineList;
    private SyncDeviceNameAdapter adapter;
    private TextView sync;
    private QMUITipDialog mProgressDialog;

    private long mFeedId;   // 网关feedid
    private String deviceId;// 网关deviceId

    public static final String EXTRA_UUID = "uuid";

    public static final String EXTRA_FEEDID = "feedId";

    public static final String EXTRA_DEVICE_ID = "deviceId";

    /**
     * Package-private so SyncDeviceNameActivity_MembersInjector can assign it; it stays null until
     * initInject runs.
     */
    SyncNamePresenter mPresenter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the intent check, so an early finish still goes through
        // onDestroy, which unregisters.
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);

        setContentView(R.layout.main_activity_sync_device_name);

        // Without a non-empty uuid extra the screen closes before any injection or network call.
        if (!initIntent()) {
            finish();
            return;
        }

        // Must precede the adapter and the subNamesList call below, both of which use mPresenter.
        initInject();

        QMUITopBarLayout mQmuiTopBarLayout = (QMUITopBarLayout) findViewById(R.id.topbar);
        mQmuiTopBarLayout.setTitle("同步设备名称");
        mQmuiTopBarLayout.addLeftImageButton(R.drawable.main_ic_gateway_back, R.id.base_back).setOnClickListener(v -> onBackPressed());
        list = new ArrayList<>();
        subNames = new ArrayList<>();
        onlineList = new ArrayList<>();
        offlineList = new ArrayList<>();
        adapter = new SyncDeviceNameAdapter(mPresenter);
        RecyclerView rv = (RecyclerView) findViewById(R.id.ex_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        //获取在线名字
        mPresenter.subNamesList(deviceId, mFeedId);
        //同步
        sync = (TextView) findViewById(R.id.sync);
        // The request is built from the adapter's current selection at the moment of the tap.
        sync.setOnClickListener(v -> {
            SyncDeviceNameSelectRequest upList = adapter.getUpList();
            mPresenter.updateKeyAlias(upList);
        });
    }

    private void initInject() {
        DaggerSyncNameComponent.builder()
                .syncNamePresenterModule(new SyncNamePresenterModule(this))
                .appComponent(appComponent())
                .build()
                .inject(this);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        // Bundle.getLong returns 0 when the feedId extra is missing, and deviceId may come back
        // null; only the uuid is checked.
        mFeedId = extras.getLong(EXTRA_FEEDID);
        String uuid = extras.getString(EXTRA_UUID);
        deviceId = extras.getString(EXTRA_DEVICE_ID);

        return !TextUtils.isEmpty(uuid);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    public static void start(Context context, String uuid, long feedId, String deviceId) {
        Intent intent = new Intent(context, SyncDeviceNameActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_FEEDID, feedId);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Dismissing first and reusing one lazily built dialog keeps repeated calls from stacking
        // dialogs.
        dismissLoading();
        if (mProgressDialog == null) {
            mProgressDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.loading))
                    .create();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void getUpNamesSuccess(String[] obj) {
        // Each entry is split on '|': element 0 is the device uuid, element 1 the device's local
        // name, and later elements the key names. For "U|Lamp|A|B" this adds a device row named
        // Lamp, then key rows A with keyNum 1 and keyStreamid "power1", and B with keyNum 2 and
        // "power2".
        for (String s : obj) {
            String[] ss = s.split("\\|");
            for (int i = 0; i < ss.length; i++) {
                // The lookup uses ss[0] for every position; an unknown uuid yields no rows for
                // that entry, though its separator is still added.
                DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(ss[0]);
                if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                    SyncDeviceNameItemBean row = new SyncDeviceNameItemBean();
                    if (i == 1) {
                        row.uuid = ss[0];
                        row.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
                        row.localName = ss[1];
                        row.itemViewType = 0;
                        offlineList.add(row);
                    } else if (i != 0) {
                        row.uuid = ss[0];
                        row.keyNum = i - 1;
                        row.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
                        row.keyStreamid = "power" + row.keyNum;
                        row.localName = ss[i];
                        row.itemViewType = 1;
                        offlineList.add(row);
                    }
                }
            }
            SyncDeviceNameItemBean separator = new SyncDeviceNameItemBean();
            separator.itemViewType = 2;
            offlineList.add(separator);
        }
        // Merging needs onlineList to be filled already, so rows appear only if
        // onSubNamesListSuccess has run.
        combineData();
        adapter.setDatas(list);
        initSync(adapter.getSelectSize());
    }

    /**
     * For each offline row, scans onlineList in order and appends at most one merged row to list.
     * Device rows match on a non-empty equal uuid and take the online name and id. Key rows match
     * on uuid and keyNum, but the first online row with an empty uuid seen before a match stops
     * the scan and adds a key row with a placeholder online name and an empty id. A separator adds
     * a blank row on the first pass. When onlineList is empty the inner loop never runs, so list
     * stays empty.
     */
    private void combineData() {
        for (SyncDeviceNameItemBean offline : offlineList) {
            for (SyncDeviceNameItemBean online : onlineList) {
                if (offline.itemViewType == 0) {
                    if (TextUtils.equals(offline.uuid, online.uuid) && !TextUtils.isEmpty(offline.uuid)) {
                        list.add(new SyncDeviceNameItemBean(offline.uuid, online.onlineName, offline.localName, 0, online.id, online.deviceId, DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(offline.uuid, online.onlineName)));
                        break;
                    }
                } else if (offline.itemViewType == 1) {

                    if (TextUtils.equals(offline.uuid, online.uuid) && !TextUtils.isEmpty(offline.uuid) && offline.keyNum == online.keyNum) {
                        list.add(new SyncDeviceNameItemBean(offline.uuid, online.onlineName, offline.localName, 1, online.id, offline.keyStreamid, offline.keyNum, DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(offline.uuid, online.onlineName), offline.deviceId));
                        break;
                    }
                    // The order of onlineList decides this case: an empty-uuid online row listed
                    // before the matching key row wins.
                    if (TextUtils.isEmpty(online.uuid)) {
                        list.add(new SyncDeviceNameItemBean(offline.uuid, "未命名", offline.localName, 1, "", offline.keyStreamid, offline.keyNum, DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(offline.uuid, online.onlineName), offline.deviceId));
                        break;
                    }
                } else {
                    list.add(new SyncDeviceNameItemBean());
                    break;
                }
            }
        }
    }

    @Override
    public void getUpNamesError(Throwable e) {
        toastHttpExceptionError("获取离线名称出错");
    }

    @Override
    public void getUpNamesError(String retcode, String msg) {
        showShortToast(getHttpResponseError("获取离线名称出错", retcode, msg));
    }

    @Override
    public void onSubNamesListError(Throwable e) {
        toastHttpExceptionError("获取网关子设备名称出错");
    }

    @Override
    public void onSubNamesListError(String retcode, String msg) {
        showShortToast(getHttpResponseError("获取网关子设备名称出错", retcode, msg));
    }

    @Override
    public void onSubNamesListSuccess(List<SubNamesResponse.Result> obj) {
        // subNames is replaced with the response, while each result's rows are appended to
        // onlineList.
        Log.e("xu", obj.size() + "");
        subNames.clear();
        subNames.addAll(obj);
        for (SubNamesResponse.Result subName : subNames) {
            SyncDeviceNameItemBean deviceRow = new SyncDeviceNameItemBean();
            deviceRow.onlineName = subName.alias;
            deviceRow.id = subName.id;
            deviceRow.uuid = subName.uuid;
            deviceRow.deviceId = subName.deviceid;
            deviceRow.itemViewType = 0;
            onlineList.add(deviceRow);
            // A null or empty keylist gives the device a single row followed by its separator.
            if (subName.keylist != null && subName.keylist.size() > 0) {
                for (int i = 0; i < subName.keylist.size(); i++) {
                    SyncDeviceNameItemBean keyRow = new SyncDeviceNameItemBean();
                    keyRow.uuid = subName.uuid;
                    keyRow.id = subName.keylist.get(i).id;
                    keyRow.keyNum = subName.keylist.get(i).keyNum;
                    keyRow.onlineName = subName.keylist.get(i).keyAlias;
                    keyRow.keyStreamid = subName.keylist.get(i).keyStreamid;
                    keyRow.deviceId = subName.keylist.get(i).deviceId;
                    keyRow.itemViewType = 1;
                    onlineList.add(keyRow);
                }
            }
            SyncDeviceNameItemBean separator = new SyncDeviceNameItemBean();
            separator.itemViewType = 2;
            onlineList.add(separator);
        }
    }

    @Override
    public void updateKeyAliasError(Throwable e) {
        toastHttpExceptionError("同步名称出错");
    }

    @Override
    public void updateKeyAliasError(String retcode, String msg) {
        showShortToast(getHttpResponseError("同步名称出错", retcode, msg));
    }

    @Override
    public void updateKeyAliasSuccess() {
        // Reads the upload list again from the adapter, so the events reflect the selection at the
        // time of success, then announces each new alias with its device id.
        for (SyncDeviceNameItemBean up : adapter.getUpList().devicelistupdate) {
            RxBusUtils.post2(new DeviceRenameEvent(up.deviceId, up.alias));
        }
        finish();
    }

    @Override
    public void updateSelectSize(int size) {
        initSync(size);
    }

    @SuppressLint("NewApi")
    private void initSync(int size) {
        // A positive count enables sync with the commit background; zero or less disables it.
        if (size > 0) {
            sync.setEnabled(true);
            sync.setBackground(getDrawable(R.drawable.suggest_commit));
        } else {
            sync.setEnabled(false);
            sync.setBackground(getDrawable(R.drawable.suggest_not_commit));
        }
    }
}
