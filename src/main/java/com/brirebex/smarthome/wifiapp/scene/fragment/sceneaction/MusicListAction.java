/*
 * An Rx Action1 that casts each emitted item to a List of MusicInfo and passes it to the
 * MusicListCallback given at creation. Because generic casts are unchecked, a list with other
 * element types fails only later, when the callback reads an element.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.MusicInfo;

import java.util.List;

import rx.functions.Action1;

/**
 * Delegating action to the music list callback
 *
 */
final class MusicListAction implements Action1 {

  @NonNull
  private final VelleDexSceneConfFragment.MusicListCallback handler;

  private MusicListAction(@NonNull VelleDexSceneConfFragment.MusicListCallback handler) {
    this.handler = handler;
  }

  @NonNull
  public static Action1 create(@NonNull VelleDexSceneConfFragment.MusicListCallback handler) {
    return new MusicListAction(handler);
  }

  @Override
  public void call(Object object) {
    handler.onMusicListLoaded((List<MusicInfo>) object);
  }
}
