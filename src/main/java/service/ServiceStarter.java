package service;

import android.content.Context;

/**
 * Starts the background services the app runs from launch (AppApplication calls it shortly after
 * start). None is declared yet: the update download service is started on demand by AppUpdater.
 */
public final class ServiceStarter {
    private ServiceStarter() {}

    public static void start(Context context) {
    }
}
