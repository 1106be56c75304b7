/*
 * Shared Rx error callback that prints the stack trace of whatever it receives.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {
   private static final ErrorPrintAction instance = new ErrorPrintAction();

   private ErrorPrintAction() {
   }

   public static Action1 getInstance() {
      return instance;
   }

   /**
    * Expects a Throwable; the cast throws for anything else.
    */
   @Override
   public void call(Object error) {
      ((Throwable)error).printStackTrace();
   }
}
