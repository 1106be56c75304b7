/*
 * Forwards each emitted value, uncast, to IrcDevPresenter.onKeyDataResponse, together with the
 * GetVirDevKeyDataListRequest stored at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;

import rx.functions.Action1;

final class GetVirDevKeyDataListAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final GetVirDevKeyDataListRequest request;

  private GetVirDevKeyDataListAction(IrcDevPresenter presenter,
      GetVirDevKeyDataListRequest request) {
    this.presenter = presenter;
    this.request = request;
  }

  public static Action1 create(IrcDevPresenter presenter,
      GetVirDevKeyDataListRequest request) {
    return new GetVirDevKeyDataListAction(presenter, request);
  }

  @Override
  public void call(Object o) {
    // Unlike the sibling actions, no cast happens here; onKeyDataResponse receives the raw
    // emission as Object.
    presenter.onKeyDataResponse(request, o);
  }
}
