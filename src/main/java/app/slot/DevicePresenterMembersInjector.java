package app.slot;

import di.injector.Injector;

/** Member injection for {@link SlotPowerCountPresenter}: sets up its listeners. */
public final class DevicePresenterMembersInjector
    implements Injector<SlotPowerCountPresenter> {

  /**
   * Run after create, because the factory never sets up the listeners.
   */
  public static void injectMembers(SlotPowerCountPresenter instance) {
    instance.setupListeners();
  }
}
