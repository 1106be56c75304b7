/*
 * View callbacks for the four group requests in GroupPresenter; support, list, create and operate
 * each get a success, a server-error and a Throwable method.
 */
package app.group;

import com.brirebex.smarthome.base.entity.http.DeviceGroupSupportResponse;
import com.brirebex.smarthome.base.entity.http.GroupDeviceListResponse;
import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface GroupView extends BaseView {
    void onSupportLoaded(DeviceGroupSupportResponse response);
    void showSupportError(String code, String message);
    void showSupportFailure(Throwable t);

    void onDeviceListLoaded(GroupDeviceListResponse response);
    void showListError(String code, String message);
    void showListFailure(Throwable t);

    /**
     * Create and operate successes carry no data; the presenter drops their response body.
     */
    void onCreateSuccess();
    void showCreateError(String code, String message);

    void showCreateFailure(Throwable t);
    void onOperateSuccess();

    void showOperateError(String code, String message);

    void showOperateFailure(Throwable t);
}
