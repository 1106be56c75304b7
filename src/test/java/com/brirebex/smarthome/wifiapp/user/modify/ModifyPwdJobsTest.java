/*
 * Changes a logged-in account's password by SMS code. The modify screen is started with the
 * account's phone as an extra, and a code is requested and read back from CloudStub. The new
 * password is typed twice along with the code, and submitting sends the app to log-in, where the
 * new password gets in.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/** Changing the password with an SMS code, started for the account's phone; then in with the new one. */
public class ModifyPwdJobsTest extends AppJobs {

    @Test
    public void theCodeChangesThePasswordAndLogsOut() throws Exception {
        register("13800000405", "secret405");
        next(logIn("13800000405", "secret405"), RsdCenterActivity.class);
        // The phone extra names the account whose code is sent; the code is looked up under the
        // same number.
        Intent intent = new Intent(AppApplication.getInstance(), ModifyPwdActivity.class).putExtra("phone", "13800000405");
        Activity modify = Robolectric.buildActivity(ModifyPwdActivity.class, intent).setup().get();
        find(modify, R.id.modify_send_vycode_tv).performClick();
        run(1500);
        String code = CloudStub.lastCode("13800000405");
        assertNotNull(code);

        ((EditText) find(modify, R.id.modify_pwd_et)).setText("newpass405");
        ((EditText) find(modify, R.id.confirm_pwd_et)).setText("newpass405");
        ((EditText) find(modify, R.id.modify_vycode_et)).setText(code);
        touch(withText(modify.getWindow().getDecorView(), "提交"));
        run(1500);
        // A successful change logs the user out to the log-in screen.
        next(modify, LoginActivity.class);
        next(logIn("13800000405", "newpass405"), RsdCenterActivity.class);
    }
}
