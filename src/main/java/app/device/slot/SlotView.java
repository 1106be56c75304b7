/*
 * Callbacks that SlotPresenter uses to report turn-on and turn-off results: success, failure with
 * a code and message, or a thrown error.
 */
package app.device.slot;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface SlotView extends BaseView {

    void onOnSucceeded();
    void onOffSucceeded();
    void onOnFailed(String code, String msg);
    void onOnError(Throwable e);
    void onOffFailed(String code, String msg);
    void onOffError(Throwable e);

}
