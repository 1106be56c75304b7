/*
 * Callbacks through which CurtainPresenter reports open, close and stop results: success, failure
 * with the response's code and message, or an error Throwable.
 */
package curtain;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface CurtainView extends BaseView {

    void onStopSuccess();

    void onStopFailure(String code, String msg);

    void onCloseFailure(String code, String msg);

    void onOpenSuccess();

    void onOpenError(Throwable e);

    void onCloseError(Throwable e);

    void onOpenFailure(String code, String msg);

    void onCloseSuccess();

    void onStopError(Throwable e);

}
