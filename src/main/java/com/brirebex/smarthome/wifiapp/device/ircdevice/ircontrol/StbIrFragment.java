/*
 * Builds the set-top box remote from power and menu text buttons, fixed volume, channel and
 * direction views, and a three-column grid of digits, guide and back keys. Taps on fixed views go
 * through onIndexTapped, and grid taps go through StbClickAction to onKeyClick. Both paths set
 * lastPosition to a code in the 0x4000 range. That code then either updates the scene task when
 * isAddScene is set or is encoded with PacketEncoder4000 and sent. onActivityCreated calls
 * setupLayout, which creates the adapter that onIndexesChanged later uses to refresh learned-key
 * cells.
 */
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
import com.d.a.a.PacketEncoder4000;
import com.d.a.a.PacketEncoder2000;

import java.util.ArrayList;
import java.util.List;

/**
 * 机顶盒ir
 */
public class StbIrFragment extends BaseIrControlFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_irctl_stbir;
    }

    private RecyclerView keyGrid;

    private TextView switchText;

    private TextView menuText;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        keyGrid = ButterKnife.findById(view, R.id.recyclerView);
        switchText = ButterKnife.findById(view, R.id.switch_text);
        menuText = ButterKnife.findById(view, R.id.menu_text);
    }

    @Override
    public byte[] getCodeBytes(int sceneKey, int devType) {
        byte[] codeBytes;
        try {
            // Scene codes and live sends in onIndexSelected both use PacketEncoder4000. Returns null
            // if encoding throws.
            codeBytes = PacketEncoder4000.encode(devType, remoteName, sceneKey);
        } catch (Exception e) {
            e.printStackTrace();
            codeBytes = null;
        }
        return codeBytes;
    }

    /**
     * Must run before any index update or grid click, because it creates the adapter and its
     * items.
     */
    private void setupLayout() {
        final FragmentActivity activity = getActivity();
        int iconSize = DensityUtils.dpToPx(activity, 45.5f);
        for (int[] i : new int[][]{
                {R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                {R.drawable.ir_remote_menu_press, R.drawable.ir_remote_menu},
        }) {
            int keyCode = i[1];
            Drawable d = DrawableUtils.createSelector(activity, i[0], i[1]);
            // setCompoundDrawables needs explicit bounds for the icon to appear at 45.5dp.
            d.setBounds(0, 0, iconSize, iconSize);
            TextView powerView = switchText;
            // Any drawable other than the power icon goes to menuText. Only a click listener is
            // attached here, with no long-click listener as on the projector screen.
            if (keyCode != R.drawable.ir_ctl_power) {
                powerView = menuText;
            }
            powerView.setCompoundDrawables(null, d, null, null);
            powerView.setOnClickListener(clickListener);
        }
        //设置列表
        final int padding = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), padding, LinearLayoutManager.VERTICAL, false);
        keyGrid.setLayoutManager(layoutManager);
        adapter = createAdapter();
        keyGrid.setAdapter(adapter);

        final int pad = DensityUtils.dpToPx(activity, 12.5f);
        final int v = DensityUtils.dpToPx(activity, 12.5f);
        // Gives each of the three columns equal total horizontal inset; with pad 37px the
        // left/right insets are 0/25, 12/13 and 24/0. Rows after the first get top spacing v.
        keyGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                int row = pos % padding;
                outRect.left = row * pad / padding;
                outRect.right = pad - (row + 1) * pad / padding;
                if (pos >= padding) {
                    outRect.top = v;
                }
            }
        });


        List<IrEntity> datas = new ArrayList<>();

        for (int i = 1; i <= 9; i++) {
            IrEntity entity = new IrEntity();
            // Codes step by two from 0x4003: digit 1 is 0x4003, 5 is 0x400B and 9 is 0x4013. The
            // three entries below continue the same sequence.
            entity.irKey = 0x4003 + (i - 1) * 2;
            entity.keyString = i + "";
            datas.add(entity);
        }
        datas.add(new IrEntity("导视", 0x4015));
        // Digit 0 comes after the guide key, so it sits in the bottom-middle cell at position 10.
        datas.add(new IrEntity("0", 0x4017));
        datas.add(new IrEntity("back", 0x4019));

        adapter.getDataHelper().setItems(datas);

        // Forces a full rebind after the items are replaced.
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickAction(StbClickAction.create(this));
    }

    @Override
    protected void onIndexesChanged(int type, int index, int value) {
        // Grid indexes start at the mapper index of 0x4003. With no blank cell the offset is the
        // grid position directly, so keyIndex+3 refreshes position 3 (digit 4). This assumes the
        // mapper numbers grid keys consecutively.
        int keyIndex = keyMapper.lookupIndex(irType, 0x4003); //从哪个index开始
        if (index >= keyIndex) {
            int pos = index - keyIndex;
            adapter.notifyItemChanged(pos);
        } else {
            // Lower indexes badge a fixed view; getRemoteIndex returns -1 outside its table, and
            // that skips the badge.
            int viewId = getRemoteIndex(index);
            if (viewId >= 0) {
                View childView = getActivity().findViewById(viewId);
                viewBinder.drawBadge(childView, value + "", 0, 0);
            }
        }
    }

    void onKeyClick(ViewGroup parent, View view, IrEntity t, Integer pos) {
        // A null entity or a code of 0 is ignored; unlike onIndexTapped, scene mode adds the task
        // without an isKeyEnabled check.
        if (t != null){
            lastPosition = t.irKey;
            if (lastPosition != 0) {
                if (clickListener != null) {
                    clickListener.stopVibration();
                }
                if (isAddScene) {
                    updateSceneTask(lastPosition);
                } else {
                    onIndexSelected(lastPosition);
                }
            }
        }
    }


    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        setupLayout();
    }

    @Override
    void onIndexSelected(int position) {
        byte[] codeBytes;
        try {
            // Encodes and sends only a non-null packet; an encoder exception is printed and
            // nothing is sent.
            codeBytes = PacketEncoder4000.encode(devType, remoteName, position);
            if (codeBytes != null) {
                sendBytes(codeBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onIndexTapped(int viewId) {
        if (viewId == R.id.switch_text) {
            lastPosition = 0x4001;
        } else if (viewId == R.id.menu_text) {
            lastPosition = 0x402D;
        } else if (viewId == R.id.volume_add) {
            lastPosition = 0x4025;
        } else if (viewId == R.id.volume_minus) {
            lastPosition = 0x4027;
        } else if (viewId == R.id.channel_add) {
            lastPosition = 0x4029;
        } else if (viewId == R.id.channel_minus) {
            lastPosition = 0x402B;
        } else if (viewId == R.id.img_top) {
            lastPosition = 0x401B;
        } else if (viewId == R.id.img_bottom) {
            lastPosition = 0x4023;
        } else if (viewId == R.id.img_left) {
            lastPosition = 0x401D;
        } else if (viewId == R.id.img_right) {
            lastPosition = 0x4021;
        } else if (viewId == R.id.img_center) {
            lastPosition = 0x401F;
        }
        if (lastPosition != 0) {
            if (isAddScene) {
                // In scene mode the key is added only when isKeyEnabled accepts its mapper index;
                // otherwise a toast reports the one-task limit.
                if (!isKeyEnabled(keyMapper.lookupIndex(irType, lastPosition))) {
                    showShortToastRes(R.string.msg_one_scene_onlycanadd_one_task);
                } else {
                    updateSceneTask(lastPosition);
                }
            } else {
                onIndexSelected(lastPosition);
            }
        }
    }

    @Override
    protected int getRemoteIndex(int pos) {
        // Built lazily once; its order defines which fixed view each mapper index below the grid
        // badges, e.g. 0 is switch_text, 3 is img_top and 10 is channel_minus. Out-of-range
        // indexes give -1.
        if (keyIds == null) {
            keyIds = new int[]{
                    R.id.switch_text,
                    R.id.menu_text,
                    R.id.volume_add,
                    R.id.img_top,
                    R.id.channel_add,
                    R.id.img_left,
                    R.id.img_center,
                    R.id.img_right,
                    R.id.volume_minus,
                    R.id.img_bottom,
                    R.id.channel_minus
            };
        }
        return pos >= 0 && pos <= keyIds.length - 1 ? keyIds[pos] : -1;
    }

    int[] keyIds;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(final String msg, final String tag) {

    }
}
