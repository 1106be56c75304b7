/*
 * Registration from the log-in screen. A code is requested for a new phone and read from
 * CloudStub. The agreement box is ticked, and a deliberately wrong code is committed to get the
 * server's error hint; then the right code registers and logs in. Two more tests request a code
 * for a phone already registered: a dialog offers to log in instead, and its OK opens the log-in
 * screen with that phone filled in and finishes the register screen.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/** Registering from the log-in screen: the SMS code, the server's refusal of a wrong one, then in. */
public class RegisterJobsTest extends AppJobs {

    @Test
    public void registeringWithTheSmsCodeLogsIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(login, R.id.login_xu_register_btn).performClick();
        Activity register = next(login, RegisterActivity.class);
        ((EditText) find(register, R.id.et_username)).setText("13800000401");
        find(register, R.id.tv_send_verify_code).performClick();
        run(1500);
        String code = CloudStub.lastCode("13800000401");
        assertTrue(code != null);

        // The agreement checkbox has to be ticked before committing.
        find(register, R.id.iv_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) find(register, R.id.et_pwd)).setText("secret401");
        ((EditText) find(register, R.id.et_verify_code)).setText(code.equals("000000") ? "000001" : "000000");
        // The code typed above is sure to differ from the real one: 000000, or 000001 when the
        // real code is 000000 itself, so the wrong-code case is always hit.
        touch(find(register, R.id.commit_tv));
        run(1500);
        // The wrong code is refused and the hint under the code field shows the error.
        assertEquals("验证码错误", ((TextView) find(register, R.id.tv_verify_code_hint)).getText().toString());

        ((EditText) find(register, R.id.et_verify_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        find(register, R.id.commit_tv).performClick();
        // Registering with the right code logs in directly; the wait here is 2 s.
        run(2000);
        assertTrue(AppApplication.getInstance().isLoggedIn());
        next(register, RsdCenterActivity.class);
    }

    @Test
    public void aRegisteredPhoneIsSentToLogIn() throws Exception {
        register("13800000412", "secret412");
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) find(register, R.id.et_username)).setText("13800000412");
        find(register, R.id.tv_send_verify_code).performClick();
        run(1500);
        // For a registered phone, the code request opens a dialog offering to log in rather than
        // sending a code.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "账号已注册,是否立即登录"));
        withText(dialog, register.getString(R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // OK both starts the log-in screen and finishes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void theLogInScreenOpensWithTheRegisteredPhone() throws Exception {
        register("13800049401", "secret49401");
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) find(register, R.id.et_username)).setText("13800049401");
        find(register, R.id.tv_send_verify_code).performClick();
        run(1500);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), register.getString(R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = next(register, LoginActivity.class);
        // The log-in screen opens with the phone typed on the register screen.
        assertEquals("13800049401", ((EditText) find(login, R.id.username_et)).getText().toString());
    }
}
