/*
 * Projector remote screen built on IrControlBaseFragment, using layout ir_projector: a key panel,
 * two zoom buttons, and a 3-column grid of twelve labelled keys. Every button comes down to a
 * numeric key code: panel views through keyForView, grid items through their IrEntity.irKey. That
 * code is either sent at once, with bytes from ParsePJT.search for the current cmdIndex and
 * remoteId going to sendIrBytes, or in add-scene mode passed to the base class's delay dialog
 * through sendKey. configUi runs in onActivityCreated, after initViews has found the views. It
 * ends by building viewIdToKey, which refreshKeyView uses to map codes back to grid positions or
 * view ids.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltezo.ir.etclass.ParsePJT;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import app.util.DensityUtils;
import app.json.DrawableUtil;

import rsd.ui.base.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/** 投影仪的遥控 */
public class ProjectorDeviceControlFragment extends IrControlBaseFragment {

    private TextView zoomInView;
    private TextView zoomOutView;
    private RecyclerView keyGrid;
    /**
     * Parallel to the grid labels, so index i is the adapter position of code keyCodes[i]. The 0
     * entry is the empty middle cell.
     */
    private int[] keyCodes;
    int[] viewIds;
    /**
     * Maps a key code to a grid position (0–11) or to a panel view resource id.
     */
    ArrayMap<Integer, Integer> viewIdToKey;

