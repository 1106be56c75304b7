/*
 * SwitchPresenterImpl shows loading here, then dismisses it and reports one outcome.
 */
package devicecontrol3;

public interface SwitchView {

    void showSuccess();

    void dismissLoading();

    void showError(Throwable e);

    void showLoading();

    void showFailure(String code, String msg);

}
