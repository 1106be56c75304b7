/*
 * Turns the system's screen-on and screen-off broadcasts into calls on registered
 * ScreenStateListener objects. One shared instance owns an IntentFilter and a ScreenReceiver, both
 * created on the first register and reused after that. unregister detaches the receiver but keeps
 * the object, so a later register attaches the same one again. The receiver maps each broadcast to
 * true or false, and notifyScreenState passes it to every listener in the order they were added.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brirebex.smarthome.base.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenStateMonitor {
    static volatile ScreenStateMonitor instance;

    private IntentFilter screenFilter;
    private ScreenReceiver screenReceiver;

    private List<ScreenStateListener> listeners;

    public static ScreenStateMonitor getInstance() {
        if (instance == null) {
            synchronized (ScreenStateMonitor.class) {
                if (instance == null) {
                    instance = new ScreenStateMonitor();
                }
            }
        }
        return instance;
    }

    private void notifyScreenState(boolean isScreenOn) {
        // Does nothing until a listener has been added.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (ScreenStateListener listener : listeners) {
            listener.onScreenStateChanged(isScreenOn);
        }
    }

    /**
     * 注册屏幕广播接收器。
     */
    public void register(Context context) {
        if (screenFilter == null) {
            screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        }

        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
        }
        // Each call registers the same receiver object with the given context.
        context.registerReceiver(screenReceiver, screenFilter);
    }

    public void addListener(ScreenStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // A listener equal to one already held is not added again, so it is notified once per
        // broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Context context) {
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
        }
    }

    public void removeListener(ScreenStateListener listener) {
        // Null is ignored, and removing a listener that was never added changes nothing.
        if (listener == null) {
            return;
        }

        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (!ListUtils.isEmpty(listeners)) {
            listeners.remove(listener);
        }
    }

    public interface ScreenStateListener {
        /**
         * 屏幕亮灭状态变更时调用。
         *
         * @param isScreenOn true为已亮屏，false为已熄屏。
         */
        void onScreenStateChanged(boolean isScreenOn);
    }

    final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Any action other than screen on or off is ignored.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                notifyScreenState(true);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                notifyScreenState(false);
            }
        }
    }
}
