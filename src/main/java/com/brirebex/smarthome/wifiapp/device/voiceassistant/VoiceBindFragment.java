/*
 * Lets the user view, add, edit and save voice-command bindings for one device, grouped into seven
 * categories (light, curtain, air conditioning, TV/projector, fresh air, fan, scene).
 * onViewCreated calls loadTargets, which reads one serialized VoiceBindTarget per category from
 * device properties, and then refreshList, which flattens those targets into header and command
 * rows for the RecyclerView. Adding a command (top-bar menu, then VoiceBindAddFragment) or editing
 * one (tapping a row, then VoiceBindEditFragment) comes back through onFragmentResult, which
 * changes the in-memory target and rebuilds the rows. Save serializes every non-null target and
 * sends one control request per property key, in sequence, and closes the activity only when every
 * request succeeds.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.model.VoiceBindCmd;
import com.brirebex.smarthome.base.model.VoiceBindTarget;
import com.brirebex.smarthome.wifiapp.AppApplication;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceBindFragment extends RsdRxSupportFragment {

    /**
     * ButterKnife fills these four views in onCreateView, so they are null before that;
     * onViewCreated is the first place that uses them.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.saveTv)
    TextView saveTv;

    /**
     * Assigned by newInstance, not read from the arguments bundle. deviceId keys every property
     * read and control request, and both values are passed on to the add and edit fragments.
     */
    private long deviceId;
    private String deviceSn;

    /**
     * The adapter is built over this same list instance, so refreshList must clear and refill it
     * in place; assigning a new list here would leave the adapter showing stale rows.
     */
    private List<CommandItem> items = new ArrayList<>();
    private CommandAdapter commandAdapter;

    /**
     * Each target stays null until a non-empty property is loaded or the first command of that
     * category is added. saveBindings skips null targets, so an untouched category is never sent.
     */
    private VoiceBindTarget lightTarget;              //灯光的绑定数据
    private VoiceBindTarget curtainTarget;            //窗帘的绑定数据
    private VoiceBindTarget airConditionTarget;       //空调的绑定数据
    private VoiceBindTarget tvTarget;                 //电视/投影仪的绑定数据
    private VoiceBindTarget freshAirTarget;                 //新风的绑定数据
    private VoiceBindTarget fanTarget;                 //排风扇的绑定数据
    private VoiceBindTarget sceneTarget;               //场景模式的绑定数据

    /**
     * True while a save is in flight; the Save button ignores clicks until onControlError or
     * onSaveCompleted resets it.
     */
    private boolean sending = false;
    /**
     * Both are reset at the start of every save. successCount is compared with the number of keys
     * in onSaveCompleted, and sendIndex pairs each response with its key.
     */
    private int successCount;
    private int sendIndex;

    /**
     * The IDs are stored directly on the new instance's fields before it is attached, so they are
     * already set when onViewCreated calls loadTargets.
     */
    public static VoiceBindFragment newInstance(long deviceId,String deviceSn) {

        Bundle args = new Bundle();

        VoiceBindFragment fragment = new VoiceBindFragment();
        fragment.setArguments(args);
        fragment.deviceId = deviceId;
        fragment.deviceSn = deviceSn;
        return fragment;
    }

    /**
     * ButterKnife.bind must run here, before onViewCreated reads topBar, recyclerView and the two
     * text views.
     */
    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_bind, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Written by the bottom-menu selection listener and read by onAddTypeConfirmed. The value is a
     * menu position from 0 to 6, not a command type.
     */
    private int selectedType;

    /**
     * The menu labels are listed in the same order that onAddTypeConfirmed uses to map positions
     * to command types, so adding or reordering an entry here means changing that mapping too.
     */
    private void showTypeMenu() {
        List<String> list = new ArrayList<>();
        list.add("灯光");
        list.add("窗帘");
        list.add("空调");
        list.add("电视/投影仪");
        list.add("新风");
        list.add("排风扇");
        list.add("场景");
        // Reset before every show so that the preselected row and the stored value agree;
        // otherwise a choice made in an earlier, cancelled menu would carry over.
        selectedType = 0;
        BottomMenu.show(list.toArray(new String[0]))
                .setShowSelectedBackgroundTips(true)
                .setTitle("请选择语音指令类型")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int position, boolean isSelect) {
                        selectedType = position;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) (dialog, v) -> onAddTypeConfirmed(dialog, v))
                .setSelection(selectedType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registers the back and add buttons, attaches the adapter, and then loads and renders the
        // bindings.
        super.onViewCreated(view, savedInstanceState);

        topBar.setTitle("同步语音指令");
        topBar.addLeftImageButton(R.drawable.ic_more_back_all_background, R.id.top_bar_left_more)
                .setOnClickListener(v -> this._mActivity.onBackPressed());

        topBar.addRightImageButton(R.drawable.ic_device_add_all_background, R.id.top_bar_right_add).setOnClickListener(v -> {
            showTypeMenu();
        });

        // The adapter must exist before refreshList runs, because refreshList ends with
        // commandAdapter.notifyDataSetChanged().
        commandAdapter= new CommandAdapter(items);
        commandAdapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commandAdapter);

        deleteTv.setVisibility(View.GONE);
        // The guard drops repeated taps while a save is running, so two request chains can't share
        // and corrupt successCount and sendIndex.
        saveTv.setOnClickListener(v -> {
            if (sending) {
                return;
            }
            saveBindings();
        });
        // loadTargets has to come first; refreshList only renders whatever is currently in the
        // seven target fields.
        loadTargets();
        refreshList();
    }

    /**
     * Results from both the add request (1001) and the edit request (1002) arrive here and are
     * handled the same way, because requestCode is not checked. When resultCode is RESULT_OK, data
     * must be non-null. For a non-delete result "sub_targets" must be present, or addAll fails.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            int cmdType = data.getInt("cmd_type");
            String cmdId = data.getString("cmd_id");
            ArrayList<VoiceBindTarget.SubTarget> subTargets = data.getParcelableArrayList("sub_targets");
            boolean delete = data.getBoolean("is_delete");
            // Add or update path. The category target is created on demand, then the command entry
            // with the matching cmdId is found or appended, and its sub-targets are replaced with
            // the returned list.
            if (!delete) {
                // Any cmdType that is not one of the seven constants leaves this null, and the
                // result is ignored apart from the list refresh.
                VoiceBindTarget voiceBindTarget = null;
                if (cmdType == VoiceBindCmd.CMD_TYPE_LIGHT) {
                    if (lightTarget == null) {
                        lightTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = lightTarget;
                } else if (cmdType == VoiceBindCmd.CMD_TYPE_CURTAIN) {
                    if (curtainTarget == null) {
                        curtainTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = curtainTarget;
                } else if (cmdType == VoiceBindCmd.CMD_TYPE_AIR_CONDITION) {
                    if (airConditionTarget == null) {
                        airConditionTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = airConditionTarget;
                } else if (cmdType == VoiceBindCmd.CMD_TYPE_TV) {
                    if (tvTarget == null) {
                        tvTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = tvTarget;
                }
                else if (cmdType == VoiceBindCmd.CMD_TYPE_FRESH_AIR) {
                    if (freshAirTarget == null) {
                        freshAirTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = freshAirTarget;
                }
                else if (cmdType == VoiceBindCmd.CMD_TYPE_FAN) {
                    if (fanTarget == null) {
                        fanTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = fanTarget;
                }
                else if (cmdType == VoiceBindCmd.CMD_TYPE_SCENE) {
                    if (sceneTarget == null) {
                        sceneTarget = new VoiceBindTarget("");
                    }
                    voiceBindTarget = sceneTarget;
                }

                if (voiceBindTarget != null) {
                    VoiceBindTarget.CmdTarget cmdTarget = null;
                    for (VoiceBindTarget.CmdTarget target : voiceBindTarget.cmdTargets) {
                        if (TextUtils.equals(target.cmdId, cmdId)) {
                            cmdTarget = target;
                            break;
                        }
                    }
                    // Looking up an existing cmdId first keeps each command at most once per
                    // category. Editing a command updates that entry instead of adding a
                    // duplicate.
                    if (cmdTarget == null) {
                        cmdTarget = new VoiceBindTarget.CmdTarget();
                        cmdTarget.cmdId = cmdId;
                        voiceBindTarget.cmdTargets.add(cmdTarget);
                    }
                    // Clearing before addAll replaces the sub-targets instead of merging them, so
                    // targets the user removed in the child screen disappear here as well.
                    cmdTarget.subTargets.clear();
                    cmdTarget.subTargets.addAll(subTargets);
                }
            } else {
                // Delete path. Only targets that already exist are looked up; a delete for a
                // category that was never loaded or added does nothing.
                VoiceBindTarget voiceBindTarget = null;
                if (cmdType == VoiceBindCmd.CMD_TYPE_LIGHT) {
                    if (lightTarget != null) {
                        voiceBindTarget = lightTarget;
                    }
                } else if (cmdType == VoiceBindCmd.CMD_TYPE_CURTAIN) {
                    if (curtainTarget != null) {
                        voiceBindTarget = curtainTarget;
                    }
                } else if (cmdType == VoiceBindCmd.CMD_TYPE_AIR_CONDITION) {
                    if (airConditionTarget != null) {
                        voiceBindTarget = airConditionTarget;
                    }
                } else if (cmdType == VoiceBindCmd.CMD_TYPE_TV) {
                    if (tvTarget != null) {
                        voiceBindTarget = tvTarget;
                    }
                }
                else if (cmdType == VoiceBindCmd.CMD_TYPE_FRESH_AIR) {
                    if (freshAirTarget != null) {
                        voiceBindTarget = freshAirTarget;
                    }
                }
                else if (cmdType == VoiceBindCmd.CMD_TYPE_FAN) {
                    if (fanTarget != null) {
                        voiceBindTarget = fanTarget;
                    }
                }
                else if (cmdType == VoiceBindCmd.CMD_TYPE_SCENE) {
                    if (sceneTarget != null) {
                        voiceBindTarget = sceneTarget;
                    }
                }
                // The loop breaks straight after remove, which keeps the for-each iterator from
                // running on the changed list and throwing ConcurrentModificationException. Only
                // the first entry with that cmdId is removed.
                if (voiceBindTarget != null) {
                    for (VoiceBindTarget.CmdTarget target : voiceBindTarget.cmdTargets) {
                        if (TextUtils.equals(target.cmdId, cmdId)) {
                            voiceBindTarget.cmdTargets.remove(target);
                            break;
                        }
                    }
                }
            }
            refreshList();
        }
    }

    /**
     * Maps menu positions 0 to 5 to the first six types; any other position, including 6, becomes
     * the scene type. Request code 1001 marks this as an add, although onFragmentResult treats it
     * like an edit.
     */
    private boolean onAddTypeConfirmed(BottomMenu dialog, View v) {
        // Map the menu position to the command type
        int cmdType;
        if (selectedType == 0) {
            cmdType = VoiceBindCmd.CMD_TYPE_LIGHT;
        } else if (selectedType == 1) {
            cmdType = VoiceBindCmd.CMD_TYPE_CURTAIN;
        } else if (selectedType == 2) {
            cmdType = VoiceBindCmd.CMD_TYPE_AIR_CONDITION;
        } else if (selectedType == 3) {
            cmdType = VoiceBindCmd.CMD_TYPE_TV;
        } else if (selectedType == 4) {
            cmdType = VoiceBindCmd.CMD_TYPE_FRESH_AIR;
        } else if (selectedType == 5) {
            cmdType = VoiceBindCmd.CMD_TYPE_FAN;
        } else {
            cmdType = VoiceBindCmd.CMD_TYPE_SCENE;
        }
        startForResult(VoiceBindAddFragment.newInstance(deviceId, deviceSn, cmdType), 1001);
        return false;
    }

    /**
     * Reads one property per category. A null or empty value leaves that field as it was, so a
     * category with no stored binding stays null and is treated as empty.
     */
    private void loadTargets() {
        String lightValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_light");
        if (!TextUtils.isEmpty(lightValue)) {
            lightTarget = new VoiceBindTarget(lightValue);
        }

        String curtainValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_curtain");
        if (!TextUtils.isEmpty(curtainValue)) {
            curtainTarget = new VoiceBindTarget(curtainValue);
        }

        String acValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_ac");
        if (!TextUtils.isEmpty(acValue)) {
            airConditionTarget = new VoiceBindTarget(acValue);
        }

        String tvValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_tv");
        if (!TextUtils.isEmpty(tvValue)) {
            tvTarget = new VoiceBindTarget(tvValue);
        }
        String freshAirValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_fair");
        if (!TextUtils.isEmpty(freshAirValue)) {
            freshAirTarget = new VoiceBindTarget(freshAirValue);
        }
        String fanValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_fan");
        if (!TextUtils.isEmpty(fanValue)) {
            fanTarget = new VoiceBindTarget(fanValue);
        }
        String sceneValue = baseAppDevicesInterface().getDeviceProperty(deviceId, "vb_scene");
        if (!TextUtils.isEmpty(sceneValue)) {
            sceneTarget = new VoiceBindTarget(sceneValue);
        }
    }

    /**
     * Rebuilds every row from the seven targets. Light, curtain and air conditioning always show a
     * header and at least their default command. The other four categories appear only when they
     * have at least one bound command, and then show only bound commands. Rows follow the order of
     * each VoiceBindCmd list, not the order in which commands were bound, and a bound cmdId
     * missing from that list is not shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshList() {

        items.clear();

        // The light header is the only header created with enabled true; convert uses this flag to
        // decide whether the header layout is visible.
        items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_LIGHT, "灯光", true));

        List<VoiceBindCmd> bindCmdList = VoiceBindCmd.getLightBindCmdList();
        // No light bindings at all: only the default light command is shown, with enabled true and
        // no sub-targets.
        if (lightTarget == null || lightTarget.cmdTargets.isEmpty()) {
            for (VoiceBindCmd cmd : bindCmdList) {
                if (TextUtils.equals(cmd.cmdId, VoiceBindCmd.CMD_ID_LIGHT)) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_LIGHT, cmd, true);
                    items.add(item);
                }
            }
        } else {
            // temp is reused for each command and cleared each time. Its contents are copied into
            // the item's own subTargets list with addAll, so no two rows share a list.
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList) {
                temp.clear();
                boolean found = false;
                for (VoiceBindTarget.CmdTarget target : lightTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    // allDisabled starts true and is set false after the first row, so only the
                    // first command row in the group gets enabled true, which shows its
                    // enableImageView. Example: with the list [X, D, Y], where D is the default id
                    // and only Y is bound, X is skipped, D is added with enabled true and Y with
                    // enabled false.
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_LIGHT, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                } else if (TextUtils.equals(cmd.cmdId, VoiceBindCmd.CMD_ID_LIGHT)) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_LIGHT, cmd, allDisabled);
                    allDisabled = false;
                    items.add(item);
                }
            }
        }

        // Curtain rows follow the same rules as the light group, with CMD_ID_CURTAIN as the
        // default command.
        items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_CURTAIN, "窗帘", false));

        List<VoiceBindCmd> bindCmdList1 = VoiceBindCmd.getCurtainBindCmdList();
        if (curtainTarget == null || curtainTarget.cmdTargets.isEmpty()) {
            for (VoiceBindCmd cmd : bindCmdList1) {
                if (TextUtils.equals(cmd.cmdId, VoiceBindCmd.CMD_ID_CURTAIN)) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_CURTAIN, cmd, true);
                    items.add(item);
                }
            }
        } else {
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList1) {
                temp.clear();
                boolean found = false;
                for (VoiceBindTarget.CmdTarget target : curtainTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_CURTAIN, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                } else if (TextUtils.equals(cmd.cmdId, VoiceBindCmd.CMD_ID_CURTAIN)) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_CURTAIN, cmd, allDisabled);
                    allDisabled = false;
                    items.add(item);
                }
            }
        }

        // Air-conditioning rows follow the same rules, with CMD_ID_AIR_CONDITION as the default
        // command.
        items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_AIR_CONDITION, "空调", false));

        List<VoiceBindCmd> bindCmdList2 = VoiceBindCmd.getAirConditionBindCmdList();
        if (airConditionTarget == null || airConditionTarget.cmdTargets.isEmpty()) {
            for (VoiceBindCmd cmd : bindCmdList2) {
                if (TextUtils.equals(cmd.cmdId, VoiceBindCmd.CMD_ID_AIR_CONDITION)) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_AIR_CONDITION, cmd, true);
                    items.add(item);
                }
            }
        } else {
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList2) {
                temp.clear();
                boolean found = false;
                for (VoiceBindTarget.CmdTarget target : airConditionTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_AIR_CONDITION, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                } else if (TextUtils.equals(cmd.cmdId, VoiceBindCmd.CMD_ID_AIR_CONDITION)) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_AIR_CONDITION, cmd, allDisabled);
                    allDisabled = false;
                    items.add(item);
                }
            }
        }

        // TV has no default command. The header and rows appear only when something is bound, and
        // only matched commands become rows, the first with enabled true.
        if (tvTarget != null && !tvTarget.cmdTargets.isEmpty()) {
            items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_TV, "电视/投影仪", false));

            List<VoiceBindCmd> bindCmdList3 = VoiceBindCmd.getTvBindCmdList();
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList3) {
                temp.clear();
                boolean match = false;
                for (VoiceBindTarget.CmdTarget target : tvTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        match = true;
                        break;
                    }
                }
                if (match) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_TV, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                }
            }
        }
        // Fresh air works like TV: it is shown only when bound and lists only bound commands.
        if (freshAirTarget != null && !freshAirTarget.cmdTargets.isEmpty()) {
            items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_FRESH_AIR, "新风", false));

            List<VoiceBindCmd> bindCmdList3 = VoiceBindCmd.getFreshAirBindCmdList();
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList3) {
                temp.clear();
                boolean match = false;
                for (VoiceBindTarget.CmdTarget target : freshAirTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        match = true;
                        break;
                    }
                }
                if (match) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_FRESH_AIR, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                }
            }
        }
        // The fan group works like TV and fresh air.
        if (fanTarget != null && !fanTarget.cmdTargets.isEmpty()) {
            items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_FAN, "排风扇", false));

            List<VoiceBindCmd> bindCmdList3 = VoiceBindCmd.getFanBindCmdList();
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList3) {
                temp.clear();
                boolean match = false;
                for (VoiceBindTarget.CmdTarget target : fanTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        match = true;
                        break;
                    }
                }
                if (match) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_FAN, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                }
            }
        }
        // The scene group works like the other optional groups.
        if (sceneTarget != null && !sceneTarget.cmdTargets.isEmpty()) {
            items.add(new CommandItem(VoiceBindCmd.CMD_TYPE_SCENE, "场景模式", false));

            List<VoiceBindCmd> bindCmdList3 = VoiceBindCmd.getSceneBindCmdList();
            List<VoiceBindTarget.SubTarget> temp = new ArrayList<>();
            boolean allDisabled = true;
            for (VoiceBindCmd cmd : bindCmdList3) {
                temp.clear();
                boolean match = false;
                for (VoiceBindTarget.CmdTarget target : sceneTarget.cmdTargets) {
                    if (TextUtils.equals(target.cmdId, cmd.cmdId)) {
                        temp.addAll(target.subTargets);
                        match = true;
                        break;
                    }
                }
                if (match) {
                    CommandItem item = new CommandItem(VoiceBindCmd.CMD_TYPE_SCENE, cmd, allDisabled);
                    allDisabled = false;
                    item.subTargets.addAll(temp);
                    items.add(item);
                }
            }
        }
        // A full refresh is used because the whole list is rebuilt on every call.
        commandAdapter.notifyDataSetChanged();
    }

    /**
     * Each non-null target is serialized with toString under its property key. A target whose
     * command list has been emptied by deletes is still non-null and is still sent.
     */
    private void saveBindings() {
        Map<String, String> valueMap = new HashMap<>();
        if (lightTarget != null) {
            valueMap.put("vb_light", lightTarget.toString());
        }
        if (curtainTarget != null) {
            valueMap.put("vb_curtain", curtainTarget.toString());
        }
        if (airConditionTarget != null) {
            valueMap.put("vb_ac", airConditionTarget.toString());
        }
        if (tvTarget != null) {
            valueMap.put("vb_tv", tvTarget.toString());
        }
        if (freshAirTarget != null) {
            valueMap.put("vb_fair", freshAirTarget.toString());
        }
        if (fanTarget != null) {
            valueMap.put("vb_fan", fanTarget.toString());
        }
        if (sceneTarget != null) {
            valueMap.put("vb_scene", sceneTarget.toString());
        }
        // Nothing has been loaded or added, so there is nothing to send.
        if (valueMap.isEmpty()) {
            ToastUtils.showSuccessTips(getActivity(), "请先添加语音指令");
            return;
        }

        // Control requests need the push client id; when it is empty, the method returns before
        // anything is sent and sending is left false.
        final String clientId = AppApplication.getInstance().pushClientId;
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        sending = true;
        successCount = 0;
        sendIndex = 0;
        // The keys are copied into a fixed list once, so the order that concatMap sends them in is
        // the same order onControlResponse indexes with sendIndex, whatever order the HashMap
        // uses.
        List<String> cmds = Arrays.asList(valueMap.keySet().toArray(new String[0]));
        // concatMap subscribes to each key's request only after the previous one completes, which
        // keeps the responses in key order. Network work runs on the io scheduler and results come
        // back on the main thread, where the views and counters are touched.
        Observable.from(cmds)
                .concatMap(cmd -> sendControl(valueMap, clientId, cmd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onControlResponse(cmds, valueMap, response),
                        throwable -> onControlError(throwable), () -> onSaveCompleted(cmds));
    }

    /**
     * Builds a request holding one command, with the property key as the command name and the
     * serialized target as its value, and returns the API observable without subscribing to it.
     */
    private Observable<DeviceControlResponse> sendControl(Map<String, String> valueMap, String clientId, String cmd) {
        String jsonCmd = valueMap.get(cmd);
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(cmd, jsonCmd);
        commands.add(command);
        DeviceControlRequest request = new DeviceControlRequest(deviceId, commands);
        return baseAppComponent().getRxGsonCachedApiService().deviceControl(clientId, request);
    }

    /**
     * Each response is counted against cmds.get(sendIndex). This pairing holds only while every
     * request emits exactly one response. A failed response is not counted, but sendIndex still
     * moves on so the next response lines up with the next key.
     */
    private void onControlResponse(List<String> cmds, Map<String, String> valueMap, DeviceControlResponse response) {
        if (response.isSuccess()) {
            successCount++;
            String key = cmds.get(sendIndex);
            String value = valueMap.get(key);
            // Only successful keys are reported to the device layer along with the value that was
            // sent.
            baseAppDevicesInterface().onControlResponse(deviceId, key, value, response);
        }
        sendIndex++;
    }

    /**
     * An error ends the whole Rx chain, so any keys not yet sent are skipped and onSaveCompleted
     * is never called. Resetting sending here is what lets the user press Save again.
     */
    private void onControlError(Throwable throwable) {
        sending = false;
        ToastUtils.showErrorTips(getActivity(), R.string.device_send_command_error);
    }

    /**
     * Runs only when no error occurred. For example, with three keys and two successful responses,
     * successCount is 2 and not 3, so the failure tip is shown even though those two values were
     * already reported.
     */
    private void onSaveCompleted(List<String> cmds) {
        sending = false;
        if (successCount == cmds.size()) {
            ToastUtils.showSuccessTips(getActivity(), "保存成功");
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ToastUtils.showFailureTips(getActivity(), "保存失败");
        }
    }

    /**
     * Header rows carry a non-empty groupTitle and do nothing when tapped. A command row opens the
     * edit screen with its type, command and its own subTargets list under request code 1002.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommandItem item = items.get(position);
        if (!TextUtils.isEmpty(item.groupTitle)) {
            return;
        }
        startForResult(VoiceBindEditFragment.newInstance(deviceId, deviceSn, item.type, item.command, item.subTargets), 1002);
    }

    /**
     * Renders header and command rows with the same item layout, telling them apart by whether
     * groupTitle is empty.
     */
    private class CommandAdapter extends BaseQuickAdapter<CommandItem, BaseViewHolder> {
        public CommandAdapter(@Nullable List<CommandItem> data) {
            super(R.layout.item_voice_bind, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommandItem item) {
            // Header row: the arrow is hidden, and the header layout shows only when the header's
            // enabled flag is true, which in refreshList is only the light header.
            if (!TextUtils.isEmpty(item.groupTitle)) {
                helper.setGone(R.id.headerLayout, !item.enabled);
                helper.setGone(R.id.arrowImageView, false);
                helper.setText(R.id.headerTv, "");
            } else {
                // Command row: the header layout is hidden, the arrow is shown, and the title is
                // the command word. The enable icon appears only for the first row in each group,
                // as set up in refreshList.
                helper.setGone(R.id.headerLayout, false);
                helper.setGone(R.id.arrowImageView, true);
                helper.setText(R.id.titleTv, item.command.cmdWord);
                helper.setGone(R.id.enableImageView, !item.enabled);
            }
        }
    }

    /**
     * One row in the list, either a header or a command. The header constructor leaves command and
     * subTargets null, and the command constructor leaves groupTitle null, so code that reads
     * command or subTargets must check groupTitle first.
     */
    private class CommandItem {
        public int type;
        public String groupTitle;
        public VoiceBindCmd command;
        public List<VoiceBindTarget.SubTarget> subTargets;
        public boolean enabled;
        public CommandItem(int type, String groupTitle, boolean enabled) {
            this.type = type;
            this.groupTitle = groupTitle;
            this.enabled = enabled;
        }
        /**
         * subTargets starts empty here; refreshList fills it by copying from a temporary list, so
         * each row owns its list.
         */
        public CommandItem(int type, VoiceBindCmd command, boolean enabled) {
            this.type = type;
            this.command = command;
            subTargets = new ArrayList<>();
            this.enabled = enabled;
        }
    }
}
