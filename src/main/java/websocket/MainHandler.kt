/*
 * Lets code post, delay and remove runnables on a main thread, and check whether it is on that
 * thread.
 */
package websocket

interface MainHandler {

    fun post(runnable: Runnable)

    fun postDelayed(runnable: Runnable, delayMillis: Long)

    fun isMainThread(): Boolean

    fun remove(runnable: Runnable)
}
