/*
 * Screen for adding or editing one clock entry, an alarm or a reminder, on the device named by the
 * uuid extra. The static start methods build the intent. praseIntent validates it and fills
 * mShowInfo, and initView binds every control to that shared VoiceClockInfo, which each picker and
 * toggle changes before redrawing its own view. On submit, getVoiceClockSave turns the info into a
 * VoiceClockSave with a cron string and editClock sends it as an edit_clock command. In edit mode
 * the delete menu sends del_clock instead, and success on either posts an RxBus event and closes
 * the screen.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceClockDel;
import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItem;
import com.brirebex.smarthome.base.entity.voice.VoiceClockSave;
import com.brirebex.smarthome.base.event.VoiceClockDelSuccessEvent;
import com.brirebex.smarthome.base.event.VoiceClockSaveSuccessEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.view.WeekSelectView;

import app.meldador.InputDialogHelper;
import json.JsonUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

/**
 * 类说明：添加编辑的提醒
 */
public class VoiceClockEditActivity extends BaseActivity {
    /**
     * These views are found in initView, so they stay null when praseIntent fails, because
     * onCreate returns before initView runs.
     */
    TextView timeTv;
    TextView dateTv;
    TextView markTv;
    
    View dateSetView;
    View repeatView;
    ImageView useDateIv;
    ImageView useIv;
    
    WeekSelectView weekSelectView;
    
    TextView setDateTitleTv;
    TextView setRepeatTv;
    
    /**
     * Created on the first mark click and reused for later ones.
     */
    private InputDialogHelper helper;
    
    /**
     * Shared edit state that every picker and toggle reads and writes; praseIntent builds it from
     * the passed item in edit mode, or with null in add mode.
     */
    VoiceClockInfo mShowInfo;
    /**
     * Holds TYPE_ADD or TYPE_EDIT, since no other value passes praseIntent; only TYPE_EDIT shows
     * the delete menu.
     */
    int mType;
    
    String mUUID;
    /**
     * Chooses the title and, for new entries, the function value sent to the device.
     */
    int mFunction;
    
    /**
     * Resolved from mUUID; its deviceInfo supplies the feedId for both the save and the delete
     * request.
     */
    DeviceUUIDInfo mDeviceUUIDInfo;
    
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    
    //拓展的功能
    public static final String EXTRA_FUNCTION = "function";//功能
    public static final int EXTRA_FUNCTION_CLOCK = 1;//1 是闹钟
    public static final int EXTRA_FUNCTION_REMIND = 2;//2 提醒
    
    public static final String EXTRA_VOICECLOCKITEM = "VoiceClockItem";
    
    /**
     * Does nothing unless context is an Activity and uuid is non-empty; an Activity context lets
     * the start work without a new-task flag.
     */
    public static void startForAddClock(Context context, String uuid) {
        if (context == null || !(context instanceof Activity) || TextUtils.isEmpty(uuid)) {
            return;
        }
        Intent intent = new Intent(context, VoiceClockEditActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_TYPE, TYPE_ADD);
        intent.putExtra(EXTRA_FUNCTION, EXTRA_FUNCTION_CLOCK);//编辑 闹钟
        context.startActivity(intent);
    }
    
    /**
     * Same checks as startForAddClock, but the new entry is a reminder.
     */
    public static void startForAddRemind(Context context, String uuid) {
        if (context == null || !(context instanceof Activity) || TextUtils.isEmpty(uuid)) {
            return;
        }
        Intent intent = new Intent(context, VoiceClockEditActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_TYPE, TYPE_ADD);
        intent.putExtra(EXTRA_FUNCTION, EXTRA_FUNCTION_REMIND);//编辑 提醒
        context.startActivity(intent);
    }
    
