/*
 * Shows and controls a smart toilet lid device on one screen. The launch intent's feed id and uuid
 * are checked and turned into device info and a model type before dependency injection builds the
 * presenter. Two sources feed updateStatus: an initial stream snapshot from the presenter, and
 * later bus messages for the same feed. It maps each stream id and string value onto icons, labels
 * and the alarm banner, and caches the raw values. Taps send commands through the presenter or
 * fill an options dialog whose picked index plus one becomes the value, and results come back as
 * toasts.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.ToiletLidDialogBean;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import app.toilet.ToiletLidPresenter;
import app.toilet.ToiletLidView;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import com.trello.rxlifecycle.LifecycleTransformer;

// 智能盖板
public class ToiletLidActivity extends BaseActivity implements ToiletLidView {

    /**
     * Filled by injectMembers in initInject, so it stays null until initIntent has passed in
     * onCreate; every use of it comes after that point.
     */
    ToiletLidPresenter presenter;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Read from the "feedId" extra; used to build the injection module and to drop bus messages
     * that belong to other devices.
     */
    private Long feedId;
    private String uuid;
    private DeviceUUIDInfo deviceInfo;
    /**
     * Model type derived from the uuid; the ATARWPA2 value shows a2Layout and adds two extra mode
     * options to the dialog.
     */
    private UUIDA uuidA;
    /**
     * Created in onCreate after view binding; it serves the top bar menu and is told about every
     * property that arrives over the bus.
     */
    private DeviceSettingsPresenter controller;

    @BindView(R.id.switchLayout)
    LinearLayout switchLayout;
    @BindView(R.id.a2Layout)
    LinearLayout a2Layout;
    @BindView(R.id.switchIcon)
    ImageView switchIcon;
    @BindView(R.id.waterTemperatureTv)
    TextView waterTemperatureTv;
    @BindView(R.id.seatTemperatureTv)
    TextView seatTemperatureTv;
    @BindView(R.id.windTemperatureTv)
    TextView windTemperatureTv;
    @BindView(R.id.hydraulicPressureTv)
    TextView hydraulicPressureTv;
    @BindView(R.id.saveElectricityIcon)
    ImageView saveElectricityIcon;
    @BindView(R.id.removeSmellyIcon)
    ImageView removeSmellyIcon;
    @BindView(R.id.lightIcon)
    ImageView lightIcon;
    @BindView(R.id.massageIcon)
    ImageView massageIcon;
    @BindView(R.id.modeIcon)
    ImageView modeIcon;
    @BindView(R.id.alarmLayout)
    LinearLayout alarmLayout;
    @BindView(R.id.alarmTv)
    TextView alarmTv;
    @BindView(R.id.hasOrNoPersonTv)
    TextView hasOrNoPersonTv;

    /**
     * Last raw values seen for each stream, such as "1", written by updateStatus. buildDialogItems
     * uses them to mark the current option, and onClick uses them to pick the next toggle value.
     * They are null until their stream arrives, and null never equals "1", so a toggle sends "1"
     * first.
     */
    private String waterTempValue;
    private String seatTempValue;
    private String windTempValue;
    private String hydraulicLevel;
    private String saveElectricityValue;
    private String removeSmellyValue;
    private String lightValue;
    private String massageValue;
    private String modeValue;

    /**
     * Created once on first use and reused; its data and listener are replaced on every
     * showOptionsDialog call.
     */
    private ToiletLidDialog optionsDialog;
    /**
     * The current blink animator for the mode icon; startModeAnimation replaces it each time.
     */
    private ObjectAnimator modeAnimator;

    @BindView(R.id.alarmIm)
    ImageView alarmIm;

    /**
     * Returns false without launching when the context is not an Activity, which includes a null
     * context because instanceof is false for null. The extras go under the same keys that
     * initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, ToiletLidActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs feedId and uuid, so the intent must be read first; finishing and
        // returning skips the rest of the setup.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);

        ActivityTracker.addActivity(this);
        // Registration lets the @Subscribe onEvent method receive messages. It happens before
        // controller is created, which is why onEvent checks controller for null.
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        // The layout must be set before ButterKnife.bind, or the annotated views cannot be found.
        setContentView(R.layout.activity_toilet_lid);

        //使用  Butterknife 注解框架
        ButterKnife.bind(this);
        // 设置设备名称
        topBar.setTitle(deviceInfo.deviceName());

        controller = new DeviceSettingsPresenter(this, feedId, uuid);
        // Snapshot success is passed to handleDeviceStream; a failure is only logged.
        presenter.getDeviceStream()
                .subscribe(response -> {
                    handleDeviceStream(response);
                }, e -> {
                    onSnapshotError(e);
                });
        initView();
    }

    /**
     * feedId is unboxed here; initIntent always fills it through getLong, which gives 0 when the
     * extra is absent.
     */
    private void initInject(long feedId, String uuid) {
        ToiletLidActivityComponent.builder().dependencies(baseAppComponent())
                .module(new ToiletLidModule(this, feedId, uuid)).build().injectMembers(this);
    }

    /**
     * Returns true only when the uuid extra exists and is non-empty, has device info, and resolves
     * to a UUIDA; any failed step makes onCreate finish.
     */
    private boolean initIntent() {
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return false;
        }
        Bundle bundle = mIntent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("uuid")) {
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            deviceInfo = baseAppDevicesInterface().getDeviceInfo(uuid);
            if (deviceInfo == null) {
                return false;
            }
            // Read only after the uuid checks; a missing "feedId" extra becomes 0 rather than
            // failing.
            feedId = bundle.getLong("feedId");
            uuidA = UUIDA.getUuidA(uuid);
            if (uuidA == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Adds the back and more buttons to the top bar and sets the initial switch state and
     * model-specific layout.
     */
    private void initView() {
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onBackPressed());

        // 更多
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.showDeviceMenu(v);
                    }
                });

        // Seeds the switch tag from the presenter so a power tap has a state to toggle before any
        // stream reports "power".
        updateSwitch(presenter.isPowerOn());
        a2Layout.setVisibility(uuidA == UUIDA.ATARWPA2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-success responses, a null result and an empty stream list are ignored without notice.
     * Entries with a null or empty id are skipped, and the rest go to updateStatus in list order,
     * so a repeated id ends with its last value.
     */
    private void handleDeviceStream(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }
            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                    continue;
                }
                //通过stream_id 更改对应点的状态
                updateStatus(stream.stream_id, stream.current_value);
            }
        }
    }

    /**
     * Each stream id is tested by its own if block, so a distinct id matches at most one of them.
     * A null value returns early, and streamId must be non-null for equals. Most blocks cache the
     * raw value before choosing the display, so an unlisted value is still cached but leaves the
     * view as it was; mode "9" sets modeValue and keeps the old icon.
     */
    @SuppressLint("SetTextI18n")
    private void updateStatus(String streamId, String currentValue) {
        if (currentValue == null) {
            return;
        }

        if (streamId.equals("state")) {
            // "1" means nobody is present and "2" means someone is; any other value keeps the
            // previous text.
            if (currentValue.equals("1")) {
                //无人
                hasOrNoPersonTv.setText("无人");
            } else if (currentValue.equals("2")){
                //有人
                hasOrNoPersonTv.setText("有人");
            }
        }

        // 电源
        if (streamId.equals("power")) {
            // Only "1" counts as on; every other value turns the switch off.
            updateSwitch(currentValue.equals("1"));
        }
        // 节能
        if (streamId.equals("saveele")) {
            // The four toggle streams below share one rule: "1" shows the on drawable and any
            // other value shows the off one.
            saveElectricityValue = currentValue;
            saveElectricityIcon.setImageResource(currentValue.equals("1") ? R.drawable.toilet_save_on : R.drawable.toilet_save_off);

        }
        // 除味
        if (streamId.equals("removesmelly")) {
            removeSmellyValue = currentValue;
            removeSmellyIcon.setImageResource(currentValue.equals("1") ? R.drawable.toilet_smelly_on : R.drawable.toilet_smelly_off);

        }
        // 灯光
        if (streamId.equals("light")) {
            lightValue = currentValue;
            lightIcon.setImageResource(currentValue.equals("1") ? R.drawable.toilet_light_on : R.drawable.toilet_light_off);

        }
        // 按摩
        if (streamId.equals("massage")) {
            massageValue = currentValue;
            massageIcon.setImageResource(currentValue.equals("1") ? R.drawable.toilet_massage_on : R.drawable.toilet_massage_off);

        }
        // 模式
        if (streamId.equals("mode")) {
            // Mode values "0" to "5" each pick their own icon; other values keep the current icon.
            modeValue = currentValue;
            switch (currentValue) {
                case "0":
                    modeIcon.setImageResource(R.drawable.toilet_mode_0);
                    break;
                case "1":
                    modeIcon.setImageResource(R.drawable.toilet_mode_1);
                    break;
                case "2":
                    modeIcon.setImageResource(R.drawable.toilet_mode_2);
                    break;
                case "3":
                    modeIcon.setImageResource(R.drawable.toilet_mode_3);
                    break;
                case "4":
                    modeIcon.setImageResource(R.drawable.toilet_mode_4);
                    break;
                case "5":
                    modeIcon.setImageResource(R.drawable.toilet_mode_5);
                    break;
            }
        }
        // 动感冲洗
        if (streamId.equals("movewash")) {
            // "1" starts the mode icon blinking and "2" stops it; other values leave the animation
            // as it is.
            if (currentValue.equals("1")) {
                startModeAnimation();
            } else if (currentValue.equals("2")) {
                stopModeAnimation();
            }
        }
        // 水温
        if (streamId.equals("temp1")) {
            // Levels "1" to "4" show room temperature, then 34, 37 and 40 ℃; seat temperature
            // below uses the same scale.
            waterTempValue = currentValue;
            switch (currentValue) {
                case "1":
                    waterTemperatureTv.setText("室温");
                    break;
                case "2":
                    waterTemperatureTv.setText("34℃");
                    break;
                case "3":
                    waterTemperatureTv.setText("37℃");
                    break;
                case "4":
                    waterTemperatureTv.setText("40℃");
                    break;
            }
        }
        // 座温
        if (streamId.equals("temp2")) {
            seatTempValue = currentValue;
            switch (currentValue) {
                case "1":
                    seatTemperatureTv.setText("室温");
                    break;
                case "2":
                    seatTemperatureTv.setText("34℃");
                    break;
                case "3":
                    seatTemperatureTv.setText("37℃");
                    break;
                case "4":
                    seatTemperatureTv.setText("40℃");
                    break;
            }
        }
        // 风温
        if (streamId.equals("temp3")) {
            // Wind temperature has five levels: room temperature, then 40 to 55 ℃ in steps of 5.
            windTempValue = currentValue;
            switch (currentValue) {
                case "1":
                    windTemperatureTv.setText("室温");
                    break;
                case "2":
                    windTemperatureTv.setText("40℃");
                    break;
                case "3":
                    windTemperatureTv.setText("45℃");
                    break;
                case "4":
                    windTemperatureTv.setText("50℃");
                    break;
                case "5":
                    windTemperatureTv.setText("55℃");
                    break;
            }
        }
        // 水压
        if (streamId.equals("wp")) {
            // Water pressure levels "1" to "5" are shown as gears 1 to 5.
            hydraulicLevel = currentValue;
            switch (currentValue) {
                case "1":
                    hydraulicPressureTv.setText("1档");
                    break;
                case "2":
                    hydraulicPressureTv.setText("2档");
                    break;
                case "3":
                    hydraulicPressureTv.setText("3档");
                    break;
                case "4":
                    hydraulicPressureTv.setText("4档");
                    break;
                case "5":
                    hydraulicPressureTv.setText("5档");
                    break;
            }
        }
        // 报警
        if (streamId.equals("alarm")) {
            // The banner is shown first and hidden again only for code "0". An unlisted code
            // leaves it visible with the previous text.
            alarmLayout.setVisibility(View.VISIBLE);
            int alarm;
            // A code goes first to an index and then to a message. Codes "7" to "11" shift down by
            // one: "7" becomes 6, the ambient temperature sensor error. "6" is not listed and
            // becomes -1, which matches no message, and "30" becomes 11, the long-sitting
            // reminder.
            switch (currentValue) {
                case "0":
                    alarm = 0;
                    break;
                case "1":
                    alarm = 1;
                    break;
                case "2":
                    alarm = 2;
                    break;
                case "3":
                    alarm = 3;
                    break;
                case "4":
                    alarm = 4;
                    break;
                case "5":
                    alarm = 5;
                    break;
                case "7":
                    alarm = 6;
                    break;
                case "8":
                    alarm = 7;
                    break;
                case "9":
                    alarm = 8;
                    break;
                case "10":
                    alarm = 9;

                    break;
                case "11":
                    alarm = 10;
                    break;
                case "30":
                    alarm = 11;
                    break;
                default:
                    alarm = -1;
                    break;
            }
            switch (alarm) {
                case 0:
                    alarmLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    alarmTv.setText("无水错误");
                    break;
                case 2:
                    alarmTv.setText("水温传感器错误");
                    break;
                case 3:
                    alarmTv.setText("水温过高");
                    break;
                case 4:
                    alarmTv.setText("座温传感器错误");
                    break;
                case 5:
                    alarmTv.setText("座温过高");
                    break;
                case 6:
                    alarmTv.setText("环境温度传感器错误");
                    break;
                case 7:
                    alarmTv.setText("即热模块通讯故障");
                    break;
                case 8:
                    alarmTv.setText("烘干风机故障");
                    break;
                case 9:
                    alarmTv.setText("即热模块供电故障");
                    break;
                case 10:
                    alarmTv.setText("流量异常");
                    break;
                case 11:
                    alarmTv.setText("久坐提醒");
                    break;

            }
        }

    }

    /**
     * A null tag before the first updateSwitch call reads as off.
     */
    private boolean isSwitchOn() {
        Boolean tag = (Boolean) switchLayout.getTag();
        return tag != null && tag;
    }

    /**
     * The view tag is the only place the power state is kept; onClick reads it to choose the power
     * command.
     */
    private void updateSwitch(boolean isOn) {
        switchLayout.setTag(isOn);
        switchIcon.setImageResource(isOn ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
    }


    /**
     * Messages with a missing device, data or stream list are dropped. Each usable stream's
     * current value is taken from the device repository by feed id and stream id, not read from
     * its datapoints. The resulting name and value go to the controller and then to updateStatus.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (message == null || message.data == null || message.data.device == null
                || message.data.streams == null) {
            return;
        }
        //当前设备的数据展示
        if (message.data.device.feed_id != feedId) {
            return;
        }
        for (TransmissionStringMessage.Streams streams : message.data.streams) {
            if (streams == null || TextUtils.isEmpty(streams.stream_id)) {
                continue;
            }
            // A stream without datapoints is skipped even though its value is read from the
            // repository.
            if (streams.datapoints == null) {
                continue;
            }
            DeviceRepository.PropertyValue value = baseAppDevicesInterface().getDeviceStatusValue(feedId, streams.stream_id);
            if (value == null) {
                continue;
            }
            if (controller != null) {
                controller.onSoftwareVersionChanged(value.name, value.value);
            }
            updateStatus(value.name, value.value);
        }
    }

    /**
     * Logs a fixed message only; the throwable is not written out.
     */
    private static void onSnapshotError(Throwable e) {
        Log.e("ToiletLidActivity", "获取设备快照失败");

    }

    /**
     * List position matches the command value: item at index i stands for value i+1, which
     * onDialogItemSelected relies on. An item is marked when the cached value equals its number.
     * Sprayer has no cached value, so nothing is marked, and an unknown type gives an empty list.
     */
    private ArrayList<ToiletLidDialogBean> buildDialogItems(String type) {
        ArrayList<ToiletLidDialogBean> list = new ArrayList<>();
        // 数据格式为组合的集合.
        switch (type) {
            case "temp1":// 水温
                list.add(new ToiletLidDialogBean("常温（室温）", TextUtils.equals("1", waterTempValue)));
                list.add(new ToiletLidDialogBean("低温（34℃）", TextUtils.equals("2", waterTempValue)));
                list.add(new ToiletLidDialogBean("中温（37℃）", TextUtils.equals("3", waterTempValue)));
                list.add(new ToiletLidDialogBean("高温（40℃）", TextUtils.equals("4", waterTempValue)));
                break;
            case "temp2":// 座温
                list.add(new ToiletLidDialogBean("常温（室温）", TextUtils.equals("1", seatTempValue)));
                list.add(new ToiletLidDialogBean("低温（34℃）", TextUtils.equals("2", seatTempValue)));
                list.add(new ToiletLidDialogBean("中温（37℃）", TextUtils.equals("3", seatTempValue)));
                list.add(new ToiletLidDialogBean("高温（40℃）", TextUtils.equals("4", seatTempValue)));
                break;
            case "temp3":// 风温
                list.add(new ToiletLidDialogBean("1档（室温）", TextUtils.equals("1", windTempValue)));
                list.add(new ToiletLidDialogBean("2档（40±2℃）", TextUtils.equals("2", windTempValue)));
                list.add(new ToiletLidDialogBean("3档（45±2℃）", TextUtils.equals("3", windTempValue)));
                list.add(new ToiletLidDialogBean("4档（50±2℃）", TextUtils.equals("4", windTempValue)));
                list.add(new ToiletLidDialogBean("5档（55±2℃）", TextUtils.equals("5", windTempValue)));
                break;
            case "wp":// 水压
                list.add(new ToiletLidDialogBean("1档", TextUtils.equals("1", hydraulicLevel)));
                list.add(new ToiletLidDialogBean("2档", TextUtils.equals("2", hydraulicLevel)));
                list.add(new ToiletLidDialogBean("3档", TextUtils.equals("3", hydraulicLevel)));
                list.add(new ToiletLidDialogBean("4档", TextUtils.equals("4", hydraulicLevel)));
                list.add(new ToiletLidDialogBean("5档", TextUtils.equals("5", hydraulicLevel)));
                break;
            case "sprayer":// 喷嘴
                list.add(new ToiletLidDialogBean("1档", false));
                list.add(new ToiletLidDialogBean("2档", false));
                list.add(new ToiletLidDialogBean("3档", false));
                list.add(new ToiletLidDialogBean("4档", false));
                list.add(new ToiletLidDialogBean("5档", false));
                break;
            case "mode":// 模式
                // Mode options start at value "1", so a cached mode "0" marks no item.
                list.add(new ToiletLidDialogBean("洗净", TextUtils.equals("1", modeValue)));
                list.add(new ToiletLidDialogBean("女用", TextUtils.equals("2", modeValue)));
                list.add(new ToiletLidDialogBean("烘干", TextUtils.equals("3", modeValue)));
                // Children and self-clean, values "4" and "5", are offered only on the ATARWPA2
                // model.
                if (uuidA == UUIDA.ATARWPA2) {
                    list.add(new ToiletLidDialogBean("儿童", TextUtils.equals("4", modeValue)));
                    list.add(new ToiletLidDialogBean("自洁", TextUtils.equals("5", modeValue)));
                }
                break;
        }
        return list;
    }

    private void onDialogItemSelected(String type, ToiletLidDialogBean selected, int index) {
        Log.e("ToiletLidActivity", "position:  " + index);
        // The zero-based index becomes the one-based value; picking the third wind option, index
        // 2, sends "temp3" with "3".
        presenter.sendCommand(type, String.valueOf(index + 1));
        // The result comes back later through onCommandSuccess, onCommandFailed or onError.
        optionsDialog.dismiss();
    }

    /**
     * The listener captures the type of this call, so a selection is sent to the stream of the
     * most recent request.
     */
    public void showOptionsDialog(String type) {
        if (optionsDialog == null) {
            optionsDialog = new ToiletLidDialog(this);
        }
        optionsDialog.setData(buildDialogItems(type));
        optionsDialog.setOnSelectListener((selected, index) -> onDialogItemSelected(type, selected, index));
    }

    /**
     * The old animator is stopped first so that only one runs. The icon's alpha goes 1 → 0.2 → 1
     * over 2000 ms and restarts without end until stopModeAnimation is called.
     */
    public void startModeAnimation() {
        if (modeIcon != null) {
            stopModeAnimation();
            modeAnimator = ObjectAnimator.ofFloat(modeIcon, "alpha", 1f, 0.2f, 1);
            modeAnimator.setDuration(2000);
            modeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            modeAnimator.setRepeatMode(ValueAnimator.RESTART);
            modeAnimator.start();
        }
    }

    /**
     * cancel stops the animator where it is, so the icon's alpha is not put back to 1.
     */
    public void stopModeAnimation() {
        if (modeIcon != null && modeAnimator != null) {
            modeAnimator.cancel();
        }
    }

    /**
     * Turns the command and error into a message through the base class and shows it as a short
     * toast.
     */
    @Override
    public void onCommandFailed(String command, String error) {
        showShortToast(getHttpResponseError(command, error));
    }

    @Override
    public void onCommandSuccess() {
        showShortToast("控制成功");
    }

    @Override
    public void onError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @OnClick({R.id.switchLayout, R.id.mode_layout, R.id.stopIcon, R.id.seatTemperatureLayout,
            R.id.waterTemperatureLayout, R.id.waterPressureLayout, R.id.sprayerLayout, R.id.windTemperatureLayout,
            R.id.alarmIm, R.id.saveElectricityLayout, R.id.removeSmellyLayout, R.id.light_im, R.id.massage_im})
    public void onClick(View view) {
        // Toggle buttons send "2" when their cached value is "1" and "1" otherwise, the same
        // meanings updateStatus uses. Setting buttons open the options dialog for their stream,
        // and the alarm image only hides the banner on screen without sending anything.
        switch (view.getId()) {
            // 开关
            case R.id.switch_layout:
                // The tag set by updateSwitch decides the command: on sends "2" to switch off, off
                // sends "1".
                if (isSwitchOn()) {
                    presenter.sendCommand("power", "2");
                } else {
                    presenter.sendCommand("power", "1");
                }
                break;
            //停止
            case R.id.stopIcon:
                // Stop is a one-shot command with value "1" and has no cached state.
                presenter.sendCommand("stop", "1");
                break;
            //水温
            case R.id.waterTemperatureLayout:
                showOptionsDialog("temp1");
                break;
            //座温
            case R.id.seatTemperatureLayout:
                showOptionsDialog("temp2");
                break;
            //风温
            case R.id.windTemperatureLayout:
                showOptionsDialog("temp3");
                break;
            //水压
            case R.id.waterPressureLayout:
                showOptionsDialog("wp");
                break;
            // 喷嘴
            case R.id.sprayerLayout:
                showOptionsDialog("sprayer");
                break;
            //模式选择
            case R.id.mode_layout:
                showOptionsDialog("mode");
                break;
            //报警
            case R.id.alarmIm:
                alarmLayout.setVisibility(View.GONE);
                break;
            //节能
            case R.id.saveElectricityLayout:
                presenter.sendCommand("saveele", !TextUtils.equals(saveElectricityValue, "1") ? "1" : "2");
                break;
            //除味
            case R.id.removeSmellyLayout:
                presenter.sendCommand("removesmelly", !TextUtils.equals(removeSmellyValue, "1") ? "1" : "2");
                break;
            //灯光
            case R.id.light_im:
                presenter.sendCommand("light", !TextUtils.equals(lightValue, "1") ? "1" : "2");
                break;
            //按摩
            case R.id.massage_im:
                presenter.sendCommand("massage", !TextUtils.equals(massageValue, "1") ? "1" : "2");
                break;
        }
    }

    /**
     * The presenter comes from injection, so this callback and the loading callbacks below do
     * nothing.
     */
    @Override
    public void setPresenter(DeviceDataProvider Presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Hands back the base class's transformer so that presenter streams end with the activity's
     * destroy event.
     */
    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilDestoryEvent();
    }
}
