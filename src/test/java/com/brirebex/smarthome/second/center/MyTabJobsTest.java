/*
 * Registers and logs in a user, then selects the fifth home tab through RsdCenterModel instead of
 * the tab bar, and finds MyView in the view tree. The item helper opens entries of MyView's list
 * by their shown text, each time from the same home activity. The test checks three screens: the
 * settings screen shows its account entry, the first FAQ answer changes visibility when its header
 * is touched, and the product page's WebView loads a url that starts with the documentation
 * address.
 */
package com.brirebex.smarthome.second.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.second.my.ProblemListActivity;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.ProductActivity;

import org.junit.Test;

import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.RsdCenterModel;

/** The "My" tab's items: the settings hub, the FAQ (answers fold open) and the product pages. */
public class MyTabJobsTest extends AppJobs {

    /**
     * Depth-first search that returns the first MyView in the tree, or null when none is found.
     */
    static MyView myView(View view) {
        if (view instanceof MyView) return (MyView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MyView found = myView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Each adapter position is scrolled into view and the looper idled, because
     * findViewHolderForAdapterPosition gives null for rows not yet laid out. The first row that
     * shows the text is clicked. If no row matches, an AssertionError names the missing item.
     */
    static void item(Activity home, String text) {
        RecyclerView list = myView(home.getWindow().getDecorView()).findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void myTabOpensSettingsFaqAndProducts() throws Exception {
        register("13800000411", "secret411");
        Activity home = next(logIn("13800000411", "secret411"), RsdCenterActivity.class);
        run(500);
        // the tab bar's choice of the fifth tab
        new ViewModelProvider((FragmentActivity) home).get(RsdCenterModel.class).changeIndex(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(myView(home.getWindow().getDecorView()));

        item(home, "设置");
        Activity settings = next(home, MySettingActivity.class);
        assertTrue(shows(settings.getWindow().getDecorView(), "账号密码"));

        item(home, "常见问题");
        Activity faq = next(home, ProblemListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(faq.getWindow().getDecorView(), "设备无法入网？"));
        RecyclerView questions = faq.findViewById(R.id.list_problems_rv);
        // The visibility is compared with its value before the touch rather than with a fixed
        // value, so the check holds whether the answer starts folded or open.
        int before = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_flag_value).getVisibility();
        touch(questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_flag_ll));
        View first = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_flag_value);
        assertTrue(first.getVisibility() != before);

        item(home, "产品介绍");
        Activity products = next(home, ProductActivity.class);
        String url = shadowOf((WebView) products.findViewById(R.id.productWV)).getLastLoadedUrl();
        // An index of 0 means the loaded url begins with this address; anything after it, such as
        // a query, is allowed.
        assertEquals(0, url.indexOf("http://doc.smarthome.example:2000/index.html"));
    }
}
