/*
 * Android click listener holding a fragment and a long id; each click calls togglePlugSeat with
 * that id and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdThirdClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Set only by create and final, so one listener stands for a single id.
    */
   private final long id;

   private FragmentIdThirdClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdThirdClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.togglePlugSeat(this.id, view);
   }
}
