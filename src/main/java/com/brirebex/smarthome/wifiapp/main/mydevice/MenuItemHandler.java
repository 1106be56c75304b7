/*
 * Toolbar menu click listener that defers to the fragment's onOptionsItemSelected. It returns that
 * result, which tells the toolbar whether the click was consumed.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

final class MenuItemHandler implements Toolbar.OnMenuItemClickListener {
  private final MyDeviceFragment fragment;

  private MenuItemHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Toolbar.OnMenuItemClickListener create(MyDeviceFragment fragment) {
    return new MenuItemHandler(fragment);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return fragment.onOptionsItemSelected(item);
  }
}
