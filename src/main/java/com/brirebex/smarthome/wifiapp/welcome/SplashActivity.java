/*
 * Runs the app's launch screen. A two-second timer first wires up the login presenter, then leads
 * the user through consent and into the right first screen. The chain is timer → privacy-policy
 * dialog (skipped once agreed) → push-policy dialog (skipped once agreed, shown only on selected
 * launches) → navigateNext, which opens the home page, the offline gateway, an automatic login or
 * the login page. Automatic-login results come back through AutoLoginCallback, while LoginEvent
 * messages on the bus lead to the offline gateway or the login page. Flags stored in preferences
 * decide which dialogs appear, and the first SplashFinishEvent on the bus closes the activity.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.igexin.sdk.PushManager;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.brirebex.offlinegateway.activity.OfflineGatewayActivity;
import com.brirebex.offlinegateway.bean.CodeStringData;
import com.brirebex.offlinegateway.event.LoginEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AccessTokenResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.event.SplashFinishEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivityComponent;

import app.login.BaseLoginView;
import app.login.LoginModule;
import app.login.LoginPresenter;
import app.json.DeviceUtils;
import app.json.Md5Util;
import app.json.PreferenceUtils;

import app.util.DensityUtils;

import gateway.net.TcpGatewayClient;

import statusbar.StatusBarHelper;

import java.util.concurrent.TimeUnit;

import preference.RxPreferences;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * 过场动画Activity
 *
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splashIV)
    ImageView splashIV;

    /**
     * Holds the first SplashFinishEvent received. A non-null value makes later events return
     * early, so finish is scheduled only once.
     */
    private SplashFinishEvent finishEvent;
    /**
     * Released in onDestroy through unsubscribeTimer.
     */
    private Subscription timerSubscription;

    /**
     * Set through dependency injection in injectDependencies and null until the splash timer
     * fires. autoLogin calls it, so autoLogin must not run before then.
     */
    LoginPresenter loginPresenter;
    /**
     * Receives the presenter's login outcomes. It is created anew in injectDependencies and passed
     * to LoginModule.
     */
    AutoLoginCallback autoLoginCallback;

    /**
     * Waits two seconds and then calls onTimerFinished on the main thread. The destroy binding
     * drops the tick if the activity is destroyed first, and any error is swallowed by
     * ignoreError.
     */
    private void startSplashTimer() {
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilDestoryEvent())
                .subscribe(this::onTimerFinished, SplashActivity::ignoreError);
    }

    /**
     * Builds the agreement text with two clickable ranges of please_read_agreement, characters
     * 13–19 and 20–26. Each range is underlined, coloured with center_main_color and opens a web
     * page with the user agreement or the privacy policy. The offsets are fixed, so the string
     * resource must keep the two titles at those positions and be at least 26 characters long, or
     * setSpan throws.
     */
    private SpannableString buildAgreementSpan() {
        String agreementContent = getString(R.string.please_read_agreement);

        SpannableString spannableString = new SpannableString(agreementContent);
        spannableString.setSpan(new UnderlineSpan(), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Appends the current time in milliseconds, so each opening requests a distinct
                // URL.
                WebViewActivity.start(SplashActivity.this,
                        "https://docs.example:9083/html/protocol/agreement.html?t=" + System.currentTimeMillis(),
                        "用户协议");
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.center_main_color)), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(SplashActivity.this,
                        "https://docs.example:9083/html/protocol/privacy.html?t=" + System.currentTimeMillis(),
                        "隐私政策");
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.center_main_color)), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * An UnderlineSpan whose draw state turns underlining off. disableUnderline lays it over the
     * whole agreement text.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setUnderlineText(false);
        }
    }

    /**
     * Injection happens before any dialog appears, because the dialog chain can end in autoLogin,
     * which calls loginPresenter.
     */
    private void onTimerFinished(Long aLong) {
        injectDependencies();

        showPrivacyDialog();
    }

    private void injectDependencies() {
        autoLoginCallback = new AutoLoginCallback();

        // LoginModule is built with autoLoginCallback as its login view. The built component is
        // then asked to inject this activity.
        LoginActivityComponent.builder()
                .setLoginModule(new LoginModule(autoLoginCallback))
                .setAppComponent(appComponent())
                .build()
                .injectSplash(this);
    }

    /**
     * 去掉链接文字的下划线
     */
    private void disableUnderline(TextView view) {
        CharSequence cs = view.getText();
        // Only Spannable text can take the span; any other text is left as it is.
        if (cs instanceof Spannable) {
            ((Spannable) view.getText()).setSpan(new NoUnderlineSpan(), 0, cs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private void showGetuiPolicyDialog() {
        // If the user already agreed, push services start and the flow goes straight on.
        boolean isAgreeGetui = (boolean) PreferenceUtils.get(SplashActivity.this,
                "agree_with_getui_policy", false);
        if (isAgreeGetui) {
            AppApplication.getInstance().initPushManager();
            navigateNext(false);
        } else {
            // Counts launches without push-policy agreement, and the dialog appears only on counts
            // 1, 2, 4, 8 and 16. For example, the third such launch stores 3, shows nothing and
            // calls navigateNext directly. From count 17 on, the dialog is never shown.
            int index = (int) PreferenceUtils.get(SplashActivity.this, "index_with_getui_policy", 0);
            index++;
            PreferenceUtils.put(SplashActivity.this, "index_with_getui_policy", index);
            if (index == 1 || index == 2 || index == 4 || index == 8 || index == 16) {
                // The dialog is not cancelable, so the user closes it with the close icon or the
                // agree button. Both dismiss it, and onDismiss goes on to navigateNext whether or
                // not the user agreed.
                FullScreenDialog.build()
                        .setCustomView(new OnBindView<FullScreenDialog>(R.layout.getui_privacy_full_screen) {
                            @Override
                            public void onBind(FullScreenDialog dialog, View v) {
                                v.findViewById(R.id.img_title_left).setOnClickListener(
                                        view -> onClose(dialog, view));

                                v.findViewById(R.id.agreePrivacyBtn).setOnClickListener(
                                        view -> onAgree(dialog, view));
                            }

                            private void onAgree(FullScreenDialog dialog, View view) {
                                PreferenceUtils.put(SplashActivity.this,
                                        "agree_with_getui_policy",
                                        true);
                                // Agreement is saved first, so the next launch takes the
                                // isAgreeGetui branch.
                                AppApplication.getInstance().initPushManager();
                                dialog.dismiss();
                            }

                            private static void onClose(FullScreenDialog dialog, View view) {
                                dialog.dismiss();
                            }

                        })
                        .setRadius(DensityUtils.dp2px(this, 10.0F))
                        .setCancelable(false)
                        .setOnBackPressedListener(new OnBackPressedListener<FullScreenDialog>() {
                            @Override
                            public boolean onBackPressed(FullScreenDialog dialog) {
                                // Back finishes the activity instead of continuing the flow.
                                finish();
                                return false;
                            }
                        })
                        .setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>() {
                            @Override
                            public void onDismiss(FullScreenDialog dialog) {
                                super.onDismiss(dialog);
                                navigateNext(false);
                            }
                        })
                        .show();
            } else {
                navigateNext(false);
            }
        }
    }

    private void showPrivacyDialog() {
        // 未同意隐私政策时，以全屏弹窗展示用户协议和隐私政策，同意后才进入下一步
        boolean hasShow = (boolean) PreferenceUtils.get(SplashActivity.this, "agree_with_privacy_policy", false);
        // If the user agreed earlier, third-party services are initialized and the flow moves to
        // the push-policy step without a dialog.
        if (hasShow) {
            AppApplication.getInstance().initThirdParty();
            showGetuiPolicyDialog();
        } else {
            FullScreenDialog.build()
                    .setCustomView(new OnBindView<FullScreenDialog>(R.layout.privacy_full_screen) {
                        @Override
                        public void onBind(FullScreenDialog dialog, View v) {
                            TextView tv = v.findViewById(R.id.tv);
                            // Link clicks need LinkMovementMethod. disableUnderline then lays the
                            // no-underline span over the text.
                            tv.setText(buildAgreementSpan());
                            tv.setMovementMethod(LinkMovementMethod.getInstance());
                            disableUnderline(tv);

                            v.findViewById(R.id.img_title_left).setOnClickListener(
                                    view -> onClose(dialog, view));

                            v.findViewById(R.id.agreePrivacyBtn).setOnClickListener(
                                    view -> onAgree(dialog, view));
                        }

                        // Declining clears all activities, brings up the home screen and ends the
                        // process, so the app cannot be used without agreement.
                        private void onClose(FullScreenDialog dialog, View view) {
                            AppApplication.getInstance().finishAllActivities();

                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            System.exit(0);
                            dialog.dismiss();
                        }

                        private void onAgree(FullScreenDialog dialog, View view) {
                            // The flag is written before dismiss because onDismiss reads it to
                            // decide whether to continue.
                            PreferenceUtils.put(SplashActivity.this, "agree_with_privacy_policy", true);
                            AppApplication.getInstance().initThirdParty();
                            dialog.dismiss();
                        }

                    })
                    .setRadius(DensityUtils.dp2px(this, 10.0F))
                    .setCancelable(false)
                    .setOnBackPressedListener(new OnBackPressedListener<FullScreenDialog>() {
                        @Override
                        public boolean onBackPressed(FullScreenDialog dialog) {
                            finish();
                            return false;
                        }
                    })
                    .setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>() {
                        @Override
                        public void onDismiss(FullScreenDialog dialog) {
                            super.onDismiss(dialog);
                            // Re-reads the stored flag, so only a dismissal after agreeing leads
                            // on to the push-policy step.
                            boolean hasShow = (boolean) PreferenceUtils.get(SplashActivity.this,
                                    "agree_with_privacy_policy", false);
                            if (hasShow) {
                                showGetuiPolicyDialog();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Chooses the first screen in priority order. If the user is logged in, home opens. Otherwise,
     * if the app is initialized (a flag the LoginEvent handler sets), the offline gateway opens.
     * Otherwise autoLogin is tried, and the login page opens only when it returns false. When
     * autoLogin returns true nothing opens here; AutoLoginCallback or the LoginEvent handler opens
     * the next page later.
     */
    private void navigateNext(boolean isFromSplashDialog) {
        if (appApplication().isLoggedIn()) {
            openHome();
        }
        else {
            if (appApplication().isInitialized()) {
                openOfflineGateway();
            } else {
                if (autoLogin()) {
                    Log.e("splashLoad", "autoLogin start");
                } else {
                    //无法自动登录,展示登录页面
                    openLoginPage();
                }
            }
        }
    }

    private void openOfflineGateway() {
        // The uuid saved for local-gateway login, or empty when none was saved.
        String uuid = (String) SharedPreferenceHelper.get().getLoginRxSharedPreferences()
                .getString("login_local_uuid" ,"").get();
        OfflineGatewayActivity.startOfflineGateway(this, uuid);
    }

    private void unsubscribeTimer() {
        // Does nothing when there is no subscription or it has already ended.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    /**
     * Starts a login from saved credentials and returns true once a request is sent; the outcome
     * arrives later. It returns false when the saved data for the stored login_type is missing, so
     * the caller shows the login page. Type "1" uses the open id, type "2" the local gateway
     * address, and any other value, including empty, the saved name and password.
     */
    public boolean autoLogin() {
        RxPreferences rxPreferences = SharedPreferenceHelper.get().getLoginRxSharedPreferences();
        //开放平台登录，所需参数
        String openId = rxPreferences.getString("login_open_id", "").get();
        //本地网关登录，所需参数
        String ip = rxPreferences.getString("login_ip", "").get();
        String port = rxPreferences.getString("login_port", "").get();

        //登录方式
        String loginType = rxPreferences.getString("login_type", "").get();
        Log.e("dev", "   登录type = " + loginType);
        if (TextUtils.equals("1", loginType)) {
            if (TextUtils.isEmpty(openId)) return false;

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setMachineid(DeviceUtils.getMachineId());
            loginRequest.setOpenid(openId);
            long currentTimeMillis = System.currentTimeMillis();
            loginRequest.setTimestamp(currentTimeMillis);
            loginRequest.setType("501");
            // The sign is the MD5 hex of openId, timestamp and type joined as text. For example,
            // openId "abc" at time 1000 gives md5Hex("abc1000501"). The request carries the same
            // timestamp.
            loginRequest.setSign(Md5Util.md5Hex(openId + currentTimeMillis + "501"));
            loginPresenter.openLogin(loginRequest);
        } else if (TextUtils.equals("2", loginType)) {
            // Both address parts are required, but an empty saved uuid or password does not stop
            // the connection attempt.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) return false;
            String id = rxPreferences.getString("login_local_uuid", "").get();
            String pwd = rxPreferences.getString("login_local_pwd", "").get();
            // Connects over TCP; its result is not returned to this method.
            TcpGatewayClient.getInstance(this).connect(ip, port, id, pwd);
        } else {
            //用户名、密码登录
            String loginName = rxPreferences.getString("login_name", "").get();
            String password = rxPreferences.getString("login_pwd", "").get();
            if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
                // Logs in only when the remember-password flag was saved as true. A null or false
                // value returns false.
                Boolean rememberPwd = rxPreferences.getBoolean("login_rember_pwd", false).get();
                if (rememberPwd != null && rememberPwd) {
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.setMachineid(DeviceUtils.getMachineId());
                    loginRequest.setLoginname(loginName);
                    loginRequest.setPassword(password);
                    // check is the MD5 of the login name followed by the password; for example,
                    // name "u" and password "p" hash "up".
                    loginRequest.setCheck(Md5Util.md5String(loginRequest.getLoginname() + password));

                    loginPresenter.login(loginRequest, true);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Login view given to the presenter. Each outcome opens a page: home on success, and the login
     * page on failure or exception.
     */
    public class AutoLoginCallback extends BaseLoginView {

        @Override
        public void onLoginFailed(String code, String msg) {
            Log.e("splashLoad", "autoLogin code = " + code + ", msg = " + msg);
            showShortToast(msg);
            openLoginPage();
        }

        @Override
        public void onLoginSuccess(User user, String token) {
            Log.e("splashLoad", "autoLogin user = " + user);
            // Without a user, push binding and saving loginName are skipped, but home still opens.
            if (user != null) {
                //将个推clientId与token绑定
                bindPushClientId(SplashActivity.this, token);
                PreferenceUtils.put(SplashActivity.this, "loginName", user.getLoginname());
            }

            openHome();
        }

        @Override
        @NonNull
        public <T> LifecycleTransformer<T> bindUntilDestoryEvent() {
            // Returns the activity's destroy-bound transformer, so streams composed with it end
            // when the splash is destroyed.
            return SplashActivity.this.bindUntilDestoryEvent();
        }

        @Override
        public void onLoginException(Throwable error) {
            openLoginPage();
        }

        @Override
        public void onAccessToken(AccessTokenResponse response) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK opens home; all other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            openHome();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 设置状态栏颜色为透明
        Window window = getWindow();
        // 取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 内容延伸到状态栏和导航栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 设置状态栏背景透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置底部导航栏颜色为透明
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Registers on the bus before the timer starts, so the SplashFinishEvent and LoginEvent
        // handlers are live for the whole flow. It is unregistered in onDestroy.
        RxBusUtils.register2(this);

        StatusBarHelper.init(this);
        setContentView(R.layout.user_silver_splash);
        ButterKnife.bind(this);

        //计时2秒
        startSplashTimer();

        //设置为null，可以重新接收事件
        finishEvent = null;
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);

        unsubscribeTimer();
        super.onDestroy();
    }

    /**
     * 监听完成初始化事件
     */
    @Subscribe
    public void onEvent(SplashFinishEvent splashFinishEvent) {
        Log.e("SplashActivity", "onEvent:" + splashFinishEvent);

        //该事件只能接收一次,相当于rxbus的splash标识位
        if (finishEvent != null) return;

        // Finishing is delayed by about 50 ms. A single value is emitted on the computation
        // scheduler, delayed, and then delivered on the main thread, where finish runs.
        finishEvent = splashFinishEvent;

        Observable.defer(SplashActivity::createZeroObservable)
                .subscribeOn(Schedulers.computation())
                .delay(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelayFinished);
    }

    /**
     * Binds the push client id to the login token. It does nothing if the context yields no
     * AppApplication or the push client id is empty.
     */
    public void bindPushClientId(Context context, String token) {
        AppApplication app = AppApplication.from(context);
        if (app == null) return;

        String getuiClientId = PushManager.getInstance().getClientid(context);
        Log.e("SplashActivity", "getuiclientId = " + getuiClientId);
        if (TextUtils.isEmpty(getuiClientId)) return;

        app.bindPushId(getuiClientId, token);
    }

    private static void ignoreError(Throwable error) {
    }

    private static Observable<Integer> createZeroObservable() {
        return Observable.just(0);
    }

    private void onDelayFinished(Integer zero) {
        finish();
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        CodeStringData codeStringData = loginEvent.users;
        // Code 200 counts as success. It opens the offline gateway and marks the app initialized,
        // which makes later navigateNext calls pick the offline gateway. Any other code, or a null
        // payload, opens the login page and clears the flag.
        if (codeStringData != null && codeStringData.code == 200) {
            openOfflineGateway();
            appApplication().setInitialized(true);
        } else {
            openLoginPage();
            appApplication().setInitialized(false);
        }
    }

    private void openLoginPage() {
        LoginActivity.launch(SplashActivity.this, null);
    }

    private void openHome() {
        RsdCenterActivity.start(SplashActivity.this);
    }

    /**
     * Left empty, so Back cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

}
