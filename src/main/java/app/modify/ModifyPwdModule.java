/*
 * Holds the ModifyPwdView given at construction and hands it back through getView.
 */
package app.modify;

public class ModifyPwdModule {

    private final ModifyPwdView view;

    public ModifyPwdModule(ModifyPwdView view) {
        this.view = view;
    }

    ModifyPwdView getView() {
        return view;
    }

}
