/*
 * Keeps one OkHttp WebSocket to a configured server alive and passes its events to an optional
 * SocketCallback. setToken stores a token and starts connecting. When the socket opens, onOpen
 * sends an auth message and a heartbeat through the main handler and starts a repeating heartbeat
 * timer. Incoming text is parsed into a Message and handed to the callback. Closing or failure
 * schedules connectTask on the main handler, which calls connect again after reconnectDelay unless
 * disconnect was called. The state field is read and written under the instance lock, and it gates
 * both connecting and sending.
 */
package websocket

import android.util.Log

import app.net.GsonJsonConverter
import app.net.HandlerDispatcher

import com.brirebex.smarthome.api.ws.model.Message

import java.net.InetAddress
import java.util.Timer
import java.util.TimerTask

import message.AuthMessage
import message.HeartbeatMessage

import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * Defaults build on earlier parameters in order: url and dns follow useAcsServer, the client
 * installs dns only when it is non-null, and request targets url.
 */
class WebSocketManager constructor(
    private val useAcsServer: Boolean = false,
    private val url: String = if (useAcsServer) "ws://alt.server.example:2014/ws" else "ws://main.server.example:2014/ws",
    private val dns: Dns? = if (useAcsServer) Dns { _ -> listOf(InetAddress.getByName("203.0.113.10")) } else null,
    private val client: OkHttpClient = OkHttpClient.Builder()
        .apply { dns?.let { dns(it) } }
        .retryOnConnectionFailure(true).build(),
    private val request: Request = Request.Builder().url(url).build(),
    private val reconnectDelay: Long = 10_000,
    private val callback: SocketCallback? = null,
    private val dataParser: DataParser = GsonJsonConverter(),
    private val mainHandler: MainHandler = HandlerDispatcher(),
    private val logger: Logger =  object : Logger("SshWsManager") {
        // Plain messages are also written at error level.
        override fun log(msg: String) {
            Log.e(tag, msg)
        }
        override fun logError(msg: String, t: Throwable) {
            Log.e(tag, msg, t)
        }
    }
) : WebSocketListener(), SocketController {

    private var socket: WebSocket? = null
    private var state = STATE_DISCONNECTED
    private var heartbeatTimer: Timer? = null
    // Set by disconnect and cleared by setToken; while it is true, scheduleReconnect does nothing.
    private var manuallyClosed = false
    private val reconnectEnabled = true

    // Incremented for each scheduled reconnect and reset to zero by cancelReconnect.
    private var reconnectAttempts = 0

    private var token: String? = null

    @Synchronized
    private fun connect() {
        // RECONNECTING and DISCONNECTED pass through, so a pending connectTask can reopen the
        // socket, while a call during an attempt already in flight is ignored.
        if (getState() == STATE_CONNECTED || getState() == STATE_CONNECTING)
            return

        setState(STATE_CONNECTING)
        openSocket()
    }

    private fun cancelReconnect() {
        mainHandler.remove(connectTask)
        reconnectAttempts = 0
    }

    private fun closeConnection() {

        if (getState() == STATE_DISCONNECTED)
            return

        cancelReconnect()

        client.dispatcher().cancelAll()

        getSocket()?.let {
            val result = it.close(NORMAL_CLOSE, "normal close")
            // OkHttp's close returns false when the socket is already closing or closed; in that
            // case the callback gets code 1001 directly.
            if (!result) {
                callback?.onClosed(this@WebSocketManager, ABNORMAL_CLOSE, "abnormal close")
            }
        }

        // The state is set at once without waiting for the server, and because disconnect sets
        // manuallyClosed first, the later onClosed does not reconnect.
        setState(STATE_DISCONNECTED)
    }


    private fun openSocket() {
        client.dispatcher().cancelAll()
        client.newWebSocket(request, this)
    }

    private fun dispatchMessage(text: String) {

        logger.log("onMessage: $text")
        // A null parse result is logged and then skipped without calling the callback.
        dataParser.parse(text, Message::class.java).also {
            logger.log("onMessage: $it")
        }?.let {
            callback?.onParsedMessage(it)
        }
    }


    // The order is the auth message first, then one immediate heartbeat, then the timer, whose
    // first tick comes 10 s later.
    private fun sendAuthMessage(token: String) {
        sendMessage(AuthMessage(token = token))
        sendMessage(HeartbeatMessage())
        startHeartbeat()

    }

    private fun onConnectReady() {
        callback?.onReadyToConnect(this@WebSocketManager)
        connect()
    }

    // Returns false without sending unless the state is STATE_AUTHENTICATED; otherwise it returns
    // true only if a socket exists and accepted the text.
    private fun sendRaw(text: String) =
        if (getState() == STATE_AUTHENTICATED) getSocket()?.send(text) == true else false


    private fun startHeartbeat() {
        cancelHeartbeat()

        // A new Timer is created per start, and its task cancels the timer once the state is no
        // longer CONNECTED, for example after a failure set it to RECONNECTING.
        heartbeatTimer = Timer()
        heartbeatTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (isConnected()) {
                    sendMessage(HeartbeatMessage())
                } else {
                    cancelHeartbeat()
                }
            }
        }, 10000, 55000)
    }

    private fun cancelHeartbeat() {
        heartbeatTimer?.cancel()
        heartbeatTimer = null
    }

    private fun scheduleReconnect() {
        // Example: with the default 10 000 ms delay, a failure at time t sets RECONNECTING and
        // runs onConnectReady at t + 10 s.
        if (reconnectEnabled && !manuallyClosed) {
            setState(STATE_RECONNECTING)
            mainHandler.postDelayed(connectTask, reconnectDelay)
            reconnectAttempts++
        }
    }


    override fun setToken(token: String) {
        // If the socket is already connected, connect returns early and the new token is sent only
        // on the next open.
        manuallyClosed = false
        this.token = token
        connect()
    }

    override fun disconnect() {
        manuallyClosed = true
        cancelHeartbeat()
        closeConnection()
    }

    /**
     * 连接已关闭
     *
     * @param code 状态码
     * @param reason 关闭原因
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        logger.log("onClosed: code = $code, reason = $reason")
        cancelHeartbeat()
        // DISCONNECTED is set before scheduleReconnect, which then moves the state to RECONNECTING
        // unless manuallyClosed is true.
        setState(STATE_DISCONNECTED)
        this.scheduleReconnect()
        callback?.onClosed(this@WebSocketManager, code, reason)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        logger.log("onClosing: code = $code, reason = $reason")
        callback?.onClosing(this@WebSocketManager, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logger.logError("onFailure", t)

        // The state is not reset here; scheduleReconnect overwrites it, so connect is allowed
        // again when connectTask runs.
        this.scheduleReconnect()
        callback?.onFailure(this@WebSocketManager, t, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {

        logger.log("onMessage: ${Thread.currentThread().name}")
        // The raw text goes to the callback first, then dispatchMessage parses it, both on the
        // thread OkHttp calls this on.
        callback?.onMessageReceived(this@WebSocketManager, text, dataParser)

        dispatchMessage(text)

    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {

        logger.log("onMessage: $bytes")
        callback?.onBinaryMessage(this@WebSocketManager, bytes)

    }

    override fun onOpen(webSocket: WebSocket, response: Response) {

        // The socket is stored only here, so getSocket is null until the first open and keeps the
        // last socket afterwards.
        this@WebSocketManager.socket = webSocket
        setState(STATE_CONNECTED)
        // Removes any connectTask still pending and resets the attempt count.
        this.cancelReconnect()

        token?.let {
            // Without a token, nothing is sent and no heartbeat starts.
            runOnMain { sendAuthMessage(it) }
        }

        callback?.onOpen(this@WebSocketManager, response)

    }

    // Runs the runnable inline when already on the main thread, and posts it otherwise.
    fun runOnMain(runnable: Runnable) {
        if (mainHandler.isMainThread())
            runnable.run()
        else
            mainHandler.post(runnable)

    }
    // onSend and onSent fire even when serialization gives null, in which case sent is false.
    fun sendMessage(instance: Any): Boolean {

        val text = dataParser.serialize(instance)

        callback?.onSend(this@WebSocketManager, text)

        val sent = text?.let { sendRaw(it) } ?: false

        callback?.onSent(this@WebSocketManager, text, sent)

        return sent
    }

    @Synchronized
    fun getState(): Int {
        return state
    }

    fun getSocket(): WebSocket? {
        return socket
    }

    @Synchronized
    fun isConnected(): Boolean {
        return getState() == STATE_CONNECTED
    }

    @Synchronized
    fun setState(state: Int) {
        this.state = state
    }

    // The same Runnable instance is reused, so mainHandler.remove can find and cancel a pending
    // post.
    private val connectTask = Runnable { onConnectReady() }

    companion object {

        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_AUTHENTICATED = 2
        const val STATE_RECONNECTING = 3

        /**
         * These are standard WebSocket close codes: 1000 is a normal closure and 1001 is going
         * away.
         */
        const val ABNORMAL_CLOSE = 1001
        const val NORMAL_CLOSE = 1000
    }
}
