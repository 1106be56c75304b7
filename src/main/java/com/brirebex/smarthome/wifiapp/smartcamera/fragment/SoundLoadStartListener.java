/*
 * Works like SoundLoadListener but forwards to onRecordSoundLoaded, so which listener a pool is
 * given decides which fragment method handles its load completion.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.media.SoundPool;

final class SoundLoadStartListener implements SoundPool.OnLoadCompleteListener {
  private final BaseVideoUiFragment owner;

  private SoundLoadStartListener(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static SoundPool.OnLoadCompleteListener create(BaseVideoUiFragment owner) {
    return new SoundLoadStartListener(owner);
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    owner.onRecordSoundLoaded(soundPool, sampleId, status);
  }
}
