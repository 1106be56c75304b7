/*
 * Adapts a CrashlogUploader into an RxJava Func1. Each File emitted upstream is handed to
 * CrashlogUploader.upload along with the uploader captured at creation, and the upload result is
 * returned downstream.
 */
package com.brirebex.smarthome.base.crashlog;

import java.io.File;

import rx.functions.Func1;

final class FileUploadFunc implements Func1 {
  private final CrashlogUploader uploader;

  private FileUploadFunc(CrashlogUploader uploader) {
    this.uploader = uploader;
  }

  @Override public Object call(Object o) {
    return CrashlogUploader.upload(uploader, (File) o);
  }

  public static Func1 create(CrashlogUploader uploader) {
    return new FileUploadFunc(uploader);
  }
}
