/*
 * Finishes presenter setup by running setupListeners on a VelleDexPresenter that has already been
 * constructed.
 */
package evrelor;

import di.inject.MembersInjector;

public final class VelleDexInjector implements MembersInjector<VelleDexPresenter>{


    public static void inject(VelleDexPresenter t) {
        t.setupListeners();
    }
}
