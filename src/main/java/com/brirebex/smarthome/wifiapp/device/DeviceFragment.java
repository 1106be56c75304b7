/*
 * Base screen for a single device, built on a DeviceDataProvider that setPresenter supplies and
 * that every request and check here reads, returning early while it is null. On the first onResume
 * it requests the device stream and NB status and loads the device's timer list. Pushed stream
 * messages for the matching feed are mapped to property names and passed to the subclass's
 * onSteamInfoChange. The timer list lives in an optional swipe-refresh RecyclerView set up in
 * onViewCreated; tapping a row or the add button opens DeviceSetTimerActivity, and delete or save
 * events update or reload the list.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.anim.AnimRes;
import app.res.ColorRes;
import app.anim.LayoutRes2;
import app.anim.ResourceIds;
import app.anim.StringRes2;
import app.device.helper.DeviceTimerKt;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.uuida.DeviceSetTimerItemInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.deviceset.DeviceSetTimerActivity;

import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import com.trello.rxlifecycle.LifecycleTransformer;
import timer.TimerInfo;
import com.trello.rxlifecycle.android.FragmentEvent;

public abstract class DeviceFragment extends BaseFragment implements BaseView {
    public static final String TAG = DeviceFragment.class.getName();

    /**
     * Read by every request and device-type check below; each returns early or answers false while
     * it is null, so setPresenter must run before onViewCreated and onResume to have any effect.
     */
    protected DeviceDataProvider mDevicePresenter;

    /**
     * Kept so that a new refreshState can cancel the previous request before starting another.
     */
    private Subscription getDeviceStreamSub;
    private Subscription getNBDeviceStatusSub;

    /**
     * Cleared on the first onResume so the refresh runs once; a subclass can set it to true again
     * to refresh on the next resume.
     */
    protected boolean refreshstateFlag = true;//判断执行带参刷新的条件
    /**
     * Only ever cancelled here, through sendCommandSuccessRefrashState.
     */
    private Subscription ctlSucRefreshSub;

    private Animation mSwitchAnimation;

    public DeviceFragment() {
    }

    /**
     * Loaded lazily from the activity on first use and then reused, so the first call needs the
     * fragment to be attached.
     */
    private Animation getSwitchAnimation() {
        if (mSwitchAnimation == null) {
            mSwitchAnimation = AnimationUtils.loadAnimation(getActivity(), com.brirebex.smarthome.wifiapp.R.anim.device_switch_alpha);
        }
        return mSwitchAnimation;
    }

    /**
     * The same cached Animation instance is started on whichever image is passed in.
     */
    protected void startSwitchAnimation(ImageView img) {
        img.startAnimation(getSwitchAnimation());
    }

    /**
     * Cancels any outstanding stream and NB requests before subscribing again, so at most one of
     * each is live; stream results go to the abstract onGetDeviceStreamNext and errors to
     * onGetDeviceStreamError, while a null NB observable means no NB request is made.
     */
    private void refreshState() {
        if (mDevicePresenter == null) return;

        unsubscribeGetDeviceStreamSub();
        getDeviceStreamSub = mDevicePresenter.getDeviceStream()
                .subscribe(this::onGetDeviceStreamNext, this::onGetDeviceStreamError);


        unsubscribeGetNBDeviceStatusSub();
        Observable<TelecomNBDeviceinfoResponse> o = mDevicePresenter.getNBDeviceStatus();
        if (o != null)
            // results of the NB status request are ignored here
            getNBDeviceStatusSub = o.subscribe(response -> {
            }, e -> {
            }
            );

    }

    protected void onNBDeviceStatusGet(TelecomNBDeviceinfoResponse response) {
    }

    /**
     * 收到了 流信息改变
     */
    protected void onEventSteamInfoChange(String streamId, String value) {
        onSteamInfoChange(streamId, value);
    }

    /**
     * @param streamId512 stream id
     * @param value       data point value
     */
    public abstract void onSteamInfoChange(String streamId512, String value);

    /**
     * Only cancels a pending ctlSucRefreshSub; it starts no new request.
     */
    protected void sendCommandSuccessRefrashState() {
        unsubCtlSucRefreshSub();
    }

    private void unsubCtlSucRefreshSub() {
        if (ctlSucRefreshSub != null && !ctlSucRefreshSub.isUnsubscribed()) {
            ctlSucRefreshSub.unsubscribe();
            ctlSucRefreshSub = null;
        }

    }

    /**
     * No-op by default; subclasses override it to react to a failed stream request.
     */
    public void onGetDeviceStreamError(Throwable e) {
    }

    public abstract void onGetDeviceStreamNext(GetDeviceStreamResponse response);

    private void unsubscribeGetDeviceStreamSub() {
        if (getDeviceStreamSub != null && !getDeviceStreamSub.isUnsubscribed()) {
            // Logged at error level each time an active request is replaced by a newer one.
            Log.e(TAG, "getDeviceStreamSub != null && !getDeviceStreamSub.isUnsubscribed()");
            getDeviceStreamSub.unsubscribe();
            getDeviceStreamSub = null;
        }
    }

    private void unsubscribeGetNBDeviceStatusSub() {
        if (getNBDeviceStatusSub != null && !getNBDeviceStatusSub.isUnsubscribed()) {
            getNBDeviceStatusSub.unsubscribe();
            getNBDeviceStatusSub = null;
        }
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {
    }


    /**
     * Parses the provider's UUID string into a UUIDA and delegates to DeviceTimerKt; false when
     * there is no provider or the UUID does not parse. The three methods that follow use the same
     * pattern with a different DeviceTimerKt check.
     */
    protected boolean isPFKSwitch() {
        if (mDevicePresenter == null) return false;
        UUIDA uuid = UUIDA.getUuidA(mDevicePresenter.getUUID());
        if (uuid == null) return false;
        return DeviceTimerKt.isS1C2(uuid);
    }

    protected boolean isTouchSwitch() {
        if (mDevicePresenter == null) return false;
        UUIDA uuid = UUIDA.getUuidA(mDevicePresenter.getUUID());
        if (uuid == null) return false;
        return DeviceTimerKt.isS2S3S6C(uuid);
    }

    protected boolean isPassiveSwitch() {
        if (mDevicePresenter == null) return false;
        UUIDA uuid = UUIDA.getUuidA(mDevicePresenter.getUUID());
        if (uuid == null) return false;
        return DeviceTimerKt.isS2S3S6B(uuid);
    }

    protected boolean isPassiveSceneSwitch() {
        if (mDevicePresenter == null) return false;
        UUIDA uuid = UUIDA.getUuidA(mDevicePresenter.getUUID());
        if (uuid == null) return false;
        return DeviceTimerKt.isS2S3S6A(uuid);
    }


    @Override
    public void onDetach() {
        // Hides any loading UI before the fragment leaves its activity; the default here is a
        // no-op.
        dismissLoading();
        super.onDetach();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        mDevicePresenter = presenter;
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Gives callers a transformer that ends their observables when the fragment reaches
        // DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    public abstract DeviceDataProvider initInject(long feedid, String uuid);

    /**
     * Drops the message if it, its data, device or stream list is null, or if it belongs to
     * another feed. Each stream with a non-empty id and non-null datapoints is looked up through
     * getDeviceStatusValue, and the property's name and value, not the raw stream id, are
     * forwarded. For example, with two streams where one has an empty id and the other maps to a
     * property, exactly one callback fires.
     */
    public void onEvent(long feedid, TransmissionStringMessage eventMessage) {
        if (eventMessage == null) return;
        TransmissionStringMessage.Data data = eventMessage.data;
        if (data == null || data.device == null || data.streams == null)
            return;
        if (data.device.feed_id != feedid) return;
        for (TransmissionStringMessage.Streams steams : data.streams) {
            if (steams == null || TextUtils.isEmpty(steams.stream_id) || steams.datapoints == null) continue;
            //获取key
            DeviceRepository.PropertyValue info = baseAppDevicesInterface().getDeviceStatusValue(feedid, steams.stream_id);
            if (info == null) continue;
            onEventSteamInfoChange(info.name, info.value);
        }

    }


    @Override
    public void onResume() {
        // The super call comes first so the lifecycle is resumed before any request is started.
        super.onResume();
        //判断刷新条件可以了，进行刷新
        if (refreshstateFlag) {
            refreshstateFlag = false;
            refreshState();
        }

        // Loads the timer list only on the first resume; later reloads come from swipe-to-refresh
        // or a save event.
        if (firstDeviceTimeGet) {
            firstDeviceTimeGet = false;
            deviceTimeGet();
        }
    }

    /**
     * Public, so outside code can reset it to force another timer load on the next resume.
     */
    public boolean firstDeviceTimeGet = true;

    /**
     * Both are assigned in initTimerSetView only when the layout contains the timer RecyclerView;
     * otherwise they stay null and all timer-list code returns early.
     */
    SwipeRefreshLayout mDeviceSetTimerSrl;
    MyRecyclerViewAdapter mMyRecyclerViewAdapter;


    /**
     * Stops the refresh spinner on both success and error. Only a successful response replaces the
     * adapter's data, so an unsuccessful one leaves the current list as it is.
     */
    private void deviceTimeGet() {
        if (mDevicePresenter == null) return;
        Observable<DeviceTimeGetResponse> o = mDevicePresenter.deviceTimeGet();
        if (o == null) return;
        o.subscribe(
                resp -> {
                    Log.e(TAG, "deviceTimeGet: " + resp);
                    cancelRefreshDeviceSetTimerSrl();
                    if (resp.isSuccess()) {
                        if (mMyRecyclerViewAdapter != null) {
                            mMyRecyclerViewAdapter.setDatas(resp.resultlist);
                        }
                    }
                },
                e -> {
                    cancelRefreshDeviceSetTimerSrl();
                    Log.e(TAG, "deviceTimeGet", e);
                }
        );
    }

    private void cancelRefreshDeviceSetTimerSrl() {
        if (mDeviceSetTimerSrl == null) {
            return;
        }
        mDeviceSetTimerSrl.setRefreshing(false);
    }

    /**
     * Removes the deleted timer only when the event's uuid equals this device's uuid; events for
     * other devices, or a missing uuid, are ignored.
     */
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        if (mDevicePresenter == null) {
            return;
        }
        if (mMyRecyclerViewAdapter == null) {
            return;
        }
        String uuid = mDevicePresenter.getUUID();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (uuid.equals(event.uuid)) {
            mMyRecyclerViewAdapter.removeItem(event.deviceSetTimerId);
        }
    }

    /**
     * Has no uuid check, so a save for any device clears the list and reloads it from the server.
     */
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        if (mMyRecyclerViewAdapter == null) {
            return;
        }
        // Passing null empties the list until the reload below fills it again.
        mMyRecyclerViewAdapter.setDatas(null);
        deviceTimeGet();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTimerSetView(view);
    }

    /**
     * Every view is optional: the add button and the refresh layout are wired only if present, and
     * the adapter is created only when the RecyclerView exists.
     */
    public void initTimerSetView(View root) {

        View addTimerIv = root.findViewById(ResourceIds.addTimerIv);
        if (addTimerIv != null) {
            addTimerIv.setOnClickListener(v -> startDeviceTimerSettingActivity(null));
        }

        RecyclerView deviceSetTimerRv = root.findViewById(ResourceIds.deviceSetTimerRv);
        if (deviceSetTimerRv != null) {
            mDeviceSetTimerSrl = root.findViewById(ResourceIds.deviceSetTimerSrl);
            if (mDeviceSetTimerSrl != null) {
                mDeviceSetTimerSrl.setOnRefreshListener(() -> deviceTimeGet());
                // Sets the colours the spinner cycles through while a reload runs.
                mDeviceSetTimerSrl.setColorSchemeResources(android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light);
            }

            deviceSetTimerRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The UUID is parsed once, here; if the provider is not set yet, the adapter gets null
            // and every later setDatas yields an empty list.
            UUIDA uuid = null;
            if (mDevicePresenter != null) {
                uuid = UUIDA.getUuidA(mDevicePresenter.getUUID());
            }
            deviceSetTimerRv.setAdapter(mMyRecyclerViewAdapter = new MyRecyclerViewAdapter(uuid, itemInfo -> {
                if (itemInfo == null) {
                    return;
                }
                // A timer with no info, or one in a pending sync state, shows a toast instead of
                // opening the editor.
                if (itemInfo.info != null && canEdit(itemInfo.info.synchronState())) {
                    startDeviceTimerSettingActivity(itemInfo.info);
                } else {
                    showLongToast(StringRes2.deviceset_sync_unedit_tips);
                }
            }));
        }
    }


    // timers that are still being added, edited, deleted, enabled or disabled can't be edited
    private boolean canEdit(int syncState) {
        // Example: state 7 (delete error) falls to the default and returns true, so a timer whose
        // delete failed can still be opened.
        switch (syncState) {
            case 2:
            case 5:
            case 6:
            case 8:
            case 10:
                return false;
            default:
                return true;
        }
    }

    /**
     * Shows the device's timers; rows are built from TimerInfo through DeviceTimerKt using the
     * UUIDA passed in, and taps are reported through clickListener.
     */
    public static class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

        public Action1<DeviceSetTimerItemInfo> clickListener;
        private List<DeviceSetTimerItemInfo> items;
        private UUIDA uuid;

        public MyRecyclerViewAdapter(UUIDA uuid, Action1<DeviceSetTimerItemInfo> clickListener) {
            this.uuid = uuid;
            this.clickListener = clickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.deviceset_timer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //防止item复用带来的show/hide错误
            if (position == 0) {
                // Hides the divider for the first row and shows it for the others; both branches
                // are needed because recycled holders keep their previous visibility.
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            DeviceSetTimerItemInfo item = getItem(position);
            if (item == null) return;

            // Enabled timers use the normal text colour and disabled ones the muted colour,
            // applied to every text view in the row.
            int textColor = 0;
            if (item.isOpen) {
                textColor = ContextCompat.getColor(holder.itemView.getContext(), ColorRes.deviceset_timer_item_textcolor);
            } else {
                textColor = ContextCompat.getColor(holder.itemView.getContext(), ColorRes.deviceset_timer_item_textcolor_un);
            }
            // The sync label is hidden when there is no info or the state is 1; otherwise it shows
            // the matching text, so state 6 shows the "deleting" string.
            if (item.info == null || item.info.synchronState() == 1) {
                holder.syncView.setVisibility(View.GONE);
                holder.syncView.setText("");
                holder.syncView.setTextColor(textColor);
            } else {
                holder.syncView.setVisibility(View.VISIBLE);
                holder.syncView.setText(getSyncStateRes(item.info.synchronState()));
                holder.syncView.setTextColor(textColor);
            }
            holder.timeView.setText(item.timeStr);
            holder.timeView.setTextColor(textColor);
            holder.weekView.setText(item.weekStr);
            holder.weekView.setTextColor(textColor);
            holder.steamIdView.setText(item.steamIdValueStr);
            holder.steamIdView.setTextColor(textColor);
            // The bound position is stored as the view's tag so onItemClicked can find the row's
            // item at tap time.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        }


        @StringRes
        private int getSyncStateRes(int state) {
            switch (state) {
                case 1:
                    return StringRes2.deviceset_sync_success;
                case 2:
                    return StringRes2.deviceset_sync_adding;
                case 3:
                    return StringRes2.deviceset_sync_format_error;
                case 4:
                    return StringRes2.deviceset_sync_over_num;
                case 5:
                    return StringRes2.deviceset_sync_editing;
                case 6:
                    return StringRes2.deviceset_sync_deleting;
                case 7:
                    return StringRes2.deviceset_sync_delete_error;
                case 8:
                    return StringRes2.deviceset_sync_enabling;
                case 9:
                    return StringRes2.deviceset_sync_enable_error;
                case 10:
                    return StringRes2.deviceset_sync_abling;
                case 11:
                    return StringRes2.deviceset_sync_able_error;
                case 12:
                default:
                    return StringRes2.deviceset_sync_unknown_error;
            }
        }

        /**
         * Resolves the tapped item from the position stored in the tag and passes it to the
         * listener, which the fragment guards against a null item.
         */
        private void onItemClicked(MyViewHolder holder, View view) {
            if (clickListener == null) return;
            Integer tag = (Integer) holder.itemView.getTag();
            if (tag == null) return;
            DeviceSetTimerItemInfo item = getItem(tag);
            clickListener.call(item);
        }

        @Override
        public int getItemCount() {
            // A null list, from setDatas(null) or a missing UUID, counts as zero rows.
            return items == null ? 0 : items.size();
        }

        public void setDatas(List<? extends TimerInfo> datas) {
            // Always replaces the whole list; with a null UUID the result is null, so nothing is
            // shown whatever data is passed.
            items = uuid == null ? null : DeviceTimerKt.toTimerItemInfoList(uuid, datas);
            this.notifyDataSetChanged();
        }

        public DeviceSetTimerItemInfo getItem(int position) {
            return items.get(position);
        }

        /**
         * Removes only the first timer whose id matches; the break right after the removal is
         * needed because continuing the for-each over a list that was just changed would throw
         * ConcurrentModificationException.
         */
        public void removeItem(int deviceSetTimerId) {
            if (items == null || items.isEmpty()) return;
            for (DeviceSetTimerItemInfo info : items) {
                if (info.info.id() == deviceSetTimerId) {
                    items.remove(info);
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their text,
     * colour and visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        TextView timeView, weekView, syncView, steamIdView;

        public MyViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(ResourceIds.lineView);
            timeView = itemView.findViewById(ResourceIds.timeTv);
            syncView = itemView.findViewById(ResourceIds.syncTv);
            weekView = itemView.findViewById(ResourceIds.weekTv);
            steamIdView = itemView.findViewById(ResourceIds.steamIdValuesTv);
        }
    }

    /**
     * A null item opens the editor in add mode ("type" 1); otherwise it opens in edit mode ("type"
     * 2) with the timer's id. It returns silently without a provider, UUID or activity, and shows
     * a toast instead of opening for link type 4 or for link types 5 and 8.
     */
    public void startDeviceTimerSettingActivity(TimerInfo item) {
        if (mDevicePresenter == null) return;
        String uuid = mDevicePresenter.getUUID();
        if (TextUtils.isEmpty(uuid)) return;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA != null && uuidA.linkType == 4) {
            Toast.makeText(getActivity(), StringRes2.zigbee_save_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        if (uuidA != null && (uuidA.linkType == 5 || uuidA.linkType == 8)) {
            Toast.makeText(getActivity(), StringRes2.save_failure_433, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any exception while building or starting the intent is logged and the tap does nothing.
        try {
            Intent intent = new Intent(activity, DeviceSetTimerActivity.class);

            intent.putExtra("uuid", uuid);
            if (item == null) {
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 2);
                intent.putExtra("deviceSetTimerId", item.id());
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "com.brirebex.smarthome.DeviceTimerSet check", e);
        }
    }
}
