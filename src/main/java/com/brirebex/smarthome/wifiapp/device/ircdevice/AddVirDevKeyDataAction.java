/*
 * Adapts a one-argument Rx callback to IrcDevPresenter.onAddKeyResponse. It carries the caller's
 * Action2 callback and the AddVirDevKeyDataRequest, so the response handler also gets the request
 * that produced the response.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;

import rx.functions.Action1;
import rx.functions.Action2;

final class AddVirDevKeyDataAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final Action2 callback;
  private final AddVirDevKeyDataRequest request;

  private AddVirDevKeyDataAction(IrcDevPresenter presenter, Action2 callback,
      AddVirDevKeyDataRequest request) {
    this.presenter = presenter;
    this.callback = callback;
    this.request = request;
  }

  public static Action1 create(IrcDevPresenter presenter, Action2 callback,
      AddVirDevKeyDataRequest request) {
    return new AddVirDevKeyDataAction(presenter, callback, request);
  }

  @Override
  public void call(Object o) {
    // The emitted value must be an AddVirDevKeyDataResponse, or the cast throws
    // ClassCastException. Arguments go in the order callback, request, response.
    presenter.onAddKeyResponse(callback, request, (AddVirDevKeyDataResponse) o);
  }
}
