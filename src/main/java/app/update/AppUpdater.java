/*
 * Sets up shared update handling and starts version checks. initUpdate installs an HTTP client
 * with 20-second timeouts, fixed request parameters, UpdateHttpClient in JSON mode and an error
 * listener. checkVersion and checkTestVersion each first write the auto_check_app_version
 * preference, which the error listener and VersionResponseParser read later.
 */
package app.update;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.InitUrlEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.xuexiang.xupdate.entity.UpdateError;

import java.util.concurrent.TimeUnit;

import app.json.PreferenceUtils;

import okhttp3.OkHttpClient;

import rsd.main.lib.R;

import we.i_2;

public class AppUpdater {

    public static void checkVersion(final Context context) {
        // Marks this as an automatic check, so errors are forwarded only for codes 4000 and 4001
        // and the parsed update is ignorable.
        PreferenceUtils.put(context, "auto_check_app_version", true);
        // The address comes from the update.url system property when it is set, and otherwise from
        // the built-in default.
        i_2.i(context, System.getProperty("update.url", "https://update.example:9083/app/version"))
                .c(true)
                .b(false)
                .e(ContextCompat.getColor(context, R.color.rsdThemeColor))
                .d(ContextCompat.getColor(context, R.color.white))
                .f(R.mipmap.icon_ablum_top_bg)
                .h(new VersionResponseParser())
                .g();
    }

    public static void initUpdate(final Application application) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        ef.a_2.g(okHttpClient);
        i_2.b()
                .a(true)
                .h(false)
                .g(true)
                .f(false)
                .j("ostype", "1")
                .j("category", "31")
                .l(new xe.c_2() {
                    @Override
                    public void a(UpdateError e) {
                        e.printStackTrace();
                        // Reads the flag last written by checkVersion or checkTestVersion, or true
                        // if neither has run. After checkVersion, an error with code 4000 reaches
                        // fi.a_2.g but one with 2001 does not, while after checkTestVersion every
                        // error does.
                        if (PreferenceUtils.get(AppApplication.getInstance(), "auto_check_app_version", true)) {
                            //自动检查更新
                            if (e.getCode() == 4000
                                    || e.getCode() == 4001) {
                                fi.a_2.g(application, e.toString());
                            }
                        } else {
                            fi.a_2.g(application, e.toString());
                        }
                        Log.d("xu", "XUpdate.update   " + e.getCode());
                        // Codes 2000 to 2002 flag the API domain as failing and post InitUrlEvent,
                        // and VersionResponseParser clears that flag on the next parsed response.
                        if (e.getCode() == 2000
                                || e.getCode() == 2001
                                || e.getCode() == 2002) {
                            ApiConfig.setApiDomainErrorsUrl(application, true);
                            RxBusUtils.post2(new InitUrlEvent());
                        }
                    }

                })
                .m(false)
                .k(new UpdateHttpClient(true))
                .e(application);
    }

    public static void checkTestVersion(final Context context) {
        PreferenceUtils.put(context, "auto_check_app_version", false);
        // Targets the version path under the base URL that ApiConfig returns for its isTestApi
        // setting.
        i_2.i(context, ApiConfig.getBaseUrl(ApiConfig.isTestApi(context)) + "/app/version")
                .c(false)
                .b(false)
                .e(ContextCompat.getColor(context, R.color.rsdThemeColor))
                .d(ContextCompat.getColor(context, R.color.white))
                .f(R.mipmap.icon_ablum_top_bg)
                .h(new VersionResponseParser())
                .g();
    }

}
