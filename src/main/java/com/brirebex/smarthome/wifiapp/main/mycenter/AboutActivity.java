/*
 * Shows the About screen, with the current version, core version, rate-app, service-terms and
 * check-update views bound by ButterKnife. Each of the three clickable views currently answers a
 * click only with a short toast.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;

import rsd.main.lib.R;
import rsd.main.lib.R2;

import statusbar.StatusBarHelper;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @BindView(R2.id.version_code) TextView version_codeTV;//当前版本号
    @BindView(R2.id.core_version) TextView coreVersionTV;//内核版本
    @BindView(R2.id.give_score) TextView give_scoreTV;//去评分
    @BindView(R2.id.serve_protocol) TextView serve_protocolTV;//服务协议
    @BindView(R2.id.check_update) Button checkUpdateBtn;//检查更新

    /**
     * The annotation uses R2 ids for binding, while the body compares against R ids at run time;
     * both refer to the same views.
     */
    @OnClick({R2.id.give_score, R2.id.serve_protocol, R2.id.check_update})
    void onClick(View view) {
        int id = view.getId();
        // Only the three bound ids reach here; any other id falls through all branches and does
        // nothing.
        if (id == R.id.give_score) {
            showShortToast("去评分");
        } else if (id == R.id.serve_protocol) {
            showShortToast("服务协议");
        } else if (id == R.id.check_update) {
            showShortToast("检查更新");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content just set.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
    }

}
