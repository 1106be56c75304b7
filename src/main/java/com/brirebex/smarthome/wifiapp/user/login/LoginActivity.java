/*
 * Runs the login screen. It validates phone and password input, builds a signed LoginRequest and
 * hands it to the injected LoginPresenter, which reports back through the LoginView callbacks to
 * open the main screen or show errors. WeChat sign-in goes through the event bus: an authorization
 * result arrives as WXBaseRespEvent and is exchanged for an access token, after which the user
 * either logs in by openid or sees a binding prompt. Remembered credentials are read from and
 * written to the login shared preferences, and a LocalLoginEvent stores gateway connection
 * details. Views must be bound and the presenter injected in onCreate before any handler runs.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.igexin.sdk.PushManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.offlinegateway.activity.SearchGatewayActivity;
import com.brirebex.offlinegateway.event.LocalLoginEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AccessTokenResponse;
import com.brirebex.smarthome.base.entity.http.GetWXAccessTokenRequest;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.event.SplashFinishEvent;
import com.brirebex.smarthome.base.event.WXBaseRespEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.user.forgetpwd.ForgetPwdActivity;
import com.brirebex.smarthome.wifiapp.user.register.RegisterActivity;
import com.brirebex.smarthome.wifiapp.user.wx.WeChatBindingPromptActivity;

import utils.PasswordEncryptor;
import app.json.PhoneUtils;
import app.json.PreferenceUtils;
import app.json.DeviceUtils;
import app.json.Md5Util;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import com.brirebex.smarthome.base.notify.InputMethodUtils;

import preference.RxPrefValue;
import preference.RxPreferences;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

import app.login.ActivityInjector;
import app.login.LoginModule;
import app.login.LoginPresenter;
import app.login.LoginErrorMapper;
import app.login.LoginView;

import wechat.WeChatHelper;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.user_rember_pwd_iv)ImageView mUserRemberPwdIv;
    @BindView(R.id.user_name_clear_icon)
    ImageView userNameClearIcon;
    @BindView(R.id.pwd_clear_icon)
    ImageView pwdClearIcon;
    @BindView(R.id.pwd_eye_icon)
    ImageView pwdEyeIcon;

    @BindView(R.id.user_name_hint)
    TextView userNameHint;
    @BindView(R.id.user_pwd_hint)
    TextView userPwdHint;
    @BindView(R.id.checkbox_im)
    ImageView checkboxIm;

    RxPreferences rxPreferences;
    /**
     * Preference flag behind the remember-password icon. The icon toggles it, and it is switched
     * off whenever the username edit empties or shortens as traced in the text watcher.
     */
    RxPrefValue<Boolean> rememberPwdPref;

    @BindView(R.id.username_et)
    EditText usernameEt;

    @BindView(R.id.pwd_et)
    EditText pwdEt;

    LoginPresenter presenter;

    /**
     * Length of the username text just before each change, recorded in beforeTextChanged so that
     * onTextChanged can tell a one-character deletion from other edits.
     */
    private int lastUsernameLength;

    /**
     * When true, the password field uses the masked password input type and the eye icon is
     * selected; false switches the field to the visible-password type.
     */
    private boolean pwdVisible = true;
    /**
     * Agreement checkbox state. Password login and WeChat login both refuse to proceed while it is
     * false, and it is not persisted, so each new activity instance starts unchecked.
     */
    private boolean agreed = false;


    /**
     * Created on the first showLoading call and reused afterwards.
     */
    QMUITipDialog loadingDialog;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects requestFeature once content has been set, so the window is configured
        // here before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lets the layout draw under the system bars. Clearing the translucent flags and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the transparent bar colors below take
        // effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.login_activity_login_xu);
        StatusBarHelper.apply(this);
        // Binding must come before restoreRememberedLogin and the listener setup below, since they
        // all touch bound views; initInject then supplies presenter.
        ButterKnife.bind(this);
        initInject();

        // Enables the @Subscribe handlers below; the matching unregister is in onDestroy.
        RxBusUtils.register2(this);
        // Remembered values are restored first so that a user name from the launch intent
        // overwrites them, and fillUserName also clears the restored password.
        restoreRememberedLogin();
        String launchUserName = getUserNameExtra(getIntent());
        if (!TextUtils.isEmpty(launchUserName)) {
            fillUserName(launchUserName);
        }

        // The watcher is attached only after the restore and the intent fill, so those
        // programmatic setText calls do not trigger its clearing logic; the later setText calls
        // from onNewIntent do trigger it.
        usernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastUsernameLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the password and the remember flag when the text becomes empty, or when
                // exactly one character is removed leaving 10. Going from 11 to 10 gives 11 - 10 =
                // 1 and triggers it, while typing from 9 to 10 gives -1 and does not, and neither
                // does deleting two characters from 12 to 10.
                if ((s.length() == 10 && lastUsernameLength - s.length() == 1) || s.length() == 0) {
                    pwdEt.setText("");
                    updateRememberIcon(false);
                    rememberPwdPref.set(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwdEyeIcon.setSelected(pwdVisible);
        // Applies the initial pwdVisible state so that the field type matches the eye icon before
        // any toggle.
        pwdEt.setInputType(pwdVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

        usernameEt.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged(v, hasFocus));

        usernameEt.setOnTouchListener((v, event) -> onUsernameTouch(v, event));

        pwdEt.setOnTouchListener((v, event) -> onPwdTouch(v, event));

        pwdEt.setOnFocusChangeListener((v, hasFocus) -> onPwdFocusChanged(v, hasFocus));

        pwdEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Pressing Done in the password field runs the same validation and login as the login button.
     * Returning true consumes the action, while any other action falls through to default
     * handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
            return true;
        }
        return false;
    }

    /**
     * Touching a field clears its error hint. Returning false leaves the touch to the EditText, so
     * focus and cursor placement still work.
     */
    private boolean onPwdTouch(View v, MotionEvent event) {
        userPwdHint.setText("");
        return false;
    }

    private boolean onUsernameTouch(View v, MotionEvent event) {
        userNameHint.setText("");
        return false;
    }

    /**
     * The clear icon shows only while the field has focus. This hint is cleared on both gaining
     * and losing focus, whereas the username hint is cleared only on gaining focus.
     */
    private void onPwdFocusChanged(View v, boolean hasFocus) {
        pwdClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        userPwdHint.setText("");
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        userNameClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            userNameHint.setText("");
        }
    }


    /**
     * Reads the remember flag (default false) and the stored login name. The stored password is
     * decrypted and filled in only when the flag is true, and in both branches the name is filled
     * with the cursor placed at its end.
     */
    private void restoreRememberedLogin() {
        rxPreferences = SharedPreferenceHelper.get().getLoginRxSharedPreferences();
        rememberPwdPref = rxPreferences.getBoolean("login_rember_pwd", false);
        updateRememberIcon(rememberPwdPref.get());
        // The flag is read as a Boolean and null-checked before unboxing.
        Boolean remember = rememberPwdPref.get();
        if (remember != null && remember) {
            //记住账号密码
            String name = rxPreferences.getString("login_name").get();
            String pwd = rxPreferences.getString("login_pwd").get();
            if (!TextUtils.isEmpty(name)) {
                usernameEt.setText(name);
                usernameEt.setSelection(name.length());
            }
            if (!TextUtils.isEmpty(pwd)) {
                String text = PasswordEncryptor.decrypt(pwd);
                pwdEt.setText(text);
            }
        } else {
            String name = rxPreferences.getString("login_name").get();
            if (!TextUtils.isEmpty(name)) {
                usernameEt.setText(name);
                usernameEt.setSelection(name.length());
            }
        }
    }

    private void openForgetPwd() {
        // Prefills the forgot-password screen with whatever is currently typed as the username.
        ForgetPwdActivity.launch(this, usernameEt.getText().toString(), "1");
    }

    private void openRegister() {
        RegisterActivity.start(this);
    }

    /**
     * finish() removes the login screen, so pressing back from the main screen does not return
     * here.
     */
    private void openMainScreen() {
        RsdCenterActivity.start(this);
        finish();
    }

    /**
     * Opens gateway search and closes the confirming dialog; the index of the pressed action is
     * not used.
     */
    private void openGatewaySearch(QMUIDialog dialog, int index) {
        startActivity(new Intent(LoginActivity.this, SearchGatewayActivity.class));
        dialog.dismiss();
    }

    /**
     * One handler serves all twelve ids wired through the generated binding, with each branch
     * chosen by view id.
     */
    @OnClick({R.id.login_xu_privacy_tv, R.id.switch_login_xu_account_btn, R.id.user_agreement_tv, R.id.login_xu_button, R.id.login_xu_register_btn,
            R.id.login_forget_pwd_btn, R.id.user_rember_pwd_iv, R.id.pwd_clear_icon, R.id.pwd_eye_icon, R.id.user_name_clear_icon,
            R.id.wechat_login_btn, R.id.checkbox_im})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_name_clear_icon:
                //清除用户名
                usernameEt.setText("");
                break;
            case R.id.user_rember_pwd_iv:
                //记住密码
                toggleRememberPwd();
                break;
            case R.id.pwd_eye_icon:
                //切换密码显示
                pwdVisible = !pwdVisible;
                pwdEt.setInputType(pwdVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                pwdEyeIcon.setSelected(pwdVisible);
                break;
            case R.id.pwd_clear_icon:
                //清除密码
                pwdEt.setText("");
                break;
            case R.id.switch_login_xu_account_btn:
                //弹网关列表
                new QMUIDialog.MessageDialogBuilder(this).setMessage("请确保手机连接网关WiFi！")
                        .addAction(R.string.cancel, (dialog, index) -> dismissDialog(dialog, index))
                        .addAction(R.string.ok, (dialog, index) -> openGatewaySearch(dialog, index)).create(R.style.QMUI_BottomSheet).show();
                break;
            case R.id.login_xu_button:
                //登录
                InputMethodUtils.hideSoftInput(this);
                attemptLogin();
                break;
            case R.id.login_xu_register_btn:
                openRegister();
                break;
            case R.id.login_forget_pwd_btn:
                openForgetPwd();
                break;
            case R.id.wechat_login_btn:
                // WeChat login needs the app installed and then the agreement accepted. Only after
                // both checks is an auth request sent, and its answer comes back as a
                // WXBaseRespEvent.
                if (!WeChatHelper.getInstance().isWeChatInstalled()) {
                    ToastUtils.showToast(this, "请安装微信");
                    return;
                }
                if (!agreed) {
                    ToastUtils.showToast(this, "请先阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                WeChatHelper.getInstance().sendAuthRequest();
                break;
            case R.id.checkbox_im:
                agreed = !agreed;
                checkboxIm.setSelected(agreed);
                break;
            // The current-time query parameter makes each opened URL distinct.
            case R.id.user_agreement_tv:
                WebViewActivity.start(this,
                        "https://app.example:9083/html/protocol/agreement.html?t=" + System.currentTimeMillis(),
                        "用户协议");
                break;
            case R.id.login_xu_privacy_tv:
                WebViewActivity.start(this,
                        "https://app.example:9083/html/protocol/privacy.html?t=" + System.currentTimeMillis(),
                        "隐私政策");
                break;
        }

    }

    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Icon and preference are updated together so that they stay in step.
     */
    private void toggleRememberPwd() {
        boolean remember = rememberPwdPref.get();
        remember = !remember;
        updateRememberIcon(remember);
        rememberPwdPref.set(remember);
    }

    private void updateRememberIcon(boolean remember) {
        if (remember) {
            mUserRemberPwdIv.setImageResource(R.drawable.login_xu_ic_remember_pwd_selected);
        } else {
            mUserRemberPwdIv.setImageResource(R.drawable.login_xu_ic_forget_pwd_selected);
        }
    }

    /**
     * The checks run in order and stop at the first failure: agreement (a toast), empty phone,
     * phone format, empty password, then a length of 6 to 20 inclusive, each shown as a hint under
     * its field. A 5-character password fails the last check, while 6 or 20 characters pass.
     */
    private void attemptLogin() {
        if (!agreed) {
            ToastUtils.showToast(this, "请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        String phone = usernameEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            userNameHint.setText("请输入手机号");
            return;
        }
        // This literal number is accepted even when PhoneUtils rejects it.
        if (!PhoneUtils.isValidPhone(phone) && !TextUtils.equals("19999999999", phone)) {
            userNameHint.setText("手机号码格式错误");
            return;
        }
        String pwd = pwdEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            userPwdHint.setText("请输入密码");
            return;
        }

        if(!(pwd.length() >= 6 && pwd.length() <= 20)) {
            userPwdHint.setText("密码长度不正确(6-20位)");
            return;
        }

        LoginRequest request = new LoginRequest();
        request.setMachineid(DeviceUtils.getMachineId());
        request.setLoginname(phone);
        // The password is encrypted once, and that same ciphertext is used both as the password
        // field and in the check value.
        String encryptPwd = PasswordEncryptor.encrypt(pwd);
        request.setPassword(encryptPwd);
        // The check value is the MD5 of the login name followed by the encrypted password; for
        // example, name "a" with ciphertext "X" gives md5String("aX").
        request.setCheck(Md5Util.md5String(request.getLoginname() + encryptPwd));
        presenter.login(request, true);

    }

    /**
     * Receives the WeChat authorization result from the bus. A non-zero errCode ends here with a
     * toast; otherwise the auth code is exchanged for an access token and the reply arrives in
     * onAccessToken.
     */
    @Subscribe
    public void onEvent(WXBaseRespEvent event) {
        if (event.errCode != 0) {
            ToastUtils.showToast(this, "微信授权失败");
            return;
        }
        GetWXAccessTokenRequest request = new GetWXAccessTokenRequest(event.code);
        presenter.requestAccessToken(request);
    }

    /**
     * The uuid, ip, password and port are saved as they arrive, even when empty. The application
     * is marked initialized and this screen finishes only when all four are non-empty, and
     * login_type is set to "2" in both cases.
     */
    @Subscribe
    public void onEvent(LocalLoginEvent event) {
        RxPreferences rxPreferences = SharedPreferenceHelper.get().getLoginRxSharedPreferences();
        RxPrefValue<String> loginTypePref = rxPreferences.getString("login_type", "");
        RxPrefValue<String> loginIpPref = rxPreferences.getString("login_ip", "");
        RxPrefValue<String> loginPortPref = rxPreferences.getString("login_port", "");
        RxPrefValue<String> loginPwdPref = rxPreferences.getString("login_local_pwd", "");
        RxPrefValue<String> loginUuidPref = rxPreferences.getString("login_local_uuid", "");
        loginUuidPref.set(event.uuid);
        loginIpPref.set(event.ip);
        loginPwdPref.set(event.passWord);
        loginPortPref.set(event.port);
        if (TextUtils.isEmpty(event.uuid) || TextUtils.isEmpty(event.ip) || TextUtils.isEmpty(event.passWord) || TextUtils.isEmpty(event.port)) {
            appApplication().setInitialized(false);
        } else {
            appApplication().setInitialized(true);
            finish();
        }
        loginTypePref.set("2");
    }

    /***************微信登录返回************/
    @Override
    public void onAccessToken(AccessTokenResponse response) {
        AccessTokenResponse.AccessToken result = response.result;
        // A bound account logs in directly by openid, while an unbound one goes to the binding
        // prompt with the avatar URL, nickname and openid.
        if (result.bound) {
            LoginRequest request = new LoginRequest();
            request.setMachineid(DeviceUtils.getMachineId());
            request.setOpenid(response.result.openid);
            long timestamp = System.currentTimeMillis();
            request.setTimestamp(timestamp);
            request.setType("501");
            // The sign is md5Hex of openid, timestamp and type joined as text; openid "o1" at
            // timestamp 1000 signs "o11000501". The same timestamp is sent in the request.
            request.setSign(Md5Util.md5Hex(response.result.openid + timestamp + "501"));
            presenter.openLogin(request);
        } else {
            WeChatBindingPromptActivity.launch(this, result.headimgurl, result.nickname, result.openid);
        }
    }

    @Override
    public void onLoginFailed(String code, String msg) {
        // The mapper turns the server message into a target. A result of 1 puts its message under
        // the username field and 2 puts it under the password field; any other value becomes a
        // toast built from the fallback string, code and msg.
        int ecode = LoginErrorMapper.getInstance().resolveErrorCode(msg);
        if (ecode == 1) {
            userNameHint.setText(LoginErrorMapper.getInstance().getMessage());
        } else if (ecode == 2) {
            userPwdHint.setText(LoginErrorMapper.getInstance().getMessage());
        } else {
            ToastUtils.showToast(this, getHttpResponseError(getResources().getString(R.string.login_user_again), code, msg));
        }
    }

    @Override
    public void onLoginException(Throwable throwable) {
        toastHttpExceptionError(getResources().getString(R.string.login_user_again));
    }

    @Override
    public void onLoginSuccess(User user, String authToken) {
        //保存用户信息
        if (user != null) {
            Log.i("=", "LoginActivity:" + user.toString());
            bindPushClient(this, authToken);
            PreferenceUtils.put(this, "loginName", user.getLoginname());
        }
        openMainScreen();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity while
        // it is torn down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Builds the component from a LoginModule holding this view plus the app component, then
     * injects into this activity. This must run before any handler uses presenter.
     */
    private void initInject() {
        ActivityInjector activityComponent = LoginActivityComponent.builder()
                .setLoginModule(new LoginModule(this))
                .setAppComponent(appComponent())
                .build();
        activityComponent.injectLogin(this);
    }

    /**
     * The extra is added only for a non-empty name, so a launch without one leaves the restored
     * values untouched.
     */
    public static void launch(Context from, String userName) {
        Intent launch = new Intent(from, LoginActivity.class);
        Log.e("LoginActivity", "start:" + userName);
        if (!TextUtils.isEmpty(userName)) {
            launch.putExtra("userName", userName);
        }
        from.startActivity(launch);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String userName = getUserNameExtra(intent);
        fillUserName(userName);
    }

    /**
     * The password is always cleared. Focus goes to the username field when no name is given, and
     * otherwise to the password field so the user can type it next.
     */
    private void fillUserName(String userName) {
        Log.e("LoginActivity", "userName:" + userName);

        if (TextUtils.isEmpty(userName)) {
            usernameEt.setText("");
            pwdEt.setText("");
            usernameEt.requestFocus();
        } else {
            usernameEt.setText(userName);
            pwdEt.setText("");
            pwdEt.requestFocus();
        }
    }

    /**
     * Returns null both for a null intent and for one without extras, so callers treat either case
     * as an absent name.
     */
    private String getUserNameExtra(Intent originIntent) {
        if (originIntent == null) {
            return null;
        }
        Bundle intent = originIntent.getExtras();
        if (intent == null) {
            return null;
        }
        return intent.getString("userName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only the first one.
        RxBusUtils.post(new SplashFinishEvent());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);

    }

    /**
     * Needs the push SDK's client id; if none is available yet, binding is skipped without any
     * message.
     */
    public void bindPushClient(Context mContext, String authToken) {
        String getuiclientId = PushManager.getInstance().getClientid(mContext);
        Log.e("LoginActivity", "getuiclientId = " + getuiclientId);
        if (TextUtils.isEmpty(getuiclientId)) {

            return;
        }

        //注册push
        AppApplication.getInstance().bindPushId(getuiclientId, authToken);
    }

    @Override
    public void showLoading() {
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
}
