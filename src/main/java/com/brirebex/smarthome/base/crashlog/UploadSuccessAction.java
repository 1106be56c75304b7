/*
 * A shared, stateless Action1 that casts each emitted item to CrashlogUploadResponse and passes it
 * to CrashlogUploader.handleUploadSuccess. An item of any other type fails the cast with
 * ClassCastException.
 */
package com.brirebex.smarthome.base.crashlog;

import com.brirebex.smarthome.base.entity.http.CrashlogUploadResponse;

import rx.functions.Action1;

final class UploadSuccessAction implements Action1 {
  private static final UploadSuccessAction instance = new UploadSuccessAction();

  private UploadSuccessAction() {
  }

  @Override public void call(Object o) {
    CrashlogUploader.handleUploadSuccess((CrashlogUploadResponse) o);
  }

  public static Action1 getInstance() {
    return instance;
  }
}
