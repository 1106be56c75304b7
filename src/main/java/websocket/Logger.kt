/*
 * A logging base that holds a tag, with subclasses deciding how plain and error messages are
 * written.
 */
package websocket

abstract class Logger(val tag: String) {
    abstract fun log(msg: String)
    abstract fun logError(msg: String, t: Throwable)

}
