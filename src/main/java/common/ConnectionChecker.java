package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brirebex.smarthome.base.AppContext;

import java.util.ArrayList;

/**
 * Whether the phone has a network connection, and the entries a remote's settings menu offers.
 */
public class ConnectionChecker {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The settings menu entries, in the order given; each is returned as "kkReturn" when picked. */
    public static ArrayList<Integer> buildMenuInfos(int[] entries) {
        ArrayList<Integer> menuInfos = new ArrayList<>();
        for (int entry : entries) {
            menuInfos.add(entry);
        }
        return menuInfos;
    }
}
