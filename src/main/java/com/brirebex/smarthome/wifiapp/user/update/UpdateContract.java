/*
 * Declares View2, the view callback the update presenter calls with a successful version response;
 * it also extends LifecycleProvider.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

public class UpdateContract {

  public interface View2 extends LifecycleProvider {
    void showVersion(CheckAppVersionResponse response);
  }
}
