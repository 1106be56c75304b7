/*
 * Base fragment for infrared-learning key screens. onCreate reads the scene-editing extras from
 * the host activity's intent and sets up the learned-key map and the click listener.
 * onActivityCreated then runs the subclass's initViews and, only if a WebSocket connection exists,
 * subscribes to learn messages and builds the learning dialog, the presenter callback and, for
 * scenes, the delay dialog. The map learnedKeys, keyed by key index, and learnDialog.resultCode,
 * the key currently being learned, are the state that the key-click, dialog-action and scene
 * methods share. setPresenter must come before onActivityCreated, which calls into the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.api.ws.presenter.WebSocketPresenter;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.EmptyEvent2;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.WebSocketManager;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevCache;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationClickListener;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCommandEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrButtonBadger;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.ShowIrLearnDialog;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.IrDelayDialog;

import java.util.List;

import rx.Observable;

/**
 * IR学习模板基类
 */
public abstract class IrStudyTemplate extends AppFragment implements IrStudyTemplateView {

    /**
     * Supplies key names, stored key info, command sending and uploads; onActivityCreated and
     * onKeySelected dereference it without a null check.
     */
    protected VirtualDeviceKeyPresenter presenter;

    @Override
    public IrStudyTemplate getTemplate() {
        return this;
    }

    @Override
    public void setPresenter(VirtualDeviceKeyPresenter presenter) {
        // meldaDorApi takes presenter.deviceApi as it is now, so the presenter must already be
        // injected; a later change to presenter.deviceApi is not seen here.
        this.presenter = presenter;
        this.meldaDorApi = presenter.deviceApi;
    }

    public String sceneId; //如果不为null,则说明这是场景添加的过程
    protected boolean isAddingScene; //一个标志,用于点击以后判断是否需要添加到场景中

    //红外学习信息
    public ShowIrLearnDialog learnDialog;

    /**
     * Copied from presenter.deviceApi in setPresenter; dialog action 0 uses it to start learning
     * on the device.
     */
    protected IrcDevPresenter meldaDorApi;
    /**
     * When this is null, onActivityCreated skips all setup, so learnDialog stays null and both
     * startLearn methods return false.
     */
    protected WebSocketPresenter wsClient;

    /**
     * Its key callback writes entries into learnedKeys through putLearnedKey; it subscribes to the
     * scene task only when an existing task is being edited.
     */
    protected IrButtonBadger learnResultStore;

    /**
     * 添加场景时设置延时的对话框
     */
    public IrDelayDialog sceneActionBuilder;
    public String sceneTaskId; //正在编辑的场景任务ID

    /**
     * Entries come from onLearnResult, putLearnedKey, saveLearnedKey and dialog action 2;
     * onDestroy sets the map to null.
     */
    public ArrayMap<Integer, IrCommandEntity> learnedKeys; //记录已经学习的键ID与数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wsClient = WebSocketManager.getInstance().getConnection();

        Intent args = getActivity().getIntent();
        // Passing the field as the default keeps false when the extra is missing.
        isAddingScene = args.getBooleanExtra("isaddscene", isAddingScene);
        sceneId = args.getStringExtra("scene_id");
        sceneTaskId = args.getStringExtra("scenetask_id");
        // A missing extra leaves 0, which later makes key-name input required (templateIndex <=
        // 1).
        templateIndex = args.getIntExtra("TEMPLATE_INDEX", templateIndex);

        // Created before the badger callback is registered, so putLearnedKey always has a map to
        // write to.
        learnedKeys = new ArrayMap<>();
        learnResultStore = new IrButtonBadger();
        learnResultStore.setKeyCallback((keyIndex, delay, data) ->
                putLearnedKey((Integer) keyIndex, (Integer) delay, (String) data));

