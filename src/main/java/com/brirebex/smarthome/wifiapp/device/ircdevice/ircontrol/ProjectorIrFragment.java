package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.util.DrawableUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;
import com.d.a.a.PacketEncoderA;

import java.util.ArrayList;
import java.util.List;

/**
 * 投影仪控制
 */
public class ProjectorIrFragment extends BaseIrControlFragment {

    private TextView powerOnText;
    private TextView powerOffText;
    private RecyclerView keyGrid;

    /**
     * Grid key codes, parallel by index to the labels built in setupView. A 0 marks the blank
     * cell, which the click handlers ignore.
     */
    private int[] keyCodes;

    @Override protected int getLayoutId() {
        return R.layout.fragment_device_irctl_projectorir;
    }

    @Override protected void bindViews(View view) {
        super.bindViews(view);
        powerOnText = ButterKnife.findById(view, R.id.ir_switch_on);
        powerOffText = ButterKnife.findById(view, R.id.ir_switch_off);
        keyGrid = ButterKnife.findById(view, R.id.recyclerView);
    }

    public void setupView() {
        final FragmentActivity activity = getActivity();
        int iconSize = DensityUtils.dpToPx(activity, 45.5f);
        //开关
        for (int[] i : new int[][]{
                {R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                {R.drawable.ir_ctl_power_off_press, R.drawable.ir_ctl_power_off},
        }) {
            // Each pair is {pressed, normal}. The normal drawable id decides whether the power-on
            // or the power-off text gets this selector.
            int keyCode = i[1];
            Drawable d = DrawableUtils.createSelector(activity, i[0], i[1]);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has no size.
            d.setBounds(0, 0, iconSize, iconSize);
            TextView powerView = powerOnText;
            if (keyCode == R.drawable.ir_ctl_power_off) {
                powerView = powerOffText;
            }
            powerView.setCompoundDrawables(null, d, null, null);
            powerView.setOnClickListener(clickListener);
            powerView.setOnLongClickListener(longClickListener);
        }
        //设置列表
        final int padding = 3;
        // padding is the grid's span count (three columns), not a spacing. The item decoration
        // below divides by it too.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), padding, LinearLayoutManager.VERTICAL, false);
        keyGrid.setLayoutManager(layoutManager);
        adapter = createAdapter();
        keyGrid.setAdapter(adapter);

        final int pad = DensityUtils.dpToPx(activity, 12.5f);
        final int v = DensityUtils.dpToPx(activity, 12.5f);
        // Splits pad across the three columns so every cell loses the same width. With pad 30,
        // columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, leaving a 30px gap between
        // neighbours.
        keyGrid.a(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.g(view);
                int row = pos % padding;
                outRect.left = row * pad / padding;
                outRect.right = pad - (row + 1) * pad / padding;
                // Only items from the fourth on (pos >= 3) get a top gap, so the first row sits
                // flush.
                if (pos >= padding) {
                    outRect.top = v;
                }
            }
        });

        List<IrEntity> datas = new ArrayList<>();
        String[] keys = new String[]{"变焦+", "", "变焦-", "电脑", "视频", "信号", "菜单", "亮度", "静音", "自动", "暂停", "退出"};
        // Index 1 pairs the empty label with code 0 as a blank cell. keyCodes[i] must stay aligned
        // with keys[i].
        keyCodes = new int[]{0xA00B, 0, 0xA00D, 0xA005, 0xA007, 0xA009, 0xA013, 0xA02B, 0xA025, 0xA027, 0xA029, 0xA01F};

        for (int i = 0, size = keys.length; i < size; i++) {
            IrEntity entity = new IrEntity();
            entity.irKey = keyCodes[i];
            entity.keyString = keys[i];
            datas.add(entity);
        }
        adapter.getDataHelper().replaceAll(datas);

