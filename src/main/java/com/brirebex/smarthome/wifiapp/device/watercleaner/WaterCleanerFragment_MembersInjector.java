/*
 * Sets a fragment's package-private presenter field directly, which is why this class must share
 * the fragment's package.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

import purifier.WaterCleanerPresenter;

public final class WaterCleanerFragment_MembersInjector implements kf.b_2<WaterCleanerFragment> {

    public static void injectPresenter(WaterCleanerFragment instance, WaterCleanerPresenter presenter) {
        instance.presenter = presenter;
    }
}
