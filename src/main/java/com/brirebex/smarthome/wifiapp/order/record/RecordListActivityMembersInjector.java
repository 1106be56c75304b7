/*
 * Static helper that RecordListActivityComponent uses to write the presenter into
 * NBRecordListActivity's package-visible field.
 */
package com.brirebex.smarthome.wifiapp.order.record;

import lf.b_2;

public final class RecordListActivityMembersInjector implements b_2<NBRecordListActivity> {

    public static void injectPresenter(NBRecordListActivity instance, RecordListPresenter presenter) {
        instance.presenter = presenter;
    }
}
