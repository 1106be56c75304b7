/*
 * Lets the user choose one linkage target for one stream of a device and writes that choice to the
 * device through the gateway. praseIntent requires the device uuid, the stream id and a known
 * device; the optional linkage uuid and value preselect a row. loadDeviceItems lists each matching
 * device as a title row, followed by one row per switch key or, for a curtain stream, an open row
 * and a close row, and toggleSelection keeps at most one row selected. Saving sends the selected
 * row's "uuid:value", or an empty value when nothing is selected, posts a SceneSwitchRefreshEvent
 * and closes.
 */
package com.brirebex.offlinegateway.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.LinkageDeviceContentEntity;
import com.brirebex.smarthome.base.entity.LinkageDeviceTitleEntity;
import com.brirebex.smarthome.base.event.SceneSwitchRefreshEvent;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.json.JsonUtil;

import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import app.devices.DeviceManager;

import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.CurtainStream;
import device.stream.SwitchPoint;

import gateway.net.TcpGatewayClient;

public class DeviceAddLinkageActivity extends OfflineBaseActivity {

    private static final String TAG_DUUID = "uuid";
    private static final String TAG_STREAM = "streamId";
    /**
     * The current link's target uuid; together with TAG_LINKAGE_VALUE it is used only to preselect
     * the row whose uuid and value both match.
     */
    private static final String TAG_LINKAGE_UUID = "linkage_uuid";
    private static final String TAG_LINKAGE_VALUE = "linkage_value";

    RecyclerView recyclerView;
    LinkageDeviceQuickAdater adapter;
    String deviceUuid;
    String linkageUuid;
    String linkageValue;
    String streamId;
    DeviceUUIDInfo deviceInfo;
    /**
     * Shared by the adapter and the selection loops; it holds title and content rows in display
     * order.
     */
    List<DeviceListItem> items = new ArrayList<>();

