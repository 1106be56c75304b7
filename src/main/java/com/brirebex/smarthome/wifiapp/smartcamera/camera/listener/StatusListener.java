/*
 * Three callbacks, for a state code, a progress pair and a toggle flag, plus a nested Adapter with
 * empty bodies so an implementer overrides only what it needs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

public interface StatusListener {
    void onStateChanged(int s);

    void onProgress(int progr, int msg);

    void onToggle(boolean enable);

    class Adapter implements StatusListener {
        @Override
        public void onStateChanged(int s) {
        }

        @Override
        public void onProgress(int progr, int msg) {
        }

        @Override
        public void onToggle(boolean enable) {
        }
    }
}
