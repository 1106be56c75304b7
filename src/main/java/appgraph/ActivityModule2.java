package appgraph;

import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * The application's object graph, built once per application (AppApplication.getAppGraph).
 */
public final class ActivityModule2 {
    private final AppApplication application;

    public ActivityModule2(AppApplication application) {
        this.application = application;
    }
}
