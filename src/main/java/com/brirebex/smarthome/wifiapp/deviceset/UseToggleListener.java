/*
 * Toggles a schedule item's enabled flag on click and updates its icon to match, working without
 * the activity, unlike the other listeners.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;
import android.widget.ImageView;

import com.brirebex.smarthome.device.timer.CronSchedule;
import com.brirebex.smarthome.wifiapp.R;

final class UseToggleListener implements View.OnClickListener {
  private final CronSchedule item;

  private final ImageView icon;

  private UseToggleListener(CronSchedule item, ImageView icon) {
  	   this.item = item;
  	   this.icon = icon;
  }

  public static View.OnClickListener create(CronSchedule item, ImageView icon) {
    return new UseToggleListener(item, icon);
  }

  @Override
  public void onClick(View view) {
    // Flip first so the icon below reads the new value: enabled true after the toggle shows the
    // open drawable, false the closed one.
    item.toggleEnabled();
    icon.setImageResource(item.enabled ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
  }
}
