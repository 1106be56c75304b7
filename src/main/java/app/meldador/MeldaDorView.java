package app.meldador;

import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.BaseTemplateFragment;

/**
 * View bound to an MeldaDorPresenter; showProgress takes true to show progress, false to hide it.
 */
public interface MeldaDorView {

    void bindPresenter(MeldaDorPresenter presenter);
    void showProgress(boolean isProgress);

    BaseTemplateFragment getTemplateFragment();
}
