/*
 * View contract for the record list: a loading indicator shown and dismissed, the records
 * themselves, and separate reports for business and system failures.
 */
package records;

import com.brirebex.smarthome.base.entity.http.RecordListResponse;

import java.util.List;

import app.json.LifecycleView;

public interface RecordListView extends LifecycleView {

    void showLoading();

    void dismissLoading();

    void showRecords(List<RecordListResponse.Record> items);

    /**
     * 业务失败
     * @param errcode
     * @param errmsg
     */
    void showRecordMessage(String errcode, String errmsg);

    /**
     * 系统失败
     * @param throwable
     */
    void showError(Throwable throwable);

}
