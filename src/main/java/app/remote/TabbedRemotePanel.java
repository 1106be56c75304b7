package app.remote;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 页式遥控器面板
 *
 */
public class TabbedRemotePanel implements RemotePanelView {
    /**
     * Holds only the controller keys without a fixed button; created in init.
     */
    protected ItemList<RemoteController.Key> keyData;
    protected MvpRecyclerAdapter<RemoteController.Key> keyAdapter;
    /**
     * Names by key code, replaced on each bindController. When null, labels show numeric codes.
     */
    SparseArray<Key> keyNames;
    private KKCommonDeviceActivity activity;
    private RelativeLayout pageOne;
    private RelativeLayout pageTwo;
    private RelativeLayout pageThree;
    private RecyclerView keyList;

    /**
     * The label falls back to the numeric code when the name is missing or empty. For example, key
     * 300 with no entry shows "300".
     */
    private void bindKeyItem(Map countMap, BaseViewHolder h, RemoteController.Key data) {
        Key key = null;
        if (keyNames != null) {
            key = keyNames.get(data.id);
        }
        String name = null;
        if (key != null) {
            name = key.display_name;
        }

        h.setText(2131363494, TextUtils.isEmpty(name) ? String.valueOf(data.id) : name);
        TextView tvCount = h.getView(2131363496);

        // The badge is hidden explicitly because recycled rows would otherwise keep the count of
        // the key they last showed.
        if(countMap == null || countMap.isEmpty()) {
            tvCount.setVisibility(View.GONE);
            return;
        }

        if(!countMap.containsKey(data.id)) {
            tvCount.setVisibility(View.GONE);
            return;
        }

        Integer count = (Integer) countMap.get(data.id);

        tvCount.setVisibility(View.VISIBLE);
        tvCount.setText(String.valueOf(count));
    }

