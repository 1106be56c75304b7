/*
 * Adapts Android's date-picker callback to the captured SceneTimeCondSelctActivity, passing the
 * picker, year, month and day straight to its onDateSet.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SceneTimeCondDateSetListener implements DatePickerDialog.OnDateSetListener {
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondDateSetListener(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static DatePickerDialog.OnDateSetListener create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondDateSetListener(sceneTimeCondSelctActivity);
   }

   @Override
   public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
      // The values pass through unchanged; DatePickerDialog reports the month zero-based, so
      // January arrives as 0.
      this.activity.onDateSet(picker, year, month, dayOfMonth);
   }
}
