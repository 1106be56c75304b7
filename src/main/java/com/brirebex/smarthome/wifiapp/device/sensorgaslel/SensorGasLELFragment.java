/*
 * Shows a gas-concentration sensor: a state label with Chinese and English descriptions, a
 * zero-padded concentration reading, and a log list. initInject builds the presenter through
 * SensorGasLELComponentImpl, and onViewCreated then sets up the list, loads logs and shows the
 * cached state. Values reach the labels through onSteamInfoChange from three paths: a full stream
 * response, bus messages forwarded with the presenter's feed id, and the stored device status. The
 * bus subscription lasts from onCreate to onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;

import java.util.List;

import app.device.listener.DeviceEventListener;
import rsd.main.lib.R;
import device.stream.GasStream;

public class SensorGasLELFragment extends StreamsLogFragment implements DeviceEventListener {

    public static final String TAG = SensorGasLELFragment.class.getName();
    SensorGasLELPresenter mPresenter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateTv)
    TextView stateTv;//状态
    @BindView(R.id.gasValueTv)
    TextView gasValueTv;//值
    @BindView(R.id.stateTipEnTv)
    TextView stateTipEnTv;//状态描述英文
    @BindView(R.id.stateTipTv)
    TextView stateTipTv;//状态描述中文


    /**
     * 实例化
     */
    public static SensorGasLELFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        SensorGasLELFragment fragment =  new SensorGasLELFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public DeviceDataProvider initInject(long feedId, String uuid) {
        // The module carries this fragment as the view, so the presenter built here reports back
        // into this object; the injection sets mPresenter before it is returned.
        SensorGasLELComponentImpl.builder()
                .appComponent(baseAppComponent())
                .module(new SensorGasLELModule(this, feedId, uuid))
                .build()
                .inject(this);
        return mPresenter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so the subscription spans the fragment's whole
        // lifetime rather than only its view.
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sensor_gas_lel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Events that arrive before a presenter exists are dropped, because the feed id passed
        // along comes from the presenter.
        if (mPresenter == null) return;
        onEvent(mPresenter.getFeedId(), event);
    }


    @Override public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse) {
        // A failed response, a null result, or a null or empty stream list is ignored and leaves
        // the labels unchanged; null entries inside the list are skipped one by one.
        if (!getDeviceStreamResponse.isSuccess()) return;
        if (getDeviceStreamResponse.result == null) return;
        List<GetDeviceStreamResponse.Stream> streams = getDeviceStreamResponse.result.streams;
        if (streams == null || streams.isEmpty()) return;

        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null) continue;
            onSteamInfoChange(stream.stream_id, stream.current_value);
        }
    }


    @Override public void onSteamInfoChange(String streamid, String status) {
        // Only the state stream and the concentration stream change the display; any other id, or
        // an empty one, is ignored.
        if (TextUtils.isEmpty(streamid)) return;
        if (streamid.equals(GasStream.STATE1.streamid())) {
            if (TextUtils.isEmpty(status)) {
                stateTv.setText("未知");
                stateTipTv.setText("未知");//下面的文字
                stateTipEnTv.setText("UNKNOWN");
            } else if (status.startsWith("1")) {
                stateTv.setText("正常");
                stateTipTv.setText("未探测到燃气，环境安全");
                stateTipEnTv.setText("GAS NORMAL");
            } else if (status.startsWith("2")) {
                stateTv.setText("报警");
                stateTipTv.setText("探测到燃气，环境异常");
                stateTipEnTv.setText("GAS LEAKACE");
            } else if (status.startsWith("3")) {
                stateTv.setText("故障");
                stateTipTv.setText("设备故障，请检查设备");
                stateTipEnTv.setText("FAULT");
            } else if (status.startsWith("4")) {
                stateTv.setText("初始化");
                stateTipTv.setText("设备正在初始化，请稍等");
                stateTipEnTv.setText("INITIAL");
            } else {
                stateTv.setText("未知");
                stateTipTv.setText("未知");
                stateTipEnTv.setText("UNKNOWN");
            }
        } else if (streamid.equals(GasStream.CONCENTRATION1.streamid())) {
            if (TextUtils.isEmpty(status)) {
                // Pads to at least two digits: empty shows "00", "7" shows "07", and "15" or "150"
                // are shown unchanged.
                gasValueTv.setText("00");
            } else if (status.length() == 1) {
                gasValueTv.setText("0" + status);
            } else {
                gasValueTv.setText(status);
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dereferences mPresenter, so the presenter must already be injected when the view is
        // created; a null presenter throws NullPointerException at loadLogs.
        setupList(recyclerView, swipeRefreshLayout, mPresenter, 0);

        mPresenter.loadLogs(true);
        // Fills the state labels from the stored status before any live update arrives. The
        // property's name is passed as the stream id, so onSteamInfoChange changes the labels only
        // when that name equals one of the two recognised ids.
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(mPresenter.getFeedId(), GasStream.STATE1.streamid());
        if (propertyValue != null) {
            onSteamInfoChange(propertyValue.name, propertyValue.value);
        }

    }

    @Override public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast requires a SensorGasLELPresenter; any other provider throws ClassCastException.
        mPresenter = (SensorGasLELPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + mPresenter);
    }


}
