/*
 * Shows a voice device's functions as a single-column list of cards and routes each tap either to
 * another screen or to a device command. newInstance stores the feed id and uuid as arguments,
 * onCreateView copies them into mFeedId and mUuid, and the click handlers and sendVoiceMsgToServer
 * read those copies. Dagger fills mVoicePresenter through initInject, and setPresenter can replace
 * it later. The fragment is registered on RxBus from onCreate to onDestroy; during that time,
 * onEvent answers the alarm stream with a toast and passes other messages for this feed to
 * DeviceFragment. Stream snapshots from onGetDeviceStreamNext are handed one by one to
 * onSteamInfoChange, which is empty here.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.voicemsg.VoiceMsgMainActivity;
import com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayMainActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import rx.functions.Action1;
import rx.functions.Func0;

public class VoiceFragment extends DeviceFragment implements VoiceConract.View {

    public static final String TAG = VoiceFragment.class.getSimpleName();


    /**
     * These are the Bundle keys written by newInstance and read back in onCreateView. If only one
     * side changes, the read falls back to Bundle defaults: 0 for the feed id and null for the
     * uuid.
     */
    public static final String ARGUMENT_FEEDID = "feedId";
    public static final String ARGUMENT_UUID = "uuid";

    //功能编号
    public static final int TYPE_SPEAK_MSG = 1;//语音留言
    public static final int TYPE_INFRARED = 2;//红外遥控
    public static final int TYPE_ALARM_VOICE = 3;//语音报警
    public static final int TYPE_VOICE_CONFIG = 4;//语音设置
    public static final int TYPE_PLAY = 5;//语音点播
    public static final int TYPE_CLOCK = 6;//闹钟设置
    public static final int TYPE_MUSIC = 7;//音乐播放设置
    public static final int TYPE_WIFI = 8;//配网界面

    @IntDef({TYPE_SPEAK_MSG, TYPE_INFRARED, TYPE_ALARM_VOICE, TYPE_VOICE_CONFIG, TYPE_PLAY, TYPE_CLOCK
            , TYPE_MUSIC,TYPE_WIFI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FunctionType {
    }

    /**
     * ButterKnife.bind fills this field, and onCreateView then assigns it again with findViewById;
     * the later assignment is the one kept.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * The ids travel in the arguments Bundle so they survive fragment recreation. They are read
     * back only in onCreateView.
     */
    public static VoiceFragment newInstance(long feedId, String uuid) {

        Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_FEEDID, feedId);
        arguments.putString(ARGUMENT_UUID, uuid);

        VoiceFragment fragment = new VoiceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * This field is package-visible so VoiceFragment_MembersInjector can assign it. setPresenter
     * may also overwrite it. onEvent and onViewCreated check it for null before use.
     */
    @Inject
    VoicePresenter mVoicePresenter;

    /**
     * 一定要实现initInject方法，来注册子类的Component和把子类presenter交给基类管理；
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // inject(this) must run before the return so that the presenter handed to the base class
        // is the injected one. The presenter module receives the same feedId and uuid that the
        // fragment later reads from its arguments.
        DaggerVoiceComponent.builder()
                .baseAppComponent(baseAppComponent())
                .voicePresenterModule(new VoicePresenterModule(this, feedId, uuid))
                .build()
                .inject(this);
        return mVoicePresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregister2 in onDestroy, so the @Subscribe methods can
        // receive events for the whole fragment lifetime.
        RxBusUtils.register2(this);
    }

    /**
     * The feed id is a boxed Long that stays null until onCreateView reads the arguments.
     */
    private Long mFeedId;//设备在云端的Id
    private String mUuid;//设备的uuid

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_voice, container, false);
        //绑定注解必须放前面
        ButterKnife.bind(this, root);
        recyclerView = root.findViewById(R.id.recyclerview); // VoiceFragment_ViewBinding is another version's binding (left out)
        // getArguments() is used without a check, so the fragment must be created through
        // newInstance. A missing key yields 0 here and null for the uuid.
        mFeedId = getArguments().getLong(ARGUMENT_FEEDID);
        mUuid = getArguments().getString(ARGUMENT_UUID);

        return root;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops RxBus delivery before the base class tears
        // down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }


    /**
     * Only messages whose device feed_id equals mFeedId are handled. If any stream in the message
     * is stream_voice_alarm, the first datapoint's value picks a toast ("1" for opened, "0" for
     * closed, anything else shows nothing) and the method returns. In that case none of the
     * message's other streams reach the base class. Otherwise the whole message goes to
     * super.onEvent with the presenter's feed id.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if (event != null && event.data != null
                && event.data.device != null && mFeedId == event.data.device.feed_id) {
            // A message with no streams list is dropped and not forwarded.
            if (event.data.streams == null) {
                return;
            }
            int size = event.data.streams.size();
            for (int i = 0; i < size; i++) {
                TransmissionStringMessage.Streams streams = event.data.streams.get(i);
                if (streams != null) {
                    // This literal equals VoiceContant.STREAM_VOICE_ALARM.
                    if ("stream_voice_alarm".equals(streams.stream_id)) {
                        List<TransmissionStringMessage.Datapoints> datapoints = streams.datapoints;
                        if (datapoints != null) {
                            // Only the first datapoint is read; any later datapoints are ignored.
                            TransmissionStringMessage.Datapoints datapoint = datapoints.get(0);
                            String value = datapoint.value;
                            if (TextUtils.equals(value, "1")) {
                                showShortToast("报警已打开");
                            } else if (TextUtils.equals(value, "0")) {
                                showShortToast("报警已关闭");
                            }
                        }
                        // This return is reached even when datapoints is null, so an alarm stream
                        // always stops forwarding for that message.
                        return;
                    }
                }
            }

            // Without a presenter there is no feed id to forward with, so the message is dropped.
            if (mVoicePresenter == null)
                return;

            // The forward uses the presenter's feed id rather than mFeedId.
            super.onEvent(mVoicePresenter.getFeedId(), event);

        }
    }

    /**
     * An unsuccessful response, a null result or an empty stream list is ignored. Otherwise each
     * non-null stream's id and current value go to onSteamInfoChange in list order, and null
     * entries are skipped.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse) {

        if (getDeviceStreamResponse.isSuccess()) {
            GetDeviceStreamResponse.Result result = getDeviceStreamResponse.result;
            if (result == null)
                return;
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }
            for (GetDeviceStreamResponse.Stream stream : streams) {
                //遍历设备的每个数据流
                if (stream == null)
                    continue;
                onSteamInfoChange(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list starts with six cards in a fixed order: speak message, infrared, alarm, voice
        // config, play and clock.
        final List<Item> datas = new ArrayList<>();
        datas.add(new Item(TYPE_SPEAK_MSG));
        datas.add(new Item(TYPE_INFRARED));
        datas.add(new Item(TYPE_ALARM_VOICE));
        datas.add(new Item(TYPE_VOICE_CONFIG));
        datas.add(new Item(TYPE_PLAY));
        datas.add(new Item(TYPE_CLOCK));

        // Every link in this chain can stop it quietly: a null presenter, an empty uuid, no device
        // for the uuid or no device info all leave the list at six items. When mainSubType() is 1,
        // one more TYPE_VOICE_CONFIG card is appended, giving seven cards.
        if (mVoicePresenter != null) {
            String uuid = mVoicePresenter.getUUID();
            if (!TextUtils.isEmpty(uuid)) {
                DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
                if (deviceUUIDInfo != null) {
                    IDeviceVaildAccessInfo deviceInfo = deviceUUIDInfo.deviceInfo;
                    if (deviceInfo != null && deviceInfo.mainSubType() == 1) {
                        datas.add(new Item(TYPE_VOICE_CONFIG));
                    }
                }
            }
        }

        // The bind lambda runs for each card being displayed and installs a click listener that
        // captures that card's Item.
        MvpRecyclerAdapter<Item> rootAdapter = new MvpRecyclerAdapter.Builder<Item>()
                .setData(datas)
                .setItemList(new ItemList<>())
                .setLayoutRes(R.layout.item_voice_fun)
                .build((helper, item) -> {
                    // Each resource id is applied only when it is above 0, so a field left at 0 by
                    // Item skips its setter. For example, TYPE_MUSIC never sets either example
                    // text.
                    if (item.iconResId > 0) helper.setImageResource(R.id.item_icon, item.iconResId);
                    if (item.nameResId > 0) helper.setText(R.id.item_name, item.nameResId);
                    if (item.example1ResId > 0)
                        helper.setText(R.id.item_example1, item.example1ResId);
                    if (item.example2ResId > 0)
                        helper.setText(R.id.item_example2, item.example2ResId);
                    // The handler reads mFeedId and mUuid at tap time; onCreateView sets both.
                    helper.setOnClickListener(R.id.item_layout, v -> {
                        switch (item.functionType) {
                            case TYPE_SPEAK_MSG:
                                // 语音留言
                                VoiceMsgMainActivity.start(getActivity(), mFeedId, mUuid);
                                break;
                            case TYPE_INFRARED:
                                // 红外遥控
                                DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(mUuid);
                                IrcDevListActivity.start(getActivity(), deviceUUIDInfo);
                                break;
                            case TYPE_ALARM_VOICE:
                                // This sends a STREAM_VOICE_ALARM command with an empty value. The
                                // success callback only evaluates isSuccess and discards the
                                // result, so feedback comes from the failure toasts in
                                // sendVoiceMsgToServer, or from onEvent's toast if a
                                // stream_voice_alarm message arrives.
                                sendVoiceMsgToServer(() ->
                                                new DeviceControlRequest.Command(VoiceContant.STREAM_VOICE_ALARM, ""),
                                        response -> response.isSuccess());
                                break;
                            case TYPE_VOICE_CONFIG:
                                //跳转到语音设置
                                VoiceConfigActivity.launchActivity(getActivity(), mUuid);
                                break;
                            case TYPE_PLAY:
                                // 语音播放
                                VoicePlayMainActivity.start(getActivity(), mFeedId, mUuid);
                                break;
                            case TYPE_CLOCK:
                                //闹钟设置
                                VoiceClockActivity.launchActivity(getActivity(), mUuid);
                                break;
                            case TYPE_MUSIC:
                                //音乐播放
                                VoiceMusicActivity.launchActivity(getActivity(), mUuid);
                                break;

                            case TYPE_WIFI:
                                //语音设备配网界面
                                VoiceWiFiActivity.launchActivity(getActivity(), mUuid);
                                break;


                            default:
                                break;
                        }
                    });
                });

        // Span count 1 with orientation 1 (vertical) gives one column. The 30 passed to
        // SpaceItemDecoration is the spacing argument.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                1, 1, false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rootAdapter);


    }

    //发送语音信息给设备端
    public void sendVoiceMsgToServer(Func0<DeviceControlRequest.Command> func0,
                                     Action1<? super DeviceControlResponse> action1) {
        // func0 is called right away on the calling thread, before the request is built.
        DeviceControlRequest.Command commandControl = func0.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(commandControl);
        baseAppDevicesInterface()
                .controlDevice(mFeedId, mUuid, () -> commands, (response) -> {
                    if (!response.isSuccess()) {
                        showShortToast("设备不在线，发送失败");
                    }
                    action1.call(response);
                }, throwable -> {
                    showShortToast("请检查网络，发送失败");
                });
    }


    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast means any DeviceDataProvider other than a VoicePresenter throws
        // ClassCastException. The cast value replaces the injected presenter that onEvent and
        // onViewCreated read.
        mVoicePresenter = (VoicePresenter) presenter;
        Log.e(TAG, "setPresenter mVoicePresenter = " + mVoicePresenter);
    }


    /**
     * Holds the display data for one card, all derived from the function type in the constructor.
     * A resource id of 0 means "not set", and the adapter skips it.
     */
    public static class Item {

        @FunctionType
        public int functionType;

        @DrawableRes
        public int iconResId;

        @StringRes
        public int nameResId;

        @StringRes
        public int example1ResId;
        @StringRes
        public int example2ResId;


        /**
         * An unknown type falls to default and leaves all four ids at 0. The result is a card with
         * no icon or text whose click also falls to default.
         */
        public Item(@FunctionType int functionType) {
            this.functionType = functionType;
            switch (functionType) {
                case TYPE_SPEAK_MSG:
                    this.iconResId = R.drawable.control_center_voice_speak_msg;
                    this.nameResId = R.string.voice_speak_msg;
                    this.example1ResId = R.string.voice_speak_msg_hint1;
                    this.example2ResId = R.string.voice_speak_msg_hint2;
                    break;
                case TYPE_INFRARED:
                    this.iconResId = R.drawable.control_center_voice_infrared;
                    this.nameResId = R.string.voice_infrared;
                    this.example1ResId = R.string.voice_infrared_hint1;
                    this.example2ResId = R.string.voice_infrared_hint2;
                    break;
                case TYPE_ALARM_VOICE:
                    this.iconResId = R.drawable.control_center_voice_alarm;
                    this.nameResId = R.string.voice_alarm;
                    this.example1ResId = R.string.voice_alarm_hint1;
                    this.example2ResId = R.string.voice_alarm_hint2;
                    break;
                case TYPE_VOICE_CONFIG:
                    this.iconResId = R.drawable.control_center_voice_config;
                    this.nameResId = R.string.voice_config;
                    this.example1ResId = R.string.voice_config_hint1;
                    this.example2ResId = R.string.voice_config_hint2;
                    break;
                case TYPE_PLAY:
                    this.iconResId = R.drawable.control_center_voice_play;
                    this.nameResId = R.string.voice_play;
                    this.example1ResId = R.string.voice_play_hint1;
                    this.example2ResId = R.string.voice_play_hint2;
                    break;
                case TYPE_CLOCK:
                    this.iconResId = R.drawable.control_center_voice_clock;
                    this.nameResId = R.string.voice_clock;
                    this.example1ResId = R.string.voice_clock_hint1;
                    this.example2ResId = R.string.voice_clock_hint2;
                    break;

                // Only the icon and name are set here, so both example ids stay 0.
                case TYPE_MUSIC:
                    this.iconResId = R.drawable.control_center_voice_music;
                    this.nameResId = R.string.voice_music;
                    break;

                case TYPE_WIFI:
                    // The Wi-Fi card reuses the music icon drawable.
                    this.iconResId = R.drawable.control_center_voice_music;
                    this.nameResId = R.string.voice_wifi;
                    this.example1ResId = R.string.voice_wifi_hint1;
                    this.example2ResId = R.string.voice_wifi_hint2;
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * This method is empty, so stream values passed in from onGetDeviceStreamNext have no effect
     * in this class.
     */
    @Override
    public void onSteamInfoChange(String stream_id, String current_value) {
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    /**
     * This follows the same pattern for the save event; the body only defers to DeviceFragment.
     */
    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

}
