/*
 * Returns a new OkHttpEngine on each call, each with its own CookieStore.
 */
package net.jalvovia;

import android.content.Context;

public class HttpEngineFactory extends ActivityComponent {

    public HttpEngine createEngine(Context context) {
        return new OkHttpEngine(context);
    }

}
