package net.jalvovia;

import android.content.Context;

/**
 * Makes the HttpEngine that sends a Requester (HttpEngineFactory gives the OkHttp one).
 */
public abstract class ActivityComponent {

    public abstract HttpEngine createEngine(Context context);
}
