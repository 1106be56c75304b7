/*
 * Completes a newly built SwitchS4Presenter in two ordered steps. The StreamsLogPresenter
 * superclass injector runs first, and only then is setupListeners called, so listeners are
 * registered after the inherited members are in place.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SwitchS4MembersInjector implements MembersInjector<SwitchS4Presenter> {
  private final MembersInjector<StreamsLogPresenter> superInjector;

  public SwitchS4MembersInjector(MembersInjector<StreamsLogPresenter> superInjector) {
    assert superInjector != null;
    this.superInjector = superInjector;
  }

  @Override
  public void injectMembers(SwitchS4Presenter instance) {  
    // A null presenter fails at once and never reaches the superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SwitchS4Presenter> create(MembersInjector<StreamsLogPresenter> superInjector) {  
    return new SwitchS4MembersInjector(superInjector);
  }
}
