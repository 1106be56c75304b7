/*
 * Drives the settings/about screen. start shows the installed version name and code. checkVersion
 * sends a version request on the io scheduler and handles the result on the Android main thread. A
 * successful response opens the update dialog; an unsuccessful response or any error shows the
 * no-update view.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.util.VersionUtil;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置 关于
 */
public class SettingPresenter {

    private SceneService apiService;
    private SettingContract.View2 view;

    public SettingPresenter(SceneService apiService, SettingContract.View2 view) {
        this.apiService = apiService;
        this.view = view;
    }

    public void start() {
        view.showVersion(VersionUtil.getVersionName(AppApplication.getInstance()), VersionUtil.getVersionCode(AppApplication.getInstance()));
    }


    //检查软件版本
    void onVersionResponse(CheckAppVersionResponse responseInfo) {
        // An unsuccessful response falls through to showNoUpdate, so it looks the same as having
        // no update.
        if(responseInfo.isSuccess()){
            view.showUpdateDialog(responseInfo);
        }else{
            view.showNoUpdate();
        }
    }

    /**
     * The throwable is not examined; every error ends in the no-update view.
     */
    void onVersionError(Throwable throwable) {
        view.showNoUpdate();
    }

    public void checkVersion() {
        // The request uses fixed arguments, and its third argument is null.
        CheckAppVersionRequest checkAppVersionRequest = new CheckAppVersionRequest("1", "31", null);
        apiService.checkAppVersion(checkAppVersionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckVersionSuccessAction.create(this), CheckVersionErrorAction.create(this));
    }
}
