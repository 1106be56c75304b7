/*
 * Confirmation page that shows the WeChat avatar and nickname passed in extras before the account
 * is linked. onCreate closes at once when the openId key is missing, locks the screen to portrait
 * and loads the avatar with Glide. The submit button passes the same openId, nickName and image on
 * to WeChatBindingActivity.
 */
package com.brirebex.smarthome.wifiapp.user.wx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;

import com.bumptech.glide.Glide;

import rsd.main.lib.R;

import statusbar.StatusBarHelper;

/**
 * 绑定智享家 账号的提示页面
 */
public class WeChatBindingPromptActivity extends BaseActivity {


    /**
     * Read by initIntent with the same rules as in WeChatBindingActivity: openId's key is
     * required, the other two are optional.
     */
    private String openId;
    private String nickName;
    private String image;


    /**
     * @param nickName 微信昵称
     * @param openId   接口参数：请求绑定账号时用；
     */
    public static void launch(Context activity, String image, String nickName, String openId) {
        // The parameters come in the order image, nickName, openId, unlike
        // WeChatBindingActivity.launch; the extra keys are the same in both.
        Intent intent = new Intent(activity, WeChatBindingPromptActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("openId", openId);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return false;

        if (bundle.containsKey("openId")) {
            openId = bundle.getString("openId");

            if (bundle.containsKey("nickName")) {
                nickName = bundle.getString("nickName");
            }

            if (bundle.containsKey("image")) {
                image = bundle.getString("image");
            }

            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        // The orientation is set only when it is not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.rssc_activity_wechat_binding_prompt);

        ButterKnife.bind(this);

        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.drawable.rssc_icon_arrow_left, R.id.backImageView).setOnClickListener(v -> onBackPressed());

        topBar.setTitle("确认关联智享家账号");

        ImageView headIconIv = findViewById(R.id.head_icon_iv);
        // The default head drawable is shown while the image loads and if loading fails.
        Glide.with(this)
                .load(image)
                .placeholder(R.drawable.rssc_default_head_icon_bg)
                .error(R.drawable.rssc_default_head_icon_bg)
                .into(headIconIv);

        TextView nickNameTv = findViewById(R.id.nick_name_tv);
        nickNameTv.setText(nickName);


        // Inside the lambda, this is the activity; this page is not finished, so it stays in the
        // back stack under the binding screen.
        findViewById(R.id.bt_submit_login).setOnClickListener(v -> {
            //到 登录绑定 页面
            WeChatBindingActivity.launch(this, openId, nickName, image);

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
