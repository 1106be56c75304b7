/*
 * Routes toolbar menu clicks to onToolbarMenuItemClick on the MySceneFragment given to create.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

final class MenuItemListener implements Toolbar.OnMenuItemClickListener {
    private final MySceneFragment fragment;

    private MenuItemListener(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Toolbar.OnMenuItemClickListener create(MySceneFragment mySceneFragment) {
        return new MenuItemListener(mySceneFragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The fragment's boolean is returned unchanged, and under the Toolbar contract true means
        // the click was handled.
        return this.fragment.onToolbarMenuItemClick(menuItem);
    }
}
