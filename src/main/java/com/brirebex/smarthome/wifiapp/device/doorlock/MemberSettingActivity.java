/*
 * Shows and renames the members stored on a door lock, identified by a feed id and uuid. On create
 * it validates the intent and builds a swipe-refreshable list. It then loads members two ways: it
 * sends command "6" on the OPERATE1 stream, and it fetches the names_orders stream, which holds an
 * id-to-name JSON map. Member ids also arrive through the RxBus onEvent handler from the USERLIST1
 * stream, which replaces the list while keeping known names. Edits in the dialog change items in
 * memory only, and the save menu action posts every non-empty name back; the members field is the
 * state all these paths share.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AlphanumericWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceStreamUpdateRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import device.stream.SmartLockSteam;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import app.json.JsonUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门锁成员设置
 */
public class MemberSettingActivity extends BaseActivity {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing item list for the adapter. Every load path replaces the displayed rows by calling
     * setItems on it.
     */
    ItemList<MemberItem> memberAdapter;
    MvpMultiItemAdapter<MemberItem> adapter;

    long feedId;
    String uuid;
    DeviceUUIDInfo device;
    /**
     * Current members, or null until the first names load or stream event. It decides whether a
     * names response builds a new list or only updates names, and saveMembers does nothing while
     * it is null.
     */
    private List<MemberItem> members;
    /**
     * Kept so that a second edit can dismiss a rename dialog that is still open before showing a
     * new one.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a feed id and a known device there is nothing to show, so the activity closes
        // before any layout or network work.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_member_setting);
        ButterKnife.bind(this);

        initView();

        loadMembers();

        // Registered after the views and adapter exist, so bus events find them ready. onDestroy
        // unregisters before the rest of teardown.
        RxBusUtils.register2(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_member_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            saveMembers();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Succeeds only when the extras hold a feedId key and the uuid maps to a known device. If the
     * feedId is present but no device matches, it still returns false, with feedId and uuid
     * already assigned.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        if (bundle.containsKey("feedId")) {
            long feedId = bundle.getLong("feedId");
            String uuid = bundle.getString("uuid");
            this.feedId = feedId;
            this.uuid = uuid;
            this.device = baseAppDevicesInterface().getDeviceByAddress(uuid);
            return this.device != null;
        }

        return false;
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Single view type: every row uses item_member_setting and is filled by bindItem.
        memberAdapter = new ItemList<>();
        adapter = new MvpMultiItemAdapter.Builder<MemberItem>()
                .itemList(memberAdapter)
                .typeResolver(new ItemTypeResolver<MemberItem>() {

                    @Override
                    public int getItemViewType(int position, MemberItem item) {
                        return 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_member_setting;
                    }
                })
                .viewBinder((holder, item) -> bindItem(holder, item));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the decoded number (the low 12 bits of the id) rather than the raw id, and picks the
     * icon from the decoded role.
     */
    private void bindItem(BaseViewHolder holder, MemberItem item) {
        holder.setImageResource(R.id.image, item.getIconRes());
        holder.setText(R.id.tvNumber, "编号:" + item.number);
        holder.setText(R.id.tvName, item.name);
        holder.setOnClickListener(R.id.editName, v -> onEditClick(item, v));
    }

    private void onEditClick(MemberItem item, View v) {
        showNameDialog(item);
    }

    private void onRefresh() {
        loadMembers();
    }

