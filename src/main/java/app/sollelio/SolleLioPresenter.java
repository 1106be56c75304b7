/*
 * Device presenter for the SolleLio screen. It hands all constructor arguments to DevicePresenter
 * and logs both construction and listener setup. SolleLioPresenter_Factory creates instances, and
 * SolleLioPresenter_MembersInjector calls setupListeners on an instance that already exists.
 */
package app.sollelio;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class SolleLioPresenter extends DevicePresenter {
    public static final String TAG;

    private SolleLioScope component;

    static {
        // Assigned in a static block rather than inline, so TAG is not a compile-time constant and
        // other classes read it at run time.
        TAG = "g";
    }

    /**
     * Protected; SolleLioPresenter_Factory, in the same package, calls it.
     */
    protected SolleLioPresenter(long feedId,
                                 String uuid,
                                 RxFromCachedApiService mRxFromCachedApiService,
                                 RxGsonCachedApiService rxGsonCachedApiService,
                                 SessionManager sessionManager,
                                 SolleLioScope component) {
        super(feedId, uuid, mRxFromCachedApiService, rxGsonCachedApiService, sessionManager, component);

        // Keeps the view typed as SolleLioScope, beside the reference passed to super.
        this.component = component;
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        Log.e(TAG, "SolleLioPresenter()");
    }

    @Override
    protected void setupListeners() {
        // The base listener setup runs first; the log line is reached only if it returns normally.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }
}
