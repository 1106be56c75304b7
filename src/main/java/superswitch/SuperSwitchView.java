package superswitch;

import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The control center's switch screen as SuperSwitchPresenter sees it: the to-do list it loaded,
 * or why loading it failed.
 */
public interface SuperSwitchView extends BaseView {

    void showTodoList(DownloadMusicResponse musicResponse);

    void onQueryFailed(String code, String msg);

    void onQueryError(Throwable t);
}
