/*
 * Android click listener tied to a fragment and a long id; every click hands both the id and the
 * clicked view to openSubDevice.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdFourthClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Captured at creation; each id needs its own listener instance from create.
    */
   private final long id;

   private FragmentIdFourthClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdFourthClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.openSubDevice(this.id, view);
   }
}