    /**
     * Passes the item itself and copies its function, so the title and the saved function follow
     * the existing entry.
     */
    public static void startForEdit(Context context, String uuid, @NonNull VoiceClockItem voiceClockItem) {
        if (context == null || !(context instanceof Activity) || TextUtils.isEmpty(uuid)) {
            return;
        }
        Intent intent = new Intent(context, VoiceClockEditActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_TYPE, TYPE_EDIT);
        intent.putExtra(EXTRA_FUNCTION, voiceClockItem.function);
        intent.putExtra(EXTRA_VOICECLOCKITEM, voiceClockItem);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Validation runs before the layout is inflated; on failure the screen closes without
        // calling initView.
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_voice_clock_edit);
        
        initTitle();
        initView();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an existing entry can be deleted, so only edit mode inflates the delete menu.
        if (mType == TYPE_EDIT) {
            getMenuInflater().inflate(R.menu.menu_voice_clock_edit, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // Delete starts at once with no confirmation, and the call still falls through to
            // super.
            onMenuDelete();
        }
    
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Returns false, which closes the screen, when the extras are missing, the type is neither add
     * nor edit, the uuid matches no device, or the data the mode needs is absent.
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
        
        if (!bundle.containsKey(EXTRA_TYPE)) {
            return false;
        }
        
        mType = bundle.getInt(EXTRA_TYPE);
        if (mType != TYPE_ADD && mType != TYPE_EDIT) {
            return false;
        }
    
        mUUID = bundle.getString(EXTRA_UUID);
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        if (mDeviceUUIDInfo == null) {
            return false;
        }
        
        if (mType == TYPE_EDIT) {
            // In edit mode the function defaults to clock when the extra is missing.
            mFunction = bundle.getInt(EXTRA_FUNCTION, EXTRA_FUNCTION_CLOCK);
            if (bundle.containsKey(EXTRA_VOICECLOCKITEM)) {
                // The item must have been stored as a Serializable; a null value fails the parse.
                VoiceClockItem voiceClockItem = (VoiceClockItem) bundle.getSerializable(EXTRA_VOICECLOCKITEM);
                if (voiceClockItem == null) {
                    return false;
                }
                
                mShowInfo = new VoiceClockInfo(voiceClockItem);
                
            } else {
                return false;
            }
    
        } else {
            // Add mode needs an explicit function of 1 or 2 and assumes no default.
            if (!bundle.containsKey(EXTRA_FUNCTION)) {
                return false;
            }
        
            mFunction = bundle.getInt(EXTRA_FUNCTION);
            if (mFunction != EXTRA_FUNCTION_CLOCK && mFunction != EXTRA_FUNCTION_REMIND) {
                return false;
            }
        
            mShowInfo = new VoiceClockInfo(null);
        }
        
        return true;
    }
    
