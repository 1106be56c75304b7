/*
 * Shows a list for choosing which security-password change to make and opens the password screen
 * in the matching mode. Items come from ResourceListHelper.getModeIcons(); the type resolver picks
 * a layout from each row's position, and the bind and click callbacks also branch on position, so
 * rows 0 and 1 are the only ones given text and a click action, while any further rows use the
 * gray layout.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.shared.ResourceListHelper;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

import rx.functions.Action4;

/**
 * 选择要修改的安全密码
 */
public class SecondModifySelectActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_second_modify_select);
        ButterKnife.bind(this);

        BaseRecyclerAdapter adapter = new MvpMultiItemAdapter.Builder<Integer>()
                .data(ResourceListHelper.getModeIcons())
                .itemList(new ItemList<>())
                .itemTypeResolver(new ItemTypeResolver<Integer>() {
                    @Override
                    public int getItemViewType(int index, Integer f) {
                        // Row 0 gets view type 2 and row 1 gets 4; every other position gets -1,
                        // and these numbers matter only to getLayoutId below.
                        switch (index) {
                            case 0:
                                return 2;
                            case 1:
                                return 4;
                            default:
                                return -1;
                        }
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        // For example type 2 maps to the select-next layout, 4 to the mode layout,
                        // and -1 or any other value to the gray layout.
                        switch (viewType) {
                            case 2:
                                return R.layout.simple_list_item_select_next;
                            case 4:
                                return R.layout.simple_list_item_mode;
                        }
                        return R.layout.simple_list_item_mode_gray;
                    }

                })
                .build((viewHolder, f) -> {
                    bindItemValue(viewHolder, f);
                });

        // The cast selects the Action4 form of the listener; the callback receives the parent, the
        // clicked view, the item value and its position, in that order.
        adapter.setOnItemClickListener((Action4<ViewGroup, View, Integer, Integer>) (viewGroup, view, f, index) -> {
            onItemClick(viewGroup, view, f, index);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reads the position from the holder instead of the data, so the label follows row order; rows
     * past index 1 keep whatever text their layout already has.
     */
    private static void bindItemValue(BaseViewHolder viewHolder, Integer f) {
        int index = viewHolder.getAdapterPosition();
        switch (index) {
            case 0:
            case 1:
                viewHolder.setText(R.id.titleTextView, f);
                break;
        }
    }

    /**
     * Row 0 opens type 2 (modify old) and row 1 opens type 3; other rows do nothing.
     */
    private void onItemClick(ViewGroup viewGroup, View view, Integer f, Integer index) {
        if (index == 0) {
            CommonAddModifyPwdActivity.startModifyOldSecurityPwd(this);
        } else if (index == 1) {
            CommonAddModifyPwdActivity.startModifySecurityPwd(this);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SecondModifySelectActivity.class));
    }

}
