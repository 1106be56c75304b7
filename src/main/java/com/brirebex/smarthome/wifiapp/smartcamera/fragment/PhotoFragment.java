/*
 * Shows the image files found under a folder passed in the arguments as a grid of thumbnails that
 * can be opened, deleted or refreshed. onCreate reads the folder path, onViewCreated binds the
 * views, and onActivityCreated builds the grid and adapter before starting the loader, an order
 * onLoadFinished depends on because it writes into fileList and emptyText. Loading goes through a
 * MediaFileLoader made by lazily built callbacks and keyed by the hash of "SelectCapture", and the
 * same key is reused by the swipe-to-refresh handler and by the media scanner callback to load
 * again. A long press asks for confirmation, deletes the file from disk and only then drops it
 * from the list.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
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

public class PhotoFragment extends AppFragment {

    private RecyclerView recyclerView;

    private TextView emptyText;

    private SwipeRefreshLayout refreshLayout;

    LoaderManager.LoaderCallbacks<List<FileItem>> loaderCallbacks;

    private LoaderManager loaderManager;

    /**
     * Null until initLoader creates it; onDestroy closes it.
     */
    private MediaScannerConnection mediaScanner;

    /**
     * Builds the callbacks on first use and returns the same instance afterwards, so initLoader,
     * reloadData and the scanner callback all hand one object to the LoaderManager.
     */
    private LoaderManager.LoaderCallbacks<List<FileItem>> getLoaderCallbacks() {
        if (loaderCallbacks == null) {
            loaderCallbacks = new LoaderManager.LoaderCallbacks<List<FileItem>>() {

                @Override
                public Loader<List<FileItem>> onCreateLoader(int id, Bundle bundle) {
                    // Passes id and bundle through, though createLoader uses neither.
                    return createLoader(id, bundle);
                }

                @Override
                public void onLoaderReset(Loader<List<FileItem>> loader) {
                }

                @Override
                public void onLoadFinished(Loader<List<FileItem>> loader, List<FileItem> data) {
                    // Ends a swipe-triggered refresh indicator once results arrive; the null check
                    // covers refreshLayout never having been bound.
                    if (refreshLayout != null && refreshLayout.b()) {
                        refreshLayout.setRefreshing(false);
                    }

                    // Replaces the whole list rather than merging, so files removed from disk
                    // since the last load drop out of the grid.
                    fileList.clear();
                    fileList.addAll(data);
                    // A null result and an empty list both count as zero and show the empty-state
                    // message.
                    final int size = data == null ? 0 : data.size();
                    if (size > 0) {
                        emptyText.setVisibility(View.GONE);
                    } else {
                        emptyText.setText("没有照片");
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }

                // A new loader is built each time one is requested and reads filePath at that
                // moment, so readArguments must already have run in onCreate; it looks for .jpg
                // and .png files and also sets camera_preview.jpg as an ignored name.
                public AsyncTaskLoader<List<FileItem>> createLoader(int id, Bundle bundle) {
                    MediaFileLoader loader = new MediaFileLoader(getActivity(), filePath,
                            1, new String[]{".jpg", ".png"});
                    loader.setIgnoredFileNames(new String[]{"camera_preview.jpg"});

                    return loader;
                }
            };
        }
        return loaderCallbacks;
    }

    /**
     * Stores the path under the "filePath" key; readArguments must read the same key or the
     * fragment falls back to an empty path.
     */
    public static PhotoFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        PhotoFragment fragment = new PhotoFragment();
        args.putString("filePath", filePath);
        fragment.g(args);
        return fragment;
    }

    /**
     * Stays empty when there are no arguments or the key is absent.
     */
    private String filePath = "";

    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            filePath = args.getString("filePath", "");
        }
    }

    public void initLoader() {
        // The id is the hash of a fixed string, so every call built from "SelectCapture" addresses
        // this same loader.
        int id = "SelectCapture".hashCode();
        // Kept for reloadData and the scan callback, which both need it and so must not run before
        // this line.
        loaderManager = getLoaderManager();
        loaderManager.a(id, null, getLoaderCallbacks());

        // Reload the photo list whenever a media scan finishes.
        if (mediaScanner != null && mediaScanner.isConnected()) {
            // An earlier connection is disconnected before being replaced, so a second initLoader
            // call does not leave the first one open.
            mediaScanner.disconnect();
        }
        mediaScanner = new MediaScannerConnection(getActivity(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                int id = "SelectCapture".hashCode();
                // Uses the same id and callbacks as reloadData, so a finished scan reloads the
                // list exactly as a swipe does.
                loaderManager.b(id, null, getLoaderCallbacks());
            }
        });
        mediaScanner.connect();
    }

    ItemAdapter<FileItem> adapter;

    DataAdapter<FileItem> fileList;

    public void setupRecyclerView() {
        ItemAdapter.Builder<FileItem> builder = new ItemAdapter.Builder<>();
        // The adapter renders from fileList, and onLoadFinished and onDeleteConfirmed change it,
        // so it must exist before the loader delivers results.
        fileList = new DataAdapter<>();
        adapter = builder.data((List) null).layout(R.layout.video_history_item)
                .dataSource(fileList)
                .build((holder, item) -> bindItem(holder, item));

        FragmentActivity activity = getActivity();

        // Fits as many 165 dp columns as the screen width allows, e.g. a 1080 px screen with 495
        // px per column gives floor(2.18) = 2 columns.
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
                // With spaceH = 24 and cols = 2, column 0 gets left 0 and right 24 - 24/2 = 12,
                // column 1 gets left 12 and right 0, so each item gives up 12 px and the gap
                // between columns is 24 px.
                int column = position % cols;
                outRect.left = spaceH * column / cols;
                outRect.right = spaceH - (column + 1) * spaceH / cols;

                // True for every item past the first row, e.g. positions 2 and up when cols = 2.
                if (position >= cols) {
                    outRect.top = spaceV;
                }
            }
        });

        adapter.setOnItemClickListener((group, view, item, integer) -> openImage(group, view, item, integer));

        adapter.setOnItemLongClickListener((group, view, item, integer) -> onItemLongClick(group, view, item, integer));

        refreshLayout.setOnRefreshListener(() ->{
            reloadData();
        });
    }

    /**
     * Requests a new load under the same id; results come back through onLoadFinished of the
     * shared callbacks.
     */
    void reloadData(){
        int id = "SelectCapture".hashCode();
        loaderManager.b(id, null, getLoaderCallbacks());
    }

    /**
     * A width of 0 means use the screen width; the result is the floor of width over the item
     * width in pixels, so a partial column is dropped.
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
     * The adapter position given to the listener becomes the index onDeleteConfirmed later
     * removes.
     */
    Boolean onItemLongClick(ViewGroup group, View view, FileItem item, Integer integer) {

        showDeleteDialog(integer);
        return true;
    }

    /**
     * Looks up the item at the position captured when the dialog opened; list and grid change only
     * if the file was actually deleted, otherwise both stay as they were.
     */
    void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        FileItem item = (FileItem) fileList.getItems().get(position);
        if (deleteFile(new File(item.filePath))) {
            fileList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets filePath before onActivityCreated starts the loader that reads it.
        readArguments();
    }

    /**
     * All three views must be bound before setupRecyclerView and onLoadFinished touch them.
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
        // Nothing is loaded for a null item, an empty path, or a type other than 1 or 2.
        if (item == null) return;

        final int fileType = item.type;
        String filePath = item.filePath;
        if (TextUtils.isEmpty(filePath)) return;

        // Type 1 loads the file itself; type 2 loads its separate thumbnail file and stops if no
        // thumbnail path is set.
        if (fileType == 1) {
            Glide.with(this).h().load(new File(filePath))
                    .a()
                    .into((ImageView) holder.getView(R.id.img));
        } else if (fileType == 2) {
            String thumbFilePath = item.thumbFilePath;
            if (TextUtils.isEmpty(thumbFilePath)) return;

            Glide.with(this).h().load(new File(thumbFilePath))
                    .a()
                    .into((ImageView) holder.getView(R.id.img));
        }

    }

    public boolean deleteFile(File file) {
        // Returns false without touching the disk when the path is missing or is a directory;
        // otherwise File.delete's result tells the caller whether to drop the item.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    void openImage(ViewGroup group, View view, FileItem item, Integer integer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the app that handles the intent read and write the URI for this request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = FileNameUtils.getUriForFile(getActivity(), new File(item.filePath));
        intent.setDataAndType(uri, "image/*");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * The positive button hands the captured position to onDeleteConfirmed; the negative button
     * has no listener and only closes the dialog.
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
        // setupRecyclerView must come first because the loader callbacks write into the fileList
        // it creates.
        setupRecyclerView();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when initLoader never ran or the link is already closed.
        if (mediaScanner != null && mediaScanner.isConnected())
            mediaScanner.disconnect();
    }
}
