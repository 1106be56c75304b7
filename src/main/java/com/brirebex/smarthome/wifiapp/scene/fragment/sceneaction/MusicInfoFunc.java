/*
 * A Func1 that holds the fragment. For each emitted item it casts the item to MusicInfo and
 * returns the fragment's matchesPlayingId result; an item of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.MusicInfo;

import rx.functions.Func1;

/**
 * Delegating function to fragment
 *
 */
final class MusicInfoFunc implements Func1 {

  @NonNull
  private final VelleDexSceneConfFragment fragment;

  private MusicInfoFunc(@NonNull VelleDexSceneConfFragment fragment) {
    this.fragment = fragment;
  }

  @NonNull
  public static Func1 create(@NonNull VelleDexSceneConfFragment fragment) {
    return new MusicInfoFunc(fragment);
  }

  @Override
  public Object call(Object object) {
    return fragment.matchesPlayingId((MusicInfo) object);
  }
}
