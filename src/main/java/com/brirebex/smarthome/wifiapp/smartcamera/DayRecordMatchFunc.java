/*
 * Wraps YsPlayCallbackActivity.matchesDay as an RxJava Func1 with the day fixed at creation, so
 * each EzDayRecordFile passed to call is tested against that one day.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Func1;

final class DayRecordMatchFunc implements Func1 {

  private final Long day;

  private DayRecordMatchFunc(Long day) {
    this.day = day;
  }

  public static Func1 create(Long day) {
    return new DayRecordMatchFunc(day);
  }

  @Override
  public Object call(Object recordFile) {
    return YsPlayCallbackActivity.matchesDay(day, (EzDayRecordFile) recordFile);
  }
}
