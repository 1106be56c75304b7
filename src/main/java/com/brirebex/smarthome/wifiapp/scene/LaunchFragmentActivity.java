/*
 * Hosts one fragment chosen at runtime, with the launching intent naming the fragment class, an
 * optional toolbar title and an argument bundle. onCreate sets the layout first, then reads the
 * extras into fields and places the fragment in the container, so the container view must exist
 * before updateUI runs. The activity also listens on RxBus and finishes itself when a
 * SpecialActFinishEvent matches it.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.wifiapp.R;

import statusbar.StatusBarHelper;

/**
 * 启动目标fragment的Activity
 */

public class LaunchFragmentActivity extends BaseActivity {

    private String title;
    private String fragmentName;
    private Bundle args;

    private void updateUI() {
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        // Without an "fName" extra the container stays empty.
        if (fragmentName != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            try {
                // If the name is not a loadable Fragment class the throwable is printed and the
                // screen stays empty instead of crashing.
                Fragment f = Fragment.instantiate(this, fragmentName, args);
                // replace removes any fragment already in the container, including one the
                // fragment manager restored after recreation.
                transaction.replace(R.id.containerLayout, f);
                transaction.commit();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        fragmentName = intent.getStringExtra("fName");
        args = intent.getBundleExtra("args");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setupStatusBar(this);
        setContentView(R.layout.activity_launch_fragment);

        readIntentExtras();
        updateUI();

        // Registration is paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);
    }


    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        // isFinishing stops a second matching event from calling finish again.
        if (event != null && event.isActMatch(this) && !isFinishing()) {
            finish();
        }
    }
}
