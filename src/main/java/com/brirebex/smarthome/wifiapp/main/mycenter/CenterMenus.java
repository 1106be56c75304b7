/*
 * Supplies the ordered content of the personal-center screens: lists of string resource ids for
 * each menu page, the icon for each main-menu row, and the tab titles and fragments for the
 * suggestion and share pagers. Every method builds a new list on each call, and the class holds no
 * state. Entries of 0 sit between real ids in most menu lists, and getMenuIcon maps them to -1
 * like any unknown id. The fragment builders read titles by index from the title helpers, so each
 * builder and its title helper must keep the same order.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.res.Resources;
import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceBeSharedFragment;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceMySharedFragment;

import java.util.ArrayList;
import java.util.List;

public class CenterMenus {
    /**
     * Maps a main-menu row's string id to its drawable; any other value, such as a 0 entry or a
     * settings-page id, yields -1 rather than a drawable id.
     */
    public static int getMenuIcon(int nameId) {
        int iconId;
        switch (nameId) {
            case R.string.share:
                iconId = R.drawable.center_share;
                break;
            case R.string.message_center:
                iconId = R.drawable.center_message;
                break;
            case R.string.main_center_suggestion:
                iconId = R.drawable.center_help;
                break;
            case R.string.setting:
                iconId = R.drawable.center_setting;
                break;
            default:
                iconId = -1;
                break;
        }
        return iconId;
    }

    static public ArrayList<Integer> getMainCenterItems() {
        ArrayList<Integer> items = new ArrayList<>();


        // Seven entries in display order: indexes 0, 3 and 5 hold 0, and the others hold the four
        // ids getMenuIcon knows, so every real row in this list has an icon.
        items.add(0);
        items.add(R.string.share);
        items.add(R.string.message_center);
        items.add(0);
        items.add(R.string.main_center_suggestion);
        items.add(0);
        items.add(R.string.setting);
        return items;
    }

    /**
     * 设置页
     */
    static public ArrayList<Integer> getSettingItems() {
        ArrayList<Integer> items = new ArrayList<>();

        items.add(0);
        items.add(R.string.setting_alarm);
        items.add(R.string.setting_safe);
        items.add(0);
        items.add(R.string.setting_about);
        // Three trailing 0 entries follow the about row, giving eight entries in all with no real
        // id after them.
        items.add(0);
        items.add(0);
        items.add(0);
        return items;
    }

    /**
     * 关于页面
     */
    static public ArrayList<Integer> getAboutItems() {
        ArrayList<Integer> items = new ArrayList<>();
        items.add(R.string.about_score);
        items.add(R.string.about_server);
        return items;
    }

    static public ArrayList<Integer> getAlarmItems() {
        ArrayList<Integer> items = new ArrayList<>();
        items.add(0);
        items.add(R.string.alarm_vioce);
        items.add(R.string.alarm_warningtone);
        items.add(R.string.alarm_shock);
        return items;
    }

    static public ArrayList<Integer> getCurrencyItems() {
        ArrayList<Integer> items = new ArrayList<>();
        items.add(0);
        items.add(R.string.currency_download);
        return items;
    }

    /**
     * 账户与安全菜单列表
     */
    static public ArrayList<Integer> getSafePasswordItems() {
        ArrayList<Integer> items = new ArrayList<Integer>();
        items.add(0);
        items.add(R.string.safe_change_password);
        items.add(0);
        items.add(R.string.set_second_password);
        return items;
    }
    static public ArrayList<Integer> getSecondPasswordItems() {
        ArrayList<Integer> items = new ArrayList<Integer>();
        items.add(0);
        items.add(R.string.secondmodifyselect_oldsafe);
        items.add(R.string.set_second_password_forgotsafe);
        return items;
    }
    /**
     * 帐户与信息菜单列表
     */
    static public ArrayList<Integer> getSafeInfoItems() {
        ArrayList<Integer> items = new ArrayList<Integer>();
        items.add(0);
        items.add(R.string.safe_icon);
        items.add(R.string.safe_nickname);
        items.add(R.string.safe_account);
        items.add(R.string.safe_mail);
        items.add(R.string.safe_address);
        return items;
    }


    /**
     * Titles are taken from getSuggestionTitles by position: index 0, the product introduction,
     * goes to ProductFragment, and index 1, the suggestion list, goes to SuggestionFragment; if
     * that list had fewer than two entries, this would throw IndexOutOfBoundsException.
     */
    static public ArrayList<Fragment> getMainCenterFragments(){
        ArrayList<Fragment>  fragments = new ArrayList<>();
        List<String> titles = getSuggestionTitles();
        fragments.add(ProductFragment.newInstance(titles.get(0)));
        fragments.add(SuggestionFragment.newInstance(titles.get(1)));
        return fragments;
    }

    /**
     * Uses the same pairing for sharing: the share_send title goes to DeviceMySharedFragment and
     * the share_receive title goes to DeviceBeSharedFragment, both read by index from
     * getShareTitles.
     */
    static public ArrayList<Fragment> getShareFragments(){
        ArrayList<Fragment>  fragments = new ArrayList<>();
        List<String> titles = getShareTitles();
        fragments.add(DeviceMySharedFragment.newInstance(titles.get(0)));
        fragments.add(DeviceBeSharedFragment.newInstance(titles.get(1)));
        return fragments;
    }

    /**
     * 获取产品介绍、意见反馈的 title列表
     */
    static public ArrayList<String> getSuggestionTitles(){
        // Strings are resolved through BaseContext.getResources2(), so callers need no Context of
        // their own, and each call reads the resources current at that moment.
        Resources resources = BaseContext.getResources2();
        ArrayList<String> titles=new ArrayList<>();
        titles.add(resources.getString(R.string.product_introduction));
        titles.add(resources.getString(R.string.suggest_list));
        return titles;
    }

    static public ArrayList<String> getShareTitles(){
        Resources resources = BaseContext.getResources2();
        ArrayList<String> titles=new ArrayList<>();
        titles.add(resources.getString(R.string.share_send));
        titles.add(resources.getString(R.string.share_receive));
        return titles;
    }
}
