/*
 * Finishes a VelleDexPresenter after construction by calling its setupListeners.
 */
package velledex;

import di.injector.InstanceInjector;

public final class VelleDexPresenterMembersInjector implements InstanceInjector<VelleDexPresenter> {

  public static void injectMembers(VelleDexPresenter instance) {
    instance.setupListeners();
  }
}
