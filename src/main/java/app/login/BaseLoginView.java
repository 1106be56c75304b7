/*
 * Login view base whose loading show and dismiss calls do nothing.
 */
package app.login;

public abstract class BaseLoginView implements LoginView {
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
