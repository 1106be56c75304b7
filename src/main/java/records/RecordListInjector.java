/*
 * One-method contract through which an NBRecordListActivity is handed over for injection.
 */
package records;

import com.brirebex.smarthome.wifiapp.order.record.NBRecordListActivity;

public interface RecordListInjector {

    void inject(NBRecordListActivity recordListActivity);

}
