/*
 * Routes touch events from any view it is set on to SimplePlayFragment.onDirectionTouch; the
 * boolean returned there decides whether the event counts as consumed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.view.MotionEvent;
import android.view.View;


final class SimplePlayTouchListener implements View.OnTouchListener {
  private final SimplePlayFragment owner;

  private SimplePlayTouchListener(SimplePlayFragment owner) {
    this.owner = owner;
  }

  public static View.OnTouchListener create(SimplePlayFragment owner) {
    return new SimplePlayTouchListener(owner);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return owner.onDirectionTouch(view, event);
  }
}
