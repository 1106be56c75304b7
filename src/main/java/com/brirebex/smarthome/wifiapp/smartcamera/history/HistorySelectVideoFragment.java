/*
 * Lists the video files (.avi and .mp4) under a folder path in a grid, with pull to refresh, tap
 * to play and long press to delete. The lifecycle sets the order: onCreate reads the path from the
 * arguments, onViewCreated looks up the views, and onActivityCreated builds the adapter and grid
 * before starting the loader. The loader callback needs mItemPresenter and previewAdapter to
 * exist, so configUi must run before obtainData. Each load result replaces the whole item list and
 * switches the empty-state text. The refresh listener and the delete dialog also change the same
 * list.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import app.util.DensityUtils;

import app.doorlock.DimensionUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.json.FileNameUtils;

public class HistorySelectVideoFragment extends BaseFragment {

    /**
     * Compared against FileItem.type in bindViewHolder. The loader here only ever asks for
     * TYPE_VIDEO, but image items still get their own branch.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    /**
     * Stays empty until prepareData copies the "filePath" argument. onCreateLoader reads it each
     * time a loader is created or restarted.
     */
    private String filePath = "";

    /**
     * Backing list shared by the adapter, the load callback and the delete dialog. Each change to
     * it is followed by notifyDataSetChanged.
     */
    private ItemList<FileItem> mItemPresenter;

    //创建adapter
    MvpRecyclerAdapter<FileItem> previewAdapter;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView showEmptyText;
    /**
     * Set only in obtainData. The refresh listener calls restartLoader on it, so it must be
     * assigned before any refresh runs.
     */
    private LoaderManager mLoaderManager;
    LoaderManager.LoaderCallbacks<List<FileItem>> loaderCallback;

    /**
     * Creates the callback once and reuses it, so initLoader and restartLoader with the same id
     * always deliver to the same handler.
     */
    private LoaderManager.LoaderCallbacks<List<FileItem>> getLoaderCallBack() {
        if (null == loaderCallback) {
            loaderCallback = new LoaderManager.LoaderCallbacks<List<FileItem>>() {
                @Override
                public AsyncTaskLoader<List<FileItem>> onCreateLoader(int id, Bundle args) {
                    // The loader gets the folder, the video type and the two allowed extensions;
                    // it works off the main thread.
                    return new FileAsyncTaskLoader(getActivity(),
                            filePath,
                            TYPE_VIDEO,
                            new String[]{".avi", ".mp4"});
                }

                @Override
                public void onLoadFinished(Loader<List<FileItem>> loader, List<FileItem> fileItems) {
                    // Only a pull to refresh turns the spinner on, so it is stopped here when
                    // present.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    int size = 0;
                    // Clearing first makes each result a full replacement rather than an append,
                    // so a refresh never shows duplicates.
                    mItemPresenter.clear();
                    mItemPresenter.addAll(fileItems);
                    previewAdapter.notifyDataSetChanged();
                    // A null result counts as zero items, which shows the empty message.
                    size = fileItems == null ? 0 : fileItems.size();
                    if (size > 0) {
                        showEmptyText.setVisibility(View.GONE);
                    } else {
                        showEmptyText.setText("没有视频");
                        showEmptyText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoaderReset(Loader loader) {
                }
            };
        }
        return loaderCallback;
    }

    /**
     * Stores the path under "filePath", the key prepareData reads.
     */
    public static HistorySelectVideoFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        HistorySelectVideoFragment fragment = new HistorySelectVideoFragment();
        bundle.putString("filePath", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_images_files, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so the views found in initView already exist when configUi
        // uses them.
        super.onActivityCreated(savedInstanceState);
        configUi();
        obtainData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareData();
    }

    public void prepareData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            filePath = bundle.getString("filePath", "");
        }
    }


    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        showEmptyText = (TextView) view.findViewById(R.id.showEmptyText);
    }

    public void configUi() {
        MvpRecyclerAdapter.Builder<FileItem> builder =
                new MvpRecyclerAdapter.Builder<FileItem>();
        mItemPresenter = new ItemList<FileItem>();
        previewAdapter = builder.layoutId(R.layout.item_data)
                .presenter(mItemPresenter)
                .build((holder, item) -> bindViewHolder(holder, item));

        final FragmentActivity context = this.getActivity();
        float itemWithDp = 165.0f;//表示的是item的宽度，已经除以了Density
        final int screenWidth = 0;//0表示默认填充满，
        // With screenWidth 0 the real screen width is used. For example, a 1080 px screen at
        // density 3 gives a 495 px item, and 1080 / 495 = 2.18 floors to 2 columns.
        final int spanCount = getProperSpanCount(itemWithDp, screenWidth);//根据一个item的宽度来确定能放多少个
        final int horizontalSpace = DensityUtils.dp2px(context, 8);
        final int verticalSpace = DensityUtils.dp2px(context, 8);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(previewAdapter);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spreads the 8 dp gap so columns get equal widths. With 2 columns and a 24 px
                // gap, column 0 gets left 0 and right 12, and column 1 gets left 12 and right 0:
                // the edges are flush and the space between columns is 24.
                final int columnIndex = parent.getChildLayoutPosition(view) % spanCount;

                outRect.left = (columnIndex * horizontalSpace) / spanCount;
                outRect.right = horizontalSpace - ((columnIndex + 1) * horizontalSpace) / spanCount;

                // The first row has no top offset, so the gap only appears between rows.
                if (parent.getChildLayoutPosition(view) >= spanCount) {
                    outRect.top = verticalSpace; //item top
                }
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            // Reuses the id from obtainData so the existing loader is replaced and reloads with
            // the current filePath.
            mLoaderManager.restartLoader(1874678975, null, getLoaderCallBack());
        });

        previewAdapter.setOnItemLongClickListener((group, view, item, position) -> {
            // Returning true consumes the long press so it is not also treated as a click.
            showDeleteDialog(position);
            return true;
        });

        previewAdapter.setOnItemClickListener((group, view, item, position) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(FileNameUtils.getUriForFile(getActivity(), new File(item.filePath)), "video/*");
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        });
    }

    public void obtainData() {
        mLoaderManager = getLoaderManager();
        mLoaderManager.initLoader(1874678975, null, getLoaderCallBack());
    }

    public int getProperSpanCount(float itemWithDp, int screenWidth) {
        // A screenWidth of 0 means use the device screen width. The result is floor(screen px /
        // item px), so any leftover space is left unused.
        screenWidth = 0 == screenWidth ? DimensionUtils.getScreenWidth() : screenWidth;
        int itemWidth = DensityUtils.dp2px(AppApplication.getInstance(), itemWithDp);
        if (itemWithDp < 0.0f) {
            throw new RuntimeException("itemWithDp cann't be zero.");
        }
        float size = (float) screenWidth / (float) itemWidth;
        return (int) Math.floor(size);
    }


    /**
     * Image items load the file itself. Video items load thumbFilePath and show the placeholder
     * when it is empty.
     */
    private void bindViewHolder(BaseViewHolder holder, FileItem item) {
        // Returns without binding when the item is null or has no path.
        if (item == null) return;
        int type = item.type;
        String filePath = item.filePath;
        String thumbFilePath = null;
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        ImageView view = (ImageView) holder.getView(R.id.imageView);
        if (type == TYPE_IMAGE) {//大图
            Glide.with(this)
                    .load(new File(filePath))
                    .placeholder(R.mipmap.place_holder)
                    .into(view);
        } else if (type == TYPE_VIDEO) {//缩略图
            thumbFilePath = item.thumbFilePath;
            if (TextUtils.isEmpty(thumbFilePath)) {
                // Clears any earlier Glide request on this recycled view so a late load for
                // another item cannot replace the placeholder.
                Glide.with(this).clear(view);
                view.setImageResource(R.mipmap.place_holder);
                return;
            }
            Glide.with(this)
                    .load(new File(thumbFilePath))
                    .placeholder(R.mipmap.place_holder)
                    .into(view);
        }
    }

    public void showDeleteDialog(int position) {
        // The position is the one captured at long press. The list entry is removed only if
        // deleteFile reports success, so a failed delete leaves the item shown.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示：")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", (di, which) -> {
                    FileItem item = mItemPresenter.getList().get(position);
                    boolean result = deleteFile(new File(item.filePath));
                    if (result) {
                        mItemPresenter.remove(position);
                        previewAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public boolean deleteFile(File file) {
        // Returns true only for an existing regular file that delete() removes. A missing path or
        // a directory shows a toast and returns false.
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            showShortToast("文件不存在！");
        }
        return false;
    }

}
