/*
 * Edits what one switch key does when pressed: either it runs actions on a linked device
 * (buttonType 1) or it triggers a linked scene. onViewCreated wires the top bar, the list and the
 * save button, then loadLinkageMode builds linkageMode from the cached device property named by
 * streamKey. onSupportVisible calls refreshItems, which turns linkageMode into display rows. The
 * child fragments opened from the add button and from row taps are handed this same linkageMode
 * object, so rows are rebuilt from it each time this screen becomes visible again. Saving
 * serializes linkageMode and sends it as one control command for streamKey; on success it updates
 * the cache, posts LinkageModeRefreshEvent and finishes the activity.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.event.LinkageModeRefreshEvent;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.base.ui.CustomDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.model.duallight.DualLightSceneData;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import toast.ToastUtils;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开关按键联动设置
 */
public class SwitchesLinkageEditFragment  extends RsdRxSupportFragment {

    private QMUITopBarLayout topBar;
    private RecyclerView recyclerView;
    private ActionAdapter adapter;

    /**
     * Device whose property holds the linkage setting; it is also the target of the save command
     * and of the refresh event.
     */
    private long feedId;
    /**
     * Property key of the key being edited, such as power1_type. It selects the cached JSON, the
     * label in the top bar and the stream of the save command.
     */
    private String streamKey;
    /**
     * Passed into a newly built SwitchesLinkageMode and into LinkageModeRefreshEvent.
     */
    private int mode;
    /**
     * A value of 1 selects device linkage and any other value selects scene linkage. A cached mode
     * whose buttonType differs is discarded in loadLinkageMode.
     */
    private int buttonType;


    /**
     * Only forwarded to the child fragments.
     */
    private String sceneName;

    /**
     * One display row. Its actionId is handed to the child fragment when the row is tapped.
     */
    private class ActionItem {
        public String text;    // 文本
        public int actionId;

        public ActionItem(int actionId, String text) {
            this.actionId = actionId;
            this.text = text;
        }
    }

    private class ActionAdapter extends BaseQuickAdapter<ActionItem, BaseViewHolder> {

        public ActionAdapter(@Nullable List<ActionItem> data) {
            super(R.layout.item_switches_linkage_d3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActionItem item) {

            // Rows here are read-only labels, so the add and delete views of the item layout are
            // hidden.
            helper.setGone(R.id.add, false);
            helper.setGone(R.id.deleteView, false);
            helper.setText(R.id.text, item.text);
        }
    }

    /**
     * Backing list of the adapter. refreshItems clears and refills it in place, so the adapter
     * keeps the same list reference.
     */
    private List<ActionItem> items = new ArrayList<>();

    /**
     * Working setting for the key. loadLinkageMode creates it, and the scene fragment writes
     * targetId and actionName into it before it is saved here.
     */
    SwitchesLinkageMode linkageMode = null;

    /**
     * True from sendControl until either response callback runs; the save button ignores taps in
     * the meantime.
     */
    private boolean saving = false;         // 是否正在保存


    /**
     * Builds linkageMode from the cache and, for a light of the UUIDA.ATARZeA5 kind, also fills
     * workMode and sceneNames.
     */
    private void loadLinkageMode() {

        String json = AppApplication.getInstance().getDeviceCache().getDeviceProperty(feedId,
                streamKey);
        // An empty cached value, or one without a colon, is treated as having no setting.
        if(!TextUtils.isEmpty(json) && json.contains(":"))
            linkageMode = new SwitchesLinkageMode(json);
        else
            linkageMode = null;

        // A missing mode, or one saved for the other button type, is replaced by an empty one, so
        // switching type starts from scratch.
        if(linkageMode == null || linkageMode.buttonType != buttonType) {
            linkageMode = new SwitchesLinkageMode(mode, buttonType, "", "", "");
        }
        if(UUIDA.getUuidA(linkageMode.targetId)==UUIDA.ATARZeA5) {
            DeviceUUIDInfo targetDevice = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(linkageMode.targetId);
            // If the target device is not in the cache, the method returns and leaves workMode and
            // sceneNames unchanged.
            if(targetDevice==null){
                return;
            }
            long targetFeedId =  targetDevice.deviceInfo.feedId();
            PropertyValue workMode = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(targetFeedId, "workMode");
            if(workMode != null) {
                // parseInt throws NumberFormatException on a non-numeric status value.
                this.workMode = Integer.parseInt(workMode.value);
            } else {
                this.workMode = 0;
            }
            sceneNames = loadSceneNames(targetFeedId);
        }
    }

