/*
 * Shows and controls a two-channel Wi-Fi light. Stream values for work mode, power, two levels,
 * the active scene and four scene presets are read into fields, the panel is redrawn from those
 * fields, and user taps and drags are sent as commands through the injected presenter. Values
 * arrive three ways: syncStreams reads the cached device status on every resume, bus messages for
 * the same feed id replay cached values through applyStream, and presenter success callbacks write
 * their result back. Each path ends in refreshViews, which picks one of three control layouts by
 * workMode. Presets are edited in a separate screen started for request code 1, and the more-menu
 * sends device management to DeviceSettingsPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import music.pad.VelleDexPresenter;
import music.pad.VelleDexView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.duallight.edit.DualLightEditActivity;
import com.brirebex.smarthome.wifiapp.model.duallight.DualLightSceneData;

import util.DimenUtils;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import popup.ListPopup;

import rsd.main.lib.R;
import rsd.main.lib.R2;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

import ssh.aar.tuya.view.DualTempPicker;
import ssh.aar.tuya.view.VerticalSeekBar;

import util2.DeviceStatusHelper;
import toast.ToastUtils;
import tracker.ActivityTracker;

/**
 * 双色灯具
 */
public class DualLightActivity extends RsdRxSupportActivity implements VelleDexView {

    @BindView(R2.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Holds the power-off buttons and the power-on button; refreshViews shows it only while power
     * is not "1".
     */
    @BindView(R2.id.powerLayout)
    ViewGroup powerLayout;
    @BindView(R2.id.powerOffIv0)
    ImageView powerOffIv0;
    @BindView(R2.id.powerOffIv1)
    ImageView powerOffIv1;
    @BindView(R2.id.powerOffIv2)
    ImageView powerOffIv2;
    @BindView(R2.id.powerOnIv)
    ImageView powerOnIv;
    @BindView(R2.id.powerOnBottomIv)
    ImageView powerOnBottomIv;

    /**
     * Colour-temperature picker plus brightness bar, visible only for workMode 0 while the light
     * is on.
     */
    @BindView(R2.id.tempBrightLayout)
    ViewGroup tempBrightLayout;
    @BindView(R2.id.tempPicker0)
    DualTempPicker tempPicker0;
    @BindView(R2.id.brightBar0)
    SeekBar brightBar0;

    /**
     * Two vertical bars for level1 and level2, visible only for workMode 1 while the light is on.
     */
    @BindView(R2.id.brightBrightLayout)
    ViewGroup brightBrightLayout;
    @BindView(R2.id.brightBar1_1)
    VerticalSeekBar brightBar1_1;
    @BindView(R2.id.brightBar1_2)
    VerticalSeekBar brightBar1_2;

    /**
     * Single vertical bar, visible only for workMode 2 while the light is on; it drives both
     * levels at once through controlLevels.
     */
    @BindView(R2.id.onlyBrightLayout)
    ViewGroup onlyBrightLayout;
    @BindView(R2.id.brightBar2)
    VerticalSeekBar brightBar2;

    /**
     * Holds the four scene buttons and the shortcut temperature buttons; it is hidden while the
     * light is off.
     */
    @BindView(R2.id.themeLayout)
    ViewGroup themeLayout;
    @BindView(R2.id.warmIv)
    ImageView warmIv;
    @BindView(R2.id.whiteIv)
    ImageView whiteIv;
    @BindView(R2.id.warmWhiteIv)
    ImageView warmWhiteIv;

    @BindView(R2.id.themeTv1)
    TextView themeTv1;
    @BindView(R2.id.themeTv2)
    TextView themeTv2;
    @BindView(R2.id.themeTv3)
    TextView themeTv3;
    @BindView(R2.id.themeTv4)
    TextView themeTv4;
    @BindView(R2.id.themeIv1)
    ImageView themeIv1;
    @BindView(R2.id.themeIv2)
    ImageView themeIv2;
    @BindView(R2.id.themeIv3)
    ImageView themeIv3;
    @BindView(R2.id.themeIv4)
    ImageView themeIv4;

    /**
     * Sends every device command. Nothing in this class assigns it, and initInject runs before any
     * listener that uses it is set.
     */
    VelleDexPresenter control;
    DeviceSettingsPresenter devicePresenter;

    /**
     * Cached device found by uuid in initIntent; checkOnline and isMaster read it, and a rename
     * event updates its name.
     */
    private DeviceUUIDInfo device;
    private UUIDA deviceUuid;
    private Long feedId;
    private String uuid;
    /**
     * Built on the first open by ensureMoreMenu and reused after that, so its items reflect
     * isMaster as it was at that moment.
     */
    private ListPopup moreMenu;

    /**
     * 模式
     */
    private int workMode;
    /**
     * 开关	"1"：开
     */
    private String power;


    /**
     * 色温/亮度1
     */
    private int brightness1;

    /**
     * 亮度
     */
    private int brightness2;

    /**
     * 情景模式
     */
    private int scene;

    /**
     * Scene presets parsed from the setscene1 to setscene4 streams or from the edit screen's
     * result. Each stays null until one arrives, and while it is null refreshViews leaves that
     * title unchanged.
     */
    private DualLightSceneData scene1;
    private DualLightSceneData scene2;
    private DualLightSceneData scene3;
    private DualLightSceneData scene4;

    /**
     * Sends the same command as the other power-off buttons: "2" switches power1 off, while the
     * power-on button sends "1".
     */
    private void onPowerOff2Click(View v) {
        if (!checkOnline()) return;
        control.controlPower1("2");
    }

    /**
     * Sends the factory stream with value "1", then closes the confirmation dialog.
     */
    private void onFactoryResetConfirm(QMUIDialog dialog, int index) {
        control.controlDevice("factory", "1");
        dialog.dismiss();
    }

    /**
     * Copies one stream value into its field. workMode is tested on its own, and since "workMode"
     * matches none of the ids in the chain below, one call updates exactly one field. Numeric ids
     * go through Integer.valueOf, so a non-numeric value throws out of this method. Malformed
     * scene JSON is caught and printed instead, which keeps the previous preset. scene is stored
     * without a redraw because no view shows it.
     */
    @SuppressLint("SetTextI18n")
    private void applyStream(String streamId, String streamValue) {
        if (TextUtils.equals(streamId, "workMode")) {
            workMode = Integer.valueOf(streamValue);
            refreshViews();
        }
        if (TextUtils.equals(streamId, "power1")) {
            power = streamValue;
            refreshViews();
        } else if (TextUtils.equals(streamId, "level1")) {
            brightness1 = Integer.valueOf(streamValue);
            refreshViews();
        } else if (TextUtils.equals(streamId, "level2")) {
            brightness2 = Integer.valueOf(streamValue);
            refreshViews();
        } else if (TextUtils.equals(streamId, "scene")) {
            scene = Integer.valueOf(streamValue);
        }
        else if (TextUtils.equals(streamId, "setscene1")) {
            try {
                scene1 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(streamId, "setscene2")) {
            try {
                scene2 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(streamId, "setscene3")) {
            try {
                scene3 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(streamId, "setscene4")) {
            try {
                scene4 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Redraws the panel from the fields only and sends nothing. Power counts as on only for the
     * exact string "1", so a null power before any sync shows the off panel. Levels map from the
     * device range 13..100 to a 0..100 bar: a level at or below 13 gives 0, otherwise the bar is
     * round((level - 13) * 100 / 87). Level 56 gives round(49.4) = 49, and 100 gives 100. A
     * workMode other than 0, 1 or 2 leaves all three control layouts as they were.
     */
    private void refreshViews() {
        boolean isPower = TextUtils.equals(power, "1");
        if (isPower) {
            powerOnBottomIv.setVisibility(View.INVISIBLE);
            powerLayout.setVisibility(View.INVISIBLE);

            themeLayout.setVisibility(View.VISIBLE);

            if (workMode == 0) {
                // 0：色温 + 亮度
                tempBrightLayout.setVisibility(View.VISIBLE);
                brightBrightLayout.setVisibility(View.INVISIBLE);
                onlyBrightLayout.setVisibility(View.INVISIBLE);

                int percent1 = 0;
                if (brightness1 > 13) {
                    percent1 = Math.round((brightness1 - 13) * 100F / 87F);
                }
                // The picker takes a 0..1 fraction, so a percent of 49 becomes 0.49.
                tempPicker0.setWhitePercent(percent1 / 100F);

                int percent2 = 0;
                if (brightness2 > 13) {
                    percent2 = Math.round((brightness2 - 13) * 100F / 87F);
                }
                brightBar0.setProgress(percent2);

                // Scene titles are written only in this branch, so in modes 1 and 2 the labels
                // keep whatever they last showed.
                if (scene1 != null) {
                    themeTv1.setText(scene1.title);
                }
                if (scene2 != null) {
                    themeTv2.setText(scene2.title);
                }
                if (scene3 != null) {
                    themeTv3.setText(scene3.title);
                }
                if (scene4 != null) {
                    themeTv4.setText(scene4.title);
                }
            } else if (workMode == 1) {
                tempBrightLayout.setVisibility(View.INVISIBLE);
                brightBrightLayout.setVisibility(View.VISIBLE);
                onlyBrightLayout.setVisibility(View.INVISIBLE);

                int percent1 = 0;
                if (brightness1 > 13) {
                    percent1 = Math.round((brightness1 - 13) * 100F / 87F);
                }
                brightBar1_1.setProgress(percent1);

                int percent2 = 0;
                if (brightness2 > 13) {
                    percent2 = Math.round((brightness2 - 13) * 100F / 87F);
                }
                brightBar1_2.setProgress(percent2);
            } else if (workMode == 2) {
                tempBrightLayout.setVisibility(View.INVISIBLE);
                brightBrightLayout.setVisibility(View.INVISIBLE);
                onlyBrightLayout.setVisibility(View.VISIBLE);

                int percent1 = 0;
                if (brightness1 > 13) {
                    percent1 = Math.round((brightness1 - 13) * 100F / 87F);
                }
                // Mode 2 shows level1 alone on its single bar; level2 is not drawn.
                brightBar2.setProgress(percent1);
            }
        } else {
            // Off state: only the power panel shows, and every control layout and the scene row
            // are hidden.
            powerOnBottomIv.setVisibility(View.VISIBLE);
            powerLayout.setVisibility(View.VISIBLE);

            tempBrightLayout.setVisibility(View.INVISIBLE);
            brightBrightLayout.setVisibility(View.INVISIBLE);
            onlyBrightLayout.setVisibility(View.INVISIBLE);

            themeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the editor for preset 1 with request code 1. It passes the preset's current data,
     * which may be null, and the titles of the other three presets that exist, skipping null ones.
     * onActivityResult stores what the editor returns.
     */
    private boolean onScene1LongClick(View v) {
        ArrayList<String> sceneNames = new ArrayList<>();
        if (scene2 != null) {
            sceneNames.add(scene2.title);
        }
        if (scene3 != null) {
            sceneNames.add(scene3.title);
        }
        if (scene4 != null) {
            sceneNames.add(scene4.title);
        }
        DualLightEditActivity.start(this,
                feedId, uuid,
                workMode, "setscene1", scene1,
                sceneNames,
                1);
        // Returning true consumes the long press, so the click listener does not also run
        // when the finger lifts and send controlScene.
        return true;
    }

    /**
     * Same as onScene1LongClick, but for preset 2; the list holds the titles of presets 1, 3 and 4
     * that are not null.
     */
    private boolean onScene2LongClick(View v) {
        ArrayList<String> sceneNames = new ArrayList<>();
        if (scene1 != null) {
            sceneNames.add(scene1.title);
        }
        if (scene3 != null) {
            sceneNames.add(scene3.title);
        }
        if (scene4 != null) {
            sceneNames.add(scene4.title);
        }
        DualLightEditActivity.start(this,
                feedId, uuid,
                workMode, "setscene2", scene2,
                sceneNames,
                1);
        return true;
    }

    /**
     * Same as onScene1LongClick, but for preset 3; the list holds the non-null titles of presets
     * 1, 2 and 4.
     */
    private boolean onScene3LongClick(View v) {
        ArrayList<String> sceneNames = new ArrayList<>();
        if (scene1 != null) {
            sceneNames.add(scene1.title);
        }
        if (scene2 != null) {
            sceneNames.add(scene2.title);
        }
        if (scene4 != null) {
            sceneNames.add(scene4.title);
        }
        DualLightEditActivity.start(this,
                feedId, uuid,
                workMode, "setscene3", scene3,
                sceneNames,
                1);
        return true;
    }

    /**
     * Same as onScene1LongClick, but for preset 4; the list holds the non-null titles of presets
     * 1, 2 and 3.
     */
    private boolean onScene4LongClick(View v) {
        ArrayList<String> sceneNames = new ArrayList<>();
        if (scene1 != null) {
            sceneNames.add(scene1.title);
        }
        if (scene2 != null) {
            sceneNames.add(scene2.title);
        }
        if (scene3 != null) {
            sceneNames.add(scene3.title);
        }
        DualLightEditActivity.start(this,
                feedId, uuid,
                workMode, "setscene4", scene4,
                sceneNames,
                1);
        return true;
    }


    /**
     * Only whitePercent is used: the level is 13 plus round(87 * whitePercent), which gives
     * 13..100. For 0.5, round(43.5) = 44, so level 57 is sent. The 100 * x / 100 step leaves the
     * integer unchanged.
     */
    private void onTempPercentSelected(float whitePercent, float warmPercent) {
        if (!checkOnline()) return;

        int progress = 100 * (13 + Math.round(87f * whitePercent)) / 100;
        control.controlLevel1(String.valueOf(progress));
    }

    /**
     * Returns false and starts nothing when context is null or not an Activity. Otherwise it
     * passes feedId and uuid as the extras that initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, DualLightActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Builds the component with the app's user API and a module holding this view, feedId and
     * uuid, then injects into this activity. onCreate calls it only after initIntent has set both
     * values.
     */
    private void initInject(long feedId, String uuid) {
        DualLightComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .module(new DualLightModule(this, feedId, uuid))
                .build()
                .inject(this);
    }

    /**
     * Fills feedId, uuid, deviceUuid and device from the intent, and returns false at the first
     * missing piece, which makes onCreate finish. The uuid key must exist and be non-empty, UUIDA
     * must parse it, and the device cache must know it. feedId is read with getLong, so an absent
     * key gives 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        if (!extras.containsKey("uuid")) {
            return false;
        }

        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");

        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == null) {
            return false;
        }

        device = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        return device != null;
    }

    /**
     * Needs the views bound and device set, so onCreate calls it after ButterKnife.bind. Every
     * control listener checks checkOnline first and sends nothing when the device is offline.
     */
    private void initView() {
        // TopBar
        topBar.setTitle(device.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(this::showMoreMenu);

        // 开关
        powerOnIv.setOnClickListener(v -> {
            if (!checkOnline()) return;
            control.controlPower1("1");
        });
        powerOffIv0.setOnClickListener(v -> {
            if (!checkOnline()) return;
            control.controlPower1("2");
        });
        powerOffIv1.setOnClickListener(v -> {
            if (!checkOnline()) return;
            control.controlPower1("2");
        });
        powerOffIv2.setOnClickListener(this::onPowerOff2Click);

        // 色温 + 亮度
        tempPicker0.setOnPercentSelectedListener(this::onTempPercentSelected);

        // Shortcut buttons set level1 straight to 13, 100 or 50. Level 50 shows on the picker as
        // round(37 * 100 / 87) = 43, that is 0.43.
        warmIv.setOnClickListener(v -> {
            if (!checkOnline()) return;
            control.controlLevel1(String.valueOf(13));
        });

        whiteIv.setOnClickListener(v -> {
            if (!checkOnline()) return;
            control.controlLevel1(String.valueOf(100));
        });

        warmWhiteIv.setOnClickListener(v -> {
            if (!checkOnline()) return;
            control.controlLevel1(String.valueOf(50));
        });

        // Each bar sends once on release; onProgressChanged does nothing. The mapping is the
        // inverse of the one in refreshViews: level = round(progress * 0.87 + 13). So progress 49
        // gives round(55.63) = 56, the level that drew 49, and 0..100 maps to 13..100.
        brightBar0.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!checkOnline()) return;
                int progress = seekBar.getProgress();
                int perValue = (int) Math.round(progress / 100f * 87 + 13);
                control.controlLevel2(String.valueOf(perValue));
            }
        });

        // In mode 1 the first bar drives level1 and the second drives level2, both with the same
        // progress-to-level mapping.
        brightBar1_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!checkOnline()) return;
                int progress = seekBar.getProgress();
                int perValue = (int) Math.round(progress / 100f * 87 + 13);
                control.controlLevel1(String.valueOf(perValue));
            }
        });

        brightBar1_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!checkOnline()) return;
                int progress = seekBar.getProgress();
                int perValue = (int) Math.round(progress / 100f * 87 + 13);
                control.controlLevel2(String.valueOf(perValue));
            }
        });

        // The single mode 2 bar sends through controlLevels; showLevelsSuccess then writes the
        // result into both brightness fields.
        brightBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!checkOnline()) return;
                int progress = seekBar.getProgress();
                int perValue = (int) Math.round(progress / 100f * 87 + 13);
                control.controlLevels(String.valueOf(perValue));
            }
        });

        // A tap applies a preset by its number, "1" to "4"; a long press opens that preset's
        // editor instead.
        themeIv1.setOnClickListener(this::onTheme1Click);
        themeIv2.setOnClickListener(this::onTheme2Click);
        themeIv3.setOnClickListener(this::onTheme3Click);
        themeIv4.setOnClickListener(this::onTheme4Click);

        themeIv1.setOnLongClickListener(this::onScene1LongClick);
        themeIv2.setOnLongClickListener(this::onScene2LongClick);
        themeIv3.setOnLongClickListener(this::onScene3LongClick);
        themeIv4.setOnLongClickListener(this::onScene4LongClick);
    }

    private void onTheme1Click(View v) {
        if (!checkOnline()) return;
        control.controlScene("1");
    }

    private void onTheme2Click(View v) {
        if (!checkOnline()) return;
        control.controlScene("2");
    }

    private void onTheme3Click(View v) {
        if (!checkOnline()) return;
        control.controlScene("3");
    }

    private void onTheme4Click(View v) {
        if (!checkOnline()) return;
        control.controlScene("4");
    }

    /**
     * True only when the cached device info reports main sub-type 1; this decides which more-menu
     * items are built.
     */
    private boolean isMaster() {
        return device != null && device.deviceInfo != null && device.deviceInfo.mainSubType() == 1;
    }

    /**
     * Shows an offline toast and returns false when the device manager reports the cached device
     * offline; callers then return without sending.
     */
    private boolean checkOnline() {
        if (!AppApplication.getInstance().getDeviceManager().isDeviceOnline(device)) {
            ToastUtils.showToast(this, "设备不在线");
            return false;
        }
        return true;
    }

    /**
     * Reads each stream's cached value and applies it, skipping streams the cache lacks. workMode
     * comes first, so the later refreshes already use the matching layout. Because it runs on
     * every resume, values changed while the screen was hidden show when it returns.
     */
    private void syncStreams() {
        DeviceRepository.PropertyValue streamData;
        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "workMode");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }

        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "power1");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }

        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "level1");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }

        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "level2");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }

        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "scene");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }

        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene1");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }
        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene2");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }
        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene3");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }
        streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene4");
        if (streamData != null) {
            applyStream(streamData.name, streamData.value);
        }
    }

    /**
     * Builds the popup only on the first call. Master devices get management, mode, flip, reset
     * and update items, plus three more when DeviceStatusHelper accepts the model; other devices
     * get admin request, delete and info. Selection is dispatched by title, so these titles must
     * match the switch in onMoreMenuItemSelected exactly.
     */
    private void ensureMoreMenu() {
        if (moreMenu == null) {
            List<MoreMenuItem> strings = new ArrayList<>();
            if (isMaster()) {
                strings.add(new MoreMenuItem("修改名称"));
                strings.add(new MoreMenuItem("删除"));
                strings.add(new MoreMenuItem("设备信息"));
                if (DeviceStatusHelper.isSupportedModel(UUIDA.getUuidA(uuid))) {
                    strings.add(new MoreMenuItem("设备运行信息"));
                    strings.add(new MoreMenuItem("重启设备"));
                    strings.add(new MoreMenuItem("设备更换"));
                }
                strings.add(new MoreMenuItem("切换调光模式"));
                strings.add(new MoreMenuItem("反转调光通道"));
                strings.add(new MoreMenuItem("恢复出厂设置"));
                strings.add(new MoreMenuItem("检查软件更新"));
            } else {
                strings.add(new MoreMenuItem("管理员"));
                strings.add(new MoreMenuItem("删除"));
                strings.add(new MoreMenuItem("设备信息"));
            }

            // Reuses convertView when one is given, and writes only the title into its text view.
            ArrayAdapter<MoreMenuItem> arrayAdapter = new ArrayAdapter<MoreMenuItem>(this, R.layout.toilet_lid_more_menu_item_view, strings) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    MoreMenuItem item = getItem(position);
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toilet_lid_more_menu_item_view, parent, false);
                    }
                    TextView textView = (TextView) convertView.findViewById(R.id.text);
                    if (item != null) {
                        textView.setText(item.title);
                    }
                    return convertView;
                }
            };
            moreMenu = new ListPopup(this, 1, arrayAdapter);

            // Width is 142 dp, and height is fixed at seven 45 dp rows, 315 dp, whatever the item
            // count.
            int width = DimenUtils.dp2px(this, 142);
            int height = DimenUtils.dp2px(this, 45 * 7);

            moreMenu.create(width, height, (parent, view, position, id) -> onMoreMenuItemSelected(arrayAdapter, parent, view, position, id));

            moreMenu.setOnDismissListener(() -> {

            });
        }
    }

    /**
     * Only the confirm action sends the factory command; cancel just closes the dialog.
     */
    private void showFactoryResetDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("恢复出厂设置")
                .setMessage("确定要恢复出厂设置？")
                .addAction(R.string.cancel, (dialog, index) -> {
                    onResetCancel(dialog, index);
                })
                .addAction(R.string.ok, (dialog, index) -> {
                    onFactoryResetConfirm(dialog, index);
                })
                .show();
    }

    /**
     * The three item indexes are the workMode values that refreshViews handles. This lets the
     * current mode be preselected and the chosen index be sent as it is.
     */
    private void showWorkModeDialog() {
        final String[] items = new String[]{"色温 + 亮度", "亮度 + 亮度", "亮度"};

        final QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.setTitle("切换调光模式")
                .setCheckedIndex(workMode)
                .addItems(items, (dialog, which) -> {
                    onWorkModeSelected(builder, dialog, which);
                })
                .addAction("取消", (dialog, index) -> {
                    onWorkModeCancel(dialog, index);
                })
                .addAction("确定", (dialog, index) -> {
                    onWorkModeConfirm(builder, dialog, index);
                })
                .show();
    }


    /**
     * Reads the index from the builder, which onWorkModeSelected updates on each tap, and sends
     * it. workMode itself changes only in showWorkModeSuccess or from the stream.
     */
    private void onWorkModeConfirm(QMUIDialog.CheckableDialogBuilder builder, QMUIDialog dialog, int index1) {
        dialog.dismiss();
        int index = builder.getCheckedIndex();
        control.controlWorkMode(String.valueOf(index));
    }


    /**
     * Closes the popup, then dispatches on the item title, and titles not in the switch do
     * nothing. Mode switch and factory reset open a dialog first, flip sends at once, and device
     * management goes to devicePresenter.
     */
    private void onMoreMenuItemSelected(ArrayAdapter<MoreMenuItem> arrayAdapter, AdapterView<?> parent, View view, int position, long id) {
        moreMenu.dismiss();

        MoreMenuItem item = arrayAdapter.getItem(position);
        if (item != null && !TextUtils.isEmpty(item.title)) {
            String text = item.title;
            switch (text) {
                case "设备信息":
                    devicePresenter.showDeviceInfo();
                    break;
                case "修改名称":
                    devicePresenter.showRenameDialog();
                    break;
                case "设备运行信息":
                    devicePresenter.openRunningState();
                    break;
                case "管理员":
                    devicePresenter.requestAdmin();
                    break;
                case "删除":
                    devicePresenter.confirmDelete();
                    break;
                case "重启设备":
                    devicePresenter.confirmRebootDevice();
                    break;
                case "设备更换":
                    devicePresenter.confirmReplaceDevice();
                    break;
                case "恢复出厂设置":
                    showFactoryResetDialog();
                    break;
                case "反转调光通道":
                    control.controlFlip("1");
                    break;
                case "切换调光模式":
                    showWorkModeDialog();
                    break;
                case "检查软件更新":
                    devicePresenter.checkFirmwareUpdate();
                    break;
            }
        }
    }

    /**
     * Menu row holding a display title that is also the dispatch key.
     */
    public static class MoreMenuItem {
        public String title;

        private MoreMenuItem(String title) {
            this.title = title;
        }
    }

    /**
     * Style and gravity are set again before each show on the reused popup.
     */
    private void showMoreMenu(View v) {
        ensureMoreMenu();
        moreMenu.setAnimStyle(2);
        moreMenu.setGravity(1);
        moreMenu.show(v);
    }

    /**
     * Handles only the scene editor: request code 1 with RESULT_OK and data. The editor returns a
     * stream id and a JSON value. A matching setscene id replaces that preset and redraws, any
     * other id is ignored, and a parse error is printed and leaves the preset unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == 1) {
            String streamId = data.getStringExtra("stream_id");
            String streamValue = data.getStringExtra("stream_value");
            try {
                if (TextUtils.equals(streamId, "setscene1")) {
                    scene1 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                    refreshViews();
                } else if (TextUtils.equals(streamId, "setscene2")) {
                    scene2 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                    refreshViews();
                } else if (TextUtils.equals(streamId, "setscene3")) {
                    scene3 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                    refreshViews();
                } else if (TextUtils.equals(streamId, "setscene4")) {
                    scene4 = JsonUtil.getGson().fromJson(streamValue, DualLightSceneData.class);
                    refreshViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initIntent must succeed before inject, which needs feedId and uuid; otherwise the activity
     * finishes before setting any layout. Bus registration pairs with the unregister in onDestroy.
     * workMode is reset to 0 before initView, and the first redraw comes from onResume's
     * syncStreams.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fill = initIntent();
        if (!fill) {
            finish();
            return;
        }

        initInject(feedId, uuid);
        ActivityTracker.register(this);
        RxBusUtils.register2(this);

        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_dual_light);
        ButterKnife.bind(this);

        devicePresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        workMode = 0;
        initView();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 设备改名
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Writes the new name into the cached device and reads the title back through
        // deviceName().
        if (event != null && event.deviceName != null && device != null) {
            device.deviceName = event.deviceName;
            topBar.setTitle(device.deviceName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncStreams();
    }

    /**
     * Handles live stream pushes. It drops messages for other feed ids, then for each named stream
     * with datapoints it reads the value from the device cache rather than from the message, and
     * applies it. Streams the cache lacks are skipped.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage eventMessage) {
        if (eventMessage != null && eventMessage.data != null && eventMessage.data.device != null && eventMessage.data.streams != null) {
            if (eventMessage.data.device.feed_id != feedId) {
                return;
            }
            for (TransmissionStringMessage.Streams streams : eventMessage.data.streams) {
                if (streams != null && !TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {
                    DeviceRepository.PropertyValue streamData = baseAppDevicesInterface().getDeviceStatusValue(feedId, streams.stream_id);
                    if (streamData == null) {
                        continue;
                    }
                    onEventSteamInfoChange(streamData.name, streamData.value);
                }
            }
        }
    }

    private static void onResetCancel(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private static void onWorkModeSelected(QMUIDialog.CheckableDialogBuilder builder, DialogInterface dialog, int which) {
        builder.setCheckedIndex(which);
    }

    private static void onWorkModeCancel(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Device status cache held by the application; syncStreams and the bus handler read stream
     * values from it.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }

    private void onEventSteamInfoChange(String stream_id, String stream_data) {
        applyStream(stream_id, stream_data);
    }

    /**
     * Failure callbacks show the server code and message through getHttpResponseError. Error
     * callbacks receive a Throwable and show a generic server error.
     */
    @Override
    public void showFlipSuccess(String result) {
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
    }

    @Override
    public void showFlipFailure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showFlipError(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Success callbacks parse the result string into the matching field and redraw.
     */
    @Override
    public void showLevel2Success(String result) {
        brightness2 = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void showLevel2Failure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showLevel2Error(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    /**
     * Both levels take the one result, which matches the single bar of mode 2.
     */
    @Override
    public void showLevelsSuccess(String result) {
        brightness1 = Integer.valueOf(result);
        brightness2 = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void showLevelsFailure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showLevelsError(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    @Override
    public void showPower1Success(String result) {
        power = result;
        refreshViews();
    }

    @Override
    public void showPower1Failure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showPower1Error(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    @Override
    public void showLevel1Success(String result) {
        brightness1 = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void showLevel1Failure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showLevel1Error(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    @Override
    public void showControlSuccess(String result) {
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
    }

    @Override
    public void showControlFailure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showControlError(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    /**
     * Stores the active scene without a redraw, as applyStream does.
     */
    @Override
    public void showSceneSuccess(String result) {
        ToastUtils.showToast(this, R.string.device_send_command_success);
        scene = Integer.valueOf(result);
    }

    @Override
    public void showSceneFailure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showSceneError(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    @Override
    public void showWorkModeSuccess(String result) {
        workMode = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void showWorkModeFailure(String code, String msg) {
        ToastUtils.showToast(this, getHttpResponseError(code, msg));
    }

    @Override
    public void showWorkModeError(Throwable e) {
        ToastUtils.showToast(this, R.string.server_error);
    }

    /**
     * Returns a transformer that ends a stream on this activity's DESTROY event.
     */
    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
