package brasatia;

import com.brirebex.smarthome.wifiapp.device.brasatia.BrasaTiaSubActivity;

/**
 * Injects dependencies into a BrasaTiaSubActivity.
 */
public interface BrasaTiaSubComponent {
    void inject(BrasaTiaSubActivity activity);
}
