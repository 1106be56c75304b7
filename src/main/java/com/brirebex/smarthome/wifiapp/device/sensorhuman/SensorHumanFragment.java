/*
 * Displays the live state of one sensor device and its stream log. initInject builds the component
 * that creates the presenter, onCreateView binds the views, and onViewCreated sets up the log
 * list, loads logs, picks the device image and shows any stored state. Stream values arrive either
 * as a batch through onGetDeviceStreamNext or one by one through bus events handled in onEvent.
 * Every value ends in onSteamInfoChange, which maps stream id, device type (the presenter's
 * mUUIDA) and value to label text and indicator visibility.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;

import java.util.List;

import device.commands.AirControlCommands;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import device.stream.DoorActionSteam;
import device.stream.StandardDataPoint;

public class SensorHumanFragment extends StreamsLogFragment implements AirControlCommands {

    public static final String TAG = SensorHumanFragment.class.getName();

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by SensorHumanFragment_MembersInjector during initInject and again by setPresenter;
     * stays null until one of them runs, which onEvent checks.
     */
    SensorHumanPresenter sensorHumanPresenter;

    @BindView(R.id.lightColorImg)
    ImageView mainIV;
	@BindView(R.id.stateIV)
    ImageView stateIV; //状态图标
    @BindView(R.id.light_state)
    TextView stateTV;  //状态
    @BindView(R.id.voltage_state)
    TextView vlotageState;  //电池电量状态
    @BindView(R.id.voltage1_state)
    TextView vlotage1State;  //电池电量状态
    @BindView(R.id.hold_state)
    TextView holdState;  //防拆状态

    /**
     * Stores feed id and uuid in the arguments bundle under the keys "feedId" and "uuid"; no view
     * or presenter exists yet.
     */
    public static SensorHumanFragment newInstance(long feedId, String deviceUuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", deviceUuid);
        SensorHumanFragment fragment = new SensorHumanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DevicePresenter initInject(long feedId, String deviceUuid) {
        // Each call builds a new component and presenter, passing this fragment as the view;
        // inject assigns sensorHumanPresenter, which is then returned.
        SensorHumanComponent.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new SensorHumanModule(this, feedId, deviceUuid))
                .build()
                .inject(this);
        return sensorHumanPresenter;
    }

    /**
     * Sets the large device image from mUUIDA, grouping device types that share a drawable; a type
     * not listed keeps whatever image the layout already shows.
     */
    public void updateImage(){
        UUIDA deviceUuid = sensorHumanPresenter.mUUIDA;
        if (deviceUuid == UUIDA.ATARZ6A1 ||
                deviceUuid ==UUIDA.ATARWBA1 ||
                deviceUuid ==UUIDA.ATARWBA2 ||
                deviceUuid ==UUIDA.ATARWBB5){//人体传感器
            mainIV.setImageResource(R.drawable.device_main_sensor_human);
        } else if (deviceUuid ==UUIDA.ATARZ7A1){//门磁传感器
            mainIV.setImageResource(R.drawable.device_main_sensor_door);
        } else if (deviceUuid ==UUIDA.ATARZ7A2){
            mainIV.setImageResource(R.drawable.add_atarz7a2_add);
        } else if (deviceUuid ==UUIDA.ATARZ7A3){
            mainIV.setImageResource(R.drawable.add_atarz7a3_add);
        } else if (deviceUuid ==UUIDA.ATARZ9A1){//报警传感器
            mainIV.setImageResource(R.drawable.device_main_sensor_alarm);
        } else if (deviceUuid ==UUIDA.ATART3A2){//燃气传感器
            mainIV.setImageResource(R.drawable.device_share_433_zax_combustible_gas);
        } else if (deviceUuid ==UUIDA.ATART4A2){//烟雾传感器
            mainIV.setImageResource(R.drawable.device_share_433_zax_smoke);
        } else if (deviceUuid ==UUIDA.ATART4A4){
            mainIV.setImageResource(R.drawable.atart4a4_large);
        } else if (deviceUuid ==UUIDA.ATART5A1){
            mainIV.setImageResource(R.drawable.atart5a1_large);
        } else if (deviceUuid ==UUIDA.ATART3A3){
            mainIV.setImageResource(R.drawable.add_atart3a3_add);
        } else if (deviceUuid ==UUIDA.ATART4A6 || deviceUuid ==UUIDA.ATART4A1){
            mainIV.setImageResource(R.drawable.atart4a6_large);
        } else if (deviceUuid ==UUIDA.ATART3A4 || deviceUuid ==UUIDA.ATART3A1){
            mainIV.setImageResource(R.drawable.atart3a4_large);
        } else if (deviceUuid ==UUIDA.ATARZ6A2 || deviceUuid ==UUIDA.ATART2A1){
            mainIV.setImageResource(R.drawable.atarz6a2_large);
        } else if (deviceUuid ==UUIDA.ATARZ6A3 || deviceUuid ==UUIDA.ATARZ6A4){
            mainIV.setImageResource(R.drawable.atarz6a3_large);
        } else if (deviceUuid ==UUIDA.ATARZ7A4 || deviceUuid ==UUIDA.ATART1A1){
            mainIV.setImageResource(R.drawable.add_atarz7a4_large);
        } else if (deviceUuid ==UUIDA.ATART5A2 || deviceUuid ==UUIDA.ATART5A3){
            mainIV.setImageResource(R.drawable.add_atart5a2_large);
        } else if (deviceUuid ==UUIDA.ATARZ9A2 || deviceUuid ==UUIDA.ATART2A7){
            mainIV.setImageResource(R.drawable.add_atarz9a2_large);
        }
        // Only ATARZ7A4 and ATART1A1 show the tamper row; GONE removes it from the layout for
        // every other type, unlike INVISIBLE, which would keep its space.
        if (deviceUuid ==UUIDA.ATARZ7A4 || deviceUuid ==UUIDA.ATART1A1){
            holdState.setVisibility(View.VISIBLE);//防拆状态
        }else {
            holdState.setVisibility(View.GONE);//防拆状态
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the @Subscribe handler below receives
        // bus events only for this span of the lifecycle.
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ws_sensorhuman, container, false);
        // Fills the @BindView fields; they stay null until this runs, so onViewCreated must come
        // after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

        // Undoes the registration from onCreate; without it the bus would keep delivering events
        // to a destroyed fragment.
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Events can arrive before the presenter is injected; they are dropped then because the
        // feed id comes from the presenter.
        if (sensorHumanPresenter ==null) return;

        super.onEvent(sensorHumanPresenter.getFeedId(), event);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // A failed response or a missing result leaves the views unchanged.
        if (response.isSuccess() && response.result != null) {

            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                // Streams are applied in list order, so if a stream id appears twice the later
                // value wins; null entries are skipped.
                for (GetDeviceStreamResponse.Stream stream : streams) {

                    if (stream == null) {
                        continue;
                    }

                    // The current value of each stream goes through the same path as single live
                    // updates.
                    onSteamInfoChange(stream.stream_id, stream.current_value);
                }
            }
        }
    }

    @Override
    public void onSteamInfoChange(String steam_id, String value) {


        // An empty or null stream id is ignored before any lookup.
        if (TextUtils.isEmpty(steam_id)) {
            return;
        }
        // The device type picks which labels a state value maps to; the same value means different
        // things for different devices.
        UUIDA deviceUuid = sensorHumanPresenter.mUUIDA;

        // Value mapping for the main state stream: ATART5A1 and ATARZ6A3/ATARZ6A4 have their own
        // tables, and all other types use the shared table below. Values with no match leave the
        // label text unchanged.
        if (steam_id.equals(DoorActionSteam.STATE1.streamid())) {
            // For example, ATART5A1 with value "2" shows the self-test label, while the same "2"
            // on ATARZ7A1 falls to the shared table and shows the closed-door label.
            if (deviceUuid == UUIDA.ATART5A1){
                if ("1".equals(value)) {
                    stateTV.setText("报警");
                } else if ("0".equals(value)) {
                    stateTV.setText("正常");
                }else if ("2".equals(value)){
                    stateTV.setText("自检");
                }
            }else if (deviceUuid ==UUIDA.ATARZ6A3 || deviceUuid ==UUIDA.ATARZ6A4){
                if ("1".equals(value)) {
                    stateTV.setText("无人状态");
                } else if ("2".equals(value)) {
                    stateTV.setText("活动状态");
                }else if ("3".equals(value)){
                    stateTV.setText("休闲状态");
                }else if ("4".equals(value)){
                    stateTV.setText("睡眠状态");
                }else if ("5".equals(value)){
                    stateTV.setText("工作异常");
                }else if ("6".equals(value)){
                    stateTV.setText("初始化中");
                }else if ("7".equals(value)){
                    stateTV.setText("初始化完成");
                }
            }else {
                // The shared table splits "1" and "2" by device family: presence, door contact or
                // alarm-type sensors. A type in none of the lists gets no text change.
                if ("1".equals(value)) {
                    if (UUIDA.ATARZ6A1 == deviceUuid
                            || UUIDA.ATARWBA1 == deviceUuid
                            || UUIDA.ATARWBA2 == deviceUuid
                            || UUIDA.ATARWBB5 == deviceUuid
                            || UUIDA.ATART2A1 == deviceUuid
                            || UUIDA.ATARZ6A2 == deviceUuid){//有人经过
                        stateTV.setText("有人经过");
                    }else if (deviceUuid ==UUIDA.ATARZ7A4 || deviceUuid ==UUIDA.ATARZ7A1
                            || UUIDA.ATARZ7A2 == deviceUuid
                            || UUIDA.ATARZ7A3 == deviceUuid
                            || deviceUuid ==UUIDA.ATART1A1){//开门
                        stateTV.setText("开门");
                    }else if (UUIDA.ATARZ9A1 == deviceUuid
                            || UUIDA.ATARZ9A2 == deviceUuid
                            || UUIDA.ATART3A1 == deviceUuid
                            || deviceUuid ==UUIDA.ATART4A1
                            || deviceUuid ==UUIDA.ATART4A2
                            || deviceUuid ==UUIDA.ATART4A4
                            || deviceUuid ==UUIDA.ATART4A6
                            || deviceUuid ==UUIDA.ATART3A2
                            || deviceUuid ==UUIDA.ATART3A3
                            || deviceUuid ==UUIDA.ATART3A4
                            || deviceUuid ==UUIDA.ATART5A2
                            || deviceUuid ==UUIDA.ATART5A3
                            || deviceUuid ==UUIDA.ATART2A7
                            ){//报警
                        stateTV.setText("报警");//报警
                    }
                } else if ("2".equals(value)) {
                    if (deviceUuid ==UUIDA.ATARZ6A1 ||
                            deviceUuid ==UUIDA.ATARWBA1 ||
                            deviceUuid ==UUIDA.ATARWBA2 ||
                            deviceUuid ==UUIDA.ATARWBB5 ||
                            deviceUuid ==UUIDA.ATART2A1 ||
                            deviceUuid ==UUIDA.ATARZ6A2){//无人经过
                        stateTV.setText("无人经过");
                    }else if (deviceUuid ==UUIDA.ATARZ7A4 || deviceUuid ==UUIDA.ATARZ7A1
                            || deviceUuid ==UUIDA.ATARZ7A2
                            || deviceUuid ==UUIDA.ATARZ7A3
                            || deviceUuid ==UUIDA.ATART1A1){//关门
                        stateTV.setText("关门");
                    }else if (deviceUuid ==UUIDA.ATARZ9A1
                            || UUIDA.ATARZ9A2 == deviceUuid
                            || deviceUuid ==UUIDA.ATART3A1
                            || deviceUuid ==UUIDA.ATART4A1
                            || deviceUuid ==UUIDA.ATART4A2
                            || deviceUuid ==UUIDA.ATART4A4
                            || deviceUuid ==UUIDA.ATART4A6
                            || deviceUuid ==UUIDA.ATART3A2
                            || deviceUuid ==UUIDA.ATART3A3
                            || deviceUuid ==UUIDA.ATART3A4
                            || deviceUuid ==UUIDA.ATART5A2
                            || deviceUuid ==UUIDA.ATART5A3
                            || deviceUuid ==UUIDA.ATART2A7
                            ){//正常
                        stateTV.setText("正常");//正常
                    }
                } else if ("3".equals(value)){
                    if (deviceUuid == UUIDA.ATART3A3){
                        stateTV.setText("预热");
                    }else if (deviceUuid == UUIDA.ATART4A4){
                        stateTV.setText("自检");
                    }
                } else if ("4".equals(value)){
                    if (deviceUuid == UUIDA.ATART3A3 || deviceUuid == UUIDA.ATART4A4){
                        stateTV.setText("故障");
                    }
                }
            }
        } else if (steam_id.equals("voltage")) {
            // ATARZ7A2 always hides the battery indicator whatever the value, and INVISIBLE keeps
            // its layout space. Other types show it on "1", hide it on "2" and ignore anything
            // else.
            if (deviceUuid ==UUIDA.ATARZ7A2){
                vlotageState.setVisibility(View.INVISIBLE);
            }else {
                if ("1".equals(value)) {
                    vlotageState.setVisibility(View.VISIBLE);
                } else if ("2".equals(value)) {
                    vlotageState.setVisibility(View.INVISIBLE);
                }
            }

        } else if (steam_id.equals("voltage1")) {
            // The second battery indicator is driven only for ATART4A4; for other types the stream
            // is ignored and the view keeps its layout state.
            if (deviceUuid ==UUIDA.ATART4A4){
                if ("1".equals(value)) {
                    vlotage1State.setVisibility(View.VISIBLE);
                } else if ("2".equals(value)) {
                    vlotage1State.setVisibility(View.INVISIBLE);
                }
            }

        } else if (steam_id.equals("hold1")||steam_id.equals("temper_alarm")){
            if ("1".equals(value)||"true".equals(value)) {
                holdState.setText("防拆报警");
            } else if ("2".equals(value)||"false".equals(value)){
                holdState.setText("防拆正常");
            }
        } else if (steam_id.equals(StandardDataPoint.PIR.streamid())) {

            if ("pir".equals(value)) {

                stateTV.setText("有人经过");
            } else if ("none".equals(value)) {

                stateTV.setText("无人经过");
            }

        }else if (steam_id.equals(StandardDataPoint.GAS_SENSOR_STATUS.streamid())
                ||steam_id.equals(StandardDataPoint.WATER_SENSOR_STATUS.streamid())
                ||steam_id.equals(StandardDataPoint.SMOKE_SENSOR_STATUS.streamid())
                ) {

            if ("alarm".equals(value)) {

                stateTV.setText("报警");//报警
            } else if ("normal".equals(value)) {

                stateTV.setText("正常");//正常
            }

        } else if (steam_id.equals(StandardDataPoint.DOOR_CONTACT_STATUS.streamid())) {

            // Door contact uses "true" for open and "false" for closed; any other value keeps the
            // current text.
            if ("true".equals(value)) {

                stateTV.setText("开门");
            } else if ("false".equals(value)){
                stateTV.setText("关门");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on the views bound in onCreateView and on sensorHumanPresenter being set already.
        setupList(recyclerView, swipeRefreshLayout, sensorHumanPresenter, 0);
        sensorHumanPresenter.loadLogs(true);
        updateImage();

        // Show the last known state while the stream data is loading
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(sensorHumanPresenter.getFeedId(), DoorActionSteam.STATE1.streamid());
        // A null result means no stored value, so the labels keep their layout defaults until the
        // first stream update. The stored name is passed as the stream id, so it takes the same
        // mapping as live data.
        if (propertyValue !=null){
            onSteamInfoChange(propertyValue.name, propertyValue.value);
        }
    }
    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException if the provider is not a SensorHumanPresenter; the
        // base class also receives it through super.setPresenter.
        this.sensorHumanPresenter = (SensorHumanPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + sensorHumanPresenter);
    }
}
