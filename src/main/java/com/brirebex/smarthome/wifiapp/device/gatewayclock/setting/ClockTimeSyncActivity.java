package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kongzue.dialogx.datepicker.DatePickerDialog;
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import statusbar.StatusBarHelper;
import util.DateFormats;

import java.util.Calendar;
import java.util.Date;

import rsd.main.lib.R;

public class ClockTimeSyncActivity extends BaseActivity implements ClockTimeContract.View2 {

    private QMUITopBarLayout topBar;

    private ConstraintLayout dateLayout;

    private TextView dateText;

    private ConstraintLayout timeLayout;

    private TextView timeText;

    private TextView saveText;

    private QMUITipDialog loadingDialog;

    private Long feedId;

    private String uuid;

    DeviceUUIDInfo deviceInfo;

    private Date selectedDate;

    private ClockTimeContract.Presenter presenter;

    @Override
    public void onFailure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @Override
    public void showErrorMessage(String code, String msg) {
        showShortToast(getHttpResponseError(code, msg));
    }

    @Override
    public void showLoading() {
        // Any showing dialog is dismissed first, so repeated calls never stack dialogs. One dialog
        // is built lazily and reused.
        dismissLoading();
        if (null == loadingDialog) {
            // icon type 1: loading
            loadingDialog = new QMUITipDialog.Builder(this).setIconType(1).create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        // The screen closes only after the device reports success. Error responses leave it open.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a resolvable device gets a layout, a presenter and views. Otherwise the screen
        // closes before anything is inflated.
        if (initIntent()) {
            setContentView(R.layout.activity_clock_time_sync);
            StatusBarHelper.init(this);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // This is paired with unregister2 in onDestroy().
            RxBusUtils.register2(this);
            presenter = new ClockTimePresenter(this, feedId, uuid);
            initView();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * @param activity Activity
     * @param uuid     uuid
     * @param feedId   feed
     */
    public static void start(Activity activity, String uuid, long feedId) {
        Intent intent = new Intent(activity, ClockTimeSyncActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("feedId", feedId);
        activity.startActivity(intent);
    }

    /**
     * Returns true only for a non-empty uuid that has cached device info. feedId is read only
     * then, and Bundle.getLong yields 0 when the extra is absent.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                uuid = bundle.getString("uuid");
                if (!TextUtils.isEmpty(uuid)){
                    deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceUUIDInfo(uuid);
                    if (null != deviceInfo) {
                        feedId = bundle.getLong("feedId");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initView() {
        topBar = findViewById(R.id.topBar);
        dateLayout = findViewById(R.id.dateLayout);
        dateText = findViewById(R.id.dateTv);
        timeLayout = findViewById(R.id.timeLayout);
        timeText = findViewById(R.id.timeTv);
        saveText = findViewById(R.id.saveTv);

        topBar.setTitle("时间校准");
        topBar.addLeftImageButton(R.drawable.selector_bar_back, R.id.topbar_left_button).setOnClickListener(v -> onBackPressed());

        // Both pickers read and replace this one Date, and the save button formats whatever it
        // holds when tapped.
        selectedDate = new Date();
        dateText.setText(DateFormats.format(selectedDate, "yyyy年MM月dd日"));
        timeText.setText(DateFormats.format(selectedDate, "HH:mm"));

        dateLayout.setOnClickListener(v -> showDatePicker());

        timeLayout.setOnClickListener(v -> showTimePicker());

        saveText.setOnClickListener(v -> syncClockTime());
    }

    private void syncClockTime() {
        // "yyyyMM" is always six characters, so substring(2, 6) keeps the two-digit year and the
        // month and drops the century.
        String date = DateFormats.format(selectedDate, "yyyyMM").substring(2, 6);
        String time = "00";
        String day = DateFormats.format(selectedDate, "ddHHmm");
        String week = "01";

        // The order fixes a 12-character value: YYMM, a fixed "00", DDHHmm, then a fixed "01" in
        // the week slot. Seconds are never sent.
        String value = date + time + day + week;

        presenter.syncTime("clock_time1", value);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Only the first three picker columns are enabled here. The time picker enables the fourth
        // and fifth instead.
        DatePickerDialog.build()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDefaultSelect(calendar)
                .setTitle("日期选择")
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(Date date) {
                        selectedDate = date;
                        dateText.setText(DateFormats.format(selectedDate, "yyyy年MM月dd日"));
                    }
                });
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        DatePickerDialog.build()
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDefaultSelect(calendar)
                .setTitle("时间选择")
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(Date date) {
                        selectedDate = date;
                        timeText.setText(DateFormats.format(selectedDate, "HH:mm"));
                    }
                });
    }
}
