/*
 * Pairs an API service with a ModifyPwdView, both set once by the constructor and kept for the
 * presenter's lifetime.
 */
package app.modify;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;

public class ModifyPwdPresenter {

    private RxFromCachedApiService apiService;

    private ModifyPwdView view;

    public ModifyPwdPresenter(RxFromCachedApiService apiService, ModifyPwdView view) {
        this.apiService = apiService;
        this.view = view;
    }

}
