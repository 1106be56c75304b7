/*
 * Forwards editor actions from a text field to the LoginActivity it was created for. The
 * activity's return value decides whether the action counts as handled.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {

  private final LoginActivity activity;

  /**
   * Private, so instances come only from create.
   */
  private LoginEditorActionListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(LoginActivity activity) {
    return new LoginEditorActionListener(activity); 
  }

  @Override 
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onEditorAction(view, actionId, event); 
  }
}
