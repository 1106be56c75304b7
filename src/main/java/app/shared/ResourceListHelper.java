/*
 * Builds fixed, ordered lists: two lists of strings resolved from the app resources, several lists
 * of string resource ids named for share, password, about, alarm and profile rows, and the two
 * device-share fragments. Every call builds a new list, so callers may change what they receive.
 * getSharedFragments pairs each fragment with the title at the same index in getSharedTabTitles.
 */
package app.shared;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.AppFlavor;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceBeSharedFragment;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceMySharedFragment;

import java.util.ArrayList;
import java.util.List;
import rsd.main.lib.R;

public class ResourceListHelper {

    /**
     * Strings are resolved on each call from the Resources that AppContext returns; index 0 holds
     * the my-shared tab text and index 1 the be-shared text.
     */
    public static ArrayList<String> getModeLabels() {
        Resources resources = AppContext.getResources2();
        ArrayList<String> list = new ArrayList<>();
        list.add(resources.getString(R.string.share_tab_my_shared));
        list.add(resources.getString(R.string.share_tab_be_shared));
        return list;
    }

    public static ArrayList<String> getSharedTabTitles() {
        Resources resources = AppContext.getResources2();
        ArrayList<String> list = new ArrayList<>();
        list.add(resources.getString(R.string.device_share_title_mine));
        list.add(resources.getString(R.string.device_share_title_others));
        return list;
    }

    /**
     * Holds two string resource ids rather than drawable ids.
     */
    public static ArrayList<Integer> getModeIcons() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.string.pwd_modify_by_old);
        list.add(R.string.pwd_modify_by_account);
        return list;
    }

    /**
     * The about rows depend on the flavor: the wifi app gets five ids and any other flavor only
     * rate and update, so update sits at index 3 in one case and at index 1 in the other.
     */
    public static ArrayList<Integer> getOptionIds() {
        ArrayList<Integer> list = new ArrayList<>();
        if (AppFlavor.isWifiApp()) {
            list.add(R.string.about_row_rate);
            list.add(R.string.about_row_agreement);
            list.add(R.string.about_row_privacy);
            list.add(R.string.about_row_update);
            list.add(R.string.about_row_developer);
        } else {
            list.add(R.string.about_row_rate);
            list.add(R.string.about_row_update);
        }
        return list;
    }

    public static ArrayList<Integer> getStatusIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.string.alarm_row_sound);
        list.add(R.string.alarm_row_ringtone);
        list.add(R.string.alarm_row_shock);
        return list;
    }

    /**
     * Android never assigns 0 as a resource id, so index 0 names no string and only index 1 does.
     */
    public static ArrayList<Integer> getDefaultOptionIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(R.string.currency_download);
        return list;
    }

    /**
     * The 0 at index 1 is not a resource id; the two string ids sit at indexes 0 and 2.
     */
    public static ArrayList<Integer> getSettingIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.string.pwd_setting_login);
        list.add(0);
        list.add(R.string.pwd_setting_security);
        return list;
    }

    /**
     * Twelve entries with 0 at indexes 6 and 9; the real ids shift past each zero, so phone is at
     * index 7 and wechat at index 10.
     */
    public static ArrayList<Integer> getMenuIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.string.profile_row_icon);
        list.add(R.string.profile_row_name);
        list.add(R.string.profile_row_account);
        list.add(R.string.profile_row_id);
        list.add(R.string.profile_row_email);
        list.add(R.string.profile_row_address);
        list.add(0);
        list.add(R.string.profile_row_phone);
        list.add(R.string.profile_row_cancel);
        list.add(0);
        list.add(R.string.profile_row_wechat);
        list.add(R.string.profile_row_follow);
        return list;
    }

    /**
     * Fragment i gets title i from getSharedTabTitles, so reordering either list breaks the
     * pairing.
     */
    public static ArrayList<Fragment> getSharedFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        List<String> titles = getSharedTabTitles();
        list.add(DeviceMySharedFragment.newInstance(titles.get(0)));
        list.add(DeviceBeSharedFragment.newInstance(titles.get(1)));
        return list;
    }
}
