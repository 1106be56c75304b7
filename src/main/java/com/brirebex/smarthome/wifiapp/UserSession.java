/*
 * Contract for stored login state; LoginResponseSession (type 0), TabletSession (type 1) and the
 * SessionManager that forwards to one of them implement it.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

/**
 * 保存用户登陆信息
 */
public interface UserSession {

  int getLoginType();

  void clear();

  boolean isLoggedIn();

  String getToken();

  User getUser();

  String getLoginName();

  int getUserId();

  void setLoginResponse(LoginResponseEvent loginResponseEvent);

  void setUser(User user);
}
