/*
 * Success callbacks VelleDexPresenter calls after play or timed-play replies.
 */
package app.velledex;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface VelleDexView extends BaseView {

    void onPlaySuccess();

    void onPlayTimeSuccess();
}
