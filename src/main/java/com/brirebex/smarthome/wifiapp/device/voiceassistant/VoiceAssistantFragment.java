/*
 * Shows a device's voice-assistant settings and lets the user change them. Each row in the layout
 * opens a picker or toggles a switch, and each choice goes to the presenter as a stream identifier
 * with a string value. Current values come back through onDebug, onSteamInfoChange,
 * onGetDeviceStreamNext and onInfo and are stored in int fields, and refreshUi redraws every row
 * from those fields. The click handlers read the same fields to decide what to send next, and the
 * menu pickers share one selection field. The presenter must be injected or set before any click,
 * and onCreateView binds the views before onViewCreated attaches listeners to them.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.datepicker.DatePickerDialog;
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import app.log.DeviceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;
import rsd.main.lib.R2;

public class VoiceAssistantFragment extends DeviceFragment implements DeviceLogger {

    /**
     * Set either by injection in initInject or by the cast in setPresenter. onEvent checks it for
     * null, but the click handlers call it directly.
     */
    VoiceAssistantPresenter presenter;
    /**
     * Restored from the arguments bundle in onViewCreated, so it keeps its value when the fragment
     * is recreated through the empty constructor.
     */
    private long deviceId;
    private String deviceName;
    @BindView(R2.id.voice_start_iv)
    ImageView voiceStartIv;
    @BindView(R2.id.voice_language_layout)
    ViewGroup voiceLanguageLayout;
    @BindView(R2.id.voice_language_tv)
    TextView voiceLanguageTv;
    @BindView(R2.id.response_mode_layout)
    ViewGroup responseModeLayout;
    @BindView(R2.id.response_mode_tv)
    TextView responseModeTv;
    @BindView(R2.id.voice_mode_layout)
    ViewGroup voiceModeLayout;
    @BindView(R2.id.voice_mode_tv)
    TextView voiceModeTv;
    @BindView(R2.id.not_disturb_layout)
    ViewGroup notDisturbLayout;
    @BindView(R2.id.not_disturb_iv)
    ImageView notDisturbIv;
    @BindView(R2.id.disturb_time_layout)
    ViewGroup disturbTimeLayout;
    @BindView(R2.id.disturb_time_tv)
    TextView disturbTimeTv;
    @BindView(R2.id.time_zone_layout)
    ViewGroup timeZoneLayout;
    @BindView(R2.id.time_zone_tv)
    TextView timeZoneTv;
    @BindView(R2.id.clear_notice_layout)
    ViewGroup clearNoticeLayout;
    @BindView(R2.id.voice_bind_layout)
    ViewGroup voiceBindLayout;
    @BindView(R2.id.voice_power_iv)
    ImageView voicePowerIv;

    /**
     * Device state mirrored from stream values. For voiceStart, autoDoNotDisturb and power, 1
     * means on; the other fields are indexes that match the picker lists. Each starts at 0, so
     * before any report the rows read as closed switches, 中文, one reply and 正常模式.
     */
    private int voiceStart;
    private int responseMode;
    private int voiceMode;
    private int autoDoNotDisturb;
    /**
     * Both disturb times are minutes since midnight, shown as value / 60 hours and value % 60
     * minutes; for example, 1350 is 22:30. An empty value from the device becomes 0.
     */
    private int disturbStartTime;
    private int disturbEndTime;
    /**
     * One-based position in timeZoneItems, so 1 is the first entry and 8 the eighth. 0 means
     * unset, and it is displayed and preselected as index 7.
     */
    private int timeZone;
    private int power;
    // 当前弹窗中选中的项
    private int selection;
    /**
     * Order matters because a device value n maps to index n - 1. The twelve east zones are values
     * 1 to 12 and the twelve west zones are 13 to 24; for example, 13 is "西一区 UTC-1".
     */
    private List<String> timeZoneItems;
    /**
     * Hold the times chosen in the current start/end picker pass. Each picker clears its own date
     * first, so a pick that is dismissed without a choice leaves null.
     */
    Date disturbStartDate;
    Date disturbEndDate;
    private int language;

    /**
     * The device id and name are stored in fields and carried in the arguments bundle.
     */
    public static VoiceAssistantFragment newInstance(long deviceId, String deviceName) {
        // Setting the fields covers this fresh instance, and the same values in the bundle let
        // onViewCreated restore them after the system recreates the fragment.
        Bundle args = new Bundle();

        VoiceAssistantFragment fragment = new VoiceAssistantFragment();
        fragment.deviceId = deviceId;
        fragment.deviceName = deviceName;
        args.putLong("device_id", deviceId);
        args.putString("device_name", deviceName);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The time-zone labels are filled here, so the list exists before any picker or refresh reads
     * it.
     */
    public VoiceAssistantFragment() {
        // Required empty public constructor
        timeZoneItems = new ArrayList<>(Arrays.asList(
                "东一区 UTC+1"
                , "东二区 UTC+2"
                , "东三区 UTC+3"
                , "东四区 UTC+4"
                , "东五区 UTC+5"
                , "东六区 UTC+6"
                , "东七区 UTC+7"
                , "东八区 UTC+8"
                , "东九区 UTC+9"
                , "东十区 UTC+10"
                , "东十一区 UTC+11"
                , "东十二区 UTC+12"
                , "西一区 UTC-1"
                , "西二区 UTC-2"
                , "西三区 UTC-3"
                , "西四区 UTC-4"
                , "西五区 UTC-5"
                , "西六区 UTC-6"
                , "西七区 UTC-7"
                , "西八区 UTC-8"
                , "西九区 UTC-9"
                , "西十区 UTC-10"
                , "西十一区 UTC-11"
                , "西十二区 UTC-12"));

    }

    @Override
    public DevicePresenter initInject(long deviceId, String deviceName) {
        // Builds the component with a module that holds this fragment and the device identity,
        // then injects into the presenter field. The method returns that injected instance.
        VoiceAssistantComponentImpl.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new VoiceAssistantModule(this, deviceId, deviceName))
                .build()
                .inject(this);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_assistant, container, false);

        // Binding must happen here, before onViewCreated sets listeners on the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated, so the bus stops delivering events once
        // the fragment is destroyed.
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        // Events that arrive before a presenter exists are dropped. Otherwise the message goes to
        // the base class with this fragment's deviceId.
        if (presenter == null) return;
        super.onEvent(deviceId, msg);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Arguments override the fields set by newInstance. The containsKey check keeps the
        // existing values when the fragment was created without them.
        if (args != null && args.containsKey("device_id")) {
            deviceId = args.getLong("device_id");
            deviceName = args.getString("device_name");
        }
        RxBusUtils.register(this);

        voiceLanguageLayout.setOnClickListener(v -> showLanguagePicker());
        voiceBindLayout.setOnClickListener(v -> {
            // Opens the bind screen with the deviceId and deviceName restored above.
            VoiceBindActivity.start(getActivity(), deviceId, deviceName);
        });
        voiceStartIv.setOnClickListener(v -> {
            // Decides from the last reported voiceStart, not from the icon. Turning voice off
            // needs confirmation, while turning it on sends "1" at once. The field itself changes
            // only when the device reports back.
            if (voiceStart == 1) {
                //关闭语音要二次确认
                showCloseVoiceConfirm();
            } else {
                //打开语音
                presenter.sendCommand(STREAM_V_START, "1");
            }
        });
        responseModeLayout.setOnClickListener(v -> showResponseModePicker());
        voiceModeLayout.setOnClickListener(v -> {
            showVoiceModePicker();
        });
        notDisturbIv.setOnClickListener(v -> {
            // Sends the opposite of the stored flag. Any value other than 1 counts as off, so in
            // that case "1" is sent.
            if (autoDoNotDisturb == 1) {
                presenter.sendCommand(STREAM_V_AUTO_DO_NOT_DISTURB, "0");
            } else {
                presenter.sendCommand(STREAM_V_AUTO_DO_NOT_DISTURB, "1");
            }
        });
        disturbTimeLayout.setOnClickListener(v -> {
            // The start and end times are chosen in two dialogs, with the second chained from
            // showDisturbStartPicker.
            showDisturbStartPicker();
        });
        timeZoneLayout.setOnClickListener(v -> {
            showTimeZonePicker();
        });

        voicePowerIv.setOnClickListener(v -> {
            // For power1, on is 1 and off is sent as "2", unlike the other switches, which use
            // "0".
            if (power == 1) {
                presenter.sendCommand(STREAM_POWER1, "2");
            } else {
                presenter.sendCommand(STREAM_POWER1, "1");
            }
        });

        clearNoticeLayout.setOnClickListener(v -> {
            clearNotice(v);
        });
    }

    private void clearNotice(View v) {
        // Sent with an empty value, so the identifier alone forms the request.
        presenter.sendCommand(STREAM_V_CLEAR_NOTICE, "");
    }

    private void showTimeZonePicker() {
        // Converts the one-based device value to a wheel index. A value of 0 or below preselects
        // index 7, which is "东八区 UTC+8".
        if (timeZone > 0) {
            selection = timeZone - 1;
        } else {
            selection = 7;
        }
        CustomWheelPickerDialog.build()
                .setWheelCount(1)
                .setDefaultSelect(0, selection)
                .setOnWheelChangeListener((dialog, position) -> {
                    // The picker has a single column, so the wheel returns the same full list for
                    // any position.
                    return timeZoneItems.toArray(new String[]{});
                })
                .setTitle("选择时区")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog dialog, String selectResult, String[] allSelectTags, int[] indexes) {
                        // Converts the wheel index back to the one-based device value; for
                        // example, choosing "西一区 UTC-1" at index 12 sends "13".
                        int timezone = indexes[0] + 1;
                        presenter.sendCommand(STREAM_V_TZONE, String.valueOf(timezone));
                    }
                });
    }

    private void showLanguagePicker() {
        // selection is shared by all three menus. It is seeded from the current value so the
        // stored item shows as selected, updated by each tap in onOneItemSelect, and read by the
        // save method when OK is pressed. Cancel sends nothing. For language, 0 is 中文 and 1 is 英文,
        // matching refreshUi.
        selection = this.language;
        List list = new ArrayList<>();
        list.add("中文");
        list.add("英文");

        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)
                .setTitle("设置语言")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int index, boolean isSelect) {
                        selection = index;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (dialog, v) -> {
                    return saveLanguage(dialog, v);
                })
                .setCancelButton(R.string.cancel)
                .setSelection(selection);
    }

    private void showResponseModePicker() {
        // Menu positions 0 and 1 are the values sent, and they match refreshUi's labels for
        // responseMode.
        selection = this.responseMode;
        List list = new ArrayList<>();
        list.add("一次指令一次回复");
        list.add("一次指令多次回复");

        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)
                .setTitle("设置语音响应模式")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int index, boolean isSelect) {
                        selection = index;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (dialog, v) -> {
                    return saveResponseMode(dialog, v);
                })
                .setCancelButton(R.string.cancel)
                .setSelection(selection);
    }

    private void showVoiceModePicker() {
        // Menu positions 0 to 3 are the voiceMode values, and refreshUi shows the do-not-disturb
        // rows only for 0 and 1.
        selection = this.voiceMode;
        List list = new ArrayList<>();
        list.add("正常模式");
        list.add("简洁模式");
        list.add("免打扰模式");
        list.add("完全静音");

        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)
                .setTitle("设置语音模式")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int index, boolean isSelect) {
                        selection = index;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (dialog, v) -> {
                    return saveVoiceMode(dialog, v);
                })
                .setCancelButton(R.string.cancel)
                .setSelection(selection);
    }

    private void showDisturbStartPicker() {
        // Cleared first, so that dismissing without a pick does not open the end picker with a
        // stale start time.
        disturbStartDate = null;
        int hourOfDay;
        int minute;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // A stored 0 and midnight both preset 00:00, while 1350 presets 22:30. Later code reads
        // only the hour and minute of the chosen date.
        if (disturbStartTime > 0) {
            hourOfDay = disturbStartTime / 60;
            minute = disturbStartTime % 60;
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        calendar.set(Calendar.SECOND, 0);

        DatePickerDialog.build()
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDefaultSelect(calendar)
                .setTitle("选择免打扰开始时间")
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(Date date) {
                        disturbStartDate = date;
                    }
                })
                .getDialog()
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onShow(BottomDialog dialog) {

                    }

                    @Override
                    public void onDismiss(BottomDialog dialog) {
                        if (disturbStartDate != null) {
                            //显示下一个Dialog
                            showDisturbEndPicker();
                        }
                    }
                });
    }

    private void showDisturbEndPicker() {
        disturbEndDate = null;

        int hourOfDay;
        int minute;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Unlike the start picker, an unset end time defaults to 23:59, so the preset range covers
        // the whole day.
        if (disturbEndTime > 0) {
            hourOfDay = disturbEndTime / 60;
            minute = disturbEndTime % 60;
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
        }
        calendar.set(Calendar.SECOND, 0);

        DatePickerDialog.build()
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDefaultSelect(calendar)
                .setTitle("选择免打扰结束时间")
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(Date date) {
                        disturbEndDate = date;

                        // Both times are required because they are sent as a pair; if either is
                        // missing, nothing is sent.
                        if (disturbStartDate == null || disturbEndDate == null) {
                            return;
                        }

                        int startSec;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(disturbStartDate);
                        // Holds minutes since midnight: a start of 22:30 gives 22 * 60 + 30 =
                        // 1350, and an end of 07:00 gives 420. Start is not required to come
                        // before end.
                        startSec = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

                        int endSec;
                        calendar.setTime(disturbEndDate);
                        endSec = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

                        // Both identifier/value pairs are passed in one sendCommands call.
                        presenter.sendCommands(STREAM_V_DISTURB_START, String.valueOf(startSec)
                                , STREAM_V_DISTURB_END, String.valueOf(endSec));
                    }
                });
    }

    private boolean saveLanguage(BottomMenu dialog, View v) {
        // Sends the menu index held in selection as text, for example "1" for 英文. Returning false
        // lets the menu close after OK.
        String value = String.valueOf(selection);
        presenter.sendCommand(STREAM_V_LANGUAGE, value);
        return false;
    }

    private boolean saveResponseMode(BottomMenu dialog, View v) {
        String value = String.valueOf(selection);
        presenter.sendCommand(STREAM_V_RESPONSE_MODE, value);
        return false;
    }

    private boolean saveVoiceMode(BottomMenu dialog, View v) {
        String value = String.valueOf(selection);
        presenter.sendCommand(STREAM_V_VOICE_MODE, value);
        return false;
    }

    private boolean onCloseVoiceConfirmed(MessageDialog dialog, View v) {
        // Sent only after the user confirms. voiceStart itself changes when the device reports "0"
        // back.
        presenter.sendCommand(STREAM_V_START, "0");
        return false;
    }

    private void showCloseVoiceConfirm() {
        MessageDialog.show("提醒", "确定关闭语音识别吗，关闭后不再响应对话、识别控制指令", "确定", "取消")
                .setOkButtonClickListener((baseDialog, v) -> {
                    return onCloseVoiceConfirmed(baseDialog, v);
                })
        ;
    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast requires a VoiceAssistantPresenter; any other DeviceDataProvider throws
        // ClassCastException here.
        this.presenter = (VoiceAssistantPresenter) presenter;
        Log.e(TAG, "setPresenter mVoicePresenter = " + this.presenter);
    }

    /**
     * These identifiers are sent by the click handlers and matched in onDebug and
     * onSteamInfoChange, so the same constant must serve both directions.
     */
    private static final String STREAM_V_START = "v_start";
    private static final String STREAM_V_LANGUAGE = "v_language";
    private static final String STREAM_V_RESPONSE_MODE = "v_response_mode";
    private static final String STREAM_V_VOICE_MODE = "v_voice_mode";
    private static final String STREAM_V_AUTO_DO_NOT_DISTURB = "v_auto_do_not_disturb";
    private static final String STREAM_V_DISTURB_START = "v_disturb_start";
    private static final String STREAM_V_DISTURB_END = "v_not_disturb_end";
    private static final String STREAM_V_TZONE = "v_tzone";
    private static final String STREAM_V_CLEAR_NOTICE = "v_clear_notice";
    private static final String STREAM_POWER1 = "power1";

    @Override
    public void onDebug(String identifier, String value) {
        // Every call shows the success toast and then updates the one matching field; an unknown
        // identifier only triggers a refresh. The three time fields treat an empty value as 0,
        // while the other branches parse the value directly, so it must be integer text.
        showShortToast(R.string.device_send_command_success);

        if (TextUtils.equals(identifier, STREAM_V_START)) {
            voiceStart = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_LANGUAGE)) {
            language = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_RESPONSE_MODE)) {
            responseMode = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_VOICE_MODE)) {
            voiceMode = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_AUTO_DO_NOT_DISTURB)) {
            autoDoNotDisturb = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_DISTURB_START)) {
            if (TextUtils.isEmpty(value)) {
                disturbStartTime = 0;
            } else {
                disturbStartTime = Integer.parseInt(value);
            }
        } else if (TextUtils.equals(identifier, STREAM_V_DISTURB_END)) {
            if (TextUtils.isEmpty(value)) {
                disturbEndTime = 0;
            } else {
                disturbEndTime = Integer.parseInt(value);
            }
        } else if (TextUtils.equals(identifier, STREAM_V_TZONE)) {
            if (TextUtils.isEmpty(value)) {
                timeZone = 0;
            } else {
                timeZone = Integer.parseInt(value);
            }
        } else if (TextUtils.equals(identifier, STREAM_POWER1)) {
            power = Integer.parseInt(value);
        }

        refreshUi();
    }

    @Override
    public void onInfo(String identifier, String value) {
        showShortToast(R.string.device_send_command_success);

        // Here the identifier carries the start minutes and the value carries the end minutes.
        // Both are parsed as integers, and the do-not-disturb range is replaced as a pair.
        disturbStartTime = Integer.parseInt(identifier);
        disturbEndTime = Integer.parseInt(value);

        refreshUi();
    }

    private void refreshUi() {
        // Redraws from the fields alone, so it can be called after any single update, and every
        // update path ends with it.
        voiceStartIv.setImageResource(voiceStart == 1 ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
        // Any language other than 0 shows 英文, and any responseMode other than 0 shows the
        // multi-reply label.
        voiceLanguageTv.setText(language == 0 ? "中文" : "英文");
        responseModeTv.setText(responseMode == 0 ? "一次指令一次回复" : "一次指令多次回复");
        // Values outside 1 to 3, including 0, show 正常模式.
        if (voiceMode == 1) {
            voiceModeTv.setText("简洁模式");
        } else if (voiceMode == 2) {
            voiceModeTv.setText("免打扰模式");
        } else if (voiceMode == 3) {
            voiceModeTv.setText("完全静音");
        } else {
            voiceModeTv.setText("正常模式");
        }

        // The do-not-disturb row appears only in modes 0 and 1, and the time range and zone rows
        // also need autoDoNotDisturb == 1. For example, mode 1 with the flag set, start 1350 and
        // end 420 shows "22:30 - 07:00".
        if (voiceMode == 0 || voiceMode == 1) {
            notDisturbLayout.setVisibility(View.VISIBLE);
            if (autoDoNotDisturb == 1) {
                notDisturbIv.setImageResource(R.drawable.deviceset_use_open);
                disturbTimeLayout.setVisibility(View.VISIBLE);
                disturbTimeTv.setText(String.format(Locale.getDefault(), "%02d:%02d - %02d:%02d"
                        , disturbStartTime / 60, disturbStartTime % 60
                        , disturbEndTime / 60, disturbEndTime % 60));

                timeZoneLayout.setVisibility(View.VISIBLE);
                // The bounds check keeps get within the list, so 0 or any value above 24 falls
                // back to index 7.
                if (timeZone > 0 && (timeZone - 1) < timeZoneItems.size()) {
                    timeZoneTv.setText(timeZoneItems.get(timeZone - 1));
                } else {
                    timeZoneTv.setText(timeZoneItems.get(7));
                }

            } else {
                notDisturbIv.setImageResource(R.drawable.deviceset_use_close);
                disturbTimeLayout.setVisibility(View.GONE);
                timeZoneLayout.setVisibility(View.GONE);
            }
        } else {
            notDisturbLayout.setVisibility(View.GONE);
            disturbTimeLayout.setVisibility(View.GONE);
            timeZoneLayout.setVisibility(View.GONE);
        }

        voicePowerIv.setImageResource(power == 1 ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }

    @Override
    public void onErrorMessage(String code, String msg) {
        // An empty message is replaced by the generic failure string; otherwise the text as
        // received is shown.
        if (TextUtils.isEmpty(msg)) {
            showShortToast(getString(R.string.device_send_command_failure));
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void onThrowable(Throwable e) {
        // Both throwable callbacks show the same error text and leave the state fields unchanged.
        showShortToast(getString(R.string.device_send_command_error));
    }

    @Override
    public void onFailure(String error, Throwable e) {
        showShortToast(getString(R.string.device_send_command_error));
    }

    @Override
    public void onNotice(String msg) {
        // Uses the same empty-message fallback as onErrorMessage.
        if (TextUtils.isEmpty(msg)) {
            showShortToast(getString(R.string.device_send_command_failure));
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void onSteamInfoChange(String identifier, String value) {
        // Uses the same field mapping as onDebug but shows no toast, and an empty identifier is
        // ignored before any parsing.
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        if (TextUtils.equals(identifier, STREAM_V_START)) {
            voiceStart = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_LANGUAGE)) {
            language = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_RESPONSE_MODE)) {
            responseMode = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_VOICE_MODE)) {
            voiceMode = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_AUTO_DO_NOT_DISTURB)) {
            autoDoNotDisturb = Integer.parseInt(value);
        } else if (TextUtils.equals(identifier, STREAM_V_DISTURB_START)) {
            if (TextUtils.isEmpty(value)) {
                disturbStartTime = 0;
            } else {
                disturbStartTime = Integer.parseInt(value);
            }
        } else if (TextUtils.equals(identifier, STREAM_V_DISTURB_END)) {
            if (TextUtils.isEmpty(value)) {
                disturbEndTime = 0;
            } else {
                disturbEndTime = Integer.parseInt(value);
            }
        } else if (TextUtils.equals(identifier, STREAM_V_TZONE)) {
            if (TextUtils.isEmpty(value)) {
                timeZone = 0;
            } else {
                timeZone = Integer.parseInt(value);
            }
        } else if (TextUtils.equals(identifier, STREAM_POWER1)) {
            power = Integer.parseInt(value);
        }

        refreshUi();
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Each guard returns quietly and leaves the fields as they were.
        if (!response.isSuccess()) {
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) {
            return;
        }
        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) {
            return;
        }
        // Null entries are skipped, and each stream is applied through onSteamInfoChange. As a
        // result, refreshUi runs once per stream, and unknown ids only trigger a refresh.
        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null) {
                continue;
            }
            onSteamInfoChange(stream.stream_id, stream.current_value);
        }
    }
}
