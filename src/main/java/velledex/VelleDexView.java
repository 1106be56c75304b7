package velledex;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * Callbacks from VelleDexPresenter: the lookup result, the downloaded URL and MD5, and
 * confirmations of play and seek.
 */
public interface VelleDexView extends BaseView {
    void setMusicUrl(String musicUrl);

    void setMusicMd5(String musicmd5);

    void showMusicExists(String musicmd5);

    void showMusicNotExist();

    void onPlayTimeSet();

    void onPlaySuccess();
}
