package mvp.status;

import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

/**
 * The view of the six-channel switch: what Switches6Presenter shows of a channel's power,
 * action label (renames) and control results. Channels are numbered 1 to 6.
 */
public interface StatusView extends StreamsLogView {

    void showLoading2();

    void showResult(String code, String msg);

    void showError(Throwable e);

    void showCode(int point, String codeStr);

    void showCodeError(int point, Throwable e);

    void showToggle(int point, boolean isOn);

    void showStatus(int point, String status);
}
