/*
 * Binds a third-party device of one of the four ATARW4 UUIDA types, identified by a scanned QR
 * code, to the logged-in account. The intent extras must supply a QR code and a known type name,
 * or the activity finishes at once. Pressing the bind button first asks the server whether the
 * device already has an admin. An unbound device, or a failed check, continues to startBind. For
 * these camera types, startBind adds the device through ysApiManager with a verification code from
 * DataManager, then activates and binds it in one chained request. On success the screen announces
 * the new device, opens the center screen and finishes.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesThirdActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;

import app.json.ActivityIntentBuilder;

import app.doorlock.ToastUtils;

import statusbar.StatusBarHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.RsdCenterActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class DeviceBindThirdpartActivity extends BaseActivity {

    @BindView(R.id.snid_et)
    EditText mSnidEt;
    @BindView(R.id.device_bind_bt)
    Button mDeviceBindBt;
    @BindView(R.id.view_account_et)
    EditText mViewAccountEt;
    @BindView(R.id.view_pwd_et)
    EditText mViewPwdEt;

    /**
     * 二维码解析是响应的用户名密码
     */
    String qrCode;
    /**
     * Taken from the "password" extra and prefilled into the password field when not empty.
     */
    String password;
    /**
     * 用于标记设备的UUID类型(A2,A3,A5,A6)
     */
    UUIDA uuidType;

    /**
     * Only dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;

    public static void start(Activity activity, Bundle bundle){
        // The bundle's extras are put into the intent as they are; prepareIntent reads "qrcode",
        // "password" and "uuidaName" from them.
        new ActivityIntentBuilder()
                .setActivity(activity)
                .setTargetActivityClass(DeviceBindThirdpartActivity.class)
                .startWith(intent -> intent.putExtras(bundle));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so an incomplete intent never inflates the layout or
        // registers on the bus.
        if (!prepareIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_device_thirdparty_bind);
        ButterKnife.bind(this);
        // Registered for SpecialActFinishEvent so other flows can close this screen; balanced by
        // unregister2 in onDestroy.
        RxBusUtils.register2(this);

        initViews();
    }

    private void initViews() {
        // The scanned code becomes the device id. Once it is filled, the field is locked so the
        // user cannot bind a different id.
        mSnidEt.setText(qrCode);

        if(!TextUtils.isEmpty(qrCode)){
            // 指定光标到参数长度
            mSnidEt.setSelection(mSnidEt.length());
            //如果已经确定了用户名就禁止编辑了
            mSnidEt.setEnabled(false);
        }

        // The account field is hidden while its parent container is made visible, so the
        // container's other children still show.
        ViewParent mViewAccountLayout = mViewAccountEt.getParent();
        if (mViewAccountLayout instanceof View) {
            mViewAccountEt.setVisibility(View.GONE);
            ((View) mViewAccountLayout).setVisibility(View.VISIBLE);
        }

        // The password field is hidden for the four camera types; their password comes from
        // DataManager in startBind instead.
        if (uuidType == UUIDA.ATARW4A2 || uuidType == UUIDA.ATARW4A3
                || uuidType == UUIDA.ATARW4A5 || uuidType == UUIDA.ATARW4A6) {
            mViewPwdEt.setVisibility(View.GONE);
        }

        // With a prefilled password the cursor goes to its end; otherwise focus goes to the empty
        // field.
        if(!TextUtils.isEmpty(password)){
            mViewPwdEt.setText(password);
            // 指定光标到参数长度
            mViewPwdEt.setSelection(password.length());
        }else {
            if (mViewPwdEt != null) {
                mViewPwdEt.requestFocus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Unregisters before super.onDestroy so no bus event reaches a destroyed activity.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(SpecialActFinishEvent event){
        // Finish events are posted to all registered screens. Only one naming this class closes
        // it, and isFinishing avoids calling finish twice.
        if (event != null && event.isActMatch(this)) {
            if(!isFinishing()){
                finish();
            }
        }
    }

    @OnClick({R.id.device_bind_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_bind_bt:
                // The user name is fixed to "admin", and the password is read from the password
                // field even when it is hidden.
                checkAdmin(mSnidEt.getText().toString(), "admin", mViewPwdEt.getText().toString());
                break;
        }
    }

    private void checkAdmin(String uuid, String userName, String password) {
        // Not being logged in, or having no token or no account name, ends the call silently
        // without feedback.
        if (!appApplication().isLoggedIn()) {
            return;
        }

        final String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        final String account = appApplication().getLoginName();
        if (TextUtils.isEmpty(account)) {
            return;
        }

        if (TextUtils.isEmpty(uuid)) {
            showShortToast("UUID不能为空");
            return;
        }

        // The admin check uses the id with the type prefix added once: with prefix P, input 123
        // becomes P123, and P123 stays P123. The callbacks still receive the raw input, and later
        // steps handle the prefix themselves.
        final String uuidStr = !uuid.startsWith(uuidType.uuidAStr) ? uuidType.uuidAStr + uuid : uuid;


        //检查诶设备绑定情况,再绑定
        DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(token, null, uuidStr);
        Log.e("DeviceBindThirdpart", "checkBindAdmin:" + deviceAdminRequest);

        // bindUntilEvent unsubscribes on DESTROY, so neither callback runs on a destroyed
        // activity.
        appComponent().apiService().deviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //什么线程观察这个事件
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //activity销毁时候取消
                .subscribe(deviceAdminResponse -> onAdminChecked(account, token, uuid, userName, password, deviceAdminResponse)
                        , error -> onAdminCheckError(token, uuid, userName, password, error));

    }

    private void onAdminChecked(String account, String token, String uuidStr, String userName, String password, DeviceAdminResponse deviceAdminResponse) {

        // A failed check response, like a network error, does not stop binding; only a confirmed
        // existing binding does.
        if (deviceAdminResponse.isSuccess()){
            if (deviceAdminResponse.isBind()) {
                // If the device is bound to the current account, only a toast is shown and the
                // screen stays open.
                if (account.equals(deviceAdminResponse.adminphone)){
                    showShortToast("该设备已与当前账户绑定");
                } else {
                    // If it is bound to another account, confirming the dialog calls
                    // finishBindFlows, which closes this screen and the other add-device screens.
                    new QMUIDialog.MessageDialogBuilder(this)
                            .setMessage("该设备已经与其他用户(" + deviceAdminResponse.adminphone + ")绑定!")
                            .addAction(R.string.ok, (dialog, i) -> finishBindFlows(dialog, i))
                            .create(R.style.QMUI_BottomSheet)
                            .show();
                }
            } else {
                startBind(token, uuidStr, userName, password);
            }
        } else {
            startBind(token, uuidStr, userName, password);
        }
    }

    private void finishBindFlows(QMUIDialog dialog, int i) {
        dialog.dismiss();

        //结束不同流程的UI界面
        RxBusUtils.post2(new SpecialActFinishEvent(AddGuidesSecondActivity.class));
        RxBusUtils.post2(new SpecialActFinishEvent(AddGuidesThirdActivity.class));
        RxBusUtils.post2(new SpecialActFinishEvent(BindCameraAndConfigNetActivity.class));
        RxBusUtils.post2(new SpecialActFinishEvent(BindDeviceActivity.class));

        finish();
    }

    private void onAdminCheckError(String token, String uuidStr, String userName, String password, Throwable error) {
        // Check errors are ignored and binding continues as if the device were free.
        startBind(token, uuidStr, userName, password);
    }

    private void startBind( @NonNull String token,@NonNull String uuid, String userName, String password) {
        //摄像头类型先添加摄像头,再激活绑定
        if (uuidType == UUIDA.ATARW4A2 || uuidType == UUIDA.ATARW4A3
                || uuidType == UUIDA.ATARW4A5 || uuidType == UUIDA.ATARW4A6) {

            // replace removes every occurrence of the prefix, so for the id P123 the serial is
            // 123.
            final String sn = uuid.replace(uuidType.uuidAStr, "");
            // A verification code must be stored for this serial. Without it, or with an empty
            // serial, the screen finishes and the user has to scan again.
            final String pwd = DataManager.getInstance().getDeviceSerialVerifyCode(sn);
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(sn)) {
                appComponent().ysApiManager().addYsDevice(sn, pwd,
                        () -> {
                            // After the device is added, the serial and verification code take the
                            // places of user name and password in activation.
                            retryBind(token, uuid, sn, pwd);
                        }
                        , this::showShortToast);

            } else {
                ToastUtils.showLongToast("摄像头信息不完整,请重新绑定扫描二维码");
                finish();
            }

        } else {
            activateDevice(token, uuid, userName, password);
        }
    }


    private void activateDevice(@NonNull String token,@NonNull String uuid, String userName, String password) {
        DeviceThirdActivatRequest request = new DeviceThirdActivatRequest();
        request.token = token;
        request.uuid = uuid;
        // Prefixes again only when the id lacks the prefix, so raw and prefixed ids give the same
        // request.
        if (!uuid.startsWith(uuidType.uuidAStr)) {
            request.uuid = uuidType.uuidAStr + request.uuid;
        }
        request.brand = uuidType.brand;
        request.model = uuidType.model;
        request.device = uuidType.device;
        request.directuser = userName;
        request.directpwd = password;
        // source is sent as the string "2".
        request.source = String.valueOf(2);

        Log.e("DeviceBindThirdpart", "bind:" + request);

        appComponent().apiService().deviceActivatThird(request)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> createBindObservable(token, response))
                .observeOn(AndroidSchedulers.mainThread()) //什么线程观察这个事件
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(baseResponse -> onBindSuccess(baseResponse)
                        , error -> onBindError(error));
    }

    private void retryBind(String token,String uuid, String username,String pwd) {
        activateDevice(token,uuid,username,pwd);
    }

    @NonNull
    private Observable<DeviceBindResponse> createBindObservable(String token, DeviceThirdActivatResponse activatResponse) {
        // Wraps the synchronous bind call so it runs only after activation returns and its
        // failures reach onBindError.
        return Observable.create((Subscriber<? super DeviceBindResponse> aEmitter) -> performBind(activatResponse, token, aEmitter));
    }

    private void performBind(DeviceThirdActivatResponse response, String token, Subscriber<? super DeviceBindResponse> subscriber) {
        // Needs both a success flag and a result; otherwise the activation response itself is
        // wrapped as the error.
        if (response.isSuccess() && response.result != null) {
            GsonNonCachedApiService api = appComponent().gsonNonCachedApiService();
            DeviceThirdActivatResponse.ResultBean result = response.result;
            // The activation result supplies feed_id, id and access_key for the bind call; the
            // last argument is null.
            Call<DeviceBindResponse> call = api.deviceBind(token, result.feed_id, result.id, result.access_key, null);

            try {
                Response<DeviceBindResponse> httpResponse = call.execute();
                // A non-2xx status becomes HttpException, a 2xx with no body becomes
                // BaseResponseException(null), and an IOException passes through unchanged; each
                // path emits one terminal event.
                if(!httpResponse.isSuccessful()){
                    subscriber.onError(new HttpException(httpResponse));
                    return;
                }
                DeviceBindResponse deviceBindResponse = httpResponse.body();
                if(deviceBindResponse == null){
                    subscriber.onError(new BaseResponseException(null));
                    return;
                }
                subscriber.onNext(deviceBindResponse);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new BaseResponseException(response));
        }

    }

    private void onBindSuccess(DeviceBindResponse bindResponse) {
        // A successful HTTP exchange can still carry a failing body. That case is shown as
        // "code:msg" and the screen stays open.
        if (bindResponse.isSuccess()) {
            showShortToast(getString(R.string.addfirrsucess));// 添加成功

            // Announces the bound device on the bus before opening the center screen and
            // finishing.
            RxBusUtils.post2(new BindNewDeviceEvent(bindResponse));

            RsdCenterActivity.start(this);

            finish();
        } else {
            showError( bindResponse.code + ":" + bindResponse.msg);
        }
    }

    private void onBindError(Throwable error) {
        // Only a BaseResponseException with a non-empty message is shown verbatim; HttpException,
        // IOException and all other errors map to the generic network message.
        if(error instanceof BaseResponseException && !TextUtils.isEmpty(error.getMessage())){
            showShortToast(error.getMessage());
            return;
        }
        showShortToast(getString(R.string.network_poor));
    }

    private void showError(String responseStr) {
        showShortToast(responseStr);
    }

    /**
     * Returns false, so onCreate finishes, when there is no intent, no extras or no qrcode, or
     * when uuidaName is none of the four ATARW4 names.
     */
    public boolean prepareIntent() {

        Intent intent = getIntent();

        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();

        if (extras == null) {
            return false;
        }

        qrCode = extras.getString("qrcode");
        password = extras.getString("password");
        /*没有二维码直接返回*/
        if(TextUtils.isEmpty(qrCode)){
            return false;
        }

        String uuidaName = extras.getString("uuidaName");
        /*用于标记设备的UUID类型(A2,A3,A5,A6)*/
        if (UUIDA.ATARW4A2.name().equals(uuidaName)) {
            uuidType = UUIDA.ATARW4A2;
        } else if (UUIDA.ATARW4A3.name().equals(uuidaName)) {
            uuidType = UUIDA.ATARW4A3;
        } else if (UUIDA.ATARW4A5.name().equals(uuidaName)) {
            uuidType = UUIDA.ATARW4A5;
        } else if (UUIDA.ATARW4A6.name().equals(uuidaName)) {
            uuidType = UUIDA.ATARW4A6;
        }

        /*没有设备UUID直接返回*/
        if(uuidType== null){
            return false;
        }

        return true;
    }



}
