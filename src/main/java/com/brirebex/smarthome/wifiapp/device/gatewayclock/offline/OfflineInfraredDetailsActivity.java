/*
 * Shows infrared details for one device in its own portrait screen. It reads the device uuid and
 * feedId from the launching intent and closes at once if no uuid is present. It then inflates a
 * layout with a top bar and places an InfraredDetailsFragment, built from those values plus a true
 * flag, into the fragment container. The activity registers with RxBusUtils in onCreate and
 * unregisters in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.offline;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.InfraredDetailsFragment;

import app.json.FragmentHelper;

import rsd.main.lib.R;

import statusbar.StatusBarHelper;

public class OfflineInfraredDetailsActivity extends BaseActivity {

    private String uuid;
    private Long feedId;

    private QMUITopBarLayout topBarLayout;


    private InfraredDetailsFragment detailsFragment;


    /**
     * Returns false when the intent, its extras or a non-empty uuid is missing, and onCreate then
     * finishes. feedId is only read after the uuid check passes.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        // Bundle.getLong returns 0 when the key is absent, so a launch without feedId is accepted
        // and feedId is boxed as 0, never null.
        feedId = bundle.getLong("feedId");

        return true;
    }

    private void initView() {
        topBarLayout = findViewById(R.id.topbar);
        topBarLayout.setTitle("红外");

        topBarLayout.addLeftImageButton(R.drawable.universal_topbar_icon_back_black, R.id.topbar_left_back_img)
                .setOnClickListener(v -> onBackPressed());

        detailsFragment = InfraredDetailsFragment.newInstance(uuid, feedId, true);
        FragmentHelper.addFragment(getSupportFragmentManager(), detailsFragment, R.id.fragment_container);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Validation runs before setContentView, so an invalid launch finishes without inflating
        // any views.
        if (!initIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_fragment_with_topbar);
        StatusBarHelper.apply(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RxBusUtils.register2(this);

        initView();

    }


    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }


}
