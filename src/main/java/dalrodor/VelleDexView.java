/*
 * Callbacks through which VelleDexPresenter reports control success, a failure code and message,
 * or an error.
 */
package dalrodor;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface VelleDexView extends BaseView {


    //控制成功
    void onControlSuccess();

    void onControlFailed(String code, String msg);

    void onControlError(Throwable e);


}
