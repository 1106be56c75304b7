/*
 * Android click listener tied to a fragment and one long id; every click forwards the id and the
 * clicked view to openDevice.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdSeventhClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Final and captured in create, so the listener always reports the id it was built with.
    */
   private final long id;

   private FragmentIdSeventhClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdSeventhClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.openDevice(this.id, view);
   }
}
