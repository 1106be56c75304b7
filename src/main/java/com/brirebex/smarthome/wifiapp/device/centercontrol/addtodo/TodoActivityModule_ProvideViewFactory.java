package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import app.music.MusicView;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class TodoActivityModule_ProvideViewFactory implements
    ScopedProvider<MusicView> {

  /**
   * Fails with this message if the presenter holds no view.
   */
  public static MusicView provideView(TodoPresenter mBasePresenter) {
    return Preconditions.checkNotNull(
        mBasePresenter.getTodoView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
