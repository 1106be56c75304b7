/*
 * Base fragment for infrared remote-control screens; subclasses supply the layout, the key
 * handling and the lookup of IR bytes for a key. onCreate runs three steps in order: readIntent
 * fills the ids, flags and scene device action and then has parseScene build a key-to-delay map;
 * initHelpers creates the listeners and, in add-scene mode, the delay dialog and the pending-send
 * cache; loadDevice resolves the device UUID and runs the component injection. onViewCreated
 * builds the key panel and shows stored delays next to keys. A key press either sends IR bytes at
 * once through sendIrBytes, or in scene mode opens a delay dialog whose choice is cached in
 * pendingSends, filled with an IR code, and announced with an IrDataSaveEvent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.json.DrawableUtil;
import app.json.JsonUtil;


import app.ui.seekdialog.SeekBarInputDialog;

import app.ir.IrFrameCodec;
import app.ir.NetworkAwareClickListener;

import rsd.ui.base.ViewUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 红外设备(例如空调、电视等)的 遥控
 * <p/>
 * <p/>
 * 模板方法模式。
 * <p/>
 * 特例：
 * 投影仪  红外仪要基本就Key List找码
 */

public abstract class IrControlBaseFragment extends BaseFragment implements IrcDevListContract.BaseView {

    /**
     * loadDevice looks up a device UUID only when this is positive.
     */
    protected long feedId;
    protected boolean isEdit;
    /**
     * When true, initHelpers also creates loadingDialog and pendingSends, which sendKey and
     * onDelayPicked dereference.
     */
    protected boolean isAddScene;


    public String sceneId;
    public String sceneTaskId;
    /**
     * Passed to keyMapper and IrKeyCodes in every key translation; onViewCreated gives the value 2
     * its own scene-value step.
     */
    public int irType;

    protected NetworkAwareClickListener clickListener;
    protected View.OnLongClickListener longClickListener;

    protected KeyCodeLookup keyMapper;
    protected MvpRecyclerAdapter<IrEntity> adapter;

    protected BadgeDrawer tipPopup;

    /**
     * readIntent reads the two flags back from these arguments under the same keys. It calls
     * getArguments() without a null check, so this must run before onCreate.
     */
    public static <T extends IrControlBaseFragment> void putArguments(T fragment, long feedId, boolean isEdit, boolean isAddScene) {
        Bundle args = new Bundle();
        args.putLong("feeid", feedId);
        args.putBoolean("isaddscene", isAddScene);
        args.putBoolean("isedit", isEdit);
        fragment.setArguments(args);
    }

    /**
     * Wherever an extra or argument is absent, feedId, the two flags and irType keep their current
     * values. The scene ids and deviceAction become null instead. parseScene runs last because it
     * reads deviceAction.
     */
    public void readIntent(Intent intent) {

        feedId = intent.getLongExtra("feedId", feedId);

        Bundle bundle = getArguments();
        isAddScene = bundle.getBoolean("isaddscene", isAddScene);
        isEdit = bundle.getBoolean("isedit", isEdit);

        sceneId = intent.getStringExtra("scene_id");
        sceneTaskId = intent.getStringExtra("scenetask_id");
        irType = intent.getIntExtra("irtype", irType);

        deviceAction = intent.getParcelableExtra("deviceAction");

        parseScene();
    }

    /**
     * Returns the default both when the key is absent and when it maps to null. For example, a map
     * {5→null} with key 5 and default -1 gives -1, so callers that unbox the result never get a
     * null.
     */
    protected <K, V> V getOrDefaultValue(ArrayMap<K, V> map, K key, V defaultValue) {
        if (map.containsKey(key) && map.get(key) != null) {
            return map.get(key);
        } else {
            return defaultValue;
        }
    }

    String deviceUuid;
    protected IrcDevPresenter deviceRequester;


    List<SceneEditCell.Action> actions;
    Map<Integer, Integer> delayMap;
    SceneEditCell.DeviceAction deviceAction;

