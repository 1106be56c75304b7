// Stand-in for the XUpdate library's entry point, under the obfuscated name the app imports
// (com.xuexiang.xupdate is not served by a registry). Holds what AppUpdater.initUpdate registers;
// a check asks the URL for the latest version through the registered transport, lets the check's
// parser compare it with the installed one, and offers a newer version for download. Not the
// library's code.
package we;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class i_2 {

    private static final String TAG = "XUpdate";
    private static final i_2 INSTANCE = new i_2();

    private Application application;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get;
    private boolean autoMode;
    private final Map<String, Object> params = new TreeMap<>();
    private xe.c_2 failureListener;
    private af.e_2 httpService;

    public static i_2 b() {
        return INSTANCE;
    }

    /** A version check against url, shown in context. */
    public static Check i(Context context, String url) {
        return new Check(context, url);
    }

    /** Logs the checks. */
    public i_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Checks only on Wi-Fi. */
    public i_2 h(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** Asks with GET (else POST). */
    public i_2 g(boolean get) {
        this.get = get;
        return this;
    }

    /** Downloads a newer version without asking. */
    public i_2 f(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A parameter sent with every check. */
    public i_2 j(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public i_2 l(xe.c_2 failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    /** Silent install needs system rights, which an app does not have: the package is offered to the installer. */
    public i_2 m(boolean silentInstall) {
        // The argument is ignored in this stub and nothing is stored, unlike XUpdate, which keeps
        // the silent-install setting for its later installs.
        return this;
    }

    public i_2 k(af.e_2 httpService) {
        this.httpService = httpService;
        return this;
    }

    public void e(Application application) {
        this.application = application;
    }

    void fail(int code, String message, Throwable cause) {
        UpdateError error = new UpdateError(code, message, cause);
        if (debug) Log.d(TAG, "update failed: " + error);
        if (failureListener != null) failureListener.a(error);
    }

    public static class Check {

        private final Context context;
        private final String url;
        private boolean autoMode = INSTANCE.autoMode;
        private boolean get = INSTANCE.get;
        private int themeColor;
        private int buttonTextColor;
        private int topResId;
        private af.f_2 parser;

        Check(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public Check b(boolean autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        public Check c(boolean get) {
            this.get = get;
            return this;
        }

        public Check d(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Check e(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Check f(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public Check h(af.f_2 parser) {
            this.parser = parser;
            return this;
        }

        /** Starts the check. */
        public void g() {
            if (INSTANCE.wifiOnly && !onWifi()) {
                INSTANCE.fail(UpdateError.CHECK_NO_WIFI, "非WiFi环境", null);
                return;
            }
            if (INSTANCE.debug) Log.d(TAG, "checking " + url);
            af.e_2.a_2 callback = new af.e_2.a_2() {
                @Override
                public void onSuccess(String result) {
                    onAnswer(result);
                }

                @Override
                public void onError(Throwable error) {
                    INSTANCE.fail(UpdateError.CHECK_NET_REQUEST, "检查更新失败", error);
                }
            };
            Map<String, Object> params = new TreeMap<>(INSTANCE.params);
            if (get) {
                INSTANCE.httpService.b(url, params, callback);
            } else {
                INSTANCE.httpService.a(url, params, callback);
            }
        }

        private boolean onWifi() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void onAnswer(String result) {
            if (TextUtils.isEmpty(result)) {
                INSTANCE.fail(UpdateError.CHECK_JSON_EMPTY, "版本信息为空", null);
                return;
            }
            try {
                if (parser.g()) {
                    parser.f(result, this::onParsed);
                } else {
                    onParsed(parser.h(result));
                }
            } catch (Exception e) {
                INSTANCE.fail(UpdateError.CHECK_PARSE, "版本信息解析失败", e);
            }
        }

        private void onParsed(UpdateEntity entity) {
            if (entity == null) {
                INSTANCE.fail(UpdateError.CHECK_PARSE, "版本信息解析失败", null);
            } else if (!entity.isHasUpdate()) {
                INSTANCE.fail(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本", null);
            } else if (autoMode) {
                download(entity);
            } else {
                prompt(entity);
            }
        }

        private void prompt(final UpdateEntity entity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("发现新版本" + entity.getVersionName())
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("升级", (dialog, which) -> download(entity));
            if (topResId != 0) builder.setIcon(topResId);
            if (!entity.isForce()) {
                builder.setNegativeButton(entity.isIgnorable() ? "忽略" : "取消", null);
            }
            AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            if (!entity.isForce()) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttonTextColor);
        }

        private void download(UpdateEntity entity) {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            String name = "update_" + entity.getVersionCode() + ".apk";
            INSTANCE.httpService.c(entity.getDownloadUrl(), new File(dir, "update").getPath(), name, new af.e_2.b_2() {
                @Override
                public void onStart() {
                    if (INSTANCE.debug) Log.d(TAG, "downloading " + entity.getDownloadUrl());
                }

                @Override
                public void a(float progress, long total) {
                    if (INSTANCE.debug) Log.d(TAG, "download " + Math.round(progress * 100) + "% of " + total);
                }

                @Override
                public void b(File file) {
                    install(file);
                }

                @Override
                public void onError(Throwable error) {
                    INSTANCE.fail(UpdateError.DOWNLOAD_FAILED, "下载失败", error);
                }
            });
        }

        private void install(File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                (INSTANCE.application != null ? INSTANCE.application : context).startActivity(intent);
            } catch (RuntimeException e) {
                INSTANCE.fail(UpdateError.INSTALL_FAILED, "安装失败", e);
            }
        }
    }
}
