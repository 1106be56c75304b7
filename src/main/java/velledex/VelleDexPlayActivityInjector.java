package velledex;

import com.brirebex.smarthome.wifiapp.device.musicpadnew.VelleDexPlayActivityNew;

/**
 * VelleDex 对应 activity
 */

public interface VelleDexPlayActivityInjector {

    /**
     * 给 {@link VelleDexPlayActivityNew} 注入依赖
     *
     * @param playActivity {@link VelleDexPlayActivityNew}
     */
    void inject(VelleDexPlayActivityNew playActivity);

}
