/*
 * Lists the alarm clocks of one device, identified by a UUID passed in the intent. onCreate
 * resolves the device, binds the views, registers on the RxBus and sends a get_clock_list command.
 * The list comes back later as a pushed TransmissionStringMessage whose clock_list stream carries
 * VoiceClockItems; these are wrapped as VoiceClockInfo and given to the adapter. Delete events
 * remove the matching row by id. Tapping a row, or the add menu item, opens
 * VoiceClockEditActivity.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItem;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItems;
import com.brirebex.smarthome.base.event.VoiceClockDelSuccessEvent;
import com.brirebex.smarthome.base.event.VoiceClockSaveSuccessEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.functions.Action1;

/**
 * 闹钟列表
 */
public class VoiceClockActivity extends BaseActivity {


    /**
     * Resolved from mUUID in praseIntent. If it is null, onCreate finishes, and every later device
     * call checks it first.
     */
    DeviceUUIDInfo mDeviceUUIDInfo;
    String mUUID;
    public static final String EXTRA_UUID = "uuid";

 

    MyRecyclerViewAdapter mMyRecyclerViewAdapter;

    @BindView(R.id.clockRv)
    RecyclerView clockRv;
    @BindView(R.id.clockSrl)
    SwipeRefreshLayout clockSrl;


    /**
     * Returns false and starts nothing if the context is null, is not an Activity, or the uuid is
     * empty. Otherwise it starts this screen with the uuid under EXTRA_UUID and returns true.
     */
    public static boolean launchActivity(@Nullable Context context, String uuid) {
        if (context == null || !(context instanceof Activity) || TextUtils.isEmpty(uuid))
            return false;

        Intent intent = new Intent(context, VoiceClockActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        context.startActivity(intent);

        return true;
    }

    /**
     * Succeeds only when extras exist and the app's device list knows the uuid. A missing extra
     * leaves mUUID null, and the lookup result then decides the outcome.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return false;

        mUUID = bundle.getString(EXTRA_UUID);
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        return mDeviceUUIDInfo != null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means no views are bound and no request is sent for an
        // unknown device.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_voice_clock);
        ButterKnife.bind(this);

        initView();

        // The list only arrives through the bus, so the handlers are registered before
        // getClockList sends the command.
        RxBusUtils.register2(this);

        getClockList();
    }


    /**
     * The pull-to-refresh listener re-sends the same command. The spinner stops in
     * cancelRefreshclockSrl, either when the request fails or when a clock_list message arrives.
     */
    private void initView() {


        /*加载动画*/
        clockSrl.setOnRefreshListener(this::getClockList);
        clockSrl.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);


        clockRv.setLayoutManager(new LinearLayoutManager(this));
        // Rows without a VoiceClockItem are ignored. Any other row opens the editor for that item
        // under this device's uuid.
        mMyRecyclerViewAdapter = new MyRecyclerViewAdapter(voiceClockInfo -> {

            if (TextUtils.isEmpty(mUUID))
                return;

            if (voiceClockInfo == null || voiceClockInfo.item == null)
                return;

            VoiceClockEditActivity.startForEdit(this, mUUID, voiceClockInfo.item);
        });
        clockRv.setAdapter(mMyRecyclerViewAdapter);

    }


    public static class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * A null list counts as empty: getItemCount returns 0.
         */
        private List<VoiceClockInfo> datas;

        /**
         * Public and replaceable. Clicks do nothing while it is null.
         */
        public Action1<VoiceClockInfo> onItemOnClick;

        public MyRecyclerViewAdapter(Action1<VoiceClockInfo> onItemOnClick) {
            this.onItemOnClick = onItemOnClick;
        }

