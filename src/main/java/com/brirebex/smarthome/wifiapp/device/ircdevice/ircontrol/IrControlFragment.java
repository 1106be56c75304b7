/*
 * Builds a TV infrared remote screen. Four top buttons get pressed/normal icons and shared click
 * listeners, and a three-column grid lists the digit keys 1–9 plus "-/--", "0" and "back". A tap
 * on either set first stores a key value in the inherited lastPosition. That value is then either
 * encoded with PacketEncoder2000 and sent, or, when isAddScene is set, passed to updateSceneTask.
 * Fixed view ids map to key values through selectKeyForViewId and to badge targets through
 * getRemoteIndex, while grid items carry their key value in IrEntity.irKey.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.d.a.a.PacketEncoder2000;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * TV遥控界面
 */
public class IrControlFragment extends BaseIrControlFragment {

    private RecyclerView recyclerView;
    private TextView switchButton;
    private TextView tvAvButton;
    private TextView menuButton;
    private TextView silentButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_irctl_tvir;
    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = ButterKnife.findById(view, R.id.recyclerView);
        switchButton = ButterKnife.findById(view, R.id.ir_switch);
        tvAvButton = ButterKnife.findById(view, R.id.ir_tvav);
        menuButton = ButterKnife.findById(view, R.id.ir_menu);
        silentButton = ButterKnife.findById(view, R.id.ir_slient);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupKeyPad();
    }

    /**
     * Encodes the key with this fragment's devType and remoteName. A null result is skipped, and
     * any exception is only printed, so a failed press shows nothing on screen.
     */
    @Override
    void onIndexSelected(int which) {
        try {
            byte[] code = PacketEncoder2000.encode(devType, remoteName, which);
            if (code != null) {
                sendBytes(code);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same encoding as onIndexSelected but with the caller's device type, and returns
     * null when the encoder throws.
     */
    @Override
    public byte[] getCodeBytes(int which, int type) {
        byte[] code = null;
        try {
            code = PacketEncoder2000.encode(type, remoteName, which);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    protected void onKeyHeld(int which) {
        updateSceneTask(which);
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message, String tips) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 是否本地控制
     */
    public boolean isLocalControl() {
        return false;
    }

    /**
     * Runs from onActivityCreated, after bindViews has filled the four button fields and
     * recyclerView.
     */
    public void setupKeyPad() {

        FragmentActivity context = getActivity();

        // Both arrays must keep the same order because one counter i indexes them. In each icon
        // pair the pressed drawable comes first and the normal one second.
        int[][] resources = {
                {R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                {R.drawable.ir_remote_tv_press, R.drawable.ir_remote_tv},
                {R.drawable.ir_remote_menu_press, R.drawable.ir_remote_menu},
                {R.drawable.ir_remote_slient_press, R.drawable.ir_remote_slient}
        };
        TextView[] buttons = {
                switchButton,
                tvAvButton,
                menuButton,
                silentButton
        };
        int i = 0;
        // Each icon is bounded to a 45.5dp square because setCompoundDrawables uses the bounds
        // already set on the drawable.
        final int mWidth = DensityUtils.dp2px(context, 45.5f);
        for (int[] resource : resources) {
            Drawable drawable = DrawableUtils.createSelector(context, resource[0], resource[1]);
            drawable.setBounds(0, 0, mWidth, mWidth);
            buttons[i].setCompoundDrawables(null, drawable, null, null);
            buttons[i].setOnClickListener(clickListener);
            buttons[i].setOnLongClickListener(longClickListener);
            i++;
        }

        // isLocalControl returns false in this class, so the grid branch runs. An override
        // returning true hides the grid and skips creating the adapter here.
        if (isLocalControl()) {
            recyclerView.setVisibility(View.GONE);

        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);

            final int spaceHor = DensityUtils.dp2px(context, 12.5f);
            final int spaceVer = DensityUtils.dp2px(context, 12.5f);
            //我们的spanCount为3，所以将它分为3份
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                              RecyclerView.State state) {
                    int spanCount = 3;
                    int position = parent.getChildLayoutPosition(view);//取得当前view的position
                    int column = position % spanCount;//取得当前的列

                    outRect.left = spaceHor * column / spanCount;

                    outRect.right = spaceHor - (column + 1) * spaceHor / spanCount;

                    // Positions 0–2 form the first row, so the vertical gap appears only between
                    // rows.
                    if (position >= spanCount) {
                        //第一行不做上偏移,从第二行开始，都做上偏移
                        outRect.top = spaceVer;//item top
                    }
                }
            });

            // 数字键1~9的键值从8207开始，间隔为2
            List<IrEntity> entities = new ArrayList<>();
            // Digit d gets the key value (d − 1) × 2 + 8207, so 1 → 8207, 5 → 8215 and 9 → 8223.
            // Three more keys follow, making 12 items in four rows of three.
            for (int digit = 1; digit <= 9; digit++) {
                IrEntity entity = new IrEntity();
                entity.irKey = (digit - 1) * 2 + 8207;
                entity.keyString = String.valueOf(digit);
                entities.add(entity);
            }
            entities.add(new IrEntity("-/--", 8225));
            entities.add(new IrEntity("0", 8227));
            entities.add(new IrEntity("back", 8231));

            adapter.getDataHolder().setData(entities);
            adapter.notifyDataSetChanged();
            // The item callbacks forward to onEntityClick and onEntityLongClick on this fragment.
            adapter.setOnItemClickAction(ItemClickAction.create(this));
            adapter.setOnItemLongClickFunc(ItemLongClickFunc.create(this));
        }
    }

    /**
     * TV遥控布局的view对应的id数组，下标对应按键值。
     */
    int[] buttonIds;

    /**
     * Builds the table on first use. Indexes 0 to 12 return the view id in that slot, and any
     * other index returns -1, which onIndexesChanged treats as no view.
     */
    @Override
    protected int getRemoteIndex(int index) {
        if (buttonIds == null) {
            buttonIds = new int[]{R.id.ir_switch, R.id.ir_tvav, R.id.ir_menu, R.id.ir_slient,
                    R.id.volume_add, R.id.volume_minus, R.id.img_center,
                    R.id.img_top, R.id.img_bottom, R.id.img_left, R.id.img_right,
                    R.id.channel_add, R.id.channel_minus
            };
        }
        if (index >= 0 && index <= buttonIds.length - 1) {
            return buttonIds[index];
        }
        return -1;
    }

    /**
     * Does nothing for a null entity or a key value of zero or below. Otherwise it stops the click
     * listener's vibration and routes the key as onIndexTapped does, except that add-scene mode
     * here skips the isKeyEnabled check.
     */
    void onEntityClick(ViewGroup parent, View view, IrEntity entity, Integer position) {
        if (entity != null) {
            lastPosition = entity.irKey;
            if (lastPosition > 0) {
                if (clickListener != null) clickListener.stopVibration();

                if (!isLocalControl()) {
                    if (isAddScene) {
                        onKeyHeld(lastPosition);
                    } else {
                        onIndexSelected(lastPosition);
                    }
                } else {
                    onKeyEvent(lastPosition);

                }
            }
        }
    }

    /**
     * Calls onKeyLongPress only in local-control mode and always returns false.
     */
    Boolean onEntityLongClick(ViewGroup parent, View view, IrEntity entity, Integer position) {
        if (entity != null) {
            lastPosition = entity.irKey;
            if (lastPosition != 0 && isLocalControl()) {
                onKeyLongPress(lastPosition);
            }
        }
        return false;
    }

    protected boolean onKeyLongPress(int mLastPosition) {
        return false;
    }

    /**
     * Resolves the pressed view to a key value first so that onKeyLongPress sees the current key.
     */
    @Override
    public final boolean onItemLongClick(View view) {
        selectKeyForViewId(view.getId());
        return onKeyLongPress(lastPosition);
    }

    /**
     * An id that selectKeyForViewId does not know keeps the previous lastPosition. In add-scene
     * mode, a key whose mapped index is not enabled is not added; a toast says a scene can hold
     * only one task.
     */
    @Override
    protected void onIndexTapped(int viewId) {
        selectKeyForViewId(viewId);
        if (lastPosition > 0) {
            if (!isLocalControl()) {
                if (isAddScene) {
                    if (!isKeyEnabled(keyMapper.lookupIndex(irType, lastPosition))) {
                        showShortToastRes(R.string.msg_one_scene_onlycanadd_one_task);
                    } else {
                        onKeyHeld(lastPosition);
                    }
                } else {
                    onIndexSelected(lastPosition);
                }
            } else {
                onKeyEvent(lastPosition);
            }
        }
    }

    /**
     * Gets the index of the digit-1 key (8207). From that index on, entries are grid items, so
     * numberIndex + 3 refreshes adapter position 3. Smaller indexes draw partialIndex as a badge
     * on the matching fixed button.
     */
    @Override
    protected void onIndexesChanged(int firstIndex, int lastIndex, int partialIndex) {

        // 数字键1对应的下标
        final int numberIndex = keyMapper.lookupIndex(irType, 8207);

        if (lastIndex >= numberIndex) {
            adapter.notifyItemChanged(lastIndex - numberIndex);

        } else {
            int resId = getRemoteIndex(lastIndex);
            if (resId >= 0) {
                View remoteView = getActivity().findViewById(resId);
                viewBinder.drawBadge(remoteView, String.valueOf(partialIndex), 0, 0);
            }
        }
    }

    public void onKeyEvent(int which) {
    }

    /**
     * 根据按钮id设置对应的键值
     */
    public void selectKeyForViewId(int viewId) {
        // Covers the same 13 ids as getRemoteIndex, each mapped to one key value. Any other id
        // leaves lastPosition unchanged.
        if (viewId == R.id.ir_switch) {
            lastPosition = 8203;
        } else if (viewId == R.id.ir_tvav) {
            lastPosition = 8229;
        } else if (viewId == R.id.ir_menu) {
            lastPosition = 8197;
        } else if (viewId == R.id.ir_slient) {
            lastPosition = 8205;
        } else if (viewId == R.id.volume_add) {
            lastPosition = 8201;
        } else if (viewId == R.id.volume_minus) {
            lastPosition = 8193;
        } else if (viewId == R.id.channel_add) {
            lastPosition = 8195;
        } else if (viewId == R.id.channel_minus) {
            lastPosition = 8199;
        } else if (viewId == R.id.img_top) {
            lastPosition = 8235;
        } else if (viewId == R.id.img_bottom) {
            lastPosition = 8241;
        } else if (viewId == R.id.img_left) {
            lastPosition = 8237;
        } else if (viewId == R.id.img_right) {
            lastPosition = 8239;
        } else if (viewId == R.id.img_center) {
            lastPosition = 8233;
        }
    }

}
