/*
 * Lets the user edit one dual-light scene and send it to the device. Intent extras supply the
 * device, work mode, stream id, the scene and the names of the other scenes; onCreate finishes at
 * once if a required piece is missing, then normalizes the scene's item list and wires the views.
 * The work mode chooses which control groups are shown and which list items, matched by n == 1 or
 * n == 2, they edit. Every edit changes sceneData in place and redraws the screen. Save serializes
 * the whole scene to JSON for the presenter, and a successful send returns the stream id and value
 * to the caller.
 */
package com.brirebex.smarthome.wifiapp.device.duallight.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.json.JsonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.duallight.DualLightSceneData;

import devicecontrol.DeviceControlPresenter;
import devicecontrol.DeviceControl;
import devicecontrol.DeviceControlView;

import toast.ToastUtils;

import picker.ListPickerDialogBuilder;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import tracker.ActivityTracker;

import rsd.main.lib.R;

import ssh.aar.tuya.view.DualBrightBar;
import ssh.aar.tuya.view.TempBar;

public class DualLightEditActivity extends BaseActivity implements DeviceControlView {

    /**
     * Opens the editor for a result. The extra keys written here must match the keys initIntent
     * reads, and a null streamId, sceneData or otherNames makes the editor close at once.
     */
    public static void start(Activity activity, long feedId, String uuid, int workMode, String streamId, DualLightSceneData sceneData,
                             ArrayList<String> otherNames,
                             int requestCode) {
        Intent intent = new Intent(activity, DualLightEditActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("work_mode", workMode);
        intent.putExtra("stream_id", streamId);
        intent.putExtra("scene_data", sceneData);
        intent.putStringArrayListExtra("other_names", otherNames);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tempStartSeekBar)
    TempBar tempStartSeekBar;
    @BindView(R.id.tempEndSeekBar)
    TempBar tempEndSeekBar;
    @BindView(R.id.tempLayout)
    ViewGroup tempLayout;
    @BindView(R.id.tempGradientTv)
    TextView tempGradientTv;
    @BindView(R.id.tempCycleIv)
    ImageView tempCycleIv;
    @BindView(R.id.brightStartSeekBar1)
    DualBrightBar brightStartSeekBar1;
    @BindView(R.id.brightEndSeekBar1)
    DualBrightBar brightEndSeekBar1;
    @BindView(R.id.brightCycleIv1)
    ImageView brightCycleIv1;
    @BindView(R.id.brightGradientTv1)
    TextView brightGradientTv1;
    @BindView(R.id.brightLayout1)
    ViewGroup brightLayout1;
    @BindView(R.id.brightStartSeekBar2)
    DualBrightBar brightStartSeekBar2;
    @BindView(R.id.brightEndSeekBar2)
    DualBrightBar brightEndSeekBar2;
    @BindView(R.id.brightCycleIv2)
    ImageView brightCycleIv2;
    @BindView(R.id.brightGradientTv2)
    TextView brightGradientTv2;
    @BindView(R.id.brightLayout2)
    ViewGroup brightLayout2;

    /**
     * Assigned from getLong in initIntent, which yields 0 when the extra is absent.
     */
    private Long feedId;
    private String uuid;
    private DualLightSceneData sceneData;
    private DeviceUUIDInfo deviceInfo;
    /**
     * The values 0, 1 and 2 select the layout in refreshViews and the items each control edits.
     * Any other value leaves layout visibility as inflated and turns every slider, cycle toggle
     * and fade-time control into a no-op.
     */
    private int workMode;
    private String streamId;
    /**
     * Created in onCreate once initIntent succeeds; saveScene sends through it.
     */
    private DeviceControl presenter;
    private ArrayList<String> otherNames;

    /**
     * Returns false at the first missing piece so onCreate can finish the activity. The uuid must
     * be non-empty and known to the app's device cache. feedId and work_mode fall back to 0 when
     * absent, while stream_id, scene_data and other_names must be present.
     */
    private boolean initIntent() {
        final Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
        if (deviceInfo == null) return false;

        workMode = bundle.getInt("work_mode");

        streamId = bundle.getString("stream_id");
        if (streamId == null) return false;

        // The editor changes this unparceled object, so the caller sees the edits only through the
        // JSON returned on success.
        sceneData = bundle.getParcelable("scene_data");
        if (sceneData == null) return false;

        otherNames = bundle.getStringArrayList("other_names");
        if (otherNames == null) return false;

        return true;
    }

    private void initView() {
        topBar.setTitle("配置");
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.tb_left).setOnClickListener(view -> onBackPressed());
        topBar.addRightTextButton("保存", R.id.tb_right).setOnClickListener(view -> saveScene());

        // Passing true loads the seek bars from the scene once; later refreshes leave the bars
        // alone.
        refreshViews(true);

        nameTv.setOnClickListener(view -> showRenameDialog());
        tempStartSeekBar.setOnValueChangedListener(this::setTempStartValue);
        tempEndSeekBar.setOnValueChangedListener(this::setTempEndValue);

        // In work mode 0 the temperature controls edit the list item with n == 1.
        tempGradientTv.setOnClickListener(view -> {
            if (workMode == 0) {
                DualLightSceneData.Data data1 = findSceneItemType1();
                if (data1 != null) {
                    showFadeTimePicker(data1, null);
                }
            }
        });
        tempCycleIv.setOnClickListener(view -> {
            if (workMode == 0) {
                DualLightSceneData.Data data1 = findSceneItemType1();
                if (data1 != null) {
                    // Flips c between 1 and 0, and any value other than 1 becomes 1.
                    data1.c = data1.c == 1 ? 0 : 1;
                    refreshViews(false);
                }
            }
        });

        brightStartSeekBar1.setOnValueChangedListener(this::setBrightStartValue1);
        brightEndSeekBar1.setOnValueChangedListener(this::setBrightEndValue1);
        brightGradientTv1.setOnClickListener(this::onBrightGradientClick1);
        brightCycleIv1.setOnClickListener(this::toggleBrightCycle1);

        brightStartSeekBar2.setOnValueChangedListener(this::setBrightStartValue2);
        brightEndSeekBar2.setOnValueChangedListener(this::setBrightEndValue2);
        brightGradientTv2.setOnClickListener(this::onBrightGradientClick2);
        brightCycleIv2.setOnClickListener(this::toggleBrightCycle2);
    }

