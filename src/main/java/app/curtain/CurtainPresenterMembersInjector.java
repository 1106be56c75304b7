/*
 * Runs setupListeners on an already built CurtainPresenter, finishing its setup after
 * construction.
 */
package app.curtain;

import di.inject.InstanceInjector;

public final class CurtainPresenterMembersInjector implements InstanceInjector<CurtainPresenter> {

  public static void injectMembers(CurtainPresenter instance) {
    instance.setupListeners();
  }
}
