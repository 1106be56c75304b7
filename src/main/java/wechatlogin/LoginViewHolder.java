/*
 * Carries one fixed LoginView so that a factory can provide it.
 */
package wechatlogin;

public class LoginViewHolder {

    private final LoginView view;

    public LoginViewHolder(LoginView view) {
        this.view = view;
    }

    LoginView getView() {
        return view;
    }
}
