/*
 * Screen for adding a device: it lists addable device types under a QR-scan header and turns a
 * scanned code into a binding flow. A scan click opens the scanner, and its result comes back
 * through onActivityResult. There it is decoded and handed to AddDevicePresenter, which calls back
 * into this activity through the AddContractView methods to start camera setup, smartlink, a
 * FenmeNo bind, an admin check or a direct bind request. Network replies and clicks arrive through
 * the small Action and listener classes, which forward to the package-private on* methods. The
 * presenter is created at the end of onCreate and detached in onDestroy, and the event bus
 * registration spans the same pair.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.ActivityClassMatcher;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.device.uuida.DeviceAdd;
import com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesFirstActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.api.CameraBinder;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import scan.ScanResultDecoder;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddDeviceActivity extends BaseActivity implements AddDeviceContract.AddContractView {


    @BindView(R.id.devicetypeRV)
    RecyclerView mDevicetypeRV;
    /**
     * Created at the end of onCreate; scan results handled in onActivityResult call it directly.
     */
    AddDevicePresenter presenter;

    /**
     * Runs when the positive button of the "bound to another user" dialog is pressed; the dialog
     * and button index are ignored and the screen closes.
     */
    void onDialogDismiss(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Called through ScanClickAction, which receives header clicks throttled to one per 250 ms, so
     * a quick double tap opens the scanner once.
     */
    void openScanner(Void click) {
        CaptureActivity.start(this);
    }

    /**
     * Opens this screen with request code 3, so the caller's onActivityResult sees the outcome
     * under that code.
     */
    public static void start(Activity activity) {
        Intent it = new Intent(activity, AddDeviceActivity.class);
        activity.startActivityForResult(it, 3);
    }

    /**
     * Sends a direct bind request carrying the user's token; the reply goes to onBindResponse on
     * the main thread and failures go to onBindError. Argument order matters: the request takes vi
     * first, then the token, sn, nm and an empty last value.
     */
    private void bindDevice(String sn, String vi, String nm) {
        String uId = AppApplication.getInstance().getToken();
        BindDeviceRequest mBindDeviceRequest = new BindDeviceRequest(vi, uId, sn, nm, "");
        appComponent().apiService().bindDevice(mBindDeviceRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindSuccessAction.create(this), BindErrorAction.create(this));
    }

    @Override
    public void showBindError(String uuida) {
        // The code is logged first; an empty code gets its own message, and anything else is
        // echoed in the toast.
        Log.e(CaptureActivity.TAG, "bindDeviceError:" + uuida);
        if (TextUtils.isEmpty(uuida)) {
            showAppToast("二维码为空!");
        } else {
            showAppToast("无效的二维码:" + uuida);
        }
    }

    @Override
    public void startCameraConfig(int devType, String serialCode, String validateCode) {
        // Hands camera setup to CameraBinder with the type index chosen by the presenter (0 or 1)
        // plus the serial and validate codes read from the QR text.
        CameraBinder.Builder configBuilder = new CameraBinder.Builder();
        configBuilder.setActivity(this).setSerialCode(serialCode).setValidateCode(validateCode)
                .setUuidType(devType).execute();
    }

    @Override
    public void startSmartlinkByCode(String code) {
        BindDeviceWifiSmartlinkActivity.start(this, code);
    }

    @Override
    public void parseAndBind(String qrCode, UUIDA uuida) {
        // Expects prefix:sn:vi:nm. For example "P:SN01:V2:Kitchen" splits into four parts and
        // binds sn SN01, vi V2 and nm Kitchen; a null code or any other part count does nothing
        // and shows no message.
        if (qrCode != null) {
            String[] qrs = qrCode.split(":");
            if (qrs.length == 4) {
                bindDevice(qrs[1], qrs[2], qrs[3]);
            }
        }
    }



    @Override
    public void bindAdmin(String qruuId) {
        // The admin lookup works on the full UUID, so the raw code gets the ATARW4A1 prefix. The
        // current user's phone number is captured now so it can be compared with the admin
        // returned later.
        String deviceUUID = UUIDA.ATARW4A1.prefix + qruuId;
        final String mobilephone = appApplication().getUser().getMobilephone();
        DeviceAdminRequest mDeviceAdminRequest = new DeviceAdminRequest(appApplication().getToken(), null, deviceUUID);
        // Tied to the DESTROY event, so a reply arriving after the screen is destroyed is dropped.
        // Errors only print a stack trace and the user sees nothing.
        appComponent().apiService().deviceAdmin(mDeviceAdminRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).subscribe(AdminCheckAction.create(this, mobilephone, qruuId),
                PrintStackTraceAction.getInstance());
    }

    @Override
    public void showUnsupportedCamera(String qrCode, UUIDA en) {
        showAppToast("uuida格式的摄像头,暂未实现");
    }

    @Override
    public void startFenmeNo(String qrCode, UUIDA en) {
        showNoUpdate(en);
    }

    private void showNoUpdate(UUIDA en) {
        // Passes the parsed UUIDA string of en, not the raw qrCode, to the FenmeNo bind screen.
        DeviceBindFenmeNoActivity.start(this, en.uuidAStr);
    }

    @Override
    public void startSmartlink(String qrCode, UUIDA en) {
        BindDeviceWifiSmartlinkActivity.start(this, qrCode);
    }

    /**
     * Receives the presenter on attach and null on detach. Nothing is stored, because the activity
     * keeps the presenter in its own field.
     */
    @Override
    public void onValue(AddDeviceContract.AddContractState value) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddevice);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can receive close requests
        // while the screen exists.
        BusHelper.register(this);
        ItemAdapter adapter = new ItemAdapter.Builder()
                .layout(R.layout.main_item_devicetype)//设备布局
                .data(DeviceUUIDAConstant.getAddList())//设备数据源
                .dataAdapter(new DataAdapter())
                .build(DeviceAddBinder.getInstance());//设备显示属性绑定，生成适配器

        adapter.setOnItemClickListener(DeviceAddItemClickAction.create(this));//设备item点击事件

        // Inflated without a parent and added as the adapter header, so the scan row sits above
        // the device-type entries and scrolls with them.
        View headerView = getLayoutInflater().inflate(R.layout.item_adddevice_qr_scan, null, false);

        View scanView = headerView.findViewById(R.id.scanRV);
        com.jakewharton.rxbinding.view.RxView.clicks(scanView)
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .subscribe(ScanClickAction.create(this), ScanErrorAction.create(this));
        adapter.addHeaderView(headerView);

        // 1 is the vertical orientation, which draws a divider between the rows of the vertical
        // LinearLayoutManager.
        mDevicetypeRV.addItemDecoration(new DividerItemDecoration(this, 1));
        mDevicetypeRV.setLayoutManager(new LinearLayoutManager(this));//列表的显示方式
        mDevicetypeRV.setAdapter(adapter);//绑定数据适配器

        // Built after the views exist; its constructor immediately calls onValue(this) on this
        // activity.
        presenter = new AddDevicePresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
        // Detaching sends onValue(null) and drops the presenter's reference to this activity.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * Every list entry opens the same add guide with no extra data, whatever its DeviceAdd or
     * position.
     */
    void onItemClick(ViewGroup adapterView, View itemView, DeviceAdd entity, Integer position) {
        AddGuidesFirstActivity.launchActivity(this, null);
    }

    /**
     * Result of bindAdmin, and a failed response is ignored. If the device is already bound to the
     * current user's phone, a toast says it was already added. If it is bound to another phone, a
     * dialog names that phone and its OK button closes this screen. If it is unbound, camera
     * binding and network setup start for ATARW4A1 with the raw code, and this screen closes.
     */
    void onAdminCheck(String mobilephone, String qruuId, DeviceAdminResponse result) {
        if (result.isSuccess()) {

            if (result.isBind()) {

                if (mobilephone.equals(result.adminphone)) {
                    showAppToast("当前设备已经添加");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("该设备已经与其他用户(" + result.adminphone + ")绑定!");
                    builder.setPositiveButton("确定", AdminDialogClickListener.create(this));
                    builder.show();
                }
            } else {
                BindCameraAndConfigNetActivity.start(this, UUIDA.ATARW4A1, qruuId, false);
                finish();
            }
        }
    }

    void onException(Throwable throwable) {
        // Shown for errors from the throttled scan-click stream; a tab character separates the
        // label from the message.
        showShortToast("出现异常：	" + throwable.getMessage());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 carries the scanner's raw text in the "result" extra, which is decoded before the
        // presenter classifies it; an empty result is ignored. Code 3 closes this screen when the
        // returned intent has isSuccess set. Results that are not RESULT_OK are ignored for both
        // codes.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String getResult = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(getResult)) {
                        String code = ScanResultDecoder.decode(getResult);
                        presenter.onCodeScanned(code);
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    if (data.getBooleanExtra("isSuccess", false)) {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success, the response is posted on the bus as a BindNewDeviceEvent for other subscribers
     * and the screen closes. A non-success reply shows the same failure text as a network error.
     */
    void onBindResponse(PadDeviceBindResponse mPadBindDeviceResponseEntity) {
        if (mPadBindDeviceResponseEntity.isSuccess()) {
            showAppToast(getString(R.string.device_bind_success));
            BusHelper.postEvent(new BindNewDeviceEvent(mPadBindDeviceResponseEntity));
            finish();
        } else {
            showAppToast(getString(R.string.hiflying_smartlinker_bind_failure));
        }
    }

    void onBindError(Throwable throwable) {
        showAppToast(getString(R.string.hiflying_smartlinker_bind_failure));
    }


    /**
     * 用于监听此activity关闭事件
     */
    @Subscribe
    public void onEvent(ActivityClassMatcher matcher) {
        // Closes this screen only when the matcher selects this activity, and skips finish if it
        // is already finishing.
        if (matcher != null && matcher.matchesActivity(this)) {
            if (!this.isFinishing()) {
                finish();
            }
        }
    }


}
