/*
 * Runs the name-sync network calls for the view and reports each outcome through the view's
 * callbacks. Each call takes the token from AppApplication, runs on the io scheduler, shows
 * loading on subscribe, dismisses it on either outcome and is bound to the view's lifecycle
 * through bindUntilDestoryEvent. subNamesList chains into getOfflineAlias on success, so the view
 * receives the sub names before the offline names. getSelectSize only forwards the adapter's count
 * to the view.
 */
package rsd.main.lib.gateway.sync;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.OfflineNamesResponse;
import com.brirebex.smarthome.base.entity.http.SubNamesResponse;
import com.brirebex.smarthome.base.entity.http.SyncDeviceNameSelectRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyncNamePresenter implements SyncNameContract.Presenter {
    public static final String TAG = "rsd.main.lib.gateway.sync.SyncNamePresenter";
    private RxGsonCachedApiService mRxCachedApiService;
    private SyncNameContract.View mSyncNameView;
    /**
     * Used only by getJson, to open raw resources.
     */
    private AppApplication mApp;

    public SyncNamePresenter(RxGsonCachedApiService rxCachedApiService, @NonNull SyncNameContract.View syncNameView, AppApplication app) {
        mRxCachedApiService = rxCachedApiService;
        mSyncNameView = syncNameView;
        mApp = app;
    }

    /**
     * Reads a raw resource, given by its id, as UTF-8 text and appends a newline after each line.
     * On a read error it returns whatever was read before the error, and the finally block closes
     * the reader.
     */
    public String getJson(int fileName)
    {
        InputStreamReader isr = null;
        try {
            InputStream is = mApp.getResources().openRawResource(fileName);
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer stringBuffer = new StringBuffer("");
        try {
            while((line = br.readLine()) != null)
            {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void getOfflineAlias(long id) {
        // Results are delivered on the main thread, so the view callbacks can update the UI
        // directly.
        mRxCachedApiService.getOfflineAlias(AppApplication.getInstance().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mSyncNameView.showLoading())
                .compose(mSyncNameView.bindUntilDestoryEvent())
                .subscribe((OfflineNamesResponse baseResponse) -> {
                    // Loading is dismissed before the branch, so it ends on both success and
                    // server-reported failure.
                    mSyncNameView.dismissLoading();
                    // A response can arrive without error yet report failure; its code and message
                    // go to the string overload of the error callback.
                    if (baseResponse.isSuccess()) {
                        mSyncNameView.getUpNamesSuccess(baseResponse.resultlist);
                    } else {
                        mSyncNameView.getUpNamesError(baseResponse.code, baseResponse.msg);
                    }
                }, throwable -> {
                    mSyncNameView.dismissLoading();
                    // Transport or parsing failures arrive here as a Throwable instead.
                    mSyncNameView.getUpNamesError(throwable);
                });
    }

    @Override
    public void subNamesList(String offlineId, long id) {
        // The id parameter is not sent with this request; it is kept for the follow-up
        // getOfflineAlias call.
        mRxCachedApiService.subNamesList(AppApplication.getInstance().getToken(), offlineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mSyncNameView.showLoading())
                .compose(mSyncNameView.bindUntilDestoryEvent())
                .subscribe((SubNamesResponse baseResponse) -> {
                    mSyncNameView.dismissLoading();
                    if (baseResponse.isSuccess()) {
                        mSyncNameView.onSubNamesListSuccess(baseResponse.resultlist);
                        // The second request starts only after the sub names succeed. A failure at
                        // this stage ends the chain, so the offline names are never fetched.
                        getOfflineAlias(id);
                    } else {
                        mSyncNameView.onSubNamesListError(baseResponse.code, baseResponse.msg);
                    }
                }, throwable -> {
                    mSyncNameView.dismissLoading();
                    mSyncNameView.onSubNamesListError(throwable);
                });

    }

    @Override
    public void updateKeyAlias(SyncDeviceNameSelectRequest list) {
        // Sends the selection request as the caller built it. Success carries no data back, only
        // the updateKeyAliasSuccess callback.
        mRxCachedApiService.updateKeyAlias(AppApplication.getInstance().getToken(), list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mSyncNameView.showLoading())
                .compose(mSyncNameView.bindUntilDestoryEvent())
                .subscribe((BaseResponse baseResponse) -> {
                    mSyncNameView.dismissLoading();
                    if (baseResponse.isSuccess()) {
                        mSyncNameView.updateKeyAliasSuccess();
                    } else {
                        mSyncNameView.updateKeyAliasError(baseResponse.code, baseResponse.msg);
                    }
                }, throwable -> {
                    mSyncNameView.dismissLoading();
                    mSyncNameView.updateKeyAliasError(throwable);
                });

    }

    @Override
    public void getSelectSize(int size) {
        // Forwards the adapter's count to the view unchanged.
        mSyncNameView.updateSelectSize(size);
    }
}
