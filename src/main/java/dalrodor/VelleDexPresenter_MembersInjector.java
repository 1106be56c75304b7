/*
 * Runs setupListeners on a VelleDexPresenter that VelleDexPresenter_Factory.create has already
 * built.
 */
package dalrodor;

import di.MembersInjector;

public final class VelleDexPresenter_MembersInjector implements MembersInjector<VelleDexPresenter> {

    public static void injectSetupListeners(VelleDexPresenter instance) {
        instance.setupListeners();
    }
}
