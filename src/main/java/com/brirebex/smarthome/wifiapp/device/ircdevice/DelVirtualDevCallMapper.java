/*
 * Turns each emitted DelVirtualDevRequest into the result of IrcDevPresenter.deleteDevice. This
 * lets an Rx chain replace a request with the delete call it triggers.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;

import rx.functions.Func1;

final class DelVirtualDevCallMapper implements Func1 {
  private final IrcDevPresenter presenter;

  private DelVirtualDevCallMapper(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(IrcDevPresenter presenter) {
    return new DelVirtualDevCallMapper(presenter);
  }

  @Override
  public Object call(Object o) {
    return presenter.deleteDevice((DelVirtualDevRequest) o);
  }
}
