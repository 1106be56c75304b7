/*
 * Holds one shared instance, and the private constructor blocks any other.
 */
package socket.config;

public final class ConfigDefaultsC {

    public static final ConfigDefaultsC INSTANCE = new ConfigDefaultsC();

    private ConfigDefaultsC() {
    }
}
