/*
 * Extends DevicePresenter for gateway details. It keeps the view under its narrower
 * TYGatewayDetailsView type and logs at error level when it is built and when setupListeners runs.
 * The LongLogTag suppression is needed because the tag is longer than Android's 23-character log
 * tag limit.
 */
package app.gateway;

import android.annotation.SuppressLint;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

/**
 * Presenter
 */
@SuppressLint("LongLogTag")
public class TYGatewayDetailsPresenter extends DevicePresenter {

    private TYGatewayDetailsView view;


    protected TYGatewayDetailsPresenter(long feedId, String uuid, RxFromCachedApiService rxCachedApiService, RxGsonCachedApiService gsonApiService, SessionManager sessionManager, TYGatewayDetailsView baseView) {
        super(feedId, uuid, rxCachedApiService, gsonApiService, sessionManager, baseView);
        view = baseView;
        Log.e("TYGatewayDetailsPresenter", "TYGatewayDetailsPresenter()");
    }



    @Override
    protected void setupListeners() {
        // The super call keeps every listener the base presenter registers; this override only
        // adds a log line.
        super.setupListeners();
        Log.e("TYGatewayDetailsPresenter", "setupListeners");
    }


}
