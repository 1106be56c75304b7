/*
 * Singleton that turns system screen-on and screen-off broadcasts into callbacks to registered
 * ScreenListeners. registerBroadCast lazily builds one filter and one receiver and registers them
 * with the given context. unRegisterBroadCast removes that receiver from a context. Listeners are
 * kept without duplicates and called in the order they were added, with true for on and false for
 * off.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;

public class ScreenOnOffHelper {

    private List<ScreenListener> screenListenerList;
    private IntentFilter mIntentFilter;
    private ScreenBroadCast mBroadCast;
    /**
     * volatile supports the double-checked locking in getInstance.
     */
    static volatile ScreenOnOffHelper helper ;
    public static ScreenOnOffHelper getInstance() {
        if(helper == null){
            synchronized (ScreenOnOffHelper.class){
                if(helper == null){
                    helper = new ScreenOnOffHelper();
                }
            }
        }
        return helper;
    }

    private void performScreenListener(boolean isScreenOn) {
        if (null != screenListenerList && !screenListenerList.isEmpty()) {
            for (ScreenListener listener : screenListenerList) {
                listener.onScreenChanged(isScreenOn);
            }
        }
    }

    public interface ScreenListener {
        void onScreenChanged(boolean isScreenOn);
    }

    public void addScreenListener(ScreenListener listener) {
        if (null == screenListenerList) {
            screenListenerList = new ArrayList<>();
        }
        // contains uses equals, so adding the same listener twice keeps one entry and it is called
        // once per event.
        if (!screenListenerList.contains(listener)) {
            screenListenerList.add(listener);
        }
    }

    /**
     * Screen on/off broadcasts can only be received by a receiver registered at runtime, so this
     * call is needed before any listener fires.
     */
    public void registerBroadCast(Context context) {
        if (null == mIntentFilter) {
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
            mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        }

        if (null == mBroadCast) {
            mBroadCast = new ScreenBroadCast();
        }
        context.registerReceiver(mBroadCast, mIntentFilter);
    }

    public void removeScreenListener(ScreenListener listener) {
        if(listener == null){
            return;
        }
        if (null == screenListenerList) {
            // Creating the list here means a later addScreenListener reuses it instead of
            // replacing it.
            screenListenerList = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(screenListenerList)) {
            screenListenerList.remove(listener);
        }
    }

    public void unRegisterBroadCast(Context context) {
        if (null != mBroadCast) {
            // mBroadCast is kept after unregistering so a later registerBroadCast reuses it;
            // Android throws IllegalArgumentException if this context never registered the
            // receiver.
            context.unregisterReceiver(mBroadCast);
        }
    }

    final class ScreenBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                performScreenListener(true);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                performScreenListener(false);
            }
        }
    }
}
