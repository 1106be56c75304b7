/*
 * A fragment that controls one device by sending numbered values on the stream "work1". initInject
 * builds DaggerLyjComponent, which stores a presenter in the package-private field; setPresenter
 * can also assign that field after a cast. sendCommand hands the presenter a request builder plus
 * success and failure callbacks. A successful response goes to onSteamInfoChange, a rejected one
 * shows the server code and message, and an error shows a fixed string. Bus messages reach onEvent
 * between registration in onCreate and unregistration in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.lyj;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import rsd.main.lib.R;

import lyjcontract.LyjPresenter;
import lyjcontract.LyjView;

public class LyjFragment extends DeviceFragment implements LyjView {

    public static final String TAG = LyjFragment.class.getName();

    /**
     * Null until initInject or setPresenter runs, which is why onEvent checks it.
     */
    LyjPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_lyj, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Buttons command1 to command6 send "1" to "6", btnRightWards sends "7" and btnLeftWards
        // sends "8", all on stream "work1".
        view.findViewById(R.id.command6).setOnClickListener(v -> onCommand6Clicked(v));
        view.findViewById(R.id.command1).setOnClickListener(v -> onCommand1Clicked(v));
        view.findViewById(R.id.command2).setOnClickListener(v -> onCommand2Clicked(v));
        view.findViewById(R.id.command4).setOnClickListener(v -> onCommand4Clicked(v));
        view.findViewById(R.id.command3).setOnClickListener(v -> onCommand3Clicked(v));
        view.findViewById(R.id.command5).setOnClickListener(v -> onCommand5Clicked(v));

        view.findViewById(R.id.btnRightWards).setOnClickListener((v) -> {
            sendCommand("work1", "7");
        });

        view.findViewById(R.id.btnLeftWards).setOnClickListener((v) -> {
            sendCommand("work1", "8");
        });
    }


    @Override
    public void onSteamInfoChange(String streamId, String value) {

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this call the subscribed onEvent never
        // receives messages.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages can arrive before injection. With no presenter there is no feed id to pass on,
        // so the message is dropped.
        if (presenter == null) return;
        super.onEvent(presenter.getFeedId(), event);
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // The module receives this fragment as the view along with the feed id and uuid. inject
        // writes a new presenter into the field, and that field is returned as the data provider.
        DaggerLyjComponent.builder()
                .appComponent(baseAppComponent())
                .lyjModule(new LyjModule(this, feedId, uuid))
                .build().inject(this);
        return presenter;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException for any provider that is not an LyjPresenter.
        this.presenter = (LyjPresenter) presenter;

        Log.e(TAG, "setPresenter mLyjPresenter = " + this.presenter);
    }

    private void onCommand1Clicked(View view) {
        sendCommand("work1", "1");
    }

    private void onCommand6Clicked(View view) {
        sendCommand("work1", "6");
    }

    private void onCommand2Clicked(View view) {
        sendCommand("work1", "2");
    }

    private void onCommand4Clicked(View view) {
        sendCommand("work1", "4");
    }

    private void onCommand3Clicked(View view) {
        sendCommand("work1", "3");
    }

    private void onCommand5Clicked(View view) {
        sendCommand("work1", "5");
    }

    private void sendCommand(String streamId, String value) {
        // The command is built on demand through a supplier. For example, tapping command3 sends
        // stream "work1" with value "3", and on success that same pair reaches onSteamInfoChange.
        presenter.control(() -> buildCommand(streamId, value),
                response -> handleCommandResponse(streamId, value, response),
                throwable -> showCommandFailure(throwable)
        );
    }

    private static DeviceControlRequest.Command buildCommand(String streamId, String value) {
        return new DeviceControlRequest.Command(streamId, value);
    }

    private void handleCommandResponse(String streamId, String value, DeviceControlResponse response) {
        // Only a success flag leads to onSteamInfoChange; any other response goes to the error
        // toast.
        if (response.isSuccess()){
            onSteamInfoChange(streamId, value);
        } else {
            showResponseError(response);
        }
    }

    private void showResponseError(DeviceControlResponse response) {
        // The first argument is passed as null; the response's own code and message supply the
        // text.
        showShortToast(getHttpResponseError(null, response.code, response.msg));
    }

    private void showCommandFailure(Throwable throwable) {
        showShortToast(R.string.device_send_command_failure);
    }

    public static LyjFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        LyjFragment fragment = new LyjFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
		
	}

	
}
