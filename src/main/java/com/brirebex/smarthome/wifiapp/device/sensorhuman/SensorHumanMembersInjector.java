/*
 * Completes a newly built SensorHumanPresenter in two ordered steps. The StreamsLogPresenter
 * superclass injector runs first, and only then is setupListeners called, so listeners are
 * registered after the inherited members are in place.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SensorHumanMembersInjector implements MembersInjector<SensorHumanPresenter> {
  private final MembersInjector<StreamsLogPresenter> superInjector;

  public SensorHumanMembersInjector(MembersInjector<StreamsLogPresenter> superInjector) {
    assert superInjector != null;
    this.superInjector = superInjector;
  }

  @Override
  public void injectMembers(SensorHumanPresenter instance) {  
    // A null presenter fails at once and never reaches the superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SensorHumanPresenter> create(MembersInjector<StreamsLogPresenter> superInjector) {  
    return new SensorHumanMembersInjector(superInjector);
  }
}
