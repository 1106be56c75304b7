/*
 * Provides UpdatePresenter instances for dependency injection, pulling a SceneService and an
 * UpdateContract.View2 from two providers.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.api.service.SceneService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<UpdatePresenter> {

  private final Provider<SceneService> apiProvider;

  private final Provider<UpdateContract.View2> viewProvider;

  public PresenterFactory(
      Provider<SceneService> apiProvider,
      Provider<UpdateContract.View2> viewProvider) {
    // assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // later, in get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<UpdatePresenter> create(
      Provider<SceneService> apiProvider,
      Provider<UpdateContract.View2> viewProvider) {
    return new PresenterFactory(apiProvider, viewProvider);
  }

  /**
   * Nothing is cached: each get builds a new presenter and queries both providers again.
   */
  @Override
  public UpdatePresenter get() {
    return new UpdatePresenter(apiProvider.get(), viewProvider.get());
  }
}
