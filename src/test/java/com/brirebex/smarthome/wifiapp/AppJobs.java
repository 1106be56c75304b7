package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudStub;

/**
 * What the job tests share: the cloud stand-in on a free port (set as the app's addresses before
 * the Application starts), a fresh process per test, and the user's steps: start, agree, register,
 * log in, click, read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppJobs {

    protected static CloudStub cloud;

    /** The Application builds its API client when it starts, so the address is set first. */
    @BeforeClass
    public static void startCloud() throws Exception {
        keepJvm();
        cloud = CloudStub.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + cloud.port());
        System.setProperty("ws.url", "ws://127.0.0.1:" + cloud.wsPort() + "/ws");
        System.setProperty("update.url", "http://127.0.0.1:" + cloud.port() + "/app/version");
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
    }

    /**
     * Each test is a new process: the bus and the session are static here, so the test leaves them.
     * A new bus drops every subscriber of this test, its Application and the screens it never
     * destroyed, so none of them takes the next test's events. ButterKnife takes clicks again (a
     * click shuts them until the looper runs its next turn, which a test that ends then never gives).
     */
    @After
    public void endProcess() throws Exception {
        java.lang.reflect.Field bus = com.hwangjr.rxbus.RxBus.class.getDeclaredField("sBus");
        bus.setAccessible(true);
        bus.set(null, null);
        AppApplication.getInstance().clear();
        keepJvm();
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * An exception no one catches is printed, as the JVM does by default. The crash reporter the
     * Application starts chains to the handler it finds; with none it ends the process, and with
     * it every test that would have run after.
     */
    private static void keepJvm() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Runs the main looper while the app's background work (timers, HTTP) goes on. */
    protected static void run(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void register(String phone, String password) {
        RxFromCachedApiService api = AppApplication.getInstance().getApiComponent().rxFromCachedApiService();
        api.sendVerifyCode(new SendVerifyCodeRequest(phone, SendVerifyCodeRequest.TYPE_REGISTER)).toBlocking().single();
        assertTrue(api.register(new RegisterRequest("Li", phone, password, CloudStub.lastCode(phone)))
                .toBlocking().single().isSuccess());
    }

    protected static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /**
     * A finger at the view's centre, brought on screen first: the touch goes in at the window's root
     * as the screen's own, so a control with no size, or one another view covers, never gets it.
     */
    protected static void touch(View view) {
        assertTrue("a finger can't land on a view with no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Splash until its 2 s timer has shown the first dialog (or moved on). */
    protected static Activity splash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(2600);
        return splash;
    }

    /** Agrees to the privacy policy and to the push policy, as the first start asks. */
    protected static void agreeBoth(Activity splash) throws InterruptedException {
        find(splash, R.id.agreePrivacyBtn).performClick();
        run(300);
        View pushAgree = find(splash, R.id.agreePrivacyBtn);
        if (pushAgree != null) {
            pushAgree.performClick();
            run(300);
        }
    }

    protected static Activity logIn(String phone, String password) throws InterruptedException {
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

    protected static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    protected static View withText(View view, String text) {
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
}
