package solleza;

import com.brirebex.smarthome.wifiapp.device.solleza.SolleZaActivity;

public interface SolleZaComponentView {
    /**
     * SolleZaActivity is the one injection target declared for this component.
     */
    void inject(SolleZaActivity activity);
}
