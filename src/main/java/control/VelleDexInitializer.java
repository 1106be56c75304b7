/*
 * Finishes presenter setup by calling setupListeners on a VelleDexPresenter that has already been
 * built, since its constructor does not make that call.
 */
package control;

import di.MembersInjector;

public final class VelleDexInitializer implements MembersInjector<VelleDexPresenter> {
    public static void initialize(VelleDexPresenter instance) {
        instance.setupListeners();
    }
}