    /**
     * A lookup that throws or returns null sends nothing; the exception is only printed.
     */
    void sendLocalKey(int keyCode) {
        byte[] data = null;
        try {
            data = ParsePJT.search(cmdIndex, remoteId, keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null) {
            sendIrBytes(data);
        }
    }

    /**
     * @param keyCode may be -1
     */
    protected void refreshKeyView(int keyCode, int keyIdx, int color) {
        if (keyCode < 0) {
            keyCode = keyMapper.toKeyCode(irType, keyIdx);
        }

        int viewId = getOrDefaultValue(viewIdToKey, keyCode, -1);
        if (viewId >= 0 && viewId < keyCodes.length) {
            adapter.notifyItemChanged(viewId);
        } else if (viewId >= 0) {
            View view = getActivity().findViewById(viewId);
            tipPopup.drawBadgeAt(view, color + "", 0, 0);
        }
    }

    @Override
    public byte[] loadIrBytes(int keyCode, int offSet) {
        byte[] data = null;
        try {
            data = ParsePJT.search(cmdIndex, remoteId, keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Does nothing here. isStudyMode is false in this class, so this is reached only when a
     * subclass overrides both.
     */
    public void onStudyKey(int keyCode) {
    }


    /**
     * Needs zoomInView, zoomOutView and keyGrid from initViews. It also sets the adapter field
     * that refreshKeyView notifies.
     */
    public void configUi() {
        FragmentActivity activity = getActivity();


        {
            TextView iTextView = zoomInView;
            TextView oTextView = zoomOutView;

            int[][] resids = new int[][]{
                    {R.drawable.ir_pjt_zoomin, R.drawable.ir_pjt_zoomin_p},
                    {R.drawable.ir_pjt_zoomout, R.drawable.ir_pjt_zoomout_p}
            };
            TextView[] views = new TextView[]{iTextView, oTextView};
            // setCompoundDrawables draws with the drawable's own bounds, so each icon gets an
            // explicit 45.5dp square.
            int size = DensityUtils.dp2px(activity, 45.5f);
            for (int i = 0; i < 2; i++) {
                int[] res = resids[i];
                Drawable d = DrawableUtil.createSelectorFromContext(activity, res[0], res[1]);
                d.setBounds(0, 0, size, size);

                TextView tv = views[i];
                tv.setCompoundDrawables(null, d, null, null);
                tv.setOnClickListener(clickListener);
                tv.setOnLongClickListener(longClickListener);
            }
        }

        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        keyGrid.setLayoutManager(mgr);
        adapter = createAdapter();
        keyGrid.setAdapter(adapter);
        {
            final float spacing = 12.5f;
            int hor = DensityUtils.dp2px(activity, spacing);
            int ver = DensityUtils.dp2px(activity, spacing);
            // Splits the horizontal gap so all three columns give up the same width. With hor =
            // 30px: column 0 gets left 0 and right 20, column 1 gets 10 and 10, column 2 gets 20
            // and 0. Rows after the first get ver on top.
            RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildLayoutPosition(view);

                    int main = position % 3;
                    //left = i*totalDivideSpace/spanCount   均分父view
                    outRect.left = main * hor / 3;
                    //right = totalDivideSpace - (i+1)*totalDivideSpace/spanCount
                    outRect.right = hor - (main + 1) * hor / 3;

                    if (position >= 3) {
                        outRect.top = ver;
                    }
                }
            };
            keyGrid.addItemDecoration(decor);
        }

        List<IrEntity> datas = new ArrayList();
        String[] names = new String[]{
                "变焦+", "", "变焦-",
                "电脑", "视频", "信号",
                "菜单", "亮度", "静音",
                "自动", "暂停", "退出"
        };

        // A 0 code marks the placeholder cell. The click and long-click handlers ignore it, and
        // its empty label makes bindKeyItem draw it transparent.
        keyCodes = new int[]{
                40971, 0, 40973,
                40965, 40967, 40969,
                40979, 41003, 40997,
                40999, 41001, 40991
        };

        for (int i = 0; i < 12; i++) {
            IrEntity e = new IrEntity();
            e.irKey = keyCodes[i];
            e.keyString = names[i];
            datas.add(e);
        }


        adapter.getItemList().setItems(datas);
        adapter.setOnItemClickListener((parent, itemview, data, type) -> onItemClick(parent, itemview, data, type));
        adapter.setOnItemLongClickListener((parent, itemview, data, type) -> onItemLongClick(parent, itemview, data, type));


        // Must follow the keyCodes assignment above, or only the panel views get mapped.
        buildViewKeyMap();
    }

    @Override
    protected void initViews(View content) {
        // super runs first so the key panel is built with the listeners from initHelpers.
        super.initViews(content);

        zoomInView = ViewUtils.findChildView(content, R.id.zoom_in);
        zoomOutView = ViewUtils.findChildView(content, R.id.zoom_out);
        keyGrid = ViewUtils.findChildView(content, R.id.keyGrid);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String type, String msg) {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configUi();

        // The command is queried for devtype 5 only once a code library index has been set.
        if (cmdIndex != -1) {
            queryIrCommand(cmdIndex, 5);
        }
    }

    public boolean isStudyMode() {
        return false;
    }

    /**
     * The panel view id is turned into a code. In add-scene mode checkKeyAllowed receives the key
     * index, not the code, and a refused key shows a toast instead of opening the delay dialog.
     */
    @Override
    protected void onKeyClick(int id) {
        selectedKey = keyForView(id);

        if (selectedKey != 0) {
            if (!isStudyMode()) {
                if (isAddScene == false) {
                    sendLocalKey(selectedKey);
                } else {
                    int keyIdx = keyMapper.toKeyIndex(irType, selectedKey);

                    if (!checkKeyAllowed(keyIdx)) {
                        showShortToast(R.string.ir_notouchable);
                    } else {
                        sendKey(selectedKey);
                    }
                }
            } else {
                onStudyKey(selectedKey);
            }
        }
    }

    protected boolean onKeyPressed(int keyCode) {

        return false;
    }

    @Override
    protected final boolean onKeyLongClick(View view) {
        int keyCode = keyForView(view.getId());
        return onKeyPressed(keyCode);
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ir_projector;
    }

    /**
     * Panel views are put first, then grid positions, so a code in both would keep the grid
     * position. The two code sets shown do not overlap. The placeholder code 0 maps to position 1.
     */
    void buildViewKeyMap() {
        if (viewIdToKey == null) {
            viewIdToKey = new ArrayMap<Integer, Integer>();
        }
        if (viewIds == null) {
            viewIds = new int[]{
                    R.id.zoom_in, R.id.zoom_out,
                    R.id.power, R.id.menu, R.id.ok,
                    R.id.channel_up, R.id.channel_down,
                    R.id.source_, R.id.mute,
                    R.id.volume_up, R.id.volume_down,
            };
        }

        int i = 0;
        for (int viewId : viewIds) {
            int keyCode = keyForView(viewId);
            viewIdToKey.put(keyCode, viewId);
        }
        if(null != keyCodes) {
            for (i = 0; i < keyCodes.length; i++) {
                viewIdToKey.put(keyCodes[i], i);
            }
        }
    }

    /**
     * Fixed mapping from panel view ids to key codes; any other id gives -1.
     */
    public int keyForView(int id) {
        int result;
        if (id == R.id.zoom_in) {
            result = 40961;
        } else if (id == R.id.zoom_out) {
            result = 40963;
        } else if (id == R.id.power) {
            result = 40993;
        } else if (id == R.id.menu) {
            result = 40995;
        } else if (id == R.id.volume_up) {
            result = 40975;
        } else if (id == R.id.volume_down) {
            result = 40977;
        } else if (id == R.id.channel_up) {
            result = 40983;
        } else if (id == R.id.channel_down) {
            result = 40989;
        } else if (id == R.id.source_) {
            result = 40985;
        } else if (id == R.id.mute) {
            result = 40987;
        } else if (id == R.id.ok) {
            result = 40981;
        } else {
            result = -1;
        }
        return result;
    }

    @Override
    protected TextView findKeyView(View content, int viewId) {
        TextView tv;
        switch (viewId) {
            case 40961:
                tv = (TextView) content.findViewById(R.id.tv_tip_zoom_in); break;
            case 40963:
                tv = (TextView) content.findViewById(R.id.tv_tip_zoom_out); break;
            case 40975:
                tv = (TextView) content.findViewById(R.id.tv_tip_volume_up); break;
            case 40977:
                tv = (TextView) content.findViewById(R.id.tv_tip_volume_down); break;
            case 40981:
                tv = (TextView) content.findViewById(R.id.tv_tip_ok); break;
            case 40983:
                tv = (TextView) content.findViewById(R.id.tv_tip_channel_up); break;
            case 40989:
                tv = (TextView) content.findViewById(R.id.tv_tip_channel_down); break;
            case 40985:
                tv = (TextView) content.findViewById(R.id.tv_tip_source); break;
            case 40987:
                tv = (TextView) content.findViewById(R.id.tv_tip_mute); break;
            case 40993:
                tv = (TextView) content.findViewById(R.id.tv_tip_power); break;
            case 40995:
                tv = (TextView) content.findViewById(R.id.tv_tip_menu); break;
            default:
                tv = null;
        }
        return tv;
    }

    /**
     * Grid items carry their code directly, and the placeholder 0 is ignored. runIfAllowed is
     * called on the listener before dispatch. Unlike onKeyClick, this path has no 100 ms drop and
     * no checkKeyAllowed check in add-scene mode.
     */
    private void onItemClick(ViewGroup parent, View itemview, IrEntity data, Integer type) {

        selectedKey = data.irKey;
        if (selectedKey != 0) {
            if(clickListener != null) {
                clickListener.runIfAllowed();
            }

            if (!isStudyMode()) {
                if (isAddScene == false) {
                    sendLocalKey(selectedKey);
                } else {
                    sendKey(selectedKey);
                }
            } else {
                onStudyKey(selectedKey);
            }
        }
    }

    /**
     * A long press acts only in study mode. The boxed Boolean suits the adapter's callback type.
     */
    private Boolean onItemLongClick(ViewGroup parent, View itemview, IrEntity data, Integer type) {
        selectedKey = data.irKey;
        boolean result = false;
        if (selectedKey != 0 && isStudyMode()) {
            result = onKeyPressed(selectedKey);
        }
        return result;
    }
}
