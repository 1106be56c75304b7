/*
 * Presenter that sends control commands and uploads to-do lists for one device, reporting each
 * outcome to a MusicView. Both network paths end in the same three-way split: a response whose
 * isSuccess is true, a response carrying a failure code and message, or a thrown error. Uploads
 * run on the io scheduler and deliver results on the Android main thread. Commands go through the
 * inherited control method. Listener setup is a separate step after construction.
 */
package app.music;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.ToDoWorkItemEntity;
import com.brirebex.smarthome.base.event.ToDoWorkListResponse;
import com.brirebex.smarthome.base.event.UploadMusicRequest;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.device.DeviceListItem;
import app.di.SessionManager;
import json.JsonUtils;
import app.login.Md5Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VelleDexPresenter extends DevicePresenter {
    public static final String TAG = "s9.m";

    private MusicView view;

    /**
     * Package-private; built through VelleDexPresenterFactory.
     */
    VelleDexPresenter(long feedId, String deviceId, RxFromCachedApiService fromCachedApiService, RxGsonCachedApiService cachedApiService, SessionManager sessionManager, MusicView view) {
        super(feedId, deviceId, fromCachedApiService, cachedApiService, sessionManager, view);

        // Kept under its MusicView type so the result handlers can call the music-specific
        // callbacks.
        this.view = view;
        this.mRxFromCachedApiService = fromCachedApiService;
        this.mRxGsonCachedApiService = cachedApiService;

        Log.e(TAG, "VelleDexPresenter()");
    }

    /**
     * 控制命令回调
     *
     * @param rsp 回复
     */
    private void onControlResponse(DeviceControlResponse rsp) {
        if (rsp.isSuccess()) {
            view.onControlSuccess();
        } else {
            // A failed response passes its server code and msg to the view unchanged.
            view.onControlFailure(rsp.code, rsp.msg);
        }
    }

    private void onUploadResponse(BaseResponse rsp) {
        if (rsp.isSuccess()) {
            view.onUploadSuccess();
        } else {
            view.onUploadFailure(rsp.code, rsp.msg);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void uploadTodoList(String deviceId, List<ToDoWorkItemEntity> data) {
        // The token is read at call time and sent alongside the request, not inside the JSON body.
        String token = mBaseAppUserInterface.getToken();
        List<ToDoWorkItemEntity> todoList = new ArrayList<>();
        // Each entry is copied keeping only its time and detail. Null entries fail the instanceof
        // check and are skipped. An empty list still uploads an empty to-do list.
        for (DeviceListItem item : data) {
            if (item instanceof ToDoWorkItemEntity) {
                ToDoWorkItemEntity org = (ToDoWorkItemEntity) item;
                todoList.add(new ToDoWorkItemEntity(org.getTime(), org.getDetail()));
            }
        }
        ToDoWorkListResponse workListResponse = new ToDoWorkListResponse();
        workListResponse.setTodoList(todoList);

        UploadMusicRequest request = new UploadMusicRequest();
        request.setDeviceid(deviceId);
        // The music field carries the serialized list, and musicmd5 carries the MD5 hex of that
        // serialized text.
        request.setMusicmd5(Md5Util.md5Hex(JsonUtils.toJson2(workListResponse)));
        request.setMusic(JsonUtils.toJson2(workListResponse));

        String json = JsonUtils.toJson2(request);
        // The whole request, with the nested list JSON as a string field, is sent as a UTF-8 JSON
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        mRxFromCachedApiService.uploadMusic(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadResponse, this::onUploadError);
    }

    private void onUploadError(Throwable throwable) {
        view.onUploadError(throwable);
    }

    private static DeviceControlRequest.Command buildCommand(String deviceId, String command) {
        return new DeviceControlRequest.Command(deviceId, command);
    }

    private void onControlError(Throwable error) {
        view.onControlError(error);
    }

    public void sendControl(String DeviceId, String command) {
        // The command is built inside a supplier handed to the inherited control, and its outcome
        // is routed to onControlResponse or onControlError.
        control(() -> buildCommand(DeviceId, command), this::onControlResponse, this::onControlError);
    }
}
