/*
 * Lets a user whose phone number arrives in the launching intent set a new password with a
 * verification code. Without a phone number the screen closes at once. Otherwise onCreate binds
 * views, injects the presenter and wires the send-code button. Tapping send requests a code and
 * starts a 60-second on-screen countdown, and further taps are ignored for that period. Submitting
 * checks both password fields and the code, then calls the API. On success a LogoutEvent is posted
 * on the tagged bus, and every Rx subscription here ends when the activity is destroyed.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.wifiapp.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import statusbar.StatusBarHelper;

import app.modify.ModifyPwdModule;
import app.modify.ModifyPwdPresenter;
import app.modify.ModifyPwdView;
import com.trello.rxlifecycle.android.ActivityEvent;

//修改密码
public class ModifyPwdActivity extends BaseActivity implements ModifyPwdView {

    /**
     * Package-visible so ModifyPwdActivity_MembersInjector can assign it during initInject.
     */
    ModifyPwdPresenter presenter;

    @BindView(R.id.modify_commit_btn)
    Button commitBtn;
    @BindView(R.id.modify_pwd_et)
    EditText pwdEt;
    @BindView(R.id.confirm_pwd_et)
    EditText confirmPwdEt;

    @BindView(R.id.modify_vycode_et)
    EditText vycodeEt;
    @BindView(R.id.modify_send_vycode_tv)
    TextView sendVycodeTv;


    /**
     * Phone number taken from the intent extras; it is set only when non-empty and is reused for
     * both the send-code and modify requests.
     */
    private String phone;

    /**
     * Returns false when the intent, its extras or the "phone" extra is missing, or when that
     * extra is empty; onCreate then finishes the activity.
     */
    private boolean initIntent() {

        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        //手机号
        final String tPhone = bundle.getString("phone");
        if (TextUtils.isEmpty(tPhone)) {
            return false;
        }
        phone = tPhone;
        return true;


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so an invalid launch finishes without inflating the layout,
        // injecting or registering on the bus.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.applyStatusBar(this);

        setContentView(R.layout.activity_modify_pwd);
        // Binding must come before bindSendCodeClicks and requestFocus, which read the bound
        // sendVycodeTv and pwdEt fields.
        ButterKnife.bind(this);

        initInject();

        bindSendCodeClicks();

        pwdEt.requestFocus();

        RxBusUtils.register2(this);
    }

    private void initInject() {
        ModifyPwdActivityComponent.builder()
                .setModifyPwdModule(new ModifyPwdModule(this))
                .setAppComponent(appComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /** 绑定点击发送验证码按钮事件 */
    private void bindSendCodeClicks() {
        // throttleFirst passes the first click and drops any others for the next 60 seconds,
        // matching the countdown length, so a second code cannot be requested while the timer
        // runs.
        com.jakewharton.rxbinding.view.RxView.clicks(sendVycodeTv)
                .throttleFirst(60, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startCountdown(aVoid);
                    }
                });

    }

    /** 开始倒计时 60s */
    private void startCountdown(Void aVoid) {
        //发送验证码
        sendVerifyCode3(phone);

        // Emits 0, 1, 2 and so on on the main thread, the first at once and then one each second.
        // take(60) stops after 59, and the completion callback restores the send label right after
        // that last tick, about 59 seconds after the click.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        updateCountdown(aLong);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logCountdownError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        resetSendButton();
                    }
                });
    }

    private void updateCountdown(Long aLong) {
        // Shows the remaining seconds as 60 minus the tick: tick 0 shows 60 and tick 59 shows 1.
        sendVycodeTv.setText(getResources().getString(R.string.msg_forget_pwd_countdown, 60 - aLong.intValue()));
    }

    private static void logCountdownError(Throwable throwable) {
    }

    private void resetSendButton() {
        sendVycodeTv.setText(R.string.msg_forget_pwd_send_vycode);
    }

    @OnClick(R.id.modify_commit_btn)
    public void onClick() {

        attemptModifyPwd();
    }

    //发送验证码
    private void sendVerifyCode3(String tel) {

        // The result reaches the user only as a toast; the countdown started alongside runs
        // whether or not this request succeeds.
        SendVerifyCodeRequest request = new SendVerifyCodeRequest(tel, 2);
        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, where the toast helpers run.
        appComponent().getRxFromCachedApiService()
                .sendVerifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SendVerifyCodeResponse>() {
                    @Override
                    public void call(SendVerifyCodeResponse sendVerifyCodeResponse) {
                        handleSendCodeResponse(sendVerifyCodeResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSendCodeError(throwable);
                    }
                });
    }

    private void handleSendCodeResponse(SendVerifyCodeResponse response) {
        // A response that arrives but reports failure is shown through toastHttpResponseError with
        // the response; thrown errors go to handleSendCodeError instead.
        if (response.isSuccess()) {
            //请查收
            showShortToast(R.string.msg_forget_pwd_vycode_tip);
        } else {
            //"发送验证失败"
            toastHttpResponseError(getResources().getString(R.string.msg_forget_pwd_send_vycode_error), response);
        }
    }

    private void handleSendCodeError(Throwable error) {
        toastHttpExceptionError(getResources().getString(R.string.msg_forget_pwd_send_vycode_error));
    }

    /** 点击修改密码,检查数据有效性,发送修改密码请求 */
    private void attemptModifyPwd() {

        //1 检查密码是否为空
        final String pwd = pwdEt.getText().toString();
        // The checks run in order and stop at the first failure with one toast: empty password,
        // empty confirmation, mismatch, then empty code. For example, password "abc" with
        // confirmation "abd" passes the first two checks and fails at the third.
        if (TextUtils.isEmpty(pwd)) {
            //请输入密码
            showShortToast(getResources().getString(R.string.err_msg_pwd_required));
            return;
        }

        //2 检查确认密码是否为空
        final String pwdConfirm = confirmPwdEt.getText().toString();
        if (TextUtils.isEmpty(pwdConfirm)) {
            //请输入确认密码
            showShortToast(getResources().getString(R.string.err_msg_pwd_confirm_required));
            return;
        }

        //3 检查2次输入的密码
        if (!(pwdConfirm.equals(pwd))) {
            //"2次输入的密码不一致"
            showShortToast(getResources().getString(R.string.err_msg_pwd_confirm_error));
            return;
        }

        //4 检查验证码是否为空
        final String vyCode = vycodeEt.getText().toString();
        if (TextUtils.isEmpty(vyCode)) {
            //"请输入验证码"
            showShortToast(getResources().getString(R.string.err_msg_vycode_requred));
            return;
        }

        //修改密码请求
        ModifyPwdRequest request = new ModifyPwdRequest(phone, pwd, vyCode);
        // Reached only when all four checks pass; the request carries the phone number from the
        // intent, not one typed by the user.
        appComponent().getRxFromCachedApiService()
                .modifyUserPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        handleModifyResponse(baseResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleModifyError(throwable);
                    }
                });
    }

    private void handleModifyResponse(BaseResponse response) {
        // On success the LogoutEvent, tagged "app" and carrying the phone number, goes to that
        // tag's RxBus subscribers; this method neither finishes the activity nor clears the
        // fields.
        if (response.isSuccess()) {
            //修改成功请重新登录
            showShortToast(R.string.msg_modify_pwd_success_do_relogin);
            RxBusUtils.postTagged("app", new LogoutEvent(phone));
        } else {
            //"修改失败"
            toastHttpResponseError(getResources().getString(R.string.msg_modify_pwd_error), response);
        }
    }

    /**
     * The throwable is not passed on, so only the generic failure message is shown.
     */
    private void handleModifyError(Throwable error) {
        toastHttpExceptionError(getResources().getString(R.string.msg_modify_pwd_error));
    }
}