    /**
     * The adapter must already exist, because both exits hand items to it.
     */
    private void loadDeviceItems() {

        items.clear();

        // Eligible target types: the ATARS1 entries, ATARS4A1, and ATARS4A3/4/5/7/9, which
        // ConfirmDeviceActivity treats as curtains.
        HashSet<UUIDA> uuidList = new HashSet<UUIDA>() {{
            add(UUIDA.ATARS1Aa);
            add(UUIDA.ATARS1Ab);
            add(UUIDA.ATARS1Ac);
            add(UUIDA.ATARS1Ah);
            add(UUIDA.ATARS1Ai);
            add(UUIDA.ATARS1Aj);
            add(UUIDA.ATARS1Bh);
            add(UUIDA.ATARS1Bi);
            add(UUIDA.ATARS1Bj);
            add(UUIDA.ATARS1Bk);



            add(UUIDA.ATARS1Ca);
            add(UUIDA.ATARS4A1);

            add(UUIDA.ATARS4A3);
            add(UUIDA.ATARS4A4);
            add(UUIDA.ATARS4A5);
            add(UUIDA.ATARS4A7);
            add(UUIDA.ATARS4A9);
        }};

        List<DeviceUUIDInfo> list = DeviceManager.getInstance().filterDevicesByUuida(uuidList);
        // With no devices, the adapter still receives the emptied list, so earlier rows disappear.
        if (list == null || list.isEmpty()) {
            adapter.setNewData(items);
            return;
        }

        for (DeviceUUIDInfo d : list) {

            // Each device gets a title row even when none of its streams match, so a title can
            // appear with no rows under it.
            LinkageDeviceTitleEntity titleEntity = new LinkageDeviceTitleEntity();
            titleEntity.setUuid(d.getUuid());
            titleEntity.setDeviceName(d.deviceName());

            items.add(titleEntity);

            List<ISteamInfo> steamS = d.getSteams();
            if (steamS == null || steamS.isEmpty()) {
                continue;
            }

            for (ISteamInfo steamInfo : steamS) {

                // A row's value is its key number: POWER1 gives "1" through POWER4 giving "4".
                // Streams that match nothing below add no row.
                if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER1.streamid())) {
                    LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(d.getUuid(), "1", steamInfo.streamid(), "键一");
                    items.add(contentEntity);
                } else if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER2.streamid())) {
                    LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(d.getUuid(), "2", steamInfo.streamid(), "键二");
                    items.add(contentEntity);
                } else if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER3.streamid())) {
                    LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(d.getUuid(), "3", steamInfo.streamid(), "键三");
                    items.add(contentEntity);
                } else if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER4.streamid())) {
                    LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(d.getUuid(), "4", steamInfo.streamid(), "键四");
                    items.add(contentEntity);
                    //窗帘
                } else if (TextUtils.equals(steamInfo.streamid(),CurtainStream.WORK1.streamid())) {
                    LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(d.getUuid(), "1", steamInfo.streamid(), "开");
                    items.add(contentEntity);
                    LinkageDeviceContentEntity contentEntity2 = new LinkageDeviceContentEntity(d.getUuid(), "2", steamInfo.streamid(), "关");
                    items.add(contentEntity2);
                }
            }

        }
        // 设置初始选中的项
        for (DeviceListItem item : items) {
            if (item instanceof LinkageDeviceContentEntity) {
                LinkageDeviceContentEntity content = (LinkageDeviceContentEntity) item;
                if (TextUtils.equals(content.getUuid(), linkageUuid) && TextUtils.equals(content.getValue(), linkageValue)) {
                    content.setSelect(true);
                    break;
                }
            }
        }

        adapter.setNewData(items);
    }

    /**
     * Clicking the selected row clears it, and clicking another row moves the selection. For
     * example, with (A,"1") selected, clicking (A,"1") leaves nothing selected, while clicking
     * (B,"2") selects only that row. Title rows are skipped, and every row is redrawn because
     * several may change.
     */
    private void toggleSelection(String uuid, String value) {
        for (DeviceListItem item : items) {
            if (item instanceof LinkageDeviceContentEntity) {
                LinkageDeviceContentEntity e = (LinkageDeviceContentEntity) item;
                if (TextUtils.equals(e.getUuid(), uuid) && TextUtils.equals(e.getValue(), value)) {
                    e.setSelect(!e.isSelect());
                } else {
                    e.setSelect(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns false without starting when the context is null or not an Activity, or when the uuid
     * or stream id is empty. The linkage uuid and value may be null.
     */
    public static boolean start5(@Nullable Context context, String uuid, String streamId, String linkageUuid, String value) {
        if (context == null || !(context instanceof Activity)) {
            return false;
        }

        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(streamId)) {
            return false;
        }

        Intent intent = new Intent(context, DeviceAddLinkageActivity.class);
        intent.putExtra(TAG_DUUID, uuid);
        intent.putExtra(TAG_STREAM, streamId);
        intent.putExtra(TAG_LINKAGE_UUID, linkageUuid);
        intent.putExtra(TAG_LINKAGE_VALUE, value);
        context.startActivity(intent);
        return true;
    }

    /**
     * 发送联动
     *
     * @param uuid     联动目标设备uuid
     * @param streamid 联动目标的值
     */
    @SuppressLint("LongLogTag")
    private void saveSelection(String uuid, String streamid) {
        // The second parameter receives the row's value, so choosing key two of device B sets this
        // device's stream to "B:2". The event and finish follow even if sending failed, because
        // sendControl only prints errors.
        sendControl(deviceUuid, streamId, uuid + ":" + streamid, this);
        //增改联动事件
        RxBusUtils.post2(new SceneSwitchRefreshEvent(deviceUuid, streamId, uuid, streamid));
        finish();
    }

    @SuppressLint("LongLogTag")
    private void clearLinkage() {
        // An empty value is the removal case, and the matching event carries null target fields.
        sendControl(deviceUuid, streamId, "", this);
        //删除联动事件
        RxBusUtils.post2(new SceneSwitchRefreshEvent(deviceUuid, streamId, null, null));
        finish();
    }


    /**
     * Fails on missing extras, an empty device uuid or an empty stream id. The device lookup runs
     * before the stream check, but its result is tested only at the end, so an unknown device also
     * fails.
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

        deviceUuid = extras.getString(TAG_DUUID);
        if (TextUtils.isEmpty(deviceUuid)) {
            return false;
        }

        deviceInfo = DeviceManager.getInstance().findDeviceInfo(deviceUuid);

        streamId = extras.getString(TAG_STREAM);
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }

        linkageUuid = extras.getString(TAG_LINKAGE_UUID);
        linkageValue = extras.getString(TAG_LINKAGE_VALUE);

        return deviceInfo != null;
    }

    /**
     * The ControlBean is addressed with the target device's own uuid and carries a single control,
     * steamId=steamValue. Exceptions are only printed, so callers carry on as if the command was
     * sent.
     */
    void sendControl(String deviceUuid, String steamId, String steamValue, Context context) {
        try {
            ArrayList<ControlBean.Control> list = new ArrayList<>();
            list.add(new ControlBean.Control(steamId, steamValue));
            ControlBean controlBean = new ControlBean(list, deviceUuid, 1002);
            TcpGatewayClient.getInstance(context).send(new JSONObject(JsonUtil.toJsonWithStringAdapter(controlBean)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(LayoutIds.offline_activity_device_addscene);
        ButterKnife.bind(this);

        setToolbarTitle("绑定设备");

        // Starts with no data, which loadDeviceItems fills. Row clicks return through onSelect
        // into toggleSelection.
        adapter = new LinkageDeviceQuickAdater(null) {
            @Override
            public void onSelect(LinkageDeviceContentEntity entity) {
                toggleSelection(entity.getUuid(), entity.getValue());
            }
        };

        recyclerView = findViewById(ResourceIds.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(ResourceIds.saveBtn).setOnClickListener(view -> onClick());

        loadDeviceItems();

    }

    /**
     * Keeps the last selected row found; toggleSelection allows at most one. With nothing
     * selected, saving removes the link instead of keeping the old one.
     */
    public void onClick() {
        LinkageDeviceContentEntity selectedEntity = null;
        for (DeviceListItem i : items) {
            if (i instanceof LinkageDeviceContentEntity &&((LinkageDeviceContentEntity) i).isSelect()) {
                selectedEntity = (LinkageDeviceContentEntity) i;

            }
        }
        if(selectedEntity ==null) {
            clearLinkage();
            return;
        }
        saveSelection(selectedEntity.getUuid(), selectedEntity.getValue());

    }
    // 单个适配器类处理标题和内容


    public abstract static class LinkageDeviceQuickAdater extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {
        /**
         * Maps the two type codes to the title and content layouts; the type each item reports
         * picks its layout.
         */
        public LinkageDeviceQuickAdater(List<DeviceListItem> listItems) {
            super(listItems);
            // 添加目标布局
            addItemType(21031101, LayoutIds.item_device_linkage_title);
            addItemType(21031102, LayoutIds.item_device_linkage_content);
        }
        @Override
        protected void convert(BaseViewHolder helper, DeviceListItem item) {


            // The instanceof checks leave a row unbound when its reported type and its class
            // disagree, and unknown types are skipped.
            switch (helper.getItemViewType()) {
                case 21031101:
                    if (item instanceof LinkageDeviceTitleEntity) {
                        bindTitle(helper, (LinkageDeviceTitleEntity) item);
                    }
                    break;
                case 21031102:
                    if (item instanceof LinkageDeviceContentEntity) {
                        bindContent(helper, (LinkageDeviceContentEntity) item);
                    }
                    break;
                default:
                    break;
            }
        }
        private void bindTitle(BaseViewHolder helper, LinkageDeviceTitleEntity item) {
            helper.setText(ResourceIds.contentTv, item.getDeviceName());
        }

        private void bindContent(BaseViewHolder helper, LinkageDeviceContentEntity item) {
            helper.setText(ResourceIds.contentTv, item.getStreamName());
            helper.setImageResource(ResourceIds.selectIv, item.isSelect() ? DrawableRes2.vector_rsd_ic_singal_select_theme : DrawableRes2.vector_rsd_ic_singal_unselect_grey9);

            // The listener is set on every bind, replacing the one from the view's previous item,
            // so a recycled view reports its current entity.
            helper.itemView.setOnClickListener((v) -> {
                onItemClick(item, v);
            });
        }

        private void onItemClick(LinkageDeviceContentEntity entity, View item) {
            onSelect(entity);

        }

        /**
         * The activity implements this to route row clicks into toggleSelection.
         */
        public abstract void onSelect(LinkageDeviceContentEntity entity);
    }
}
