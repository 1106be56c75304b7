/*
 * Checks that the phone is on Wi-Fi, then collects the SSID and password for camera smart
 * configuration. onCreate inflates the layout, binds the two text fields, gets the
 * ConnectivityManager and runs isNetworkReady. If the active network is a connected Wi-Fi network,
 * it calls ConfigStarter.setup; otherwise it shows a non-cancelable dialog whose buttons open the
 * wireless settings or finish the screen. nextStep reads both fields, hides the keyboard and
 * starts SmartConfigActivity for result. When that activity returns result code 1, this screen
 * finishes too.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.util.ConfigStarter;

/**
 * 设置WiFi密码
 */
public class SetWifiPasswordActivity extends BaseActivity {

    private EditText ssidEditText;
    private EditText passwordEditText;
    /**
     * Passed unchanged to SmartConfigActivity as the auth-mode byte extra.
     */
    private byte authMode;
    /**
     * Built lazily by showWifiDialog and reused on later calls; onDestroy dismisses it if it is
     * still showing.
     */
    AlertDialog dialog;
    private String ssid;
    private String password;
    private String uid;
    ConnectivityManager connectivityManager;

    /**
     * True only when a connectivity manager exists and the active network's type is TYPE_WIFI; any
     * other type, such as mobile data, gives false.
     */
    private boolean showNoUpdate() {
        if(connectivityManager == null){
            return false;
        }else{
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if( activeInfo.getType() == ConnectivityManager.TYPE_WIFI){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for an active, connected Wi-Fi network. A missing or disconnected network,
     * or a connected non-Wi-Fi network, shows the Wi-Fi dialog and returns false. A connected info
     * whose state is not CONNECTED returns false without any dialog.
     */
    private boolean isNetworkReady() {
        boolean retValue = false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            NetworkInfo.State state = info.getState();
            if (state == NetworkInfo.State.CONNECTED) {
                if (showNoUpdate()) {
                    retValue = true;
                } else {
                    showWifiDialog();
                }
            }
        } else {
            showWifiDialog();
        }
        return retValue;
    }

    private void showWifiDialog() {
        // The single dialog is reused, so repeated checks show the same window instead of stacking
        // new ones.
        if (dialog == null) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            String message = "通过智能配置方式配置摄像头，需要您的手机连接至无线网络。点击设置连接网络";
            // Not cancelable, so the user must press a button: the positive one goes to
            // openWifiSettings, the negative one to onDialogCancel.
            alertDialogBuilder.setMessage(message).setTitle("需要无线网络连接")
                    .setCancelable(false)
                    .setPositiveButton("设置", WirelessSettingsClickListener.create(this))
                    .setNegativeButton("取消", CancelClickListener.create(this));

            dialog = alertDialogBuilder.create();
        }
        dialog.show();
    }

    private void bindViews() {
        ssidEditText = (EditText) findViewById(R.id.wifi_ssid_et);
        passwordEditText = (EditText) findViewById(R.id.wifi_password_et);
    }

    // every password is currently accepted
    private boolean isValidPassword(String password) {
        if (password.equals("") || password.length() >= 8) {
            return true;
        }
        return true;
    }

    /**
     * Called from CancelClickListener; finishing here leaves the setup flow, because configuration
     * needs a Wi-Fi connection.
     */
    void onDialogCancel(DialogInterface dialog, int id) {
        dialog.dismiss();
        finish();
    }

    /**
     * Called from WirelessSettingsClickListener. It does not finish this activity, so the user
     * comes back here after changing settings.
     */
    void openWifiSettings(
      DialogInterface dialog, int id) {
        Intent localIntent;
        // Above API level 10 the public wireless-settings action is used; older releases start the
        // settings app's WirelessSettings component directly with a VIEW action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            localIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        } else {
            localIntent = new Intent();
            localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
            localIntent.setAction("android.intent.action.VIEW");
        }
        startActivity(localIntent);
    }

    public void nextStep(View view) {

        String password = passwordEditText.getText().toString();
        String ssid = ssidEditText.getText().toString();

        if(TextUtils.isEmpty(ssid)) ssid = "";

        if (isValidPassword(password)) {
            // Hides the keyboard tied to the password field before leaving the screen.
            InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
            // Started for result with request code 0; onActivityResult handles the answer.
            SmartConfigActivity.start(this, ssid, password, authMode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SmartConfigActivity.configSet sets result 1, so a finished configuration closes this
        // screen as well. Any other result, such as returning with back, keeps it open.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        bindViews();

        // Must be assigned before isNetworkReady, which calls it directly.
        connectivityManager = (ConnectivityManager) getSystemService (CONNECTIVITY_SERVICE);
        // Setup runs only when the phone is on Wi-Fi; otherwise the dialog opened by
        // isNetworkReady stays on screen.
        if (isNetworkReady()) {
            ConfigStarter.setup(this, this.ssid, this.password, this.ssidEditText, this.uid, this.authMode);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before destruction so its window is not leaked.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Click handler that opens the reset instructions without finishing this screen.
     */
    public void showHowReset(View view) {
        startActivity(new Intent(this, HowResetActivity.class));
    }
}
