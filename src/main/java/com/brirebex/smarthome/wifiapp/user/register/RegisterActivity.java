/*
 * Registration screen for a phone-number account. It checks the agreement box, phone number,
 * verification code and password, and sends them to a RegisterPresenter that initInject stores
 * during onCreate. It then reacts to the presenter through the RegisterView callbacks. A code
 * request comes from an Rx click stream throttled to one click per 60 seconds, paired with a
 * 60-tick countdown on the same button. bindSendCodeClick rebuilds both after request failures or
 * an existing account. A successful registration leads straight into a login with the same
 * credentials, and a successful login opens the main center screen and closes this one.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import com.brirebex.smarthome.base.notify.InputMethodUtils;
import app.json.DeviceUtils;
import app.json.Md5Util;
import utils.PasswordEncryptor;
import app.json.PhoneUtils;
import app.json.PreferenceUtils;
import app.login.LoginErrorMapper;
import com.trello.rxlifecycle.android.ActivityEvent;
import statusbar.StatusBarHelper;
import toast.ToastUtils;

import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import register.RegisterModule;
import register.RegisterPresenter;
import register.RegisterView;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.et_username)
    EditText usernameEt;

    @BindView(R.id.et_pwd)
    EditText pwdEt;

    @BindView(R.id.et_verify_code)
    EditText verifyCodeEt;

    @BindView(R.id.iv_clear_username_icon)
    ImageView userNameClearIcon;

    @BindView(R.id.iv_clear_pwd_icon)
    ImageView pwdClearIcon;

    @BindView(R.id.iv_pwd_eye_icon)
    ImageView pwdEyeIcon;

    @BindView(R.id.iv_clear_verify_code_icon)
    ImageView verifyCodeClearIcon;

    @BindView(R.id.tv_username_hint)
    TextView userNameHint;

    @BindView(R.id.tv_pwd_hint)
    TextView userPwdHint;

    @BindView(R.id.tv_verify_code_hint)
    TextView verifyCodeHint;

    @BindView(R.id.tv_send_verify_code)
    TextView sendVerifyCodeTv;

    @BindView(R.id.iv_checkbox)
    ImageView checkboxIm;


    /** 是否同意协议和隐私政策 */
    private boolean agreed = false;
    /** 密码是否隐藏 */
    private boolean pwdHidden = true;

    /**
     * Built on the first onUserExists and reused for later ones.
     */
    QMUIDialog loginDialog;
    /**
     * Built on the first showLoading and reused; showLoading dismisses a visible instance before
     * showing it again.
     */
    QMUITipDialog loadingDialog;

    /**
     * Written by the members injector during initInject; null before onCreate reaches that call.
     */
    RegisterPresenter presenter;

    /**
     * One-per-second countdown on the send-code button; replaced by each new countdown and
     * cancelled by cancelSubscriptions.
     */
    private Subscription countdownSubscription;
    /**
     * Click stream of the send-code button; replacing it through bindSendCodeClick also restarts
     * its 60-second throttle window.
     */
    private Subscription sendCodeSubscription;

    /**
     * Hands the typed number to the login screen and finishes this activity so it leaves the back
     * stack.
     */
    private void goToLoginAndFinish(String username) {
        LoginActivity.launch(RegisterActivity.this, username);
        finish();
    }

    /** 取消所有订阅 */
    private void cancelSubscriptions() {
        // Either reference may still be null here, for example on the first bindSendCodeClick from
        // onCreate; the null checks cover that case.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
        if (sendCodeSubscription != null && !sendCodeSubscription.isUnsubscribed()) {
            sendCodeSubscription.unsubscribe();
            sendCodeSubscription = null;
        }
    }

    /**
     * 校验用户名（是否为合法手机号），有效返回手机号，无效返回 null
     */
    private String validateUsername() {
        // This field is null after the view binding's unbind; returning null then makes the
        // send-code filter drop the click.
        if (this.usernameEt == null) return null;
        String username = usernameEt.getText().toString();
        if (TextUtils.isEmpty(username)) {
            this.userNameHint.setText("请输入手机号");
            return null;
        }
        // A number is accepted if PhoneUtils.isPhoneNumber passes or if it equals 19999999999
        // exactly; submitRegister applies the same two conditions.
        if (PhoneUtils.isPhoneNumber(username) || TextUtils.equals("19999999999", username)) {
            return username;
        }
        this.userNameHint.setText("手机号码格式错误");
        return null;
    }

    /**
     * Matches the shape the Rx filter needs and ignores the click value. Like validateUsername, it
     * also writes the username hint when the number is rejected.
     */
    private Boolean isUsernameValidForSend(Void aVoid) {
        return !TextUtils.isEmpty(validateUsername());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Starts with the password hidden; the input type and the eye icon's selected state both
        // follow pwdHidden, the same way the eye-icon click sets them.
        this.usernameEt.requestFocus();
        // 密码初始为隐藏
        this.pwdEyeIcon.setSelected(this.pwdHidden);
        this.pwdEt.setInputType(this.pwdHidden
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // 账号编辑框焦点：切换清除按钮显示及隐藏提示
        this.usernameEt.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged(v, hasFocus));
        // 账号编辑框触摸：清除提示
        this.usernameEt.setOnTouchListener((v, event) -> onUsernameTouch(v, event));
        // 密码编辑框触摸：清除提示
        this.pwdEt.setOnTouchListener((v, event) -> onPwdTouch(v, event));
        // 密码编辑框焦点：切换清除按钮显示及隐藏提示
        this.pwdEt.setOnFocusChangeListener((v, hasFocus) -> onPwdFocusChanged(v, hasFocus));
        // 键盘完成键：提交注册
        this.pwdEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // 验证码编辑框焦点：切换清除按钮显示及隐藏提示
        this.verifyCodeEt.setOnFocusChangeListener((v, hasFocus) -> onVerifyCodeFocusChanged(v, hasFocus));
        // 验证码编辑框触摸：清除提示
        this.verifyCodeEt.setOnTouchListener((v, event) -> onVerifyCodeTouch(v, event));
    }

    /**
     * RegisterModule receives this activity as the view, and appComponent() supplies the shared
     * dependencies. The built component then writes a new presenter into the presenter field.
     */
    private void initInject() {
        DaggerRegisterComponent.builder()
                .registerModule(new RegisterModule(this))
                .appComponent(appComponent())
                .build()
                .injectActivity(this);
    }

    /**
     * Cancelling first also stops a running countdown, so the send label set next is not
     * overwritten by a leftover tick.
     */
    private void bindSendCodeClick() {
        cancelSubscriptions();
        this.sendVerifyCodeTv.setText(R.string.register_verify_code_send);
        // Filtering comes before throttling, so clicks with an invalid number never open the
        // 60-second window. Example: a valid click at 0 s passes and starts a code request and
        // countdown, and every click until 60 s is dropped. The stream ends on DESTROY.
        sendCodeSubscription = com.jakewharton.rxbinding.view.RxView.clicks(sendVerifyCodeTv)
                .filter(this::isUsernameValidForSend)
                .throttleFirst(60, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> startCountdown(aVoid));
    }

    /**
     * The clear icon is shown only while the field has focus, and gaining focus clears any old
     * error hint.
     */
    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        this.userNameClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            this.userNameHint.setText("");
        }
    }

    /**
     * Returning false leaves the touch to the EditText, so focus and cursor placement still work.
     */
    private boolean onUsernameTouch(View v, MotionEvent event) {
        this.userNameHint.setText("");
        return false;
    }

    private boolean onPwdTouch(View v, MotionEvent event) {
        this.userPwdHint.setText("");
        return false;
    }

    private void onPwdFocusChanged(View v, boolean hasFocus) {
        this.pwdClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            this.userPwdHint.setText("");
        }
    }

    /**
     * Only the keyboard's Done action submits, and it returns true to consume the action; other
     * actions fall through to the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitRegister();
            return true;
        }
        return false;
    }

    private void onVerifyCodeFocusChanged(View v, boolean hasFocus) {
        // Uses INVISIBLE rather than GONE, unlike the other two clear icons, so the icon keeps its
        // layout space.
        this.verifyCodeClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        if (hasFocus) {
            this.verifyCodeHint.setText("");
        }
    }

    private boolean onVerifyCodeTouch(View v, MotionEvent event) {
        this.verifyCodeHint.setText("");
        return false;
    }

    /**
     * The code check is requested first, then any running countdown is replaced. Because the click
     * filter already validated the number, requestVerifyCode normally goes ahead.
     */
    private void startCountdown(Void aVoid) {
        requestVerifyCode();
        // 移除上次的倒计时
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
        // With no initial delay, interval emits 0, 1, …, 59 one second apart on the main thread.
        // take(60) completes after the sixtieth value, and completion restores the send label.
        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        num -> updateCountdownText(num),
                        throwable -> logCountdownError(throwable),
                        () -> resetSendCodeText()
                );
    }

    private void updateCountdownText(Long num) {
        // Shows 60 minus the tick: tick 0 shows 60 and tick 59 shows 1, then completion puts the
        // send label back.
        sendVerifyCodeTv.setText(getResources().getString(R.string.verify_count_down, 60 - num.intValue()));
    }

    private static void logCountdownError(Throwable throwable) {
    }

    private void resetSendCodeText() {
        this.sendVerifyCodeTv.setText(R.string.register_verify_code_send);
    }

    @OnClick({R.id.commit_tv, R.id.privacy_policy_tv, R.id.user_agreement_tv, R.id.iv_checkbox, R.id.iv_clear_pwd_icon, R.id.iv_pwd_eye_icon, R.id.iv_clear_username_icon, R.id.iv_clear_verify_code_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // The keyboard is hidden before validation, so error hints or toasts are not
                // covered by it.
                InputMethodUtils.hideSoftInput(this);
                submitRegister();
                break;
            case R.id.user_agreement_tv:
                // The current time is appended as parameter t, so each opening requests a
                // different URL.
                WebViewActivity.start(this, "https://web.smarthome.example:9083/html/protocol/zxjyhxy.html?t=" + System.currentTimeMillis(), "用户协议");
                break;
            case R.id.privacy_policy_tv:
                WebViewActivity.start(this, "https://web.smarthome.example:9083/html/protocol/zxjyszc.html?t=" + System.currentTimeMillis(), "隐私政策");
                break;
            case R.id.iv_checkbox:
                // Toggles agreement; submitRegister refuses to go on while this is false.
                this.agreed = !this.agreed;
                checkboxIm.setSelected(agreed);
                break;
            case R.id.iv_clear_pwd_icon:
                pwdEt.setText("");
                break;
            case R.id.iv_pwd_eye_icon:
                // Flips pwdHidden and applies the matching input type; a selected eye icon means
                // the password is hidden.
                this.pwdHidden = !this.pwdHidden;
                pwdEt.setInputType(pwdHidden
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                pwdEyeIcon.setSelected(this.pwdHidden);
                break;
            case R.id.iv_clear_username_icon:
                usernameEt.setText("");
                break;
            case R.id.iv_clear_verify_code_icon:
                verifyCodeEt.setText("");
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must come before
        // bindSendCodeClick and setupListeners because both dereference bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        StatusBarHelper.setTransparent(this);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("注册");
        topBar.addLeftImageButton(R.drawable.ic_nav_back, R.id.top_bar_left_back).setOnClickListener(v -> onBackPressed());
        ButterKnife.bind(this);
        initInject();
        bindSendCodeClick();
        setupListeners();
        // Paired with unregister2 in onDestroy, which runs before super.onDestroy.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Dismisses first, so a second call while loading is visible does not stack dialogs.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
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
    public void onVerifyCodeSent() {
        ToastUtils.showToastRes(this, R.string.register_verify_code_send_success);
    }

    @Override
    public void onUserExists() {
        // Rebinding cancels the countdown and the old throttle, so the user can request a code
        // again at once after declining to log in.
        bindSendCodeClick();
        if (loginDialog == null) {
            loginDialog = new QMUIDialog.MessageDialogBuilder(RegisterActivity.this)
                    .setMessage("账号已注册,是否立即登录")
                    .addAction(R.string.cancel, (dialog, index) -> dismissDialog(dialog, index))
                    .addAction(R.string.ok, (dialog, index) -> onLoginConfirmed(dialog, index))
                    .create(R.style.QMUI_BottomSheet);
        }
        loginDialog.show();
    }

    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Confirming passes the currently typed number to the login screen and finishes registration.
     */
    private void onLoginConfirmed(QMUIDialog dialog, int index) {
        dialog.dismiss();
        goToLoginAndFinish(usernameEt.getText().toString());
    }

    @Override
    public void onRegisterFailure(String code, String message) {
        // Error types 1, 2 and 3 send the mapper's message to the username, password and code
        // hints respectively. Any other type falls back to a toast built from the generic
        // registration-error text plus the code and message.
        int errorType = LoginErrorMapper.getInstance().resolveErrorCode(message);
        if (errorType == 1) {
            this.userNameHint.setText(LoginErrorMapper.getInstance().getMessage());
        } else if (errorType == 2) {
            this.userPwdHint.setText(LoginErrorMapper.getInstance().getMessage());
        } else if (errorType == 3) {
            this.verifyCodeHint.setText(LoginErrorMapper.getInstance().getMessage());
        } else {
            ToastUtils.showToast(this, getHttpResponseError(getResources().getString(R.string.register_error_hint), code, message));
        }
    }

    @Override
    public void onRegisterError(Throwable t) {
        toastHttpExceptionError(getResources().getString(R.string.register_error_hint));
    }

    /**
     * Logs in right after registering with the same number and password. The password goes through
     * PasswordEncryptor, and the check field is the MD5 of the login name concatenated with that
     * encrypted password.
     */
    @Override
    public void onRegisterSuccess(String tip) {
        ToastUtils.showToastRes(this, R.string.register_success);
        LoginRequest login = new LoginRequest();
        login.setMachineid(DeviceUtils.getMachineId());
        login.setLoginname(usernameEt.getText().toString());
        String encodePwd = PasswordEncryptor.encrypt(pwdEt.getText().toString());
        login.setPassword(encodePwd);
        login.setCheck(Md5Util.md5String(login.getLoginname() + encodePwd));
        presenter.login(login, true);
    }

    @Override
    public void onLoginFailure(String code, String message) {
        ToastUtils.showToast(this, getHttpResponseError(getResources().getString(R.string.activity_login_failure_msg), code, message));
    }

    @Override
    public void onLoginError(Throwable t) {
        toastHttpExceptionError(getResources().getString(R.string.activity_login_failure_msg));
    }

    @Override
    public void onLoginSuccess(User user, String platform) {
        // A null user skips push binding and saving the login name, but the main center screen
        // still opens and this activity still finishes.
        if (user != null) {
            Log.i("=", "LoginActivity:" + user.toString());
            String clientId = PushManager.getInstance().getClientid(this);
            Log.e("push", "getuiclientId = " + clientId);

            // The push client id is bound only when the push SDK returned a non-empty id.
            if (!TextUtils.isEmpty(clientId)) {
                AppApplication.getInstance().bindPushId(clientId, platform);
            }
            // 存储登陆用户名
            PreferenceUtils.put(RegisterActivity.this, "loginName", user.getLoginname());
        }
        RsdCenterActivity.start(this);
        finish();
    }

    @Override
    public void onRequestFailure(String code, String message) {
        ToastUtils.showToast(this, getHttpResponseError(getResources().getString(R.string.get_verify_code_error_hint), code, message));
        bindSendCodeClick();
    }

    @Override
    public void onNetworkError(Throwable t) {
        toastHttpExceptionError(getResources().getString(R.string.get_verify_code_error_hint));
        bindSendCodeClick();
    }

    /** 提交注册主流程 */

    @SuppressLint("SetTextI18n")
    private void submitRegister() {
        // Checks run in a fixed order and stop at the first failure, so only one hint is set per
        // attempt. Example: an empty code with a 5-character password reports only the missing
        // code; a 5-character password alone fails the length check, and 20 characters pass.
        if (!this.agreed) {
            ToastUtils.showToast(this, "请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        String username = this.usernameEt.getText().toString();
        if (TextUtils.isEmpty(username)) {
            this.userNameHint.setText("请输入手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(username) && !TextUtils.equals("19999999999", username)) {
            this.userNameHint.setText("手机号码格式错误");
            return;
        }

        String verifyCode = this.verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            this.verifyCodeHint.setText("请输入验证码");
            return;
        }
        String password = this.pwdEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            this.userPwdHint.setText("请输入密码");
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            this.userPwdHint.setText("密码长度不正确(6-20位)");
            return;
        }
        // The phone number fills both of the first two constructor arguments.
        RegisterRequest request = new RegisterRequest(username, username, password, verifyCode);
        presenter.register(request);
    }

    /**
     * Validates again and returns quietly on an invalid number; validateUsername has already set
     * the hint.
     */
    private void requestVerifyCode() {
        String username = validateUsername();
        if (TextUtils.isEmpty(username)) return;
        presenter.checkUserExists(username);
    }
}
