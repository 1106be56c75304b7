/*
 * Declares the single call through which a ModifyPwdActivity receives its dependencies.
 */
package app.modify;

import com.brirebex.smarthome.wifiapp.user.modify.ModifyPwdActivity;

public interface ModifyPwdActivityInjector {

    void inject(ModifyPwdActivity activity);

}
