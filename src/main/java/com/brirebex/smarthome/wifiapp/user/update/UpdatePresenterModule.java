/*
 * Holds the View2 given at construction and returns it to ViewFactory; a null view is stored as
 * given and rejected only when provided.
 */
package com.brirebex.smarthome.wifiapp.user.update;

public class UpdatePresenterModule {

    private UpdateContract.View2 view;

    public UpdatePresenterModule(UpdateContract.View2 view) {
        this.view = view;
    }


    UpdateContract.View2 getView() {
        return view;
    }

}