    /**
     * Four titles: add or edit, crossed with alarm or reminder.
     */
    private void initTitle() {                 //闹钟、提醒
        if (mType == TYPE_EDIT) {
            if (mFunction == EXTRA_FUNCTION_CLOCK) {
                setTitle(R.string.voice_clock_edit);
            } else if (mFunction == EXTRA_FUNCTION_REMIND) {
                setTitle(R.string.voice_clock_remind_edit);
            }
        } else {
            if (mFunction == EXTRA_FUNCTION_CLOCK) {
                setTitle(R.string.voice_clock_add);
            } else if (mFunction == EXTRA_FUNCTION_REMIND) {
                setTitle(R.string.voice_clock_remind_add);
            }
        }
    }
    
    
    private void initView() {
        timeTv = (TextView) findViewById(R.id.timeTv);
        findViewById(R.id.timeSetView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeSetClick();
            }
        });
        
        dateTv = (TextView) findViewById(R.id.dateTv);
        findViewById(R.id.dateSetView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateSetClick();
            }
        });
        
        markTv = (TextView) findViewById(R.id.markTv);
        findViewById(R.id.markSetView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMarkSetClick();
            }
        });
        
        useDateIv = (ImageView) findViewById(R.id.useDateIv);
        useDateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUseDateIvClick();
            }
        });
        
        useIv = (ImageView) findViewById(R.id.useIv);
        useIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUseIvClick();
            }
        });
        
        weekSelectView = (WeekSelectView) findViewById(R.id.weekSelectView);
    
        // The same view got the date click listener above; this lookup keeps it in the field.
        dateSetView = findViewById(R.id.dateSetView);
        repeatView = findViewById(R.id.repeatView);
        
        setDateTitleTv = (TextView) findViewById(R.id.setDateTitleTv);
        setRepeatTv = (TextView) findViewById(R.id.setRepeatTv);
        
        // The two tab labels set date mode or repeat mode directly, while useDateIv flips between
        // the two.
        setDateTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowInfo == null) {
                    return;
                }
                mShowInfo.setUseDate(true);
                setUseDateView();
            }
        });
        
        setRepeatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowInfo == null) {
                    return;
                }
                mShowInfo.setUseDate(false);
                setUseDateView();
            }
        });
        
        
    
        findViewById(R.id.submitView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceClockSave voiceClockSave = getVoiceClockSave();
                
                if (voiceClockSave != null) {
                    editClock(voiceClockSave);                  //确认发送
                }
            }
        });
        
        // 从mShowInfo，获取显示数据
        if (mShowInfo == null) {
            return;
        }
        timeTv.setText(mShowInfo.timeEditStr);
        dateTv.setText(mShowInfo.dateStr);
        setMarkView();
        // The week view counts days from index 0 and VoiceClockInfo counts from 1, so index 0 maps
        // to weekday 1 and index 6 to weekday 7.
        for (int weekdayIndex = 0; weekdayIndex < 7; weekdayIndex++) {
            weekSelectView.setWeekdaySelect(weekdayIndex, mShowInfo.isWeekSelected(weekdayIndex + 1));
        }
        setUseDateView();
        setUseView();
    }
    
    private void setMarkView() {
        if (mShowInfo == null) {
            return;
        }
        // An empty or null mark shows a placeholder that asks for a title, drawn in the hint color
        // instead of blank text.
        if (TextUtils.isEmpty(mShowInfo.markStr)) {
            markTv.setText("请输入标题");
            markTv.setTextColor(ContextCompat.getColor(this, R.color.center_scene_add_tip));
        } else {
            markTv.setText(mShowInfo.markStr);
            markTv.setTextColor(ContextCompat.getColor(this, R.color.center_item_device_name));
        }
    }
    
    private void onTimeSetClick() {
        if (mShowInfo == null) {
            return;
        }
        // The picker opens on the stored hour and minute in 24-hour mode; after the choice is
        // stored, the label shows timeEditStr.
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mShowInfo.setTime(hourOfDay, minute);
                timeTv.setText(mShowInfo.timeEditStr);
            }
        }, mShowInfo.hourOfDay, mShowInfo.minute, true);
        
        dialog.show();
    }
    
    private void onDateSetClick() {
        if (mShowInfo == null) {
            return;
        }
    
        // DatePickerDialog months are 0-based and mShowInfo.month is 1-based: a stored month of 3
        // opens the picker at 2, and picking that month returns 2, which is stored as 3.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mShowInfo.setDate(year, month + 1, dayOfMonth);
                dateTv.setText(mShowInfo.dateStr);
            }
        }, mShowInfo.year, mShowInfo.month - 1, mShowInfo.dayOfMonth);
    
        dialog.show();
    }
    
    private void onMarkSetClick() {
        if (helper == null) {
            helper = new InputDialogHelper(this);
        }
    
        helper.showOrUpdate("修改备注",
                AppContext.getAppResources().getString(R.string.please_input_word), result -> {
                    if (mShowInfo == null) {
                        return;
                    }
                    // A null result clears the mark, and setMarkView then shows the placeholder.
                    mShowInfo.markStr = result == null ? null : result.toString();
                    setMarkView();
    
                    // The input dialog is dismissed only after the result is stored and shown.
                    AppCompatDialog dialog = helper.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
    
        // The dismiss action closes whichever dialog it is given.
        helper.setDismissAction((Dialog dialog) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
    
    private void onUseDateIvClick() {
        if (mShowInfo == null) {
            return;
        }
        // Flips between date mode and repeat mode, then setUseDateView redraws both sections.
        mShowInfo.reverseUseDate();
        setUseDateView();
    }
    
    private void setUseDateView() {
        if (mShowInfo == null) {
            return;
        }
        
        // Date mode and repeat mode exclude each other: one section is visible and the other is
        // gone, and the active tab label gets the normal color while the other gets the hint
        // color.
        if (mShowInfo.useDate) {
            useDateIv.setImageResource(R.drawable.deviceset_use_open);
            dateSetView.setVisibility(View.VISIBLE);
            
            setDateTitleTv.setTextColor(ContextCompat.getColor(this, R.color.center_item_device_name));
            setRepeatTv.setTextColor(ContextCompat.getColor(this, R.color.center_scene_add_tip));
            repeatView.setVisibility(View.GONE);
        } else {
            useDateIv.setImageResource(R.drawable.deviceset_use_close);
            dateSetView.setVisibility(View.GONE);
    
            setDateTitleTv.setTextColor(ContextCompat.getColor(this, R.color.center_scene_add_tip));
            setRepeatTv.setTextColor(ContextCompat.getColor(this, R.color.center_item_device_name));
            repeatView.setVisibility(View.VISIBLE);
        }
    }
    
    private void onUseIvClick() {
        if (mShowInfo == null) {
            return;
        }
        // Toggles whether the entry is enabled; this state is sent as open when saving.
        mShowInfo.reverseUse();
        setUseView();
    }
    
    private void setUseView() {
        if (mShowInfo == null) {
            return;
        }
        if (mShowInfo.use) {
            useIv.setImageResource(R.drawable.deviceset_use_open);
        } else {
            useIv.setImageResource(R.drawable.deviceset_use_close);
        }
    }
    
    ProgressDialog mProgressDialog;
    
    /**
     * Any earlier dialog is dismissed first, so this method leaves at most one loading dialog
     * showing.
     */
    public void showLoading() {
        dismissLoading();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }
    
    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog that is still showing from outliving the activity's
        // window.
        dismissLoading();
        super.onDestroy();
    }
    
    /**
     * 在这里保存自定义数据
     */
    public VoiceClockSave getVoiceClockSave() {
        // Returns null, and so no request is sent, when there is no info or no cron can be built.
        if (mShowInfo == null) {
            return null;
        }
        // Week choices are read from weekSelectView and copied into mShowInfo before the cron is
        // built, with the same index shift as in initView.
        boolean[] weekSelects = weekSelectView.getWeekSelects();
        for (int weekdayIndex = 0; weekdayIndex < 7; weekdayIndex++) {
            mShowInfo.setWeekSelected(weekdayIndex + 1, weekSelects[weekdayIndex]);
        }
        
        // The callback shows why no cron was built: code 0 says the date is earlier than the
        // current time, and code 1 says no repeat day is chosen. Other codes show nothing.
        String cron = mShowInfo.getCorn(errorCode -> {
            if (errorCode.intValue() == 0) {
                showShortToast("闹钟日期不能小于当前时间！");
            } else if (errorCode.intValue() == 1) {
                showShortToast("重复选项没有一个选择！");
            }
        });
        
        // An empty or null cron stops the save here.
        if (TextUtils.isEmpty(cron)) {
            return null;
        }
    
        VoiceClockSave voiceClockSave = new VoiceClockSave();
        voiceClockSave.cron = cron;
        voiceClockSave.mark = mShowInfo.markStr;
        // open is 1 when the entry is enabled and 0 when it is not.
        voiceClockSave.open = mShowInfo.use ? 1 : 0;
        // With no existing item the entry is new: type 0, the default bell, source 0 and the
        // function from the intent. Otherwise type 1 carries the item's own id, bell, source and
        // function.
        if (mShowInfo.item == null) {
            voiceClockSave.type = 0;
            voiceClockSave.bell = "def|1";
            voiceClockSave.source = 0;
            
            voiceClockSave.function = mFunction;
        } else {
            voiceClockSave.type = 1;
            voiceClockSave.id = mShowInfo.item.id;
            voiceClockSave.bell = mShowInfo.item.bell;
            voiceClockSave.source = mShowInfo.item.source;
            
            voiceClockSave.function = mShowInfo.item.function;
        }
        
        return voiceClockSave;
    }
    
    /**
     * 添加、或编辑
     */
    private void editClock(VoiceClockSave voiceClockSave) {
        // A missing device or an empty token ends the call silently, before the loading dialog
        // appears.
        if (mDeviceUUIDInfo == null) {
            return;
        }
        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;
        if (deviceInfo == null) {
            return;
        }
        long feedId = deviceInfo.feedId();
        String auth = appApplication().getToken();
        if (TextUtils.isEmpty(auth)) {
            return;
        }
        
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // The whole save object goes as JSON in a single edit_clock command for both add and edit;
        // the two differ only in the object's type and id fields.
        commands.add(new DeviceControlRequest.Command("edit_clock", JsonUtils.toJson(voiceClockSave)));

        Log.e("VoiceClockEdit", "request:" + new DeviceControlRequest(feedId, commands));

        // Both callbacks dismiss the loading dialog first, so it closes whatever the outcome.
        showLoading();
        baseAppDevicesInterface()
                .controlDevice(feedId, mUUID,
                        () -> commands,
                        (DeviceControlResponse response) -> {
                            Log.e("VoiceClockEdit", "response:" + response);
                            dismissLoading();
            
                            // On success a VoiceClockSaveSuccessEvent carrying the uuid is posted
                            // before the screen finishes. A failure shows the server message when
                            // there is one, or else a generic text, and keeps the screen open.
                            if (response.isSuccess()) {
                                Toast.makeText(VoiceClockEditActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                
                                //保存成功的广播
                                RxBusUtils.post(new VoiceClockSaveSuccessEvent(mUUID));
                
                                finish();
                
                            } else {
                                if (TextUtils.isEmpty(response.msg)) {
                                    Toast.makeText(getApplicationContext(), R.string.save_failure, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        (Throwable throwable) -> {
                            // A thrown error is logged and reported as a generic save failure.
                            Log.e("VoiceClockEdit", "", throwable);
                            dismissLoading();
            
                            Toast.makeText(getApplicationContext(), R.string.save_failure, Toast.LENGTH_SHORT).show();
                        });
    }
    
    private void onMenuDelete() {
        // Nothing happens without an existing item, because its id is what gets deleted.
        if (mShowInfo == null || mShowInfo.item == null) {
            return;
        }
        VoiceClockDel voiceClockSave = new VoiceClockDel();
        voiceClockSave.id = mShowInfo.item.id;
        delClock(voiceClockSave);
    }
    
    /**
     * 删除
     */
    private void delClock(VoiceClockDel voiceClockSave) {
        // Same guards, loading handling and response handling as editClock, but the command is
        // del_clock with only the id.
        if (mDeviceUUIDInfo == null) {
            return;
        }
        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;
        if (deviceInfo == null) {
            return;
        }
        long feedId = deviceInfo.feedId();
        String auth = appApplication().getToken();
        if (TextUtils.isEmpty(auth)) {
            return;
        }

        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("del_clock", JsonUtils.toJson(voiceClockSave)));

        Log.e("VoiceClockEdit", "request:" + new DeviceControlRequest(feedId, commands));

        showLoading();
        baseAppDevicesInterface()
                .controlDevice(feedId, mUUID,
                        () -> commands,
                        (DeviceControlResponse response) -> {
                            Log.e("VoiceClockEdit", "response:" + response);
                            dismissLoading();
            
                            // The success event carries both the uuid and the deleted id.
                            if (response.isSuccess()) {
                                Toast.makeText(VoiceClockEditActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                
                                //删除成功的广播
                                RxBusUtils.post(new VoiceClockDelSuccessEvent(mUUID, voiceClockSave.id));
                
                                finish();
                
                            } else {
                                if (TextUtils.isEmpty(response.msg)) {
                                    Toast.makeText(getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        (Throwable throwable) -> {
                            Log.e("VoiceClockEdit", "", throwable);
                            dismissLoading();
            
                            Toast.makeText(getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
                        });
    }
}
