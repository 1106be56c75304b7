/*
 * Rx consumer that casts each emitted item to Long and passes it to the owning fragment's
 * updateHoverPosition.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import rx.functions.Action1;

final class VideoUiLongConsumer implements Action1 {
  private final BaseVideoUiFragment owner;

  private VideoUiLongConsumer(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static Action1 create(BaseVideoUiFragment owner) {
    return new VideoUiLongConsumer(owner);
  }

  @Override public void call(Object o) {
    owner.updateHoverPosition((Long) o);
  }
}