        adapter.setOnItemClickAction(ProjectorClickAction.create(this));
        adapter.setOnItemLongClickFunc(ProjectorLongClickFunc.create(this));
    }

    public boolean isRemoteMode() {
        return false;
    }

    protected boolean sendKey(int keyCode) {
        return false;
    }

    /**
     * Stores the key, but sends only when it is non-zero and isRemoteMode() is true. That returns
     * false in this class, so the result is false unless overridden.
     */
    Boolean handleLongClick(ViewGroup parent, View view, IrEntity t, Integer pos) {
        lastPosition = t.irKey;
        return lastPosition != 0 && isRemoteMode() ? sendKey(lastPosition) : false;
    }

    @Override public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override public void restoreScene(Bundle state) {
        super.restoreScene(state);
        // The grid and power buttons are built on each restore. The command query runs only when
        // devType is not -1.
        setupView();
        if (devType != -1) {
            queryCommand(devType, 5);
        }
    }

    @Override protected void onIndexesChanged(int type, int index, int value) {
        // Cells count from the mapper index of the first grid key. That key maps to cell 0, and
        // later ones shift by one past the blank cell, so keyIndex + 1 goes to cell 2. Lower
        // indexes belong to the fixed buttons.
        int keyIndex = keyMapper.lookupIndex(irType, 0xA00B);
        if (index >= keyIndex) {
            int pos = index - keyIndex + (index != keyIndex ? 1 : 0);
            adapter.c(pos);
        } else {
            int viewId = getRemoteIndex(index);
            // getRemoteIndex returns -1 for indexes outside its table, and those are skipped.
            if (viewId >= 0) {
                View childView = getActivity().findViewById(viewId);
                viewBinder.bindText(childView, value + "", 0, 0);
            }
        }
    }

    @Override protected final boolean onItemLongClick(View view) {
        return sendKey(getKeyCodeForView(view.getId()));
    }

    @Override protected void onIndexTapped(int viewId) {
        // In add-scene mode, a key whose mapper index is not enabled shows a toast instead of
        // being added. Otherwise, outside remote mode, the code is sent at once.
        lastPosition = getKeyCodeForView(viewId);
        if (lastPosition != 0) {
            if (!isRemoteMode()) {
                if (isAddScene) {
                    if (!isKeyEnabled(keyMapper.lookupIndex(irType, lastPosition))) {
                        showShortToastRes(R.string.msg_one_scene_onlycanadd_one_task);
                    } else {
                        updateSceneTask(lastPosition);
                    }
                } else {
                    onIndexSelected(lastPosition);
                }
            } else {
                onSceneKeySent(lastPosition);
            }

        }
    }

    void onKeyClick(ViewGroup parent, View view, IrEntity t, Integer pos) {
        lastPosition = t.irKey;
        if (lastPosition != 0) {
            // clickListener may be unset, hence the null check. It is reset before the key is
            // handled.
            if (clickListener != null) {
                clickListener.reset();
            }
            if (!isRemoteMode()) {
                if (isAddScene) {
                    updateSceneTask(lastPosition);
                } else {
                    onIndexSelected(lastPosition);
                }
            } else {
                onSceneKeySent(lastPosition);
            }
        }
    }

    /**
     * Maps a grid key code to a slot index, skipping the blank cell at index 1. 0xA00B gives 0,
     * 0xA00D (index 2) gives 1 and 0xA01F (index 11) gives 10. Unknown codes and a null table give
     * 0.
     */
    public final int getKeyIndex(int irIndex) {
        if (keyCodes != null) {
            for (int i = 0, len = keyCodes.length; i < len; i++) {
                if (irIndex == keyCodes[i]) {
                    return i < 2 ? i : i - 1;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    @Override protected int getRemoteIndex(int pos) {
        // Built lazily once. The order fixes which mapper index each fixed button takes: index 0
        // is power-on and index 10 is channel minus. Any other index returns -1.
        if (keyIds == null) {
            keyIds = new int[]{
                    R.id.ir_switch_on,
                    R.id.ir_switch_off,
                    R.id.volume_add,
                    R.id.volume_minus,
                    R.id.img_center,
                    R.id.img_top,
                    R.id.img_bottom,
                    R.id.img_left,
                    R.id.img_right,
                    R.id.channel_add,
                    R.id.channel_minus
            };
        }
        return pos >= 0 && pos <= keyIds.length - 1 ? keyIds[pos] : -1;
    }

    int[] keyIds;

    public void onSceneKeySent(int key) {
    }

    /**
     * Each fixed button has its own code. Any other view id returns -1.
     */
    public int getKeyCodeForView(int viewId) {
        int key = -1;
        if (viewId == R.id.ir_switch_on) {
            key = 0xA001;
        } else if (viewId == R.id.ir_switch_off) {
            key = 0xA003;
        } else if (viewId == R.id.volume_add) {
            key = 0xA021;
        } else if (viewId == R.id.volume_minus) {
            key = 0xA023;
        } else if (viewId == R.id.channel_add) {
            key = 0xA00F;
        } else if (viewId == R.id.channel_minus) {
            key = 0xA011;
        } else if (viewId == R.id.img_top) {
            key = 0xA017;
        } else if (viewId == R.id.img_bottom) {
            key = 0xA01D;
        } else if (viewId == R.id.img_left) {
            key = 0xA019;
        } else if (viewId == R.id.img_right) {
            key = 0xA01B;
        } else if (viewId == R.id.img_center) {
            key = 0xA015;
        }
        return key;
    }

    @Override public byte[] getCodeBytes(int sceneKey, int devType) {
        byte[] codeBytes;
        try {
            // Returns null when encoding throws, so callers must handle a null result.
            codeBytes = PacketEncoderA.encode(this.devType, remoteName, sceneKey);
        } catch (Exception e) {
            e.printStackTrace();
            codeBytes = null;
        }
        return codeBytes;
    }

    @Override void onIndexSelected(int position) {
        byte[] codeBytes;
        // Encoding failures are logged and nothing is sent.
        try {
            codeBytes = PacketEncoderA.encode(devType, remoteName, position);
        } catch (Exception e) {
            e.printStackTrace();
            codeBytes = null;
        }
        if (codeBytes != null) {
            if (sendBytes(codeBytes)) {
            }
        }
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showError(final String msg, final String tag) {

    }
}
