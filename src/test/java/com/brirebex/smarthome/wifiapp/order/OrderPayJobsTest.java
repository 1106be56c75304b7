/*
 * Helpers carry a user from the My tab to the device card list and on to the pack screen, which is
 * built by hand from the intent the card row starts. Payment tests agree to the terms, install a
 * WeChat package the SDK accepts and tap pay. They then pause and resume the pack screen to stand
 * for the return from WeChat, and the toast after each resume tells whether the cloud sees the
 * order as paid. The cards list is opened again after payment to read the end date, and the orders
 * list is checked against orders made straight through the API.
 */
package com.brirebex.smarthome.wifiapp.order;

import static com.brirebex.smarthome.wifiapp.order.OrderJobsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.order.complete.CompletedOrderActivity;
import com.brirebex.smarthome.wifiapp.order.expire.NBExpireListActivity;
import com.brirebex.smarthome.wifiapp.order.pack.NBPackActivity;
import com.brirebex.smarthome.wifiapp.order.record.NBRecordListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import cloud.OrderPaths;
import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/**
 * Data packs as a user buys them: the order made for a card, WeChat pay (unpaid until the test's
 * own call pays it), and the orders listed from "My" with a completed one's details.
 */
public class OrderPayJobsTest extends AppJobs {

    /**
     * Logs in with one NB lock whose id ends in the feed id, so feed id 1331 gives
     * ATARNaA100001331, then opens the fifth tab and gives it 300 ms.
     */
    static Activity myTab(String phone, long feedId) throws Exception {
        Activity home = DeviceListJobsTest.homeWith(phone, DeviceListJobsTest.device(feedId, "ATARNaA10000" + feedId, "Front lock", true));
        find(home, R.id.centerTab5).performClick();
        run(300);
        return home;
    }

