/*
 * Captures an uploader and a Throwable when it is created. Each time an Observable built from it
 * is subscribed, it passes that same error and the new subscriber to uploader.reportError, which
 * then decides what the subscriber receives.
 */
package com.brirebex.smarthome.base.crashlog;

import rx.Observable;
import rx.Subscriber;

final class UploadErrorSubscribe implements Observable.OnSubscribe {
  private final CrashlogUploader uploader;
  private final Throwable error;

  private UploadErrorSubscribe(CrashlogUploader uploader, Throwable error) {
    this.uploader = uploader;
    this.error = error;
  }

  @Override public void call(Object o) {
    uploader.reportError(error, (Subscriber) o);
  }

  public static Observable.OnSubscribe create(CrashlogUploader uploader, Throwable error) {
    return new UploadErrorSubscribe(uploader, error);
  }
}
