/*
 * Handles the confirm button of the upgrade prompt by asking, through the callback's DeviceApi,
 * for the soft version issue on the fragment's current token and feed id.
 */
package com.brarevo.library.fragment;

import android.content.DialogInterface;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {
   final VersionCheckCallback versionCheckCallback;

   UpgradeConfirmListener(VersionCheckCallback callback) {
      this.versionCheckCallback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      SceneFragment sceneFragment = this.versionCheckCallback.fragment;
      // The callback is null, so nothing here handles the reply.
      this.versionCheckCallback.api.fetchSoftVersionIssue(sceneFragment.getActivity(), sceneFragment.token, sceneFragment.feedId, null);
   }
}
