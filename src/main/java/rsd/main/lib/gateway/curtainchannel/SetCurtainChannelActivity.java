/*
 * Lets the user choose which curtain devices on one gateway belong to each of two control
 * channels, and saves that choice as one 32-bit bitmask device property. start passes the gateway
 * uuid and feedId, onCreate checks them through initIntent, and initView builds the list adapter
 * and click handlers. The first onResume calls getData, which reads the stored "chnbind_id" value,
 * collects ATARS4A3/ATARS4A4 devices whose parent feed is this gateway, and fills mEntityList with
 * a header row plus device rows for each channel. Tapping a row toggles it; save folds the
 * selections back into channel1 and channel2 and sends them through deviceControl.
 */
package rsd.main.lib.gateway.curtainchannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置网关窗帘设备控制的通道
 */
public class SetCurtainChannelActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back in initIntent.
     */
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_FEEDID = "feedId";

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.saveTv)
    TextView saveTv;

    /**
     * Gateway identity from the intent; mFeedId is also the feed whose "chnbind_id" property is
     * read in getData and written in saveChannelBindId.
     */
    private String mUUID;
    private long mFeedId;

    private MyQuickAdapter mAdapter;
    /**
     * Flat row list: header for channel one, its device rows, header for channel two, its device
     * rows; onSaveBtnClick depends on this order to tell the groups apart.
     */
    private List<MyEntity> mEntityList = new ArrayList<>();
    /**
     * Pending save request; while it is still subscribed, further taps on save are ignored.
     */
    private Subscription mSaveSub;
    /**
     * Masks built in onSaveBtnClick and combined in saveChannelBindId; bit n-1 stands for device
     * channel n.
     */
    private long channel1;
    private long channel2;

    /**
     * Makes getData run only once; without it each return to the screen would append another full
     * copy of the rows.
     */
    private boolean onResumeExecuted = false;

    /**
     * Launches this screen; an empty uuid makes the activity finish at once.
     */
    public static void start(Context context, String uuid, long feedId) {
        Intent intent = new Intent(context, SetCurtainChannelActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_FEEDID, feedId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras or an empty uuid end the activity.
        if (!initIntent()) {
            finish();
        }

        ActivityTracker.add(this);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_set_curtain_channel);
        ButterKnife.bind(this);
        // Paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!onResumeExecuted) {
            onResumeExecuted = true;
            getData();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getData() {
        // The stored property is the decimal form of the 32-bit mask; a missing property leaves 0,
        // which is treated as not yet set.
        String selectStr = baseAppDevicesInterface().getDeviceProperty(mFeedId, "chnbind_id");
        long channelBinId = 0;
        if (selectStr != null) {
            channelBinId = Long.parseLong(selectStr);
        }

        List<DeviceUUIDInfo> deviceUUIDInfoList = new ArrayList<>();
        List<DeviceUUIDInfo> deviceList = baseAppDevicesInterface().getDevices();
        if (deviceList != null) {
            for (DeviceUUIDInfo info : deviceList) {
                UUIDA uuid = info.uuidaInfo.uuida;
                // Only the two curtain device types count, and only when their parent feedId
                // matches this gateway.
                if (uuid == UUIDA.ATARS4A3 || uuid == UUIDA.ATARS4A4) {
                    //当前网关的设备
                    if (info.deviceInfo.pFeedId() == mFeedId) {
                        deviceUUIDInfoList.add(info);
                    }
                }
            }
        }

        // With no curtain devices there is nothing to bind, so save is hidden and the list stays
        // empty.
        if (deviceUUIDInfoList.isEmpty()) {
            ToastUtils.showInfo(this, "请添加窗帘设备后再进行设置");
            saveTv.setVisibility(View.INVISIBLE);
            return;
        }

        {
            /**
             * -----低2字节：
             * 已设置：只选中对应位为1的通道；
             * 未设置：默认全选
             */

            MyEntity myEntity = new MyEntity(mFeedId, mUUID, "通道一（上）", true, false, false);
            mEntityList.add(myEntity);
            // The low 16 bits hold channel one's mask.
            long channelBinIdFirst = (channelBinId & 0xffff);
            for (DeviceUUIDInfo info : deviceUUIDInfoList) {
                String uuid = info.getUuid();
                // The device channel is the last two characters of the uuid, which must be digits
                // in 1..16; e.g. a uuid ending "03" is channel 3, while "00" or "17" is skipped.
                if (uuid.length() >= 2) {
                    String uuidEnd2 = uuid.substring(uuid.length() - 2);
                    if (uuidEnd2.matches("^[0-9]+$")) {
                        int channel = Integer.parseInt(uuid.substring(uuid.length() - 2));
                        if (channel > 0 && channel <= 16) {
                            // A zero mask means unset, so every device starts selected.
                            if (channelBinId == 0) {
                                //默认全选
                                myEntity = new MyEntity(info.deviceInfo.feedId(), info.getUuid(), info.deviceName(), false, true, true);
                            } else {
                                //有选择只选此部分
                                boolean select = ((channelBinIdFirst >> (channel - 1)) & 1) == 1;
                                // Bit channel-1 of this half decides; e.g. a low half of 0x0003
                                // selects channels 1 and 2 only.
                                myEntity = new MyEntity(info.deviceInfo.feedId(), info.getUuid(), info.deviceName(), false, true, select);
                            }
                            // Kept on the row so onSaveBtnClick can rebuild the same bit.
                            myEntity.channel = channel;
                            mEntityList.add(myEntity);
                        }
                    }
                }
            }
        }
        {
            /**
             * -----高2字节：
             * 已设置：只选中对应位为1的通道；
             * 未设置：默认全选
             */
            MyEntity myEntity = new MyEntity(mFeedId, mUUID, "通道二（下）", true, false, false);
            mEntityList.add(myEntity);
            // The high 16 bits, shifted down, hold channel two's mask; e.g. 0x00050003 gives
            // 0x0005, selecting channels 1 and 3.
            long channelBinIdFirst = (channelBinId & 0xffff0000L) >> 16;
            for (DeviceUUIDInfo info : deviceUUIDInfoList) {
                String uuid = info.getUuid();
                if (uuid.length() >= 2) {
                    String uuidEnd2 = uuid.substring(uuid.length() - 2);
                    if (uuidEnd2.matches("^[0-9]+$")) {
                        int channel = Integer.parseInt(uuid.substring(uuid.length() - 2));
                        if (channel > 0 && channel <= 16) {
                            if (channelBinId == 0) {
                                //默认全选
                                myEntity = new MyEntity(info.deviceInfo.feedId(), info.getUuid(), info.deviceName(), false, true, true);
                            } else {
                                //有选择只选此部分
                                boolean select = ((channelBinIdFirst >> (channel - 1)) & 1) == 1;
                                myEntity = new MyEntity(info.deviceInfo.feedId(), info.getUuid(), info.deviceName(), false, true, select);
                            }
                            myEntity.channel = channel;
                            mEntityList.add(myEntity);
                        }
                    }
                }
            }
        }
        // The whole list was filled at once, so every row is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 读取启动参数，uuid为空时返回false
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

        mFeedId = bundle.getLong(EXTRA_FEEDID);
        mUUID = bundle.getString(EXTRA_UUID);

        // feedId falls back to 0 when absent; only the uuid is checked.
        return !TextUtils.isEmpty(mUUID);
    }

    private void initView() {
        topBar.setTitle("设置窗帘通道");
        topBar.addLeftImageButton(R.drawable.ic_baseline_arrow_back_24, R.id.menu_back).setOnClickListener(view -> onBackPressed());
        mAdapter = new MyQuickAdapter(mEntityList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyEntity entity = (MyEntity) adapter.getItem(position);
            // Header rows have canSelect false, so taps on them do nothing.
            if (entity != null && entity.canSelect) {
                entity.select = !entity.select;
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Deleting is not offered on this screen.
        deleteTv.setVisibility(View.GONE);
        saveTv.setOnClickListener(view -> {
            if (mSaveSub != null && !mSaveSub.isUnsubscribed()) {
                return;
            }
            onSaveBtnClick();
        });
    }

    private void onSaveBtnClick() {
        channel1 = 0;
        channel2 = 0;
        int currentIndex = 0;
        // currentIndex counts header rows passed: device rows after the first header see 1 and go
        // to channel1, those after the second see 2 and go to channel2.
        for (MyEntity entity : mEntityList) {
            if (entity.main) {
                currentIndex++;
                continue;
            }

            if (entity.select) {
                if (currentIndex < 2) {//通道一
                    // E.g. selected channels 1 and 2 give channel1 = 0b11 = 3.
                    channel1 |= (1L << (entity.channel - 1));
                } else {
                    channel2 |= (1L << (entity.channel - 1));
                }
            }
        }

        // If either mask is empty, saving waits for the user to confirm in a dialog; cancel leaves
        // the screen as it is.
        if (channel1 == 0 || channel2 == 0) {
            //提示
            MessageDialog.show("提醒", "未选择任何窗帘的通道，默认控制当前网关下的所有窗帘设备")
                    .setOkButton(R.string.ok, (dialog, v) -> {
                        saveChannelBindId();
                        return false;
                    }).setCancelButton(R.string.cancel);
        } else {
            saveChannelBindId();
        }
    }

    private void saveChannelBindId() {
        // Channel two takes the upper 16 bits; e.g. channel1 = 3 and channel2 = 5 give 3 | (5 <<
        // 16) = 327683, which getData splits back the same way.
        long channelBinId = channel1 | (channel2 << 16);
        //发送
        String token = AppApplication.getInstance().getToken();
        // Without a login token the save is skipped with no message.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        List<DeviceControlRequest.Command> dpCmds = new ArrayList<>();
        dpCmds.add(new DeviceControlRequest.Command("chnbind_id", String.valueOf(channelBinId)));

        DeviceControlRequest request = new DeviceControlRequest(mFeedId, dpCmds);
        // The request runs on the io scheduler, its result is handled on the main thread, and it
        // is dropped if the activity is destroyed first.
        mSaveSub = baseAppComponent().getRxGsonCachedApiService().deviceControl(
                token, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(rsp -> {
                            if (rsp.isSuccess()) {
                                // The new value and the response are passed to onControlResponse
                                // before the screen closes.
                                baseAppDevicesInterface().onControlResponse(mFeedId, "chnbind_id", String.valueOf(channelBinId), rsp);
                                ToastUtils.show(this, "保存成功");
                                finish();
                            } else {
                                // On failure the screen stays open so the user can try again.
                                ToastUtils.show(this, "保存失败");
                            }
                        },
                        e -> ToastUtils.showError(SetCurtainChannelActivity.this, R.string.device_send_command_error));
    }

    /**
     * One list row: main marks a channel header, canSelect and select drive the check icon, and
     * channel is the 1..16 number parsed from the uuid, left at 0 on header rows.
     */
    private class MyEntity {
        public long feedId;
        public String uuid;
        public String name;
        //是否为通道标题行
        public boolean main;
        public boolean canSelect;
        public boolean select;
        public int channel;

        public MyEntity(long feedId, String uuid, String name, boolean main, boolean canSelect, boolean select) {
            this.feedId = feedId;
            this.uuid = uuid;
            this.name = name;
            this.main = main;
            this.canSelect = canSelect;
            this.select = select;
        }
    }

    /**
     * Draws both row kinds from one layout by switching between its header part and its content
     * part.
     */
    private class MyQuickAdapter extends BaseQuickAdapter<MyEntity, BaseViewHolder> {

        public MyQuickAdapter(@Nullable List<MyEntity> data) {
            super(R.layout.item_set_curtains_channel, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyEntity result) {
            // Header rows put their name in headerTv; device rows put theirs in nameTv.
            if (result.main) {
                holder.setGone(R.id.headerRootLayout, true);
                holder.setGone(R.id.contentRootLayout, false);
                holder.setText(R.id.headerTv, result.name);
            } else {
                holder.setGone(R.id.headerRootLayout, false);
                holder.setGone(R.id.contentRootLayout, true);
                holder.setText(R.id.nameTv, result.name);
            }

            // Only selectable rows show the icon, picked from select.
            if (result.canSelect) {
                holder.setGone(R.id.statusIv, true);
                holder.setImageResource(R.id.statusIv, result.select ? R.drawable.ic_select : R.drawable.ic_unselect);
            } else {
                holder.setGone(R.id.statusIv, false);
            }
        }
    }
}
