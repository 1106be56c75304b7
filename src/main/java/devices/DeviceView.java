/*
 * View callbacks for errors and pair data keyed by a string, and for per-device result codes.
 */
package devices;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface DeviceView extends BaseView {

    void onError(String key, Throwable e);

    void onPair(String key, String data);

    void onResult(String deviceId, String code);


}
