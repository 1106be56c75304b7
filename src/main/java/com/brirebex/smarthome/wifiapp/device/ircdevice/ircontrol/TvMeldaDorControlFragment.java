/*
 * Drives a TV remote screen laid out like the set-top box one, but with four icon buttons that
 * take both click and long-click listeners, and with codes resolved through ParseTV.
 * onActivityCreated calls initControls after initViews has found the views. Because isRemoteMode
 * returns false here, the twelve-key grid is built and keyIndexMap filled. A press sets the
 * inherited selectedKey and goes to onRemoteKey in remote mode, to sendKeyToDevice in scene-adding
 * mode, or to sendKey4 otherwise. isRemoteMode, handleKeyCommand, onRemoteKey and sendKeyToDevice
 * are overridable hooks with default bodies here.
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
import com.eltezo.ir.etclass.ParseTV;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import app.json.DrawableUtil;
import app.util.DensityUtils;
import rsd.ui.base.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TvMeldaDorControlFragment extends IrControlBaseFragment {

    private RecyclerView recyclerView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private TextView fourthButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ir_tv_control;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        recyclerView = ViewUtils.findChildView(rootView, R.id.recyclerView);
        firstButton = ViewUtils.findChildView(rootView, R.id.ir_key200b_04b4);
        secondButton = ViewUtils.findChildView(rootView, R.id.ir_key2025_04ba);
        thirdButton = ViewUtils.findChildView(rootView, R.id.ir_key2005_04b0);
        fourthButton = ViewUtils.findChildView(rootView, R.id.ir_key200d_04b2);
    }

    int[] buttonIds;

    ArrayMap<Integer, Integer> keyIndexMap;


    /**
     * Maps each fixed button's key code to its view id and each grid key's code to its grid
     * position; these TV code sets don't overlap either. It is called only from the non-remote
     * branch of initControls, after the adapter is filled.
     */
    void buildKeyIndex() {
        if (keyIndexMap == null) {
            keyIndexMap = new ArrayMap<>();
        }
        if (buttonIds == null) {
            buttonIds = new int[]{R.id.ir_key200b_04b4, R.id.ir_key2025_04ba, R.id.ir_key2005_04b0, R.id.ir_key200d_04b2, R.id.volume_add, R.id.volume_minus, R.id.ir_key401f_046b,
                    R.id.ir_key401b_0475, R.id.ir_key4023_0469, R.id.ir_key401d_0470, R.id.ir_key4021_0472, R.id.ir_key4029_0181, R.id.ir_key402b_018b};
        }
        // mapButtonToKey also writes selectedKey, so after this loop selectedKey holds 0x2007, the
        // code of the last id.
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

    public void initControls() {
        FragmentActivity context = getActivity();

        // Each row pairs the pressed and normal images of a selector, matching the order of views.
        int[][] ACACIcons = new int[][]{
                new int[]{R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                new int[]{R.drawable.ir_remote_tv_press, R.drawable.ir_remote_tv},
                new int[]{R.drawable.ir_remote_menu_press, R.drawable.ir_remote_menu},
                new int[]{R.drawable.ir_remote_slient_press, R.drawable.ir_remote_slient},
        };

        TextView[] views = new TextView[]{
                firstButton,
                secondButton,
                thirdButton,
                fourthButton,
        };

        final int size = DensityUtils.dp2px(context, 45.5f);

        for (int i = 0, k = 0; i < ACACIcons.length; i++, k++) {
            int[] ids = ACACIcons[i];

            Drawable topDrawable = DrawableUtil.createSelectorFromContext(context, ids[0], ids[1]);
            topDrawable.setBounds(0, 0, size, size);

            TextView button = views[k];
            button.setCompoundDrawables(null, topDrawable, null, null);
            button.setOnClickListener(clickListener);
            button.setOnLongClickListener(longClickListener);
        }

        // In remote mode the grid is hidden, and neither the adapter nor keyIndexMap is set up
        // here.
        if (isRemoteMode()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // 显示指令区域
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = createAdapter();
            recyclerView.setAdapter(adapter);


            final int spacing = DensityUtils.dp2px(context, 12.5f);
            final int spacingVertical = DensityUtils.dp2px(context, 12.5f);
            // Equal-width column insets: with spacing 36, columns 0, 1 and 2 get left/right insets
            // of 0/24, 12/12 and 24/0. Every row after the first gets spacingVertical on top.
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

            // Digits 1 to 9 take codes from 0x200F in steps of two, so i = 9 gets 0x200F + 16 =
            // 0x201F.
            for (int i = 1; i <= 9; i++) {
                IrEntity irInfoBean = new IrEntity();
                int offset = (i - 1) * 2;
                irInfoBean.irKey = 0x200F + offset;
                irInfoBean.keyString = "" + i;
                infoBeanList.add(irInfoBean);
            }
            infoBeanList.add(new IrEntity("-/--", 0x2021));
            infoBeanList.add(new IrEntity("0", 0x2023));
            infoBeanList.add(new IrEntity("back", 0x2027));

            adapter.getDataHolder().setItems(infoBeanList);
            adapter.notifyDataSetChanged();

            adapter.setOnItemClickListener((group, view, infoBean, position) -> {
                onKeyClick(group, view, infoBean, position);
            });
            // Long presses on grid keys go to the private four-argument onKeyLongClick, which acts
            // only in remote mode.
            adapter.setOnItemLongClickListener((group, view, irController, integer) ->
                    onKeyLongClick(group, view, irController, integer));
            buildKeyIndex();
        }
    }

    // 按钮资源 id -> 键码
    public int mapButtonToKey(int id) {
        if (id == R.id.ir_key200b_04b4) {
            selectedKey = 0x200B;
        } else if (id == R.id.ir_key2025_04ba) {
            selectedKey = 0x2025;
        } else if (id == R.id.ir_key2005_04b0) {
            selectedKey = 0x2005;
        } else if (id == R.id.ir_key200d_04b2) {
            selectedKey = 0x200D;
        } else if (id == R.id.volume_add) {
            selectedKey = 0x2009;
        } else if (id == R.id.volume_minus) {
            selectedKey = 0x2001;
        } else if (id == R.id.ir_key4029_0181) {
            selectedKey = 0x2003;
        } else if (id == R.id.ir_key402b_018b) {
            selectedKey = 0x2007;
        } else if (id == R.id.ir_key401b_0475) {
            selectedKey = 0x202B;
        } else if (id == R.id.ir_key4023_0469) {
            selectedKey = 0x2031;
        } else if (id == R.id.ir_key401d_0470) {
            selectedKey = 0x202D;
        } else if (id == R.id.ir_key4021_0472) {
            selectedKey = 0x202F;
        } else if (id == R.id.ir_key401f_046b) {
            selectedKey = 0x2029;
        }
        return selectedKey;
    }

    /**
     * keyIndexMap must be built and must contain the code, since the looked-up value is unboxed.
     * The stored value is returned only when it is not below the grid's item count. Grid positions
     * 0 to 11 therefore give -1, while the view ids stored for fixed buttons are compared against
     * that count.
     */
    protected int getKeyIndexForButton(int keyIndex) {
        int keyCode = keyMapper.toKeyCode(irType, keyIndex);
        int index = keyIndexMap.get(keyCode).intValue();
        if (index >= adapter.getItemCount()) {
            return index;
        }
        return -1;
    }

    // 键码 -> 按键文字控件
    @Override
    protected TextView findKeyView(View parent, final int keyCode) {
        TextView view = null;
        int id = -1;
        switch (keyCode) {
            case 0x2001:
                id = R.id.volume_minus_redTv;
                break;
            case 0x2003:
                id = R.id.ir_label4029_0185;
                break;
            case 0x2005:
                id = R.id.ir_label2005_04b1;
                break;
            case 0x2007:
                id = R.id.ir_label402b_018c;
                break;
            case 0x2009:
                id = R.id.volume_add_redTv;
                break;
            case 0x200B:
                id = R.id.ir_label200b_04b9;
                break;
            case 0x200D:
                id = R.id.ir_label200d_04b3;
                break;
            case 0x2025:
                id = R.id.ir_label2025_04bb;
                break;
            case 0x2029:
                id = R.id.ir_label401f_046c;
                break;
            case 0x202B:
                id = R.id.ir_label401b_0476;
                break;
            case 0x202D:
                id = R.id.ir_label401d_0471;
                break;
            case 0x202F:
                id = R.id.ir_label4021_0473;
                break;
            case 0x2031:
                id = R.id.ir_label4023_046a;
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
    public byte[] loadIrBytes(int key, int cmdIndex) {
        byte[] bytes = null;
        try {
            bytes = ParseTV.search(cmdIndex, remoteId, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Reads the cmdIndex field. A null result or an exception sends nothing.
     */
    void sendKey4(int value) {
        try {
            final byte[] data = ParseTV.search(cmdIndex, remoteId, value);
            if (data != null) {
                sendIrBytes(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onKeyClick(int id) {
        selectedKey = mapButtonToKey(id);
        if (selectedKey <= 0) {
            return;
        }
        if (isRemoteMode()) {
            onRemoteKey(selectedKey);
        } else {

            if (isAddScene) {
                int index = keyMapper.toKeyIndex(irType, selectedKey);
                if (!checkKeyAllowed(index)) {
                    showShortToast(R.string.ir_scene_key_once);
                    return;
                }
                sendKeyToDevice(selectedKey);
            } else {
                sendKey4(selectedKey);
            }

        }
    }

    /**
     * Grid path: clickListener.runIfAllowed runs before dispatching. In scene mode the code goes
     * straight to sendKeyToDevice.
     */
    private void onKeyClick(ViewGroup group, View view, IrEntity irController, Integer position) {
        if (null != irController) {
            selectedKey = irController.irKey;
            if (selectedKey <= 0) {
                return;
            }
            if (null != clickListener) {
                clickListener.runIfAllowed();
            }
            if (isRemoteMode()) {
                onRemoteKey(selectedKey);
            } else {
                if (isAddScene) {
                    sendKeyToDevice(selectedKey);
                } else {
                    sendKey4(selectedKey);
                }
            }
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

    @Override
    public final boolean onKeyLongClick(View v) {
        selectedKey = mapButtonToKey(v.getId());
        return handleKeyCommand(selectedKey);
    }

    /**
     * Only remote mode passes the code to handleKeyCommand, and its result is ignored: this
     * listener returns false in every case, including a null entry or code 0.
     */
    private Boolean onKeyLongClick(ViewGroup group, View view, IrEntity irController, Integer position) {
        if (null != irController) {
            selectedKey = irController.irKey;
            if (selectedKey == 0) {
                return false;
            }
            if (isRemoteMode()) {
                handleKeyCommand(selectedKey);
            }
        }
        return false;
    }

    //遥控器功能
    public boolean isRemoteMode() {
        return false;
    }

    protected boolean handleKeyCommand(int selectedKey) {

        return false;
    }

    /**
     * Default scene-mode send, which forwards to the inherited sendKey.
     */
    protected void sendKeyToDevice(int key) {
        sendKey(key);
    }

    public void onRemoteKey(int keyId) {

    }
}
