package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Reports a camera's connection state, snapshot results and video visibility by channel.
 */
public interface ICameraStateListener {
    /**
     * Codes passed as the state argument of connectState.
     */
    int STATE_CONNECTING = 1;
    int STATE_DISCONNECT = 2;
    int STATE_CONNECTED = 3;
    int STATE_CONNECT_FAILED = 4;
    int STATE_CONNECT_TIMEOUT = 5;
    int STATE_UNKONOW_DEVICE = 6;
    int STATE_WRONGPWD = 7;


    void connectState(String uid, int state);

    void snaptResult(boolean result);

    void onVideoIsShow(int channelIndex, int isShow);

    /**
     * No-op implementation so a listener can override only the callbacks it needs.
     */
    public static class SimpleCameraStateListener implements ICameraStateListener {
        @Override
        public void connectState(String uid, int state) {

        }

        @Override
        public void snaptResult(boolean result) {

        }

        @Override
        public void onVideoIsShow(int channelIndex, int isShow) {

        }
    }
}
