package talberio;

import com.brirebex.smarthome.wifiapp.device.talberio.TalbeRioActivity;

/**
 * 梦享窗帘
 *
 */
public interface CurtainActivityInjector {
    /**
     * Injects the curtain screen's dependencies into TalbeRioActivity.
     */
    void injectActivity(TalbeRioActivity activity);
}
