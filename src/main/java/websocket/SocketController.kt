/*
 * The outward controls: supplying a token starts a connection, and disconnect stops it and its
 * reconnects.
 */
package websocket

interface SocketController {
    fun setToken(token: String)
    fun disconnect()
}
