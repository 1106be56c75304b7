/*
 * Dagger members injector for MySceneFragment. injectMembers rejects a null fragment, runs the
 * injector for the fragment's supertype and then sets sceneController from the provider. Each call
 * asks the provider for a presenter.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the scene presenter of MySceneFragment after its base members.
 */
public final class MySceneFragment_MembersInjector implements MembersInjector<MySceneFragment> {
  private final MembersInjector<? super MySceneFragment> baseInjector;
  private final Provider<SceneEditPresenter> sceneProvider;

  public MySceneFragment_MembersInjector(MembersInjector<? super MySceneFragment> baseInjector, Provider<SceneEditPresenter> sceneProvider) {
    this.baseInjector = baseInjector;
    this.sceneProvider = sceneProvider;
  }

  public static MembersInjector<MySceneFragment> create(MembersInjector<? super MySceneFragment> baseInjector, Provider<SceneEditPresenter> sceneProvider) {
    return new MySceneFragment_MembersInjector(baseInjector, sceneProvider);
  }

  @Override
  public void injectMembers(MySceneFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so whatever the supertype sets is already in place when the
    // presenter is assigned.
    baseInjector.injectMembers(instance);
    instance.sceneController = sceneProvider.get();
  }
}
