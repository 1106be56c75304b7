/*
 * Edits one device action inside a switch linkage mode, for one of two layouts chosen by
 * UUIDA.getUuidA(mode.targetId). getData runs after ButterKnife binding and picks the layout. For
 * UUIDA.ATARZeA5 it loads cached device state and scene names, overlays any saved streams, and
 * lets refreshUi draw the power, mode, slider and theme rows from the fields. Otherwise it marks
 * the stored open, close or pause choice. Menus and seek bars change the fields, saveAction turns
 * them into streams written into mode.actions, deleteAction removes the action and renumbers the
 * rest, and both then pop back to SwitchesLinkageEditFragment.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.model.duallight.DualLightSceneData;

import json.JsonUtils;

import device.stream.CurtainStream;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import ssh.aar.tuya.view.DualBrightBar;
import ssh.aar.tuya.view.TempBar;

public class SwitchesLinkageEditDeviceDetailFragment extends RsdRxSupportFragment {

    @BindView(R.id.openLayout)
    View openLayout;

    @BindView(R.id.closeLayout)
    View closeLayout;

    @BindView(R.id.pauseLayout)
    View pauseLayout;

    @BindView(R.id.switchLayout)
    ViewGroup switchLayout;

    @BindView(R.id.modeLayout)
    ViewGroup modeLayout;

    @BindView(R.id.themeLayout)
    ViewGroup themeLayout;

    @BindView(R.id.tempLayout)
    ViewGroup tempLayout;

    @BindView(R.id.brightLayout1)
    ViewGroup brightLayout1;

    @BindView(R.id.brightLayout2)
    ViewGroup brightLayout2;

    @BindView(R.id.modeTv)
    TextView modeTv;

    @BindView(R.id.openSelectIv)
    ImageView openSelectIv;

    @BindView(R.id.closeSelectIv)
    ImageView closeSelectIv;

    @BindView(R.id.pauseSelectIv)
    ImageView pauseSelectIv;

    @BindView(R.id.saveTv)
    TextView saveTv;

    @BindView(R.id.deleteTv)
    TextView deleteTv;

    @BindView(R.id.switchTv)
    TextView switchTv;

    @BindView(R.id.themeTv)
    TextView themeTv;

    @BindView(R.id.curtainLayout)
    View curtainLayout;

    @BindView(R.id.lightLayout)
    View lightLayout;

    @BindView(R.id.tempSeekBar)
    TempBar tempSeekBar;

    @BindView(R.id.brightSeekBar1)
    DualBrightBar brightSeekBar1;

    @BindView(R.id.brightSeekBar2)
    DualBrightBar brightSeekBar2;

    private QMUITopBarLayout mTopBar;

    private long feedId;
    private String uuid;
    /**
     * The caller's mode object, stored by reference, so deleteAction and saveAction change its
     * actions list directly.
     */
    private SwitchesLinkageMode mode;
    /**
     * Number of the action being edited, counted from 1 within mode.actions; 0 means a new action,
     * which saveAction appends and deleteAction ignores.
     */
    private int actionId;

    /**
     * Set to "1" or "2" by the power menu; refreshUi and saveAction treat any value other than "1"
     * the same way as "2".
     */
    private String powerState;
    private int workMode;
    private int sceneMode;
    private int brightness1;
    private int brightness2;
    /**
     * Counts from 1 into sceneNames, so 1 names the first scene.
     */
    private int sceneIndex;
    List<CharSequence> sceneNames;

    /**
     * Shared scratch value for all three bottom menus: each show method seeds it from its own
     * field, item taps update it, and only the OK button copies it back, so Cancel leaves the
     * field unchanged.
     */
    private int selectedIndex;

    /**
     * Values go straight onto the fragment's fields, and the argument bundle is left empty.
     */
    public static SwitchesLinkageEditDeviceDetailFragment newInstance(
            long feedId, String uuid, SwitchesLinkageMode mode, int actionId) {
        Bundle args = new Bundle();

        SwitchesLinkageEditDeviceDetailFragment fragment = new SwitchesLinkageEditDeviceDetailFragment();
        fragment.setArguments(args);

        fragment.feedId = feedId;
        fragment.uuid = uuid;
        fragment.mode = mode;
        fragment.actionId = actionId;

        return fragment;
    }

    /**
     * 删除
     */
    private void deleteAction() {
        // A new, unsaved action has nothing to remove, so the screen simply stays open.
        if (actionId == 0) {
            return;
        }

        // Stepping i back after a removal keeps the loop on the element that moved into slot i,
        // and later actions shift down by one so numbers stay 1..n, as saveAction needs when it
        // numbers a new action size + 1. Example: ids 1, 2, 3 with actionId 2 end as ids 1, 2.
        for (int i = 0; i < mode.actions.size(); i++) {
            SwitchesLinkageMode.Action action = mode.actions.get(i);
            if (action.actionId == actionId) {
                mode.actions.remove(i);
                i--;
                continue;
            }
            if (action.actionId > actionId) {
                action.actionId--;
            }
        }

        popTo(SwitchesLinkageEditFragment.class, false);
    }

    /**
     * 选择工作模式
     */
    private void showModeMenu() {
        List<CharSequence> list = new ArrayList<>();
        list.add("控制");
        list.add("主题");

        // Any nonzero sceneMode preselects the second item, and OK stores the chosen index, so
        // sceneMode afterwards is 0 or 1.
        if (sceneMode == 0) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }
        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)
                .setTitle("工作模式")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu menu, CharSequence text, int i, boolean isSelected) {
                        selectedIndex = i;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (baseDialog, v) -> {
                    sceneMode = selectedIndex;
                    refreshUi();
                    return false;
                })
                .setCancelButton(R.string.cancel)
                .setSelection(selectedIndex);
    }

    /**
     * 选择开关状态
     */
    private void showPowerMenu() {
        List<CharSequence> list = new ArrayList<>();
        list.add("开");
        list.add("关");
        if (TextUtils.equals(powerState, "1")) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }
        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)
                .setTitle("开关")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu menu, CharSequence text, int i, boolean isSelected) {
                        selectedIndex = i;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (baseDialog, v) -> {
                    // Index 0 stores "1" and index 1 stores "2"; for example, powerState "2"
                    // preselects index 1 above.
                    powerState = selectedIndex == 0 ? "1" : "2";
                    refreshUi();
                    return false;
                })
                .setCancelButton(R.string.cancel)
                .setSelection(selectedIndex);
    }

    private void showSceneMenu() {
        // sceneIndex counts from 1 while menu indices count from 0: sceneIndex 3 preselects index
        // 2, and OK on index 2 stores 3 again; values of 0 or less fall back to the first item.
        if (sceneIndex > 0) {
            selectedIndex = sceneIndex - 1;
        } else {
            selectedIndex = 0;
        }
        BottomMenu.show(sceneNames)
                .setShowSelectedBackgroundTips(true)
                .setTitle("主题")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu menu, CharSequence text, int i, boolean isSelected) {
                        selectedIndex = i;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (baseDialog, v) -> {
                    sceneIndex = selectedIndex + 1;
                    refreshUi();
                    return false;
                })
                .setCancelButton(R.string.cancel)
                .setSelection(selectedIndex);
    }

    /**
     * Selects exactly one of the open, close and pause icons for "1", "2" or "3"; any other value,
     * null included, leaves all three as they were. saveAction later reads these selected flags
     * instead of a separate field.
     */
    private void updateActionSelection(String streamData) {
        if (TextUtils.equals(streamData, "1")) {
            openSelectIv.setSelected(true);
            closeSelectIv.setSelected(false);
            pauseSelectIv.setSelected(false);
        } else if (TextUtils.equals(streamData, "2")) {
            openSelectIv.setSelected(false);
            closeSelectIv.setSelected(true);
            pauseSelectIv.setSelected(false);
        } else if (TextUtils.equals(streamData, "3")) {
            openSelectIv.setSelected(false);
            closeSelectIv.setSelected(false);
            pauseSelectIv.setSelected(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this view; they stay null until this runs,
        // so onViewCreated and getData must come after it.
        View view = inflater.inflate(R.layout.fragment_switches_linkage_edit_device_detail, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTopBar = (QMUITopBarLayout) view.findViewById(R.id.topbar);
        mTopBar.setTitle("设备动作");
        mTopBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.topbar_left_back)
                .setOnClickListener(v -> _mActivity.onBackPressed());

        // For the three curtain choices, a tap both marks the icon and saves at once, which also
        // leaves the screen; saveTv is hidden in that layout.
        openLayout.setOnClickListener(v -> {
            updateActionSelection("1");
            saveAction();
        });

        closeLayout.setOnClickListener(v -> {
            updateActionSelection("2");
            saveAction();
        });

        pauseLayout.setOnClickListener(v -> {
            updateActionSelection("3");
            saveAction();
        });

        switchLayout.setOnClickListener(v -> {
            showPowerMenu();
        });

        modeLayout.setOnClickListener(v -> {
            showModeMenu();
        });

        themeLayout.setOnClickListener(v -> {
            showSceneMenu();
        });

        // The seek bars report a ratio from 0 to 1, which the handlers below convert to device
        // levels.
        tempSeekBar.setOnValueChangedListener(value -> {
            onTempChanged(value);
        });

        brightSeekBar1.setOnValueChangedListener(value -> {
            onBrightness1Changed(value);
        });

        brightSeekBar2.setOnValueChangedListener(value -> {
            onBrightness2Changed(value);
        });

        saveTv.setOnClickListener(v -> onSaveClick(v));
        deleteTv.setOnClickListener(v -> onDeleteClick(v));

        // getData runs last so every bound view and listener is ready before refreshUi or
        // updateActionSelection uses them.
        getData();
    }

    private void onDeleteClick(View v) {
        deleteAction();
    }

    private void onSaveClick(View v) {
        saveAction();
    }

    /**
     * The temperature bar's value is kept in brightness1, which saveAction sends as level1 and
     * refreshUi shows again on tempSeekBar when workMode is 0. Mapping: ratio 0 gives 13, ratio 1
     * gives 100, and ratio 0.5 gives round(56.5) = 57.
     */
    private void onTempChanged(float temperatureRatio) {
        brightness1 = Math.round(87f * temperatureRatio + 13f);
    }

    private void onBrightness1Changed(float brightnessRatio) {
        brightness1 = Math.round(87f * brightnessRatio + 13f);
        if (workMode == 2) {
            // 工作模式 2 下 level2 跟随 level1
            brightness2 = brightness1;
        }
    }

    /**
     * Uses the same ratio-to-level mapping as brightness1, so the result also ranges from 13 to
     * 100.
     */
    private void onBrightness2Changed(float brightnessRatio) {
        brightness2 = Math.round(87f * brightnessRatio + 13f);
    }

    private void getData() {
        // Only devices whose UUIDA.getUuidA result is UUIDA.ATARZeA5 get the light layout; every
        // other device gets the curtain layout.
        if (UUIDA.getUuidA(mode.targetId) == UUIDA.ATARZeA5) {
            curtainLayout.setVisibility(View.GONE);
            lightLayout.setVisibility(View.VISIBLE);

            saveTv.setVisibility(View.VISIBLE);

            // Defaults and cached state load first, so values from a saved action, read next,
            // override them.
            loadDeviceState();

            if (actionId > 0) {
                for (SwitchesLinkageMode.Action action : mode.actions) {
                    if (action.actionId != actionId) {
                        continue;
                    }

                    if (!action.streams.isEmpty()) {
                        // Values other than power1 must be decimal integers because
                        // Integer.parseInt throws on anything else; unknown stream ids are
                        // skipped.
                        for (SwitchesLinkageMode.Stream stream : action.streams) {
                            if (TextUtils.equals(stream.streamId, "power1")) {
                                powerState = stream.value;
                            } else if (TextUtils.equals(stream.streamId, "scene_mode")) {
                                sceneMode = Integer.parseInt(stream.value);
                            } else if (TextUtils.equals(stream.streamId, "level1")) {
                                brightness1 = Integer.parseInt(stream.value);
                            } else if (TextUtils.equals(stream.streamId, "level2")) {
                                brightness2 = Integer.parseInt(stream.value);
                            } else if (TextUtils.equals(stream.streamId, "scene")) {
                                sceneIndex = Integer.parseInt(stream.value);
                            }
                        }
                    }

                    // Only the first action with a matching number is read.
                    break;
                }
            }

            refreshUi();

            deleteTv.setVisibility(actionId > 0 ? View.VISIBLE : View.GONE);
        } else {
            curtainLayout.setVisibility(View.VISIBLE);
            lightLayout.setVisibility(View.GONE);

            saveTv.setVisibility(View.GONE);

            if (actionId > 0) {
                for (SwitchesLinkageMode.Action action : mode.actions) {
                    if (action.actionId != actionId) {
                        continue;
                    }

                    if (!action.streams.isEmpty()) {
                        // Only the first stream's value marks the saved choice.
                        updateActionSelection(action.streams.get(0).value);
                    }

                    break;
                }

                deleteTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the light rows from the fields and never writes them back; with power off, every row
     * below the switch row is hidden.
     */
    private void refreshUi() {
        if (TextUtils.equals(powerState, "1")) {
            switchTv.setText("开");

            modeLayout.setVisibility(View.VISIBLE);

            if (sceneMode == 0) {
                modeTv.setText("控制");

                themeLayout.setVisibility(View.GONE);

                // Any other workMode value leaves the three slider rows as they were.
                if (workMode == 0) {
                    tempLayout.setVisibility(View.VISIBLE);
                    brightLayout1.setVisibility(View.GONE);
                    brightLayout2.setVisibility(View.VISIBLE);

                    // Inverse of the handler mapping: brightness 57 gives round(100 * 44 / 87) =
                    // 51, shown as 0.51, while 13 or less shows 0.
                    int level1 = brightness1 <= 13 ? 0 : Math.round(100f * (brightness1 - 13) / 87f);
                    tempSeekBar.setValue(level1 / 100f);

                    int level2 = brightness2 <= 13 ? 0 : Math.round(100f * (brightness2 - 13) / 87f);
                    brightSeekBar2.setValue(level2 / 100f);
                } else if (workMode == 1) {
                    tempLayout.setVisibility(View.GONE);
                    brightLayout1.setVisibility(View.VISIBLE);
                    brightLayout2.setVisibility(View.VISIBLE);

                    int level1 = brightness1 <= 13 ? 0 : Math.round(100f * (brightness1 - 13) / 87f);
                    brightSeekBar1.setValue(level1 / 100f);

                    int level2 = brightness2 <= 13 ? 0 : Math.round(100f * (brightness2 - 13) / 87f);
                    brightSeekBar2.setValue(level2 / 100f);
                } else if (workMode == 2) {
                    tempLayout.setVisibility(View.GONE);
                    brightLayout1.setVisibility(View.VISIBLE);
                    brightLayout2.setVisibility(View.GONE);

                    int level1 = brightness1 <= 13 ? 0 : Math.round(100f * (brightness1 - 13) / 87f);
                    brightSeekBar1.setValue(level1 / 100f);
                }

            } else {
                modeTv.setText("主题");

                tempLayout.setVisibility(View.GONE);
                brightLayout1.setVisibility(View.GONE);
                brightLayout2.setVisibility(View.GONE);

                themeLayout.setVisibility(View.VISIBLE);

                // An out-of-range sceneIndex leaves the previous theme text in place.
                if (sceneIndex > 0 && sceneIndex <= sceneNames.size()) {
                    themeTv.setText(sceneNames.get(sceneIndex - 1));
                }
            }
        } else {
            switchTv.setText("关");

            modeLayout.setVisibility(View.GONE);

            tempLayout.setVisibility(View.GONE);
            brightLayout1.setVisibility(View.GONE);
            brightLayout2.setVisibility(View.GONE);

            themeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh stream list from the visible choices, writes it into mode.actions and returns
     * to the edit list.
     */
    private void saveAction() {
        List<SwitchesLinkageMode.Stream> streams = new ArrayList<>();
        int ledStatus; // 灯开为1，灯关为0，窗帘为2

        // The curtain choice comes from whichever icon updateActionSelection selected; with none
        // selected, a toast is shown and nothing is saved or popped.
        if (UUIDA.getUuidA(mode.targetId) != UUIDA.ATARZeA5) {
            String streamId = CurtainStream.WORK1.streamid();
            if (openSelectIv.isSelected()) {
                streams.add(new SwitchesLinkageMode.Stream(streamId, "1"));
            } else {
                if (closeSelectIv.isSelected()) {
                    streams.add(new SwitchesLinkageMode.Stream(streamId, "2"));
                } else {
                    if (pauseSelectIv.isSelected()) {
                        streams.add(new SwitchesLinkageMode.Stream(streamId, "3"));
                    } else {
                        ToastUtils.show(getActivity(), "请选择动作");
                        return;
                    }
                }
            }
            ledStatus = 2;
        } else {
            // When power is not "1", only power1 is stored with ledStatus 0; when it is "1",
            // scene_mode follows, then either both levels or the scene index.
            ledStatus = 0;
            streams.add(new SwitchesLinkageMode.Stream("power1", powerState));
            if (TextUtils.equals(powerState, "1")) {
                streams.add(new SwitchesLinkageMode.Stream("scene_mode", String.valueOf(sceneMode)));
                if (sceneMode == 0) {
                    // Levels at or below 13 are sent as 13, the lowest value the seek bar mapping
                    // produces.
                    streams.add(new SwitchesLinkageMode.Stream("level1", brightness1 <= 13 ? String.valueOf(13) : String.valueOf(brightness1)));
                    streams.add(new SwitchesLinkageMode.Stream("level2", brightness2 <= 13 ? String.valueOf(13) : String.valueOf(brightness2)));
                } else {
                    streams.add(new SwitchesLinkageMode.Stream("scene", String.valueOf(sceneIndex)));
                }
                ledStatus = 1;
            }
        }

        // An existing action keeps its number and stream list object but gets its streams
        // replaced. A new action gets size + 1, which matches the 1..n numbering deleteAction
        // keeps; for example, with two actions the new one becomes 3.
        if (actionId > 0) {
            for (SwitchesLinkageMode.Action action : mode.actions) {
                if (action.actionId != actionId) {
                    continue;
                }

                action.ledStatus = ledStatus;
                action.streams.clear();
                action.streams.addAll(streams);
                break;
            }
        } else {
            actionId = mode.actions.size() + 1;
            mode.actions.add(new SwitchesLinkageMode.Action(actionId,
                    ledStatus, streams));
        }

        popTo(SwitchesLinkageEditFragment.class, false);
    }

    private void loadDeviceState() {
        // Starting values: powerState "1", sceneMode 0, both levels 57 (shown as 0.51 on the bars)
        // and the first scene.
        this.powerState = "1";
        this.sceneMode = 0;
        this.brightness1 = 57;
        this.brightness2 = 57;
        this.sceneIndex = 1;

        // With no cached device, this returns after the defaults, with no scene names.
        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(mode.targetId);
        // On this early return workMode is left untouched and keeps its current value.
        if (info == null) {
            this.sceneNames = new ArrayList<>();
            return;
        }
        long feedId = info.deviceInfo.feedId();

        DeviceRepository.PropertyValue propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "workMode");
        if (propertyValue != null) {
            // The cached workMode decides which sliders refreshUi shows, 0 being used when it is
            // absent; it must be a decimal integer for parseInt.
            workMode = Integer.parseInt(propertyValue.value);
        } else {
            workMode = 0;
        }

        this.sceneNames = loadSceneNames(feedId);
    }

    private List<CharSequence> loadSceneNames(long feedId) {
        // Builds four scene names in slot order. A missing property, or any exception while
        // reading a value, adds that slot's built-in name instead.
        List<CharSequence> list = new ArrayList<>();
        DeviceRepository.PropertyValue propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene1");
        if (propertyValue != null) {
            try {
                String json = propertyValue.value;
                // Malformed JSON, or a null result that makes scene.title throw, lands in the
                // catch and falls back to this slot's built-in name.
                DualLightSceneData scene = JsonUtils.getGson().fromJson(json, DualLightSceneData.class);
                list.add(scene.title);
            } catch (Exception e) {
                list.add("睡眠");
                e.printStackTrace();
            }
        } else {
            list.add("睡眠");
        }

        propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene2");
        if (propertyValue != null) {
            try {
                String json = propertyValue.value;
                DualLightSceneData scene = JsonUtils.getGson().fromJson(json, DualLightSceneData.class);
                list.add(scene.title);
            } catch (Exception e) {
                list.add("起床");
                e.printStackTrace();
            }
        } else {
            list.add("起床");
        }

        propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene3");
        if (propertyValue != null) {
            try {
                String json = propertyValue.value;
                DualLightSceneData scene = JsonUtils.getGson().fromJson(json, DualLightSceneData.class);
                list.add(scene.title);
            } catch (Exception e) {
                list.add("阅读");
                e.printStackTrace();
            }
        } else {
            list.add("阅读");
        }

        propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene4");
        if (propertyValue != null) {
            try {
                String json = propertyValue.value;
                DualLightSceneData scene = JsonUtils.getGson().fromJson(json, DualLightSceneData.class);
                list.add(scene.title);
            } catch (Exception e) {
                list.add("休闲");
                e.printStackTrace();
            }
        } else {
            list.add("休闲");
        }

        return list;
    }
}
