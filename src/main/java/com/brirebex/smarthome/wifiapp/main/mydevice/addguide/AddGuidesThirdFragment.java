/*
 * Lets the user type, pre-fill or scan a device code and binds that device to the signed-in
 * account. newInstance packs the arguments, and onViewCreated reads them into uuidString, uuidA,
 * deviceName and snId, creates the DeviceIdParser and calls initView, which uses uuidA to choose
 * which of the hint, input box, commit and no-scan buttons are shown. Input from the commit button
 * or setUuidFromScan goes to the parser, which calls back into the DeviceBindCallback overrides
 * here. Codes scanned while uuidA is ATARWGA1 skip the parser and go straight to bindChairDevice3.
 * Server calls deliver on the main thread and stop at DESTROY, and a successful bind posts
 * BindNewDeviceEvent, sets RESULT_OK with isSuccess and finishes the host activity.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BindChairDeviceRequest;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.ChairDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsBindHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;

import app.device2.DeviceBindCallback;
import app.device2.DeviceIdParser;

import app.voice.AdminPhoneChecker;

import app.core.OblatixConfig;
import app.util2.Strings;
import app.device.helper.DeviceTimerKt;
import toast.ToastUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Acts as the callback for its own DeviceIdParser, so each parse result lands in one of the
 * bindDevice*, onSerialDevice or onInvalidInput overrides below.
 */
public class AddGuidesThirdFragment extends RsdRxSupportFragment implements DeviceBindCallback{


    /**
     * Argument keys; the name and snid keys are only written when non-empty, which is why
     * onViewCreated checks containsKey before reading them.
     */
    private static final String KEY_UUID = "uuid";

    private static final String KEY_NAME = "name";

