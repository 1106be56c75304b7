/*
 * Reads the Android contacts provider into a static map from cleaned phone number to display name,
 * and writes each record to an encrypted cache file. loadContacts subscribes on an IO thread to an
 * Observable that calls scanContacts, which runs readContacts once the permission check emits
 * true. openCache and closeCache share the file and outputStream fields across one read.
 * getShowName answers lookups from the map.
 */
package com.brirebex.smarthome.base.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.CacheFileUtils;
import com.brirebex.smarthome.base.util.Md5Utils;
import utils.PasswordEncryptor;
import com.brirebex.smarthome.base.util.RegexValidator;
import com.brirebex.smarthome.wifiapp.share.deviceshare.AddShareActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 通讯录联系人管理
 */
public class ContactManager {

    /**
     * Read outside the lock in getInstance, so it is volatile for double-checked locking.
     */
    private static volatile ContactManager instance;

    /**
     * Static and shared; each construction of the singleton replaces it with an empty map keyed by
     * cleaned phone numbers.
     */
    private static volatile androidx.collection.ArrayMap<String, Contact> contactCache;

    private ContactManager() {
        contactCache = new androidx.collection.ArrayMap<>();
    }

    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    public static class Contact {

        String showName;

        String phone;

        public Contact(String showName, String phone) {
            this.showName = showName;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "Contact{" +
                    "showName='" + showName + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    //region cache
    public static final Object LOCK = new Object();

    File file;

    /**
     * Non-null only from the first successful openCache of a read until closeCache succeeds.
     */
    BufferedOutputStream outputStream;

    /**
     * Builds "phone##name\n", e.g. "123456##Ann\n", encrypts it including the newline, and returns
     * the bytes in the default charset.
     */
    private byte[] toLineBytes(String phone, String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(phone);
        sb.append("##");
        sb.append(name);
        sb.append("\n");
        String encode = PasswordEncryptor.encrypt(sb.toString());
        return encode.getBytes();
    }

    /** 读取用户通信录 */
    final void readContacts() {
        String[] proj = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        ContentResolver resolver = BaseContext.getAppContext().getContentResolver();
        // A null cursor skips the whole read, so neither the map nor the file changes.
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, proj, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 获取联系人的姓名、id
                int id = cursor.getColumnIndex(proj[0]);
                int nameIndex = cursor.getColumnIndex(proj[1]);

                String contactId = cursor.getString(id);
                String displayName = cursor.getString(nameIndex);

                // 获取联系人的电话号码
                Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                String[] phoneProj = {
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };
                // One query per contact, filtered by its id; only the first number is used and any
                // other numbers are ignored.
                Cursor phoneCursor = resolver.query(phoneUri, phoneProj,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                        null, null);
                if (phoneCursor != null) {
                    if (phoneCursor.moveToFirst()) {
                        String phone = phoneCursor
                                .getString(phoneCursor.getColumnIndex(phoneProj[0]));

                        if (!TextUtils.isEmpty(phone)) {
                            // Strips whitespace and hyphens, e.g. "12 34-56" becomes "123456",
                            // before the country-code check.
                            phone = phone.replaceAll("\\s|[-]*", "");
                            if (RegexValidator.isMobileWithCountryCode(phone))
                                phone = RegexValidator.stripCountryCode(phone);
                        }

                        // A later contact with the same cleaned number overwrites the earlier
                        // name; null or empty numbers are stored unchanged.
                        contactCache.put(phone, new Contact(displayName, phone));

                        // 写入联系人缓存
                        if (openCache()) {
                            try {
                                if (outputStream != null)
                                    outputStream.write(toLineBytes(phone, displayName));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    phoneCursor.close();
                }
            }
            cursor.close();
            closeCache();
        }
    }

    /**
     * Resolves the file once and keeps it; returns false when no cache file is returned or the
     * stream cannot be opened.
     */
    private boolean openCache() {

        if (file == null) {
            // 初始化缓存文件
            String cachePath = Md5Utils.md5Hex("phone_contacts.bin");
            file = CacheFileUtils.getAppCacheFile(cachePath);
        }

        if (file != null) {
            try {
                if (outputStream == null)
                    outputStream = new BufferedOutputStream(new FileOutputStream(file));
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private void closeCache() {
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //endregion

    //region 获取联系人显示名称
    public String getShowName(String phone) {
        // Returns null for empty input or an unknown number; keys are exact, so callers must pass
        // the number in the cleaned form readContacts stores.
        if (!TextUtils.isEmpty(phone) && contactCache != null && contactCache.containsKey(phone)) {
            Contact contact = contactCache.get(phone);
            return contact.showName;
        }
        return null;
    }
    //endregion

    //region 扫描
    /** 扫描通讯录 */
    void scanContacts(Subscriber sub) {

        Action0 action0 = ContactLoadAction.of(this);
        checkPermissionThen(action0);

    }

    /**
     * 检查权限，获得授权后执行 action0
     *
     * @param action0 授权后执行的操作
     */
    void checkPermissionThen(Action0 action0) {

        // Subscribed on an IO thread; each true Boolean runs action0 via BooleanActionAdapter,
        // false ones are ignored, and errors go to ContactErrorLogger.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(BaseContext.getAppContext()).b(AddShareActivity.contactPermissions)
                .subscribeOn(Schedulers.io())
                .subscribe(BooleanActionAdapter.of(action0), ContactErrorLogger.get());

    }

    /**
     * 开启订阅，在后台扫描通讯录
     *
     * @param action 在主线程回调的操作
     */
    public void loadContacts(Action0 action) {
        // scanContacts runs on an IO thread; each emitted Integer reaches the main thread and runs
        // action, while errors are printed by ErrorLogger.
        Observable.create(ContactSubscribeAdapter.of(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IntegerActionAdapter.of(action), ErrorLogger.get());
    }
    //endregion
}
