/*
 * View contract that adds close and showMessage to BaseView.
 */
package app.meldador.view;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface IrStudyView extends BaseView {

    void close();

    void showMessage(String m);

}
