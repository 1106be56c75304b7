/*
 * Shows the air-control-center items of one device feed as a three-column grid, one cell per
 * device stream that parses into a non-empty AccItemInfo, kept sorted by address. A
 * pull-to-refresh or the first view creation asks the presenter for the streams and, alongside,
 * fetches the "names_orders" stream whose JSON map supplies display names keyed by state key.
 * Later changes arrive through RxBus events filtered by the presenter's feed id and through the
 * presenter's onSteamInfoChange callback, and all of them end in the adapter's updateItem or
 * setNames. The presenter must be set before onViewCreated, because refreshStreams dereferences it
 * without a null check.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsResponse;
import com.brirebex.smarthome.base.event.AccChangeEvent;
import com.brirebex.smarthome.base.event.AccNamesChangeEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import aircontrol.presenter.AirControlPresenter;
import aircontrol.presenter.AirControlView;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

public class AirControlCenterFragment extends DeviceFragment implements AirControlView {

    public static final String TAG = AirControlCenterFragment.class.getName();

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Assigned by casting in setPresenter; refreshStreams, loadNamesOrders and onNamesLoaded use
     * it unguarded, while the event handlers check it for null.
     */
    AirControlPresenter presenter;

    MyAdapter adapter;
    private String uuid;
    DeviceUUIDInfo deviceInfo;
    /**
     * Kept so that a new refresh can cancel a stream request still in flight, so an older response
     * cannot overwrite a newer one.
     */
    Subscription streamSubscription;
    /**
     * Non-null only when the host activity is the scene activity; it then drives both the
     * selected-cell highlight and the click routing.
     */
    AirControlCenterSceneActivity sceneActivity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_air_control_center, container, false);
    }

    /**
     * Builds the Dagger component from the app component and a module holding this fragment, feed
     * id and thing id, binds this fragment, then returns whatever the presenter field holds
     * afterwards.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String thingId) {
        DaggerAirControlCenterComponent.builder()
                .appComponent(baseAppComponent())
                .airControlCenterModule(new AirControlCenterModule(this, feedId, thingId))
                .build()
                .bindFragment(this);
        return presenter;//提供给view
    }

    /**
     * The argument keys written here must match the ones read back in onCreate.
     */
    public static AirControlCenterFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        AirControlCenterFragment fragment = new AirControlCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registration here is paired with unregistration in onDestroy; the uuid argument is read from
     * the bundle, so the fragment must be created through newInstance or getArguments is null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register2(this);
        uuid = getArguments().getString("uuid");
        deviceInfo = baseAppDevicesInterface().getDevice(uuid);

        refreshstateFlag = false;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Ignores events for other feeds and replaces the adapter's whole names map, which rebinds
     * every cell.
     */
    @Subscribe
    public void onEvent(AccNamesChangeEvent event) {
        if (event != null && presenter != null && event.feedId == presenter.getFeedId()) {
            if (adapter != null) {
                adapter.setNames(event.namesMap);
            }
        }
    }

    /**
     * Applies a single item change for this feed; the adapter decides whether it adds, replaces or
     * removes a cell.
     */
    @Subscribe
    public void onEvent(AccChangeEvent event) {
        if (event != null && event.accItemInfo != null && presenter != null && event.feedId == presenter.getFeedId()) {
            if (adapter != null) {
                AccItemInfo accItemInfo = event.accItemInfo;
                adapter.updateItem(accItemInfo.stateKey, accItemInfo.data);
            }
        }
    }

    /**
     * Dropped until the presenter exists, since the feed id it forwards comes from the presenter.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (presenter == null) {
            return;
        }

        super.onEvent(presenter.getFeedId(), message);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(() -> refreshStreams());//下拉刷新状态
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Must run before the adapter is built, because the adapter captures the scene activity
        // once in its constructor.
        FragmentActivity activity = getActivity();
        if (activity instanceof AirControlCenterSceneActivity) {
            sceneActivity = (AirControlCenterSceneActivity) activity;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new MyAdapter(getActivity(), (accItemInfo, name) -> onItemClicked(accItemInfo, name), sceneActivity);
        recyclerView.setAdapter(adapter);
        // Shown by the adapter when its data is empty, for example after onStreamsLoaded passes
        // null.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);
        adapter.setEmptyView(emptyView);

        // Initial load, so the grid fills without a pull gesture.
        refreshStreams();
    }

    @Override
    public void setPresenter(DeviceDataProvider deviceDataProvider) {
        super.setPresenter(deviceDataProvider);
        presenter = (AirControlPresenter) deviceDataProvider;
        Log.e(TAG, "setPresenter mCookerPresenter = " + presenter);
    }

    /**
     * Cancels any running stream request, shows the spinner, subscribes anew, and starts the
     * independent names request; the two results may arrive in either order.
     */
    private void refreshStreams() {
        if (streamSubscription != null && !streamSubscription.isUnsubscribed()) {
            streamSubscription.unsubscribe();
            streamSubscription = null;
        }

        // Skips the call when the pull gesture has already started the spinner.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        streamSubscription = presenter.getDeviceStream()
                .subscribe(
                        response -> onStreamsLoaded(response),
                        throwable -> onStreamError(throwable)
                );

        loadNamesOrders();
    }

    private void hideRefreshing() {//收起刷新状态
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Needs the push client id; when it is empty no request is made and the current names stay as
     * they are.
     */
    private void loadNamesOrders() {//获取图标的名称
        String clientId = AppApplication.getInstance().getPushClientId();
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        // Runs the request on the io scheduler, delivers on the main thread, and is bound to the
        // destroy event so no result reaches a destroyed fragment; errors are swallowed.
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService()
                .getDeviceStreams(clientId, String.valueOf(presenter.getFeedId()), "names_orders")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyEvent())
                .subscribe(response -> onNamesLoaded(response), throwable -> ignoreError(throwable));
    }

    /**
     * Hides the spinner first so it stops whatever the outcome.
     */
    private void onStreamsLoaded(GetDeviceStreamResponse response) {//请求图标状态回来
        hideRefreshing();

        // An unsuccessful response leaves the current grid untouched, while a successful one with
        // no streams clears it and reveals the empty view.
        if (!response.isSuccess()) {
            return;
        }

        if (response.result == null || response.result.streams == null || response.result.streams.isEmpty()) {
            adapter.setNewData(null);
            return;
        }

        List<AccItemInfo> list = new ArrayList<>();
        for (GetDeviceStreamResponse.Stream stream : response.result.streams) {
            if (stream == null) {
                continue;
            }

            // Null streams, streams that fail to parse and parsed items flagged empty are all left
            // out.
            AccItemInfo accItemInfo = AccItemInfo.parse(stream.stream_id, stream.current_value);
            if (accItemInfo != null && !accItemInfo.empty) {
                list.add(accItemInfo);
            }
        }

        if (!list.isEmpty()) {
            // Ascending by address; streams arriving with addresses 5, 2, 9 end up shown as 2, 5,
            // 9.
            Collections.sort(list, (o1, o2) -> compareByOrder(o1, o2));
        }

        adapter.setNewData(list);
    }

    private static void ignoreError(Throwable er) {
    }

    /**
     * Only stops the spinner; the grid keeps its previous data.
     */
    private void onStreamError(Throwable error) {
        hideRefreshing();
    }

    /**
     * Presenter callback for a live stream change; an empty state key is ignored.
     */
    @Override
    public void onSteamInfoChange(String stateKey, String stateData) {

        if (!TextUtils.isEmpty(stateKey)) {
            if (adapter != null) {
                adapter.updateItem(stateKey, stateData);
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
    }

    /**
     * Inside the scene activity the item opens its editor there; otherwise a separate item
     * activity is launched for this device uuid.
     */
    private void onItemClicked(AccItemInfo info, String name) {
        if (sceneActivity != null) {
            sceneActivity.openItemEditor(info, name);
        } else {
            AirControlCenterItemActivity.launch(getActivity(), uuid, info, name);
        }
    }

    /**
     * Takes the first result whose stream_id is "names_orders" and parses its value as a string
     * map; a missing value or a failed parse becomes an empty map, which is still saved and
     * applied, so every cell falls back to its address text.
     */
    private void onNamesLoaded(GetDeviceStreamsResponse response) {
        if (response.isSuccess()) {
            String names_orders = null;
            if (response.resultlist != null && !response.resultlist.isEmpty()) {
                for (GetDeviceStreamsResponse.Result r : response.resultlist) {
                    if (r == null || !"names_orders".equals(r.stream_id)) {
                        continue;
                    }
                    names_orders = r.current_value;
                    break;
                }
            }

            Map<String, String> item = null;
            if (!TextUtils.isEmpty(names_orders)) {
                item = JsonUtils.parseStringMap(names_orders);
            }

            if (item == null) {
                item = new HashMap<>();
            }

            baseAppDevicesInterface().saveNames(presenter.getUUID(), item);

            if (adapter != null) {
                adapter.setNames(item);
            }
        }
    }

    /**
     * Keeps its list sorted by address and labels each cell from the names map when an entry
     * exists.
     */
    public static class MyAdapter extends BaseQuickAdapter<AccItemInfo, BaseViewHolder> {

        private Context context;
        private Action2<AccItemInfo, String> itemClickListener;
        private AirControlCenterSceneActivity sceneActivity;

        private Map<String, String> names;

        private MyAdapter(Context context, Action2<AccItemInfo, String> itemClickListener, AirControlCenterSceneActivity sceneActivity) {
            super(R.layout.item_air_control_center);
            this.context = context;
            this.itemClickListener = itemClickListener;
            this.sceneActivity = sceneActivity;
        }

        /**
         * Selection highlight and radio button appear only in the scene activity for items it
         * already holds.
         */
        @Override
        protected void convert(BaseViewHolder helper, AccItemInfo item) {
            if (sceneActivity != null && sceneActivity.hasItem(item)) {
                helper.getView(R.id.itemView).setBackgroundResource(R.drawable.background_air_control_center_item_selected);
                helper.getView(R.id.radioButton).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.itemView).setBackgroundResource(R.drawable.background_air_control_center_item_unselected);
                helper.getView(R.id.radioButton).setVisibility(View.INVISIBLE);
            }

            // Reattached on every bind so a recycled holder reports the item it currently shows.
            helper.getView(R.id.itemView).setOnClickListener(v -> onItemClick(item, v));

            // Switched on: fanSpeed "1" or "3" uses the hot color, any other value the cool color
            // with its own icon; switched off uses grey and the "save" icons. For example
            // switchState "1", fanSpeed "2" gives the cool color and center_cool_on, and an
            // unrecognised fanSpeed falls back to the same icon as "0".
            if (TextUtils.equals("1", item.switchState)) {//开
                if (TextUtils.equals("1", item.fanSpeed)) {//制热
                    int color = ContextCompat.getColor(context, R.color.air_control_center_hot_color);
                    helper.setTextColor(R.id.temperature, color);
                    helper.setTextColor(R.id.name, color);
                    helper.setTextColor(R.id.unit, color);

                    helper.setImageResource(R.id.modeIv, R.drawable.center_heat_on);
                } else if (TextUtils.equals("3", item.fanSpeed)) {//除湿
                    int color = ContextCompat.getColor(context, R.color.air_control_center_hot_color);
                    helper.setTextColor(R.id.temperature, color);
                    helper.setTextColor(R.id.name, color);
                    helper.setTextColor(R.id.unit, color);

                    helper.setImageResource(R.id.modeIv, R.drawable.center_air_on);
                } else {
                    int color = ContextCompat.getColor(context, R.color.air_control_center_cool_color);
                    helper.setTextColor(R.id.temperature, color);
                    helper.setTextColor(R.id.name, color);
                    helper.setTextColor(R.id.unit, color);

                    if (TextUtils.equals("2", item.fanSpeed)) {//制冷
                        helper.setImageResource(R.id.modeIv, R.drawable.center_cool_on);
                    } else if (TextUtils.equals("4", item.fanSpeed)) {//送风
                        helper.setImageResource(R.id.modeIv, R.drawable.center_blow_on);
                    } else if (TextUtils.equals("0", item.fanSpeed)) {//自动
                        helper.setImageResource(R.id.modeIv, R.drawable.center_auto_on);
                    } else {//自动
                        helper.setImageResource(R.id.modeIv, R.drawable.center_auto_on);
                    }
                }
            } else {//关
                int color = ContextCompat.getColor(context, R.color.air_control_center_grey_color);
                helper.setTextColor(R.id.temperature, color);
                helper.setTextColor(R.id.name, color);
                helper.setTextColor(R.id.unit, color);
                if (TextUtils.equals("1", item.fanSpeed)) {//制热
                    helper.setImageResource(R.id.modeIv, R.drawable.center_heat_save);
                } else if (TextUtils.equals("2", item.fanSpeed)) {//制冷
                    helper.setImageResource(R.id.modeIv, R.drawable.center_cool_save);
                } else if (TextUtils.equals("3", item.fanSpeed)) {//除湿
                    helper.setImageResource(R.id.modeIv, R.drawable.center_auto_save);
                } else if (TextUtils.equals("4", item.fanSpeed)) {//送风
                    helper.setImageResource(R.id.modeIv, R.drawable.center_blow_save);
                } else if (TextUtils.equals("0", item.fanSpeed)) {//自动
                    helper.setImageResource(R.id.modeIv, R.drawable.center_default_save);
                } else {//自动
                    helper.setImageResource(R.id.modeIv, R.drawable.center_default_save);
                }
            }

            // Only plain digit strings are shown; "23" displays as is, but "-5" or "23.5" display
            // "--" because isDigitsOnly rejects the minus sign and the dot.
            if (!TextUtils.isEmpty(item.extra) && TextUtils.isDigitsOnly(item.extra)) {
                helper.setText(R.id.temperature, item.extra);
            } else {
                helper.setText(R.id.temperature, "--");
            }

            helper.setText(R.id.name, getDisplayName(item));
        }

        private void onItemClick(AccItemInfo item, View view) {
            if (itemClickListener != null) {
                String displayName = getDisplayName(item);
                itemClickListener.call(item, displayName);
            }
        }

        /**
         * Names are keyed by stateKey; a missing map, missing key or empty name falls back to the
         * item's address text.
         */
        private String getDisplayName(AccItemInfo item) {
            if (names == null) {
                return item.addressText;
            } else {
                String s = names.get(item.stateKey);
                return TextUtils.isEmpty(s) ? item.addressText : s;
            }
        }

        /**
         * Rebinds every cell, since any label may have changed.
         */
        private void setNames(Map<String, String> names) {
            this.names = names;
            notifyDataSetChanged();
        }

        /**
         * A null parse is ignored; an item flagged empty means the stream was cleared and its cell
         * is removed.
         */
        private void updateItem(String stateKey, String extra) {
            AccItemInfo accItemInfo = AccItemInfo.parse(stateKey, extra);
            if (accItemInfo == null) {
                return;
            }

            if (accItemInfo.empty) {
                removeItem(accItemInfo);
            } else {
                addOrReplaceItem(accItemInfo);
            }
        }

        /**
         * Matches by address and removes only the first match; the loop breaks right after
         * removal, so the shrinking list never shifts the index in use.
         */
        private void removeItem(AccItemInfo info) {
            if (mData == null || mData.isEmpty()) {
                return;
            }

            int size = mData.size();
            for (int i = 0; i < size; i++) {
                AccItemInfo accItemInfo = mData.get(i);
                if (accItemInfo == null) {
                    continue;
                }

                if (accItemInfo.address == info.address) {
                    mData.remove(accItemInfo);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        /**
         * Returns at once when the list is empty, so live updates never fill an empty grid; only
         * refreshStreams does.
         */
        private void addOrReplaceItem(AccItemInfo info) {
            if (mData == null || mData.isEmpty()) {
                return;
            }

            boolean has = false;
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                AccItemInfo accItemInfo = mData.get(i);
                if (accItemInfo == null) {
                    continue;
                }

                if (accItemInfo.address == info.address) {
                    has = true;
                    // Replacing in place keeps the cell at its sorted position, since the address
                    // is unchanged.
                    mData.set(i, info);
                    notifyDataSetChanged();
                    break;
                }
            }

            if (!has) {
                // A new address is appended and the list re-sorted so the address order still
                // holds.
                mData.add(info);
                Collections.sort(mData, (o1, o2) -> compareByOrder(o1, o2));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Integer.compare gives ascending address order without the overflow a subtraction could hit;
     * comparing 3 with 7 returns a negative value, so 3 comes first.
     */
    private static int compareByOrder(AccItemInfo o1, AccItemInfo o2) {
        return Integer.compare(o1.address, o2.address);
    }
}
