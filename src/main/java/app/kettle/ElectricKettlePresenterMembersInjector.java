/*
 * Calls setupListeners on an existing presenter, which runs DevicePresenter's setup and then logs.
 */
package app.kettle;

public final class ElectricKettlePresenterMembersInjector implements kf.b_2<ElectricKettlePresenter> {
    public static void injectSetupListeners(ElectricKettlePresenter instance) {
        instance.setupListeners();
    }
}