    /** Waits, the main looper running, until the condition is met (10 s at most). */
    static void until(BooleanSupplier met) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any looper time runs, so one already met returns at
        // once. Otherwise each 20 ms turn follows a check of the 10 s deadline, which fails the
        // test by assertion rather than hanging it.
        while (!met.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            run(20);
        }
    }

    /** The list's row that shows this text, scrolled to. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled so its view holder is bound, since
            // findViewHolderForAdapterPosition gives null for a row not laid out; the first row
            // showing the text wins.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** WeChat on the phone, signed as the WeChat SDK checks it (its own certificate constant). */
    static void installWeChat() throws Exception {
        // The certificate is a private static field of the SDK, read by reflection and fetched
        // with get(null) because it belongs to the class.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // the screen of WeChat's that takes an app's pay request, as WeChat names it to the SDK
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayEntry");
        // Each payment test calls this before the pay tap, so the package is installed by the time
        // the SDK looks for WeChat.
        shadowOf(AppApplication.getInstance().getPackageManager()).installPackage(weChat);
    }

    /** From "My", the cards of the NB devices, once listed. */
    static Activity cards(Activity home) throws Exception {
        rowOf(withText(home.getWindow().getDecorView(), "设备云服务充值")).performClick();
        Activity cards = next(home, NBExpireListActivity.class);
        // Waiting for the device name rather than a fixed time covers the list loading from the
        // cloud.
        until(() -> shows(cards.getWindow().getDecorView(), "Front lock"));
        return cards;
    }

    /** From "My", the device's card, then its packs: the pack screen, the first pack chosen. */
    static ActivityController<NBPackActivity> packScreen(String phone, long feedId) throws Exception {
        return packScreen(cards(myTab(phone, feedId)));
    }

    /** The packs of the listed card: the pack screen, the first pack chosen. */
    static ActivityController<NBPackActivity> packScreen(Activity cards) throws Exception {
        rowOf(withText(cards.getWindow().getDecorView(), "Front lock")).performClick();
        // Robolectric only records the start, so the test reads the intent and builds the pack
        // screen from it.
        Intent intent = shadowOf(cards).getNextStartedActivity();
        assertEquals(NBPackActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NBPackActivity> controller = Robolectric.buildActivity(NBPackActivity.class, intent).setup();
        until(() -> shows(controller.get().getWindow().getDecorView(), "立即支付 ¥30"));
        return controller;
    }

    @Test
    public void aPackIsUnpaidUntilWeChatPaysIt() throws Exception {
        ActivityController<NBPackActivity> controller = packScreen("13800001331", 1331);
        NBPackActivity pack = controller.get();
        installWeChat();

        // This icon is the terms check: without it the pay tap stops at the agreement toast, as
        // noOrderIsMadeBeforeTheServiceTermsAreAgreed shows.
        find(pack, R.id.isSelectIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(pack, R.id.payView).performClick();
        // WeChat opens with the order; the user comes back without paying
        until(() -> shadowOf(pack).getNextStartedActivity() != null);
        // Pausing and resuming stands for coming back from WeChat; the resume is what brings the
        // payment result as a toast.
        controller.pause().resume();
        until(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        // The test's side pays the account's order here, so the next resume must report success
        // and finish the screen.
        OrderPaths.paid("13800001331");
        controller.pause().resume();
        until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pack.isFinishing());
    }

    @Test
    public void aPaidPackExtendsItsCardAndAnUnpaidOneDoesNot() throws Exception {
        Activity home = myTab("13800001334", 1334);
        // This value is computed before any payment, because an unpaid pack must leave the card
        // ending one year from today.
        String year = LocalDate.now().plusYears(1).toString();
        ActivityController<NBPackActivity> controller = packScreen(cards(home));
        NBPackActivity pack = controller.get();
        installWeChat();
        find(pack, R.id.isSelectIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(pack, R.id.payView).performClick();
        until(() -> shadowOf(pack).getNextStartedActivity() != null);
        controller.pause().resume();
        until(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // cards(home) taps the row on the My tab again and reads the newly started list, so the
        // end date comes fresh from the cloud.
        assertTrue("an unpaid pack extends nothing", shows(cards(home).getWindow().getDecorView(), year));

        OrderPaths.paid("13800001334");
        controller.pause().resume();
        until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The card's one year plus the paid one-year pack moves the end from now plus one year to
        // now plus two.
        String twoYears = LocalDate.now().plusYears(2).toString();
        View card = cards(home).getWindow().getDecorView();
        until(() -> shows(card, twoYears));
        assertTrue("the paid one-year pack adds its year", shows(card, twoYears));
    }

    @Test
    public void comingBackToThePacksBeforeAnOrderShowsNoPayError() throws Exception {
        ActivityController<NBPackActivity> controller = packScreen("13800001335", 1335);
        // Earlier toasts are cleared, so a null below means no toast at all was shown after this
        // point.
        ShadowToast.reset();
        controller.pause().resume();
        run(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noOrderIsMadeBeforeTheServiceTermsAreAgreed() throws Exception {
        NBPackActivity pack = packScreen("13800001333", 1333).get();
        find(pack, R.id.payView).performClick();
        // The pay tap stops at the agreement toast, and the record list read straight from the API
        // with the user's token stays empty.
        assertEquals("请阅读并同意《智享家设备云服务用户协议》", ShadowToast.getTextOfLatestToast());
        run(500);
        RxFromCachedApiService api = AppApplication.getInstance().getApiComponent().rxFromCachedApiService();
        assertTrue(api.recordGet(AppApplication.getInstance().getToken()).toBlocking().single().resultlist.isEmpty());
    }

    @Test
    public void ordersAreListedAndACompletedOneOpens() throws Exception {
        Activity home = myTab("13800001332", 1332);
        RxFromCachedApiService api = AppApplication.getInstance().getApiComponent().rxFromCachedApiService();
        String token = AppApplication.getInstance().getToken();
        // Two orders are made through the API before the list opens. The first is paid through
        // OrderPaths and the second is left open, so the list must show one completed order and
        // one waiting for payment.
        api.orderForPayment(token, "1332", "2", "", "").toBlocking().single();
        String paid = OrderPaths.paid("13800001332");
        api.orderForPayment(token, "1332", "1", "", "").toBlocking().single();

        rowOf(withText(home.getWindow().getDecorView(), "我的订单")).performClick();
        Activity orders = next(home, NBRecordListActivity.class);
        RecyclerView list = orders.findViewById(R.id.records);
        // A count of two is the sign that the list holds both orders.
        until(() -> list.getAdapter().getItemCount() == 2);
        // a finger on the list: its refresh layout holds it (a hollow one threw in canChildScrollUp)
        touch(find(orders, R.id.swipeRefreshLayout));
        // row scrolls through the whole list, so the order of the two rows does not matter.
        View open = row(list, "等待付款");
        assertTrue(shows(open, "一年"));
        touch(open.findViewById(R.id.action));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(NBPackActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is built from the started intent, as in packScreen, and must show the
        // open order's twelve-month term and its monthly price.
        ActivityController<NBPackActivity> checkout = Robolectric.buildActivity(NBPackActivity.class, pay).setup();
        until(() -> shows(checkout.get().getWindow().getDecorView(), "12个月"));
        assertTrue(shows(checkout.get().getWindow().getDecorView(), "¥2.5/月"));
        // left unpaid: 确定 on the close dialog closes it, and its countdown stops
        checkout.get().onBackPressed();
        run(300);
        touch(withText(checkout.get().getWindow().getDecorView(), "确定"));
        assertTrue(checkout.get().isFinishing());
        // The checkout is torn down before the test goes back to the orders list, which stays open
        // under it.
        checkout.pause().stop().destroy();

        View done = row(list, "已完成");
        assertTrue(shows(done, "二年"));

        done.findViewById(R.id.action).performClick();
        // The completed order's screen must show the order number that OrderPaths.paid returned.
        Activity order = next(orders, CompletedOrderActivity.class);
        View details = order.getWindow().getDecorView();
        assertTrue(shows(details, "订单完成"));
        assertTrue(shows(details, "订单编号：" + paid));
    }
}
