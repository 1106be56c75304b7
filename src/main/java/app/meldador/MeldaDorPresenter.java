/*
 * Names virtual devices for one device through a shared input dialog, keeps the per-key data
 * loaded from the server, and sends stored ir codes back to the device. init must run first: it
 * parses the model enum from the uuid, injects the model that every request goes through, and
 * creates keyIdMap and the dialog helper. Server results arrive through the KeyDataView callbacks.
 * onKeysLoaded replaces keyInfos, and syncKeyInfos copies each key's id into keyIdMap and reports
 * its name. onDeviceAdded records the virtual device id that loadKeyList later sends.
 */
package app.meldador;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorEntityRefreshEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import app.doorlock.ToastUtils;
import app.json.CollectionUtils;

import logging.Logger;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;
import rx.functions.Action2;

public abstract class MeldaDorPresenter implements IrcDevListContract.KeyDataView {
    private InputDialogHelper inputDialog;
    public IrcDevPresenter model;
    private WeakReference<BaseActivity> activityRef;
    public ArrayMap<Integer, IrcDeviceKeyInfo> keyInfos;//从服务器加载的按键数据
    /**
     * Maps key index to server key id. onKeyAdded and syncKeyInfos fill it, hasKey and sendKeyData
     * read it, and it is null until init.
     */
    public ArrayMap<Integer, String> keyIdMap;


    private String deviceIdStr;
    public long deviceId;
    public String uuidStr;
    public UUIDA uuid;
    public String virtualDeviceId;
    boolean pendingEdit;


    /**
     * Gets (keyIndex, keyName) for each key that syncKeyInfos reports; while it is null, names are
     * dropped.
     */
    private Action2<Integer, String> keyNameCallback;

