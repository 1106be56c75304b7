/*
 * Hosts a single RecyclerView whose adapter, item binding, click handling and layout manager are
 * supplied by subclasses. onCreate inflates the content layout, binds mRecyclerView through
 * ButterKnife, then builds the adapter, so the view must be bound before initView runs. The
 * singleItemType flag picks between a one-layout adapter and a multi-type adapter that asks
 * getViewType and getItemLayoutId about each item. Flags set through the setters only take effect
 * if they change before onCreate reaches initView and updatePadding.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.R;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import java.util.List;

public abstract class BaseIrActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    /**
     * Created once in initView; its class depends on the value of singleItemType at that moment.
     */
    protected MvpRecyclerAdapter<Object> adapter;
    protected ItemList<Object> items;

    /**
     * Read only by updatePadding; true leaves the layout's own padding in place.
     */
    boolean paddingEnabled = true;

    protected boolean singleItemType = true;

    @LayoutRes
    public int getEmptyLayoutId() {
        return 0;
    }

    @LayoutRes
    public int getContentLayoutId() {
        return R.layout.activity_base_ir;
    }

    /**
     * Both branches share the same ItemList and bindItem callback; only the multi-type branch uses
     * the view-type hooks, which default to type 0 and layout 0.
     */
    private void initView() {
        items = new ItemList<>();
        if (singleItemType) {
            // In single-type mode every row uses the layout id from getEmptyLayoutId, which is 0
            // unless overridden.
            adapter = new MvpRecyclerAdapter.Builder<>()
                    .layoutId(getEmptyLayoutId())
                    .data(getInitialData())
                    .itemList(items)
                    .build(this::bindItem);
        } else {
            adapter = new MvpMultiItemAdapter.Builder<>()
                    .data(getInitialData())
                    .typeResolver(new ItemTypeResolver<Object>() {
                        @Override
                        public int getItemViewType(int position, Object item) {
                            return BaseIrActivity.this.getViewType(position, item);
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return getItemLayoutId(viewType);
                        }
                    })
                    .itemList(items)
                    .build(this::bindItem);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(createLayoutManager());

        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Only clears padding; setting paddingEnabled back to true later does not restore the original
     * values.
     */
    void updatePadding() {
        if (!paddingEnabled) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        initView();
        updatePadding();
    }

    public int getViewType(int position, Object item) {
        return 0;
    }

    public int getItemLayoutId(int viewType) {
        return 0;
    }

    /**
     * 获取 LayoutManager
     * 子类必须实现
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    List<Object> getInitialData() {
        return null;
    }

    public abstract void bindItem(BaseViewHolder holder, Object item);

    public abstract void onItemClick(ViewGroup parent, View view, Object item, int position);


    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public void setSingleItemType(boolean singleItemType) {
        this.singleItemType = singleItemType;
    }
}
