/*
 * One-method interface taking an NBExpireListActivity whose members an implementation injects.
 */
package cardexpire;

import com.brirebex.smarthome.wifiapp.order.expire.NBExpireListActivity;

public interface NBExpireListActivityInjector {

    void injectMembers(NBExpireListActivity activity);
}
