/*
 * A dialog click listener bound to one MusicInfo at creation. Each click calls the fragment's
 * onSongSelected with that fixed item, the dialog and the which value, so the item comes from the
 * listener, not from the clicked position.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.MusicInfo;

/**
 * Delegating click listener to fragment
 *
 */
final class MusicInfoClickListener implements DialogInterface.OnClickListener {

  @NonNull
  private final VelleDexSceneConfFragment fragment;

  @NonNull
  private final MusicInfo info;

  private MusicInfoClickListener(@NonNull VelleDexSceneConfFragment fragment, @NonNull MusicInfo info) {
    this.fragment = fragment;
    this.info = info;
  }

  @NonNull
  public static DialogInterface.OnClickListener create(@NonNull VelleDexSceneConfFragment fragment,
                                                       @NonNull MusicInfo info) {
    return new MusicInfoClickListener(fragment, info);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onSongSelected(info,dialog,which);
  }
}
