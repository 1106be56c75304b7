package app.slot;

import di.injector.Injector;

/** Member injection for {@link TYSlotPowerCountPresenter}: sets up its listeners. */
public final class TYSlotPowerCountPresenterMembersInjector
    implements Injector<TYSlotPowerCountPresenter> {

  /**
   * Run after create; the constructor does not set up listeners.
   */
  public static void injectMembers(TYSlotPowerCountPresenter instance) {
    instance.setupListeners();
  }
}
