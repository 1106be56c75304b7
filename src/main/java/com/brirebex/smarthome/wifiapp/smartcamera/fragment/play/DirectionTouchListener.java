/*
 * Forwards every touch event on a view to the owning VideoPreviewFragment's onDirectionTouch and
 * returns its result, so the fragment chooses both the PTZ action and whether the event is
 * consumed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.view.MotionEvent;
import android.view.View;

final class DirectionTouchListener implements View.OnTouchListener {

  private final VideoPreviewFragment fragment;

  private DirectionTouchListener(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(VideoPreviewFragment fragment) {
    return new DirectionTouchListener(fragment);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return fragment.onDirectionTouch(view, event);
  }
}
