/*
 * Member injector for VirtualDeviceKeyPresenter. It wraps a provider of IrcDevPresenter, and each
 * injectMembers call stores the provider's result in the instance's deviceApi field.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<VirtualDeviceKeyPresenter> {
  private final Provider<IrcDevPresenter> deviceProvider;

  public PresenterMembersInjector(
      Provider<IrcDevPresenter> deviceProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
  }

  public static MembersInjector<VirtualDeviceKeyPresenter> create(
      Provider<IrcDevPresenter> deviceProvider) {  
      return new PresenterMembersInjector(deviceProvider);
  }

  @Override
  public void injectMembers(VirtualDeviceKeyPresenter instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection; whether that returns the same object depends
    // on its binding.
    instance.deviceApi = deviceProvider.get();
  }

}
