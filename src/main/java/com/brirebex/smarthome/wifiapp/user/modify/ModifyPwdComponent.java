package com.brirebex.smarthome.wifiapp.user.modify;

/**
 * This component inject dependencies to the {@link ModifyPwdActivity}
 */
public interface ModifyPwdComponent {
   void inject(ModifyPwdActivity modifyPwdActivity);
}
