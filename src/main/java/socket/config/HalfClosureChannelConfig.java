package socket.config;

import channel.ChannelConfig;

/**
 * Channel configuration that also reports whether half-closure is allowed.
 */
public interface HalfClosureChannelConfig extends ChannelConfig {

    boolean isAllowHalfClosure();
}
