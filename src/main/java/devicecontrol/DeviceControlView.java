/*
 * Receives a control command's outcome: the success value, a failure code and message, or an
 * error.
 */
package devicecontrol;

public interface DeviceControlView {

    void onSuccess(String optValue);

    void onFailure(String code, String msg);

    void onError(Throwable err);
}
