/*
 * Shows one device's clocks or reminders, keeping only entries whose function matches the
 * fragment's `function` argument. On view creation it reads its arguments, wires pull-to-refresh
 * and the adapter, shows a single placeholder row, and sends a "get_clock_list" command through
 * controlDevice. The list does not come back in that command's response. It arrives later as an
 * RxBus TransmissionStringMessage whose device feed_id matches. onEvent passes it to
 * showClockItems, which filters, sorts, groups and then replaces the adapter data. The refresh
 * spinner is stopped on a request error, on an unsuccessful response, or when a list arrives.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItem;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItems;
import com.brirebex.smarthome.second.base.xiaoda.clock.XiaoDaClockQuickAdapter;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockEditActivity;

import app.device.DeviceListItem;
import app.voice.clock.VoiceClockItem2;
import app.voice.clock.VoiceClockPlaceholderItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rsd.main.lib.R;

public class XiaoDaClockFragment extends BaseFragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    XiaoDaClockQuickAdapter adapter;

    /**
     * Device identifier; onEvent compares it with each message's device feed_id and drops messages
     * for other devices.
     */
    long feedId;
    String uuid;
    /**
     * Compared with each item's function to choose which entries are listed, and switched on to
     * pick the add flow: 1 adds a clock, 2 adds a reminder, and any other value makes the add
     * click do nothing.
     */
    int function;

    /**
     * The three keys written here must match the keys onViewCreated reads back.
     */
    public static XiaoDaClockFragment newInstance(long feedId, String uuid, int function) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        bundle.putInt("function", function);

        XiaoDaClockFragment f = new XiaoDaClockFragment();
        f.setArguments(bundle);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoda_clock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is used without a null check, so the fragment must have been created
        // through newInstance; feedId falls back to 0 if the key is absent.
        feedId = getArguments().getLong("feedId", 0);
        uuid = getArguments().getString("uuid");
        function = getArguments().getInt("function");

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        //设置刷新时动画的颜色，可以设置4个
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull just resends the request; the spinner is cleared by onRequestError,
        // handleControlResponse or showClockItems.
        refreshLayout.setOnRefreshListener(this::getData);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no data; rows are supplied through setNewData below and in showClockItems.
        adapter = new XiaoDaClockQuickAdapter(null) {
            @Override
            public void onAddClockClick() {
                switch (function){
                    case 1:
                        VoiceClockEditActivity.startForAddClock(getActivity(), uuid);
                        break;
                    case 2:
                        VoiceClockEditActivity.startForAddRemind(getActivity(), uuid);
                        break;
                }
            }

            @Override
            public void onClockClick(VoiceClockItem2 clockItem) {
                // Rows whose info carries no item are ignored on click.
                if (clockItem.voiceClockInfo.item != null) {
                    VoiceClockEditActivity.startForEdit(getActivity(), uuid, clockItem.voiceClockInfo.item);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Before any list arrives the view holds only the placeholder row, the same row
        // showClockItems keeps at the end of every list.
        List<DeviceListItem> items = new ArrayList<>();
        items.add(new VoiceClockPlaceholderItem());
        adapter.setNewData(items);

        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so messages can arrive while no view
        // exists. In that case showClockItems returns early on a null adapter, and
        // setSwipeRefreshLayout skips a null layout.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 监听事件，返回闹钟列表
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        // Logs every message, including those for other devices, at error level.
        Log.e("VoiceClockEdit", "message:" + msg);
        if (msg != null && msg.data != null) {
            if (msg.data.device == null) return;
            if (feedId == msg.data.device.feed_id) {
                if (msg.data.streams == null) return;

                int size = msg.data.streams.size();
                for (int i = 0; i < size; i++) {
                    TransmissionStringMessage.Streams data = msg.data.streams.get(i);
                    if (data == null) continue;

                    // Only the "clock_list" stream is read. Each datapoint holding a
                    // VoiceClockItems payload redraws the whole list, so when a message carries
                    // several of them the last one wins.
                    if ("clock_list".equals(data.stream_id)) {
                        if (data.datapoints == null) continue;
                        int pointCount = data.datapoints.size();
                        for (int j = 0; j < pointCount; j++) {
                            TransmissionStringMessage.Datapoints datapoints = data.datapoints.get(j);
                            if (datapoints == null) continue;

                            if (datapoints.objectValue == null) continue;

                            if (datapoints.objectValue instanceof VoiceClockItems) {
                                showClockItems((VoiceClockItems) datapoints.objectValue);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one command, "get_clock_list" with value "1". The response only says whether the
     * command was accepted; the clock list itself comes back through onEvent.
     */
    private void getData() {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("get_clock_list", "1"));
        baseAppDevicesInterface().controlDevice(feedId, uuid, () -> commands, response -> {
            handleControlResponse(response);
        }, e -> {
            onRequestError(e);
        });
    }

    private void onRequestError(Throwable e) {
        setSwipeRefreshLayout(false);
    }

    /**
     * A successful response leaves the spinner running; showClockItems clears it when the list
     * arrives.
     */
    private void handleControlResponse(DeviceControlResponse response) {
        if (!response.isSuccess()) {
            setSwipeRefreshLayout(false);
        }
    }

    /**
     * Null-checked because it is reached from network callbacks and bus events that may run before
     * the view exists.
     */
    private void setSwipeRefreshLayout(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * The spinner is stopped first, so it also stops when the adapter is missing or the list is
     * empty.
     */
    private void showClockItems(VoiceClockItems items) {
        setSwipeRefreshLayout(false);

        if (adapter == null) return;

        if (items != null && items.lists != null && !items.lists.isEmpty()) {
            List<VoiceClockInfo> infos = new ArrayList<>();
            for (VoiceClockItem item : items.lists) {
                // Null entries and entries of another function are dropped, so clocks and
                // reminders never mix in one list.
                if (item != null && item.function == function) {
                    infos.add(new VoiceClockInfo(item));
                }
            }

            // Entries with useDate false come before dated ones. Among undated entries, the repeat
            // label's rank orders them, higher first: "每日" 3, "工作日" 2, "周末" 1, others 0. Example:
            // a "每日" entry at 08:00 against a "周末" entry at 07:00 gives r1=3 and r2=1, so the "每日"
            // entry sorts first despite its later time.
            Collections.sort(infos, new Comparator<VoiceClockInfo>() {

                private int repeatRank(String repeat) {
                    if (TextUtils.equals(repeat, "每日"))
                        return 3;
                    if (TextUtils.equals(repeat, "工作日"))
                        return 2;
                    if (TextUtils.equals(repeat, "周末"))
                        return 1;

                    return 0;
                }

                @Override
                public int compare(VoiceClockInfo o1, VoiceClockInfo o2) {
                    if (o1.useDate) {
                        if (o2.useDate) {
                            // Dated entries compare by weekOrDateStr, then by timeStr; both use
                            // lexicographic String.compareTo.
                            int r = o1.weekOrDateStr.compareTo(o2.weekOrDateStr);
                            if (r == 0) {
                                return o1.timeStr.compareTo(o2.timeStr);
                            } else {
                                return r;
                            }
                        } else {
                            return 1;
                        }
                    } else {
                        if (o2.useDate) {
                            return -1;
                        } else {
                            int r1 = repeatRank(o1.weekOrDateStr);
                            int r2 = repeatRank(o2.weekOrDateStr);
                            if (r1 == r2) {
                                // Rank-0 labels are unknown strings, so they are ordered by the
                                // label text itself before time, which keeps equal labels next to
                                // each other.
                                if (r1 == 0) {
                                    int r = o1.weekOrDateStr.compareTo(o2.weekOrDateStr);
                                    if (r == 0) {
                                        return o1.timeStr.compareTo(o2.timeStr);
                                    } else {
                                        return r;
                                    }
                                } else {
                                    return o1.timeStr.compareTo(o2.timeStr);
                                }
                            }

                            // Reached only when r1 and r2 differ, so the higher rank sorts first.
                            return (r1 >= r2) ? -1 : 1;
                        }
                    }
                }
            });

            // The sort places equal weekOrDateStr values next to each other. The flag is true for
            // the first entry of each such run and false for the rest. Example: "每日" A, "每日" B,
            // "周末" C gives true, false, true.
            List<DeviceListItem> rows = new ArrayList<>();

            VoiceClockInfo lastInfo = null;
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                VoiceClockInfo info = infos.get(i);

                if (lastInfo == null) {
                    rows.add(new VoiceClockItem2(info, true));
                } else {
                    if (TextUtils.equals(lastInfo.weekOrDateStr, info.weekOrDateStr)) {
                        rows.add(new VoiceClockItem2(info, false));
                    } else {
                        rows.add(new VoiceClockItem2(info, true));
                    }
                }
                lastInfo = info;

            }

            // The placeholder is always appended after the clocks as the last row.
            rows.add(new VoiceClockPlaceholderItem());


            adapter.setNewData(rows);
        } else {
            // A null or empty list still replaces the previous rows, leaving only the placeholder.
            List<DeviceListItem> rows = new ArrayList<>();
            rows.add(new VoiceClockPlaceholderItem());
            adapter.setNewData(rows);
        }
    }
}