    /**
     * workMode of the target light, or 0 when unknown. refreshItems uses it to choose between
     * colour and brightness labels.
     */
    private int workMode;

    /**
     * Names of scene slots 1 to 4, where index n-1 holds slot n.
     */
    List<CharSequence> sceneNames;



    /**
     * Reads scene slots 1 to 4 in order, always four names. An absent slot, or one whose title
     * cannot be parsed, gets its default name instead.
     */
    private List<CharSequence> loadSceneNames(long feedId) {

        // Slot order matters: a scene stream value n is later shown as element n-1 of this list.
        List<CharSequence> sceneNames = new ArrayList<>();

            PropertyValue setScene1 = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene1");
            if (setScene1 != null) {
                try {
                    // Any failure here, including a null result from Gson that makes .title throw,
                    // lands in the catch, which adds the default name.
                    sceneNames.add(JsonUtils.getGson().fromJson(setScene1.value,
                            DualLightSceneData.class).title);
                } catch (Exception e) {
                    sceneNames.add("睡眠");
                    e.printStackTrace();
                }
            } else {
                sceneNames.add("睡眠");
            }
            PropertyValue setScene2 = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene2");
            if (setScene2 != null) {
                try {
                    sceneNames.add(JsonUtils.getGson().fromJson(setScene2.value,
                            DualLightSceneData.class).title);
                } catch (Exception e) {
                    sceneNames.add("起床");
                    e.printStackTrace();
                }
            } else {
                sceneNames.add("起床");
            }
            PropertyValue setScene3 = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene3");
            if (setScene3 != null) {
                try {
                    sceneNames.add(JsonUtils.getGson().fromJson(setScene3.value,
                            DualLightSceneData.class).title);
                } catch (Exception e) {
                    sceneNames.add("阅读");
                    e.printStackTrace();
                }
            } else {
                sceneNames.add("阅读");
            }
            PropertyValue setScene4 = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "setscene4");
            if (setScene4 != null) {
                try {
                    sceneNames.add(JsonUtils.getGson().fromJson(setScene4.value,
                            DualLightSceneData.class).title);
                } catch (Exception e) {
                    sceneNames.add("休闲");
                    e.printStackTrace();
                }
            } else {
                sceneNames.add("休闲");
            }


        return sceneNames;
    }


    /**
     * 新建实例
     */
    public static SwitchesLinkageEditFragment newInstance(long feedId, String sceneName,String streamKey,
                                                     int mode,
                                                     int buttonType) {
        // The values are stored in fields and in the arguments Bundle, which onCreate reads back.
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("sceneName", sceneName);
        args.putString("streamKey", streamKey);
        args.putInt("mode", mode);
        args.putInt("buttonType", buttonType);
        SwitchesLinkageEditFragment fragment = new SwitchesLinkageEditFragment();
        fragment.setArguments(args);
        fragment.feedId = feedId;
        fragment.sceneName = sceneName;
        fragment.streamKey = streamKey;
        fragment.mode = mode;
        fragment.buttonType = buttonType;
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A recreated fragment restores its values from the arguments. Without a feedId key, the
        // fields keep whatever newInstance set.
        if (args != null && args.containsKey("feedId")) {
            feedId = args.getLong("feedId");
            sceneName = args.getString("sceneName");
            streamKey = args.getString("streamKey");
            mode = args.getInt("mode");
            buttonType = args.getInt("buttonType");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_switches_linkage_2, container, false);
    }

    private void onSaveError(Throwable throwable) {
        // Clears saving so the save button works again. The toast is skipped once the fragment has
        // no activity.
        saving = false;
        if (getActivity() != null)
            ToastUtils.showErrorRes(getActivity(), R.string.device_send_command_error);
    }

    /**
     * json is the exact string that was sent; on success it is given to the cache together with
     * the response.
     */
    private void onSaveResponse(String json, DeviceControlResponse response) {
        // saving is cleared before any branch runs, so a failed save can be retried.
        saving = false;
        if (response.isSuccess()) {
            // On success the steps run in this order: cache update, toast, LinkageModeRefreshEvent
            // carrying feedId and mode, then finishing the hosting activity.
            AppApplication.getInstance().getDeviceCache().onControlResponse(
                    feedId,
                    streamKey,
                    json,
                    response);
            if (getActivity() != null)
                ToastUtils.showSuccess(getActivity(), "保存成功");
            // 发送通知
            RxBusUtils.post2(new LinkageModeRefreshEvent(feedId,
                   mode));
            // 返回上个页面
            if (getActivity() != null)
                getActivity().finish();

        } else if (getActivity() != null) {
            // The server's response.msg is appended to the failure text.
            ToastUtils.showError(getActivity(), "保存失败，" + response.msg);
        }
    }

