/*
 * Lets the user pick which voice command phrases a device should recognise, and pushes that choice
 * to the device. On the first resume, the list is filled from a fixed phrase set, with the ticks
 * taken from the device's cached "custom_cmds" value. Tapping sync joins the ticked names with
 * commas and POSTs them to the cskEncoder service. The service's response is turned into an
 * encoded model and sent as a device control command. The data stream and the local cache are then
 * updated with the same comma list. The selection lives in the items list and the pending list in
 * syncingCmds; both are shared between the UI callbacks and the background chain.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.synccmd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DevUpdateStreamRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.model.http.CskGenModel;
import com.brirebex.smarthome.wifiapp.model.http.CskGenModelResponse;

import statusbar.StatusBarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.json.ByteEncoder;
import app.json.JsonUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.smartconfig.HttpException;
import device.smartconfig.BaseResponseException;

import toast.ToastUtils;
import tracker.ActivityTracker;

/**
 * 同步命令词页面
 */
public class SixSeriesScreenSyncCmdActivity extends RsdRxSupportActivity {

    /**
     * 启动同步命令词页面
     *
     * @param context 上下文
     * @param feedId  设备feedId
     * @param uuid    设备uuid
     */
    public static void start(Context context, long feedId, String uuid) {
        // Passes the feedId and uuid extras that initIntent reads; without a uuid that matches a
        // cached device, the page finishes itself at once.
        Intent intent = new Intent(context, SixSeriesScreenSyncCmdActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    private QMUITopBarLayout topBar;
    private RecyclerView recyclerView;
    private CmdAdapter adapter;

    private String uuid;
    private long feedId;
    private DeviceUUIDInfo deviceInfo;

    /**
     * Guards getData so the list is built once, on the first onResume, rather than appended again
     * on every return to the page.
     */
    private boolean started = false;

    /**
     * Holds the comma-joined names of the current sync so the later background steps write the
     * same value that was sent for model generation.
     */
    private String syncingCmds = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initIntent must succeed before setContentView, because initView and getData rely on
        // uuid, feedId and deviceInfo being set.
        if (!initIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_six_sync_cmd);
        ActivityTracker.register(this);
        StatusBarHelper.apply(this);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            getData();
        }
    }

