/*
 * Adapts UpdatePresenter.onVersionResponse to an RxJava Action1, so each version response from the
 * subscription in checkVersion reaches the presenter.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

import rx.functions.Action1;

final class VersionResponseAction implements Action1<CheckAppVersionResponse> {
  private final UpdatePresenter presenter;

  private VersionResponseAction(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<CheckAppVersionResponse> create(UpdatePresenter presenter) {
    return new VersionResponseAction(presenter);
  }

  /**
   * The presenter stays referenced for as long as the subscription keeps this action.
   */
  @Override
  public void call(CheckAppVersionResponse response) {
    presenter.onVersionResponse(response);
  }
}
