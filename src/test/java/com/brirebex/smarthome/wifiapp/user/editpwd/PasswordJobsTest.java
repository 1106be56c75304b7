/*
 * Walks the password settings as a logged-in user. row idles the looper and clicks an item of the
 * screen's RecyclerView. fill types the old, new and repeated password, submits, and waits 1.5 s
 * for the reply. One test adds a security password, is refused once with a wrong login password,
 * then changes it, refused once with a wrong old one. The other test changes the login password,
 * is sent to log in, and finds the old password rejected and the new one accepted.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingPassWordActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.center.RsdCenterActivity;

/** The password settings: the security password added then changed, and the login password changed. */
public class PasswordJobsTest extends AppJobs {

    static void row(Activity activity, int position) {
        // Idling first lets the list lay out its rows; without that, getChildAt can return null
        // for a row that is not attached yet.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) find(activity, R.id.recyclerView)).getChildAt(position).performClick();
    }

    static void fill(Activity activity, String pre, String pwd, String again) throws InterruptedException {
        ((EditText) find(activity, R.id.prePwdEdit)).setText(pre);
        ((EditText) find(activity, R.id.newPwdEdit)).setText(pwd);
        ((EditText) find(activity, R.id.reNewPwdEdit)).setText(again);
        find(activity, R.id.btnSubmit).performClick();
        // The wait gives the submit's reply time to arrive before a toast or a finish is checked.
        run(1500);
    }

    @Test
    public void theSecurityPasswordIsAddedThenChanged() throws Exception {
        register("13800000403", "secret403");
        next(logIn("13800000403", "secret403"), RsdCenterActivity.class);
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // Row 1 of the settings list opens the password settings.
        row(settings, 1);
        Activity passwords = next(settings, SettingPassWordActivity.class);

        // Row 2 is the security password: with none set it opens the add screen, and once one is
        // set the same row opens the select screen.
        row(passwords, 2);
        run(1500);
        Activity add = next(passwords, CommonAddModifyPwdActivity.class);
        // Adding asks for the login password in the "pre" field: a wrong one gives the
        // account-password error toast, and the right one finishes the screen.
        fill(add, "wrong-pwd", "1234", "1234");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("账号密码错误"));
        fill(add, "secret403", "1234", "1234");
        assertTrue(add.isFinishing());

        row(passwords, 2);
        run(1500);
        Activity select = next(passwords, SecondModifySelectActivity.class);
        row(select, 0);
        Activity modify = next(select, CommonAddModifyPwdActivity.class);
        // Changing asks for the current security password: 4321 is refused, and 1234, the one just
        // added, is accepted.
        fill(modify, "4321", "5678", "5678");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("原密码有误"));
        fill(modify, "1234", "5678", "5678");
        assertTrue(modify.isFinishing());
    }

    @Test
    public void changingTheLoginPasswordLogsOutToTheNewOne() throws Exception {
        register("13800000404", "secret404");
        next(logIn("13800000404", "secret404"), RsdCenterActivity.class);
        Activity passwords = Robolectric.buildActivity(SettingPassWordActivity.class).setup().get();
        // Row 0 is the login password; a confirm dialog shows first, and its 确定 button leads to
        // the change screen.
        row(passwords, 0);
        run(500);
        withText(passwords.getWindow().getDecorView().getRootView(), "确定").performClick();
        Activity change = next(passwords, CommonAddModifyPwdActivity.class);
        fill(change, "secret404", "newpass404", "newpass404");
        // A changed login password sends the app back to the log-in screen.
        next(change, LoginActivity.class);

        // The old password now gets the server's mismatch hint instead of a login.
        assertEquals("账号密码不匹配或者被管理员限制登陆", logInHint("13800000404", "secret404"));
        next(logIn("13800000404", "newpass404"), RsdCenterActivity.class);
        assertTrue(AppApplication.getInstance().isLoggedIn());
    }

    /**
     * Logs in and returns the hint text under the password field, which a failed attempt fills in.
     */
    static String logInHint(String phone, String pwd) throws InterruptedException {
        return ((android.widget.TextView) find(logIn(phone, pwd), R.id.user_pwd_hint)).getText().toString();
    }
}
