/*
 * Lists video files under the folder given in the arguments as a grid of thumbnails, each opened
 * in an external player on tap and deletable after confirmation on long press. onCreate reads the
 * path, onViewCreated binds views, and onActivityCreated builds fileList and the adapter before
 * starting the loader whose callbacks fill them. Loads are keyed by the hash of "SelectVideo";
 * there is no media scanner here, so the swipe-to-refresh handler is this class's only path to a
 * reload.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.base.AppFragment;
import app.json.FileNameUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.FileItem;

import java.io.File;
import java.util.List;

public class VideoFragment extends AppFragment {

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private TextView emptyText;

    LoaderManager.LoaderCallbacks<List<FileItem>> loaderCallbacks;

    private LoaderManager loaderManager;

    /**
     * Created once and reused, so initLoader and reloadData pass the LoaderManager the same
     * callbacks object.
     */
    private LoaderManager.LoaderCallbacks<List<FileItem>> getLoaderCallbacks() {
        if (loaderCallbacks == null) {
            loaderCallbacks = new LoaderManager.LoaderCallbacks<List<FileItem>>() {

                @Override
                public Loader<List<FileItem>> onCreateLoader(int id, Bundle bundle) {
                    return createLoader(id, bundle);
                }

                @Override
                public void onLoaderReset(Loader<List<FileItem>> loader) {
                }

                @Override
                public void onLoadFinished(Loader<List<FileItem>> loader, List<FileItem> data) {
                    // Stops the refresh indicator a swipe started, guarded against refreshLayout
                    // never having been bound.
                    if (refreshLayout != null && refreshLayout.b()) {
                        refreshLayout.setRefreshing(false);
                    }

                    // Clears and refills the list, then notifies the adapter so the grid redraws
                    // with the new data.
                    fileList.clear();
                    fileList.addAll(data);
                    adapter.notifyDataSetChanged();

                    // A null result and an empty list both show the empty-state message.
                    final int size = data == null ? 0 : data.size();
                    if (size > 0) {
                        emptyText.setVisibility(View.GONE);
                    } else {
                        emptyText.setText("没有视频");
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }

                // Built per request from the current filePath, looking for .avi and .mp4 files; no
                // file names are set as ignored here.
                public AsyncTaskLoader<List<FileItem>> createLoader(int id, Bundle bundle) {
                    MediaFileLoader loader = new MediaFileLoader(getActivity(), filePath, 2
                            , new String[]{".avi", ".mp4"});

                    return loader;
                }
            };
        }
        return loaderCallbacks;
    }

    /**
     * The "filePath" key must match what readArguments reads, or the path stays empty.
     */
    public static VideoFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        VideoFragment videoFragment = new VideoFragment();
        args.putString("filePath", filePath);
        videoFragment.g(args);
        return videoFragment;
    }

    private String filePath = "";

    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            filePath = args.getString("filePath", "");
        }
    }

    public void initLoader() {
        // A fixed string's hash, so initLoader and reloadData reach the same loader.
        int id = "SelectVideo".hashCode();
        // Kept for reloadData, which must not run before this line.
        loaderManager = getLoaderManager();
        loaderManager.a(id, null, getLoaderCallbacks());
    }

    ItemAdapter<FileItem> adapter;

    DataAdapter<FileItem> fileList;

    public void setupRecyclerView() {
        ItemAdapter.Builder<FileItem> builder = new ItemAdapter.Builder<>();
        // Must exist before any load finishes, since onLoadFinished writes into it.
        fileList = new DataAdapter<>();
        adapter = builder.data((List) null).layout(R.layout.video_history_item)
                .dataSource(fileList)
                .build((holder, item) -> bindItem(holder, item));

        FragmentActivity activity = getActivity();

        // For example, a 720 px screen with 165 dp converting to 330 px gives floor(2.18) = 2
        // columns.
        final int cols = calculateSpanCount(165, 0);

        GridLayoutManager layoutManager = new GridLayoutManager(activity,
                cols, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final int spaceH = DensityUtils.dp2px(activity, 8);
        final int spaceV = DensityUtils.dp2px(activity, 8);
        recyclerView.a(new RecyclerView.ItemDecoration() {
            // Splits the horizontal gap evenly between columns; rows after the first get a top gap.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.g(view);
                // With cols = 3 and spaceH = 24, columns get left/right of 0/16, 8/8 and 16/0, so
                // every item gives up 16 px and each inner gap is 24 px.
                int column = position % cols;
                outRect.left = spaceH * column / cols;
                outRect.right = spaceH - (column + 1) * spaceH / cols;

                // Only the first row, positions below cols, has no top gap.
                if (position >= cols) {
                    outRect.top = spaceV;
                }
            }
        });

        refreshLayout.setOnRefreshListener(() ->{
            reloadData();
        });

        adapter.setOnItemLongClickListener((group, view, item, integer) -> onItemLongClick(group, view, item, integer));

        adapter.setOnItemClickListener((group, view, item, integer) -> openVideo(group, view, item, integer));
    }

    /**
     * Restarts loading under the "SelectVideo" id; onLoadFinished then replaces the list.
     */
    void reloadData(){
        int id = "SelectVideo".hashCode();
        loaderManager.b(id, null, getLoaderCallbacks());
    }

    /**
     * Uses the screen width when 0 is passed and drops any fractional column by flooring.
     */
    public int calculateSpanCount(float itemWithDp, int recyclerViewWidth) {
        int width = recyclerViewWidth == 0 ? DisplayUtils.getScreenWidth() : recyclerViewWidth;
        int itemWidth = DensityUtils.dp2px(AppApplication.getInstance(), itemWithDp);
        if (itemWithDp < 0) {
            throw new RuntimeException("itemWithDp cann't be zero.");
        }
        return (int) Math.floor(width / (float) itemWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_histoy_item, container, false);
    }

    /**
     * The list and grid change only when deleteFile reports success.
     */
    void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        FileItem item = (FileItem) fileList.getItems().get(position);
        if (deleteFile(new File(item.filePath))) {
            fileList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    void openVideo(ViewGroup group, View view, FileItem item, Integer integer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = FileNameUtils.getUriForFile(getActivity(), new File(item.filePath));
        intent.setDataAndType(uri, "video/*");

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets filePath before onActivityCreated starts the loader that reads it.
        readArguments();
    }

    /**
     * Must run before setupRecyclerView and onLoadFinished use these views.
     */
    public void bindViews(View root) {
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        emptyText = (TextView) root.findViewById(R.id.showEmptyText);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    void bindItem(ViewHolder holder, FileItem item) {
        // Returns without loading for a null item, empty path, unknown type, or a type-2 item
        // without a thumbnail path.
        if (item == null) return;

        final int fileType = item.type;
        String filePath = item.filePath;
        if (TextUtils.isEmpty(filePath)) return;

        if (fileType == 1) {
            Glide.with(this).h().load(new File(filePath))
                    .a()
                    .c(R.drawable.event_list_fail_pic)
                    .into((ImageView) holder.getView(R.id.img));
        } else if (fileType == 2) {
            String thumbFilePath = item.thumbFilePath;
            if (TextUtils.isEmpty(thumbFilePath)) return;

            Glide.with(this).h().load(new File(thumbFilePath))
                    .c(R.drawable.event_list_fail_pic)
                    .a()
                    .into((ImageView) holder.getView(R.id.img));
        }

    }

    public boolean deleteFile(File file) {
        // A missing file shows a short toast and returns false, an existing directory returns
        // false silently, and only an existing regular file reaches File.delete.
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            }
        } else {
            showShortToast("文件不存在！");
        }
        return false;
    }

    Boolean onItemLongClick(ViewGroup group, View view, FileItem item, Integer integer) {
        // The listener's position becomes the index removed after confirmation.
        showDeleteDialog(integer);
        return true;
    }


    /**
     * The positive button passes the captured position to onDeleteConfirmed; the negative one only
     * closes the dialog.
     */
    public void showDeleteDialog(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示：")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    this.onDeleteConfirmed(position, dialog, which);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and fileList must exist before the loader can deliver results into them.
        setupRecyclerView();
        initLoader();
    }
}
