/*
 * Android click listener bound to a fragment and a long id; a click calls closeDevice with that id
 * and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdNinthClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Set once by create and final, so one instance stands for exactly one id.
    */
   private final long id;

   private FragmentIdNinthClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdNinthClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.closeDevice(this.id, view);
   }
}
