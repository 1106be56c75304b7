/*
 * Binds a MeldaDorStudyActivity and a target of type u at creation, then routes each emitted value
 * to onStudyResult with that target.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.support.v4.app.u;

import rx.functions.Action1;

final class StudyResultAction implements Action1<Object> {
  private final MeldaDorStudyActivity activity;

  private final u target;

  private StudyResultAction(MeldaDorStudyActivity activity, u target) {
    this.activity = activity;
    this.target = target;
  }

  public static Action1 create(MeldaDorStudyActivity activity, u target) {
    return new StudyResultAction(activity, target);
  }

  @Override
  public void call(Object p1) {
    // The target goes first and the emitted value second, passed without any cast.
    activity.onStudyResult(target, p1);
  }
}
