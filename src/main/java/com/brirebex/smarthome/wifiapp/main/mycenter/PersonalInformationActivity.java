/*
 * Shows the signed-in user's profile as a list of rows and handles the actions those rows start:
 * editing fields, binding or unbinding WeChat, following its official account, and replacing the
 * avatar. The user is re-read from the application on create and on every resume, and bindings are
 * fetched again from the server, so the rows repaint from fresh data. A WeChat bind runs as a
 * chain: an authorization event arrives on the RxBus, its code is exchanged for an openid, and
 * that openid is bound with type "501". The avatar path runs permission check, camera or gallery,
 * crop, then SetUserIconActivity, and the steps pass the image along in one shared tempFile. The
 * bound and followed flags are written while rows bind and are read by the click handler.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.Binding;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AccessTokenResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.GetWXAccessTokenRequest;
import com.brirebex.smarthome.base.entity.http.UserBingResponse;
import com.brirebex.smarthome.base.event.WXBaseRespEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.doorlock.DimensionUtils;
import com.brirebex.smarthome.base.util.BitmapUtils;
import app.json.FileNameUtils;
import app.shared.ResourceListHelper;

import toast.ToastUtils;

import imageloader.ImageLoaderManager;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wechat.WeChatHelper;

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each Integer item is passed to setTextRes as the row title, so the list holds resource ids
     * and a row's meaning comes only from its position.
     */
    private MvpMultiItemAdapter<Integer> adapter;

    /**
     * Holds whatever AppApplication.getUser returned. After each setUser it is re-read, so later
     * writes go to the object the application hands back.
     */
    private User user;

    /**
     * Set false by row 10's bind pass and by a successful unbind, and set true by that pass when a
     * "501" binding exists or by a successful bind. Row 10's click and rows 10 and 11's visibility
     * read it.
     */
    private boolean bound = false;
    /**
     * Written only by row 11's bind pass, when a "601" binding exists, and read only by row 11's
     * click.
     */
    private boolean followed = false;

    /**
     * Created the first time showLoading runs and reused after that.
     */
    private QMUITipDialog loadingDialog;

    /**
     * The one image file shared by capture, gallery copy, crop and upload. createTempImageFile
     * replaces it, and deleteTempFile clears it only when the delete succeeds.
     */
    private File tempFile;

    /**
     * These codes serve both permission requests and startActivityForResult, so
     * onRequestPermissionsResult and onActivityResult can route on the same values.
     */
    private final int cameraRequestCode = 1;
    private final int galleryRequestCode = 2;
    private final int cropRequestCode = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_smalic_my_center);
        ButterKnife.bind(this);

        // Registering lets onEvent receive WXBaseRespEvent posts. onDestroy unregisters.
        RxBusUtils.register(this);

        // The user is loaded before the adapter is built, so the first bind pass has data. The
        // adapter is assigned first and then given its click listener, and rows are keyed by
        // position from there on.
        loadUser();

        (adapter = new MvpMultiItemAdapter.Builder<Integer>()
                .setData(ResourceListHelper.getMenuIds())
                .setItemList(new ItemList<>())
                .setItemTypeResolver(new ItemTypeResolver<Integer>() {
                    @Override
                    public int getItemViewType(int position, Integer item) {
                        // Maps a position to a view type. Position 0 gives 5, positions 1 to 5, 7,
                        // 8, 10 and 11 give 4, and any other position, such as 6 or 9, gives -1.
                        return position == 0 ? 5 :
                                (position == 1
                                        || position == 2
                                        || position == 3
                                        || position == 4
                                        || position == 5
                                        || position == 7
                                        || position == 8
                                        || position == 10
                                        || position == 11
                                        ) ? 4 : -1;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        // Picks a layout from the view type. Type 5 uses the layout with no
                        // divider line, type 4 uses the right-icon row, and -1 falls through to
                        // item_personal_information_name.
                        return viewType == 1 ? R.layout.item_setting_right_text_indicator
                                : viewType == 4 ? R.layout.item_setting_right_icon
                                : viewType == 5 ? R.layout.item_setting_right_indicator_no_devide_line
                                : R.layout.item_personal_information_name;
                    }
                })
                .build((holder, o) -> bindItem(holder, o)))
                .setOnItemClickListener((parent, view, o, integer) -> onItemClick(parent, view, o, integer));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Removes any leftover capture or crop file before the screen goes away.
        deleteTempFile();

        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the rows show what the application holds now. The
        // refresh below repaints right away with local data, and onCheckBindsResponse repaints
        // again once the server answers.
        loadUser();
        loadBindings();
        adapter.notifyDataSetChanged();
    }

    public void loadUser() {
        AppApplication app = (AppApplication) getApplication();
        // If getApplication returns null, user keeps its old value.
        if (app == null) {
            return;
        }
        user = app.getUser();
    }

    /**
     * Fetches the user's bindings with the login token. The request runs on the io scheduler
     * because the subscribeOn nearest the source wins, and results come back on the main thread.
     * bindUntilDestoryEvent drops the callbacks once the activity is destroyed.
     */
    private void loadBindings() {
        appComponent()
                .apiService()
                .checkBinds(appApplication().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(userBingResponse -> onCheckBindsResponse(userBingResponse),
                        throwable -> onCheckBindsError(throwable));
    }

    private void onCheckBindsResponse(UserBingResponse response) {
        // No loading dialog is shown for this request, and dismissLoading does nothing when none
        // is showing.
        dismissLoading();

        if (response.isSuccess()) {
            // The local list is created if it is missing, then cleared and refilled, so the
            // server's list fully replaces local entries, including ones added by
            // onBindOpenidResponse.
            if (user.getBinding() == null) {
                user.setBinding(new ArrayList<Binding>());
            }
            user.getBinding().clear();
            user.getBinding().addAll(response.resultlist);
            AppApplication.getInstance().setUser(user);
            user = AppApplication.getInstance().getUser();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, response.msg);
        }
    }

    private void onCheckBindsError(Throwable throwable) {
        dismissLoading();
    }

    /**
     * First step of the bind chain. A non-zero errCode only shows a toast. Otherwise the
     * authorization code is exchanged for an access token, and a loading dialog is shown as the
     * chain subscribes.
     */
    @Subscribe
    public void onEvent(WXBaseRespEvent e) {
        if (e.errCode != 0) {
            ToastUtils.show(this, "微信授权失败");
        } else {
            GetWXAccessTokenRequest request = new GetWXAccessTokenRequest(e.code);
            appComponent()
                    .apiService()
                    .getAccesstoken(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> showLoading())
                    .compose(bindUntilDestoryEvent())
                    .subscribe(accessTokenResponse -> onAccessTokenResponse(accessTokenResponse),
                            throwable -> onAccessTokenError(throwable));
        }
    }

    private void onAccessTokenResponse(AccessTokenResponse response) {
        // On success the loading dialog stays up, because bindOpenid2's handlers dismiss it. A
        // failure response dismisses it here.
        if (response.isSuccess()) {
            AccessTokenResponse.AccessToken accessToken = response.result;
            if (accessToken != null) {
                bindOpenid2(accessToken.openid);
            }
        } else {
            dismissLoading();
            ToastUtils.show(this, response.msg);
        }
    }

    private void onAccessTokenError(Throwable throwable) {
        dismissLoading();
        ToastUtils.show(this, "绑定失败");
    }


    /**
     * Sends the login token, the openid and the type "501". There is no doOnSubscribe here, since
     * onEvent already showed the loading dialog.
     */
    private void bindOpenid2(String openid) {
        BindOpenidRequest request = new BindOpenidRequest(appApplication().getToken(), openid, "501");
        appComponent()
                .apiService()
                .bindOpenid(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(baseResponse -> onBindOpenidResponse(openid, baseResponse), throwable -> onBindOpenidError(throwable));
    }


    private void onBindOpenidResponse(String openid, BaseResponse response) {
        dismissLoading();
        // On success the openid is saved under login_open_id. A "501" Binding is appended locally
        // rather than fetched again, and bound is set so the next click on row 10 offers
        // unbinding.
        if (response.isSuccess()) {
            //写入SP
            SharedPreferenceHelper.get().getLoginRxSharedPreferences().getString("login_open_id", "").set(openid);
            Binding binding = new Binding();
            binding.setType("501");
            binding.setOpenid(openid);
            if (user.getBinding() == null) {
                user.setBinding(new ArrayList<Binding>());
            }
            user.getBinding().add(binding);
            bound = true;
            AppApplication.getInstance().setUser(user);
            user = AppApplication.getInstance().getUser();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, response.msg);
        }
    }

    private void onBindOpenidError(Throwable throwable) {
        dismissLoading();
        ToastUtils.show(this, "绑定失败");
    }

    /**
     * Rows 10 and 11 recompute bound and followed as a side effect of binding, and onItemClick
     * reads those flags, so a row's click choice follows its last bind. bound is reset here and
     * set true only while a "501" binding is present.
     */
    private void bindItem(BaseViewHolder baseViewHolder, Integer o) {
        // Rows are chosen by adapter position, not by the title id, so reordering getMenuIds
        // changes which value each row shows.
        int position = baseViewHolder.getAdapterPosition();
        baseViewHolder.setTextRes(R.id.textTitle_0, o);

        String value = "";
        // With no user, or a local user, every row gets an empty value and row 0 loads no avatar.
        if (user != null && !user.isLocal()) {
            switch (position) {
                case 0:
                    String url = "";
                    if (!TextUtils.isEmpty(user.getIcon())) {
                        // Absolute URLs are used as they are. A relative path such as
                        // "/icon/a.png" becomes ApiConfig.sBaseUrl + "/icon/a.png". An empty icon
                        // leaves url as "".
                        url = user.getIcon().startsWith("http") ? user.getIcon() : ApiConfig.sBaseUrl + user.getIcon();
                    }
                    ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imgIcon_0);
                    ImageLoaderManager.with(this)
                            .load(url)
                            .placeholder(R.drawable.ic_my_default_header_portrait)
                            .error(R.drawable.ic_my_default_header_portrait)
                            .circleCrop()
                            .into(imageView);
                    break;
                case 1:
                    value = user.getRealname();
                    break;
                case 2:
                    value = user.getLoginname();
                    break;
                case 3:
                    // Concatenation turns the id into a string, whatever its numeric type.
                    value = user.getId() + "";
                    break;
                case 4:
                    value = user.getEmail();
                    break;
                case 5:
                    value = user.getAddress();
                    break;
                case 10:
                    bound = false;
                    value = "未绑定";
                    // The loop does not break, so any "501" entry anywhere in the list marks the
                    // row bound. For example, bindings [601, 501] give bound = true and the bound
                    // label.
                    if (user.getBinding() != null && user.getBinding().size() != 0) {
                        for (int i = 0; i < user.getBinding().size(); i++) {
                            if (TextUtils.equals("501", user.getBinding().get(i).getType())) {
                                bound = true;
                                value = "已绑定";
                            }
                        }
                    }
                    break;
                case 11:
                    followed = false;
                    value = "未关注";
                    // The same scan as row 10, but for type "601". It drives followed only, and
                    // bound is left untouched.
                    if (user.getBinding() != null && user.getBinding().size() != 0) {
                        for (int i = 0; i < user.getBinding().size(); i++) {
                            if (TextUtils.equals("601", user.getBinding().get(i).getType())) {
                                followed = true;
                                value = "已关注";
                            }
                        }
                    }
                    break;
            }
        }

        // Dividers are hidden on rows 5, 8 and 11. Row 10 shows its divider only while bound, and
        // every other row shows one.
        if (position == 5 || position == 8 || position == 11) {
            baseViewHolder.setVisible(R.id.devideV, false);
        } else if (position == 10) {
            baseViewHolder.setVisible(R.id.devideV, bound);
        } else {
            baseViewHolder.setVisible(R.id.devideV, true);
        }
        if (position == 11) {
            // Row 11's arrow follows bound, not followed, so it shows the value left by row 10's
            // last bind pass or by the last bind or unbind response.
            baseViewHolder.setVisible(R.id.imgArrow_10, bound);
        } else {
            baseViewHolder.setVisible(R.id.imgArrow_10, true);
        }
        // Every row gets a text value, so rows without a case, such as 6 and 9, are cleared to "".
        baseViewHolder.setText(R.id.textContent_0, value);

    }

    private void onItemClick(ViewGroup parent, View view, Integer o, Integer position) {
        // The boxed position is unboxed by the switch. Rows 2, 3, 6 and 9 have no case and do
        // nothing on click.
        switch (position) {
            case 0:
                showPhotoSourceDialog();
                break;
            case 1:
                // Opens the edit screen with a title, the current value, a hint and the field key
                // "realname". Rows 4 and 5 use the same pattern with the keys "email" and
                // "address".
                EditPersonalInformationActivity.start(this, getString(R.string.my_profile_edit_name_title),
                        user.getRealname(), getString(R.string.my_profile_edit_name_hint), "realname", 10);
                break;
            case 4:
                EditPersonalInformationActivity.start(this, getString(R.string.my_profile_email),
                        user.getEmail(), getString(R.string.my_profile_edit_email_hint), "email", 40);
                break;
            case 8:
                showCancelAccountDialog();
                break;
            case 7:
                ChangePhoneNumberActivity.start(this);
                break;
            case 10:
                // WeChat must be installed before either branch runs. bound, as set by the last
                // bind pass, picks the unbind dialog or the bind dialog.
                if (!WeChatHelper.getInstance().isWeChatInstalled()) {
                    ToastUtils.show(this, "请安装微信");
                    return;
                }
                if (bound) {
                    showUnbindDialog();
                } else {
                    showBindWechatDialog();
                }
                break;
            case 11:
                if (!WeChatHelper.getInstance().isWeChatInstalled()) {
                    ToastUtils.show(this, "请安装微信");
                    return;
                }
                // Only unfollowing asks for confirmation first. Following goes to WeChat at once.
                if (followed) {
                    showUnfollowDialog();
                } else {
                    WeChatHelper.getInstance().followOfficialAccount();
                }
                break;
            case 5:
                EditPersonalInformationActivity.start(this, getString(R.string.my_profile_address),
                        user.getAddress(), getString(R.string.my_profile_edit_address_hint), "address", 100);
                break;
        }
    }

    private void showUnbindDialog() {
        // Cancel only closes the dialog. Confirm calls unbindWechat, which closes the dialog and
        // then sends the request.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("微信解绑")
                .setMessage("解绑后无法使用微信快速登录智享家")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    unbindWechat(dialog, index);
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

    private void showBindWechatDialog() {
        // Confirm calls authorizeWechat. The authorization result comes back through onEvent, not
        // through this dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("微信绑定")
                .setMessage("将跳转到微信，进行授权绑定")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    authorizeWechat(dialog, index);
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

    private void showUnfollowDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消关注微信公众号")
                .setMessage("将跳转到微信，进行取消关注微信公众号")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    unfollowOfficialAccount(dialog, index);
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

    private void showCancelAccountDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.my_profile_cancel_account_dialog_title)
                .setMessage("注销账号前，请确保账号状态如下：\n① 账号为正常状态且无任何纠纷\n② 已解绑所有智能设备\n③ 家庭、房间、场景都已删除\n\n完成以上操作后，请在【我】【意见反馈】里面留言说明注销账号。注销账号后您的账号将无法恢复，为保证安全我们需要对您的信息进行审核，审核完成后七个工作日内完成注销。")
                .addAction("确定", (dialog, index) -> {
                    confirmCancelAccount(dialog, index);
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

    private void showPhotoSourceDialog() {
        // The listener gets the index of the chosen option, which onMediaSourceSelected routes.
        SelectMediaDialog dialog = SelectMediaDialog.newInstance("拍照", "从手机相册选择");
        dialog.setListener((fragment, which) -> onMediaSourceSelected(dialog, fragment, which));
        dialog.show(getSupportFragmentManager(), "UserProfile");
    }

    // which: 0 = take photo, 1 = pick from gallery
    private void onMediaSourceSelected(SelectMediaDialog dialog, DialogFragment fragment, int which) {
        // Any other index does nothing and leaves the dialog open.
        if (which == 0) {
            requestPermissionsFor(cameraRequestCode);
            dialog.dismiss();
        } else if (which == 1) {
            requestPermissionsFor(galleryRequestCode);
            dialog.dismiss();
        }
    }

    /**
     * The gallery needs read and write storage, and the camera needs those plus CAMERA. When
     * everything is already granted, the picker opens at once. Otherwise an explanation dialog is
     * shown, and its single OK action starts the system request.
     */
    private void requestPermissionsFor(int requestCode) {
        if (requestCode == galleryRequestCode) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("申请您的存储权限以便为您从相册获取图片更新头像")
                        .addAction(R.string.ok, (dialog, index) -> requestStoragePermission(requestCode, dialog, index))
                        .create(R.style.QMUI_BottomSheet).show();
            }

        } else if (requestCode == cameraRequestCode) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("申请您的摄像头和存储权限以便为您拍照更新头像")
                        .addAction(R.string.ok, (dialog, index) -> requestCameraPermission(requestCode, dialog, index))
                        .create(R.style.QMUI_BottomSheet).show();
            }
        }
    }

    /**
     * The request code is passed through so that onRequestPermissionsResult can tell the camera
     * flow from the gallery flow.
     */
    private void requestCameraPermission(int requestCode, QMUIDialog dialog, int index) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this,
                new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA},
                requestCode);
    }

    private void requestStoragePermission(int requestCode, QMUIDialog dialog, int index) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission state is checked again instead of reading grantResults. In the
        // camera flow, storage is checked first: granted storage with a denied camera shows the
        // camera toast, and denied storage shows the storage toast, whatever happened to the
        // camera.
        if (requestCode == galleryRequestCode) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                ToastUtils.show(this, "请在系统设置中打开存储权限");
            }
        } else if (requestCode == cameraRequestCode) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.show(this, "请在系统设置中打开相机权限");
                }
            } else {
                ToastUtils.show(this, "请在系统设置中打开存储权限");
            }
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The old file is removed and a new one created only after a camera app is found, so a
        // failed resolve leaves tempFile as it was.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showError(this, "无法打开照相机！");
            return;
        }
        deleteTempFile();
        if (!createTempImageFile()) {
            ToastUtils.showError(this, "创建临时文件出错！");
            return;
        }
        Log.e("startCamera", "tempFile = " + tempFile.getAbsolutePath());
        // The camera writes the full image to tempFile through the content Uri from FileNameUtils,
        // and these flags grant it read and write access to that Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileNameUtils.getUriForFile(this, tempFile));
        startActivityForResult(intent, cameraRequestCode);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showError(this, "无法打开相册！");
            return;
        }
        // The empty temp file is made before picking, because cropGalleryImage copies the chosen
        // image into it.
        deleteTempFile();
        if (!createTempImageFile()) {
            ToastUtils.showError(this, "创建临时文件出错！");
            return;
        }
        Log.e("onFromGallery", "tempFile = " + tempFile.getAbsolutePath());
        startActivityForResult(intent, galleryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three codes, so a cancelled capture,
        // pick or crop simply ends the flow.
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                cropCapturedPhoto();
            }
        } else if (requestCode == galleryRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri uri = data == null ? null : data.getData();
                cropGalleryImage(uri);
            }
        } else if (requestCode == cropRequestCode) {
            // The if has no braces, so only startSetUserIcon depends on the crop result.
            if (resultCode == RESULT_OK)

                startSetUserIcon();
        }
    }

    private void startSetUserIcon() {
        // Only checks that tempFile exists, then hands its file Uri to SetUserIconActivity under
        // the key "uri".
        if (!hasTempFile()) {
            ToastUtils.showError(this, "未生成切图！");
            return;
        }
        Intent intent = new Intent(this, SetUserIconActivity.class);
        intent.putExtra("uri", Uri.fromFile(tempFile));
        startActivity(intent);
    }

    private void cropCapturedPhoto() {
        if (!hasTempFile()) {
            ToastUtils.showError(this, "没有生成拍照图片！");
            return;
        }

        // The crop intent is resolved before any decoding, so a missing crop app stops before the
        // image is touched.
        Intent intent = FileNameUtils.getCropIntent(this, tempFile);
        if (intent.resolveActivity(getPackageManager()) == null) {
            //弹出提示，无法打开编辑界面
            ToastUtils.showError(this, "无法打开裁剪界面！");
            return;
        }
        int width = DimensionUtils.getScreenWidth();
        int height = DimensionUtils.getScreenHeight();
        // Decodes a sample sized to the screen and writes it back over the same file, so the crop
        // receives a smaller image. If decoding returns null, the original capture is cropped as
        // it is.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(tempFile.getAbsolutePath(), width, height);
        if (bitmap != null) {
            FileNameUtils.saveBitmap(bitmap, tempFile.getAbsolutePath(), 100);
        }
        startActivityForResult(intent, cropRequestCode);
    }

    private boolean hasTempFile() {
        return tempFile != null && tempFile.exists();
    }

    private void cropGalleryImage(Uri uri) {
        // A null Uri covers both a null result intent and one with no data.
        if (uri == null) {
            ToastUtils.showError(this, "未获取图册文件！");
            return;
        }
        // A read failure shows a toast and stops before the crop intent is started.
        try {
            // The picked image is read through a file descriptor and saved into tempFile, since
            // the crop intent is built from a file. Unlike the camera path, it is decoded at full
            // size.
            ParcelFileDescriptor pd = this.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pd.getFileDescriptor());
            pd.close();

            if (bitmap != null) {
                FileNameUtils.saveBitmap(bitmap, tempFile.getAbsolutePath(), 100);
            }
        } catch (Exception e) {
            ToastUtils.showError(this, "获取图册文件出错！");
            return;
        }
        Intent intent = FileNameUtils.getCropIntent(this, tempFile);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showError(this, "无法打开裁剪界面！");
            return;
        }
        startActivityForResult(intent, cropRequestCode);
    }

    private void authorizeWechat(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // onEvent picks up the flow when a WXBaseRespEvent carrying the authorization result is
        // posted.
        WeChatHelper.getInstance().sendAuthRequest();
    }

    private void confirmCancelAccount(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private void unfollowOfficialAccount(QMUIDialog dialog, int index) {
        dialog.dismiss();
        WeChatHelper.getInstance().unfollowOfficialAccount();
    }

    private void unbindWechat(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // Asks the server to remove the "501" binding for the login token. The loading dialog is
        // shown as the chain subscribes and is dismissed by both handlers.
        appComponent()
                .apiService()
                .disBind(appApplication().getToken(), "501")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .compose(bindUntilDestoryEvent())
                .subscribe(baseResponse -> onUnbindResponse(baseResponse),
                        throwable -> onUnbindError(throwable));
    }

    private void onUnbindResponse(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            dismissLoading();
            ToastUtils.show(this, "解绑成功");
            // index ends at the last "501" entry, so only that one entry is removed. With a null
            // binding list, only the toast appears, and neither bound nor the saved openid
            // changes.
            int index = -1;
            if (user.getBinding() != null) {
                for (int i = 0; i < user.getBinding().size(); i++) {
                    if (TextUtils.equals("501", user.getBinding().get(i).getType())) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    user.getBinding().remove(index);
                }
                bound = false;
                AppApplication.getInstance().setUser(user);
                user = AppApplication.getInstance().getUser();
                //写入SP
                SharedPreferenceHelper.get().getLoginRxSharedPreferences().getString("login_open_id", "").set("");
                adapter.notifyDataSetChanged();
            }
        } else {
            dismissLoading();
            ToastUtils.show(this, baseResponse.msg);
        }
    }

    private void onUnbindError(Throwable throwable) {
        dismissLoading();
        ToastUtils.show(this, "解绑失败");
    }

    private void showLoading() {
        // Hides any dialog already showing before showing again, and the one lazily built dialog
        // is reused each time.
        dismissLoading();

        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.loading))
                    .create();
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden, so every response
        // handler can call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private boolean createTempImageFile() {
        // Uses the app's own external pictures folder. If getExternalFilesDir returns null,
        // File.createTempFile falls back to the system temp directory. The file name is
        // "cameraSelect", then generated characters, then ".jpg".
        File root = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            tempFile = File.createTempFile("cameraSelect", ".jpg", root);
            return true;
        } catch (IOException e) {
            Log.e("createTempFile", "", e);
            return false;
        }
    }

    private void deleteTempFile() {
        // If the delete fails, tempFile still points at the old file, and the next
        // createTempImageFile replaces the reference anyway.
        if (tempFile != null && tempFile.exists()) {
            if (tempFile.delete()) {
                tempFile = null;
            }
        }
    }
}
