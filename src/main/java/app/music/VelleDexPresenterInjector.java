/*
 * Completes a VelleDexPresenter after construction by running its setupListeners, which includes
 * the superclass's listener setup.
 */
package app.music;

import di.injector.InstanceInjector;

public final class VelleDexPresenterInjector implements InstanceInjector<VelleDexPresenter> {
    public static void injectMembers(VelleDexPresenter instance) {
        instance.setupListeners();
    }
}
