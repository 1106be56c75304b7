package control;

import injector.MemberInitializer;

public final class VelleDexInitializer implements MemberInitializer<VelleDexPresenter> {
    /**
     * Sets up listeners on a presenter that is already built.
     */
    public static void initialize(VelleDexPresenter instance) {
        instance.setupListeners();
    }
}
