/*
 * Holds one shared instance, and the private constructor blocks any other.
 */
package socket.config;

public final class ConfigDefaultsB {

    public static final ConfigDefaultsB INSTANCE = new ConfigDefaultsB();

    private ConfigDefaultsB() {
    }
}
