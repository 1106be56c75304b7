/*
 * Tests the app's first start and session handling by driving real activities under Robolectric
 * through helpers inherited from AppJobs, such as splash, logIn, next and run. Tests that log in
 * first register their own phone number on the cloud server, so accounts never collide between
 * tests. State that must outlive a start, such as privacy consent or a saved login, is checked by
 * building a second splash after the first. Steps that depend on time are advanced with run before
 * next checks which activity was started.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * The start as a new user meets it: splash and privacy consent, log in, home with its five tabs,
 * auto-login on the next start, the re-login dialog when the server drops the token, and logging
 * out from "My", against the cloud stand-in.
 */
public class StartJobsTest extends AppJobs {

    @Test
    public void agreeingToPrivacyGoesOnToLogInAndIsRemembered() throws Exception {
        Activity splash = splash();
        assertNotNull("the privacy dialog", find(splash, R.id.agreePrivacyBtn));
        agreeBoth(splash);
        next(splash, LoginActivity.class);

        // R.id.tv is treated as a view of the privacy dialog, so its absence on a fresh splash
        // shows that the consent was stored.
        Activity again = splash();
        assertNull("no privacy dialog on the next start", find(again, R.id.tv));
    }

    @Test
    public void decliningPrivacyExits() throws Exception {
        Activity splash = splash();
        // A real System.exit would end the test JVM, so the exit is trapped instead and the
        // previous manager is put back in finally for later tests.
        SecurityManager before = System.getSecurityManager();
        // Starting at -1 means the assertion of 0 holds only if checkExit really ran with status
        // 0.
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that every other permission check passes, including the one made when
            // the old manager is restored.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing unwinds the click before the exit happens, and the empty catch absorbs
                // it.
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

        // An empty phone number must show the phone prompt and start nothing.
        Activity empty = logIn("", "secret11");
        assertEquals("请输入手机号", ((TextView) find(empty, R.id.user_name_hint)).getText().toString());
        assertNull(shadowOf(empty).getNextStartedActivity());

        Activity wrong = logIn("13800000011", "wrong-pwd");
        assertEquals("账号密码不匹配或者被管理员限制登陆", ((TextView) find(wrong, R.id.user_pwd_hint)).getText().toString());

        // Only the matching pair both marks the app logged in and opens home.
        Activity login = logIn("13800000011", "secret11");
        assertTrue(AppApplication.getInstance().isLoggedIn());
        RsdCenterActivity home = (RsdCenterActivity) next(login, RsdCenterActivity.class);
        // Gives home time to attach its tab fragments before they are collected.
        run(500);
        Set<String> tabs = new HashSet<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        // containsAll lets other fragments exist, and the set's text shows which names were found
        // if the check fails.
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

        // The second start must go straight to home without a login screen, and 1500 ms covers its
        // timed step.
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
        // Blocks until the server has dropped the token, so the home built next makes its calls
        // with a dead session.
        AppApplication.getInstance().getApiComponent().rxFromCachedApiService().logout(token).toBlocking().single();

        Activity again = Robolectric.buildActivity(RsdCenterActivity.class).setup().get();
        run(1500);
        // The expired-access dialog must appear once home's refused calls come back.
        assertTrue(shows(again.getWindow().getDecorView(), "访问过期,重新登录"));
        // each call the server refused showed its own dialog: the finger lands on the top one
        touch(withText(again.getWindow().getDecorView(), "重新登录"));
        // Lets the click's handling run before the login screen is expected.
        run(300);
        next(again, LoginActivity.class);
    }

    @Test
    public void loggingOutFromMyGoesBackToLogIn() throws Exception {
        register("13800000014", "secret14");
        agreeBoth(splash());
        next(logIn("13800000014", "secret14"), RsdCenterActivity.class);
        // Settings is built directly rather than reached through the My tab.
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        find(settings, R.id.item_exit).performClick();
        run(1500);
        assertFalse(AppApplication.getInstance().isLoggedIn());
        next(settings, LoginActivity.class);

        // After logging out, the next start must land on login, not home.
        Activity splash = splash();
        run(1500);
        next(splash, LoginActivity.class);
    }
}
