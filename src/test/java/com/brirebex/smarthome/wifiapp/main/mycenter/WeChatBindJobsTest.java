/*
 * Binds WeChat to an account from the profile and then unbinds it. The test logs in and opens the
 * "My" page of RsdCenterActivity through its view model. It then taps the profile's WeChat row
 * three times. Without WeChat installed, the tap only gives a toast. After installWeChat,
 * confirming and posting a WXBaseRespEvent with an auth code completes the bind, and a third tap
 * unbinds. confirm answers the dialog each later tap raises.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import static com.brirebex.smarthome.wifiapp.main.mycenter.ProfileJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.WXBaseRespEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cloud.AccountPaths;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.RsdCenterModel;

/** WeChat bound to the account from the profile (WeChat's answer from the sign-in stand-in), then unbound. */
public class WeChatBindJobsTest extends AppJobs {

    /** WeChat on the phone, signed as the WeChat SDK checks it (its own certificate constant). */
    static void installWeChat() throws Exception {
        // The certificate is read by reflection from a private static field of the SDK, so the
        // installed package carries exactly the signature the SDK compares against; get(null)
        // works because the field is static.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Registering the package with the shadow package manager makes WeChat appear installed to
        // the app.
        shadowOf(AppApplication.getInstance().getPackageManager()).installPackage(weChat);
    }

    /**
     * Idles first so the dialog has been shown, then presses its 确定 button.
     */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void weChatIsBoundFromTheProfileAndUnbound() throws Exception {
        register("13800004502", "secret452");
        Activity login = logIn("13800004502", "secret452");
        Activity home = next(login, RsdCenterActivity.class);
        RxBusUtils.unregister2(login);   // finished: Android destroys it, Robolectric keeps it
        run(500);
        // Index 4 selects the page whose avatarLayout is clicked next.
        new ViewModelProvider((FragmentActivity) home).get(RsdCenterModel.class).changeIndex(4);
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.avatarLayout).performClick();
        Activity profile = next(home, PersonalInformationActivity.class);
        run(1000);

        // Row 10 is the WeChat row, reached through ProfileJobsTest.row, which scrolls to it
        // first.
        row(profile, 10).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        installWeChat();
        // With WeChat present, the tap asks for confirmation instead of showing the toast.
        row(profile, 10).performClick();
        confirm();
        // WeChat asks the user and hands the app its auth code
        RxBusUtils.post(new WXBaseRespEvent(AccountPaths.weChatAuth("wx-openid-452", "Mei"), 0));
        run(1500);
        // The row reads 已绑定 once the event's auth code has been turned into a bind.
        assertTrue(shows(row(profile, 10), "已绑定"));

        // Tapping the bound row asks again; confirming unbinds it, and the row returns to 未绑定.
        row(profile, 10).performClick();
        confirm();
        run(1500);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(row(profile, 10), "未绑定"));
    }
}
