/*
 * Passes an emitted AddVirtualDevResponse to IrcDevPresenter.onAddDeviceResponse, together with
 * the request that was sent and the Action1 given at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;

import rx.functions.Action1;

final class AddVirtualDevAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final AddVirtualDevRequest request;
  private final Action1 callback;

  private AddVirtualDevAction(IrcDevPresenter presenter, AddVirtualDevRequest request,
      Action1 callback) {
    this.presenter = presenter;
    this.request = request;
    this.callback = callback;
  }

  public static Action1 create(IrcDevPresenter presenter, AddVirtualDevRequest request,
      Action1 callback) {
    return new AddVirtualDevAction(presenter, request, callback);
  }

  @Override
  public void call(Object o) {
    // The argument order differs from the key-data action: request first, then callback, then the
    // response cast from the emitted object.
    presenter.onAddDeviceResponse(request, callback, (AddVirtualDevResponse) o);
  }
}
