package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

/**
 * Injects deviceApi into VirtualDeviceKeyPresenter.
 */
public final class PresenterMembersInjector implements a.a_2<VirtualDeviceKeyPresenter> {
  private final b.a.a_2<IrcDevPresenter> deviceProvider;

  public PresenterMembersInjector(
      b.a.a_2<IrcDevPresenter> deviceProvider) {  
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
  }

  public static a.a_2<VirtualDeviceKeyPresenter> create(
      b.a.a_2<IrcDevPresenter> deviceProvider) {  
      return new PresenterMembersInjector(deviceProvider);
  }

  @Override
  public void a(VirtualDeviceKeyPresenter instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This must run before IrStudyTemplate.setPresenter, which copies deviceApi when it is called.
    instance.deviceApi = deviceProvider.b();
  }

}
