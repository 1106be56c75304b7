/*
 * Device presenter subclass for a MiniPadView that keeps its own typed view reference and logs
 * construction and listener setup under TAG; all other behavior comes from DevicePresenter.
 */
package device.control;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class MiniEvreLor extends DevicePresenter {

    public static final String TAG = "ab.r0";


    private MiniPadView view;

    protected MiniEvreLor(long deviceId, String deviceKey, RxFromCachedApiService fromApiService, RxGsonCachedApiService apiService, SessionManager userSession, MiniPadView view) {
        super(deviceId, deviceKey, fromApiService, apiService, userSession, view);

        // Keeps the view as MiniPadView so this class can use it without a cast.
        this.view = view;

        Log.e(TAG, "MiniEvreLor()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }
}
