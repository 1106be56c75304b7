/*
 * Supplies the view held by a SyncNamePresenterModule through the Factory interface, and fails
 * rather than return null. get, provideInstance and proxyProvideLoginContractView all end in the
 * module's provideLoginContractView call.
 */
package rsd.main.lib.gateway.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncNamePresenterModule_ProvideLoginContractViewFactory implements Factory<SyncNameContract.View> {
  private final SyncNamePresenterModule module;

  public SyncNamePresenterModule_ProvideLoginContractViewFactory(SyncNamePresenterModule module) {
    this.module = module;
  }

  public static SyncNameContract.View proxyProvideLoginContractView(
      SyncNamePresenterModule instance) {
    // checkNotNull throws with this message when the module holds a null view.
    return Preconditions.checkNotNull(instance.provideLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncNameContract.View get() {
    return provideInstance(module);
  }

  public static SyncNamePresenterModule_ProvideLoginContractViewFactory create(
      SyncNamePresenterModule module) {
    return new SyncNamePresenterModule_ProvideLoginContractViewFactory(module);
  }

  public static SyncNameContract.View provideInstance(SyncNamePresenterModule module) {
    return proxyProvideLoginContractView(module);
  }
}
