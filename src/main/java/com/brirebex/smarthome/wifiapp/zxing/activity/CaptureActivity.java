/*
 * Runs a camera preview that scans QR and other barcodes, and hands the decoded text back to the
 * calling activity. onCreate registers the surface callback and asks for camera permission. When
 * permission is granted, a 250 ms delayed step sets cameraPermitted and calls initCamera, which
 * opens the camera only if the surface already exists; otherwise surfaceCreated opens it later.
 * Opening the camera creates a CaptureHandler. handleDecode takes a decoded Result, beeps or
 * vibrates, returns the text (and optionally a saved image path) as the activity result, and
 * finishes. A menu item lets the user pick a gallery image, which onActivityResult passes to
 * handler.decodeFile; onPause quits the handler and closes the camera, and later resumes reopen it
 * through initCamera.
 */
package com.brirebex.smarthome.wifiapp.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.ViewUtils;
import com.brirebex.smarthome.base.version.VersionCheck;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.zxing.camera.CameraManager;
import com.brirebex.smarthome.wifiapp.zxing.decoding.CaptureHandler;
import com.brirebex.smarthome.wifiapp.zxing.decoding.InactivityTimer;
import com.brirebex.smarthome.wifiapp.zxing.utils.PermissionHelper;
import com.brirebex.smarthome.wifiapp.zxing.utils.UriUtils;
import com.brirebex.smarthome.wifiapp.zxing.view.ViewfinderView;
import com.brirebex.smarthome.wifiapp.zxing.view.ZoomTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CaptureActivity extends BaseActivity {
    public static final String TAG = LogUtils.getTag(CaptureActivity.class);
    /**
     * True between surfaceCreated and surfaceDestroyed; it gates openCamera in initCamera and
     * closeDriver in onPause.
     */
    private boolean hasSurface = false;
    private boolean vibrate = false;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private CaptureHandler handler;
    private String savePath;
    private SurfaceHolder surfaceHolder;
    /**
     * The first onResume skips initCamera because the permission callback started from onCreate
     * opens the camera itself.
     */
    private boolean firstResume = true;
    /**
     * Set to true only in onCameraReady, after the delayed permission step, and set to false on
     * denial; openCamera, initCamera and onPause all check it.
     */
    private boolean cameraPermitted = false;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        /**
         * 仅在第一次创建 Surface 时开启相机
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The guard stops a repeated created callback from opening the camera twice; if
            // permission has not arrived yet, initCamera opens the camera later because hasSurface
            // is then true.
            if (!hasSurface) {
                hasSurface = true;
                if (cameraPermitted) {
                    openCamera(holder);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Removing the callback here prevents a second registration, because initCamera adds
            // it again once surfaceHolder is null.
            holder.removeCallback(this);
            // Clearing the holder makes initCamera register the callback again on resume.
            surfaceHolder = null;
            hasSurface = false;
        }
    };
    private final MediaPlayer.OnCompletionListener beepCompletionListener = player -> {
        // Rewinds the player so the next start() in playBeepAndVibrate plays the beep from the
        // beginning.
        player.seekTo(0);
    };

    private void setupSurfaceHolder() {
        surfaceHolder.addCallback(surfaceCallback);
        // SURFACE_TYPE_PUSH_BUFFERS is a deprecated setting that newer Android versions ignore and
        // set automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 初始化相机（必须有拍照权限和SurfaceHolder）
     */
    private void initCamera() {

        if (cameraPermitted) {

            // surfaceHolder is null here after surfaceDestroyed cleared it, so the callback is
            // registered again before waiting for a new surface.
            if(surfaceHolder == null) {
                surfaceHolder = surfaceView.getHolder();
                setupSurfaceHolder();
            }

            /** 如果surfaceCallback已经回调，在这里调用openCamera */
            if (hasSurface) {
                openCamera(surfaceHolder);
            }
            // These fields are given no values other than null in this class, so every
            // CaptureHandler created here receives null formats and a null character set.
            decodeFormats = null;
            characterSet = null;

            initBeepSound();
        }
    }

    private void initBeepSound() {

        // playBeep is worked out again on each initCamera: a silent or vibrate ringer mode
        // disables the beep, but the player, once built, is kept.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            // The raw resource sits inside the package, so setDataSource needs its start offset
            // and length as well as the descriptor.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // With the player set to null, playBeepAndVibrate skips the sound instead of
                // starting an unprepared player.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // vibrate reflects the result of the VIBRATE permission request made in onCreate; it stays
        // false until that request is granted.
        if (vibrate) {

            Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));

            vibrator.vibrate(200);
        } else {
            LogUtils.getTag(CaptureActivity.class);
            LogUtils.logWarning(TAG, "for user qrcode best pratice, please ensure vibrate premission.");
        }
    }

    /**
     * 显示提示设置相机权限的对话框
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("请到系统－权限设置允许相机权限")
                .setPositiveButton("设置", (dialog, which) -> onSettingsClick(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onCancelClick(dialog, which))
                .create().show();
    }

    /**
     * 取消，关闭扫描页面
     */
    void onCancelClick(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * 通过路径获取ImagePath
     *
     * @param context 上下文
     * @param intent  路径
     * @return ImagePath
     */
    public static String getImagePath(Context context, Intent intent) {
        // Resolves a picked image to a file path by reading the MediaStore DATA column of the
        // returned Uri; it returns null when there is no cursor, no row or no such column.
        String pathString = null;
        Uri uri = intent.getData();
        if (uri != null) {
            String uriString = uri.toString();
            int mark = uriString.substring(10, uriString.length()).indexOf(
                    "com.sec.android.gallery3d");
            if (mark == 0) {
                Log.e(TAG, "It's auto backup pic path:" + uri.toString());
                return pathString;
            }
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection,
                null, null, null);
        if (cursor == null) {
            return pathString;
        }
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (columnIndex >= 0) {
                pathString = cursor.getString(columnIndex);
            }
        }
        cursor.close();
        return pathString;
    }

    /**
     * Launches the scanner with request code 1, so the caller receives the "result"/"qrcode"
     * extras in its own onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.ui_scale_in, R.anim.ui_fade_out);
    }

    /**
     * 打开相机（传入SurfaceHolder）
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        // If opening the driver throws, the method returns before creating a handler, so no
        // decoding or zooming happens until a later initCamera succeeds.
        try {
            if (cameraPermitted) {
                //这里打开了相机
                CameraManager.get().openDriver(surfaceHolder);
            }
        } catch (Exception ioe) {
            LogUtils.logDebug(LogUtils.getTag(CaptureActivity.class), ioe.getMessage());
            return;
        }
        // An existing handler is kept; only onPause clears it, so one handler lives across
        // repeated openCamera calls.
        if (handler == null) {
            handler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Overwrites any existing file with a PNG of the bitmap (PNG ignores the quality value of
     * 100); on an IOException the partial file is deleted, so handleDecode's exists check leaves
     * out the path.
     */
    private void saveBitmap(String filepath, Bitmap mBitmap) {
        File mfile = new File(filepath);
        if (mfile.exists())
            mfile.delete();
        try {
            FileOutputStream out = new FileOutputStream(mfile);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            mfile.delete();
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission(Activity activity) {
        // The permission result is passed to onCameraPermission, which either starts the camera or
        // shows the settings dialog.
        PermissionHelper.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                granted -> {
                    onCameraPermission((Boolean) granted);
                });
    }

    public ViewfinderView showNoUpdate() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void clearViewfinder() {
        viewfinderView.drawViewfinder();
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 处理扫描结果，返回结果文本并按需保存图片
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Decoding counts as user activity for the inactivity timer before the activity finishes.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // For empty text no result is set, so the caller receives the default RESULT_CANCELED when
        // finish runs below.
        if (resultString.equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // The same text is stored under two keys, "result" and "qrcode", for callers reading
            // either one.
            bundle.putString("result", resultString);
            bundle.putString("qrcode", resultString);
            // savePath comes from the "path" extra; for example, /x/scans gives /x/scans/<current
            // millis>.jpg, and "filepath" is added only if that file exists after saving.
            if (savePath != null && !savePath.equals("")) {
                if (!new File(savePath).exists()) {
                    new File(savePath).mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                String filePath = savePath + File.separator + fileName;
                saveBitmap(filePath, barcode);
                if (new File(filePath).exists()) {
                    bundle.putString("filepath", filePath);
                }
            }
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one after decoding and the one from the dialog's cancel
        // button, uses the fade transition.
        overridePendingTransition(R.anim.ui_fade_in, R.anim.ui_fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen checks the camera permission again.
        if (requestCode == 2) {
            requestCameraPermission(this);
        }
        // onPause may have cleared the handler while the picker or settings screen was in front;
        // it is recreated here so decodeFile can run, and openCamera later reuses it.
        if (handler == null) {
            handler = new CaptureHandler(this, decodeFormats, characterSet);
        }

        // Code 4098 is used for the picker on KitKat and later and is resolved through UriUtils;
        // 4097 is used on older versions and is resolved through getImagePath.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            String path = UriUtils.getPath(CaptureActivity.this, data.getData());
            if (!TextUtils.isEmpty(path) && handler != null) {
                handler.decodeFile(new File(path));
            }
        }
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            String path = getImagePath(CaptureActivity.this, data);
            if (!TextUtils.isEmpty(path) && handler != null) {
                handler.decodeFile(new File(path));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_activity_capture);

        savePath = getIntent().getStringExtra("path");
        // The second argument is whether the layout contains a toolbar view.
        CameraManager.init(getApplication(), ButterKnife.findById(this, R.id.mToolbar) != null);
        surfaceView = ButterKnife.findById(this, R.id.preview_view);
        // Without a preview view there is nothing to scan into, so the activity closes at once.
        if(surfaceView == null){
            finish();
            return;
        }

        // The pinch distance is not used; each callback zooms by one step, and only while a
        // handler exists, that is, while the camera is open.
        ZoomTouchListener zoomTouchListener = new ZoomTouchListener();
        zoomTouchListener.setZoomListener(new ZoomTouchListener.ZoomListener() {
            @Override
            public void onZoomIn(float distance) {
                if (handler != null)
                    CameraManager.get()
                            .zoomIn(handler, 0); // 拉近镜头
            }

            @Override
            public void onZoomOut(float distance) {
                if (handler != null)
                    CameraManager.get()
                            .zoomOut(handler, 0);// 拉远镜头
            }
        });
        surfaceView.setOnTouchListener(zoomTouchListener);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        // When the toolbar is visible, the viewfinder is given the action bar height as extra
        // height.
        if(mToolbar != null) {
            if (ViewUtils.isVisible(mToolbar)) {
                int actionbarHeight = DisplayUtils.getActionBarHeight();
                viewfinderView.setExtraHeight(actionbarHeight);
            }
        }

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        // Registering the callback before permission arrives lets surfaceCreated record hasSurface
        // early; openCamera still waits for cameraPermitted.
        if (surfaceHolder == null) {
            surfaceHolder = surfaceView.getHolder();
            setupSurfaceHolder();
        }

        requestCameraPermission(this);

        vibrate = false;

        // Vibration is requested separately; until the callback grants it, playBeepAndVibrate only
        // logs a warning.
        PermissionHelper.requestPermissions(this,
                new String[]{Manifest.permission.VIBRATE},
                granted -> setVibrate((Boolean) granted));
    }

    void onCameraPermission(Boolean granted) {
        if(granted){

            // After a 250 ms delay the result is delivered on the main thread, and onCameraReady
            // then marks the camera as permitted and runs initCamera; errors are only printed.
            Observable.just(1)
                    .delay(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            integer -> onCameraReady(integer),
                            throwable -> throwable.printStackTrace());
        }else{
            // On denial the dialog offers the app settings screen or closes the scanner.
            cameraPermitted = false;
            showPermissionDialog();
        }
    }

    void onCameraReady(Integer integer) {
        cameraPermitted = true;
        initCamera();
    }

    void onSettingsClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        try {
            // Request code 2 brings the user back through onActivityResult to a new permission
            // check; if no settings screen exists, the exception is ignored and the camera stays
            // closed.
            startActivityForResult(i, 2);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    void setVibrate(Boolean granted) {
        vibrate = granted;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id Menu.FIRST + 9 is matched in onOptionsItemSelected; show-as-action 0 means
        // never, so the item sits in the overflow menu.
        MenuItemCompat.setShowAsAction(menu.add(1, Menu.FIRST + 9, 100, "扫描二维码图片"), 0);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer and releases the beep player; initBeepSound would build a new
        // player if the activity were initialized again.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case Menu.FIRST + 9:
                // 打开手机中的相册
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
                String IMAGE_TYPE = "image/*";
                innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                innerIntent.setType(IMAGE_TYPE);
                // The picker starts only if some activity can handle the intent; the item counts
                // as handled either way.
                if(innerIntent.resolveActivity(getPackageManager()) != null) {
                    if (VersionCheck.isAtLeastKitKat()) {
                        startActivityForResult(innerIntent, 4098);
                    } else {
                        startActivityForResult(innerIntent, 4097);
                    }
                }
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Quitting and clearing the handler makes openCamera build a new one on resume; the driver
        // is closed only when the camera could have been opened.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        if (cameraPermitted && hasSurface) {
            CameraManager.get().closeDriver();// 关闭相机
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Later resumes reopen the camera through initCamera, which waits for a new surface if the
        // old one was destroyed.
        if (!firstResume) {
            initCamera();
        }

        if (firstResume) {
            firstResume = false;
        }
    }
}
