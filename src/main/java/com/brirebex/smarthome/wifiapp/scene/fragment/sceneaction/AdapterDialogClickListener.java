/*
 * A dialog click listener that forwards each click to the fragment's onPlayModeSelected. It passes
 * the ArrayAdapter captured at creation along with the dialog and the clicked value, so the
 * fragment receives all three together.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import androidx.annotation.NonNull;
import android.widget.ArrayAdapter;

/**
 * Delegating click listener to fragment
 *
 */
final class AdapterDialogClickListener implements DialogInterface.OnClickListener {

  @NonNull
  private final VelleDexSceneConfFragment fragment;

  @NonNull
  private final ArrayAdapter adapter;

  private AdapterDialogClickListener(@NonNull VelleDexSceneConfFragment fragment,
                                     @NonNull ArrayAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @NonNull
  public static DialogInterface.OnClickListener create(@NonNull VelleDexSceneConfFragment fragment,
                                                       @NonNull ArrayAdapter adapter) {
    return new AdapterDialogClickListener(fragment, adapter);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Per DialogInterface, which is the clicked list position for item clicks, or a negative
    // button constant for dialog buttons.
    fragment.onPlayModeSelected(adapter,dialog,which);
  }
}
