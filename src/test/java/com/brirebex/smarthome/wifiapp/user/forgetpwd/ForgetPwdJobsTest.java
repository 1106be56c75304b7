/*
 * Covers the reset reached from the log-in screen. A code is requested for a registered phone and
 * read back with CloudStub.lastCode, then typed in with a new password. The app returns to log-in,
 * where the new password gets in. A second test opens the reset screen directly for a phone never
 * registered and checks that a not-registered hint shows and that no code was recorded.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/** A forgotten password reset by SMS from the log-in screen, then logging in with the new one. */
public class ForgetPwdJobsTest extends AppJobs {

    @Test
    public void resettingByCodeLetsTheNewPasswordIn() throws Exception {
        register("13800000402", "secret402");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) find(login, R.id.username_et)).setText("13800000402");
        // The phone typed on the log-in screen is the one the reset screen requests the code for,
        // as the lookup below by that number shows.
        find(login, R.id.login_forget_pwd_btn).performClick();
        Activity forget = next(login, ForgetPwdActivity.class);
        find(forget, R.id.send_verify_code_tv).performClick();
        run(1500);
        // The code is taken from CloudStub under the same phone number.
        String code = CloudStub.lastCode("13800000402");
        assertTrue(code != null);

        ((EditText) find(forget, R.id.verify_code_et)).setText(code);
        ((EditText) find(forget, R.id.pwd_et)).setText("newpass402");
        // Idling runs the work posted by the text changes before the next button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        find(forget, R.id.next_btn).performClick();
        run(1500);
        next(forget, LoginActivity.class);

        Activity again = logIn("13800000402", "newpass402");
        assertTrue(AppApplication.getInstance().isLoggedIn());
        next(again, RsdCenterActivity.class);
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() throws Exception {
        // The screen is opened with the phone and type "1" extras a caller would pass, without
        // going through the log-in screen.
        Intent intent = new Intent(AppApplication.getInstance(), ForgetPwdActivity.class)
                .putExtra("phone", "13800000413").putExtra("type", "1");
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        find(forget, R.id.send_verify_code_tv).performClick();
        run(1500);
        assertEquals("13800000413 尚未注册", ((TextView) find(forget, R.id.user_name_hint)).getText().toString());
        // No code is stored for the unregistered number, so the refusal came before any code was
        // issued.
        assertNull(CloudStub.lastCode("13800000413"));
    }
}
