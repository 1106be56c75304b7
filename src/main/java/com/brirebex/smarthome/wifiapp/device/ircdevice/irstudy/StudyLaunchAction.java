/*
 * Instances come only from create, because the constructor is private. Each call reuses the same
 * captured values, so one instance can fill many Intents identically.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Adapts MeldaDorStudyActivity.fillStudyIntent to Action1 with all values fixed at create time.
 * The argument must be an Intent, or call throws ClassCastException.
 */
final class StudyLaunchAction implements Action1 {
  private final int mode;

  private final boolean flag;

  private final String uuid;

  private final String keyName;

  /**
   * Copied as is; no unit or range is checked here.
   */
  private final long delay;

  private final boolean enabled;

  /**
   * Only passed on to fillStudyIntent; this class never invokes it itself.
   */
  private final Action1 callback;

  private StudyLaunchAction(int mode, boolean flag, String uuid, String keyName, long delay,
      boolean enabled, Action1 callback) {
    this.mode = mode;
    this.flag = flag;
    this.uuid = uuid;
    this.keyName = keyName;
    this.delay = delay;
    this.enabled = enabled;
    this.callback = callback;
  }

  public static Action1 create(int mode, boolean flag, String uuid, String keyName, long delay,
      boolean enabled, Action1 callback) {
    return new StudyLaunchAction(mode, flag, uuid, keyName, delay, enabled, callback);
  }

  @Override
  public void call(Object p1) {
    // The argument order must match fillStudyIntent's parameter list exactly, with the Intent
    // last.
    MeldaDorStudyActivity.fillStudyIntent(mode, flag, uuid, keyName, delay, enabled, callback, (Intent) p1);
  }
}
