/*
 * Shows a picture from the Uri passed as the "uri" extra and, when a particular menu item is
 * chosen, uploads it and saves the returned URL as the user's icon. The work runs in three chained
 * steps. onOptionsItemSelected writes the displayed bitmap to a cache JPEG and uploads it.
 * handleUploadResponse passes fileurl to updateUserIcon. handleUserInfoResponse then stores the
 * User in the application, posts a refresh event and returns to PersonalInformationActivity. Both
 * requests run on the io scheduler, deliver on the main thread and stop when the activity is
 * destroyed.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;
import com.brirebex.smarthome.base.event.UpdatePersonalInfomationEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.doorlock.ProgressDialogUtils;
import com.brirebex.smarthome.base.util.BitmapUtils;
import app.json.FileNameUtils;
import app.json.FileUtil;

import statusbar.StatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class SetUserIconActivity extends BaseActivity {


    @BindView(R.id.icon)
    ImageView icon;

    private Uri imageUri;
    /**
     * Rebuilt from the ImageView on every menu selection; the upload body reads from this file.
     */
    private File imageFile;
    /**
     * Created for each upload; both upload callbacks and onDestroy check it for null before
     * dismissing it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(2131558514);
        ButterKnife.bind(this);

        imageUri = getIntent().getParcelableExtra("uri");
        Bitmap bit = null;
        try {
            bit = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bit stays null when getBitmap throws IOException; then only a toast is shown, and icon
        // keeps whatever its layout provides.
        if (bit == null) {
            Toast.makeText(this.getApplicationContext(), "剪切图片失败", Toast.LENGTH_SHORT).show();
        } else {
            icon.setImageBitmap(bit);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623957, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // 获取文件
        imageFile = FileUtil.getCacheFile(this, "gallerySelect.jpg");
        // The bitmap is taken from the ImageView's drawable, not from imageUri, so the file holds
        // whatever icon currently shows, re-encoded as JPEG.
        Bitmap bm = BitmapUtils.drawableToBitmap(icon.getDrawable());
        FileUtil.saveBitmap(bm, Bitmap.CompressFormat.JPEG, imageFile.getAbsolutePath());

        //去除bm强制引用
        if(bm != null && (!bm.isRecycled())){
            try {
                bm.recycle();
            }catch (Exception e){
                // ignored
            }
        }


        // Only this item id starts the upload; other ids still write the cache file above and then
        // reach the superclass handler.
        if (id == 2131361871) {

            progressDialog = ProgressDialogUtils.createProgressDialog(this, "setUserIcon", "图片上传中...");
            progressDialog.show();
            //第一步：将图片上传到服务器
            Map<String, RequestBody> body = new HashMap<>();
            RequestBody imagePart = RequestBody.create(MediaType.parse("image/*"), imageFile);
            // The key carries a closing quote and a filename attribute, so once it is placed
            // inside the quoted part name, the part is sent as image with a generated filename.
            body.put("image\"; filename=\"" + FileNameUtils.generateFileName(), imagePart);

            // handleUploadResponse gets a parsed reply and handleUploadError gets any failure;
            // bindUntilEvent stops delivery after the activity is destroyed.
            appComponent()
                    .getRxFromCachedApiService()
                    .upLoadFile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this::handleUploadResponse, this::handleUploadError);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 处理上传图片的响应
     */
    private void handleUploadResponse(UploadFileResponse response){
        if (progressDialog != null)
            progressDialog.dismiss();
        // Only a successful reply goes on to step two with fileurl; a reported failure is shown
        // with the response details, and the flow ends.
        if (response.isSuccess()) {
            String imgUrl = response.fileurl;
            updateUserIcon(imgUrl);
        } else {
            toastHttpResponseError(getResources().getString(2131887049), response);
        }
    }
    /**
     * 处理上传图片的错误
     */
    void handleUploadError(Throwable throwable){
        if (progressDialog != null)
            progressDialog.dismiss();
        // A failed upload ends the flow here, so the user info is never updated.
        toastHttpExceptionError(getResources().getString(2131887049));
    }

    /**
     * 更新服务器用户信息
     */
    private void updateUserIcon(String imgUrl){
        // 第二步：刷新用户信息,将上传的图片url保存到服务器，
        final AppApplication app = AppApplication.getInstance();
        // Without an application instance the flow stops silently; the dialog was already
        // dismissed in handleUploadResponse.
        if(app == null) return;
        final String uid = String.valueOf(app.getUserId());
        // The request resends this User's realname, email and address along with the new URL, so
        // only the icon value differs from what the app already holds.
        final User user = app.getUser();
        // The in-memory user gets the new URL only when the server reports success. It is
        // persisted with saveUser only when the update succeeds.

        appComponent()
                .getRxFromCachedApiService()
                .updateUserInfo(new UpdateUserInfoRequest(app.getToken(), user.getRealname(), user.getEmail(), user.getAddress(), imgUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(baseResponse -> {
                    if (baseResponse.isSuccess()) user.setIcon(imgUrl);
                    handleUserInfoResponse(app, user, baseResponse);
                }, this::handleUserInfoError);

    }
    /**
     * 处理更新用户信息错误
     */
    private void handleUserInfoError(Throwable throwable){
        // No dialog is closed here because it was already dismissed when the upload reply arrived.
        toastHttpExceptionError(getResources().getString(2131887049));
    }
    /**
     * 处理更新用户信息的请求
     */
    private void handleUserInfoResponse(AppApplication app, User user, BaseResponse baseResponse){
        if (baseResponse.isSuccess()) {
            showShortToast(2131887050);
            // 第三步：成功后，更新本地用户
            app.setUser(user);
            //通知刷新个人资料页面
            RxBusUtils.post2(new UpdatePersonalInfomationEvent());

            Intent intent = new Intent(this, PersonalInformationActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing PersonalInformationActivity in this
            // task to the front and removes the activities above it, instead of creating another
            // copy; finish then closes this screen either way.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            toastHttpResponseError(getResources().getString(2131887049), baseResponse);
        }
    }

}
