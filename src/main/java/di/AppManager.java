package di;

import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * The application as the API component hands it out (ApiComponent.appManager()).
 */
public final class AppManager {
    private final AppApplication application;

    public AppManager(AppApplication application) {
        this.application = application;
    }
}
