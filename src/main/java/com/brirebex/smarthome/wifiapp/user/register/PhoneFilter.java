/*
 * Func1 bound to a RegisterActivity that casts each item to Void and returns whatever
 * isPhoneFilled yields, unchanged.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Func1;

final class PhoneFilter implements Func1 {
  private final RegisterActivity activity;

  private PhoneFilter(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(RegisterActivity activity) {
    return new PhoneFilter(activity);
  }

  @Override
  public Object call(Object p1) {
    return activity.isPhoneFilled((Void) p1);
  }
}
