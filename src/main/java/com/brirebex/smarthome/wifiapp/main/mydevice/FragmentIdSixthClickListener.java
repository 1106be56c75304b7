/*
 * Android click listener bound to a fragment and a long id; a click passes that id and the clicked
 * view to closeSubDevice.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdSixthClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Captured once at creation; each id needs its own instance from create.
    */
   private final long id;

   private FragmentIdSixthClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdSixthClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.closeSubDevice(this.id, view);
   }
}
