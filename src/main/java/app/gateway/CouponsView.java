/*
 * A coupons screen implements this to supply a lifecycle transformer that binds streams until
 * destroy, and to show coupons, errors or an alert.
 */
package app.gateway;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.GetCouponsResponse;

import java.util.List;

/**
 * View
 */
public interface CouponsView {

    @NonNull
    <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent();

    void showError(Throwable e);

    void showCoupons(List<GetCouponsResponse.Result> results);

    void showAlert(String title, String message);
}
