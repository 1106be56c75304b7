package ui;

import android.app.Activity;
import android.content.Intent;

import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;

/**
 * Opens the QR-code scanner for a result: the caller gets the scanned text back in
 * onActivityResult under requestCode, as the "qrcode" extra.
 */
public class DoorLockPresenterFactory {

    public static void startScanner(Activity activity, String title, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }
}
