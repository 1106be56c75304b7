/*
 * Holds the view given at construction and returns that same object from provideView.
 */
package com.brirebex.smarthome.wifiapp.user.register;

public class RegisterModule {

    private final RegisterContract.View2 view;

    public RegisterModule(RegisterContract.View2 view) {
        this.view = view;
    }

    RegisterContract.View2 provideView() {
        return view;
    }

}
