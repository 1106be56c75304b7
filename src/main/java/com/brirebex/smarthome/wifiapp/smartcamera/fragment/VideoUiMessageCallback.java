/*
 * Handler.Callback that delegates to the owner's handleMessage and returns its result; a true
 * return marks the message handled, so Handler.handleMessage is not called.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.os.Handler;
import android.os.Message;

final class VideoUiMessageCallback implements Handler.Callback {
  private final BaseVideoUiFragment owner;

  private VideoUiMessageCallback(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static Handler.Callback create(BaseVideoUiFragment owner) {
    return new VideoUiMessageCallback(owner);
  }

  @Override public boolean handleMessage(Message message) {
    return owner.handleMessage(message);
  }
}
