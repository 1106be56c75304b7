/*
 * The "my" tab view: a top bar with a scan button, a user header with name and avatar, and a menu
 * whose entries depend on the app flavour. onFinishInflate builds the views. setCenterInterface
 * stores the SceneView2 and fills the header, and refreshUserInfo redoes the header later. Every
 * click is forwarded to that listener, which must be set before taps arrive.
 */
package com.brirebex.smarthome.second.center;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.AppFlavor;
import com.brirebex.smarthome.second.base.my.MyQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceListItem;

import scenes.SceneView2;

import app.item2.MyMenuItem;
import app.item2.ValueItemBeta;
import app.item2.ValueItemAlpha;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class MyView extends LinearLayout {

    private TextView nameText;
    private ImageView avatarImage;
    private SceneView2 listener;

    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Relies on nameText and avatarImage from initViews, so it runs only after inflation; a null
     * application skips it.
     */
    private void updateUserInfo() {
        AppApplication app = AppApplication.from(getContext());
        if (app == null) return;

        if (app.isLoggedIn()) {
            nameText.setText(app.getUser().getRealname());

            String imageUri = app.getUser().getIcon();
            if (!TextUtils.isEmpty(imageUri)) {
                // A relative icon gets the API base prepended, so "avatar/1.png" becomes sBaseUrl
                // + "avatar/1.png". A value already starting with "http" is used as is, and a null
                // or empty icon becomes "".
                if (!imageUri.startsWith("http")) {
                    imageUri = ApiConfig.sBaseUrl + imageUri;
                }
            } else {
                imageUri = "";
            }
            // center_my_photo serves as both placeholder and error image, and the loaded picture
            // is cropped to a circle.
            Glide.with(getContext()).load(imageUri).placeholder(R.drawable.center_my_photo).error(R.drawable.center_my_photo).circleCrop().into(avatarImage);
        } else {
            nameText.setText(R.string.my_default_name);
            avatarImage.setImageResource(R.drawable.center_my_photo);
        }
    }

    private void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.toobar);
        topbar.setTitle(R.string.my_title_name_def);

        topbar.addRightImageButton(R.drawable.ic_scan_black_24dp, R.id.qmui_topbar_more_horiz).setOnClickListener(v -> onScanClick(v));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        nameText = findViewById(R.id.realNameTv);
        avatarImage = findViewById(R.id.avatarIcon);
        findViewById(R.id.avatarLayout).setOnClickListener(v -> onPersonInfoClick(v));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyQuickAdapter adapter = new MyQuickAdapter(getMyList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(((baseAdapter, view, position) -> onMenuItemClick(adapter, baseAdapter, view, position)));
    }

    /**
     * The third argument is the end code sent to the listener, and codes follow no row order. The
     * wifi flavour adds eleven rows (0, 1, 7, 8, 10, 9, 11, 2, 3, 4, 5); the other flavour adds
     * five (0, 1, 3, 4, 5).
     */
    private List<DeviceListItem> getMyList() {
        List<DeviceListItem> myList = new ArrayList<>();
        if (AppFlavor.isWifiApp()) {
            myList.add(new MyMenuItem("设备分享", R.drawable.center_my_device_share, 0));
            myList.add(new ValueItemBeta("场景分享", R.drawable.center_my_scene_share, 1));
            myList.add(new MyMenuItem("设备云服务充值", R.drawable.vector_center_my_device_recharge, 7));
            myList.add(new ValueItemBeta("我的订单", R.drawable.vector_center_my_order, 8));
            myList.add(new MyMenuItem("同步MQTT数据", R.drawable.vector_center_my_order, 10));
            myList.add(new MyMenuItem("管理单联多控", R.drawable.vector_center_my_order, 9));
            myList.add(new ValueItemBeta("重组Mesh网络", R.drawable.vector_center_my_order, 11));
            myList.add(new MyMenuItem("产品介绍", R.drawable.center_my_product, 2));
            myList.add(new MyMenuItem("常见问题", R.drawable.center_my_qustion, 3));
            myList.add(new ValueItemBeta("意见反馈", R.drawable.center_my_suggestion, 4));
            myList.add(new ValueItemBeta("设置", R.drawable.center_my_setting, 5));
        } else {
            myList.add(new MyMenuItem("设备分享", R.drawable.center_my_device_share, 0));
            myList.add(new ValueItemBeta("场景分享", R.drawable.center_my_scene_share, 1));
            myList.add(new MyMenuItem("常见问题", R.drawable.center_my_qustion, 3));
            myList.add(new ValueItemBeta("意见反馈", R.drawable.center_my_suggestion, 4));
            myList.add(new ValueItemAlpha("设置", R.drawable.center_my_setting, 5));
        }

        return myList;
    }

    private void onMenuItemClick(MyQuickAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        DeviceListItem item = adapter.getItem(position);
        if (item == null)
            return;
        // Rows whose item is not a MyMenuItem never reach the listener.
        if (!(item instanceof MyMenuItem))
            return;

        MyMenuItem myMenuItem = (MyMenuItem) item;
        // Forwards only the end code; the listener decides what each code opens.
        listener.toOnMyItemClick(myMenuItem.end);
    }

    /**
     * Does nothing before inflation, when the header views are still null. It reads the user
     * through getInstance rather than the context and applies the same URL rules as
     * updateUserInfo.
     */
    public void refreshUserInfo() {
        if (avatarImage != null && nameText != null) {
            if (AppApplication.getInstance().isLoggedIn()) {
                nameText.setText(AppApplication.getInstance().getUser().getRealname());
                String imageUri = AppApplication.getInstance().getUser().getIcon();
                if (!TextUtils.isEmpty(imageUri)) {
                    if (!imageUri.startsWith("http")) {
                        imageUri = ApiConfig.sBaseUrl + imageUri;
                    }
                } else {
                    imageUri = "";
                }
                Glide.with(getContext()).load(imageUri).placeholder(R.drawable.center_my_photo).error(R.drawable.center_my_photo).circleCrop().into(avatarImage);
            } else {
                nameText.setText(R.string.my_default_name);
                avatarImage.setImageResource(R.drawable.center_my_photo);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * The header is filled only here, after the listener is stored, so this call must follow
     * inflation.
     */
    public void setCenterInterface(SceneView2 listener) {
        this.listener = listener;
        updateUserInfo();
    }

    private void onScanClick(View view) {
        listener.toScanLoginAct();
    }

    private void onPersonInfoClick(View view) {
        listener.toPersonImformationAct();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

}
