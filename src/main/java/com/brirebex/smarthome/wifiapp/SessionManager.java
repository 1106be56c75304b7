/*
 * Process-wide UserSession that forwards every call to one delegate chosen at construction:
 * TabletSession for type 1, LoginResponseSession for any other type.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

/**
 * 单例，将所有调用转发给内部的 Session 实现
 */
public class SessionManager implements UserSession {

  public static SessionManager instance;

  private UserSession delegate;

  private SessionManager() {
    this(0);
  }

  private SessionManager(int type) {
    // 按类型选择 Session 实现，其他类型使用 LoginResponseSession
    switch (type) {
      case 1:
        delegate = new TabletSession();
        break;
      default:
        delegate = new LoginResponseSession();
    }
  }

  /**
   * Creates the default type-0 manager only if none exists; otherwise it returns the current
   * manager, whatever its type.
   */
  public static SessionManager getInstance() {
    if (instance == null) {
      instance = new SessionManager();
    }
    return instance;
  }

  /**
   * Rebuilds the manager whenever the current delegate reports a different type, which discards
   * the stored login. Example: with a type-0 manager, getInstanceForType(1) returns a new
   * TabletSession-backed manager, and a second call with 1 returns that same one. For type 2 the
   * delegate reports 0, so every call builds a new manager.
   */
  static SessionManager getInstanceForType(int type) {
    if (instance == null || instance.getLoginType() != type) {
      instance = new SessionManager(type);
    }
    return instance;
  }

  @Override
  public void setLoginResponse(LoginResponseEvent event) {
    delegate.setLoginResponse(event);
  }

  @Override
  public void setUser(User user) {
    delegate.setUser(user);
  }

  @Override
  public int getLoginType() {
    return delegate.getLoginType();
  }

  @Override public void clear() {
    delegate.clear();
  }

  @Override public boolean isLoggedIn() {
    return delegate.isLoggedIn();
  }

  @Override public String getToken() {
    return delegate.getToken();
  }

  @Override public User getUser() {
    return delegate.getUser();
  }

  @Override
  public String getLoginName() {
    return delegate.getLoginName();
  }

  @Override public int getUserId() {
    return delegate.getUserId();
  }


}
