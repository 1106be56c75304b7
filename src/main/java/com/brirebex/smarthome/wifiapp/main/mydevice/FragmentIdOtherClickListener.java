/*
 * Android click listener holding a fragment and a long id; each click sends the id and the clicked
 * view to togglePower1.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdOtherClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Fixed when create runs; a different id needs a separate listener.
    */
   private final long id;

   private FragmentIdOtherClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdOtherClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.togglePower1(this.id, view);
   }
}
