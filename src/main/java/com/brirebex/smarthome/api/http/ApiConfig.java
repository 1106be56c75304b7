/*
 * Keeps the API endpoints, HTTP timeouts and cache limits, and stores two boolean switches in
 * private SharedPreferences: the test-or-production choice under apiPref and a domain-errors flag
 * under apiPref1. getBaseUrl turns a test flag into an endpoint and records it in sBaseUrl, while
 * isTestApi and setPrefApiUrl read and write the stored choice. showChangeApiDialog lets the user
 * flip that choice, then goes to the home screen and ends the process.
 */
package com.brirebex.smarthome.api.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import rx.functions.Action0;

public class ApiConfig {

    public static final String KEY_API_PREF_FILE_NAME = "apiPref";
    public static final String KEY_API_TEST = "apiTest";
    public static final boolean openTestChange = true;
    public static final String KEY_API_PREF_FILE_NAME_1 = "apiPref1";
    public static final String KEY_API_DOMAIN_ERRORS = "apiDomainErrors";

    public static String BASE_URL = "https://prod.vendor.example:9083";
    public static final String TEST_BASE_URL = "https://test.vendor.example:9083";

    public static String sBaseUrl = BASE_URL;
    public static int DEFAULT_CONN_TIMEOUT = 10;
    public static int DEFAULT_READ_TIMEOUT = 10;

    /**
     * HTTP cache folder name.
     */
    public static final String HTTP_RESPONSE_DISK_CACHE_PATH = "HttpResponseCache";

    /**
     * HTTP cache size.
     */
    public static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;

    /**
     * A JVM system property api.base.url, when set, overrides both endpoints. Otherwise test=true
     * gives TEST_BASE_URL and false gives BASE_URL. The result also overwrites the shared static
     * sBaseUrl.
     */
    public static String getBaseUrl(boolean test) {
        sBaseUrl = System.getProperty("api.base.url", test ? TEST_BASE_URL : BASE_URL);
        return sBaseUrl;
    }

    public static boolean isTestApi(Context context) {
        mContext = context.getApplicationContext();
        // Reads false when nothing has been stored, so a fresh install counts as production, which
        // is index 0 in the dialog.
        return context.getSharedPreferences(KEY_API_PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_API_TEST, false);
    }

    public static boolean getApiDomainErrorsUrl(Context context) {
        return context.getSharedPreferences(KEY_API_PREF_FILE_NAME_1, Context.MODE_PRIVATE).getBoolean(KEY_API_DOMAIN_ERRORS, false);
    }

    public static void setApiDomainErrorsUrl(Context context, boolean test) {
        context.getSharedPreferences(KEY_API_PREF_FILE_NAME_1, Context.MODE_PRIVATE).edit().putBoolean(KEY_API_DOMAIN_ERRORS, test).commit();
    }

    public static void setPrefApiUrl(Context context, boolean test) {
        // commit() writes synchronously, which matters because the dialog ends the process right
        // after calling this.
        context.getSharedPreferences(KEY_API_PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_API_TEST, test).commit();
    }

    private static Context mContext;
    private static QMUIDialog changeApiDialog;
    /**
     * Holds the index picked in the dialog. It is shared by the item and confirm listeners because
     * the lambdas cannot reassign a local variable.
     */
    private static int sCheckedIndex;

    public static void showChangeApiDialog(Activity context, final Action0 action0) {
        // Ignores repeat calls while a dialog is visible. The cancel path and the
        // unchanged-confirm path null the field so that a later call can build a new dialog.
        if (changeApiDialog != null && changeApiDialog.isShowing()) return;

        int currentCheckedIndex = isTestApi(context) ? 1 : 0;
        sCheckedIndex = currentCheckedIndex;

        String[] items = new String[]{"正式环境", "测试环境"};
        changeApiDialog = new QMUIDialog.CheckableDialogBuilder(context)
                .setTitle("切换Api")
                .setCanceledOnTouchOutside(false)
                .setCheckedIndex(currentCheckedIndex)
                .addItems(items, (dialog, which) -> {
                    sCheckedIndex = which;
                })
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                    changeApiDialog = null;
                })
                .addAction("确定", (dialog, index) -> {
                    // Example: the stored choice is test (index 1) and the user picks index 1
                    // again, so nothing is written and only a toast appears.
                    if (currentCheckedIndex == sCheckedIndex) {
                        Toast.makeText(context.getApplicationContext(), "没有切换Api", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        changeApiDialog = null;
                        return;
                    }
                    ApiConfig.setPrefApiUrl(context, sCheckedIndex == 1);
                    if (action0 != null)
                        action0.call();

                    // Go to the home screen and kill the process so the new API takes effect on restart
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    System.exit(0);

                })

                .show();
    }

}
