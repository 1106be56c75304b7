package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import app.music.VelleDexPresenter;

public final class TodoActivity_MembersInjector implements kf.b_2<TodoActivity> {

  /**
   * Assigns the field directly with no null check; this runs during onCreate.
   */
  public static void injectPresenter(TodoActivity instance, VelleDexPresenter presenter) {
    instance.presenter = presenter;
  }
}
