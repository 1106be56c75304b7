/*
 * Drives an infrared remote template screen: it sends keys, learns new codes and, when editing a
 * scene, records a delay per key. onCreate reads the launch intent and builds keyMap, the per-key
 * store of learned codes and delays. onActivityCreated lets the subclass build its content, then
 * creates the learn dialog and, in scene mode, the delay dialog. A tap goes through getKeyIndex,
 * mapKeyIndex and sendKey, and a long press opens the learn dialog for that key. A captured code
 * reaches keyMap through the RxBus onEvent handler; saving posts it to the server and hands the
 * key name to the subclass through onSendKeyCmd.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.BadgeDrawer;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.ShowIrLearnDialog;

import java.util.List;
import java.util.Map;

import app.meldador.MeldaDorPresenter;
import app.meldador.MeldaDorView;
import json.JsonUtils;
import app.ir.NetworkAwareClickListener;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import app.ui.seekdialog.SeekBarInputDialog;

/**
 * Subclasses supply the content (initContentView), the view-to-key mapping (mapKeyIndex) and key
 * relabelling (onSendKeyCmd); this class owns keyMap and both dialogs.
 */
public abstract class BaseTemplateFragment extends BaseFragment implements MeldaDorView {

    /**
     * Set only by bindPresenter; sends, key lookups and key-data saves all go through it, so it
     * must be bound before onActivityCreated runs.
     */
    protected MeldaDorPresenter vrPresenter;
    protected IrcDevPresenter meldaDorInfo;
    protected boolean isVrMode;
    protected boolean isAddScene;
    public String sceneId;
    public String sceneTaskId;
    /** 模板下标 */
    int templateIndex;
    /**
     * Keyed by the index that mapKeyIndex returns. It holds codes captured by onEvent, presenter
     * codes copied in on save or delay edit, and scene delays. onDestroy clears it and sets it to
     * null.
     */
    public ArrayMap<Integer, IrKeyData> keyMap;//已学习的key
    /**
     * Its resultCode carries the key being learned, tested or saved; a negative value makes
     * onEvent and the save action ignore it.
     */
    public ShowIrLearnDialog learnDialog;
    protected BadgeDrawer learnHelper;
    protected NetworkAwareClickListener keyClickView;
    // 场景选择设置-设备选择-自学习 回传的控件状态
    SceneEditCell.DeviceAction deviceAction;
    /**
     * Filled by initActionCounts from the scene action; maps 1-based key positions to the delay
     * recorded for that key.
     */
    Map<Integer, Integer> countMap;
    private UUIDA uuid;
    private String uuidString;

    @Override
    public void bindPresenter(MeldaDorPresenter presenter) {
        vrPresenter = presenter;
        meldaDorInfo = presenter.model;
    }

    private void handleControlResponse(DeviceControlResponse irCodeResponse) {
        // Only failures are reported here; on success the learned code arrives later through
        // onEvent.
        if (irCodeResponse.isSuccess()) {
            // 已发送学习协议
        } else {
            showShortToast(irCodeResponse.code + ":" + irCodeResponse.msg);
        }
    }

    /**
     * 学习弹窗操作回调
     *
     * @param keyIndex 操作类型：0 开始学习，1 测试指令，2 保存指令
     */
    private void onLearnDialogAction(Integer keyIndex, Dialog dialog) {

        if (keyIndex == 0) {
            // 学习遥控按键
            learnDialog.showTimer(getFragmentManager());
            // The timer stays up until onEvent receives a code; only a request error closes it
            // here.
            meldaDorInfo.startLearning(irCodeResponse -> {
                handleControlResponse(irCodeResponse);
            }, throwable -> {
                throwable.printStackTrace();
                learnDialog.dismissTimer();
                showShortToast(R.string.device_ir_learn_error);
            });

        } else if (keyIndex == 1) {
            // Tests only codes held in keyMap, so a key whose code exists only on the presenter
            // reports that there is nothing to test.
            if (keyMap.containsKey(learnDialog.resultCode)) {
                IrKeyData keyInfo = keyMap.get(learnDialog.resultCode);
                vrPresenter.sendIrCommand(keyInfo.code);
            } else {
                showShortToast(R.string.ir_learn_test_none);
            }

        } else if (keyIndex == 2) {
            //发送当前设置到服务器
            if (!learnDialog.validateInput()) {
                return;
            }
            // From here on keyIndex holds the key being saved, not the dialog action.
            keyIndex = learnDialog.resultCode;
            // 已命名的NetK,避免 自学习无按键数据绑定不上用户指定的键
            if (vrPresenter.hasKey(keyIndex) && !keyMap.containsKey(keyIndex)) {
                IrcDeviceKeyInfo irKeyInfo = vrPresenter.getKeyInfo(keyIndex);
                if (irKeyInfo != null && irKeyInfo.cmddata != null) {
                    IrKeyData keyData = new IrKeyData(-1, keyIndex, keyIndex);
                    keyData.code = irKeyInfo.cmddata;
                    keyMap.put(keyIndex, keyData);
                }
            }

            if (keyIndex < 0 || !keyMap.containsKey(keyIndex)) {
                showShortToast(R.string.ir_learn_none);
                return;
            }
            String cmdData = keyMap.get(keyIndex).code;
            if (TextUtils.isEmpty(cmdData)) {
                showShortToast(R.string.ir_learn_none);
                return;
            }

            //记录自学习指令
            AddVirDevKeyDataRequest dataRequest = new AddVirDevKeyDataRequest();
            dataRequest.token = AppApplication.getInstance().getToken();
            dataRequest.cmddata = cmdData;
            dataRequest.keyname = learnDialog.getInputText();
            dataRequest.vrdeviceid = vrPresenter.virtualDeviceId;
            // Once the server call completes, the callback passes back the key index and name,
            // which update the presenter's key info and the subclass label.
            vrPresenter.sendKeyData(dataRequest, keyIndex, (integer, s1) -> saveLearnedCmd(cmdData, integer, s1));
        }
    }

