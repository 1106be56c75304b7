/*
 * Forwards item clicks, given as parent, view, position and view type, to onItemClick of the
 * PersonalInformationActivity captured by create. Position and view type must be non-null
 * Integers.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class PersonalInfoViewAction implements Action4 {
    private final PersonalInformationActivity activity;

    private PersonalInfoViewAction(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    public static Action4 create(PersonalInformationActivity personalInformationActivity) {
        return new PersonalInfoViewAction(personalInformationActivity);
    }

    @Override
    public void call(Object parent, Object view, Object position, Object viewType) {
        this.activity.onItemClick((ViewGroup) parent, (View) view, (Integer) position, (Integer) viewType);
    }
}
