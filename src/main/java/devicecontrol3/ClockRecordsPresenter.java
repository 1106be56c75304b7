/*
 * Presenter that forwards all six constructor arguments to StreamsLogPresenter and adds only
 * error-priority logging at construction and in setupListeners.
 */
package devicecontrol3;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import app.di.SessionManager;

public class ClockRecordsPresenter extends StreamsLogPresenter {

    public static final String TAG = "ka.l";

    /**
     * Same object given to super, kept here with its narrower ClockRecordsView type.
     */
    private ClockRecordsView view;

    ClockRecordsPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, ClockRecordsView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "ClockRecordsPresenter()");
    }

    @Override
    protected void setupListeners() {
        // Base setup runs first; removing this call leaves the override doing nothing but logging.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

}
