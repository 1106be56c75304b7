/*
 * Adapts a CurtainPresenter into an RxJava Action1 error callback, so a failed subscription is
 * routed to the presenter's open error handler with the throwable unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Action1;

/**
 * Forwards an error to CurtainPresenter#onOpenError.
 */
final class ControlErrorHandler implements Action1<Throwable> {
  private final CurtainPresenter presenter;

  private ControlErrorHandler(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Each call wraps the given presenter in a new handler; nothing is cached.
   */
  public static Action1<Throwable> create(CurtainPresenter presenter) {
    return new ControlErrorHandler(presenter);
  }

  @Override
  public void call(Throwable throwable) {
    presenter.onOpenError(throwable);
  }
}
