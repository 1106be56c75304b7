/*
 * Holds the results of one binding run. These are the raw and parsed device reply, the activation
 * and bind responses, the UDP bind reply text, and optional extra text for callers that build it
 * from factory info alone.
 */
package device.smartconfig;

import com.brirebex.smarthome.base.entity.http.DeviceActivatCommonResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

public class WifiDeviceUdpBindResponse {
    public String factoryInfoStr;
    public FactoryInfo2 factoryInfo;
    public DeviceActivatCommonResponse daResponse;
    public String bindSuccessInfo;
    public DeviceBindResponse dbResponse;

    /**
     * Set only by the two-argument constructor, and left out of toString().
     */
    public String extraInfo;

    public WifiDeviceUdpBindResponse() {

    }

    public WifiDeviceUdpBindResponse(FactoryInfo2 factoryInfo) {
        this.factoryInfo = factoryInfo;
    }

    public WifiDeviceUdpBindResponse(FactoryInfo2 factoryInfo, String extraInfo) {
        this.factoryInfo = factoryInfo;
        this.extraInfo = extraInfo;
    }

    /**
     * Used by WifiDeviceBindObservable.call() on success. bindSuccessInfo is null there when the
     * UDP feed-id exchange was skipped.
     */
    public WifiDeviceUdpBindResponse(String factoryInfoStr, FactoryInfo2 factoryInfo, DeviceActivatCommonResponse daResponse, String bindSuccessInfo, DeviceBindResponse dbResponse) {
        this.factoryInfoStr = factoryInfoStr;
        this.factoryInfo = factoryInfo;
        this.daResponse = daResponse;
        this.bindSuccessInfo = bindSuccessInfo;
        this.dbResponse = dbResponse;
    }

    @Override
    public String toString() {
        return "WifiDeviceUdpBindResponse{" +
                "factoryInfoStr='" + factoryInfoStr + '\'' +
                ", factoryInfo=" + factoryInfo +
                ", daResponse=" + daResponse +
                ", bindSuccessInfo='" + bindSuccessInfo + '\'' +
                ", dbResponse=" + dbResponse +
                '}';
    }
}
