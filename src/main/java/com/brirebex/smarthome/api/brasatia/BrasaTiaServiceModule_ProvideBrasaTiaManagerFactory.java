/*
 * Adapts the module's provideBrasaTiaManager to Dagger's Factory interface. get() goes through
 * provideInstance, which asks clientProvider for a client. It then goes through
 * proxyProvideBrasaTiaManager, which calls the module method and rejects a null result.
 */
package com.brirebex.smarthome.api.brasatia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for the module's provideBrasaTiaManager. Every get() yields a new manager, and
 * through clientProvider possibly a new client.
 */
public final class BrasaTiaServiceModule_ProvideBrasaTiaManagerFactory implements Factory<BrasaTiaManager> {
  /**
   * Fixed at construction; its provideBrasaTiaManager builds each manager.
   */
  private final BrasaTiaServiceModule module;
  private final Provider<OkHttpClient> clientProvider;

  public BrasaTiaServiceModule_ProvideBrasaTiaManagerFactory(
      BrasaTiaServiceModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static BrasaTiaManager proxyProvideBrasaTiaManager(BrasaTiaServiceModule instance,
      OkHttpClient client) {
    // Dagger's checkNotNull throws a NullPointerException carrying this message when the module
    // returns null, so get() never yields null.
    return Preconditions.checkNotNull(
            instance.provideBrasaTiaManager(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrasaTiaManager get() {
    return provideInstance(module, clientProvider);
  }

  /**
   * Static entry that pairs the module with the client provider.
   */
  public static BrasaTiaServiceModule_ProvideBrasaTiaManagerFactory create(BrasaTiaServiceModule module,
      Provider<OkHttpClient> clientProvider) {
    return new BrasaTiaServiceModule_ProvideBrasaTiaManagerFactory(module, clientProvider);
  }

  public static BrasaTiaManager provideInstance(BrasaTiaServiceModule module,
                                                 Provider<OkHttpClient> clientProvider) {
    return proxyProvideBrasaTiaManager(module, clientProvider.get());
  }
}
