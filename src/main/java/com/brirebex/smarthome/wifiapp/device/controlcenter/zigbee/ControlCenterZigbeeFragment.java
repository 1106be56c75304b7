/*
 * Shows a gateway device screen: a device image picked by the device's UUIDA, a tap target that
 * starts a network-join flow for admins, and a list of sub-devices pushed over RxBus. The join
 * flow either sends a value worked out from the bound UUIDA passed in the arguments, or shows a
 * single-choice dialog. In the dialog case, the choice held in selectedIndex becomes the sent
 * value when the user confirms. Each send starts an animation and a one-minute timeout that hides
 * it. Transmission messages for this feed either open a confirmation screen for a recognised
 * sub-device uuid or report that the device is full. A ConfirmDeviceEvent then clears the pending
 * uuid and may restart the flow or finish the activity.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.ConfirmDeviceEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import app.feed.component.SlotPresenter;
import app.feed.component.SlotView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ControlCenterZigbeeFragment extends DeviceFragment implements SlotView {

    public static final String TAG = ControlCenterZigbeeFragment.class.getName();

    @BindView(R.id.deviceLayout)
    RelativeLayout deviceLayout;
    @BindView(R.id.deviceIv)
    ImageView deviceIv;
    @BindView(R.id.deviceAnimIv)
    ImageView deviceAnimIv;
    @BindView(R.id.addDeviceStateTv)
    TextView addDeviceStateTv;
    @BindView(R.id.deviceListRv)
    RecyclerView deviceListRv;

    /**
     * Filled by injection during initInject and again by setPresenter. Every join command and
     * feed-id comparison goes through it.
     */
    SlotPresenter presenter;
    /**
     * Created only in onViewCreated, so SubDeviceListChangeMessage events that arrive earlier are
     * dropped by the null check in that handler.
     */
    ItemList<SubDeviceListChangeMessage.Sub> subDeviceList;

    /**
     * Loaded from resources on first use and then cached. Each array is read at the position
     * chosen in the matching dialog, so its order must match the dialog's label array.
     */
    String[] wsa1OptionValues;
    String[] ba2OptionValues;
    String[] bb5OptionValues;

    /**
     * Reset to 0 before each dialog, which matches the preselected item 0. It is updated by the
     * onSelect*Option callbacks and read when the positive button is pressed.
     */
    private int selectedIndex;

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // Builds the component with a presenter built from this fragment, feedId and uuid, then
        // injects it into this fragment's fields. The presenter field is returned only after that,
        // so it is already set.
        ZigbeeFragmentComponent.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new ControlCenterZigbeePresenterImpl(this, feedId, uuid))
                .build()
                .injectInto(this);
        return presenter;
    }

    /**
     * The bound UUIDA is stored by enum name so onCreate can rebuild it with valueOf. Leaving it
     * out means bindUUIDA is null and the dialog path is used.
     */
    public static ControlCenterZigbeeFragment newInstance(long feedId, String uuid, UUIDA bindUUIDA) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        if(bindUUIDA !=null) {
            args.putString("bindUUIDA", bindUUIDA.name());
        }
        ControlCenterZigbeeFragment fragment = new ControlCenterZigbeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String deviceUuid;
    DeviceUUIDInfo deviceUuidInfo;
    private UUIDA bindUUIDA;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe handlers below as soon as the fragment is created. They stay
        // registered until onDestroy.
        RxBusUtils.register2(this);

        deviceUuid = getArguments().getString("uuid");
        // Resolved here, before the view exists, because initView and startJoinNetworkFlow read
        // its uuidaInfo directly.
        deviceUuidInfo = baseAppDevicesInterface().getDeviceByUuid(deviceUuid);
        if(getArguments().containsKey("bindUUIDA")) {
            bindUUIDA = UUIDA.valueOf(getArguments().getString("bindUUIDA"));
        } else {
            bindUUIDA = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.control_center_zigbee_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSteamInfoChange(String stream, String value) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if(!response.isSuccess()) {
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if(result==null) {
            return;
        }
        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if(streams==null || streams.isEmpty()) {
            return;
        }

        for (GetDeviceStreamResponse.Stream stream : streams) {
            if(stream==null) {
                continue;
            }
            String streamId = stream.stream_id;
            if(TextUtils.isEmpty(streamId)) {
                continue;
            }
        }
    }

    @Override
    public void onSendCommandJoinNetworkSuccess() {
        showShortToast(getString(R.string.device_send_command_success_format, getString(R.string.device_controlcenter_zigbee_command_joinnetwork)));
    }

    /**
     * Both error overloads hide the animation so the status text returns to the tap prompt. The
     * success callback leaves it running until the timeout or an incoming message hides it.
     */
    @Override
    public void onSendCommandJoinNetworkError(String errorCode, String errorMessage) {
        hideJoinAnimation();
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_controlcenter_zigbee_command_joinnetwork), errorCode, errorMessage));
    }

    @Override
    public void onSendCommandJoinNetworkError(Throwable e) {
        hideJoinAnimation();
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_controlcenter_zigbee_command_joinnetwork)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts hidden so that startJoinNetworkFlow, which treats a visible deviceAnimIv as a
        // join in progress, begins in the idle state.
        hideJoinAnimation();

        initView();

        // Both click streams lead to the same admin-gated join flow.
        com.jakewharton.rxbinding.view.RxView.clicks(deviceLayout).subscribe(this::onDeviceLayoutClick);
        com.jakewharton.rxbinding.view.RxView.clicks(addDeviceStateTv).subscribe(this::onAddDeviceStateClick);

        deviceListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetwork_click);

        // This list is the adapter's data source. onEvent(SubDeviceListChangeMessage) changes it
        // later through getItems and addItems.
        subDeviceList = new ItemList<>();
        MvpRecyclerAdapter deviceListAdapter = new MvpRecyclerAdapter.Builder<SubDeviceListChangeMessage.Sub>()
                .layoutRes(R.layout.device_controlcenter_zigbee_fragment_item)
                .dataSource(subDeviceList)
                .build(this::bindSubItem);
        deviceListRv.setAdapter(deviceListAdapter);
    }

    private void bindSubItem(BaseViewHolder holder, SubDeviceListChangeMessage.Sub item) {
        // An empty or null type falls back to a fixed label rather than showing a blank row.
        String name = TextUtils.isEmpty(item.type) ? "未知设备" : item.type;

        holder.setText(R.id.name_tv, name);
    }

    /**
     * 初始化界面
     */
    private void initView() {

        // A null uuidaInfo gives null, which matches no branch, so deviceIv keeps the image from
        // the layout.
        UUIDA deviceUuid = deviceUuidInfo.uuidaInfo==null ? null : deviceUuidInfo.uuidaInfo.uuida;
        if (deviceUuid == UUIDA.ATARWZA1 || deviceUuid == UUIDA.ATARWZA9 || deviceUuid == UUIDA.ATARWSA2) {
            deviceIv.setImageResource(R.drawable.bind_device_control_center);
        }
        else if (deviceUuid == UUIDA.ATARWSA1) {
            deviceIv.setImageResource(R.drawable.bind_device_433_control_center_large);
        }
        else if (deviceUuid == UUIDA.ATARWTA1) {
            deviceIv.setImageResource(R.drawable.bind_device_leave_control_center);
        }
        else if (deviceUuid == UUIDA.ATARWBA2 || deviceUuid == UUIDA.ATARWBB5) {
            deviceIv.setImageResource(R.drawable.bind_device_voice_control_center_large);
        }
    }

    private void onDeviceLayoutClick(Void v) {
        if (isAdmin()) {
            startJoinNetworkFlow();
        } else {
            showLongToast("您不是管理员，没有权限操作！");
        }
    }

    private void onAddDeviceStateClick(Void v) {

        if (isAdmin()) {
            startJoinNetworkFlow();
        } else {
            showLongToast("您不是管理员，没有权限操作！");
        }

    }

    /**
     * The visibility of deviceAnimIv doubles as the "joining" flag read by startJoinNetworkFlow
     * and onJoinTimeout. The null guard covers the time after the view fields have been unbound.
     */
    private void showJoinAnimation() {
        if (deviceAnimIv==null) {
            return;
        }
        addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetworking);
        deviceAnimIv.setVisibility(View.VISIBLE);
        Drawable drawable = deviceAnimIv.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Resets the status text to the tap prompt and stops the frame animation, if the drawable is
     * one.
     */
    private void hideJoinAnimation() {
        if (deviceAnimIv==null) {
            return;
        }
        addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetwork_click);
        deviceAnimIv.setVisibility(View.GONE);
        Drawable d = deviceAnimIv.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
    }

    /**
     * Holds at most one pending timeout, because startJoinTimeout cancels the previous one before
     * storing a new one.
     */
    private Subscription joinTimeoutSubscription = null;

    private void startJoinNetworkFlow() {
        if (deviceAnimIv == null) {
            return;
        }
        // A visible animation means a join is already under way, so only the text and a tip are
        // shown and no second command is sent.
        if (deviceAnimIv.getVisibility() == View.VISIBLE) {
            addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetworking);
            showShortToast(R.string.device_controlcenter_zigbee_command_joinnetwork_tip);
        } else {
            UUIDA deviceUuid = this.deviceUuidInfo.uuidaInfo==null ? null : this.deviceUuidInfo.uuidaInfo.uuida;
            if (deviceUuid == UUIDA.ATARWSA2) {
                // With a bound UUIDA whose linkType is 5, the dialog is skipped. confirmingDuuid
                // is cleared so that the next "uuid" message can open a confirmation screen again.
                if(bindUUIDA != null && bindUUIDA.linkType == 5) {
                    confirmingDuuid = null;
                    showJoinAnimation();
                    String mac;
                    UUIDA uuida = bindUUIDA;
                    // For example, a bound ATARS4A3 sends "5". Any bound type not listed here
                    // sends "1".
                    if(uuida==UUIDA.ATARS5A1) {
                        mac = "3";
                    } else if (uuida==UUIDA.ATARS4A1) {
                        mac = "2";
                    } else if (uuida==UUIDA.ATARS4A3) {
                        mac = "5";
                    } else if (uuida==UUIDA.ATARS4A4) {
                        mac = "4";
                    } else if (uuida==UUIDA.ATARS4A5) {
                        mac = "6";
                    } else if (uuida==UUIDA.ATARS4A7) {
                        mac = "8";
                    } else if (uuida==UUIDA.ATARS4A9) {
                        mac = "9";
                    } else {
                        mac = "1";
                    }
                    presenter.joinNetworkWithValue(mac);
                    startJoinTimeout();
                } else {
                    // selectedIndex starts at the preselected item, so confirming without tapping
                    // an option sends the first option's value.
                    selectedIndex = 0;
                    new AlertDialog.Builder(getActivity())
                            .setTitle("选择入网设备")
                            .setSingleChoiceItems(R.array.gateway_option_labels, 0, this::onSelectWsa2Option)
                            .setPositiveButton("入网", (dialog, which) -> onJoinNetworkConfirmed(dialog, which))
                            .setNegativeButton("取消", (dialog, which) -> onCancelWsa2(dialog, which))
                            .create().show();
                }
            } else if (deviceUuid == UUIDA.ATARWSA1) {
                if(bindUUIDA != null && bindUUIDA.linkType == 5) {
                    showJoinAnimation();
                    // The sent value is the bound UUIDA's device and model joined as strings.
                    String mac = bindUUIDA.device + bindUUIDA.model;
                    presenter.joinNetworkWithValue(mac);
                    startJoinTimeout();
                } else {
                    selectedIndex = 0;
                    new AlertDialog.Builder(getActivity())
                            .setTitle("选择入网设备")
                            .setSingleChoiceItems(R.array.gateway_option_labels3, 0, this::onSelectWsa1Option)
                            .setPositiveButton("入网", (dialog, which) -> onJoinNetworkConfirmedWsa1(dialog, which))
                            .setNegativeButton("取消", (dialog, which) -> onCancelWsa1(dialog, which))
                            .create().show();
                }
            } else if (deviceUuid == UUIDA.ATARWBA2) {
                if(bindUUIDA != null && bindUUIDA.linkType == 5) {
                    showJoinAnimation();
                    String mac = bindUUIDA.device + bindUUIDA.model;
                    presenter.joinNetworkWithValue(mac);
                    startJoinTimeout();
                } else {
                    selectedIndex = 0;
                    new AlertDialog.Builder(getActivity())
                            .setTitle("选择入网设备")
                            .setSingleChoiceItems(R.array.gateway_option_labels_ba2, 0, this::onSelectBa2Option)
                            .setPositiveButton("入网", (dialog, which) -> onJoinNetworkConfirmedBa2(dialog, which))
                            .setNegativeButton("取消", (dialog, which) -> onCancelBa2(dialog, which))
                            .create().show();
                }
            } else if (deviceUuid == UUIDA.ATARWBB5) {
                if(bindUUIDA != null && bindUUIDA.linkType == 5) {
                    showJoinAnimation();
                    String mac = bindUUIDA.device + bindUUIDA.model;
                    presenter.joinNetworkWithValue(mac);
                    startJoinTimeout();
                } else {
                    selectedIndex = 0;
                    new AlertDialog.Builder(getActivity())
                            .setTitle("选择入网设备")
                            .setSingleChoiceItems(R.array.gateway_option_labels_bb5, 0, this::onSelectBb5Option)
                            .setPositiveButton("入网", (dialog, which) -> onJoinNetworkConfirmedBb5(dialog, which))
                            .setNegativeButton("取消", (dialog, which) -> onCancelBb5(dialog, which))
                            .create().show();
                }
            } else {
                // Gateway types not matched above send a plain join command with no value and no
                // dialog.
                showJoinAnimation();
                presenter.joinNetwork();

                startJoinTimeout();
            }
        }
    }

    /**
     * Cancelling first means each call restarts the full minute. The emission arrives on the main
     * thread, is bound to the destroy event, and errors go to the empty onJoinTimeoutError.
     */
    private void startJoinTimeout() {
        cancelJoinTimeout();
        joinTimeoutSubscription = Observable.just(1).delay(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onJoinTimeout, ControlCenterZigbeeFragment::onJoinTimeoutError);
    }

    private static void onCancelWsa2(DialogInterface dialog, int which) {

    }

    private void onSelectWsa2Option(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    private static void onCancelWsa1(DialogInterface dialog, int which) {

    }

    private void onSelectWsa1Option(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    private static void onCancelBa2(DialogInterface dialog, int which) {

    }

    private void onSelectBa2Option(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    private static void onCancelBb5(DialogInterface dialog, int which) {

    }

    private void onSelectBb5Option(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    /**
     * Maps the chosen index straight to a value: 1 gives "2", 2 gives "3", and 0 or any other
     * index gives "1".
     */
    private void onJoinNetworkConfirmed(DialogInterface dialog, int which) {
        showJoinAnimation();
        String mac;
        if(selectedIndex==1) {
            mac = "2";
        }
        else if(selectedIndex==2) {
            mac = "3";
        }
        else {
            mac = "1";
        }
        presenter.joinNetworkWithValue(mac);

        startJoinTimeout();
    }

    /**
     * The sent value is the entry at selectedIndex in gateway_option_values3, not the label that
     * was displayed.
     */
    private void onJoinNetworkConfirmedWsa1(DialogInterface dialog, int which) {
        showJoinAnimation();
        String label = getWsa1OptionLabel(selectedIndex);
        presenter.joinNetworkWithValue(label);

        startJoinTimeout();
    }

    private void onJoinNetworkConfirmedBa2(DialogInterface dialog, int which) {
        showJoinAnimation();
        String label = getBa2OptionLabel(selectedIndex);
        presenter.joinNetworkWithValue(label);

        startJoinTimeout();
    }

    private void onJoinNetworkConfirmedBb5(DialogInterface dialog, int which) {
        showJoinAnimation();
        String label = getBb5OptionLabel(selectedIndex);
        presenter.joinNetworkWithValue(label);

        startJoinTimeout();
    }

    /**
     * Returns the value from gateway_option_values_ba2 at the given index. An index past the
     * array's end throws ArrayIndexOutOfBoundsException.
     */
    public String getBa2OptionLabel(int index) {
        if(ba2OptionValues==null) {
            ba2OptionValues = getResources().getStringArray(R.array.gateway_option_values_ba2);
        }
        return ba2OptionValues[index];
    }

    public String getBb5OptionLabel(int index) {
        if(bb5OptionValues==null) {
            bb5OptionValues = getResources().getStringArray(R.array.gateway_option_values_bb5);
        }
        return bb5OptionValues[index];
    }

    public String getWsa1OptionLabel(int index) {
        if(wsa1OptionValues==null) {
            wsa1OptionValues = getResources().getStringArray(R.array.gateway_option_values3);
        }
        return wsa1OptionValues[index];
    }

    /**
     * If a response or an incoming message has already hidden the animation, the timeout does
     * nothing.
     */
    private void onJoinTimeout(Integer time) {
        if (deviceAnimIv.getVisibility() == View.VISIBLE) {
            hideJoinAnimation();
        }
    }

    private static void onJoinTimeoutError(Throwable error) {

    }

    /**
     * The field is cleared only when the subscription is still active. A subscription that has
     * already completed is left in the field.
     */
    private void cancelJoinTimeout() {
        if (joinTimeoutSubscription != null && !joinTimeoutSubscription.isUnsubscribed()) {
            joinTimeoutSubscription.unsubscribe();
            joinTimeoutSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Read before the null checks. A message counts only if its device feed_id equals this
        // value.
        long feedId=presenter.getFeedId();

        if (message == null || message.data==null) {
            return;
        }

        TransmissionStringMessage.Data data = (TransmissionStringMessage.Data) message.data;
        if (data.device == null || data.streams == null) {
            return;
        }

        // 非当前设备消息
        if (data.device.feed_id != feedId) {
            return;
        }

        List<TransmissionStringMessage.Streams> streams = data.streams;

        for(TransmissionStringMessage.Streams stream : streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id) || stream.datapoints == null) {
                continue;
            }

            // The first datapoint of a "uuid" stream goes to confirmDevice. The break then skips
            // any remaining streams in the same message.
            if (TextUtils.equals(stream.stream_id, "uuid")) {
                if (!stream.datapoints.isEmpty()) {
                    TransmissionStringMessage.Datapoints datapoint = stream.datapoints.get(0);
                    if (datapoint == null || TextUtils.isEmpty(datapoint.value)) {
                        continue;
                    }

                    confirmDevice(datapoint.value);
                    break;
                }
            }
            else if (TextUtils.equals(stream.stream_id, "device_full")) {
                if (!stream.datapoints.isEmpty()) {
                    String [] flags = new String[]{null, null, null, null, null};
                    String [] names = new String[]{"一", "二", "三", "窗帘电机", "晾衣架"};
                    for (TransmissionStringMessage.Datapoints datapoint : stream.datapoints) {
                        if (TextUtils.equals("1", datapoint.value)) {
                            flags[0] = names[0];
                        }
                        else if (TextUtils.equals("2", datapoint.value)) {
                            flags[1] = names[1];
                        }
                        else if (TextUtils.equals("3", datapoint.value)) {
                            flags[2] = names[2];
                        }
                        else if (TextUtils.equals("4", datapoint.value)) {
                            flags[3] = names[3];
                        }
                        else if (TextUtils.equals("5", datapoint.value)) {
                            flags[4] = names[4];
                        }
                    }
                    // For example, values "1" and "3" give "单火一、三键", then "已满，无法添加" is appended. A
                    // value of "4" alone gives just names[3] followed by that suffix.
                    String singName = null;
                    for(int i=0; i<3; i++) {
                        if(flags[i]!=null) {
                            singName = singName==null ? ("单火"+flags[i]) : (singName+"、"+flags[i]);
                        }
                    }
                    if(singName!=null) {
                        singName = singName+"键";
                    }
                    for(int i=3; i<5; i++) {
                        if(flags[i]!=null) {
                            singName = singName==null ? flags[i] : (singName+"、"+flags[i]);
                        }
                    }
                    if(singName!=null) {
                        singName = singName+"已满，无法添加";
                        showLongToast(singName);
                    }
                    else {
                        singName = "子设备已满，无法添加";
                        showLongToast(singName);
                    }
                    // The join attempt is treated as finished either way, so the status text
                    // resets.
                    hideJoinAnimation();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        Log.e(TAG, "message:"+message);

        // Ignores messages for other feeds and messages that arrive before onViewCreated has
        // created the list.
        if (message == null || presenter == null || message.feed_id != presenter.getFeedId() || subDeviceList==null) {
            return;
        }
        if (message.sub == null || message.sub.isEmpty()) {
            return;
        }

        List<SubDeviceListChangeMessage.Sub> list = subDeviceList.getItems();
        if (list != null && !list.isEmpty()) {
            for (Iterator<SubDeviceListChangeMessage.Sub> it = list.iterator(); it.hasNext(); ) {
                SubDeviceListChangeMessage.Sub sub = it.next();
                if (sub.feed_id == message.feed_id) {
                    //有缓存 先清除
                    it.remove();
                    // Removing through the iterator avoids ConcurrentModificationException, so
                    // every cached entry with this feed_id is dropped before the new subs are
                    // appended.
                }
            }
        }
        // The new subs are appended in message order after any entries for this feed were removed
        // above.
        subDeviceList.addItems(message.sub);
    }

    /**
     * A user counts as admin only when mainSubType() returns 1. Missing device info means not
     * admin.
     */
    private boolean isAdmin() {
        boolean admin = false;
        if(deviceUuidInfo!=null && deviceUuidInfo.deviceInfo!=null) {
            admin = deviceUuidInfo.deviceInfo.mainSubType()==1;
        }
        return admin;
    }

    /**
     * Non-empty while a confirmation screen is pending. It blocks further confirmDevice calls
     * until ConfirmDeviceEvent or the bound-ATARWSA2 branch clears it.
     */
    private String confirmingDuuid;
    private void confirmDevice(String duuid) {
        Log.e("dh_confirmDevice", "duuid = "+duuid+", this.duuid = "+confirmingDuuid);
        //当前验证中
        if(!TextUtils.isEmpty(confirmingDuuid)) {
            return;
        }
        // Only the seven listed sub-device types go on to confirmation. Any other uuid returns
        // without changing state.
        UUIDA deviceUuid = UUIDA.getUuidA(duuid);
        if(deviceUuid == UUIDA.ATARS4A1) {

        } else if(deviceUuid == UUIDA.ATARS5A1) {

        } else if(deviceUuid == UUIDA.ATARS4A3) {

        } else if(deviceUuid == UUIDA.ATARS4A4) {

        } else if(deviceUuid == UUIDA.ATARS4A5) {

        } else if(deviceUuid == UUIDA.ATARS4A7) {

        } else if(deviceUuid == UUIDA.ATARS4A9) {

        } else {
            return;
        }

        hideJoinAnimation();
        // Set before the activity launches, so repeated "uuid" messages for any device are ignored
        // until the event arrives.
        confirmingDuuid = duuid;
        String provider = deviceUuidInfo.getDeviceId();
        long accessPoint = presenter.getFeedId();

        Activity activity = getActivity();
        ConfirmDeviceActivity.start(activity, provider, accessPoint, duuid);
    }

    /**
     * Acts only on the event for the pending duuid, and every outcome clears it. On failure with
     * needJoinNetwork, an admin goes straight back into the join flow. On any other failure, the
     * hosting activity is finished.
     */
    @Subscribe
    public void onEvent(ConfirmDeviceEvent event) {

        if(!TextUtils.equals(event.duuid, this.confirmingDuuid)) {
            return;
        }

        if(event.success) {
            this.confirmingDuuid = null;
        } else {
            this.confirmingDuuid = null;
            if(event.needJoinNetwork) {
                if(isAdmin()) {
                    startJoinNetworkFlow();
                }
            } else {
                Activity activity = getActivity();
                if(activity!=null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no RxBus handler runs against a destroyed
        // fragment.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException if a provider that is not a SlotPresenter is passed.
        this.presenter = (SlotPresenter) presenter;
        Log.e(TAG, "setPresenter mControlCenterZigbeePresenter = " + this.presenter);
    }
}
