/*
 * Wraps a ContactManager as an Action0 whose call reads the device contacts through that manager;
 * scanContacts runs it after the permission check.
 */
package com.brirebex.smarthome.base.contacts;

import rx.functions.Action0;

final class ContactLoadAction implements Action0 {

    private final ContactManager owner;

    private ContactLoadAction(ContactManager owner) {
        this.owner = owner;
    }

    public static Action0 of(ContactManager owner) {
        return new ContactLoadAction(owner);
    }

    @Override
    public void call() {
        owner.readContacts();
    }
}