    /**
     * keyCode is a 1-based key index, as delayMap keys are; it is lowered by one before IrKeyCodes
     * maps it to a view id. findKeyView returns null in this class, so nothing is shown unless a
     * subclass overrides it.
     */
    protected void showKeyValue(View root, int keyCode, int value) {
        int viewId = IrKeyCodes.getInstance().getKeyCode(irType, keyCode - 1);
        TextView tv = findKeyView(root, viewId);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(value));
        }
    }

    /**
     * Has no behavior here. onViewCreated passes it the first scene action's current_value when
     * irType is 2.
     */
    protected void onSceneValue(String setting) {

    }

    /**
     * setRemote sets this together with cmdIndex; the subclass's IR lookups use both.
     */
    protected String remoteId;
    protected int selectedKey = -1;
    /** 当前码库的索引 */
    protected int cmdIndex = -1;

    /**
     * Finds the fixed set of remote buttons inside the panel view and attaches the fragment's
     * listeners to them. It reads clickListener and longClickListener when it is constructed, so
     * initHelpers must already have run. onCreate running before onViewCreated gives that order.
     * okView is used without a null check, so a panel layout without R.id.ok throws here.
     */
    public class KeyPanel {
        View root;
        ImageView powerView;
        ImageView menuView;
        public ImageView volumeUpView;
        ImageView volumeDownView;
        ImageView channelUpView;
        ImageView channelDownView;
        ImageView sourceView;
        ImageView muteView;
        TextView okView;

        KeyPanel(View root) {
            this.root = root;
            powerView = ViewUtils.findChildView(root, R.id.power);
            menuView = ViewUtils.findChildView(root, R.id.menu);

            volumeUpView = ViewUtils.findChildView(root, R.id.volume_up);
            volumeDownView = ViewUtils.findChildView(root, R.id.volume_down);
            channelUpView = ViewUtils.findChildView(root, R.id.channel_up);
            channelDownView = ViewUtils.findChildView(root, R.id.channel_down);
            muteView = ViewUtils.findChildView(root, R.id.mute);
            sourceView = ViewUtils.findChildView(root, R.id.source_);
            okView = ViewUtils.findChildView(root, R.id.ok);

            ViewUtils.forEachView(new View[]{powerView, menuView,
                            volumeUpView, volumeDownView,
                            channelUpView, channelDownView,
                            sourceView, muteView},
                    (v, cnt) -> bindClick(v, cnt));
            okView.setOnClickListener(clickListener);
            okView.setOnLongClickListener(longClickListener);
        }

        private void bindClick(View v, int cnt) {
            v.setOnClickListener(clickListener);
            v.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Stays null when the layout has no R.id.keypanel view.
     */
    public KeyPanel keyPanel;

    /**
     * The item list starts empty; subclasses fill it later, and bindKeyItem binds each row.
     */
    public MvpRecyclerAdapter<IrEntity> createAdapter() {
        MvpRecyclerAdapter<IrEntity> adapter = new MvpRecyclerAdapter.Builder<IrEntity>()
                .itemList(new ItemList<>())
                .layout(R.layout.ircdev_keyitem)
                .build((holder, data) -> bindKeyItem(holder, data));
        return adapter;
    }

    /**
     * A "back" entry shows no text and a back icon. An empty label marks a gap cell with a
     * transparent background. Every other entry gets a normal/pressed selector. A delay label is
     * shown when delayMap holds this key.
     */
    private void bindKeyItem(BaseViewHolder holder, IrEntity data) {
        View vItem = holder.getView(R.id.item);


        if (TextUtils.equals(data.keyString, "back")) {
            holder.setText(R.id.image_view, "");
        } else {
            holder.setText(R.id.image_view, data.keyString);
        }


        if ("".equals(data.keyString)) {
            vItem.setBackground(new ColorDrawable(0));
        } else {
            vItem.setBackground(DrawableUtil.createSelectorFromContext(AppContext.getContext(), R.drawable.keypanel_btn_1, R.drawable.keypanel_btn_press_1));

            if ("back".equals(data.keyString)) {
                holder.getView(R.id.image_view).setBackgroundResource(R.drawable.keypanel_back);
            } else {
                holder.getView(R.id.image_view).setBackground(null);
            }
        }

        int keyCode = data.irKey;
        int keyIdx = keyMapper.toKeyIndex(irType, keyCode);
        //有延时
        boolean hasDelay;
        int delay;
        // delayMap keys are 1-based, so key index 0 is looked up as key 1.
        if (delayMap != null && delayMap.containsKey(keyIdx + 1)) {
            hasDelay = true;
            delay = delayMap.get(keyIdx + 1);
        } else {
            hasDelay = false;
            delay = 0;
        }

        TextView tvDelay = holder.getView(R.id.tv_delay);
        // tv_delay may be missing from the item layout.
        if (tvDelay != null) {
            tvDelay.setVisibility(hasDelay == true ? View.VISIBLE : View.GONE);
            tvDelay.setText(String.valueOf(delay));
        }
    }

    /**
     * Sends nothing itself. It opens the delay dialog prefilled with the key's stored delay, or 0
     * when there is none, and titles it with the scene device name when one exists. The picked
     * delay comes back through onDelayPicked. loadingDialog exists only in add-scene mode.
     */
    protected final void sendKey(final int key) {
        int keyIdx = keyMapper.toKeyIndex(irType, key);

        int d;
        if (delayMap != null && delayMap.containsKey(keyIdx + 1)) {
            d = delayMap.get(keyIdx + 1);
        } else {
            d = 0;
        }

        if (deviceAction == null || TextUtils.isEmpty(deviceAction.deviceName)) {
            loadingDialog.showDefault(key, d);
        } else {
            loadingDialog.showDialog(key, d, deviceAction.deviceName);
        }
    }

    /** 延时选择的弹框*/
    public SeekBarInputDialog loadingDialog;
    /** 把每个Key和Delay缓存起来 */
    public ArrayMap<Integer, IrKeyData> pendingSends;

    /**
     * Looks up the key's bytes at the current cmdIndex and hex-encodes them after the same literal
     * prefix that buildCommand uses. It stores the result in the entry that onDelayPicked created,
     * then posts IrDataSaveEvent 20 ms later on the main thread. When the bytes are null, nothing
     * is stored or posted.
     */
    private void sendIrCode(int keyIdx, Integer key) {
        byte[] data = loadIrBytes(key, cmdIndex);
        if (data != null) {
            String IR_Code = "fafbfcfe" + IrFrameCodec.bytesToHex(data);
            IrKeyData irKeyData = pendingSends.get(keyIdx);
            irKeyData.code = IR_Code;
            pendingSends.put(keyIdx, irKeyData);

            Observable.just(null).delay(20, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilDestoryEvent())
                    .subscribe(i -> {
                        postSaveEvent(i);
                    },
                            e -> {
                                e.printStackTrace();
                            });
        }
    }

    /**
     * Replaces any earlier cached entry for this key index with one holding the picked delay.
     * After 25 ms it calls sendIrCode, which reads that entry back, so the put must come first.
     * There is no observeOn here, so sendIrCode runs on the thread that delay() emits on.
     */
    private void onDelayPicked(Integer key, Long delay) {
        int keyIdx = keyMapper.toKeyIndex(irType, key);
        pendingSends.put(keyIdx, new IrKeyData(delay.intValue(), key, keyIdx));

        Observable.just(key).delay(25, TimeUnit.MILLISECONDS)
                .subscribe(k -> sendIrCode(keyIdx, k),
                        e -> {
                            e.printStackTrace();
                        });
    }


    /**
     * Called from onViewCreated. Subclasses override it and call super first, so the key panel
     * gets built.
     */
    protected void initViews(View content) {
        View keyPanelView = ViewUtils.findChildView(content, R.id.keypanel);
        if (keyPanelView != null) {
            createKeyPanel(keyPanelView);
        }
    }

    private void createKeyPanel(View keyPanelView) {
        keyPanel = new KeyPanel(keyPanelView);
    }


    /**
     * Must run after readIntent because it branches on isAddScene.
     */
    protected void initHelpers() {
        tipPopup = new BadgeDrawer();
        keyMapper = new KeyCodeLookup();

        clickListener = new NetworkAwareClickListener(getActivity()){
            @Override
            public void onClick(View view) {

                // A click within 100 ms of lastClickTime is dropped, and every click
                // moves the timestamp. lastClickTime starts when the fragment is constructed.
                if(System.currentTimeMillis() - IrControlBaseFragment.this.lastClickTime < 100) {
                    IrControlBaseFragment.this.lastClickTime = System.currentTimeMillis();
                    return;
                }
                IrControlBaseFragment.this.lastClickTime = System.currentTimeMillis();

                // The base listener's own handling runs first, then onKeyClick receives the view
                // id.
                super.onClick(view);
                onKeyClick(view.getId());
            }
        };
        longClickListener = v -> onKeyLongClick(v);

        // Only scene editing needs the delay picker and the cache of key, delay and code.
        if (isAddScene) {
            loadingDialog = new SeekBarInputDialog((BaseActivity) getActivity())
                    .buildInputDialog(getString(R.string.scene_action_leftbtn_delay));
            loadingDialog.setCallback((key, delay) -> onDelayPicked(key, delay));

            pendingSends = new ArrayMap<>();
        }
    }

    private long lastClickTime = System.currentTimeMillis();

    /**
     * The vrDeviceBtn JSON integer list gives the delayMap keys. The action at the same position
     * supplies each delay, or 0 when actions is missing or shorter. For example, keys [3,7] with
     * one action of delay 500 give {3→500, 7→0}. A repeated key keeps the last delay.
     */
    protected void parseScene() {
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.vrDeviceBtn)) {

            List<Integer> delay = JsonUtil.listFromJsonString(Integer.class, deviceAction.vrDeviceBtn);
            actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);

            if (delay != null && !delay.isEmpty()) {
                delayMap = new ArrayMap<>();
                int s = delay.size();
                for (int i = 0; i < s; i++) {
                    Integer integer = delay.get(i);
                    int d;
                    if (actions != null && i < actions.size()) {
                        d = actions.get(i).delay;
                    } else {
                        d = 0;
                    }
                    delayMap.put(integer, d);
                }
            }
        }
    }

    /**
     * The order matters: readIntent sets the flags that initHelpers reads, and loadDevice needs
     * feedId. Most values come from the hosting activity's intent, not from the arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getActivity().getIntent());
        initHelpers();
        loadDevice();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        return v;
    }

    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * When irType is 2, having no first action or an empty current_value returns early. That also
     * skips the delay labels below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        if (irType == 2) {
            if (actions == null || actions.isEmpty()) {
                return;
            }
            SceneEditCell.Action action = actions.get(0);
            if (action == null || TextUtils.isEmpty(action.current_value)) {
                return;
            }
            String setting = action.current_value;
            onSceneValue(setting);
        }

        // Each stored delay is drawn next to its key through showKeyValue.
        if (delayMap != null && !delayMap.isEmpty()) {
            Set<Integer> set = delayMap.keySet();
            for (Integer key : set) {
                Integer value = delayMap.get(key);
                showKeyValue(view, key, value);
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * When feedId is not positive or no UUID info exists, deviceUuid stays null and is still
     * passed to the module.
     */
    void loadDevice() {
        if (feedId > 0) {
            DeviceUUIDInfo uuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(feedId);
            if (uuidInfo != null) {
                deviceUuid = uuidInfo.deviceInfo.uuid();
            }
        }

        IrcDevComponent.builder().appComponent(AppApplication.getInstance().getApiComponent())
                .module(new IrcDevModule(this, feedId, deviceUuid))
                .build()
                .injectIrControl(this);
    }

    /**
     * Subclasses map a key to its delay label TextView; returning null hides nothing and shows
     * nothing.
     */
    protected TextView findKeyView(View content, int viewId) {
        return null;
    }

    protected abstract void onKeyClick(int id);

    /**
     * Returning false leaves the long press unconsumed.
     */
    protected boolean onKeyLongClick(View v) {
        return false;
    }

    /** 直接发送红外数据 */
    protected boolean sendIrBytes(byte[] IRCode) {
        if (IRCode == null) {
            return false;
        }

        deviceRequester.sendDeviceCommand(
                () -> buildCommand(IRCode),
                response -> onSendResponse(response),
                e -> onSendError(e));

        return true;
    }


    /** 获取指定按键的红外数据 */
    public byte[] loadIrBytes(int keyCode, int offSet) {
        return null;
    }

    /**
     * The command carries the hex of the bytes after the fixed prefix.
     */
    private static DeviceControlRequest.Command buildCommand(byte[] IRCode) {
        return new DeviceControlRequest.Command("sendcontrol1", "fafbfcfe" + IrFrameCodec.bytesToHex(IRCode));
    }

    /**
     * A toast appears only when the response failed and carries a message.
     */
    private void onSendResponse(DeviceControlResponse response) {
        if (!response.isSuccess() && !TextUtils.isEmpty(response.msg)) {
            showShortToast(response.msg);
        }
    }

    private void onSendError(Throwable e) {
        showError("-1", e.getMessage());
    }

    /**
     * By default every key is allowed.
     */
    protected boolean checkKeyAllowed(int keyCode) {
        return true;
    }

    /**
     * Selects cmddata for the given devtype and cmdindex, with both numbers bound as strings; it
     * yields "" when no row matches.
     */
    public Observable<String> queryIrCommand(int cmdIndex, int irtype) {
        return Db.getIrDb().createQuery(IrBaseCmd.tableName(),
                "select cmddata from irbasecmd where devtype = ? and cmdindex = ?", irtype + "", cmdIndex + "")
                .mapToOneOrDefault(c -> readCmdData(c), "");
    }

    private static String readCmdData(Cursor c) {
        return Db.getString(c, "cmddata");
    }

    public final void setRemote(int cmdIndex2, String remoteId) {
        this.remoteId = remoteId;
        cmdIndex = cmdIndex2;
    }

    /**
     * The emitted value is ignored; only the event is posted.
     */
    private static void postSaveEvent( Object i) {
        RxBusUtils.post2(new IrDataSaveEvent());
    }
}
