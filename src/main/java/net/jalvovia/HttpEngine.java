/*
 * Abstract sender of Requester objects, plus Callback2, whose no-op defaults let callers override
 * only onSuccess or onError.
 */
package net.jalvovia;

import android.content.Context;

public abstract class HttpEngine {

    public HttpEngine(Context context) {
    }

    public abstract void sendAsync(Requester requester);

    public abstract void sendSync(Requester requester);


    /**
     * OkHttpEngine reads T from the subclass's generic superclass, so callers must subclass this
     * with a concrete type argument.
     */
    public static abstract class Callback2<T> {
        public void onSuccess(T t) {
        }

        public void onError(int code, String t) {
        }

    }
}
