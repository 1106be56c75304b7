/*
 * Routes touch events from a view to the fragment's onDirectionTouch.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.view.MotionEvent;
import android.view.View;

final class PresenterTouchListener implements View.OnTouchListener {
  private final CameraPlayFragment presenter;

  private PresenterTouchListener(CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static View.OnTouchListener create(CameraPlayFragment presenter) {
    return new PresenterTouchListener(presenter);
  }

  /**
   * The fragment's answer goes back to Android: returning true consumes the event, while false
   * lets it propagate to other handlers.
   */
  @Override public boolean onTouch(View p1, MotionEvent p2) {
    return presenter.onDirectionTouch(p1, p2);
  }
}
