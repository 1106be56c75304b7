/*
 * View contract that DevicePowerPresenter reports to: loading toggles, per-channel on/off results,
 * speech-key alias and save results, and a lifecycle transformer that ends requests on destroy.
 */
package device.control;

import androidx.annotation.NonNull;

public interface PowerControlView {
    /**
     * Error methods receive transport throwables, while Failure methods receive the server's code
     * and msg for a response that arrived but was not successful.
     */
    void showPower1OnError(Throwable throwable);

    void showPower1OffFailure(String errorCode, String errorMsg);

    void showPower1OnFailure(String errorCode, String errorMsg);

    void showPower1KeyAlias(String alias);

    void showPower3OffError(Throwable throwable);

    void showPower3OffFailure(String errorCode, String errorMsg);

    void onPower3Off();

    void showPower3OnFailure(String errorCode, String errorMsg);

    void showPower3KeyAlias(String alias);

    void onPower3On();

    void showPower3OnError(Throwable throwable);

    void onSpeechKeySaved();

    void showSpeechKeyFailure(String errorCode, String errorMsg);

    @NonNull
    <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent();

    void showSpeechKeyError(Throwable throwable);

    /**
     * DevicePowerPresenter calls this first in every power-command handler, before the result
     * callback.
     */
    void dismissLoading();

    void showPower1OffError(Throwable throwable);

    void onPower1On();

    void showPower2OnFailure(String errorCode, String errorMsg);

    void showPower2KeyAlias(String alias);

    void showLoading();

    void onPower2On();

    void onPower1Off();

    void onPower2Off();

    void showPower2OnError(Throwable throwable);

    void showPower2OffError(Throwable throwable);

    void showPower2OffFailure(String errorCode, String errorMsg);
}