    /**
     * Either flips pages or sends the button's fixed code. Ids without a case do nothing, so any
     * id added to idIDs needs a case here.
     */
    private void onKeyClick(View view) {
        int id = view.getId();

        // Each target page has two ids, and either one leads to it.
        switch (id) {
            // 翻页
            case 2131363415:
            case 2131363576: {
                pageOne.setVisibility(View.GONE);
                pageTwo.setVisibility(View.GONE);
                pageThree.setVisibility(View.VISIBLE);
                break;
            }
            case 2131363419:
            case 2131363577: {
                pageOne.setVisibility(View.VISIBLE);
                pageTwo.setVisibility(View.GONE);
                pageThree.setVisibility(View.GONE);
                break;
            }
            case 2131363418:
            case 2131363579: {
                pageOne.setVisibility(View.GONE);
                pageTwo.setVisibility(View.VISIBLE);
                pageThree.setVisibility(View.GONE);
                break;
            }

            case 2131363098: {
                activity.sendKey(1);
                break;
            }
            case 2131363100: {
                activity.sendKey(2267);
                break;
            }
            case 2131363094: {
                activity.sendKey(116);
                break;
            }
            case 2131363096: {
                activity.sendKey(45);
                break;
            }
            case 2131362178: {
                activity.sendKey(43);
                break;
            }
            case 2131362182: {
                activity.sendKey(44);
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
            case 2131363598: {
                activity.sendKey(9527);
                break;
            }
            case 2131363539: {
                activity.sendKey(56);
                break;
            }
            case 2131363545: {
                activity.sendKey(61);
                break;
            }
            case 2131363549: {
                activity.sendKey(66);
                break;
            }
            case 2131363553: {
                activity.sendKey(71);
                break;
            }
            case 2131363556: {
                activity.sendKey(76);
                break;
            }
            case 2131363559: {
                activity.sendKey(81);
                break;
            }
            case 2131363563: {
                activity.sendKey(86);
                break;
            }
            case 2131363566: {
                activity.sendKey(91);
                break;
            }
            case 2131363569: {
                activity.sendKey(96);
                break;
            }
            case 2131363573: {
                activity.sendKey(101);
                break;
            }
            case 2131362171: {
                activity.sendKey(10195);
                break;
            }
            case 2131363473: {
                activity.sendKey(106);
                break;
            }
        }
    }

    @Override
    public void init(KKCommonDeviceActivity activity, Map<Integer, Integer> countMap) {
        this.activity = activity;
        // Page and list ids are the same as in PagedRemotePanel. The fixed buttons differ, adding
        // codes 43, 44, 106 and 2267.
        activity.setContentView(2131558815);

        pageOne = activity.findViewById(2131363236);
        pageTwo = activity.findViewById(2131363575);
        pageThree = activity.findViewById(2131363417);
        keyList = activity.findViewById(2131363884);

        // Page one starts visible. Each page switch sets all three pages, keeping exactly one
        // visible.
        pageOne.setVisibility(View.VISIBLE);
        pageTwo.setVisibility(View.GONE);
        pageThree.setVisibility(View.GONE);

        // Every id must exist in this layout, otherwise findViewById returns null and the listener
        // call throws.
        int[] idIDs = {2131363098, 2131363096, 2131363100, 2131363598, 2131364719, 2131362541, 2131363132,
                2131363935, 2131363473, 2131363094, 2131363415, 2131363579, 2131364830, 2131364836, 2131362178,
                2131362182, 2131363545, 2131363549, 2131363553, 2131363556, 2131363559, 2131363563, 2131363566,
                2131363569, 2131363573, 2131362171, 2131363539, 2131363576, 2131363577, 2131363418, 2131363419};

        for (int idID : idIDs) {
            activity.findViewById(idID).setOnClickListener(this::onKeyClick);
        }

        // keyData starts empty until bindController fills it.
        keyData = new ItemList<>();
        keyAdapter = new MvpRecyclerAdapter.Builder<RemoteController.Key>()
                .layout(2131558812).data(keyData)
                .build((h, data) -> {
                    // The lambda holds the countMap reference given to init, so later changes to
                    // that map appear whenever rows are rebound.
                    bindKeyItem(countMap, h, data);
                });
        keyList.setAdapter(keyAdapter);
        // Keys are shown two per row, scrolling vertically.
        keyList.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        keyAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void bindController(RemoteController controller, SparseArray<Key> keyNames) {
        this.keyNames = keyNames;

        // A null controller, a null key list or an empty key list clears the grid. keyData comes
        // from init, so init must run first.
        if (controller == null || controller.keys == null || controller.keys.isEmpty()) {
            keyData.setItems(null);
        } else {
            List<RemoteController.Key> datas = new ArrayList<>();
            for (RemoteController.Key key : controller.keys) {
                // Codes sent by fixed buttons are kept out of the grid to avoid duplicates. The 25
                // codes here must match those in onKeyClick and findCountView, or a key is lost or
                // shown twice.
                if (isHiddenKey(key.id)) {
                    continue;
                }
                datas.add(key);
            }
            keyData.setItems(datas);
        }
    }

    @Override
    public void showCount(int id, int count) {
        // Only fixed-button codes have a badge here. Grid keys get their count from countMap when
        // bound, so showCount does nothing for them.
        TextView textView = findCountView(id);

        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        }
    }

    /**
     * 根据按键查找按键组件
     */
    private TextView findCountView(int id) {
        // -1 marks a code with no badge; showCount then changes nothing.
        int resID = -1;

        // Badge ids are separate from the button ids in onKeyClick, one per fixed code.
        switch (id) {
            case 1:
                resID = 2131363099;
                break;
            case 56:
                resID = 2131363540;
                break;
            case 61:
                resID = 2131363547;
                break;
            case 66:
                resID = 2131363551;
                break;
            case 71:
                resID = 2131363555;
                break;
            case 76:
                resID = 2131363558;
                break;
            case 81:
                resID = 2131363561;
                break;
            case 86:
                resID = 2131363565;
                break;
            case 91:
                resID = 2131363568;
                break;
            case 96:
                resID = 2131363571;
                break;
            case 101:
                resID = 2131363574;
                break;
            case 106:
                resID = 2131363474;
                break;
            case 116:
                resID = 2131363095;
                break;
            case 2267:
                resID = 2131363101;
                break;
            case 9527:
                resID = 2131363600;
                break;
            case 10195:
                resID = 2131362172;
                break;
            case 43:
                resID = 2131362180;
                break;
            case 44:
                resID = 2131362184;
                break;
            case 45:
                resID = 2131363097;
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

        if (resID != -1) {
            return activity.findViewById(resID);
        }

        return null;
    }

    /**
     * A grid key sends its own code unchanged; parent, view and type are ignored.
     */
    private void onItemClick(ViewGroup parent, View view, RemoteController.Key key, Integer type) {
        activity.sendKey(key.id);
    }

    /**
     * 屏蔽掉以下按键按键
     */
    public boolean isHiddenKey(int key) {
        switch (key) {
            case 1:
            case 56:
            case 61:
            case 66:
            case 71:
            case 76:
            case 81:
            case 86:
            case 91:
            case 96:
            case 101:
            case 106:
            case 116:
            case 2267:
            case 9527:
            case 10195:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
                return true;
            default:
                return false;
        }
    }
}
