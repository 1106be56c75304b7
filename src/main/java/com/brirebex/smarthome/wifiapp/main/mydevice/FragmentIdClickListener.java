/*
 * Android click listener tied to a fragment and a long id; every click forwards the id and the
 * clicked view to confirmRemoteOpen.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class FragmentIdClickListener implements android.view.View.OnClickListener {
   private final MyDeviceFragment fragment;
   /**
    * Captured once in create and never changed, so one instance serves exactly one id.
    */
   private final long id;

   private FragmentIdClickListener(MyDeviceFragment fragment, long id) {
      this.fragment = fragment;
      this.id = id;
   }

   public static android.view.View.OnClickListener create(MyDeviceFragment fragment, long id) {
      return new FragmentIdClickListener(fragment, id);
   }

   @Override
   public void onClick(View view) {
      this.fragment.confirmRemoteOpen(this.id, view);
   }
}
