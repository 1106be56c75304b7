/*
 * Shows the images found under the folder passed as the "filePath" argument in a grid, and lets
 * the user open or delete them. The folder is read from the arguments in onCreate and the views
 * are bound in onViewCreated. onActivityCreated runs configUi before obtainData because the
 * loader's onLoadFinished writes into mItemPresenter, which configUi creates. Every load uses the
 * same loader id through initLoader and restartLoader, so pull-to-refresh and finished media scans
 * replace the one FileAsyncTaskLoader's result instead of adding another.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import com.bumptech.glide.Glide;

import app.util.DensityUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.io.File;
import java.util.List;

import app.json.FileNameUtils;

import app.doorlock.DimensionUtils;

/**
 * 视频截屏查询
 */

public class HistorySelectCaptureFragment extends BaseFragment {

    /**
     * Item type codes shared with FileAsyncTaskLoader and FileItem; the binder uses them to choose
     * between the file itself and its thumbnail.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Empty until prepareData reads the argument; FileAsyncTaskLoader returns null for an empty
     * path, which shows the empty text.
     */
    private String filePath = "";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private TextView showEmptyText;

    private LoaderManager mLoaderManager;
    private MediaScannerConnection mediaScannerConnection;
    LoaderManager.LoaderCallbacks<List<FileItem>> loaderCallback;
    MvpRecyclerAdapter<FileItem> previewAdapter;
    ItemList<FileItem> mItemPresenter;

    public static HistorySelectCaptureFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        HistorySelectCaptureFragment fragment = new HistorySelectCaptureFragment();
        args.putString("filePath", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    private LoaderManager.LoaderCallbacks<List<FileItem>> getLoaderCallBack() {
        // Built once and reused, so initLoader and every restartLoader get the same callbacks.
        if (loaderCallback == null) {
            loaderCallback = new LoaderManager.LoaderCallbacks<List<FileItem>>() {
                @Override
                public AsyncTaskLoader<List<FileItem>> onCreateLoader(int id, Bundle args) {
                    // Looks only for names containing ".jpg" or ".png" with TYPE_IMAGE, so no
                    // video thumbnails are made; the excluded name must match a file name exactly.
                    FileAsyncTaskLoader loader = new FileAsyncTaskLoader(getActivity(), filePath, TYPE_IMAGE, new String[]{".jpg", ".png"});
                    loader.setExcludeSegments(new String[]{"camera_preview.jpg"});
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<List<FileItem>> loader, List<FileItem> data) {
                    // Ends the pull-to-refresh spinner when the load was started by a swipe.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    mItemPresenter.clear();
                    mItemPresenter.setData(data);
                    // The loader delivers null when nothing matches, so null and empty both show
                    // the empty message.
                    int size = data == null ? 0 : data.size();
                    if (size > 0) {
                        showEmptyText.setVisibility(View.GONE);
                    } else {
                        showEmptyText.setText("没有照片");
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_capture, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configUi();
        obtainData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only disconnects a live connection; the scanner is connected in obtainData.
        if (mediaScannerConnection != null && mediaScannerConnection.isConnected()) {
            mediaScannerConnection.disconnect();
        }
    }

    public void prepareData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            filePath = arguments.getString("filePath", "");
        }
    }

    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_select_video);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_image);
        showEmptyText = (TextView) view.findViewById(R.id.tv_show_empty_text);
    }

