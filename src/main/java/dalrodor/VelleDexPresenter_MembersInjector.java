package dalrodor;

import injection.ObjectInjector;

public final class VelleDexPresenter_MembersInjector implements ObjectInjector<VelleDexPresenter> {

    /**
     * Runs setupListeners on an already built presenter.
     */
    public static void injectSetupListeners(VelleDexPresenter instance) {
        instance.setupListeners();
    }
}
