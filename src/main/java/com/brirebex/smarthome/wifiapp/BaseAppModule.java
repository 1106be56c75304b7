/*
 * Holds the Application and a session type number; getSession asks SessionManager for that type on
 * every call, which replaces the shared instance when its type differs.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

/**
 * 用于提供当前App全局共用变量的组件
 */
public class BaseAppModule {
  private final Application application;
  private final int type;

  public BaseAppModule(Application application, int type) {
    this.application = application;
    this.type = type;
  }

  public Application getApplication() {
    return application;
  }

  public UserSession getSession() {
    return SessionManager.getInstanceForType(type);
  }
}
