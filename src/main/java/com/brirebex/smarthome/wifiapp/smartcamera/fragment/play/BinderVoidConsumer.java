/*
 * Wraps a fragment and an activity in an RxJava Action1. Each call casts the value to Void and
 * passes the activity first, then the value, to the fragment's onNavigationClick.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.brirebex.smarthome.base.BaseActivity;


import rx.functions.Action1;

final class BinderVoidConsumer implements Action1 {
  private final VideoPreviewFragment fragment;
  private final BaseActivity activity;

  private BinderVoidConsumer(VideoPreviewFragment fragment, BaseActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  public static Action1 create(VideoPreviewFragment fragment, BaseActivity activity) {
    return new BinderVoidConsumer(fragment, activity);
  }

  @Override public void call(Object value) {
    // Only null can pass the Void cast, since Void has no public constructor.
    this.fragment.onNavigationClick(this.activity, (Void) value);
  }
}
