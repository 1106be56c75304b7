/*
 * Runs the screen where a phone number, a verification code and a new password are entered, with
 * the mode taken from the "type" extra: "1" for a forgotten password, "2" for a signed-in change.
 * Tapping the send label checks the number. Outside mode "2" it first asks the server whether the
 * user exists, then requests a code and starts a 60-tick countdown on the label. The next button
 * or the keyboard's done action checks all three fields and posts the change. The reply fills a
 * field hint, shows a toast, or ends the flow.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.wifiapp.R;

import app.login.LoginErrorMapper;
import statusbar.StatusBarHelper;
import utils.PasswordEncryptor;
import app.json.PhoneUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 重置密码（忘记密码提交新密码，或修改密码提交新密码）
 */

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.user_name_clear_icon)
    ImageView userNameClearIcon;
    @BindView(R.id.pwd_clear_icon)
    ImageView pwdClearIcon;
    @BindView(R.id.pwd_eye_icon)
    ImageView pwdEyeIcon;
    @BindView(R.id.verify_code_clear_icon)
    ImageView verifyCodeClearIcon;
    @BindView(R.id.user_name_hint)
    TextView userNameHint;
    @BindView(R.id.user_pwd_hint)
    TextView userPwdHint;
    @BindView(R.id.verify_code_hint)
    TextView verifyCodeHint;
    @BindView(R.id.send_verify_code_tv)
    TextView sendVerifyCodeTv;
    @BindView(R.id.next_btn)
    Button nextBtn;

    /**
     * Flipped by the eye icon. Its value chooses both the password input type and the icon's
     * selected state, in initViews and in onClick.
     */
    private boolean pwdVisible = true;
    private String phone;
    /**
     * Null when the "type" extra is absent. Then no title is set, and the code takes the non-"2"
     * paths, but the username clear icon does nothing because it only clears for "1".
     */
    private String pageType;//1忘记密码,2修改密码

    /**
     * On failure the click binding is rebuilt, which starts a fresh throttle window, so the user
     * can tap again at once instead of waiting 60 seconds.
     */
    private void onSendVerifyCodeResult(SendVerifyCodeResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.forget_pwd_code_sent);
        } else {
            bindSendCodeClick();
            toastHttpResponseError(getResources().getString(R.string.forget_pwd_code_error), response);
        }

    }

    /**
     * Network or parse failure: rebind for the same reason as a failed reply, then show a generic
     * error toast.
     */
    private void onSendVerifyCodeError(Throwable e) {
        bindSendCodeClick();
        toastHttpExceptionError(getResources().getString(R.string.forget_pwd_code_error));
    }

    /**
     * Holds the running countdown so that a new send can cancel it before starting another.
     */
    private Subscription countdownSubscription;

    /**
     * t comes from the interval as 0..59, so the label shows 60 at t=0 and 1 at t=59.
     */
    private void updateCountdown(Long t) {
        sendVerifyCodeTv.setText(getResources().getString(R.string.forget_pwd_count_down, 60 - t.intValue()));
    }

    /**
     * Runs when take(60) completes. Rebinding resets the throttle, so the next tap goes through
     * immediately.
     */
    private void onCountdownFinished() {
        bindSendCodeClick();
        sendVerifyCodeTv.setText(R.string.forget_pwd_code_send);
    }

    /**
     * 提交重置密码请求，如果密码检验通过
     */
    @SuppressLint("SetTextI18n")
    private void submitModifyPwd(Void v) {

        // Checks phone, code and password in that order and stops at the first failure, leaving a
        // message in that field's hint. validatePhone writes its own hint. The parameter is
        // unused, which lets the editor action call this with null.
        String _username = validatePhone();
        if (TextUtils.isEmpty(_username)) {
            return;
        }

        String _verifyCode = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(_verifyCode)) {
            verifyCodeHint.setText("请输入验证码");
            return;
        }

        String newpwd = pwdEt.getText().toString();
        if (TextUtils.isEmpty(newpwd)) {
            userPwdHint.setText("请输入密码");
            return;
        } else if (newpwd.length() < 6 || newpwd.length() > 20) {
            userPwdHint.setText("密码长度不正确(6-20位)");
            return;
        }

        // newpwd is also captured by the success callback below, so mode "2" can store it after
        // the server accepts it.
        ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest(_username, newpwd, _verifyCode);

        // bindUntilEvent(DESTROY) drops the reply if the activity is destroyed first, so the
        // callbacks do not run against a finished screen.
        appComponent().apiService().modifyUserPwd(modifyPwdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> onModifyPwdResult(newpwd, response), this::onModifyPwdError);

    }

    /**
     * Mode "2" sets the remember flag and stores the encrypted password under "login_pwd", then
     * closes. Any other mode posts a LogoutEvent tagged "app" with the entered phone and does not
     * finish this activity itself.
     */
    private void onModifyPwdSuccess(String newpwd) {
        if (TextUtils.equals("2", pageType)) {
            //彻底更改密码
            SharedPreferenceHelper.get().getLoginRxSharedPreferences().getBoolean("login_rember_pwd", false).set(true);
            //保存编码之后的字符串
            SharedPreferenceHelper.get().getLoginRxSharedPreferences().getString("login_pwd", "").set(PasswordEncryptor.encrypt(newpwd));
            finish();
        } else {
            //忘记密码则注销重登.
            RxBusUtils.postTagged("app", new LogoutEvent(usernameEt.getText().toString()));
        }

    }

    /**
     * Fires the code request and starts the countdown at once, without waiting for the reply. A
     * failed reply rebinds the send label while the countdown keeps updating its text.
     */
    private void sendVerifyCode2(String username) {
        SendVerifyCodeRequest sendVerifyCodeRequest = new SendVerifyCodeRequest(username, 2);

        appComponent().apiService().sendVerifyCode(sendVerifyCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onSendVerifyCodeResult, this::onSendVerifyCodeError);

        // Cancels any earlier countdown so two timers never write to the label.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
        // An initial delay of 0 makes the first tick immediate, so 60 appears at once. Ticks
        // arrive on the main thread, so the label is set directly. Completion follows the 60th
        // tick, about 59 seconds later.
        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        this::updateCountdown,
                        ForgetPwdActivity::ignoreError,
                        this::onCountdownFinished
                );

    }

    /**
     * @param type    1忘记密码操作,2已登录修改密码操作
     */
    public static void launch(Context context, String phone, String type) {
        // initIntent reads these extras back. Without "phone" the activity closes itself in
        // onCreate.
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Serves as the countdown's error handler. Supplying one keeps a timer error from being
     * rethrown by the subscriber.
     */
    private static void ignoreError(Throwable throwable) {
        // ignore
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the extras before inflating the layout, so a bad launch closes without building
        // any views.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setupStatusBar(this);
        setContentView(R.layout.user_forget_pwd_activity);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        if (TextUtils.equals("2", pageType)) {
            topBar.setTitle("更改密码");
        } else if (TextUtils.equals("1", pageType)) {
            topBar.setTitle("忘记密码");
        }
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.action_wifi_back).setOnClickListener(v -> onBackPressed());
        // Fills the @BindView fields. It must run before nextBtn and sendVerifyCodeTv are used
        // below.
        ButterKnife.bind(this);

        // Each tap submits. There is no throttle here, unlike the send label.
        com.jakewharton.rxbinding.view.RxView.clicks(nextBtn).subscribe(this::submitModifyPwd);

        bindSendCodeClick();

        initViews();

        // Paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Clears the field only while the subscription is live. bindSendCodeClick overwrites the field
     * in every case.
     */
    private void unsubscribeSendCodeClick() {
        if (sendCodeClickSubscription != null && !sendCodeClickSubscription.isUnsubscribed()) {
            sendCodeClickSubscription.unsubscribe();
            sendCodeClickSubscription = null;
        }
    }

    private Subscription sendCodeClickSubscription;

    /**
     * Returns false when there is no intent, no extras or no "phone" key. A missing "type" still
     * returns true, with pageType left null.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("phone")) {
            this.phone = bundle.getString("phone");
        } else {
            return false;
        }
        this.pageType = bundle.getString("type");
        return true;
    }

    /**
     * Returns the entered number, or null after setting a hint when it is empty or fails
     * PhoneUtils. The exact string "19999999999" is also accepted. The null guard covers calls
     * made before the views are bound.
     */
    private String validatePhone() {
        if (usernameEt == null) {
            return null;
        }

        String result = usernameEt.getText().toString();

        if (TextUtils.isEmpty(result)) {
            userNameHint.setText("请输入手机号");
            return null;
        }

        if (!PhoneUtils.isPhoneNumber(result) && !TextUtils.equals("19999999999", result)) {
            userNameHint.setText("手机号码格式错误");
            return null;
        }

        return result;
    }

    private void requestVerifyCode() {
        // The throttle has already used up this tap, so rebinding is needed or the label would
        // ignore taps for 60 seconds.
        if (TextUtils.isEmpty(validatePhone())) {
            bindSendCodeClick();
            return;
        }
        // Mode "2" skips the existence check because the number comes from the launching screen.
        if (TextUtils.equals("2", pageType)) {
            sendVerifyCode2(usernameEt.getText().toString());
        } else {
            appComponent().apiService().isUserExists(usernameEt.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this::onUserExistsResult, this::onUserExistsError);
        }

    }

    /**
     * In mode "2" the username field is disabled and gets focus and touch handlers. In other modes
     * those handlers are never set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        if (TextUtils.equals("2", pageType)) {
            usernameEt.setEnabled(false);
            usernameEt.requestFocus();
            usernameEt.setOnFocusChangeListener(this::onUsernameFocusChanged);
            usernameEt.setOnTouchListener(this::onUsernameTouch);
        }
        //设置初始用户名
        usernameEt.setText(phone);
        //设置密码可见状态
        pwdEyeIcon.setSelected(pwdVisible);
        // Same expression as in onClick. The two must change together or the first toggle will not
        // match the icon.
        pwdEt.setInputType(pwdVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

        pwdEt.setOnTouchListener(this::onPwdTouch);
        pwdEt.setOnFocusChangeListener(this::onPwdFocusChanged);
        pwdEt.setOnEditorActionListener(this::onPwdEditorAction);

        verifyCodeEt.setOnFocusChangeListener(this::onVerifyCodeFocusChanged);
        verifyCodeEt.setOnTouchListener(this::onVerifyCodeTouch);

    }

    /**
     * This and the other touch handlers return false, so the EditText still takes the touch for
     * focus and the cursor.
     */
    private boolean onUsernameTouch(View v, MotionEvent event) {
        userNameHint.setText("");
        return false;
    }

    private boolean onPwdTouch(View v, MotionEvent event) {
        userPwdHint.setText("");
        return false;
    }

    /**
     * Only the done action submits and is consumed. Other actions fall through to default
     * handling.
     */
    private boolean onPwdEditorAction(TextView v, int actionId, KeyEvent e) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitModifyPwd(null);
            return true;
        }
        return false;
    }

    private boolean onVerifyCodeTouch(View v, MotionEvent event) {
        verifyCodeHint.setText("");
        return false;
    }

    /**
     * Unsubscribes the old binding first so two subscriptions never both fire. throttleFirst lets
     * the first tap through and drops taps for 60 seconds, matching the countdown.
     */
    private void bindSendCodeClick() {
        unsubscribeSendCodeClick();
        sendCodeClickSubscription = com.jakewharton.rxbinding.view.RxView.clicks(sendVerifyCodeTv)
                .throttleFirst(60, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onSendCodeClicked);
    }

    private void onSendCodeClicked(Void v) {
        requestVerifyCode();
    }

    private void onUserExistsResult(UserIsExistsResponse response) {
        // Existing user: request the code. Known absent user: rebind and show the not-registered
        // hint with the number. Any other reply: rebind and toast.
        if (response.isExist()) {
            //用户已存在
            sendVerifyCode2(usernameEt.getText().toString());

        } else if (response.unExist()) {

            //用户不存在或未绑定手机提示
            bindSendCodeClick();
            userNameHint.setText(getResources().getString(R.string.forget_pwd_not_registered, usernameEt.getText().toString()));

        } else {
            bindSendCodeClick();
            //未知错误
            toastHttpResponseError(getResources().getString(R.string.forget_pwd_check_error), response);
        }

    }

    /**
     * Failure of the existence check. Rebinding allows an immediate retry.
     */
    private void onUserExistsError(Throwable throwable) {
        bindSendCodeClick();
        toastHttpExceptionError(getResources().getString(R.string.forget_pwd_check_error));
    }

    private void onUsernameFocusChanged(View view, boolean hasFocus) {

        userNameClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            userNameHint.setText("");
        }

    }

    /**
     * The username clear icon empties the field only in mode "1". In mode "2" the number stays
     * fixed.
     */
    @OnClick({R.id.user_name_clear_icon, R.id.pwd_clear_icon, R.id.pwd_eye_icon, R.id.verify_code_clear_icon})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_name_clear_icon:
                if (TextUtils.equals("1", pageType)) {
                    usernameEt.setText("");
                }
                break;
            case R.id.pwd_clear_icon:
                pwdEt.setText("");
                break;
            case R.id.pwd_eye_icon:
                pwdVisible = !pwdVisible;
                //密码可现显示/隐藏
                pwdEt.setInputType(pwdVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                pwdEyeIcon.setSelected(pwdVisible);
                break;

            case R.id.verify_code_clear_icon:
                verifyCodeEt.setText("");
                break;
        }

    }

    private void onPwdFocusChanged(View view, boolean hasFocus) {
        pwdClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            userPwdHint.setText("");
        }

    }

    private void onVerifyCodeFocusChanged(View view, boolean hasFocus) {
        // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the other clear
        // icons.
        verifyCodeClearIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        if (hasFocus) {
            verifyCodeHint.setText("");
        }

    }

    /**
     * LoginErrorMapper turns the server message into a status that picks the hint to fill: 1 for
     * phone, 2 for password, 3 for code. Any other status shows a toast.
     */
    private void onModifyPwdResult(String newpwd, BaseResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.forget_pwd_modify_success);
            onModifyPwdSuccess(newpwd);

        } else {
            int status = LoginErrorMapper.getInstance().resolveErrorCode(response.msg);
            if (status == 1) {
                userNameHint.setText(LoginErrorMapper.getInstance().getMessage());
            } else if (status == 2) {
                userPwdHint.setText(LoginErrorMapper.getInstance().getMessage());
            } else if (status == 3) {
                verifyCodeHint.setText(LoginErrorMapper.getInstance().getMessage());
            } else {
                toastHttpResponseError(getResources().getString(R.string.forget_pwd_modify_error), response);
            }

        }
    }

    /**
     * Only a toast is shown. The fields are left as they were, so the user can submit again.
     */
    private void onModifyPwdError(Throwable e) {
        toastHttpExceptionError(getResources().getString(R.string.forget_pwd_modify_error));
    }

}
