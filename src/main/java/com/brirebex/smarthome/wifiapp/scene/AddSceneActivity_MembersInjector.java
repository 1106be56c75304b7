/*
 * Dagger members injector for AddSceneActivity. injectMembers first runs the BaseActivity injector
 * on the instance and then sets its sceneRepository field from the SceneEditPresenter provider.
 * The provider's get is called once per injection, and a null instance is rejected with
 * NullPointerException before anything is injected.
 */
package com.brirebex.smarthome.wifiapp.scene;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneEditPresenter;

public final class AddSceneActivity_MembersInjector implements MembersInjector<AddSceneActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<SceneEditPresenter> sceneProvider;

  public AddSceneActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<SceneEditPresenter> sceneProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert sceneProvider != null;
    this.sceneProvider = sceneProvider;
  }

  public static MembersInjector<AddSceneActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<SceneEditPresenter> sceneProvider) {  
      return new AddSceneActivity_MembersInjector(baseInjector, sceneProvider);
  }

  @Override
  public void injectMembers(AddSceneActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass field, so the BaseActivity part is injected
    // the same way as for any other BaseActivity.
    baseInjector.injectMembers(instance);
    instance.sceneRepository = sceneProvider.get();
  }

}
