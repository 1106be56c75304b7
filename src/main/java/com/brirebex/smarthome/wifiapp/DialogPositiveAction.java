/*
 * Dialog click listener that keeps an AppApplication and an Activity. On a click it forwards the
 * activity, the dialog and the button index to application.onForgetPwdClick, and create is the
 * only way to obtain one.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogPositiveAction implements DialogInterface.OnClickListener {
  private final AppApplication application;
  private final Activity activity;

  private DialogPositiveAction(AppApplication application, Activity activity) {
    this.application = application;
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(AppApplication application,
      Activity activity) {
    return new DialogPositiveAction(application, activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    application.onForgetPwdClick(activity, dialog, which);
  }
}
