package contract;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The sliding window screen as its presenter sees it: the outcome of each open, close and pause
 * command (server refusal with its code and message, or a failed request).
 */
public interface SlidingWindowView extends BaseView {

    void onOpenSuccess();

    void onOpenError(String code, String msg);

    void onOpenFailure(Throwable tr);

    void onCloseSuccess();

    void onCloseError(String code, String msg);

    void onCloseFailure(Throwable tr);

    void onPauseSuccess();

    void onPauseError(String code, String msg);

    void onPauseFailure(Throwable tr);
}
