/*
 * Drives a fixed-button remote screen. init sets the layout in the activity and sends each listed
 * button's clicks to onKeyClick, which maps the view id to a numeric key code and passes it to
 * activity.sendKey. showCount works the other way, using findCountView to map a key code back to
 * the badge TextView for that button. Both switches cover the same eleven codes, so every
 * clickable button has a badge that showCount can fill. init must run before any click or
 * showCount call, because it stores the activity that both paths use.
 */
package app.remote;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import java.util.Map;

/**
 * 基础遥控器面板
 *
 */
public class BasicRemotePanel implements RemotePanelView {

    /**
     * Host activity, set only by init. onKeyClick sends codes through it and findCountView looks
     * up badges in it.
     */
    private KKCommonDeviceActivity activity;

    @Override
    public void init(KKCommonDeviceActivity activity, Map<Integer, Integer> countMap) {
        this.activity = activity;
        // The content view must be set before the lookups below. Their results are used without a
        // null check, so every id in idIDs has to exist in kk_remote_basic.
        activity.setContentView(R.layout.kk_remote_basic);

        int[] idIDs = {R.id.kk_key1_050e, R.id.kk_key116_0508, R.id.kk_key9527_070e, R.id.upBtn, R.id.kk_key47_02ed, R.id.kk_key48_053c, R.id.rightBtn,
                R.id.kk_key136_050a, R.id.voice_addBtn, R.id.voice_cutBtn, R.id.kk_key45_050c};

        for (int idID : idIDs) {
            activity.findViewById(idID).setOnClickListener(this::onKeyClick);
        }
    }

    @Override
    public void bindController(RemoteController controller, SparseArray<Key> keyNames) {

    }

    @Override
    public void showCount(int id, int count) {
        TextView textView = findCountView(id);

        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        }
    }

    /**
     * Maps the clicked view id to a key code, and ignores ids the switch does not list. Example: a
     * tap on upBtn sends 46, and a later showCount(46, n) fills upBtn_redTv.
     */
    public void onKeyClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.kk_key1_050e: {
                activity.sendKey(1);
                break;
            }
            case R.id.kk_key116_0508: {
                activity.sendKey(116);
                break;
            }
            case R.id.kk_key136_050a: {
                activity.sendKey(136);
                break;
            }
            case R.id.kk_key45_050c: {
                activity.sendKey(45);
                break;
            }
            case R.id.kk_key9527_070e: {
                activity.sendKey(9527);
                break;
            }
            case R.id.upBtn: {
                activity.sendKey(46);
                break;
            }
            case R.id.kk_key47_02ed: {
                activity.sendKey(47);
                break;
            }
            case R.id.kk_key48_053c: {
                activity.sendKey(48);
                break;
            }
            case R.id.rightBtn: {
                activity.sendKey(49);
                break;
            }
            case R.id.voice_addBtn: {
                activity.sendKey(50);
                break;
            }
            case R.id.voice_cutBtn: {
                activity.sendKey(51);
                break;
            }
        }
    }

    /**
     * 根据按键查找按键组件
     */
    private TextView findCountView(int id) {
        // -1 marks a code that has no badge here. Any code outside the eleven listed falls
        // through, so the method returns null and showCount does nothing.
        int resID = -1;

        switch (id) {
            case 1:
                resID = R.id.kk_count1_050f;
                break;
            case 116:
                resID = R.id.kk_count116_0509;
                break;
            case 136:
                resID = R.id.kk_count136_050b;
                break;
            case 9527:
                resID = R.id.kk_count9527_0710;
                break;
            case 45:
                resID = R.id.kk_count45_050d;
                break;
            case 46:
                resID = R.id.upBtn_redTv;
                break;
            case 47:
                resID = R.id.kk_count47_02ef;
                break;
            case 48:
                resID = R.id.kk_count48_053e;
                break;
            case 49:
                resID = R.id.rightBtn_redTv;
                break;
            case 50:
                resID = R.id.voice_addBtn_redTv;
                break;
            case 51:
                resID = R.id.voice_cutBtn_redTv;
                break;
        }

        if (resID != -1) {
            return activity.findViewById(resID);
        }

        return null;
    }
}
