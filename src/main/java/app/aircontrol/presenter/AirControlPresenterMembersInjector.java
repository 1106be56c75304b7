/*
 * Runs the presenter's setupListeners hook on an instance that already exists.
 */
package app.aircontrol.presenter;

import inject.MembersInjector;

public final class AirControlPresenterMembersInjector implements MembersInjector<AirControlPresenter> {
  public static void injectSetupListeners(AirControlPresenter instance) {
    instance.setupListeners();
  }
}
