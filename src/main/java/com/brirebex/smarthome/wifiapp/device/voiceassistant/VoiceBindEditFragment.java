/*
 * Lets the user pick the devices, switch keys or scene that a voice command is bound to, then
 * hands the choice back to the fragment that opened it. The arguments fix the command type, the
 * command and the existing bindings. onViewCreated sets up the adapter and buttons. The first
 * onResume then runs getData, which fills the shared items list from the device cache or the scene
 * list and pre-checks bound entries. For multi-key switches it also fetches key aliases in the
 * background to relabel the key rows. Row clicks flip the checked flag, and the confirm and delete
 * buttons each put a result Bundle and pop the page.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.model.VoiceBindCmd;
import com.brirebex.smarthome.base.model.VoiceBindTarget;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import device.stream.SwitchPoint;
import toast.ToastUtils;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 编辑某一条语音命令绑定的目标。
 *
 * 根据 cmdType 展示不同的设备列表或场景列表；场景只能单选。
 * 结果通过 Fragment 结果回传给父页面。
 */
public class VoiceBindEditFragment extends RsdRxSupportFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding class, so these
     * views are only usable between onCreateView and unbind.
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
     * Chooses which device models or the scene list getData shows, the title and toast wording,
     * and whether clicks are single-choice (scene) or free toggles.
     */
    private int cmdType;
    private VoiceBindCmd cmd;
    private long ownerId;
    private String deviceUuid;
    /**
     * Existing bindings of this command: null when none were passed, otherwise the list given. A
     * non-empty list pre-checks matching rows and shows the delete button; an empty list is what
     * turns on zone-based auto-checking in getData.
     */
    private List<VoiceBindTarget.SubTarget> subTargets;

    /**
     * The adapter wraps this same items list, so every change to items must be followed by a
     * notify call on the adapter to reach the screen.
     */
    private TargetAdapter adapter;
    private List<BindItem> items = new ArrayList<>();

    /**
     * getData appends to items without clearing it. This flag keeps later resumes (for example
     * returning from another page) from adding every row a second time.
     */
    private boolean dataLoaded = false;

    /**
     * The values are also stored in the arguments Bundle and read back in onCreate, so they
     * survive recreation. cmd must not be null, because its id and word are read here.
     */
    public static VoiceBindEditFragment newInstance(long ownerId, String deviceUuid, int cmdType,
                                                     VoiceBindCmd cmd, List<VoiceBindTarget.SubTarget> subTargets) {
        // Only cmdId and cmdWord of cmd are stored, so onCreate rebuilds a VoiceBindCmd from just
        // those two strings.
        Bundle args = new Bundle();
        args.putLong("owner_id", ownerId);
        args.putString("device_uuid", deviceUuid);
        args.putInt("cmd_type", cmdType);
        args.putString("cmd_id", cmd.cmdId);
        args.putString("cmd_word", cmd.cmdWord);
        // When subTargets is null the key is left out, and onCreate then reads null back, which
        // hides the delete button and skips auto-checking.
        if (subTargets != null) {
            args.putParcelableArrayList("sub_targets", new ArrayList<>(subTargets));
        }
        VoiceBindEditFragment fragment = new VoiceBindEditFragment();
        fragment.setArguments(args);
        // Setting the fields directly as well means they hold values before onCreate, which then
        // overwrites them from the arguments.
        fragment.ownerId = ownerId;
        fragment.deviceUuid = deviceUuid;
        fragment.cmdType = cmdType;
        fragment.cmd = cmd;
        fragment.subTargets = subTargets;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep whatever newInstance set; with them, cmd becomes a
        // fresh object holding only id and word.
        Bundle args = getArguments();
        if (args != null) {
            ownerId = args.getLong("owner_id");
            deviceUuid = args.getString("device_uuid");
            cmdType = args.getInt("cmd_type");
            cmd = new VoiceBindCmd(args.getString("cmd_id"), args.getString("cmd_word"));
            subTargets = args.getParcelableArrayList("sub_targets");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voice_bind_edit, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the adapter that getData notifies already exists
        // here.
        if (!dataLoaded) {
            dataLoaded = true;
            getData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        {
            topBar = (QMUITopBarLayout) view.findViewById(R.id.topBar);
            // Every type other than the scene type gets the device-selection title, followed by
            // the command word in brackets.
            if (cmdType != VoiceBindCmd.CMD_TYPE_SCENE) {
                topBar.setTitle("选择设备（" + cmd.cmdWord + "）");
            } else {
                topBar.setTitle("选择场景（" + cmd.cmdWord + "）");
            }
            // Going back this way sets no fragment result, so the caller sees no change.
            topBar.addLeftImageButton(R.drawable.icon_arrow_nav_2x, R.id.top_bar_left_view).setOnClickListener(v -> {
                _mActivity.onBackPressed();
            });

            // The item click is routed through onItemClicked, which reads the row back from the
            // adapter by position.
            adapter = new TargetAdapter(items);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                onItemClicked(adapter1, view1, position);
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            // Delete is offered only when the command already has at least one bound target.
            if (subTargets != null && !subTargets.isEmpty()) {
                deleteTv.setVisibility(View.VISIBLE);
                deleteTv.setOnClickListener(v -> sendDeleteResult());
            } else {
                deleteTv.setVisibility(View.GONE);
            }

            // Save is always shown; submitSelection refuses to finish with nothing selected.
            saveTv.setVisibility(View.VISIBLE);
            saveTv.setText("确定");
            saveTv.setOnClickListener(v -> submitSelection());
        }
    }

    /**
     * Rows with selectable false, the group headers of multi-key switches, ignore clicks. For
     * scenes, with A checked, clicking B unchecks A and checks B. Clicking B again only unchecks
     * it, leaving nothing selected. Device rows toggle on their own, so several can be checked.
     */
    private void onItemClicked(BaseQuickAdapter adapter1, View view1, int position) {
            BindItem item = (BindItem) adapter1.getItem(position);
            if (item == null || !item.selectable) {
                return;
            }

            // 场景单选：点击新项时取消其他已选项
            if (cmdType == VoiceBindCmd.CMD_TYPE_SCENE && !item.checked) {
                // 取消其他已选中的可选项
                for (int i = 0; i < items.size(); i++) {
                    BindItem other = items.get(i);
                    // Other rows are matched by uuid, so the clicked row itself is never cleared
                    // in this loop. Each cleared row is redrawn by its index.
                    if (!TextUtils.equals(other.uuid, item.uuid) && other.checked) {
                        other.checked = false;
                        adapter.notifyItemChanged(i);
                    }
                }
            }

            // Toggling happens after the clearing loop, so a newly chosen scene ends up as the
            // only checked one.
            item.checked = !item.checked;
            adapter.notifyItemChanged(position);
    }

    /**
     * 收集已选子目标，通过 Fragment 结果回传给父页面
     */
    private void submitSelection() {
            // Header rows are never selectable, so only whole-device rows and key rows can enter
            // the result. Each becomes a SubTarget of its uuid and keyIndex, for example key 2 of
            // a two-key switch gives (that switch's uuid, 2).
            ArrayList<VoiceBindTarget.SubTarget> selected = new ArrayList<>();
            for (BindItem item : items) {
                if (item.selectable && item.checked) {
                    selected.add(new VoiceBindTarget.SubTarget(item.uuid, item.keyIndex));
                }
            }

            // With nothing checked the page stays open and shows a toast worded for devices or for
            // a scene.
            if (selected.isEmpty()) {
                ToastUtils.show(getActivity(), cmdType != VoiceBindCmd.CMD_TYPE_SCENE ? "请至少选择一个设备" : "请选择一个场景");
                return;
            }

            Bundle result = new Bundle();
            result.putInt("cmd_type", cmdType);
            result.putString("cmd_id", cmd.cmdId);
            result.putParcelableArrayList("sub_targets", selected);
            // is_delete false tells the receiver this is a new selection rather than a removal.
            result.putBoolean("is_delete", false);
            // Result code -1 is the value of Activity.RESULT_OK. The result is set before pop so
            // it is in place when this page closes.
            setFragmentResult(-1, result);
            pop();
    }

    /**
     * 删除绑定 — 通过 Fragment 结果回传给父页面
     */
    private void sendDeleteResult() {
            // The delete result carries the command type and id but no sub_targets list; is_delete
            // true marks it as a removal.
            Bundle result = new Bundle();
            result.putInt("cmd_type", cmdType);
            result.putString("cmd_id", cmd.cmdId);
            result.putBoolean("is_delete", true);
            setFragmentResult(-1, result);
            pop();
    }

    /**
     * Returns true only when some existing binding has this target id and the same key index. For
     * example, a switch bound only on key 2 makes isBound(uuid, 2) true but isBound(uuid, 1)
     * false. With no bindings it is always false.
     */
    private boolean isBound(String uuid, int keyIndex) {
        if (subTargets == null || subTargets.isEmpty()) {
            return false;
        }
        for (VoiceBindTarget.SubTarget st : subTargets) {
            if (TextUtils.equals(st.targetId, uuid) && st.keyIndex == keyIndex) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取指定语音设备的键别名列表
     */
    private static Observable<SpeechDeviceKeyListResponse> querySpeechKeys(String userId, String deviceId) {
        // Uses the cached Gson API service; one call covers one speech device and returns its key
        // alias list.
        return AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().speechDeviceKeyList(userId, deviceId);
    }

    /**
     * 对已加载的列表应用语音键别名，将 "键一"/"键二" 等标签替换为带别名的标签
     * 标签格式：键号（别名），如 键一（灯光）
     */
    private void applyKeyAliases(List<SpeechDeviceKeyListResponse> responses) {
        // Each returned key item relabels the first row of the same device whose keyIndex matches
        // that key's stream id. Header rows carry keyIndex 0, so they are never relabelled. For
        // example, a POWER3 key with alias "客厅" turns the key-3 row of that device into "键三（客厅）".
        // Each changed row is redrawn by its index.
        for (SpeechDeviceKeyListResponse resp : responses) {
            if (!resp.isSuccess() && (resp.resultlist == null || resp.resultlist.isEmpty())) {
                continue;
            }
            for (SpeechDeviceKeyListResponse.Item keyItem : resp.resultlist) {
                // 在 items 中查找匹配的键项并更新 label
                for (int i = 0; i < items.size(); i++) {
                    BindItem item = items.get(i);
                    if (!TextUtils.equals(item.deviceId, keyItem.deviceId)) {
                        continue;
                    }
                    // 匹配 keyIndex 和 streamId
                    boolean matched = false;
                    // Key numbers 1 to 4 map to the stream ids of SwitchPoint.POWER1 to POWER4;
                    // any other pairing leaves the label unchanged.
                    if (item.keyIndex == 1 && TextUtils.equals(keyItem.keyStreamid, SwitchPoint.POWER1.streamid())) {
                        item.label = "键一（" + keyItem.keyAlias + "）";
                        matched = true;
                    } else if (item.keyIndex == 2 && TextUtils.equals(keyItem.keyStreamid, SwitchPoint.POWER2.streamid())) {
                        item.label = "键二（" + keyItem.keyAlias + "）";
                        matched = true;
                    } else if (item.keyIndex == 3 && TextUtils.equals(keyItem.keyStreamid, SwitchPoint.POWER3.streamid())) {
                        item.label = "键三（" + keyItem.keyAlias + "）";
                        matched = true;
                    } else if (item.keyIndex == 4 && TextUtils.equals(keyItem.keyStreamid, SwitchPoint.POWER4.streamid())) {
                        item.label = "键四（" + keyItem.keyAlias + "）";
                        matched = true;
                    }
                    if (matched) {
                        adapter.notifyItemChanged(i);
                        // After a match the next key item is taken, so one alias changes at most
                        // one row.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Null-safe check: a missing info or deviceInfo counts as not a main device. Only devices
     * whose mainSubType() is 1 are listed in every device branch.
     */
    private boolean isMainDevice(DeviceUUIDInfo deviceUUIDInfo) {
        return deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null &&
                deviceUUIDInfo.deviceInfo.mainSubType() == 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getData() {

            // Collects the device ids whose per-key rows should get alias labels. Only branches
            // that build header-plus-key rows add to it.
            List<String> bx6DeviceIds = new ArrayList<>();
            // Each device branch reads the whole device cache and keeps main devices of certain
            // models. It adds either one selectable row or one unselectable header followed by
            // selectable key rows. Each row's checked state comes from isBound with the same uuid
            // and key index.
            if (cmdType == VoiceBindCmd.CMD_TYPE_LIGHT) {
                // 灯：单键设备整行可选，多键开关显示设备行及各键
                List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevices();
                for (DeviceUUIDInfo info : devices) {
                    if (!isMainDevice(info)) continue;

                    // These models get one selectable row on key 1, so their binding is stored as
                    // key 1, not key 0.
                    if (info.getUUIDA() == UUIDA.ATARZ4A1 || info.getUUIDA() == UUIDA.ATARS1Bh) {
                        // 单键开关：整行可选，键号为 1
                        BindItem item = new BindItem(info.getUuid(), 1, info.deviceName(), true, true, isBound(info.getUuid(), 1));
                        item.deviceId = info.getDeviceId();
                        item.zoneName = info.getZoneName();
                        items.add(item);
                    }
                    else if (info.getUUIDA() == UUIDA.ATARS1Bi || info.getUUIDA() == UUIDA.ATARZ4A2) {
                        // 双键开关：设备行 + 两个键
                        bx6DeviceIds.add(info.getDeviceId());
                        // The header shows the device name, uses key index 0, can't be selected
                        // and starts unchecked; the key rows below it carry the actual choices.
                        BindItem groupHeader = new BindItem(info.getUuid(), 0, info.deviceName(), true, false, false);
                        groupHeader.deviceId = info.getDeviceId();
                        groupHeader.zoneName = info.getZoneName();
                        items.add(groupHeader);
                        BindItem childKey1 = new BindItem(info.getUuid(), 1, "键一", false, true, isBound(info.getUuid(), 1));
                        childKey1.deviceId = info.getDeviceId();
                        childKey1.zoneName = info.getZoneName();
                        items.add(childKey1);
                        BindItem childKey2 = new BindItem(info.getUuid(), 2, "键二", false, true, isBound(info.getUuid(), 2));
                        childKey2.deviceId = info.getDeviceId();
                        childKey2.zoneName = info.getZoneName();
                        items.add(childKey2);
                    }
                    else if (info.getUUIDA() == UUIDA.ATARZ4A3 || info.getUUIDA() == UUIDA.ATARS1Bj) {
                        // 三键开关
                        bx6DeviceIds.add(info.getDeviceId());
                        BindItem groupHeader = new BindItem(info.getUuid(), 0, info.deviceName(), true, false, false);
                        groupHeader.deviceId = info.getDeviceId();
                        groupHeader.zoneName = info.getZoneName();
                        items.add(groupHeader);
                        BindItem childKey1 = new BindItem(info.getUuid(), 1, "键一", false, true, isBound(info.getUuid(), 1));
                        childKey1.deviceId = info.getDeviceId();
                        childKey1.zoneName = info.getZoneName();
                        items.add(childKey1);
                        BindItem childKey2 = new BindItem(info.getUuid(), 2, "键二", false, true, isBound(info.getUuid(), 2));
                        childKey2.deviceId = info.getDeviceId();
                        childKey2.zoneName = info.getZoneName();
                        items.add(childKey2);
                        BindItem childKey3 = new BindItem(info.getUuid(), 3, "键三", false, true, isBound(info.getUuid(), 3));
                        childKey3.deviceId = info.getDeviceId();
                        childKey3.zoneName = info.getZoneName();
                        items.add(childKey3);
                    }
                    else if (info.getUUIDA() == UUIDA.ATARS1Bk || info.getUUIDA() == UUIDA.ATARS2A5) {
                        // 四键开关
                        bx6DeviceIds.add(info.getDeviceId());
                        BindItem groupHeader = new BindItem(info.getUuid(), 0, info.deviceName(), true, false, false);
                        groupHeader.deviceId = info.getDeviceId();
                        groupHeader.zoneName = info.getZoneName();
                        items.add(groupHeader);
                        BindItem childKey1 = new BindItem(info.getUuid(), 1, "键一", false, true, isBound(info.getUuid(), 1));
                        childKey1.deviceId = info.getDeviceId();
                        childKey1.zoneName = info.getZoneName();
                        items.add(childKey1);
                        BindItem childKey2 = new BindItem(info.getUuid(), 2, "键二", false, true, isBound(info.getUuid(), 2));
                        childKey2.deviceId = info.getDeviceId();
                        childKey2.zoneName = info.getZoneName();
                        items.add(childKey2);
                        BindItem childKey3 = new BindItem(info.getUuid(), 3, "键三", false, true, isBound(info.getUuid(), 3));
                        childKey3.deviceId = info.getDeviceId();
                        childKey3.zoneName = info.getZoneName();
                        items.add(childKey3);
                        BindItem childKey4 = new BindItem(info.getUuid(), 4, "键四", false, true, isBound(info.getUuid(), 4));
                        childKey4.deviceId = info.getDeviceId();
                        childKey4.zoneName = info.getZoneName();
                        items.add(childKey4);
                    }
                    else if (info.getUUIDA() == UUIDA.ATARZeA5) {
                        // 整行可选，键号为 0
                        BindItem keyItem = new BindItem(info.getUuid(), 0, info.deviceName(), true, true, isBound(info.getUuid(), 0));
                        keyItem.deviceId = info.getDeviceId();
                        keyItem.zoneName = info.getZoneName();
                        items.add(keyItem);
                    }
                }
            } else if (cmdType == VoiceBindCmd.CMD_TYPE_CURTAIN) {
                // 窗帘
                List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevices();
                for (DeviceUUIDInfo info : devices) {
                    if (!isMainDevice(info)) continue;
                    // Curtain, air-conditioner and TV rows are whole-device rows with key index 0.
                    if (info.getUUIDA() == UUIDA.ATARS4A3 || info.getUUIDA() == UUIDA.ATARS4A4
                            || info.getUUIDA() == UUIDA.ATARS4Ab) {
                        BindItem item = new BindItem(info.getUuid(), 0, info.deviceName(), true, true,
                                isBound(info.getUuid(), 0));
                        item.deviceId = info.getDeviceId();
                        item.zoneName = info.getZoneName();
                        items.add(item);
                    }
                }

            } else if (cmdType == VoiceBindCmd.CMD_TYPE_AIR_CONDITION) {
                // 空调
                List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevices();
                for (DeviceUUIDInfo info : devices) {
                    if (!isMainDevice(info)) continue;
                    if (info.getUUIDA() == UUIDA.ATARWLA4 || info.getUUIDA() == UUIDA.ATARWLA8) {
                        BindItem item = new BindItem(info.getUuid(), 0, info.deviceName(), true, true,
                                isBound(info.getUuid(), 0));
                        item.deviceId = info.getDeviceId();
                        item.zoneName = info.getZoneName();
                        items.add(item);
                    }
                }
            } else if (cmdType == VoiceBindCmd.CMD_TYPE_TV) {
                // 电视
                List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevices();
                for (DeviceUUIDInfo info : devices) {
                    if (!isMainDevice(info)) continue;
                    if (info.getUUIDA() == UUIDA.ATARH1A2) {
                        BindItem item = new BindItem(info.getUuid(), 0, info.deviceName(), true, true,
                                isBound(info.getUuid(), 0));
                        item.deviceId = info.getDeviceId();
                        item.zoneName = info.getZoneName();
                        items.add(item);
                    }
                }
            } else if (cmdType == VoiceBindCmd.CMD_TYPE_FRESH_AIR) {
                // 新风：整机设备，或四键开关的各键
                List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevices();
                for (DeviceUUIDInfo info : devices) {
                    if (!isMainDevice(info)) continue;
                    // Fresh air accepts either a whole-device model on key 0 or the keys of the
                    // four-key switch models.
                    if (info.getUUIDA() == UUIDA.ATARG1A3) {
                        BindItem item = new BindItem(info.getUuid(), 0, info.deviceName(), true, true,
                                isBound(info.getUuid(), 0));
                        item.deviceId = info.getDeviceId();
                        item.zoneName = info.getZoneName();
                        items.add(item);
                    } else if (info.getUUIDA() == UUIDA.ATARS1Bk || info.getUUIDA() == UUIDA.ATARS2A5) {
                        bx6DeviceIds.add(info.getDeviceId());
                        BindItem groupHeader = new BindItem(info.getUuid(), 0, info.deviceName(), true, false, false);
                        groupHeader.deviceId = info.getDeviceId();
                        groupHeader.zoneName = info.getZoneName();
                        items.add(groupHeader);
                        BindItem childKey1 = new BindItem(info.getUuid(), 1, "键一", false, true, isBound(info.getUuid(), 1));
                        childKey1.deviceId = info.getDeviceId();
                        childKey1.zoneName = info.getZoneName();
                        items.add(childKey1);
                        BindItem childKey2 = new BindItem(info.getUuid(), 2, "键二", false, true, isBound(info.getUuid(), 2));
                        childKey2.deviceId = info.getDeviceId();
                        childKey2.zoneName = info.getZoneName();
                        items.add(childKey2);
                        BindItem childKey3 = new BindItem(info.getUuid(), 3, "键三", false, true, isBound(info.getUuid(), 3));
                        childKey3.deviceId = info.getDeviceId();
                        childKey3.zoneName = info.getZoneName();
                        items.add(childKey3);
                        BindItem childKey4 = new BindItem(info.getUuid(), 4, "键四", false, true, isBound(info.getUuid(), 4));
                        childKey4.deviceId = info.getDeviceId();
                        childKey4.zoneName = info.getZoneName();
                        items.add(childKey4);
                    }
                }
            } else if (cmdType == VoiceBindCmd.CMD_TYPE_FAN) {
                // 风扇：双键或四键开关的各键
                List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevices();
                for (DeviceUUIDInfo info : devices) {
                    if (!isMainDevice(info)) continue;
                    // For fans, the model with two keys gets keys 1 and 2, and the four-key models
                    // get all four keys.
                    if (info.getUUIDA() == UUIDA.ATARS1Bi) {
                        bx6DeviceIds.add(info.getDeviceId());
                        BindItem groupHeader = new BindItem(info.getUuid(), 0, info.deviceName(), true, false, false);
                        groupHeader.deviceId = info.getDeviceId();
                        groupHeader.zoneName = info.getZoneName();
                        items.add(groupHeader);
                        BindItem childKey1 = new BindItem(info.getUuid(), 1, "键一", false, true, isBound(info.getUuid(), 1));
                        childKey1.deviceId = info.getDeviceId();
                        childKey1.zoneName = info.getZoneName();
                        items.add(childKey1);
                        BindItem childKey2 = new BindItem(info.getUuid(), 2, "键二", false, true, isBound(info.getUuid(), 2));
                        childKey2.deviceId = info.getDeviceId();
                        childKey2.zoneName = info.getZoneName();
                        items.add(childKey2);
                    } else if (info.getUUIDA() == UUIDA.ATARS1Bk || info.getUUIDA() == UUIDA.ATARS2A5) {
                        bx6DeviceIds.add(info.getDeviceId());
                        BindItem groupHeader = new BindItem(info.getUuid(), 0, info.deviceName(), true, false, false);
                        groupHeader.deviceId = info.getDeviceId();
                        groupHeader.zoneName = info.getZoneName();
                        items.add(groupHeader);
                        BindItem childKey1 = new BindItem(info.getUuid(), 1, "键一", false, true, isBound(info.getUuid(), 1));
                        childKey1.deviceId = info.getDeviceId();
                        childKey1.zoneName = info.getZoneName();
                        items.add(childKey1);
                        BindItem childKey2 = new BindItem(info.getUuid(), 2, "键二", false, true, isBound(info.getUuid(), 2));
                        childKey2.deviceId = info.getDeviceId();
                        childKey2.zoneName = info.getZoneName();
                        items.add(childKey2);
                        BindItem childKey3 = new BindItem(info.getUuid(), 3, "键三", false, true, isBound(info.getUuid(), 3));
                        childKey3.deviceId = info.getDeviceId();
                        childKey3.zoneName = info.getZoneName();
                        items.add(childKey3);
                        BindItem childKey4 = new BindItem(info.getUuid(), 4, "键四", false, true, isBound(info.getUuid(), 4));
                        childKey4.deviceId = info.getDeviceId();
                        childKey4.zoneName = info.getZoneName();
                        items.add(childKey4);
                    }
                }
            } else {
                // 场景：场景列表
                List<SceneListResponse.Scene> scenes = baseAppDevicesInterface().getScenesFiltered(false);
                if (scenes != null) {
                    for (SceneListResponse.Scene scene : scenes) {
                        // Scene ids are cut to their first 8 characters, so a 12-character id
                        // keeps characters 0 to 7, while an id of 8 or fewer is used as is. The
                        // same cut value is used both for isBound and as the returned target id.
                        String sceneId = scene.id.length() > 8 ? scene.id.substring(0, 8) : scene.id;
                        BindItem item = new BindItem(sceneId, 0, scene.name, true, true,
                                isBound(sceneId, 0));
                        items.add(item);
                    }
                }
            }

            // Alias lookup is skipped when no multi-key switch was listed, so no request is made.
            if (!bx6DeviceIds.isEmpty()) {
                String clientId = AppApplication.getInstance().pushClientId;
                // One request per device runs on the IO scheduler. toList waits for all of them,
                // and applyKeyAliases runs once on the main thread. If any request fails, the
                // whole batch is dropped and only the stack trace is printed, so the labels stay
                // "键一" and so on.
                Observable.from(bx6DeviceIds)
                        .flatMap(deviceId -> querySpeechKeys(clientId, deviceId))
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyKeyAliases, Throwable::printStackTrace);
            }

            // 灯/窗帘/空调：绑定目标列表为空时，自动勾选与当前设备同区域的可选项
            if ((cmdType == VoiceBindCmd.CMD_TYPE_LIGHT
                    || cmdType == VoiceBindCmd.CMD_TYPE_CURTAIN
                    || cmdType == VoiceBindCmd.CMD_TYPE_AIR_CONDITION)
                    && subTargets != null && subTargets.isEmpty()) {
                // Auto-checking needs the device this page was opened from to be in the cache with
                // a non-empty zoneText. Every selectable row whose zoneName equals that device's
                // zone name is then checked. Header rows are skipped, so only whole-device and key
                // rows in the same zone become checked.
                DeviceUUIDInfo currentDevice = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(deviceUuid);
                if (currentDevice != null && !TextUtils.isEmpty(currentDevice.zoneText)) {
                    String targetZone = currentDevice.getZoneName();
                    for (BindItem item : items) {
                        if (!item.selectable) continue;
                        if (TextUtils.equals(item.zoneName, targetZone)) {
                            item.checked = true;
                        }
                    }
                }
            }

            // A full refresh is used because any number of rows were just added; the alias results
            // arrive later and use per-row updates.
            adapter.notifyDataSetChanged();

    }

    // ──────────────────── Data model ────────────────────

    private class BindItem {
        /**
         * The target id sent back: the device uuid, or the scene id cut to 8 characters for
         * scenes.
         */
        public String uuid;
        /**
         * 0 for whole devices, scenes and group headers; 1 to 4 for individual switch keys.
         */
        public int keyIndex;
        public String label;
        /**
         * Chooses which of the two text views convert fills; header and single-row entries are
         * device rows, key entries are not.
         */
        public boolean isDeviceRow;
        /**
         * False only for group headers, which then ignore clicks, show no check icon and are left
         * out of the result.
         */
        public boolean selectable;
        public boolean checked;
        /**
         * Used only to match alias responses to rows; scene rows leave it null.
         */
        public String deviceId;
        /**
         * Used only for auto-checking rows in the same zone as the current device; scene rows
         * leave it null.
         */
        public String zoneName;

        public BindItem(String uuid, int keyIndex, String label, boolean isDeviceRow,
                 boolean selectable, boolean checked) {
            this.uuid = uuid;
            this.keyIndex = keyIndex;
            this.label = label;
            this.isDeviceRow = isDeviceRow;
            this.selectable = selectable;
            this.checked = checked;
        }
    }

    // ──────────────────── Adapter ────────────────────

    private class TargetAdapter extends BaseQuickAdapter<BindItem, BaseViewHolder> {

        /**
         * The adapter reads rows straight from the list it is given, so the fragment's items list
         * and this adapter share the same data.
         */
        public TargetAdapter(@Nullable List<BindItem> data) {
            super(R.layout.item_window_sill_floor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BindItem item) {
            // Device rows and key rows switch the two text views in opposite ways, so each row
            // shows its label in only one of them.
            if (item.isDeviceRow) {
                helper.setGone(R.id.tvAppTile, true);
                helper.setGone(R.id.tvIndex, false);
                helper.setText(R.id.tvAppTile, item.label);
            } else {
                helper.setGone(R.id.tvAppTile, false);
                helper.setGone(R.id.tvIndex, true);
                helper.setText(R.id.tvIndex, item.label);
            }

            // Selectable rows show a checked or unchecked icon matching item.checked, while header
            // rows turn the icon off.
            if (item.selectable) {
                helper.setGone(R.id.iv_floor, true);
                helper.setImageResource(R.id.iv_floor,
                        item.checked ? R.drawable.list_checked_yes_2x : R.drawable.list_checked_no_2x);
            } else {
                helper.setGone(R.id.iv_floor, false);
            }
        }
    }

}
