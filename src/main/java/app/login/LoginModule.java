/*
 * Holds the login view given at construction, for the provider factory to return.
 */
package app.login;

public class LoginModule {

    private final LoginView view;

    public LoginModule(LoginView view) {
        this.view = view;
    }

    LoginView getView() {
        return view;
    }
}
