/*
 * Shows a loading dialog when clicked, unless a network is required and ConnectionChecker reports
 * no connection, in which case the click does nothing. The dialog is created in the constructor
 * and released by dispose.
 */
package app.ir;

import android.content.Context;
import android.view.View;

import common.ConnectionChecker;
import common.LoadingDialog;

public class NetworkAwareClickListener implements View.OnClickListener {

    private LoadingDialog loader;
    private boolean requireNetwork;

    public NetworkAwareClickListener(Context context) {
        // The one-argument form requires a connection by default.
        this(context, true);
    }

    @Override
    public void onClick(View v) {
        runIfAllowed();
    }

    public void runIfAllowed() {
        // With requireNetwork false the connection check is skipped. A blocked click gives no
        // feedback.
        if (requireNetwork && !ConnectionChecker.isConnected()) {
            return;
        }
        runAction();
    }

    public void dispose() {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

    public NetworkAwareClickListener(Context context, boolean requireNetwork) {
        this.loader = new LoadingDialog(context);
        this.requireNetwork = requireNetwork;
    }

    private void runAction() {
        this.loader.show();
    }
}
