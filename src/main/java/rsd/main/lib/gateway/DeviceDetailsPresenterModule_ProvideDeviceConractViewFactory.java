/*
 * Supplies the view held by one fixed module. Each get() passes through provideInstance to
 * proxyProvideDeviceConractView, which wraps the module call in Preconditions.checkNotNull. A
 * module that holds a null view therefore throws NullPointerException with the fixed message
 * instead of returning null.
 */
package rsd.main.lib.gateway;

import di.provider.ScopedProvider;
import dagger.internal.Preconditions;

public final class DeviceDetailsPresenterModule_ProvideDeviceConractViewFactory implements ScopedProvider<DeviceDetailsContact.View> {
  private final DeviceDetailsPresenterModule module;

  public DeviceDetailsPresenterModule_ProvideDeviceConractViewFactory(DeviceDetailsPresenterModule module) {
    this.module = module;
  }

  public static DeviceDetailsContact.View proxyProvideDeviceConractView(DeviceDetailsPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceConractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceDetailsContact.View get() {
    return provideInstance(module);
  }

  /**
   * Static constructor wrapper; the module given here is the one every later get() reads.
   */
  public static DeviceDetailsPresenterModule_ProvideDeviceConractViewFactory create(DeviceDetailsPresenterModule module) {
    return new DeviceDetailsPresenterModule_ProvideDeviceConractViewFactory(module);
  }

  public static DeviceDetailsContact.View provideInstance(DeviceDetailsPresenterModule module) {
    return proxyProvideDeviceConractView(module);
  }
}
