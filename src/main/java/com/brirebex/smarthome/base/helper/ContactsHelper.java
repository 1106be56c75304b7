/*
 * Looks up device contact names for phone numbers and caches them in one process-wide map keyed by
 * number. getContactList queries a single number on subscription, while safeSearchWholeContact
 * reads every contact's numbers on a worker thread and then signals the subject returned by
 * subscribeAsReadComplete. getPhoneName reads only the cache and never queries the provider, so it
 * returns a name only after one of the searches has stored that number. The map and the
 * read-complete subject live in the static SingleTon holder, so all ContactsHelper instances share
 * them.
 */
package com.brirebex.smarthome.base.helper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.brirebex.smarthome.base.AppContext;

import app.json.PhoneUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class ContactsHelper {

    private boolean shouldGetContacts;


    /**
     * Wraps a single lookup in a cold Observable; the query runs on whatever thread subscribes,
     * and the emitted value is the whole shared map, not just the entry for phone.
     */
    public Observable<ArrayMap<String, Contact>> getContactList(final String phone) {
        return Observable.just(phone)
                .flatMap(new Func1<String, Observable<ArrayMap<String, Contact>>>() {
                    @Override
                    public Observable<ArrayMap<String, Contact>> call(final String s) {
                        return Observable.create(new Observable.OnSubscribe<ArrayMap<String, Contact>>() {
                            @Override
                            public void call(Subscriber<? super ArrayMap<String, Contact>> subscriber) {

                                // Holding doLock serializes lookups from concurrent subscribers
                                // that would otherwise check and fill the same map at once.
                                synchronized (doLock) {
                                    searchContacts(s);
                                }

                                subscriber.onNext(SingleTon.contactList);

                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    /**
     * 查找单个联系人
     */
    private void searchContacts(String phone) {
        SimpleArrayMap<String, Contact> contactList = SingleTon.contactList;

        // A number already cached skips the provider query, so repeat lookups cost only a map
        // check.
        if (contactList.containsKey(phone)) return;

        String[] projection = {
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME};

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone);
        ContentResolver cr = AppContext.getContext().getContentResolver();
        Cursor cursor = cr.query(uri, projection, null, null, null);

        if (cursor == null) return;

        // Only the first matching row is used; if no row matches, nothing is cached and a later
        // call for that number queries again.
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
            contactList.put(phone, new Contact(name, phone));
        }

        cursor.close();
    }

    /**
     * 查找整个通讯录
     */
    private void searchWholeContact() {
        SimpleArrayMap<String, Contact> contactList = SingleTon.contactList;
        // Returns at once if the map already holds any entry, including ones added by single
        // lookups, so the full read runs only on an empty cache.
        if (contactList != null && contactList.size() > 0) return;
        if (!SingleTon.seachWholdContactFinished) return;

        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME};
        ContentResolver cr = AppContext.getContext().getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);

        if (cursor == null) return;

        // For each contact a second query fetches all of its phone numbers by CONTACT_ID, so a
        // contact with two numbers yields two map entries sharing one display name.
        while (cursor.moveToNext()) {

            int indexId = cursor.getColumnIndex(projection[0]);
            int indexName = cursor.getColumnIndex(projection[1]);
            String id = cursor.getString(indexId);
            String displayName = cursor.getString(indexName);

            Uri phoneCursorUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] phoneCols = new String[]{ContactsContract.CommonDataKinds.Phone.DATA1};
            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id;

            Cursor pCur;
            // 获取每个 contact下的所有电话号码
            pCur = cr.query(phoneCursorUri, phoneCols, selection, null,
                    null);
            if (pCur != null) {
                while (pCur.moveToNext()) {
                    String phoneNo = pCur
                            .getString(pCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                    if (!TextUtils.isEmpty(phoneNo)) {
                        // Strips whitespace and hyphens, e.g. "12 34-56" becomes "123456", before
                        // checking whether PhoneUtils treats the number as encoded.
                        phoneNo = phoneNo.replaceAll("\\s|[-]*", "");
                        //解码
                        if (PhoneUtils.isEncodedNumber(phoneNo)) {
                            phoneNo = PhoneUtils.decodeNumber(phoneNo);
                        }
                    }

                    // An empty or null number is still stored, with that same value as its key.
                    contactList.put(phoneNo, new Contact(displayName, phoneNo));
                }
                pCur.close();
            }
        }
        cursor.close();
        // The subject completes right after its single true, so subscribers arriving after the
        // first full read receive only the completion.
        SingleTon.seachWholdContactFinished = true;
        SingleTon.readCompletesubject.onNext(true);
        SingleTon.readCompletesubject.onCompleted();
    }

    /**
     * 根据手机号查找名字，没有则返回null
     */
    public String getPhoneName(String phone) {
        // Empty or null input returns null without touching the cache.
        if (TextUtils.isEmpty(phone)) {
            return null;
        }

        SimpleArrayMap<String, Contact> contactList = SingleTon.contactList;
        if (contactList != null && contactList.containsKey(phone)) {
            return contactList.get(phone).name;
        }

        return null;
    }

    public void safeSearchWholeContact(Action0 action0) {

        // Content provider queries block, so a call from the main thread is rejected with an
        // exception; action0 then runs on the same worker thread once the read returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalArgumentException("can't run safeSearchWholeContact on Main thread.");
        }

        searchWholeContact();

        if (action0 != null) {
            action0.call();
        }
    }

    public static class Contact {
        String name;
        String phone;

        public Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "Contact{" +
                    "showName='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }


    /**
     * Static holder whose fields are created once when the class loads and are shared by every
     * ContactsHelper instance.
     */
    private static class SingleTon {
        final static ArrayMap<String, Contact> contactList = new ArrayMap<>();
        volatile static boolean seachWholdContactFinished = true;
        static PublishSubject<Boolean> readCompletesubject = PublishSubject.create();
    }


    /**
     * Public, so code outside this class can also synchronize on it.
     */
    public final static Object doLock = new Object();

    /**
     * Exposes the subject read-only; a subscriber sees true only if it subscribes before the full
     * read finishes.
     */
    public Observable<Boolean> subscribeAsReadComplete() {
        PublishSubject<Boolean> subject = SingleTon.readCompletesubject;
        return subject.asObservable();
    }
}
