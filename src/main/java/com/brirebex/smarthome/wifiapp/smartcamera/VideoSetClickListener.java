/*
 * Click listener bound to one VideoSetActivity that forwards the clicked view to its onBackClick;
 * create makes a new listener for each activity passed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

final class VideoSetClickListener implements View.OnClickListener {

  private final VideoSetActivity activity;

  private VideoSetClickListener(VideoSetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(VideoSetActivity activity) {
    return new VideoSetClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
