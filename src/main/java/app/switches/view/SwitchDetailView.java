/*
 * Declares the callbacks a switch detail screen offers on top of BaseView: outcome displays that
 * take a title and message, plain message notices, and handlers for Throwables from load, save,
 * delete, sync, update and remove steps. It also declares signals for reset, save, clear, refresh,
 * success and dismissal. The code that drives the view decides which of these fire and in what
 * order, since the interface itself sets no sequence.
 */
package app.switches.view;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * 开关详情视图接口
 */
public interface SwitchDetailView extends BaseView {

    void reportDetailException(Throwable error);

    void showDetailSuccess(String title, String message);

    void showDetailFailure(String title, String message);

    void showDetailNotice(String message);

    void showDetailError(Throwable error);

    void showDetailInfo(String title, String message);

    void clearDetail();

    void showDetailWarning(String title, String message);

    void showDetailToast(String message);

    /** 详情已重置 */
    void onDetailReset();

    void showDetailLoadError(Throwable error);

    void onDetailSaved();

    void showDetailErrorMessage(String title, String message);

    void showDetailAlert(String title, String message);

    void showDetailException(Throwable error);

    void showDetailSaveError(Throwable error);

    void hideDetail();

    void showDetailHint(String title, String message);

    void onDetailCleared();

    void showDetailMessage(String message);

    void showDetailNotice2(String title, String message);

    void showDetailResult(String title, String message);

    /** 操作执行成功 */
    void onDetailSuccess();

    /** 通知页面刷新详情数据 */
    void onDetailRefresh();

    void showDetailTitle(String title);

    void refreshDetail();

    void showDetailDeleteError(Throwable error);

    void showDetailSyncError(Throwable error);

    void showDetailUpdateError(Throwable error);

    void showDetailRemoveError(Throwable error);

    void onDetailDismissed();
}
