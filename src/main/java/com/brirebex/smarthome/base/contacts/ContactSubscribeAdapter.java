/*
 * Turns a ContactManager into an Observable.OnSubscribe<Integer> whose subscription hands the
 * subscriber to scanContacts; loadContacts builds its Observable from it, so each subscribe starts
 * a new scan.
 */
package com.brirebex.smarthome.base.contacts;

import rx.Observable;
import rx.Subscriber;

final class ContactSubscribeAdapter implements Observable.OnSubscribe<Integer> {

    private final ContactManager owner;

    private ContactSubscribeAdapter(ContactManager owner) {
        this.owner = owner;
    }

    public static Observable.OnSubscribe<Integer> of(ContactManager owner) {
        return new ContactSubscribeAdapter(owner);
    }

    @Override
    public void call(Subscriber<? super Integer> sub) {
        owner.scanContacts(sub);
    }
}
