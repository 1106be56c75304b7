/*
 * Binds a fixed position to IrcDevPresenter.onDeleteResults, so each emitted List arrives with the
 * position chosen when the action was created.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class PresenterIndexedListAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final int position;

  private PresenterIndexedListAction(IrcDevPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Action1 create(IrcDevPresenter presenter, int position) {
    return new PresenterIndexedListAction(presenter, position);
  }

  @Override
  public void call(Object o) {
    // The position comes first, then the list; the position is not checked against the list here.
    presenter.onDeleteResults(position, (List) o);
  }
}
