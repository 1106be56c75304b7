/*
 * Shows a welcome screen with login and register buttons. Each button opens its page and finishes
 * this activity, so Back does not return here. The activity also receives permission results:
 * after a permanent denial it offers a dialog that leads to the app's system settings, and other
 * results are ignored.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.user.register.RegisterActivity;

import statusbar.StatusBarHelper;

import java.util.List;

import tracker.ActivityTracker;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

/**
 * 包含登录按钮，链接登录页面
 *
 */

public class WelcomeSecondActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.loginBtn)
    TextView loginBtn;

    @BindView(R.id.registerBtn)
    TextView registerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        StatusBarHelper.init(this);
        setContentView(R.layout.user_silver_welcome_second);
        ButterKnife.bind(this);

        loginBtn.setOnClickListener(view -> {
            LoginActivity.launch(WelcomeSecondActivity.this, null);
            // Finishing after launching removes the welcome screen from the back stack.
            finish();
        });
        registerBtn.setOnClickListener(view -> {
            RegisterActivity.start(WelcomeSecondActivity.this);
            finish();
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanent denials, where the system will no longer prompt, lead to the settings
        // dialog; ordinary denials are ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("帮助")
                    .setRationale("为正常使用本APP的功能，请点击\"设置\">\"权限管理\"打开获取手机信息、定位、读写手机存储权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("设置")
                    .build()
                    .show();
        }
    }

}
