/*
 * Callbacks for reporting device control and upload outcomes: success, failure with a server code
 * and message, or a thrown error.
 */
package app.music;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface MusicView extends BaseView {
    void onControlSuccess();

    void onUploadError(Throwable e);

    void onUploadFailure(String code, String msg);

    void onUploadSuccess();

    void onControlFailure(String code, String msg);

    void onControlError(Throwable e);
}
