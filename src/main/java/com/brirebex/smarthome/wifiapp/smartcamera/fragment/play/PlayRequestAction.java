/*
 * Wraps a call to onPlayRequest on the stored SimplePlayFragment$2 as an RxJava no-argument
 * action, so it can be scheduled and run later.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Action0;

final class PlayRequestAction implements Action0 {
  private final SimplePlayFragment$2 owner;

  private PlayRequestAction(SimplePlayFragment$2 owner) {
    this.owner = owner;
  }

  public static Action0 create(SimplePlayFragment$2 owner) {
    return new PlayRequestAction(owner);
  }

  @Override
  public void call() {
    owner.onPlayRequest();
  }
}
