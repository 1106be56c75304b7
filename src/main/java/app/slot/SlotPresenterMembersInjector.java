package app.slot;

import di.injector.Injector;

/** Member injection for {@link SlotPresenter}: sets up its listeners. */
public final class SlotPresenterMembersInjector
    implements Injector<SlotPresenter> {

  /**
   * Run after create; the constructor does not set up listeners.
   */
  public static void injectMembers(SlotPresenter instance) {
    instance.setupListeners();
  }
}
