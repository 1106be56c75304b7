/*
 * Writes the given presenter straight into the activity's presenter field; the component calls it
 * during inject.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import app.group.GroupPresenter;

import injector.MembersInjector;

public final class GroupActivityMembersInjector implements MembersInjector<GroupActivity> {
  public static void injectPresenter(GroupActivity instance, GroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