    /**
     * Only a device whose mainSubType() is 1 may save, and a missing device record counts as not
     * master.
     */
    private boolean isMaster() {
        return deviceInfo != null && deviceInfo.deviceInfo != null && deviceInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * Returns the first item whose n matches, or null when the list is null or has no such item;
     * the three finders differ only in the n they match.
     */
    private DualLightSceneData.Data findSceneItemType0() {
        if (sceneData.list != null) {
            for (DualLightSceneData.Data data : sceneData.list) {
                if (data.n == 0) return data;
            }
        }
        return null;
    }

    private DualLightSceneData.Data findSceneItemType1() {
        if (sceneData.list != null) {
            for (DualLightSceneData.Data data : sceneData.list) {
                if (data.n == 1) return data;
            }
        }
        return null;
    }

    private DualLightSceneData.Data findSceneItemType2() {
        if (sceneData.list != null) {
            for (DualLightSceneData.Data data : sceneData.list) {
                if (data.n == 2) return data;
            }
        }
        return null;
    }

    /**
     * Reshapes the item list before any view reads it, and resets mode to 0 on every call.
     */
    private void normalizeSceneList() {
        DualLightSceneData.Data data0 = findSceneItemType0();
        DualLightSceneData.Data data1 = findSceneItemType1();
        DualLightSceneData.Data data2 = findSceneItemType2();
        sceneData.mode = 0;
        // When the list holds an n == 0 item but none for n == 1 or 2, the list is replaced by
        // exactly two copies of that item's fields, numbered 1 and 2, and any other entries are
        // dropped.
        if (data1 == null && data2 == null && data0 != null) {
            //都是空的，新建默认的
            data1 = new DualLightSceneData.Data(1, data0.s, data0.e, data0.c, data0.t);
            data2 = new DualLightSceneData.Data(2, data0.s, data0.e, data0.c, data0.t);
            sceneData.list.clear();
            sceneData.list.add(data1);
            sceneData.list.add(data2);
            return;
        }
        // In work mode 2 the n == 2 item is rebuilt from the n == 1 values, so the single visible
        // bright group starts with two matching items; the copy is appended at the end of the
        // list.
        if (workMode == 2) {
            //工作模式2下，data2与data1保持一致
            if (data1 != null && data2 != null) {
                sceneData.list.remove(data2);
                data2 = new DualLightSceneData.Data(2, data1.s, data1.e, data1.c, data1.t);
                sceneData.list.add(data2);
                return;
            }
        }
    }


    private void saveScene() {
        // The check runs only at save time: a non-master user can still edit values on screen but
        // gets a toast instead of a send.
        if (!isMaster()) {
            ToastUtils.show(this, "非主账号，不可操作！");
            return;
        }
        // The whole scene, including its title and all its items, goes out as one JSON string on
        // streamId, and the reply arrives in onSuccess, onFailure or onError.
        final String value = JsonUtil.getGson().toJson(sceneData);
        presenter.sendControl(streamId, value);
    }

    private void showRenameDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("修改名称")
                .setPlaceholder("请输入新的名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dismissDialog(dialog, index))
                .addAction("确定", (dialog, index) -> renameScene(builder, dialog, index))
                .show();
    }

    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * The dialog closes before validation, so after an empty or duplicate name shows a toast the
     * user must reopen the dialog to try again.
     */
    private void renameScene(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        dialog.dismiss();
        String newName = builder.getEditText().getText().toString();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(DualLightEditActivity.this, "名称不能为空");
            return;
        }
        //check 是否冲突
        if (otherNames != null) {
            // The comparison is exact and case-sensitive. The scene's own current title is checked
            // only if it appears in otherNames.
            for (String itemName : otherNames) {
                if (TextUtils.equals(newName, itemName)) {
                    ToastUtils.show(DualLightEditActivity.this, "名称不能重复");
                    return;
                }
            }
        }

        sceneData.title = newName;
        refreshViews(false);
    }

