package lyjcontract;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The clothes-airer screen; it reads the presenter's replies through the control callbacks.
 */
public interface LyjView extends BaseView {
}
