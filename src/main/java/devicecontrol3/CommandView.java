/*
 * Callbacks CommandPresenterImpl invokes around a send: loading on, off, and one outcome.
 */
package devicecontrol3;

public interface CommandView {

    void showError(Throwable e);

    void dismissLoading();

    void showSuccess();

    void showFailure(String code, String msg);

    void showLoading();
}
