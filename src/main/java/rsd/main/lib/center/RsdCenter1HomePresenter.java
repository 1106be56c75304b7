/*
 * A home tab presenter that works from shared application state: it starts a device list load for
 * the current user and picks a display name for the logged-in user. It is declared abstract, so
 * only subclasses are instantiated.
 */
package rsd.main.lib.center;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import rsd.main.lib.center.contact.Center1HomeContact;

public abstract class RsdCenter1HomePresenter implements Center1HomeContact.Presenter {
    private static final String TAG = "RsdCenter1HomeP";
    private Center1HomeContact.View view;

    public RsdCenter1HomePresenter(Center1HomeContact.View view) {
        this.view = view;
    }

    @Override
    public boolean getDevices() {
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        // Returns false without requesting anything while the device cache is not ready; true
        // means a request was issued.
        if (!deviceCache.isReady()){
            return false;
        }

        AppApplication.getInstance().getApiComponent().getDeviceService()
                .getDeviceListAndCache(deviceCache.getCurrentUserId());

        // The cache is cleared only after the list request has been started.
        deviceCache.clearCache();

        return true;
    }

    @Override
    public String getUserShowName() {
        User user = AppApplication.getInstance().getUser();
        if (user == null){
            return null;
        }

        // Tries the real name, then the login name, then the mobile phone, and returns the first
        // that is neither null nor empty; the result is null when none qualifies or no user is
        // set.
        String name = user.getRealname();
        if (!TextUtils.isEmpty(name)){
            return name;
        }

        name = user.getLoginname();
        if (!TextUtils.isEmpty(name)){
            return name;
        }

        name = user.getMobilephone();
        if (!TextUtils.isEmpty(name)){
            return name;
        }

        return null;
    }
}
