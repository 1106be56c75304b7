/*
 * UserSession for login type 1. It reads the token from a tablet login response and the user from
 * a separate user-info response, and clear resets both.
 */
package com.brirebex.smarthome.wifiapp;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.TabletLoginResponse;
import com.brirebex.smarthome.base.entity.http.UserInfoResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

/**
 * Tablet端专有的登陆信息保存: {@link com.brirebex.smarthome.base.entity.http.TabletLoginResponse}
 */
public class TabletSession implements UserSession {

  private TabletLoginResponse tabletLoginResponse;
  private UserInfoResponse userInfoResponse;

  TabletSession() {

  }

  /**
   * Ignores the event, so tabletLoginResponse is not set from it.
   */
  @Override
  public void setLoginResponse(LoginResponseEvent event) {
    //do nothing
  }

  /**
   * Only replaces the user inside an existing user-info response; if none is stored, the argument
   * is dropped.
   */
  @Override
  public void setUser(User result) {
    if (userInfoResponse != null) {
      this.userInfoResponse.result = result;
    }
  }

  @Override public int getLoginType() {
    return 1;
  }

  @Override public void clear() {
    this.tabletLoginResponse = null;
    this.userInfoResponse = null;
  }

  /**
   * Unlike LoginResponseSession, a non-empty token alone counts as logged in, even when getUser
   * returns null.
   */
  @Override public boolean isLoggedIn() {
    return !TextUtils.isEmpty(getToken());
  }

  @Override public String getToken() {
    return this.tabletLoginResponse == null ? null : this.tabletLoginResponse.getToken();
  }

  @Override public User getUser() {
    return this.userInfoResponse == null ? null : this.userInfoResponse.result;
  }

  @Override
  public String getLoginName() {
    User user = getUser();
    return user == null ? null : user.getLoginname();
  }

  @Override public int getUserId() {
    User user = getUser();
    return user == null ? -1 : user.getId();
  }

}
