/*
 * Declares the callbacks a switch linkage screen offers on top of BaseView: title-and-message
 * dialogs and prompts, plain notices and toasts, and Throwable handlers for load, save and delete
 * failures. It also declares signals that links were saved, run, cleared or need refreshing, with
 * callers deciding which fire and when.
 */
package app.switches.view;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * 开关联动视图接口
 */
public interface SwitchLinkView extends BaseView {

    void reportException(Throwable error);

    /** 展示成功对话框 */
    void showSuccessDialog(String title, String message);

    /** 展示失败对话框 */
    void showFailureDialog(String title, String message);

    void showNotice(String message);

    /** 联动保存成功 */
    void onLinkSaved();

    void showErrorMessage(String title, String message);

    void showLinkException(Throwable error);

    /** 展示加载失败提示 */
    void showLoadError(Throwable error);

    void clearLinks();

    void showWarning(String title, String message);

    void showToast(String message);

    void showInfo(String title, String message);

    /** 联动执行成功 */
    void onLinkSuccess();

    /** 联动清除成功 */
    void onLinkCleared();

    /** 刷新联动列表 */
    void refreshLinks();

    /** 展示保存失败提示 */
    void showSaveError(Throwable error);

    /** 展示删除失败提示 */
    void showDeleteError(Throwable error);
}
