/*
 * Android click listener tied to a fragment and a long id; every click hands the id and the
 * clicked view to togglePower3.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdViewClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Fixed at creation; a different id requires a new listener from create.
    */
   private final long id;

   private FragmentIdViewClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdViewClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.togglePower3(this.id, view);
   }
}
