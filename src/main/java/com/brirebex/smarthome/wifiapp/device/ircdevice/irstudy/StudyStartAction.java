/*
 * Zero-argument action that calls startStudy on the held MeldaDorStudyActivity with a uuid fixed
 * at creation, so every run uses the same uuid.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action0;

final class StudyStartAction implements Action0 {
  private final MeldaDorStudyActivity activity;

  private final String uuid;

  private StudyStartAction(MeldaDorStudyActivity activity, String uuid) {
    this.activity = activity;
    this.uuid = uuid;
  }

  public static Action0 create(MeldaDorStudyActivity activity, String uuid) {
    return new StudyStartAction(activity, uuid);
  }

  @Override
  public void call() {
    activity.startStudy(uuid);
  }
}
