package velledex;

import com.brirebex.smarthome.wifiapp.device.musicpadnew.VelleDexFragmentNew;

/**
 * VelleDex 对应 fragment
 */

public interface VelleDexFragmentInjector {

    /**
     * 给 {@link VelleDexFragmentNew} 注入依赖
     *
     * @param mainFragment {@link VelleDexFragmentNew}
     */
    void inject(VelleDexFragmentNew mainFragment);

}
