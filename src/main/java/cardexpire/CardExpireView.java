/*
 * Callbacks for fetching card expiry entries: loading on and off, the entry list, a coded failure,
 * or a thrown error.
 */
package cardexpire;

import com.brirebex.smarthome.base.entity.http.CardExpireResponse;

import java.util.List;

import app.json.LifecycleView;

/**
 * 获取卡表过期列表请求返回接口
 */

public interface CardExpireView extends LifecycleView {

    void showError(Throwable e);

    void showFailure(String code, String msg);

    void dismissLoading();

    void showExpireList(List<CardExpireResponse.Expire> result);

    void showLoading();
}
