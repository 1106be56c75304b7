/*
 * Member injection for the gateway screen: injectPresenter writes the given presenter straight
 * into the activity's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import brasatia.BrasaTiaGatewayPresenter;

public final class BrasaTiaGatewayActivity_MembersInjector implements kf.b_2<BrasaTiaGatewayActivity> {

    public static void injectPresenter(BrasaTiaGatewayActivity instance, BrasaTiaGatewayPresenter presenter) {
        instance.presenter = presenter;
    }

}
