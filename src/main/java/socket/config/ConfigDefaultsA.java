/*
 * Holds one shared instance, and the private constructor blocks any other.
 */
package socket.config;

public final class ConfigDefaultsA {

    public static final ConfigDefaultsA INSTANCE = new ConfigDefaultsA();

    private ConfigDefaultsA() {
    }
}
