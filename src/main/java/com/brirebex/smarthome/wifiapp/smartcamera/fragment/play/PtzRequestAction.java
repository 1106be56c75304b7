/*
 * Captures four ints when created and, when the RxJava no-argument action runs, forwards them in
 * the same order to onPtzRequest on the stored SimplePlayFragment$1.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Action0;

final class PtzRequestAction implements Action0 {
  private final SimplePlayFragment$1 owner;

  /**
   * All four values are fixed in final fields at creation, so a queued action always sends what
   * was passed to create.
   */
  private final int value1;

  private final int value2;

  private final int value3;

  private final int value4;

  private PtzRequestAction(SimplePlayFragment$1 owner, int value1, int value2, int value3,
      int value4) {
    this.owner = owner;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  public static Action0 create(SimplePlayFragment$1 owner, int value1, int value2, int value3,
      int value4) {
    return new PtzRequestAction(owner, value1, value2, value3, value4);
  }

  @Override
  public void call() {
    owner.onPtzRequest(value1, value2, value3, value4);
  }
}
