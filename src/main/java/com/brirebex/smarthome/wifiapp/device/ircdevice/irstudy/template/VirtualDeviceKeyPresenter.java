/*
 * Manages the virtual devices and learned keys of an infrared controller: it adds and renames
 * virtual devices through an input dialog, tracks key ids, loads key data and sends stored
 * commands. init must run first. Dialog text goes through AddKeyAction or RenameAction into
 * addVirtualDevice or renameVirtualDevice, which check the name against IrcDevCache.virtualDevices
 * before calling deviceApi.addDevice. Results come back through the KeyDataView callbacks
 * onDeviceAdded, onKeysLoaded and onKeyAdded. The renaming flag, set when a dialog opens, decides
 * whether onDeviceAdded shows the rename success toast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.text.TextUtils;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevCache;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import rx.functions.Action1;
import rx.functions.Action2;

public abstract class VirtualDeviceKeyPresenter implements IrcDevCache.KeyDataView {
    public long deviceId;
    /**
     * Taken from the uuid argument of init and sent as deviceid when a virtual device is added.
     */
    private String deviceCode;
    /**
     * Set by onDeviceAdded and sent as vrdeviceid by fetchKeyData; it is null until something sets
     * it.
     */
    public String virtualId;
    /**
     * onKeysLoaded replaces this map; it is null before that, which getKeyInfo handles.
     */
    public androidx.collection.ArrayMap<Integer, IrcDeviceKeyInfo> keyInfos;
    /**
     * Maps each key index to the key's server id, not its display name. loadKeyNames and
     * onKeyAdded fill it, and addKeyData reads it to point a request at an existing key.
     */
    public androidx.collection.ArrayMap<Integer, String> keyNames;
    /**
     * Held through a WeakReference so the presenter does not keep the activity alive, which means
     * getContext can return null.
     */
    private WeakReference<BaseActivity> contextRef;
    private Action2<Integer, String> keyCallback;
    @Inject
    public IrcDevPresenter deviceApi;
    private InputDialogHelper inputDialog;

    public VirtualDeviceKeyPresenter(BaseActivity context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void hideLoading() {
    }


    public VirtualDeviceKeyPresenter init(long deviceId, String name, String uuid) {
        this.deviceId = deviceId;
        IrcDevicePresenterComponent.builder().setAppComponent(AppApplication.getInstance().getAppComponent()).setPresenterModule(new IrcModule(this, deviceId, name)).build().injectStudyTemplate(this);
        this.deviceCode = uuid;
        this.keyNames = new androidx.collection.ArrayMap<>();
        this.inputDialog = new InputDialogHelper(getContext());
        return this;
    }

    BaseActivity getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    @Override
    public void showLoading() {
    }

    public void showAddKeyDialog(int type) {
        // Cleared so that the next onDeviceAdded does not show the rename toast.
        renaming = false;
        inputDialog.showOrUpdate(AppContext.get().getString(R.string.add_a_virtual_devicename),
                AppContext.get().getString(R.string.please_input_word), AddKeyAction.create(this, type));
        // The dialog closes only through its own buttons, not through the back key or a touch
        // outside it.
        inputDialog.dialog.setCancelable(false);
        inputDialog.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 发起添加虚拟设备请求
     */
    void addVirtualDevice(int type, CharSequence sequences) {
        final List<VirtualDeviceInfo> cachedDevices = IrcDevCache.virtualDevices;
        // Names are compared exactly, including case, with every cached device; a match shows a
        // toast and sends nothing.
        if (!ListUtils.isEmpty(cachedDevices)) {
            for (VirtualDeviceInfo vDeviceInfo : cachedDevices) {
                if (TextUtils.equals(vDeviceInfo.name, sequences.toString())) {
                    ToastUtils.showToast(AppContext.getString(R.string.irtual_devicename_is_exists));
                    return;
                }
            }
        }
        AddVirtualDevRequest req = new AddVirtualDevRequest();
        req.deviceid = deviceCode;
        req.name = sequences.toString();
        req.modelno = UUIDA.ATARW2A1.model;
        req.codetype = "2";
        req.devicetype = "7";
        req.token = AppApplication.getInstance().getToken();
        req.sortno = IrcDevCache.getSortNumber() + "";
        // Java evaluates this left to right, so type 2 first gives the int 3 and then the string
        // "3", not "21".
        req.ext1 = type + 1 + "";
        deviceApi.addDevice(false, req, PostEventAction.getInstance());
    }

    @Override
    public void onKeyAdded(int index, String code) {
        // A negative index is ignored and shows no toast; otherwise the id is stored so that later
        // addKeyData calls for that index refer to the same key.
        if (index >= 0) {
            keyNames.put(index, code);
            ToastUtils.showToast(AppContext.get().getString(R.string.device_ir_save_success));
        }
    }

    /**
     * @param request 请求类
     * @param type    按键索引
     */
    public void addKeyData(AddVirDevKeyDataRequest request, int type, Action2<Integer, String> requestCallback) {
        // For type 4 the request gets keyIndex 4 and cmdindex "5".
        request.keyIndex = type;
        request.cmdindex = String.valueOf(type + 1);
        final int index = keyNames.indexOfKey(type);
        // A known, non-empty id for this index is copied into request.id; otherwise request.id
        // keeps whatever the caller set.
        if (index >= 0) {
            final String code = keyNames.valueAt(index);
            if (!TextUtils.isEmpty(code)) {
                request.id = code;
            }
        }
        deviceApi.addKeyData(request, requestCallback);
    }

    @Override
    public void onDeviceAdded(String virtualId) {
        this.virtualId = virtualId;
        if (inputDialog != null) {
            inputDialog.setShowing(false);
        }
        // The toast shows at most once for each showRenameDialog call, because the flag is cleared
        // here.
        if (renaming) {
            ToastUtils.showToast(AppContext.getString(R.string.reanme_a_virtual_devicename_success));
            renaming = false;
        }
        // An EmptyEvent6 is posted on the rxbus_irdev channel on every call, whether the device
        // was added or renamed.
        BusHelper.post2("rxbus_irdev", new EmptyEvent6());
    }

    @Override
    public void onKeysLoaded(String virtualId, androidx.collection.ArrayMap<Integer, IrcDeviceKeyInfo> keyInfos) {
        this.keyInfos = keyInfos;
        loadKeyNames();
    }

    /**
     * True from showRenameDialog until the next onDeviceAdded or showAddKeyDialog.
     */
    boolean renaming;

    /**
     * 编辑自定义项设备
     */
    public void showRenameDialog(final String deviceId, String oldName, Action1<String> action1) {
        renaming = true;
        inputDialog.showOrUpdate(AppContext.get().getString(R.string.reanme_a_virtual_devicename),
                AppContext.get().getString(R.string.please_input_word), RenameAction.create(this, deviceId, oldName, action1));

        // A non-empty old name is filled in with the cursor after its last character.
        if (!TextUtils.isEmpty(oldName)) {
            inputDialog.editText.setText(oldName);
            inputDialog.editText.setSelection(oldName.length());
        }

        inputDialog.dialog.setCancelable(false);
        inputDialog.dialog.setCanceledOnTouchOutside(false);

    }

    void renameVirtualDevice(final String deviceId, String oldName, final Action1 action1, CharSequence sequences) {
        final List<VirtualDeviceInfo> cachedDevices = IrcDevCache.virtualDevices;
        if (!ListUtils.isEmpty(cachedDevices)) {
            for (VirtualDeviceInfo vDeviceInfo : cachedDevices) {
                // The device being renamed is left out of this check, so only another device with
                // the same name blocks the rename.
                if (!TextUtils.equals(vDeviceInfo.id, deviceId) && TextUtils.equals(vDeviceInfo.name, sequences.toString())) {
                    ToastUtils.showToast(AppContext.getString(R.string.irtual_devicename_is_exists));
                    return;
                }
            }
        }
        // Entering the old name unchanged shows a toast and sends no request.
        if (TextUtils.equals(oldName, sequences.toString())) {
            ToastUtils.showToast(AppContext.getString(R.string.please_input_notsame_name));
        } else {
            // If the id is not in the cache, nothing is sent and no message is shown.
            final VirtualDeviceInfo deviceInfo = ListUtils.find(IrcDevCache.virtualDevices, DeviceIdMatchFunc.create(deviceId));
            if (deviceInfo != null) {
                // Every field except the name is copied from the cached record, so this request
                // changes only the name.
                AddVirtualDevRequest req = new AddVirtualDevRequest();
                req.id = deviceInfo.id;
                req.deviceid = deviceInfo.deviceId;
                req.name = sequences.toString();
                req.modelno = deviceInfo.modelNo;
                req.codetype = "2";
                req.devicetype = "7";
                req.token = AppApplication.getInstance().getToken();
                req.sortno = String.valueOf(deviceInfo.sortNo);
                req.ext1 = deviceInfo.ext1;
                deviceApi.addDevice(false, req, NamedEventAction.create(action1, sequences));
            }
        }
    }

    public void setKeyCallback(Action2<Integer, String> keyCallback) {
        this.keyCallback = keyCallback;
    }

    public IrcDeviceKeyInfo getKeyInfo(int type) {
        // Returns null when the keys are not loaded yet or the index has no entry.
        return keyInfos != null && keyInfos.containsKey(type) ? keyInfos.get(type) : null;
    }

    /**
     * 保存按键的名称，只需要遍历数据一次
     */
    public void loadKeyNames() {
        // On an empty map the method returns early, so keyCallback is not called.
        if (ListUtils.isEmpty(this.keyInfos)) {
            return;
        }
        for (Integer keyIndex : this.keyInfos.keySet()) {
            final IrcDeviceKeyInfo keyInfo = keyInfos.get(keyIndex);
            // The id is stored before keyCallback gets the name, so a callback that calls
            // hasKeyName sees true for this index.
            keyNames.put(keyIndex, keyInfo.id);
            notifyKeyCallback(keyIndex, keyInfo.keyname);
        }
    }

    public void notifyKeyCallback(int keyIndex, String keyName) {
        if (keyCallback != null) {
            keyCallback.call(keyIndex, keyName);
        }
    }

    /**
     * 获取当前所有键值列表，访问网络
     */
    public void fetchKeyData(String token) {
        GetVirDevKeyDataListRequest request = new GetVirDevKeyDataListRequest();
        request.token = token;
        // Uses the current virtualId, which can still be null if no device has been added.
        request.vrdeviceid = virtualId;
        deviceApi.loadKeyData(request);
    }

    public void sendKey(int keyIndex) {
        final IrcDeviceKeyInfo keyInfo = getKeyInfo(keyIndex);
        String cmddata;
        // An unknown key index gives null command data, which sendCommand ignores.
        if (keyInfo == null) {
            cmddata = null;
        } else {
            cmddata = keyInfo.cmddata;
        }
        sendCommand(cmddata);
    }

    public void sendCommand(String cmdData) {
        // Empty data sends nothing. A failed reply shows the server message, and an error prints
        // its stack trace.
        if (!TextUtils.isEmpty(cmdData)) {
            deviceApi.sendDeviceCommand(CommandFunc.create(cmdData), ControlResponseAction.getInstance(), ControlErrorAction.getInstance());
        }
    }

    @Override
    public void showError(String tag, String errorCode) {
        // Errors are only logged as tag:code and are never shown to the user.
        Logger.debug(tag + ":" + errorCode);
    }

    public boolean hasKeyName(int keyIndex) {
        // Returns false before init, because keyNames is null until then.
        return keyNames != null && keyNames.indexOfKey(keyIndex) >= 0;
    }
}
