/*
 * Runs smart Wi-Fi configuration for a camera. start passes the SSID, password and auth mode as
 * intent extras. onCreate reads them, binds the views, wires the retry button and asks the user to
 * confirm the camera is ready. Confirming calls HiSmartWifiSet.HiStartSmartConnection and begins a
 * timed progress loop: updateProgress posts message 0 every 500 ms, and the handler's callback
 * calls updateProgress again until the maximum is reached, when the finished layout appears. Retry
 * stops the connection and restarts from 50. configSet returns result 1 and opens the device
 * search screen.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hichip.HiSmartWifiSet;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.widget.HasProgressView;
import com.brirebex.smarthome.wifiapp.R;

import rx.android.schedulers.AndroidSchedulers;

public class SmartConfigActivity extends BaseActivity {

    private Handler handler;
    private LinearLayout loadingAnimLayout;
    private HasProgressView progressView;
    /**
     * Starting value of the progress, restored on every retry; each tick adds 25.
     */
    private int progress = 50;
    /**
     * Replaced in setupRetry by the progress view's own maximum.
     */
    private int maxProgress =100;
    private LinearLayout configFinishedLayout;
    private String ssid;// 设置Wifi的ssid
    private String password;
    private byte authMode;
    private Button retryButton;
    private TextView hintText;

    private void startSmartConnection() {
        HiSmartWifiSet.HiStartSmartConnection(ssid, password, authMode);
        updateProgress();
    }

    // advances the progress every 500 ms until the maximum is reached
    private void updateProgress() {
        // With 50 and 100, the first call draws 50, then 75 after 500 ms. At 1000 ms progress is
        // 100, so the branch draws it and shows the finished layout. With a maximum of 90, the
        // value 100 would be clamped to 90 before drawing.
        if(progress >= maxProgress) {
            progress = maxProgress;
            progressView.setProgress(progress);

            // Drops any pending tick so no update runs after completion.
            handler.removeMessages(0);
            configFinishedLayout.setVisibility(View.VISIBLE);
        } else {
            progressView.setProgress(progress);
            progress += 25;

            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, 500);
        }
    }

    /**
     * Request code 0 lets the caller react to the result set in configSet.
     */
    public static void start(Activity activity, String ssid, String password, byte authMode) {
        Intent intent = new Intent(activity, SmartConfigActivity.class);
        intent.putExtra("wifi_ssid_extra", ssid);
        intent.putExtra("wifi_password_extra", password);
        intent.putExtra("wifi_authmode_extra", authMode);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Looks up the views by id. It must run before setupRetry, which reads retryButton and
     * progressView.
     */
    public void showNoUpdate() {

        loadingAnimLayout = ButterKnife.findById(this, R.id.loading_anim_lin);
        progressView = ButterKnife.findById(this, R.id.progressText);
        configFinishedLayout = ButterKnife.findById(this, R.id.configFinished);
        retryButton = ButterKnife.findById(this, R.id.retray);
        hintText = ButterKnife.findById(this, R.id.hint);

    }

    /**
     * Each retry click is handled on the main thread and resets and restarts the configuration;
     * stream errors are printed.
     */
    public void setupRetry() {
        com.jakewharton.rxbinding.view.RxView.clicks(retryButton)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorPrinter.getInstance())
                .doOnNext(SmartConfigResetAction.create(this))
                .subscribe();
        maxProgress = progressView.getMaxProgress();
    }

    /**
     * Called from the confirmation dialog's button. The connection starts only here, not in
     * onCreate.
     */
    void onDialogConfirm(DialogInterface dialog, int id) {
        startSmartConnection();
    }

    /**
     * Message 0 is the progress tick. Returning false lets the Handler also run its own
     * handleMessage, which does nothing for a plain Handler.
     */
    boolean handleProgressMessage(Message msg) {
        if (msg.what == 0) {
            updateProgress();
        }
        return false;
    }

    /**
     * Stops the running connection first, then restarts from 50 and hides the finished layout
     * until progress reaches the maximum again.
     */
    void onSmartConfigReset(Void ignored) {
        HiSmartWifiSet.HiStopSmartConnection();
        progress = 50;
        startSmartConnection();
        configFinishedLayout.setVisibility(View.GONE);
    }

    public void configSet(View view) {
        // Result 1 tells SetWifiPasswordActivity to finish as well. The search screen is then
        // started by its implicit action with the default category.
        setResult(1);
        finish();

        Intent intent = new Intent();
        intent.setAction("com.brirebex.smarthome.client.SearchDeviceActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartwifi_config);

        // The callback routes tick messages back into handleProgressMessage.
        handler = new Handler(SmartConfigMessageCallback.create(this));

        Intent intent = getIntent();
        ssid = intent.getStringExtra("wifi_ssid_extra");
        password = intent.getStringExtra("wifi_password_extra");

        // Defaults to 0 when the extra is missing.
        authMode = intent.getByteExtra("wifi_authmode_extra", (byte)0);
        showNoUpdate();
        setupRetry();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请确保您的摄像头处于待配置状态！");
        // The only button is the negative one, and pressing it starts the connection.
        builder.setNegativeButton("已设置",SmartConfigClickListener.create(this));
        builder.show();
    }

    @Override
        protected void onDestroy() {
        super.onDestroy();
        // Stops the smart connection and clears pending ticks so no update touches views after
        // destruction.
        HiSmartWifiSet.HiStopSmartConnection();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
