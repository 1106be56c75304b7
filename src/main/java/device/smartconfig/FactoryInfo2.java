package device.smartconfig;

import com.brirebex.smarthome.device.smartconfig.FactoryInfo;

/**
 * FactoryInfo under the name the device binding code uses.
 */
public class FactoryInfo2 extends FactoryInfo {

    public FactoryInfo2(String factoryInfo) {
        super(factoryInfo);
    }
}