    public MeldaDorPresenter(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);

    }

    /**
     * Only failures reach the user, as a short toast of the response message; success is silent.
     */
    private static void checkResponse(DeviceControlResponse response) {
        if (!response.isSuccess()) {
            ToastUtils.showShortToast(response.msg);
        }
    }

    private static DeviceControlRequest.Command buildCommand(String prefix, String code) {
        return new DeviceControlRequest.Command(prefix, code);
    }

    /**
     * Runs from the dialog's positive button with the typed name. A name that already exists keeps
     * the dialog open with an error. Otherwise the request goes out with fixed model, code type
     * and device type. On success a MeldaDorEntityEvent flagged true is posted before onConfirm
     * gets the name.
     */
    private void addVirtualDevice(int keyIndex, Action1<String> onConfirm, CharSequence typedName) {
        if (IrcDevPresenter.isDeviceNameExists(typedName.toString())) {
            inputDialog.showError(AppContext.getString(R.string.device_name_exists));
            return;
        }

        AddVirtualDevRequest virDevRequest = new AddVirtualDevRequest();
        virDevRequest.deviceid = deviceIdStr;
        virDevRequest.name = typedName.toString();
        virDevRequest.modelno = UUIDA.ATARW2A1.model;
        virDevRequest.codetype = "2";
        virDevRequest.devicetype = "7";
        virDevRequest.token = AppApplication.getInstance().getToken();
        virDevRequest.sortno = IrcDevListContract.getSortNumber() + "";

        // ext1 holds the one-based key position: keyIndex 0 is sent as "1", keyIndex 3 as "4".
        virDevRequest.ext1 = String.valueOf(keyIndex + 1);

        model.addDevice(false, virDevRequest,
                (ircDeviceEntity) -> {
                    RxBusUtils.post(new MeldaDorEntityEvent(ircDeviceEntity, true));
                    if (onConfirm != null) {
                        onConfirm.call(typedName.toString());
                    }
                }
        );
    }

    /**
     * The duplicate scan skips the entry whose id is virtualDeviceId, so keeping the device's own
     * name passes the scan and then hits the unchanged check. For example, renaming "Fan" to "Fan"
     * shows device_name_not_change, while taking another entry's name shows the error inside the
     * dialog.
     */
    private void editVirtualDevice(String virtualDeviceId, String oldName,
                                   Action1<String> onConfirm, CharSequence typedName) {
        List<VirtualDeviceInfo> list = IrcDevListContract.virtualDeviceList;
        if (!CollectionUtils.isEmpty(list)) {

            for (VirtualDeviceInfo deviceInfo : list) {
                if (!TextUtils.equals(deviceInfo.id, virtualDeviceId)) {
                    if (TextUtils.equals(deviceInfo.name, typedName.toString())) {
                        inputDialog.showError(AppContext.getString(R.string.device_name_exists));
                        //name is exists
                        return;
                    }
                }
            }
        }

        if (TextUtils.equals(oldName, typedName.toString())) {
            //name not change
            ToastUtils.showShortToast(AppContext.getString(R.string.device_name_not_change));
            return;
        }

        // If no entry has this id, nothing is sent and onConfirm is not called.
        VirtualDeviceInfo item = CollectionUtils.find(IrcDevListContract.virtualDeviceList,
                info -> matchVirtualDevice(virtualDeviceId, info));

        if (item != null) {
            // Copies id, parent device, model, sort order and ext1 from the stored entry so that
            // only the name changes. A refresh event is posted on success instead of the add
            // event.
            AddVirtualDevRequest virDevRequest = new AddVirtualDevRequest();
            virDevRequest.id = item.id;
            virDevRequest.deviceid = item.deviceId;
            virDevRequest.name = typedName.toString();
            virDevRequest.modelno = item.modelNo;
            virDevRequest.codetype = "2";
            virDevRequest.devicetype = "7";
            virDevRequest.token = AppApplication.getInstance().getToken();
            virDevRequest.sortno = String.valueOf(item.sortNo);
            virDevRequest.ext1 = item.ext1;

            model.addDevice(false, virDevRequest,
                    (ircDeviceEntity) -> {
                        RxBusUtils.post(new MeldaDorEntityRefreshEvent(ircDeviceEntity));
                        if (onConfirm != null) {
                            onConfirm.call(typedName.toString());
                        }
                    });

        }

    }

    private static Boolean matchVirtualDevice(String virtualDeviceId, VirtualDeviceInfo info) {
        return TextUtils.equals(info.id, virtualDeviceId);
    }

    public void onKeyNameLoaded(int keyIndex, String keyName) {
        if (keyNameCallback != null) {
            keyNameCallback.call(keyIndex, keyName);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Only logs "from:error"; nothing is shown to the user.
     */
    @Override
    public void showError(String from, String error) {
        Logger.log(from + ":" + error);
    }


    @Override
    public void onKeyAdded(int keyIndex, String id) {
        // A negative index is ignored: no id is stored and no toast appears.
        if (keyIndex >= 0) {
            keyIdMap.put(keyIndex, id);
            ToastUtils.showShortToast(AppContext.getResources().getString(R.string.txt_add_ok));
        }
    }

    @Override
    public void onDeviceAdded(String virtualDeviceId) {
        this.virtualDeviceId = virtualDeviceId;

        // Null before init, hence the check.
        if (inputDialog != null) {
            inputDialog.setVisible(false);
        }

        // pendingEdit is set by showEditNameDialog and cleared by showAddKeyDialog, so only renames
        // show the update toast.
        if (pendingEdit) {
            ToastUtils.showShortToast(AppContext.getString(R.string.device_update_success));
        }

        // Each call posts this tagged event, whether an add or a rename led here.
        RxBusUtils.postTagged("rxbus_irdev", new ActivityFinishEvent());
    }

    @Override
    public void onKeysLoaded(String deviceId, ArrayMap<Integer, IrcDeviceKeyInfo> keysData) {
        keyInfos = keysData;
        syncKeyInfos();
    }

    /**
     * Sets keyIndex and the one-based cmdindex, so keyIndex 2 becomes "3". When keyIdMap holds a
     * non-empty id for the index, it becomes the request id; otherwise the caller's id is left
     * unchanged. handler is passed straight to the model.
     */
    public void sendKeyData(final AddVirDevKeyDataRequest virDevKeyDataRequest, final int keyIndex, Action2<Integer, String> handler) {
        virDevKeyDataRequest.keyIndex = keyIndex;
        virDevKeyDataRequest.cmdindex = String.valueOf(keyIndex + 1);

        int index = keyIdMap.indexOfKey(keyIndex);
        if (index >= 0) {
            String id = keyIdMap.valueAt(index);
            if (!TextUtils.isEmpty(id)) {
                virDevKeyDataRequest.id = id;
            }
        }

        model.addKeyData(virDevKeyDataRequest, handler);
    }

    /**
     * Back presses and outside touches are disabled only after showOrUpdate, because the dialog
     * may not exist before it. The positive button routes the typed name to addVirtualDevice for
     * this keyIndex.
     */
    public void showAddKeyDialog(final int keyIndex, final Action1<String> onConfirm) {
        pendingEdit = false;
        inputDialog
                .showOrUpdate(AppContext.getResources().getString(R.string.access_button), AppContext.getResources().getString(R.string.please_input_word),
                        (typedName) -> addVirtualDevice(keyIndex, onConfirm, typedName));

        Dialog dialog = inputDialog.dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showEditNameDialog(final String virtualDeviceId, final String oldName, final Action1<String> onConfirm) {
        pendingEdit = true;
        inputDialog.showOrUpdate(AppContext.getResources().getString(R.string.device_rename), AppContext.getResources().getString(R.string.please_input_word),
                (typedName) -> editVirtualDevice(virtualDeviceId, oldName, onConfirm, typedName));

        // Prefills after showOrUpdate, which clears the field when the dialog is reused, and puts
        // the cursor at the end: after "Fan" it sits at 3.
        if (!TextUtils.isEmpty(oldName)) {
            inputDialog.editText.setText(oldName);
            inputDialog.editText.setSelection(oldName.length());
        }

        Dialog dialog = inputDialog.dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Null when no keys are loaded yet or the index has no entry.
     */
    public IrcDeviceKeyInfo getKeyInfo(int keyIndex) {
        return keyInfos != null && keyInfos.containsKey(keyIndex) ? keyInfos.get(keyIndex) : null;
    }

    public void loadKeyList(String token) {
        GetVirDevKeyDataListRequest request = new GetVirDevKeyDataListRequest();
        request.token = token;
        // virtualDeviceId comes from onDeviceAdded unless a caller set the public field.
        request.vrdeviceid = this.virtualDeviceId;
        model.loadKeyData(request);
    }

    /**
     * True once an id is stored for the index, even when that id is empty.
     */
    public boolean hasKey(int keyIndex) {
        return keyIdMap != null && keyIdMap.indexOfKey(keyIndex) >= 0;
    }

    public void sendKey(int keyIndex) {
        IrcDeviceKeyInfo info = keyInfos.get(keyIndex);

        // A key with no loaded info or no cmddata arrives as null or empty, and sendIrCommand then
        // sends nothing.
        String ir = info != null ? info.cmddata : null;
        sendIrCommand(ir);
    }

    public void sendIrCommand(String ir) {
        if (TextUtils.isEmpty(ir)) {
            return;
        }

        String method;
        // The three wifi blaster uuids use stream_ir_control with the code unchanged. Other models
        // use sendcontrol1, and only ATARW2A1 gets the fafbfcfe prefix, added once: "0a1b" becomes
        // "fafbfcfe0a1b", while a code that already starts with it is kept.
        if (isWifiBlaster()) {
            method = "stream_ir_control";
        } else {
            method = "sendcontrol1";
            if (uuid == UUIDA.ATARW2A2 || uuid == UUIDA.ATARW2A3) {
                // these models take the code without a prefix
            } else {
                if (uuid == UUIDA.ATARW2A1) {
                    if (!ir.startsWith("fafbfcfe")) {
                        ir = "fafbfcfe" + ir;
                    }
                }
            }
        }

        String finalMethod = method;
        // ir is reassigned above, so the lambda below needs this effectively final copy.
        String finalIr = ir;

        // The model receives a supplier rather than a built command. Failed responses toast
        // through checkResponse, and errors are printed.
        model.sendDeviceCommand(
                () -> buildCommand(finalMethod, finalIr),
                MeldaDorPresenter::checkResponse,
                Throwable::printStackTrace
        );

    }

    /**
     * Only these three uuids count; any other value, including null, is false.
     */
    public boolean isWifiBlaster() {
        return uuid == UUIDA.ATARWBA1 || uuid == UUIDA.ATARWBA2 || uuid == UUIDA.ATARWBB5;
    }

    public void syncKeyInfos() {
        // Returns at once when keys are null or empty. Entries already in keyIdMap are kept and
        // are only added to or overwritten.
        if (CollectionUtils.isEmpty(keyInfos)) {
            return;
        }

        Set<Integer> keyIndexes = keyInfos.keySet();
        for (Integer idx : keyIndexes) {
            IrcDeviceKeyInfo keyInfo = keyInfos.get(idx);

            // Overwrites any id that onKeyAdded recorded earlier for the same index.
            keyIdMap.put(idx, keyInfo.id);

            onKeyNameLoaded(idx, keyInfo.keyname);
        }
    }

    /**
     * Parses uuid into the model enum and keeps deviceIdStr as the device id text sent when adding
     * virtual devices. model stays null until injection here.
     */
    public MeldaDorPresenter init(long deviceId, String uuid, String deviceIdStr) {
        this.deviceId = deviceId;
        this.uuidStr = uuid;
        this.uuid = UUIDA.getUuidA(uuid);

        // The module receives this presenter together with the numeric device id and the raw uuid
        // string.
        IrcDevComponent.builder()
                .appComponent(AppApplication.getInstance().getApiComponent())
                .module(new IrcDevModule(this, deviceId, uuid))
                .build()
                .injectIrList(this);

        this.deviceIdStr = deviceIdStr;
        this.keyIdMap = new ArrayMap<>();

        //初始化输入对话框
        this.inputDialog = new InputDialogHelper(getActivity());
        return this;
    }

    public void setKeyNameCallback(Action2<Integer, String> keyNameCallback) {
        this.keyNameCallback = keyNameCallback;
    }

    BaseActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

}
