/*
 * Injection contract whose inject call fills DeviceDetailsActivity's presenter field.
 */
package rsd.main.lib.gateway;

public interface DeviceDetailsComponent {
    void inject(DeviceDetailsActivity activity);
}
