/*
 * Shows one device's timers in a swipe-refreshable RecyclerView and keeps that list in step with
 * the device's data source. Each onResume re-subscribes to the device stream, sends a command and
 * a count query, and fetches the timer list only on the first resume after attach. After that,
 * pull-to-refresh and a save-success event fetch the list again. The Rx callbacks and view
 * listeners are small classes in this package that call back into package-private handle methods
 * here, and those methods update the adapter and the refresh spinner. The presenter must be set
 * through setDataSource before onViewCreated, because the adapter reads its device model from it
 * at that point.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceStatusEvent;
import com.brirebex.smarthome.device.timer.TimerItem;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public abstract class AbstractDeviceTimerFragment extends BaseFragment
        implements DeviceContract.DeviceView {

    /**
     * Also used as the log tag by the log-only callback classes in this package.
     */
    public static final String TAG = AbstractDeviceTimerFragment.class.getName();

    /**
     * Created in initViews only when the layout has the list view, so the handlers and event
     * methods check it for null.
     */
    DeviceTimerAdapter timerAdapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds only the dialog from the latest release() call.
     */
    ProgressDialog progressDialog;

    /**
     * Kept so that the next onResume can cancel the previous stream subscription before it
     * subscribes again.
     */
    private Subscription streamSub;
    private Subscription extraSub;

    private Animation fadeAnimation;
    /**
     * Set when a stream query starts and cleared when that query answers or fails, so a subclass
     * can tell whether a query is pending.
     */
    protected boolean streamLoading;
    /**
     * Reset to true in onAttach and cleared in onResume(), so the timer list is fetched only on the
     * first onResume() after attaching.
     */
    public boolean firstLoad = true;

    /**
     * Supplies every query and the device name that is used to look up the device model and to
     * match events. It is null until setDataSource is called, and each loader does nothing while
     * it is null.
     */
    public DeviceContract.DeviceDataSource presenter;

    /**
     * Loads the animation on the first call and returns that same instance on every later call.
     */
    private Animation getFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.device_switch_alpha);
        }
        return fadeAnimation;
    }

    private void hideRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the timer list; the result goes to handleTimeGetResponse and an error goes to
     * handleTimeGetError. A null presenter or a null observable makes this call do nothing.
     */
    private void loadTimers() {
        if (presenter != null) {
            Observable<DeviceTimeGetResponse> observable =  presenter.queryTimeGet();
            if (observable != null) {
                observable.subscribe(DeviceTimeGetAction.create(this),
                        DeviceTimeGetErrorAction.create(this));
            }
        }
    }

    /**
     * Sends the presenter's command, and the shared singleton actions only log the reply or the
     * error.
     */
    private void loadTimeRefresh() {
        if (presenter != null) {
            Observable<BaseResponse> observable = presenter.sendCommand();
            if (observable != null) {
                observable.subscribe(TimeRefreshResponseAction.getInstance(),
                        TimeRefreshErrorAction.getInstance());
            }
        }
    }

    /**
     * Queries the timer count, and the reply or error is only logged.
     */
    private void loadTimeCount() {
        if (presenter != null) {
            Observable<DeviceTimeCountResponse> observable = presenter.queryTimeCount();
            if (observable != null) {
                observable.subscribe(TimeCountResponseAction.getInstance(),
                        TimeCountErrorAction.getInstance());
            }
        }
    }

    /**
     * Cancels the stream subscription if it is still active and drops the reference to it; a
     * subscription that has already finished is simply replaced by the next subscribe.
     */
    private void clearStreamSub() {
        if (streamSub != null && !streamSub.isUnsubscribed()) {
            Log.e(TAG, "getDeviceStreamSub != null && !getDeviceStreamSub.isUnsubscribed()");
            streamSub.unsubscribe();
            streamSub = null;
        }
    }

    /**
     * Cancels any earlier stream subscription first, so repeated resumes keep at most one live
     * stream. Both handleStreamResponse and handleStreamError clear streamLoading again.
     */
    private void subscribeStream() {
        if (presenter != null) {
            streamLoading = true;

            clearStreamSub();

            streamSub = presenter.queryStream()
                    .subscribe(DeviceStreamResponseAction.create(this),
                            DeviceStreamErrorAction.create(this));
        }
    }

    private void unsubscribeExtra() {
        if (extraSub != null && !extraSub.isUnsubscribed()) {
            extraSub.unsubscribe();
            extraSub = null;
        }
    }

    /**
     * Returns false for the in-progress and failed states listed below, which makes
     * handleItemSelect refuse to open the editor. Any other value, including 1 and unknown codes,
     * counts as editable. For example, state 9 is editable and state 10 is not.
     */
    private boolean isEditable(int synchronState) {
        boolean isEditable;
        switch (synchronState) {
            case 5: //其他APP正在编辑该定时器
            case 2: //其他APP正在添加定时器
            case 6: //其他APP正在删除定时器
            case 7: //其他APP控制同步定时器删除异常
            case 8: //其他APP正在使能定时器
            case 10: //其他APP正在失能定时器
                isEditable = false;
                break;
            default:
                isEditable = true;
                break;
        }

        return isEditable;
    }




    /**
     * Subclasses build their data source from a sensor id and a uuid.
     */
    public abstract DeviceContract.DeviceDataSource createPresenter(long sensorId, String uuid);

    /**
     * Returns true only when a presenter exists and the device model found by its name reports a
     * passive switch; if any of these is missing, it returns false.
     */
    protected boolean isPassiveSwitch() {
        boolean isPassiveSwitch = false;
        if (presenter != null) {
            UUIDA uuida = UUIDA.getUUIDA(presenter.getName());
            if (uuida != null && uuida.isPassiveSwitch()) {
                isPassiveSwitch = true;
            }
        }
        return isPassiveSwitch;
    }

    protected boolean isTouchSwitch() {
        boolean isTouchSwitch = false;
        if (presenter != null) {
            UUIDA uuida = UUIDA.getUUIDA(presenter.getName());
            if (uuida != null && uuida.isTouchSwitch()) {
                isTouchSwitch = true;
            }
        }
        return isTouchSwitch;
    }

    /**
     * Cancels and clears the subscription held in extraSub.
     */
    protected void stopListening() {
        unsubscribeExtra();
    }

    /**
     * Package-level entry point that lets RefreshAction reach the private loader.
     */
    void reloadTimers() {
        loadTimers();
    }

    /**
     * For each stream that has an id and data points, looks up the stored record in the device
     * manager and passes the record's uuid and name to onStreamValue. Streams without a stored
     * record are skipped, and the data point values are not read here.
     */
    public void onTransmission(long feedId, final TransmissionStringMessage message) {

        // A missing level anywhere in the message, or a feed id that differs from the given one,
        // drops the whole message.
        if (message != null && message.data != null && message.data.device != null
                && message.data.streams != null && message.data.device.feed_id == feedId) {
            for (TransmissionStringMessage.Streams streams : message.data.streams) {
                if (streams != null
                        && !TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {

                    DeviceRepository.DeviceRecord record =
                            getDeviceManager().getDeviceStatus(feedId, streams.stream_id);
                    if (record != null) {
                        onStreamValue(record.uuid, record.name);
                    }
                }
            }
        }
    }

    /**
     * Clears the flags so the next onResume() loads the timer list again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        streamLoading = false;
        firstLoad = true;
    }




    /**
     * Each view lookup is null-checked, so a layout without a given view only loses that feature.
     * The refresh layout and the adapter are set up only when the list view exists.
     */
    public void initViews(View view) {
        View addTimerIv = view.findViewById(R.id.addTimerIv);
        if (addTimerIv != null) {
            addTimerIv.setOnClickListener(AddTimerClickListener.create(this));
        }

        RecyclerView timerRecycler = (RecyclerView) view.findViewById(R.id.deviceSetTimerRv);
        if (timerRecycler != null) {

            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.deviceSetTimerSrl);
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(RefreshAction.create(this));
                refreshLayout.setColorSchemeResources(
                        android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);
            }

            timerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets a null model while the presenter is unset, and with a null model
            // every later setItems empties the list.
            UUIDA deviceModel = null;
            if (presenter != null) {
                deviceModel = UUIDA.getUUIDA(presenter.getName());
            }
            // Row taps reach handleItemSelect through TimerItemSelectAction.
            timerAdapter = new DeviceTimerAdapter(deviceModel, TimerItemSelectAction.create(this));
            timerRecycler.setAdapter(timerAdapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    /**
     * Every image view passed here shares the single Animation instance.
     */
    protected void startFadeAnimation(ImageView imageView) {
        imageView.startAnimation(getFadeAnimation());
    }

    /**
     * Stops the refresh spinner whether or not the call succeeded. Only a successful response
     * replaces the rows, so a failed one leaves the current list on screen.
     */
    void handleTimeGetResponse(DeviceTimeGetResponse response) {
        Log.e(TAG, "deviceTimeGet: " +response);
        hideRefresh();
        if (response.isSuccess() && timerAdapter != null) {
            timerAdapter.setItems(response.resultlist);
        }
    }

    public abstract void onStreamResponse(GetDeviceStreamResponse response);

    /**
     * Opens the timer editor through an implicit intent action. A new timer is sent as type 1 with
     * no id, and an existing timer as type 2 with its id. Nothing happens without a presenter, a
     * non-empty uuid and an attached activity, and a failed start is logged instead of thrown.
     */
    public void openTimerSet(TimerItem info) {
        if (presenter != null) {
            String uuid = presenter.getName();
            if (!TextUtils.isEmpty(uuid)) {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    try {
                        Intent intent = new Intent("com.brirebex.smarthome.DeviceSetTimer");
                        intent.putExtra("uuid", uuid);
                        if (info == null) {
                            intent.putExtra("type", 1);
                        } else {
                            intent.putExtra("type", 2);
                            intent.putExtra("deviceSetTimerId", info.id());
                        }
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, "com.brirebex.smarthome.DeviceTimerSet check", e);
                    }
                }
            }
        }
    }

    /**
     * A row without timer info, or one whose sync state shows another app is changing it, gets a
     * tip instead of the editor. For example, state 5 shows the tip, while state 1 opens that
     * timer in the editor.
     */
    void handleItemSelect(UUIDA.DeviceSetTimerItemInfo info) {
        if (info != null) {
            if (info.info == null || !isEditable(info.info.synchronState())) {
                showLongToastRes(R.string.deviceset_sync_unedit_tips);
            } else {
                //点击
                openTimerSet(info.info);
            }
        }
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource presenter) {
        this.presenter = presenter;
    }

    public void onError(Throwable error) {

    }

    /**
     * Only dismisses a showing progress dialog. It runs before release shows a new dialog and from
     * onDetach().
     */
    @Override
    public void loadData() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Passing null info makes openTimerSet open the editor in add mode, type 1.
     */
    void onAddClick(View v) {
        openTimerSet(null);
    }

    /**
     * Clears the loading flag before the subclass hook runs, so the hook already sees that no
     * query is pending.
     */
    void handleStreamResponse(GetDeviceStreamResponse response) {
        streamLoading = false;
        onStreamResponse(response);
    }

    protected void onStreamValue(String name, String value) {
        updateStreamValue(name, value);
    }

    void handleStreamError(Throwable e) {
        streamLoading = false;
        onError(e);
    }

    /**
     * Rx chains that use this transformer are ended at the fragment's DESTROY event.
     */
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY);
    }

    public abstract void updateStreamValue(String name, String value);

    @Override
    public void onDetach() {
        loadData();
        super.onDetach();
    }

    /**
     * Stops the spinner and logs the error, and the list keeps its current rows.
     */
    void handleTimeGetError(Throwable error) {
        hideRefresh();
        Log.e(TAG, "deviceTimeGet", error);
    }

    /**
     * Shows a loading dialog on the current activity. If no activity is attached, no dialog is
     * created and progressDialog keeps its earlier value.
     */
    @Override
    public void release() {
        loadData();

        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * The stream, the command and the count run on every resume, but the full list is fetched only
     * on the first resume after attach. Later reloads come from pull-to-refresh or the save event.
     */
    @Override
    public void onResume() {
        super.onResume();
        subscribeStream();
        loadTimeRefresh();
        loadTimeCount();

        if (firstLoad) {
            firstLoad = false;
            loadTimers();
        }
    }

    /**
     * Removes the timer with the event's id only when the event's uuid matches this fragment's
     * device name.
     */
    public void onEvent(DeviceStatusEvent event) {
        if (presenter != null && timerAdapter != null) {
            String uuid = presenter.getName();
            if (!TextUtils.isEmpty(uuid) && uuid.equals(event.uuid)) {
                timerAdapter.removeItemById(event.timerId);
            }
        }
    }

    /**
     * Resets the adapter with a null list and then fetches the list again after a timer was saved.
     */
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        if (timerAdapter != null) {
            timerAdapter.setItems((List<TimerItem>) null);
            loadTimers();
        }
    }

    /**
     * Turns TimerItem lists into display rows through the device model and binds them. A tap on a
     * row reaches the fragment through callback.
     */
    public static class DeviceTimerAdapter extends RecyclerView.Adapter<TimerItemViewHolder> {

        /**
         * Null before the first setItems call or when there is no device model, and getItemCount
         * then reports 0.
         */
        private List<UUIDA.DeviceSetTimerItemInfo> items;
        private UUIDA deviceModel;

        public Action1<UUIDA.DeviceSetTimerItemInfo> callback;

        public DeviceTimerAdapter(UUIDA deviceModel,
                                  Action1<UUIDA.DeviceSetTimerItemInfo> callback) {
            this.deviceModel = deviceModel;
            this.callback = callback;
        }

        public void setItems(List<? extends TimerItem> items) {
            // With no device model, the list becomes null and the view shows no rows.
            this.items = deviceModel == null ? null : deviceModel.getDeviceSetTimerItems(items);
            notifyDataSetChanged();
        }

        /**
         * Has no bounds check; positions come from binding and from the row tag.
         */
        public UUIDA.DeviceSetTimerItemInfo getItem(int position) {
            return items.get(position);
        }

        /**
         * Removes only the first match. The break right after remove keeps the for-each iterator
         * from advancing past the change, which would throw ConcurrentModificationException. Rows
         * without info are skipped.
         */
        public void removeItemById(int id) {
            if (items != null && !items.isEmpty()) {
                for (UUIDA.DeviceSetTimerItemInfo item : items) {
                    if (item.info != null && item.info.id() == id) {
                        items.remove(item);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        public TimerItemViewHolder createHolder(ViewGroup parent, int viewType) {
            return new TimerItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.deviceset_timer_item, parent, false));
        }

        /**
         * Hides the divider above the first row only, and uses the on or off text color depending
         * on isOpen.
         */
        public void bindHolder(TimerItemViewHolder holder, int position) {
            if (position == 0) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            UUIDA.DeviceSetTimerItemInfo item = getItem(position);
            if (item != null) {
                int statusColor;
                if (item.isOpen) {
                    statusColor = androidx.core.content.ContextCompat.getColor(
                            holder.itemView.getContext(), R.color.deviceset_timer_item_textcolor);
                } else {
                    statusColor = androidx.core.content.ContextCompat.getColor(
                            holder.itemView.getContext(), R.color.deviceset_timer_item_textcolor_un);
                }

                // The sync line is shown for any state other than 1, and hidden when info is null.
                // For example, state 4 shows the over-limit text in the row's color.
                if (item.info != null && item.info.synchronState() != 1) {
                    holder.syncTv.setVisibility(View.VISIBLE);
                    holder.syncTv.setText(getSyncMessageRes(item.info.synchronState()));
                    holder.syncTv.setTextColor(statusColor);
                } else {
                    holder.syncTv.setVisibility(View.GONE);
                    // Text and color are reset as well, because holders are reused across rows and
                    // would otherwise keep another row's message.
                    holder.syncTv.setText("");
                    holder.syncTv.setTextColor(statusColor);
                }

                holder.timeTv.setText(item.timeStr);
                holder.timeTv.setTextColor(statusColor);

                holder.weekTv.setText(item.weekStr);
                holder.weekTv.setTextColor(statusColor);

                holder.steamIdValuesTv.setText(item.steamIdValueStr);
                holder.steamIdValuesTv.setTextColor(statusColor);

                // onItemClick reads this position tag, and each bind sets a new listener.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(TimerItemClickListener.create(this, holder));
            }
        }

        /**
         * Reads the position that the latest bind stored in the tag and passes that row to
         * callback. If there is no callback or no tag, nothing happens.
         */
        void onItemClick(TimerItemViewHolder holder, View v) {
            if (callback != null) {
                Integer position = (Integer) holder.itemView.getTag();
                if (position != null) {
                    callback.call(getItem(position));
                }
            }
        }

        /**
         * Both state 12 and any unknown code map to the unknown-error text.
         */
        private int getSyncMessageRes(int synchronState) {
            int res;
            switch (synchronState) {
                case 1: //定时器同步成功
                    res = R.string.deviceset_sync_success;
                    break;
                case 2: //其他APP正在添加定时器
                    res = R.string.deviceset_sync_adding;
                    break;
                case 3: //定时器同步格式错误
                    res = R.string.deviceset_sync_format_error;
                    break;
                case 4: //定时器数量超上限
                    res = R.string.deviceset_sync_over_num;
                    break;
                case 5: //其他APP正在编辑
                    res = R.string.deviceset_sync_editing;
                    break;
                case 6: //其他APP正在删除
                    res = R.string.deviceset_sync_deleting;
                    break;
                case 7: //**其他APP控制同步定时器删除异常
                    res = R.string.deviceset_sync_delete_error;
                    break;
                case 8: //*其他APP正在使能定时器
                    res = R.string.deviceset_sync_enabling;
                    break;
                case 9: //*其他APP控制同步定时器使能异常
                    res = R.string.deviceset_sync_enable_error;
                    break;
                case 10: //*其他APP正在失能定时器
                    res = R.string.deviceset_sync_abling;
                    break;
                case 11: //*其他APP控制同步定时器失能异常
                    res = R.string.deviceset_sync_able_error;
                    break;
                case 12: //其他同步异常
                    res = R.string.deviceset_sync_unknown_error;
                    break;
                default:
                    res = R.string.deviceset_sync_unknown_error;
                    break;
            }
            return res;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(TimerItemViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public TimerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * Looks up the row's views once per holder, so bindHolder does not search for them on every
     * bind.
     */
    public static class TimerItemViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        TextView timeTv;
        TextView syncTv;
        TextView weekTv;
        TextView steamIdValuesTv;

        public TimerItemViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.lineView);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            syncTv = (TextView) itemView.findViewById(R.id.syncTv);
            weekTv = (TextView) itemView.findViewById(R.id.weekTv);
            steamIdValuesTv = (TextView) itemView.findViewById(R.id.steamIdValuesTv);
        }
    }
}
