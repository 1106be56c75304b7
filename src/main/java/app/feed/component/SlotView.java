/*
 * Callbacks for a join-network command: success, a server error with code and message, or a thrown
 * exception.
 */
package app.feed.component;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface SlotView extends BaseView {

    void onSendCommandJoinNetworkSuccess();

    void onSendCommandJoinNetworkError(String code, String msg);

    void onSendCommandJoinNetworkError(Throwable e);
}
