/*
 * Contract for remote panels: init builds the screen in the activity, bindController supplies the
 * controller's keys and names, and showCount updates one key's count badge.
 */
package app.remote;

import android.util.SparseArray;

import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import java.util.Map;

/**
 * 遥控器面板
 *
 */
public interface RemotePanelView {

    void init(KKCommonDeviceActivity activity, Map<Integer, Integer> countMap);

    void bindController(RemoteController controller, SparseArray<Key> keyNames);

    void showCount(int id, int count);
}
