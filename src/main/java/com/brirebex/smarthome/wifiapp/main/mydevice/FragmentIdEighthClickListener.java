/*
 * Android click listener holding a fragment and a long id; a click calls pauseDevice with that id
 * and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdEighthClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Set once by create; a different id requires a new listener from create.
    */
   private final long id;

   private FragmentIdEighthClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdEighthClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.pauseDevice(this.id, view);
   }
}
