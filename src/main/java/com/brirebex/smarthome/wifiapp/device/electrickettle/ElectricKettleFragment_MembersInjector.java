/*
 * Assigns the given presenter directly to the fragment's presenter field, overwriting any earlier
 * one; ElectricKettleComponent calls it on every injection.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import app.kettle.ElectricKettlePresenter;

import lf.b_2;

public final class ElectricKettleFragment_MembersInjector implements b_2<ElectricKettleFragment> {
    public static void injectPresenter(ElectricKettleFragment instance, ElectricKettlePresenter presenter) {
        instance.presenter = presenter;
    }
}