    private static final String KEY_SNID = "snid";

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.uuid_et)
    EditText uuidET;
    @BindView(R.id.scan_tv)
    TextView scanTV;
    @BindView(R.id.unscan_tv)
    TextView unscanTv;
    @BindView(R.id.hint_tv)
    TextView hintTV;
    @BindView(R.id.commit_tv)
    TextView commitTV;
    @BindView(R.id.edit_ll)
    LinearLayout editLL;
    @BindView(R.id.cameraScanIV)
    ImageView cameraScanIV;
    /**
     * Device type parsed from the uuid argument; null when UUIDA.getUuidA does not recognise it,
     * and then initView takes its default branch and typed input is sent without a prefix.
     */
    UUIDA uuidA;
    // 设备ID解析器
    DeviceIdParser presenter;
    String uuidString;
    String deviceName;
    /**
     * Fallback text for the input box, used only when uuidString is too short to show.
     */
    String snId;

    @Override
    public void bindDeviceLegacy(String uuid, UUIDA deviceUUID) {
        // Passes only the type prefix uuidAStr onward, not the full scanned or typed code.
        DeviceBindFenmeNoActivity.start(getActivity(), deviceUUID.uuidAStr);
    }

    @Override
    public void bindDeviceDefault(String uuid, UUIDA deviceUUID) {
        BindDeviceWifiSmartlinkActivity.start(getActivity(),uuid);
    }

    @Override
    public void bindDeviceWifi(String uuid, UUIDA deviceUUID) {
        // The code must split on ':' into exactly four parts; parts 1 to 3 become device id, feed
        // id and access key, so "a:b:c:d" calls bindDevice2("b", "c", "d", "a:b:c:d"), while any
        // other part count is ignored without a message.
        if(uuid == null) return;

        String[] uuIds = uuid.split(":");
        if (uuIds.length == 4) {
            bindDevice2(uuIds[1], uuIds[2], uuIds[3], uuid);
        }
    }

    @Override
    public void bindDeviceDirect(String uuid, UUIDA deviceUUID) {

    }

    @Override
    public void bindDeviceGateway(String uuid, UUIDA deviceUUID) {

    }

    @Override
    public void bindDeviceRelay(String uuid, UUIDA deviceUUID) {

    }

    @Override
    public void bindDeviceSubGroup(String uuid, UUIDA deviceUUID) {
        // Same four-part rule and bindDevice2 call as bindDeviceWifi.
        if(uuid == null) return;

        String[] uuIds = uuid.split(":");
        if (uuIds.length == 4) {
            bindDevice2(uuIds[1], uuIds[2], uuIds[3], uuid);
        }
    }

    @Override
    public void bindDeviceBrasaTiaGateway(String uuid) {

    }

    @Override
    public void bindDeviceMiniPad(String uuid, UUIDA deviceUUID) {

    }

    @Override
    public void bindDeviceNB(String uuid, UUIDA deviceUUID) {
        String phone = String.valueOf(AppApplication.getInstance().getUserId());
        String unifiedPlatformBrandId = deviceUUID.brand;
        String unifiedPlatformModelId = deviceUUID.model;
        String unifiedPlatformDeiceId = deviceUUID.device;
        // The secret comes from the full uuid, while brand, model and device come from the parsed
        // type.
        String unifiedPlatformPwdId = WifiUUIDAInfo.getSecretpw(uuid);

        // Activates the device on the server first; onActivatResponse then binds it with the id,
        // feed id and access key the server returns. bindUntilEvent(DESTROY) unsubscribes when the
        // fragment is destroyed, so late responses never reach its views.
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().deviceActivatObs(uuid, AppApplication.getInstance().getToken(), unifiedPlatformBrandId, unifiedPlatformModelId, unifiedPlatformDeiceId, "", unifiedPlatformPwdId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> onActivatResponse(uuid, response)
                        , error -> onActivatError(error)
                );
    }


    @Override
    public void bindDeviceYsCamera(UUIDA deviceUUID, String serialCode, String validateCode) {
        // checkPhonePermission also initialises the Oblatix SDK, so it has to run before any camera
        // bind work. Without the permission, this returns after firing the request.
        if (!checkPhonePermission()) {
            return;
        }

        // A null type stops here with no message, after the permission check has already run.
        if(deviceUUID != null) {
            // The checked id is the type prefix followed by the serial, so prefix P and serial
            // "123" give P + "123".
            String uuidANew = deviceUUID.uuidAStr + serialCode;
            // Asks the server whether this combined id already has an admin; the answer goes to
            // onYsCameraCheck, which decides whether to bind.
            new AdminPhoneChecker().setActivity(getActivity()).checkAdminPhone(uuidANew,
                    bindUntilEvent(FragmentEvent.DESTROY),
                    ((isBind, adminphone) -> onYsCameraCheck(serialCode, validateCode, uuidANew, isBind, adminphone)));
        }
    }

    @Override
    public void bindUUIDADeviceCamera(String uuid, UUIDA deviceUUID) {
        // Only these four types are handled; every other type shows a toast and returns.
        if ( deviceUUID == UUIDA.ATARW4A2
                ||deviceUUID == UUIDA.ATARW4A3
                ||deviceUUID == UUIDA.ATARW4A5
                ||deviceUUID == UUIDA.ATARW4A6) {
        } else {
            ToastUtils.show(getActivity(), "uuida格式的设备,暂未实现");
            return;
        }
        // Strips the type prefix to get the serial: a uuid of prefix P followed by "ABC" gives
        // "ABC". replace removes every occurrence of the prefix, not only the leading one.
        String serialCode = uuid.replace(deviceUUID.uuidAStr, "");
        // The validate code is looked up by serial in DataManager rather than read from the input.
        String validateCode = DataManager.getInstance().getDeviceSerialVerifyCode(serialCode);
        bindDeviceYsCamera(deviceUUID, serialCode, validateCode);
    }

    @Override
    public void onSerialDevice(String uuid) {
        BindDeviceWifiSmartlinkActivity.start(getActivity(),uuid);
    }

    @Override
    public void onInvalidInput(String input) {
        Log.e(CaptureActivity.TAG, "bindDeviceError:" + input);
        // Picks the message: an empty input, a code that fails while this screen has a known type,
        // or an unrecognised code.
        if(TextUtils.isEmpty(input)){
            ToastUtils.show(getActivity(), "二维码为空!");
        }else {
            if (uuidA != null) {
                ToastUtils.show(getActivity(),"您输入的UUID与当前设备不符！");
            } else {
                ToastUtils.show(getActivity(), "无效的二维码:" + input);
            }
        }
    }

    /**
     * uuid is always stored, even when null; name and snId are stored only when non-empty.
     */
    public static AddGuidesThirdFragment newInstance(String uuid, String name, String snId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UUID, uuid);
        if (!TextUtils.isEmpty(name)) {
            bundle.putString(KEY_NAME, name);
        }
        if (!TextUtils.isEmpty(snId)) {
            bundle.putString(KEY_SNID, snId);
        }
        AddGuidesThirdFragment fragment = new AddGuidesThirdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_guides_three, container, false);
        // Fills the @BindView fields and wires OnClick through AddGuidesThirdFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Matches the register2 call made in onViewCreated.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment has to be built by
        // newInstance.
        uuidString = bundle.getString(KEY_UUID);
        uuidA = UUIDA.getUuidA(uuidString);

        if(bundle.containsKey(KEY_NAME)){
            deviceName = bundle.getString(KEY_NAME);
        }

        if(bundle.containsKey(KEY_SNID)){
            snId = bundle.getString(KEY_SNID);
        }

        // 设备ID解析器
        presenter = new DeviceIdParser(this);
        // Has to run after uuidA is set, because every branch in initView tests it.
        initView();

        RxBusUtils.register2(this);

        // Only a uuid longer than 8 characters is pre-filled; a shorter or empty one falls back to
        // snId when that is present, and otherwise the box stays empty.
        if (!TextUtils.isEmpty(uuidString) && uuidString.length() > 8) {
            uuidET.setText(uuidString);
            uuidET.setSelection(uuidString.length());
        } else if(!TextUtils.isEmpty(snId)) {
            uuidET.setText(snId);
            uuidET.setSelection(snId.length());
        }
    }

    private void initView(){
        topBar.setTitle(getString(R.string.main_mine_devicemanage_add));
        topBar.addLeftImageButton(R.drawable.ic_topbar_back, R.id.topbar_left_back)
                .setOnClickListener(this::onBackClick);

        // The first three exact types hide typed input and keep only scanning; the W4 series shows
        // only typed input; ATARWBA2 and ATARWBB5 show input, commit and no-scan; every other type
        // only hides no-scan. The exact matches are tested before isW4Series, so they take
        // priority.
        if (uuidA == UUIDA.ATARWAA1) {
            hintTV.setText(R.string.add_xm_device_hint_text);
            editLL.setVisibility(View.GONE);
            commitTV.setVisibility(View.GONE);
            unscanTv.setVisibility(View.GONE);
        } else if (uuidA == UUIDA.ATARWIA1) {
            hintTV.setText(R.string.add_xm_xiaomiduo_device_hint_text);
            editLL.setVisibility(View.GONE);
            commitTV.setVisibility(View.GONE);
            unscanTv.setVisibility(View.GONE);
        } else if (uuidA == UUIDA.ATARWGA1) {
            hintTV.setText(R.string.add_bm_device_hint_text);
            editLL.setVisibility(View.GONE);
            commitTV.setVisibility(View.GONE);
            unscanTv.setVisibility(View.GONE);
        } else if (DeviceTimerKt.isW4Series(uuidA)) {
            hintTV.setVisibility(View.GONE);
            scanTV.setVisibility(View.GONE);
            unscanTv.setVisibility(View.GONE);
            editLL.setVisibility(View.VISIBLE);
            commitTV.setVisibility(View.VISIBLE);
        }else if (uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5) {
            hintTV.setVisibility(View.GONE);
            scanTV.setVisibility(View.GONE);
            editLL.setVisibility(View.VISIBLE);
            commitTV.setVisibility(View.VISIBLE);
            unscanTv.setVisibility(View.VISIBLE);
        }
        else {
            unscanTv.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        _mActivity.onBackPressed();
    }

    @OnClick({R.id.scan_tv, R.id.cameraScanIV, R.id.commit_tv, R.id.unscan_tv})
    public void OnClick(View v) {
        // Both scan views open the same capture screen.
        switch (v.getId()) {
            case R.id.scan_tv:
            case R.id.cameraScanIV:
                CaptureActivity.start(getActivity());
                break;
            case R.id.commit_tv:
                bindInputUuid();
                break;
            case R.id.unscan_tv:
                // Only the two types that show this button start smartlink, passing just the type
                // prefix.
                if (uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5) {
                    BindDeviceWifiSmartlinkActivity.start(getActivity(),uuidA.uuidAStr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定设备(第三步)
     */
    private void bindChairDevice3(String sn) {
        // Sends the scanned code as the serial with a fixed gym id in BindChairDeviceRequest; the
        // result goes to onChairBindResponse or onChairBindError.
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        String gymId = "YOUR_CHAIR_APP_ID";
        BindChairDeviceRequest request = new BindChairDeviceRequest(gymId, sn);
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().bindChairDevice(AppApplication.getInstance().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> onChairBindResponse(response)
                        , error -> onChairBindError(error)
                );
    }

    private void onChairBindResponse(ChairDeviceBindResponse response) {
        // Success works like onPadBindResponse, except that the result intent carries no deviceId
        // or uuid.
        if (response.isSuccess()) {
            ToastUtils.show(getActivity(), getString(R.string.bind_device_success));
            RxBusUtils.post2(new BindNewDeviceEvent(response));
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            ToastUtils.show(getActivity(), getString(R.string.bind_device_fail));
        }
    }

    private void onChairBindError(Throwable error) {
        ToastUtils.show(getActivity(), getString(R.string.bind_device_fail));
    }

    //NB设备激活回调
    private void onActivatResponse(String uuid, DeviceActivatResponse response) {
        if (response.isSuccess()) {
            //激活成功 bind

            //开始绑定 手机APP与UUID绑定
            bindDevice2(response.getId(), "" + response.getFeed_id(), response.getAccessKey(), uuid);
        } else {
            //激活失败

            ToastUtils.show(getActivity(), response.msg);
        }
    }

    private void onActivatError(Throwable error) {
        ToastUtils.show(getActivity(), getString(R.string.bind_device_fail));
    }

    /**
     * Builds the bind request from feed id, token, device id and access key, and uses
     * getApiService rather than the cached service that activation uses; uuid is only carried
     * through to the result intent.
     */
    private void bindDevice2(String deviceId, String feedIds, String googleaccesskey, String uuid) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        BindDeviceRequest request = new BindDeviceRequest(feedIds, AppApplication.getInstance().getToken(), deviceId, googleaccesskey, "");
        AppApplication.getInstance().getApiComponent().getApiService().bindDevice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> onPadBindResponse(deviceId, uuid, response)
                        , error -> onBindDeviceError(error));
    }

    private void onBindDeviceError(Throwable error) {
        ToastUtils.show(getActivity(), getString(R.string.bind_device_fail));
    }

    /**
     * Uses request code 1001, the same code checkPhonePermission fires, so EasyPermissions can
     * call it once that request is granted, and it then initialises the SDK.
     */
    @AfterPermissionGranted(1001)
    private void methodRequiresContactPermission() {
        String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_STORAGE)) {
            OblatixConfig.initSdk(AppApplication.getInstance(), false);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_read_phone_state), 1001, PERMISSIONS_STORAGE);
        }
    }

    private void onSpecialActDialogOk(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // Posts a finish event naming AddGuidesSecondActivity before finishing the host activity.
        RxBusUtils.post2(new SpecialActFinishEvent(AddGuidesSecondActivity.class));
        getActivity().finish();
    }

    private void onYsCameraCheck(String serialCode, String validateCode, String uuidANew, Integer isBind, String adminphone) {
        // 1 means bound to this account, and 2 means bound to another user whose phone is shown in
        // a dialog; any other value starts the bind through YsBindHelper with the combined id.
        if (isBind == 1) {
            ToastUtils.show(getActivity(), "该设备已与当前账户绑定");
        } else if (isBind == 2) {
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setMessage("该设备已经与其他用户("+adminphone+")绑定!")
                    .addAction(R.string.ok, (dialog, index) -> onSpecialActDialogOk(dialog, index))
                    .create(R.style.QMUI_BottomSheet).show();
        } else {
            //开始绑定
            new YsBindHelper.Builder()
                    .setCtx(getActivity())
                    .setSerialCode(serialCode)
                    .setValidateCode(validateCode)
                    .setUuid(uuidANew)
                    .bindDeviceYsCamera();
        }

    }

    /**
     * 绑定设备(pad第三步)
     */
    private void onPadBindResponse(String deviceId, String uuid, PadDeviceBindResponse response) {
        if (response.isSuccess()) {
            ToastUtils.show(getActivity(), getString(R.string.bind_device_success));

            RxBusUtils.post2(new BindNewDeviceEvent(response));

            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            // The host gets the device id and original uuid along with isSuccess.
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("uuid",uuid);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            // bind失败
            if("4000".equals(response.code)){
                deviceAdmin2(null);
            }else {
                ToastUtils.show(getActivity(), response.msg);
            }
        }

    }

    /**
     * 请求adminPhone接口
     *
     * @param action 设备未被绑定时执行的操作
     */
    private void deviceAdmin2(Action0 action) {

        // Reads the id from the input box, not from the uuid that was just bound.
        String uuid = uuidET.getText().toString();
        if(TextUtils.isEmpty(uuid)){
            return;
        }

        uuid = Strings.identity(uuid);

        // 解析设备ID
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        // Input with no recognised prefix gets this screen's prefix added: on a screen with prefix
        // P, input "123" is sent as P + "123". With no screen type, it is sent as typed.
        if(uuidA == null && this.uuidA != null){
            // 没有输入前缀使用当前设备ID
            uuid = this.uuidA.uuidAStr + uuid;
        }

        String phone = String.valueOf(AppApplication.getInstance().getUserId());
        // 向服务器请求adminPhone
        DeviceAdminRequest request = new DeviceAdminRequest(AppApplication.getInstance().getToken(), null, uuid);

        AppApplication.getInstance().getApiComponent().getApiService().deviceAdmin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> onDeviceAdminResponse(action, response), Throwable::printStackTrace);
    }

    private void onDeviceAdminResponse(Action0 action, DeviceAdminResponse response) {
        boolean hasExecute = false;
        // The action is skipped only when the server reports success and says the device is bound.
        // A failed response or an unbound device still runs a non-null action.
        if (response.isSuccess()) {
            if (response.isBind()) {
                //设备已被绑定
                hasExecute = true;
                // Compares the login name with adminphone to tell "bound to someone else" apart
                // from "already added by you".
                if (!TextUtils.equals(AppApplication.getInstance().getLoginName(),response.adminphone)) {
                    ToastUtils.show(getActivity(), "该设备已经与其他用户(" + response.adminphone + ")绑定!");
                } else {
                    ToastUtils.show(getActivity(), "当前设备已经添加");
                }
            }

        }

        if (!hasExecute && action != null) {
            action.call();
        }
    }

    /**
     * 绑定uuid(手动输入)
     */
    private void bindInputUuid() {
        String uuid2 = uuidET.getText().toString();
        // Empty input is ignored without a message.
        if (!TextUtils.isEmpty(uuid2)) {

            uuid2 = Strings.identity(uuid2);

            UUIDA uuidA2 = UUIDA.getUuidA(uuid2);

            // With no recognised prefix, the screen's prefix is added when known, otherwise the
            // text is sent as typed.
            if(uuidA2 == null){
                String uuid3 = uuid2;
                if(uuidA != null){
                    uuid3 = uuidA.uuidAStr + uuid2;
                }
                presenter.bindDevice(uuid3);
                return;
            }

            // A recognised prefix must equal this screen's type. On a screen with no known type
            // this comparison always fails, so a prefixed code shows the warning.
            if(uuidA == uuidA2){
                presenter.bindDevice(uuid2);
            }else {
                ToastUtils.showWarning(getActivity(),"您输入的UUID与当前设备不符！");
            }
        }
    }

    /**
     * When granted, this also initialises the Oblatix SDK. Otherwise it fires request 1001 and
     * returns false.
     */
    boolean checkPhonePermission() {
        String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_STORAGE)) {
            OblatixConfig.initSdk(AppApplication.getInstance(), false);
            return true;
        }

        // The answer arrives asynchronously, so returning false is what makes the caller stop for
        // now.
        EasyPermissions.requestPermissions(this, getString(R.string.permission_read_phone_state), 1001, PERMISSIONS_STORAGE);

        return false;
    }



    /**
     * Public entry for a scanned result; empty results are ignored.
     */
    public void setUuidFromScan(String result){
        if(!TextUtils.isEmpty(result)){
            result = Strings.identity(result);
            uuidET.setText(result);
            // May replace the box text with prefix plus serial, but the bind below still uses
            // result itself, not the rewritten text.
            fillUuidFromParts(result);
            final int len = uuidET.getText().length();
            if (len > 0) {
                uuidET.setSelection(len);
            }

            // ATARWGA1 screens bind the raw scanned text as a chair serial and never reach the
            // parser.
            if (uuidA == UUIDA.ATARWGA1) {
                bindChairDevice3(result);
                return;
            }
            //添加设备
            presenter.bindDevice(result);
        }
    }


    private void fillUuidFromParts(String sn) {
        // Expects [UUIDA, serial, validate code]; anything else leaves the box untouched. The
        // local uuidA shadows the field.
        Object[] objects = presenter.parseYsCredentials(sn);
        if (objects != null && objects.length == 3) {
            String serialCode = (String) objects[1];
            String validateCode = (String) objects[2];
            UUIDA uuidA = (UUIDA) objects[0];
            // The box is rewritten only when both serial and validate code are non-empty, and the
            // validate code is not shown.
            if (!TextUtils.isEmpty(serialCode) && !TextUtils.isEmpty(validateCode)) {
                String uuidANew = uuidA.uuidAStr + serialCode;
                uuidET.setText(uuidANew);
            }
        }
    }

}
