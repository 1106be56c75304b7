/*
 * Puts the LoginPresenter into WeChatBindingActivity's package-visible presenter field;
 * WeChatBindingComponent calls it during inject.
 */
package com.brirebex.smarthome.wifiapp.user.wx;

import lf.b_2;

import wechatlogin.LoginPresenter;

public final class WeChatBindingActivity_MembersInjector implements b_2<WeChatBindingActivity> {
  public static void injectPresenter(WeChatBindingActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
