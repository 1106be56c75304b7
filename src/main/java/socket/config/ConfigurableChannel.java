/*
 * A channel that can shut down its output and also exposes its socket configuration.
 */
package socket.config;

public interface ConfigurableChannel extends ShutdownOutputChannel {

    SocketChannelConfig config();
}
