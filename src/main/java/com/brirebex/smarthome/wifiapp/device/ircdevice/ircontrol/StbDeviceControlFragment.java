/*
 * Drives a set-top box remote screen. It has two icon buttons and a three-column grid of twelve
 * keys: digits 1 to 9, a labelled key, 0 and back. initViews must run first, so that initControls,
 * called from onActivityCreated, can decorate the buttons, fill the grid and then build
 * keyIndexMap from the grid items. A press resolves to a key code stored in the inherited
 * selectedKey. In scene-adding mode the code goes to sendKey; otherwise sendKey3 looks up IR bytes
 * with ParseSTB for cmdIndex and remoteId and sends them.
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

import com.brirebex.smarthome.wifiapp.R;
import com.eltezo.ir.etclass.ParseSTB;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import app.json.DrawableUtil;
import app.util.DensityUtils;
import rsd.ui.base.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StbDeviceControlFragment extends IrControlBaseFragment {

    private RecyclerView recyclerView;
    private TextView firstButton;
    private TextView secondButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ir_stb_control;
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        recyclerView = ViewUtils.findChildView(rootView, R.id.recyclerView);
        firstButton = ViewUtils.findChildView(rootView, R.id.switch_text);
        secondButton = ViewUtils.findChildView(rootView, R.id.ir_key402d_05e3);
    }

    int[] buttonIds;

    ArrayMap<Integer, Integer> keyIndexMap;


    /**
     * keyIndexMap takes each fixed button's key code to its view id and each grid key's code to
     * its grid position. The two code sets here don't overlap, so no entry replaces another. This
     * must run after the adapter has its items.
     */
    void buildKeyIndex() {
        if (keyIndexMap == null) {
            keyIndexMap = new ArrayMap<>();
        }
        if (buttonIds == null) {
            buttonIds = new int[]{R.id.switch_text, R.id.ir_key402d_05e3, R.id.volume_add, R.id.ir_key401b_0475, R.id.ir_key4029_0181, R.id.ir_key401d_0470, R.id.ir_key401f_046b,
                    R.id.ir_key4021_0472, R.id.volume_minus, R.id.ir_key4023_0469, R.id.ir_key402b_018b};
        }
        // mapButtonToKey also writes selectedKey, so after this loop selectedKey holds 0x402B, the
        // last button's code.
        for (int id : buttonIds) {
            int key = mapButtonToKey(id);
            keyIndexMap.put(key, id);
        }
        int index = 0;
        /*
        遥控器按钮
         */
        for (IrEntity irController : adapter.getItems()) {
            keyIndexMap.put(irController.irKey, index);
            index++;
        }
    }

    /**
     * 显示指令区域
     */
    private void initControls() {
        FragmentActivity context = getActivity();

        // Each row pairs the pressed and normal images of a selector, in the same order as views,
        // so row i decorates views[i].
        int[][] icons = new int[][]{
                new int[]{R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                new int[]{R.drawable.ir_remote_menu_press, R.drawable.ir_remote_menu},
        };

        TextView[] views = new TextView[]{
                firstButton,
                secondButton,
        };

        // setCompoundDrawables draws with the bounds already on each drawable, so they are set to
        // size by size first.
        final int size = DensityUtils.dp2px(context, 45.5f);

        for (int i = 0, k = 0; i < icons.length; i++, k++) {

            int[] ids = icons[i];

            Drawable topDrawable = DrawableUtil.createSelectorFromContext(context, ids[0], ids[1]);

            topDrawable.setBounds(0, 0, size, size);

            TextView button = views[k];
            button.setCompoundDrawables(null, topDrawable, null, null);

            button.setOnClickListener(clickListener);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);


        final int spacing = DensityUtils.dp2px(context, 12.5f);
        final int spacingVertical = DensityUtils.dp2px(context, 12.5f);
        // Splits the horizontal spacing so all three columns keep an equal width. With spacing 30,
        // columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and 20/0, leaving a gap of 30
        // between neighbours. Every row after the first gets spacingVertical on top.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);

                int column = position % 3;
                outRect.left = column * spacing / 3;
                outRect.right = spacing - (column + 1) * spacing / 3;
                if (position >= 3) {
                    outRect.top = spacingVertical;
                }
            }
        });

        List<IrEntity> infoBeanList = new ArrayList<>();

        // Digits 1 to 9 take codes from 0x4003 upward in steps of two, so i = 4 gets 0x4003 + 6 =
        // 0x4009.
        for (int i = 1; i <= 9; i++) {
            IrEntity irInfoBean = new IrEntity();
            int offset = (i - 1) * 2;
            irInfoBean.irKey = 0x4003 + offset;
            irInfoBean.keyString = "" + i;
            infoBeanList.add(irInfoBean);
        }
        infoBeanList.add(new IrEntity("导视", 0x4015));
        infoBeanList.add(new IrEntity("0", 0x4017));
        infoBeanList.add(new IrEntity("back", 0x4019));

        adapter.getDataHolder().setItems(infoBeanList);
        adapter.notifyDataSetChanged();


        adapter.setOnItemClickListener((group, view, infoBean, position) -> {
            onKeyClick(group, view, infoBean, position);
        });

        // Built last because it reads the adapter items set just above.
        buildKeyIndex();
    }

    /**
     * A code of 0 is ignored. Otherwise clickListener.runIfAllowed runs before the key is sent, to
     * sendKey in scene-adding mode or to sendKey3 otherwise.
     */
    private void onKeyClick(ViewGroup group, View view, IrEntity irController, Integer position) {
        if (null != irController) {
            int key = selectedKey = irController.irKey;
            if (key == 0) {
                return;
            }
            if (null != clickListener) {
                clickListener.runIfAllowed();
            }

            if (isAddScene) {
                sendKey(key);
            } else {
                sendKey3(key);
            }

        }
    }

    // 按钮资源 id -> 键码
    private int mapButtonToKey(int id) {
        if (id == R.id.switch_text) {
            selectedKey = 0x4001;
        } else if (id == R.id.ir_key402d_05e3) {
            selectedKey = 0x402D;
        } else if (id == R.id.volume_add) {
            selectedKey = 0x4025;
        } else if (id == R.id.volume_minus) {
            selectedKey = 0x4027;
        } else if (id == R.id.ir_key4029_0181) {
            selectedKey = 0x4029;
        } else if (id == R.id.ir_key402b_018b) {
            selectedKey = 0x402B;
        } else if (id == R.id.ir_key401b_0475) {
            selectedKey = 0x401B;
        } else if (id == R.id.ir_key4023_0469) {
            selectedKey = 0x4023;
        } else if (id == R.id.ir_key401d_0470) {
            selectedKey = 0x401D;
        } else if (id == R.id.ir_key4021_0472) {
            selectedKey = 0x4021;
        } else if (id == R.id.ir_key401f_046b) {
            selectedKey = 0x401F;
        }
        return selectedKey;
    }

    // 键码 -> 按键文字控件
    @Override
    protected TextView findKeyView(View parent, final int keyCode) {
        TextView view = null;
        int id = -1;
        switch (keyCode) {
            case 0x4001:
                id = R.id.switch_text_redTv;
                break;
            case 0x401B:
                id = R.id.ir_label401b_0476;
                break;
            case 0x401D:
                id = R.id.ir_label401d_0471;
                break;
            case 0x401F:
                id = R.id.ir_label401f_046c;
                break;
            case 0x4021:
                id = R.id.ir_label4021_0473;
                break;
            case 0x4023:
                id = R.id.ir_label4023_046a;
                break;
            case 0x4025:
                id = R.id.volume_add_redTv;
                break;
            case 0x4027:
                id = R.id.volume_minus_redTv;
                break;
            case 0x4029:
                id = R.id.ir_label4029_0185;
                break;
            case 0x402B:
                id = R.id.ir_label402b_018c;
                break;
            case 0x402D:
                id = R.id.ir_label402d_05e4;
                break;
        }
        if (id != -1) {
            view = parent.findViewById(id);
        }
        return view;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControls();
    }

    @Override
    public byte[] loadIrBytes(int sendValue, int deviceCommand) {
        byte[] bytes = null;
        try {
            bytes = ParseSTB.search(deviceCommand, remoteId, sendValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Uses the cmdIndex field. When the lookup returns null or throws, nothing is sent.
     */
    void sendKey3(int value) {
        try {
            final byte[] data = ParseSTB.search(cmdIndex, remoteId, value);
            if (data != null) {
                sendIrBytes(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onKeyClick(int id) {
        int keyValue = mapButtonToKey(id);
        if (keyValue == 0) {
            return;
        }
        if (isAddScene) {
            int index = keyMapper.toKeyIndex(irType, selectedKey);
            if (!checkKeyAllowed(index)) {
                showShortToast(R.string.ir_scene_key_once);
                return;
            }
            sendKey(selectedKey);
        } else {
            sendKey3(selectedKey);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String methodName, String s) {

    }
}
