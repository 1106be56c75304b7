/*
 * Presenter for device-group screens: each public method sends one request with the application's
 * current token, runs it on the IO scheduler and observes on the Android main thread. Results go
 * to matching GroupView callbacks, so a successful response, a response whose isSuccess is false
 * (passed on with its code and msg) and an emitted error each reach a different view method. The
 * view given to the constructor is also passed on to the DevicePresenter constructor.
 */
package app.group;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.CreateGroupRequest;
import com.brirebex.smarthome.base.entity.http.DeviceGroupSupportResponse;
import com.brirebex.smarthome.base.entity.http.GroupDeviceListRequest;
import com.brirebex.smarthome.base.entity.http.GroupDeviceListResponse;
import com.brirebex.smarthome.base.entity.http.GroupOperateRequest;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupPresenter extends DevicePresenter {

    /**
     * Held as GroupView so the group-specific callbacks can be reached; the same object also goes
     * to super.
     */
    private GroupView view;

    private AppApplication application;

    GroupPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
                   SessionManager sessionManager, GroupView groupView) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, groupView);
        this.view = groupView;
        // The application singleton is read once here, but getToken is still called per request,
        // so later calls use whatever token is current then.
        application = AppApplication.getInstance();
        this.mRxFromCachedApiService = rxFromCachedApiService;
        this.mRxGsonCachedApiService = rxGsonCachedApiService;
        // Looked up once, by uuid as an address. Later device changes are not seen here.
        deviceInfo = AppDevicesPresenter.getInstance().getDeviceByAddress(uuid);

    }

    private DeviceUUIDInfo deviceInfo;

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    /**
     * Every handle*Response method makes the same split: isSuccess true calls the on* method,
     * otherwise the matching show*Error gets the server's code and msg.
     */
    private void handleSupportResponse(DeviceGroupSupportResponse response) {
        if (response.isSuccess()) {
            view.onSupportLoaded(response);
        } else {
            view.showSupportError(response.code, response.msg);
        }
    }

    private void handleCreateResponse(BaseResponse response) {
        if (response.isSuccess()) {
            view.onCreateSuccess();
        } else {
            view.showCreateError(response.code, response.msg);
        }
    }

    private void handleListResponse(GroupDeviceListResponse response) {
        if (response.isSuccess()) {
            view.onDeviceListLoaded(response);
        } else {
            view.showListError(response.code, response.msg);
        }
    }

    /**
     * The operate endpoint is read as a GroupDeviceListResponse, but only its status is used; no
     * list reaches the view.
     */
    private void handleOperateResponse(GroupDeviceListResponse response) {
        if (response.isSuccess()) {
            view.onOperateSuccess();
        } else {
            view.showOperateError(response.code, response.msg);
        }
    }

    /**
     * The Throwable handlers receive errors emitted by the observable, where no response object
     * exists, and pass them to the show*Failure methods.
     */
    private void handleSupportError(Throwable t) {
        view.showSupportFailure(t);
    }

    private void handleCreateError(Throwable t) {
        view.showCreateFailure(t);
    }

    private void handleListError(Throwable t) {
        view.showListFailure(t);
    }

    private void handleOperateError(Throwable t) {
        view.showOperateFailure(t);
    }


    /**
     * The request object is sent as the caller built it; no fields are checked here.
     */
    public void createGroup(CreateGroupRequest request) {
        mRxGsonCachedApiService.createGroup(application.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCreateResponse, this::handleCreateError);
    }

    /**
     * Only the group code is needed; it is wrapped in a GroupDeviceListRequest before sending.
     */
    public void loadDeviceList(String groupCode) {
        GroupDeviceListRequest request = new GroupDeviceListRequest(groupCode);
        mRxGsonCachedApiService.groupDeviceList(application.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleListResponse, this::handleListError);
    }

    public void operateDevices(GroupOperateRequest request) {
        mRxGsonCachedApiService.groupDeviceOperate(application.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleOperateResponse, this::handleOperateError);
    }

    /**
     * Unlike loadDeviceList, the group code goes to the service as a plain string rather than
     * inside a request object.
     */
    public void loadSupport(String groupCode) {
        mRxGsonCachedApiService.groupSupport(application.getToken(), groupCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSupportResponse, this::handleSupportError);
    }
}