    /**
     * Does nothing until members have been loaded.
     */
    private void saveMembers() {
        if (members == null) {
            return;
        }
        String userId = String.valueOf(appApplication().getUserId());
        if (TextUtils.isEmpty(userId)){
            return;
        }

        // Only members with a non-empty name are sent, keyed by their raw id. A member whose name
        // was cleared is left out rather than sent as empty.
        Map<Integer, String> namesMap = new ArrayMap<>();
        for (MemberItem item:members){
            if (!TextUtils.isEmpty(item.name)){
                namesMap.put(item.id, item.name);
            }
        }
        DeviceStreamUpdateRequest request = new DeviceStreamUpdateRequest(this.feedId, namesMap);
        Log.e("deviceStreamUpdate", "request = " + request);
        // Runs on the io scheduler, delivers on the main thread, and is unsubscribed when the
        // activity is destroyed, so callbacks stop after destroy.
        appComponent().getRxFromCachedApiService()
                .deviceStreamUpdate(appApplication().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(MemberSettingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        this::onSaveResponse,
                        this::onSaveError
                );

    }

    /**
     * The screen closes only on a success response. A failure keeps the edits in place so the user
     * can save again.
     */
    private void onSaveResponse(BaseResponse response) {
        if (response.isSuccess()) {
            showShortToast("保存成功");
            finish();
        } else {
            showShortToast("保存失败");
        }
    }

    private void onSaveError(Throwable throwable) {
        showShortToast("保存失败");
    }

    /**
     * Sends the lock command before fetching names, so both onCreate and pull-to-refresh trigger
     * both requests. The command's reply is only logged.
     */
    private void loadMembers() {
        requestMemberList();

        String userId = String.valueOf(appApplication().getUserId());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        appComponent().getRxFromCachedApiService()
                .getDeviceStreams(
                        appApplication().getToken(),
                        String.valueOf(this.feedId),
                        "names_orders")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(MemberSettingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        this::onMembersLoaded,
                        this::onLoadError
                );

    }

    /**
     * An error only ends the refresh spinner; the current list stays as it was.
     */
    private void onLoadError(Throwable throwable) {
        stopRefresh();
    }

    /**
     * Stops the spinner first, so it ends whatever the response holds.
     */
    private void onMembersLoaded(GetDeviceStreamsResponse response) {
        stopRefresh();
        if (response.isSuccess()) {
            String namesString = null;
            if (response.resultlist != null && !response.resultlist.isEmpty()) {
                for (GetDeviceStreamsResponse.Result result : response.resultlist){
                    if (result == null) continue;
                    // Takes the first non-null result whose stream_id is names_orders. An empty
                    // value or a map that fails to parse leaves the list untouched.
                    if ("names_orders".equals(result.stream_id)) {
                        namesString = result.current_value;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(namesString)) return;
            Map<Integer, String> namesMap = JsonUtil.parseIntStringMap(namesString);
            if (namesMap == null || namesMap.isEmpty()) return;
            // First load: each map entry becomes a member, and the filter set skips any key
            // already added.
            if (members == null) {
                Set<Integer> filter = new ArraySet<>();
                List<MemberItem> memberItems = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : namesMap.entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    if (filter.contains(key)) {
                        continue;
                    }
                    MemberItem memberItem = new MemberItem(key, value);
                    memberItems.add(memberItem);
                    filter.add(key);
                }
                members = memberItems;
                memberAdapter.setItems(memberItems);
            } else {
                boolean isChanged = false;
                for (MemberItem memberItem : members) {
                    String name = namesMap.get(memberItem.id);
                    if (TextUtils.isEmpty(name)) continue;
                    isChanged = true;
                    memberItem.name = name;
                }
                if (isChanged){
                    memberAdapter.setItems(members);
                }
            }
        }
    }

    /**
     * Builds one command on the OPERATE1 stream with value "6" and passes controlDevice a supplier
     * for the command list. The success and error callbacks are static and only log.
     */
    private void requestMemberList() {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(
                SmartLockSteam.OPERATE1.streamid(),
                "6"
        );
        baseAppDevicesInterface().controlDevice(
                feedId,
                uuid,
                () -> buildCommandList(command),
                MemberSettingActivity::onZigbeeResponse,
                MemberSettingActivity::onZigbeeError
        );
    }

    /**
     * Wraps the single command in a new mutable list each time the supplier runs.
     */
    private static List buildCommandList(DeviceControlRequest.Command command) {
        List list = new ArrayList();
        list.add(command);
        return list;
    }

    private static void onZigbeeError(Throwable throwable) {
        Log.e("getZigbeeDatas", "", throwable);
    }

    private static void onZigbeeResponse(DeviceControlResponse response) {
        Log.e("getZigbeeDatas", "response:" + response);
    }

    /**
     * Guards against a null layout and only resets the spinner when a refresh is showing.
     */
    private void stopRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Handles bus pushes. It drops messages that lack data, device or streams, and messages for
     * another feed.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (message == null || message.data == null || message.data.device == null || message.data.streams == null) {
            return;
        }
        if (message.data.device.feed_id != feedId) {
            return;
        }
        Log.e("onEvent", "message:" + message);
        // Each stream is resolved through the device status store, and only the one named
        // USERLIST1 is used. The ids come from the stored status value, not from the message
        // datapoints, which are only checked for null. The method returns after that stream, so
        // any later streams in the same message are skipped.
        for (TransmissionStringMessage.Streams stream : message.data.streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id) || stream.datapoints == null) {
                continue;
            }
            DeviceRepository.PropertyValue streamInfo = baseAppDevicesInterface().getDeviceStatusValue(feedId, stream.stream_id);
            if (streamInfo == null || !SmartLockSteam.USERLIST1.streamid().equals(streamInfo.name)) {
                continue;
            }
            Log.e("onEvent", "streamInfo:" + streamInfo);
            if (TextUtils.isEmpty(streamInfo.value)) return;
            // The value is a comma-separated list of ids, and only the whole string is trimmed. So
            // " 3,5,3,x" yields 3 and 5: the repeated 3 is filtered out, and x, like any token
            // with inner spaces, fails to parse and is skipped.
            String[] ids = streamInfo.value.trim().split(",");
            List<MemberItem> memberItems = new ArrayList<>();
            Set<Integer> filter = new ArraySet<>();
            for (String id: ids){
                try {
                    int number = Integer.parseInt(id);
                    if (!filter.contains(number)){
                        // Names carry over from the previous list by id. A new id gets a null name
                        // until the names stream or the user supplies one.
                        String name = findMemberName(number);
                        MemberItem memberItem = new MemberItem(number, name);
                        memberItems.add(memberItem);
                        filter.add(number);
                    }
                } catch (Exception e) {
                    // 跳过无法解析的编号
                }
            }
            // Replaces the whole list, so members missing from the pushed ids disappear, along
            // with any unsaved renames for them.
            members = memberItems;
            memberAdapter.setItems(members);
            return;
        }
    }

    /**
     * Linear scan by raw id. Returns null when no list exists yet or the id is unknown.
     */
    private String findMemberName(int number) {
        if (members == null) return null;
        for (MemberItem member:members){
            if (member.id == number){
                return member.name;
            }
        }
        return null;
    }

    /**
     * Closes any rename dialog still showing, so only one is open at a time.
     */
    private void showNameDialog(MemberItem item) {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_et_input_in_dialog, null, false);
        TextInputEditText editText = contentView.findViewById(R.id.editText);
        editText.addTextChangedListener(new AlphanumericWatcher(editText));
        // Pre-fills the current name and places the cursor at its end.
        if (!TextUtils.isEmpty(item.name)){
            editText.setText(item.name);
            editText.setSelection(item.name.length());
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle("修改成员名称")
                .setView(contentView)
                .setPositiveButton("确定", (dialog1, which) -> onNameConfirmed(item, editText, dialog1, which))
                .setNegativeButton("取消", (dialog1, which) -> onNegativeClick(dialog1, which))
                .create();

        dialog.show();
    }

    /**
     * Renames the item in memory and redraws. Nothing is sent until the save action. An empty
     * entry is allowed here but is later skipped by saveMembers.
     */
    private void onNameConfirmed(MemberItem item, TextInputEditText editText, DialogInterface dialog, int which) {
        String name = editText.getText().toString();
        item.name  = name;
        adapter.notifyDataSetChanged();
    }

    private static void onNegativeClick(DialogInterface dialog, int which) {
    }

    /**
     * Returns false without starting anything unless the context is an Activity and feedId is at
     * least 1. The receiving side still checks the uuid against known devices.
     */
    public static boolean startMemberSetting(@Nullable Context context, long feedId, String uuid) {
        if (context != null && context instanceof Activity && feedId >= 1) {
            Intent intent = new Intent(context, MemberSettingActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Member whose int id packs a role and a number. Both are decoded once in the constructor, so
     * assigning id later leaves role and number unchanged.
     */
    public static class MemberItem {
        public int id;
        public String name;
        public int role;
        public int number;

        public MemberItem(int id, String name) {
            this.id = id;
            this.name = name;
            this.role = extractRole(this.id);
            this.number = extractNumber(this.id);
        }

        /**
         * Example: id 8197 (0x2005) gives number 5.
         */
        private int extractNumber(int id) {
            // 低12位：编号
            int number = id & 0xFFF;

            return number;
        }

        /**
         * Masks to 16 bits and shifts out the low 12, so bits above 15 are dropped. Id 8197
         * (0x2005) gives role 2, and 0x12003 also gives role 2.
         */
        private int extractRole(int id) {
            // 第12至15位：类型
            int role = id & 0xFFFF;
            return role >> 12;
        }

        /**
         * Roles 1 to 3 each pick their own icon. Any other value, including 0, uses the default
         * icon.
         */
        public int getIconRes() {
            int imageRes;
            switch (role) {
                case 1:
                    imageRes = R.drawable.doorlock_member_role1;
                    break;
                case 2:
                    imageRes = R.drawable.doorlock_member_role2;
                    break;
                case 3:
                    imageRes = R.drawable.doorlock_member_role3;
                    break;
                default:
                    imageRes = R.drawable.doorlock_member_default;
            }
            return imageRes;
        }

    }

}