        // The base onClick runs first, then the click is routed through onKeyClick to
        // onKeySelected.
        keyClickListener = new VibrationClickListener(getActivity()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                IrStudyTemplate.this.onKeyClick(v);
            }
        };
    }

    protected VibrationClickListener keyClickListener;

    int templateIndex;

    /**
     * 获取控件ID，默认使用控件原生ID
     */
    public int getViewId(View view) {
        // Subclasses can override this to map a view to a different id before newInstance turns it
        // into a key index.
        return view.getId();
    }

    /**
     * 将控件ID转换为按键索引
     */
    public abstract int newInstance(int index);

    /**
     * 子类需要实现初始化
     */
    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews(savedInstanceState);

        if (wsClient != null) {
            //获取WebSocket API
            Observable.just(true).subscribe(wsClient.connectionRequestObserver());
            //监听红外命令返回的结果
            wsClient.irLearnMessages()
                    .filter(o -> isValidLearn((IrLearnWebMessage) o))
                    .compose(this.bindUntilDestroy())
                    .subscribe(obj -> onLearnResult((IrLearnWebMessage) obj),
                            throwable -> ((Throwable) throwable).printStackTrace());

            learnDialog = new ShowIrLearnDialog().build(getActivity(), R.string.device_ir_learn_title,
                    R.string.ir_learn_info);
            learnDialog.setInputRequired(templateIndex <= 1);
            learnDialog.setCallback((which, extra) ->
                    onDialogAction((Integer) which, (Dialog) extra));

            // Presenter key results are routed to the subclass's saveToScene.
            presenter.setKeyCallback((index, extra) -> saveToScene((int) index, (String) extra));

            //向服务器请求同步数据
            if (shouldRefresh) {
                presenter.fetchKeyData(getAppApplication().getToken());
            }

            //如果是添加到场景，则创建设置延时时间的对话框
            if (isAddingScene) {
                // The cast requires the host activity to be a BaseActivity.
                sceneActionBuilder = new IrDelayDialog((BaseActivity) getActivity())
                        .create(getString(R.string.device_ir_save_infrared_data));

                sceneActionBuilder.setConfirmListener((index, extra) -> {
                    saveLearnedKey((Integer) index, (Long) extra);
                });

                // The badger subscribes only when an existing task is being edited, not for a new
                // one.
                if (!TextUtils.isEmpty(sceneTaskId)) {
                    learnResultStore.subscribeScene(sceneId, sceneTaskId);
                }
            }


        }

    }

    protected abstract void saveToScene(int index, String extra);

    /**
     * 根据视图开启对应的红外学习.
     *
     * @return true: 已开启学习; false:点击无效.
     */
    public final boolean startLearnFromView(View view) {
        if (wsClient == null) return false;

        // Example: a view whose id newInstance maps to 3 makes key 3 the learning target.
        int index = newInstance(getViewId(view));

        Observable.just(true).subscribe(wsClient.connectionRequestObserver());
        // resultCode holds the key index being learned; isValidLearn, onLearnResult and
        // onDialogAction all read it.
        learnDialog.resultCode = index;

        // If the view is neither a TextView nor tagged with a String, defaultKeyName keeps
        // whatever the previous call set.
        if (view instanceof TextView) {
            learnDialog.defaultKeyName = ((TextView) view).getText().toString();
        } else {
            final Object tag = view.getTag(R.id.irKeyName);
            if (tag instanceof String) learnDialog.defaultKeyName = (String) tag;
        }

        learnDialog.show();
        return true;
    }

    /**
     * 为指定索引位置开启红外学习.
     *
     * @return true:已开启学习
     */
    public final boolean startLearn(int keyIndex) {
        if (wsClient == null) return false;

        Observable.just(true).subscribe(wsClient.connectionRequestObserver());
        // Unlike startLearnFromView, no default key name is set here, so the previous one stays.
        learnDialog.resultCode = keyIndex;
        learnDialog.show();
        return true;
    }

    protected boolean shouldRefresh;

    @Override
    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    Boolean isValidLearn(IrLearnWebMessage message) {
        // A message is accepted when it matches either IrcDevCache.sortStamp or, when a presenter
        // is set, the presenter's deviceId.
        return message != null && learnDialog.isShowing() &&
                learnDialog.resultCode >= 0 && (message.isValid(IrcDevCache.sortStamp) ||
                (presenter != null && message.isValid(presenter.deviceId)));
    }

    /**
     * 按键数据提交服务器后的回调
     */
    void onKeyNamed(int keyIndex, String keyName) {
        // Reached from the addKeyData callback in dialog action 2; only at this point is the
        // dialog dismissed.
        saveToScene(keyIndex, keyName);

        if (learnDialog != null) learnDialog.dismiss();
    }

    void showControlError(DeviceControlResponse controlResponse) {
        // Failures are shown as code and message, e.g. code 500 with msg "fail" gives "500:fail".
        if (!controlResponse.isSuccess())
            showShortToast(controlResponse.code + ":" + controlResponse.msg);
    }

    void onLearnResult(IrLearnWebMessage message) {
        // The map is recreated because onDestroy may already have set it to null.
        if (learnedKeys == null) learnedKeys = new ArrayMap<>();

        // Delay -1 marks a freshly learned entry; canAddSceneKey refuses entries whose delay is
        // below zero.
        IrCommandEntity command = new IrCommandEntity(-1, learnDialog.resultCode,
                learnDialog.resultCode);
        command.data = message.learndata1;

        learnedKeys.put(learnDialog.resultCode, command);

        // Only the countdown stops, so the dialog stays open for testing (action 1) or saving
        // (action 2).
        learnDialog.dismissTimer();

        showShortToastRes(R.string.device_ir_learn_success);
    }

    public final void onKeyClick(View view) {
        int keyIndex = newInstance(getViewId(view));
        onKeySelected(keyIndex);
    }


    /**
     * 点击学习后的按键，处理逻辑
     *
     * @param keyIndex 按键索引，如果已经学习，但是没有上传至服务器，就使用这个索引存放和取出数据。
     */
    public final void onKeySelected(int keyIndex) {
        // A key without a saved name only gets a toast asking the user to learn it.
        if (presenter.hasKeyName(keyIndex)) {
            if (isAddingScene) {
                //只有在没有添加任何任务或添加了一个延时任务或添加的任务索引一样才可以继续添加
                if (canAddSceneKey(keyIndex)) {
                    addKeyToScene(keyIndex);
                } else {
                    showShortToastRes(R.string.msg_one_scene_onlycanadd_one_task);
                }
            } else {
                // Server cmddata takes priority; locally learned data is used only when the server
                // has no info for the key.
                String data = null;
                IrcDeviceKeyInfo netData = presenter.getKeyInfo(keyIndex);
                if (netData != null) data = netData.cmddata;
                else if (learnedKeys != null && learnedKeys.containsKey(keyIndex))
                    data = learnedKeys.get(keyIndex).data;
                // If the server info exists but its cmddata is empty, learned data is not
                // consulted and the key index is sent instead.
                if (!TextUtils.isEmpty(data))
                    presenter.sendCommand(data);
                else presenter.sendKey(keyIndex);
            }

        } else {
            showShortToast(BaseContext.getString(R.string.device_ir_show_learn_toast));
        }

    }

    /**
     * @return 返回是否可以进行添加场景按钮
     * @param keyIndex
     */
    protected boolean canAddSceneKey(int keyIndex) {
        // For a new scene task: a key already in the map is allowed when its delay is at least 0;
        // any other key only when the map is empty.
        SceneTask sceneTask = SceneCache.getSceneTask(sceneId, sceneTaskId);
        if (sceneTask == null) {//说明是添加场景
            //已经学习过按键，就不用区分哪个按键
            if (learnedKeys.containsKey(keyIndex)) {
                long delay = learnedKeys.get(keyIndex).delay;
                return delay >= 0;
            } else {
                //如果没有已经添加的任务，那就可以继续添加，如果有就不能继续添加
                return learnedKeys.size() == 0;
            }
        } else {
            // vrdevicebtn holds 1-based indices, so a list of [3] allows only keyIndex 2.
            List<Integer> keys = JsonUtils.listFromJson(Integer.class, sceneTask.vrdevicebtn);
            return keys != null && keys.contains(keyIndex + 1);
        }
    }

    protected final void addKeyToScene(int keyIndex) {
        // Defaults to 0 when the key has no entry; the long delay is narrowed to int for the
        // dialog.
        long delay = 0;

        if (learnedKeys.containsKey(keyIndex)) {
            IrCommandEntity iccy = learnedKeys.get(keyIndex);
            if (iccy != null) delay = iccy.delay;
        }

        SceneTask sceneTask = SceneCache.getSceneTask(sceneId, sceneTaskId);
        if (sceneTask != null && !TextUtils.isEmpty(sceneTask.devicename))
            sceneActionBuilder.showWithDelayAndText(keyIndex, (int) delay, sceneTask.devicename);
        else
            sceneActionBuilder.showWithDelay(keyIndex, (int) delay);
    }

    void putLearnedKey(Integer keyIndex, Integer delaySeconds, String learnData) {
        // Stores the index and delay only; the learn data argument is not put into the entry.
        IrCommandEntity command = new IrCommandEntity(delaySeconds, keyIndex, keyIndex);
        learnedKeys.put(keyIndex, command);
    }

    void saveLearnedKey(Integer keyIndex, Long delaySeconds) {
        // An existing entry keeps its learned data, takes server cmddata only if it has none, and
        // always takes the new delay.
        if (learnedKeys.containsKey(keyIndex)) {
            IrCommandEntity iccy = learnedKeys.get(keyIndex);
            if (TextUtils.isEmpty(iccy.data)) {
                IrcDeviceKeyInfo netData = presenter.getKeyInfo(keyIndex);
                if (netData != null) iccy.data = netData.cmddata;
            }
            iccy.delay = delaySeconds.intValue();
        } else {
            // A new entry gets server data only for a key that already has a name.
            IrCommandEntity command = new IrCommandEntity(delaySeconds.intValue(), keyIndex,
                    keyIndex);
            if (presenter.hasKeyName(keyIndex)) {
                IrcDeviceKeyInfo netData = presenter.getKeyInfo(keyIndex);
                if (netData != null) command.data = netData.cmddata;
            }
            learnedKeys.put(keyIndex, command);
        }
        // Bus listeners learn that the scene's key list changed.
        BusHelper.postEvent(new EmptyEvent2());
    }

    /**
     * Empty by default; subclasses may override it.
     */
    protected void onKeySaved(int keyIndex, int code) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later callbacks cope with the null map: onLearnResult recreates it.
        if (learnDialog != null) learnDialog.dismiss();
        if (learnedKeys != null) {
            learnedKeys.clear();
            learnedKeys = null;
        }
    }

    void onDialogAction(Integer which, Dialog dialog) {
        // The value of which comes from the learning dialog callback: 0 starts learning, 1 tests
        // learned data, and 2 saves the key.
        switch (which) {
            case 0:
                //发送红外学习命令
                // The countdown runs while the device waits for a code; onLearnResult stops it.
                learnDialog.showTimer(getFragmentManager());
                // A failure response is shown by showControlError; a thrown error stops the
                // countdown and shows an error toast.
                meldaDorApi.startLearning(resp -> showControlError((DeviceControlResponse) resp)
                        , throwable -> {
                            ((Throwable) throwable).printStackTrace();
                            learnDialog.dismissTimer();
                            showShortToastRes(R.string.device_ir_learn_error);
                        });
                break;
            case 1:
                //发送已学习的红外数据
                if (learnedKeys.containsKey(learnDialog.resultCode))
                    presenter.sendCommand(learnedKeys.get(learnDialog.resultCode).data);
                else
                    showShortToastRes(R.string.device_ir_please_learn);
                break;
            case 2:
                //保存按键
                if (!learnDialog.validateInput()) return;

                int keyIndex = learnDialog.resultCode;

                //开始存储数据,判断是否已经有了该按键类型:
                if (presenter.hasKeyName(keyIndex) && !learnedKeys.containsKey(keyIndex)) {
                    //如果有了，又没有学习，则使用已有的按键数据
                    IrcDeviceKeyInfo keyData = presenter.getKeyInfo(keyIndex);
                    if (keyData != null && keyData.cmddata != null) {
                        IrCommandEntity command = new IrCommandEntity(-1, keyIndex, keyIndex);
                        command.data = keyData.cmddata;
                        learnedKeys.put(keyIndex, command);
                    }
                }

                // A negative index or a key with no entry both end in the learn-error toast.
                if (keyIndex < 0 || !learnedKeys.containsKey(keyIndex)) {
                    showShortToastRes(R.string.device_ir_learn_error);
                } else {
                    String learnData = learnedKeys.get(keyIndex).data;
                    if (TextUtils.isEmpty(learnData)) {
                        showShortToastRes(R.string.device_ir_learn_error);
                    } else {
                        //上传服务器保存
                        AddVirDevKeyDataRequest request = new AddVirDevKeyDataRequest();
                        request.token = getAppApplication().getToken();
                        request.cmddata = learnData;
                        request.keyname = learnDialog.getInputText();
                        request.vrdeviceid = presenter.virtualId;

                        //添加按键数据，传入keyIndex以便保存结果
                        if (keyIndex >= 0) {
                            // On success the callback gets the index and key name, which go to
                            // onKeyNamed.
                            presenter.addKeyData(request, keyIndex, (index, keyName) -> {
                                onKeyNamed((int) index, (String) keyName);
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

}
