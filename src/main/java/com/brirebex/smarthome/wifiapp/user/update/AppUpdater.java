/*
 * Decides from a server version response whether to offer an app update, then drives the dialogs
 * that follow. checkVersion compares the response's version code with the installed one and stores
 * the check code, download URL and force flag in fields. It then looks under the public Downloads
 * directory for an already downloaded package of this app whose path holds the check code. A hit
 * offers installation through a package-archive view intent; otherwise a download is offered, and
 * the shared update listener hands it to DownloadService. The shared listeners read the fields
 * when clicked, so a later checkVersion call changes what an open dialog does.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.update.DownloadService;
import com.brirebex.smarthome.base.util.VersionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUpdater {

    private final boolean unusedFlag = false;

    private Context context;
    /**
     * Set from response.getNecessary() == 1 in checkVersion. When true, every dialog built
     * afterwards cannot be cancelled, and exitListener ends the process instead of just
     * dismissing.
     */
    private boolean forceUpdate = false;
    /**
     * File-name marker for the pending version: version code "42" gives "(checkcode_42_)". A
     * downloaded package is recognised only if its path contains this marker.
     */
    private String checkCode;
    /**
     * Resource URL from the last accepted response, read by updateListener when its button is
     * pressed rather than when the dialog is built.
     */
    private String downloadUrl;

    /**
     * The stored context is cast to Activity when the mobile-data prompt is shown, so that path
     * needs an Activity here.
     */
    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Shared negative-button handler for every dialog. With forceUpdate set it calls
     * System.exit(0), so declining a forced update ends the app; otherwise it only closes the
     * dialog.
     */
    private DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (forceUpdate) {
                System.exit(0);
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        }
    };

    /**
     * Positive button of the download dialog. isNetworkConnected reports only the mobile network,
     * so on mobile data a second dialog must confirm before the download starts. In any other
     * state, including no connection, the service starts at once.
     */
    private DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (isNetworkConnected()) {
                showMobileDataDialog((Activity) context, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownloadService(context, downloadUrl);
                    }
                }, exitListener);
            } else {
                startDownloadService(context, downloadUrl);
            }
        }
    };

    /**
     * 查找下载更新包
     *
     * @param checkCode 包含在安装包校验
     * @return
     */
    private String findDownloadedApk(String checkCode) {
        // Searches the public Downloads directory and everything below it.
        File file = Environment.getExternalStoragePublicDirectory("/" + Environment.DIRECTORY_DOWNLOADS);

        List<String> apkFiles = new ArrayList<String>();
        collectFiles(file, apkFiles);
        if (apkFiles.size() > 0) {
            for (int i = 0; i < apkFiles.size(); i++) {
                String path = apkFiles.get(i);
                // Only paths containing the check code are parsed as archives. The first file in
                // listing order that passes both tests wins, so among several copies the choice
                // depends on directory order.
                if (path.contains(checkCode) && isOwnPackageArchive(path)) {
                    return path;
                }
            }
        }
        // null tells checkVersion to offer a fresh download instead of an install.
        return null;
    }

    /**
     * 校验安装包是否为本应用的更新包（签名由系统安装时校验）
     *
     * @param path 安装包路径
     * @return
     */
    private boolean isOwnPackageArchive(String path) {
        // getPackageArchiveInfo returns null for files that are not readable package archives, and
        // those then count as not this app's.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && context.getPackageName().equals(info.packageName);
    }

    /**
     * 显示下载过移动流量提示框
     *
     * @param activity
     * @param okListener
     * @param cancelListener
     */
    private void showMobileDataDialog(Activity activity, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("使用无线网络下载将会消耗你的数据流量");
        builder.setTitle("正在使用数据流量");
        builder.setNegativeButton("取消", cancelListener);
        builder.setPositiveButton("仍然下载", okListener);
        AlertDialog dialog = builder.create();
        // Forced updates turn off dismissal by the back button and by an outside touch, leaving
        // only the two buttons; the install and download dialogs apply the same rule.
        if (forceUpdate) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    /**
     * 显示下载完成提示框
     *
     * @param activity
     * @param title
     * @param message
     * @param okListener
     * @param cancelListener
     */
    private void showInstallDialog(Activity activity, String title, String message,
                                   DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNegativeButton("取消", cancelListener);
        builder.setPositiveButton("立即安装", okListener);
        AlertDialog dialog = builder.create();
        if (forceUpdate) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    /**
     * 获取所有的文件
     *
     * @param directory
     * @param result
     */
    private void collectFiles(File directory, List<String> result) {
        // Recurses depth-first and adds every non-directory path whatever its type; the filtering
        // happens later in findDownloadedApk.
        if (directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            // listFiles returns null when the directory cannot be read, and that branch is skipped
            // rather than failing the whole search.
            if (null != listFiles) {
                for (int i = 0; i < listFiles.length; i++) {
                    collectFiles(listFiles[i], result);
                }
            }
        } else {
            String path = directory.getAbsolutePath();
            result.add(path);
        }
    }

    /**
     * 移动数据网络状态
     *
     * @return 已连接移动网络返回 <code>true</code>, 否则返回 <code>false</code>
     */
    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only TYPE_MOBILE is queried, so true means mobile data is connected; Wi-Fi alone gives
        // false.
        NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return network != null && network.isConnected();
    }

    /**
     * 打开并安装文件
     *
     * @param context context
     * @param fileuri 要安装的文件的uri
     */
    private boolean openApk(Context context, Uri fileuri) {
        boolean flag = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null uri returns false without starting anything.
        if (fileuri != null) {
            intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
            // NEW_TASK is required when startActivity is called from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            flag = true;
        }
        return flag;
    }

    /**
     * 安装更新包
     *
     * @param context   context
     * @param serverUri 更新包的URI
     * @return
     */
    private boolean installApk(Context context, String serverUri) {

        return serverUri == null || serverUri.length() <= 0 ? false : openApk(context, Uri.parse(serverUri));
    }

    /**
     * 提示下载新版本
     *
     * @param activity
     * @param title
     * @param msg
     * @param okListener
     * @param cance
     */
    private void showDownloadDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cance) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setNegativeButton("取消", cance);
        builder.setPositiveButton("立即下载", okListener);
        AlertDialog dialog = builder.create();
        if (forceUpdate) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    /**
     * 下载或更新服务请求
     * @param context
     * @param url
     */
    private void startDownloadService(Context context, String url) {
        // The application context names the component, so the intent does not hold the activity.
        // The URL travels under the "url" extra, so this key has to match what DownloadService
        // reads.
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    /**
     * 版本检查
     * @param context
     * @param response 服务器返回的数据及错误
     * @param isTrial 为true时不提示beta版本
     *
     */
    public void checkVersion(final Context context, CheckAppVersionResponse response, boolean isTrial) {
        // A null response only shows a short toast and leaves the stored update state unchanged.
        if (response == null) {
            Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String versioncode = response.getVersioncode();
        // Stays 0 when versioncode is null or not numeric, so such a response offers an update
        // only if the installed version code is below 0.
        Integer integer = 0;
        try {
            integer = Integer.parseInt(versioncode);
        } catch (NumberFormatException e) {
            //Ignore
        }
        // Example: a server code of 12 against installed 11 continues, while equal or lower codes
        // return without any dialog.
        if (integer > VersionUtil.getVersionCode(context)) {
            // With isTrial, a newer version whose original name contains "beta" is skipped before
            // any state is stored.
            if (isTrial) {
                String originalname = response.getOriginalname();
                if (originalname != null && originalname.contains("beta")) {
                    return;//跳过beta版
                }
            }
            // The three fields are assigned only here, after the version test passes, and stay set
            // for the listeners afterwards.
            checkCode = "(checkcode" + "_" + response.getVersioncode() + "_" + ")";//验证信息存在文件名中
            downloadUrl = response.getResourceurl();
            forceUpdate = response.getNecessary() == 1;//是否需要强制更新

            // final so the install listener can capture it; a non-null result means no download is
            // needed.
            final String apkPath = findDownloadedApk(checkCode);
            if (apkPath != null) {//如果本地存在更新包，则直接提示安装程序
                showInstallDialog((Activity) context,
                        "程序有更新",
                        "更新版本：" + response.getVersionname() + "\n已在不消耗手机流量情况下下载更新包。\n更新内容：" + response.getRemark()
                                + "\n程序大小：" + response.getAppsize() + "\n发布日期：" + response.getCreateDate()
                                + (forceUpdate ? "\n此版本包含关键更新，不可跳过，请更新，带来不便请谅解" : ""),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builds a file URI from the absolute path; the boolean result is
                                // ignored.
                                installApk(context, "file://" + apkPath);
                            }
                        }, exitListener);

            } else {//不存在，则直接更新
                // With no local package, the download dialog uses the shared updateListener and
                // exitListener, which read the downloadUrl and forceUpdate assigned just above.
                showDownloadDialog((Activity) context,
                        "程序有更新",
                        "更新版本：" + response.getVersionname() + "\n更新内容：" + response.getRemark()
                                + "\n程序大小：" + response.getAppsize() + "\n发布日期：" + response.getCreateDate()
                                + (forceUpdate ? "\n此版本包含关键更新，不可跳过，请更新，带来不便请谅解" : ""), updateListener, exitListener);
            }
        }
    }
}
