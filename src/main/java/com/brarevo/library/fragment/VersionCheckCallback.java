/*
 * Handles the reply to SceneFragment's version query by showing an upgrade prompt for each listed
 * soft version that differs from the fragment's recorded firmwareVersion. The fragment and api
 * fields let the confirm listener reach the token, feed id and request methods.
 */
package com.brarevo.library.fragment;

import android.app.AlertDialog;

import com.brarevo.library.bean.VersionBean;

import java.util.List;

import net.jalvovia.HttpEngine;

import app.network.DeviceApi;

class VersionCheckCallback extends HttpEngine.Callback2<VersionBean> {
   final SceneFragment fragment;
   final DeviceApi api;

   @Override
   public void onSuccess(VersionBean data) {
      super.onSuccess(data);
      List<VersionBean.ResultlistBean> resultlist = data.getResultlist();
      if(resultlist == null)return;
      for(int i = 0; i < resultlist.size(); ++i) {
         String soft_version = resultlist.get(i).get_soft_version();
         // If either version is null, checking stops for all remaining entries rather than
         // skipping just this one.
         if(soft_version == null || this.fragment.firmwareVersion == null) break;
         // Each differing entry builds its own dialog, so two differing entries show two prompts.
         if(!soft_version.equals(this.fragment.firmwareVersion)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
            builder.setMessage("网关是否升级?");
            builder.setPositiveButton("确定", new UpgradeConfirmListener(this));
            builder.setNeutralButton("取消", new UpgradeCancelListener(this));
            builder.create().show();
         }
      }

   }

   VersionCheckCallback(SceneFragment fragment, DeviceApi api) {
      this.fragment = fragment;
      this.api = api;
   }

   @Override
   public void onError(int errorCode, String msg) {
      super.onError(errorCode, msg);
   }
}
