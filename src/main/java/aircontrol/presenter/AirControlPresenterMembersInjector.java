/*
 * Runs setupListeners on an already constructed presenter through a static hook.
 */
package aircontrol.presenter;

import injector.MembersInjector;

public final class AirControlPresenterMembersInjector implements MembersInjector<AirControlPresenter> {

    public static void injectSetupListeners(AirControlPresenter instance) {
        instance.setupListeners();
    }
}