    /** 学习结果保存后刷新按键并关闭学习弹窗 */
    void onLearnResult(int keyIndex, String keyName) {
        onSendKeyCmd(keyIndex, keyName);
        if (learnDialog != null) {
            learnDialog.dismiss();
        }
    }

    /**
     * 将接口格式的遥控码缓存到 已学习到的key的键码集
     */
    private void saveLearnedCmd(String cmdData, Integer keyIndex, String keyName) {
        // Keeps the presenter's copy in step, because sendKey in normal mode tries the presenter's
        // code before keyMap.
        IrcDeviceKeyInfo irKeyInfo = vrPresenter.getKeyInfo(keyIndex);
        Log.e("irKeyInfo", "irKeyInfo = " + irKeyInfo);
        if (irKeyInfo != null) {
            irKeyInfo.cmddata = cmdData;
        }
        onLearnResult(keyIndex, keyName);
    }

    /** 学习延时修改 */
    private void onLearnDelayChanged(Integer keyIndex, Long delay) {
        // Called by the delay dialog. It creates the entry if missing, filling its code from the
        // presenter when the key exists there, then stores the delay and posts IrDataSaveEvent.
        if (keyMap.containsKey(keyIndex)) {
            IrKeyData irKeyData = keyMap.get(keyIndex);
            if (TextUtils.isEmpty(irKeyData.code)) {
                IrcDeviceKeyInfo ircKeyInfo = vrPresenter.getKeyInfo(keyIndex);
                if (ircKeyInfo != null) {
                    irKeyData.code = ircKeyInfo.cmddata;
                }
            }
            irKeyData.delay = delay.intValue();
        } else {
            IrKeyData irKeyData = new IrKeyData(delay.intValue(), keyIndex, keyIndex);
            if (vrPresenter.hasKey(keyIndex)) {
                IrcDeviceKeyInfo ircKeyInfo = vrPresenter.getKeyInfo(keyIndex);
                if (ircKeyInfo != null) {
                    irKeyData.code = ircKeyInfo.cmddata;
                }
            }
            keyMap.put(keyIndex, irKeyData);
        }
        RxBusUtils.post2(new IrDataSaveEvent());
    }

    /**
     * 根据模板view的id获取 注册协议的键值
     */
    public int getKeyIndex(View key) {
        // Default maps a view to its id; Template1 overrides this with the adapter position.
        return key.getId();
    }

    public final void onKeyViewClick(View v) {
        int keyIndex = getKeyIndex(v);
        keyIndex = mapKeyIndex(keyIndex);
        sendKey(keyIndex);
    }

    /**
     * 获取模板view对应的键码
     *
     * @param index view index
     * @return 注册的键
     */
    public abstract int mapKeyIndex(int index);

    /** 遥控按键发送 */
    public final void sendKey(int keyIndex) {
        // Keys unknown to the presenter are refused. In scene mode the key is not sent but opens
        // the delay dialog. Otherwise the presenter's code is sent first, then the code in keyMap,
        // and only if both are empty does the presenter send by index.
        if (vrPresenter.hasKey(keyIndex)) {
            if (isAddScene) {
                if (isKeySendable(keyIndex)) {
                    sendKeyWithDelay(keyIndex);
                } else {
                    showShortToast(R.string.ir_scene_key_once);
                }
            } else {//网络发默认指令
                String cmdData = null;
                IrcDeviceKeyInfo irKeyInfo = vrPresenter.getKeyInfo(keyIndex);
                if (irKeyInfo != null) {
                    cmdData = irKeyInfo.cmddata;
                }
                if (TextUtils.isEmpty(cmdData) && keyMap != null && keyMap.containsKey(keyIndex)) {
                    cmdData = keyMap.get(keyIndex).code;
                }
                if (!TextUtils.isEmpty(cmdData)) {
                    vrPresenter.sendIrCommand(cmdData);
                } else {
                    vrPresenter.sendKey(keyIndex);
                }

            }
        } else {
            showShortToast(AppContext.getString2(R.string.ir_key_not_learned));
        }
    }

