/*
 * Carries the view given at construction so SettingViewFactory can supply it as the presenter's
 * SettingContract.View2.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

public class SettingPresenterModule {

    private SettingContract.View2 view;

    public SettingPresenterModule(SettingContract.View2 view) {
        this.view = view;
    }

    SettingContract.View2 provideView() {
        return view;
    }
}
