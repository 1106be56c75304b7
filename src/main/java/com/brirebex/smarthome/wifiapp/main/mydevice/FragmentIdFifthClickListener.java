/*
 * Android click listener bound to a fragment and one long id; each click passes the id and the
 * clicked view to pauseSubDevice.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdFifthClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Final and set only through create, so the id cannot be changed after the listener is
    * attached.
    */
   private final long id;

   private FragmentIdFifthClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdFifthClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.pauseSubDevice(this.id, view);
   }
}
