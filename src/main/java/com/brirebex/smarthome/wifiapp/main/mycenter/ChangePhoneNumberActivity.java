/*
 * Lets the signed-in user move their account to a new phone number in two steps: obtain a
 * verification code, then submit the number with that code. Tapping the send label passes only
 * when the number is valid, starts a 60-second countdown and checks whether the number is free; if
 * it is, a code is requested, otherwise a warning dialog is shown. Every failure path calls
 * bindSendCodeButton, which stops the countdown and re-arms the send label. Submitting posts a
 * LogoutEvent on the "app" tag when the server accepts the change. Each Rx subscription is held in
 * a field so it can be cancelled before reissuing and in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.event.LogoutEvent;

import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle.android.ActivityEvent;

import app.json.PhoneUtils;

import rsd.main.lib.R;
import rsd.main.lib.R2;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import statusbar.StatusBarHelper;

import toast.ToastUtils;

import viewclick.ViewClicks;

/**
 * 修改手机号
 */
public class ChangePhoneNumberActivity extends BaseActivity {

    /**
     * 请求验证码的等待秒数
     */
    private static final int WAITING_SECONDS = 60;

    @BindView(R2.id.top_bar) QMUITopBarLayout topBar;
    @BindView(R2.id.username_et) EditText usernameEt;
    @BindView(R2.id.verifyCode_et) EditText verifyCodeEt;
    @BindView(R2.id.username_clear_icon) ImageView userNameClearIcon;
    @BindView(R2.id.verifyCode_clear_icon) ImageView verifyCodeClearIcon;
    @BindView(R2.id.send_verifyCode_tv) TextView sendVerifyCodeTv;


    private QMUITipDialog loadingDialog;
    private Subscription checkPhoneSubscription;
    private Subscription sendCodeSubscription;
    private Subscription countdownSubscription;
    private Subscription changePhoneSubscription;
    private Subscription sendCodeClickSubscription;

    /**
     * Ids are compared against R at run time, while the annotation binds by R2.
     */
    @OnClick({R2.id.verifyCode_clear_icon, R2.id.username_clear_icon, R2.id.submit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.username_clear_icon) { // 手机号输入框
            usernameEt.setText("");

        } else if (viewId == R.id.verifyCode_clear_icon) { // 验证码输入框
            verifyCodeEt.setText("");

        } else if (viewId == R.id.submit) {
            submitChangePhone();
        }
    }

    private void initView() {

        // The white back icon in the top bar behaves like the system back key.
        topBar.addLeftImageButton(R.drawable.nav_ic_back_white, R.id.top_bar_left_back_icon_id).setOnClickListener(v -> onBackPressed());
        topBar.setTitle("更换手机号码");

        setupFocusListeners();

        // 初始化发送验证码按钮
        bindSendCodeButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupFocusListeners() {
        // The phone field starts focused, so its clear icon is the first one shown.
        usernameEt.requestFocus();
        usernameEt.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged(v, hasFocus));
        verifyCodeEt.setOnFocusChangeListener((v, hasFocus) -> onVerifyCodeFocusChanged(v, hasFocus));
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        // The phone clear icon is GONE when unfocused and frees its space, while the code clear
        // icon below uses INVISIBLE and keeps its space.
        userNameClearIcon.setVisibility((hasFocus) ? View.VISIBLE : View.GONE);
    }

