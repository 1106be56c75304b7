/*
 * Forwards the end-date choice from a DatePickerDialog to the fragment. The picker, year, month
 * and day pass through unchanged; as in Android's listener, the month counts from zero.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PickerDateSetListenerTwo implements DatePickerDialog.OnDateSetListener {
  private final DoubleDateTimePicketFragment fragment;

  private PickerDateSetListenerTwo(DoubleDateTimePicketFragment fragment) {
    this.fragment = fragment;
  }

  public static DatePickerDialog.OnDateSetListener create(DoubleDateTimePicketFragment fragment) {
    return new PickerDateSetListenerTwo(fragment);
  }

  @Override
  public void onDateSet(DatePicker p1, int p2, int p3, int p4) {
    // The arguments are, in order, the picker, year, zero-based month and day of month.
    fragment.onEndDateSet(p1, p2, p3, p4);
  }
}
