/*
 * Binds an Integer item into a ViewHolder by calling bindItem on the PersonalInformationActivity
 * captured by create. Unlike MyCenterUpdateAction, it keeps an activity reference, so each
 * instance is tied to one activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class PersonalInfoUpdateAction implements Action2 {
    private final PersonalInformationActivity activity;

    private PersonalInfoUpdateAction(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    public static Action2 create(PersonalInformationActivity personalInformationActivity) {
        return new PersonalInfoUpdateAction(personalInformationActivity);
    }

    @Override
    public void call(Object holder, Object item) {
        this.activity.bindItem((ViewHolder) holder, (Integer) item);
    }
}
