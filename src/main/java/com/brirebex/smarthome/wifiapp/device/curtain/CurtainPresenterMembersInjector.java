/*
 * Completes a CurtainPresenter after it has been constructed. The parent injector first fills the
 * members declared by the DevicePresenter superclass, and only then are the presenter's listeners
 * registered.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

/**
 * Injects the members of the DevicePresenter superclass into a presenter,
 * then registers its listeners.
 */
public final class CurtainPresenterMembersInjector
    implements MembersInjector<CurtainPresenter> {

  private final MembersInjector<DevicePresenter> parentInjector;

  public CurtainPresenterMembersInjector(
      MembersInjector<DevicePresenter> parentInjector) {
    // The assert is checked only when assertions are enabled; otherwise a null injector is stored
    // and fails at the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
  }

  public static MembersInjector<CurtainPresenter> create(
      MembersInjector<DevicePresenter> parentInjector) {
    return new CurtainPresenterMembersInjector(parentInjector);
  }

  @Override
  public void injectMembers(CurtainPresenter instance) {
    // A null instance is rejected before any injection or listener registration happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);

    // This comes after the parent injection, so registerListeners runs with the superclass members
    // already set.
    instance.registerListeners();
  }
}