    /**
     * Maps slider positions 0..1 onto 13..100: 0 gives 13, 1 gives 100, and 0.5 gives round(56.5)
     * = 57. Only work mode 0 uses the temperature bars, and they write into item n == 1.
     */
    private void setTempStartValue(float value) {
        int percent = Math.round(value * 87 + 13);//滑块值映射为13-100
        if (workMode == 0) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            if (data1 != null) {
                data1.s = percent;
                refreshViews(false);
            }
        }
    }

    private void setTempEndValue(float value) {
        int percent = Math.round(value * 87 + 13);//滑块值映射为13-100
        if (workMode == 0) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            if (data1 != null) {
                data1.e = percent;
                refreshViews(false);
            }
        }
    }

    /**
     * Bright group 1 edits item n == 1 in work mode 1. In mode 2 it writes the same percent into
     * both n == 1 and n == 2 so the two stay equal. Mode 0 ignores it because the group is hidden.
     */
    private void setBrightStartValue1(float value) {
        int percent = Math.round(value * 87 + 13);//滑块值映射为13-100
        if (workMode == 1) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            if (data1 != null) {
                data1.s = percent;
                // refreshViews(false) updates the labels without pushing the rounded value back
                // into the bar being dragged.
                refreshViews(false);
            }
        } else if (workMode == 2) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data1 != null && data2 != null) {
                data1.s = percent;
                data2.s = percent;
                refreshViews(false);
            }
        }
    }

    private void setBrightEndValue1(float value) {
        int percent = Math.round(value * 87 + 13);//滑块值映射为13-100
        if (workMode == 1) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            if (data1 != null) {
                data1.e = percent;
                refreshViews(false);
            }
        } else if (workMode == 2) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data1 != null && data2 != null) {
                data1.e = percent;
                data2.e = percent;
                refreshViews(false);
            }
        }
    }

    /**
     * In mode 2 the picked fade time is written to both items.
     */
    private void onBrightGradientClick1(View view) {
        if (workMode == 1) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            if (data1 != null) {
                showFadeTimePicker(data1, null);
            }
        } else if (workMode == 2) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data1 != null && data2 != null) {
                showFadeTimePicker(data1, data2);
            }
        }
    }

    private void toggleBrightCycle1(View view) {
        if (workMode == 1) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            if (data1 != null) {
                data1.c = data1.c == 1 ? 0 : 1;
                refreshViews(false);
            }
        } else if (workMode == 2) {
            DualLightSceneData.Data data1 = findSceneItemType1();
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data1 != null && data2 != null) {
                // Each item is flipped on its own, so they stay equal only if they matched before;
                // normalizeSceneList copies n == 1 into n == 2 on entry in this mode.
                data1.c = data1.c == 1 ? 0 : 1;
                data2.c = data2.c == 1 ? 0 : 1;
                refreshViews(false);
            }
        }
    }

    /**
     * Bright group 2 edits item n == 2 in modes 0 and 1. In mode 2 the group is hidden and its
     * handlers do nothing.
     */
    private void setBrightStartValue2(float value) {
        int percent = Math.round(value * 87 + 13);//滑块值映射为13-100
        if (workMode == 0 || workMode == 1) {
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data2 != null) {
                data2.s = percent;
                refreshViews(false);
            }
        }
    }

    private void setBrightEndValue2(float value) {
        int percent = Math.round(value * 87 + 13);//滑块值映射为13-100
        if (workMode == 0 || workMode == 1) {
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data2 != null) {
                data2.e = percent;
                refreshViews(false);
            }
        }
    }

    private void onBrightGradientClick2(View view) {
        if (workMode == 0 || workMode == 1) {
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data2 != null) {
                showFadeTimePicker(data2, null);
            }
        }
    }

    private void toggleBrightCycle2(View view) {
        if (workMode == 0 || workMode == 1) {
            DualLightSceneData.Data data2 = findSceneItemType2();
            if (data2 != null) {
                data2.c = data2.c == 1 ? 0 : 1;
                refreshViews(false);
            }
        }
    }

    /**
     * The picker offers 0 to 600 and starts at data1.t. data2 may be null, and then only data1
     * receives the pick.
     */
    private void showFadeTimePicker(DualLightSceneData.Data data1, DualLightSceneData.Data data2) {
        final ListPickerDialogBuilder wb = new ListPickerDialogBuilder(this);
        wb.setTitle("渐变时间").setMin(0).setMax(600).setValue(data1.t)
                .setOnValuePickedListener((listPickerBottomSheet, which) -> applyGradientTime(data1, data2, listPickerBottomSheet, which));
        wb.build().show();
    }

    private void applyGradientTime(DualLightSceneData.Data data1, DualLightSceneData.Data data2, QMUIBottomSheet qmuiBottomSheet, int which) {
        // Both items get the same value, which is how mode 2 keeps them in step.
        data1.t = which;
        if (data2 != null) {
            data2.t = which;
        }
        refreshViews(false);
    }

    /**
     * Redraws the name and the controls for the current work mode from sceneData. Mode 0 shows the
     * temperature group for n == 1 and bright group 2 for n == 2, mode 1 shows both bright groups,
     * and mode 2 shows only bright group 1 for n == 1.
     */
    private void refreshViews(boolean refreshSeekBars) {
        nameTv.setText(sceneData.title);
        if (workMode == 0) {
            tempLayout.setVisibility(View.VISIBLE);
            brightLayout1.setVisibility(View.GONE);
            brightLayout2.setVisibility(View.VISIBLE);
            {
                DualLightSceneData.Data data1 = findSceneItemType1();
                if (data1 != null) {
                    // Inverse of the slider mapping: s = 57 gives round(44 * 100 / 87) =
                    // round(50.57) = 51, so the bar is set to 0.51. Any value at or below 13 shows
                    // as 0, and 100 shows as 1.0.
                    int p1 = data1.s > 13 ? Math.round((data1.s - 13) * 100f / 87) : 0;
                    int p2 = data1.e > 13 ? Math.round((data1.e - 13) * 100f / 87) : 0;
                    if (refreshSeekBars) {
                        tempStartSeekBar.setValue(p1 / 100f);
                        tempEndSeekBar.setValue(p2 / 100f);
                    }
                    // The fade time is shown in seconds, and the cycle image shows on only when c
                    // is 1.
                    tempGradientTv.setText(data1.t + "秒");
                    tempCycleIv.setImageResource(data1.c == 1 ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                }
            }
            {
                DualLightSceneData.Data data2 = findSceneItemType2();
                if (data2 != null) {
                    int p1 = data2.s > 13 ? Math.round((data2.s - 13) * 100f / 87) : 0;
                    int p2 = data2.e > 13 ? Math.round((data2.e - 13) * 100f / 87) : 0;
                    if (refreshSeekBars) {
                        brightStartSeekBar2.setValue(p1 / 100f);
                        brightEndSeekBar2.setValue(p2 / 100f);
                    }
                    brightGradientTv2.setText(data2.t + "秒");
                    brightCycleIv2.setImageResource(data2.c == 1 ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                }
            }
        } else if (workMode == 1) {
            tempLayout.setVisibility(View.GONE);
            brightLayout1.setVisibility(View.VISIBLE);
            brightLayout2.setVisibility(View.VISIBLE);
            {
                DualLightSceneData.Data data1 = findSceneItemType1();
                if (data1 != null) {
                    int p1 = data1.s > 13 ? Math.round((data1.s - 13) * 100f / 87) : 0;
                    int p2 = data1.e > 13 ? Math.round((data1.e - 13) * 100f / 87) : 0;
                    if (refreshSeekBars) {
                        brightStartSeekBar1.setValue(p1 / 100f);
                        brightEndSeekBar1.setValue(p2 / 100f);
                    }
                    brightGradientTv1.setText(data1.t + "秒");
                    brightCycleIv1.setImageResource(data1.c == 1 ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                }
            }
            {
                DualLightSceneData.Data data2 = findSceneItemType2();
                if (data2 != null) {
                    int p1 = data2.s > 13 ? Math.round((data2.s - 13) * 100f / 87) : 0;
                    int p2 = data2.e > 13 ? Math.round((data2.e - 13) * 100f / 87) : 0;
                    if (refreshSeekBars) {
                        brightStartSeekBar2.setValue(p1 / 100f);
                        brightEndSeekBar2.setValue(p2 / 100f);
                    }
                    brightGradientTv2.setText(data2.t + "秒");
                    brightCycleIv2.setImageResource(data2.c == 1 ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                }
            }
        } else if (workMode == 2) {
            tempLayout.setVisibility(View.GONE);
            brightLayout1.setVisibility(View.VISIBLE);
            brightLayout2.setVisibility(View.GONE);
            {
                DualLightSceneData.Data data1 = findSceneItemType1();
                if (data1 != null) {
                    int p1 = data1.s > 13 ? Math.round((data1.s - 13) * 100f / 87) : 0;
                    int p2 = data1.e > 13 ? Math.round((data1.e - 13) * 100f / 87) : 0;
                    if (refreshSeekBars) {
                        brightStartSeekBar1.setValue(p1 / 100f);
                        brightEndSeekBar1.setValue(p2 / 100f);
                    }
                    brightGradientTv1.setText(data1.t + "秒");
                    brightCycleIv1.setImageResource(data1.c == 1 ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                }
            }
        }
    }

    /**
     * Returns the stream id and the value reported by the presenter to the caller of start(), then
     * closes the editor.
     */
    @Override
    public void onSuccess(String value) {
        ToastUtils.show(this, "保存成功");
        final Intent intent = new Intent();
        intent.putExtra("stream_id", streamId);
        intent.putExtra("stream_value", value);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Gives the view contract the uuid this editor was opened for.
     */
    @Override
    public String needCheckVaildAccessUUID() {
        return uuid;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        ToastUtils.show(this, getHttpResponseError(errorCode, errorMessage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent validation runs first so that no layout is inflated for a bad launch.
        if (!initIntent()) {
            finish();
            return;
        }
        ActivityTracker.register(this);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_dual_light_edit);
        // The views must be bound before initView touches them.
        ButterKnife.bind(this);

        // Normalization must come before initView, whose first refreshViews reads the reshaped
        // list, and the presenter is created before the Save button is wired.
        normalizeSceneList();
        presenter = new DeviceControlPresenter(this, feedId, uuid);
        initView();
    }
}