    /**
     * Returns false when there is no intent, no extras, an empty uuid, or no cached device for
     * that uuid. Any of these makes onCreate finish the activity.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        if (deviceInfo == null) {
            return false;
        }
        // Bundle.getLong yields 0 when the extra is absent, so a missing feedId is not rejected
        // here.
        feedId = bundle.getLong("feedId");

        return !TextUtils.isEmpty(uuid);
    }

    private void initView() {
        topBar = findViewById(R.id.topbar);
        topBar.setTitle("同步命令词");

        topBar.addLeftImageButton(R.drawable.wifiapp_topbar_back, R.id.topbar_right_back)
                .setOnClickListener(this::onBackClick);

        // Starts with the "deselect all" label because every CmdItem defaults to selected.
        updateSelectAllButton(false);

        adapter = new CmdAdapter(items);
        // Toggles one row, then recounts the ticks to pick the top bar label. Example: with 53
        // items and 52 ticked, count < size, so "select all" is shown.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CmdItem item = (CmdItem) adapter.getItem(position);
            item.selected = !item.selected;
            this.adapter.notifyItemChanged(position);

            int count = 0;
            for (CmdItem i : items) {
                if (i.selected) {
                    count++;
                }
            }
            if (count < items.size()) {
                updateSelectAllButton(true);
            } else {
                updateSelectAllButton(false);
            }
        });
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_sync).setOnClickListener(this::onSyncClick);
    }

    /**
     * true shows "全选" wired to selectAll; false shows "取消全选" wired to deselectAll. The old right
     * button is removed first so only one is ever present.
     */
    private void updateSelectAllButton(boolean isSelectAll) {
        if (isSelectAll) {
            topBar.removeAllRightViews();
            topBar.addRightTextButton("全选", R.id.right_all_select).setOnClickListener(this::onSelectAll);
        } else {
            topBar.removeAllRightViews();
            topBar.addRightTextButton("取消全选", R.id.right_all_select).setOnClickListener(this::onDeselectAll);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSelectAll(View view) {
        selectAll();
    }

    private void onDeselectAll(View view) {
        deselectAll();
    }

    private void selectAll() {
        for (CmdItem item : items) {
            if (!item.selected) {
                item.selected = true;
            }
        }
        adapter.notifyDataSetChanged();

        // With an empty list, the label is left unchanged instead of switching to "deselect all".
        if (!items.isEmpty()) {
            updateSelectAllButton(false);
        }
    }

    /**
     * Clears every tick and always switches the label back to "select all", even when the list is
     * empty.
     */
    private void deselectAll() {
        for (CmdItem item : items) {
            if (item.selected) {
                item.selected = false;
            }
        }
        adapter.notifyDataSetChanged();

        updateSelectAllButton(true);
    }

    /**
     * Builds a comma-separated list in list order with no trailing comma, e.g. "打开大灯,关闭大灯". With
     * nothing ticked, an empty string is synced.
     */
    private void onSyncClick(View view) {
        StringBuffer sb = new StringBuffer();
        for (CmdItem item : items) {
            if (item.selected) {
                if (sb.length() == 0) {
                    sb.append(item.name);
                } else {
                    sb.append(",");
                    sb.append(item.name);
                }
            }
        }

        syncCommands(sb.length() == 0 ? "" : sb.toString());
    }

    /**
     * The wait dialog shown here is dismissed only by onModelResponse on failure, or later by
     * onSyncResult, onSyncError or onSendError.
     */
    private void syncCommands(String values) {
        syncingCmds = values;
        WaitDialog.show("同步中...");
        // The HTTP request runs on the io scheduler and the result is delivered on the main
        // thread.
        createCskModelObservable(values)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModelResponse, this::onSendError);
    }

    /**
     * A code of 0 means the model was generated; any other code ends the sync with the server's
     * msg shown.
     */
    private void onModelResponse(CskGenModelResponse cskGenModelResponse) {
        if (cskGenModelResponse.code == 0) {
            // Prefixes the returned path and dataKey with the base URL from the "cmd.url" system
            // property, the same base used for the request.
            CskGenModel cskGenModel = new CskGenModel(
                    System.getProperty("cmd.url", "http://cmd.example:9081") + cskGenModelResponse.path,
                    System.getProperty("cmd.url", "http://cmd.example:9081") + cskGenModelResponse.dataKey
            );
            String model = JsonUtil.getGson().toJson(cskGenModel);
            // The model JSON is serialised, converted to bytes, encoded by ByteEncoder.rawEncode
            // and handed to the device command step.
            sendModel(ByteEncoder.rawEncode(model.getBytes()));
        } else {
            WaitDialog.dismiss();
            ToastUtils.showError(SixSeriesScreenSyncCmdActivity.this, cskGenModelResponse.msg);
        }
    }

    /**
     * sendCustomCommands blocks on network calls, so it is wrapped in fromCallable and run on io;
     * any exception it throws reaches onSyncError.
     */
    private void sendModel(String model) {
        Observable.fromCallable(() -> sendCustomCommands(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSyncResult, this::onSyncError);
    }

    /**
     * A true first value means all three steps finished. On false, the server message is shown, or
     * a generic failure text if that message is empty.
     */
    private void onSyncResult(Pair<Boolean, String> pair) {
        WaitDialog.dismiss();
        if (pair == null) {
            return;
        }
        if (pair.first == null) {
            return;
        }
        if (pair.first) {
            ToastUtils.showSuccess(SixSeriesScreenSyncCmdActivity.this, "同步成功");
        } else {
            if (!TextUtils.isEmpty(pair.second)) {
                ToastUtils.showError(SixSeriesScreenSyncCmdActivity.this, pair.second);
            } else {
                ToastUtils.showError(SixSeriesScreenSyncCmdActivity.this, "同步失败");
            }
        }
    }

    private void onSyncError(Throwable throwable) {
        WaitDialog.dismiss();
        ToastUtils.showError(SixSeriesScreenSyncCmdActivity.this, "同步失败");
    }

    /**
     * Reached when the model request fails or returns no parsable body, before any device command
     * has been sent.
     */
    private void onSendError(Throwable throwable) {
        WaitDialog.dismiss();
        ToastUtils.showErrorRes(SixSeriesScreenSyncCmdActivity.this, R.string.device_send_command_error);
    }

    /**
     * Runs three steps in order and stops at the first failure. The local cache is written only
     * after both remote calls report success, so getData never preselects a list the server
     * rejected.
     */
    private Pair<Boolean, String> sendCustomCommands(String data) throws Exception {
        // 1. 发送命令
        List<DeviceControlRequest.Command> commands = Arrays.asList(
                new DeviceControlRequest.Command("sendCustomCmdsBin", data)
        );
        GsonNonCachedApiService service = AppApplication.getInstance().getUserApi().getGsonNonCachedApiService();
        // The device command carries the encoded model under the command name "sendCustomCmdsBin".
        BaseResponse baseResponse = sendDeviceControl(service, AppApplication.getInstance().getToken(), feedId, commands);
        if (!baseResponse.isSuccess()) {
            return new Pair<>(false, baseResponse.msg);
        }

        // 2. 更新设备数据流
        service = AppApplication.getInstance().getUserApi().getGsonNonCachedApiService();
        // Writes syncingCmds, not the model, to the "custom_cmds" stream, so the stream holds the
        // readable phrase list that getData later splits.
        baseResponse = sendDevUpdateStream(service, "103", feedId, deviceInfo.deviceInfo.accessKey(), "custom_cmds", syncingCmds);
        if (!baseResponse.isSuccess()) {
            return new Pair<>(false, baseResponse.msg);
        }

        // 3. 更新本地属性
        AppApplication.getInstance().getDeviceCache().sendCommand(feedId, "custom_cmds", syncingCmds, null, null);
        return new Pair<>(true, "");
    }

    /**
     * Builds a request with one stream holding one datapoint for the given device and access key.
     * It throws on a non-2xx status or an empty body; a body reporting failure is still returned
     * for the caller to check.
     */
    private BaseResponse sendDevUpdateStream(GsonNonCachedApiService service, String objectId, long feedId, String accessKey,
                                             String streamId, String val) throws HttpException, BaseResponseException, IOException {
        DevUpdateStreamRequest.Stream stream
                = new DevUpdateStreamRequest.Stream(streamId, Arrays.asList(new DevUpdateStreamRequest.Datapoint(val)));
        DevUpdateStreamRequest.Device device = new DevUpdateStreamRequest.Device(String.valueOf(feedId), accessKey);
        DevUpdateStreamRequest devUpdateStreamRequest = new DevUpdateStreamRequest(objectId, device, Arrays.asList(stream));
        Response<BaseResponse> response = service.devUpdateStream(devUpdateStreamRequest).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }

        BaseResponse baseResponse = response.body();
        if (baseResponse == null) {
            throw new BaseResponseException(baseResponse);
        }
        return baseResponse;
    }

    /**
     * Sends the command list with the user token and applies the same error rules as
     * sendDevUpdateStream.
     */
    private DeviceControlResponse sendDeviceControl(GsonNonCachedApiService service, String token, long feedId,
                                                    List<DeviceControlRequest.Command> commands) throws HttpException, BaseResponseException, IOException {
        Response<DeviceControlResponse> response =
                service.deviceControl(token, new DeviceControlRequest(feedId, commands)).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }

        DeviceControlResponse baseResponse = response.body();
        if (baseResponse == null) {
            throw new BaseResponseException(baseResponse);
        }
        return baseResponse;
    }

