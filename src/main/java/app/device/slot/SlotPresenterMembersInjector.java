/*
 * Runs setupListeners on a SlotPresenter that has already been built, after construction rather
 * than inside it.
 */
package app.device.slot;

import inject.MembersInjector;

public final class SlotPresenterMembersInjector implements MembersInjector<SlotPresenter> {
  public static void injectSetupListeners(SlotPresenter instance) {
    instance.setupListeners();
  }
}