    private void onVerifyCodeFocusChanged(View v, boolean hasFocus) {
        verifyCodeClearIcon.setVisibility((hasFocus) ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindSendCodeButton() {
        // Cancelling the old countdown and click stream first means each call restarts cleanly:
        // the label returns to its send text and a fresh 60-second throttle window begins.
        cancelVerifyCodeSubscriptions();

        sendVerifyCodeTv.setText(R.string.change_phone_number_send_verification_code);
        // Clicks with an invalid phone are filtered out before the throttle, so they toast and do
        // not use up the window; the first valid click passes and further clicks are ignored for
        // 60 seconds, the same length as the countdown.
        sendCodeClickSubscription =
                ViewClicks.clicks(sendVerifyCodeTv)
                        .filter(v -> isSendAllowed(v))
                        .throttleFirst(WAITING_SECONDS, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(v -> startCountdown(v));
    }

    /**
     * 如果手机号已经被他人绑定则不允许绑定。
     *
     * @param phoneNumber 电话号码
     */
    private void checkPhoneBlank2(String phoneNumber) {
        // Only one availability check runs at a time; a newer one replaces an older one.
        cancelCheckPhoneSubscription();
        // The loading dialog is shown on subscribe and results arrive on the main thread, where
        // the handlers dismiss it.
        checkPhoneSubscription = appComponent().getRxFromCachedApiService().checkPhoneBlank(appApplication().getToken(), phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showVerifyingLoading())
                .compose(bindUntilDestoryEvent())
                .subscribe(
                        (baseResponse) -> onCheckPhoneResponse(phoneNumber, baseResponse),
                        (e) -> onCheckPhoneError(e));
    }

    private void onCheckPhoneResponse(String phoneNumber, BaseResponse baseResponse) {
        dismissLoading();

        // A successful check means the number may be bound, so a code is requested; otherwise the
        // warning is shown and the send label is reset.
        if (baseResponse.isSuccess()) {
            requestVerifyCode(phoneNumber);
        } else {
            showRebindWarning();
            bindSendCodeButton();
        }
    }

    private void onCheckPhoneError(Throwable e) {
        dismissLoading();

        // On a network failure the label is re-armed so the user can retry at once, without
        // waiting out the countdown.
        showShortToast("验证手机号失败");
        bindSendCodeButton();
    }

    private void updateCountdown(Long seconds) {
        // interval emits 0 to 59, so the label counts 60 down to 1: tick 0 shows 60, tick 59 shows
        // 1.
        sendVerifyCodeTv.setText(getResources().getString(R.string.change_phone_number_send_verification_code_countdown, WAITING_SECONDS - seconds.intValue()));
    }

    private void resetSendCodeText() {
        sendVerifyCodeTv.setText(R.string.change_phone_number_send_verification_code);
    }

    /**
     * 请求验证码
     *
     * @param phoneNumber 手机号
     */
    private void requestVerifyCode(String phoneNumber) {
        cancelSendCodeSubscription();

        SendVerifyCodeRequest sendVerifyCodeParam = new SendVerifyCodeRequest(phoneNumber, 1);
        sendCodeSubscription = appComponent().getRxFromCachedApiService().sendVerifyCode(sendVerifyCodeParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        (response) -> onSendVerifyCodeResponse(response),
                        (e) -> onSendVerifyCodeError(e));
    }

    private void onSendVerifyCodeError(Throwable e) {
        toastHttpExceptionError(getResources().getString(R.string.user_name_register_send_verification_code_failed));
        // Re-arming stops the running countdown, so a failed send can be retried immediately.
        bindSendCodeButton();
    }

    private void onSendVerifyCodeResponse(SendVerifyCodeResponse sendVerifyCodeResponse) {
        // On success the countdown keeps running and the throttle stays in force until it ends.
        if (sendVerifyCodeResponse.isSuccess()) {
            showShortToast(R.string.user_name_register_send_verification_code_success);
        } else {
            toastHttpResponseError(getResources().getString(R.string.user_name_register_send_verification_code_failed), sendVerifyCodeResponse);
            bindSendCodeButton();
        }
    }

    private void submitChangePhone() {
        cancelChangePhoneSubscription();

        // The phone is read on the next line before the empty-code check, so an invalid number can
        // toast even when the code is empty too.
        String verifyCode = verifyCodeEt.getText().toString();

        String newPhoneNumber = getInputPhoneNumber();

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, "验证码不能为空");
            return;
        }

        // 手机号无效时已提示，不再提交
        if (TextUtils.isEmpty(newPhoneNumber)) {
            return;
        }

        // The token identifies the current user; the loading dialog appears on subscribe and each
        // handler dismisses it.
        changePhoneSubscription = appComponent().getRxFromCachedApiService().changePhone(appApplication().getToken(), newPhoneNumber, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showChangingLoading())
                .compose(bindUntilDestoryEvent())
                .subscribe(
                        (baseResponse) -> onChangePhoneResponse(newPhoneNumber, baseResponse),
                        (e) -> onChangePhoneError(e));
    }

    private void cancelChangePhoneSubscription() {
        // The field is cleared only when the subscription was still active; a finished one stays
        // referenced until it is replaced.
        if (changePhoneSubscription != null && !changePhoneSubscription.isUnsubscribed()) {
            changePhoneSubscription.unsubscribe();
            changePhoneSubscription = null;
        }
    }

    private void onChangePhoneError(Throwable e) {
        dismissLoading();

        showShortToast("更换手机号失败");
    }

    private void onChangePhoneResponse(String phoneNumber, BaseResponse baseResponse) {
        dismissLoading();

        // The new number travels with the LogoutEvent; this screen does not finish itself here.
        if (baseResponse.isSuccess()) {
            //广播登出
            RxBusUtils.postTagged("app", new LogoutEvent(phoneNumber));
        } else {
            showShortToast("更换手机号失败");
        }

    }

    private void showChangingLoading() {
        showLoading("更换中");
    }

    private void showRebindWarning() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("警告")
                .setMessage("更换绑定新的手机号码前，请将新手机号码下的设备及场景全部删除")
                .addAction("确定", (dialog, index) -> onWarningConfirmed(dialog, index))
                .create(R.style.QMUI_BottomSheet).show();
    }

