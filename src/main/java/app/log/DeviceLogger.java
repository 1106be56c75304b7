/*
 * Callback interface, extending BaseView, for error, throwable, failure, notice, info and debug
 * messages; four of its six methods take a tag string.
 */
package app.log;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface DeviceLogger extends BaseView {

    void onErrorMessage(String tag, String msg);

    void onThrowable(Throwable throwable);

    void onFailure(String tag, Throwable throwable);

    void onNotice(String msg);

    void onInfo(String tag, String msg);

    void onDebug(String tag, String msg);
}
