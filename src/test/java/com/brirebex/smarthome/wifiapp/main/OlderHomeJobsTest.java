/*
 * Runs older screens of the app one at a time under Robolectric and checks what each one visibly
 * does: the screen it opens next, a toast, a stored preference, a listed message or a log line.
 * Each test builds its activity through start, then drives it with clicks. Between steps it idles
 * the main looper so posted work has run before an assertion. Tests that need an account or
 * devices first create them with home and device from SlotJobsTest. The two voice tests share
 * TestVoiceActivity and differ only in the length of the command.
 */
package com.brirebex.smarthome.wifiapp.main;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mycenter.AboutActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.HomeActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.OnlineActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingCurrencyActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.TestVoiceActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.WelcomeSecondActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.json.PreferenceUtils;
import rsd.main.lib.R;

/**
 * The older home generation's screens that nothing live opens, each started as `am start` would
 * start it, doing its work against the cloud stand-in.
 */
public class OlderHomeJobsTest extends AppJobs {

    /**
     * Builds the activity with an Intent that names its own class, as a launcher command would,
     * and takes it through setup, so onCreate, onStart and onResume have run before the test
     * touches it.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void theSecondWelcomeLeadsToLogIn() throws Exception {
        WelcomeSecondActivity welcome = start(WelcomeSecondActivity.class);
        find(welcome, R.id.loginBtn).performClick();
        next(welcome, LoginActivity.class);
        // The welcome screen is expected to close itself once it has opened the login screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aboutAnswersItsUpdateButton() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        touch(withText(about.getWindow().getDecorView(), "检查更新"));
        // ButterKnife takes the next click only once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // The tap is answered by a toast whose text is the button's own label.
        assertEquals("检查更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeAndOnlinePagesOpen() throws Exception {
        // Both pages only have to survive setup; isFinishing would be true if either closed itself
        // while starting.
        assertFalse(start(HomeActivity.class).isFinishing());
        assertFalse(start(OnlineActivity.class).isFinishing());
    }

    @Test
    public void generalSettingsTurnOnDownloadingOverWifiOnly() throws Exception {
        SettingCurrencyActivity settings = start(SettingCurrencyActivity.class);
        run(300);
        RecyclerView list = (RecyclerView) find(settings, 2131363884);
        // getChildAt counts the rows currently laid out, not adapter positions, so index 1 is the
        // second visible row; it is read only after run(300) has given the list time to fill.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference is read with false as its default, so the test passes only if the click
        // stored true.
        assertEquals(true, PreferenceUtils.get(settings, "isDownloadWithWifi", false));
    }

    @Test
    public void messagesListTheAccountsStoredMessages() throws Exception {
        home("13800001711");
        AppApplication.getInstance().getMessageStore().insert(new MessageModel(System.currentTimeMillis(), 0,
                "Door opened", System.currentTimeMillis(), "1", AppApplication.getInstance().getLoginName()));
        // The message is inserted before MessageActivity starts, so the screen has to find it in
        // the store under the account's login name.
        MessageActivity messages = start(MessageActivity.class);
        // until repeats the check so the list can load the message before the assertion below
        // reads it.
        until(() -> shows(messages.getWindow().getDecorView(), "Door opened"));
        assertTrue(shows(messages.getWindow().getDecorView(), "Door opened"));
        View alerts = withText(messages.getWindow().getDecorView(), "提醒");
        touch(alerts);
        // Touching the tab labelled 提醒 must leave that tab selected.
        assertTrue(alerts.isSelected());
    }

    @Test
    public void theVoiceTestSendsTheTypedCommand() throws Exception {
        // The account owns one device named Lamp, the name the typed command uses.
        home("13800001712", device(17121, "ATARZ1A10017121", "Lamp"));
        TestVoiceActivity voice = start(TestVoiceActivity.class);
        ((EditText) find(voice, R.id.input_et)).setText("打开Lamp");
        // Idling runs any work posted by the text change before the send button is touched.
        shadowOf(Looper.getMainLooper()).idle();
        touch(withText(voice.getWindow().getDecorView(), "发送"));
        // A command that was sent leaves an entry under the speechNativeControl log tag; until
        // waits for the first one, whose message must carry the reply naming the lamp.
        until(() -> !ShadowLog.getLogsForTag("speechNativeControl").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("speechNativeControl").get(0).msg.contains("已为您打开Lamp"));
    }

    /** Only commands of 1 to 16 characters are sent. */
    @Test
    public void aVoiceCommandOverSixteenCharactersIsNotSent() throws Exception {
        home("13800001713", device(17131, "ATARZ1A10017131", "Lamp"));
        TestVoiceActivity voice = start(TestVoiceActivity.class);
        ((EditText) find(voice, R.id.input_et)).setText("打开Lamp打开Lamp打开Lamp");
        // The typed text is 打开Lamp three times: 6 characters each, 18 in all, two past the 16
        // allowed.
        shadowOf(Looper.getMainLooper()).idle();
        find(voice, R.id.send_btn).performClick();
        // Robolectric clears ShadowLog between tests, so an empty log for the tag after run(1000)
        // means this command was never sent.
        run(1000);
        assertTrue(ShadowLog.getLogsForTag("speechNativeControl").isEmpty());
    }
}
