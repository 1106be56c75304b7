/*
 * Lets the user link one stream of the current device to a switch key or curtain action on another
 * device, then saves that choice to the device. start checks its arguments and passes the device
 * UUID, the stream id and any existing linkage as extras. onCreate parses these, finishes on bad
 * input, and fills a list of title rows and selectable content rows. Taps reach toggleSelection,
 * which selects the tapped row and clears the others. The save button sends either "uuid:value" or
 * an empty value on the stream, and on success posts SceneSwitchRefreshEvent and closes.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.LinkageDeviceContentEntity;
import com.brirebex.smarthome.base.entity.LinkageDeviceTitleEntity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.SceneSwitchRefreshEvent;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import device.stream.CurtainStream;

import device.stream.SwitchPoint;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class DeviceAddLinkageActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    String deviceUuid;

    /**
     * Looked up from deviceUuid in praseIntent; supplies the feed ids used for listing and for
     * saving.
     */
    DeviceUUIDInfo deviceUuidInfo;

    String streamId;

    /**
     * Both may be null; they only drive the preselection in loadLinkageItems.
     */
    String linkageUuid;
    String linkageValue;

    LinkageDeviceQuickAdater adapter;

    /**
     * toggleSelection and onClick read the current selection flags from this list.
     */
    List<DeviceListItem> items = new ArrayList<>();

    /**
     * Returns false without starting anything when context is null or not an Activity, or when
     * deviceUuid or streamId is empty; the two linkage arguments are not checked and may be null.
     */
    public static boolean start(@Nullable Context context, String deviceUuid, String streamId, String linkageUuid, String linkageValue) {

        if (context == null || !(context instanceof Activity)) {
            return false;
        }

        if (TextUtils.isEmpty(deviceUuid) || TextUtils.isEmpty(streamId)) {
            return false;
        }

        Intent intent = new Intent(context, DeviceAddLinkageActivity.class);
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("streamId", streamId);
        intent.putExtra("linkage_uuid", linkageUuid);
        intent.putExtra("linkage_value", linkageValue);
        context.startActivity(intent);

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsing comes before setContentView, so a bad intent finishes the activity without
        // inflating the layout.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);

        setContentView(R.layout.device_add_linkage_activity);

        // Binding must come before the topBar and mRecyclerView calls below, which are null until
        // this point.
        ButterKnife.bind(this);

        topBar.setTitle("绑定设备");
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.topbar_left_button).setOnClickListener(view -> onBackPressed());

        // Created with null data; loadLinkageItems supplies the rows after the layout manager and
        // adapter are attached.
        adapter = new LinkageDeviceQuickAdater(null) {
            @Override
            public void onItemClick(LinkageDeviceContentEntity entity) {
                toggleSelection(entity.getUuid(), entity.getValue());
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        loadLinkageItems();
    }

    private void loadLinkageItems() {

        // Cleared first so a repeated load does not add duplicate rows.
        items.clear();

        // device types that can be offered as linkage targets
        HashSet<UUIDA> filterDevices = new HashSet<UUIDA>() {{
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

        // Candidates are queried by these types and by the current device's pFeedId.
        List<DeviceUUIDInfo> deviceUUIDInfos = baseAppDevicesInterface().getDevicesByTypes(filterDevices, deviceUuidInfo.deviceInfo.pFeedId());

        // A null or empty result still hands the cleared list to the adapter before returning.
        if (deviceUUIDInfos == null || deviceUUIDInfos.isEmpty()) {
            adapter.setNewData(items);
            return;
        }

        for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
            // Each candidate gets a title row even if none of its streams produce a content row.
            LinkageDeviceTitleEntity titleEntity = new LinkageDeviceTitleEntity();
            titleEntity.setUuid(deviceUUIDInfo.getUuid());
            titleEntity.setDeviceName(deviceUUIDInfo.deviceName());
            items.add(titleEntity);

            List<ISteamInfo> steamInfos = deviceUUIDInfo.getSteams();
            if (steamInfos != null && !steamInfos.isEmpty()) {
                for (ISteamInfo steamInfo : steamInfos) {
                    // POWER1 to POWER4 each give one row whose value is the key number, "1" to
                    // "4". WORK1 gives two rows, valued "1" and "2", and other streams give
                    // nothing. The save command carries this value after the colon.
                    if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER1.streamid())) {
                        LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(deviceUUIDInfo.getUuid(), "1", steamInfo.streamid(), "键一");
                        items.add(contentEntity);
                    } else if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER2.streamid())) {
                        LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(deviceUUIDInfo.getUuid(), "2", steamInfo.streamid(), "键二");
                        items.add(contentEntity);
                    } else if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER3.streamid())) {
                        LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(deviceUUIDInfo.getUuid(), "3", steamInfo.streamid(), "键三");
                        items.add(contentEntity);
                    } else if (TextUtils.equals(steamInfo.streamid(), SwitchPoint.POWER4.streamid())) {
                        LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(deviceUUIDInfo.getUuid(), "4", steamInfo.streamid(), "键四");
                        items.add(contentEntity);
                    } else if (TextUtils.equals(steamInfo.streamid(), CurtainStream.WORK1.streamid())) {
                        LinkageDeviceContentEntity contentEntity = new LinkageDeviceContentEntity(deviceUUIDInfo.getUuid(), "1", steamInfo.streamid(), "开");
                        items.add(contentEntity);
                        LinkageDeviceContentEntity contentEntity2 = new LinkageDeviceContentEntity(deviceUUIDInfo.getUuid(), "2", steamInfo.streamid(), "关");
                        items.add(contentEntity2);
                    }
                }
            }
        }

        // Marks only the first content row whose uuid and value both equal the existing linkage.
        // For example, linkageUuid "A" with linkageValue "2" selects whichever comes first of
        // device A's POWER2 row or its second WORK1 row.
        for (DeviceListItem item : items) {

            if (!(item instanceof LinkageDeviceContentEntity)) {
                continue;
            }

            LinkageDeviceContentEntity entity = (LinkageDeviceContentEntity) item;

            if (!TextUtils.equals(entity.getUuid(), linkageUuid)) {
                continue;
            }

            if (!TextUtils.equals(entity.getValue(), linkageValue)) {
                continue;
            }

            entity.setSelect(true);
            break;
        }

        adapter.setNewData(items);
    }

    /**
     * The tapped row flips and every other row is cleared, so tapping the selected row again
     * leaves nothing selected, and saving then clears the linkage. Rows that share both uuid and
     * value, such as a POWER1 row and a WORK1 "1" row on one device, flip together.
     */
    private void toggleSelection(String uuid, String value) {

        for (DeviceListItem item : items) {
            if (!(item instanceof LinkageDeviceContentEntity)) {
                continue;
            }

            LinkageDeviceContentEntity content = (LinkageDeviceContentEntity) item;
            if (TextUtils.equals(content.getUuid(), uuid) && TextUtils.equals(content.getValue(), value)) {
                content.setSelect(!content.isSelect());
            } else {
                content.setSelect(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Fills deviceUuid, deviceUuidInfo, streamId and the linkage fields from the extras. It
     * returns false when the intent, the extras, the uuid or the streamId is missing, or when no
     * device matches the uuid.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();

        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return false;
        }

        deviceUuid = bundle.getString("uuid");

        if (TextUtils.isEmpty(deviceUuid)) {
            return false;
        }

        // Looked up before streamId is checked; a null result is only reported by the final
        // return.
        deviceUuidInfo = baseAppDevicesInterface().getDeviceByAddress(deviceUuid);

        streamId = bundle.getString("streamId");

        if (TextUtils.isEmpty(streamId)) {
            return false;
        }

        linkageUuid = bundle.getString("linkage_uuid");

        linkageValue = bundle.getString("linkage_value");

        return deviceUuidInfo != null;
    }

    /**
     * Invoked for mBtnSave through the generated binding's debouncing listener.
     */
    @OnClick(R.id.mBtnSave)
    public void onClick() {

        LinkageDeviceContentEntity entity = null;

        // the last selected entry is saved; with none selected the linkage is cleared
        for (DeviceListItem item : items) {
            if (!(item instanceof LinkageDeviceContentEntity)) {
                continue;
            }

            LinkageDeviceContentEntity contentEntity = (LinkageDeviceContentEntity) item;

            if (!contentEntity.isSelect()) {
                continue;
            }

            entity = contentEntity;
        }

        if (entity == null) {
            saveEmptySelection();
            return;
        }

        saveSelection(entity.getUuid(), entity.getValue());
    }

    /**
     * Sends one command on streamId whose value joins the chosen uuid and value with a colon, so
     * uuid "A" and value "2" give "A:2". The parameters shadow the fields, so the new choice, not
     * the preselected one, reaches the result handler.
     */
    @SuppressLint("LongLogTag")
    private void saveSelection(String linkageUuid, String linkageValue) {

        // Saving uses feedId, while the candidate list was queried with pFeedId.
        final long feedId = deviceUuidInfo.deviceInfo.feedId();

        final DeviceControlRequest.Command command = new DeviceControlRequest.Command(this.streamId, linkageUuid + ":" + linkageValue);

        final List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        this.baseAppDevicesInterface().controlDevice(feedId, this.deviceUuid, () -> passThroughSelectionList(commands), (response -> {
            onSaveSelectionResult(linkageUuid, linkageValue, response);
        }), (e -> {
            onSaveSelectionFailed(e);
        }));
    }

    @SuppressLint("LongLogTag")
    private void saveEmptySelection() {

        final long feedId = deviceUuidInfo.deviceInfo.feedId();

        final DeviceControlRequest.Command command = new DeviceControlRequest.Command(this.streamId, "");

        final List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        this.baseAppDevicesInterface().controlDevice(feedId, this.deviceUuid, () -> passThroughList(commands), (response -> {
            onSaveResult(response);
        }), (e -> {
            onSaveFailed(e);
        }));
    }

    private static List<DeviceControlRequest.Command> passThroughSelectionList(List<DeviceControlRequest.Command> commands) {
        return commands;
    }

    /**
     * On success, announces the new linkage with SceneSwitchRefreshEvent before finishing. A
     * rejected request shows the server msg, or save_failure when msg is empty, and the activity
     * stays open for another try.
     */
    private void onSaveSelectionResult(String linkageUuid, String linkageValue, DeviceControlResponse result) {
        if (result.isSuccess()) {
            RxBusUtils.post2(new SceneSwitchRefreshEvent(deviceUuid, streamId, linkageUuid, linkageValue));
            showLongToast(R.string.save_success);
            finish();
        } else {
            if (TextUtils.isEmpty(result.msg)) {
                showLongToast(R.string.save_failure);
            } else {
                showLongToast(result.msg);
            }
        }
    }

    /**
     * Every thrown error shows the generic failure text; the throwable itself is not used.
     */
    private void onSaveSelectionFailed(Throwable e) {
        showLongToast(R.string.save_failure);
    }

    private static List<DeviceControlRequest.Command> passThroughList(List<DeviceControlRequest.Command> commands) {
        return commands;
    }

    private void onSaveResult(DeviceControlResponse result) {
        if (result.isSuccess()) {
            // The event carries null linkage fields, matching the empty value that was sent.
            RxBusUtils.post2(new SceneSwitchRefreshEvent(deviceUuid, streamId, null, null));
            showLongToast(R.string.save_success);
            finish();
        } else {
            if (TextUtils.isEmpty(result.msg)) {
                showLongToast(R.string.save_failure);
            } else {
                showLongToast(result.msg);
            }
        }
    }

    private void onSaveFailed(Throwable e) {
        showLongToast(R.string.save_failure);
    }

    /**
     * Two-type adapter for title rows and content rows; subclasses must implement onItemClick,
     * which each content row's click calls.
     */
    public abstract static class LinkageDeviceQuickAdater extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

        public LinkageDeviceQuickAdater(List<DeviceListItem> data) {
            super(data);
            // Each numeric type key is paired with its layout, and convert switches on the same
            // keys.
            addItemType(21031101, R.layout.item_device_linkage_title);
            addItemType(21031102, R.layout.item_device_linkage_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceListItem item) {
            // The instanceof checks skip an item whose class does not match its view type instead
            // of throwing ClassCastException.
            switch (helper.getItemViewType()) {
                case 21031101:
                    if (item instanceof LinkageDeviceTitleEntity) {
                        convertTitle(helper, (LinkageDeviceTitleEntity) item);
                    }
                    break;
                case 21031102:
                    if (item instanceof LinkageDeviceContentEntity) {
                        convertContent(helper, (LinkageDeviceContentEntity) item);
                    }
                    break;
                default:
                    break;
            }
        }

        private void convertTitle(BaseViewHolder holder, LinkageDeviceTitleEntity entity) {
            holder.setText(R.id.contentTv, entity.getDeviceName());
        }

        private void convertContent(BaseViewHolder holder, LinkageDeviceContentEntity entity) {

            holder.setText(R.id.contentTv, entity.getStreamName());
            // The icon is chosen from isSelect on every bind, so a toggle shows only after
            // notifyDataSetChanged rebinds the row.
            holder.setImageResource(R.id.select_image, entity.isSelect() ? R.drawable.vector_rsd_ic_singal_select_theme : R.drawable.vector_rsd_ic_singal_unselect_grey9);
            // The listener is reset on each bind so a recycled view always reports the entity it
            // currently shows.
            holder.itemView.setOnClickListener(view -> onContentClicked(entity, view));
        }

        private void onContentClicked(LinkageDeviceContentEntity entity, View view) {
            onItemClick(entity);
        }

        public abstract void onItemClick(LinkageDeviceContentEntity entity);
    }

}
