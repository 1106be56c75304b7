/*
 * Builds the main screen's three pages and their tab titles in one fixed order: index 0 devices, 1
 * scenes, 2 personal center. The indices must match the bottom-bar tabs and page numbers
 * MainActivity uses.
 */
package com.brirebex.smarthome.wifiapp.main;

import android.content.res.Resources;
import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.MyCenterFragment;
import com.brirebex.smarthome.wifiapp.main.mydevice.MyDeviceFragment;
import com.brirebex.smarthome.wifiapp.main.myscene.MySceneFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFactory {

    /**
     * Creates fresh fragment instances on each call and gives each one its title by index. It
     * relies on createTitles returning at least three entries in the same order.
     */
    public static ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        List<String> titles = createTitles();

        //我的设备
        MyDeviceFragment deviceFragment = MyDeviceFragment.newTitledInstance(titles.get(0));
        fragments.add(deviceFragment);

        //智能场景
        MySceneFragment sceneFragment = MySceneFragment.newInstance(titles.get(1));
        fragments.add(sceneFragment);

        //我的
        MyCenterFragment centerFragment = MyCenterFragment.newInstance(titles.get(2));
        fragments.add(centerFragment);

        return fragments;
    }

    /**
     * Reads the three titles from string resources through BaseContext, so it needs no Activity
     * context.
     */
    public static ArrayList<String> createTitles() {
        Resources resources = BaseContext.getResources2();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(resources.getString(R.string.main_menu_mydevice));
        titles.add(resources.getString(R.string.main_menu_intelligencescene));
        titles.add(resources.getString(R.string.main_menu_mycenter));
        return titles;
    }
}