    protected boolean isKeySendable(int keyIndex) {
        // A key with an entry needs a non-negative delay; a key without one passes only while
        // keyMap is empty. Example: with keyMap {2: delay 0}, key 2 passes and key 4 gets the
        // once-only toast.
        if (this.keyMap.containsKey(keyIndex)) {
            IrKeyData irKeyData = this.keyMap.get(keyIndex);
            return irKeyData.delay >= 0;
        } else {
            return keyMap.size() == 0;
        }
    }

    /** 延时后发送 */
    protected final void sendKeyWithDelay(int keyIndex) {
        // Delay defaults to 0 when the key has no entry. In the shown code this is reached only
        // from scene mode, where learnProgressDialog is created.
        int delay = 0;
        if (keyMap.containsKey(keyIndex)) {
            IrKeyData ircKeyData = keyMap.get(keyIndex);
            if (ircKeyData != null) {
                delay = ircKeyData.delay;
            }
        }
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            learnProgressDialog.showDialog(keyIndex, delay, deviceAction.deviceName);
        } else {
            learnProgressDialog.showDefault(keyIndex, delay);
        }
    }

    public final boolean onKeyViewLongClick(View v) {
        int keyIndex = getKeyIndex(v);
        keyIndex = mapKeyIndex(keyIndex);
        // The key is chosen before the name, so the dialog saves under this key. The default name
        // comes from the view text, or from the uuid tag for views that are not TextViews;
        // returning true consumes the long press.
        learnDialog.resultCode = keyIndex;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            learnDialog.defaultKeyName = tv.getText().toString();

        } else {
            Object uuid = v.getTag(R.id.uuid);
            if (uuid instanceof String) {
                learnDialog.defaultKeyName = (String) uuid;
            }
        }
        //点击在弹层自学习
        learnDialog.show();


        return true;

    }

    public final boolean showLearnDialogFor(int keyIndex) {
        // Unlike the long-press path, this leaves defaultKeyName as it was from the last use.
        learnDialog.resultCode = keyIndex;
        learnDialog.show();
        return true;
    }

    private void initActionCounts() {
        if (deviceAction == null) return;

        if (TextUtils.isEmpty(deviceAction.vrDeviceBtn)) return;
        // vrDeviceBtn is a JSON list of key indices, and action holds the matching actions in the
        // same order.
        List<Integer> keyList = JsonUtils.listFromJson(Integer.class, deviceAction.vrDeviceBtn);
        List<SceneEditCell.Action> actionList = JsonUtils.listFromJson(SceneEditCell.Action.class, deviceAction.action);
        if (keyList == null || keyList.isEmpty()) return;

        countMap = new ArrayMap<>();

        for (int i = 0, size = keyList.size(); i < size; i++) {
            Integer index = keyList.get(i);
            // A missing or shorter action list gives delay 0, and a repeated key keeps the last
            // value. Example: vrDeviceBtn [3,5] with one action of delay 2 gives {3:2, 5:0}.
            int delay = actionList != null && i < actionList.size() ? actionList.get(i).delay : 0;
            countMap.put(index, delay);
        }
    }

    protected abstract void onSendKeyCmd(int restCode, String testCmdData);

    protected abstract void initContentView(@Nullable Bundle savedInstanceState);

    /////////////////////////////////////////////////////////////////////////
    // fragment life cycle
    /////////////////////////////////////////////////////////////////////////
    public SeekBarInputDialog learnProgressDialog;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContentView(savedInstanceState);//初始化内容

        learnDialog = new ShowIrLearnDialog().build(getActivity(), R.string.ir_learn_title, R.string.ir_learn_message);
        // Input is required for template index 0 or 1; the index keeps its field value when the
        // intent has no extra.
        learnDialog.setInputRequired(templateIndex <= 1);
        learnDialog.setCallback((keyCode, dialog) -> onLearnDialogAction(keyCode, dialog));

        // The presenter reports key names through the same hook that onLearnResult uses, so the
        // subclass relabels keys in both cases.
        vrPresenter.setKeyNameCallback((key, name) -> onSendKeyCmd(key, name));
        // isVrMode is the flag that showProgress stores, so the key list loads only if that call
        // came before this point.
        if (isVrMode) {
            //加载NetK需bindPresenter()先完成
            vrPresenter.loadKeyList(AppApplication.getInstance().getToken());
        }

        if (isAddScene) {
            // The delay dialog exists only in scene mode, which is the path sendKeyWithDelay is
            // called from.
            learnProgressDialog = new SeekBarInputDialog((BaseActivity) getActivity())
                    .buildInputDialog(getString(R.string.ir_learn_delay_title));
            learnProgressDialog.setCallback((i, delay) -> onLearnDelayChanged(i, delay));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        // Missing extras fall back to the current field values.
        isAddScene = intent.getBooleanExtra("isaddscene", isAddScene);
        sceneId = intent.getStringExtra("scene_id");
        sceneTaskId = intent.getStringExtra("scenetask_id");
        uuidString = intent.getStringExtra("uuid");
        // The parsed uuid later decides the code format in onEvent.
        uuid = UUIDA.getUuidA(uuidString);
        templateIndex = intent.getIntExtra("TEMPLATE_INDEX", templateIndex);
        deviceAction = intent.getParcelableExtra("deviceAction");
        // Must follow the deviceAction read; it fills countMap before onViewCreated reads it.
        initActionCounts();
        //存储经过自学习后的按键
        keyMap = new ArrayMap<>();

        learnHelper = new BadgeDrawer();
        // Each report from the helper replaces the keyMap entry for that key.
        learnHelper.setClickListener((restCode, next, keyName) -> {
            storeLearnedKey(restCode, next, keyName);
        });

        // Runs the listener's own onClick first, then hands the view to the send path.
        keyClickView = new NetworkAwareClickListener(getActivity()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onKeyViewClick(v);
            }
        };
        // Paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);
    }

    @Subscribe
    public void onEvent(IrLearnWebMessage message) {
        // Accepts a message only while the dialog is open for a key, and only if the message is
        // valid for IrcDevListContract.sortSeed or for the bound presenter's device id. Data
        // shorter than 12 characters is ignored.
        if (message == null) return;
        if (!learnDialog.isShowing()) return;
        if (learnDialog.resultCode < 0) return;

        if (!message.isValid(IrcDevListContract.sortSeed) && (vrPresenter == null || !message.isValid(vrPresenter.deviceId)))
            return;

        if (!TextUtils.isEmpty(message.learndata1) && message.learndata1.length() >= 12) {
            if (keyMap == null) {
                keyMap = new ArrayMap<>();
            }
            IrKeyData irKeyData = new IrKeyData(-1, learnDialog.resultCode, learnDialog.resultCode);

            // For these two device kinds the code is Integer.toHexString(38000), which is "9470",
            // plus a comma and the learned data.
            if (uuid == UUIDA.ATARW2A2 || uuid == UUIDA.ATARW2A3 /*万能遥控器*/) {
                //拼装 38000
                irKeyData.code = Integer.toHexString(38000) + "," + message.learndata1;
            } else {
                irKeyData.code = message.learndata1;
            }
            // Overwrites any earlier capture for the same key; the code reaches the server only
            // through the dialog's save action.
            keyMap.put(learnDialog.resultCode, irKeyData);
            //学习成功 弹窗提示
            learnDialog.dismissTimer();
            showShortToast(R.string.ir_learn_success);

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // countMap keys are 1-based, hence key - 1 in showCountText.
        if (countMap != null && !countMap.isEmpty()) {
            for (Integer key : countMap.keySet()) {
                Integer count = countMap.get(key);
                showCountText(view, key, count);
            }
        }
    }

    private void showCountText(View container, int key, int count) {
        TextView countView = createCountView(container, key - 1);
        if (countView != null) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }

    protected TextView createCountView(View container, int keyIndex) {
        // Returns null here, so counts appear only in subclasses that override this.
        return null;
    }

    /**
     * 存储学习到的按键及其延时
     *
     * @param index view下标
     */
    private void storeLearnedKey(Integer index, Integer next, String cmdData) {
        // Replaces any existing entry for index with a new one built from index and next.
        IrKeyData irKeyData = new IrKeyData(next, index, index);
        keyMap.put(index, irKeyData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this keyMap is null, so code that reads it without a check must not run later.
        RxBusUtils.unregister2(this);
        if (learnDialog != null) {
            learnDialog.dismiss();
        }
        if (keyMap != null) {
            keyMap.clear();
            keyMap = null;
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The stored flag is the one onActivityCreated checks before loading the key list.
        isVrMode = show;
    }

    @Override
    public BaseTemplateFragment getTemplateFragment() {
        return this;
    }
}
