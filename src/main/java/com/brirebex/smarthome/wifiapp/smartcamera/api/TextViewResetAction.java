/*
 * An Action0 that holds one TextView and, when called, passes it to
 * PlaybackController.resetTextView. A new instance is made per call to of.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.widget.TextView;

import rx.functions.Action0;

final class TextViewResetAction implements Action0 {
  private final TextView view;

  private TextViewResetAction(TextView view) {
    this.view = view;
  }

  public static Action0 of(TextView view) {
    return new TextViewResetAction(view);
  }

  public void call() {
    PlaybackController.resetTextView(this.view);
  }
}
