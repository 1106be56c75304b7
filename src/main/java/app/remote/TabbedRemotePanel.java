/*
 * Drives a three-page remote screen in kk_remote_tabbed plus a two-column grid of further keys.
 * init sets the layout, shows page one, wires every fixed button and page-switch button to
 * onKeyClick, and builds the grid adapter over keyData. bindController fills the grid with the
 * controller's keys minus those isHiddenKey rejects, which are exactly the 25 codes the fixed
 * buttons send, including 43, 44, 106 and 2267. Fixed buttons and grid items both send codes
 * through activity.sendKey. Fixed-button counts are updated by showCount through findCountView,
 * while grid counts come from the countMap given to init each time an item is bound.
 */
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
import com.brirebex.smarthome.wifiapp.R;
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
     * Backing list for the grid. It is created in init and replaced as a whole by bindController,
     * so init must run first.
     */
    protected ItemList<RemoteController.Key> keyData;
    protected MvpRecyclerAdapter<RemoteController.Key> keyAdapter;
    /**
     * Display names keyed by key code, set by bindController. When it is null, every grid item
     * falls back to its numeric code.
     */
    SparseArray<Key> keyNames;
    private KKCommonDeviceActivity activity;
    /**
     * Only one of these three page containers is shown at a time. init starts on page one, and
     * onKeyClick switches between them.
     */
    private RelativeLayout pageOne;
    private RelativeLayout pageTwo;
    private RelativeLayout pageThree;
    private RecyclerView keyList;

    /**
     * Fills one grid cell with a label and an optional count badge. The label comes from keyNames
     * and the count from the map captured in init.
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

        // Falls back to the numeric code when there is no name entry or its display_name is null
        // or empty. Example: a key with id 300 and no entry shows "300".
        h.setText(R.id.nameTv, TextUtils.isEmpty(name) ? String.valueOf(data.id) : name);
        TextView tvCount = h.getView(R.id.kk_key_count_06a8);

        // The badge is hidden explicitly on every early return. RecyclerView reuses item views, so
        // a count bound for one key would otherwise show on another.
        if(countMap == null || countMap.isEmpty()) {
            tvCount.setVisibility(View.GONE);
            return;
        }

        if(!countMap.containsKey(data.id)) {
            tvCount.setVisibility(View.GONE);
            return;
        }

        // Reached only when the map holds this id, so the badge shows that entry's value as
        // decimal text.
        Integer count = (Integer) countMap.get(data.id);

        tvCount.setVisibility(View.VISIBLE);
        tvCount.setText(String.valueOf(count));
    }

    /**
     * Handles both page switching and fixed key buttons. Ids without a case do nothing.
     */
    private void onKeyClick(View view) {
        int id = view.getId();

        switch (id) {
            // 翻页
            case R.id.kk_page_three_0657:
            // Two ids lead to each page. Each branch sets all three visibilities, so exactly one
            // page is shown whatever was visible before.
            case R.id.kk_page_three_06f8: {
                pageOne.setVisibility(View.GONE);
                pageTwo.setVisibility(View.GONE);
                pageThree.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.kk_page_one_065b:
            case R.id.kk_page_one_06f9: {
                pageOne.setVisibility(View.VISIBLE);
                pageTwo.setVisibility(View.GONE);
                pageThree.setVisibility(View.GONE);
                break;
            }
            case R.id.kk_page_two_065a:
            case R.id.kk_page_two_06fb: {
                pageOne.setVisibility(View.GONE);
                pageTwo.setVisibility(View.VISIBLE);
                pageThree.setVisibility(View.GONE);
                break;
            }

            // The key cases send one fixed code per button. Together they cover the same 25 codes
            // as isHiddenKey and findCountView.
            case R.id.kk_key1_051a: {
                activity.sendKey(1);
                break;
            }
            case R.id.kk_key2267_051c: {
                activity.sendKey(2267);
                break;
            }
            case R.id.kk_key116_0516: {
                activity.sendKey(116);
                break;
            }
            case R.id.kk_key45_0518: {
                activity.sendKey(45);
                break;
            }
            case R.id.kk_key43_0182: {
                activity.sendKey(43);
                break;
            }
            case R.id.kk_key44_0186: {
                activity.sendKey(44);
                break;
            }
            // Example: upBtn sends 46, and a later showCount(46, n) fills upBtn_redTv.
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
            case R.id.kk_key9527_070e: {
                activity.sendKey(9527);
                break;
            }
            case R.id.kk_key56_06d3: {
                activity.sendKey(56);
                break;
            }
            case R.id.kk_key61_06d9: {
                activity.sendKey(61);
                break;
            }
            case R.id.kk_key66_06dd: {
                activity.sendKey(66);
                break;
            }
            case R.id.kk_key71_06e1: {
                activity.sendKey(71);
                break;
            }
            case R.id.kk_key76_06e4: {
                activity.sendKey(76);
                break;
            }
            case R.id.kk_key81_06e7: {
                activity.sendKey(81);
                break;
            }
            case R.id.kk_key86_06eb: {
                activity.sendKey(86);
                break;
            }
            case R.id.kk_key91_06ee: {
                activity.sendKey(91);
                break;
            }
            case R.id.kk_key96_06f1: {
                activity.sendKey(96);
                break;
            }
            case R.id.kk_key101_06f5: {
                activity.sendKey(101);
                break;
            }
            case R.id.kk_key10195_017b: {
                activity.sendKey(10195);
                break;
            }
            // The 106 button is wired in init like the others, and its badge is kk_count106_0692.
            case R.id.kk_key106_0691: {
                activity.sendKey(106);
                break;
            }
        }
    }

    @Override
    public void init(KKCommonDeviceActivity activity, Map<Integer, Integer> countMap) {
        this.activity = activity;
        // The page fields and the recyclerView are looked up right after this call and used
        // without null checks, so kk_remote_tabbed must contain all of them.
        activity.setContentView(R.layout.kk_remote_tabbed);

        pageOne = activity.findViewById(R.id.kk_page_one_view_05a4);
        pageTwo = activity.findViewById(R.id.kk_page_two_view_06f7);
        pageThree = activity.findViewById(R.id.kk_page_three_view_0659);
        keyList = activity.findViewById(R.id.recyclerView);

        pageOne.setVisibility(View.VISIBLE);
        pageTwo.setVisibility(View.GONE);
        pageThree.setVisibility(View.GONE);

        // Key buttons and the six page-switch buttons (two per target page) share onKeyClick. Each
        // id is dereferenced directly, so all of them must exist in the layout.
        int[] idIDs = {R.id.kk_key1_051a, R.id.kk_key45_0518, R.id.kk_key2267_051c, R.id.kk_key9527_070e, R.id.upBtn, R.id.kk_key47_02ed, R.id.kk_key48_053c,
                R.id.rightBtn, R.id.kk_key106_0691, R.id.kk_key116_0516, R.id.kk_page_three_0657, R.id.kk_page_two_06fb, R.id.voice_addBtn, R.id.voice_cutBtn, R.id.kk_key43_0182,
                R.id.kk_key44_0186, R.id.kk_key61_06d9, R.id.kk_key66_06dd, R.id.kk_key71_06e1, R.id.kk_key76_06e4, R.id.kk_key81_06e7, R.id.kk_key86_06eb, R.id.kk_key91_06ee,
                R.id.kk_key96_06f1, R.id.kk_key101_06f5, R.id.kk_key10195_017b, R.id.kk_key56_06d3, R.id.kk_page_three_06f8, R.id.kk_page_one_06f9, R.id.kk_page_two_065a, R.id.kk_page_one_065b};

        for (int idID : idIDs) {
            activity.findViewById(idID).setOnClickListener(this::onKeyClick);
        }

        // The grid starts empty until bindController fills keyData. The lambda keeps the countMap
        // passed here, so every later bind reads that same map.
        keyData = new ItemList<>();
        keyAdapter = new MvpRecyclerAdapter.Builder<RemoteController.Key>()
                .layout(R.layout.kk_remote_key_item).data(keyData)
                .build((h, data) -> {
                    bindKeyItem(countMap, h, data);
                });
        keyList.setAdapter(keyAdapter);
        // Two columns, filled top to bottom, not reversed.
        keyList.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        // Grid taps go to onItemClick, which sends the tapped key's own id.
        keyAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Stores the names for bindKeyItem and rebuilds the grid from the controller's key list.
     */
    @Override
    public void bindController(RemoteController controller, SparseArray<Key> keyNames) {
        this.keyNames = keyNames;

        // A null controller, a null key list or an empty one clears the grid.
        if (controller == null || controller.keys == null || controller.keys.isEmpty()) {
            keyData.setItems(null);
        } else {
            List<RemoteController.Key> datas = new ArrayList<>();
            for (RemoteController.Key key : controller.keys) {
                // Drops codes that already have a fixed button. Example: keys 43, 300 and 2267
                // leave only 300 in the grid.
                if (isHiddenKey(key.id)) {
                    continue;
                }
                datas.add(key);
            }
            keyData.setItems(datas);
        }
    }

    /**
     * Only fixed-button badges are reachable here. A grid-only code has no case in findCountView,
     * so it is ignored, and its count is shown only when the item is bound from countMap.
     */
    @Override
    public void showCount(int id, int count) {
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
        // -1 marks a code with no fixed badge. Any code outside the 25 listed returns null, so
        // showCount leaves the screen unchanged.
        int resID = -1;

        switch (id) {
            case 1:
                resID = R.id.kk_count1_051b;
                break;
            case 56:
                resID = R.id.kk_count56_06d4;
                break;
            case 61:
                resID = R.id.kk_count61_06db;
                break;
            case 66:
                resID = R.id.kk_count66_06df;
                break;
            case 71:
                resID = R.id.kk_count71_06e3;
                break;
            case 76:
                resID = R.id.kk_count76_06e6;
                break;
            case 81:
                resID = R.id.kk_count81_06e9;
                break;
            case 86:
                resID = R.id.kk_count86_06ed;
                break;
            case 91:
                resID = R.id.kk_count91_06f0;
                break;
            case 96:
                resID = R.id.kk_count96_06f3;
                break;
            case 101:
                resID = R.id.kk_count101_06f6;
                break;
            case 106:
                resID = R.id.kk_count106_0692;
                break;
            case 116:
                resID = R.id.kk_count116_0517;
                break;
            case 2267:
                resID = R.id.kk_count2267_051d;
                break;
            case 9527:
                resID = R.id.kk_count9527_0710;
                break;
            case 10195:
                resID = R.id.kk_count10195_017c;
                break;
            case 43:
                resID = R.id.kk_count43_0184;
                break;
            case 44:
                resID = R.id.kk_count44_0188;
                break;
            case 45:
                resID = R.id.kk_count45_0519;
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

    /**
     * Sends the tapped item's own id, so any controller key left in the grid can be sent without a
     * fixed button.
     */
    private void onItemClick(ViewGroup parent, View view, RemoteController.Key key, Integer type) {
        activity.sendKey(key.id);
    }

    /**
     * 屏蔽掉以下按键按键
     */
    public boolean isHiddenKey(int key) {
        // Returns true for exactly the 25 codes onKeyClick sends, which keeps them out of the
        // grid. Any other code returns false and is listed.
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
