/*
 * Declares one method that injects into a SyncDeviceNameActivity.
 */
package rsd.main.lib.gateway.sync;

public interface SyncNameComponent {

    void inject(SyncDeviceNameActivity activity);
}
