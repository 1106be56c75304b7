/*
 * A Dagger members injector for VelleDexSceneConfFragment. injectMembers first runs the
 * BaseSceneActionFragment injector so inherited fields are filled, then sets presenter from the
 * provider. Each call asks the provider again, so whether fragments share a presenter depends on
 * that provider's scope. A null instance throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexPresenter;

public final class VelleDexSceneConfFragment_MembersInjector
    implements MembersInjector<VelleDexSceneConfFragment> {
  private final MembersInjector<BaseSceneActionFragment> superInjector;
  private final Provider<VelleDexPresenter> presenterProvider;

  public VelleDexSceneConfFragment_MembersInjector(
      MembersInjector<BaseSceneActionFragment> superInjector,
      Provider<VelleDexPresenter> presenterProvider) {
    // These asserts check for null arguments only when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VelleDexSceneConfFragment> create(
      MembersInjector<BaseSceneActionFragment> superInjector,
      Provider<VelleDexPresenter> presenterProvider) {
    return new VelleDexSceneConfFragment_MembersInjector(superInjector, presenterProvider);
  }

  @Override
  public void injectMembers(VelleDexSceneConfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own presenter field.
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