    /**
     * Confirming the warning closes the whole screen, not just the dialog.
     */
    private void onWarningConfirmed(QMUIDialog dialog, int index) {
        dialog.dismiss();
        finish();
    }

    private void showVerifyingLoading() {
        showLoading("验证中");
    }

    private void showLoading(String message) {
        // Any dialog already showing is dismissed first, so at most one loading dialog is visible.
        dismissLoading();

        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_change_phone_number);
        ButterKnife.bind(this);

        // Registration here is paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
        // These subscriptions are also bound to the DESTROY event, so cancelling here is a second
        // guard that also clears the fields.
        cancelCheckPhoneSubscription();
        cancelSendCodeSubscription();
        cancelVerifyCodeSubscriptions();
        cancelChangePhoneSubscription();
        dismissLoading();
    }

    private void cancelCheckPhoneSubscription() {
        if (checkPhoneSubscription != null && !checkPhoneSubscription.isUnsubscribed()) {
            checkPhoneSubscription.unsubscribe();
            checkPhoneSubscription = null;
        }
    }

    private void cancelSendCodeSubscription() {
        if (sendCodeSubscription != null && !sendCodeSubscription.isUnsubscribed()) {
            sendCodeSubscription.unsubscribe();
            sendCodeSubscription = null;
        }
    }

    private void cancelVerifyCodeSubscriptions() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }

        if (sendCodeClickSubscription != null && !sendCodeClickSubscription.isUnsubscribed()) {
            sendCodeClickSubscription.unsubscribe();
            sendCodeClickSubscription = null;
        }
    }

    private void startCountdown(Void v) {
        // The availability check starts before the countdown and runs alongside it; if the check
        // fails, its handler calls bindSendCodeButton, which stops this countdown.
        checkPhoneNumberIfPresent();

        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }

        //noinspection Convert2MethodRef
        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(WAITING_SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        (seconds) -> updateCountdown(seconds),
                        (e) -> ignoreError(e),
                        () -> resetSendCodeText());
    }


    private void checkPhoneNumberIfPresent() {
        String inputPhoneNumber = getInputPhoneNumber();
        // This reads and validates the input again, so an invalid number only toasts and skips the
        // check.
        if (TextUtils.isEmpty(inputPhoneNumber)) {
            return;
        } else {
            checkPhoneBlank2(inputPhoneNumber);
        }
    }

    private boolean isPhoneInputValid() {
        return !TextUtils.isEmpty(getInputPhoneNumber());
    }

    private String getInputPhoneNumber() {
        // Returns null when the field is not bound, for example after unbind.
        if (usernameEt == null) {
            return null;
        }

        String phoneNumber = usernameEt.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(this, "请输入手机号");
            return null;
        } else if (PhoneUtils.isValidPhone(phoneNumber) || TextUtils.equals("19999999999", phoneNumber)) {
            return phoneNumber;
        } else {
            ToastUtils.show(this, "手机号码格式错误");
            return null;
        }
    }

    /**
     * Errors from the countdown stream are swallowed so they do not reach RxJava's default error
     * handling.
     */
    private static void ignoreError(Throwable e) {
    }

    /**
     * Has the side effect of toasting why the input is invalid, on every filtered click.
     */
    private Boolean isSendAllowed(Void v) {
        return isPhoneInputValid();
    }

    /**
     * Launches only from an Activity context; null or any other context returns false and starts
     * nothing.
     */
    public static boolean start(@Nullable Context context) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
