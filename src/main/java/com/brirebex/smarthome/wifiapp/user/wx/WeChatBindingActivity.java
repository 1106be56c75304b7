/*
 * Lets a user who arrived with a WeChat openId link it to a phone account by entering a phone
 * number, requesting an SMS code and submitting both. onCreate reads openId, nickName and image
 * from the launching Intent and closes at once if there is no openId. It then binds the views,
 * injects the LoginPresenter and sets up the send-code button. That button is an Rx click stream
 * that passes only valid numbers and at most one click per 60 seconds. Each click it passes asks
 * the presenter for a code and runs a countdown on the button label. Submit builds a LoginRequest
 * for presenter.quickLogin, and the results come back through the LoginView callbacks.
 */
package com.brirebex.smarthome.wifiapp.user.wx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.json.DeviceUtils;
import app.json.Md5Util;
import app.json.PhoneUtils;
import app.json.PreferenceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.trello.rxlifecycle.android.ActivityEvent;

import statusbar.StatusBarHelper;

import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import wechatlogin.LoginPresenter;
import wechatlogin.LoginView;
import wechatlogin.LoginViewHolder;

public class WeChatBindingActivity extends BaseActivity implements LoginView {


    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before that point; the view
     * binder sets them back to null in unbind.
     */
    @BindView(R.id.usernameEt)
    EditText usernameEt;
    @BindView(R.id.verifyCodeEt)
    EditText verifyCodeEt;
    @BindView(R.id.userNameClearIcon)
    ImageView userNameClearIcon;
    @BindView(R.id.verifyCodeClearIcon)
    ImageView verifyCodeClearIcon;
    @BindView(R.id.userNameHint)
    TextView userNameHint;
    @BindView(R.id.verifyCodeHint)
    TextView verifyCodeHint;
    @BindView(R.id.sendVerifyCodeTv)
    TextView sendVerifyCodeTv;

    /**
     * Set by initInject through WeChatBindingComponent; it has package visibility so the members
     * injector can assign it, and it must be set before the send-code or submit paths run.
     */
    LoginPresenter presenter;
    /**
     * Built on the first showLoading call and reused after that.
     */
    QMUITipDialog loadingDialog;

    /**
     * countdownSubscription drives the label ticks and sendCodeSubscription listens for clicks;
     * cancelSubscriptions stops both before the button is set up again.
     */
    private Subscription countdownSubscription;
    private Subscription sendCodeSubscription;

    /**
     * Copied from Intent extras by initIntent; after onCreate passes that check the openId key was
     * present, while nickName and image may still be null.
     */
    private String openId;
    private String nickName;
    private String image;

    /**
     * 判断输入框中的用户名是否有效
     *
     * @return 有效时，返回用户名；无效，返回 null
     */
    private String getValidUsername() {
        // Returns null without touching the hint while the views are not yet bound.
        if (usernameEt == null) {
            return null;
        }

        String username = usernameEt.getText().toString();
        if (TextUtils.isEmpty(username)) {
            userNameHint.setText("请输入手机号");
            return null;
        } else {
            // Accepts any number PhoneUtils.isMobileNumber accepts, plus the exact literal shown.
            if (PhoneUtils.isMobileNumber(username) || TextUtils.equals("19999999999", username)) {
                return username;
            } else {
                userNameHint.setText("手机号码格式错误");
                return null;
            }
        }
    }

    @Override
    public void onCodeSent() {
        //发送验证码成功
        showShortToast(R.string.send_verify_code_success_msg);
    }

    @Override
    public void showSendCodeError(String errorCode, String errMsg) {
        // Calling setupSendCodeButton replaces the throttled click stream with a new one, so the
        // 60-second window is dropped and the user can ask for a code again right away instead of
        // waiting for the countdown.
        showShortToast(getHttpResponseError(getResources().getString(R.string.send_verify_code_fail), errorCode, errMsg));
        setupSendCodeButton();
    }

