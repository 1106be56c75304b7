/*
 * Defines both sides of the name-sync screen: the view callbacks that the presenter reports to and
 * the requests that the presenter offers. Each request has one success callback and two error
 * overloads, one for a Throwable and one for a server code and message.
 */
package rsd.main.lib.gateway.sync;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.SubNamesResponse;
import com.brirebex.smarthome.base.entity.http.SyncDeviceNameSelectRequest;

import java.util.List;

import app.json.LifecycleView;
import com.trello.rxlifecycle.LifecycleTransformer;

public class SyncNameContract {

    /**
     * bindUntilDestoryEvent supplies the transformer that the presenter composes onto every
     * request, tying the request to the view's lifecycle.
     */
    public interface View extends LifecycleView {

        @Override
        @CheckResult
        @NonNull
        <T> LifecycleTransformer<T> bindUntilDestoryEvent();

        void showLoading();

        void dismissLoading();

        void getUpNamesSuccess(String[] data);

        void getUpNamesError(Throwable t);

        void getUpNamesError(String errorcode, String message);

        void onSubNamesListSuccess(List<SubNamesResponse.Result> resultlist);

        void onSubNamesListError(Throwable t);

        void onSubNamesListError(String errorcode, String message);

        void updateKeyAliasSuccess();

        void updateKeyAliasError(Throwable t);

        void updateKeyAliasError(String errorcode, String message);

        /**
         * Receives the number of selected rows each time the selection changes.
         */
        void updateSelectSize(int size);

    }

    public interface Presenter {

        void getOfflineAlias(long id);

        void subNamesList(String offlineId, long id);

        void updateKeyAlias(SyncDeviceNameSelectRequest list);

        void getSelectSize(int size);

    }
}
