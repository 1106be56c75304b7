// Stand-in for the Getui push SDK's PushService (com.igexin, not served by any registry): the
// SDK's own service, which the app subclasses; this stand-in keeps no connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
