/*
 * Lets an activity recall and save Wi-Fi passwords by SSID.
 */
package rsd.main.lib.bind;

public class GetWifiContact {

    public interface Presenter {
        String getWifiPassword(String ssid);
        void saveWifiPassword(String ssid, String password);
    }
}
