// Stand-in for the Kookong IR SDK (com.hzy.tvmao; the parts the app calls are not in the sources
// and no registry serves them; its IR-code cloud and key check are not rebuilt). init checks the app key with Kookong's server; with
// no server the check always refuses (false), and the app only logs the result.
package com.hzy.tvmao;

import android.content.Context;

public class KookongSDK {
    public static boolean init(Context context, String appKey) {
        return false;
    }
}