    // 获取数据，读取本地缓存中设置过的命令词
    private void getData() {
        // Fixed set of phrases offered for sync; the list shows them in this order.
        List<String> allCmds = Arrays.asList(
                "打开大灯", "关闭大灯",
                "打开筒灯", "关闭筒灯",
                "打开灯带", "关闭灯带",
                "打开办公室灯", "关闭办公室灯",
                "打开主卧灯", "关闭主卧灯",
                "打开次卧灯", "关闭次卧灯",
                "打开卧室灯", "关闭卧室灯",
                "打开客厅灯", "关闭客厅灯",
                "打开餐厅灯", "关闭餐厅灯",
                "打开空调", "关闭空调",
                "空调十六度", "空调十七度",
                "空调十八度", "空调十九度",
                "空调二十度", "空调二十一度",
                "空调二十二度", "空调二十三度",
                "空调二十四度", "空调二十五度",
                "空调二十六度", "空调二十七度",
                "空调二十八度", "空调二十九度",
                "空调三十度",
                "空调自动模式", "空调制冷模式",
                "空调制热模式", "空调送风模式",
                "空调除湿模式", "空调风速低档",
                "空调风速中档", "空调风速高档",
                "空调风速自动", "打开窗帘",
                "关闭窗帘", "窗帘暂停",
                "回家模式", "离家模式",
                "下班模式", "办公模式",
                "睡眠模式", "起床模式"
        );

        // With no cached value, or an empty one, selectedCmds stays null and every phrase is
        // ticked. Otherwise only exact matches are ticked: a cached "打开空调,关闭空调" ticks just those
        // two.
        PropertyValue propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "custom_cmds");
        List<String> selectedCmds = null;
        if (propertyValue != null && !TextUtils.isEmpty(propertyValue.value)) {
            String[] values = propertyValue.value.split(",");
            selectedCmds = new ArrayList<>(Arrays.asList(values));
        }

