/*
 * Signs in through WeChat by posting a WXBaseRespEvent on RxBusUtils while the log-in screen is
 * open, with an auth code that AccountPaths.weChatAuth builds for an openid and a nickname. On the
 * first sign-in the openid is bound to no account, so a prompt shows the nickname and leads to
 * binding a phone by SMS code. After binding and clear(), the same event logs straight in.
 */
package com.brirebex.smarthome.wifiapp.user.wx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.WXBaseRespEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cloud.AccountPaths;
import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * WeChat sign-in: a new WeChat user binds to a phone account by SMS code, and the next WeChat
 * sign-in goes straight in. WeChat's answer (the auth code) comes from the sign-in stand-in.
 */
public class WeChatJobsTest extends AppJobs {

    @Test
    public void aNewWeChatUserBindsToThePhoneThenSignsInDirectly() throws Exception {
        register("13800000406", "secret406");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 0 is passed as the response code, WeChat's value for success.
        RxBusUtils.post(new WXBaseRespEvent(AccountPaths.weChatAuth("wx-openid-406", "Wei"), 0));
        run(1500);
        Activity prompt = next(login, WeChatBindingPromptActivity.class);
        assertTrue(shows(prompt.getWindow().getDecorView(), "Wei"));
        // The bind button on the prompt opens the phone binding screen.
        touch(withText(prompt.getWindow().getDecorView(), "登录绑定"));
        Activity binding = next(prompt, WeChatBindingActivity.class);

        ((EditText) find(binding, R.id.usernameEt)).setText("13800000406");
        find(binding, R.id.sendVerifyCodeTv).performClick();
        run(1500);
        String code = CloudStub.lastCode("13800000406");
        assertNotNull(code);
        ((EditText) find(binding, R.id.verifyCodeEt)).setText(code);
        touch(withText(binding.getWindow().getDecorView(), "登录"));
        run(2000);
        next(binding, RsdCenterActivity.class);
        assertTrue(AppApplication.getInstance().isLoggedIn());

        // clear() drops the session, so the second sign-in starts logged out and only the binding
        // made above lets it skip the prompt.
        AppApplication.getInstance().clear();
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RxBusUtils.post(new WXBaseRespEvent(AccountPaths.weChatAuth("wx-openid-406", "Wei"), 0));
        run(2000);
        // The home screen comes next with no prompt in between.
        next(again, RsdCenterActivity.class);
        assertTrue(AppApplication.getInstance().isLoggedIn());
    }
}
