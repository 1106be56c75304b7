/*
 * An Android screen that lets the user pick a date and a time and sends them as a clock-setting
 * command to one device. Callers launch it through start6, which passes feedId and uuid as extras.
 * onCreate reads them back and closes the screen if feedId is missing; otherwise it builds the
 * presenter with uuid and wires up the views. Both pickers replace the shared selectedDate, and
 * saving formats whatever that field holds. The presenter reports back through onFinished, which
 * closes the screen.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Context;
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
import com.brirebex.smarthome.base.RxBusUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.res.DrawableRes2;
import app.res.ResourceIds;
import app.res.LayoutIds;

import app.gateway.control.ClockSyncPresenter;
import app.gateway.control.DoneListener;
import app.gateway.control.ControlEventHandler2;

import statusbar.StatusBarHelper;

public class OfflineClockTimeSyncActivity extends OfflineBaseActivity implements DoneListener {
    long feedId;
    String uuid;

    private QMUITopBarLayout topBarLayout;
    private ConstraintLayout dateLayout;
    private TextView dateText;
    private ConstraintLayout timeLayout;
    private TextView timeText;
    private TextView saveText;

    private Date selectedDate;

    private ClockSyncPresenter presenter;

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Returns false without launching when the context is not an Activity (null included) or uuid
     * is null or empty, so callers can tell the screen did not open.
     */
    public static boolean start6(@Nullable Context context, long feedId, String uuid) {
        if (context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, OfflineClockTimeSyncActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private void saveClockTime() {
        // The payload is twelve characters: two-digit year, two-digit month, a literal "00", then
        // day, hour and minute, each two digits, and a literal "01".
        String time = formatDate(selectedDate, "yyyyMM");
        // Characters 2 to 5 of the "yyyyMM" text drop the century and keep the last two year
        // digits plus the month; this relies on the year formatting as four digits.
        time = time.substring(2, 6);

        time += "00";
        time += formatDate(selectedDate, "ddHHmm");
        time += "01";

        // The command goes out through the presenter, and completion comes back through
        // onFinished.
        presenter.sendCommand("clock_time1", time);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        // The type flags turn on only the year, month and day columns, and the picker opens on the
        // current selectedDate.
        DatePickerDialog.build()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDefaultSelect(calendar)
                .setTitle("日期选择")
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(Date date) {
                        // This overwrites the shared field and refreshes only the date label.
                        selectedDate = date;
                        dateText.setText(formatDate(selectedDate, "yyyy年MM月dd日"));
                    }
                });
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        // Only the hour and minute columns are turned on here.
        DatePickerDialog.build()
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDefaultSelect(calendar)
                .setTitle("时间选择")
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(Date date) {
                        selectedDate = date;
                        timeText.setText(formatDate(selectedDate, "HH:mm"));
                    }
                });
    }

    private void initView() {
        topBarLayout = findViewById(ResourceIds.topBar);
        dateLayout = findViewById(ResourceIds.dateLayout);
        dateText = findViewById(ResourceIds.dateTv);
        timeLayout = findViewById(ResourceIds.timeLayout);
        timeText = findViewById(ResourceIds.timeTv);
        saveText = findViewById(ResourceIds.saveTv);

        topBarLayout.setTitle("时间校准");
        topBarLayout.addLeftImageButton(DrawableRes2.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black).setOnClickListener(view -> onBackPressed());

        // The fields start at the device's current time, so saving without picking anything sends
        // the present moment.
        selectedDate = new Date();

        dateText.setText(formatDate(selectedDate, "yyyy年MM月dd日"));
        timeText.setText(formatDate(selectedDate, "HH:mm"));

        dateLayout.setOnClickListener(view -> showDatePicker());

        timeLayout.setOnClickListener(view -> showTimePicker());

        saveText.setOnClickListener(view -> saveClockTime());
    }

    /**
     * Returns false on a null intent, null extras or a missing feedId key. uuid is read without a
     * check and is null if that extra is absent.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        if (bundle.containsKey("feedId")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning right after finish skips the layout, the presenter and initView, so no view is
        // touched.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);
        setContentView(LayoutIds.activity_clock_time_sync);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Paired with the unregister call in onDestroy.
        RxBusUtils.register2(this);

        // The activity serves as both the context and the DoneListener passed to the presenter.
        presenter = new ControlEventHandler2(this, this, uuid);

        initView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    @Override
    public void onFinished() {
        finish();
    }
}
