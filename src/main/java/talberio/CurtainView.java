/*
 * Callbacks the curtain presenter reports to. Each action has a success method, a failed method
 * taking the server's code and msg, and an error method taking the throwable. The position, level
 * and speed success methods also receive the value that was sent.
 */
package talberio;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface CurtainView extends BaseView {


    void showPositionSet(String value);

    void showPositionError(Throwable throwable);

    void showPositionSetFailed(String code, String msg);

    void showOpenSuccess();

    void showOpenFailed(String code, String msg);

    void showOpenError(Throwable throwable);

    void showCloseSuccess();

    void showCloseFailed(String code, String msg);

    void showCloseError(Throwable throwable);

    void showStopSuccess();

    void showStopFailed(String code, String msg);

    void showStopError(Throwable throwable);

    void showLevelSet(String value);

    void showLevelSetFailed(String code, String msg);

    void showLevelSetError(Throwable throwable);

    void showSpeedSet(String value);

    void showSpeedSetFailed(String code, String msg);

    void showSpeedSetError(Throwable throwable);

}
