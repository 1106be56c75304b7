/*
 * One-method contract through which a GroupActivity instance is handed over for injection.
 */
package app.group;

import com.brirebex.smarthome.wifiapp.device.group.GroupActivity;

public interface GroupActivityInjector {
    void inject(GroupActivity activity);
}
