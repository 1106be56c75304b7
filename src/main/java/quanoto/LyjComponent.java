package quanoto;

import com.brirebex.smarthome.wifiapp.device.lyjnew.LyjActivity;

public interface LyjComponent {

    /**
     * Injects a presenter into the specified Activity.
     *
     * @param lyjActivity The activity to which a presenter will be injected.
     */
    void injectActivity(LyjActivity lyjActivity);

}
