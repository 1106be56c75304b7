/*
 * Runs setupListeners on a VelleDexPresenter after the factory has built it.
 */
package app.manipulator;

import di.inject.InstanceInjector;

public final class VelleDexPresenterMembersInjector implements InstanceInjector<VelleDexPresenter> {

  public static void injectMembers(VelleDexPresenter instance) {
    instance.setupListeners();
  }
}
