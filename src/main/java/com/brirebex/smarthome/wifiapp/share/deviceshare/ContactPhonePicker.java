/*
 * Lets the user pick a phone number from the device's contacts and hands a checked, normalized
 * number to the callback. requestPermission either opens the system contact picker right away or
 * asks for the contact and phone-state permissions; the permission hook opens the picker once they
 * are granted. The host activity must forward its onActivityResult here. The picked contact's
 * numbers are then read through the ContentResolver. A single number goes straight to handlePhone,
 * while several numbers open a single-choice dialog whose current choice is kept in selectedIndex.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.base.AppContext;

import app.doorlock.ToastUtils;

import app.json.CollectionUtils;
import app.json.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionRequest;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

import rx.functions.Action1;

/**
 * 手机联系人选择
 */
public class ContactPhonePicker {

    /**
     * Both permissions are checked together, so the picker opens only when every one of them is
     * granted.
     */
    public static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS};

    /**
     * onActivityResult ignores any result that carries a different request code.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 8193;
    private static final int REQUEST_PERMISSION_CONTACTS = 1001;

    private Activity activity;
    /**
     * May be null; a valid number is then dropped without any message.
     */
    private Action1<String> callback;

    public ContactPhonePicker(Activity activity, Action1<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Runs one query on the given URI and, for each contact row, a second query on the phone table
     * filtered by that contact's _ID. Returns null when the first cursor is null, otherwise a list
     * that may be empty.
     */
    private List<ContactEntry> readContacts(Uri contacts) {
        List<ContactEntry> entries = new ArrayList<>();
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(contacts, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactEntry entry = null;
                entry = new ContactEntry();
                entry.displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String personId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] {personId}, null);
                if (phoneCursor != null) {
                    // phones is created only when the contact has phone rows, so a contact without
                    // numbers keeps phones null.
                    if (phoneCursor.getCount() > 0) {
                        entry.phones = new ArrayList<>();
                    }
                    while (phoneCursor.moveToNext()) {
                        String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (TextUtils.isEmpty(phone)) continue;
                        // Removes whitespace and hyphens, so "12 34-56" becomes "123456".
                        phone = phone.replaceAll("\\s|[-]*", "");
                        entry.phones.add(phone);
                    }
                    // Each per-contact cursor is closed before the next contact row is read.
                    phoneCursor.close();
                }
                entries.add(entry);
            }
            cursor.close();
            return entries;
        }
        return null;
    }

    /**
     * The chosen contact comes back through the activity's onActivityResult. If no app can handle
     * the intent, the exception is only printed and nothing opens.
     */
    private void startPicker() {
        //跳转联系人界面
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机号列表 选中
     */
    private void onPhoneChosen(String[] phoneList, DialogInterface dialog, int which) {
        // Reads the index stored by onSingleChoice rather than `which`, because the positive
        // button's `which` is the button constant, not a list position.
        if (selectedIndex < 0 || selectedIndex > phoneList.length) {
            return; //什么都不做
        }
        String phone = phoneList[selectedIndex];
        handlePhone(phone);
    }

    private void notifyCallback(String phone) {
        if (callback != null) {
            callback.call(phone);
        }
    }

    /**
     * A number passes when either PhoneUtils check accepts it, and it is normalized whenever it
     * can be. If the result is empty, the method returns without a toast; any other rejected input
     * shows the error toast.
     */
    void handlePhone(String phone) {
        if (PhoneUtils.isPhoneNumber(phone) || PhoneUtils.isNormalizable(phone)) {
            if (PhoneUtils.isNormalizable(phone)) {
                phone = PhoneUtils.normalize(phone);
            }
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            notifyCallback(phone);
            return;
        }
        ToastUtils.showShortToast(AppContext.getString2(R.string.phone_number_error));
    }

    public void requestPermission() {
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            startPicker();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, "app需要开启读取联系人权限", REQUEST_PERMISSION_CONTACTS, PERMISSIONS);
        }
    }

    @PermissionRequest(REQUEST_PERMISSION_CONTACTS)
    void hasObtainContactPermiss() {
        // Checks every permission again, so the picker opens only when the full set was granted.
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            startPicker();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_CONTACTS || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Uri uri = data.getData(); // 联系人选择结果
        List<ContactEntry> entries = readContacts(uri);
        // Covers both a null cursor result and a query that found no rows.
        if (CollectionUtils.isEmpty(entries)) {
            return;
        }
        // Only a result with exactly one contact row is handled; any other count does nothing.
        if (entries.size() == 1) { //单选
            ContactEntry entry = entries.get(0);
            if (CollectionUtils.isEmpty(entry.phones)) {
                return;
            }
            if (1 == entry.phones.size()) {
                String phone = entry.phones.get(0);
                handlePhone(phone);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String[] phoneList = new String[entry.phones.size()];
                // Reset to 0 to match the item that is checked at first, so pressing OK without
                // tapping picks the first number.
                selectedIndex = 0;
                int i = 0;
                for (String phone : entry.phones) {
                    phoneList[i++] = phone;
                }
                builder.setTitle(R.string.please_choose_contact)
                        .setSingleChoiceItems(phoneList, 0, this::onSingleChoice)
                        .setPositiveButton(R.string.ok, (dialog, which) -> onPhoneChosen(phoneList, dialog, which))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        }
    }

    private void onSingleChoice(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    /**
     * Shared by onSingleChoice, which writes it, and onPhoneChosen, which reads it; it holds the
     * current dialog's choice.
     */
    private int selectedIndex = 0;

    private static class ContactEntry {
        public String displayName;
        public List<String> phones;
    }


}
