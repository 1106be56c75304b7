/*
 * Receives control outcomes: success, a server error with its code and message, or a network
 * failure with the thrown error.
 */
package control;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface VelleDexView extends BaseView {
    /**
     * 控制成功
     */
    void onControlSuccess();

    /**
     * 控制失败（服务器）
     */
    void showControlError(String errorCode, String errorMsg);

    /**
     * 控制失败（网络）
     *
     */
    void onControlFailure(Throwable e);
}
