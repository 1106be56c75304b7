/*
 * Android click listener bound to one fragment and one long id; each click sends that id and the
 * clicked view to the fragment's togglePower2.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdAltClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Fixed at creation, so each id needs its own listener instance.
    */
   private final long id;

   private FragmentIdAltClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdAltClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.togglePower2(this.id, view);
   }
}