        for (String cmd : allCmds) {
            CmdItem item = new CmdItem(cmd);
            // Cached names that are not in allCmds are dropped, so they are not sent back on the
            // next sync.
            item.selected = selectedCmds == null || selectedCmds.contains(cmd);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by the adapter, which is created over this same list, so adding to it followed by a
     * notify call is enough to refresh the view.
     */
    private List<CmdItem> items = new ArrayList<>();

    /**
     * One row of the list: the phrase text and whether it will be included in the next sync.
     */
    private class CmdItem {
        public String name;
        public boolean selected;

        public CmdItem(String name) {
            this.name = name;
            selected = true;
        }
    }

    /**
     * Binds each CmdItem to item_sync_cmd, showing the name and a checked or unchecked icon.
     */
    private class CmdAdapter extends BaseQuickAdapter<CmdItem, BaseViewHolder> {

        public CmdAdapter(@Nullable List<CmdItem> data) {
            super(R.layout.item_sync_cmd, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CmdItem item) {
            helper.setText(R.id.title_tv, item.name);
            // The description view of the shared row layout is hidden because a phrase has only a
            // title.
            helper.setGone(R.id.descTv, false);

            if (item.selected) {
                helper.setImageResource(R.id.right_iv, R.drawable.wifiapp_check);
            } else {
                helper.setImageResource(R.id.right_iv, R.drawable.wifiapp_non_check);
            }
        }
    }

    /**
     * Defers the request until subscription, so it runs on whatever scheduler subscribeOn sets,
     * which is io in syncCommands.
     */
    public Observable<CskGenModelResponse> createCskModelObservable(String cmds) {
        return Observable.create(subscriber -> requestCskModel(cmds, subscriber));
    }

    // 同步请求生成命令词模型
    private void requestCskModel(String cmds, Subscriber<? super CskGenModelResponse> subscriber) {
        // Sends the feedId as "fid" and the comma list as "ws" in a form body, with the token in
        // the query string.
        String token = AppApplication.getInstance().getToken();
        OkHttpClient client = AppApplication.getInstance().getApiComponent().okHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("fid", String.valueOf(feedId));
        builder.add("ws", cmds);
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(String.format("%s/cskEncoder/genModel?token=%s", System.getProperty("cmd.url", "http://cmd.example:9081"), token))
                .post(body)
                .build();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            CskGenModelResponse res =
                    JsonUtil.fromJson2(response.body().string(), CskGenModelResponse.class);
            // A body that cannot be parsed into CskGenModelResponse is reported as an error rather
            // than a null item. Network failures arrive as IOException through onError.
            if (res != null) {
                subscriber.onNext(res);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new IllegalArgumentException("CskGenModelResponse == null"));
            }
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

}
