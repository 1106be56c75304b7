/*
 * Keeps one callback at a time. initPermissions stores it and either answers at once or starts the
 * system request, and a later result is handled only when its request code matches that
 * callback's. onDestory drops the callback and closes any open dialog, after which every result is
 * ignored.
 */
package rsd.main.lib.bind.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a fragment's runtime permissions for one job: the callback is told onGranted at once when
 * all are held, else after the system dialog; a refusal calls onDenied and offers the app's
 * settings page with the callback's title and message. The fragment forwards its
 * onRequestPermissionsResult here.
 */
public class ReqPermsFragmentDelegate {

    public interface ReqPermsCallback {
        int getRequestCode();

        String getDeniedTitle();

        String getDeniedMessage();

        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }

    private final Fragment fragment;
    private ReqPermsCallback callback;
    private AlertDialog deniedDialog;

    public ReqPermsFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns false while the fragment has no context, and true for an empty array, since nothing
     * is then missing.
     */
    public boolean checkPermissions(String[] permissions) {
        if (fragment.getContext() == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void initPermissions(String[] permissions, ReqPermsCallback callback) {
        // Replaces any earlier callback, so a result still due for a prior request with another
        // code is dropped.
        this.callback = callback;
        if (checkPermissions(permissions)) {
            callback.onGranted();
        } else {
            // This is asynchronous: the answer only arrives if the fragment forwards its
            // onRequestPermissionsResult.
            fragment.requestPermissions(permissions, callback.getRequestCode());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null || callback.getRequestCode() != requestCode) {
            return;
        }
        // An empty result, as for an interrupted request, calls neither onGranted nor onDenied.
        if (permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no grant result counts as denied, e.g. two permissions with one
            // result leave the second denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        callback.onDenied(denied);
        // onDenied is called even without an activity; only the settings dialog is then skipped.
        if (fragment.getActivity() != null) {
            deniedDialog = new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(callback.getDeniedTitle())
                    .setMessage(callback.getDeniedMessage())
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                        fragment.startActivity(intent);
                    })
                    .show();
        }
    }

    public void onDestory() {
        // Dismissing here keeps the dialog from outliving the fragment.
        if (deniedDialog != null && deniedDialog.isShowing()) {
            deniedDialog.dismiss();
        }
        deniedDialog = null;
        callback = null;
    }
}
