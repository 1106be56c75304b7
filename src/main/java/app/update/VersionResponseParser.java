/*
 * Turns the server's version JSON into an UpdateEntity through parseUpdate, which serves both f,
 * the callback form, and h, the direct form. Parsing also clears the API domain error flag that
 * AppUpdater's error listener sets, and it posts InitUrlEvent.
 */
package app.update;

import af.f_2;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.event.InitUrlEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.xuexiang.xupdate.entity.UpdateEntity;

import app.json.AppVersionHelper;
import app.json.JsonUtil;
import app.json.PreferenceUtils;

public class VersionResponseParser implements f_2 {

    private UpdateEntity parseUpdate(String response) {
        AppApplication application = AppApplication.getInstance();
        // Runs before the JSON is read, so the flag is cleared and the event posted even when
        // parsing then fails or yields null.
        ApiConfig.setApiDomainErrorsUrl(application, false);
        RxBusUtils.post2(new InitUrlEvent());

        CheckAppVersionResponse checkAppVersionResponse = JsonUtil.getGson().fromJson(response, CheckAppVersionResponse.class);
        // Gson returns null for empty input, and in that case null is returned instead of an
        // entity.
        if (checkAppVersionResponse != null) {
            //自动检查更新
            boolean autoCheck = PreferenceUtils.get(AppApplication.getInstance(), "auto_check_app_version", true);
            // Example: an installed version code of 41 with versioncode "42" gives hasUpdate true,
            // and appsize "15360KB" becomes 15360. A value that is not an integer makes
            // Integer.valueOf throw NumberFormatException, which leaves f and h through their
            // throws clause.
            int versionCode = Integer.valueOf(checkAppVersionResponse.getVersioncode());
            boolean hasUpdate = (AppVersionHelper.getVersionCode(AppApplication.getInstance()) < versionCode);
            boolean isForce = checkAppVersionResponse.getNecessary() == 1;
            // With auto check on, the name gets a leading space and the update is ignorable, and
            // the content always starts with a newline.
            String versionName= (autoCheck ? " " : "") + checkAppVersionResponse.getVersionname();
            int filesize = Integer.valueOf(checkAppVersionResponse.getAppsize().replace("KB", ""));
            return new UpdateEntity().setHasUpdate(hasUpdate)
                    .setForce(isForce)
                    .setIsIgnorable(autoCheck)
                    .setVersionCode(versionCode)
                    .setVersionName(versionName)
                    .setUpdateContent("\n" + checkAppVersionResponse.getRemark())
                    .setDownloadUrl(checkAppVersionResponse.getResourceurl())
                    .setSize(filesize)
                    .setMd5(checkAppVersionResponse.md5str);
        }
        return null;
    }

    @Override
    public void f(String response, @NonNull xe.a_2 callback) throws Exception {
        callback.a(parseUpdate(response));
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public UpdateEntity h(String response) throws Exception {
        return parseUpdate(response);
    }

}
