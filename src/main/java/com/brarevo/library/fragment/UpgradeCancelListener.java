/*
 * Handles the cancel button of the gateway upgrade prompt by dismissing the dialog.
 */
package com.brarevo.library.fragment;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
   final VersionCheckCallback versionCheckCallback;

   UpgradeCancelListener(VersionCheckCallback callback) {
      this.versionCheckCallback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
