package com.brirebex.offlinegateway;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.activity.OfflineDeviceActivity;
import com.brirebex.offlinegateway.activity.OfflineGatewayActivity;
import com.brirebex.offlinegateway.activity.SearchGatewayActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gateway.GatewayStub;
import gateway.net.TcpGatewayClient;

/**
 * What the LAN gateway's tests share: the gateway stand-in on 127.0.0.1 that the LAN search finds,
 * the screens a test opened, and the steps from the first start to the offline home.
 */
public abstract class LanGatewayJobs extends AppJobs {

    static final String GATEWAY = "ATARWZA20000000000000001";
    static final String SWITCH = "ATARZ4A10000000000000011";

    protected GatewayStub gateway;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startGateway() throws Exception {
        gateway = GatewayStub.start(GATEWAY, "Living room hub", "888888");
        System.setProperty("gateway.search", gateway.searchAddress());
    }

    @After
    public void stopGateway() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        TcpGatewayClient.getInstance(AppApplication.getInstance()).disconnect();
        gateway.stop();
        System.clearProperty("gateway.search");
    }

    /** The gateway is the clock hub (one with a clock, linkage and an IR blaster). */
    protected GatewayStub clockHub() throws Exception {
        gateway.stop();
        gateway = GatewayStub.start("ATARWSA30000000000000002", "Clock hub", "888888");
        System.setProperty("gateway.search", gateway.searchAddress());
        return gateway;
    }

    /** Runs the main looper until the condition holds, 10 s at most (a log-in may wait 5 s). */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            run(100);
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * The next screen of this type that was started (the started intents are the application's:
     * permission requests and other screens' starts come between), waiting for it 10 s at most.
     */
    protected static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = {null};
        until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view of this type in the tree. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that shows this text, once it shows. */
    protected static View row(View root, String text) throws InterruptedException {
        until(() -> withText(root, text) != null); // lists fill from the gateway's answers
        View row = withText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** From the first start to the search screen: agree, "switch account", confirm the Wi-Fi hint. */
    protected Activity searchScreen() throws InterruptedException {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        run(2600);
        agreeBoth(first.get());
        Activity login = open(LoginActivity.class, started(first.get(), LoginActivity.class));
        // the splash has finished and goes as Android destroys it
        first.pause().stop().destroy();
        find(login, R.id.switch_login_xu_account_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        withText(hint.getWindow().getDecorView(), login.getString(R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(SearchGatewayActivity.class, started(login, SearchGatewayActivity.class));
    }

    /** Taps the gateway the search found and logs in with this password. */
    protected static void logInTo(Activity search, String password) throws InterruptedException {
        RecyclerView list = (RecyclerView) find(search, R.id.recyclerView);
        // a search whose port is still taken tries again after 5 s
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            run(100);
        }
        assertTrue("the gateway is listed", shows(list, "127.0.0.1"));
        list.getChildAt(0).findViewById(R.id.connectTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        withText(dialog.getWindow().getDecorView(), "登录").performClick();
    }

    /** Logs in to the gateway from the log-in screen and opens the offline home it starts. */
    protected Activity offlineHome() throws InterruptedException {
        Activity search = searchScreen();
        logInTo(search, "888888");
        Intent intent = started(search, OfflineGatewayActivity.class);
        assertNotNull("the offline home opens", intent);
        return open(OfflineGatewayActivity.class, intent);
    }

    /** Taps the device's row on the offline home and opens its page. */
    protected Activity page(Activity home, String name) throws InterruptedException {
        View root = home.getWindow().getDecorView();
        until(() -> shows(root, name));
        touch(row(root, name));
        Activity page = open(OfflineDeviceActivity.class, started(home, OfflineDeviceActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
