/*
 * SoundPool load-complete listener that passes the pool, sample id and status unchanged to
 * BaseVideoUiFragment.onSnapSoundLoaded, so checking the status is left to that method.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
  private final BaseVideoUiFragment owner;

  private SoundLoadListener(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static SoundPool.OnLoadCompleteListener create(BaseVideoUiFragment owner) {
    return new SoundLoadListener(owner);
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    owner.onSnapSoundLoaded(soundPool, sampleId, status);
  }
}
