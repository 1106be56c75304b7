package socket.config;

import channel.ChannelFuture;
import channel.DuplexChannel;

/**
 * Duplex channel that can shut down its output side and returns a future.
 */
public interface ShutdownOutputChannel extends DuplexChannel {

    ChannelFuture shutdownOutput();

}