        /**
         * Removes only the first entry whose item.id equals id, and skips entries whose item is
         * null. A null or empty list is left untouched.
         */
        public void removeItem(int id) {

            if (datas == null || datas.isEmpty())
                return;

            for (VoiceClockInfo data : datas) {
                if (data.item == null || data.item.id != id)
                    continue;

                //删除
                datas.remove(data);

                notifyDataSetChanged();
                // Iteration must stop right after remove: continuing the for-each over the
                // ArrayList built in setDatas would throw ConcurrentModificationException.
                break;
            }
        }

        /**
         * Keeps the given list reference, so removeItem later changes that same list.
         */
        public void setDatas(List<VoiceClockInfo> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The divider is hidden only on the first row, so lines appear between rows and not
            // above the list.
            if (position == 0)
                holder.lineView.setVisibility(View.GONE);
            else
                holder.lineView.setVisibility(View.VISIBLE);

            VoiceClockInfo data = getItem(position);
            if (data == null)
                return;

            // Enabled clocks (use) show the time in clock_use and the week and mark in clock_week.
            // Disabled clocks use clock_nouse for all three.
            int timeTextColor = data.use ? ContextCompat.getColor(holder.itemView.getContext(), R.color.clock_use) : ContextCompat.getColor(holder.itemView.getContext(), R.color.clock_nouse);
            int weekAndMarkTextColor = data.use ? ContextCompat.getColor(holder.itemView.getContext(), R.color.clock_week) : ContextCompat.getColor(holder.itemView.getContext(), R.color.clock_nouse);

            holder.timeTv.setText(data.timeStr);
            holder.timeTv.setTextColor(timeTextColor);

            holder.weekTv.setText(data.weekOrDateStr);
            holder.weekTv.setTextColor(weekAndMarkTextColor);

            // An empty mark falls back to the label 闹钟.
            holder.markTv.setText(TextUtils.isEmpty(data.markStr) ? "闹钟" : data.markStr);
            holder.markTv.setTextColor(weekAndMarkTextColor);

            // The voice icon appears only when item.source is 1, with one image for enabled clocks
            // and another for disabled ones.
            if (data.item != null && data.item.source == 1) {
                holder.fromVoiceIv.setVisibility(View.VISIBLE);
                holder.fromVoiceIv.setImageResource(data.use ? R.mipmap.ic_clock_voice : R.mipmap.ic_clock_voice_no);
            } else {
                holder.fromVoiceIv.setVisibility(View.GONE);
            }

            // The tag holds the position from the last bind. The click reads it back and passes
            // getItem(pos) to the callback.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(v -> {
                if (onItemOnClick == null)
                    return;

                Integer pos = (Integer) holder.itemView.getTag();
                if (pos == null)
                    return;

                onItemOnClick.call(getItem(pos));
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_clock, parent, false);
            MyViewHolder holder =new MyViewHolder(view);
            return holder;
        }

        /**
         * Expects datas to be set and position to be in the range 0 to getItemCount()-1.
         */
        public VoiceClockInfo getItem(int position) {
            return datas.get(position);
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

    }

    /**
     * Looks up the five row views once, when the holder is created, so binding does not search the
     * layout each time.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;
        TextView weekTv;
        TextView markTv;
        ImageView fromVoiceIv;
        View lineView;

        public MyViewHolder(View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.lineView);

            timeTv = itemView.findViewById(R.id.timeTv);
            weekTv = itemView.findViewById(R.id.weekTv);
            markTv = itemView.findViewById(R.id.markTv);
            fromVoiceIv = itemView.findViewById(R.id.fromVoiceIv);
        }
    }


    /**
     * Sends one command, get_clock_list with value 1, to the device's feedId and uuid. A
     * successful response is only logged and does not fill the list, which is applied in
     * onEvent(TransmissionStringMessage). A failed response or an error stops the spinner.
     */
    private void getClockList() {
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null)
            return;

        long feedId = mDeviceUUIDInfo.deviceInfo.feedId();

        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("get_clock_list", "1"));

        baseAppDevicesInterface()
                .controlDevice(feedId, mUUID, () -> commands, response -> {
                    Log.e("VoiceClockEdit", "response:"+response);
                    if (!response.isSuccess()) {
                        cancelRefreshclockSrl();
                    }
                }, throwable -> {
                    Log.e("VoiceClockEdit", "", throwable);
                    cancelRefreshclockSrl();
                });
    }

    /**
     * Does nothing if clockSrl is not bound.
     */
    private void cancelRefreshclockSrl() {
        if (clockSrl == null)
            return;

        clockSrl.setRefreshing(false);
    }

    /**
     * A null, missing or empty list clears the adapter. Otherwise null items are dropped and the
     * rest are wrapped, so [a, null, b] gives two rows.
     */
    private void setDatas(VoiceClockItems list) {
        if (mMyRecyclerViewAdapter == null)
            return;

        if (list == null || list.lists == null || list.lists.isEmpty()) {
            mMyRecyclerViewAdapter.setDatas(null);
            return;
        }

        List<VoiceClockInfo> infos = new ArrayList<>();
        for (VoiceClockItem item : list.lists) {
            if (item == null)
                continue;

            infos.add(new VoiceClockInfo(item));
        }

        mMyRecyclerViewAdapter.setDatas(infos);
    }

    /**
     * Reached from menu_add_clock. Opens the editor in add mode for this device's uuid.
     */
    private void onAddClock() {
        if (TextUtils.isEmpty(mUUID))
            return;

        VoiceClockEditActivity.startForAddClock(this, mUUID);
    }

    /**
     * Accepts only messages whose device feed_id equals this device's feedId. Every datapoint in a
     * clock_list stream whose objectValue is a VoiceClockItems replaces the whole list, so the
     * last match wins. Each match also stops the spinner.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage info) {
        Log.e("VoiceClockEdit", "message:"+info);

        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null)
            return;

        long feedId = mDeviceUUIDInfo.deviceInfo.feedId();

        if (info == null || info.data == null || info.data.device == null || feedId != info.data.device.feed_id)
            return;

        if (info.data.streams == null)
            return;

        final int datastreamSize = info.data.streams.size();
        for(int i=0; i<datastreamSize; ++i) {
            TransmissionStringMessage.Streams rawDatastream = info.data.streams.get(i);
            if (rawDatastream == null || !"clock_list".equals(rawDatastream.stream_id))
                continue;

            if (rawDatastream.datapoints == null)
                continue;

            int counter = rawDatastream.datapoints.size();
            for (int j = 0; j < counter; ++j) {
                TransmissionStringMessage.Datapoints rawDatapoint = rawDatastream.datapoints.get(j);
                if (rawDatapoint == null || rawDatapoint.objectValue == null || !(rawDatapoint.objectValue instanceof VoiceClockItems))
                    continue;

                setDatas((VoiceClockItems)rawDatapoint.objectValue);

                cancelRefreshclockSrl();
            }
        }

    }

    /**
     * Only logs the event. The shown list stays as it is until a new clock_list message arrives or
     * the user refreshes.
     */
    @Subscribe
    public void onEvent(VoiceClockSaveSuccessEvent event) {
        Log.e("VoiceClockEdit", "event:"+event);

    }

    /**
     * Applies only when event.uuid equals this screen's uuid, then removes the row whose item id
     * is event.id.
     */
    @Subscribe
    public void onEvent(VoiceClockDelSuccessEvent event) {
        Log.e("VoiceClockEdit", "event:"+event);

        if (TextUtils.isEmpty(mUUID) || !mUUID.equals(event.uuid))
            return;

        if (mMyRecyclerViewAdapter == null)
            return;

        mMyRecyclerViewAdapter.removeItem(event.id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_voice_clock, menu);
        return true;
    }

    /**
     * The add item opens the editor. Every selection is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_add_clock) {
            onAddClock();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the bus from delivering messages and events to this activity once it is destroyed.
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }
}
