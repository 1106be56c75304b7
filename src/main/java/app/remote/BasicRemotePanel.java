package app.remote;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import java.util.Map;

/**
 * 基础遥控器面板
 *
 */
public class BasicRemotePanel implements RemotePanelView {

    private KKCommonDeviceActivity activity;

    @Override
    public void init(KKCommonDeviceActivity activity, Map<Integer, Integer> countMap) {
        this.activity = activity;
        // The layout must be set before the lookups below. An id missing from it makes
        // findViewById return null, and the listener call then throws.
        activity.setContentView(2131558813);

        int[] idIDs = {2131363086, 2131363080, 2131363598, 2131364719, 2131362541, 2131363132, 2131363935,
                2131363082, 2131364830, 2131364836, 2131363084};

        for (int idID : idIDs) {
            activity.findViewById(idID).setOnClickListener(this::onKeyClick);
        }
    }

    /**
     * Left empty: this panel shows only its fixed buttons, so the controller's key list is never
     * displayed.
     */
    @Override
    public void bindController(RemoteController controller, SparseArray<Key> keyNames) {

    }

    /**
     * The badge is made visible and its text overwritten; nothing here hides it again.
     */
    @Override
    public void showCount(int id, int count) {
        TextView textView = findCountView(id);

        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        }
    }

    public void onKeyClick(View view) {
        int id = view.getId();

        // Each id in idIDs needs a case here, and each code sent here needs a case in
        // findCountView, or the click or its badge does nothing.
        switch (id) {
            case 2131363086: {
                activity.sendKey(1);
                break;
            }
            case 2131363080: {
                activity.sendKey(116);
                break;
            }
            case 2131363082: {
                activity.sendKey(136);
                break;
            }
            case 2131363084: {
                activity.sendKey(45);
                break;
            }
            case 2131363598: {
                activity.sendKey(9527);
                break;
            }
            case 2131364719: {
                activity.sendKey(46);
                break;
            }
            case 2131362541: {
                activity.sendKey(47);
                break;
            }
            case 2131363132: {
                activity.sendKey(48);
                break;
            }
            case 2131363935: {
                activity.sendKey(49);
                break;
            }
            case 2131364830: {
                activity.sendKey(50);
                break;
            }
            case 2131364836: {
                activity.sendKey(51);
                break;
            }
        }
    }

    /**
     * 根据按键查找按键组件
     */
    private TextView findCountView(int id) {
        int resID = -1;

        // Count views have their own ids, separate from the button ids used in onKeyClick.
        switch (id) {
            case 1:
                resID = 2131363087;
                break;
            case 116:
                resID = 2131363081;
                break;
            case 136:
                resID = 2131363083;
                break;
            case 9527:
                resID = 2131363600;
                break;
            case 45:
                resID = 2131363085;
                break;
            case 46:
                resID = 2131364721;
                break;
            case 47:
                resID = 2131362543;
                break;
            case 48:
                resID = 2131363134;
                break;
            case 49:
                resID = 2131363937;
                break;
            case 50:
                resID = 2131364832;
                break;
            case 51:
                resID = 2131364838;
                break;
        }

        // -1 marks a code with no badge, so showCount does nothing for it.
        if (resID != -1) {
            return activity.findViewById(resID);
        }

        return null;
    }
}
