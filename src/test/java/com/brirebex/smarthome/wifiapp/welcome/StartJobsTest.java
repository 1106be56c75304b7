package com.brirebex.smarthome.wifiapp.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * The start as a new user meets it: splash and privacy consent, log in, home with its five tabs,
 * auto-login on the next start, the re-login dialog when the server drops the token, and logging
 * out from "My", against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static CloudStub cloud;

    /** The Application builds its API client when it starts, so the address is set first. */
    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudStub.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + cloud.port());
        System.setProperty("ws.url", "ws://127.0.0.1:" + cloud.wsPort() + "/ws");
        System.setProperty("update.url", "http://127.0.0.1:" + cloud.port() + "/app/version");
    }

    /** Each test is a new process: the bus is static here, so the test's Application leaves it. */
    @After
    public void endProcess() {
        RxBusUtils.unregister2(AppApplication.getInstance());
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Runs the main looper while the app's background work (timers, HTTP) goes on. */
    private static void run(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void register(String phone, String password) {
        RxFromCachedApiService api = AppApplication.getInstance().getApiComponent().rxFromCachedApiService();
        api.sendVerifyCode(new SendVerifyCodeRequest(phone, SendVerifyCodeRequest.TYPE_REGISTER)).toBlocking().single();
        assertTrue(api.register(new RegisterRequest("Li", phone, password, CloudStub.lastCode(phone)))
                .toBlocking().single().isSuccess());
    }

    private static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Splash until its 2 s timer has shown the first dialog (or moved on). */
    private static Activity splash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(2600);
        return splash;
    }

    /** Agrees to the privacy policy and to the push policy, as the first start asks. */
    private static void agreeBoth(Activity splash) throws InterruptedException {
        find(splash, R.id.agreePrivacyBtn).performClick();
        run(300);
        View pushAgree = find(splash, R.id.agreePrivacyBtn);
        if (pushAgree != null) {
            pushAgree.performClick();
            run(300);
        }
    }

    private static Activity logIn(String phone, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(login, R.id.checkbox_im).performClick();
        // ButterKnife takes one click per looper turn
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) find(login, R.id.username_et)).setText(phone);
        ((EditText) find(login, R.id.pwd_et)).setText(password);
        find(login, R.id.login_xu_button).performClick();
        run(1500);
        return login;
    }

    private static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void agreeingToPrivacyGoesOnToLogInAndIsRemembered() throws Exception {
        Activity splash = splash();
        assertNotNull("the privacy dialog", find(splash, R.id.agreePrivacyBtn));
        agreeBoth(splash);
        next(splash, LoginActivity.class);

        Activity again = splash();
        assertNull("no privacy dialog on the next start", find(again, R.id.tv));
    }

    @Test
    public void decliningPrivacyExits() throws Exception {
        Activity splash = splash();
        SecurityManager before = System.getSecurityManager();
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            find(splash, R.id.img_title_left).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void loggingInOpensHomeWithFiveTabs() throws Exception {
        register("13800000011", "secret11");

        Activity empty = logIn("", "secret11");
        assertEquals("请输入手机号", ((TextView) find(empty, R.id.user_name_hint)).getText().toString());
        assertNull(shadowOf(empty).getNextStartedActivity());

        Activity wrong = logIn("13800000011", "wrong-pwd");
        assertEquals("账号密码不匹配或者被管理员限制登陆", ((TextView) find(wrong, R.id.user_pwd_hint)).getText().toString());

        Activity login = logIn("13800000011", "secret11");
        assertTrue(AppApplication.getInstance().isLoggedIn());
        RsdCenterActivity home = (RsdCenterActivity) next(login, RsdCenterActivity.class);
        run(500);
        Set<String> tabs = new HashSet<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("Center1HomeFragment",
                "Center2SceneFragment", "Center3VoiceFragment", "Center4MessageFragment", "Center5MyFragment")));
    }

    @Test
    public void theNextStartLogsInByItself() throws Exception {
        register("13800000012", "secret12");
        agreeBoth(splash());
        Activity login = logIn("13800000012", "secret12");
        next(login, RsdCenterActivity.class);
        AppApplication.getInstance().clear();

        Activity splash = splash();
        run(1500);
        next(splash, RsdCenterActivity.class);
    }

    @Test
    public void aDroppedTokenAsksToLogInAgain() throws Exception {
        register("13800000013", "secret13");
        next(logIn("13800000013", "secret13"), RsdCenterActivity.class);
        // the session ends on the server (as when the account logs out elsewhere)
        String token = AppApplication.getInstance().getToken();
        AppApplication.getInstance().getApiComponent().rxFromCachedApiService().logout(token).toBlocking().single();

        Activity again = Robolectric.buildActivity(RsdCenterActivity.class).setup().get();
        run(1500);
        assertTrue(shows(again.getWindow().getDecorView(), "访问过期,重新登录"));
        withText(again.getWindow().getDecorView(), "重新登录").performClick();
        run(300);
        next(again, LoginActivity.class);
    }

    @Test
    public void loggingOutFromMyGoesBackToLogIn() throws Exception {
        register("13800000014", "secret14");
        agreeBoth(splash());
        next(logIn("13800000014", "secret14"), RsdCenterActivity.class);
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        find(settings, R.id.item_exit).performClick();
        run(1500);
        assertFalse(AppApplication.getInstance().isLoggedIn());
        next(settings, LoginActivity.class);

        Activity splash = splash();
        run(1500);
        next(splash, LoginActivity.class);
    }
}
