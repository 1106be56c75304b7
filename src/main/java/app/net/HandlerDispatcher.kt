/*
 * Adapts an Android Handler to MainHandler so the socket layer can post, delay and cancel
 * runnables.
 */
package app.net

import android.os.Handler
import android.os.Looper
import websocket.MainHandler

class HandlerDispatcher(
    private val handler: Handler = Handler(Looper.getMainLooper()),
) : MainHandler {

    override fun remove(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    /**
     * Compares the caller's looper with the main looper, even if the injected handler uses another
     * looper.
     */
    override fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
