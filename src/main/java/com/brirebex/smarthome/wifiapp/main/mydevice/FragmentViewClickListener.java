/*
 * Click listener with no captured id: every click passes the clicked view to the fragment's
 * onNavigationClick, so one instance can serve several views.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentViewClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;

   private FragmentViewClickListener(MyDeviceFragment fragment) {
      this.fragment = fragment;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment) {
      return new FragmentViewClickListener(fragment);
   }

   @Override
   public void onClick(View view) {
      this.fragment.onNavigationClick(view);
   }
}
