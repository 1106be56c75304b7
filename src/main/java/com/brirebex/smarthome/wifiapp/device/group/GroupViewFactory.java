/*
 * Returns the module's group view for presenter creation, throwing NullPointerException with a
 * message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import app.group.GroupView;

import provider.Factory;
import dagger.internal.Preconditions;

public final class GroupViewFactory implements Factory<GroupView> {
  public static GroupView provideView(GroupModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