    public void obtainData() {
        mLoaderManager = getLoaderManager();
        // Reuses an existing loader with this id, and its cached result, if one survives;
        // otherwise one is created through onCreateLoader.
        mLoaderManager.initLoader(2075002506, null, getLoaderCallBack());

        //媒体扫描完成后重新加载列表
        mediaScannerConnection = new MediaScannerConnection(getActivity(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Restarting drops the current loader's data and rescans the folder.
                mLoaderManager.restartLoader(2075002506, null, getLoaderCallBack());
            }
        });
        mediaScannerConnection.connect();
    }

    public void configUi() {
        MvpRecyclerAdapter.Builder<FileItem> builder = new MvpRecyclerAdapter.Builder<>();
        mItemPresenter = new ItemList<>();
        previewAdapter = builder.setLayoutRes(R.layout.item_select_capture)
                .setItemList(mItemPresenter)
                .setBinder((BaseViewHolder holder, FileItem item) -> {
                    if (item != null) {
                        int type = item.type;
                        String loadingFilePath = item.filePath;
                        if (!TextUtils.isEmpty(loadingFilePath)) {
                            if (type == TYPE_IMAGE) {
                                ImageView imageView = holder.getView(R.id.iv_image);
                                // Image items are loaded straight from their own file.
                                Glide.with(this).asBitmap().load(new File(loadingFilePath)).into(imageView);
                            } else if (type == HistorySelectCaptureFragment.TYPE_VIDEO) {
                                String thumbFilePath = item.thumbFilePath;
                                // Video items show their thumbnail file, never the video itself;
                                // without one the cell is cleared.
                                ImageView imageView = holder.getView(R.id.iv_image);
                                if (!TextUtils.isEmpty(thumbFilePath)) {
                                    Glide.with(this).asBitmap().load(new File(thumbFilePath)).into(imageView);
                                } else {
                                    Glide.with(this).clear(imageView);
                                }
                            }
                        }
                    }
                });

        FragmentActivity activity = getActivity();
        // Cells are 165dp wide; passing 0 makes getProperSpanCount use the screen width.
        int spanCount = getProperSpanCount(165, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(previewAdapter);

        int horizontalSpace = DensityUtils.dpToPx(activity, 8);
        int verticalSpace = DensityUtils.dpToPx(activity, 8);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildLayoutPosition(view);
                // Column of the cell, e.g. position 5 in a 2-column grid is column 1.
                int index = childAdapterPosition % spanCount;

                // Splits the spacing so every gap between columns is horizontalSpace wide: with 2
                // columns and 24 px of spacing, column 0 gets left 0 and right 12, and column 1
                // gets left 12 and right 0, so the inner gap is 24 and the outer edges get none.
                outRect.left = index * horizontalSpace / spanCount;
                outRect.right = horizontalSpace - (index + 1) * horizontalSpace / spanCount;

                // Only rows after the first get top spacing, so the grid starts flush at the top.
                if (childAdapterPosition >= spanCount) {
                    outRect.top = verticalSpace;
                }
            }
        });

        previewAdapter.setOnItemClickListener((ViewGroup parent, View view, FileItem item, Integer position) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 授予Uri读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The file is handed over as a URI from FileNameUtils.getUriForFile and typed as any
            // image; the read and write grants let the receiving app open it.
            intent.setDataAndType(FileNameUtils.getUriForFile(getActivity(), new File(item.filePath)), "image/*");
            // Starts the viewer only when some app can handle the intent, so a device without one
            // does nothing instead of throwing.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        });

        previewAdapter.setOnItemLongClickListener((ViewGroup parent, View view, FileItem item, Integer position) -> {
            showDeleteDialog(position);
            // Returning true marks the long press as handled.
            return true;
        });

        // Pull-to-refresh rescans the folder; mLoaderManager is assigned in obtainData, which runs
        // right after configUi.
        refreshLayout.setOnRefreshListener(() -> mLoaderManager.restartLoader(2075002506, null, getLoaderCallBack()));
    }

    public void showDeleteDialog(int position) {
        new AlertDialog.Builder(getActivity()).setTitle("提示：")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The position was captured at the long press, so this reads whichever item is
                    // at that index when the user confirms.
                    FileItem fileItem = mItemPresenter.getItems().get(position);
                    boolean success = deleteFile(new File(fileItem.filePath));
                    // The list and grid are updated only when the file was really deleted; a
                    // failed delete leaves the item shown.
                    if (success) {
                        mItemPresenter.removeAt(position);
                        previewAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public boolean deleteFile(File file) {
        // Missing paths and directories are not deleted and report false.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 计算屏幕一行可以放置的列数
     */
    public int getProperSpanCount(float itemWithDp, int screenWidth) {
        // Zero means use the full screen width.
        if (screenWidth == 0) {
            screenWidth = DimensionUtils.getScreenWidth();
        }
        int itemWidth = DensityUtils.dpToPx(AppApplication.getInstance(), itemWithDp);
        if (itemWithDp < 0)
            throw new RuntimeException("itemWithDp cann't be zero.");
        // Whole cells that fit in one row, rounded down: a 1080 px screen with a 165dp item of 495
        // px gives 1080 / 495 = 2.18, so 2 columns.
        int spanCount = (int) Math.floor((float) screenWidth / (float) itemWidth);
        return spanCount;
    }
}
