/*
 * The answer comes either straight from the check in requestPermissions or later from
 * RequestFragment, which holds the permissions and callback in plain fields, asks the system in
 * onCreate and removes itself once the result arrives.
 */
package com.brirebex.smarthome.wifiapp.zxing.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rx.functions.Action1;

/**
 * Asks runtime permissions and tells the callback true when all are granted, false otherwise.
 * Permissions already held answer at once; others are asked through a headless fragment added to
 * the activity, so the activity needs no result forwarding.
 */
public class PermissionHelper {

    private static final String TAG = "zxing.PermissionHelper";

    public static void requestPermissions(Activity activity, String[] permissions, Action1<Object> callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // Any permission not held makes granted false; an empty array leaves it true, and the
            // callback gets true at once.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // An activity that cannot host the fragment gets false without any request being made.
        if (granted || !(activity instanceof FragmentActivity)) {
            callback.call(granted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        Action1<Object> callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fields are not saved, so a fragment the system rebuilds has no permissions and only
            // removes itself, without calling back.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as when the request is cancelled, counts as refused.
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            callback.call(granted);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
