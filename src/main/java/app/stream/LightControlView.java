/*
 * View callbacks for reporting a failed light control call: either a thrown exception, or a
 * returned error code and message.
 */
package app.stream;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface LightControlView extends BaseView {
    /**
     * 灯光控制异常
     */
    void showControlException(Throwable throwable);

    /**
     * 灯光控制错误
     */
    void showControlError(String code, String error);


}
