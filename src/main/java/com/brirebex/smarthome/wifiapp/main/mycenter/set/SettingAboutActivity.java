/*
 * About screen: it lists option ids from ResourceListHelper in a RecyclerView, runs an action for
 * each tapped id, and shows version and update information through the View2 callbacks of the
 * injected SettingPresenter. initInject must run before presenter.start(), because that call is
 * what fills presenter. Which action an id triggers depends on the app flavor. Six quick taps on
 * the icon open the API switch dialog.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.AppFlavor;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.localservice.developer.DeveloperSettingActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;

import app.shared.ResourceListHelper;

import app.update.AppUpdater;


import com.brirebex.smarthome.base.ui.adapter.ItemList;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import rsd.main.lib.R;
import rsd.main.lib.R2;

/**
 * 关于界面
 */
public class SettingAboutActivity extends BaseActivity implements SettingContract.View2, View.OnClickListener {

  @BindView(R2.id.adapter_recyclerview) RecyclerView recyclerView;
  @BindView(R2.id.versionTV) TextView versionTV;
  @BindView(R2.id.rsdTV) TextView rsdTV;
  @BindView(R2.id.bottomTV) TextView bottomTV;

  /**
   * Set by initInject through SettingAboutComponent; null before that.
   */
  SettingPresenter presenter;

  private MvpRecyclerAdapter<Integer> adapter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarHelper.apply(this);
    setContentView(R.layout.common_recycler_layout);
    ButterKnife.bind(this);
    initInject();

    ArrayList<Integer> ids = ResourceListHelper.getOptionIds();
    // Computed once from the initial list; for an empty list it is -1 and matches no row.
    int lastPosition = ids.size() - 1;
    adapter = new MvpRecyclerAdapter.Builder<Integer>()
        .data(ids)
        .itemList(new ItemList<Integer>())
        .layout(R.layout.window_common_test_item)
        .build((baseViewHolder, integer) -> bindItem(lastPosition, baseViewHolder, integer));
    adapter.setOnItemClickListener(this::onItemClick);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    presenter.start();
    findViewById(R.id.image_ic).setOnClickListener(this);

    // The WiFi flavor keeps the space of rsdTV (INVISIBLE) and shows bottomTV; other flavors
    // remove both from the layout.
    if (AppFlavor.isWifiApp())
    {
      rsdTV.setVisibility(View.INVISIBLE);
      bottomTV.setVisibility(View.VISIBLE);
    }
    else
    {
      rsdTV.setVisibility(View.GONE);
      bottomTV.setVisibility(View.GONE);
    }
  }

  private static void bindItem(int lastPosition, BaseViewHolder holder, Integer optionId) {
    // Only the row at lastPosition hides its divider; this method never sets it visible again.
    if (holder.getAdapterPosition() == lastPosition) {
      holder.setVisible(R.id.devideV, false);
    }
    holder.setText(R.id.tv_name, optionId);
  }


  /**
   * The action is chosen by optionId, not by position, and the same id means different things per
   * flavor: id 1 opens the user agreement in the WiFi flavor but checks for a test version
   * otherwise. Ids with no case do nothing.
   */
  private void onItemClick(ViewGroup parent, View view, Integer position, Integer optionId) {

    if (AppFlavor.isWifiApp()) {
      switch (optionId) {
        case 0: {
          Uri uri = Uri.parse("market://details?id=com.example.smarthome");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          break;
        }
        case 3: {
          AppUpdater.checkTestVersion(this);
          break;
        }
        case 1: {
          // The current time is appended as a query value, so each open requests a different URL.
          WebViewActivity.start(this, "https://app.smarthome.example:9083/html/protocol/zxjyhxy.html?t=" + System.currentTimeMillis(), "用户协议");
          break;
        }
        case 2: {
          WebViewActivity.start(this, "https://app.smarthome.example:9083/html/protocol/zxjyszc.html?t=" + System.currentTimeMillis(), "隐私政策");
          break;
        }
        case 4: {
          DeveloperSettingActivity.start(this);
          break;
        }
      }
    } else {
      switch (optionId) {
        case 0: {
          Uri uri = Uri.parse("market://details?id=com.example.smarthome");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          break;
        }
        case 1: {
          AppUpdater.checkTestVersion(this);
          break;
        }
      }
    }

  }


  /**
   * Builds the component with this activity as the view and the app component, then injects the
   * presenter field.
   */
  private void initInject() {
    SettingAboutComponent.builder()
        .activityModule(new SettingPresenterModule(this))
        .appComponent(appComponent())
        .build()
        .injectMembers(this);
  }

  @Override public void showVersion(String version, int versionCode) {
    // Appends to whatever the label already shows; for example "Version" with 1.2.0 and code 12
    // becomes "Version：1.2.0 (12)".
    versionTV.setText(versionTV.getText().toString() + "：" + version + " (" + versionCode + ")");
  }

  @Override public void showNoUpdate() {
    showShortToast("已是最新版本");
  }

  /**
   * The new version's name and remark; "更新" opens its download URL. A required update
   * (necessary 1) offers no cancel.
   */
  @Override public void showUpdateDialog(CheckAppVersionResponse appVersion) {
    // isNecessary() drives both cancelability and the presence of the cancel button; resourceurl
    // is parsed as-is into an ACTION_VIEW intent.
    AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle("发现新版本：" + appVersion.versionname)
        .setMessage(appVersion.remark)
        .setCancelable(!appVersion.isNecessary())
        .setPositiveButton("更新", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.resourceurl))));
    if (!appVersion.isNecessary()) builder.setNegativeButton("取消", null);
    builder.show();
  }

  /**
   * 打开“连续点击6次”更改api
   */
  long[] clickTimes = new long[6];

  @Override public void onClick(View v) {
    if (v.getId() == R.id.image_ic) {

      //点击时，依次滑动，最后的位置记录点击时的具体时间
      System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
      clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

      //连续点击6下，且6次点击时间小于1000ms，则执行点击事件
      if (clickTimes[0] > SystemClock.uptimeMillis() - 1000) {
        // Passes the application's clear method as the dialog's callback.
        ApiConfig.showChangeApiDialog(this, appApplication()::clear);
      }
    }
  }

}
