package com.brirebex.smarthome.wifiapp.device.manipulator;

import manipulator.MusicPadPresenter;

@SuppressWarnings("all")
public final class ManipulatorMembersInjector implements kf.b_2<ManipulatorActivity> {
  /**
   * Plain field assignment; any presenter already in the field is replaced.
   */
  public static void injectController(ManipulatorActivity activity, MusicPadPresenter commandSender) {
    activity.commandSender = commandSender;
  }
}
