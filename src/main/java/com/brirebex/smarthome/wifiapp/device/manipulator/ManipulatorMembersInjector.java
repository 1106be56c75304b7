/*
 * Assigns the given presenter to the activity's package-visible commandSender field, with no null
 * check of its own.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import app.manipulator.VelleDexPresenter;

@SuppressWarnings("all")
public final class ManipulatorMembersInjector implements kf.b_2<ManipulatorActivity> {
  public static void injectController(ManipulatorActivity activity, VelleDexPresenter commandSender) {
    activity.commandSender = commandSender;
  }
}
