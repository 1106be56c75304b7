package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Empty bodies for all eight IcameraCtlListener callbacks, so a subclass overrides only the
 * results it cares about. Any callback not overridden ignores its result flag.
 */
public class SimpleCameraCtlListener implements IcameraCtlListener {


    @Override
    public void onSetStreamctrl(boolean result) {
    }

    @Override
    public void onSetVideoMode(boolean result) {
    }

    @Override
    public void onFormatSD(boolean result) {
    }

    @Override
    public void onSetmotiondEtect(boolean result) {
    }

    @Override
    public void onSetRecord(boolean result) {
    }

    @Override
    public void onChangePWD(boolean result) {
    }

    @Override
    public void onChangeEnvironment(boolean result) {
    }

    @Override
    public void onSetWifi(boolean result) {
    }
}
