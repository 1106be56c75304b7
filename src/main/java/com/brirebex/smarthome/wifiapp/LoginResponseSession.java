/*
 * UserSession whose whole state is a single LoginResponse: the token and user are read from it,
 * and clear drops it, so every getter then falls back to null or -1.
 */
package com.brirebex.smarthome.wifiapp;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

/**
 * 登陆信息保存 {@link com.brirebex.smarthome.base.entity.http.LoginResponse}
 */
public class LoginResponseSession implements UserSession {

  private LoginResponse loginResponse;

  LoginResponseSession() {

  }

  /**
   * A null event leaves the current response untouched; otherwise the event's response replaces
   * it.
   */
  @Override
  public void setLoginResponse(LoginResponseEvent event) {
    if (event != null) {
      this.loginResponse = event.getResponse();
    }
  }

  /**
   * Changes the stored response in place; before any login response is set, the user is dropped
   * without notice.
   */
  @Override
  public void setUser(User result) {
    if (loginResponse != null) {
      this.loginResponse.user = result;
    }
  }

  @Override
  public int getLoginType() {
    return 0;
  }

  @Override
  public void clear() {
    loginResponse = null;
  }

  /**
   * Needs both a non-empty token and a user, so a response that carries a token but no user counts
   * as logged out.
   */
  @Override
  public boolean isLoggedIn() {
    return !TextUtils.isEmpty(getToken()) && getUser() != null;
  }

  @Override
  public String getToken() {
    return loginResponse == null ? null : loginResponse.token;
  }

  @Override
  public User getUser() {
    return loginResponse == null ? null : loginResponse.user;
  }

  @Override
  public String getLoginName() {
    User user = getUser();
    return user == null ? null : user.getLoginname();
  }

  @Override
  public int getUserId() {
    User user = getUser();
    return user == null ? -1 : user.getId();
  }

}
