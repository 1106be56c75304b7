/*
 * Callbacks a roller shutter screen implements to show readiness, messages, dialogs, the empty
 * state, load, save and general failures, status changes and closing.
 */
package app.shutter;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface RollerShuttersView extends BaseView {

    void onReady();

    void showMessage(String code, String msg);

    void showDialog(String code, String msg);

    void onEmpty();

    void onLoadError(Throwable e);

    void onSaveError(Throwable e);

    void onStatusChanged(String key, String value);

    void onClose();

    void onFailure(Throwable error);
}
