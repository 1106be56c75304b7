/*
 * Holds the RegisterView given at construction so RegisterModuleProvideViewFactory can supply it.
 */
package register;

    public class RegisterModule {

        private final RegisterView view;

        public RegisterModule(RegisterView view) {
            this.view = view;
        }

        RegisterView getView() {
            return view;
        }

    }
