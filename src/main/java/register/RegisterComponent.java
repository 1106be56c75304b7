package register;

import com.brirebex.smarthome.wifiapp.user.register.RegisterActivity;

public interface RegisterComponent {

    /**
     * Injects a presenter into the specified Activity.
     *
     * @param registerActivity The activity to which a presenter will be injected.
     */
    void injectActivity(RegisterActivity registerActivity);

}