    private void onActionClick(BaseQuickAdapter adapter, View view, int position) {
        ActionItem actionItem = items.get(position);
        if(actionItem!=null){
            // Device rows open the detail editor for that action id. Scene rows carry actionId 1,
            // so the scene picker opens in edit mode with its delete button shown.
            if(buttonType == 1){
                start(SwitchesLinkageEditDeviceDetailFragment.newInstance(
                        feedId,sceneName, linkageMode,
                        actionItem.actionId));
            }else{
                start(SwitchesLinkageEditSceneFragment.newInstance(
                        feedId, sceneName,linkageMode, actionItem.actionId));
            }

        }
    }

    /**
     * Returns true for each rejected name or size, which keeps the DialogX input dialog open, and
     * returns false only after sendControl has been called.
     */
    private boolean onSaveConfirmed(InputDialog dialog, View v, String actionName) {
        if(TextUtils.isEmpty(actionName)) {
            ToastUtils.showError(getActivity(), "名称不能为空");
            return true;
        }

        if(!isValidName(actionName)) {
            ToastUtils.showError(getActivity(), "名称不能包含特殊字符");
            return true;
        }

        // actionName is written before the size check, so a rejected oversized save still leaves
        // the new name on linkageMode.
        linkageMode.actionName = actionName;
        String json = linkageMode.toString();
        // The serialized mode is capped at 1024 chars, counted in UTF-16 units by String.length.
        if(json.length() > 1024) {
            ToastUtils.showError(getActivity(), "动作数量超过限制");
            return true;
        }
        sendControl(json);
        return false;
    }

    private void showSaveDialog() {

        // Device mode needs at least one action and scene mode needs a target id. Any other
        // buttonType passes this check.
        if(linkageMode == null || (linkageMode.buttonType == 1 && linkageMode.actions.isEmpty())
                || (linkageMode.buttonType == 2 && TextUtils.isEmpty(linkageMode.targetId))) {
            ToastUtils.showError(_mActivity, "请添加关联设备或关联场景");
            return;
        }

        // The prompt text is chosen by this fragment's buttonType, not by linkageMode's.
        String content = (buttonType == 1 ?
                "确定将该按键用作关联设备吗，不再响应继电器或执行关联的场景" :
                "确定将该按键用作关联场景吗，不再响应继电器或执行关联的设备");
        content += ("\n注意：名称不能包含特殊字符");
        // The input is prefilled with the current actionName, and the OK handler validates it in
        // onSaveConfirmed.
        new InputDialog("保存按键工作模式", content, "确定",
                "取消", "")
                    .setInputHintText("请输入新名称")
                    .setInputText(linkageMode.actionName)
                .setOkButton((dialog, v, s1) -> onSaveConfirmed(dialog, v, s1))
                .show();

    }

