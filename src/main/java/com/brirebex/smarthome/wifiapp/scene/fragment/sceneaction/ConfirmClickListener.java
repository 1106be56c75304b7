/*
 * A dialog click listener that holds only the fragment and hands every click, with its dialog and
 * which value, to the fragment's onSongDialogCancel method.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import androidx.annotation.NonNull;

/**
 * Delegating click listener to fragment
 *
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

  @NonNull
  private final VelleDexSceneConfFragment fragment;

  private ConfirmClickListener(@NonNull VelleDexSceneConfFragment fragment) {
    this.fragment = fragment;
  }

  @NonNull
  public static DialogInterface.OnClickListener create(@NonNull VelleDexSceneConfFragment fragment) {
    return new ConfirmClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onSongDialogCancel(dialog,which);
  }
}
