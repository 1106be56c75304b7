package socket.config;

/**
 * Socket-level settings for a channel. The setters return the config itself so calls can be
 * chained, and SO_LINGER can only be read here.
 */
public interface SocketChannelConfig extends HalfClosureChannelConfig {

    SocketChannelConfig setConnectTimeoutMillis(int timeout);

    SocketChannelConfig setTcpNoDelay(boolean tcpNoDelay);

    int getSoLinger();

    SocketChannelConfig setKeepAlive(boolean keepAlive);

    SocketChannelConfig setAutoClose(boolean autoClose);
}
