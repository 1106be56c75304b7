/*
 * Forwards each String from an Rx stream to onStringCallback on the MeldaDorStudyActivity held
 * since creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class StringCallbackAction implements Action1<String> {
  /**
   * Held strongly, so the activity stays reachable for as long as this action is.
   */
  private final MeldaDorStudyActivity activity;

  private StringCallbackAction(MeldaDorStudyActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MeldaDorStudyActivity activity) {
    return new StringCallbackAction(activity);
  }

  @Override
  public void call(String p1) {
    activity.onStringCallback(p1);
  }
}
