/*
 * Open hooks that WebSocketManager calls around connecting, closing, failing, sending and
 * receiving. Each hook is empty by default, so subclasses override only the events they need.
 */
package websocket

import com.brirebex.smarthome.api.ws.model.Message

import okhttp3.Response

import okio.ByteString

open class SocketCallback {

    open fun onClosed(manager: WebSocketManager, code: Int, reason: String?) {}


    open fun onClosing(manager: WebSocketManager, code: Int, reason: String?) {}


    open fun onFailure(manager: WebSocketManager, t: Throwable?, response: Response?) {}


    /**
     * Receives the raw text before the manager parses it, along with the manager's parser.
     */
    open fun onMessageReceived(manager: WebSocketManager, text: String?, dataParser: DataParser) {


    }

    open fun onParsedMessage(data: Message) {

    }

    open fun onOpen(manager: WebSocketManager, response: Response?) {}

    /**
     * 准备好连接
     * */
    open fun onReadyToConnect(manager: WebSocketManager) {}

    open fun onSend(manager: WebSocketManager, text: String?) {}

    /**
     * sent is false when serialization gave null or when sendRaw refused or failed.
     */
    open fun onSent(manager: WebSocketManager, text: String?, sent: Boolean) {}

    open fun onBinaryMessage(manager: WebSocketManager, bytes: ByteString?) {}
}
