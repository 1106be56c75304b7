package curtain;

import com.brirebex.smarthome.wifiapp.device.curtain.CurtainActivity;

public interface CurtainComponent {

    /**
     * Injects a presenter into the specified Activity.
     *
     * @param personActivity The activity to which a presenter will be injected.
     */
    void injectActivity(CurtainActivity personActivity);

}