    /**
     * 刷新列表内容
     */
    private void refreshItems() {

        // The list is rebuilt from linkageMode on every call. An unknown target device returns at
        // once with the list already cleared.
        items.clear();

        if(buttonType == 1){    // 设备
            // Device rows need both a target and at least one action.
            if(!TextUtils.isEmpty(linkageMode.targetId) && !linkageMode.actions.isEmpty()) {

                DeviceUUIDInfo targetDevice = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(linkageMode.targetId);

                if(targetDevice==null){
                    return;
                }
                // Lights of the UUIDA.ATARZeA5 kind get a label built from every stream of an
                // action. workMode and sceneNames are reread here so the labels follow the light's
                // current state.
                if(targetDevice.getUUIDA()==UUIDA.ATARZeA5){
                    long targetFeedId = targetDevice.deviceInfo.feedId();
                    PropertyValue workModeValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(targetFeedId, "workMode");
                    workMode = workModeValue != null ? Integer.parseInt(workModeValue.value) : 0;
                    sceneNames = loadSceneNames(targetFeedId);
                    for (SwitchesLinkageMode.Action action : linkageMode.actions) {
                        StringBuilder sb = new StringBuilder();
                        for (SwitchesLinkageMode.Stream stream : action.streams) {
                            // A power1 value of 1 gives the on text; any other value gives the off
                            // text.
                            if(TextUtils.equals(stream.streamId, "power1")){
                                if(TextUtils.equals(stream.value,"1"))
                                    sb.append("开");
                                else
                                    sb.append("关");
                            }else
                                if(TextUtils.equals(stream.streamId, "scene_mode")) {
                                // parseInt throws on a non-numeric value here and in the level and
                                // scene branches below.
                                int value = Integer.parseInt(stream.value);
                                if (value != 0) {
                                    sb.append(" 主题");
                                }
                            }else if(TextUtils.equals(stream.streamId, "level1")){
                                int value = Integer.parseInt(stream.value);
                                int v = 0;
                                // Raw values up to 13 read as 0%. Above that, the 87 steps from 14
                                // to 100 are scaled to a percent: 56 gives 43*100/87 = 49.4,
                                // rounded to 49, and 100 gives 100.
                                if (value <= 13) {
                                    v = 0;
                                } else {
                                    v = value - 13;
                                    v = Math.round(v * 100.0f / 87);
                                }
                                // In workMode 0, level1 is shown as a colour: up to 50 it gets the
                                // yellow-light label and above 50 the white-light label. So 56
                                // (49%) is yellow and 57 (51%) is white.
                                if(workMode == 0) {
                                    if (v <= 50){
                                        sb.append(" 黄光");
                                    }
                                    else{
                                        sb.append(" 白光");
                                    }
                                } else {
                                    sb.append(" 亮度");
                                    sb.append(v);
                                    sb.append("%");
                                }
                            }
                            else if(TextUtils.equals(stream.streamId, "level2")){
                                int value = Integer.parseInt(stream.value);
                                int v = 0;
                                if (value <= 13) {
                                    v = 0;
                                } else {
                                    v = value - 13;
                                    v = Math.round(v * 100.0f / 87);
                                }
                                // level2 uses the same scaling but is shown only in workModes 0
                                // and 1; in other modes it adds nothing.
                                if(workMode == 0 || workMode == 1) {
                                    sb.append(" 亮度");
                                    sb.append(v);
                                    sb.append("%");
                                }
                            }
                            else if(TextUtils.equals(stream.streamId, "scene")){
                                int value = Integer.parseInt(stream.value);
                                // A scene value n picks sceneNames.get(n-1). A value of 0 or
                                // beyond the list size adds nothing.
                                if (value > 0 && value <= sceneNames.size()) {
                                    sb.append(" ");
                                    sb.append(sceneNames.get(value - 1));
                                }
                            }
                        }

                        // Each action yields one row even when no stream matched, which gives an
                        // empty label.
                        items.add(new ActionItem(action.actionId, sb.toString()));
                    }

                }else{
                    for (SwitchesLinkageMode.Action action : linkageMode.actions) {
                        // For other devices only the first stream's value is read: 1 is open, 2 is
                        // close and 3 is pause. Any other value adds no row for that action.
                        SwitchesLinkageMode.Stream stream = action.streams.get(0);
                        if (TextUtils.equals(stream.value, "1"))
                            items.add(new ActionItem(action.actionId, targetDevice.deviceName() + "打开"));
                        else if (TextUtils.equals(stream.value, "2"))
                            items.add(new ActionItem(action.actionId, targetDevice.deviceName() + "关闭"));
                        else if (TextUtils.equals(stream.value, "3"))
                            items.add(new ActionItem(action.actionId, targetDevice.deviceName() + "暂停"));
                    }

            }

            }

        }else{      // 场景
            if(!TextUtils.isEmpty(linkageMode.targetId)) {
                List<SceneListResponse.Scene> scenes = AppApplication.getInstance().getDeviceCache().getScenesFiltered(false);
                if (scenes != null && !scenes.isEmpty()) {
                    for (SceneListResponse.Scene scene : scenes) {
                        // Scene ids are matched on their first 8 characters, the same form the
                        // scene picker stores as targetId. Every matching scene adds a row with
                        // actionId 1.
                        String address = scene.id.length() > 8 ?
                                scene.id.substring(0, 8) : scene.id;
                        if (TextUtils.equals(address, linkageMode.targetId)) {
                            // 找到了场景
                            items.add(new ActionItem(1, scene.name));
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 发送数据
     * @param json
     */
    private void sendControl(String json) {
        String tokenKey = AppApplication.getInstance().getToken();
        // Without a token nothing is sent, saving stays false and no message is shown.
        if(TextUtils.isEmpty(tokenKey)) {
            return;
        }
        // saving is set before the request so that repeated taps are ignored until a callback
        // clears it.
        saving = true;
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // One command writes the whole serialized mode to streamKey.
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(streamKey, json);
        commands.add(command);
        // The request runs on the io scheduler, and both callbacks are delivered on the main
        // thread, where they touch the UI.
        DeviceControlRequest request = new DeviceControlRequest(feedId, commands);
        // 保存
        AppApplication.getInstance().getUserApi().getRxGsonCachedApiService()
                .deviceControl(tokenKey, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> onSaveResponse(json, dataResponse), throwable -> onSaveError
                        (throwable));
    }

    @Override
    public void onSupportVisible() {
        Log.d("SwitchesLinkageEditFragment", "onSupportVisible");
        super.onSupportVisible();
        // Rows are rebuilt on every return to this screen, which picks up changes the child
        // fragments made to linkageMode.
        refreshItems();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String keystr = null;
        // Maps power1_type to power6_type onto a key label. Any other key leaves keystr null, and
        // string concatenation then puts the text null in the title.
        if(TextUtils.equals(streamKey, "power1_type")) {
            keystr = "键1";
        }else if(TextUtils.equals(streamKey, "power2_type")){
        keystr = "键2";
        }else if(TextUtils.equals(streamKey, "power3_type")){
        keystr = "键3";
        }else if(TextUtils.equals(streamKey, "power4_type")){
        keystr = "键4";
        }else if(TextUtils.equals(streamKey, "power5_type")){
        keystr = "键5";
        }else if(TextUtils.equals(streamKey, "power6_type")){
        keystr = "键6";
        }
        topBar = (QMUITopBarLayout) view.findViewById(R.id.topbar);
        if(buttonType == 1) {
            topBar.setTitle("已关联设备（" + keystr + "）");
        } else {
            topBar.setTitle("已关联场景（" + keystr + "）");
        }
        topBar.addLeftImageButton(R.drawable.ic_return, R.id.leftBtn).setOnClickListener(v -> {
            // 返回上个页面
            _mActivity.onBackPressed();
        });
        topBar.addRightImageButton(R.drawable.ic_topbar_add, R.id.rightBtn).setOnClickListener(v -> {
            if(buttonType == 1) {
                // At most five actions are allowed; once five are present, the add button refuses.
                if(!linkageMode.actions.isEmpty() && linkageMode.actions.size() > 4) {
                    ToastUtils.showError(_mActivity, "最多关联五个动作");
                    return;
                }
                // With a target and actions already chosen, a new action with id 0 is added for
                // the same device. Otherwise the device picker opens first.
                if(!TextUtils.isEmpty(linkageMode.targetId) && !linkageMode.actions.isEmpty()) {
                    start(SwitchesLinkageEditDeviceDetailFragment.newInstance(feedId,sceneName,
                            linkageMode, 0));
                }else {
                    start(SwitchesLinkageEditDeviceFragment.newInstance(feedId,sceneName,linkageMode, 0));
                }
            } else {
                // Only one scene may be linked. The picker is opened with 0, which is its add
                // mode.
                if(!TextUtils.isEmpty(linkageMode.targetId)) {
                    ToastUtils.showError(_mActivity, "只能关联一个场景");
                    return;
                }
                start(SwitchesLinkageEditSceneFragment.newInstance(feedId,sceneName, linkageMode, 0));
            }
        });

        adapter = new ActionAdapter(items);
        adapter.setOnItemClickListener((adapter, view1, position) -> onActionClick(adapter,view1,
                position));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(),
                1, false));

        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.saveTv).setOnClickListener(v-> {
            // Blocks a second save while a request is in flight.
            if (saving) {      // 正在保存中

                return;
            }
            showSaveDialog();
        });

        // linkageMode is built last, after the adapter and list exist. refreshItems dereferences
        // it, so it has to be set before the fragment is shown.
        loadLinkageMode();
    }

    /**
     * 判断给定名称是否有效
     * 不能包含特殊字符
     * @param name 待校验的名称
     * @return 是否有效
     */
    private boolean isValidName(String name) {
        // 定义中文、字母和数字的正则表达式
        String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$"; // 中文、字母和数字
        // 判断给定名称是否匹配正则表达式
        return name.matches(regex);
    }


}