    @Override
    public void onSendCodeFailure(Throwable throwable) {
        // Network failures get the same button reset as server errors.
        toastHttpExceptionError(getResources().getString(R.string.send_verify_code_fail));
        setupSendCodeButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindFocusListeners() {
        usernameEt.requestFocus();

        usernameEt.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged(v, hasFocus));
        // The touch handlers return false, so the EditText still handles the touch and takes focus
        // as usual.
        usernameEt.setOnTouchListener((v, event) -> onUsernameTouch(v, event));
        verifyCodeEt.setOnFocusChangeListener((v, hasFocus) -> onVerifyCodeFocusChanged(v, hasFocus));
        verifyCodeEt.setOnTouchListener((v, event) -> onVerifyCodeTouch(v, event));
    }

    /**
     * Through getValidUsername this also writes an error hint, so a click the send-code filter
     * rejects still tells the user why.
     */
    private boolean hasValidUsername() {
        return !TextUtils.isEmpty(getValidUsername());
    }

    @Override
    public void onAccountExists() {

    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        toastHttpExceptionError(getResources().getString(R.string.login_fail));
    }

    @Override
    public void showError(String errorCode, String errMsg) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.login_fail), errorCode, errMsg));
    }

    @Override
    public void showLoading() {
        // Dismissing first means repeated calls never show the dialog twice; the dialog is built
        // only once.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.loading))
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoginSucceeded(User user, String key) {
        // A null user skips the push binding and the stored name but still opens the center
        // screen.
        if (user != null) {
            Log.i("=", "LoginActivity:" + user.toString());

            //获取push_id并绑定
            String clientId = PushManager.getInstance().getClientid(this);
            Log.e("dev", "getuiclientId = " + clientId);
            // When the push SDK returns no client id, no push binding is made for this login.
            if (!TextUtils.isEmpty(clientId)) {
                AppApplication.getInstance().bindPushId(clientId, key);
            }

            PreferenceUtils.put(this, "loginName", user.getLoginname());
        }

        // finish() removes this screen so Back from the center screen does not come back here.
        RsdCenterActivity.start(this);
        finish();
    }

    /**
     * 初始化注入
     */
    private void initInject() {
        // Wraps this activity in a LoginViewHolder as the presenter's view and takes the API
        // service from the app component; inject then sets presenter.
        WeChatBindingComponent.builder()
                .setActivityModule(new LoginViewHolder(this))
                .setAppComponent(appComponent())
                .build()
                .inject(this);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        // The method returns true only when the extras contain the openId key; nickName and image
        // are optional.
        if (intent == null)
            return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return false;

        if (bundle.containsKey("openId")) {
            openId = bundle.getString("openId");

            if (bundle.containsKey("nickName")) {
                nickName = bundle.getString("nickName");
            }

            if (bundle.containsKey("image")) {
                image = bundle.getString("image");
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * @param openId   接口参数：请求绑定账号时用；
     * @param nickName 微信昵称
     */
    public static void launch(Context activity, String openId, String nickName, String image) {
        // The extra keys must match the ones initIntent reads, and openId must be present or the
        // screen closes itself; note that the parameter order differs from
        // WeChatBindingPromptActivity.launch.
        Intent intent = new Intent(activity, WeChatBindingActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("openId", openId);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    @OnClick({R.id.submitBt, R.id.userNameClearIcon, R.id.verifyCodeClearIcon})
    public void onClick(View view) {
        // Handles the view ids wired by the view binder; submitBt has no field and is reached only
        // through this method.
        switch (view.getId()) {
            case R.id.submitBt:
                submitLogin();
                break;
            case R.id.userNameClearIcon:
                usernameEt.setText("");
                break;
            case R.id.verifyCodeClearIcon:
                verifyCodeEt.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            // Returns before setContentView, so in this case no views are bound and none of the
            // setup below runs.
            finish();
            return;
        }

        setContentView(R.layout.rssc_activity_binding);

        StatusBarHelper.setup(this);

        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.drawable.rssc_icon_arrow_left, R.id.backImageView).setOnClickListener(v -> onBackPressed());
        ButterKnife.bind(this);

        // Injection runs after view binding and before setupSendCodeButton, because the button's
        // click path calls the presenter.
        initInject();

        setupSendCodeButton();
        bindFocusListeners();

        // Paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void submitLogin() {
        // Repeats the checks from getValidUsername inline, so the hint text is the same in both
        // paths.
        String username = usernameEt.getText().toString();
        if (TextUtils.isEmpty(username)) {
            userNameHint.setText("请输入手机号");
            return;
        } else {
            if (!(PhoneUtils.isMobileNumber(username) || TextUtils.equals("19999999999", username))) {
                userNameHint.setText("手机号码格式错误");
                return;
            }
        }

        String verifyCode = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            verifyCodeHint.setText("请输入验证码");
            return;
        }

        // Packs the phone, code and WeChat details (openId, nickname as real name, avatar as icon)
        // into one request.
        LoginRequest request = new LoginRequest();
        request.setMachineid(DeviceUtils.getMachineId());
        request.setMobilephone(username);
        request.setVcode(verifyCode);
        request.setOpenid(openId);

        request.setRealname(nickName);
        request.setIcon(image);

        // The timestamp is in milliseconds since the epoch.
        request.setTimestamp(System.currentTimeMillis());
        request.setType("1");
        // The sign is the MD5 of the phone and code joined with no separator, so phone "P" and
        // code "1234" are hashed as "P1234".
        request.setSign(Md5Util.md5(username + verifyCode));

        presenter.quickLogin(request);
    }

    /**
     * 发送验证码逻辑写在这里面了
     */
    private void setupSendCodeButton() {
        // Cancelling first keeps at most one click stream and one countdown alive and puts the
        // label back to its default.
        cancelSubscriptions();

        sendVerifyCodeTv.setText(R.string.send_verify_code);

        // filter runs before throttleFirst, so an invalid number does not use up the 60-second
        // window; after a valid click, more clicks in the next 60 seconds are dropped, and the
        // stream ends at activity DESTROY.
        sendCodeSubscription = com.jakewharton.rxbinding.view.RxView.clicks(sendVerifyCodeTv)
                .filter(this::canSendVerifyCode)
                .throttleFirst(60L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::startCountdown);
    }

    private void cancelSubscriptions() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }

        if (sendCodeSubscription != null && !sendCodeSubscription.isUnsubscribed()) {
            sendCodeSubscription.unsubscribe();
            sendCodeSubscription = null;
        }
    }

    private void resetSendCodeText() {
        sendVerifyCodeTv.setText(R.string.send_verify_code);
    }

    /**
     * The Void parameter matches the type of item RxView.clicks emits.
     */
    private Boolean canSendVerifyCode(Void v) {
        return hasValidUsername();
    }

    private void requestVerifyCode() {
        String username = getValidUsername();
        // Checks the number again at send time; if it is empty, no request is made.
        if (TextUtils.isEmpty(username)) return;
        presenter.sendVerifyCode(username);
    }

    private void startCountdown(Void v) {
        requestVerifyCode();

        // Stops a countdown that is still running so two timers never write to the label.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }

        // interval starts at once and ticks every 1000 ms on the main thread, and take(60) emits 0
        // through 59, so the last tick comes about 59 s in and onComplete then resets the label.
        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::updateCountdown,
                        WeChatBindingActivity::onCountdownError,
                        () -> resetSendCodeText());
    }

    private static void onCountdownError(Throwable e) {

    }

    private void updateCountdown(Long i) {
        // Tick 0 shows 60 and tick 59 shows 1.
        sendVerifyCodeTv.setText(getResources().getString(R.string.click_to_send_verify_code, 60 - i.intValue()));
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        // The username clear icon is GONE when the field loses focus, so it gives up its layout
        // space; the verify-code icon uses INVISIBLE and keeps its space.
        userNameClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            userNameHint.setText("");
        }
    }

    private boolean onUsernameTouch(View v, MotionEvent event) {
        // Any touch clears the error hint; returning false lets the EditText handle the event.
        userNameHint.setText("");
        return false;
    }

    private void onVerifyCodeFocusChanged(View v, boolean hasFocus) {
        verifyCodeClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);

        if (hasFocus) {
            verifyCodeHint.setText("");
        }
    }

    private boolean onVerifyCodeTouch(View v, MotionEvent event) {
        verifyCodeHint.setText("");
        return false;
    }
}
