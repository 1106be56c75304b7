/*
 * Callbacks that CurtainPresenter reports to, three per action (open, close, stop): success,
 * failure with code and message, or a thrown error.
 */
package app.curtain;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface CurtainView extends BaseView {
    void onStopSuccess();

    void onStopFailed(String code, String msg);

    void onCloseFailed(String code, String msg);

    void onOpenSuccess();

    void onOpenError(Throwable e);

    void onCloseError(Throwable e);

    void onOpenFailed(String code, String msg);

    void onCloseSuccess();

    void onStopError(Throwable e);
}
