package brasatia;

import com.brirebex.smarthome.wifiapp.device.brasatia.BrasaTiaGatewayActivity;

/**
 * Injects dependencies into a BrasaTiaGatewayActivity.
 */
public interface BrasaTiaGatewayComponent {
    void inject(BrasaTiaGatewayActivity activity);
}
