/*
 * Declares the callbacks SwitchesPresenter reports to: per-key name, state, error and exception
 * results addressed by a seq of 1 to 4, plus general success, failure, error and message outcomes.
 */
package app.switches.presenter;

import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

public interface SwitchView extends StreamsLogView {

    void onDeviceControlSuccess(String command);

    void showFailure(String value);

    void onSuccess();

    void showError(String errorCode, String errorMessage);

    void showException(Throwable e);

    void showMessage(String message);

    void onCommandSent(String command);

    void setItemName(int seq, String name);

    void showItemError(int seq, String errorMessage);

    void setItemState(int seq, boolean isOpen);

    void showItemException(int seq, Throwable e);
}
