/*
 * Supplies BrasaTiaManager instances for Dagger by drawing an OkHttpClient from clientProvider and
 * passing it to the package-private constructor.
 */
package com.brirebex.smarthome.api.brasatia;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for BrasaTiaManager. Nothing here keeps the instance, so each get() builds a new
 * manager from clientProvider.
 */
public final class BrasaTiaManager_Factory implements Factory<BrasaTiaManager> {
  /**
   * Queried on each get(), so whether managers share one client depends on how this provider is
   * scoped.
   */
  private final Provider<OkHttpClient> clientProvider;

  public BrasaTiaManager_Factory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public BrasaTiaManager get() {
    return provideInstance(clientProvider);
  }

  /**
   * Static entry that wires a factory to the client provider.
   */
  public static BrasaTiaManager_Factory create(Provider<OkHttpClient> clientProvider) {
    return new BrasaTiaManager_Factory(clientProvider);
  }

  /**
   * Builds a manager from a client already in hand, skipping the provider.
   */
  public static BrasaTiaManager newBrasaTiaManager(OkHttpClient client) {
    return new BrasaTiaManager(client);
  }

  public static BrasaTiaManager provideInstance(Provider<OkHttpClient> clientProvider) {
    return new BrasaTiaManager(clientProvider.get());
  }
}
