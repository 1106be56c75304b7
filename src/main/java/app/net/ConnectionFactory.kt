/*
 * Builds the socket controller while exposing only the SocketController interface, so callers
 * never depend on WebSocketManager directly.
 */
package app.net

import websocket.MainHandler
import websocket.SocketCallback
import websocket.SocketController
import websocket.WebSocketManager

object ConnectionFactory {

    /**
     * 创建WebSocket连接管理器
     */
    fun createConnection(
        useAcsServer: Boolean,
        mainHandler: MainHandler,
        listener: SocketCallback,
    ): SocketController {
        // Arguments are passed by name, so their order here need not match the constructor's.
        return WebSocketManager(
            useAcsServer = useAcsServer,
            listener = listener,
            mainHandler = mainHandler
        )
    }
}
