/*
 * Dialog click listener that forwards each click to AddSceneActivity.onConditionTypeSelected,
 * together with the view holder and the choice array captured when the listener was made.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;


final /* synthetic */ class DialogChoiceListener implements DialogInterface.OnClickListener {
  private final AddSceneActivity activity;
  private final BaseViewHolder holder;
  private final String[] choices;

  private DialogChoiceListener(AddSceneActivity activity, BaseViewHolder holder, String[] choices) {
    this.activity = activity;
    this.holder = holder;
    this.choices = choices;
  }

  public static DialogInterface.OnClickListener of(AddSceneActivity activity, BaseViewHolder holder, String[] choices) {
    return new DialogChoiceListener(activity, holder, choices);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is passed through exactly as the dialog reported it, together with the dialog itself.
    this.activity.onConditionTypeSelected(this.holder, choices, dialog, which);
  }
}
