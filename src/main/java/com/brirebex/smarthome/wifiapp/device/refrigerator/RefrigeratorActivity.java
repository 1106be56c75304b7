/*
 * Shows and controls one refrigerator, identified by a feed ID and a UUID taken from the launch
 * intent. onCreate validates the intent, injects the presenter and binds the views. It then fills
 * a set of string fields from the cached stream values and asks the presenter for a fresh device
 * stream snapshot. Snapshots, single-stream change events and cached values all feed those fields,
 * and refreshUi redraws toggles, door image, temperatures and error banner from them. Taps send
 * commands through the presenter, but the fields change only when new stream values arrive, not
 * when a command is sent.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.base.ui.wheel.WheelView;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.trello.rxlifecycle.android.ActivityEvent;

import device.stream.FridgeSetting;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import mvp.device.DeviceControlView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rsd.main.lib.R;

public class RefrigeratorActivity extends BaseActivity implements DeviceControlView {

    /**
     * Error handler for the snapshot request made in onCreate; it logs one fixed message under its
     * own tag.
     */
    private static void logError(Throwable throwable) {
        Log.e("ClothingCareActivity", "获取设备快照失败");
    }

    /**
     * Launches this screen with the feed ID and UUID as extras and returns true. A null or
     * non-Activity context starts nothing and returns false. The extra keys must match the ones
     * read in initIntent.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {

        if (!(context instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(context, RefrigeratorActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    @BindView(R.id.qmuitopbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.contentBgLayout)
    ViewGroup contentBgLayout;

    /**
     * Device menu opened from the top bar's right button; it is created in onCreate before
     * initView wires that button.
     */
    private DeviceSettingsPresenter moreMenuPresenter;

    /**
     * feed ID
     */
    private long feedId;

    /**
     * Set by RefrigeratorActivity_MembersInjector during initInject; every command and the
     * snapshot request go through it.
     */
    ClothingCarePresenter presenter;
    private String uuid;
    /**
     * Cached device entry found by UUID. initIntent fails without it, and rename events update its
     * name.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * Latest value of each device stream as a string, null until one is loaded. Toggles treat only
     * "1" as on. storageTempValue may instead hold the off label when the shut-storage stream
     * reports "1".
     */
    private String holidayModeValue;
    private String smartModeValue;
    private String childLockValue;
    private String errorCode;
    private String leftDoorStatus;
    private String rightDoorStatus;
    private String storageOpenTooLong;
    private String storageTempValue;
    private String freezeTempValue;
    private String coolingValue;
    private String freezeModeValue;

    @BindView(R.id.smartIv)
    ImageView smartIv;
    @BindView(R.id.freezeIv)
    ImageView freezeIv;
    @BindView(R.id.coolingIv)
    ImageView coolingIv;
    @BindView(R.id.holidayIv)
    ImageView holidayIv;
    @BindView(R.id.doorStateIv)
    ImageView doorStateIv;
    @BindView(R.id.doorTipTv)
    TextView doorTipTv;
    @BindView(R.id.storageTemp)
    TextView storageTemp;
    @BindView(R.id.freezeTemp)
    TextView freezeTemp;

    @BindView(R.id.errorTipTv)
    TextView errorTipTv;

    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;

    @BindView(R.id.childLock)
    ImageView childLock;

    @BindView(R.id.wheelView)
    ScaleWheelView wheelView;

    @BindView(R.id.selectView)
    LinearLayout selectView;

    @BindView(R.id.okTv)
    TextView okTv;

    @BindView(R.id.cancelTv)
    TextView cancelTv;

    /**
     * Wheel choices for the fridge compartment: the off label first, then 2 to 8. onOkClick turns
     * the off label into a shut command instead of a temperature.
     */
    private List<String> storageTempOptions = new ArrayList<>(Arrays.asList("关闭", "2", "3", "4", "5", "6", "7", "8"));
    /**
     * Wheel choices for the freezer, from -15 down to -24; each one is sent as it stands.
     */
    private List<String> freezeTempOptions = new ArrayList<>(Arrays.asList("-15", "-16", "-17", "-18", "-19", "-20", "-21", "-22", "-23", "-24"));
    /**
     * True while the picker shows fridge options and false for freezer options. It is set by
     * whichever temperature label opened the picker and read by onOkClick.
     */
    private boolean storageSelected;
    /**
     * Value the OK button will send. It is reset to the first option when the picker opens and
     * updated as the wheel turns.
     */
    private String selectedValue;

    /**
     * Builds the error banner text and, as a side effect, recolours the content background. The
     * door-open-too-long flag wins over any error code. Codes 1 to 8 map to fixed messages; any
     * other code, including null or empty, gives an empty string, which refreshUi uses to hide the
     * banner.
     */
    @SuppressLint("NewApi")
    private String getErrorMessage() {
        if (TextUtils.equals("1", storageOpenTooLong)) {
            contentBgLayout.setBackgroundColor(getColor(R.color.colorRed));
            return "冷藏门一分钟未关";
        } else {
            // The background is reset on every call, so it returns to normal once the flag clears.
            contentBgLayout.setBackgroundColor(getColor(R.color.refrigerator_content_bg));
        }

        // The emptiness check also stops the string switch from throwing on a null code.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "1":
                    return "冷藏传感器异常！";
                case "2":
                    return "冷冻传感器异常！";
                case "3":
                    return "冷冻蒸发传感器异常！";
                case "4":
                    return "环境温度传感器异常！";
                case "5":
                    return "主、显板通信异常！";
                case "6":
                    return "湿度传感器异常！";
                case "7":
                    return "串口通信异常！";
                case "8":
                    return "风机异常！";
            }
        }

        return "";
    }

    /**
     * Fills the fields from the repository's cached stream values for this feed, then redraws. A
     * missing property leaves its field unchanged. refreshUi runs even when nothing is found, so
     * an empty cache shows blank temperatures and the closed-door image.
     */
    private void loadStreamValues() {
        DeviceRepository.PropertyValue value = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.QUICKCOLDMODE.streamid());
        // The other streams are only read once the quick-cool stream is known
        if (value != null) {
            coolingValue = value.value;

            DeviceRepository.PropertyValue freezeModeProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.QUICKFREEZEMODE.streamid());
            if (freezeModeProperty != null) {
                freezeModeValue = freezeModeProperty.value;
            }

            DeviceRepository.PropertyValue holidayModeProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.AWAYHOMEMODE.streamid());
            if (holidayModeProperty != null) {
                holidayModeValue = holidayModeProperty.value;
            }

            DeviceRepository.PropertyValue smartModeProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.POWERSAVE.streamid());
            if (smartModeProperty != null) {
                smartModeValue = smartModeProperty.value;
            }

            DeviceRepository.PropertyValue childLockProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.CHILDLOCK.streamid());
            if (childLockProperty != null) {
                childLockValue = childLockProperty.value;
            }

            DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.ERRORCODE.streamid());
            if (propertyValue != null) {
                errorCode = propertyValue.value;
            }

            DeviceRepository.PropertyValue leftDoorProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.LEFTUPDOORSTATUS.streamid());
            if (leftDoorProperty != null) {
                leftDoorStatus = leftDoorProperty.value;
            }
            DeviceRepository.PropertyValue rightDoorProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.RIGHTUPDOORSTATUS.streamid());
            if (rightDoorProperty != null) {
                rightDoorStatus = rightDoorProperty.value;
            }

            DeviceRepository.PropertyValue storageOpenProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.COLDSTORAGEDOPENONEMINUTE.streamid());
            if (storageOpenProperty != null) {
                storageOpenTooLong = storageOpenProperty.value;
            }

            DeviceRepository.PropertyValue storageTempProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.COLDSTORAGETEMP.streamid());
            if (storageTempProperty != null) {
                storageTempValue = storageTempProperty.value;
            }
            DeviceRepository.PropertyValue freezeTempProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.COLDFREEZETEMPC.streamid());
            if (freezeTempProperty != null) {
                freezeTempValue = freezeTempProperty.value;
            }

            // Read after the fridge temperature so that a shut compartment replaces the number
            // with the off label. A value other than "1" keeps the number.
            DeviceRepository.PropertyValue storageShutProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, FridgeSetting.SHUTCOLDSTRTEMP.streamid());
            if (storageShutProperty != null) {
                if (TextUtils.equals("1", storageShutProperty.value)) {
                    storageTempValue = "关闭";
                }
            }
        }

        refreshUi();

    }

    /**
     * Routes one stream value to its field by stream ID and ignores unknown IDs. Unlike
     * loadStreamValues it does not redraw, so every caller runs refreshUi afterwards.
     */
    private void updateStreamValue(String stream_id, String current_value) {
        if (TextUtils.equals(stream_id, FridgeSetting.QUICKCOLDMODE.streamid())) {
            coolingValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.QUICKFREEZEMODE.streamid())) {
            freezeModeValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.AWAYHOMEMODE.streamid())) {
            holidayModeValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.POWERSAVE.streamid())) {
            smartModeValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.ERRORCODE.streamid())) {
            errorCode = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.CHILDLOCK.streamid())) {
            childLockValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.LEFTUPDOORSTATUS.streamid())) {
            leftDoorStatus = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.RIGHTUPDOORSTATUS.streamid())) {
            rightDoorStatus = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.COLDSTORAGEDOPENONEMINUTE.streamid())) {
            storageOpenTooLong = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.COLDSTORAGETEMP.streamid())) {
            storageTempValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.COLDFREEZETEMPC.streamid())) {
            freezeTempValue = current_value;
        } else if (TextUtils.equals(stream_id, FridgeSetting.SHUTCOLDSTRTEMP.streamid())) {
            // Only "1" changes the field, and any other shut value leaves it alone. Within one
            // snapshot, order therefore matters: a shut "1" that comes after the temperature wins,
            // but one that comes before it is overwritten.
            if (TextUtils.equals("1", current_value)) {
                storageTempValue = "关闭";
            }
        }
    }

    /**
     * Copies the wheel's current item into selectedValue and ignores the listener's indexes. An
     * empty item keeps the previous choice.
     */
    private void onWheelValueChanged(WheelView wheelView, int oldValue, int newValue) {
        CharSequence currentItem = this.wheelView.getCurrentItem();
        if (TextUtils.isEmpty(currentItem)) return;
        selectedValue = (String) currentItem;
    }

    /**
     * Must run before anything uses presenter. The deps object carries this activity together with
     * the feed ID and UUID.
     */
    private void initInject(long feedId, String uuid) {
        DaggerRefrigeratorComponent
                .builder()
                .appComponent(baseAppComponent())
                .module(new ClothingCarePresenterDeps(RefrigeratorActivity.this, feedId, uuid))
                .build()
                .inject(RefrigeratorActivity.this);
    }

    /**
     * Reads the launch extras. It returns false, which makes onCreate finish, when the intent or
     * extras are missing, the UUID is empty, or no cached device matches the UUID. A missing feed
     * ID is not checked and reads as 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        feedId = bundle.getLong("feedId");

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);

        return deviceInfo != null;
    }

    /**
     * Wires the top bar and all tap handlers. It must run after ButterKnife.bind, because it uses
     * the bound views.
     */
    private void initView() {
        topBar.setTitle("冰箱");

        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(v -> moreMenuPresenter.showDeviceMenu(v));

        // Each toggle reads its field at tap time, so it flips the last reported state rather than
        // the state when the listener was attached.
        coolingIv.setOnClickListener((v) -> toggleStream(coolingValue, FridgeSetting.QUICKCOLDMODE.streamid()));
        freezeIv.setOnClickListener((v) -> toggleStream(freezeModeValue, FridgeSetting.QUICKFREEZEMODE.streamid()));
        smartIv.setOnClickListener((v) -> toggleStream(smartModeValue, FridgeSetting.POWERSAVE.streamid()));
        holidayIv.setOnClickListener((v) -> toggleStream(holidayModeValue, FridgeSetting.AWAYHOMEMODE.streamid()));
        childLock.setOnClickListener((v) -> toggleStream(childLockValue, FridgeSetting.CHILDLOCK.streamid()));

        storageTemp.setOnClickListener(this::onStorageTempClick);
        freezeTemp.setOnClickListener(this::onFreezeTempClick);

        wheelView.setOnWheelChangedListener((view, oldValue, newValue) -> onWheelValueChanged(view, oldValue, newValue));
        okTv.setOnClickListener(this::onOkClick);
        cancelTv.setOnClickListener(this::onCancelClick);
    }

    /**
     * Sends the wheel choice to the compartment that opened the picker, then hides the picker. For
     * the fridge, the off label becomes shutColdStrtemp with "1" and any other value is sent as
     * the fridge temperature. Nothing here changes the stored stream fields.
     */
    private void onOkClick(View v) {
        if (storageSelected) {
            if (TextUtils.equals("关闭", selectedValue)) {
                presenter.sendCommand("shutColdStrtemp", "1");
            } else {
                presenter.sendCommand("coldStorageTempC", selectedValue);
            }

        } else {
            presenter.sendCommand("coldFreezeTempC", selectedValue);
        }

        selectView.setVisibility(View.GONE);
    }

    /**
     * Opens the picker on the fridge options with the first entry, the off label, preselected,
     * whatever the current temperature is.
     */
    private void onStorageTempClick(View view) {
        selectView.setVisibility(View.VISIBLE);
        wheelView.setEntries(storageTempOptions);
        wheelView.setCurrentIndex(0);
        selectedValue = storageTempOptions.get(0);
        storageSelected = true;
    }

    /**
     * Works like the fridge case but loads the freezer options, so -15 is preselected.
     */
    private void onFreezeTempClick(View view) {
        selectView.setVisibility(View.VISIBLE);
        wheelView.setEntries(freezeTempOptions);
        wheelView.setCurrentIndex(0);
        selectedValue = freezeTempOptions.get(0);
        storageSelected = false;
    }

    /**
     * 处理设备快照
     * <p>
     * 初始化一些数据
     */
    private void handleDeviceStream(GetDeviceStreamResponse response) {
        // A failed response, a missing result or an empty stream list leaves the current fields
        // and UI unchanged.
        if (!response.isSuccess()) {
            return;
        }

        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) {
            return;
        }


        List<GetDeviceStreamResponse.Stream> rows = result.streams;
        if (rows == null || rows.isEmpty()) {
            return;
        }

        // Null entries are skipped, and refreshUi runs once after all streams are applied rather
        // than once per stream.
        for (GetDeviceStreamResponse.Stream stream : rows) {
            if (stream == null) {
                continue;
            }

            updateStreamValue(stream.stream_id, stream.current_value);
        }

        refreshUi();

    }

    /**
     * Redraws everything from the stream fields. Only the exact string "1" counts as on, so null
     * or "0" shows a toggle as unselected.
     */
    @SuppressLint("SetTextI18n")
    private void refreshUi() {

        smartIv.setSelected(TextUtils.equals("1", smartModeValue));
        coolingIv.setSelected(TextUtils.equals("1", coolingValue));
        freezeIv.setSelected(TextUtils.equals("1", freezeModeValue));
        holidayIv.setSelected(TextUtils.equals("1", holidayModeValue));
        childLock.setSelected(TextUtils.equals("1", childLockValue));

        // The two door flags pick one of four images: both open, left only, right only, or
        // neither. The tip text is empty only when both doors are closed.
        if (TextUtils.equals("1", leftDoorStatus)) {
            if (TextUtils.equals("1", rightDoorStatus)) {
                doorStateIv.setImageResource(R.drawable.door4);
                doorTipTv.setText("左上门右上门\n全开");
            } else {
                doorStateIv.setImageResource(R.drawable.door3);
                doorTipTv.setText("左上门开");
            }
        } else {
            if (TextUtils.equals("1", rightDoorStatus)) {
                doorStateIv.setImageResource(R.drawable.door2);
                doorTipTv.setText("右上门开");
            } else {
                doorStateIv.setImageResource(R.drawable.door1);
                doorTipTv.setText("");
            }
        }

        // The off label is shown bare and a missing value shows nothing. Other values get a unit,
        // e.g. "4" becomes "4 ℃".
        storageTemp.setText(storageTempValue == null ? "" : TextUtils.equals("关闭", storageTempValue) ? storageTempValue : storageTempValue + " ℃");
        // Freezer values have no off label, so any non-null value gets the unit, e.g. "-18"
        // becomes "-18 ℃".
        freezeTemp.setText(freezeTempValue == null ? "" : freezeTempValue + " ℃");

        // getErrorMessage also sets the background colour, so it must run on every refresh for the
        // colour to follow the door flag.
        String errorMessage = getErrorMessage();
        errorLayout.setVisibility(TextUtils.isEmpty(errorMessage) ? View.GONE : View.VISIBLE);
        errorTipTv.setText(errorMessage);
    }

    /**
     * Sends the opposite of the current value: "1" becomes "0", and anything else, including null,
     * becomes "1".
     */
    private void toggleStream(String currentValue, String streamId) {
        String valueToSet = TextUtils.equals(currentValue, "1") ? "0" : "1";
        presenter.sendCommand(streamId, valueToSet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The intent must be valid before injection, and injection must come
        // before any use of presenter. The layout must be set before ButterKnife binds the views,
        // and the views must be bound before initView and loadStreamValues touch them.
        if (!initIntent()) {
            finish();
            return;
        }

        initInject(feedId, uuid);

        ActivityTracker.track(this);
        // Lets the @Subscribe methods receive rename and message events; onDestroy undoes this
        // registration.
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_refrigerator);

        ButterKnife.bind(this);

        moreMenuPresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();

        loadStreamValues();

        // The cached values are shown first, and this snapshot later overwrites any stream it
        // contains.
        presenter
                .getDeviceStream()
                .subscribe(this::handleDeviceStream, RefrigeratorActivity::logError);

    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops bus events from reaching this activity once it is
        // destroyed.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 监听 设备重命名事件消息
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Only the cached device entry and the title change; a null event or name is ignored.
        if (event == null) return;

        String newName = event.deviceName;
        if (newName == null) return;

        // 刷新UI
        if (deviceInfo != null) {
            deviceInfo.deviceName = newName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    /**
     * 监听单个流信息改变的事件
     */
    @Override
    protected void onEventSteamInfoChange(String streamId, String current_value) {
        // updateStreamValue does not redraw by itself, so refreshUi follows each single-stream
        // change.
        updateStreamValue(streamId, current_value);
        refreshUi();
    }

    /**
     * 监听消息
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // If onCreate finished early, presenter was never injected and messages are dropped;
        // otherwise the base class handles them for this presenter's feed ID.
        if (presenter == null) return;
        super.onEvent(presenter.getFeedId(), event);
    }

    /**
     * Left empty because the presenter is set by injection instead.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Shows that the command was sent successfully.
     */
    @Override
    public void hideProgress() {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Shows the given error, or the default failure text when it is empty.
     *
     * @param message Exception message
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.device_send_command_failure) : message);
    }

    /**
     * Binds a stream to this activity until it is destroyed.
     */
    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Hides the picker without sending. selectedValue keeps the abandoned choice until the picker
     * is reopened, which resets it.
     */
    private void onCancelClick(View v) {
        selectView.setVisibility(View.GONE);
    }
}
